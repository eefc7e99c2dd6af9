/*
 * A RecyclerView adapter that keeps an Activity and a list of KRT_ActionHelpK items, with two
 * inner view holder kinds that each look up their row views by id once, when the holder is built.
 * TextTypeViewHolder attaches click listeners in its init block. Each listener reads the holder's
 * current adapter position, takes that item from the adapter's actionList and passes it to an
 * adapter method for category, user, delete or share handling. ImageTypeViewHolder only gathers
 * its views and keeps slots for a nested tag list. Both holders are inner classes, so they share
 * the adapter's actionList and mContext.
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
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import com.zenmenix.staatus.R
import de.hdodenhof.circleimageview.CircleImageView
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * The given list is stored by reference, because Kotlin assignment does not copy the ArrayList, so
 * any change the caller makes to that list is what the click handlers later read by position.
 */
class PVCKN__MyUploadRedirectAdapterK(act: Activity, actionList1 : ArrayList<KRT_ActionHelpK>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and each
     * holder declares its own likeanime that hides this one inside the holder.
     */
    lateinit var likeanime: LottieAnimationView
    /**
     * Nullable, but the delete path dereferences it with !!, so it must hold an Activity whenever
     * a delete click can fire.
     */
    var mContext: Activity? = act
    /**
     * Holders index into this list at click time, not at bind time, so replacing or reordering it
     * changes which item a later tap resolves to.
     */
    var actionList: ArrayList<KRT_ActionHelpK> = actionList1

    /**
     * Declared inner so its listeners can reach actionList and mContext; the views are private, so
     * only this holder's own code can change them.
     */
    inner class TextTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        private var txtUserName : TextView = itemView.findViewById(R.id.txtUserName)
        private var follow : TextView = itemView.findViewById(R.id.follow)
        private var imgMore : ImageView = itemView.findViewById(R.id.imgMore)
        private var user_layout : LinearLayout = itemView.findViewById(R.id.user_layout)
        private var imgUser : CircleImageView = itemView.findViewById(R.id.imgUser)
        private var textUserStatus : TextView = itemView.findViewById(R.id.textUserStatus)
        private var txtUserFullName : TextView = itemView.findViewById(R.id.txtUserFullName)
        private var relativeCatName : RelativeLayout = itemView.findViewById(R.id.relativeCatName)
        private var imgCatIcon : CircleImageView = itemView.findViewById(R.id.imgCatIcon)
        private var txtCatName : TextView = itemView.findViewById(R.id.txtCatName)
        private var relativeContent : RelativeLayout = itemView.findViewById(R.id.relativeContent)
        private var txtText : HtmlTextView = itemView.findViewById(R.id.txtText)
        private var imgViewDownload : ImageView = itemView.findViewById(R.id.imgViewDownload)
        private var linearAllShare : LinearLayout = itemView.findViewById(R.id.linearAllShare)
        private var txtWhatsApp : TextView = itemView.findViewById(R.id.txtWhatsApp)
        private var linearLike : LinearLayout = itemView.findViewById(R.id.linearLike)
        private var imgLike : ImageView = itemView.findViewById(R.id.imgLike)
        private var txtLike : TextView = itemView.findViewById(R.id.txtLike)
        private var captionlayout : LinearLayout = itemView.findViewById(R.id.captionlayout)
        private var txtCaption : TextView = itemView.findViewById(R.id.txtCaption)
        private var imgImages : ImageView = itemView.findViewById(R.id.imgImages)
        private var imgComment: ImageView = itemView.findViewById(R.id.imgComment)
        /**
         * Hides the adapter-level likeanime within this holder, so any use of the name here refers
         * to the view in this row.
         */
        private var likeanime: LottieAnimationView = itemView.findViewById(R.id.likeanime)
        private var rtl_play: RelativeLayout = itemView.findViewById(R.id.rtl_play)
        private var mainBottomRelative: RelativeLayout = itemView.findViewById(R.id.mainBottomRelative)

        /**
         * The listeners are attached once per holder rather than on each bind, and every lambda
         * reads adapterPosition only when tapped, so a recycled holder acts on whichever item it
         * shows at that moment. txtCatName and relativeCatName share one route, and txtUserName
         * and imgImages both end in userRedirectUser.
         */
        init {
            txtCatName.setOnClickListener {
                val action = actionList.get(adapterPosition)
                categoryClick(this@PVCKN__MyUploadRedirectAdapterK,action, it);
            }
            relativeCatName.setOnClickListener {
                val action = actionList.get(adapterPosition)
                categoryClick(this@PVCKN__MyUploadRedirectAdapterK,action, it)
            }
            txtUserName.setOnClickListener {
                val action = actionList.get(adapterPosition)
                userClick(this@PVCKN__MyUploadRedirectAdapterK,action, it)
            }
            imgMore.setOnClickListener {
                val action = actionList.get(adapterPosition)
                // The position is read again and passed with the item, so the delete dialog gets
                // both the object and its index in actionList.
                deleteClick(this@PVCKN__MyUploadRedirectAdapterK,action, getAdapterPosition(), it)
            }

            linearAllShare.setOnClickListener {
                val action = actionList.get(adapterPosition)
                shareTextClick(this@PVCKN__MyUploadRedirectAdapterK, action, it)
            }
            imgImages.setOnClickListener {
                val action = actionList.get(adapterPosition)
                userClickSecond(this@PVCKN__MyUploadRedirectAdapterK, action, it)
            }

        }
        /**
         * The adapter's type is set to "text/plain" before sharemsgTALL runs, and then the item's
         * data and caption go to sharemsgTALL as separate arguments; the view argument is not
         * used.
         */
        private fun shareTextClick(adapter : PVCKN__MyUploadRedirectAdapterK, actionHelp: KRT_ActionHelpK, view: View){
            adapter.setType("text/plain")
            adapter.sharemsgTALL(actionHelp.data,actionHelp.caption)
        }
        /**
         * Forwards the whole item rather than one field of it, so categoryRedirect decides which
         * values it needs.
         */
        private fun categoryClick(adapter : PVCKN__MyUploadRedirectAdapterK, actionHelp: KRT_ActionHelpK, view: View){
            adapter.categoryRedirect(actionHelp)
        }

        private fun userClick(adapter : PVCKN__MyUploadRedirectAdapterK, actionHelp: KRT_ActionHelpK, view: View){
            adapter.userRedirectUser(actionHelp)
        }
        /**
         * The title and message come from R.string.delete and R.string.deletemesg, resolved
         * through mContext. Because every caller passes this@PVCKN__MyUploadRedirectAdapterK as
         * adapter, the receiver and the outer reference are the same instance.
         */
        private fun deleteClick(adapter : PVCKN__MyUploadRedirectAdapterK, actionHelp: KRT_ActionHelpK,position :Int ,  view: View){
            adapter.showAlert_DialogDelete(this@PVCKN__MyUploadRedirectAdapterK.mContext,this@PVCKN__MyUploadRedirectAdapterK.mContext!!.getString(
                    R.string.delete),this@PVCKN__MyUploadRedirectAdapterK.mContext!!.getString(R.string.deletemesg),actionHelp,position)
         }
        /**
         * Behaves the same as userClick, so a tap on the row image and a tap on the user name lead
         * to the same user redirect.
         */
        private fun userClickSecond(adapter : PVCKN__MyUploadRedirectAdapterK, actionHelp: KRT_ActionHelpK, view: View)
        {
            adapter.userRedirectUser(actionHelp)
        }

    }

    /**
     * Unlike TextTypeViewHolder, it sets no listeners, and most of its views are internal so that
     * code in the same module can bind them directly.
     */
    inner class ImageTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Holds a nested horizontal or vertical list for tags, which needs the tagListAdapter and
         * layoutManagerlang below once they are assigned.
         */
        var recycleviewTags: RecyclerView = itemView.findViewById(R.id.recycleviewTags)
        internal var captionlayout: LinearLayout = itemView.findViewById(R.id.captionlayout)
        internal var txtCaption: TextView = itemView.findViewById(R.id.txtCaption)
        internal var likeanime: LottieAnimationView = itemView.findViewById(R.id.likeanime)
        internal var user_layout: LinearLayout = itemView.findViewById(R.id.user_layout)
        internal var imgUser: CircleImageView = itemView.findViewById(R.id.imgUser)
        internal var txtUserFullName: TextView = itemView.findViewById(R.id.txtUserFullName)
        internal var textUserStatus: TextView = itemView.findViewById(R.id.textUserStatus)
        internal var txtUserName: TextView = itemView.findViewById(R.id.txtUserName)
        internal var imgMore: ImageView = itemView.findViewById(R.id.imgMore)
        internal var follow: TextView = itemView.findViewById(R.id.follow)
        internal var relativeCatName: RelativeLayout = itemView.findViewById(R.id.relativeCatName)
        internal var imgCatIcon: CircleImageView = itemView.findViewById(R.id.imgCatIcon)
        internal var txtCatName: TextView = itemView.findViewById(R.id.txtCatName)
        internal var relativeContent: RelativeLayout = itemView.findViewById(R.id.relativeContent)
        internal var txtText: HtmlTextView = itemView.findViewById(R.id.txtText)
        internal var imgMainImage: ImageView = itemView.findViewById(R.id.imgMainImage)
        internal var linearDownload: LinearLayout = itemView.findViewById(R.id.linearDownload)
        internal var imgViewDownload: ImageView = itemView.findViewById(R.id.imgViewDownload)
        internal var txtViewd: TextView = itemView.findViewById(R.id.txtViewd)
        internal var video_prog: CircleProgressBar_KRT = itemView.findViewById(R.id.video_prog)
        internal var img_done: ImageView = itemView.findViewById(R.id.img_done)
        internal var linearWhatsApp: LinearLayout = itemView.findViewById(R.id.linearWhatsApp)
        internal var linearAllShare: LinearLayout = itemView.findViewById(R.id.linearAllShare)
        internal var imgWhatsApp: ImageView = itemView.findViewById(R.id.imgWhatsApp)
        internal var txtWhatsApp: TextView = itemView.findViewById(R.id.txtWhatsApp)
        internal var linearLike: LinearLayout = itemView.findViewById(R.id.linearLike)
        internal var imgLike: ImageView = itemView.findViewById(R.id.imgLike)
        internal var txtLike: TextView = itemView.findViewById(R.id.txtLike)
        internal var linearComment: LinearLayout = itemView.findViewById(R.id.linearComment)
        internal var imgComment: ImageView = itemView.findViewById(R.id.imgComment)
        internal var txtComment: TextView = itemView.findViewById(R.id.txtComment)
        /**
         * Stays null until some code assigns an AK__TagListAdapterK, so callers must check for
         * null before using it.
         */
        var tagListAdapter: AK__TagListAdapterK? = null
        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException, so it
         * must be set before recycleviewTags is configured with it.
         */
        lateinit var layoutManagerlang: LinearLayoutManager
        val mainBottomRelative: RelativeLayout = itemView.findViewById(R.id.mainBottomRelative)
        /**
         * These layouts are private, so only code inside this holder can show or hide them.
         */
        private var relativeImage: RelativeLayout = itemView.findViewById(R.id.relativeImage)
        private var rtl_play: RelativeLayout = itemView.findViewById(R.id.rtl_play)
        private var ll_detail: RelativeLayout = itemView.findViewById(R.id.ll_detail)

        /**
         * Starts false for every new holder and can only be changed from inside this holder.
         */
        private var decide: Boolean = false
    }
}
