/*
 * Checks the launch flow and the stored app list. WelcomeActivity records the screen width, waits
 * splashDelay, starts MainActivity and finishes. Its start also downloads the app list and sends a
 * view report, which the tests read back from the report log. AppDataLoadTask.parseApps stores
 * entries through AppDbManager, and storedAppNames reloads them into AppConstant.apps to show the
 * resulting order.
 */
package com.ixritro.naturedualphotoframes

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.main.AppConstant
import app.main.AppDataLoadTask
import app.main.AppDbManager
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Jobs 1 to 4: the start, the app list download, error reports and the home apps list. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private fun storedAppNames(): List<String?> {
        // loadApps replaces AppConstant.apps, so the names reflect the database at the moment of
        // the call; open and close bracket each use.
        AppDbManager(RuntimeEnvironment.getApplication()).apply { open(); loadApps(); close() }
        return AppConstant.apps.map { it.name }
    }

    @Test
    fun splashHandsOverToMainAndLeavesTheBackStack() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertEquals(welcome.resources.displayMetrics.widthPixels, AppConstant.screenWidth)
        // Idling for exactly splashDelay must be enough to run the delayed handover.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WelcomeActivity.splashDelay))
        assertEquals(MainActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
        assertTrue(welcome.isFinishing)
    }

    @Test
    fun startLoadsTheServedAppsThenSendsAViewReport() {
        val before = reports().size
        Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        // The download and the report run with real time in the background. The test therefore
        // polls the log and considers only lines written after its starting count.
        assertTrue(waitFor { reports().drop(before).any { it.contains("\"view\"") } })
        val view = reports().drop(before).first { it.contains("\"view\"") }
        assertTrue(view, view.contains("\"appname\": \"Nature Dual Photo Frames (1.0)\""))
        assertTrue(view, view.contains("\"packagename\": \"com.ixritro.naturedualphotoframes\""))
        // Every app in stubs/apps.json must end up stored by name.
        val served = JSONArray(File("stubs/apps.json").readText())
        val names = storedAppNames()
        for (i in 0 until served.length()) assertTrue(names.contains(served.getJSONObject(i).getString("appname")))
    }

    @Test
    fun parseKeepsAStoredUrlsRowStopsAtAMalformedEntryAndListsNewestFirst() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val task = AppDataLoadTask(Robolectric.buildActivity(WelcomeActivity::class.java).create().get())
        val before = reports().size
        fun app(name: String, url: String, date: String) =
            """{"appname":"$name","appurl":"$url","iconurl":"i","datetime":"2026-01-$date 00:00:00"}"""
        // A and B share url u1. A is kept and B is dropped, so a later entry for an already stored
        // url is ignored. In the second call D lacks appurl, so parsing stops there: C is stored
        // and E never is. Ordering by date puts C, from day 03, before A, from day 01.
        task.parseApps("""{"apps":[${app("A", "u1", "01")},${app("B", "u1", "05")}]}""")
        task.parseApps("""{"apps":[${app("C", "u2", "03")},{"appname":"D"},${app("E", "u3", "04")}]}""")
        // Only rows of these entries count: a start's download may have stored the served apps too.
        val names = storedAppNames().filter { it in setOf("A", "B", "C", "D", "E", "Mobile photo frames") }
        assertEquals(listOf("C", "A", "Mobile photo frames"), names)
        assertTrue(waitFor { reports().drop(before).any { it.contains("\"classname\": \"LoadData-parsingJsonData()\"") } })
        val error = reports().drop(before).first { it.contains("parsingJsonData") }
        // The parse error report must carry the JSON exception's message and the device API level,
        // 35 here.
        assertTrue(error, error.contains("\"error\": \"No value for appurl\"") && error.contains("\"apilevel\": \"35\""))
    }

    @Test
    fun homeListsTheStoredAppsAndATapOpensItsLink() {
        AppDbManager(RuntimeEnvironment.getApplication()).apply {
            // The far-future date makes this row the newest, so it is the first in the home
            // screen's list.
            open(); insertApp("Lake", "https://store.example/lake", "i", "2099-02-01 00:00:00"); close()
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.appsrecycler)
        // The adapter shows exactly the entries in AppConstant.apps, and tapping a row opens its
        // url with ACTION_VIEW.
        assertEquals(AppConstant.apps.size, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Lake", first.findViewById<TextView>(R.id.appname).text)
        first.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://store.example/lake", opened.dataString)
    }
}
