/*
 * Shared test helpers: looper idling that lets real threads run, polling for background results,
 * reading the report log, clicks by id, synthetic drags, screenshots and clearing FileProvider's
 * cache.
 */
package com.ixritro.naturedualphotoframes

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Idles the main looper in steps of 100 ms, giving background threads real time as well. */
fun idle(millis: Long) {
    // Integer division drops any remainder, so idle(250) waits 200 ms and anything under 100 does
    // nothing.
    for (i in 0 until millis / 100) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}

/** Idles until the condition holds, for 15 s at most. */
fun waitFor(condition: () -> Boolean): Boolean {
    // The loop runs 150 rounds of 100 ms; a final check after the last idle decides the result.
    for (i in 0 until 150) {
        if (condition()) return true
        idle(100)
    }
    return condition()
}

/** The report server stand-in's log: one JSON line per report it received. */
fun reports(): List<String> = File(System.getProperty("stubs.log", "target/stubs/reports.log")).let {
    if (it.exists()) it.readLines() else emptyList()
}

fun Activity.click(id: Int) = findViewById<View>(id).performClick()

/** A finger (or two) down, moved by (dx, dy), and up. */
fun drag(view: View, x: Float, y: Float, dx: Float, dy: Float): Boolean {
    val down = view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0))
    // Only the down event's result is returned, which tells whether the view took the touch at (x,
    // y).
    return down
}

/** Draws the activity's window into a PNG under target/screens and prints its path. */
fun saveScreen(activity: Activity, name: String): File {
    val view = activity.window.decorView
    // The decor view must already be laid out, because a zero width or height makes createBitmap
    // throw.
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    val file = File("target/screens/$name.png")
    file.parentFile.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("screen saved: ${file.absolutePath}")
    return file
}

/** FileProvider caches its roots by authority, and each test has data folders of its own. */
fun forgetFileProviderRoots() {
    (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}
