/*
 * Shows the mask drawables from the list passed in as square tiles in the mask_adapter layout,
 * each sized from AppConstant.screenWidth. A tap goes to an IndexClickListener built from this
 * adapter and the row position.
 */
package app.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ixritro.naturedualphotoframes.PhotoSelActivity
import com.ixritro.naturedualphotoframes.R

/**
 * One square tile per drawable id in list. A tap passes the row index to onMaskSelected.
 */
class MaskAdapter(
    private val list: Array<Int>,
    @JvmField val changeImage: PhotoSelActivity.MaskSelectListener
) : RecyclerView.Adapter<MaskAdapter.MaskViewHolder>() {
    
    inner class MaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaskAdapter.MaskViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return MaskViewHolder(inflater.inflate(R.layout.mask_adapter, parent, false))
    }

    override fun onBindViewHolder(holder: MaskAdapter.MaskViewHolder, position: Int) {
        // The drawable is read before the try, so an out-of-range position throws instead of being
        // reported.
        val id = list[position]
        try {
            val image = holder.itemView.findViewById<View>(R.id.mask) as ImageView
            //Resize Image
            val imgsize = AppConstant.screenWidth / 4

            val gridlp = image.layoutParams
            gridlp.width = imgsize
            gridlp.height = imgsize
            image.setBackgroundResource(id)

            holder.itemView.setOnClickListener(IndexClickListener(this, position))
        } catch (e: Exception) {
            val errorTask = ErrorReportTask()
            errorTask.execute("OverlayAdapter - MyViewHolder", e.localizedMessage)
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }
}
