/*
 * Adapter for a pager of full-screen video pages over videoList. View type 1 is for "nativeAd"
 * items and 0 is for videos. Ad holders are set up once in onCreateViewHolder, while video holders
 * get their URI and listeners on every bind. It calls back into StatusFullVideoActivityK through
 * videoEnded, goToNextItem and fragmentClicked, and it stops playback when a holder is recycled.
 */
package com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.adaptersk_ak

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView

import androidx.recyclerview.widget.RecyclerView

import com.zenmenix.NativeAdManager
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.StatusFullVideoActivityK
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.krt_constantsk.StatusModelK_VGSD
import com.zenmenix.staatus.R

import java.io.File

/**
 * Full-screen pages of the video statuses: a tap plays or pauses the page's video; when it ends the
 * pager moves on if the activity says so (videoEnded). An item of type "nativeAd" shows a native ad.
 * The source flags only matter for saver folders other than WhatsApp's.
 */
class StatusMyPagerAdapterK_PVCKN(
    val activity: StatusFullVideoActivityK,
    val videoList: ArrayList<StatusModelK_VGSD>,
    isFacebook: Boolean,
    isVideoFragment: Boolean,
    isInstagram: Boolean
) : RecyclerView.Adapter<StatusMyPagerAdapterK_PVCKN.VideoHolder>() {

    class VideoHolder(view: View) : RecyclerView.ViewHolder(view) {
        val video: VideoView = view.findViewById(R.id.statusVideo)
        val play: ImageView = view.findViewById(R.id.statusPlay)
        val adContainer: FrameLayout = view.findViewById(R.id.nativeAdContainer)
    }

    /**
     * Checked again at bind time, so an ad item and a video item never share a holder.
     */
    override fun getItemViewType(position: Int): Int =
        if (videoList[position].type == "nativeAd") 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoHolder {
        val holder = VideoHolder(
            LayoutInflater.from(activity).inflate(R.layout.item_status_video_page_pvckn, parent, false)
        )
        // Ad setup happens at creation because RecyclerView reuses holders only within a view
        // type, so an ad holder only ever serves ad positions.
        if (viewType == 1) {
            holder.video.visibility = View.GONE
            holder.play.visibility = View.GONE
            holder.adContainer.visibility = View.VISIBLE
            NativeAdManager.showAds(activity, holder.adContainer)
        }
        return holder
    }

    override fun getItemCount(): Int = videoList.size

    override fun onBindViewHolder(holder: VideoHolder, position: Int) {
        // Ad pages need nothing per bind.
        if (getItemViewType(position) == 1) return
        // A video item without a path is left unbound.
        val path = videoList[position].statusPath ?: return
        holder.video.setVideoURI(if (path.startsWith("content:")) Uri.parse(path) else Uri.fromFile(File(path)))
        holder.play.visibility = View.VISIBLE
        // When playback ends, the badge comes back and the activity decides whether the pager
        // advances.
        holder.video.setOnCompletionListener {
            holder.play.visibility = View.VISIBLE
            if (activity.videoEnded()) activity.goToNextItem()
        }
        holder.itemView.setOnClickListener {
            // A tap toggles between pause and start, and fragmentClicked is called either way.
            if (holder.video.isPlaying) {
                holder.video.pause()
                holder.play.visibility = View.VISIBLE
            } else {
                holder.video.start()
                holder.play.visibility = View.GONE
            }
            activity.fragmentClicked()
        }
    }

    override fun onViewRecycled(holder: VideoHolder) {
        // Stops the video of a page leaving the screen, so a reused holder does not keep playing
        // it.
        holder.video.stopPlayback()
    }
}
