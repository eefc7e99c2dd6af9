/*
 * Loads tag categories from the API, shows them as a vertical list, and routes a tapped category
 * to PVCKN__TabVideoOnlyActivityK with a tagId and a tagName. onCreateView wires up the views and
 * calls getCategory. getCategory enqueues a Retrofit call, passes the string body through
 * CryptoK__AK.Decrypt and parses the result with Gson into TagResponseK_PVCKN. While this runs,
 * the screen switches between a shimmer placeholder, the list and a no-data panel. A category with
 * no tags gives a toast, one with several tags opens a bottom sheet of tags, and one with a single
 * tag opens the activity directly or, on every apiclick-th such tap, behind an interstitial. The
 * request is kept in call so that onRefresh can restart it and onStop and onDetach can cancel it.
 */
package com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.util.Log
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
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK
import com.zenmenix.goblins.wmain__ak.main_asr.AdsGlobalClassEveryTime_ASR
import com.zenmenix.kethy.aesk__vgsd.CryptoK__AK
import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.NEWFilterAllVideoAdapterK__AK
import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.VGSD_TabOtherAdapterK
import com.zenmenix.kethy.krt__sdownloader.ak_uploaddatak.TagResponseK_PVCKN
import com.zenmenix.kethy.krt__sdownloader.ak_uploaddatak.VGSD_KTagListAdapterK
import com.zenmenix.kethy.retrofitk_vgsd.AK__ApiInterfaceK
import com.zenmenix.kethy.retrofitk_vgsd.ApiUtilsK__VGSD
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.ConnectionDetectorK_KRT
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R
import com.sttatussaver.videodownnload.activities.SharedPreferenceUtil
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The request, the loaded categories and the ad-gating counters live in fields so that the
 * asynchronous callbacks and click listeners below can still reach them after onCreateView
 * returns.
 */
class AK__TabVideoExplorFragmentK : Fragment(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * The Retrofit service is created in onCreateView. getCategory dereferences it with !!, so it
     * must be set before the first load.
     */
    private var mAPIService: AK__ApiInterfaceK? = null
    internal lateinit var rootView: View
    internal lateinit var cd: ConnectionDetectorK_KRT
    /**
     * Holds the last request enqueued by getCategory, so onRefresh, onStop and onDetach can cancel
     * it. It stays null if the device has been offline on every load so far.
     */
    internal var call: Call<String?>? = null
    /**
     * The category list shown in the main list. getCategory replaces this reference with the
     * parsed response list. Every click handler indexes it by the adapter position it receives, so
     * it has to match the list the adapter was built from.
     */
    internal var getdata = ArrayList<TagResponseK_PVCKN.UploadTagCategories>()
    internal lateinit var sharedpreferences: SharedPreferences
    /**
     * Name of the SharedPreferences file opened in onCreateView, taken from CommonK__AK.
     */
    internal var pref_name = CommonK__AK.pref_name
    /**
     * Counts single-tag taps since the last ad-path tap. It is held only in memory, so it starts
     * at 0 for every new fragment instance.
     */
    var clickcount = 0
    /**
     * Threshold for clickcount, read once in onCreateView from the "clickcount" preference. A
     * later change to the stored value is not seen until the view is created again.
     */
    var apiclick = 0
    /**
     * Interstitial loaded by initInterstitialAd. It is set back to null once the ad has been
     * dismissed or has failed.
     */
    var mInterstitialAd: InterstitialAd? = null
    /**
     * True while an ad-path navigation is pending, so repeated taps do not start a second one.
     */
    var isClick = false
    internal lateinit var mainLinear: RelativeLayout
    internal lateinit var recycler_view: RecyclerView
    private var layoutManager: RecyclerView.LayoutManager? = null
    protected lateinit var handler: Handler
    private var llNodata: LinearLayoutCompat? = null
    private var nodata: TextView? = null
    /**
     * The adapter for the bottom-sheet tag list and its flow layout manager. Both are overwritten
     * on each tap of a multi-tag category.
     */
    var ktaglistAdapter: VGSD_KTagListAdapterK? = null
    var tagflowLayoutManager: FlowLayoutManager? = null
    lateinit var sharedPreferenceUtil: SharedPreferenceUtil
    /**
     * Adapter for the category list, recreated on each successful non-empty load.
     */
    private var tabOtherAdapter: VGSD_TabOtherAdapterK? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout must supply mainLinear, recycler_view, llNodata, nodata,
        // shimmer_view_container and btn_tryagain. disableView and enableView look the shimmer up
        // on rootView, so rootView has to be assigned before either of them runs.
        rootView = inflater.inflate(R.layout.fragment_tab_other_ak, container, false)
        sharedpreferences =
            requireActivity().getSharedPreferences(pref_name, Context.MODE_PRIVATE)

        // The API service and connection detector are built from the hosting activity before
        // getCategory needs them.
        mAPIService = ApiUtilsK__VGSD.getAPIService(activity)
        cd = ConnectionDetectorK_KRT(activity)
        handler = Handler()

        mainLinear = rootView.findViewById(R.id.mainLinear)
        recycler_view = rootView.findViewById(R.id.recycler_view)
        llNodata = rootView.findViewById(R.id.llNodata)
        nodata = rootView.findViewById(R.id.nodata)
        sharedPreferenceUtil = SharedPreferenceUtil(context)
        // Read before getCategory runs, so the threshold is in place before any category can be
        // tapped.
        apiclick = sharedPreferenceUtil.getIntPreferences("clickcount")
        // Shows the shimmer and hides the content before the first load. getCategory calls
        // disableView again when online, and each branch the callback handles calls enableView.
        disableView()
        getCategory()

        // The retry button reruns the whole load, which clears getdata and shows the shimmer
        // again.
        rootView.findViewById<TextView>(R.id.btn_tryagain).setOnClickListener { getCategory() }
        return rootView
    }

    /**
     * Fetches the categories for the device's local language code and rebuilds the list. When
     * offline, it skips the request and shows the retry message at once. When online, it shows the
     * shimmer, enqueues the call and returns immediately; the callback then chooses between the
     * list and the no-data panel.
     */
    private fun getCategory() {
        // Empties the old list before a new load. On success the reference is replaced anyway by
        // the response list.
        getdata.clear()

        if (cd.isConnectingToInternet) {
            disableView()
            // If the fragment has no activity at this point, nothing is enqueued and the shimmer
            // started by disableView stays visible.
            if (activity != null) {
                call = mAPIService!!.videokapitaraexplorer(
                    Utils_KRT(
                        activity
                    ).getlocalLanguageCode()
                )
                // enqueue runs the request off the main thread. Retrofit on Android delivers
                // onResponse and onFailure on the main thread, which is why these callbacks touch
                // views directly.
                call!!.enqueue(object : Callback<String?> {
                    override fun onResponse(callback: Call<String?>, response: Response<String?>) {
                        // A response that arrives while isDetached reports true is ignored
                        // entirely and the shimmer stays up. Every branch below touches views,
                        // resources and activity.
                        if (!isDetached)
                            if (response.code() == 200) {
                                val message = response.body()
                                try {
                                    // The body is a string that goes through CryptoK__AK.Decrypt
                                    // with the activity before Gson maps it to TagResponseK_PVCKN.
                                    // A Gson parse error is a JsonSyntaxException, not org.json's
                                    // JSONException, so it lands in the general Exception branch
                                    // below.
                                    val dashBoard =
                                        Gson().fromJson(
                                            CryptoK__AK.Decrypt(
                                                message,
                                                activity
                                            ), TagResponseK_PVCKN::class.java
                                        )
                                    // A false status is handled like missing data. The list is
                                    // hidden and the no-data panel shows whatever text nodata
                                    // already holds.
                                    if (dashBoard.status) {
                                        getdata = dashBoard.uploadTagCategories
                                        // An empty category list with a true status also shows the
                                        // no-data panel, without changing its text.
                                        if (getdata.isEmpty()) {
                                            recycler_view.visibility = View.GONE
                                            llNodata!!.visibility = View.VISIBLE
                                        } else {
                                            recycler_view.setVisibility(View.VISIBLE)
                                            llNodata!!.visibility = View.GONE
                                            // The adapter receives getdata, the same list that the
                                            // click handler below indexes by position.
                                            tabOtherAdapter = VGSD_TabOtherAdapterK(
                                                activity!!,
                                                getdata
                                            )
                                            val manager =
                                                LinearLayoutManager(activity)
                                            // Keeps up to 50 off-screen rows bound before
                                            // recycling them. With a null animator and fixed size
                                            // set, adapter updates neither animate nor make the
                                            // RecyclerView re-measure its own size.
                                            recycler_view.setItemViewCacheSize(50)
                                            recycler_view.itemAnimator = null
                                            recycler_view.setHasFixedSize(true)
                                            recycler_view.layoutManager = manager
                                            recycler_view.adapter = tabOtherAdapter
                                            // resId is the position of the tapped row in getdata.
                                            // The branch depends on the tag count: 0 shows a
                                            // toast, 2 or more open the tag sheet, and exactly 1
                                            // opens the video activity, gated by the ad counter.
                                            tabOtherAdapter!!.setCardviewClickListener(object :
                                                VGSD_TabOtherAdapterK.CardviewClickListener {
                                                override fun clickIt(view: View, resId: Int) {
                                                    if (getdata[resId].tags.isEmpty()) {
                                                        Toast.makeText(
                                                            activity,
                                                            resources.getString(R.string.nodata),
                                                            Toast.LENGTH_LONG
                                                        ).show()
                                                    } else if (getdata[resId].tags.size > 1) {
                                                        // A fresh bottom sheet is built on each tap. Only
                                                        // the ktaglistAdapter and tagflowLayoutManager
                                                        // fields carry over, and they are overwritten below.
                                                        val dialog =
                                                            BottomSheetDialog(activity!!)
                                                        dialog.setContentView(R.layout.k_bottomtag_list_vgsd)
                                                        // txtHeading, tag_recycler_view and textClose are
                                                        // required through !! and throw if the layout lacks
                                                        // them. image_close is optional and only gets a
                                                        // listener when it is present.
                                                        val txtHeading: TextView =
                                                            dialog.findViewById(R.id.txtHeading)!!
                                                        val image_close: ImageView? =
                                                            dialog.findViewById(R.id.image_close)
                                                        // This local shadows the fragment's recycler_view
                                                        // field, so inside this block only the sheet's tag
                                                        // list is configured.
                                                        val recycler_view: RecyclerView =
                                                            dialog.findViewById(R.id.tag_recycler_view)!!
                                                        val textClose: TextView =
                                                            dialog.findViewById(R.id.textClose)!!
                                                        recycler_view.setHasFixedSize(true)
                                                        recycler_view.itemAnimator = null
                                                        // With nested scrolling off, the tag list does not
                                                        // dispatch nested scroll events to the sheet.
                                                        recycler_view.isNestedScrollingEnabled =
                                                            false
                                                        txtHeading.text =
                                                            getdata[resId].categoryName
                                                        tagflowLayoutManager =
                                                            FlowLayoutManager()
                                                        // Auto-measure lets the flow layout manager measure
                                                        // the list from the tags it lays out.
                                                        tagflowLayoutManager!!.isAutoMeasureEnabled =
                                                            true
                                                        ktaglistAdapter =
                                                            VGSD_KTagListAdapterK(
                                                                getdata[resId].tags,
                                                                activity!!
                                                            )
                                                        recycler_view.layoutManager =
                                                            tagflowLayoutManager
                                                        recycler_view.adapter =
                                                            ktaglistAdapter
                                                        // position indexes the tapped category's tags. The
                                                        // sheet is dismissed before the activity starts, so
                                                        // it is gone when the user comes back.
                                                        ktaglistAdapter!!.setOnItemClickListener { Taggetdata, view1, position ->
                                                            dialog.dismiss()
                                                            val intent: Intent = Intent(
                                                                activity,
                                                                PVCKN__TabVideoOnlyActivityK::class.java
                                                            )
                                                            // tagId goes through toInt() and is put as an Int
                                                            // extra, and tagName as a string extra. These two
                                                            // extras are used on every path to
                                                            // PVCKN__TabVideoOnlyActivityK.
                                                            intent.putExtra(
                                                                "tagId",
                                                                getdata[resId]
                                                                    .tags[position].tagId.toInt()
                                                            )
                                                            intent.putExtra(
                                                                "tagName",
                                                                getdata[resId]
                                                                    .tags[position].tagName
                                                            )
                                                            activity!!.startActivity(
                                                                intent
                                                            )
                                                        }
                                                        // The close text, the close icon, back press and an
                                                        // outside touch all dismiss the sheet.
                                                        textClose.setOnClickListener { dialog.dismiss() }
                                                        image_close?.setOnClickListener { dialog.dismiss() }
                                                        dialog.setCancelable(true)
                                                        dialog.setCanceledOnTouchOutside(true)
                                                        dialog.show()
                                                    } else {
                                                        // Every apiclick-th single-tag click goes through an interstitial ad
                                                        clickcount += 1
                                                        // With apiclick = 3, taps 1 and 2 open directly, tap
                                                        // 3 resets clickcount to 0 and takes the ad path,
                                                        // and tap 4 starts counting again. If the stored
                                                        // value is 0 or less, the incremented count is at
                                                        // least 1 and never equals it, so every tap opens
                                                        // directly. The counter is reset even when isClick
                                                        // then drops the tap.
                                                        if (clickcount == apiclick) {
                                                            clickcount = 0
                                                            // isClick blocks a second ad-path click while one is
                                                            // pending. In the ad branch it is cleared when
                                                            // setAdmobCloseEvent runs or the shared ad object is missing.
                                                            if (!isClick) {
                                                                isClick = true
                                                                // When the fId() string is empty, no ad is attempted
                                                                // and the activity opens at once with the category's
                                                                // only tag.
                                                                if (
                                                                    AK__WMyPreferenceManager(activity!!).fId().toString()
                                                                        .isEmpty()
                                                                ) {
                                                                    val intent: Intent =
                                                                        Intent(
                                                                            activity,
                                                                            PVCKN__TabVideoOnlyActivityK::class.java
                                                                        )
                                                                    intent.putExtra(
                                                                        "tagId",
                                                                        getdata[resId]
                                                                            .tags[0].tagId.toInt()
                                                                    )
                                                                    intent.putExtra(
                                                                        "tagName",
                                                                        getdata[resId]
                                                                            .tags[0].tagName
                                                                    )
                                                                    activity!!.startActivity(
                                                                        intent
                                                                    )
                                                                } else {
                                                                    // setAdShowDialog is called with the activity first,
                                                                    // even when the shared ad object checked below turns
                                                                    // out to be null.
                                                                    AdsGlobalClassEveryTime_ASR.setAdShowDialog(
                                                                        activity!!
                                                                    )
                                                                    // The ad goes through the companion-level admobObjE
                                                                    // of NEWFilterAllVideoAdapterK__AK, not this
                                                                    // fragment's own admobObjE, and the fId() value is
                                                                    // passed as the last argument. Navigation waits
                                                                    // until setAdmobCloseEvent is called back.
                                                                    if (NEWFilterAllVideoAdapterK__AK.admobObjE != null) {
                                                                        NEWFilterAllVideoAdapterK__AK.admobObjE!!.showIntrestrialAds(
                                                                            activity!!,
                                                                            object :
                                                                                WadmobCloseEvent__AK {
                                                                                // The tag is read from getdata when this callback
                                                                                // fires, not when the tap happened.
                                                                                override fun setAdmobCloseEvent() {
                                                                                    val intent: Intent =
                                                                                        Intent(
                                                                                            activity,
                                                                                            PVCKN__TabVideoOnlyActivityK::class.java
                                                                                        )
                                                                                    intent.putExtra(
                                                                                        "tagId",
                                                                                        getdata[resId]
                                                                                            .tags[0].tagId.toInt()
                                                                                    )
                                                                                    intent.putExtra(
                                                                                        "tagName",
                                                                                        getdata[resId]
                                                                                            .tags[0].tagName
                                                                                    )
                                                                                    activity!!.startActivity(
                                                                                        intent
                                                                                    )
                                                                                    // isClick is cleared only after the activity has
                                                                                    // been started from the close callback.
                                                                                    isClick =
                                                                                        false
                                                                                }
                                                                            },
                                                                            AK__WMyPreferenceManager(
                                                                                context
                                                                            ).fId()
                                                                        )
                                                                    } else {
                                                                        // Without the shared object, no ad is shown and
                                                                        // nothing is opened. Clearing isClick lets the next
                                                                        // ad-path tap try again.
                                                                        isClick = false
                                                                    }
                                                                }
                                                            }
                                                        } else {
                                                            // Taps between ad turns open the single tag's
                                                            // activity straight away.
                                                            val intent: Intent = Intent(
                                                                activity,
                                                                PVCKN__TabVideoOnlyActivityK::class.java
                                                            )
                                                            intent.putExtra(
                                                                "tagId",
                                                                getdata[resId]
                                                                    .tags[0].tagId.toInt()
                                                            )
                                                            intent.putExtra(
                                                                "tagName",
                                                                getdata[resId]
                                                                    .tags[0].tagName
                                                            )
                                                            activity!!.startActivity(
                                                                intent
                                                            )
                                                        }
                                                    }
                                                }
                                            })
                                        }
                                    } else {
                                        recycler_view.setVisibility(View.GONE)
                                        llNodata!!.visibility = View.VISIBLE
                                    }
                                } catch (e: JSONException) {
                                    // org.json's JSONException puts its own message into the
                                    // no-data text. Any other failure shows the generic retry
                                    // string.
                                    recycler_view.setVisibility(View.GONE)
                                    llNodata!!.visibility = View.VISIBLE
                                    nodata!!.text = e.message
                                } catch (e: Exception) {
                                    recycler_view.setVisibility(View.GONE)
                                    llNodata!!.visibility = View.VISIBLE
                                    nodata!!.text = getString(R.string.check_internet_try_later)
                                }
                                // Reached on every outcome of a 200 response, success or failure,
                                // so the shimmer is stopped and mainLinear is shown in each case.
                                enableView()
                            } else if (response.code() == 404) {
                                // A 404 gets the same retry message as a network failure.
                                enableView()
                                recycler_view.setVisibility(View.GONE)
                                llNodata!!.visibility = View.VISIBLE
                                nodata!!.text = getString(R.string.check_internet_try_later)
                            } else {
                                // For other status codes the error body is parsed as JSON, but its
                                // content is not shown. Whether it parses or not, and even if
                                // errorBody() is null and !! throws, the same retry message
                                // appears.
                                enableView()
                                try {
                                    val jObjError =
                                        JSONObject(response.errorBody()!!.string())
                                    recycler_view.setVisibility(View.GONE)
                                    llNodata!!.visibility = View.VISIBLE
                                    nodata!!.text = getString(R.string.check_internet_try_later)
                                } catch (e: JSONException) {
                                    recycler_view.setVisibility(View.GONE)
                                    llNodata!!.visibility = View.VISIBLE
                                    nodata!!.text = getString(R.string.check_internet_try_later)
                                } catch (e: Exception) {
                                    recycler_view.setVisibility(View.GONE)
                                    llNodata!!.visibility = View.VISIBLE
                                    nodata!!.text = getString(R.string.check_internet_try_later)
                                }
                            }
                    }

                    // Network errors and cancelled calls end up here. Views are touched only while
                    // the fragment still has an activity, since getString needs an attached
                    // context.
                    override fun onFailure(call: Call<String?>, t: Throwable) {
                        if (activity != null) {
                            enableView()
                            recycler_view.setVisibility(View.GONE)
                            llNodata!!.visibility = View.VISIBLE
                            nodata!!.text = getString(R.string.check_internet_try_later)
                        }
                    }
                })
            }
        } else {
            // On the offline path no request is made and call keeps its previous value, so
            // onRefresh acts on the old request if there was one.
            enableView()
            recycler_view.setVisibility(View.GONE)
            llNodata!!.visibility = View.VISIBLE
            nodata!!.text = getString(R.string.check_internet_try_later)
        }
    }

    var firstTIme = true

    /**
     * A fragment-level ad helper, separate from the shared NEWFilterAllVideoAdapterK__AK.admobObjE
     * that the click path uses.
     */
    var admobObjE: AdsGlobalClassEveryTime_ASR? = AdsGlobalClassEveryTime_ASR()

    /**
     * Loads an interstitial through the Google Mobile Ads API and opens the first tag of
     * getdata[position] once the ad is done with. The same navigation runs on every outcome: an
     * empty fId(), a load failure, dismissal, a failure to show, or a null ad. isClick is cleared
     * on each of these paths.
     */
    private fun initInterstitialAd(position: Int) {
        val adRequest = AdRequest.Builder().build()
        // fId() is passed to InterstitialAd.load as the ad unit id. When it is empty, the activity
        // opens without loading anything.
        if (
            AK__WMyPreferenceManager(activity!!).fId().toString()
                .isEmpty()
        ) {
            val intent: Intent = Intent(
                activity,
                PVCKN__TabVideoOnlyActivityK::class.java
            )
            intent.putExtra("tagId", getdata[position].tags[0].tagId.toInt())
            intent.putExtra("tagName", getdata[position].tags[0].tagName)
            activity!!.startActivity(intent)
            isClick = false
        } else {
            // load is asynchronous, and onAdFailedToLoad or onAdLoaded is called later with the
            // result.
            InterstitialAd.load(
                context!!,
                AK__WMyPreferenceManager(activity!!).fId().toString(),
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        val intent: Intent = Intent(
                            activity,
                            PVCKN__TabVideoOnlyActivityK::class.java
                        )
                        // A load failure still opens the activity, so the tap is not lost.
                        intent.putExtra("tagId", getdata[position].tags[0].tagId.toInt())
                        intent.putExtra("tagName", getdata[position].tags[0].tagName)
                        activity!!.startActivity(intent)
                        mInterstitialAd = null
                        isClick = false
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        Log.d("TAG", "ad loaded")
                        mInterstitialAd = interstitialAd
                        if (mInterstitialAd != null) {
                            // The ad is shown on the hosting activity, and isClick is cleared as
                            // soon as show is called, before the user closes the ad. The
                            // full-screen callback is attached after show, and navigation waits
                            // for a dismissal or a show failure.
                            mInterstitialAd?.show(context as Activity)
                            isClick = false
                            mInterstitialAd?.setFullScreenContentCallback(object :
                                FullScreenContentCallback() {
                                // Navigation happens only once the user closes the ad. The ad is
                                // then dropped, since an interstitial can be shown only once.
                                override fun onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d("TAG", "Ad dismissed fullscreen content.")
                                    val intent: Intent = Intent(
                                        activity,
                                        PVCKN__TabVideoOnlyActivityK::class.java
                                    )
                                    intent.putExtra("tagId", getdata[position].tags[0].tagId.toInt())
                                    intent.putExtra("tagName", getdata[position].tags[0].tagName)
                                    activity!!.startActivity(intent)
                                    mInterstitialAd = null
                                    isClick = false
                                }

                                // A show failure also opens the activity and drops the ad.
                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    // Called when fullscreen content failed to show.
                                    Log.e("TAG", "Ad failed to show fullscreen content.")
                                    val intent: Intent = Intent(
                                        activity,
                                        PVCKN__TabVideoOnlyActivityK::class.java
                                    )
                                    intent.putExtra("tagId", getdata[position].tags[0].tagId.toInt())
                                    intent.putExtra("tagName", getdata[position].tags[0].tagName)
                                    activity!!.startActivity(intent)
                                    mInterstitialAd = null
                                    isClick = false
                                }

                                override fun onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    Log.d("TAG", "Ad showed fullscreen content.")
                                }

                                override fun onAdImpression() {
                                    // Called when an impression is recorded for an ad.
                                    Log.d("TAG", "Ad recorded an impression.")
                                }

                                override fun onAdClicked() {
                                    // Called when ad is clicked.
                                    Log.d("TAG", "Ad was clicked.")
                                }
                            })
                        } else {
                            // Same fallback as a load failure: open the activity and clear
                            // isClick.
                            Log.d("TAG", "The interstitial ad wasn't ready yet.")
                            val intent: Intent = Intent(
                                activity,
                                PVCKN__TabVideoOnlyActivityK::class.java
                            )
                            intent.putExtra("tagId", getdata[position].tags[0].tagId.toInt())
                            intent.putExtra("tagName", getdata[position].tags[0].tagName)
                            activity!!.startActivity(intent)
                            isClick = false
                        }
                    }
                })
        }
    }

    /**
     * Restarts the load only when a request exists and has been executed. A fragment that has
     * never enqueued one, for example because it was offline since creation, ignores the refresh.
     * The old call is cancelled before getCategory stores a new one in call.
     */
    override fun onRefresh() {
        if (call != null) {
            if (call!!.isExecuted) {
                call?.cancel()
                getCategory()
            }
        }
    }

    /**
     * Loading state: hides mainLinear and starts the shimmer. The shimmer is looked up on rootView
     * each time, so rootView must already be inflated.
     */
    fun disableView() {
        mainLinear.visibility = View.GONE
        rootView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility =
            View.VISIBLE
        rootView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).startShimmer()
    }

    /**
     * The reverse of disableView. stopShimmer halts the animation as well as hiding the
     * placeholder.
     */
    fun enableView() {
        mainLinear.visibility = View.VISIBLE
        rootView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility =
            View.GONE
        rootView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).stopShimmer()
    }

    /**
     * Cancels an in-flight request when the fragment leaves its activity. Retrofit then reports
     * onFailure, where the activity check keeps the callback away from the views once the activity
     * is gone.
     */
    override fun onDetach() {
        super.onDetach()
        if (call != null) {
            if (call!!.isExecuted) {
                call?.cancel()
            }
        }
    }

    /**
     * Also cancels on onStop, and nothing here reloads when the screen returns, so an interrupted
     * load needs the retry button or a refresh. onFailure still has the activity at that point and
     * shows the retry message.
     */
    override fun onStop() {
        super.onStop()
        if (call != null) {
            if (call!!.isExecuted) {
                call?.cancel()
            }
        }
    }

    companion object {
        /**
         * Creates the fragment without arguments; all of its state is set up in onCreateView.
         */
        fun newInstance(): AK__TabVideoExplorFragmentK {
            return AK__TabVideoExplorFragmentK()
        }
    }
}
