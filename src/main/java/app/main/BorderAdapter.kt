/*
 * Shows the border choices as thumbnails, one per entry of borders, using the shared bg_item
 * layout. onBindViewHolder sizes both the image and its bglayout container from
 * AppConstant.screenWidth, draws the border as the image background and attaches a
 * BorderClickListener. Position 0 is the noborder drawable, and the positions that reach the
 * listener run from 0 to 25 across the 26 entries.
 */
package app.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixritro.naturedualphotoframes.R
import com.ixritro.naturedualphotoframes.ThirdActivity

class BorderAdapter(@JvmField val changeImage: ThirdActivity.ImageChangeListener) :
        RecyclerView.Adapter<BorderAdapter.BorderViewHolder>() {

    /**
     * This array is public and fixed after init. Its order defines the positions, so new borders
     * belong at the end to keep existing positions stable.
     */
    @JvmField val borders: Array<Int>

    init {
        this.borders = arrayOf(
                R.drawable.noborder,
                R.drawable.br1,
                R.drawable.br2,
                R.drawable.br3,
                R.drawable.br4,
                R.drawable.br5,
                R.drawable.br6,
                R.drawable.br7,
                R.drawable.br8,
                R.drawable.br9,
                R.drawable.br10,
                R.drawable.br11,
                R.drawable.br12,
                R.drawable.br13,
                R.drawable.br14,
                R.drawable.br15,
                R.drawable.br16,
                R.drawable.br17,
                R.drawable.br18,
                R.drawable.br19,
                R.drawable.br20,
                R.drawable.br21,
                R.drawable.br22,
                R.drawable.br23,
                R.drawable.br24,
                R.drawable.br25)
    }

    inner class BorderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BorderAdapter.BorderViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return BorderViewHolder(inflater.inflate(R.layout.bg_item, parent, false))
    }

    override fun onBindViewHolder(holder: BorderAdapter.BorderViewHolder, position: Int) {
        // The drawable is read before the try, so a position past the end of the array throws
        // instead of being reported.
        val id = borders[position]
        try {
            val image = holder.itemView.findViewById<View>(R.id.bgimg) as ImageView
            val bglayout = holder.itemView.findViewById<View>(R.id.bglayout) as RelativeLayout

            // At width 480 each thumbnail is 106 px wide (480 / 4.5 = 106.7, truncated) and 159 px
            // tall. The container gets the same size, so the image and its container stay equal.
            val imgsize = (AppConstant.screenWidth / 4.5).toInt()
            val imgheight = (imgsize * 1.5).toInt()
            //Resize Image
            var gridlp = image.layoutParams
            gridlp.width = imgsize
            gridlp.height = imgheight

            gridlp = bglayout.layoutParams
            gridlp.width = imgsize
            gridlp.height = imgheight

            image.setBackgroundResource(id)

            // Clicks go through BorderClickListener, which gets both the row position and this
            // adapter.
            holder.itemView.setOnClickListener(BorderClickListener(position, this))
        } catch (e: Exception) {
            val errorTask = ErrorReportTask()
            errorTask.execute("BorderAdapter - MyViewHolder", e.localizedMessage)
        }

    }

    override fun getItemCount(): Int {
        return borders.size
    }
}
