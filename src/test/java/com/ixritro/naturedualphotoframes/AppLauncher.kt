/*
 * Runs the launch path as a plain program. The main entry hands the single test to JUnitCore. That
 * test builds the welcome activity and idles past its splash. It then builds MainActivity from the
 * intent the welcome screen started, and saves a screenshot at each stage.
 */
package com.ixritro.naturedualphotoframes

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app the way Android does, under Robolectric: the launcher WelcomeActivity, then the
 * screen its splash hands over to. Saves a PNG of each screen under target/screens.
 * Run: bash stubs/report-server.sh && mvn -q test-compile exec:exec@run-app
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @Test
    fun run() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        saveScreen(welcome, "1-welcome")
        // The splash shows while the app list downloads; let both run in real time.
        idle(WelcomeActivity.splashDelay + 500)
        // The started intent carries MainActivity's component, so building from it gives the
        // activity the same intent Android would deliver.
        val next = shadowOf(welcome).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle(3000)
        saveScreen(main, "2-home")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(AppLauncher::class.java)
            result.failures.forEach { println(it.trace) }
            // Traces are printed before exiting, and exit code 1 on any failure lets a shell or
            // build step detect it.
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
