/*
 * Walks the photo-slot flow. StartActivity launches PhotoSelActivity for a slot, which shows a
 * source dialog, then a gallery pick or camera capture, then CropImage. On Done it writes the
 * framed bitmap into that slot's AppConstant field and finishes. The test feeds every activity
 * result back by hand with receiveResult, because started activities are only recorded, not run.
 * The masks panel, the frame chosen with a mask, and the drag and pinch handling of
 * ImageTouchListener are checked too. ImageTouchListener keeps its matrix in a static field.
 */
package com.ixritro.naturedualphotoframes

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.main.AppConstant
import app.main.ImageTouchListener
import com.ixritro.cropimage.CropImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File

/** Jobs 7 to 13: two photo slots, photo source, crop, masks, moving the photo and Done. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoSelTest {

    @Before
    fun setUp() {
        // With a width of 320, the framed slot bitmap must come out 320 px high.
        AppConstant.screenWidth = 320
        forgetFileProviderRoots()
    }

    private fun photoSel() = Robolectric.buildActivity(PhotoSelActivity::class.java).setup().get()

    @Test
    fun nextNeedsBothPhotos() {
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        // The 25 px second bitmap must be refused with toastinfo3 and start nothing, while at 26
        // px the same click starts SecondActivity. The check therefore depends on bitmap size and
        // not only on the field being set.
        AppConstant.firstPhotoBitmap = Bitmap.createBitmap(26, 26, Bitmap.Config.ARGB_8888)
        AppConstant.secondPhotoBitmap = Bitmap.createBitmap(25, 25, Bitmap.Config.ARGB_8888)
        start.click(R.id.nextbtn)
        assertEquals(start.getString(R.string.toastinfo3), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(start).nextStartedActivity)
        AppConstant.secondPhotoBitmap = Bitmap.createBitmap(26, 26, Bitmap.Config.ARGB_8888)
        start.click(R.id.nextbtn)
        assertEquals(SecondActivity::class.java.name, shadowOf(start).nextStartedActivity.component!!.className)
    }

    @Test
    fun galleryPhotoIsCroppedFramedAndFillsEachSlot() {
        // 400 x 300: red and blue 50 px edges around green, so the centred square is all green.
        val photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.GREEN)
            // The 50 px red and blue stripes leave columns 50 to 349 green, which is exactly the
            // centred 300 x 300 square of a 400 x 300 image.
            for (x in 0 until 50) for (y in 0 until 300) { setPixel(x, y, Color.RED); setPixel(399 - x, y, Color.BLUE) }
        }
        val png = ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        // The same flow runs once per slot; n only numbers the screenshots.
        for ((n, slot) in listOf(R.id.firstbtn, R.id.secondbtn).withIndex()) {
            start.click(slot)
            // The slot click starts PhotoSelActivity for a result, and building it from that same
            // intent keeps whatever the start screen put into it.
            val selIntent = shadowOf(start).nextStartedActivityForResult.intent
            val sel = Robolectric.buildActivity(PhotoSelActivity::class.java, selIntent).setup().get()
            // The source dialog appears while the activity is set up, so it is the latest dialog.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.gallery).performClick()
            val pick = shadowOf(sel).nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_PICK, pick.action)
            val uri = Uri.parse("content://media/external/images/media/7")
            // The shadow content resolver serves the PNG bytes for this URI, so the picked image
            // can be decoded without any media store.
            shadowOf(sel.contentResolver).registerInputStream(uri, ByteArrayInputStream(png))
            shadowOf(sel).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))

            // A successful pick leads straight to a crop request. Accepting the default crop
            // writes the centred 300 x 300 square to temp.jpg in the cache.
            val cropIntent = shadowOf(sel).nextStartedActivityForResult.intent
            val crop = Robolectric.buildActivity(CropImage::class.java, cropIntent).setup().get()
            crop.click(R.id.cropdone)
            assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
            val cropped = BitmapFactory.decodeFile(File(sel.cacheDir, "temp.jpg").path)
            assertEquals(300, cropped.width)
            assertEquals(300, cropped.height)
            // Crop column 2 is source column 52, just inside the green area, so green must be high
            // and red low. The thresholds leave room for JPEG loss.
            assertTrue(Color.green(cropped.getPixel(2, 150)) > 200 && Color.red(cropped.getPixel(2, 150)) < 60)
            // The crop's own result intent is handed back to the selection activity, which then
            // shows the 300 px crop in photoView.
            shadowOf(sel).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).resultIntent)
            assertEquals(300, (sel.photoView.drawable as BitmapDrawable).bitmap.width)

            saveScreen(sel, "photo-sel-${n + 1}")
            // Done renders savingLayout into a bitmap as wide as that layout and 320 high, and
            // stores it in the field of the slot that was clicked.
            sel.click(R.id.donebtn)
            val framed = if (slot == R.id.firstbtn) AppConstant.firstPhotoBitmap else AppConstant.secondPhotoBitmap
            assertEquals(sel.savingLayout.width, framed.width)
            assertEquals(320, framed.height)
            // The circle mask m_01 leaves the corners clear; the frame f_01 is drawn on the rim.
            assertEquals(0, Color.alpha(framed.getPixel(2, 2)))
            assertEquals(Activity.RESULT_OK, shadowOf(sel).resultCode)
            assertTrue(sel.isFinishing)
            // The start screen reads the slot bitmaps from AppConstant when the result arrives, so
            // both image views must hold the very same bitmap objects.
            shadowOf(start).receiveResult(selIntent, Activity.RESULT_OK, null)
        }
        assertSame(AppConstant.firstPhotoBitmap, (start.firstPhoto.drawable as BitmapDrawable).bitmap)
        assertSame(AppConstant.secondPhotoBitmap, (start.secondPhoto.drawable as BitmapDrawable).bitmap)
        saveScreen(start, "start-both-slots")
    }

    @Test
    fun cameraWritesIntoTheCacheFileThroughTheProvider() {
        val sel = photoSel()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.camera).performClick()
        // The capture request must use the activity's camera request code and write to temp.jpg
        // through the app's own provider authority.
        val capture = shadowOf(sel).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        assertEquals(sel.cameraRequestCode, capture.requestCode)
        val output = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals(sel.getString(R.string.fileprovider_authorities), output.authority)
        assertTrue(output.path!!.endsWith("temp.jpg"))
    }

    @Test
    fun shapesToggleTheMasksAndAMaskSetsItsFrame() {
        val sel = photoSel()
        sel.click(R.id.shapesbtn)
        assertEquals(View.VISIBLE, sel.masksLayout.visibility)
        sel.click(R.id.shapesbtn)
        assertEquals(View.GONE, sel.masksLayout.visibility)
        sel.click(R.id.shapesbtn)
        val masks = sel.findViewById<RecyclerView>(R.id.masksRecyclerView)
        // Measuring the list and laying it out 2000 px wide gives row 3 a view holder. Choosing
        // that fourth mask sets f_04 as the frame background and closes the panel.
        masks.measure(0, 0)
        masks.layout(0, 0, 2000, 200)
        masks.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertEquals(R.drawable.f_04, shadowOf(sel.frameView.background).createdFromResId)
        assertEquals(View.GONE, sel.masksLayout.visibility)
    }

    @Test
    fun photoButtonHidesTheMasksAndReopensTheSourceDialog() {
        val sel = photoSel()
        // The dialog shown during setup is dismissed first, so a showing dialog afterwards can
        // only be the one the photo button reopened.
        ShadowDialog.getLatestDialog().dismiss()
        sel.click(R.id.shapesbtn)
        sel.click(R.id.photosel)
        assertEquals(View.GONE, sel.masksLayout.visibility)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun dragMovesAndSpreadScalesThePhoto() {
        val sel = photoSel()
        val values = FloatArray(9)
        // One finger moved by (30, 40) must leave the matrix translated by exactly (30, 40).
        drag(sel.photoView, 50f, 50f, 30f, 40f)
        ImageTouchListener.currentMatrix.getValues(values)
        assertEquals(30f, values[Matrix.MTRANS_X], 0.01f)
        assertEquals(40f, values[Matrix.MTRANS_Y], 0.01f)

        // Builds a two-pointer event with both fingers at y 100, using pointer ids 0 and 1.
        fun fingers(action: Int, x0: Float, x1: Float) = MotionEvent.obtain(0, 0, action, 2,
            Array(2) { MotionEvent.PointerProperties().apply { id = it } },
            arrayOf(MotionEvent.PointerCoords().apply { x = x0; y = 100f }, MotionEvent.PointerCoords().apply { x = x1; y = 100f }),
            0, 0, 1f, 1f, 0, 0, 0, 0)
        sel.photoView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
        // The pointer index 1 is shifted into the action's index bits. Finger spacing starts at 40
        // (100 to 140), and the move makes it 80 (80 to 160). 80 / 40 gives the expected scale of
        // 2 on both axes.
        sel.photoView.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN or (1 shl 8), 100f, 140f))
        sel.photoView.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 80f, 160f))
        ImageTouchListener.currentMatrix.getValues(values)
        assertEquals(2f, values[Matrix.MSCALE_X], 0.01f)
        assertEquals(2f, values[Matrix.MSCALE_Y], 0.01f)
    }
}
