/*
 * Grid adapter over a list of StatusModelK_VGSD owned by the caller. Each cell loads statusPath
 * with Glide, centre-cropped, and shows the play badge only for video MIME types. The class is
 * open, and KRT_SavedAdapterK extends its bind by calling super first.
 */
package com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.adaptersk_ak

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.interfacesk_vgsd.StatusClickInterfaceK_AK
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.krt_constantsk.StatusModelK_VGSD
import com.zenmenix.staatus.R

/**
 * Grid of status thumbnails (a video shows its first frame and a play badge). The list is the
 * caller's own instance, so its changes show after notifyDataSetChanged. A tap reports the position.
 */
open class RecentAdapterK_AK(
    val context: Context,
    val statusList: ArrayList<StatusModelK_VGSD>,
    val clickInterface: StatusClickInterfaceK_AK
) : RecyclerView.Adapter<RecentAdapterK_AK.StatusHolder>() {

    /**
     * Holds the three views of item_status_grid_ak. delete is looked up here, but only subclasses
     * show it.
     */
    class StatusHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumb: ImageView = view.findViewById(R.id.statusThumb)
        val play: ImageView = view.findViewById(R.id.statusPlay)
        val delete: ImageView = view.findViewById(R.id.statusDelete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusHolder =
        StatusHolder(LayoutInflater.from(context).inflate(R.layout.item_status_grid_ak, parent, false))

    override fun getItemCount(): Int = statusList.size

    override fun onBindViewHolder(holder: StatusHolder, position: Int) {
        val status = statusList[position]
        Glide.with(context).load(status.statusPath).centerCrop().into(holder.thumb)
        // Example: "video/mp4" shows the badge. "image/jpeg" or a null MIME type hides it, because
        // == true turns null into false.
        holder.play.visibility =
            if (status.statusMimeType?.contains("video") == true) View.VISIBLE else View.GONE
        // The position from this bind is passed to statusSelected as the index in statusList.
        holder.itemView.setOnClickListener { clickInterface.statusSelected(position) }
    }
}
