/*
 * Background picker in a three-column grid. BgsAdapter calls bgsSelectionListener with the tapped
 * tile's drawable. The listener stores it in the shared AppConstant field, and the activity closes
 * so its caller can read that field.
 */
package com.ixritro.naturedualphotoframes

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.main.AppConstant
import app.main.BgsAdapter
import app.main.ErrorReportTask

/**
 * The backgrounds grid. A pick becomes AppConstant.defaultBackground and returns RESULT_OK.
 */
class BgsActivity : AppCompatActivity() {

    lateinit var bgsRecycler: RecyclerView

    val bgsSelectionListener: BgsSelectionListener = object : BgsSelectionListener {

        override fun accept(drawableId: Int) {
            // Stored before finish, so a caller that reacts to RESULT_OK, such as SecondActivity,
            // already sees the new value.
            AppConstant.defaultBackground = drawableId
            // Leaving with Back instead sets no result, so the caller gets RESULT_CANCELED and
            // keeps its background.
            setResult(RESULT_OK)
            finish()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {

            setContentView(R.layout.activity_bgs)

            bgsRecycler = findViewById(R.id.bgsrecycler)
            bgsRecycler.layoutManager = GridLayoutManager(this, 3)
            bgsRecycler.adapter = BgsAdapter(bgsSelectionListener)

        } catch (onCreateException: java.lang.Exception) {
            ErrorReportTask().execute("BgsActivity-onCreate", onCreateException.localizedMessage)
        }
    }

    /**
     * Receives the full background drawable of the tapped tile.
     */
    interface BgsSelectionListener {
        fun accept(drawableId: Int)
    }
}
