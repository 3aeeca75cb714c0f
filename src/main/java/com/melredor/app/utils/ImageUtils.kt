/*
 * Downloads an image into a Bitmap and writes a Bitmap as a PNG into the app's private files
 * directory. returnBitMap blocks on the network, so it must run off the main thread.
 */
package com.melredor.app.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.melredor.app.App
import java.io.File
import java.net.URL

object ImageUtils {
    /** Downloads the image at the url; null when the data is no image; throws an IOException when the url can't be read. */
    @JvmStatic
    fun returnBitMap(url: String?): Bitmap? = URL(url).openStream().use { BitmapFactory.decodeStream(it) }

    /** Writes the bitmap as a PNG into the app's files and returns the file. */
    @JvmStatic
    fun saveFile(bitmap: Bitmap?, fileName: String): File {
        // An existing file with the same name is overwritten, and PNG ignores the quality value of
        // 100.
        val file = File(App.context.filesDir, fileName)
        file.outputStream().use { bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
