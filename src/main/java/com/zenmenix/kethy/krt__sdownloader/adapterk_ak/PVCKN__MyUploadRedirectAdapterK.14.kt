/*
 * A RecyclerView adapter over filterList that picks each row's view type from TYPE_ACTION and the
 * entry's type. Its view holder does all binding in its constructor. The holder works out a file
 * name, loads a thumbnail and a sender avatar with Glide, shows the download state, and sets up
 * the row's click handlers. The download and share clicks first ask for storage or media
 * permissions through Dexter, chosen by SDK level, and only call downLoadFile, sharemsg or
 * sharemsgALL once every permission is granted. The companion's PERMISSIONS and toBEColor, and
 * fontBitmap, are shared by every holder.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.Manifest
import android.app.Activity
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.staatus.R

/**
 * Rows are looked up by index in filterList, and each lookup force-unwraps the entry, so a null
 * entry at a bound position throws NullPointerException. context is also kept in the nullable
 * mContext, which the holder uses for Dexter requests and string resources.
 */
class PVCKN__MyUploadRedirectAdapterK(
    private val filterList: MutableList<KRT_ActionHelpK?>, private val context: Activity,
    private val TYPE_ACTION: String, private val mPermissionCallback: PermissionCallbackListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    /**
     * A single callback method that takes a Boolean; the host passes its implementation in as
     * mPermissionCallback.
     */
    interface PermissionCallbackListener {
        fun onPermissionGiven(startdownloading: Boolean)
    }


    private var type: String? = null
    private var mContext: Activity? = context


    /**
     * Returns view type 1 or 2. Under "MY_VIDEO", an entry whose type matches
     * KRT__AppConstantK.VIDEO ignoring case and whose gif is 1 gets 2, and any other entry gets 1.
     * Under "DRAFT_VIDEO" every row is 2. Under any other TYPE_ACTION, a VIDEO entry gets 1 and
     * everything else gets 2. This is the reverse of the MY_VIDEO rule for a video with gif 0.
     */
    override fun getItemViewType(position: Int): Int {
        val actionHelp: KRT_ActionHelpK?
        when (TYPE_ACTION) {
            "MY_VIDEO" -> {
                actionHelp = filterList[position]
                return if (actionHelp!!.type.equals(
                        KRT__AppConstantK.VIDEO,
                        ignoreCase = true
                    ) && actionHelp.gif == 1
                ) 2 else 1
            }

            "DRAFT_VIDEO" -> {
                // This branch never reads filterList, so it cannot fail on a null entry.
                return 2
            }

            else -> {
                actionHelp = filterList[position]
                return if (actionHelp!!.type.equals(
                        KRT__AppConstantK.VIDEO,
                        ignoreCase = true
                    )
                ) 1 else 2
            }
        }
    }

    /**
     * There is no separate bind step: every view lookup, image load and listener is set up once in
     * init, against the entry found at adapterPosition at that point.
     */
    inner class GifTypeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private var imgViewDownload: ImageView
        private var linearDownload: LinearLayout
        private var img_done: ImageView
        private var video_prog: CircleProgressBar_KRT

        init {
            img_done = itemView.findViewById(R.id.img_done)
            linearDownload = itemView.findViewById(R.id.linearDownload)
            video_prog = itemView.findViewById(R.id.video_prog)
            imgViewDownload = itemView.findViewById(R.id.imgViewDownload)

            // video_path is used when it is non-null and non-empty; otherwise the name is the part
            // of data after its last '/'. For example, "a/b/clip.mp4" gives "clip.mp4", and data
            // with no '/' gives lastIndexOf -1 + 1 = 0, which keeps the whole string.
            val fileName: String =
                if (filterList[adapterPosition]!!.video_path != null && filterList[adapterPosition]!!.video_path!!.isNotEmpty()) {
                    filterList[adapterPosition]!!.video_path!!
                } else {
                    filterList[adapterPosition]!!.data!!
                        .substring(filterList[adapterPosition]!!.data!!.lastIndexOf("/") + 1)
                }

            // The thumbnail name swaps the extension for ".png", so "clip.mp4" becomes "clip.png".
            // A name with no '.' makes substring(0, -1) throw, and the empty catch swallows that,
            // leaving imgVideodp unloaded. DiskCacheStrategy.DATA tells Glide to cache the
            // retrieved source data.
            try {
                val requestOptions: RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                // An entry with categorySelect 1 loads the png from ApiLink__KRT.baseImageUrl; any
                // other value loads the bare png name as given.
                if (filterList[adapterPosition]!!.categorySelect == 1) {
                    Glide.with(this.itemView.context).load(
                        ApiLink__KRT.baseImageUrl + fileName
                            .substring(0, fileName!!.lastIndexOf(".")) + ".png"
                    ).apply(requestOptions).centerInside()
                        .into((itemView.findViewById<View?>(R.id.imgVideodp) as ImageView))
                } else {
                    Glide.with(this.itemView.context)
                        .load(
                            (if (fileName != null)
                                fileName.substring(0, fileName.lastIndexOf(".")) + ".png"
                            else
                                fileName)
                        )
                        .apply(requestOptions)
                        .centerInside()
                        .into(itemView.findViewById<ImageView>(R.id.imgVideodp))
                }
            } catch (_: Exception) {
            }

            // When KRT_AppUtilsK.getBoolean returns true for fileName, only the done icon shows.
            // Otherwise only the download icon shows. The progress view starts hidden in both
            // cases.
            if (KRT_AppUtilsK.getBoolean(itemView.context, fileName)) {
                img_done!!.visibility = View.VISIBLE

                video_prog.visibility = View.GONE
                imgViewDownload.visibility = View.GONE
            } else {
                img_done!!.visibility = View.GONE
                imgViewDownload.visibility = View.VISIBLE
                video_prog.visibility = View.GONE
            }
            // The entry is read again inside the click, at the position the holder has at that
            // moment. The click then takes one of three paths by SDK level.
            linearDownload.setOnClickListener { v: View? ->
                val actionHelp = filterList[adapterPosition]!!
                // Below Android 6 storage access is granted at install time
                if (Build.VERSION.SDK_INT < 23) {
                    downLoadFile(video_prog, imgViewDownload, img_done, linearDownload, fileName, actionHelp.data)
                } else if (Build.VERSION.SDK_INT >= 33) {
                    // On API 33 and later, the three READ_MEDIA permissions are requested
                    // together. downLoadFile runs only if all are granted; a denial ends the click
                    // silently, and a Dexter error shows a toast.
                    Dexter.withActivity(mContext)
                        .withPermissions(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_AUDIO,
                            Manifest.permission.READ_MEDIA_VIDEO
                        )
                        .withListener(object : MultiplePermissionsListener {
                            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                                if (report.areAllPermissionsGranted()) {
                                    downLoadFile(video_prog, imgViewDownload, img_done, linearDownload, fileName, actionHelp.data)
                                }
                            }

                            override fun onPermissionRationaleShouldBeShown(
                                permissions: MutableList<PermissionRequest>,
                                token: PermissionToken
                            ) {
                                // Continuing the request lets Dexter go on to the system
                                // permission dialog after a rationale case instead of stopping
                                // there.
                                token.continuePermissionRequest()
                            }
                        })
                        .withErrorListener { e: DexterError? ->
                            Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show()
                        }
                        .onSameThread().check()
                } else {
                    // On API 23 to 32, only WRITE_EXTERNAL_STORAGE is requested before
                    // downloading.
                    Dexter.withActivity(mContext)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(object : MultiplePermissionsListener {
                            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                                if (report.areAllPermissionsGranted()) {
                                    downLoadFile(video_prog, imgViewDownload, img_done, linearDownload, fileName, actionHelp.data)
                                }
                            }

                            override fun onPermissionRationaleShouldBeShown(
                                permissions: MutableList<PermissionRequest>,
                                token: PermissionToken
                            ) {
                                token.continuePermissionRequest()
                            }
                        })
                        .withErrorListener { e: DexterError? ->
                            Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show()
                        }
                        .onSameThread().check()
                }
                // This log runs on every click, whatever the permission outcome, because the
                // permission branches only register listeners and do not wait for them.
                Log.e("Extension", CommonK__AK.getfileExtension(actionHelp.data))
            }

            itemView.findViewById<View?>(R.id.imgShareAll).setOnClickListener { v: View? ->
                val actionHelp = filterList[adapterPosition]!!
                setType("image/*")
                if (Build.VERSION.SDK_INT < 23) {
                    sharemsgALL(
                        fileName, video_prog, imgViewDownload, img_done,
                        linearDownload, fileName, actionHelp.data, actionHelp.caption
                    )
                } else {
                    // Sharing asks for the same permissions as the download branch for the
                    // device's SDK level.
                    Dexter.withActivity(mContext)
                        .withPermissions(PERMISSIONS.filterNotNull())
                        .withListener(object : MultiplePermissionsListener {
                            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                                if (report.areAllPermissionsGranted()) {
                                    sharemsgALL(
                                        fileName, video_prog, imgViewDownload, img_done,
                                        linearDownload, fileName, actionHelp.data, actionHelp.caption
                                    )
                                }
                            }

                            override fun onPermissionRationaleShouldBeShown(
                                permissions: MutableList<PermissionRequest>,
                                token: PermissionToken
                            ) {
                                token.continuePermissionRequest()
                            }
                        })
                        .withErrorListener { e: DexterError? ->
                            Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show()
                        }
                        .onSameThread().check()
                }
            }
            // The single share follows the same permission flow as share-all but calls sharemsg.
            itemView.findViewById<View?>(R.id.imgShare).setOnClickListener { v: View? ->
                val actionHelp = filterList[adapterPosition]!!
                setType("image/*")
                if (Build.VERSION.SDK_INT < 23) {
                    sharemsg(
                        fileName, video_prog, imgViewDownload, img_done,
                        linearDownload, fileName, actionHelp.data, actionHelp.caption
                    )
                } else {
                    Dexter.withActivity(mContext)
                        .withPermissions(PERMISSIONS.filterNotNull())
                        .withListener(object : MultiplePermissionsListener {
                            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                                if (report.areAllPermissionsGranted()) {
                                    sharemsg(
                                        fileName, video_prog, imgViewDownload, img_done,
                                        linearDownload, fileName, actionHelp.data, actionHelp.caption
                                    )
                                }
                            }

                            override fun onPermissionRationaleShouldBeShown(
                                permissions: MutableList<PermissionRequest>,
                                token: PermissionToken
                            ) {
                                token.continuePermissionRequest()
                            }
                        })
                        .withErrorListener { e: DexterError? ->
                            Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show()
                        }
                        .onSameThread().check()
                }
            }

            // Tapping the category label passes the row's entry to categoryRedirect.
            itemView.findViewById<View?>(R.id.tv_category).setOnClickListener { v: View? ->
                categoryRedirect(filterList[adapterPosition]!!)
            }
            // In "Drafts" mode, the username views are hidden and the delete control and category
            // label are shown, with the title "Category :" and the label holding the entry name.
            // Tapping delete opens a confirmation dialog that gets the entry and its position.
            if (TYPE_ACTION.equals("Drafts", ignoreCase = true)) {
                itemView.findViewById<View?>(R.id.tv_username).visibility = View.GONE
                itemView.findViewById<View?>(R.id.lv_username).visibility = View.GONE
                itemView.findViewById<View?>(R.id.delLL).visibility = View.VISIBLE
                itemView.findViewById<View?>(R.id.ll_title).visibility = View.VISIBLE

                (itemView.findViewById<View?>(R.id.tv_title) as TextView).text = "Category :"
                itemView.findViewById<View?>(R.id.imgProfile).visibility = View.GONE
                itemView.findViewById<View?>(R.id.tv_category).visibility = View.VISIBLE
                (itemView.findViewById<View?>(R.id.tv_category) as TextView).text =
                    filterList[adapterPosition]!!.name
                itemView.findViewById<View?>(R.id.delLL).setOnClickListener { v: View? ->
                    showAlert_DialogDelete(
                        mContext,
                        mContext!!.getString(R.string.delete),
                        mContext!!.getString(R.string.deletemesg),
                        filterList[adapterPosition]!!, adapterPosition
                    )
                }
            } else {
                // In every other mode, the username row is shown, the category and delete views
                // are hidden, and the title reads KRT__AppConstantK.VIRAL_TEXT.
                itemView.findViewById<View?>(R.id.tv_username).visibility = View.VISIBLE
                itemView.findViewById<View?>(R.id.ll_title).visibility = View.VISIBLE
                itemView.findViewById<View?>(R.id.tv_category).visibility = View.GONE
                itemView.findViewById<View?>(R.id.delLL).visibility = View.GONE
                itemView.findViewById<View?>(R.id.lv_username).visibility = View.VISIBLE
                (itemView.findViewById<View?>(R.id.tv_title) as TextView).text =
                    KRT__AppConstantK.VIRAL_TEXT
            }

            // When user_name() is null, the label falls back to "Sendit".
            if (filterList[adapterPosition]!!.user_name() != null) {
                (itemView.findViewById<View?>(R.id.tv_username) as TextView).text =
                    filterList[adapterPosition]!!.user_name()
            } else {
                (itemView.findViewById<View?>(R.id.tv_username) as TextView).text = "Sendit"
            }


            // The avatar's error placeholder is a circle with the user name drawn using fontBitmap
            // and toBEColor. Both are force-unwrapped, so they must be set before any holder is
            // created. A null user name is drawn as the text "null" through toString().
            val requestOptionsdp: RequestOptions = fontBitmap!!.let {
                RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(KRT__AppUtilsK.createCirclularImageWithText(
                        filterList[adapterPosition]!!.user_name()
                            .toString(), it, toBEColor!!))
            }!!
            try {
                // The avatar source is chosen in order. First comes sender_img, if it contains the
                // R.string.http string. Next comes profile_pic, if it is non-null. Otherwise the
                // view gets a circular text background with its outline clipped. Any exception
                // here is swallowed.
                if (filterList[adapterPosition]!!.sender_img != null && filterList[adapterPosition]!!.sender_img!!.contains(
                        mContext!!.getString(R.string.http)
                    )
                ) {
                    Glide.with(this.itemView.context).load(filterList[adapterPosition]!!.sender_img)
                        .apply(requestOptionsdp)
                        .into((itemView.findViewById<View?>(R.id.imgProfile) as ImageView?)!!)
                } else if (filterList[adapterPosition]!!.profile_pic != null) {
                    Glide.with(this.itemView.context).load(filterList[adapterPosition]!!.profile_pic)
                        .apply(requestOptionsdp)
                        .into((itemView.findViewById<View?>(R.id.imgProfile) as ImageView?)!!)
                } else {
                    (itemView.findViewById<View?>(R.id.imgProfile) as ImageView).clipToOutline = true
                    (itemView.findViewById<View?>(R.id.imgProfile) as ImageView).setBackgroundDrawable(
                        KRT__AppUtilsK.createCirclularImageWithTextBackground(
                            (filterList[adapterPosition]!!
                                .user_name()
                                .toString()), fontBitmap!!, toBEColor!!
                        )
                    )
                }
            } catch (_: Exception) {
            }

            // Tapping either the username or the avatar passes the same entry to userRedirectUser.
            itemView.findViewById<View?>(R.id.tv_username)
                .setOnClickListener { v: View? ->
                    userRedirectUser(filterList[adapterPosition]!!)
                }
            itemView.findViewById<View?>(R.id.imgProfile).setOnClickListener { v: View? ->
                userRedirectUser(filterList[adapterPosition]!!)
            }
        }
    }

    /**
     * Companion values are shared by every adapter instance and every holder in the process.
     */
    companion object {
        /**
         * toBEColor is assigned from outside this file and must be non-null before holders are
         * built, because the avatar code unwraps it.
         */
        var toBEColor: Int? = null

        /**
         * PERMISSIONS is picked once, when the class is first loaded, by the same SDK split the
         * download click uses. Its element type is nullable, so callers pass it through
         * filterNotNull before giving it to Dexter.
         */
        private val PERMISSIONS: MutableList<String?> = if (Build.VERSION.SDK_INT >= 33) {
            mutableListOf<String?>(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            mutableListOf<String?>(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }
}
