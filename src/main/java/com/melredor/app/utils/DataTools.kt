/*
 * Reads the token from the config preferences on every call; null and empty both count as no
 * token.
 */
package com.melredor.app.utils

class DataTools {
    companion object {
        /** True while no token is stored: callers then send the user to log in. */
        fun isLogin(): Boolean = SharePreferencesUtil.readString("token").isNullOrEmpty()
    }
}
