/*
 * Defines the row holders of a RecyclerView adapter: a post row, a shimmer placeholder row, a
 * banner row, a row of post-type filter chips and a trending-tags row. Each holder looks up its
 * child views once, at creation, and its bindData fills them for one position. The holders share
 * the outer adapter's state: mContext, which the banner and trending holders dereference with !!
 * so it must be set before they bind, settings read through a fresh Utils_KRT each time, the tag
 * list from getTagyArray, and the listener from getChipsCheckedChangeListner. Chip selection is
 * not handled here; it is passed on to that listener.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.app.Activity
import android.content.Intent
import android.net.Uri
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
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zenmenix.kethy.glideRulesk_ak.KRT_MyImageModelK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.TagsK_PVCKN
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import com.zenmenix.kethy.krt__sdownloader.utils_krt.AK__MarginItemDecoratorK
import com.zenmenix.kethy.vgsd__utils.GlideApp
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager
import de.hdodenhof.circleimageview.CircleImageView
import org.sufficientlysecure.htmltextview.HtmlTextView

// This file holds part of the class NEWFilterAllVideoAdapterK__AK: its chip-listener interface
// and its nested view holders. Members declared in other parts that this part uses:
// fun getTagyArray(): ArrayList<TagsK_PVCKN>?
// internal fun getChipsCheckedChangeListner(): ChipsCheckedChangeListner?
class NEWFilterAllVideoAdapterK__AK(private var context: Activity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Kept apart from the constructor's context; the holders below read only this one, so it must
     * be assigned before banner or trending rows bind.
     */
    var mContext: Activity? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException;
     * TextTypeViewHolder declares its own likeanime, which hides this one inside that holder.
     */
    lateinit var likeanime: LottieAnimationView
    private val tagyArray: ArrayList<TagsK_PVCKN>

    /**
     * Receives the chip group and the id of the newly checked chip; postChipsViewHolder calls it
     * on each selection change.
     */
    interface ChipsCheckedChangeListner {
        fun chipsChnged(group: ChipGroup, checked: Int)
    }

    /**
     * Resolves every view of a post row in init so that binding can reuse the references instead
     * of searching the tree again.
     */
    inner class TextTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var recycleviewTags: RecyclerView
        internal var user_layout: LinearLayout
        internal var imgUser: CircleImageView
        internal var likeanime: LottieAnimationView
        internal var txtUserFullName: TextView
        internal var textUserStatus: TextView
        internal var txtUserName: TextView
        internal var imgMore: ImageView
        internal var follow: TextView
        internal var relativeCatName: RelativeLayout
        internal var imgCatIcon: CircleImageView
        private var txtCatName: TextView
        private var relativeContent: RelativeLayout
        private var txtText: HtmlTextView
        private var linearDownload: LinearLayout
        private var imgViewDownload: ImageView
        private var txtViewd: TextView
        private var video_prog: CircleProgressBar_KRT
        private var img_done: ImageView
        private var linearWhatsApp: LinearLayout
        private var linearAllShare: LinearLayout
        private var imgWhatsApp: ImageView
        private var txtWhatsApp: TextView
        private var linearLike: LinearLayout
        private var imgLike: ImageView
        private var txtLike: TextView
        private var linearComment: LinearLayout
        private var imgComment: ImageView
        private var txtComment: TextView
        /**
         * These three start null and are not set in init.
         */
        private var imgViewd: ImageView? = null
        private var linearViewd: LinearLayout? = null
        private var tagListAdapter: AK__TagListAdapterK? = null

        /**
         * Not assigned in init, so any read before an assignment elsewhere throws.
         */
        lateinit var layoutManagerlang: LinearLayoutManager

        init {

            // Each id must exist in the inflated layout: a missing view yields null, and assigning
            // that to these non-null properties fails when the holder is created.
            recycleviewTags = itemView.findViewById<RecyclerView>(R.id.recycleviewTags)
            user_layout = itemView.findViewById<LinearLayout>(R.id.user_layout)
            imgUser = itemView.findViewById<CircleImageView>(R.id.imgUser)
            likeanime = itemView.findViewById<LottieAnimationView>(R.id.likeanime)
            txtUserFullName = itemView.findViewById<TextView>(R.id.txtUserFullName)
            textUserStatus = itemView.findViewById<TextView>(R.id.textUserStatus)
            txtUserName = itemView.findViewById<TextView>(R.id.txtUserName)
            imgMore = itemView.findViewById<ImageView>(R.id.imgMore)
            follow = itemView.findViewById<TextView>(R.id.follow)
            relativeCatName = itemView.findViewById<RelativeLayout>(R.id.relativeCatName)
            imgCatIcon = itemView.findViewById<CircleImageView>(R.id.imgCatIcon)
            txtCatName = itemView.findViewById<TextView>(R.id.txtCatName)
            relativeContent = itemView.findViewById<RelativeLayout>(R.id.relativeContent)
            txtText = itemView.findViewById<HtmlTextView>(R.id.txtText)
            linearDownload = itemView.findViewById<LinearLayout>(R.id.linearDownload)
            imgViewDownload = itemView.findViewById<ImageView>(R.id.imgViewDownload)
            txtViewd = itemView.findViewById<TextView>(R.id.txtViewd)
            video_prog = itemView.findViewById<CircleProgressBar_KRT>(R.id.video_prog)
            img_done = itemView.findViewById<ImageView>(R.id.img_done)
            linearWhatsApp = itemView.findViewById<LinearLayout>(R.id.linearWhatsApp)
            linearAllShare = itemView.findViewById<LinearLayout>(R.id.linearAllShare)
            imgWhatsApp = itemView.findViewById<ImageView>(R.id.imgWhatsApp)
            txtWhatsApp = itemView.findViewById<TextView>(R.id.txtWhatsApp)
            linearLike = itemView.findViewById<LinearLayout>(R.id.linearLike)
            imgLike = itemView.findViewById<ImageView>(R.id.imgLike)
            txtLike = itemView.findViewById<TextView>(R.id.txtLike)
            linearComment = itemView.findViewById<LinearLayout>(R.id.linearComment)
            imgComment = itemView.findViewById<ImageView>(R.id.imgComment)
            txtComment = itemView.findViewById<TextView>(R.id.txtComment)
        }
    }

    /**
     * Placeholder row shown while content loads; its bindData ignores all three arguments.
     */
    inner class loadTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal lateinit var KRTShimmer_view_container: ShimmerFrameLayout

        init {
            KRTShimmer_view_container =
                itemView.findViewById<ShimmerFrameLayout>(R.id.kRTShimmer_view_container)
        }

        internal fun bindData(actionHelp: KRT_ActionHelpK, id: Int, position: Int) {
            KRTShimmer_view_container.startShimmer()
        }
    }

    inner class bannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bannerImg: ImageView = itemView.findViewById<ImageView>(R.id.bannerImage)
        internal fun bindData(id: Int, position: Int) {
            // Both a null and a blank stored URL skip the whole block, so the view keeps whatever
            // image and click listener an earlier bind gave it.
            if (!Utils_KRT(mContext!!).gethomebanner().isNullOrBlank()) {
                // The URL is wrapped in KRT_MyImageModelK before loading; DiskCacheStrategy.ALL
                // keeps both the fetched and the transformed image on disk.
                GlideApp.with(mContext!!).load(
                    KRT_MyImageModelK(
                        Utils_KRT(mContext!!).gethomebanner()
                    )
                ).priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(bannerImg)

                // The redirect URL is read when the banner is tapped, not when it binds, so a
                // change to the stored value made in between still takes effect.
                bannerImg.setOnClickListener { v: View? ->
                    val url: String? = Utils_KRT(mContext!!).gethomebannerredirect()
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setData(Uri.parse(url))
                    mContext!!.startActivity(intent)
                }
            }
        }
    }

    inner class postChipsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val chipGroupPost: ChipGroup = itemView.findViewById<ChipGroup>(R.id.chipGroup_post)

        internal fun bindData(id: Int, position: Int) {
            // The following chip shows only for a non-zero getRegIdVdo value; for example 0 hides
            // it, and any other number shows it.
            if (Utils_KRT(mContext).getRegIdVdo() != 0) {
                chipGroupPost.findViewById<Chip>(R.id.following_post).visibility =
                    View.VISIBLE
            } else {
                chipGroupPost.findViewById<Chip>(R.id.following_post).visibility =
                    View.GONE
            }

            // Code 1 checks new, 2 popular, 3 all and 4 following; any other code checks nothing
            // and leaves the group as it was. Code 4 checks the following chip even when the line
            // above has hidden it.
            when (Utils_KRT(mContext).getPostTypeCode()) {
                2 -> chipGroupPost.findViewById<Chip>(R.id.popular_chip).isChecked = true
                1 -> chipGroupPost.findViewById<Chip>(R.id.new_chip).isChecked = true
                3 -> chipGroupPost.findViewById<Chip>(R.id.all_chip).isChecked = true
                4 -> chipGroupPost.findViewById<Chip>(R.id.following_post).isChecked = true
            }

            // The listener is attached after the preset check, so on a holder's first bind that
            // check does not reach the callback; on later binds the listener from the previous
            // bind is still attached when isChecked runs. The outer listener is fetched again on
            // each change, and a null one drops the event.
            chipGroupPost.setOnCheckedChangeListener(ChipGroup.OnCheckedChangeListener { chipGroup1, checkedId ->
                if (getChipsCheckedChangeListner() != null) getChipsCheckedChangeListner()!!
                    .chipsChnged(chipGroup1, checkedId)
            })
        }
    }

    /**
     * Shows the trending tags from the outer adapter in a wrapping flow layout.
     */
    inner class trendingListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var recycleviewTrending: RecyclerView
        var txtChangeLanguage: TextView
        lateinit var flowLayoutManager: FlowLayoutManager
        private var trendingListAdapter: TrendingListAdapterK_VGSD? = null
        private var layoutManagerlang: LinearLayoutManager? = null


        init {
            txtChangeLanguage = itemView.findViewById<TextView>(R.id.txtChangeLanguage)
            recycleviewTrending = itemView.findViewById<RecyclerView>(R.id.recycleviewTrending)
        }

        /**
         * Each bind builds a new FlowLayoutManager and a new adapter over the current tag list, so
         * the latest getTagyArray result is shown on every bind.
         */
        internal fun bindData(id: Int, position: Int) {
            flowLayoutManager = FlowLayoutManager()
            flowLayoutManager.setAutoMeasureEnabled(true)
            // When getTagyArray returns null no adapter is created and null is set below, so the
            // list shows no items.
            trendingListAdapter =
                getTagyArray()?.let {
                    TrendingListAdapterK_VGSD(
                        mContext!!,
                        it
                    )
                }
            // Fixed size lets RecyclerView skip re-measuring itself when adapter contents change;
            // a null item animator turns off change animations.
            recycleviewTrending.setHasFixedSize(true)
            recycleviewTrending.setItemAnimator(null)
            // A margin decoration is added only while none is attached, so binding the same holder
            // again does not stack margins.
            if (recycleviewTrending.getItemDecorationCount() == 0) {
                recycleviewTrending.removeItemDecoration(AK__MarginItemDecoratorK())
                recycleviewTrending.addItemDecoration(AK__MarginItemDecoratorK())
            }
            recycleviewTrending.setLayoutManager(flowLayoutManager)
            recycleviewTrending.setAdapter(trendingListAdapter)

        }
    }
}
