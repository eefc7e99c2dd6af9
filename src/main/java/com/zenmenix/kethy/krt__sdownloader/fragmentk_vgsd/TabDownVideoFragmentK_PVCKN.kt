/*
 * Shows the files in the app's storage folder as a two-column grid, newest first, behind a
 * native-ad grid wrapper, and swaps in a message panel when the folder is empty or permission is
 * refused. Every load goes through chekPerm, which asks Dexter for the storage permissions that
 * fit the API level; its granted callbacks call refreshList themselves. Loads are started by the
 * visibility hint, view creation, the try-again button, the delete callback and onResume.
 * visibilitycheck and _hasLoadedOnce, set in setUserVisibleHint and cleared in onDetach, decide
 * whether view creation and onResume reload.
 */
package com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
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
import java.util.ArrayList

class TabDownVideoFragmentK_PVCKN : Fragment(), DeleteInterfaceK__AK {
    /**
     * Raw directory listing from the latest refreshList, reset to empty at the start of each
     * refresh.
     */
    private var listFile: Array<File>? = null
    /**
     * One KRT_ActionHelpK per listed file, in the same order as listFile after sorting. The
     * adapter receives this same list, so onResume's removal by index changes what the adapter
     * shows.
     */
    private var filePathStrings: ArrayList<KRT_ActionHelpK>? = null
    private var layoutManager: RecyclerView.LayoutManager? = null
    /**
     * Last value passed to setUserVisibleHint. onCreateView loads at once only when it is true,
     * which covers a hint that arrived before the view existed.
     */
    internal var visibilitycheck = false
    /**
     * Set after the first posted load in setUserVisibleHint. It stops further loads there and
     * gates the reload in onResume.
     */
    private var _hasLoadedOnce = false

    /**
     * Rebuilt on every refreshList. Because it is lateinit, onResume's deletion branch relies on
     * at least one refresh having run.
     */
    internal lateinit var adapter: DownVideoAdapterK__KRT
    internal lateinit var recyclerView: RecyclerView
    internal lateinit var gAdapterGridHoy: KRT_WGGNativeAdAdapterGridW
    internal lateinit var file: File
    internal lateinit var emptycontent2 : LinearLayoutCompat
    internal lateinit var errortext: TextView

    /**
     * Delete-interface callback, handed to the adapter as this. It reruns the permission check and
     * reloads.
     */
    override fun callback() {
        if (chekPerm()) {
            refreshList()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_down_video_krt, container, false)
        // The list is created here, so refreshList and onResume, which dereference it with !!,
        // depend on the view having been created.
        filePathStrings = ArrayList()

         emptycontent2 = view.findViewById(R.id.emptycontent)
         recyclerView = view.findViewById(R.id.recyclerView)
         errortext = view.findViewById(R.id.nodata)
        recyclerView.setHasFixedSize(true)
        recyclerView.setItemViewCacheSize(50)
        // Two columns, scrolling vertically.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)

        // The fragment was already marked visible before its view existed, so it loads now instead
        // of waiting for another hint.
        if(visibilitycheck){
            Log.e("visibilitycheck", "visibilitycheckvisibilitycheckvisibilitycheckvisibilitycheckvisibilitycheck")
            if (chekPerm()) {
                refreshList()
            }
        }


         // The retry button repeats the same check-then-load path.
         view.findViewById<TextView>(R.id.btn_tryagain).setOnClickListener(View.OnClickListener {
            if (chekPerm()) {
                refreshList()
            }
        })
        return view
    }


    /**
     * Rebuilds the grid from scratch and does nothing unless the fragment is added. For example,
     * files a (modified at 100) and b (modified at 200) become rows [b, a], and an empty folder
     * shows the empty message.
     */
    fun refreshList() {

        Log.e("refres", "-->>>>>>")
        if (isAdded) {


            Log.e("isAdded", "-->>>>>>")
            filePathStrings!!.clear()
            listFile = emptyArray()
            // activity!! is reached only inside the isAdded guard.
            file = AK_StorageUtilsK.getAppNameFolder(activity!!)


            if (file.isDirectory) {
                // listFiles returns null on an I/O error, which falls back to an empty array.
                listFile = file.listFiles() ?: emptyArray()

                // newest files first
                if (listFile!!.isNotEmpty() && listFile!!.size > 1) {
                    listFile!!.sortByDescending { it.lastModified() }

                }
                // Iterates in sorted order, so filePathStrings[i] matches listFile[i].
                for (i in listFile?.indices!!) {
                    val filePathString = listFile!![i].absolutePath
                    val actionHelp = KRT_ActionHelpK()

                    actionHelp.downVideo_path = filePathString
                    filePathStrings!!.add(actionHelp)

                }

            }

            // A new adapter replaces the previous one on every refresh.
            adapter = DownVideoAdapterK__KRT(
                requireActivity(),
                filePathStrings!!,
                this
            )
            // Wraps the file adapter using the ad id read from preferences. This wrapper, not
            // adapter, is what the RecyclerView shows.
            gAdapterGridHoy = KRT_WGGNativeAdAdapterGridW.Builder
                .with(AK__WMyPreferenceManager(requireActivity()).nadId(), adapter, activity)
                .forceReloadAdOnBind(false)
                .build()

            // In the empty case only the panel is shown, and the grid's visibility is left as it
            // was.
            if (filePathStrings!!.isEmpty()) {
                emptycontent2.visibility = View.VISIBLE
                errortext.text = "आपने अभी तक एक भी फाइल डाउनलोड नहीं की है."
            } else {
                emptycontent2.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE


            }
            recyclerView.adapter = gAdapterGridHoy
            Log.e("adapter", "-->>>>>>")
        }

    }


    /**
     * Runs a Dexter permission check and returns permissionIsGranted as it stands when check()
     * returns. The listeners set that flag and call refreshList themselves, so the result reflects
     * only callbacks that ran before the return.
     */
    internal fun chekPerm(): Boolean {


        var permissionIsGranted = false

        // API 33 and above request the three media-read permissions; older versions request the
        // single write-storage permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Dexter.withActivity(activity)
                .withPermissions(
                    Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionRationaleShouldBeShown(
                        permissions: List<PermissionRequest>,
                        token: PermissionToken
                    ) {
                        // Continues the request without showing any rationale UI.
                        token.continuePermissionRequest()
                    }

                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        // Any report refreshes the list, even a partial grant. A permanent denial
                        // then hides the grid behind the permission message.
                        permissionIsGranted = true
                        refreshList()
                        if (report.isAnyPermissionPermanentlyDenied) {
                            if (!isDetached) {

                                recyclerView.visibility = View.GONE
                                emptycontent2.visibility = View.VISIBLE

                                errortext.setText(R.string.grant_permission)

                                // Tapping the panel asks for the permissions again.
                                emptycontent2.setOnClickListener(View.OnClickListener {
                                    chekPerm()
                                })

                                permissionIsGranted = false
                            }


                        }
                    }
                }).withErrorListener {
                    // A Dexter error only shows a toast; the list is left unchanged.
                    Toast.makeText(
                        activity,
                        "Some Error! ",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                .onSameThread()
                .check()
        } else {
            Dexter.withActivity(activity)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        permissionIsGranted = true
                        refreshList()
                    }

                    // On denial the message panel replaces the grid, unless the fragment is
                    // detached.
                    override fun onPermissionDenied(response: PermissionDeniedResponse) {
                        if (!isDetached) {
                            recyclerView.visibility = View.GONE
                            emptycontent2.visibility = View.VISIBLE

                            errortext.setText(R.string.grant_permission)

                            emptycontent2.setOnClickListener(View.OnClickListener {
                                chekPerm()
                            })

                            permissionIsGranted = false
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permission: PermissionRequest,
                        token: PermissionToken

                    ) {
                        token.continuePermissionRequest()
                    }
                }).check()
        }



        return permissionIsGranted
    }

    override fun onAttach(context: Context) {
        Log.e("atta", "YYYYYYYYYYYYY")
        super.onAttach(context)
    }


    /**
     * Clearing the flag lets the next visibility hint after reattaching load again.
     */
    override fun onDetach() {

        (_hasLoadedOnce) = false

        Log.e("onDetach", "YYYYYYYYYYYYY")
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        Log.e("onResume", "YYYYYYYYYYYYY")

        // Reloads on resume only when the list is non-empty and a first load has happened. The
        // delete flag is cleared before the reload.
        if (filePathStrings!!.isNotEmpty() &&  _hasLoadedOnce) {
            Log.e("FilePathStrings" , "FilePathStringsFilePathStringsFilePathStringsFilePathStringsFilePathStrings")
            Utils_KRT(activity).setisDeletPressed(false)

            if (chekPerm()) {
                refreshList()
            }
        }

        // Otherwise, after a delete, removes the stored position locally; a stored position of 3
        // drops the fourth entry. The notifications go to adapter, not to the ad wrapper set on
        // the grid.
        if (filePathStrings!!.isNotEmpty() && Utils_KRT(activity).getisDeletPressed()) {
            Utils_KRT(activity).setisDeletPressed(false)
            filePathStrings!!.removeAt(Utils_KRT(activity).lastDeletePosition())
            adapter.notifyItemRemoved(Utils_KRT(activity).lastDeletePosition())
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Called by the pager with the new visibility. It records the value and, when the fragment is
     * already visible and has not loaded yet, schedules the first load.
     */
    override fun setUserVisibleHint(isFragmentVisible_: Boolean) {
        super.setUserVisibleHint(isFragmentVisible_)
        Log.e("setUserVisibleHint", "ayooo")
        Log.e("isFragmentVisible_", isFragmentVisible_.toString())
        Log.e("isHidden", isHidden.toString())
        visibilitycheck = isFragmentVisible_
        if (isVisible) {


            // we check that the fragment is becoming visible
            if (isFragmentVisible_ && !_hasLoadedOnce) {

                // Handler() binds to the calling thread's looper, so the load runs after the
                // current message finishes.
                Handler().post {
                    Log.e("isVisible", "YYYYYYYYYYYYY")


                    if (chekPerm()) {
                        refreshList()
                    }

                    _hasLoadedOnce = true
                }

            }else{
                Log.e("isVisible" , "NNNNNNNNNNNNNNNNN")
            }

        }

    }


    companion object {
        /**
         * Plain factory with no arguments; it sets no state.
         */
        fun newInstance(): TabDownVideoFragmentK_PVCKN {
            return TabDownVideoFragmentK_PVCKN()
        }
    }
}
