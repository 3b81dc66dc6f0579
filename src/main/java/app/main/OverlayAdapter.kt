/*
 * Shows the overlay choices as thumbnails in the shared bg_item layout, in the same way as
 * BorderAdapter. The image and its bglayout container are sized from AppConstant.screenWidth, the
 * overlay is drawn as the image background, and a tap goes to an OverlayClickListener with the row
 * position and this adapter. The overlays array fixes both the item count and which drawable each
 * position shows.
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

class OverlayAdapter(@JvmField val changeImage: ThirdActivity.ImageChangeListener) :
        RecyclerView.Adapter<OverlayAdapter.OverlayViewHolder>() {

    /**
     * This array is public and assigned once in init. getItemCount and onBindViewHolder both read
     * it, so its length of 16 is the item count.
     */
    @JvmField val overlays: Array<Int>

    init {
        // Index 0 is nooverlay, so the listener receives 0 for that entry and 1 to 15 for o1 to
        // o15. Append new overlays at the end to keep those indices.
        this.overlays = arrayOf(
                R.drawable.nooverlay,
                R.drawable.o1,
                R.drawable.o2,
                R.drawable.o3,
                R.drawable.o4,
                R.drawable.o5,
                R.drawable.o6,
                R.drawable.o7,
                R.drawable.o8,
                R.drawable.o9,
                R.drawable.o10,
                R.drawable.o11,
                R.drawable.o12,
                R.drawable.o13,
                R.drawable.o14,
                R.drawable.o15)
    }

    inner class OverlayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OverlayAdapter.OverlayViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return OverlayViewHolder(inflater.inflate(R.layout.bg_item, parent, false))
    }

    override fun onBindViewHolder(holder: OverlayAdapter.OverlayViewHolder, position: Int) {
        // The drawable is read outside the try, so an index past the end throws instead of being
        // reported.
        val id = overlays[position]
        try {
            val image = holder.itemView.findViewById<View>(R.id.bgimg) as ImageView
            val bglayout = holder.itemView.findViewById<View>(R.id.bglayout) as RelativeLayout
            // At width 480 the thumbnail is 106 x 159 px, the same arithmetic as BorderAdapter,
            // and the container is set to the same size.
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

            holder.itemView.setOnClickListener(OverlayClickListener(position, this))
        } catch (e: Exception) {
            val errorTask = ErrorReportTask()
            errorTask.execute("OverlayAdapter - MyViewHolder", e.localizedMessage)
        }

    }

    override fun getItemCount(): Int {
        return overlays.size
    }
}
