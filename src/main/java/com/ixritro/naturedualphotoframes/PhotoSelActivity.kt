/*
 * Runs a photo-frame editing screen. On creation it sizes a square preview to the screen width,
 * applies the first mask and frame, wires the touch and button listeners, fills a horizontal mask
 * picker, opens a camera/gallery chooser dialog and loads a banner ad. A picked picture moves
 * through onActivityResult: gallery content is copied into the cache file temp.jpg, while a camera
 * result calls startCrop directly with no copy step. startCrop opens CropImage on that same file,
 * and the returned crop is decoded into one of two shared AppConstant bitmaps and shown in
 * photoView. Errors at each stage are sent to ErrorReportTask instead of being rethrown.
 */
package com.ixritro.naturedualphotoframes

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.ixritro.cropimage.CropImage
import com.ixritro.framedesign.MaskableFrameLayout

import app.main.AppConstant
import app.main.CameraCaptureListener
import app.main.DoneButtonListener
import app.main.ErrorReportTask
import app.main.MaskAdapter
import app.main.HideMasksListener
import app.main.ImageTouchListener
import app.main.PickImageListener
import app.main.ShapesButtonListener

import androidx.appcompat.app.AppCompatActivity

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

import kotlin.jvm.internal.Ref

class PhotoSelActivity : AppCompatActivity() {

    lateinit var maskLayoutBg: LinearLayout
    lateinit var maskLayout: MaskableFrameLayout
    lateinit var frameView: ImageView
    lateinit var photoView: ImageView
    lateinit var doneButton: ImageView
    lateinit var photoSelButton: ImageView
    lateinit var shapesButton: ImageView
    lateinit var masksLayout: LinearLayout
    lateinit var savingLayout: FrameLayout
    lateinit var masksRecycler: RecyclerView

    lateinit var adView: AdView

    lateinit var touchListener: ImageTouchListener

    @JvmField var cameraRequestCode = 11
    @JvmField var galleryRequestCode = 12
    var cropRequestCode = 13


    /**
     * Frames are paired with masks by array position, so frameDrawables and maskDrawables must
     * stay the same length and order. Both currently hold 20 entries, and position 0 is the pair
     * applied in onCreate.
     */
    val frameDrawables = arrayOf<Int>(R.drawable.f_01, R.drawable.f_02, R.drawable.f_03, R.drawable.f_04, R.drawable.f_05,
        R.drawable.f_06, R.drawable.f_07, R.drawable.f_08, R.drawable.f_09, R.drawable.f_10, R.drawable.f_11, R.drawable.f_12,
        R.drawable.f_13, R.drawable.f_14, R.drawable.f_15, R.drawable.f_16, R.drawable.f_17, R.drawable.f_18, R.drawable.f_19, R.drawable.f_20)

    val maskDrawables = arrayOf<Int>(R.drawable.m_01, R.drawable.m_02, R.drawable.m_03, R.drawable.m_04, R.drawable.m_05,
        R.drawable.m_06, R.drawable.m_07, R.drawable.m_08, R.drawable.m_09, R.drawable.m_10, R.drawable.m_11,
        R.drawable.m_12, R.drawable.m_13, R.drawable.m_14, R.drawable.m_15, R.drawable.m_16, R.drawable.m_17,
        R.drawable.m_18, R.drawable.m_19, R.drawable.m_20)

    /**
     * Uses one picker position to index both arrays, so position 4 applies m_05 as the mask and
     * f_05 as the frame. A position outside the arrays throws inside the try, which reports the
     * error and leaves the picker open.
     */
    val maskSelectListener : MaskSelectListener = object : MaskSelectListener{

        override fun onMaskSelected(maskId_Pos: Int) {
            try{

                maskLayout.setMask(maskDrawables[maskId_Pos])
                frameView.setBackgroundResource(frameDrawables[maskId_Pos])

                // The flag and the picker's visibility are changed together so the shared open
                // state matches what is shown.
                AppConstant.isMasksOpen = false
                masksLayout.visibility = View.GONE

            } catch (e: java.lang.Exception){
                ErrorReportTask().execute("PhotoSelActivity - changeMask", e.localizedMessage)
            }

        }
    }


    /**
     * Only RESULT_OK results are handled, so cancelled or failed picks, captures and crops are
     * ignored. Each request code has its own try, so a failure is reported with a message naming
     * that stage.
     */
    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        try {

            if(resultCode == RESULT_OK){

                if(requestCode == galleryRequestCode){

                    try {

                        // Gallery, camera and crop all share this one cache file, and each new
                        // gallery pick overwrites it.
                        val temp = File(
                            cacheDir.absolutePath + "/temp.jpg"
                        )
                        if (!temp.exists()) {
                            temp.createNewFile()
                        }
                        // If the result intent or its Uri is null, the !! or the cast throws
                        // before any copy. The inner catch then reports it, and no crop starts.
                        val inputStream =
                            contentResolver.openInputStream(data!!.data as Uri) as InputStream
                        // use closes the input and output streams even when the copy throws.
                        // Because FileOutputStream truncates the file, no earlier image is left
                        // behind.
                        inputStream.use {
                            val fileOutputStream = FileOutputStream(temp)
                            fileOutputStream.use {
                                AppConstant().copyStream(
                                    inputStream,
                                    fileOutputStream
                                )
                            }
                        }

                        // The crop starts only after both streams are closed, so CropImage reads a
                        // fully written file.
                        startCrop()

                    } catch (e: java.lang.Exception) {
                        ErrorReportTask().execute("PhotoSelActivity - onactivityresult-gallery", e.localizedMessage)
                    }

                } else if(requestCode == cameraRequestCode){

                    try {
                        startCrop()
                    } catch (e1: Exception) {
                        ErrorReportTask().execute("PhotoSelActivity - onactivityresult-Camera", e1.localizedMessage)
                        e1.printStackTrace()
                    }

                }  else if (requestCode == cropRequestCode) {

                    try {

                        // A crop result with no "image-path" extra changes nothing, and the
                        // current photo and matrices stay as they were.
                        if(data!!.getStringExtra("image-path") != null){

                            val photoSlot = AppConstant.photoSlot

                            if(photoSlot == 1){

                                // The crop result is read back from the same cache path that
                                // startCrop passed as "image-path", not from the returned extra.
                                // photoSlot 1 stores it as firstPhotoBitmap, and any other value
                                // stores it as secondPhotoBitmap.
                                AppConstant.firstPhotoBitmap = BitmapFactory.decodeFile(
                                    cacheDir.absolutePath + "/temp.jpg"
                                )

                                // Fresh matrices reset pan and zoom, so a new photo does not
                                // inherit the previous photo's transform. If decodeFile cannot
                                // read the file it returns null, and the view is cleared.
                                ImageTouchListener.currentMatrix = Matrix()
                                ImageTouchListener.savedMatrix = Matrix()
                                photoView.imageMatrix = ImageTouchListener.currentMatrix
                                photoView.setImageBitmap(AppConstant.firstPhotoBitmap)

                            } else {
                                AppConstant.secondPhotoBitmap = BitmapFactory.decodeFile(
                                    cacheDir.absolutePath + "/temp.jpg"
                                )

                                ImageTouchListener.currentMatrix = Matrix()
                                ImageTouchListener.savedMatrix = Matrix()
                                photoView.imageMatrix = ImageTouchListener.currentMatrix
                                photoView.setImageBitmap(AppConstant.secondPhotoBitmap)

                            }

                        }

                    } catch (imagePathException: java.lang.Exception) {
                        imagePathException.printStackTrace()
                        ErrorReportTask().execute("PhotoSelActivity-onactivityresut2", imagePathException.localizedMessage)
                    }

                }

            }

        } catch (e: java.lang.Exception) {
            ErrorReportTask().execute("PhotoSelActivity - onActivityResult", e.localizedMessage)
        }

    }

    /**
     * Views are looked up before any lateinit field is used. One try wraps every step, so a
     * failure partway skips everything after it, including the dialog and the ad.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {

            setContentView(R.layout.activity_photo_sel)

            maskLayoutBg = findViewById(R.id.masklayoutbg)
            maskLayout = findViewById(R.id.masklayout)
            frameView = findViewById(R.id.frame)
            photoView = findViewById(R.id.photo)
            doneButton = findViewById(R.id.donebtn)
            photoSelButton = findViewById(R.id.photosel)
            shapesButton = findViewById(R.id.shapesbtn)
            masksLayout = findViewById(R.id.maskslayout)
            val buttonsLayout: LinearLayout = findViewById(R.id.buttonslayout)
            savingLayout = findViewById(R.id.layoutforsaving)
            masksRecycler = findViewById(R.id.masksRecyclerView)

            adView = findViewById(R.id.adView)

            // The preview is made square at the full screen width, so a width of 1080 gives a 1080
            // by 1080 area.
            maskLayoutBg.layoutParams.width =  AppConstant.screenWidth
            maskLayoutBg.layoutParams.height = AppConstant.screenWidth

            // Applies the first mask and frame, which match position 0 in maskDrawables and
            // frameDrawables.
            maskLayout.setMask(R.drawable.m_01)
            frameView.setBackgroundResource(R.drawable.f_01)

            // The listener is created once and keeps its own state. Pan and zoom are reset through
            // the shared ImageTouchListener matrices in onActivityResult, not by creating a new
            // listener.
            touchListener = ImageTouchListener(this)
            photoView.setOnTouchListener(touchListener)

            AppConstant.isMasksOpen = false
            masksLayout.visibility = View.GONE

            //equalize button sizes
            val buttonWidthHeight = (AppConstant.screenWidth  / 7.0).toInt()
            // Each button side is screenWidth / 7.0 truncated to an Int, so 1080 gives 154 pixels.
            doneButton.layoutParams.width = buttonWidthHeight
            doneButton.layoutParams.height = buttonWidthHeight
            photoSelButton.layoutParams.width = buttonWidthHeight
            photoSelButton.layoutParams.height = buttonWidthHeight
            shapesButton.layoutParams.width = buttonWidthHeight
            shapesButton.layoutParams.height = buttonWidthHeight

            //set click listeners
            photoSelButton.setOnClickListener( HideMasksListener(this) )
            doneButton.setOnClickListener( DoneButtonListener(this) )
            shapesButton.setOnClickListener( ShapesButtonListener(this) )

            //init recyclerview
            masksRecycler.layoutManager = LinearLayoutManager(this,  LinearLayoutManager.HORIZONTAL, false)
            // The adapter gets frameDrawables as its items and maskSelectListener for taps. A
            // tapped position must therefore also be valid in maskDrawables.
            masksRecycler.adapter = MaskAdapter(frameDrawables, maskSelectListener)

            //show photo sel dialog
            showPhotoSelectDialog()

            // The ad loads last, after the dialog is shown, and is skipped if any earlier step
            // threw.
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)

        } catch (onCreateException: java.lang.Exception) {
            ErrorReportTask().execute("PhotoSelActivity-onCreate", onCreateException.localizedMessage)
        }

    }

    /**
     * Builds the chooser dialog from photodialoglayout and sizes its camera and gallery tiles to
     * screenWidth / 4, so 1080 gives 270 pixels. It shows the dialog only after both click
     * listeners are attached.
     */
    fun showPhotoSelectDialog() {
        try {

            val dialogBuilder = AlertDialog.Builder(this)
            val layoutInflater = this.layoutInflater
            val photosSelView = layoutInflater.inflate(R.layout.photodialoglayout, null)
            dialogBuilder.setView(photosSelView)
            // Ref.ObjectRef is a mutable box. Both listeners receive this holder rather than the
            // dialog itself, and the dialog is stored in it before they are created.
            val dialogHolder = Ref.ObjectRef<AlertDialog>()
            dialogHolder.element = dialogBuilder.create()

            val camera = photosSelView.findViewById<ImageView>(R.id.camera)
            val gallery = photosSelView.findViewById<ImageView>(R.id.gallery)

            val sizeOfEach = AppConstant.screenWidth  / 4

            camera.layoutParams.width = sizeOfEach
            camera.layoutParams.height = sizeOfEach
            gallery.layoutParams.width = sizeOfEach
            gallery.layoutParams.height = sizeOfEach


            camera.setOnClickListener( CameraCaptureListener(this, dialogHolder) )
            gallery.setOnClickListener( PickImageListener(this, dialogHolder) )

            // The dialog is read through the holder, so it is the same instance that both
            // listeners were given.
            dialogHolder.element.show()

        } catch (e: java.lang.Exception) {
            ErrorReportTask().execute("PhotoselActivity - photo_select_dialog", e.localizedMessage)
        }

    }

    /**
     * Sends the shared temp.jpg path to CropImage, which is asked to scale to a 1:1 aspect ratio.
     * The result comes back to onActivityResult under cropRequestCode. If the file is missing it
     * is first created empty, so the path passed always exists.
     */
    fun startCrop() {
        try {

            val file1 = File(
                cacheDir.absolutePath + "/temp.jpg"
            )
            if (!file1.exists()) {
                file1.createNewFile()
            }
            val intent = Intent(this, CropImage::class.java)
            intent.putExtra("image-path", file1.absolutePath)
            intent.putExtra("scale", true)
            intent.putExtra("aspectX", 1)
            intent.putExtra("aspectY", 1)
            startActivityForResult(intent, cropRequestCode)

        } catch (e1: java.lang.Exception) {
            e1.printStackTrace()
            ErrorReportTask().execute("PhotoSelActivity-crop", e1.localizedMessage)
        }


    }

    /**
     * Callback from MaskAdapter to the activity. maskId_Pos is a position in frameDrawables and
     * maskDrawables, not a drawable resource id.
     */
    interface MaskSelectListener{
        fun onMaskSelected(maskId_Pos : Int)
    }

}
