/*
 * Home screen. onCreate wires the four main buttons, loads the stored app list and shows it in a
 * three-column grid. It also builds the exit dialog once. Back only shows that dialog, whose two
 * buttons decide between leaving and staying. A tapped app opens its link through an ACTION_VIEW
 * intent.
 */
package com.ixritro.naturedualphotoframes

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.main.AppDbManager
import app.main.AppInfo
import app.main.AppsAdapter
import app.main.DismissDialogClickListener
import app.main.ErrorReportTask
import app.main.ExitDialogListener
import app.main.OpenAlbumClickListener
import app.main.OpenStartClickListener
import app.main.RateAppClickListener
import app.main.ShareAppClickListener

class MainActivity : AppCompatActivity() {

    lateinit var appsRecycler: RecyclerView
    lateinit var exitDialog: AlertDialog

    val appClickListener: MainAppClickListener = object : MainAppClickListener {

        override fun onAppClick(app: AppInfo) {
            try {
                // Any installed handler of the link opens it. With none, startActivity throws
                // ActivityNotFoundException, which is reported instead of crashing.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(app.appUrl)))
            } catch (e: java.lang.Exception) {
                ErrorReportTask().execute("MainActivity - appClick", e.localizedMessage)
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {

            setContentView(R.layout.activity_main)

            findViewById<Button>(R.id.startbtn).setOnClickListener(OpenStartClickListener(this))
            findViewById<Button>(R.id.albumbtn).setOnClickListener(OpenAlbumClickListener(this))
            findViewById<Button>(R.id.ratebtn).setOnClickListener(RateAppClickListener(this))
            findViewById<Button>(R.id.sharebtn).setOnClickListener(ShareAppClickListener(this))

            // The stored apps, newest first, fill AppConstant.apps for the adapter.
            val dbManager = AppDbManager(this)
            // These three calls must run in this order and before AppsAdapter is built, because
            // the adapter reads what loadApps leaves behind.
            dbManager.open()
            dbManager.loadApps()
            dbManager.close()

            appsRecycler = findViewById(R.id.appsrecycler)
            appsRecycler.layoutManager = GridLayoutManager(this, 3)
            appsRecycler.adapter = AppsAdapter(this, appClickListener)

            // The dialog is created here but shown only from onBackPressed, so one instance serves
            // every Back press.
            val exitView = layoutInflater.inflate(R.layout.exit_dialog, null)
            exitView.findViewById<Button>(R.id.exityes).setOnClickListener(ExitDialogListener(this))
            exitView.findViewById<Button>(R.id.exitno).setOnClickListener(DismissDialogClickListener(this))
            exitDialog = AlertDialog.Builder(this).setView(exitView).create()

        } catch (onCreateException: java.lang.Exception) {
            ErrorReportTask().execute("MainActivity-onCreate", onCreateException.localizedMessage)
        }
    }

    @Deprecated("Back asks before leaving")
    override fun onBackPressed() {
        // super is not called, so Back never closes the screen by itself.
        exitDialog.show()
    }

    /**
     * Receives the app tapped in the apps list.
     */
    interface MainAppClickListener {
        fun onAppClick(app: AppInfo)
    }
}
