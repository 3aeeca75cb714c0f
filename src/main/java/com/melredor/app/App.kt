/*
 * Sets up the application: keeps it in a static context, then starts LitePal before any screen
 * runs.
 */
package com.melredor.app

import android.app.Application
import android.content.Context
import org.litepal.LitePal

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        context = this
        LitePal.initialize(this)
    }

    companion object {
        lateinit var context: Context
    }
}
