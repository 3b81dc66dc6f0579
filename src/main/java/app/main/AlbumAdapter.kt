/*
 * Shows a list of photo paths as album tiles, each with the photo loaded by Glide and three small
 * action icons. onCreateViewHolder inflates album_item. onBindViewHolder sizes every view from
 * AppConstant.screenWidth, then wires the tile and the icons to listeners that each receive the
 * row's path and this adapter. Both photos and context must be non-null: photos is dereferenced
 * with !! outside the try, so a null list throws, while a null context throws inside the try and
 * is only reported.
 */
package app.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixritro.naturedualphotoframes.AlbumActivity
import com.ixritro.naturedualphotoframes.R

class AlbumAdapter(private val context: Context?, @JvmField val navigator: AlbumActivity.AlbumActionListener, @JvmField val photos: ArrayList<String>?) : RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder>() {

    inner class AlbumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumAdapter.AlbumViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return AlbumViewHolder(inflater.inflate(R.layout.album_item, parent, false))
    }

    override fun onBindViewHolder(holder: AlbumAdapter.AlbumViewHolder, position: Int) {
        val photoPath = photos!![position]
        try {
            val delete = holder.itemView.findViewById<View>(R.id.delete_img) as ImageView
            val share = holder.itemView.findViewById<View>(R.id.share_img) as ImageView
            val setwall = holder.itemView.findViewById<View>(R.id.setwall_img) as ImageView
            val photo = holder.itemView.findViewById<View>(R.id.photo_img) as ImageView
            val mainlayout = holder.itemView.findViewById<View>(R.id.mainlayout) as RelativeLayout

            // With the default width of 480, the icons are 60 px square and the photo is 218 px
            // wide and (218*5)/3.0 = 363 px tall. The tile is then 60 + 363.33 + 10 = 433 px tall.
            // The Int product imgWidth * 5 is formed before dividing by 3.0.
            val maxwidth = AppConstant.screenWidth / 8
            var gridlp = delete.layoutParams
            gridlp.width = maxwidth
            gridlp.height = maxwidth

            gridlp = share.layoutParams
            gridlp.width = maxwidth
            gridlp.height = maxwidth

            gridlp = setwall.layoutParams
            gridlp.width = maxwidth
            gridlp.height = maxwidth

            val imgWidth = (AppConstant.screenWidth / 2.2).toInt()
            gridlp = photo.layoutParams
            gridlp.width = imgWidth
            gridlp.height = (imgWidth * 5 / 3.0).toInt()

            gridlp = mainlayout.layoutParams
            gridlp.width = imgWidth
            gridlp.height = (maxwidth + imgWidth * 5 / 3.0 + 10).toInt()

            // If this call or any sizing step above throws, the catch skips the listener setup
            // below, and the row is left without click handlers.
            Glide.with(context!!.applicationContext)
                    .load(photoPath)
                    .into(photo)

            holder.itemView.setOnClickListener(OpenPathListener(photoPath, this))
            delete.setOnClickListener(DeletePathListener(photoPath, this))
            share.setOnClickListener(SharePathListener(photoPath, this))
            setwall.setOnClickListener(ApplyPathListener(photoPath, this))
        } catch (e: Exception) {
            val errorTask = ErrorReportTask()
            errorTask.execute("AlbumAdapter - MyViewHolder", e.localizedMessage)
        }

    }

    override fun getItemCount(): Int {
        return photos!!.size
    }
}
