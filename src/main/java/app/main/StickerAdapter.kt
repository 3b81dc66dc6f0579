/*
 * Shows a fixed set of 36 sticker drawables as square RecyclerView cells and attaches a
 * StickerClickListener to each one, built from this adapter and that cell's drawable id. The
 * changeImage listener is exposed as a plain Java field through @JvmField. Binding sizes each cell
 * from AppConstant.screenWidth and passes any exception to ErrorReportTask instead of throwing.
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

class StickerAdapter (@JvmField val changeImage: ThirdActivity.ImageChangeListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Array order is display order, because a cell's position indexes this array directly.
     */
    private val stickers = arrayOf(
        R.drawable.st_1, R.drawable.st_2, R.drawable.st_3, R.drawable.st_4, R.drawable.st_5, R.drawable.st_6,
        R.drawable.st_7, R.drawable.st_8, R.drawable.st_9, R.drawable.st_10, R.drawable.st_11, R.drawable.st_12,
        R.drawable.st_13, R.drawable.st_14, R.drawable.st_15, R.drawable.st_16, R.drawable.st_17, R.drawable.st_18,
        R.drawable.st_19, R.drawable.st_20, R.drawable.st_21, R.drawable.st_22, R.drawable.st_23, R.drawable.st_24,
        R.drawable.st_25, R.drawable.st_26, R.drawable.st_27, R.drawable.st_28, R.drawable.st_29, R.drawable.st_30,
        R.drawable.st_31, R.drawable.st_32, R.drawable.st_33, R.drawable.st_34, R.drawable.st_35, R.drawable.st_36
    )

    override fun getItemCount(): Int {
        return stickers.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StickerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.sticker_adapter, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only ever creates StickerViewHolder.
        val itemHolder: StickerViewHolder = holder as StickerViewHolder
        val stickerId = stickers[position]

        try {
            val sticker = itemHolder.itemView.findViewById<View>(R.id.sticker) as ImageView
            val stickerlayout = itemHolder.itemView.findViewById<View>(R.id.stickerlayout) as RelativeLayout

            // each sticker cell is a square a quarter of the screen width
            stickerlayout.layoutParams.width = AppConstant.screenWidth/4
            // With screenWidth 1080 each cell is 270 by 270 px; integer division drops the
            // remainder, so 1082 also gives 270.
            stickerlayout.layoutParams.height = AppConstant.screenWidth/4

            sticker.setBackgroundResource(stickerId)

            // A new listener is set on every bind, so a recycled view carries the id of the
            // sticker it now shows.
            itemHolder.itemView.setOnClickListener(StickerClickListener(this@StickerAdapter, stickerId))

        } catch (e: Exception) {
            ErrorReportTask().execute("OverlayAdapter - MyViewHolder", e.localizedMessage)
        }
    }

    inner class StickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
