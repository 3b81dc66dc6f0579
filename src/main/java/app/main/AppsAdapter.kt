/*
 * Lists the entries of AppConstant.apps as tiles, each with a pulsing icon loaded by Glide from
 * its URL and the entry's name underneath. onCreateViewHolder inflates app_item. onBindViewHolder
 * sizes the tile from AppConstant.screenWidth, then hands taps to an AppLaunchListener built from
 * this adapter and the entry.
 */
package app.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixritro.naturedualphotoframes.MainActivity
import com.ixritro.naturedualphotoframes.R

class AppsAdapter(private val context: Context?, @JvmField val navigator: MainActivity.MainAppClickListener) : RecyclerView.Adapter<AppsAdapter.AppsViewHolder>() {

    inner class AppsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        /**
         * The count comes straight from the shared list rather than a copy, so it changes whenever
         * that list does.
         */
        return AppConstant.apps.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppsAdapter.AppsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return AppsViewHolder(inflater.inflate(R.layout.app_item, parent, false))
    }

    override fun onBindViewHolder(holder: AppsAdapter.AppsViewHolder, position: Int) {
        val app = AppConstant.apps[position]
        try {
            // At width 480 the icon is 133 px square (480 / 3.6 = 133.3, truncated), and the tile
            // is 199 px tall (133 * 1.5 = 199.5, truncated).
            val imgsize = (AppConstant.screenWidth / 3.6).toInt()

            val appitem = holder.itemView.findViewById<View>(R.id.appitem) as RelativeLayout
            val appicon = holder.itemView.findViewById<View>(R.id.appicon) as ImageView
            val appname = holder.itemView.findViewById<View>(R.id.appname) as TextView

            //Set Sizes
            var gridlp = appitem.layoutParams
            gridlp.width = imgsize
            gridlp.height = (imgsize * 1.5).toInt()

            gridlp = appicon.layoutParams
            gridlp.width = imgsize
            gridlp.height = imgsize
            // createPulseAnimation is an instance method, hence the throwaway AppConstant. Each
            // bound icon gets a fresh animation.
            appicon.animation = AppConstant().createPulseAnimation()

            //Load Icon
            Glide.with(context!!.applicationContext)
                    .load(app.iconUrl)
                    .into(appicon)

            appname.text = app.name

            //Navigate
            holder.itemView.setOnClickListener(AppLaunchListener(this, app))
        } catch (e: Exception) {
            val errorTask = ErrorReportTask()
            errorTask.execute("AppsAdapter - MyViewHolder", e.localizedMessage)
        }

    }
}
