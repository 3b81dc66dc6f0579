/*
 * Final decoration step. onCreate shows SecondActivity's saved picture from the cache folder in a
 * square of screen width. It gives each of three horizontal lists an adapter that reports picks to
 * imageChangeListener, and hides all three lists. The toggle, lock and save buttons get listeners
 * built with this activity and share the AppConstant open flags reset here. Overlay and border
 * picks replace the picture in one ImageView, while sticker picks pile up in the StickerView.
 */
package com.ixritro.naturedualphotoframes

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixritro.stickerview.StickerView

import app.main.AppConstant
import app.main.BorderAdapter
import app.main.BordersToggleListener
import app.main.ErrorReportTask
import app.main.OverlayAdapter
import app.main.OverlayToggleListener
import app.main.SaveImageListener
import app.main.StickerAdapter
import app.main.StickersToggleListener
import app.main.ThirdActivityLockClickListener

/**
 * Decorates the saved composition with an overlay, a border and stickers.
 */
class ThirdActivity : AppCompatActivity() {

    lateinit var layoutForSaving: FrameLayout
    lateinit var compositionView: ImageView
    lateinit var overlayView: ImageView
    lateinit var borderView: ImageView
    lateinit var stickerView: StickerView
    lateinit var overlayLayout: RecyclerView
    lateinit var bordersLayout: RecyclerView
    lateinit var stickersLayout: RecyclerView

    val imageChangeListener: ImageChangeListener = object : ImageChangeListener {

        // OverlayClickListener sends type 1, and its transparent drawable at position 0 blanks the
        // overlay. StickerClickListener sends type 3. Any type other than 1, 2 or 3 matches no
        // branch and does nothing.
        override fun accept(drawableId: Int, type: Int) {
            try {
                when (type) {
                    1 -> overlayView.setImageResource(drawableId)
                    2 -> borderView.setImageResource(drawableId)
                    // getDrawable returns null for an id it cannot load, and !! turns that into an
                    // exception that the catch reports.
                    3 -> stickerView.addSticker(ContextCompat.getDrawable(this@ThirdActivity, drawableId)!!)
                }
            } catch (e: java.lang.Exception) {
                ErrorReportTask().execute("ThirdActivity - changeImage", e.localizedMessage)
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {

            setContentView(R.layout.activity_third)

            layoutForSaving = findViewById(R.id.layoutforsaving)
            compositionView = findViewById(R.id.composition)
            overlayView = findViewById(R.id.overlay)
            borderView = findViewById(R.id.border)
            stickerView = findViewById(R.id.stickerview)
            overlayLayout = findViewById(R.id.overlaylayout)
            bordersLayout = findViewById(R.id.borderslayout)
            stickersLayout = findViewById(R.id.stickerslayout)

            // The same square as SecondActivity's save area, so the saved picture fills it at
            // screen width.
            layoutForSaving.layoutParams.width = AppConstant.screenWidth
            layoutForSaving.layoutParams.height = AppConstant.screenWidth

            // The composition that SecondActivity saved into the cache folder.
            compositionView.setImageBitmap(BitmapFactory.decodeFile(cacheDir.absolutePath + "/temp2.jpg"))

            // All panels start closed, with their flags.
            AppConstant.isOverlayOpen = false
            // These flags are static and outlive an earlier visit to this screen, so they are
            // reset to match the hidden lists.
            AppConstant.isBordersOpen = false
            AppConstant.isStickersOpen = false
            overlayLayout.adapter = OverlayAdapter(imageChangeListener)
            bordersLayout.adapter = BorderAdapter(imageChangeListener)
            stickersLayout.adapter = StickerAdapter(imageChangeListener)
            // Every list scrolls sideways and starts GONE, matching the false flags set above.
            for (panel in arrayOf(overlayLayout, bordersLayout, stickersLayout)) {
                panel.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                panel.visibility = View.GONE
            }

            findViewById<Button>(R.id.overlaybtn).setOnClickListener(OverlayToggleListener(this))
            findViewById<Button>(R.id.borderbtn).setOnClickListener(BordersToggleListener(this))
            findViewById<Button>(R.id.stickersbtn).setOnClickListener(StickersToggleListener(this))
            findViewById<Button>(R.id.lockbtn).setOnClickListener(ThirdActivityLockClickListener(this))
            findViewById<Button>(R.id.savebtn).setOnClickListener(SaveImageListener(this))

        } catch (onCreateException: java.lang.Exception) {
            ErrorReportTask().execute("ThirdActivity-onCreate", onCreateException.localizedMessage)
        }
    }

    /**
     * Receives a picked drawable: type 1 overlay, 2 border, 3 sticker.
     */
    interface ImageChangeListener {
        fun accept(drawableId: Int, type: Int)
    }
}
