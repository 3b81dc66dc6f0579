/*
 * Shows a grid of background thumbnails, one per entry of bgsDrawables, each sized from
 * AppConstant.screenWidth. onBindViewHolder sets the tile image and attaches an ItemClickListener
 * that carries this adapter and the row position. Both arrays hold 22 entries and are read with
 * the same position.
 */
package app.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ixritro.naturedualphotoframes.BgsActivity
import com.ixritro.naturedualphotoframes.R

/**
 * Background tiles. A tap passes the row's full background (bgDrawables) to changeImage.
 */
class BgsAdapter(@JvmField val changeImage: BgsActivity.BgsSelectionListener) : RecyclerView.Adapter<BgsAdapter.BgsViewHolder>() {

    /**
     * Thumbnail drawables, indexed by adapter position in onBindViewHolder.
     */
    private val bgsDrawables: Array<Int> = arrayOf(
        R.drawable.bgs_01,
        R.drawable.bgs_02,
        R.drawable.bgs_03,
        R.drawable.bgs_04,
        R.drawable.bgs_05,
        R.drawable.bgs_06,
        R.drawable.bgs_07,
        R.drawable.bgs_08,
        R.drawable.bgs_09,
        R.drawable.bgs_10,
        R.drawable.bgs_11,
        R.drawable.bgs_12,
        R.drawable.bgs_13,
        R.drawable.bgs_14,
        R.drawable.bgs_15,
        R.drawable.bgs_16,
        R.drawable.bgs_17,
        R.drawable.bgs_18,
        R.drawable.bgs_19,
        R.drawable.bgs_20,
        R.drawable.bgs_21,
        R.drawable.bgs_22
    )

    /**
     * getItemCount uses this array's size while binding indexes bgsDrawables, so the two arrays
     * must keep the same length. Otherwise binding throws inside the try, and the row is only
     * reported.
     */
    @JvmField val bgDrawables: Array<Int> = arrayOf(
        R.drawable.bg_01,
        R.drawable.bg_02,
        R.drawable.bg_03,
        R.drawable.bg_04,
        R.drawable.bg_05,
        R.drawable.bg_06,
        R.drawable.bg_07,
        R.drawable.bg_08,
        R.drawable.bg_09,
        R.drawable.bg_10,
        R.drawable.bg_11,
        R.drawable.bg_12,
        R.drawable.bg_13,
        R.drawable.bg_14,
        R.drawable.bg_15,
        R.drawable.bg_16,
        R.drawable.bg_17,
        R.drawable.bg_18,
        R.drawable.bg_19,
        R.drawable.bg_20,
        R.drawable.bg_21,
        R.drawable.bg_22
    )

    inner class BgsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BgsAdapter.BgsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return BgsViewHolder(inflater.inflate(R.layout.bg_item, parent, false))
    }

    override fun onBindViewHolder(holder: BgsAdapter.BgsViewHolder, position: Int) {
        try {
            val image = holder.itemView.findViewById<View>(R.id.bgimg) as ImageView

            // At width 480 a tile is 150 px wide (480 / 3.2) and 225 px tall.
            val imgsize = (AppConstant.screenWidth / 3.2).toInt()
            val imgheight = (imgsize * 1.5).toInt()

            //Resize Image
            val gridlp = image.layoutParams
            gridlp.width = imgsize
            gridlp.height = imgheight

            // setBackgroundResource draws the thumbnail as the view's background, not as its image
            // content.
            image.setBackgroundResource(bgsDrawables[position])

            holder.itemView.setOnClickListener(ItemClickListener(this, position))
        } catch (e: Exception) {
            val errorTask = ErrorReportTask()
            errorTask.execute("BgsAdapter - MyViewHolder", e.localizedMessage)
        }

    }

    override fun getItemCount(): Int {
        return bgDrawables.size
    }
}
