/*
 * Result screen for one image. onCreate reads the selection extra, shows AppConstant.currentPath
 * as a file URI, and hands this activity to the share and home listeners. isPackageInstalled and
 * getShareUri are public helpers that depend only on the package manager and the current path.
 * selection records which screen opened this one.
 */
package com.ixritro.naturedualphotoframes

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import app.main.AppConstant
import app.main.ErrorReportTask
import app.main.FacebookShareClickListener
import app.main.GmailShareClickListener
import app.main.HomeClickListener
import app.main.InstagramShareClickListener
import app.main.PhotoShareClickListener
import app.main.WhatsappShareClickListener

import java.io.File

/**
 * Shows the image at AppConstant.currentPath with its share buttons.
 */
class PhotoActivity : AppCompatActivity() {

    lateinit var photoView: ImageView

    /**
     * 1 when reached from a save (Home goes to MainActivity); the album passes another value.
     */
    @JvmField var selection = 1

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {

            setContentView(R.layout.activity_photo)

            // Defaults to 1 when the extra is absent, so only callers that pass a value change it.
            selection = intent.getIntExtra("selection", 1)

            photoView = findViewById(R.id.savedphoto)
            photoView.setImageURI(Uri.fromFile(File(AppConstant.currentPath)))

            findViewById<Button>(R.id.facebookbtn).setOnClickListener(FacebookShareClickListener(this))
            findViewById<Button>(R.id.instagrambtn).setOnClickListener(InstagramShareClickListener(this))
            findViewById<Button>(R.id.whatsappbtn).setOnClickListener(WhatsappShareClickListener(this))
            findViewById<Button>(R.id.gmailbtn).setOnClickListener(GmailShareClickListener(this))
            findViewById<Button>(R.id.sharebtn).setOnClickListener(PhotoShareClickListener(this))
            findViewById<Button>(R.id.homebtn).setOnClickListener(HomeClickListener(this))

        } catch (onCreateException: java.lang.Exception) {
            ErrorReportTask().execute("PhotoActivity-onCreate", onCreateException.localizedMessage)
        }
    }

    fun isPackageInstalled(packageName: String): Boolean {
        return try {
            // Flag 0 asks for no extra details, since only the lookup matters. A missing package
            // throws NameNotFoundException, which becomes false.
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun getShareUri(): Uri {
        // Builds a content URI other apps can open. A path outside the provider's configured roots
        // makes getUriForFile throw IllegalArgumentException, and this method does not catch it.
        return FileProvider.getUriForFile(this, getString(R.string.fileprovider_authorities), File(AppConstant.currentPath))
    }
}
