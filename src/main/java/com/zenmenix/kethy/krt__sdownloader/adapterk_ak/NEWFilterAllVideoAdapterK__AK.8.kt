/*
 * Defines a RecyclerView adapter whose inner view holder finds every child view of one feed item
 * once, when the holder is built, so later binding can set them without looking them up again.
 * Each lookup casts the found view to a concrete widget type. The item layout must therefore
 * contain every listed id with a matching view type, or building the holder throws. The adapter
 * and its holder each declare a property named likeanime; inside the holder that name refers to
 * the holder's own property.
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

// ImageTypeViewHolder looks up and keeps the views of a single image-type item
// and exposes them through properties.
class NEWFilterAllVideoAdapterK__AK : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Lateinit, so reading it before something assigns it throws
     * UninitializedPropertyAccessException. The holder's init block does not set this one, because
     * there likeanime resolves to the holder's property.
     */
    lateinit var likeanime: LottieAnimationView


    /**
     * As an inner class, each holder keeps a reference to the adapter instance that created it.
     * The itemview passed in must already be inflated from the layout holding all the ids looked
     * up below.
     */
    inner class ImageTypeViewHolder(itemview: View) :
        RecyclerView.ViewHolder(itemview) {
        var recycleviewTags: RecyclerView
        /**
         * Starts null and is not set during construction, so binding code must create and attach
         * it before using it.
         */
        var tagListAdapter: AK__TagListAdapterK? = null
        /**
         * Not assigned here; reading it before binding code sets it throws.
         */
        lateinit var layoutManagerlang: LinearLayoutManager
        internal var user_layout: LinearLayout
        internal var imgUser: CircleImageView
        internal var txtUserFullName: TextView
        internal var textUserStatus: TextView
        internal var txtUserName: TextView
        internal var imgMore: ImageView
        internal var follow: TextView
        /**
         * Shadows the adapter-level likeanime of the same name, so the two can hold different
         * views.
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
        internal var video_prog: CircleProgressBar_KRT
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
        internal var captionlayout: LinearLayout
        internal var txtCaption: TextView
        var mainBottomRelative: RelativeLayout
        var relativeImage: RelativeLayout
        var rtl_play: RelativeLayout
        var ll_detail: RelativeLayout
        /**
         * Starts false for each new holder. Holders are reused for other positions, so a value set
         * while binding one item stays until binding code resets it.
         */
        var decide: Boolean = false
        /**
         * Runs once per holder, not once per bind. The cost of the lookups is paid only when
         * RecyclerView creates a holder.
         */
        init {

            // The layout id recycleviewTagss is spelled differently from the property name. If the
            // id is absent, the lookup yields null and the cast to a non-null type throws.
            recycleviewTags = itemview.findViewById<View>(R.id.recycleviewTagss) as RecyclerView
            user_layout = itemview.findViewById<View>(R.id.user_layout) as LinearLayout
            imgUser = itemview.findViewById<View>(R.id.imgUser) as CircleImageView
            txtUserFullName = itemview.findViewById<View>(R.id.txtUserFullName) as TextView


            textUserStatus = itemview.findViewById<View>(R.id.textUserStatus) as TextView
            txtUserName = itemview.findViewById<View>(R.id.txtUserName) as TextView
            imgMore = itemview.findViewById<View>(R.id.imgMore) as ImageView
            follow = itemview.findViewById<View>(R.id.follow) as TextView
            // Assigns the holder's likeanime, leaving the adapter's field untouched.
            likeanime = itemview.findViewById<View>(R.id.likeanime) as LottieAnimationView

            relativeCatName = itemview.findViewById<View>(R.id.relativeCatName) as RelativeLayout
            imgCatIcon = itemview.findViewById<View>(R.id.imgCatIcon) as CircleImageView
            txtCatName = itemview.findViewById<View>(R.id.txtCatName) as TextView
            relativeContent = itemview.findViewById<View>(R.id.relativeContent) as RelativeLayout
            txtText = itemview.findViewById<View>(R.id.txtText) as HtmlTextView


            imgMainImage = itemview.findViewById<View>(R.id.imgMainImage) as ImageView
            linearDownload = itemview.findViewById<View>(R.id.linearDownload) as LinearLayout
            imgViewDownload = itemview.findViewById<View>(R.id.imgViewDownload) as ImageView
            txtViewd = itemview.findViewById<View>(R.id.txtViewd) as TextView
            video_prog = itemview.findViewById<View>(R.id.video_prog) as CircleProgressBar_KRT
            img_done = itemview.findViewById<View>(R.id.img_done) as ImageView
            linearWhatsApp = itemview.findViewById<View>(R.id.linearWhatsApp) as LinearLayout
            linearAllShare = itemview.findViewById<View>(R.id.linearAllShare) as LinearLayout
            imgWhatsApp = itemview.findViewById<View>(R.id.imgWhatsApp) as ImageView
            txtWhatsApp = itemview.findViewById<View>(R.id.txtWhatsApp) as TextView
            linearLike = itemview.findViewById<View>(R.id.linearLike) as LinearLayout
            imgLike = itemview.findViewById<View>(R.id.imgLike) as ImageView
            txtLike = itemview.findViewById<View>(R.id.txtLike) as TextView
            linearComment = itemview.findViewById<View>(R.id.linearComment) as LinearLayout


            imgComment = itemview.findViewById<View>(R.id.imgComment) as ImageView

            txtComment = itemview.findViewById<View>(R.id.txtComment) as TextView

            captionlayout = itemview.findViewById<View>(R.id.captionlayout) as LinearLayout
            txtCaption = itemview.findViewById<View>(R.id.txtCaption) as TextView
            // The root bottom section, the image area, the play overlay and the detail block are
            // all RelativeLayouts. Changing their type in XML breaks these casts.
            mainBottomRelative =
                itemview.findViewById<View>(R.id.mainBottomRelative) as RelativeLayout
            relativeImage = itemview.findViewById<View>(R.id.relativeImage) as RelativeLayout
            rtl_play = itemview.findViewById<View>(R.id.rtl_play) as RelativeLayout
            ll_detail = itemview.findViewById<View>(R.id.ll_detail) as RelativeLayout
        }
    }

}
