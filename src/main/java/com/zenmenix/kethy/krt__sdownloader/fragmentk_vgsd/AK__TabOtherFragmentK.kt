/*
 * Fetches a list of categories for the device's local language, decrypts and parses the reply, and
 * shows the categories in a list. Tapping a category opens a bottom sheet of its tags, and tapping
 * a tag starts OtherCategoryActivityK__AK with that tag's id and name. While a request runs,
 * disableView hides the content and runs a shimmer, and enableView reverses this when a result or
 * error is shown. getdata holds the current categories, which the click handlers read by position.
 * call holds the latest request, which stop, detach and refresh cancel, and firstTIme makes
 * onCreateView and setUserVisibleHint start the first fetch only once between them.
 */
package com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.zenmenix.kethy.aesk__vgsd.CryptoK__AK
import com.zenmenix.kethy.krt__sdownloader.OtherCategoryActivityK__AK
import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.VGSD_TabOtherAdapterK
import com.zenmenix.kethy.krt__sdownloader.ak_uploaddatak.TagResponseK_PVCKN
import com.zenmenix.kethy.krt__sdownloader.ak_uploaddatak.VGSD_KTagListAdapterK
import com.zenmenix.kethy.retrofitk_vgsd.AK__ApiInterfaceK
import com.zenmenix.kethy.retrofitk_vgsd.ApiUtilsK__VGSD
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.ConnectionDetectorK_KRT
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as a swipe-refresh listener, and onRefresh restarts the fetch only when a request has
 * already been sent.
 */
class AK__TabOtherFragmentK : Fragment(), SwipeRefreshLayout.OnRefreshListener {
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var tabOtherAdapter: VGSD_TabOtherAdapterK? = null
    private var mAPIService: AK__ApiInterfaceK? = null
    internal lateinit var sharedpreferences: SharedPreferences
    internal var pref_name = CommonK__AK.pref_name
    /**
     * Stays true until the first getCategory starts from either onCreateView or
     * setUserVisibleHint. For an off-screen tab, onCreateView skips the load and the shimmer keeps
     * showing; when the tab is swiped into view, setUserVisibleHint sees true here, clears it and
     * loads.
     */
    var firstTIme = true
    protected lateinit var handler: Handler
    var ktaglistAdapter: VGSD_KTagListAdapterK? = null
    var tagflowLayoutManager: FlowLayoutManager? = null
    private var llNodata: LinearLayoutCompat? = null
    /**
     * Cleared at the start of every fetch and replaced by the server's list on success; the
     * category and tag click handlers index into it by adapter position, so it must match what the
     * adapter shows.
     */
    internal var getdata = ArrayList<TagResponseK_PVCKN.UploadTagCategories>()
    internal lateinit var mainLinear: RelativeLayout
    private var nodata: TextView? = null
    internal lateinit var cd: ConnectionDetectorK_KRT
    /**
     * Holds the last request and is not reset after it completes; isExecuted is already true once
     * enqueue has been called, so the cancel checks below act on any request that was sent.
     */
    internal var call: Call<String>? = null

    internal lateinit var rootView: View
    internal lateinit var recycler_view: RecyclerView

    /**
     * Loading starts here on first creation only if the tab is already shown; otherwise the first
     * fetch waits for setUserVisibleHint so it runs only once the tab is shown.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_tab_other_ak, container, false)

        sharedpreferences = requireActivity().getSharedPreferences(pref_name, Context.MODE_PRIVATE)
        mAPIService = ApiUtilsK__VGSD.getAPIService(activity)
        cd = ConnectionDetectorK_KRT(activity)
        handler = Handler()
        mainLinear = rootView.findViewById(R.id.mainLinear)
        recycler_view = rootView.findViewById(R.id.recycler_view)
        llNodata = rootView.findViewById(R.id.ll_nodata)
        nodata = rootView.findViewById(R.id.txt_nodata)
        // Runs after rootView and mainLinear are assigned, because disableView reads both, so the
        // layout starts in its loading state before any fetch.
        disableView()

        // firstTIme is only false after a load has already been started, so this branch refetches
        // when the view is rebuilt for an already loaded tab, and also loads a tab already visible.
        if (!firstTIme || userVisibleHint) {
            firstTIme = false
            getCategory()
            // The try-again button gets its listener only on this path or in setUserVisibleHint,
            // that is, only once loading has started.
            rootView!!.findViewById<TextView>(R.id.btn_tryagain).setOnClickListener { getCategory() }
        }

        return rootView
    }

    /**
     * Clears the list, then checks connectivity. Offline, no request is sent and the no-data
     * message shows at once. Online, it shows the shimmer and enqueues a request carrying the
     * local language code; all later view changes happen in the callback.
     */
    private fun getCategory() {
        getdata.clear()
        if (cd.isConnectingToInternet()) {
            disableView()
            // With no activity, no request is sent and the shimmer started by disableView stays on
            // screen.
            if (activity != null) {
                call = mAPIService!!.HashCateLang(Utils_KRT(activity).getlocalLanguageCode())
                call!!.enqueue(object : Callback<String> {
                    override fun onResponse(call: Call<String>, response: Response<String>) {
                        // The reply is applied only while the fragment is not detached; otherwise
                        // it is dropped and the view is left as it is.
                        if (!isDetached) {
                            // On 200 the body is decrypted with CryptoK__AK.Decrypt and parsed by
                            // Gson. A false status shows the no-data view but keeps whatever text
                            // nodata already had.
                            if (response.code() == 200) {
                                val resp = response.body()
                                try {
                                    // Decode response
                                    val responseDecode =
                                        CryptoK__AK.Decrypt(resp, activity)
                                    val tagResponse = Gson().fromJson(responseDecode, TagResponseK_PVCKN::class.java)
                                    val result = tagResponse.status
                                    if (result) {
                                        // The parsed list replaces the instance cleared at the
                                        // start, so the click handlers created below read this new
                                        // list.
                                        getdata = tagResponse.uploadTagCategories

                                        if (getdata!!.isEmpty()) {
                                            recycler_view.visibility = View.GONE
                                            llNodata!!.visibility = View.VISIBLE
                                        } else {
                                            recycler_view.visibility = View.VISIBLE
                                            llNodata!!.visibility = View.GONE
                                            // A new adapter and layout manager are built on every
                                            // successful load, so a refresh never reuses the
                                            // previous adapter.
                                            tabOtherAdapter =
                                                VGSD_TabOtherAdapterK(
                                                    activity!!,
                                                    getdata
                                                )
                                            val manager = LinearLayoutManager(activity)
                                            // Keeps up to 50 off-screen rows cached and skips item
                                            // animations and size re-measuring, because the list
                                            // is set once per load and not changed in place.
                                            recycler_view.setItemViewCacheSize(50)
                                            recycler_view.itemAnimator = null
                                            recycler_view.setHasFixedSize(true)
                                            recycler_view.layoutManager = manager
                                            recycler_view.adapter = tabOtherAdapter
                                            tabOtherAdapter!!.setCardviewClickListener(object :
                                                VGSD_TabOtherAdapterK.CardviewClickListener {
                                                // resId is the tapped row's position; it selects
                                                // both the heading and the tag list from getdata.
                                                override fun clickIt(view: View, resId: Int) {

                                                    val dialog: BottomSheetDialog = BottomSheetDialog(activity!!)
                                                    dialog.setContentView(R.layout.k_bottomtag_list_vgsd)
                                                    val txtHeading = dialog.findViewById<TextView>(R.id.txtHeading)
                                                    val image_close = dialog.findViewById<ImageView>(R.id.image_close)
                                                    val tag_recycler_view =
                                                        dialog.findViewById<RecyclerView>(R.id.tag_recycler_view)
                                                    val textClose = dialog.findViewById<TextView>(R.id.textClose)
                                                    // Nested scrolling is turned off so the tag list
                                                    // does not scroll inside the bottom sheet on its
                                                    // own.
                                                    tag_recycler_view!!.setHasFixedSize(true)
                                                    tag_recycler_view.itemAnimator = null
                                                    tag_recycler_view.isNestedScrollingEnabled = false
                                                    txtHeading!!.text = getdata!![resId].categoryName
                                                    // FlowLayoutManager lays the tags out in wrapping
                                                    // rows, and auto-measure lets the list size itself
                                                    // to fit its content inside the sheet.
                                                    tagflowLayoutManager = FlowLayoutManager()
                                                    tagflowLayoutManager!!.setAutoMeasureEnabled(true)
                                                    ktaglistAdapter =
                                                        VGSD_KTagListAdapterK(
                                                            getdata!!.get(resId).tags,
                                                            activity!!
                                                        )
                                                    tag_recycler_view.layoutManager = tagflowLayoutManager
                                                    tag_recycler_view.adapter = ktaglistAdapter
                                                    // position indexes the tags of the category chosen
                                                    // by resId. The tag id is converted with toInt()
                                                    // before it is passed, and the sheet is dismissed
                                                    // before the new activity starts.
                                                    ktaglistAdapter!!.setOnItemClickListener { Taggetdata, view1, position ->
                                                        dialog.dismiss()
                                                        val intent = Intent(
                                                            activity,
                                                            OtherCategoryActivityK__AK::class.java
                                                        )
                                                        intent.putExtra(
                                                            "tagId",
                                                            getdata[resId].tags.get(position).tagId.toInt()
                                                        )

                                                        intent.putExtra(
                                                            "categoryName",
                                                            getdata[resId].tags.get(position).tagName
                                                        )
                                                        activity!!.startActivity(intent)
                                                    }
                                                    // textClose is asserted with !! and throws if the
                                                    // layout lacks it, while image_close is optional and
                                                    // checked for null.
                                                    textClose!!.setOnClickListener(View.OnClickListener {
                                                        dialog.dismiss()
                                                    })
                                                    if (image_close != null) {
                                                        image_close.setOnClickListener {
                                                            dialog.dismiss()
                                                        }
                                                    }
                                                    dialog.setCancelable(true)
                                                    dialog.setCanceledOnTouchOutside(true)
                                                    dialog.show()
                                                }
                                            })
                                        }

                                    } else {
                                        recycler_view.visibility = View.GONE
                                        llNodata!!.visibility = View.VISIBLE
                                    }
                                } catch (e: JSONException) {
                                    recycler_view.visibility = View.GONE
                                    llNodata!!.visibility = View.VISIBLE
                                    nodata!!.text = e.message
                                } catch (e: Exception) {
                                    recycler_view.visibility = View.GONE
                                    llNodata!!.visibility = View.VISIBLE
                                    nodata!!.text = getString(R.string.check_internet_try_later)
                                }
                                // Runs after every outcome of a 200 reply, including both catches,
                                // so the shimmer always ends there.
                                enableView()


                            } else if (response.code() == 404) {
                                // A 404 gets the same generic message as a network failure.
                                enableView()
                                recycler_view.visibility = View.GONE
                                llNodata!!.visibility = View.VISIBLE
                                nodata!!.text = getString(R.string.check_internet_try_later)

                            } else {
                                enableView()
                                // The error body is parsed only to test whether it is valid JSON;
                                // a JSON body, a non-JSON body and a null body, whose !! throws,
                                // all end with the same message.
                                try {
                                    JSONObject(response.errorBody()!!.string())
                                    recycler_view.visibility = View.GONE
                                    llNodata!!.visibility = View.VISIBLE
                                    nodata!!.text = getString(R.string.check_internet_try_later)
                                } catch (e: JSONException) {
                                    recycler_view.visibility = View.GONE
                                    llNodata!!.visibility = View.VISIBLE
                                    nodata!!.text = getString(R.string.check_internet_try_later)
                                } catch (e: Exception) {
                                    recycler_view.visibility = View.GONE
                                    llNodata!!.visibility = View.VISIBLE
                                    nodata!!.text = getString(R.string.check_internet_try_later)
                                }

                            }
                        }
                    }

                    // Retrofit also calls this when a request is cancelled, so a cancel from
                    // onStop or onRefresh can show the no-data message while the activity is still
                    // present.
                    override fun onFailure(call: Call<String>, t: Throwable) {
                        if (activity != null) {
                            enableView()
                            recycler_view.visibility = View.GONE
                            llNodata!!.visibility = View.VISIBLE
                            nodata!!.text = getString(R.string.check_internet_try_later)

                        }
                    }
                })

            }

        } else {
            // Offline path: the shimmer stops and the message is shown without contacting the
            // server.
            enableView()
            recycler_view.visibility = View.GONE
            llNodata!!.visibility = View.VISIBLE
            nodata!!.text = getString(R.string.check_internet_try_later)

        }
    }

    companion object {
        /**
         * Takes no arguments; all state is built in onCreateView and the first fetch.
         */
        fun newInstance(): AK__TabOtherFragmentK {
            return AK__TabOtherFragmentK()
        }
    }

    /**
     * Does nothing before the first request has been sent; otherwise it cancels the current
     * request and starts a new fetch.
     */
    override fun onRefresh() {
        if (call != null) {
            if (call!!.isExecuted) {
                call!!.cancel()
                getCategory()
            }
        }
    }

    /**
     * Hides the content and shows and starts the shimmer. It needs rootView and mainLinear to be
     * assigned, so it is only safe to call once onCreateView has set them.
     */
    fun disableView() {
        mainLinear!!.visibility = View.GONE
        rootView.findViewById<View>(R.id.shimmer_view_container).visibility = View.VISIBLE
        (rootView.findViewById<View>(R.id.shimmer_view_container) as ShimmerFrameLayout).startShimmer()

    }

    /**
     * Reverses disableView; every callback outcome of a sent request calls it, and so does the
     * offline path.
     */
    fun enableView() {
        mainLinear!!.visibility = View.VISIBLE
        rootView.findViewById<View>(R.id.shimmer_view_container).visibility = View.GONE
        (rootView.findViewById<View>(R.id.shimmer_view_container) as ShimmerFrameLayout).stopShimmer()
    }
    /**
     * Cancels any request that was sent when the fragment leaves its activity.
     */
    override fun onDetach() {
        super.onDetach()
        if (call != null) {
            if (call!!.isExecuted) {
                call!!.cancel()
            }
        }
    }
    /**
     * Cancelling here means that if a request is still running when the fragment stops, coming
     * back shows whatever onFailure left, with no new load unless the view is rebuilt or a refresh
     * runs.
     */
    override fun onStop() {
        super.onStop()
        if (call != null) {
            if (call!!.isExecuted) {
                call!!.cancel()
            }
        }
    }

    /**
     * Starts the first load when the tab becomes visible after its view exists. If the view does
     * not exist yet, onCreateView reads userVisibleHint and loads instead. Later visibility
     * changes do not reload, because firstTIme is already false.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (view != null && isVisibleToUser) {
            if (firstTIme) {
                firstTIme = false
                getCategory()
                rootView!!.findViewById<TextView>(R.id.btn_tryagain).setOnClickListener { getCategory() }
            }
        }

    }
}
