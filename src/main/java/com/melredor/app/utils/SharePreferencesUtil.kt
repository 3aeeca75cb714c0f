/*
 * Reads and writes ints and strings in the private preferences file named config.
 */
package com.melredor.app.utils

import android.content.Context
import com.melredor.app.App

object SharePreferencesUtil {
    private val preferences get() = App.context.getSharedPreferences("config", Context.MODE_PRIVATE)

    /**
     * apply writes to disk in the background, but a read right after still sees the new value.
     */
    fun writeInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun readInt(key: String, defValue: Int): Int = preferences.getInt(key, defValue)

    /**
     * A null value removes the key, after which readString returns null.
     */
    fun writeString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    fun readString(key: String): String? = preferences.getString(key, null)
}
