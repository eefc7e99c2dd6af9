/*
 * Defines a RecyclerView adapter whose inner view holder finds and keeps every view of one post
 * row: author header, follow and like animation, category badge, caption and HTML text, main
 * image, a nested tag list, and the download, share, like and comment controls. All lookups run
 * once in the holder's init block, so binding code can reuse the stored references for each
 * recycled row instead of searching the layout again. The holder is an inner class, so each one
 * also holds a reference to the adapter that created it.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import com.zenmenix.staatus.R
import de.hdodenhof.circleimageview.CircleImageView
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * Uses the generic RecyclerView.ViewHolder type, so any holder subclass, including
 * ImageTypeViewHolder, can be returned for a row.
 */
class UserPostRedirectAdapterK_PVCKN : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Adapter-level animation view, separate from each holder's own likeanime field. Reading it
     * before it has been assigned throws UninitializedPropertyAccessException.
     */
    lateinit var likeanime: LottieAnimationView

    // Holds the views of an image post item
    inner class ImageTypeViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Nested list for a post's tags, found in init; it gets its own adapter and layout manager
         * through the two fields below.
         */
        var recycleviewTags: RecyclerView
        /**
         * Stays null until binding code creates the tag adapter, so callers must handle null.
         */
        var tagListAdapter: AK__TagListAdapterK? = null
        /**
         * Not set in init, so it must be assigned before its first read or it throws.
         */
        lateinit var layoutManagerlang: LinearLayoutManager
        /**
         * Starts false for every new holder.
         */
        var decide = false

        internal var captionlayout: LinearLayout
        internal var txtCaption: TextView

        internal var user_layout: LinearLayout
        internal var imgUser: CircleImageView
        internal var txtUserFullName: TextView
        internal var textUserStatus: TextView

        internal var txtUserName: TextView

        internal var imgMore: ImageView
        internal var follow: TextView
        /**
         * This holder field shadows the adapter's likeanime inside the holder, so plain references
         * here reach this row's view, not the adapter's.
         */
        internal var likeanime: LottieAnimationView

        internal var relativeCatName: RelativeLayout
        internal var imgCatIcon: CircleImageView
        internal var txtCatName: TextView

        internal var relativeContent: RelativeLayout
        internal var txtText: HtmlTextView

        internal var imgMainImage: ImageView

        internal var linearDownload: LinearLayout
        internal var imgViewDownload: ImageView

        internal var txtViewd: TextView
        /**
         * Not looked up in init, so it stays null until assigned elsewhere.
         */
        internal var linearViewd: LinearLayout? = null

        internal var video_prog: CircleProgressBar_KRT
        /**
         * Also skipped by init and nullable, unlike the other download views beside it.
         */
        internal var imgViewd: ImageView? = null
        internal var img_done: ImageView

        internal var linearWhatsApp: LinearLayout
        internal var linearAllShare: LinearLayout
        internal var imgWhatsApp: ImageView

        internal var txtWhatsApp: TextView

        internal var linearLike: LinearLayout
        internal var imgLike: ImageView

        internal var txtLike: TextView

        internal var linearComment: LinearLayout
        internal var imgComment: ImageView

        internal var txtComment: TextView

        var mainBottomRelative: RelativeLayout
        var relativeImage: RelativeLayout
        var rtl_play: RelativeLayout
        var ll_detail: RelativeLayout

        /**
         * Runs once when the holder is built, filling every non-null view field from the inflated
         * row. Each id must exist in the row layout passed to this holder.
         */
        init {
            recycleviewTags = itemView.findViewById(R.id.recyclerViewTags)
            captionlayout = itemView.findViewById(R.id.captionlayout)
            txtCaption = itemView.findViewById(R.id.txtCaption)
            user_layout = itemView.findViewById(R.id.user_layout)

            imgUser = itemView.findViewById(R.id.imgUser)
            txtUserFullName = itemView.findViewById(R.id.txtUserFullName)
            textUserStatus = itemView.findViewById(R.id.textUserStatus)

            txtUserName = itemView.findViewById(R.id.txtUserName)
            imgMore = itemView.findViewById(R.id.imgMore)
            follow = itemView.findViewById(R.id.follow)
            likeanime = itemView.findViewById(R.id.likeanime)

            relativeCatName = itemView.findViewById(R.id.relativeCatName)
            imgCatIcon = itemView.findViewById(R.id.imgCatIcon)
            txtCatName = itemView.findViewById(R.id.txtCatName)

            relativeContent = itemView.findViewById(R.id.relativeContent)
            txtText = itemView.findViewById(R.id.txtText)
            imgMainImage = itemView.findViewById(R.id.imgMainImage)

            linearDownload = itemView.findViewById(R.id.linearDownload)

            imgViewDownload = itemView.findViewById(R.id.imgViewDownload)
            txtViewd = itemView.findViewById(R.id.txtViewd)
            // Download progress indicator; img_done is looked up beside it in the same download
            // area.
            video_prog = itemView.findViewById(R.id.video_prog)
            img_done = itemView.findViewById(R.id.img_done)

            linearWhatsApp = itemView.findViewById(R.id.linearWhatsApp)
            linearAllShare = itemView.findViewById(R.id.linearAllShare)
            imgWhatsApp = itemView.findViewById(R.id.imgWhatsApp)
            txtWhatsApp = itemView.findViewById(R.id.txtWhatsApp)

            linearLike = itemView.findViewById(R.id.linearLike)
            imgLike = itemView.findViewById(R.id.imgLike)
            txtLike = itemView.findViewById(R.id.txtLike)

            linearComment = itemView.findViewById(R.id.linearComment)
            imgComment = itemView.findViewById(R.id.imgComment)
            txtComment = itemView.findViewById(R.id.txtComment)

            // The last four lookups fill the container layouts that group the bottom bar, image
            // area, play overlay and detail section.
            mainBottomRelative = itemView.findViewById(R.id.mainBottomRelative)
            relativeImage = itemView.findViewById(R.id.relativeImage)
            rtl_play = itemView.findViewById(R.id.rtl_play)
            ll_detail = itemView.findViewById(R.id.ll_detail)
        }
    }

}
