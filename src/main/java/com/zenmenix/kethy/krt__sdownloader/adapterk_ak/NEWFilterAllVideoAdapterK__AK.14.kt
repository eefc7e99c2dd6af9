/*
 * Wires up the actions for each item in a RecyclerView list of KRT_ActionHelpK entries, sending
 * download, share, share-all, category, user and feedback taps to methods on the owning adapter.
 * The three file actions share one permission gate. Below API 23 the adapter method runs at once.
 * From API 33 Dexter asks for READ_MEDIA_IMAGES, READ_MEDIA_AUDIO and READ_MEDIA_VIDEO, and in
 * between it asks for WRITE_EXTERNAL_STORAGE. In those two cases the action runs only when every
 * requested permission is granted. The holder passes its own progress and icon views along, so the
 * adapter can show download state in the tapped row, and the adapter's mContext must hold the host
 * Activity before any tap.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.Manifest
import android.app.Activity
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import com.zenmenix.staatus.R

/**
 * Holds the row items as a nullable list, while each click handler receives one KRT_ActionHelpK
 * item directly rather than an index into this list.
 */
class NEWFilterAllVideoAdapterK__AK(private val Data: List<KRT_ActionHelpK>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Host Activity, assigned after construction. It is the Activity handed to Dexter, the Context
     * for the error Toast and the source of the feedback title string, so it has to be set before
     * the first tap. Internal visibility lets the inner holder reach it through the adapter
     * reference it is given.
     */
    internal var mContext: Activity? = null

    /**
     * Holder for one row. Each handler takes the adapter explicitly and forwards this holder's
     * widgets, so whatever the adapter draws for progress or completion lands in the row that was
     * tapped.
     */
    inner class GifTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Row widgets handed to the adapter: video_prog, imgViewDownload, img_done and
         * linearDownload carry download state, and imgMore is passed to the feedback dialog.
         * Because they are lateinit, reading any of them before it is assigned throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var imgMore: ImageView
        private lateinit var linearDownload: LinearLayout
        private lateinit var imgViewDownload: ImageView
        private lateinit var video_prog: CircleProgressBar_KRT
        private lateinit var img_done: ImageView

        // Download button: requests the storage/media permissions that match the API level
        private fun bindDataDownloadClick(adapter: NEWFilterAllVideoAdapterK__AK,holder: GifTypeViewHolder, fileName: String, actionHelp: KRT_ActionHelpK, view: View) {
            // Before API 23 permissions are granted at install time, so no runtime request is made
            // and the download starts immediately.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                adapter.downLoadFile(
                    holder.video_prog, holder.imgViewDownload,
                    holder.img_done, holder.linearDownload, fileName, actionHelp.data
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On API 33 and above, media access is requested through the granular READ_MEDIA_*
                // permissions, and all three must be granted. Dexter errors, as opposed to
                // denials, only show a short generic Toast.
                Dexter.withActivity(adapter.mContext)
                    .withPermissions(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_VIDEO
                    )
                    .withListener(object : MultiplePermissionsListener {
                        // Because the request is built with onSameThread, Dexter delivers this
                        // callback on the thread that called check, here the click's UI thread, so
                        // the adapter can update the row views directly.
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            // If any permission is denied this does nothing at all: there is no
                            // download and no message, so the tap looks ignored until access is
                            // granted.
                            if (report.areAllPermissionsGranted()) {
                                adapter.downLoadFile(
                                    holder.video_prog, holder.imgViewDownload,
                                    holder.img_done, holder.linearDownload, fileName, actionHelp.data
                                )
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissions: List<PermissionRequest>,
                            token: PermissionToken?
                        ) {
                            // Continuing the token brings the system prompt back instead of
                            // showing a custom rationale. The safe call skips the step when the
                            // token is null.
                            token?.continuePermissionRequest()
                        }
                    })
                    .withErrorListener { _ ->
                        Toast.makeText(
                            adapter.mContext,
                            "Some Error! ",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    .onSameThread()
                    .check()
            } else {
                // Path for API 23 to 32: WRITE_EXTERNAL_STORAGE alone is requested. The grant
                // check, rationale and error handling match the API 33 branch.
                Dexter.withActivity(adapter.mContext)
                    .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            // Same all-or-nothing rule: with a single permission this simply means
                            // that one permission was granted.
                            if (report.areAllPermissionsGranted()) {
                                adapter.downLoadFile(
                                    holder.video_prog, holder.imgViewDownload,
                                    holder.img_done, holder.linearDownload, fileName, actionHelp.data
                                )
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissions: List<PermissionRequest>,
                            token: PermissionToken?
                        ) {
                            token?.continuePermissionRequest()
                        }
                    })
                    .withErrorListener { _ ->
                        Toast.makeText(
                            adapter.mContext,
                            "Some Error! ",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    .onSameThread()
                    .check()
            }
        }

        /**
         * Uses the same three-way permission gate as the download handler, but the granted action
         * is the adapter's sharemsg, which also receives the item's data and caption. For example,
         * on an API 30 device it asks only for WRITE_EXTERNAL_STORAGE, then calls sharemsg once
         * that is granted.
         */
        private fun bindDataShareClick(adapter: NEWFilterAllVideoAdapterK__AK,fileName: String, holder: GifTypeViewHolder, actionHelp: KRT_ActionHelpK, view: View) {
            // The type is set before the permission check, so it is already in place whenever
            // sharemsg runs, including a later run from the Dexter callback after the user answers
            // the prompt.
            adapter.setType("image/*")
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                adapter.sharemsg(
                    fileName, holder.video_prog,
                    holder.imgViewDownload, holder.img_done, holder.linearDownload,
                    fileName, actionHelp.data, actionHelp.caption
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Dexter.withActivity(adapter.mContext)
                    .withPermissions(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_VIDEO
                    )
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            // A denial leaves the share undone without any notice to the user.
                            if (report.areAllPermissionsGranted()) {
                                adapter.sharemsg(
                                    fileName, holder.video_prog,
                                    holder.imgViewDownload, holder.img_done, holder.linearDownload,
                                    fileName, actionHelp.data, actionHelp.caption
                                )
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissions: List<PermissionRequest>,
                            token: PermissionToken?
                        ) {
                            token?.continuePermissionRequest()
                        }
                    })
                    .withErrorListener { _ ->
                        Toast.makeText(
                            adapter.mContext,
                            "Some Error! ",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    .onSameThread()
                    .check()
            } else {
                Dexter.withActivity(adapter.mContext)
                    .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            // Pre-Android 13 share path: sharemsg runs only once storage write
                            // access is granted.
                            if (report.areAllPermissionsGranted()) {
                                adapter.sharemsg(
                                    fileName, holder.video_prog,
                                    holder.imgViewDownload, holder.img_done, holder.linearDownload,
                                    fileName, actionHelp.data, actionHelp.caption
                                )
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissions: List<PermissionRequest>,
                            token: PermissionToken?
                        ) {
                            token?.continuePermissionRequest()
                        }
                    })
                    .withErrorListener { _ ->
                        Toast.makeText(
                            adapter.mContext,
                            "Some Error! ",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    .onSameThread()
                    .check()
            }
        }

        /**
         * Share-all variant that calls sharemsgALL. The type, the choice of permissions and the
         * grant check are the same as in the other two handlers, so a change to one gate usually
         * belongs in all three.
         */
        private fun bindDataShareAllClick(adapter: NEWFilterAllVideoAdapterK__AK,fileName: String, holder: GifTypeViewHolder, actionHelp: KRT_ActionHelpK, view: View) {
            adapter.setType("image/*")
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                adapter.sharemsgALL(
                    fileName, holder.video_prog,
                    holder.imgViewDownload, holder.img_done, holder.linearDownload,
                    fileName, actionHelp.data, actionHelp.caption
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Dexter.withActivity(adapter.mContext)
                    .withPermissions(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_VIDEO
                    )
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            // If permission is refused, share-all is skipped silently, just as the
                            // other actions are.
                            if (report.areAllPermissionsGranted()) {
                                adapter.sharemsgALL(
                                    fileName, holder.video_prog,
                                    holder.imgViewDownload, holder.img_done, holder.linearDownload,
                                    fileName, actionHelp.data, actionHelp.caption
                                )
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissions: List<PermissionRequest>,
                            token: PermissionToken?
                        ) {
                            token?.continuePermissionRequest()
                        }
                    })
                    .withErrorListener { _ ->
                        Toast.makeText(
                            adapter.mContext,
                            "Some Error! ",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    .onSameThread()
                    .check()
            } else {
                Dexter.withActivity(adapter.mContext)
                    .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            if (report.areAllPermissionsGranted()) {
                                adapter.sharemsgALL(
                                    fileName, holder.video_prog,
                                    holder.imgViewDownload, holder.img_done, holder.linearDownload,
                                    fileName, actionHelp.data, actionHelp.caption
                                )
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissions: List<PermissionRequest>,
                            token: PermissionToken?
                        ) {
                            token?.continuePermissionRequest()
                        }
                    })
                    .withErrorListener { _ ->
                        Toast.makeText(
                            adapter.mContext,
                            "Some Error! ",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    .onSameThread()
                    .check()
            }
        }


        /**
         * Category taps need no permission and go straight to the adapter.
         */
        private fun bindDataCategoryClick(adapter: NEWFilterAllVideoAdapterK__AK,actionHelp: KRT_ActionHelpK, view: View) {
            adapter.categoryRedirect(actionHelp) // method to handle category redirection
        }

        /**
         * User taps need no permission. The adapter's userRedirectUser receives the whole item,
         * not just an identifier.
         */
        private fun bindDataUserClick(adapter: NEWFilterAllVideoAdapterK__AK,actionHelp: KRT_ActionHelpK, view: View) {
            adapter.userRedirectUser(actionHelp)
        }

        /**
         * Opens the adapter's report/feedback dialog for this row. It passes the adapter position,
         * the item and imgMore.
         */
        private fun bindDataMoreClick(adapter: NEWFilterAllVideoAdapterK__AK, position: Int, actionHelp: KRT_ActionHelpK, holder: GifTypeViewHolder, view: View) {
            // mContext!! throws NullPointerException if the Activity was not set; this happens
            // before the dialog is built. The title text comes from the givefeedbk string
            // resource.
            adapter.showAlert_DialogReport(
                adapter.mContext,
                position,
                adapter.mContext!!.getString(R.string.givefeedbk),
                actionHelp,
                holder.imgMore
            )
        }
        /**
         * Calls the same userRedirectUser as bindDataUserClick, so both user targets in a row lead
         * to the same place.
         */
        private fun bindDataUserNameClick(adapter: NEWFilterAllVideoAdapterK__AK ,actionHelp: KRT_ActionHelpK, view: View) {
            adapter.userRedirectUser(actionHelp)
        }

    }

    /**
     * Callback contract for an owner that reacts to a row position; hataoF receives that position
     * as an Int.
     */
    interface HataoListaner {
        fun hataoF(position: Int)
    }

    /**
     * Holder for a loading row. It keeps no view references and needs no binding.
     */
    class LoadHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    )
}
