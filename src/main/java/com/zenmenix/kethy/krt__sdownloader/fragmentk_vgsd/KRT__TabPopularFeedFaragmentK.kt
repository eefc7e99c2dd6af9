/*
 * Shows a paged feed of posts in a RecyclerView, loaded from an encrypted JSON API. onCreateView
 * sets up the views and calls setLanguage, which starts GetData at page 1. GetData builds a
 * request JSON, encrypts it and sends it through Retrofit. The decrypted reply becomes
 * KRT_ActionHelpK rows in the shared getdata list and tags in tagyArray, with extra header rows
 * added, and a new adapter is attached. loadMore appends later pages after a temporary "load" row.
 * The call field holds the latest request, which onStop and onRefresh cancel. isFollowingPost
 * chooses between two endpoints, and the class also has dialog and share helpers.
 */
package com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.orhanobut.logger.Logger
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.krt_utils.WCommon_VGSD
import com.zenmenix.goblins.wmain__ak.WAdsGlobalClassEveryTime_KRT
import com.zenmenix.goblins.wmain__ak.adapters__VGSD.VGSD_WGNativeAdAdapter
import com.zenmenix.kethy.aesk__vgsd.CryptoK__AK
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.dialogsk__krt.ratedk_ak.RateDialogManagerK_KRT
import com.zenmenix.kethy.krt__sdownloader.KRT_MainActivitysK
import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.NEWFilterAllVideoAdapterK__AK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.TagsK_PVCKN
import com.zenmenix.kethy.retrofitk_vgsd.AK__ApiInterfaceK
import com.zenmenix.kethy.retrofitk_vgsd.ApiUtilsK__VGSD
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.ConnectionDetectorK_KRT
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@AndroidEntryPoint
class KRT__TabPopularFeedFaragmentK : Hilt_KRT__TabPopularFeedFaragmentK(),
    SwipeRefreshLayout.OnRefreshListener, KRT_MainActivitysK.OnBackPressedListenerr {
    var admobObjEveryW: WAdsGlobalClassEveryTime_KRT? = null
    private var appFailed = 0
    /**
     * Holds the most recent request from GetData or loadMore, and each new request overwrites it.
     * onStop and onRefresh cancel it, and loadMore's onFailure compares its callback's call with
     * this field to tell whether its request is still the current one.
     */
    internal var call: Call<String>? = null
    internal lateinit var cd: ConnectionDetectorK_KRT
    internal lateinit var gAdapterHoy: VGSD_WGNativeAdAdapter
    /**
     * Defaults to false. When true, requests go to followbymelist with the user's own regId as
     * uploadedBy, and onRefresh sets post type code 4. When false, requests go to LokpriyaPost.
     */
    var isFollowingPost = false
    /**
     * A property delegated to another property: reads and writes go straight to isFollowingPost,
     * so the two names always hold the same value.
     */
    internal var followingPost by this::isFollowingPost
    internal lateinit var mainLinear: RelativeLayout

    /**
     * Used only after a successful first-page response, where a non-null nadId() makes the list
     * wrap its adapter in the native-ad adapter.
     */
    @Inject
    lateinit var prefenrencHoyMyPreferenceManager: AK__WMyPreferenceManager
    internal lateinit var rootView: View
    internal lateinit var sharedpreferences: SharedPreferences
    internal lateinit var tagyArray: ArrayList<TagsK_PVCKN>
    /**
     * Name of the private SharedPreferences file opened in onCreateView. The flags
     * "showFestivalPage" and "optional_versionMessage" are read from that file.
     */
    internal var pref_name = CommonK__AK.pref_name
    internal lateinit var videoAdapter: NEWFilterAllVideoAdapterK__AK
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var mAPIService: AK__ApiInterfaceK? = null
    private var nodata: TextView? = null
    private var llNodata: LinearLayoutCompat? = null
    /**
     * Page number sent as pageStart. setLanguage, onRefresh and onDetach reset it to 1.
     */
    internal var index = 1
    /**
     * Counts non-empty load-more pages. It is reset to 0 in onRefresh, onStop and onDetach.
     */
    internal var adShowUp = 0
    /**
     * Wires every view, builds a first adapter on empty lists and starts the first load.
     * recycler_view and getdata are companion fields, so every call here replaces them for all
     * instances.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_popular_feed_pvckn, container, false)
        // MODE_PRIVATE keeps the file visible to this app only.
        sharedpreferences = requireActivity().getSharedPreferences(pref_name, Context.MODE_PRIVATE)
        // The Retrofit service and the connectivity checker are made once per view here, and
        // GetData and loadMore depend on both.
        mAPIService = ApiUtilsK__VGSD.getAPIService(activity)
        cd = ConnectionDetectorK_KRT(activity)
        admobObjEveryW = WAdsGlobalClassEveryTime_KRT()
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout)
        mainLinear = rootView.findViewById(R.id.mainLinear)
        llNodata = rootView.findViewById(R.id.llNodata)
        nodata = rootView.findViewById(R.id.TvNodata)
        recycler_view = rootView.findViewById<RecyclerView>(R.id.recycler_view)
        // The list uses a plain vertical LinearLayoutManager. It is replaced by a fresh one after
        // each successful first-page response.
        recycler_view.setHasFixedSize(true)
        tagyArray = ArrayList()
        getdata = ArrayList()
        layoutManager = LinearLayoutManager(activity)
        recycler_view.setLayoutManager(layoutManager)
        // This adapter is not attached to recycler_view here. It only gives GetData and loadMore a
        // non-null lateinit instance to notify until a successful response builds and attaches the
        // real one. Its lists are the same getdata and tagyArray objects that the responses later
        // fill.
        videoAdapter =
            NEWFilterAllVideoAdapterK__AK(requireActivity(), getdata, 0, tagyArray,0,
                requireParentFragment()
            )
        // A swipe calls onRefresh, which cancels any executed request and reloads page 1.
        swipeRefreshLayout!!.setOnRefreshListener(this)
        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the fling (SETTLING) state stores a flag, true, through Utils_KRT.setIsTop.
                // Idle and drag states store nothing.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    Utils_KRT(activity).setIsTop(true)
                }
            }
        })
        // The floating button jumps the list to the first row and slides the button back to
        // translationY 0. doBack does the same thing for the back key.
        rootView.findViewById<FloatingActionButton>(R.id.fabAddOItransferIn).setOnClickListener {
            recycler_view.scrollToPosition(0)
            rootView.findViewById<FloatingActionButton>(R.id.fabAddOItransferIn).animate()
                .translationY(0f).setInterpolator(LinearInterpolator()).start()
        }
        // Post type code 3 is stored before the first load. GetData and loadMore read it back as
        // sortingType, and filterPost and onRefresh can change it later.
        Utils_KRT(activity).setPostTypeCode(3)
        // mainLinear stays hidden until a response or a failure calls enableView.
        disableView()
        setLanguage()
        // The retry button repeats the full first-page load, including clearing the current list.
        rootView.findViewById<TextView>(R.id.btn_tryagain)
            .setOnClickListener { setLanguage() }
        // If the host is not a KRT_MainActivitysK, the cast throws, the exception is swallowed,
        // and the back listener is simply not registered.
        try {
            (activity as KRT_MainActivitysK).setOnBackPressedListener(this)
        } catch (ignored: Exception) {
        }
        return rootView
    }

    /**
     * Called by the host activity's back handling. It scrolls to the top instead of leaving the
     * screen.
     */
    override fun doBack() {
        recycler_view.scrollToPosition(0)
        rootView.findViewById<FloatingActionButton>(R.id.fabAddOItransferIn).animate()
            .translationY(0f).setInterpolator(LinearInterpolator()).start()
    }

    /**
     * Stores the chosen sort code, then reloads from page 1, so the new code becomes the request's
     * sortingType.
     */
    fun filterPost(postTypeCode: Int) {
        Utils_KRT(activity).setPostTypeCode(postTypeCode)
        setLanguage()
    }

    /**
     * Despite its name, this only resets paging to 1 and calls GetData. The language sent is read
     * inside GetData from Utils_KRT.getlocalLanguageCode.
     */
    fun setLanguage() {
        index = 1
        GetData(index)
    }

    /**
     * Always rebuilds the whole list. It empties getdata and tagyArray and notifies the adapter
     * right away, so old rows disappear before the reply arrives. The reply then fills both lists
     * and creates a new adapter.
     */
    fun GetData(indexx: Int) {
        swipeRefreshLayout!!.setRefreshing(true)
        getdata.clear()
        tagyArray.clear()
        // runOnUiThread runs the block at once when already on the main thread, which is where
        // onCreateView, onRefresh and the click handlers call this from.
        requireActivity().runOnUiThread { videoAdapter.notifyDataSetChanged() }
        // The connectivity check comes first. When offline, no request is sent, and the offline
        // branch at the end shows the no-data panel with the check-internet message.
        if (cd.isConnectingToInternet) {
            disableView()
            if (activity != null) {
                // Both branches send pageStart and pageSize 40 and take sortingType and languageId
                // from Utils_KRT. They differ in endpoint and in uploadedBy: the following feed
                // sends the user's own regId, the popular feed sends 0.
                if (isFollowingPost) {
                    Log.d("isApiCall ====> ", "====>")
                    val jRequest = JSONObject()
                    try {
                        val regId = Utils_KRT(activity).getRegIdVdo()
                        // getRegIdVdo returns text that toInt parses. NumberFormatException is not
                        // a JSONException, so the catch below does not handle it.
                        jRequest.put("regId", regId.toInt())
                        jRequest.put("groupId", 0)
                        jRequest.put("categoryId", 0)
                        jRequest.put("tagId", 0)
                        jRequest.put("actionType", 0)
                        jRequest.put("skipActionType", 0)
                        jRequest.put("languageId", Utils_KRT(activity).getlocalLanguageCode())
                        jRequest.put("uploadedBy", Utils_KRT(activity).getRegIdVdo().toInt())
                        jRequest.put("isPremium", true)
                        jRequest.put("isPrivate", true)
                        jRequest.put("isRandom", true)
                        jRequest.put("dpRegId", 0)
                        // The app_id string resource is included in every request body built in
                        // this class.
                        jRequest.put("appId", this?.resources!!.getString(R.string.app_id))
                        jRequest.put("pageStart", indexx)
                        jRequest.put("pageSize", 40)
                        // Example: after filterPost(2), getPostTypeCode returns 2, so sortingType
                        // 2 is sent.
                        jRequest.put("sortingType", Utils_KRT(activity).getPostTypeCode().toInt())
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    var body: RequestBody? = null
                    try {
                        // The JSON text is encrypted by CryptoK__AK.Encrypt and sent as a
                        // JSON-typed body. If Encrypt throws, body is left null and that null is
                        // passed to the service call.
                        body = CryptoK__AK.Encrypt(jRequest.toString(), activity)
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Both endpoints return Call<String>. The reply body is the encrypted text
                    // that onResponse decrypts.
                    call = mAPIService!!.followbymelist(body)
                } else {
                    val jRequest = JSONObject()
                    try {
                        jRequest.put("groupId", 0)
                        jRequest.put("skipActionType", 0)
                        jRequest.put("tagId", 0)
                        jRequest.put("isPremium", true)
                        jRequest.put("isPrivate", true)
                        jRequest.put("isRandom", true)
                        jRequest.put("categoryId", 0)
                        jRequest.put("actionType", 0)
                        jRequest.put("sortingType", Utils_KRT(activity).getPostTypeCode().toInt())
                        jRequest.put("languageId", Utils_KRT(activity).getlocalLanguageCode())
                        jRequest.put("regId", Utils_KRT(activity).getRegIdVdo().toInt())
                        jRequest.put("uploadedBy", 0)
                        jRequest.put("pageStart", indexx)
                        jRequest.put("pageSize", 40)
                        jRequest.put("groupId", null)
                        jRequest.put("isPremium", true)
                        jRequest.put("dpRegId", 0)
                        jRequest.put("appId", this?.resources!!.getString(R.string.app_id))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    var body: RequestBody? = null
                    try {
                        body = CryptoK__AK.Encrypt(jRequest.toString(), activity)
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    call = mAPIService!!.LokpriyaPost(body)
                }
                // Retrofit on Android delivers these callbacks on the main thread, so they can
                // touch views directly. Each callback first checks that the fragment still has an
                // activity.
                call!!.enqueue(object : Callback<String> {
                    override fun onResponse(call: Call<String>, response: Response<String>) {
                        if (activity != null) {
                            if (response.code() == 200) {
                                // Only a 200 reaches parsing. A 404 and any other code get their
                                // own branches below, and each of them also calls enableView.
                                val resp = response.body()!!.toString()
                                try {
                                    // A decrypt or parse failure leaves jsonobj null, which leads
                                    // to the no-data branch instead of the list.
                                    var jsonobj: JSONObject? = null
                                    try {
                                        jsonobj =
                                            JSONObject(CryptoK__AK.Decrypt(resp, activity))
                                    } catch (ignored: Exception) {
                                    }
                                    // getBoolean throws JSONException when "status" is missing.
                                    // The outer catch then shows the exception message in the
                                    // no-data text.
                                    if (jsonobj != null && jsonobj.getBoolean("status")) {
                                        // Clearing again here means the lists hold only this
                                        // reply's rows, whatever was added between the request and
                                        // its reply.
                                        getdata.clear()
                                        tagyArray.clear()
                                        val jsonArray = jsonobj.getJSONArray("generalInformations")
                                        // Each element of generalInformations becomes one post
                                        // row. The server's actionType becomes the row's action,
                                        // alongside the counters, flags and media fields.
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            for (i in 0 until jsonArray.length()) {
                                                val json = jsonArray.getJSONObject(i)
                                                val id = json.getInt("id")
                                                val uploadedBy = json.getInt("uploadedBy")
                                                // Posts whose id or uploader
                                                // CommonK__AK.isUserBlockOrHidedPost flags are
                                                // skipped. So a full page of 40 can give fewer than
                                                // 40 rows, even none at all.
                                                if (!CommonK__AK.isUserBlockOrHidedPost(
                                                        activity,
                                                        id.toString(),
                                                        uploadedBy.toString()
                                                    )
                                                ) {
                                                    val groupId = json.getInt("groupId")
                                                    val actionType = json.getInt("actionType")
                                                    val languageId = json.getInt("languageId")
                                                    val userName = json.getString("userName")
                                                    val userStatus = json.getString("userStatus")
                                                    val userImage = json.getString("userImage")
                                                    val data = json.getString("data")
                                                    val height = json.getInt("height")
                                                    val width = json.getInt("width")
                                                    val blurImage = json.getString("blurImage")
                                                    val thumb = json.getString("thumb")
                                                    val like = json.getInt("like")
                                                    val comment = json.getInt("comment")
                                                    val share = json.getInt("share")
                                                    val status = json.getBoolean("status")
                                                    val isComment = json.getBoolean("isComment")
                                                    val isLike = json.getBoolean("isLike")
                                                    val caption = json.getString("caption").trim()
                                                    val isFollow = json.getBoolean("isFollow")
                                                    val tagarray = json.getString("tags")
                                                   val tagList = java.util.ArrayList<TagsK_PVCKN>()
                                                    // Example: tags "12,Funny;34,Sad;" split on ";"
                                                    // gives three pieces. dropLastWhile removes the
                                                    // trailing empty one, leaving two tags: (12,
                                                    // "Funny") and (34, "Sad"). An empty tags string
                                                    // gives no tags.
                                                    val list =
                                                        tagarray.split(";".toRegex())
                                                            .dropLastWhile { it.isEmpty() }
                                                            .toTypedArray()
                                                    // each tag entry is "id,name"
                                                    for (i1 in list.indices) {
                                                        val tag = TagsK_PVCKN()
                                                        // The text before the first comma is parsed as the
                                                        // tag id, and the text after it becomes the name.
                                                        tag.tagId = Integer.parseInt(
                                                            list[i1].split(",".toRegex())[0]
                                                        )
                                                        tag.tagName =
                                                            list[i1].split(",".toRegex())[1]
                                                        tagList.add(tag)
                                                    }
                                                    val ActionHelp = KRT_ActionHelpK("status")
                                                    ActionHelp.caption = caption
                                                    ActionHelp.id = id
                                                    ActionHelp.groupId = groupId
                                                    ActionHelp.action = actionType
                                                    ActionHelp.languageId = languageId
                                                    ActionHelp.uploadedBy = uploadedBy
                                                    ActionHelp.userName = userName
                                                    ActionHelp.userStatus = userStatus
                                                    ActionHelp.userImage = userImage
                                                    ActionHelp.height = height
                                                    ActionHelp.width = width
                                                    ActionHelp.blurImage = blurImage
                                                    ActionHelp.data = data
                                                    // dataWatermark is used only when the key exists, is
                                                    // non-empty and is not the literal text "null".
                                                    // Example: absent, "" or "null" all fall back to
                                                    // data, so dataWatermark always holds some media
                                                    // value.
                                                    if (json.has("dataWatermark") && !json.getString(
                                                            "dataWatermark"
                                                        ).isNullOrEmpty() && json.getString("dataWatermark") != "null"
                                                    ) {
                                                        ActionHelp.dataWatermark =
                                                            json.getString("dataWatermark")
                                                    } else {
                                                        ActionHelp.dataWatermark = data
                                                    }
                                                    ActionHelp.videoThumb = thumb
                                                    ActionHelp.like = like
                                                    ActionHelp.comment = comment
                                                    ActionHelp.share = share
                                                    ActionHelp.isStatus = status
                                                    ActionHelp.isLike = isLike
                                                    ActionHelp.isCommentb = isComment
                                                    ActionHelp.tagList = tagList
                                                    ActionHelp.isFollow = isFollow
                                                    getdata.add(ActionHelp)
                                                }
                                            }
                                        }
                                        // getJSONArray throws when trendingCategories is missing,
                                        // which sends control to the JSONException catch with the
                                        // post rows already in getdata.
                                        val trendingJsonArray =
                                            jsonobj.getJSONArray("trendingCategories")
                                        Logger.e("trendingJsonArray->" + trendingJsonArray.length())
                                        // fixed entries are appended after the trending tags
                                        if (sharedpreferences.getBoolean(
                                                "showFestivalPage",
                                                false
                                            )
                                        ) {
                                            // Two fixed tags follow the server's trending tags.
                                            // Example: with 3 trending tags, i runs 0 to 4: i 0 to
                                            // 2 read the JSON, i 3 gets tag id 99599 and i 4 gets
                                            // 99597 with the play_game string.
                                            for (i in 0 until trendingJsonArray.length() + 2) {
                                                val tag = TagsK_PVCKN()
                                                if (i == trendingJsonArray.length() + 1) {
                                                    tag.tagId = 99597
                                                    tag.tagName =
                                                        resources.getString(R.string.play_game)
                                                } else if (i == trendingJsonArray.length()) {
                                                    tag.tagId = 99599
                                                    tag.tagName =
                                                        "\u13b3\uab8b\uab7a\uab72\uabaa\u13aa\uabb2\uabb2 \u0405\u0442\u0456\u0441\u043a\u0435\u0433\u0455  \ud83e\udd73"
                                                } else {
                                                    val jsonObject = trendingJsonArray.getJSONObject(i)
                                                    tag.tagId = jsonObject.getInt("tagId")
                                                    tag.tagName =
                                                        jsonObject.getString("tagName")
                                                }
                                                tagyArray.add(tag)
                                            }
                                        } else {
                                            // Without the festival flag, only tag 99599 is
                                            // appended. Example: 3 trending tags give 4 entries,
                                            // and the last one, at i 3, is the fixed tag.
                                            for (i in 0 until trendingJsonArray.length() + 1) {
                                                val tag = TagsK_PVCKN()
                                                if (i == trendingJsonArray.length()) {
                                                    tag.tagId = 99599
                                                    tag.tagName =
                                                        "\u13b3\uab8b\uab7a\uab72\uabaa\u13aa\uabb2\uabb2 \u0405\u0442\u0456\u0441\u043a\u0435\u0433\u0455  \ud83e\udd73"
                                                } else {
                                                    val jsonObject = trendingJsonArray.getJSONObject(i)
                                                    tag.tagId = jsonObject.getInt("tagId")
                                                    tag.tagName =
                                                        jsonObject.getString("tagName")
                                                }
                                                tagyArray.add(tag)
                                            }
                                        }
                                        // Visibility is decided before the header rows go in, so
                                        // an empty post list still shows the no-data panel even
                                        // though getdata will hold header rows.
                                        if (getdata.isEmpty()) {
                                            llNodata!!.visibility = View.VISIBLE
                                        } else {
                                            recycler_view.setVisibility(View.VISIBLE)
                                            llNodata!!.visibility = View.GONE
                                        }
                                        // Both loops above add at least one fixed tag, so whenever
                                        // parsing reaches this point tagyArray is non-empty and
                                        // the action 6 row goes to index 0.
                                        if (!tagyArray.isEmpty()) {
                                            val ActionHelp = KRT_ActionHelpK("status")
                                            ActionHelp.action = 6
                                            getdata.add(0, ActionHelp)
                                        }
                                        // Example: with a home banner, the list becomes [action 6,
                                        // action 8, action 7, posts...]. Without one, it becomes
                                        // [action 6, action 7, posts...]. The adapter tells these
                                        // rows apart by their action values.
                                        val homeBanner =
                                            Utils_KRT(activity!!).gethomebanner()
                                        if (homeBanner != null && !homeBanner.isBlank()) {
                                            val bannerRow = KRT_ActionHelpK("status")
                                            bannerRow.action = 8
                                            getdata.add(1, bannerRow)
                                            val postRow = KRT_ActionHelpK("status")
                                            postRow.action = 7
                                            getdata.add(2, postRow)
                                        } else {
                                            val postRow = KRT_ActionHelpK("status")
                                            postRow.action = 7
                                            getdata.add(1, postRow)
                                        }
                                        // Every successful first-page load creates a new layout
                                        // manager and a new adapter over the same getdata and
                                        // tagyArray. All listeners are therefore registered again
                                        // on the new adapter.
                                        layoutManager = LinearLayoutManager(activity)
                                        recycler_view.setLayoutManager(layoutManager)
                                        // A cache of 50 views and no item animator apply to every
                                        // list built from this point on.
                                        recycler_view.setItemViewCacheSize(50)
                                        recycler_view.setItemAnimator(null)
                                        videoAdapter = NEWFilterAllVideoAdapterK__AK(
                                            activity!!, getdata, 0,
                                            tagyArray,0, requireParentFragment()
                                        )
                                        // When nadId() gives an id, videoAdapter is wrapped in
                                        // VGSD_WGNativeAdAdapter and the wrapper is attached.
                                        // Otherwise videoAdapter is attached directly. Both
                                        // branches register the same four listeners.
                                        if (prefenrencHoyMyPreferenceManager.nadId() != null) {
                                            gAdapterHoy = VGSD_WGNativeAdAdapter.Builder.with(
                                                prefenrencHoyMyPreferenceManager.nadId(),
                                                videoAdapter,
                                                requireActivity()
                                            ).forceReloadAdOnBind(false)
                                                .build()
                                            // The adapter's load-more listener is a
                                            // LoadMoreIndexListener built with this fragment.
                                            videoAdapter.setLoadMoreListener(LoadMoreIndexListener(this@KRT__TabPopularFeedFaragmentK))
                                            // The Kamao click callback is given an empty body, so
                                            // such clicks do nothing in this fragment.
                                            videoAdapter.setKamaoListaner(object : NEWFilterAllVideoAdapterK__AK.KamaoListaner {
                                                override fun onKamaoClick() {
                                                }
                                            })
                                            // A Hatao click reloads the feed from page 1 through
                                            // setLanguage.
                                            videoAdapter.setHataoListner(object : NEWFilterAllVideoAdapterK__AK.HataoListaner {
                                                override fun onHataoClick() {
                                                    setLanguage()
                                                }
                                            })
                                            // Chip check changes are passed to a
                                            // ChipSelectionListener built with this fragment.
                                            videoAdapter.setChipsCheckedChangeListner(ChipSelectionListener(this@KRT__TabPopularFeedFaragmentK))
                                            recycler_view.setAdapter(gAdapterHoy)
                                            videoAdapter.notifyDataChanged()
                                        } else {
                                            videoAdapter.setLoadMoreListener(LoadMoreIndexListener(this@KRT__TabPopularFeedFaragmentK))
                                            videoAdapter.setKamaoListaner(object : NEWFilterAllVideoAdapterK__AK.KamaoListaner {
                                                override fun onKamaoClick() {
                                                }
                                            })
                                            videoAdapter.setHataoListner(object : NEWFilterAllVideoAdapterK__AK.HataoListaner {
                                                override fun onHataoClick() {
                                                    setLanguage()
                                                }
                                            })
                                            videoAdapter.setChipsCheckedChangeListner(ChipSelectionListener(this@KRT__TabPopularFeedFaragmentK))
                                            // Fixed size is set again only in this branch. It was
                                            // already set in onCreateView.
                                            recycler_view.setHasFixedSize(true)
                                            recycler_view.setAdapter(videoAdapter)
                                            videoAdapter.notifyDataChanged()
                                        }
                                        // RateDialogManagerK_KRT.showRateDialog is called after
                                        // every successful first-page load.
                                        RateDialogManagerK_KRT.showRateDialog(requireActivity())
                                    } else {
                                        // Reached when decryption failed or status is false. The
                                        // list is hidden behind the no-data panel, and the no-data
                                        // text is not changed.
                                        recycler_view.setVisibility(View.GONE)
                                        llNodata!!.visibility = View.VISIBLE
                                    }
                                } catch (e: JSONException) {
                                    recycler_view.setVisibility(View.GONE)
                                    llNodata!!.visibility = View.VISIBLE
                                    (nodata)!!.text = e.message
                                }
                                // A parsed reply and a JSONException both reach these two lines,
                                // so the refresh spinner stops and mainLinear becomes visible in
                                // either case.
                                swipeRefreshLayout!!.setRefreshing(false)
                                enableView()
                            } else if (response.code() == 404) {
                                swipeRefreshLayout!!.setRefreshing(false)
                                enableView()
                                recycler_view.visibility = View.GONE
                                llNodata!!.visibility = View.VISIBLE
                                (nodata)!!.text = getString(R.string.check_internet_try_later)
                            } else {
                                swipeRefreshLayout!!.setRefreshing(false)
                                enableView()
                                try {
                                    // The error body is parsed, but its content is not used. Valid
                                    // JSON, invalid JSON or another exception all give the same
                                    // no-data message.
                                    val jObjError =
                                        JSONObject(response.errorBody()!!.string())
                                    recycler_view.visibility = View.GONE
                                    llNodata!!.visibility = View.VISIBLE
                                    (nodata)!!.text = getString(R.string.check_internet_try_later)
                                } catch (e1: JSONException) {
                                    recycler_view.visibility = View.GONE
                                    llNodata!!.visibility = View.VISIBLE
                                    (nodata)!!.text = getString(R.string.check_internet_try_later)
                                } catch (e1: Exception) {
                                    recycler_view.visibility = View.GONE
                                    llNodata!!.visibility = View.VISIBLE
                                    (nodata)!!.text = getString(R.string.check_internet_try_later)
                                }
                            }
                        }
                    }

                    // Both network errors and cancellations from onStop or onRefresh arrive here.
                    // Retrofit reports a cancelled call through onFailure.
                    override fun onFailure(call: Call<String>, t: Throwable) {
                        if (activity != null) {
                            swipeRefreshLayout!!.setRefreshing(false)
                            enableView()
                            recycler_view.setVisibility(View.GONE)
                            llNodata!!.visibility = View.VISIBLE
                            (nodata)!!.text = getString(R.string.check_internet_try_later)
                        }
                    }
                })
            }
        } else {
            // Offline path: the spinner stops and the no-data message appears without any request
            // being sent.
            if (activity != null) {
                swipeRefreshLayout!!.setRefreshing(false)
                enableView()
                recycler_view.setVisibility(View.GONE)
                llNodata!!.visibility = View.VISIBLE
                (nodata)!!.text = getString(R.string.check_internet_try_later)
            }
        }
    }

    internal fun loadMore(indexx: Int) {
        // When online, a "load" row is appended first so the adapter can show it at the end while
        // the page loads. The response path removes the last element, which assumes the
        // placeholder is still at the end.
        if (cd.isConnectingToInternet) {
            getdata.add(KRT_ActionHelpK("load"))
            videoAdapter.notifyItemInserted(getdata.size - 1)
            // The "load" row is added even when activity is null, and in that case no request
            // follows to remove it.
            if (activity != null) {
                if (isFollowingPost) {
                    val jRequest = JSONObject()
                    try {
                        val regId = Utils_KRT(activity).getRegIdVdo()
                        jRequest.put("regId", regId.toInt())
                        jRequest.put("groupId", 0)
                        jRequest.put("categoryId", 0)
                        jRequest.put("tagId", 0)
                        jRequest.put("actionType", 0)
                        jRequest.put("skipActionType", 0)
                        jRequest.put("languageId", Utils_KRT(activity).getlocalLanguageCode())
                        jRequest.put("uploadedBy", Utils_KRT(activity).getRegIdVdo().toInt())
                        jRequest.put("isPremium", true)
                        jRequest.put("isPrivate", true)
                        jRequest.put("isRandom", true)
                        jRequest.put("dpRegId", 0)
                        jRequest.put("appId", this?.resources!!.getString(R.string.app_id))
                        jRequest.put("pageStart", indexx)
                        jRequest.put("pageSize", 40)
                        jRequest.put("sortingType", Utils_KRT(activity).getPostTypeCode().toInt())
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    var body: RequestBody? = null
                    try {
                        body = CryptoK__AK.Encrypt(jRequest.toString(), activity)
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    call = mAPIService!!.followbymelist(body)
                } else {
                    // This request carries fewer fields than GetData's popular-feed request. In
                    // org.json, put with a null value removes the key, so categoryId, actionType,
                    // uploadedBy and groupId are not included in the sent JSON.
                    val jRequest = JSONObject()
                    try {
                         jRequest.put("tagId", 0)
                        jRequest.put("categoryId", null)
                        jRequest.put("actionType", null)
                        jRequest.put("sortingType", Utils_KRT(activity).getPostTypeCode().toInt())
                        jRequest.put("languageId", Utils_KRT(activity).getlocalLanguageCode())
                        jRequest.put("regId", Utils_KRT(activity).getRegIdVdo().toInt())
                        jRequest.put("uploadedBy", null)
                        jRequest.put("pageStart", indexx)
                        jRequest.put("pageSize", 40)
                        jRequest.put("groupId", null)
                        jRequest.put("isPremium", true)
                        jRequest.put("appId", this?.resources!!.getString(R.string.app_id))

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    var body: RequestBody? = null
                    try {
                        body = CryptoK__AK.Encrypt(jRequest.toString(), activity)
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    } catch (ignored: Exception) {
                    }
                    // Both branches store the new request in call, replacing the reference to any
                    // earlier one.
                    call = mAPIService!!.LokpriyaPost(body)
                }
                call!!.enqueue(object : Callback<String> {
                    override fun onResponse(call: Call<String>, response: Response<String>) {
                        // On non-200 responses and failures load-more only removes the load row,
                        // and nothing is shown to the user.
                        if (activity != null && response.code() == 200) {
                            // The placeholder is removed only after the body has been read and
                            // decryption tried. A decrypt failure still removes it and then
                            // refreshes the whole adapter.
                            val resp = response.body()!!.toString()
                            try {
                                var jsonobj: JSONObject? = null
                                try {
                                    jsonobj =
                                        JSONObject(CryptoK__AK.Decrypt(resp, activity))
                                } catch (ignored: Exception) {
                                }
                                // drop the "load" placeholder
                                if (getdata.size > 0) getdata.removeAt(getdata.size - 1)
                                // New rows are appended after the existing ones. Unlike GetData,
                                // nothing is cleared and no header rows or adapter are rebuilt.
                                if (jsonobj != null && jsonobj.getBoolean("status")) {
                                    val jsonArray = jsonobj.getJSONArray("generalInformations")
                                    if (jsonArray.length() > 0) {
                                        // adShowUp counts only pages that returned at least one
                                        // element, before any block filtering.
                                        adShowUp++
                                        for (i in 0 until jsonArray.length()) {
                                            val json = jsonArray.getJSONObject(i)
                                            val id = json.getInt("id")
                                            val uploadedBy = json.getInt("uploadedBy")
                                            if (!CommonK__AK.isUserBlockOrHidedPost(
                                                    activity,
                                                    id.toString(),
                                                    uploadedBy.toString()
                                                )
                                            ) {
                                                val groupId = json.getInt("groupId")
                                                val actionType = json.getInt("actionType")
                                                val languageId = json.getInt("languageId")
                                                val userName = json.getString("userName")
                                                val userStatus = json.getString("userStatus")
                                                val userImage = json.getString("userImage")
                                                val data = json.getString("data")
                                                val height = json.getInt("height")
                                                val width = json.getInt("width")
                                                val blurImage = json.getString("blurImage")
                                                val thumb = json.getString("thumb")
                                                val like = json.getInt("like")
                                                val comment = json.getInt("comment")
                                                val share = json.getInt("share")
                                                val status = json.getBoolean("status")
                                                val isComment = json.getBoolean("isComment")
                                                val isLike = json.getBoolean("isLike")
                                                val caption = json.getString("caption").trim()
                                                val tagarray = json.getString("tags")
                                                val isFollow = json.getBoolean("isFollow")
                                                val tagList = java.util.ArrayList<TagsK_PVCKN>()
                                                val list =
                                                    tagarray.split(";".toRegex())
                                                        .dropLastWhile { it.isEmpty() }
                                                        .toTypedArray()
                                                for (i1 in list.indices) {
                                                    val tag = TagsK_PVCKN()
                                                    tag.tagId =
                                                        Integer.parseInt(list[i1].split(",".toRegex())[0])
                                                    tag.tagName = list[i1].split(",".toRegex())[1]
                                                    tagList.add(tag)
                                                }
                                                val ActionHelp = KRT_ActionHelpK("status")
                                                ActionHelp.caption = caption
                                                ActionHelp.id = id
                                                ActionHelp.groupId = groupId
                                                ActionHelp.action = actionType
                                                ActionHelp.languageId = languageId
                                                ActionHelp.uploadedBy = uploadedBy
                                                ActionHelp.userName = userName
                                                ActionHelp.userStatus = userStatus
                                                ActionHelp.userImage = userImage
                                                ActionHelp.height = height
                                                ActionHelp.width = width
                                                ActionHelp.blurImage = blurImage
                                                ActionHelp.data = data
                                                if (json.has("dataWatermark") && !json.getString(
                                                        "dataWatermark"
                                                    ).isNullOrEmpty() && json.getString("dataWatermark") != "null"
                                                ) {
                                                    ActionHelp.dataWatermark =
                                                        json.getString("dataWatermark")
                                                } else {
                                                    ActionHelp.dataWatermark = data
                                                }
                                                ActionHelp.videoThumb = thumb
                                                ActionHelp.like = like
                                                ActionHelp.comment = comment
                                                ActionHelp.share = share
                                                ActionHelp.isStatus = status
                                                ActionHelp.isLike = isLike
                                                ActionHelp.isCommentb = isComment
                                                ActionHelp.isFollow = isFollow
                                                ActionHelp.tagList = tagList
                                                getdata.add(ActionHelp)
                                            }
                                        }
                                    } else {
                                        // An empty page tells the adapter that no more data is
                                        // available. Pages with elements leave that flag as it is.
                                        videoAdapter.setMoreDataAvailable(false)
                                    }
                                    // Clearing the recycled view pool makes rows for the appended
                                    // items inflate fresh views, and then the adapter's own
                                    // notifyDataChanged is called.
                                    recycler_view.recycledViewPool.clear()
                                    videoAdapter.notifyDataChanged()
                                } else {
                                    // Reached when decryption failed or status is false. The
                                    // placeholder is already gone, and only a full refresh
                                    // follows.
                                    videoAdapter.notifyDataSetChanged()
                                }
                            } catch (ignored: JSONException) {
                                videoAdapter.notifyDataSetChanged()
                            }
                        } else if (activity != null) {
                            // Covers non-200 codes while the fragment is attached.
                            removeLoadRow()
                        }
                    }

                    override fun onFailure(call: Call<String>, t: Throwable) {
                        // The identity check makes a cancelled or failed request that is no longer
                        // the current one leave the list alone. Without it, a stale failure could
                        // delete the last real row of a newer list.
                        if (activity != null && call === this@KRT__TabPopularFeedFaragmentK.call) removeLoadRow()
                    }
                })
            }
        }
    }

    /**
     * Activity results are passed on to videoAdapter, and the marker string is written to the log
     * first.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.e("uyuyuyuyuyuyuyuyuyuyuyuyuyuyuyuyuy")
        videoAdapter.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Paging and the ad counter restart from the first page. When no call has been made yet,
     * GetData runs directly; an executed earlier call is cancelled before GetData sends the next
     * one.
     */
    override fun onRefresh() {
        index = 1
        adShowUp = 0
        // In following mode every refresh stores post type code 4, which the next request sends as
        // sortingType.
        if (isFollowingPost) {
            Utils_KRT(activity).setPostTypeCode(4)
        }
        if (call != null) {
            if (call!!.isExecuted) {
                call!!.cancel()
                GetData(index)
            }
        } else {
            GetData(index)
        }
    }

    // notifyDataSetChanged leaves the adapter's loading flag set, so a failed page does not start
    // the next load at once.
    private fun removeLoadRow() {
        // This removes whatever the last row is, assuming it is still the "load" placeholder that
        // loadMore added.
        if (getdata.size > 0) getdata.removeAt(getdata.size - 1)
        videoAdapter.notifyDataSetChanged()
    }

    /**
     * mainLinear is hidden while a first-page request is pending. GetData calls this before each
     * online request.
     */
    fun disableView() {
        mainLinear.visibility = View.GONE
    }

    /**
     * Every result branch of GetData calls this, so mainLinear comes back whether the load worked
     * or not.
     */
    fun enableView() {
        mainLinear.visibility = View.VISIBLE
    }

    /**
     * Paging and the ad counter are reset here, so a reattached fragment starts again from page 1.
     */
    override fun onDetach() {
        index = 1
        adShowUp = 0
        super.onDetach()
    }

    /**
     * Stopping the screen cancels any request already executed. Its onFailure then runs only if
     * the fragment still has an activity.
     */
    override fun onStop() {
        super.onStop()
        if (call != null) {
            if (call!!.isExecuted) {
                call!!.cancel()
            }
        }
        adShowUp = 0
    }

    override fun onResume() {
        super.onResume()
        // Rows are refreshed only when getdata holds something. Example: with a stored position of
        // 5 and 20 items, notifyItemChanged(5) runs, then positions 5 to 19 (a count of 15) are
        // refreshed.
        if (!getdata.isEmpty()) {
            requireActivity().runOnUiThread {
                // notifyItemRangeChanged takes a start and a count; the range runs from the
                // stored position to the end of the list.
                videoAdapter.notifyItemChanged(Utils_KRT(activity).lastLikePositionFragment)
                videoAdapter.notifyItemRangeChanged(
                    Utils_KRT(activity).lastLikePositionFragment,
                    videoAdapter.itemCount - Utils_KRT(activity).lastLikePositionFragment
                )
            }
            // WCommon_VGSD.setUpadDialog receives the activity on every resume that has a
            // non-empty list.
            WCommon_VGSD.setUpadDialog(requireActivity())
        }
    }

    /**
     * Shows a full-width, centered dialog with a transparent background that invites the user to
     * update the app. The message text comes from "optional_versionMessage" in preferences, with
     * "update" as the default.
     */
    fun optionalUpdate() {
        // FEATURE_NO_TITLE has to be requested before setContentView.
        var dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialogpic_optional_update_vgsd)
        val lp = WindowManager.LayoutParams()
        // getWindow is non-null for a Dialog built from an activity, and the !! depends on that.
        val window = dialog.window!!
        lp.copyFrom(window.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        window.attributes = lp
        val wlp = window.attributes
        wlp.windowAnimations = R.style.DialogAnimation
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog is shown only while the fragment is added. Its views are still filled in
        // below either way, because setContentView has already inflated them.
        if (isAdded) {
            dialog.show()
        }
        val txt = dialog.findViewById<View>(R.id.txt) as AppCompatTextView
        (dialog.findViewById<View>(com.hbb20.R.id.title) as AppCompatTextView).text =
            getString(R.string.update)
        // The !! is on a lateinit property set in onCreateView, so calling this before
        // onCreateView fails with the lateinit error first.
        txt.text =
            sharedpreferences!!.getString("optional_versionMessage", "update")
        val text_okay = dialog.findViewById<View>(R.id.txt_okay) as AppCompatTextView
        text_okay.text = getString(R.string.update_now)
        val text_cancle = dialog.findViewById<View>(R.id.txt_cancle) as AppCompatTextView
        val text_neg = dialog.findViewById<View>(R.id.txt_neg) as AppCompatTextView
        text_cancle.text = getString(R.string.rete_btn2)
        text_cancle.visibility = View.VISIBLE
        text_cancle.setOnClickListener {
            dialog.dismiss()
        }
        // The update button dismisses the dialog and opens the app's store listing by package name
        // through the market: scheme.
        text_okay.setOnClickListener {
            dialog.dismiss()
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + requireActivity().packageName)
                    )
                )
            } catch (e: ActivityNotFoundException) {
                // When no app handles the market: scheme, the same listing is opened as a web page
                // through ACTION_VIEW.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(
                    "http://play.google.com/store/apps/details?id=" +
                            requireActivity().packageName
                )
                startActivity(intent)
            }
        }
    }

    /**
     * Shows an AK_CommonDialogK with the given title and message. Both buttons only dismiss it,
     * and touching outside does not close it.
     */
    fun showAlert_Dialog(title: String, message: String) {
        val dialog = AK_CommonDialogK(
            requireActivity(),
            title,
            message,
            null,
            null,
            true
        )
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setListener(object : AK_CommonDialogK.OnButtonClick {
            override fun onOkClick() {
                dialog.dismiss()
            }

            override fun onCancelClick() {
                dialog.dismiss()
            }
        })
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog is not shown when the activity is already finishing.
        if (!requireActivity().isFinishing) {
            dialog.show()
        }
    }

    /**
     * Sends a share intent with text, the app name as title and a stream Uri, aimed at the one
     * package set by setPackage. type must match the content behind apkURI.
     */
    fun callWhatsApp(type: String, shareText: String, apkURI: Uri, mContext: Context) {
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.setPackage("com.whatsapp")
        sharingIntent.type = type
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        sharingIntent.putExtra(
            Intent.EXTRA_TITLE,
            mContext.resources.getString(com.hbb20.R.string.app_name)
        )
        sharingIntent.putExtra(Intent.EXTRA_STREAM, apkURI)
        // startActivity throws ActivityNotFoundException when no activity in that package accepts
        // the intent, and that exception reaches the caller.
        mContext.startActivity(sharingIntent)
    }
    /**
     * These companion fields are shared by every instance of the fragment and outlive any single
     * view. onCreateView reassigns both each time it runs.
     */
    companion object {
        internal lateinit var recycler_view: RecyclerView
        /**
         * Holds post rows, header rows (actions 6, 7 and 8) and the temporary "load" row, all
         * typed as Any.
         */
        internal lateinit var getdata: ArrayList<Any>
        /**
         * Creates the fragment with no arguments Bundle. All setup happens in onCreateView.
         */
        fun newInstance(): KRT__TabPopularFeedFaragmentK {
            val fragment = KRT__TabPopularFeedFaragmentK()
            return fragment
        }
    }
}
