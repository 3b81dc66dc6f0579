/*
 * onCreate collects the .jpg files in the app's external Pictures folder. It orders them with
 * FileNameComparator and shows them in a two-column grid through AlbumAdapter. As its share click
 * shows, the adapter writes the chosen file's path to AppConstant.currentPath before calling
 * albumActionListener. So every action works on that shared path, not on an argument.
 */
package com.ixritro.naturedualphotoframes

import android.app.WallpaperManager
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.main.AlbumAdapter
import app.main.AppConstant
import app.main.ErrorReportTask
import app.main.FileNameComparator

import java.io.File

/**
 * The saved images, newest first. Each action reads the image from AppConstant.currentPath.
 */
class AlbumActivity : AppCompatActivity() {

    lateinit var albumRecycler: RecyclerView

    val albumActionListener: AlbumActionListener = object : AlbumActionListener {

        override fun onOpen() {
            // PhotoActivity shows currentPath itself, so only selection 2 is passed, marking the
            // album as the caller.
            startActivity(Intent(this@AlbumActivity, PhotoActivity::class.java).putExtra("selection", 2))
        }

        override fun onShare() {
            try {
                val intent = Intent(Intent.ACTION_SEND)
                // The file goes out as a FileProvider content URI, with read permission granted to
                // the receiver. A path outside the provider's configured roots makes getUriForFile
                // throw, and the catch reports it.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this@AlbumActivity,
                    getString(R.string.fileprovider_authorities), File(AppConstant.currentPath)))
                intent.type = "image/jpeg"
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(Intent.createChooser(intent, "Send to..."))
            } catch (e: java.lang.Exception) {
                ErrorReportTask().execute("AlbumActivity - share", e.localizedMessage)
            }
        }

        override fun onApply() {
            try {
                // The toast appears only after setBitmap returns. Any exception skips the toast
                // and is reported.
                WallpaperManager.getInstance(this@AlbumActivity).setBitmap(BitmapFactory.decodeFile(AppConstant.currentPath))
                Toast.makeText(this@AlbumActivity, "Wallpaper set", Toast.LENGTH_SHORT).show()
            } catch (e: java.lang.Exception) {
                ErrorReportTask().execute("AlbumActivity - setWallpaper", e.localizedMessage)
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {

            setContentView(R.layout.activity_album)

            val photos = ArrayList<String>()
            // Either call may return null, for example when storage is unavailable, and that
            // leaves the list empty. Only names ending in lower-case .jpg are kept.
            getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.listFiles()?.forEach {
                if (it.name.endsWith(".jpg")) photos.add(it.absolutePath)
            }
            photos.sortWith(FileNameComparator.INSTANCE)

            albumRecycler = findViewById(R.id.albumrecycler)
            albumRecycler.layoutManager = GridLayoutManager(this, 2)
            albumRecycler.adapter = AlbumAdapter(this, albumActionListener, photos)

        } catch (onCreateException: java.lang.Exception) {
            ErrorReportTask().execute("AlbumActivity-onCreate", onCreateException.localizedMessage)
        }
    }

    /**
     * What an album row asks for; the row's image is in AppConstant.currentPath.
     */
    interface AlbumActionListener {
        fun onOpen()
        fun onShare()
        fun onApply()
    }
}
