/*
 * Binds text posts from a list of KRT_ActionHelpK items into RecyclerView rows, with each row held
 * by TextTypeViewHolder. The holder looks up its child views once in init. bindData then fills
 * them from one item and sets click listeners that pass that item and its position to
 * adapter-level methods for liking, commenting, previewing, sharing, category and user redirects
 * and the report dialog. Each row also holds a nested horizontal RecyclerView that shows the
 * item's tags through AK__TagListAdapterK, built with the adapter's tagId. The adapter's mContext
 * must be non-null whenever a row binds, because bindData dereferences it with !!.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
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
import com.simplemobiletools.commons.extensions.beVisible
import com.zenmenix.kethy.glideRulesk_ak.KRT_MyImageModelK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import com.zenmenix.kethy.krt__sdownloader.utils_krt.KTUtilsK_VGSD
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.GlideApp
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R
import de.hdodenhof.circleimageview.CircleImageView
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * tagId is handed unchanged to every tag adapter that bindData builds, and items in actionDataList
 * are typed as nullable.
 */
class NEWFilterAllVideoAdapterK__AK(
    private var callBackListener: OnCallBackListener,
    private var actionDataList: List<KRT_ActionHelpK?>,
    private var mContext: Activity?,
    private val tagId: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    lateinit var likeanime: LottieAnimationView





    /**
     * Declared inner so bindData can read mContext and tagId and call the adapter's own methods
     * through this@NEWFilterAllVideoAdapterK__AK.
     */
    inner class TextTypeViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var recycleviewTags: RecyclerView
        lateinit var layoutManagerlang: LinearLayoutManager
        /**
         * Rebuilt on every bind, and stays null when the bound item has no tag list.
         */
        var tagListAdapter: AK__TagListAdapterK? = null

        private var user_layout: LinearLayout
        private var imgUser: CircleImageView
        /**
         * Shadows the adapter's field of the same name, so inside the holder likeanime means this
         * view, found in init and passed to doLike.
         */
        private var likeanime: LottieAnimationView
        private var txtUserFullName: TextView
        private var textUserStatus: TextView
        private var imgMore: ImageView
        private var follow: TextView
        var relativeCatName: RelativeLayout
            private set
        internal var imgCatIcon: CircleImageView
        internal var txtCatName: TextView
        internal var relativeContent: RelativeLayout
        internal var txtText: HtmlTextView

        internal var linearDownload: LinearLayout
        internal var linearViewd: LinearLayout?
        internal var imgViewDownload: ImageView
        internal var txtViewd: TextView
        internal var video_prog: CircleProgressBar_KRT

        internal var imgViewd: ImageView?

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


        /**
         * id is a drawable resource that serves as the user image when there is no URL, and as
         * Glide's placeholder and error image otherwise. position is captured by the click
         * listeners set here.
         */
        internal fun bindData(actionHelp: KRT_ActionHelpK, id: Int, position: Int) {
            // A new horizontal layout manager is made on each bind, so a recycled row never reuses
            // the previous item's scroll state.
            layoutManagerlang = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            // When tagList is null the whole chain yields null, and setAdapter(null) below clears
            // tags left over from the item this recycled row showed before.
            tagListAdapter = actionHelp.tagList?.let {
                mContext!!.let { it1 ->
                    tagId.let { it2 ->
                        AK__TagListAdapterK(
                            it1, it,
                            it2
                        )
                    }
                }
            }
            recycleviewTags.setHasFixedSize(true)
            recycleviewTags.setLayoutManager(layoutManagerlang)
            recycleviewTags.setAdapter(tagListAdapter)

            // The share button icon depends on whether the package check for the WhatsApp package
            // succeeds, and it is checked again on every bind.
            if(appInstalledOrNot("com.whatsapp")) {
                imgWhatsApp.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.vc_whatsapp_krt))
            }else{
                imgWhatsApp.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.video_share_pvckn))
            }

            imgUser.setImageResource(id)

            imgViewDownload.setImageResource(R.drawable.ic_copy_pvckn)

            relativeContent.setBackgroundColor(KTUtilsK_VGSD.color())

            txtUserFullName.text = actionHelp.userName

            textUserStatus.text = actionHelp.userStatus

            txtText.setText(actionHelp.data)

            txtCatName.text = actionHelp.categoryName

            // The views counter is always shown as zero for this row type.
            txtViewd.text = "0"

            // The share count is shown raw, while the like and comment counts go through
            // CommonK__AK.numberCalculation.
            txtWhatsApp.text = actionHelp.share.toString()

            txtLike.text = CommonK__AK.numberCalculation(actionHelp.like)

            // A stored regIdVdo of 0 forces the unliked icon whatever isLike says. For example,
            // regIdVdo 0 with isLike true still shows vc_unlike_krt, and only a non-zero value
            // lets isLike pick vc_like_pvckn.
            var showlike = Utils_KRT(mContext).regIdVdo

            if (showlike == 0) {
                imgLike.setImageResource(R.drawable.vc_unlike_krt)
            } else {
                if (!actionHelp.isLike) {
                    imgLike.setImageResource(R.drawable.vc_unlike_krt)
                } else {
                    imgLike.setImageResource(R.drawable.vc_like_pvckn)
                }
            }

            // Each listener captures this bind's actionHelp and position. Rebinding a recycled
            // holder replaces the listeners, so clicks act on the item currently shown.
            linearLike.setOnClickListener {
                doLike(actionHelp, position,imgLike,txtLike,likeanime)
            }


            txtComment.text = CommonK__AK.numberCalculation(actionHelp.comment)

            linearComment.setOnClickListener {
                doComment(actionHelp, position)
            }

            relativeContent.setOnClickListener {
                privew(actionHelp, position)
            }

            // Sets the adapter-wide share type and type name. The adapter holds them, so every
            // holder writes to the same values.
            this@NEWFilterAllVideoAdapterK__AK.setType("text/plain")

            this@NEWFilterAllVideoAdapterK__AK.setTypeName("text")

            linearWhatsApp.setOnClickListener {
                // The type is set again at click time, so the share call sees text/plain even if
                // another row's bind changed the shared value after this one.
                this@NEWFilterAllVideoAdapterK__AK.setType("text/plain")

                this@NEWFilterAllVideoAdapterK__AK.sharemsgT(actionHelp.data, actionHelp.caption)

            }

            linearAllShare.setOnClickListener {

                this@NEWFilterAllVideoAdapterK__AK.setType("text/plain")

                this@NEWFilterAllVideoAdapterK__AK.sharemsgTALL(actionHelp.data, actionHelp.caption)

            }

            relativeCatName.setOnClickListener {
                categoryRedirect(actionHelp)
            }

            // Although named for download, this row copies the item's data to the clipboard as
            // plain text labelled "Source Text". That matches the copy icon set on imgViewDownload
            // above.
            linearDownload.setOnClickListener {
                val clipboard = mContext!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("Source Text", actionHelp.data)
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(mContext, mContext!!.getString(R.string.copy_successful), Toast.LENGTH_SHORT).show()
            }

            //  Load the user image
            val image = actionHelp.userImage
            // With no URL the fallback drawable is shown directly. Otherwise Glide shows it while
            // loading and on failure, and caches both the source and the transformed image on
            // disk.
            if (image.isNullOrEmpty()) {
                imgUser.setImageResource(id)
            }
            else {
                GlideApp.with(mContext!!)
                    .load(KRT_MyImageModelK(actionHelp.userImage))
                    .placeholder(id)
                    .error(id)
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imgUser)
            }

            user_layout.setOnClickListener {
                userRedirectUser(actionHelp)
            }

            imgMore.setOnClickListener {
                var text = mContext!!.getString(R.string.givefeedbk)
                showAlert_DialogReport(mContext, position,text , actionHelp, imgMore)
            }

            // The follow button is hidden for users the viewer already follows. Both it and the
            // user header lead to userRedirectUser.
            if (actionHelp.isFollow) {
                follow.beGone()
            } else {
                follow.beVisible()
            }

            follow.setOnClickListener {
                userRedirectUser(actionHelp)
            }
        }

        init {

            // The !! here throws if the holder was built with a null view. After this line Kotlin
            // smart-casts itemView to non-null, so the lookups below need no further checks.
            imgUser = itemView?.findViewById(R.id.imgUser)!!
            user_layout = itemView.findViewById(R.id.user_layout)
            txtUserFullName = itemView.findViewById(R.id.txtUserFullName)
            txtCatName = itemView.findViewById(R.id.txtCatName)

            likeanime = itemView.findViewById(R.id.likeanime)

            imgCatIcon = itemView.findViewById(R.id.imgCatIcon)
            relativeContent = itemView.findViewById(R.id.relative_content)
            relativeCatName = itemView.findViewById(R.id.relative_cat_name)
            // The explicit casts throw ClassCastException if the layout's view under that id is
            // not of the expected type.
            txtText = itemView.findViewById<View>(R.id.txtText) as HtmlTextView
            linearDownload = itemView.findViewById(R.id.linear_download)
            linearViewd = itemView.findViewById(R.id.linear_viewd)
            imgViewd = itemView.findViewById(R.id.img_viewd)
            txtViewd = itemView.findViewById(R.id.txtViewd)
            imgViewDownload = itemView.findViewById(R.id.img_bookmark)
            video_prog = itemView.findViewById(R.id.video_prog)
            img_done = itemView.findViewById(R.id.img_done)
            linearWhatsApp = itemView.findViewById(R.id.linear_whatsapp)
            linearAllShare = itemView.findViewById(R.id.linear_all_share_icon)
            imgWhatsApp = itemView.findViewById(R.id.img_whatsapp)
            txtWhatsApp = itemView.findViewById(R.id.txtShare)
            linearLike = itemView.findViewById(R.id.linear_like)
            imgLike = itemView.findViewById(R.id.img_like)
            txtLike = itemView.findViewById<View>(R.id.txtLike) as TextView
            linearComment = itemView.findViewById(R.id.linear_comment)
            imgComment = itemView.findViewById(R.id.img_comment)
            txtComment =
                itemView.findViewById<View>(R.id.txtComment) as TextView
            imgMore = itemView.findViewById(R.id.publisher_info)
            follow = itemView.findViewById(R.id.btn_follow)
            imgCatIcon = itemView.findViewById(R.id.imgCatIcon)
            textUserStatus = itemView.findViewById(R.id.textUserStatus)
            recycleviewTags = itemView.findViewById(R.id.recycleviewTags)
        }

    }



}
