/*
 * Shows a two-column grid of recent status images read from a fixed media folder, choosing how to
 * read it by Android version. On Android 11 and later the folder comes from a document-tree pick
 * whose URI is saved in SharedPreferenceUtil under PATH and reopened in onViewCreated. Below
 * Android 13, onResume also scans the directory in AppConstantsK_AK with plain File calls on a
 * worker thread. Both paths fill liveStatusList, then statusAvailable copies only image entries
 * into liveStatusListNew, the list rendered through an ad-wrapping grid adapter. Permission
 * buttons, Dexter requests and onActivityResult feed back into this same listing code, and taps
 * open StatusViewPagerActivityK__KRT, sometimes behind an interstitial ad.
 */
package com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.fragmentk_pvckn

import android.Manifest
import android.content.pm.PackageManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.storage.StorageManager
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.core.net.toUri
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK
import com.zenmenix.goblins.wmain__ak.AK__WAdsGlobalClass
import com.zenmenix.goblins.wmain__ak.adapters__VGSD.KRT_WGGNativeAdAdapterGridW
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.StatusViewPagerActivityK__KRT
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.adaptersk_ak.RecentAdapterK_AK
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.interfacesk_vgsd.StatusClickInterfaceK_AK
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.krt_constantsk.AppConstantsK_AK
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.krt_constantsk.KRT_CommonUtilsK
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.krt_constantsk.StatusModelK_VGSD
import com.zenmenix.kethy.vgsd__utils.AK_StorageUtilsK
import com.zenmenix.staatus.R
import com.sttatussaver.videodownnload.activities.SharedPreferenceUtil

import java.io.File
import java.io.FileFilter
import java.util.Arrays

/**
 * The fragment is its own StatusClickInterfaceK_AK, so the adapter reports taps back through
 * statusSelected.
 */
class RecentFragmentK_VGSD : Fragment(), StatusClickInterfaceK_AK {
    /**
     * Wraps recentAdapter and is the adapter attached to the RecyclerView, so refreshes after
     * filtering must go through it.
     */
    internal lateinit var gAdapterGridHoy: KRT_WGGNativeAdAdapterGridW
    internal lateinit var liveStatusRecyclerView: RecyclerView
    /**
     * The empty-state layout. Each of the three state methods shows one of this layout, the grid
     * and the permission layer, and hides the other two.
     */
    internal lateinit var noStatues: RelativeLayout

    lateinit var recentAdapter: RecentAdapterK_AK

    /**
     * Created on the thread that builds the fragment, normally the main thread, so runnables
     * posted from the worker in execute run where views may be touched.
     */
    private val handler = Handler()
    lateinit var sharedPreferenceUtil: SharedPreferenceUtil
    /**
     * Holds the saved tree URI string. It is empty until read from preferences in onViewCreated,
     * and an empty value skips the document-tree listing.
     */
    var pathuri: String = ""
    var admobObj: AK__WAdsGlobalClass = AK__WAdsGlobalClass()
    /**
     * Tap counter that statusSelected compares against the clickcount preference to decide when an
     * interstitial is shown.
     */
    var cliccount: Int = 0

    companion object{
        fun newInstance(): RecentFragmentK_VGSD {
            return RecentFragmentK_VGSD()
        }

        /**
         * Holds every matched media file, images and videos, before filtering. It lives in the
         * companion, so it is shared by all instances and replaced with a fresh list in each
         * onViewCreated.
         */
        internal lateinit var liveStatusList: ArrayList<StatusModelK_VGSD>
        /**
         * The image-only subset built by statusAvailable and handed to RecentAdapterK_AK, so
         * changes to it need a notify on gAdapterGridHoy before they show.
         */
        internal lateinit var liveStatusListNew: ArrayList<StatusModelK_VGSD>
        /**
         * Gives other code the displayed list without a fragment reference. Reading it before any
         * onViewCreated has run throws, because the property is lateinit.
         */
        fun getLiveStatusListNew(): ArrayList<StatusModelK_VGSD> = liveStatusListNew
        }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_recent_pvckn, container, false)
    }


    /**
     * Builds the grid, then on Android 11 and later either lists the saved folder at once or
     * starts the permission flow that leads to the folder picker.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        liveStatusRecyclerView = view.findViewById(R.id.liveStatusRecyclerView)
        noStatues = view.findViewById(R.id.rl_no_notifications)
        // The lists are reset before the adapter is built, so the adapter holds this new
        // liveStatusListNew and not one from an earlier view.
        liveStatusList = java.util.ArrayList()
        liveStatusListNew = java.util.ArrayList()
        liveStatusRecyclerView.layoutManager = GridLayoutManager(context, 2,LinearLayoutManager.VERTICAL,false)
        recentAdapter = RecentAdapterK_AK(requireActivity(),liveStatusListNew, this)

        // The native-ad wrapper takes recentAdapter as its inner adapter, which is why the
        // RecyclerView is given gAdapterGridHoy below.
        gAdapterGridHoy = KRT_WGGNativeAdAdapterGridW.Builder.with(
            AK__WMyPreferenceManager(requireActivity()).nadId(),
            recentAdapter,
            requireActivity()
        )
            .forceReloadAdOnBind(false)
            .build()

        liveStatusRecyclerView.itemAnimator = DefaultItemAnimator()
        liveStatusRecyclerView.adapter = gAdapterGridHoy
        sharedPreferenceUtil = SharedPreferenceUtil(context)
        // Reads the tree URI stored by onActivityResult. Together with isgrantedImage, it decides
        // whether the folder can be listed without asking.
        pathuri = sharedPreferenceUtil.getStringPreferences("PATH").toString()

        // Everything below runs only on Android 11 and later. Older versions load in onResume
        // through showLiveStatuses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The permission layer's button asks for access again. On Android 13 and later it
            // requests media permissions and then the picker; on 11 and 12 it opens the picker
            // directly.
            requireView().findViewById<TextView>(R.id.negative_button).setOnClickListener {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Dexter.withActivity(activity)
                        .withPermissions(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_AUDIO,
                            Manifest.permission.READ_MEDIA_VIDEO,
                        )
                        .withListener(object : MultiplePermissionsListener {

                            // Continuing lets the system dialog appear without a separate
                            // rationale step.
                            override fun onPermissionRationaleShouldBeShown(
                                permissions: MutableList<PermissionRequest>,
                                token: PermissionToken
                            ) {
                                token.continuePermissionRequest()
                            }

                            // Only a full grant moves on to the folder picker. A partial or
                            // permanent denial leaves the screen as it is.
                            override fun onPermissionsChecked(report: MultiplePermissionsReport) {

                                if (report.areAllPermissionsGranted()) {
                                    if (report.areAllPermissionsGranted()) {
                                        checkWhatsAppPermission()
                                    }
                                }
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                }
                            }


                        }).withErrorListener { dexterError ->
                            Toast.makeText(
                                context,
                                "Some Error! ",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        .onSameThread()
                        .check()

                } else {
                    getFolderPermission()
                }

            }

            // isgrantedImage is set by onActivityResult once a folder has been picked, so true
            // here means a saved URI is expected.
            if (sharedPreferenceUtil.getBooleanPreferences("isgrantedImage")) {
                if (pathuri.isNotEmpty()) {
                    // This re-takes the persisted read grant for the saved URI before listing it.
                    // A lost grant shows the permission layer, whose button asks for the folder
                    // again.
                    try {
                        context?.contentResolver?.takePersistableUriPermission(
                            Uri.parse(pathuri), Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                    } catch (e: SecurityException) {
                        showPermission()
                        return
                    }
                    // Only the tree's direct children are listed; subfolders are not walked.
                    val df = DocumentFile.fromTreeUri(requireContext(), Uri.parse(pathuri))
                    for (df1 in df!!.listFiles()) {
                        // Names ending in .nomedia are skipped. Other names are kept only for
                        // .jpg, .png, .mp4 and .jpeg, and the match is case-sensitive, so "a.JPG"
                        // is left out.
                        if (df1.name!!.endsWith(".nomedia")) {
                        } else if (df1.name!!.endsWith(".jpg") || df1.name!!.endsWith(".png") || df1.name!!.endsWith(
                                ".mp4"
                            ) || df1.name!!.endsWith(".jpeg")
                        ) {
                            // The model stores the content URI string rather than a file path,
                            // because tree documents are reached through the content resolver.
                            val filePath1 = df1.uri.toString()
                            val model =
                                StatusModelK_VGSD(
                                    filePath1,
                                    df1.lastModified().toString(),
                                    KRT_CommonUtilsK.getMimeType(df1.uri, requireContext())
                                )
                            // Adding to liveStatusList does not reach the screen by itself.
                            // statusAvailable below builds the displayed list from it.
                            liveStatusList.add(model)
                            recentAdapter.notifyDataSetChanged()
                        }
                    }
                    // The choice between the empty state and the grid is made on all matched
                    // files, videos included, before the image filtering in statusAvailable.
                    if (liveStatusList.isEmpty()) {
                        noStatusAvailable()
                    } else {
                        statusAvailable()
                    }
                }
            } else {
                // With no saved grant, Android 13 and later request media permissions and then the
                // picker. On 11 and 12, legacy storage permissions are requested first if missing;
                // otherwise the picker opens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Dexter.withActivity(activity)
                        .withPermissions(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_AUDIO,
                            Manifest.permission.READ_MEDIA_VIDEO,
                        )
                        .withListener(object : MultiplePermissionsListener {

                            override fun onPermissionRationaleShouldBeShown(
                                permissions: MutableList<PermissionRequest>,
                                token: PermissionToken
                            ) {
                                token.continuePermissionRequest()
                            }

                            override fun onPermissionsChecked(report: MultiplePermissionsReport) {

                                if (report.areAllPermissionsGranted()) {
                                    if (report.areAllPermissionsGranted()) {
                                        checkWhatsAppPermission()
                                    }
                                }
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                }
                            }


                        }).withErrorListener { dexterError ->
                            Toast.makeText(
                                context,
                                "Some Error! ",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        .onSameThread()
                        .check()
                } else if (!checkpermission()) {
                    givepermission()
                } else {
                    getFolderPermission()
                }
            }
        }
    }

    /**
     * Opens the system folder picker preset to a fixed folder under Android/media. The picked tree
     * arrives in onActivityResult under request code 1234.
     */
    fun checkWhatsAppPermission() {
        val intent = Intent("android.intent.action.OPEN_DOCUMENT_TREE")
        intent.putExtra(
            "android.provider.extra.INITIAL_URI",
            Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses")
        )
        startActivityForResult(intent, 1234)
    }


    /**
     * File-based load, used by onResume below Android 13.
     */
    private fun showLiveStatuses() {

        // Without storage permission it shows the permission layer and rebinds its button to
        // givepermission. Because onResume runs after onViewCreated, this replaces any listener
        // set there.
        if (!KRT_CommonUtilsK.isStoragePermissionGranted(requireActivity())) {
            Log.e("RRRRRRR", "rrrrrrrrrrrrrrrrrrr")
            showPermission()
            requireView().findViewById<TextView>(R.id.negative_button).setOnClickListener {
                Log.e("IIIIIIIIIIIIIIII", "((((((((((((())))))))))))))))))))))))))))")
                givepermission()

            }

        } else {
            // Empties the previous scan's entries before execute rescans the folder.
            if (!liveStatusList.isEmpty()) {
                liveStatusList.clear()
                recentAdapter.notifyDataSetChanged()
            }
            // Only STATUS_DIRECTORY is handed to execute for scanning.
            if (AppConstantsK_AK.STATUS_DIRECTORY.exists()) {


                execute(AppConstantsK_AK.STATUS_DIRECTORY)
            } else if (AppConstantsK_AK.STATUS_DIRECTORY_NEW.exists()) {


            }
        }
    }

    /**
     * Builds the picker intent from the primary storage volume, so the starting location matches
     * that device's storage. Because it shares request code 1234 with checkWhatsAppPermission,
     * onActivityResult handles both picks the same way.
     */
    fun getFolderPermission() {
        val sm = context?.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        val intent = sm.primaryStorageVolume.createOpenDocumentTreeIntent()
        // Turns the preset root URI into a document URI inside the tree. For example,
        // ".../root/primary" becomes ".../document/primary", and the encoded folder path is then
        // appended after it.
        var uri = intent.getParcelableExtra<Uri>("android.provider.extra.INITIAL_URI")!!.toString()
        val scheme = uri.replace("/root/", "/document/")
        uri = "$scheme%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses"
        intent.putExtra("android.provider.extra.INITIAL_URI", uri.toUri())
        // Requests the advanced picker view, which lists device storage roots.
        intent.putExtra("android.content.extra.SHOW_ADVANCED", true)
        startActivityForResult(intent, 1234)


    }

    /**
     * Acts on any RESULT_OK result, since requestCode is not checked. Both pickers in this
     * fragment use 1234.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val treeUri: Uri? = data?.data
            // Storing PATH and isgrantedImage lets the next onViewCreated list this folder without
            // asking again.
            sharedPreferenceUtil.setStringPreferences("PATH", treeUri.toString())
            sharedPreferenceUtil.setBooleanPreferences("isgrantedImage", true)
            if (treeUri != null) {

                // Persisting the read grant keeps the saved URI usable across device restarts.
                // onViewCreated takes it again before listing.
                context?.contentResolver?.takePersistableUriPermission(
                    treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                val df = DocumentFile.fromTreeUri(requireContext(), treeUri)
                // Unlike onViewCreated, this path clears the list first, because the fragment may
                // already show an earlier listing.
                liveStatusList.clear()
                for (df1 in df!!.listFiles()) {
                    if (df1.name!!.endsWith(".nomedia")) {
                    } else if (df1.name!!.endsWith(".jpg") || df1.name!!.endsWith(".png") || df1.name!!.endsWith(
                            ".mp4"
                        ) || df1.name!!.endsWith(".jpeg")
                    ) {
                        val filePath = df1.uri.toString()
                        val model =
                            StatusModelK_VGSD(
                                filePath,
                                df1.lastModified().toString(),
                                KRT_CommonUtilsK.getMimeType(df1.uri, requireContext())
                            )
                        liveStatusList.add(model)
                        recentAdapter.notifyDataSetChanged()
                    }
                }
                if (liveStatusList.isEmpty()) {
                    noStatusAvailable()
                } else {
                    statusAvailable()
                }
            }
        }
    }

    /**
     * Scans a plain directory on a new thread and hands the result to the main thread through
     * handler.
     */
    private fun execute(wAFolder: File) {
        // The application context is taken before the thread starts, so the worker never calls
        // requireContext, which throws once the fragment is detached.
        val appContext = requireContext().applicationContext
        Thread {
            val wStatusesList = wAFolder.listFiles()
            val foundList = ArrayList<StatusModelK_VGSD>()
            // listFiles returns null for a missing or unreadable directory, and that case is
            // treated like an empty folder.
            if (wStatusesList == null || wStatusesList.isEmpty()) {
                handler.post {
                    // Skips all UI work if the fragment's view was destroyed while the scan ran.
                    if (view == null) return@post
                    liveStatusList.clear()
                    noStatusAvailable()
                }
            } else { //Sort files according to name
                // Files are first put in name order. The timestamp sort below is stable, so files
                // with equal timestamps keep this name order.
                Arrays.sort(wStatusesList)
                for (file in wStatusesList) {

                    if (file.name.endsWith(".jpg") || file.name.endsWith(".png") || file.name.endsWith(".mp4") || file.name.endsWith(
                            ".jpeg"
                        )
                    ) {
                        val filePath = file.path
                        val model = StatusModelK_VGSD(
                            filePath, file.lastModified().toString(),
                            KRT_CommonUtilsK.getMimeType(Uri.fromFile(file), appContext)
                        )
                        // Results go into foundList, a local list, so the worker never writes
                        // liveStatusList while the main thread may read it.
                        foundList.add(model)
                    }

                }
                handler.post {
                    if (view == null) return@post
                    liveStatusList.clear()
                    liveStatusList.addAll(foundList)
                    // Orders entries newest first by comparing the timestamp strings in reverse.
                    // With first "100" and second "200", "200".compareTo("100") is positive, so
                    // "200" ends up ahead.
                    liveStatusList.sortWith { first, second -> second.statusTimestamp!!.compareTo(first.statusTimestamp!!, true) }
                    recentAdapter.notifyDataSetChanged()
                    if (liveStatusList.isEmpty()) {
                        noStatusAvailable()
                    } else {
                        statusAvailable()
                    }
                }
            }
        }.start()
    }

    /**
     * Returns false at once if either legacy permission is missing. When both are granted, done is
     * already true, and the Dexter listener below can only set it to true again.
     */
    internal fun checkpermission(): Boolean {

        var done = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        if (!done) {
            return done
        }

        // This confirms legacy read/write storage access through Dexter; the result reflects the
        // grant state at the time of the call.
        Dexter.withActivity(activity)
            .withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {

                    if (multiplePermissionsReport.areAllPermissionsGranted()) {

                        done = true
                    } else {


                        done = false
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    list: List<PermissionRequest>,
                    permissionToken: PermissionToken
                ) {
                    permissionToken.continuePermissionRequest()
                }
            }).check()

        return done
    }

    /**
     * Requests both legacy storage permissions. On a full grant it creates a fixed-name folder
     * under AK_StorageUtilsK.getAppNameFolder and, on Android 11 and later, also opens the folder
     * picker.
     */
    internal fun givepermission(): Boolean {

        // done changes only inside the Dexter listener, so the returned value is whatever that
        // listener has set by the time check returns.
        var done = false

        Dexter.withActivity(activity)
            .withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {

                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        done = true
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            val s = File(
                                AK_StorageUtilsK.getAppNameFolder(activity!!),
                                "Helo Status saver"
                            )
                            // mkdirs also creates any missing parent folders, and an existing
                            // folder is left as it is.
                            if (!s.exists()) {
                                s.mkdirs()
                            }
                        } else {
                            val s = File(
                                AK_StorageUtilsK.getAppNameFolder(activity!!),
                                "Helo Status saver"
                            )
                            if (!s.exists()) {
                                s.mkdirs()
                            }
                            // On Android 11 and later the grant is followed by the tree picker,
                            // whose result onActivityResult then lists.
                            getFolderPermission()
                        }

                    } else {

                        done = false
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    list: List<PermissionRequest>,
                    permissionToken: PermissionToken
                ) {
                    permissionToken.continuePermissionRequest()

                }
            }).check()

        return done
    }

    /**
     * Shows only the permission layer. Its button's listener is set in onViewCreated or
     * showLiveStatuses.
     */
    private fun showPermission() {
        liveStatusRecyclerView.visibility = View.GONE
        noStatues.visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.permissionlayer).visibility =
            View.VISIBLE
    }

    /**
     * Rebuilds the displayed list, keeping only entries whose mime type contains "image". For
     * a.jpg with image/jpeg and b.mp4 with video/mp4, only a.jpg reaches the grid; a null mime
     * type throws at the !!.
     */
    private fun statusAvailable() {
        if (liveStatusListNew.size > 0) {
            liveStatusListNew.clear()
        }
        for (i in 0 until liveStatusList.size) {
            val mimetypess: String = liveStatusList.get(i).statusMimeType!!
            if (mimetypess.contains("image")) {
                liveStatusListNew.add(liveStatusList.get(i))
            }
        }
        // Notifies the wrapper rather than recentAdapter, because the RecyclerView is bound to
        // gAdapterGridHoy.
        gAdapterGridHoy.notifyDataSetChanged()

        liveStatusRecyclerView.visibility = View.VISIBLE
        noStatues.visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.permissionlayer).visibility =
            View.GONE
        // Also hides the scroll view, which the other two state methods leave untouched.
        requireView().findViewById<ScrollView>(R.id.scrollView).visibility = View.GONE
    }

    /**
     * Used for an empty folder or an empty scan. It hides both the grid and the permission layer.
     */
    private fun noStatusAvailable() {
        liveStatusRecyclerView.visibility = View.GONE
        noStatues.visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.permissionlayer).visibility =
            View.GONE
    }


    /**
     * Returns true for every item, so the fragment consumes all menu selections. Only the home
     * button has an effect, and it finishes the host activity.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        val id = menuItem.itemId
        if (id == android.R.id.home) {
            requireActivity().finish()
        }
        return true
    }

    /**
     * Each tap counts toward the clickcount preference. When the count equals it, the counter
     * resets and an interstitial is shown, with the viewer opened from the close callback. With a
     * stored value of 3, taps one and two open the viewer directly and tap three goes through the
     * ad.
     */
    override fun statusSelected(postion: Int) {
        Log.e("postion", postion.toString())
        cliccount++
        if (cliccount == sharedPreferenceUtil.getIntPreferences("clickcount")) {
            cliccount = 0
            admobObj.showIntrestrialAds(
                requireActivity(),
                object : WadmobCloseEvent__AK {
                    override fun setAdmobCloseEvent() {
                        // The extras match the direct branch below, so the viewer opens the same
                        // way with or without the ad.
                        val i = Intent(activity, StatusViewPagerActivityK__KRT::class.java)
                        // The position is passed on as received from the adapter's tap callback.
                        i.putExtra("recent_story_position", postion)
                        i.putExtra("status_idtype", 1)
                        i.putExtra("isFacebookPath", false)
                        i.putExtra("isInstaPath", false)
                        i.putExtra(
                            "incoming_source",
                            "incoming_source_live_status"
                        )
                        startActivity(i)
                    }
                },AK__WMyPreferenceManager(requireContext()).fId()
            )
        } else {
            val intent = Intent(activity, StatusViewPagerActivityK__KRT::class.java)
            intent.putExtra("recent_story_position", postion)
            intent.putExtra("status_idtype", 1)
            intent.putExtra("isFacebookPath", false)
            intent.putExtra("isInstaPath", false)
            intent.putExtra(
                "incoming_source",
                "incoming_source_live_status"
            )
            startActivity(intent)
        }

    }

    /**
     * Only forwards to the base class. Loading is driven by onViewCreated and onResume, not by
     * visibility.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Below Android 13 each resume rescans through the File API. From 13 on, loading happens only
     * through the saved tree URI or a new pick.
     */
    override fun onResume() {
        super.onResume()

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            showLiveStatuses()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Accepts files whose modification time is earlier than the moment the filter runs.
     */
    private val lastModifiedFilter =
        FileFilter { pathname -> pathname.lastModified() < System.currentTimeMillis() }

}
