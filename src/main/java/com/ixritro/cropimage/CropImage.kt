/*
 * Crops one image file in place, around its centre. onCreate decodes the file named by the intent
 * and wires the two buttons. crop() reads the aspect extras, cuts the bitmap and overwrites the
 * same file, so the caller finds the result at the path it sent. Any exception in either step goes
 * to ErrorReportTask, and the activity stays open without a result.
 */
package com.ixritro.cropimage

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.ixritro.naturedualphotoframes.R

import app.main.ErrorReportTask

import java.io.FileOutputStream

/**
 * Shows the picture at the "image-path" extra. Crop cuts its centred aspectX:aspectY part, writes
 * it back to that path as JPEG and returns RESULT_OK with "image-path"; Cancel returns
 * RESULT_CANCELED.
 */
class CropImage : AppCompatActivity() {

    lateinit var imageView: ImageView
    lateinit var imagePath: String
    var bitmap: Bitmap? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {

            setContentView(R.layout.crop_image)

            imageView = findViewById(R.id.cropimage)
            // A missing extra throws here, and the catch reports it.
            imagePath = intent.getStringExtra("image-path")!!
            bitmap = BitmapFactory.decodeFile(imagePath)
            imageView.setImageBitmap(bitmap)

            findViewById<Button>(R.id.cropdone).setOnClickListener { crop() }
            findViewById<Button>(R.id.cropcancel).setOnClickListener {
                setResult(RESULT_CANCELED)
                finish()
            }

        } catch (onCreateException: java.lang.Exception) {
            ErrorReportTask().execute("CropImage-onCreate", onCreateException.localizedMessage)
        }
    }

    fun crop() {
        try {

            // bitmap is null when decoding failed, so this throws into the catch below.
            val source = bitmap!!
            val aspectX = intent.getIntExtra("aspectX", 1)
            val aspectY = intent.getIntExtra("aspectY", 1)

            // The largest aspectX:aspectY rectangle that fits, centred.
            var width = source.width
            // With a 1200x800 source and 1:1, height 1200 is too tall, so height becomes 800 and
            // width 800, and the cut starts at x 200, y 0. Integer division rounds down. An
            // aspectX or aspectY of 0 throws into the catch.
            var height = width * aspectY / aspectX
            if (height > source.height) {
                height = source.height
                width = height * aspectX / aspectY
            }
            val cropped = Bitmap.createBitmap(source, (source.width - width) / 2, (source.height - height) / 2, width, height)

            val outputStream = FileOutputStream(imagePath)
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
            outputStream.close()

            setResult(RESULT_OK, Intent().putExtra("image-path", imagePath))
            finish()

        } catch (e: java.lang.Exception) {
            ErrorReportTask().execute("CropImage-crop", e.localizedMessage)
        }
    }
}
