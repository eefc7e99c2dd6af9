/*
 * Fetches a list of article tag categories from the API and shows them as a vertical list. The
 * response body goes through CryptoK__AK.Decrypt and then Gson before anything is displayed. While
 * a request runs, disableView hides mainLinear behind a shimmer placeholder. The response and
 * failure handlers call enableView and then show either the list or the no-data panel with a
 * message. Tapping a category opens its only tag directly or lists its tags in a bottom sheet, and
 * every tag open passes through a shared click counter that can put an interstitial in front of
 * KRT_ArticleByTagK. The current request is kept in call so onRefresh, onStop and onDetach can
 * cancel it.
 */
package com.zenmenix.kethy.krt__sdownloader.krt_articlek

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
import android.widget.Toast

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK
import com.zenmenix.goblins.wmain__ak.AK__WAdsGlobalClass
import com.zenmenix.kethy.aesk__vgsd.CryptoK__AK
import com.zenmenix.kethy.retrofitk_vgsd.AK__ApiInterfaceK
import com.zenmenix.kethy.retrofitk_vgsd.ApiUtilsK__VGSD
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.ConnectionDetectorK_KRT
import com.zenmenix.staatus.R
import com.sttatussaver.videodownnload.activities.SharedPreferenceUtil
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager

import java.io.Serializable

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Built through newInstance with no arguments; all views and helpers are set up in onCreateView,
 * and the category data is reset on each getCategory run.
 */
class TabArticleExplorFragmentK__KRT : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    internal lateinit var recycler_view: RecyclerView
    /**
     * Adapter for the category list, created again on every 200 response that has categories.
     */
    private var tabOtherAdapter: VGDF_TabExploreAdapterK? = null
    /**
     * Adapter for the tags in the bottom sheet, replaced each time a category with more than one
     * tag is tapped.
     */
    var ktaglistAdapter: VGSDKArticleTagListAdapterK? = null
    private var layoutManager: RecyclerView.LayoutManager? = null
    internal lateinit var mainLinear: RelativeLayout
    /**
     * Flow layout for the bottom-sheet tags, so tags wrap across rows instead of forming one
     * column; a new instance is made for each sheet.
     */
    var tagflowLayoutManager: FlowLayoutManager? = null


    internal lateinit var sharedpreferences: SharedPreferences
    /**
     * Name of the private preferences file that onCreateView opens.
     */
    internal var pref_name = CommonK__AK.pref_name
    private var mAPIService: AK__ApiInterfaceK? = null
    internal lateinit var cd: ConnectionDetectorK_KRT
    /**
     * The no-argument Handler binds to the Looper of the thread that runs onCreateView.
     */
    protected lateinit var handler: Handler

    internal lateinit var rootView: View
    /**
     * The latest request from getCategory, overwritten on each run; onRefresh, onStop and onDetach
     * read it to cancel.
     */
    internal var call: Call<String>? = null
    /**
     * Categories from the last successful response; the click handler uses the adapter position
     * resId as an index here, so this must stay the same list the adapter was built from.
     */
    internal var getdata = ArrayList<PVCKN_ARticleExploreModelK.UploadTagCategory>()
    private var llNodata: LinearLayoutCompat? = null
    private var nodata: TextView? = null
    var admobObj: AK__WAdsGlobalClass? = null
    lateinit var sharedPreferenceUtil: SharedPreferenceUtil
    /**
     * One counter for tag opens from both the bottom-sheet path and the single-tag path. When it
     * equals the stored "clickcount" preference, it goes back to 0 and an interstitial is shown
     * first. Example: with a stored 3, opens one and two go straight to the article screen and the
     * third shows the ad. Because the counter is incremented before the comparison, a stored value
     * below 1 is never matched.
     */
    var clickcount =0
    var firstTIme = true

    /**
     * Inflates the layout, builds the helpers, shows the shimmer and starts the first fetch
     * straight away.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_tab_other_ak, container, false)
        sharedpreferences = requireActivity().getSharedPreferences(pref_name, Context.MODE_PRIVATE)
        // The API service and the connection detector are both built from the host activity.
        mAPIService = ApiUtilsK__VGSD.getAPIService(activity)
        cd = ConnectionDetectorK_KRT(activity)
        handler = Handler()
        admobObj = AK__WAdsGlobalClass()
        // These lookups must come before disableView, which reads mainLinear and rootView.
        mainLinear = rootView!!.findViewById(R.id.mainLinear) as RelativeLayout
        recycler_view = rootView!!.findViewById(R.id.recycler_view) as RecyclerView

        llNodata = rootView!!.findViewById(R.id.ll_nodata) as LinearLayoutCompat
        nodata = rootView!!.findViewById(R.id.tv_nodata) as TextView
        sharedPreferenceUtil = SharedPreferenceUtil(context)

        // Shows the placeholder before the first fetch; getCategory calls disableView again when
        // online, and calls enableView when offline.
        disableView()
        getCategory()
        val btnAgain = rootView.findViewById<View>(R.id.btn_tryagain) as TextView
        // The retry button reruns the whole fetch, including clearing getdata and checking
        // connectivity again.
        btnAgain.setOnClickListener { getCategory() }
        return rootView
    }

    /**
     * Clears the old categories, then checks connectivity. When offline, it shows the no-data
     * panel at once. When online, it shows the shimmer and enqueues the call asynchronously.
     * Retrofit on Android delivers the callbacks on the main thread, so the handlers touch views
     * directly. Status 200 is parsed, 404 gets a fixed message, and any other code gets the same
     * message after an attempt to read the error body.
     */
    private fun getCategory() {
        getdata.clear()
        if (cd!!.isConnectingToInternet) {
            disableView()
            // With no host activity the request is not built, and the method returns.
            if (activity == null) return
            call = mAPIService!!.ArticleExplore()

            call!!.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    // A response that arrives after the fragment is detached is dropped before any
                    // view is touched.
                    if (isDetached) return
                    if (response.code() == 200) {
                        val resp = response.body()
                        try {
                            // Gson parses the output of Decrypt, not the raw body. Gson reports
                            // bad input with its own exception type, not org.json JSONException,
                            // so a parse failure ends in the generic Exception handler with the
                            // try-later message.
                            val model = Gson().fromJson(
                                CryptoK__AK.Decrypt(resp, activity),
                                PVCKN_ARticleExploreModelK::class.java
                            )
                            // When status is false, the no-data panel is shown without setting
                            // tv_nodata, so it keeps whatever text it already had.
                            if (model.status) {
                                // This replaces the list that was cleared at the start of
                                // getCategory with the list from the response.
                                getdata = model.uploadTagCategories

                                // A successful response with zero categories shows the no-data
                                // panel instead of an empty list.
                                if (getdata!!.isEmpty()) {
                                    recycler_view!!.visibility = View.GONE
                                    llNodata!!.visibility = View.VISIBLE
                                } else {
                                    recycler_view!!.visibility = View.VISIBLE
                                    llNodata!!.visibility = View.GONE

                                    tabOtherAdapter = VGDF_TabExploreAdapterK(activity!!, getdata!!)
                                    val manager = LinearLayoutManager(activity)
                                    // A large view cache, no item animations and a fixed size keep
                                    // rebinding low for this list.
                                    recycler_view!!.setItemViewCacheSize(50)
                                    recycler_view!!.itemAnimator = null
                                    recycler_view!!.setHasFixedSize(true)
                                    recycler_view!!.layoutManager = manager
                                    recycler_view!!.adapter = tabOtherAdapter
                                    // resId is the tapped row, used as an index into getdata; the
                                    // branch then depends on how many tags that category has.
                                    tabOtherAdapter!!.setCardviewClickListener(object :
                                        VGDF_TabExploreAdapterK.CardviewClickListener {
                                        override fun clickIt(view: View, resId: Int) {

                                            // A category with no tags only shows a toast and does
                                            // not advance the click counter.
                                            if (getdata!![resId].tags.isEmpty())
                                                Toast.makeText(
                                                    activity,
                                                    resources.getString(R.string.nodata),
                                                    Toast.LENGTH_LONG
                                                ).show()
                                            else {
                                                // More than one tag opens a bottom sheet to pick
                                                // from; exactly one tag skips the sheet and opens
                                                // tags[0].
                                                if (getdata!![resId].tags.size > 1) {

                                                    val dialog = BottomSheetDialog(activity!!)
                                                    dialog!!.setContentView(R.layout.k_bottomtag_list_vgsd)
                                                    val txtHeading =
                                                        dialog!!.findViewById<TextView>(R.id.txtHeading)
                                                    val image_close =
                                                        dialog!!.findViewById<ImageView>(R.id.image_close)
                                                    val recyclerView =
                                                        dialog!!.findViewById<RecyclerView>(R.id.recyclerView)
                                                    val textClose =
                                                        dialog!!.findViewById<TextView>(R.id.textClose)
                                                    recyclerView!!.setHasFixedSize(true)
                                                    recyclerView.setItemAnimator(null)
                                                    // Nested scrolling is turned off so the sheet itself
                                                    // handles the scroll gesture around the tag list.
                                                    recyclerView.setNestedScrollingEnabled(false)

                                                    txtHeading!!.setText(getdata!![resId].categoryName)
                                                    tagflowLayoutManager = FlowLayoutManager()
                                                    // Auto-measure lets the RecyclerView size itself to
                                                    // the wrapped tag rows inside the sheet.
                                                    tagflowLayoutManager!!.isAutoMeasureEnabled = true
                                                    ktaglistAdapter = VGSDKArticleTagListAdapterK(
                                                        getdata!![resId].tags,
                                                        activity!!
                                                    )
                                                    recyclerView.setLayoutManager(tagflowLayoutManager)
                                                    recyclerView.setAdapter(ktaglistAdapter)
                                                    // The sheet is dismissed before the counter check,
                                                    // so it is gone whether the ad or the article screen
                                                    // comes next; position indexes the tapped category's
                                                    // tags.
                                                    ktaglistAdapter!!.setOnItemClickListener { parent, view, position ->
                                                        dialog!!.dismiss()
                                                        // An interstitial is shown once the click count reaches the stored limit
                                                        clickcount++
                                                        if (clickcount == sharedPreferenceUtil.getIntPreferences("clickcount")) {
                                                            // The counter goes back to 0 before the ad is
                                                            // requested, so the next cycle counts from zero even
                                                            // if showing the ad throws.
                                                            clickcount = 0
                                                            // Any exception from showing the ad is swallowed,
                                                            // and no article screen is started for that tap.
                                                            try {
                                                                admobObj!!.showIntrestrialAds(
                                                                    activity!!, object :
                                                                        WadmobCloseEvent__AK {
                                                                        // Runs when the interstitial closes; only then is
                                                                        // the article screen started, with the same extras
                                                                        // as the no-ad path.
                                                                        override fun setAdmobCloseEvent() {
                                                                            val intent = Intent(
                                                                                activity,
                                                                                KRT_ArticleByTagK::class.java
                                                                            )
                                                                            // tagId is cast to Serializable to pick that
                                                                            // putExtra overload; the receiving activity reads
                                                                            // "tagId" and "tagName".
                                                                            intent.putExtra(
                                                                                "tagId",
                                                                                getdata!![resId].tags[position].tagId as Serializable
                                                                            )
                                                                            intent.putExtra(
                                                                                "tagName",
                                                                                getdata!![resId].tags[position].tagName
                                                                            )
                                                                            activity!!.startActivity(intent)
                                                                        }
                                                                    },
                                                                    AK__WMyPreferenceManager(activity!!).fId()
                                                                )
                                                            } catch (e: java.lang.Exception) {
                                                            }
                                                        }else{
                                                            // Below the threshold the article screen opens
                                                            // directly, with no ad.
                                                            val intent = Intent(
                                                                activity,
                                                                KRT_ArticleByTagK::class.java
                                                            )
                                                            intent.putExtra(
                                                                "tagId",
                                                                getdata!![resId].tags[position].tagId as Serializable
                                                            )
                                                            intent.putExtra(
                                                                "tagName",
                                                                getdata!![resId].tags[position].tagName
                                                            )
                                                            activity!!.startActivity(intent)
                                                        }
                                                    }

                                                    textClose!!.setOnClickListener({
                                                        dialog!!.dismiss()
                                                    })
                                                    // The safe call lets the sheet work even when its
                                                    // layout has no image_close view, whereas textClose
                                                    // is required.
                                                    image_close?.setOnClickListener({
                                                        dialog!!.dismiss()
                                                    })
                                                    dialog!!.setCancelable(true)
                                                    // Back press and a touch outside both close the
                                                    // sheet, along with the two close controls.
                                                    dialog!!.setCanceledOnTouchOutside(true)
                                                    dialog!!.show()
                                                } else {
                                                    // The single-tag path shares the counter and the
                                                    // threshold with the bottom-sheet path.
                                                    clickcount++
                                                    if (clickcount == sharedPreferenceUtil.getIntPreferences("clickcount")) {
                                                        clickcount = 0
                                                        try {
                                                            admobObj!!.showIntrestrialAds(
                                                                activity!!, object :
                                                                    WadmobCloseEvent__AK {
                                                                    override fun setAdmobCloseEvent() {
                                                                        val intent = Intent(
                                                                            activity,
                                                                            KRT_ArticleByTagK::class.java
                                                                        )
                                                                        intent.putExtra(
                                                                            "tagId",
                                                                            getdata!![resId].tags[0].tagId as Serializable
                                                                        )
                                                                        intent.putExtra(
                                                                            "tagName",
                                                                            getdata!![resId].tags[0].tagName
                                                                        )
                                                                        activity!!.startActivity(
                                                                            intent
                                                                        )
                                                                    }
                                                                }, AK__WMyPreferenceManager(activity!!).fId()
                                                            )
                                                        } catch (e: Exception) {

                                                        }
                                                    } else {
                                                        val intent = Intent(
                                                            activity,
                                                            KRT_ArticleByTagK::class.java
                                                        )
                                                        intent.putExtra(
                                                            "tagId",
                                                            getdata!![resId].tags[0].tagId as Serializable
                                                        )
                                                        intent.putExtra(
                                                            "tagName",
                                                            getdata!![resId].tags[0].tagName
                                                        )
                                                        activity!!.startActivity(intent)
                                                    }
                                                }
                                            }
                                        }
                                    })
                                }

                            } else {
                                // A decoded response with status false is treated like an empty
                                // result.
                                recycler_view!!.visibility = View.GONE
                                llNodata!!.visibility = View.VISIBLE
                            }
                        } catch (e: JSONException) {
                            recycler_view!!.visibility = View.GONE
                            llNodata!!.visibility = View.VISIBLE
                            // The exception message itself becomes the no-data text in this case.
                            nodata!!.text = e.message
                        } catch (e: Exception) {
                            recycler_view!!.visibility = View.GONE
                            llNodata!!.visibility = View.VISIBLE
                            // Any other failure, including a Decrypt or Gson error, shows the
                            // generic try-later text.
                            nodata!!.text = getString(R.string.check_internet_try_later)
                        }
                        // Stops the shimmer once a 200 response is handled, whichever branch ran.
                        enableView()
                    } else if (response.code() == 404) {
                        enableView()
                        recycler_view!!.visibility = View.GONE
                        llNodata!!.visibility = View.VISIBLE
                        nodata!!.text = getString(R.string.check_internet_try_later)
                    } else {
                        enableView()
                        try {
                            // The error body is parsed only to see whether it is JSON and the
                            // result is discarded. Every branch here shows the same text, and a
                            // null errorBody throws and lands in the Exception handler.
                            JSONObject(response.errorBody()!!.string())
                            recycler_view!!.visibility = View.GONE
                            llNodata!!.visibility = View.VISIBLE
                            nodata!!.text = getString(R.string.check_internet_try_later)
                        } catch (e: JSONException) {
                            recycler_view!!.visibility = View.GONE
                            llNodata!!.visibility = View.VISIBLE
                            nodata!!.text = getString(R.string.check_internet_try_later)
                        } catch (e: Exception) {
                            recycler_view!!.visibility = View.GONE
                            llNodata!!.visibility = View.VISIBLE
                            nodata!!.text = getString(R.string.check_internet_try_later)
                        }

                    }
                }

                // Runs for network errors and for calls cancelled by onRefresh, onStop or
                // onDetach. The activity check lets a callback for a cancelled call end quietly
                // after detach.
                override fun onFailure(call: Call<String>, t: Throwable) {
                    if (activity == null) return
                    enableView()
                    recycler_view!!.visibility = View.GONE
                    llNodata!!.visibility = View.VISIBLE
                    nodata!!.text = getString(R.string.check_internet_try_later)
                }
            })
        } else {
            // The offline path never sends a request and goes straight to the try-later panel.
            enableView()
            recycler_view!!.visibility = View.GONE
            llNodata!!.visibility = View.VISIBLE
            nodata!!.text = getString(R.string.check_internet_try_later)
        }

    }


    /**
     * Restarts loading only when an earlier call exists and was executed. That call is cancelled
     * first, which triggers its onFailure handler, and then a new fetch begins.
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
     * Cancels the request so its callback does not act on a detached fragment; onFailure then
     * returns early because activity is null.
     */
    override fun onDetach() {
        super.onDetach()
        if (call == null) return
        if (call!!.isExecuted) call!!.cancel()
    }

    /**
     * Stopping also cancels the request, and onFailure shows the try-later panel while still
     * attached. This class has no onStart or onResume that fetches again, so the retry button
     * reloads.
     */
    override fun onStop() {
        super.onStop()
        if (call == null) return
        if (call!!.isExecuted) call!!.cancel()
    }

    companion object {
        /**
         * Returns a plain instance with no arguments bundle.
         */
        fun newInstance(): TabArticleExplorFragmentK__KRT {
            return TabArticleExplorFragmentK__KRT()
        }
    }

    /**
     * Hides the main content and shows and starts the shimmer; rootView must already be inflated.
     */
    fun disableView() {
        mainLinear.visibility = View.GONE
        rootView.findViewById<View>(R.id.shimmer_view_container).visibility =
            View.VISIBLE
        (rootView.findViewById<View>(R.id.shimmer_view_container) as ShimmerFrameLayout).startShimmer()
    }

    /**
     * The reverse of disableView: shows the main content and hides and stops the shimmer.
     */
    fun enableView() {
        mainLinear.visibility = View.VISIBLE
        rootView.findViewById<View>(R.id.shimmer_view_container).visibility =
            View.GONE
        (rootView.findViewById<View>(R.id.shimmer_view_container) as ShimmerFrameLayout).stopShimmer()
    }

}
