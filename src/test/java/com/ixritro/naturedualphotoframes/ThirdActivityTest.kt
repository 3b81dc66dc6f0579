/*
 * Robolectric tests for ThirdActivity, which decorates a composition: the overlay, border and
 * sticker panels open one at a time, picks set the frame drawables or add a sticker, the lock
 * button stops sticker drags, and saving writes a JPEG, announces it to the media scanner and
 * starts PhotoActivity. setUp writes the composition file and sets the screen width before the
 * activity is built, so both are in place when its lifecycle runs.
 */
package com.ixritro.naturedualphotoframes

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.main.AppConstant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** Jobs 18 and 19: decorating the composition and saving it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ThirdActivityTest {

    private lateinit var third: ThirdActivity

    @Before
    fun setUp() {
        AppConstant.screenWidth = 320
        // A plain green 320 by 320 image, saved at JPEG quality 90.
        val composition = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
        File(RuntimeEnvironment.getApplication().cacheDir, "temp2.jpg").outputStream().use {
            composition.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // setup() takes the activity through create, start and resume, so its panels and views
        // exist before any test touches them.
        third = Robolectric.buildActivity(ThirdActivity::class.java).setup().get()
    }

    private fun pick(panel: RecyclerView, position: Int) {
        // The panel has no children until it is measured and laid out, and
        // findViewHolderForAdapterPosition would then return null, making the !! throw. The 4000
        // px width gives room to bind items up to position 10.
        panel.measure(0, 0)
        panel.layout(0, 0, 4000, 200)
        panel.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun onePanelIsOpenAtATime() {
        val panels = listOf(third.overlayLayout, third.bordersLayout, third.stickersLayout)
        for ((i, button) in listOf(R.id.overlaybtn, R.id.borderbtn, R.id.stickersbtn).withIndex()) {
            third.click(button)
            // The i-th button shows only its own panel; for example, i = 1 gives GONE, VISIBLE,
            // GONE.
            assertEquals(List(3) { if (it == i) View.VISIBLE else View.GONE }, panels.map { it.visibility })
        }
        // Pressing the button of the panel that is already open closes it, leaving all three
        // hidden.
        third.click(R.id.stickersbtn)
        assertEquals(List(3) { View.GONE }, panels.map { it.visibility })
    }

    @Test
    fun overlaysAndBordersShowAndTheFirstItemClears() {
        // Position 3 sets br3. Position 0 sets transparent25x25 instead, which clears the border.
        pick(third.bordersLayout, 3)
        assertEquals(R.drawable.br3, shadowOf(third.borderView.drawable).createdFromResId)
        pick(third.bordersLayout, 0)
        assertEquals(R.drawable.transparent25x25, shadowOf(third.borderView.drawable).createdFromResId)
        pick(third.overlayLayout, 2)
        assertEquals(R.drawable.o2, shadowOf(third.overlayView.drawable).createdFromResId)
        pick(third.overlayLayout, 0)
        assertEquals(R.drawable.transparent25x25, shadowOf(third.overlayView.drawable).createdFromResId)
    }

    @Test
    fun aPickedStickerIsAddedAndLockStopsItsDrags() {
        val stickers = third.stickerView
        // No sticker exists yet, so a drag at the spot it will take is refused.
        assertFalse(drag(stickers, 80f, 160f, 0f, 0f))
        pick(third.stickersLayout, 4)
        // The 80 px sticker st_5 is placed centred on the left half: (80, 160).
        val drawn = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)
        stickers.draw(Canvas(drawn))
        // Centring maps the middle pixel (40, 40) of the 80 px sticker to (80, 160) on the canvas.
        assertEquals(BitmapFactory.decodeResource(third.resources, R.drawable.st_5).getPixel(40, 40), drawn.getPixel(80, 160))
        assertTrue(drag(stickers, 80f, 160f, 10f, 0f))
        third.click(R.id.lockbtn)
        // The first drag moved the sticker 10 px, so its centre is now at (90, 160). After lock, a
        // drag there is refused.
        assertFalse(drag(stickers, 90f, 160f, 10f, 0f))
    }

    @Test
    fun saveWritesTheDecoratedJpegAndOpensThePhotoScreen() {
        pick(third.bordersLayout, 1)
        pick(third.overlayLayout, 1)
        pick(third.stickersLayout, 0)
        pick(third.stickersLayout, 10)
        saveScreen(third, "third-decorated")
        third.click(R.id.savebtn)
        val saved = File(AppConstant.currentPath)
        assertEquals(third.getExternalFilesDir(Environment.DIRECTORY_PICTURES), saved.parentFile)
        // Fourteen digits, then .jpg.
        assertTrue(saved.name.matches(Regex("\\d{14}\\.jpg")))
        val image = BitmapFactory.decodeFile(saved.path)
        assertEquals(320, image.width)
        assertEquals(320, image.height)
        val scan = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.last()
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.action)
        assertEquals("file://" + saved.path, scan.dataString)
        val next = shadowOf(third).nextStartedActivity
        assertEquals(PhotoActivity::class.java.name, next.component!!.className)
        // The PhotoActivity is built from the intent that was started, so it gets the same extras.
        saveScreen(Robolectric.buildActivity(PhotoActivity::class.java, next).setup().get(), "photo-saved")
    }
}
