/*
 * Holds the row types of a RecyclerView feed of KRT_ActionHelpK items and routes each row's
 * download, share, category, user and report taps to methods on the enclosing adapter. Each view
 * holder looks up its child views once when it is built and keeps them, so a tap can hand the
 * adapter the progress, download and done views of the row that was tapped. Downloads go through a
 * click counter kept on the adapter. When that counter wraps to zero and the shared companion
 * interstitial is set, the ad is shown first, and the download starts only when the ad reports it
 * has closed. Before a download or share, the code picks a path by API level: it either calls the
 * adapter directly or first asks for storage or media permissions through Dexter. On the Dexter
 * paths it goes on only when every requested permission is granted.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.JZVideoPlayerStandard
import com.airbnb.lottie.LottieAnimationView
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.sttatussaver.videodownnload.activities.SharedPreferenceUtil
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK
import com.zenmenix.goblins.wmain__ak.main_asr.AdsGlobalClassEveryTime_ASR
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import com.zenmenix.staatus.R
import de.hdodenhof.circleimageview.CircleImageView
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * Adapter whose state is shared by every row it creates. clickcount and type live here rather than
 * in the holders, so a tap in one row changes what the next tap in any other row does. context is
 * the Activity passed to the ad calls. The data list and the two Int constructor values are held
 * as private properties.
 */
class NEWFilterAllVideoAdapterK__AK(
    val context: Activity,
    private val data: List<KRT_ActionHelpK>,
    private val position: Int,
    private val i: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * lateinit: reading it before it has been assigned throws
     * UninitializedPropertyAccessException. GifTypeViewHolder keeps its own likeanime found by
     * R.id.like, so a gif row's animation view is that one, not this field.
     */
    lateinit var likeanime: LottieAnimationView
    /**
     * Starts as the constructor's Activity but is nullable and mutable. The Dexter calls, the
     * toasts and onMoreClick all read this field instead of context, so setting it to null affects
     * all of them, and onMoreClick's !! then throws.
     */
    var mContext: Activity? = context
    /**
     * Counts download taps across all rows. onDownloadClick increments it and resets it to 0 when
     * it equals the stored "clickcount" preference, and 0 is the value that selects the ad path.
     */
    var clickcount = 0
    var type: String? = null
    /**
     * Built once at construction from mContext, so every preference read in onDownloadClick goes
     * through this one instance for the adapter's lifetime.
     */
    var sharedPreferenceUtil: SharedPreferenceUtil = SharedPreferenceUtil(mContext)

    /**
     * Holder for a video row. init looks up every child view once, and the private click handlers
     * pass this holder's download-related views to the adapter, so the adapter's methods receive
     * the views of the row that was tapped.
     */
    inner class VideoTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imgUser: CircleImageView
        private val txtUserFullName: TextView
        private val txtUserName: TextView
        private val imgMore: ImageView
        private val follow: TextView
        private val relativeCatName: RelativeLayout
        private val imgCatIcon: CircleImageView
        private val txtCatName: TextView
        private val relativeContent: RelativeLayout
        // Player widget from the cn.jzvd library, found by R.id.videoView.
        private val videoView: JZVideoPlayerStandard
        // linearDownload, video_prog, img_done and imgViewDownload are always passed together to
        // downLoadFile, sharemsg and sharemsgALL, in the order progress, download icon, done icon,
        // download layout.
        private val linearDownload: LinearLayout
        private val video_prog: CircleProgressBar_KRT
        private val img_done: ImageView
        private val imgViewDownload: ImageView
        private val linearWhatsApp: LinearLayout
        private val linearAllShare: LinearLayout
        private val linearLike: LinearLayout
        private val imgLike: ImageView
        private val txtLike: TextView
        private val linearComment: LinearLayout
        private val txtCaption: TextView
        private val captionlayout: LinearLayout
        private val rldev: RelativeLayout
        private val availCoin: TextView
        private val availCoinLY: LinearLayout
        private val get_coins: TextView
        private val lock: ImageView

        // Handles a download tap for one row. It first advances the shared click counter. When the
        // counter wraps to 0 and an interstitial object is set, the download waits for the ad's
        // close callback; otherwise it runs at once. In both cases the SDK check decides whether
        // downLoadFile is called straight away or only after Dexter reports that all requested
        // permissions were granted.
        private fun onDownloadClick(
            adapter: NEWFilterAllVideoAdapterK__AK,
            holder: VideoTypeViewHolder,
            FileName: String,
            actionHelp: KRT_ActionHelpK,
            view: View
        ) {
            // Example with a stored "clickcount" of 3: taps one and two leave the counter at 1 and
            // 2, which are nonzero, so they download directly. Tap three makes it 3, which
            // matches, so it is reset to 0 and takes the ad path. Tap four starts again at 1.
            adapter.clickcount = adapter.clickcount + 1
            // The preference is read fresh on every tap, so a changed stored value takes effect on
            // the next click. A stored 1 makes every tap match and reset to 0. A stored value of 0
            // or below is never matched, because the counter only climbs from 1 after each reset,
            // so the ad path is not reached.
            if (adapter.clickcount == adapter.sharedPreferenceUtil.getIntPreferences(
                    "clickcount"
                )
            ) {
                // Resetting here is what marks this tap as the one that shows an ad. It also
                // restarts the count for the taps that follow.
                adapter.clickcount = 0
            }
            // Both conditions are needed. If the counter wrapped but admobObjE is null, the tap
            // falls through to the else branch and downloads without an ad, and the count has
            // still been reset.
            if (adapter.clickcount == 0 && admobObjE != null) {
                if (admobObjE != null) {
                    // Called before the ad is requested, with the same Activity the ad call uses.
                    AdsGlobalClassEveryTime_ASR.setAdShowDialog(adapter.context)
                    // The callback object is the only route to the download on this path: if
                    // onAdClosed is never invoked, this tap starts no download. The last argument
                    // is read from an AK__WMyPreferenceManager built on the Activity at tap time.
                    admobObjE?.showIntrestrialAds(
                        adapter.context,
                        object : WadmobCloseEvent__AK {
                            // Runs the same API-level branching as the direct path below, only
                            // later, after the ad is dismissed. holder, FileName and actionHelp
                            // are captured from the tap, so the download still targets the row
                            // that was tapped.
                            override fun onAdClosed() {
                                // On API 29 (Q) and above, downLoadFile is called without any
                                // runtime permission request.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    adapter.downLoadFile(
                                        holder.video_prog,
                                        holder.imgViewDownload,
                                        holder.img_done,
                                        holder.linearDownload,
                                        FileName,
                                        actionHelp.dataWatermark
                                    )
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    Dexter.withActivity(adapter.mContext).withPermissions(
                                        Manifest.permission.READ_MEDIA_IMAGES,
                                        Manifest.permission.READ_MEDIA_AUDIO,
                                        Manifest.permission.READ_MEDIA_VIDEO
                                    ).withListener(object : MultiplePermissionsListener {
                                            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                                                // check if all permissions are granted
                                                if (report.areAllPermissionsGranted()) {
                                                    adapter.downLoadFile(
                                                        holder.video_prog,
                                                        holder.imgViewDownload,
                                                        holder.img_done,
                                                        holder.linearDownload,
                                                        FileName,
                                                        actionHelp.dataWatermark
                                                    )
                                                }

                                                // check for permanent denial of any permission
                                                if (report.isAnyPermissionPermanentlyDenied) {
                                                    // permission is denied permanently
                                                    Toast.makeText(adapter.mContext, "Permission denied!", Toast.LENGTH_SHORT).show()
                                                }
                                            }

                                            override fun onPermissionRationaleShouldBeShown(
                                                permissions: List<PermissionRequest>,
                                                token: PermissionToken
                                            ) {
                                                // permission is denied temporarily, request it again
                                                token.continuePermissionRequest()
                                            }
                                        }).withErrorListener { error: DexterError? ->
                                            // we are here because of some error
                                            Toast.makeText(
                                                adapter.mContext,
                                                "Some Error! ",
                                                Toast.LENGTH_SHORT
                                            )
                                                .show()
                                        }
                                        .onSameThread()
                                        .check()
                                } else {
                                    // Below API 29, WRITE_EXTERNAL_STORAGE is requested first.
                                    // onSameThread makes Dexter deliver the listener callbacks on
                                    // the thread that called check rather than on a background
                                    // thread.
                                    Dexter.withActivity(adapter.mContext)
                                        .withPermissions(
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                        )
                                        .withListener(object : MultiplePermissionsListener {
                                            // The download runs only if every requested permission
                                            // was granted, and a permanent denial shows a toast. A
                                            // denial that is not permanent ends silently, with no
                                            // download and no message.
                                            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                                                // check if all permissions are granted
                                                if (report.areAllPermissionsGranted()) {
                                                    adapter.downLoadFile(
                                                        holder.video_prog,
                                                        holder.imgViewDownload,
                                                        holder.img_done,
                                                        holder.linearDownload,
                                                        FileName,
                                                        actionHelp.dataWatermark
                                                    )
                                                }

                                                // check for permanent denial of any permission
                                                if (report.isAnyPermissionPermanentlyDenied) {
                                                    // permission is denied permanently
                                                    Toast.makeText(adapter.mContext, "Permission denied!", Toast.LENGTH_SHORT).show()
                                                }
                                            }

                                            // Dexter waits for the token to be continued or
                                            // cancelled before the request can finish. Continuing
                                            // it lets the system prompt appear.
                                            override fun onPermissionRationaleShouldBeShown(
                                                permissions: List<PermissionRequest>,
                                                token: PermissionToken
                                            ) {
                                                // permission is denied temporarily, request it again
                                                token.continuePermissionRequest()
                                            }
                                        })
                                        .withErrorListener { error: DexterError? ->
                                            // we are here because of some error
                                            Toast.makeText(
                                                adapter.mContext,
                                                "Some Error! ",
                                                Toast.LENGTH_SHORT
                                            )
                                                .show()
                                        }
                                        .onSameThread()
                                        .check()
                                }
                            }
                        },
                        AK__WMyPreferenceManager(adapter.context).fId()
                    )
                }
            } else {
                // Taps that do not show an ad reach here. This is the same branching as in
                // onAdClosed, run immediately.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // API 29 and above: no permission request before downLoadFile.
                    adapter.downLoadFile(
                        holder.video_prog,
                        holder.imgViewDownload,
                        holder.img_done,
                        holder.linearDownload,
                        FileName,
                        actionHelp.dataWatermark
                    )
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Dexter.withActivity(adapter.mContext).withPermissions(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_VIDEO
                    ).withListener(object : MultiplePermissionsListener {
                            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                                // check if all permissions are granted
                                if (report.areAllPermissionsGranted()) {
                                    adapter.downLoadFile(
                                        holder.video_prog,
                                        holder.imgViewDownload,
                                        holder.img_done,
                                        holder.linearDownload,
                                        FileName,
                                        actionHelp.dataWatermark
                                    )
                                }

                                // check for permanent denial of any permission
                                if (report.isAnyPermissionPermanentlyDenied) {
                                    // permission is denied permanently
                                    Toast.makeText(adapter.mContext, "Permission denied!", Toast.LENGTH_SHORT).show()
                                }
                            }

                            override fun onPermissionRationaleShouldBeShown(
                                permissions: List<PermissionRequest>,
                                token: PermissionToken
                            ) {
                                // permission is denied temporarily, request it again
                                token.continuePermissionRequest()
                            }
                        }).withErrorListener { error: DexterError? ->
                            // we are here because of some error
                            Toast.makeText(
                                adapter.mContext,
                                "Some Error! ",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                        .onSameThread()
                        .check()
                } else {
                    // Below API 29, WRITE_EXTERNAL_STORAGE is requested through Dexter. The error
                    // listener covers Dexter failures only and shows a generic toast. A user's
                    // denial is a separate case that reaches onPermissionsChecked.
                    Dexter.withActivity(adapter.mContext)
                        .withPermissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        .withListener(object : MultiplePermissionsListener {
                            // The two checks run independently: a fully granted report downloads,
                            // and a permanently denied one shows a toast. A report where access is
                            // refused but may be asked for again does neither.
                            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                                if (report.areAllPermissionsGranted()) {
                                    adapter.downLoadFile(
                                        holder.video_prog,
                                        holder.imgViewDownload,
                                        holder.img_done,
                                        holder.linearDownload,
                                        FileName,
                                        actionHelp.dataWatermark
                                    )
                                }
                                // check for permanent denial of any permission
                                if (report.isAnyPermissionPermanentlyDenied) {
                                    // permission is denied permanently
                                    Toast.makeText(adapter.mContext, "Permission denied!", Toast.LENGTH_SHORT).show()
                                }
                            }

                            override fun onPermissionRationaleShouldBeShown(
                                permissions: List<PermissionRequest>,
                                token: PermissionToken
                            ) {
                                // Continuing the token lets the system dialog appear again after
                                // an earlier temporary denial.
                                token.continuePermissionRequest()
                            }
                        })
                        .withErrorListener { error: DexterError? ->
                            Toast.makeText(
                                adapter.mContext,
                                "Some Error! ",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                        .onSameThread()
                        .check()
                }
            }
        }

        // Handles a tap that shares through sharemsg. It sets the adapter's MIME type first, then
        // calls sharemsg directly below API 23, or after a Dexter permission check on newer
        // devices. Unlike downloads, no click counter or interstitial is involved. FileName is
        // passed twice, as the first and the sixth argument.
        private fun onShareClick(
            adapter: NEWFilterAllVideoAdapterK__AK,
            FileName: String,
            holder: VideoTypeViewHolder,
            actionHelp: KRT_ActionHelpK,
            view: View
        ) {
            // Written on the shared adapter, so type holds the value from whichever row tapped
            // share last.
            adapter.type = "video/*"
            // Below API 23 (M) runtime permissions do not exist, so the call goes straight
            // through.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                adapter.sharemsg(
                    FileName,
                    holder.video_prog,
                    holder.imgViewDownload,
                    holder.img_done,
                    holder.linearDownload,
                    FileName,
                    actionHelp.dataWatermark,
                    actionHelp.caption
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 (TIRAMISU) and above: the three READ_MEDIA permissions are requested
                // together. sharemsg runs only if all three are granted, so a user who grants only
                // some of them gets no share.
                Dexter.withActivity(adapter.mContext).withPermissions(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO
                ).withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            // check if all permissions are granted
                            if (report.areAllPermissionsGranted()) {
                                adapter.sharemsg(
                                    FileName,
                                    holder.video_prog,
                                    holder.imgViewDownload,
                                    holder.img_done,
                                    holder.linearDownload,
                                    FileName,
                                    actionHelp.dataWatermark,
                                    actionHelp.caption
                                )
                            }

                            // check for permanent denial of any permission
                            if (report.isAnyPermissionPermanentlyDenied) {
                                // permission is denied permanently
                                Toast.makeText(adapter.mContext, "Permission denied!", Toast.LENGTH_SHORT).show()
                            }
                        }

                        // Rationale callback: the token is continued so that Dexter proceeds to
                        // the system prompt.
                        override fun onPermissionRationaleShouldBeShown(
                            permissions: List<PermissionRequest>,
                            token: PermissionToken
                        ) {
                            // permission is denied temporarily, request it again
                            token.continuePermissionRequest()
                        }
                    }).withErrorListener { error: DexterError? ->
                        // we are here because of some error
                        Toast.makeText(
                            adapter.mContext,
                            "Some Error! ",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                    .onSameThread()
                    .check()
            } else {
                // API 23 to 32: only WRITE_EXTERNAL_STORAGE is requested.
                Dexter.withActivity(adapter.mContext)
                    .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .withListener(object : MultiplePermissionsListener {
                        // Same handling as the download listener: full grant shares, permanent
                        // denial shows a toast, and any other denial ends silently.
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            if (report.areAllPermissionsGranted()) {
                                adapter.sharemsg(
                                    FileName,
                                    holder.video_prog,
                                    holder.imgViewDownload,
                                    holder.img_done,
                                    holder.linearDownload,
                                    FileName,
                                    actionHelp.dataWatermark,
                                    actionHelp.caption
                                )
                            }
                            // check for permanent denial of any permission
                            if (report.isAnyPermissionPermanentlyDenied) {
                                // permission is denied permanently
                                Toast.makeText(adapter.mContext, "Permission denied!", Toast.LENGTH_SHORT).show()
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissions: List<PermissionRequest>,
                            token: PermissionToken
                        ) {
                            token.continuePermissionRequest()
                        }
                    })
                    .withErrorListener { error: DexterError? ->
                        Toast.makeText(
                            adapter.mContext,
                            "Some Error! ",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                    .onSameThread()
                    .check()
            }
        }

        // Mirrors onShareClick but calls sharemsgALL. The API-level split, the permissions
        // requested and the argument list are the same, so a change to one share handler's
        // permission logic has to be repeated in the other to keep the two buttons consistent.
        private fun onShareAllClick(
            adapter: NEWFilterAllVideoAdapterK__AK,
            FileName: String,
            holder: VideoTypeViewHolder,
            actionHelp: KRT_ActionHelpK,
            view: View
        ) {
            adapter.type = "video/*"
            // Below API 23 no permission request is made and sharemsgALL runs at once.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                adapter.sharemsgALL(
                    FileName,
                    holder.video_prog,
                    holder.imgViewDownload,
                    holder.img_done,
                    holder.linearDownload,
                    FileName,
                    actionHelp.dataWatermark,
                    actionHelp.caption
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 and above: all three media permissions must be granted before sharemsgALL
                // runs.
                Dexter.withActivity(adapter.mContext).withPermissions(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO
                ).withListener(object : MultiplePermissionsListener {
                        // If any of the three is refused but not permanently, no share and no
                        // message follow.
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            // check if all permissions are granted
                            if (report.areAllPermissionsGranted()) {
                                adapter.sharemsgALL(
                                    FileName, holder.video_prog,
                                    holder.imgViewDownload,
                                    holder.img_done,
                                    holder.linearDownload,
                                    FileName,
                                    actionHelp.dataWatermark,
                                    actionHelp.caption
                                )
                            }

                            // check for permanent denial of any permission
                            if (report.isAnyPermissionPermanentlyDenied) {
                                // permission is denied permanently
                                Toast.makeText(adapter.mContext, "Permission denied!", Toast.LENGTH_SHORT).show()
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissions: List<PermissionRequest>,
                            token: PermissionToken
                        ) {
                            // permission is denied temporarily, request it again
                            token.continuePermissionRequest()
                        }
                    }).withErrorListener { error: DexterError? ->
                        // we are here because of some error
                        Toast.makeText(
                            adapter.mContext,
                            "Some Error! ",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                    .onSameThread()
                    .check()
            } else {
                // API 23 to 32: WRITE_EXTERNAL_STORAGE only. check() starts the request once the
                // builder chain is complete, so the listener and error listener must be attached
                // before it.
                Dexter.withActivity(adapter.mContext)
                    .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            if (report.areAllPermissionsGranted()) {
                                adapter.sharemsgALL(
                                    FileName, holder.video_prog,
                                    holder.imgViewDownload,
                                    holder.img_done,
                                    holder.linearDownload,
                                    FileName,
                                    actionHelp.dataWatermark,
                                    actionHelp.caption
                                )
                            }
                            // check for permanent denial of any permission
                            if (report.isAnyPermissionPermanentlyDenied) {
                                // permission is denied permanently
                                Toast.makeText(adapter.mContext, "Permission denied!", Toast.LENGTH_SHORT).show()
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissions: List<PermissionRequest>,
                            token: PermissionToken
                        ) {
                            // Continuing the token after a temporary denial lets the system prompt
                            // show again.
                            token.continuePermissionRequest()
                        }
                    })
                    .withErrorListener { error: DexterError? ->
                        Toast.makeText(
                            adapter.mContext,
                            "Some Error! ",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                    .onSameThread()
                    .check()
            }
        }

        // Category tap: forwards the row's item to the adapter's categoryRedirect, with no
        // permission or ad step.
        private fun onCategoryClick(
            adapter: NEWFilterAllVideoAdapterK__AK,
            actionHelp: KRT_ActionHelpK,
            view: View
        ) {
            adapter.categoryRedirect(actionHelp)
        }

        // User tap: forwards to userRedirectUser. onUserRedirectClick below makes the same call,
        // so both entry points behave the same.
        private fun onUserClick(
            adapter: NEWFilterAllVideoAdapterK__AK,
            actionHelp: KRT_ActionHelpK,
            view: View
        ) {
            adapter.userRedirectUser(actionHelp)
        }

        // Report menu: fetches the R.string.givefeedbk text and passes it to
        // showAlert_DialogReport together with the position, the item and this row's imgMore view.
        private fun onMoreClick(
            adapter: NEWFilterAllVideoAdapterK__AK,
            position: Int,
            actionHelp: KRT_ActionHelpK,
            holder: VideoTypeViewHolder,
            view: View
        ) {
            val context: Context? = adapter.mContext
            // The !! throws NullPointerException if mContext is null, so showAlert_DialogReport is
            // never reached with a null context, even though context above is typed as nullable.
            val string = adapter.mContext!!.getString(R.string.givefeedbk)
            adapter.showAlert_DialogReport(
                context,
                position,
                string, actionHelp, holder.imgMore
            )
        }

        private fun onUserRedirectClick(
            adapter: NEWFilterAllVideoAdapterK__AK,
            actionHelp: KRT_ActionHelpK,
            view: View
        ) {
            adapter.userRedirectUser(actionHelp)
        }

        // Looks up every child view once. Each result is assigned to a non-null property, so an
        // item layout missing any of these IDs makes holder construction throw.
        init {
            imgUser = itemView.findViewById(R.id.imgUser)
            txtUserFullName = itemView.findViewById(R.id.txtUserFullName)
            txtUserName = itemView.findViewById(R.id.txtUserName)
            imgMore = itemView.findViewById(R.id.imgMore)
            follow = itemView.findViewById(R.id.follow)
            relativeCatName = itemView.findViewById(R.id.relativeCatName)
            imgCatIcon = itemView.findViewById(R.id.imgCatIcon)
            txtCatName = itemView.findViewById(R.id.txtCatName)
            relativeContent = itemView.findViewById(R.id.relativeContent)
            videoView = itemView.findViewById(R.id.videoView)
            linearDownload = itemView.findViewById(R.id.linearDownload)
            imgViewDownload = itemView.findViewById(R.id.imgViewDownload)
            video_prog = itemView.findViewById(R.id.video_prog)
            img_done = itemView.findViewById(R.id.img_done)
            linearWhatsApp = itemView.findViewById(R.id.linearWhatsApp)
            linearAllShare = itemView.findViewById(R.id.linearAllShare)
            linearLike = itemView.findViewById(R.id.linearLike)
            imgLike = itemView.findViewById(R.id.imgLike)
            txtLike = itemView.findViewById(R.id.txtLike)
            linearComment = itemView.findViewById(R.id.linearComment)
            txtCaption = itemView.findViewById(R.id.txtCaption)
            captionlayout = itemView.findViewById(R.id.captionlayout)
            rldev = itemView.findViewById(R.id.rldev)
            availCoin = itemView.findViewById(R.id.availCoin)
            availCoinLY = itemView.findViewById(R.id.availCoinLY)
            get_coins = itemView.findViewById(R.id.get_coins)
            lock = itemView.findViewById(R.id.lock)
        }
    }

    /**
     * Holder for gif and image rows with HTML text, tags and counters. Like VideoTypeViewHolder,
     * it resolves its views once in init. The fields marked internal var can be read and replaced
     * by other code in the same module.
     */
    inner class GifTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var imgUser: CircleImageView
        internal var txtUserFullName: TextView
        internal var textUserStatus: TextView
        internal var txtUserName: TextView
        internal var imgMore: ImageView
        internal var follow: TextView
        /**
         * Separate from the adapter's likeanime; this one is found by R.id.like inside the row.
         */
        private val likeanime: LottieAnimationView
        private val relativeCatName: RelativeLayout
        private val imgCatIcon: CircleImageView
        private val txtCatName: TextView
        private val relativeContent: RelativeLayout
        /**
         * HtmlTextView from the htmltextview library, found by R.id.txtText.
         */
        private val txtText: HtmlTextView
        private val imgMainImage: ImageView
        private val linearDownload: LinearLayout
        private val img_done: ImageView
        private val imgViewDownload: ImageView
        private val linearWhatsApp: LinearLayout
        private val linearAllShare: LinearLayout
        private val imgWhatsApp: ImageView
        private val txtWhatsApp: TextView
        private val linearLike: LinearLayout
        private val imgLike: ImageView
        private val txtLike: TextView
        private val linearComment: LinearLayout
        private val imgComment: ImageView
        private val txtComment: TextView
        private val txtGif: TextView
        private val progressGif: ProgressBar
        private val captionlayout: LinearLayout
        private val txtCaption: TextView
        /**
         * Nested RecyclerView for tags. tagListAdapter starts null and layoutManagerlang is
         * lateinit, so both must be set before the list can show tags.
         */
        private val recycleviewTags: RecyclerView
        private var tagListAdapter: AK__TagListAdapterK? = null
        /**
         * lateinit: reading it before assignment throws UninitializedPropertyAccessException.
         */
        lateinit var layoutManagerlang: LinearLayoutManager
        private val txtViewd: TextView
        private val video_prog: CircleProgressBar_KRT
        /**
         * imgViewd and linearViewd are lateinit and are not looked up in init, unlike txtViewd, so
         * they must be assigned before any read.
         */
        private lateinit var imgViewd: ImageView
        private lateinit var linearViewd: LinearLayout
        internal var user_layout: LinearLayout

        /**
         * The lookups run in a different order from the field declarations, which does not matter
         * because each line is independent. Every non-lateinit property must be assigned here for
         * the class to compile.
         */
        init {
            recycleviewTags = itemView.findViewById(R.id.recycleviewTags)
            user_layout = itemView.findViewById(R.id.user_layout)
            imgUser = itemView.findViewById(R.id.imgUser)
            txtUserFullName = itemView.findViewById(R.id.txtUserFullName)
            textUserStatus = itemView.findViewById(R.id.textUserStatus)
            txtUserName = itemView.findViewById(R.id.txtUserName)
            imgMore = itemView.findViewById(R.id.imgMore)
            follow = itemView.findViewById(R.id.follow)
            likeanime = itemView.findViewById(R.id.like)
            relativeCatName = itemView.findViewById(R.id.relativeCatName)
            imgCatIcon = itemView.findViewById(R.id.imgCatIcon)
            txtCatName = itemView.findViewById(R.id.txtCatName)
            relativeContent = itemView.findViewById(R.id.relativeContent)
            txtText = itemView.findViewById(R.id.txtText)
            imgMainImage = itemView.findViewById(R.id.imgMainImage)
            linearDownload = itemView.findViewById(R.id.linearDownload)
            imgViewDownload = itemView.findViewById(R.id.imgViewDownload)
            txtViewd = itemView.findViewById(R.id.txtViewd)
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
            txtGif = itemView.findViewById(R.id.txtGif)
            progressGif = itemView.findViewById(R.id.progressGif)
            captionlayout = itemView.findViewById(R.id.captionlayout)
            txtCaption = itemView.findViewById(R.id.txtCaption)
        }
    }

    companion object {

        /**
         * Shared by every adapter instance because it lives in the companion object. While it is
         * null, onDownloadClick skips the interstitial and downloads directly, even on the tap
         * where the counter wraps.
         */
        var admobObjE: AdsGlobalClassEveryTime_ASR? = null


    }
}
