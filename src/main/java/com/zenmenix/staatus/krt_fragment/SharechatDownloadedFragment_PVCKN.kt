/*
 * Shows the files found in a service's root directory as a grid, newest first, and opens a full
 * view for a chosen file. newInstance puts a Services_VGSD into the arguments and onCreate reads
 * it back. onCreateView inflates the layout and wires pull-to-refresh. Both onResume and a refresh
 * call getAllFiles, which resolves the directory, refills the shared fileArrayList and attaches a
 * new adapter, wrapped in a native ad grid adapter when an ad id is stored.
 */
package com.zenmenix.staatus.krt_fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.wmain__ak.adapters__VGSD.KRT_WGGNativeAdAdapterGridW
import com.zenmenix.staatus.KRT_FullViewActivity
import com.zenmenix.staatus.Models_pvckn.VGSD_SaveDataModel
import com.zenmenix.staatus.R
import com.zenmenix.staatus.adapter_ak.KRT_LanguageAdapter
import com.zenmenix.staatus.pvckn__Utilitys.Services_VGSD
import com.zenmenix.staatus.pvckn__Utilitys.UtilsDownloder__KRT
import java.io.File
import java.util.Arrays

class SharechatDownloadedFragment_PVCKN : Fragment() {

    var rvFileList: RecyclerView? = null

    private var mView: View? = null

    var swiperefresh: SwipeRefreshLayout? = null

    /**
     * The one list shared by getAllFiles and getPosition; it is cleared and refilled on every
     * load, so a position always refers to the list as last loaded.
     */
    private val fileArrayList: ArrayList<File> = ArrayList()
    var servicesModel: VGSD_SaveDataModel? = null
    var currentService: Services_VGSD? = null
    var fileListAdapter: KRT_LanguageAdapter? = null
    var tvNoResult: TextView? = null
    var tv_NoResult: TextView? = null
    /**
     * Assigned only when an ad id is stored, so reading it before such a load throws.
     */
    internal lateinit var gAdapterGridHoy: KRT_WGGNativeAdAdapterGridW

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        mView = inflater.inflate(R.layout.fragment_history_ak, container, false)
        tv_NoResult = mView!!.findViewById(R.id.tv_NoResult)
        rvFileList = mView!!.findViewById(R.id.rv_fileList)
        swiperefresh = mView!!.findViewById(R.id.swiperefresh)

        // Three files per row.
        rvFileList!!.layoutManager = GridLayoutManager(activity, 3)


        swiperefresh!!.setOnRefreshListener {
            initViewsSharechatDownloadedFragment()


        }

        return mView
    }

    fun initViewsSharechatDownloadedFragment() {


        // The spinner is hidden first and the load then runs inside the same call.
        swiperefresh!!.isRefreshing = false
        getAllFiles()


    }

    companion object {

        fun newInstance(m: Services_VGSD?): SharechatDownloadedFragment_PVCKN {

            val fragment = SharechatDownloadedFragment_PVCKN()
            val args = Bundle()
            // Stored under key "m", which onCreate reads back, so both keys must match.
            args.putSerializable("m", m)
            fragment.arguments = args
            return fragment
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            // If the arguments hold no "m" entry, currentService stays null and is passed to
            // GetServicesModel that way.
            currentService = requireArguments().getSerializable("m") as Services_VGSD?
        }
    }

    override fun onResume() {
        super.onResume()
        getAllFiles()
    }


    private fun initViews() {


    }

    //Methos get All Files from Status app Path
    private fun getAllFiles() {

        // Any exception, such as a null services model, ends the load, possibly after the list was
        // already cleared; it is logged and the empty state is shown.
        try {
            if (fileArrayList.size > 0) {
                fileArrayList.clear()
            }
            servicesModel = UtilsDownloder__KRT.GetServicesModel(currentService, activity)
            // A null services model throws here; the catch below then shows the empty state.
            val file = File(servicesModel!!.rootDirectory.absolutePath + "/")
            // When the directory does not exist, no view is touched, so the screen keeps whatever
            // adapter and visibility it had before.
            if (file.exists()) {

                val listFile = file.listFiles()
                // listFiles returns null for a path that is not a readable directory; sorting is
                // skipped then, and the loop below throws into the catch.
                if (listFile != null && listFile.size >= 1) {
                    // Newest files first
                    Arrays.sort(listFile, Comparator<File> { file1, file2 ->
                        if (file1.lastModified() > file2.lastModified()) {
                            -1
                        } else if (file1.lastModified() < file2.lastModified()) {
                            +1
                        } else {
                            // Example: lastModified 2000 against 1000 gives -1, so the 2000 file
                            // comes first.
                            0
                        }
                    })
                }


                for (i in listFile!!.indices) {
                    fileArrayList.add(listFile[i])
                }


                // An existing but empty directory shows the no-result text instead of the grid.
                if (fileArrayList.size > 0) {
                    tv_NoResult!!.visibility = View.GONE
                    rvFileList!!.visibility = View.VISIBLE

                    fileListAdapter =
                        KRT_LanguageAdapter(activity, fileArrayList)

                    // The ad wrapper is built only when an ad id is stored; otherwise the plain
                    // file adapter is attached directly.
                    if (AK__WMyPreferenceManager(requireActivity()).nadId() != null) {


                        gAdapterGridHoy =
                            KRT_WGGNativeAdAdapterGridW.Builder.with(
                                AK__WMyPreferenceManager(requireActivity()).nadId(),
                                fileListAdapter,
                                activity
                            )
                                .forceReloadAdOnBind(false)
                                .build()


                        rvFileList!!.adapter = gAdapterGridHoy
                        fileListAdapter!!.notifyDataSetChanged()
                    } else {

                        rvFileList!!.adapter = fileListAdapter
                        fileListAdapter!!.notifyDataSetChanged()
                    }


                }

                else {
                    tv_NoResult!!.visibility = View.VISIBLE
                    rvFileList!!.visibility = View.GONE
                }


            }


        } catch (e: Exception) {
            Log.e("SharechatDownloaded", "Failed to load saved files", e)
            tv_NoResult?.visibility = View.VISIBLE
            rvFileList?.visibility = View.GONE
        }

    }

    /**
     * position is an index into fileArrayList. The whole list is sent as a serializable extra
     * together with that index, under keys the receiving activity must read.
     */
    fun getPosition(position: Int, file1: File) {
        val _intent = Intent(activity, KRT_FullViewActivity::class.java)
        _intent.putExtra("ImageDataFile", fileArrayList)
        _intent.putExtra("Position", position)
        startActivity(_intent)
    }
}
