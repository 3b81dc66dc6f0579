/*
 * Runs once per onCreate. It stores the screen width, writes the prefs, starts AppDataLoadTask
 * only when AppConstant reports a network, then posts LaunchMainRunnable on the main thread. The
 * handover comes after splashDelay whether or not the download has finished, since nothing here
 * waits on the task.
 */
package com.ixritro.naturedualphotoframes

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AppCompatActivity

import app.main.AppConstant
import app.main.AppDataLoadTask
import app.main.ErrorReportTask
import app.main.LaunchMainRunnable

/**
 * Splash screen and the app's start: it measures the screen, writes the prefs that both report
 * tasks send, starts the app list download and hands over to MainActivity after a short delay.
 */
class WelcomeActivity : AppCompatActivity() {

    companion object {
        /**
         * In milliseconds, so 2000 gives a two-second splash.
         */
        const val splashDelay = 2000L
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {

            setContentView(R.layout.activity_welcome)

            // SecondActivity and ThirdActivity read this later to make their save areas square.
            AppConstant.screenWidth = resources.displayMetrics.widthPixels

            // The same prefs that AppDataLoadTask.onPreExecute opens; set here too, so that error
            // reports carry them even when there is no network.
            AppConstant.pref = getSharedPreferences(packageName, Context.MODE_PRIVATE)
            AppConstant.pref.edit()
                .putString("appname", getString(R.string.app_name))
                .putString("version", packageManager.getPackageInfo(packageName, 0).versionName)
                .putString("package", packageName)
                .apply()

            if (AppConstant().isNetworkAvailable(this)) {
                AppDataLoadTask(this).execute()
            }

            Handler(Looper.getMainLooper()).postDelayed(LaunchMainRunnable(this), splashDelay)

        } catch (e: java.lang.Exception) {
            ErrorReportTask().execute("WelcomeActivity-onCreate", e.localizedMessage)
        }
    }
}
