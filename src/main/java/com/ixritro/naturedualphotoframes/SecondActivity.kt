/*
 * Editing screen for the two-photo composition. onCreate makes the save area a square of screen
 * width and shows AppConstant.defaultBackground. It then adds firstPhotoBitmap and
 * secondPhotoBitmap to the StickerView in that order, so they land on the left and right halves.
 * The seek bar tints the background through a colour matrix, and setDefaultSeekbarValues undoes
 * it. onActivityResult reloads the background when the picker returns OK under bgRequestCode.
 */
package com.ixritro.naturedualphotoframes

import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity

import com.ixritro.stickerview.StickerView

import app.main.AppConstant
import app.main.BackgroundsOpenListener
import app.main.BrightLayoutHideListener
import app.main.ErrorReportTask
import app.main.SecondActivitySaveClickListener
import app.main.StickerToggleListener
import app.main.BrightnessResetListener

/**
 * Composes both framed photos, as movable stickers, on a background.
 */
class SecondActivity : AppCompatActivity() {

    lateinit var savingLayout: FrameLayout
    lateinit var backgroundView: ImageView
    lateinit var stickerView: StickerView
    lateinit var brightLayout: LinearLayout
    lateinit var brightSeekBar: SeekBar

    /**
     * onActivityResult matches this code, so whatever starts the background picker must use the
     * same value.
     */
    @JvmField var bgRequestCode = 31

    companion object {
        const val defaultBrightness = 100
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {

            setContentView(R.layout.activity_second)

            savingLayout = findViewById(R.id.layoutforsaving)
            backgroundView = findViewById(R.id.background)
            stickerView = findViewById(R.id.stickerview)
            brightLayout = findViewById(R.id.brightlayout)
            brightSeekBar = findViewById(R.id.brightseekbar)

            // Both sides take the screen width, making the saved area square.
            savingLayout.layoutParams.width = AppConstant.screenWidth
            savingLayout.layoutParams.height = AppConstant.screenWidth

            backgroundView.setImageResource(AppConstant.defaultBackground)
            stickerView.addSticker(BitmapDrawable(resources, AppConstant.firstPhotoBitmap))
            stickerView.addSticker(BitmapDrawable(resources, AppConstant.secondPhotoBitmap))

            // Progress 0 to 200; 100 leaves the background as it is.
            brightSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Maps progress to a channel offset from -255 to +255. Progress 0 gives -255
                    // (black), 150 gives 127.5 and 200 gives +255 (white). The matrix adds the
                    // offset to red, green and blue and leaves alpha unchanged.
                    val shift = (progress - defaultBrightness) * 255f / defaultBrightness
                    backgroundView.colorFilter = ColorMatrixColorFilter(ColorMatrix(floatArrayOf(
                        1f, 0f, 0f, 0f, shift, 0f, 1f, 0f, 0f, shift, 0f, 0f, 1f, 0f, shift, 0f, 0f, 0f, 1f, 0f)))
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })

            findViewById<Button>(R.id.bgbtn).setOnClickListener(BackgroundsOpenListener(this))
            findViewById<Button>(R.id.brightbtn).setOnClickListener { brightLayout.visibility = View.VISIBLE }
            findViewById<Button>(R.id.brightreset).setOnClickListener(BrightnessResetListener(this))
            findViewById<Button>(R.id.brightclose).setOnClickListener(BrightLayoutHideListener(this))
            findViewById<Button>(R.id.stickerbtn).setOnClickListener(StickerToggleListener(this))
            findViewById<Button>(R.id.savebtn).setOnClickListener(SecondActivitySaveClickListener(this))

        } catch (onCreateException: java.lang.Exception) {
            ErrorReportTask().execute("SecondActivity-onCreate", onCreateException.localizedMessage)
        }
    }

    fun setDefaultSeekbarValues() {
        // Setting the progress can fire onProgressChanged, which installs a zero-offset filter.
        // Clearing afterwards removes whatever filter is left, so this order matters.
        brightSeekBar.progress = defaultBrightness
        backgroundView.clearColorFilter()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // A cancelled pick leaves both the field and the picture unchanged.
            if (requestCode == bgRequestCode && resultCode == RESULT_OK) {
                backgroundView.setImageResource(AppConstant.defaultBackground)
            }
        } catch (e: java.lang.Exception) {
            ErrorReportTask().execute("SecondActivity - onActivityResult", e.localizedMessage)
        }
    }
}
