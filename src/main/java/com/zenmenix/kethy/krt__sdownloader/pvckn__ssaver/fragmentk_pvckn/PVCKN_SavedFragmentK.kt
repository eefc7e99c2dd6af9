/*
 * Lists the non-folder files in a saved-status folder on external storage, newest first, in a
 * two-column grid whose adapter is wrapped by a native-ad grid adapter, and lets the user open or
 * delete them. showSavedStories refills the shared companion list from disk when the view is
 * created and again on every resume, then notifies the adapter, which holds that same list. Taps
 * arrive through statusSelected, which opens the viewer activity, at times behind an interstitial,
 * while callback asks for confirmation and deletes the file. onViewCreated must run first, since
 * every lateinit view and adapter is set there.
 */
package com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.fragmentk_pvckn

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.snatik.storage.Storage
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK
import com.zenmenix.goblins.wmain__ak.AK__WAdsGlobalClass
import com.zenmenix.goblins.wmain__ak.adapters__VGSD.KRT_WGGNativeAdAdapterGridW
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.StatusViewPagerActivityK__KRT
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.adaptersk_ak.KRT_SavedAdapterK
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.interfacesk_vgsd.StatusClickInterfaceK_AK
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.krt_constantsk.KRT_CommonUtilsK
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.krt_constantsk.StatusModelK_VGSD
import com.zenmenix.kethy.krt__sdownloader.pvckn_interfack__vgsd.KRT__SaverInterfaceK
import com.zenmenix.staatus.R
import com.sttatussaver.videodownnload.activities.SharedPreferenceUtil

import java.io.File

class PVCKN_SavedFragmentK : Fragment(), StatusClickInterfaceK_AK, KRT__SaverInterfaceK {


    lateinit var sharedPreferenceUtil: SharedPreferenceUtil
    /**
     * Counts taps since the last interstitial; statusSelected resets it to 0 when it reaches the
     * stored preference.
     */
    var clickcount = 0
    var admobObj = AK__WAdsGlobalClass()

    companion object {

        // Kept in the companion, so it is shared by every instance; onViewCreated replaces it, and
        // after that it must be changed only in place because the adapter keeps the reference it
        // was given.
        internal lateinit var savedStatusList: ArrayList<StatusModelK_VGSD>

        fun newInstance(): PVCKN_SavedFragmentK {
            val fragment = PVCKN_SavedFragmentK()
            return fragment
        }
    }

    internal lateinit var noSavedStatus: RelativeLayout
    internal lateinit var savedStoriesRoot: RelativeLayout
    internal lateinit var savedStatusRecyclerView: RecyclerView
    internal lateinit var savedAdapter: KRT_SavedAdapterK
    internal lateinit var mLayoutManager: LinearLayoutManager
    private var storage: Storage? = null
    internal lateinit var gAdapterGridHoy: KRT_WGGNativeAdAdapterGridW


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_saved_krt, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        storage = Storage(activity)
        savedStatusList = ArrayList()
        noSavedStatus = view.findViewById(R.id.no_saved_stories)
        savedStoriesRoot = view.findViewById(R.id.saved_history_root)
        savedStatusRecyclerView = view.findViewById(R.id.savedStatusRecyclerView)
        sharedPreferenceUtil = SharedPreferenceUtil(context)

        // The fragment is passed twice, as the tap listener (statusSelected) and as the delete
        // listener (callback).
        savedAdapter =
            KRT_SavedAdapterK(requireActivity(), savedStatusList, this, this)
        val mLayoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        // The RecyclerView gets this wrapper rather than savedAdapter, so ad cells are placed
        // around the saved items; notifications still go to savedAdapter.
        this.gAdapterGridHoy = KRT_WGGNativeAdAdapterGridW.Builder.with(
            AK__WMyPreferenceManager(requireActivity()).nadId(),
            savedAdapter,
            activity
        )
            .forceReloadAdOnBind(false)

            .build()

        this.mLayoutManager = LinearLayoutManager(context)
        // Here mLayoutManager is the local two-column GridLayoutManager, which shadows the field;
        // the LinearLayoutManager set on the line above is only stored in the field.
        savedStatusRecyclerView.layoutManager = mLayoutManager
        savedStatusRecyclerView.adapter = gAdapterGridHoy

        showSavedStories()

    }

    private fun showSavedStories() {


        // Emptying the list first keeps repeated calls, such as the one in onResume, from adding
        // each file again.
        if (savedStatusList.isNotEmpty()) {
            savedStatusList.clear()
            savedAdapter.notifyDataSetChanged()
        }

        // Builds the external storage root, a separator, the folder name and a trailing separator,
        // used below API 30.
        val status = StringBuilder().append(Environment.getExternalStorageDirectory().toString())
            .append(File.separator).append("Helo Status saver").append(File.separator)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {

            val statusDirectory = File(status.toString())
            val statusFiles = statusDirectory.listFiles()

            // listFiles returns null when the folder is missing or cannot be read, so both checks
            // are needed before the loop; subfolders are skipped, and lastModified is stored as
            // its decimal millisecond string.
            if (statusDirectory.exists() && statusFiles != null)
                for (file in statusFiles) {
                    if (!file.isDirectory)
                        savedStatusList.add(
                            StatusModelK_VGSD(
                                file.path,
                                file.lastModified().toString(),
                                KRT_CommonUtilsK.getMimeType(Uri.fromFile(file), requireContext())
                            )
                        )
                }

        } else {

            // Android 11 and later: saved statuses live under the Downloads directory
            val statusDirectory = File(
                Environment.getExternalStorageDirectory().toString() +
                        File.separator + Environment.DIRECTORY_DOWNLOADS +
                        File.separator + "Helo Status Saver"
            )
            // Same scan as the branch above, only on the folder under Downloads.
            val statusFiles = statusDirectory.listFiles()

            if (statusDirectory.exists() && statusFiles != null)
                for (file in statusFiles) {
                    if (!file.isDirectory)
                        savedStatusList.add(
                            StatusModelK_VGSD(
                                file.path,
                                file.lastModified().toString(),
                                KRT_CommonUtilsK.getMimeType(Uri.fromFile(file), requireContext())
                            )
                        )
                }
        }

        // Newest first
        savedStatusList.sortWith { t1, t2 ->
            t2.statusTimestamp!!.compareTo(
                t1.statusTimestamp!!,
                ignoreCase = true
            )
        }

        // The comparator takes t2 before t1, so larger timestamp strings come first: with "900"
        // and "500", compareTo("500", "900") is negative, so "900" is placed first. The !! never
        // throws here, since every entry gets a timestamp from lastModified.
        savedAdapter.notifyDataSetChanged()

        // Switches between the grid and the empty placeholder from the final list size.
        if (savedStatusList.isEmpty()) {
            savedStatusRecyclerView.visibility = View.GONE
            noSavedStatus.visibility = View.VISIBLE
        } else {
            savedStatusRecyclerView.visibility = View.VISIBLE
            noSavedStatus.visibility = View.GONE
        }
    }

    /**
     * The pre-increment is compared with the preference: with a value of 3, taps one and two open
     * the viewer at once and the third shows the interstitial and resets the count. With 0 or
     * less, the count starts at 1 and never matches, so no interstitial is shown.
     */
    override fun statusSelected(position: Int) {

        // Show an interstitial every N-th click, N being read from preferences
        if (++clickcount == sharedPreferenceUtil.getIntPreferences("clickcount")) {
            clickcount = 0
            // The viewer starts only from setAdmobCloseEvent, after the ad closes; setSuccess and
            // setFailed just defer to the interface defaults.
            admobObj.showIntrestrialAds(requireActivity(), object : WadmobCloseEvent__AK {
                override fun setAdmobCloseEvent() {
                    val intent =
                        Intent(activity, StatusViewPagerActivityK__KRT::class.java)
                    // Same extras as the direct branch below, so the viewer opens the same way
                    // with or without the ad.
                    intent.putExtra("recent_story_position", position)
                    intent.putExtra("status_idtype", 2)
                    intent.putExtra("nodl", "yes")
                    intent.putExtra("isFacebookPath", false)
                    intent.putExtra("isInstaPath", false)
                    intent.putExtra("incoming_source", "incoming_source_saved_status")
                    startActivity(intent)
                }

                override fun setSuccess() {

                    super.setSuccess()

                }

                override fun setFailed() {
                    super.setFailed()
                }
            }, AK__WMyPreferenceManager(requireContext()).fId())
        } else {
            // Direct path for taps that do not reach the count.
            val intent = Intent(activity, StatusViewPagerActivityK__KRT::class.java)
            intent.putExtra("recent_story_position", position)
            intent.putExtra("status_idtype", 2)
            intent.putExtra("nodl", "yes")
            intent.putExtra("isFacebookPath", false)
            intent.putExtra("isInstaPath", false)
            intent.putExtra("incoming_source", "incoming_source_saved_status")
            startActivity(intent)
        }
    }

    /**
     * Home finishes the host activity; every item, handled or not, returns true and so is reported
     * as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                requireActivity().finish()
                return true
            }
        }
        return true
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Rescanning on resume shows files saved or removed while the fragment was away.
        showSavedStories()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Confirms before deleting the file at this position in savedStatusList.
     */
    override fun callback(position: Int) {
        val addDltBlkLstDialog = AK_CommonDialogK(
            requireActivity(),
            getString(R.string.delete),
            getString(R.string.deletemesg),
            null,
            null,
            false,
            false,
            false
        )
        addDltBlkLstDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog closes only through its buttons, each of which dismisses it.
        addDltBlkLstDialog.setCanceledOnTouchOutside(false)

        addDltBlkLstDialog.setListener(object : AK_CommonDialogK.OnButtonClick {
            override fun onPositiveButtonClick() {
                // The listed file's own path: the saved folder differs from API 30 (Download/Helo Status Saver).
                val path = savedStatusList[position].statusPath!!
                // On success the entry at the same index is removed directly, so the list follows
                // the folder without a rescan.
                if (storage!!.deleteFile(File(path).absolutePath)) {
                    savedStatusList.removeAt(position)
                    savedAdapter.notifyDataSetChanged()
                    Toast.makeText(
                        activity,
                        activity!!.resources.getString(R.string.status_deleted_successfully),
                        Toast.LENGTH_SHORT
                    ).apply {
                        this.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                    }.show()

                    // Same empty-state toggle as the end of showSavedStories, needed because no
                    // rescan follows a delete.
                    if (savedStatusList.isEmpty()) {
                        savedStatusRecyclerView.visibility = View.GONE
                        noSavedStatus.visibility = View.VISIBLE
                        addDltBlkLstDialog.dismiss()
                    } else {
                        addDltBlkLstDialog.dismiss()
                    }

                } else {
                    // On failure the list and the grid are left unchanged; only a message is
                    // shown.
                    Toast.makeText(
                        activity,
                        activity!!.resources.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                    addDltBlkLstDialog.dismiss()
                }

            }

            override fun onNegativeButtonClick() {
                addDltBlkLstDialog.dismiss()
            }

        })
        // A transparent window background lets the dialog's own layout supply its look.
        addDltBlkLstDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        addDltBlkLstDialog.show()
    }
}
