/*
 * Adapter for a list of user posts, with three view holders: video thumbnails, images and text
 * posts. The video and image holders round the corners of the main image and show a blurred bitmap
 * decoded from the post first. They then submit a Glide load of the full image, whose outcome goes
 * to a listener that is given the post and the holder. Clicks on either image share one counter:
 * when it reaches the stored limit, an interstitial ad is shown, and otherwise the post opens in a
 * preview. `mContext` must be set before binding, and `admobObj` before the limit is reached,
 * because both are read with `!!`.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.wmain__ak.AK__WAdsGlobalClass
import com.zenmenix.kethy.glideRulesk_ak.KRT_MyImageModelK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.GlideApp
import com.zenmenix.staatus.R
import de.hdodenhof.circleimageview.CircleImageView
import org.sufficientlysecure.htmltextview.HtmlTextView

// Adapter for user posts; holds the view holders for video, image and text posts.
class UserPostRedirectAdapterK_PVCKN : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Adapter-level animation view, separate from the holder field of the same name. It is
     * `lateinit`, so reading it before assignment throws `UninitializedPropertyAccessException`.
     */
    lateinit var likeanime: LottieAnimationView
    /**
     * Activity used for Glide requests, preference access and ads. It is nullable but read with
     * `!!` throughout, so a bind or click while it is null throws.
     */
    var mContext: Activity? = null
    /**
     * Ad helper that is called only when the click counter reaches the stored limit.
     */
    var admobObj: AK__WAdsGlobalClass? = null

    /**
     * Holder for video posts that shows only the thumbnail image.
     */
    inner class VideoTypeOnlyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The `as` cast throws if the inflated layout has no view with this id, or if that view is
         * of another type.
         */
        internal var imgMainImage: ShapeableImageView = itemView.findViewById<View>(R.id.imgMainImage) as ShapeableImageView

        internal fun bindData(actionHelp: KRT_ActionHelpK, id: Int, position: Int) {
            // Rounds all four corners with a 10-pixel radius; each bind copies the current shape
            // model through a builder.
            imgMainImage.shapeAppearanceModel = imgMainImage.shapeAppearanceModel.toBuilder()
                    .setAllCorners(
                        CornerFamily.ROUNDED,
                        10f
                    )

                    .build()
            // When there is no thumbnail URL, a bundled vertical placeholder is shown and no blur
            // or remote load happens.
            if (actionHelp.videoThumb == null || actionHelp.videoThumb.isEmpty()) {
                GlideApp.with(mContext!!).load(R.drawable.placeholder_vertical_krt).into(imgMainImage)
            } else {
                // Shows the decoded blur bitmap until the real thumbnail arrives. `blurImage` must
                // be non-null whenever a thumbnail exists, or `!!` throws.
                imgMainImage.setImageBitmap(CommonK__AK.getBitmap(actionHelp.blurImage!!))
                // Spaces are encoded so the URL loads, e.g. "my clip.jpg" becomes "my%20clip.jpg".
                // The request uses `submit()` instead of `into()`, so the image view is not
                // Glide's target, and the listener is given the holder.
                GlideApp.with(mContext!!)
                        .load(KRT_MyImageModelK(actionHelp.videoThumb.replace(" ","%20")))
                        .error(R.drawable.default_gray_image_behaviour_krt)
                        .priority(Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(VideoTypeOnlyBindDataListener(actionHelp, this))
                        .submit()
            }


            // Each click raises the counter that the image holder also uses, so clicks on both
            // kinds of post count toward the same limit.
            imgMainImage.setOnClickListener { view ->
                clickcount++
                // Show an interstitial ad every time the click count reaches the stored limit
                if (clickcount == sharedPreferenceUtil.getIntPreferences("clickcount")) {
                    // Resets before the ad is shown. For example, with a stored limit of 5, clicks
                    // 1 to 4 open the preview, and click 5 shows the ad and starts counting again
                    // from 0.
                    clickcount = 0
                    // The close event carries the post and position, so the tapped item is still
                    // known after the ad is dismissed.
                    admobObj!!.showIntrestrialAds(
                        mContext!!,
                        VideoTypeOnlyCloseEvent(actionHelp, position),
                        AK__WMyPreferenceManager(this@UserPostRedirectAdapterK_PVCKN.mContext!!).fId()
                    )
                } else {
                    // Below the limit, the video preview opens directly.
                    privewVideo(actionHelp, position)
                }
            }
        }
    }

    /**
     * Holder for image posts; loads the post's `data` URL.
     */
    inner class ImageTypeOnlyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var imgMainImage: ShapeableImageView = itemView.findViewById<View>(R.id.imgMainImage) as ShapeableImageView
        internal fun bindData(actionHelp: KRT_ActionHelpK, id: Int, position: Int) {
            imgMainImage.shapeAppearanceModel = imgMainImage.shapeAppearanceModel.toBuilder()
                    .setAllCorners(
                        CornerFamily.ROUNDED,
                        10f
                    )

                    .build()
            // Skips the loads while the activity is finishing, but the click listener is still
            // attached.
            if (!mContext!!.isFinishing){
                // If decoding the blur image fails, or `blurImage` is null, the catch block loads
                // the same URL straight into the view instead.
                try {
                    imgMainImage.setImageBitmap(CommonK__AK.getBitmap(actionHelp.blurImage!!))
                    GlideApp.with(mContext!!)
                            .load(KRT_MyImageModelK(actionHelp.data.replace(" ","%20")))
                            .error(R.drawable.default_gray_image_behaviour_krt)
                            .priority(Priority.IMMEDIATE)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .listener(ImageTypeOnlyBindDataListener(actionHelp, this))
                            .submit()
                } catch (e: Exception) {
                    // Fallback load: shows a gray placeholder, requests a thumbnail at 75% of full
                    // size, and uses `dontTransform()` so the loaded image is not cropped or
                    // scaled by a transformation.
                    GlideApp.with(mContext!!)
                            .load(KRT_MyImageModelK(actionHelp.data.replace(" ","%20")))
                            .placeholder(R.drawable.default_gray_image_behaviour_krt)
                            .thumbnail(0.75f)
                            .error(R.drawable.default_gray_image_behaviour_krt)
                            .priority(Priority.IMMEDIATE)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontTransform()
                            .into(imgMainImage)
                }
            }
            // Uses the same shared counter and limit as the video holder.
            imgMainImage.setOnClickListener { view ->
                clickcount++
                // Show an interstitial ad every time the click count reaches the stored limit
                if (clickcount == sharedPreferenceUtil.getIntPreferences("clickcount")) {
                    clickcount = 0
                    admobObj!!.showIntrestrialAds(
                        mContext!!,
                        ImageTypeOnlyCloseEvent(actionHelp, position),
                        AK__WMyPreferenceManager(this@UserPostRedirectAdapterK_PVCKN.mContext!!).fId()
                    )
                } else {
                    // Below the limit, the image preview opens.
                    privewOnly(actionHelp, position)
                }
            }
        }
    }


    /**
     * Holder for text posts; it looks up its user, category, HTML text, download, share, like and
     * comment views once, at construction.
     */
    inner class TextTypeViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
        /**
         * These are not assigned at construction, so they must be set before they are read, or
         * `UninitializedPropertyAccessException` is thrown.
         */
        lateinit var layoutManagerlang: LinearLayoutManager
        private lateinit var tagListAdapter: AK__TagListAdapterK
        private var recycleviewTags: RecyclerView = itemView.findViewById<View>(R.id.recycleviewTags) as RecyclerView
        internal var user_layout: LinearLayout = itemView.findViewById<View>(R.id.user_layout) as LinearLayout
        internal var imgUser: CircleImageView = itemView.findViewById<View>(R.id.imgUser) as CircleImageView
        internal var txtUserFullName: TextView = itemView.findViewById<View>(R.id.txtUserFullName) as TextView
        internal var textUserStatus: TextView = itemView.findViewById<View>(R.id.textUserStatus) as TextView
        internal var txtUserName: TextView = itemView.findViewById<View>(R.id.txtUserName) as TextView
        internal var imgMore: ImageView = itemView.findViewById<View>(R.id.imgMore) as ImageView
        internal var follow: TextView = itemView.findViewById<View>(R.id.follow) as TextView
        /**
         * This field hides the adapter's `likeanime` inside this holder and is bound to the view
         * with id `starburst`.
         */
        internal var likeanime: LottieAnimationView = itemView.findViewById<View>(R.id.starburst) as LottieAnimationView
        internal var relativeCatName: RelativeLayout = itemView.findViewById<View>(R.id.relativeCatName) as RelativeLayout
        internal var imgCatIcon: CircleImageView = itemView.findViewById<View>(R.id.imgCatIcon) as CircleImageView
        internal var txtCatName: TextView = itemView.findViewById<View>(R.id.txtCatName) as TextView
        internal var relativeContent: RelativeLayout = itemView.findViewById<View>(R.id.relativeContent) as RelativeLayout
        /**
         * HTML-capable text view that holds the post body.
         */
        private var txtText: HtmlTextView = itemView.findViewById<View>(R.id.txtText) as HtmlTextView
        private var linearDownload: LinearLayout = itemView.findViewById<View>(R.id.linearDownload) as LinearLayout
        private var imgViewDownload: ImageView = itemView.findViewById<View>(R.id.imgViewDownload) as ImageView
        private var txtViewd: TextView = itemView.findViewById<View>(R.id.txtViewd) as TextView
        /**
         * Circular progress view in the download area, shown next to the done icon.
         */
        private var video_prog: CircleProgressBar_KRT = itemView.findViewById<View>(R.id.video_prog) as CircleProgressBar_KRT
        private var img_done: ImageView = itemView.findViewById<View>(R.id.img_done) as ImageView
        private var linearWhatsApp: LinearLayout = itemView.findViewById<View>(R.id.linearWhatsApp) as LinearLayout
        private var linearAllShare: LinearLayout = itemView.findViewById<View>(R.id.linearAllShare) as LinearLayout
        private var imgWhatsApp: ImageView = itemView.findViewById<View>(R.id.imgWhatsApp) as ImageView
        private var txtWhatsApp: TextView = itemView.findViewById<View>(R.id.txtWhatsApp) as TextView
        private var linearLike: LinearLayout = itemView.findViewById<View>(R.id.linearLike) as LinearLayout
        private var imgLike: ImageView = itemView.findViewById<View>(R.id.imgLike) as ImageView
        private var txtLike: TextView = itemView.findViewById<View>(R.id.txtLike) as TextView
        private var linearComment: LinearLayout = itemView.findViewById<View>(R.id.linearComment) as LinearLayout
        private var imgComment: ImageView = itemView.findViewById<View>(R.id.imgComment) as ImageView
        private var txtComment: TextView = itemView.findViewById<View>(R.id.txtComment) as TextView
        /**
         * Like the fields above, these have no lookup here and must be assigned before use.
         */
        private lateinit var linearViewd: LinearLayout
        private lateinit var imgViewd: ImageView

    }

}
