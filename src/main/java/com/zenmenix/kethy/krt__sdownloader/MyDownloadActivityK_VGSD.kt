/*
 * Shows the files in the app's download folder as a two-column grid mixed with native ads, and
 * re-lists them when the user returns to the screen or after a delete. setData binds the views and
 * lists the folder once the permission check passes. refreshList rebuilds the item list, a new
 * adapter and its ad wrapper on every call. chekPerm runs a Dexter request whose listener either
 * lists the folder itself or swaps in a permission message.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.wmain__ak.adapters__VGSD.KRT_WGGNativeAdAdapterGridW
import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.DownVideoAdapterK__KRT
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.krt__sdownloader.pvckn_interfack__vgsd.DeleteInterfaceK__AK
import com.zenmenix.kethy.vgsd__utils.AK_StorageUtilsK
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R

import java.io.File

class MyDownloadActivityK_VGSD : AppCompatActivity(), DeleteInterfaceK__AK {

    internal lateinit var adapter: DownVideoAdapterK__KRT
    internal lateinit var recyclerView: RecyclerView
    internal lateinit var gAdapterGridHoy: KRT_WGGNativeAdAdapterGridW
    internal lateinit var emptycontent2: LinearLayoutCompat
    internal lateinit var errortext: TextView
    lateinit var btn_tryagain: TextView
    internal lateinit var file: File
    /**
     * Null until onCreate runs; refreshList dereferences it with !!, so listing must not happen
     * before onCreate.
     */
    var activity: AppCompatActivity? = null
    private lateinit var FilePathStrings: ArrayList<KRT_ActionHelpK>
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var listFile: Array<File>? = null
    /**
     * Set only by refreshList, so it tells onResume whether a listing has been built yet.
     */
    private var _hasLoadedOnce = false

    /**
     * The adapter receives this activity as its DeleteInterfaceK__AK, so calls back here to have
     * the folder listed again.
     */
    override fun callback() {
        if (chekPerm()) {
            refreshList()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_download_krt)
        activity = this
        setData()
    }

    fun setData() {
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { finish() }
        FilePathStrings = java.util.ArrayList()
        emptycontent2 = findViewById(R.id.emptycontent2)
        recyclerView = findViewById(R.id.recyclerView)
        btn_tryagain = findViewById(R.id.btn_tryagain)
        errortext = findViewById(R.id.nodata)
        recyclerView.setHasFixedSize(true)
        // Keeps up to 50 off-screen rows bound, so scrolling back does not rebind them.
        recyclerView.setItemViewCacheSize(50)
        recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        if (chekPerm()) {
            refreshList()
        }

        btn_tryagain.setOnClickListener { refreshList() }


    }

    fun refreshList() {
        FilePathStrings.clear()
        // The folder is looked up again on each refresh. If it is not a directory, nothing is
        // added and the empty view shows.
        file = AK_StorageUtilsK.getAppNameFolder(this)
        if (file.isDirectory) {
            // listFiles returns null on an I/O error; the empty array keeps the !! uses below from
            // throwing.
            listFile = file.listFiles() ?: arrayOf()
            if (listFile!!.size != 0) {
                if (listFile!!.size > 1) {
                    // Newest files first
                    listFile!!.sortByDescending { it.lastModified() }
                }
            }
            var i = 0
            val len = listFile!!.size
            while (i < len) {

                val path = listFile!![i].getAbsolutePath()
                val videoFiles = KRT_ActionHelpK()
                videoFiles.downVideo_path = path
                FilePathStrings.add(videoFiles)
                i++
            }
        }
        // Reverses the descending sort. For example, files modified at times 1, 3 and 2 sort to 3,
        // 2, 1 and leave here as 1, 2, 3.
        FilePathStrings.reverse()
        adapter = DownVideoAdapterK__KRT(activity!!, FilePathStrings, this)
        // The grid is given this ad-wrapping adapter, not the plain one. The ad id comes from
        // stored preferences, and ads are not reloaded on each bind.
        gAdapterGridHoy =
            KRT_WGGNativeAdAdapterGridW.Builder.with(AK__WMyPreferenceManager(activity).nadId(), adapter, activity)
                .forceReloadAdOnBind(false).build()
        // The empty view shows only when no file is listed, and the list shows again after a
        // permission denial hid it.
        if (FilePathStrings.isEmpty())
            emptycontent2.visibility = View.VISIBLE
        else emptycontent2.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        recyclerView.setAdapter(gAdapterGridHoy)
        _hasLoadedOnce = true

    }

    internal fun chekPerm(): Boolean {
        // A one-element array gives the listener a slot to write the result that the method
        // returns.
        val isGrantedSD = booleanArrayOf(false)
        Dexter.withActivity(activity)
            .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                    isGrantedSD[0] = true
                    // Granting lists the folder from inside the listener, apart from the caller's
                    // own refreshList call.
                    refreshList()
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                    recyclerView.setVisibility(View.GONE)
                    emptycontent2.setVisibility(View.VISIBLE)
                    errortext.text=  getString(R.string.grant_permission)
                    // Tapping the message asks for the permission again.
                    emptycontent2.setOnClickListener { chekPerm() }
                    isGrantedSD[0] = false
                }

                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest,
                    token: PermissionToken
                ) {
                    // Continues straight to the system prompt without showing any rationale first.
                    token.continuePermissionRequest()
                }
            }).check()
        return isGrantedSD[0]
    }

    override fun onResume() {
        super.onResume()

        // Re-lists only when a listing with items already exists, and clears the delete flag
        // first, so the block below does not act on it again.
        if (!FilePathStrings.isEmpty() && _hasLoadedOnce) {
            // The new listing already leaves out a file deleted in the viewer.
            Utils_KRT(activity).setisDeletPressed(false)
            if (chekPerm()) {
                refreshList()
            }
        }

        if (!FilePathStrings.isEmpty()) {
            // Removes the row at the stored delete position and clears the flag, so that removal
            // happens only once.
            if (Utils_KRT(activity).getisDeletPressed()) {
                Utils_KRT(activity).setisDeletPressed(false)
                FilePathStrings.removeAt(Utils_KRT(activity).lastDeletePosition())
                adapter.notifyItemRemoved(Utils_KRT(activity).lastDeletePosition())
                adapter.notifyDataSetChanged()
            }
        }

    }


}
