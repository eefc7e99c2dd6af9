package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.Manifest
import android.app.Activity
import android.os.Build
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import com.zenmenix.staatus.R

/**
 * mContext is the Activity used for Glide, Dexter, Toasts and string lookups, and ap8 is the
 * backing list indexed by adapter position. Both are nullable, but getItemCount, bindData and the
 * Glide calls unwrap them with !!. A null list or context therefore throws NullPointerException as
 * soon as the list is counted or a row is bound.
 */
class UserPostRedirectAdapterK_PVCKN(var mContext: Activity?, val ap8: ArrayList<KRT_ActionHelpK>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The caption decides the view type, so an item whose caption is "GIF_UC1" gets type 1 and
     * "GIF_UC2" gets type 2. Any other caption, for example "VIDEO", makes the when yield null,
     * and the elvis falls back to RecyclerView's default type.
     */
    override fun getItemViewType(position: Int): Int {
        // A null list cannot be indexed, so it skips the caption lookup and returns the default
        // type for every position.
        return if (ap8 != null) {
            (when (ap8[position].caption) {
                "GIF_UC1" -> 1
                "GIF_UC2" -> 2
                else -> null
            }) ?: super.getItemViewType(position)
        } else {
            super.getItemViewType(position)
        }
    }

    /**
     * Reports the list size as the row count, so position values passed to the other methods
     * always range from 0 to size minus 1.
     */
    override fun getItemCount(): Int {
        // The !! makes a null list throw here, even though getItemViewType tolerates null.
        return ap8!!.size
    }



    /**
     * It is declared inner so that bindData can read the outer ap8 and mContext and call the outer
     * class's share, redirect and dialog helpers directly.
     */
    inner class GifTypeViewHolder : RecyclerView.ViewHolder {

        /**
         * This field and the three below are handed to sharemsg and sharemsgALL on every share
         * tap. They are only assigned inside the version-guarded lookups in bindData, so they stay
         * null, or keep an earlier row's views, whenever those lookups do not run.
         */
        private var linearDownload: LinearLayout? = null

        private var video_prog: CircleProgressBar_KRT? = null
        private var img_done: ImageView? = null
        private var imgViewDownload: ImageView? = null

        /**
         * It is kept as a field and not a local so the feedback click listener can pass the same
         * view to showAlert_DialogReport.
         */
        private var imgMore: ImageView? = null

        /**
         * It does no view lookups of its own. Every view is found again on each bindData call,
         * which is why bindData must run before any control in the row is used.
         */
        internal constructor(itemView: View) : super(itemView) {

        }

         /**
          * bindData re-reads the item at position, looks up views by the ids of the layout its
          * caption implies and replaces every click listener. A recycled holder therefore always
          * acts on the item it was last bound to. A caption that is neither "GIF_UC1" nor
          * "GIF_UC2" leaves the row's views untouched.
          */
         fun bindData(position:Int) {

             // The !! throws on a null list. The smart cast it gives lets the later ap8[position]
             // reads go without another unwrap.
             if (ap8!![position].caption == "GIF_UC1") {

                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                     linearDownload = itemView.findViewById(R.id.idDownloadLlk)
                     video_prog = itemView.findViewById(R.id.videoView_prog)
                     img_done = itemView.findViewById(R.id.img_done)
                     imgViewDownload = itemView.findViewById(R.id.iDownload)
                 }

                 // Every id looked up in this block belongs to the "GIF_UC1" row layout, so that
                 // layout must contain each one.
                 val imgView: ImageView = itemView.findViewById(R.id.img_view_gif)
                 val imgAuthor: ImageView = itemView.findViewById(R.id.img_author_gif)
                 val proA: ImageView = itemView.findViewById(R.id.iPro)
                 val txtDescription: TextView = itemView.findViewById(R.id.gif_description)
                 val txtViewCount: TextView = itemView.findViewById(R.id.txt_view_count_gif)
                 val txtLikeCount: TextView = itemView.findViewById(R.id.txt_like_count_gif)
                 val changeC: RelativeLayout = itemView.findViewById(R.id.idImgDnrLl)
                 val imgShareUs: ImageButton = itemView.findViewById(R.id.idShareBtn)
                 val imgView4k: ImageFilterView = itemView.findViewById(R.id.vipK)
                 // It is stored in the field, not a local, so the listener set at the end of this
                 // block can reach it.
                 imgMore = itemView.findViewById(R.id.more)

                 val textViewPosition: TextView = itemView.findViewById(R.id.txtCategoryGifgg)

                 val textviewUser: TextView = itemView.findViewById(R.id.text_view_author_gif)

                 // Listeners below capture this object, so a tap acts on the item bound at bind
                 // time, not on whatever the position holds later.
                 val actionHelp = ap8[position]
                 // The premium badge and the 4k badge below are only ever hidden here. Whether
                 // they show for an item with the flag set depends on the visibility the view
                 // already has.
                 if (!actionHelp.isPremium) {
                     proA.visibility = View.GONE
                 }

                 if (!actionHelp.is4k) {
                     imgView4k.visibility = View.GONE
                 }

                 // smallUrl fills the main thumbnail. mContext!! throws before Glide runs if the
                 // context is null.
                 Glide.with(mContext!!)
                     .load(actionHelp.smallUrl)
                     .into(imgView)

                 // The author image shows the defult_user_g drawable until imageUrl finishes
                 // loading, and it is cropped to a circle.
                 Glide.with(mContext!!)
                     .load(actionHelp.imageUrl)
                     .placeholder(R.drawable.defult_user_g)
                     .circleCrop()
                     .into(imgAuthor)

                 txtDescription.text = actionHelp.desc

                 // Zero and negative counts both print "0 views". A count of 5 prints "5 Views",
                 // and 1200 prints "1200 Views" with no grouping.
                 if (actionHelp.viewCount < 1) {
                     txtViewCount.text = "0 views"

                 } else
                     txtViewCount.text = actionHelp.viewCount.toString() + " Views"

                 txtLikeCount.text = actionHelp.likeCount.toString()

                 textViewPosition.text = actionHelp.category

                 // The two category checks cannot both hold, so exactly one click handler is set
                 // on changeC for each bind. For a category of "Music" the tap goes to
                 // categoryRedirect and textviewUser shows posttext.
                 if (actionHelp.category != "User") {
                     changeC.setOnClickListener {
                         run {
                            categoryRedirect(actionHelp)
                         }
                     }
                 }

                 // For the "User" category the row shows the item's title instead, and a tap opens
                 // userRedirectUser with this item.
                 if (actionHelp.category == "User") {
                     textviewUser.text = actionHelp.title
                     changeC.setOnClickListener {
                         run {
                            userRedirectUser(actionHelp)
                         }
                     }
                 } else {
                     textviewUser.text = actionHelp.posttext
                 }



                 // Slashes in the author become spaces, so "a/b" turns into "a b". The result is
                 // passed as both the first and the sixth argument of the share helpers.
                 val fileName: String = actionHelp.author.replace("/", " ")

                 // The is4k flag is read once at bind time to choose the handler. 4k items share
                 // through sharemsg and all others through sharemsgALL, with the same permission
                 // flow.
                 if (actionHelp.is4k) {
                     imgShareUs.setOnClickListener {
                         // setType runs on every tap, before any permission prompt, so it has run
                         // by the time a share helper is called.
                         setType("image/*")


                         //for below 23
                         if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                             sharemsg(
                                 fileName,
                                 video_prog,
                                 imgViewDownload,
                                 img_done,
                                 linearDownload,
                                 fileName,
                                 actionHelp.data,
                                 actionHelp.caption
                             )
                         } else {
                             //for above 23
                             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                 Dexter.withActivity(mContext)
                                     .withPermissions(
                                         Manifest.permission.READ_MEDIA_IMAGES,
                                         Manifest.permission.READ_MEDIA_AUDIO,
                                         Manifest.permission.READ_MEDIA_VIDEO
                                     )
                                     .withListener(object : MultiplePermissionsListener {
                                         override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                                             // report!! throws if Dexter passes null. When any
                                             // permission is refused the callback ends without
                                             // sharing or telling the user.
                                             if (report!!.isAnyPermissionPermanentlyDenied) {
                                             }
                                             if (report.areAllPermissionsGranted()) {
                                                 sharemsg(
                                                     fileName,
                                                     video_prog,
                                                     imgViewDownload,
                                                     img_done,
                                                     linearDownload,
                                                     fileName,
                                                     actionHelp.data,
                                                     actionHelp.caption
                                                 )
                                             } else {

                                             }
                                         }

                                         override fun onPermissionRationaleShouldBeShown(
                                             permissions: MutableList<PermissionRequest>?,
                                             token: PermissionToken?
                                         ) {
                                             // Continuing the token lets the system permission
                                             // dialog appear again without a custom rationale
                                             // screen first.
                                             token!!.continuePermissionRequest()
                                         }
                                     })
                                     .withErrorListener {
                                         // Errors from Dexter itself, not denials, only produce
                                         // this short Toast.
                                         Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT)
                                             .show()
                                     }
                                     .onSameThread()
                                     .check()
                             } else {
                                 // From API 23 up to 32 only WRITE_EXTERNAL_STORAGE is requested.
                                 // The grant check below then gates the same sharemsg call.
                                 Dexter.withActivity(mContext)
                                     .withPermissions(
                                         Manifest.permission.WRITE_EXTERNAL_STORAGE,

                                         )
                                     .withListener(object : MultiplePermissionsListener {
                                         override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                                             if (report!!.isAnyPermissionPermanentlyDenied) {
                                             }
                                             if (report.areAllPermissionsGranted()) {
                                                 sharemsg(
                                                     fileName,
                                                     video_prog,
                                                     imgViewDownload,
                                                     img_done,
                                                     linearDownload,
                                                     fileName,
                                                     actionHelp.data,
                                                     actionHelp.caption
                                                 )
                                             } else {

                                             }
                                         }

                                         override fun onPermissionRationaleShouldBeShown(
                                             permissions: MutableList<PermissionRequest>?,
                                             token: PermissionToken?
                                         ) {
                                             // This rationale step works the same way as the API
                                             // 33 branch: the request continues with no extra
                                             // explanation to the user.
                                             token!!.continuePermissionRequest()
                                         }
                                     })
                                     .withErrorListener {
                                         Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT)
                                             .show()
                                     }
                                     .onSameThread()
                                     .check()
                             }
                         }
                     }
                 } else {
                     // Items without the 4k flag use the same three-way version split, but end in
                     // sharemsgALL.
                     imgShareUs.setOnClickListener {
                         setType("image/*")


                         //for below 23
                         if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                             sharemsgALL(
                                 fileName,
                                 video_prog,
                                 imgViewDownload,
                                 img_done,
                                 linearDownload,
                                 fileName,
                                 actionHelp.data,
                                 actionHelp.caption
                             )
                         } else {
                             //for above 23
                             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                 // The media permissions are requested afresh on each tap. Dexter
                                 // reports them as already granted on later taps, so the share
                                 // then runs at once.
                                 Dexter.withActivity(mContext)
                                     .withPermissions(
                                         Manifest.permission.READ_MEDIA_IMAGES,
                                         Manifest.permission.READ_MEDIA_AUDIO,
                                         Manifest.permission.READ_MEDIA_VIDEO
                                     )
                                     .withListener(object : MultiplePermissionsListener {
                                         override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                                             if (report!!.isAnyPermissionPermanentlyDenied) {
                                             }
                                             if (report.areAllPermissionsGranted()) {
                                                 sharemsgALL(
                                                     fileName,
                                                     video_prog,
                                                     imgViewDownload,
                                                     img_done,
                                                     linearDownload,
                                                     fileName,
                                                     actionHelp.data,
                                                     actionHelp.caption
                                                 )
                                             } else {

                                             }
                                         }

                                         override fun onPermissionRationaleShouldBeShown(
                                             permissions: MutableList<PermissionRequest>?,
                                             token: PermissionToken?
                                         ) {
                                             token!!.continuePermissionRequest()
                                         }
                                     })
                                     .withErrorListener {
                                         Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT)
                                             .show()
                                     }
                                     .onSameThread()
                                     .check()
                             } else {
                                 // This pre-33 branch requests the single storage write
                                 // permission, as in the 4k branch.
                                 Dexter.withActivity(mContext)
                                     .withPermissions(
                                         Manifest.permission.WRITE_EXTERNAL_STORAGE,

                                         )
                                     .withListener(object : MultiplePermissionsListener {
                                         override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                                             if (report!!.isAnyPermissionPermanentlyDenied) {
                                             }
                                             if (report.areAllPermissionsGranted()) {
                                                 sharemsgALL(
                                                     fileName,
                                                     video_prog,
                                                     imgViewDownload,
                                                     img_done,
                                                     linearDownload,
                                                     fileName,
                                                     actionHelp.data,
                                                     actionHelp.caption
                                                 )
                                             } else {

                                             }
                                         }

                                         override fun onPermissionRationaleShouldBeShown(
                                             permissions: MutableList<PermissionRequest>?,
                                             token: PermissionToken?
                                         ) {
                                             token!!.continuePermissionRequest()
                                         }
                                     })
                                     .withErrorListener {
                                         Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT)
                                             .show()
                                     }
                                     .onSameThread()
                                     .check()
                             }
                         }
                     }
                 }


                 // imgMore was assigned just above, so the !! holds here. The listener passes the
                 // bind-time position, the item, the view and the feedback title string to the
                 // report dialog.
                 imgMore!!.setOnClickListener {
                     showAlert_DialogReport(mContext, position, mContext!!.getString(R.string.givefeedbk), actionHelp, imgMore)
                 }
             }

             // This is a separate check, not an else, but a caption cannot equal both values, so
             // at most one block runs per bind.
             if (ap8[position].caption == "GIF_UC2") { //Category recmanded bottom and more link
                 // These lookups use the "GIF_UC2" layout's ids for the shared download fields,
                 // with the same version condition as the first block.
                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                     linearDownload = itemView.findViewById(R.id.idDownloadLl1ll)
                     video_prog = itemView.findViewById(R.id.videoView_prog_)
                     img_done = itemView.findViewById(R.id.img_donet)
                     imgViewDownload = itemView.findViewById(R.id.iDownloadk)
                 }

                 // The "GIF_UC2" layout reuses the gif_description id, but every other view here
                 // has its own id. This row style has no author image or category text.
                 val imgView: ImageView = itemView.findViewById(R.id.img_view_gifK)
                 val proA: ImageView = itemView.findViewById(R.id.iPro_)
                 val txtDescription: TextView = itemView.findViewById(R.id.gif_description)
                 val txtViewCount: TextView = itemView.findViewById(R.id.txt_view_count_gifk)
                 val txtLikeCount: TextView = itemView.findViewById(R.id.txt_like_count_gifK)
                 val moreC: ImageView = itemView.findViewById(R.id.more_link_k)
                 val imgShareUs: ImageButton = itemView.findViewById(R.id.idShareBtnk)
                 val imgView4k: ImageFilterView = itemView.findViewById(R.id.vipK_)

                 val actionHelp = ap8[position]
                 if (!actionHelp.isPremium) {
                     proA.visibility = View.GONE
                 }

                 if (!actionHelp.is4k) {
                     imgView4k.visibility = View.GONE
                 }

                 // Only the thumbnail is loaded here, from smallUrl, with no placeholder.
                 Glide.with(mContext!!)
                     .load(actionHelp.smallUrl)
                     .into(imgView)

                 txtDescription.text = actionHelp.desc

                 // This style writes "0 Views" with a capital V for zero or negative counts,
                 // unlike the "0 views" text of the first style.
                 if (actionHelp.viewCount < 1)
                     txtViewCount.text = "0 Views"
                 else
                     txtViewCount.text = actionHelp.viewCount.toString() + " Views"


                 txtLikeCount.text = actionHelp.likeCount.toString()


                 // The more link carries no item data; moreIcon is called with no arguments.
                 moreC.setOnClickListener {
                     run {
                        moreIcon()
                     }
                 }

                 // Unlike the first style, a single listener is set, and it checks is4k at tap
                 // time, inside the permission callback. fileName is rebuilt on every tap from the
                 // same captured item.
                 imgShareUs.setOnClickListener {
                     val fileName: String = actionHelp.author.replace("/", " ")
                     setType("image/*")
                     // Below API 23 the choice between sharemsg and sharemsgALL happens straight
                     // away, with no permission request.
                     if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                         if (actionHelp.is4k) {
                             sharemsg(
                                 fileName,
                                 video_prog,
                                 imgViewDownload,
                                 img_done,
                                 linearDownload,
                                 fileName,
                                 actionHelp.data,
                                 actionHelp.caption
                             )
                         } else {
                             sharemsgALL(
                                 fileName,
                                 video_prog,
                                 imgViewDownload,
                                 img_done,
                                 linearDownload,
                                 fileName,
                                 actionHelp.data,
                                 actionHelp.caption
                             )
                         }
                     } else {
                         // On API 33 and above the three media permissions are requested. The is4k
                         // choice is made only after every one of them is granted.
                         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                             Dexter.withActivity(mContext)
                                 .withPermissions(
                                     Manifest.permission.READ_MEDIA_IMAGES,
                                     Manifest.permission.READ_MEDIA_AUDIO,
                                     Manifest.permission.READ_MEDIA_VIDEO
                                 )
                                 .withListener(object : MultiplePermissionsListener {
                                     override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                                         if (report!!.isAnyPermissionPermanentlyDenied) {
                                         }
                                         // If any of the three is refused, neither share helper
                                         // runs and the user gets no message.
                                         if (report.areAllPermissionsGranted()) {
                                             if (actionHelp.is4k) {
                                                 sharemsg(
                                                     fileName,
                                                     video_prog,
                                                     imgViewDownload,
                                                     img_done,
                                                     linearDownload,
                                                     fileName,
                                                     actionHelp.data,
                                                     actionHelp.caption
                                                 )
                                             } else {
                                                 sharemsgALL(
                                                     fileName,
                                                     video_prog,
                                                     imgViewDownload,
                                                     img_done,
                                                     linearDownload,
                                                     fileName,
                                                     actionHelp.data,
                                                     actionHelp.caption
                                                 )
                                             }
                                         } else {

                                         }
                                     }

                                     override fun onPermissionRationaleShouldBeShown(
                                         permissions: MutableList<PermissionRequest>?,
                                         token: PermissionToken?
                                     ) {
                                         token!!.continuePermissionRequest()
                                     }
                                 })
                                 .withErrorListener{
                                     Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT)
                                         .show()
                                 }
                                 .onSameThread()
                                 .check()
                         } else {
                             // The API 23 to 32 path asks only for storage write access before the
                             // same is4k choice.
                             Dexter.withActivity(mContext)
                                 .withPermissions(
                                     Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                 )
                                 .withListener(object : MultiplePermissionsListener {
                                     override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                                         if (report!!.isAnyPermissionPermanentlyDenied) {
                                         }
                                         // As in the other branches, a partial or full denial ends
                                         // the callback silently.
                                         if (report.areAllPermissionsGranted()) {
                                             if (actionHelp.is4k) {
                                                 sharemsg(
                                                     fileName,
                                                     video_prog,
                                                     imgViewDownload,
                                                     img_done,
                                                     linearDownload,
                                                     fileName,
                                                     actionHelp.data,
                                                     actionHelp.caption
                                                 )
                                             } else {
                                                 sharemsgALL(
                                                     fileName,
                                                     video_prog,
                                                     imgViewDownload,
                                                     img_done,
                                                     linearDownload,
                                                     fileName,
                                                     actionHelp.data,
                                                     actionHelp.caption
                                                 )
                                             }
                                         } else {

                                         }
                                     }

                                     override fun onPermissionRationaleShouldBeShown(
                                         permissions: MutableList<PermissionRequest>?,
                                         token: PermissionToken?
                                     ) {
                                         token!!.continuePermissionRequest()
                                     }
                                 })
                                 .withErrorListener{
                                     Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT)
                                         .show()
                                 }
                                 .onSameThread()
                                 .check()
                         }
                     }
                 }

             }
        }
    }

    /**
     * A plain holder with no fields or binding logic. Its view is used exactly as it is passed in.
     */
    class LoadHolder(itemView: View) : RecyclerView.ViewHolder(itemView)



    /**
     * Named view-type values kept beside the adapter.
     */
    companion object {
        private const val V_TYPE_VIDEO = 0
        private const val V_TYPE_LOAD = 1
        private const val V_TYPE_GIF_u = 2
        private const val V_TYPE_GIF_recmanded = 3
    }

    /**
     * A callback type taking an adapter position. It is declared here for callers that need to be
     * told about a row by its index.
     */
    interface HataoListaner {
        fun hataoF(position: Int)
    }
}
