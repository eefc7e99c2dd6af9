/*
 * Binds rows of a post feed in a RecyclerView. Each view holder looks up its child views once, in
 * its property initializers. The text-type holder's bindData then fills those views from a
 * KRT_ActionHelpK item and attaches click listeners. The listeners pass the item and its bind-time
 * position to adapter methods for liking, commenting, previewing, sharing, redirecting and
 * reporting. mContext must be set before bindData runs, because binding uses it with !! for
 * drawables, the clipboard, Glide and the tag adapter. setType and setTypeName change adapter-wide
 * state during binding and again on share clicks, so the most recent call wins across rows.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.simplemobiletools.commons.extensions.beGone
import com.zenmenix.kethy.glideRulesk_ak.KRT_MyImageModelK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import com.zenmenix.kethy.krt__sdownloader.utils_krt.KTUtilsK_VGSD
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.GlideApp
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Random
import org.sufficientlysecure.htmltextview.HtmlTextView

// This file shows part of the UserPostRedirectAdapterK_PVCKN class: its two inner view-holder
// classes and the adapter fields they use. The other members of the class are declared in other
// parts. Members used here that are declared elsewhere:
// companion object
// fun setType(type: String)
// fun setTypeName(typeName: String)
// fun tagData(layoutManagerlang: LinearLayoutManager, tagListAdapter: AK__TagListAdapterK?, actionHelp: KRT_ActionHelpK, recycleviewTags: RecyclerView)
// fun appInstalledOrNot(uri: String): Boolean
// fun doComment(actionHelp: KRT_ActionHelpK, position: Int)
// fun doLike(actionHelp: KRT_ActionHelpK, position: Int, imgLike: ImageView, txtLike: TextView, loti: LottieAnimationView)
// fun categoryRedirect(actionHelp: KRT_ActionHelpK)
// fun userRedirectUser(actionHelp: KRT_ActionHelpK)
// fun sharemsgT(data: String, caption: String)
// fun sharemsgTALL(data: String, caption: String)
// fun privew(actionHelp: KRT_ActionHelpK, position: Int)
// fun showAlert_DialogReport(context: Context, position: Int, message: String, actionHelp: KRT_ActionHelpK, view: View)
class UserPostRedirectAdapterK_PVCKN : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter-level Lottie view. Both holders declare a private likeanime of the same name that
     * shadows it, so holder code, including the doLike call, uses the row's own overlay_like view
     * and not this field.
     */
    lateinit var likeanime: LottieAnimationView

    /**
     * Nullable, but bindData dereferences it with !! in several places, so binding or tapping
     * copy, report or avatar loading while it is null throws NullPointerException.
     */
    var mContext: Activity? = null

    /**
     * Resolves the image-post row's views at construction. A non-null property whose id is missing
     * from the inflated layout fails with NullPointerException when the holder is created.
     */
    inner class ImageTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        //TEXT
        private var txtText: HtmlTextView = itemView.findViewById(R.id.txt_text)

        //IMAGE
        private var imgMainImage: ImageView = itemView.findViewById(R.id.img_image)
        /**
         * Not set by any initializer, so reading this or the other lateinit holder fields before
         * assignment throws UninitializedPropertyAccessException.
         */
        private lateinit var linearDownload: LinearLayout
        lateinit var layoutManagerlang: LinearLayoutManager
        private lateinit var recycleviewTags: RecyclerView
        private var tagListAdapter: AK__TagListAdapterK? = null
        private lateinit var imgViewd: ImageView

        private var linearViewd: LinearLayout = itemView.findViewById(R.id.linear_viewd)
        private lateinit var imgCatIcon: CircleImageView

        private var txtCatName: TextView = itemView.findViewById(R.id.txt_cat_name)

        private var relativeCatName: RelativeLayout = itemView.findViewById(R.id.relative_cat_name)

        private var likeanime: LottieAnimationView = itemView.findViewById(R.id.overlay_like)
        private var decide :Boolean=false
        //USER
        private var imgUser: CircleImageView = itemView.findViewById(R.id.imgUser)

        private var txtUserFullName: TextView = itemView.findViewById(R.id.txt_user_fll_name)

        private var txtUserName: TextView = itemView.findViewById(R.id.txt_user_name)

        private var textUserStatus: TextView = itemView.findViewById(R.id.text_user_status)

        private var imgMore: ImageView = itemView.findViewById(R.id.img_more)

        private var user_layout: LinearLayout = itemView.findViewById(R.id.user_layout)

        private var follow: TextView = itemView.findViewById(R.id.follow)


        //CONTENT
        private var relativeContent: RelativeLayout = itemView.findViewById(R.id.relative_content)

        //Image Caption Section
        private var captionlayout: LinearLayout = itemView.findViewById(R.id.caption_layout)

        private var txtCaption: TextView = itemView.findViewById(R.id.txt_caption)
    }


        /**
         * Holds the views of a text-only post row; most fields are internal or public, so code
         * outside the holder can reach them.
         */
        inner class TextTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            //USER
            private var imgUser: CircleImageView = itemView.findViewById(R.id.imgUser)

            private var txtUserFullName: TextView = itemView.findViewById(R.id.txt_user_fll_name)

            private var textUserStatus: TextView = itemView.findViewById(R.id.text_user_status)

            private var imgMore: ImageView = itemView.findViewById(R.id.img_more)

            private var user_layout: LinearLayout = itemView.findViewById(R.id.user_layout)

            private var follow: TextView = itemView.findViewById(R.id.follow)

            private var likeanime: LottieAnimationView = itemView.findViewById(R.id.overlay_like)

            private var relativeCatName: RelativeLayout = itemView.findViewById(R.id.relative_cat_name)

            private var txtCatName: TextView = itemView.findViewById(R.id.txt_cat_name)


            private var relativeContent: RelativeLayout = itemView.findViewById(R.id.relative_content)

            //TEXT
            internal var txtText: HtmlTextView = itemView.findViewById(R.id.txt_text)

            //Download button
            internal var linearDownload: LinearLayout = itemView.findViewById(R.id.linear_download)
            internal var imgViewDownload: ImageView = itemView.findViewById(R.id.img_view_down)

            //PROGRESSBAR
            internal var video_prog: CircleProgressBar_KRT = itemView.findViewById(R.id.video_prog)

            internal var img_done: ImageView = itemView.findViewById(R.id.img_done)

            //Share button
            internal var linearWhatsApp: LinearLayout = itemView.findViewById(R.id.linear_whatsApp)

            internal var linearAllShare: LinearLayout = itemView.findViewById(R.id.linear_allShare)


            internal var imgWhatsApp: ImageView = itemView.findViewById(R.id.img_whatsApp)

            internal var txtWhatsApp: TextView = itemView.findViewById(R.id.txt_whatsApp)

            internal var linearLike: LinearLayout = itemView.findViewById(R.id.linear_like)

            internal var imgLike: ImageView = itemView.findViewById(R.id.img_like)

            internal var txtLike: TextView = itemView.findViewById(R.id.txt_like)

            internal var linearComment: LinearLayout = itemView.findViewById(R.id.linear_comment)

            internal var imgComment: ImageView = itemView.findViewById(R.id.img_comment)

            internal var txtComment: TextView = itemView.findViewById(R.id.txt_comment)

            internal var txtViewd: TextView = itemView.findViewById(R.id.txt_viewd)

            /**
             * Declared nullable, unlike the other fields, so a layout without linear_viewd or
             * img_viewd still constructs the holder.
             */
            internal var linearViewd: LinearLayout? = itemView.findViewById(R.id.linear_viewd)

            internal var imgViewd: ImageView? = itemView.findViewById(R.id.img_viewd)

            /**
             * Reassigned on every bindData, so a recycled holder never keeps the previous row's
             * tag layout manager.
             */
            lateinit var layoutManagerlang: LinearLayoutManager
            var recycleviewTags: RecyclerView = itemView.findViewById(R.id.recycleview_tags)
            var tagListAdapter: AK__TagListAdapterK? = null

            /**
             * staticImage is a drawable resource used as the default avatar and as the Glide
             * placeholder and error image. position is captured by the click lambdas, so they
             * report the position from the last bind.
             */
            internal fun bindData(
                actionHelp: KRT_ActionHelpK,
                staticImage: Int,
                position: Int
            ) {
                // A horizontal, non-reversed manager is passed to tagData along with the tag
                // adapter and the tag RecyclerView.
                layoutManagerlang = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                // A null tagList yields a null adapter, and tagData receives that null; the third
                // constructor argument is fixed at 0.
                tagListAdapter =
                    actionHelp.tagList?.let { AK__TagListAdapterK(mContext!!, it, 0) }

                tagData(layoutManagerlang, tagListAdapter, actionHelp, recycleviewTags)


                //Share intent  icon setup

                if(appInstalledOrNot("com.whatsapp")){
                    // The icon depends on whether appInstalledOrNot reports the package
                    // com.whatsapp: installed shows the WhatsApp icon, otherwise a generic share
                    // icon; the click listener below is attached either way.
                    imgWhatsApp.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.vc_whatsapp_krt))
                }else{
                    imgWhatsApp.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.video_share_pvckn))

                }
                val rnd = Random()
                val color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256))
                imgUser.setImageResource(staticImage)
                // In text rows the download button shows a copy icon, because its click copies the
                // post text to the clipboard instead of downloading.
                imgViewDownload.setImageResource(R.drawable.ic_copy_pvckn)

                relativeContent.setBackgroundColor(KTUtilsK_VGSD.color())
                //user details
                txtUserFullName.text = actionHelp.userName
                textUserStatus.text = actionHelp.userStatus
                txtText.text = actionHelp.data
                txtCatName.text = actionHelp.categoryName
                // The viewed count is always "0" for text rows, whatever the item holds.
                txtViewd.text = "0"
                // The share count is shown raw via toString, while like and comment counts go
                // through numberCalculation.
                txtWhatsApp.text = actionHelp.share.toString()


                txtLike.text = CommonK__AK.numberCalculation((actionHelp.like))
                // A stored id other than 0 lets the item's isLike flag choose the icon: id 12 with
                // isLike true shows vc_like_pvckn, while id 0 shows the unliked icon even when
                // isLike is true.
                val reg_vdo_ak = Utils_KRT(mContext).regIdVdo

                // A stored id of 0 always shows the unliked icon
                if (reg_vdo_ak == 0) {
                    imgLike.setImageResource(R.drawable.vc_unlike_krt)
                } else {
                    if (!actionHelp.isLike) {
                        imgLike.setImageResource(R.drawable.vc_unlike_krt)
                    } else {
                        imgLike.setImageResource(R.drawable.vc_like_pvckn)
                    }
                }
                //Like Button click
                linearLike.setOnClickListener { view ->

                    doLike(actionHelp,position,imgLike,txtLike,likeanime)



                }

                txtComment.text = CommonK__AK.numberCalculation(actionHelp.comment)
                //Comment Button click
                linearComment.setOnClickListener { view ->
                    doComment(actionHelp,position)

                }

                //relative content click
                relativeContent.setOnClickListener { view ->
                    privew(actionHelp,position)

                }

                linearDownload.setOnClickListener { view ->

                    val clipboard = mContext!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // Copies the raw post text as plain text with the label "Source Text", then
                    // shows a short confirmation toast.
                    val clip = ClipData.newPlainText("Source Text", actionHelp.data)
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(mContext, mContext!!.getString(R.string.copy_successful), Toast.LENGTH_SHORT).show()
                }
                setType("*/*")
                setTypeName("text")

                // Both share buttons pass the post text and caption; this one goes through
                // sharemsgT and the next through sharemsgTALL.
                linearWhatsApp.setOnClickListener { view ->
                    setType("text/plain")
                    sharemsgT(actionHelp.data,actionHelp.caption)
                }
                linearAllShare.setOnClickListener { view ->
                    setType("text/plain")
                    sharemsgTALL(actionHelp.data,actionHelp.caption)

                }

                relativeCatName.setOnClickListener { view -> categoryRedirect(actionHelp) }

                // A null or empty image URL keeps the default avatar. Otherwise Glide loads it
                // through KRT_MyImageModelK at normal priority, caching on disk under
                // DiskCacheStrategy.ALL and falling back to staticImage while loading or on error.
                if (actionHelp.userImage.isNullOrEmpty()){
                    imgUser.setImageResource(staticImage)
                }else{
                    GlideApp.with(mContext!!)
                        .load(KRT_MyImageModelK(actionHelp.userImage))
                        .placeholder(staticImage)
                        .error(staticImage)
                        .priority(Priority.NORMAL)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imgUser)
                }
                // Tapping the user header and tapping the follow label both call userRedirectUser
                // with the same item.
                user_layout.setOnClickListener { view -> userRedirectUser(actionHelp) }

                // Opens the report dialog for this position with the givefeedbk string as its
                // message, passing imgMore as the view argument.
                imgMore.setOnClickListener { view ->
                    showAlert_DialogReport(mContext!!,position,mContext!!.getString(R.string.givefeedbk),actionHelp,imgMore)
                }

                // beGone sets the follow label to GONE, so it takes no taps while hidden, even
                // with the listener attached below.
                follow.beGone()


                follow.setOnClickListener { view -> userRedirectUser(actionHelp) }
            }

        }
    }
