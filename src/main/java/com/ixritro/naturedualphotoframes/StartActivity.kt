/*
 * Holds two photo slots and a next button, each wired to a listener built with this activity. The
 * framed photos come back through AppConstant.firstPhotoBitmap and secondPhotoBitmap, not through
 * the result intent. So onActivityResult only redraws both previews.
 */
package com.ixritro.naturedualphotoframes

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import app.main.AppConstant
import app.main.ErrorReportTask
import app.main.PickPhotoClickListener
import app.main.PickSecondPhotoClickListener
import app.main.StartSecondActivityClickListener

class StartActivity : AppCompatActivity() {

    lateinit var firstPhoto: ImageView
    lateinit var secondPhoto: ImageView

    /**
     * Only results carrying this code together with RESULT_OK refresh the previews, so the
     * listeners that start the picker must pass the same value.
     */
    @JvmField var selectPictureRequestCode = 21

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {

            setContentView(R.layout.activity_start)

            firstPhoto = findViewById(R.id.firstphoto)
            secondPhoto = findViewById(R.id.secondphoto)

            findViewById<Button>(R.id.firstbtn).setOnClickListener(PickPhotoClickListener(this))
            findViewById<Button>(R.id.secondbtn).setOnClickListener(PickSecondPhotoClickListener(this))
            findViewById<Button>(R.id.nextbtn).setOnClickListener(StartSecondActivityClickListener(this))

        } catch (onCreateException: java.lang.Exception) {
            ErrorReportTask().execute("StartActivity-onCreate", onCreateException.localizedMessage)
        }
    }

    /**
     * PhotoSelActivity stores the framed photo in firstPhotoBitmap (slot 1) or secondPhotoBitmap
     * (slot 2); both slots show what is stored now.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (requestCode == selectPictureRequestCode && resultCode == RESULT_OK) {
                // Both slots are redrawn whichever one changed. A slot whose bitmap is still null
                // shows no image.
                firstPhoto.setImageBitmap(AppConstant.firstPhotoBitmap)
                secondPhoto.setImageBitmap(AppConstant.secondPhotoBitmap)
            }
        } catch (e: java.lang.Exception) {
            ErrorReportTask().execute("StartActivity - onActivityResult", e.localizedMessage)
        }
    }
}
