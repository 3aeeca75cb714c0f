/*
 * Checks for an installed app by asking PackageManager for its package info and treating
 * NameNotFoundException as not installed.
 */
package com.melredor.app.utils

import android.content.Context
import android.content.pm.PackageManager

object PlatformUtil {
    /** Whether the app with this package name is installed. */
    @JvmStatic
    fun isInstallApp(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
