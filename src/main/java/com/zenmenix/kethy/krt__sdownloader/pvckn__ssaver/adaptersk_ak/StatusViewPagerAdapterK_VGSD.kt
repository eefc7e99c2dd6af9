/*
 * Pager adapter over statusList with two view types: 1 for "nativeAd" items and 0 for status
 * pages. An ad holder is turned into an ad container once, at creation. Every other page, image or
 * video, is shown as a still loaded by Glide. Video pages differ only by the play badge and the
 * false passed to toggle. Playback is not handled here; a tap only reports to toggleInterface.
 */
package com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.adaptersk_ak

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zenmenix.NativeAdManager
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.StatusViewPagerActivityK__KRT
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.interfacesk_vgsd.KRT__ToggleOptionsInterfaceK
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.krt_constantsk.StatusModelK_VGSD
import com.zenmenix.staatus.R

/**
 * Pages of the status viewer: an image, a video (its first frame with a play badge) or, for an item
 * of type "nativeAd", a native ad. Tapping a page calls toggle(isImage).
 */
class StatusViewPagerAdapterK_VGSD(
    val activity: StatusViewPagerActivityK__KRT,
    val statusList: ArrayList<StatusModelK_VGSD>,
    val toggleInterface: KRT__ToggleOptionsInterfaceK
) : RecyclerView.Adapter<StatusViewPagerAdapterK_VGSD.PageHolder>() {

    class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.statusImage)
        val play: ImageView = view.findViewById(R.id.statusPlay)
        val adContainer: FrameLayout = view.findViewById(R.id.nativeAdContainer)
    }

    /**
     * Holders are reused only within a view type, so an ad holder never serves a status page.
     */
    override fun getItemViewType(position: Int): Int =
        if (statusList[position].type == "nativeAd") 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val holder = PageHolder(
            LayoutInflater.from(activity).inflate(R.layout.item_status_page_vgsd, parent, false)
        )
        // The ad is loaded once per holder, not on every bind.
        if (viewType == 1) {
            holder.image.visibility = View.GONE
            holder.adContainer.visibility = View.VISIBLE
            NativeAdManager.showAds(activity, holder.adContainer)
        }
        return holder
    }

    override fun getItemCount(): Int = statusList.size

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        // Ad pages need nothing per bind.
        if (getItemViewType(position) == 1) return
        val status = statusList[position]
        // Example: "image/png" gives true. "video/mp4" or a null MIME type gives false, so the
        // page counts as a video.
        val isImage = status.statusMimeType?.contains("image") == true
        // fitCenter shows the whole frame, unlike the grid's centerCrop.
        Glide.with(activity).load(status.statusPath).fitCenter().into(holder.image)
        holder.play.visibility = if (isImage) View.GONE else View.VISIBLE
        // The isImage value from this bind is captured for the tap.
        holder.itemView.setOnClickListener { toggleInterface.toggle(isImage) }
    }
}
