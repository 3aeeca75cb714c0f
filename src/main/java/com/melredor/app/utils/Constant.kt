/*
 * Shared constants: the server address, pages built from it, a file provider authority and one
 * in-memory clipboard record.
 */
package com.melredor.app.utils

import com.melredor.app.App
import com.melredor.app.R

class Constant {
    companion object {
        /** The API server's address, a setting (R.string.base_url). */
        val BASE_URL: String get() = App.context.getString(R.string.base_url)
        /**
         * These are getters, not stored values: each read rebuilds the string from the resource,
         * for example BASE_URL + "page/privacy.html".
         */
        val PRIVACY: String get() = BASE_URL + "page/privacy.html"
        val PROTOCOL: String get() = BASE_URL + "page/protocol.html"
        val COURSE_URL: String get() = BASE_URL + "page/course.html"
        val SERVICE_URL: String get() = BASE_URL + "page/service.html"
        val AUTHORITY = "com.melredor.app.fileprovider"
        /** The last poster text copied to the clipboard. */
        var COPYCONTENT = ""
    }
}
