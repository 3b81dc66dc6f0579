/*
 * Tests the composition screen that places the two slot bitmaps over a background. setUp fills the
 * shared AppConstant state the activity reads: a 320 px width, the default background, a red first
 * photo and a blue second photo of 160 px each, and a preferences store. Each test builds its own
 * SecondActivity and drives it through clicks, seek bar changes or touches.
 */
package com.ixritro.naturedualphotoframes

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.main.AppConstant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Jobs 14 to 17: the composition, its backgrounds, brightness, moving the photos and saving. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SecondActivityTest {

    @Before
    fun setUp() {
        AppConstant.screenWidth = 320
        AppConstant.defaultBackground = R.drawable.bg_01
        AppConstant.firstPhotoBitmap = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        AppConstant.secondPhotoBitmap = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        AppConstant.pref = RuntimeEnvironment.getApplication().getSharedPreferences("test", 0)
    }

    private fun second() = Robolectric.buildActivity(SecondActivity::class.java).setup().get()

    @Test
    fun aPickedBackgroundBecomesTheCompositions() {
        val second = second()
        second.click(R.id.bgbtn)
        val request = shadowOf(second).nextStartedActivityForResult
        val bgs = Robolectric.buildActivity(BgsActivity::class.java, request.intent).setup().get()
        // Position 4 is the fifth background, so bg_05 must be shown. The result is passed back
        // with null data, so the choice cannot travel in the result intent.
        bgs.findViewById<RecyclerView>(R.id.bgsrecycler).findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(bgs).resultCode)
        assertTrue(bgs.isFinishing)
        shadowOf(second).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertEquals(R.drawable.bg_05, shadowOf(second.backgroundView.drawable).createdFromResId)
        saveScreen(second, "second-bg05")
    }

    @Test
    fun brightnessPanelOpensResetsAndHides() {
        val second = second()
        second.click(R.id.brightbtn)
        assertEquals(View.VISIBLE, second.brightLayout.visibility)
        // Progress 150 puts a colour filter on the background; reset returns the bar to 100 and
        // removes the filter.
        second.brightSeekBar.progress = 150
        assertNotNull(second.backgroundView.colorFilter)
        second.click(R.id.brightreset)
        assertEquals(100, second.brightSeekBar.progress)
        assertNull(second.backgroundView.colorFilter)
        second.click(R.id.brightclose)
        assertEquals(View.GONE, second.brightLayout.visibility)
    }

    @Test
    fun aPhotoMovesUntilLockedAndTheStickerButtonFreesIt() {
        val stickers = second().stickerView
        // The first photo sits on the left half: 160 px square, centred at (80, 160).
        assertTrue(drag(stickers, 80f, 160f, 0f, 100f))
        assertFalse(drag(stickers, 80f, 100f, 0f, 0f))
        stickers.isLocked = true
        assertFalse(drag(stickers, 80f, 300f, 0f, -100f))
        (stickers.context as Activity).click(R.id.stickerbtn)
        assertTrue(drag(stickers, 80f, 300f, 0f, -100f))
    }

    @Test
    fun saveWritesTheCompositionIntoTheCacheAndOpensDecorating() {
        val second = second()
        second.click(R.id.savebtn)
        // Saving renders the 320 x 320 composition into temp2.jpg in the cache. The photo centres
        // (80, 160) and (240, 160) must stay red and blue, within JPEG loss.
        val saved = BitmapFactory.decodeFile(File(second.cacheDir, "temp2.jpg").path)
        assertEquals(320, saved.width)
        assertEquals(320, saved.height)
        assertTrue(Color.red(saved.getPixel(80, 160)) > 200 && Color.blue(saved.getPixel(240, 160)) > 200)
        assertEquals(ThirdActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)
    }

    @Test
    fun saveBeforeLayoutReportsTheErrorAndStays() {
        // create() alone leaves the views unmeasured. The save must then fail, start nothing, and
        // send an error report tagged with the class and method.
        val second = Robolectric.buildActivity(SecondActivity::class.java).create().get()
        val before = reports().size
        second.click(R.id.savebtn)
        assertNull(shadowOf(second).nextStartedActivity)
        // The report is sent in the background, so the test polls and looks only at log lines
        // added after the count taken before the click.
        assertTrue(waitFor { reports().drop(before).any { it.contains("\"classname\": \"SecondActivity - save\"") } })
    }
}
