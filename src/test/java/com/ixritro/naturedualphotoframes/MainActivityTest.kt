/*
 * Checks the home screen by clicking buttons in a fully set-up MainActivity and reading the
 * intents it started from its shadow. The back-press dialog is checked by clicking its own
 * buttons. JUnit creates a new class instance for every test, so each test gets its own activity
 * from the field initializer.
 */
package com.ixritro.naturedualphotoframes

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 5 and 6: the home buttons and the exit dialog. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val storeLink = "https://play.google.com/store/apps/details?id=com.ixritro.naturedualphotoframes"

    @Test
    fun startAndAlbumOpenTheirScreens() {
        main.click(R.id.startbtn)
        assertEquals(StartActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        main.click(R.id.albumbtn)
        assertEquals(AlbumActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun rateAsksTheStoreAppAndFallsBackToAnyViewer() {
        main.click(R.id.ratebtn)
        val store = shadowOf(main).nextStartedActivity
        // Activity checking is still off at this point, so the intent aimed at the store package
        // is recorded even though nothing here could handle it.
        assertEquals("com.android.vending", store.`package`)
        assertEquals(storeLink, store.dataString)

        // Without the store app only a browser takes the link.
        val browser = ComponentName("com.example.browser", "com.example.browser.Browser")
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packageManager.addActivityIfNotPresent(browser)
        // The filter accepts a default-category VIEW of an https address, which is exactly what a
        // package-less fallback intent for the store link needs in order to resolve.
        packageManager.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        // With checking on, an intent nothing resolves throws ActivityNotFoundException. The
        // store-targeted start therefore fails, and the test expects the button's second attempt,
        // with no package, to be the one recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        main.click(R.id.ratebtn)
        val fallback = shadowOf(main).nextStartedActivity
        assertNull(fallback.`package`)
        assertEquals(storeLink, fallback.dataString)
    }

    @Test
    fun shareOffersTheStoreLinkThroughAChooser() {
        main.click(R.id.sharebtn)
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // endsWith lets the shared text carry a message in front of the store link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(storeLink))
    }

    @Test
    fun backAsksBeforeLeaving() {
        // The first back press must only show the dialog. "No" dismisses it and leaves the
        // activity running, while "yes" dismisses it and also finishes the activity.
        main.onBackPressed()
        assertTrue(main.exitDialog.isShowing)
        main.exitDialog.findViewById<android.view.View>(R.id.exitno)!!.performClick()
        assertFalse(main.exitDialog.isShowing)
        assertFalse(main.isFinishing)
        main.onBackPressed()
        main.exitDialog.findViewById<android.view.View>(R.id.exityes)!!.performClick()
        assertFalse(main.exitDialog.isShowing)
        assertTrue(main.isFinishing)
    }
}
