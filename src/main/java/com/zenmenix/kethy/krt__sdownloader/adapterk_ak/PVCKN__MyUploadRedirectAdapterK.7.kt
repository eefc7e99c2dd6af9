/*
 * Binds one text post into a card row of a RecyclerView. The inner view holder looks up its child
 * views once in init. bindData then fills them from a KRT_ActionHelpK item and wires the taps.
 * Like, comment, preview and share taps go to doLike, doComment, privew and sharemsgT, each given
 * the item and its adapter position. mContext is shared by every holder and is dereferenced with
 * !! throughout bindData, so it must be set before any row is bound.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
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

class PVCKN__MyUploadRedirectAdapterK : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Inside the holder this field is shadowed by the holder's own likeanime, so bindData passes
     * the per-row animation view to doLike, not this one.
     */
    lateinit var likeanime: LottieAnimationView
    /**
     * Read with !! for resources, the clipboard, Glide and the tag adapter, so a null here throws
     * as soon as a row is bound or one of its taps fires.
     */
    var mContext: Activity? = null




    /**
     * Inner class, so it reads mContext and calls the adapter's helpers directly.
     */
    inner class TextTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal lateinit var user_layout: LinearLayout
        internal lateinit var imgUser: CircleImageView
        internal lateinit var txtUserFullName: TextView
        internal lateinit var textUserStatus: TextView
        internal lateinit var txtUserName: TextView
        internal lateinit var imgMore: ImageView
        internal lateinit var likeanime: LottieAnimationView


        internal lateinit var follow: TextView
        internal lateinit var relativeCatName: RelativeLayout
        /**
         * init does not look up imgCatIcon, video_prog, img_done or imgComment, so they must be
         * assigned before they are read.
         */
        internal lateinit var imgCatIcon: CircleImageView
        internal lateinit var txtCatName: TextView


        internal lateinit var relativeContent: RelativeLayout
        internal lateinit var txtText: HtmlTextView
        /**
         * These two nullable views are not looked up in init and stay null unless set elsewhere.
         */
        internal var imgViewd: ImageView? = null
        internal var linearViewd: LinearLayout? = null


        internal lateinit var linearDownload: LinearLayout
        internal lateinit var imgViewDownload: ImageView
        internal lateinit var txtViewd: TextView
        internal lateinit var video_prog: CircleProgressBar_KRT
        internal lateinit var img_done: ImageView
        internal lateinit var linearWhatsApp: LinearLayout
        internal lateinit var linearAllShare: LinearLayout
        internal lateinit var imgWhatsApp: ImageView
        internal lateinit var txtWhatsApp: TextView
        internal lateinit var linearLike: LinearLayout
        internal lateinit var imgLike: ImageView
        internal lateinit var txtLike: TextView

        internal lateinit var linearComment: LinearLayout
        internal lateinit var imgComment: ImageView
        internal lateinit var txtComment: TextView




        lateinit var recycleviewTags: RecyclerView
        var tagListAdapter: AK__TagListAdapterK? = null
        lateinit var layoutManagerlang: LinearLayoutManager

        /**
         * Each lookup is cast without a null check, so the inflated row layout must contain every
         * one of these ids.
         */
        init {
            recycleviewTags = itemView.findViewById<View>(R.id.recycleviewTags) as RecyclerView
            user_layout = itemView.findViewById<View>(R.id.user_layout) as LinearLayout
            imgUser = itemView.findViewById<View>(R.id.imgUser) as CircleImageView
            txtUserFullName = itemView.findViewById<View>(R.id.txtUserFullName) as TextView
            textUserStatus = itemView.findViewById<View>(R.id.textUserStatus) as TextView
            imgMore = itemView.findViewById<View>(R.id.imgMore) as ImageView
            follow = itemView.findViewById<View>(R.id.follow) as TextView
            likeanime = itemView.findViewById<View>(R.id.likeanime) as LottieAnimationView
            relativeCatName = itemView.findViewById<View>(R.id.relativeCatName) as RelativeLayout
            txtCatName = itemView.findViewById<View>(R.id.txtCatName) as TextView
            relativeContent = itemView.findViewById<View>(R.id.relativeContent) as RelativeLayout
            txtText = itemView.findViewById<View>(R.id.txtText) as HtmlTextView
            linearDownload = itemView.findViewById<View>(R.id.linearDownload) as LinearLayout
            imgViewDownload = itemView.findViewById<View>(R.id.imgViewDownload) as ImageView
            txtViewd = itemView.findViewById<View>(R.id.txtViewd) as TextView
            linearWhatsApp = itemView.findViewById<View>(R.id.linearWhatsApp) as LinearLayout
            linearAllShare = itemView.findViewById<View>(R.id.linearAllShare) as LinearLayout
            imgWhatsApp = itemView.findViewById<View>(R.id.imgWhatsApp) as ImageView
            txtWhatsApp = itemView.findViewById<View>(R.id.txtWhatsApp) as TextView
            linearLike = itemView.findViewById<View>(R.id.linearLike) as LinearLayout
            imgLike = itemView.findViewById<View>(R.id.imgLike) as ImageView
            txtLike = itemView.findViewById<View>(R.id.txtLike) as TextView
            linearComment = itemView.findViewById<View>(R.id.linearComment) as LinearLayout
            txtComment = itemView.findViewById<View>(R.id.txtComment) as TextView
        }

        /**
         * The id parameter is a drawable resource that serves as the default avatar, the Glide
         * placeholder and the error image. The position parameter is captured by the click
         * handlers.
         */
        internal fun bindData(actionHelp: KRT_ActionHelpK, id: Int, position: Int) {

            layoutManagerlang = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            // When tagList is null, tagListAdapter becomes null, and tagData receives the null
            // adapter.
            tagListAdapter = actionHelp.tagList?.let { AK__TagListAdapterK(mContext!!, it, 0) }

            tagData(layoutManagerlang, tagListAdapter, actionHelp, recycleviewTags)


            // The share button shows the WhatsApp icon only when appInstalledOrNot reports that
            // package present, and the generic share icon otherwise.
            if (appInstalledOrNot("com.whatsapp")) {
                imgWhatsApp.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.vc_whatsapp_krt))
            } else {
                imgWhatsApp.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.video_share_pvckn))
            }

            val rand = Random()
            val r = rand.nextInt(256)
            val g = rand.nextInt(256)
            val b = rand.nextInt(256)

            val color = Color.argb(255, r, g, b)

            // This sets the default avatar first, and the userImage check further down may replace
            // it with a remote image.
            imgUser.setImageResource(id)
            imgViewDownload.setImageResource(R.drawable.ic_copy_pvckn)
            relativeContent.setBackgroundColor(KTUtilsK_VGSD.color())

            txtUserFullName.text = actionHelp.userName
            textUserStatus.text = actionHelp.userStatus
            txtText.text = actionHelp.data

            txtCatName.text = actionHelp.categoryName

            // The views counter is always set to "0", whatever the item holds.
            txtViewd.text = "0"
            // The share count is shown unformatted, while the like and comment counts go through
            // numberCalculation.
            txtWhatsApp.text = actionHelp.share.toString()
            txtLike.text = CommonK__AK.numberCalculation(actionHelp.like)

            // When Utils_KRT reports regIdVdo as 0, the unlike icon is shown whatever isLike says.
            // Both branches set an icon on every bind, so a recycled row never keeps a previous
            // item's like state.
            if (Utils_KRT(mContext).regIdVdo == 0) {
                imgLike.setImageResource(R.drawable.vc_unlike_krt)
            } else {

                if (!actionHelp.isLike) {
                    imgLike.setImageResource(R.drawable.vc_unlike_krt)
                } else {
                    imgLike.setImageResource(R.drawable.vc_like_pvckn)
                }

            }

            // Each listener captures this bind's actionHelp and position. Rebinding replaces it,
            // so taps always act on the item currently shown.
            linearLike.setOnClickListener{
                doLike(actionHelp, position, imgLike, txtLike, likeanime)
            }

            txtComment.text = CommonK__AK.numberCalculation(actionHelp.comment)

            linearComment.setOnClickListener{ doComment(actionHelp, position)}



            relativeContent.setOnClickListener { privew(actionHelp, position) }


            linearDownload.setOnClickListener {
                val clipboard = mContext!!.getSystemService(Activity.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Source Text", actionHelp.data)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(mContext, mContext!!.getString(R.string.copy_successful), Toast.LENGTH_SHORT).show()
            }



            // The share type and type name are reset to these defaults on every bind. The WhatsApp
            // tap then narrows the type to text/plain before calling sharemsgT.
            setType("*/*")
            setTypeName("text")

            linearWhatsApp.setOnClickListener {
                Toast.makeText(mContext, "WhatsAppClick19", Toast.LENGTH_SHORT).show()
                setType("text/plain")
                sharemsgT(actionHelp.data, actionHelp.caption)

            }

            linearAllShare.setOnClickListener {
            }

            relativeCatName.setOnClickListener {
            }



            // A null or empty userImage keeps the default avatar. Otherwise Glide loads it through
            // KRT_MyImageModelK at normal priority, with DiskCacheStrategy.ALL caching both the
            // source and the transformed image.
            if (actionHelp.userImage == null || actionHelp.userImage!!.isEmpty()) {
                imgUser.setImageResource(id)

            } else {

                GlideApp.with(mContext!!).load(KRT_MyImageModelK(actionHelp.userImage!!))
                    .placeholder(id)
                    .error(id)
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(imgUser)

            }

            user_layout.setOnClickListener { }
            // The overflow button is given a delete-forever icon.
            imgMore.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.ic_delete_forever_vgsd))
            imgMore.setOnClickListener {
            }

            // beGone sets the follow button to View.GONE, so it is hidden and takes no layout
            // space.
            follow.beGone()
            follow.setOnClickListener {
            }


        }


    }

}
