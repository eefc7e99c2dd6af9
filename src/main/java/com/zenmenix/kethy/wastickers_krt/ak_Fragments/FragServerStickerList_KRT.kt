/*
 * Shows a list of sticker packs fetched from a server, and keeps a copy in a local database so the
 * list can still be shown when there is no connection. When the view is set up, the fragment
 * attaches the adapter to the shared ArrStickerPacks list, and APICALL then chooses either a
 * network fetch or the cached copy. A successful fetch decrypts the reply, saves the pack list as
 * a JSON string in the database, reads it back and fills the adapter's list. Failures replace the
 * list with a text message. Search text goes to the adapter's filter, and the pending request is
 * disposed in onDestroy.
 */
package com.zenmenix.kethy.wastickers_krt.ak_Fragments

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orhanobut.logger.Logger
import com.zenmenix.goblins.wmain__ak.AK__WAdsGlobalClass
import com.zenmenix.goblins.wmain__ak.WAdsGlobalClassEveryTime_KRT
import com.zenmenix.kethy.aesk__vgsd.CryptoK__AK
import com.zenmenix.kethy.retrofitk_vgsd.AK__ApiInterfaceK
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.kethy.wastickers_krt.Adapter_ak.ExploreListAdapter_VGSD
import com.zenmenix.kethy.wastickers_krt.Base_vgsd.VGSD_BaseFragment
import com.zenmenix.kethy.wastickers_krt.Utils__vgsd.GlobalFun__AK
import com.zenmenix.kethy.wastickers_krt.pvckn_Model.DataNew_KRT
import com.zenmenix.kethy.wastickers_krt.pvckn_Model.PVCKN_StickerArray
import com.zenmenix.kethy.wastickers_krt.rdb__ak.KRT_StickerDB
import com.zenmenix.kethy.wastickers_krt.vgsd_Interface.SerchingInterface_PVCKN
import com.zenmenix.staatus.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class FragServerStickerList_KRT : VGSD_BaseFragment(),
    SerchingInterface_PVCKN {
    var rvExplore: RecyclerView? = null
    var exploreAdapter: ExploreListAdapter_VGSD? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    var wAdsGlobalClass: AK__WAdsGlobalClass? = null
    /**
     * The adapter holds this same list instance, so the code changes it in place with clear and
     * addAll and then calls notifyDataSetChanged, instead of assigning a new list.
     */
    var ArrStickerPacks = ArrayList<DataNew_KRT>()
    private var stickerDisposable: Disposable? = null
    var apiService: AK__ApiInterfaceK? = null
    var txtErrorMessage: TextView? = null
    var database: KRT_StickerDB? = null

    /**
     * The order matters: apiService, database and every view must be assigned before the APICALL
     * at the end, because callApi and Offlinedata dereference them with !!.
     */
    override fun initViewsHere() {
        apiService = getApiClientObj()
        wAdsGlobalClass = AK__WAdsGlobalClass()
        database = KRT_StickerDB.getDatabaseInstance(requireActivity())
        //Initializing view
        txtErrorMessage = requireView().findViewById(R.id.txtErrorMessage)
        swipeRefreshLayout = requireView().findViewById(R.id.swipeRefreshLayout)
        rvExplore = requireView().findViewById(R.id.rvExplore)
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        rvExplore!!.layoutManager = layoutManager
        exploreAdapter =
            ExploreListAdapter_VGSD(activity, ArrStickerPacks, wAdsGlobalClass)
        rvExplore!!.adapter = exploreAdapter
        // Pull-to-refresh repeats the same connectivity check as the first load.
        swipeRefreshLayout!!.setOnRefreshListener {
            APICALL()
        }
        APICALL()
    }

    /**
     * When online, the server is queried. When offline, the cached packs are shown and the refresh
     * spinner is stopped at once, because no network callback will stop it.
     */
    private fun APICALL() {
        if (GlobalFun__AK.isInternetConnected(activity)) {
            callApi()
        } else {
            Offlinedata()
            swipeRefreshLayout!!.isRefreshing = false
        }
    }

    private fun callApi() {
        if (GlobalFun__AK.isInternetConnected(activity)) {
            Logger.e("callApi")
            // The request runs on the IO scheduler and delivers its result on the main thread so
            // the callbacks can change views. The Disposable is kept so onDestroy can cancel it.
            stickerDisposable = apiService!!.getAllStickers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<String>() {
                    override fun onSuccess(settingsData: String) {
                        txtErrorMessage!!.visibility = View.GONE
                        rvExplore!!.visibility = View.VISIBLE
                        // The list is emptied before the reply is parsed. If parsing fails, the
                        // old packs are already gone and only the error text remains visible.
                        ArrStickerPacks.clear()
                        exploreAdapter!!.notifyDataSetChanged()
                        swipeRefreshLayout!!.isRefreshing = false
                        try {
                            Logger.e("try")
                            var response: JSONObject? = null
                            // If decryption or JSON construction throws, response stays null and
                            // the else branch shows the error text.
                            try {
                                response = JSONObject(
                                    CryptoK__AK.Decrypt(
                                        settingsData,
                                        activity
                                    )
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            val gson = Gson()
                            Logger.e("response")
                            if (response != null) {
                                Logger.e("res$response")
                                Log.d("TAG", "stickerapiresponce$response")
                                // A reply with no boolean "result" key makes getBoolean throw. The
                                // outer catch then shows "Fail to parse data", as it does for a
                                // missing "data" or "message" string.
                                if (response.getBoolean("result")) {
                                    val data = response.getString("data")
                                    // The "data" string is parsed into DataNew_KRT objects and
                                    // serialised again, so the stored JSON is Gson's own form of
                                    // that list and any fields DataNew_KRT does not declare are
                                    // dropped.
                                    val json = gson.toJson(
                                        gson.fromJson<ArrayList<DataNew_KRT>>(
                                            data,
                                            object : TypeToken<ArrayList<DataNew_KRT>>() {}.type
                                        )
                                    )
                                    val obj = PVCKN_StickerArray()
                                    obj.sticekrAray = json
                                    database!!.stickerDao()!!.insertStickersArrray(obj)
                                    val type = object : TypeToken<ArrayList<DataNew_KRT>>() {}.type
                                    // The packs shown come from reading the database back, not
                                    // from the value just parsed, so the screen shows exactly what
                                    // Offlinedata would later load.
                                    val list = gson.fromJson<ArrayList<DataNew_KRT>>(
                                        database!!.stickerDao()!!.getAllStickersArray(),
                                        type
                                    )
                                    ArrStickerPacks.addAll(list)
                                    exploreAdapter!!.notifyDataSetChanged()
                                    Utils_KRT(requireActivity()).setOldStickerEven()
                                } else {
                                    val msg = response.getString("message")
                                    showErrorTextBox(msg)
                                }
                            } else {
                                Logger.e("!= \"200\"")
                                showErrorTextBox("Fail to parse data")
                            }
                        } catch (e: Exception) {
                            Logger.e("Exception")
                            e.printStackTrace()
                            showErrorTextBox("Fail to parse data")
                        }
                    }

                    // A network error only stops the spinner. Whatever the list held before this
                    // reply stays on screen and no error text is shown.
                    override fun onError(e: Throwable) {
                        Logger.e("Throwable->" + e.localizedMessage)
                        swipeRefreshLayout!!.isRefreshing = false
                    }
                })
        } else {
            swipeRefreshLayout!!.isRefreshing = false
            APICALL()
            Offlinedata()
        }
    }

    /**
     * A cached string that is null or empty shows "Fail to get response". Otherwise the cached
     * packs replace the current list contents.
     */
    private fun Offlinedata() {
        swipeRefreshLayout!!.isRefreshing = false
        val responce = database!!.stickerDao()!!.getAllStickersArray()
        if (responce != null && !responce.isEmpty()) {
            val type = object : TypeToken<ArrayList<DataNew_KRT>>() {}.type
            val list = Gson().fromJson<ArrayList<DataNew_KRT>>(responce, type)
            ArrStickerPacks.clear()
            ArrStickerPacks.addAll(list)
            exploreAdapter!!.notifyDataSetChanged()
        } else {
            swipeRefreshLayout!!.isRefreshing = false
            showErrorTextBox("Fail to get response")
        }
    }

    /**
     * The list and the message are never visible together; this method hides the list whenever it
     * shows text.
     */
    private fun showErrorTextBox(error: String) {
        rvExplore!!.visibility = View.GONE
        txtErrorMessage!!.visibility = View.VISIBLE
        txtErrorMessage!!.text = error
    }

    /**
     * The ad dialog hook of each of the two ad classes is called only while the fragment is
     * attached to an activity.
     */
    override fun onResume() {
        super.onResume()
        val currentActivity = activity
        if (currentActivity != null) {
            WAdsGlobalClassEveryTime_KRT.setAdShowDialog(currentActivity)
        }
        if (currentActivity != null) {
            AK__WAdsGlobalClass.setAdShowDialog(currentActivity)
        }
    }

    /**
     * The stored subscription is passed to CommonK__AK.safelyDispose, so a pending request is
     * released when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        CommonK__AK.safelyDispose(stickerDisposable)
    }

    /**
     * The search query goes straight to the adapter's filter. Callers must wait until
     * initViewsHere has created the adapter, or the !! throws.
     */
    override fun SerchingQueryText(searchText: String) {
        exploreAdapter!!.filter.filter(searchText)
    }

    /**
     * Each time the fragment becomes visible, the adapter filter runs again with an empty query.
     * The null check covers calls made before initViewsHere, and any exception from filtering is
     * ignored.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            try {
                if (exploreAdapter != null) {
                    exploreAdapter!!.filter.filter("")
                }
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Gives the base fragment the id of the layout that holds rvExplore, swipeRefreshLayout and
     * txtErrorMessage.
     */
    override fun getFragmentLayout(): Int {
        return R.layout.stk_fragment_serverstickerslist_pvckn
    }
}
