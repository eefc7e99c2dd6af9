/*
 * Shows the video files from a chosen status folder in a two-column grid, with native ads wrapped
 * around the item adapter. On API 30 and above the user grants a document tree through the system
 * picker, which is started from the negative button. onActivityResult saves that tree's URI under
 * "PATH" and sets "isgrantedImage", and onViewCreated uses these to list the tree again on later
 * visits. Below API 33, onResume also scans the directory in AppConstantsK_AK.STATUS_DIRECTORY on
 * a background thread. Every path fills the companion liveStatusList; statusAvailable then copies
 * the video entries into liveStatusListVideo, which the grid displays and getLiveStatusListVideo
 * exposes. A tap reaches statusSelected, which opens StatusFullVideoActivityK, sometimes after an
 * interstitial ad.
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
import android.provider.DocumentsContract
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.PermissionRequestErrorListener
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK
import com.zenmenix.goblins.wmain__ak.AK__WAdsGlobalClass
import com.zenmenix.goblins.wmain__ak.adapters__VGSD.KRT_WGGNativeAdAdapterGridW
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.StatusFullVideoActivityK
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.adaptersk_ak.AK__VideoAdapterK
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
 * Implements StatusClickInterfaceK_AK itself and passes this to AK__VideoAdapterK, so a tap on a
 * grid item arrives in statusSelected with that item's position.
 */
class AK__VideoFragmentSK : Fragment(), StatusClickInterfaceK_AK {
   /**
    * Set in onViewCreated; showPermission, statusAvailable and noStatusAvailable use it, so they
    * must not run before the view exists.
    */
   internal lateinit var liveStatusRecyclerView: RecyclerView
    lateinit var sharedPreferenceUtil: SharedPreferenceUtil
   /**
    * Holds the liveStatusListVideo object it was built with, so that list must be changed in place
    * and never reassigned while this adapter is in use.
    */
   lateinit var recentAdapter: AK__VideoAdapterK
    var admobObj: AK__WAdsGlobalClass = AK__WAdsGlobalClass()

  internal lateinit var noStatues: RelativeLayout
    /**
     * String form of the persisted tree URI read from "PATH"; onViewCreated relists the folder
     * only when it is non-empty.
     */
    var pathuri = ""



    internal lateinit var mLayoutManager: LinearLayoutManager
    /**
     * The adapter actually attached to the RecyclerView; it wraps recentAdapter, and
     * statusAvailable notifies this wrapper rather than the inner adapter.
     */
    internal lateinit var gAdapterGridHoy: KRT_WGGNativeAdAdapterGridW



    /**
     * Counts taps since the last interstitial; statusSelected compares it with the stored
     * "clickcount" preference.
     */
    var clickcount = 0


    /**
     * Created with the fragment, on the thread that creates it; execute posts its scan results
     * through it so list and view changes run on that thread.
     */
    private val handler = Handler()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_recent_pvckn, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        liveStatusRecyclerView = view.findViewById(R.id.liveStatusRecyclerView)
        noStatues = view.findViewById(R.id.rl_no_notifications)
        // Each new view gets fresh companion lists. This must happen before recentAdapter is
        // built, because the adapter keeps whichever liveStatusListVideo object exists at
        // construction.
        liveStatusList = ArrayList()
        liveStatusListVideo = ArrayList()




        recentAdapter = AK__VideoAdapterK(
                requireActivity(),
                liveStatusListVideo,
                this
        )
        // Two columns, vertical, not reversed.
        val gridLayoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        mLayoutManager = LinearLayoutManager(context)



        // The ad id comes from AK__WMyPreferenceManager.nadId(), and forceReloadAdOnBind(false) is
        // passed to the builder.
        gAdapterGridHoy =
            KRT_WGGNativeAdAdapterGridW.Builder.with(
                AK__WMyPreferenceManager(requireActivity()).nadId(),
                recentAdapter,
                activity
            )
                .forceReloadAdOnBind(false)
                .build()





        liveStatusRecyclerView.layoutManager = gridLayoutManager
        liveStatusRecyclerView.adapter = gAdapterGridHoy


        sharedPreferenceUtil = SharedPreferenceUtil(context)
        pathuri = sharedPreferenceUtil.getStringPreferences("PATH").toString()



        // Folder-picker access is set up only from API 30. Below that, onResume handles loading
        // through showLiveStatuses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireView().findViewById<TextView>(R.id.negative_button).setOnClickListener(View.OnClickListener {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On API 33 and above, the three READ_MEDIA permissions must all be granted
                    // before the tree picker opens. If any is refused, nothing further happens
                    // here.
                    Dexter.withActivity(activity)
                            .withPermissions(
                                android.Manifest.permission.READ_MEDIA_IMAGES,
                                android.Manifest.permission.READ_MEDIA_AUDIO,
                                android.Manifest.permission.READ_MEDIA_VIDEO
                            )
                            .withListener(object : MultiplePermissionsListener {
                                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                                    // check if all permissions are granted
                                    if (report.areAllPermissionsGranted()) {
                                        if (report.areAllPermissionsGranted()) {
                                            checkWhatsAppPermission()
                                        }
                                    }
                                    report.isAnyPermissionPermanentlyDenied
                                }

                                override fun onPermissionRationaleShouldBeShown(
                                        permissions: List<PermissionRequest>,
                                        token: PermissionToken
                                ) {
                                    // Continuing the token lets Dexter show the system dialog
                                    // instead of stopping at the rationale step.
                                    token.continuePermissionRequest()
                                }
                            }).withErrorListener(PermissionRequestErrorListener { error: DexterError? ->
                                Toast.makeText(
                                    context,
                                    "Some Error! ",
                                    Toast.LENGTH_SHORT
                                ).show()
                            })
                            .onSameThread()
                            .check()
                } else {
                    // On API 30 to 32 no runtime permission is requested first; the picker opens
                    // straight away.
                    getFolderPermission()
                }
            })
            // The flag is set only by onActivityResult, so until a folder has been picked once,
            // nothing is listed here.
            if (sharedPreferenceUtil.getBooleanPreferences("isgrantedImage")) {

                if (pathuri.length > 0) {
                    // Re-taking the grant throws SecurityException if this URI was never persisted
                    // for the app; then the permission layer asks for the folder again.
                    try {
                        context?.contentResolver?.takePersistableUriPermission(Uri.parse(pathuri), Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    } catch (e: SecurityException) {
                        showPermission()
                        return
                    }
                    // Lists the tree's direct children. Only names ending in ".mp4" are kept; for
                    // example "a.mp4" is kept and "b.jpg" is skipped. The adapter is notified
                    // after each match.
                    val fromTreeUri = DocumentFile.fromTreeUri(requireContext(), Uri.parse(pathuri))
                    val listFiles = fromTreeUri!!.listFiles()
                    for (documentFile in listFiles) {
                        if (!documentFile.name!!.endsWith(".nomedia") && documentFile.name!!.endsWith(".mp4")) {
                            liveStatusList.add(StatusModelK_VGSD(documentFile.uri.toString(),
                                documentFile.lastModified().toString(),
                                KRT_CommonUtilsK.getMimeType(documentFile.uri, requireContext())))
                            recentAdapter.notifyDataSetChanged()
                        }
                    }
                    // With zero matching files the empty layout is shown; otherwise
                    // statusAvailable filters the entries by mime type into the grid.
                    if (liveStatusList.isEmpty()) {
                        noStatusAvailable()
                    } else {
                        statusAvailable()
                    }
                }

            }
        }




    }

    /**
     * Opens the system tree picker with EXTRA_INITIAL_URI set to a fixed status-folder tree URI.
     * Request code 1234 is passed, but onActivityResult acts on any RESULT_OK.
     */
    internal fun checkWhatsAppPermission() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
        val DIR = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses")
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, DIR)
        startActivityForResult(intent, 1234)
    }
    /**
     * Builds the initial location from the primary volume's own tree intent. It replaces "/root/"
     * with "/tree/" in that intent's initial URI and appends an encoded path suffix ("%3A" is an
     * encoded colon). A URI ending "/root/primary" therefore becomes one ending
     * "/tree/primary%3AAndroid/media/com.whatsapp/WhatsApp/Media/.Statuses".
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    internal fun getFolderPermission() {
        val storageVolume =
            (context!!.getSystemService(Context.STORAGE_SERVICE) as StorageManager).primaryStorageVolume
        val intent = storageVolume.createOpenDocumentTreeIntent()
        val uri = intent.getParcelableExtra<Uri>(DocumentsContract.EXTRA_INITIAL_URI)!!
        var scheme = uri.toString()
        scheme = scheme.replace("/root/", "/tree/")
        scheme += "%3AAndroid/media/com.whatsapp/WhatsApp/Media/.Statuses"
        val uriToLoad = Uri.parse(scheme)
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uriToLoad)
        intent.putExtra("android.content.extra.SHOW_ADVANCED", true)
        startActivityForResult(intent, 1234)
    }
   /**
    * Handles the picker result. It stores the returned URI and the "isgrantedImage" flag first,
    * then persists read access so onViewCreated can open the same tree in later sessions, and
    * lists it with the same ".mp4" filter used there.
    */
   @RequiresApi(Build.VERSION_CODES.KITKAT)
   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
       super.onActivityResult(requestCode, resultCode, data)
       if (resultCode == Activity.RESULT_OK) {
           val data_uri = data?.data

           sharedPreferenceUtil.setStringPreferences("PATH", "$data_uri")
           sharedPreferenceUtil.setBooleanPreferences("isgrantedImage", true)
           if (data_uri != null) {
               context?.contentResolver?.takePersistableUriPermission(data_uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
               val fromTreeUri = DocumentFile.fromTreeUri(requireContext(), data_uri)
               // liveStatusList is cleared first, so entries already loaded in onViewCreated
               // are replaced.
               liveStatusList.clear()
               val listFiles = fromTreeUri!!.listFiles()
               for (documentFile in listFiles) {
                   if (!documentFile.name!!.endsWith(".nomedia") && documentFile.name!!.endsWith(".mp4")) {
                       liveStatusList.add(StatusModelK_VGSD(documentFile.uri.toString(),
                           documentFile.lastModified().toString(),
                           KRT_CommonUtilsK.getMimeType(documentFile.uri, requireContext())))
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
     * Legacy loading path, run from onResume below API 33. Without storage permission it shows the
     * permission layer and rebinds the negative button to givepermission, which replaces any
     * listener set in onViewCreated.
     */
    private fun showLiveStatuses() {
        if (!KRT_CommonUtilsK.isStoragePermissionGranted(requireActivity())) {
            Log.e("RRRRRRR", "rrrrrrrrrrrrrrrrrrr")
            showPermission()
            requireView().findViewById<TextView>(R.id.negative_button).setOnClickListener(View.OnClickListener {
                Log.e("IIIIIIIIIIIIIIII", "((((((((((((())))))))))))))))))))))))))))")
                givepermission()
            })
            return
        }
        // The old entries are cleared before the background scan starts, so stale items are gone
        // while the scan runs.
        if (!liveStatusList.isEmpty()) {
            liveStatusList.clear()
            recentAdapter.notifyDataSetChanged()
        }
        if (AppConstantsK_AK.STATUS_DIRECTORY.exists()) {
            execute(AppConstantsK_AK.STATUS_DIRECTORY)
        } else if (AppConstantsK_AK.STATUS_DIRECTORY_NEW.exists()) {
        }
    }
    /**
     * Scans a plain directory off the main thread. The application context is taken up front
     * because requireContext can throw once the fragment detaches during the scan.
     */
    private fun execute(wAFolder: File) {
        val appContext = requireContext().applicationContext
        Thread {
            val array = wAFolder.listFiles()
            val loaded = ArrayList<StatusModelK_VGSD>()
            if (array != null && array.isNotEmpty()) {
                // Sorts by path first, then keeps only names ending in ".mp4"; the final order is
                // set later by the timestamp sort.
                Arrays.sort(array)
                for (aFile in array) {
                    val obj = StatusModelK_VGSD(
                        aFile.path, aFile.lastModified().toString(), KRT_CommonUtilsK.getMimeType(
                            Uri.fromFile(
                                aFile
                            ), appContext
                        )
                    )
                    if (aFile.name.endsWith(".mp4")) {
                        loaded.add(obj)
                    }
                }
                handler.post {
                    // The view may have been destroyed while the thread ran. Skipping the update
                    // avoids requireView throwing in statusAvailable or noStatusAvailable.
                    if (view == null) return@post
                    liveStatusList.clear()
                    liveStatusList.addAll(loaded)
                    // Sorts in descending order, with timestamps compared as text. Millisecond
                    // strings of equal length therefore sort newest first; for example
                    // "1700000000500" comes before "1700000000100".
                    liveStatusList.sortWith { forth, back -> back.statusTimestamp!!.compareTo(forth.statusTimestamp!!, ignoreCase = true) }
                    recentAdapter.notifyDataSetChanged()
                    if (liveStatusList.isEmpty()) {
                        noStatusAvailable()
                    } else {
                        statusAvailable()
                    }
                }
            } else handler.post { if (view != null) noStatusAvailable() }
        }.start()
    }
    /**
     * Asks Dexter for read and write external storage. Returns true when the listener has flagged
     * a full grant, or when ContextCompat reports both permissions as already granted.
     */
    internal fun checkpermission(): Boolean {
        var checkpermission = false
        Dexter.withActivity(activity)
            .withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {

                    // check if all permissions are granted
                    if (report.areAllPermissionsGranted()) {
                        checkpermission = true
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>,
                    token: PermissionToken
                ) {
                }
            }).check()
        return checkpermission || (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
    }


    /**
     * Requests the same two permissions. When all are granted it creates the "Helo Status saver"
     * folder under AK_StorageUtilsK.getAppNameFolder, if it is absent, and on API 30 and above
     * also opens the tree picker.
     */
    internal fun givepermission(): Boolean {
        var checkpermission = false
        Dexter.withActivity(activity)
            .withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {

                    // check if all permissions are granted
                    if (report.areAllPermissionsGranted()) {

                        checkpermission = true

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                            val f = File(
                                AK_StorageUtilsK.getAppNameFolder(activity!!),
                                "Helo Status saver"
                            )


                            if (!f.exists()) {
                                f.mkdirs()

                            }
                            getFolderPermission()

                        } else {


                            val f = File(
                                AK_StorageUtilsK.getAppNameFolder(activity!!),
                                "Helo Status saver"
                            )
                            if (!f.exists()) {
                                f.mkdirs()
                            }
                        }
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>,
                    token: PermissionToken
                ) {
                    token.continuePermissionRequest()
                }
            }).check()
        // Returns the flag that the listener sets on a full grant.
        return checkpermission
    }
  /**
   * The list, the empty layout and the permission layer are shown one at a time; this method
   * leaves only the permission layer visible.
   */
  private fun showPermission() {
        liveStatusRecyclerView.visibility = View.GONE
        noStatues.visibility = View.GONE
        requireView().findViewById<View>(R.id.permissionlayer).visibility =
                View.VISIBLE
    }

    /**
     * Rebuilds liveStatusListVideo in place from liveStatusList, keeping entries whose mime type
     * contains "video"; "video/mp4" is kept and "image/jpeg" is dropped. Working in place keeps
     * recentAdapter on the same list object.
     */
    private fun statusAvailable() {
        if (liveStatusListVideo.size > 0) {
            liveStatusListVideo.clear()
        }

        for (i in 0 until liveStatusList.size) {

            if (liveStatusList.get(i).statusMimeType!!.contains("video")) {
                liveStatusListVideo.add(liveStatusList.get(i))
            }
        }



        gAdapterGridHoy.notifyDataSetChanged()

        liveStatusRecyclerView.visibility = View.VISIBLE
        noStatues.visibility = View.GONE
        requireView().findViewById<View>(R.id.permissionlayer).visibility =
                View.GONE
        // scrollView is hidden as well once a non-empty list is shown.
        requireView().findViewById<View>(R.id.scrollView).visibility = View.GONE
    }


    /**
     * Shows the empty layout and hides the list and the permission layer.
     */
    private fun noStatusAvailable() {
        liveStatusRecyclerView.visibility = View.GONE
        noStatues.visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.permissionlayer).visibility =
                View.GONE
    }


    /**
     * Finishes the host activity on the home item. It returns true for every item, so each menu
     * selection counts as handled here.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            requireActivity().finish()
        }

        return true
    }

    /**
     * Opens the full-screen player for the tapped position. Each tap raises clickcount; when it
     * equals the stored "clickcount" value, the counter resets and an interstitial is shown first.
     * For example, with a stored 3, taps one and two open the player directly, and tap three shows
     * the ad and opens the player from its close callback.
     */
    override fun statusSelected(position: Int) {
        Log.e("postion",position.toString())

        clickcount = clickcount + 1



        if (clickcount == sharedPreferenceUtil.getIntPreferences("clickcount")) {
            clickcount = 0

            // The player is started only from setAdmobCloseEvent, so on this path navigation
            // depends on that callback firing. The ad id comes from fId().
            admobObj.showIntrestrialAds(requireActivity(), object : WadmobCloseEvent__AK {
                override fun setAdmobCloseEvent() {



                    val intent =
                        Intent(activity, StatusFullVideoActivityK::class.java)
                    intent.putExtra("recent_story_position", position)
                    intent.putExtra("status_idtype", 3)
                    intent.putExtra("isFacebookPath", false)
                    intent.putExtra("isFbVideoFragment", false)
                    intent.putExtra("isInstaPath", false)
                    intent.putExtra("isInstaVideoFragment", false)
                    intent.putExtra("incoming_source", "incoming_source_live_status")
                    startActivity(intent)

                }
            },AK__WMyPreferenceManager(requireContext()).fId())

        }else{
            // Same extras as the ad path, so the player receives identical input whichever path is
            // taken.
            val intent =
                Intent(activity, StatusFullVideoActivityK::class.java)
            intent.putExtra("recent_story_position", position)
            intent.putExtra("status_idtype", 3)
            intent.putExtra("isFacebookPath", false)
            intent.putExtra("isFbVideoFragment", false)
            intent.putExtra("isInstaPath", false)
            intent.putExtra("isInstaVideoFragment", false)
            intent.putExtra("incoming_source", "incoming_source_live_status")
            startActivity(intent)
        }

    }






    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Below API 33 the folder is rescanned on every resume. On API 33 and above only the
     * picker-based listing in onViewCreated and onActivityResult fills the grid.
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
     * The lists live in the companion so other screens can read them through
     * getLiveStatusListVideo without a fragment reference; onViewCreated replaces both on each new
     * view.
     */
    companion object {

        internal var liveStatusList = ArrayList<StatusModelK_VGSD>()

        internal var liveStatusListVideo = ArrayList<StatusModelK_VGSD>()
        /**
         * Returns the list the grid currently shows, which statusAvailable has filtered to video
         * entries.
         */
        fun getLiveStatusListVideo(): ArrayList<StatusModelK_VGSD> = liveStatusListVideo

        fun newInstance(): AK__VideoFragmentSK {
            return AK__VideoFragmentSK()
        }
    }



    private val lastModifiedFilter= FileFilter {
        it.lastModified() < System.currentTimeMillis() }

}
