/*
 * Shows a paged, filterable list of posts for one tag, whose id and title come from the launching
 * intent. initView wires the list, chip filters, pull-to-refresh and retry. Filter changes, the
 * first load and retry go through setLanguage, which resets to page 1, cancels the running request
 * and calls getCategory. getCategory and loadMore send an encrypted filterInfo query, decrypt the
 * reply and turn each post into a KRT_ActionHelpK in the shared getVideoList: getCategory rebuilds
 * list and adapter, and loadMore appends a further page behind a "load" row. Only callbacks of the
 * call held in call update the screen.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.orhanobut.logger.Logger
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.krt_utils.WCommon_VGSD
import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK
import com.zenmenix.goblins.wmain__ak.WAdsGlobalClassEveryTime_KRT
import com.zenmenix.goblins.wmain__ak.adapters__VGSD.VGSD_WGNativeAdAdapter
import com.zenmenix.kethy.aesk__vgsd.CryptoK__AK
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
class KRT__TagCategoryActivityK : Hilt_KRT__TagCategoryActivityK(),
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Native-ad wrapper around videoAdapter; it is assigned in getCategory only when a native ad
     * id is stored, and only the listeners installed in that same branch read it.
     */
    internal lateinit var gAdapterHoy: VGSD_WGNativeAdAdapter
    /**
     * Opened in onCreate under pref_name; getCategory reads its "language_index" entry to choose
     * between the "message" and "messageHindi" texts of a reply with status false.
     */
    internal lateinit var sharedPreferences: SharedPreferences
    internal var pref_name: String = com.zenmenix.kethy.vgsd__utils.CommonK__AK.pref_name
    /**
     * The one request whose replies may change the screen. getCategory and loadMore overwrite it
     * just before enqueue, and every callback compares its own call with this field by identity,
     * so a reply from an older, superseded request is dropped.
     */
    internal var call: Call<String>? = null
    /**
     * Reassigned in initView and again after each successful first page, where a new
     * LinearLayoutManager is attached to the list.
     */
    internal lateinit var layoutManager: LinearLayoutManager

    /**
     * Built in initView over getVideoList and rebuilt after each successful first page; loadMore
     * and dropLoadRow notify whichever instance is current.
     */
    internal var videoAdapter: NEWFilterAllVideoAdapterK__AK? = null
    /**
     * Starts empty in onCreate and is passed as it is to every adapter built here.
     */
    internal lateinit var categoryArray: ArrayList<TagsK_PVCKN>

    private var mainLinear: RelativeLayout? = null

    private var nodata: TextView? = null

    /**
     * 1-based page number sent as pageStart. setLanguage and onRefresh reset it to 1, onLoadMore
     * adds 1 before loadMore runs, and dropLoadRow takes 1 back when a page fails, so the same
     * page is asked for again later. Example: after pages 1 and 2 it is 2; a failed page 3 request
     * leaves it at 2.
     */
    internal var index = 1

    /**
     * Checked before each request; when it reports no connection, no call is made at all.
     */
    internal lateinit var cd: ConnectionDetectorK_KRT

    private var mAPIService: AK__ApiInterfaceK? = null

    /**
     * Set to this activity in onCreate; it is the Context handed to the API service, crypto,
     * preference and adapter code.
     */
    internal var activity: AppCompatActivity? = null

    companion object {
        /**
         * Kept in the companion, so these are shared by every instance of this activity; each
         * initView replaces them with its own view and list, and each onResume points them back
         * at the screen in front.
         */
        internal lateinit var recyclerView: RecyclerView
        /**
         * Holds KRT_ActionHelpK items, plus a temporary "load" row while a further page is
         * requested; getCategory clears it in place, so every adapter built over it sees the
         * change.
         */
        internal var getVideoList: ArrayList<Any>? = null
    }
    /**
     * Empty-state panel, shown with nodata's text whenever a load ends without rows to list and
     * hidden again after a successful first page.
     */
    private var llNodata: LinearLayoutCompat? = null

    var admobObjEveryW: WAdsGlobalClassEveryTime_KRT? = null

    @Inject
    lateinit var prefenrencHoyMyPreferenceManager: AK__WMyPreferenceManager

    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    /**
     * Order matters: categoryArray and activity must exist before initView builds the adapter, and
     * showHideG needs both the injected preference manager from super.onCreate and the ad
     * container from setContentView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_other_category_vgsd)
        categoryArray = ArrayList()
        activity = this@KRT__TagCategoryActivityK
        mAPIService = ApiUtilsK__VGSD.getAPIService(activity)
        cd = ConnectionDetectorK_KRT(activity)
        admobObjEveryW = WAdsGlobalClassEveryTime_KRT()
        val tv: TextView = findViewById(R.id.toolbar_title)
        // Shows the "tagName" extra as the title; a missing extra sets null, which a TextView
        // shows as empty text.
        tv.text = intent.getStringExtra("tagName")

        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            onBackPressed()
        }

        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE)

        showHideG()

        initView()
    }

    /**
     * Turns off change animations only when the list's animator is a SimpleItemAnimator, so
     * notifyItemChanged redraws a row in place instead of cross-fading it; with any other animator
     * the cast yields null and nothing changes.
     */
    fun RecyclerView.disableItemAnimator() {
        (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    /**
     * When the launching intent carries the "backRedirect" action, KRT_MainActivitysK is opened
     * with no transition animation before finishing; clearing the action means this intent no
     * longer asks for that redirect. Any other action, or none, just finishes.
     */
    override fun onBackPressed() {
        val action = intent.action
        if (action != null && action == "backRedirect") {
            intent.action = null
            startActivity(Intent(this, KRT_MainActivitysK::class.java))
            overridePendingTransition(0, 0)
            finish()
        } else {
            finish()
        }
    }

    /**
     * Runs once from onCreate. It binds the views, points the shared companion view and list at
     * this screen, builds the first adapter, resets both filter codes and installs the chip,
     * refresh, scroll-to-top and retry handlers; the first load is deferred through
     * swipeRefreshLayout.post.
     */
    private fun initView() {
        swipeRefreshLayout = findViewById(R.id.swipeToRefresh)
        mainLinear = findViewById(R.id.main_relative)
        recyclerView = findViewById(R.id.recycler_view)
        llNodata = findViewById(R.id.ll_nodata)
        nodata = findViewById(R.id.nodata)
        // A fresh list each time, replacing the companion value left by any other instance of this
        // screen.
        getVideoList = ArrayList()


        // Built here but not attached to the list; getCategory attaches its own new adapter once
        // the first page arrives. The "tagId" extra defaults to 0 when absent.
        videoAdapter = NEWFilterAllVideoAdapterK__AK(
            activity!!,
            getVideoList!!,
            4, categoryArray, intent.getIntExtra("tagId", 0)
        )
        layoutManager = LinearLayoutManager(this)
        // Fixed size tells the list that its own bounds do not change with adapter contents, so
        // item changes need no full relayout of the list.
        recyclerView.setHasFixedSize(true)
        recyclerView.disableItemAnimator()
        // Only this second manager, made on activity, is attached; the one created just above is
        // replaced before any use.
        layoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = layoutManager

        swipeRefreshLayout!!.setOnRefreshListener(this)
        // Posting waits until the refresh layout is attached, so the spinner is visible when
        // setLanguage starts the page-1 request.
        swipeRefreshLayout!!.post {
            swipeRefreshLayout!!.isRefreshing = true
            setLanguage()
        }
        // Jumps straight to the first row and slides the button back to its resting offset of 0.
        findViewById<FloatingActionButton>(R.id.fabAddOItransferIn).setOnClickListener {
            findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0)
            findViewById<FloatingActionButton>(R.id.fabAddOItransferIn).animate().translationY(0f)
                .setInterpolator(LinearInterpolator()).start()
        }
        // Every visit starts with action code 0 and sorting code 3, which getCategory sends as
        // actionType and sortingType until a chip changes them.
        Utils_KRT(activity).actionTypeCode = 0
        Utils_KRT(activity).postTypeCode = 3

        val chipGroup: ChipGroup = findViewById(R.id.chipGroup)
        val chipGroupPost: ChipGroup = findViewById(R.id.chipGroup_post)

        // Reads the code back through a new Utils_KRT; if it returns the 0 written just above, no
        // branch matches and no type chip starts checked.
        when (Utils_KRT(activity).actionTypeCode) {
            1 -> {
                chipGroup.findViewById<Chip>(R.id.txt).isChecked = true
            }
            2 -> {
                chipGroup.findViewById<Chip>(R.id.img).isChecked = true
            }
            3 -> {
                chipGroup.findViewById<Chip>(R.id.vdo).isChecked = true
            }
            4 -> {
                chipGroup.findViewById<Chip>(R.id.gif).isChecked = true
            }
        }
        // Chips are matched by their visible text against string resources: Text gives 1, Image 2,
        // Video 3 and Gif 4. With no chip checked the id is View.NO_ID, the lookup returns null
        // and filter(0) runs; a chip whose text matches none of the four changes nothing.
        chipGroup.setOnCheckedChangeListener { group, checkedId ->
            val chip = group.findViewById<Chip>(checkedId)
            if (chip != null) {
                if (chip.text.equals(resources.getString(R.string.Image))) {
                    filter(2)
                } else if (chip.text.equals(resources.getString(R.string.Gif))) {
                    filter(4)
                } else if (chip.text.equals(resources.getString(R.string.Video))) {
                    filter(3)
                } else if (chip.text.equals(resources.getString(R.string.Text))) {
                    filter(1)
                }
            } else {
                filter(0)
            }
        }
        // As above, if the code read back is the 3 written earlier, neither post chip starts
        // checked.
        when (Utils_KRT(activity).postTypeCode) {
            1 -> {
                chipGroupPost.findViewById<Chip>(R.id.popular_chip).isChecked = true
            }
            2 -> {
                chipGroupPost.findViewById<Chip>(R.id.new_chip).isChecked = true
            }
        }
        // Popular sends sorting code 2 and new sends 1; with no chip checked the code becomes 3,
        // the same value initView writes at start.
        chipGroupPost.setOnCheckedChangeListener { group, checkedId ->
            val chip = group.findViewById<Chip>(checkedId)
            if (chip != null) {
                if (chip.text.equals(resources.getString(R.string.popular_post))) {
                    filterPost(2)
                } else if (chip.text.equals(resources.getString(R.string.new_post))) {
                    filterPost(1)
                }
            } else {
                Logger.e("id--> kai nathi")
                filterPost(3)
            }
        }
        // Retry on the empty panel repeats the page-1 load with the current filter codes.
        findViewById<TextView>(R.id.btn_tryagain).setOnClickListener {
            setLanguage()
        }
    }

    /**
     * Stores the new action code, then reloads from page 1; the stored code is what getCategory
     * and loadMore read when building requests.
     */
    fun filter(filterCode: Int) {
        Utils_KRT(activity).actionTypeCode = filterCode
        setLanguage()
    }

    /**
     * Same as filter, for the sorting code sent as sortingType.
     */
    fun filterPost(postTypeCode: Int) {
        Utils_KRT(activity).postTypeCode = postTypeCode
        setLanguage()
    }

    /**
     * Shared restart path: back to page 1, the running request cancelled, then a fresh
     * getCategory. Because getCategory replaces call synchronously, the cancelled request's
     * callback arrives later, fails the identity check and leaves the screen alone.
     */
    fun setLanguage() {
        index = 1
        call?.cancel()
        getCategory(index)
    }

    /**
     * The list is hidden while loading, so any error path must hide it again after
     * hideprogressbar, which makes it visible.
     */
    fun showProgressbar() {
        swipeRefreshLayout!!.isRefreshing = true
        recyclerView.visibility = View.GONE
    }

    /**
     * Makes the list visible again; error paths call this first and then set the list to GONE,
     * since the reverse order would leave the list visible over the error panel.
     */
    fun hideprogressbar() {
        recyclerView.visibility = View.VISIBLE
        swipeRefreshLayout!!.isRefreshing = false
    }

    /**
     * Loads page index1 from scratch: the shown list is emptied at once, then one encrypted
     * filterInfo request is sent and its reply rebuilds list, adapter and listeners. Each reply
     * path stops the spinner, except when the reply belongs to a superseded call or activity is
     * null.
     */
    private fun getCategory(index1: Int) {
        showProgressbar()
        // Clearing before the request, with a notify, keeps the adapter in step with the now-empty
        // shared list while the new page is fetched.
        getVideoList!!.clear()
        videoAdapter!!.notifyDataSetChanged()
        if (cd.isConnectingToInternet) {
            val jRequest = JSONObject()
            var body: RequestBody? = null
            try {
                // The query: tag from the intent, category 0, the stored action and sorting codes,
                // language, registration id, uploader from the intent, and page index1 of 40
                // items.
                jRequest.put("tagId", intent.getIntExtra("tagId", 0)) //tag_id
                jRequest.put("categoryId", 0) // category_id
                //1=text 2=image 3=video 4=gif
                jRequest.put("actionType", Utils_KRT(activity).actionTypeCode.toInt()) //action_Code
                jRequest.put("sortingType", Utils_KRT(activity).postTypeCode.toInt()) //post_Code
                jRequest.put("languageId", Utils_KRT(activity).getlocalLanguageCode())
                jRequest.put("regId", Utils_KRT(activity).regIdVdo.toInt())
                jRequest.put("uploadedBy", intent.getIntExtra("uploadedBy", 0))
                jRequest.put("pageStart", index1)
                jRequest.put("pageSize", 40)
                // Android's JSONObject.put with a null value removes the key, so groupId is absent
                // from the JSON that is sent.
                jRequest.put("groupId", null)
                jRequest.put("appId", resources.getString(R.string.app_id))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            try {
                // The JSON text is encrypted by CryptoK__AK and the result becomes the request
                // body, labelled as JSON in UTF-8.
                body = CryptoK__AK.Encrypt(jRequest.toString(), activity)
                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Stored before enqueue so the callbacks below can recognise this request as the
            // current one.
            call = mAPIService!!.filterInfo(body)
            call!!.enqueue(object : Callback<String> {
                override fun onResponse(
                    call: Call<String>,
                    response: Response<String>
                ) {
                    // A reply is ignored once activity is null or once a newer request has
                    // replaced call, so a late reply cannot overwrite a newer list.
                    if (activity == null || call !== this@KRT__TagCategoryActivityK.call) {
                        return
                    } else if (response.code() == 200) {
                        val jsonResponse = response.body()!!.toString()
                        try {
                            var jObj: JSONObject? = null
                            try {
                                // The body is encrypted text and is decrypted before parsing; any
                                // failure there ends with the common error message on the empty
                                // panel.
                                jObj = JSONObject(
                                    CryptoK__AK.Decrypt(
                                        jsonResponse,
                                        activity
                                    )
                                )
                            } catch (e: Exception) {
                                hideprogressbar()
                                recyclerView.visibility = View.GONE
                                llNodata!!.visibility = View.VISIBLE
                                nodata!!.text = getString(R.string.common_error)
                                return
                            }
                            // status true means generalInformations holds this page's posts;
                            // status false falls through to the server message further down.
                            if (jObj!!.getBoolean("status")) {
                                val jsonArray = jObj.getJSONArray("generalInformations")
                                val forLength = jsonArray.length()
                                try {
                                    var i = 0
                                    // Manual index loop: the skip path must add 1 to i itself
                                    // before continue, or the loop would stay on the same post
                                    // forever.
                                    while (i < forLength) {
                                        val obj = jsonArray.getJSONObject(i)
                                        val id = obj.getInt("id")
                                        val uploadedBy = obj.getInt("uploadedBy")
                                        // Posts for which CommonK__AK.isUserBlockOrHidedPost
                                        // returns true, given the post id and uploader id as
                                        // strings, are left out, so a page may list fewer than 40
                                        // rows.
                                        if (CommonK__AK.isUserBlockOrHidedPost(
                                                activity,
                                                id.toString() + "",
                                                uploadedBy.toString() + ""
                                            )
                                        ) {
                                            i++
                                            continue
                                        }
                                        val groupId = obj.getInt("groupId")
                                        val action_code = obj.getInt("actionType")
                                        val languageId = obj.getInt("languageId")
                                        val userName = obj.getString("userName")
                                        val userStatus = obj.getString("userStatus")
                                        val userImage = obj.getString("userImage")
                                        val videoViewPath = obj.getString("data")
                                        val height = obj.getInt("height")
                                        val width = obj.getInt("width")
                                        val blurImage = obj.getString("blurImage")
                                        val videoThumbPath = obj.getString("thumb")
                                        val likeCount = obj.getInt("like")
                                        val commentCount = obj.getInt("comment")
                                        val shareCount = obj.getInt("share")
                                        val categoryStatus = obj.getBoolean("status")
                                        val commentFlag = obj.getBoolean("isComment")
                                        val likeFlag = obj.getBoolean("isLike")
                                        val caption = obj.getString("caption").trim()
                                        val followFlag = obj.getBoolean("isFollow")
                                        val arrayList = ArrayList<TagsK_PVCKN>()
                                        // Tags arrive as "id,name" pairs joined by ";". Example:
                                        // "5,Funny;7,Love;" splits into "5,Funny", "7,Love" and a
                                        // trailing empty string, which dropLastWhile removes,
                                        // giving two tags, (5, "Funny") and (7, "Love"); an empty
                                        // tags string yields no tags.
                                        val tagArray =
                                            obj.getString("tags").split(";".toRegex())
                                                .dropLastWhile { it.isEmpty() }
                                                .toTypedArray()
                                        var j = 0
                                        while (j < tagArray.size) {
                                            val tag = TagsK_PVCKN()
                                            tag.tagId =
                                                tagArray[j].split(",".toRegex())[0].toInt()
                                            tag.tagName =
                                                tagArray[j].split(",".toRegex())[1]
                                            arrayList.add(tag)
                                            j++
                                        }
                                        val actionHelp =
                                            KRT_ActionHelpK("status")
                                        actionHelp.caption = caption
                                        actionHelp.id = id
                                        actionHelp.groupId = groupId
                                        actionHelp.action = action_code
                                        actionHelp.languageId = languageId
                                        actionHelp.uploadedBy = uploadedBy
                                        actionHelp.userName = userName
                                        actionHelp.userStatus = userStatus
                                        actionHelp.userImage = userImage
                                        actionHelp.data = videoViewPath
                                        actionHelp.height = height
                                        actionHelp.width = width
                                        actionHelp.blurImage = blurImage
                                        // dataWatermark is used only when present, non-empty and
                                        // not the text "null", which is how getString reads a JSON
                                        // null; otherwise the plain data path is copied into it,
                                        // so the field is set on every row.
                                        if (obj.has("dataWatermark")) {
                                            val dwater = obj.getString("dataWatermark")
                                            if (dwater.isNotEmpty() && obj.getString("dataWatermark") != "null") {
                                                actionHelp.dataWatermark =
                                                    obj.getString("dataWatermark")
                                            } else {
                                                actionHelp.dataWatermark = videoViewPath
                                            }
                                        } else {
                                            actionHelp.dataWatermark = videoViewPath
                                        }
                                        actionHelp.videoThumb = videoThumbPath
                                        actionHelp.like = likeCount
                                        actionHelp.comment = commentCount
                                        actionHelp.share = shareCount
                                        actionHelp.status = categoryStatus
                                        actionHelp.isLike = likeFlag
                                        actionHelp.commentb = commentFlag
                                        actionHelp.isFollow = followFlag
                                        actionHelp.tagList = arrayList
                                        getVideoList!!.add(actionHelp)
                                        i++
                                    }
                                    // An empty list here means the page had no posts or all were
                                    // filtered out; the screen then shows a fixed message on the
                                    // empty panel and builds no adapter.
                                    if (getVideoList!!.isEmpty()) {
                                        recyclerView.visibility = View.GONE
                                        llNodata!!.visibility = View.VISIBLE
                                        nodata!!.text =
                                            "\u0907\u0938 \u091f\u0948\u0917 \u092e\u0947\u0902 \u0905\u092d\u0940 \u0938\u093e\u092e\u0917\u094d\u0930\u0940 \u0928\u0939\u0940\u0902 \u0939\u0948. \u0915\u0943\u092a\u092f\u093e \u0926\u0942\u0938\u0930\u0940 \u0938\u093e\u092e\u0917\u094d\u0930\u0940 \u0926\u0947\u0916\u0947 \u092f\u093e \u0915\u0941\u091b \u0926\u0947\u0930 \u092c\u093e\u0926 \u0926\u0947\u0916\u0947."
                                        hideprogressbar()
                                        return
                                    }
                                    recyclerView.visibility = View.VISIBLE

                                } catch (je: JSONException) {
                                    hideprogressbar()
                                    return
                                }
                                llNodata!!.visibility = View.GONE


                                // A fresh layout manager, a cache of 50 off-screen rows and no
                                // item animator are set before each new adapter is attached.
                                layoutManager = LinearLayoutManager(activity)
                                findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
                                    layoutManager
                                findViewById<RecyclerView>(R.id.recycler_view).setItemViewCacheSize(
                                    50
                                )
                                findViewById<RecyclerView>(R.id.recycler_view).itemAnimator = null

                                // A new adapter is built for each first page, over the same
                                // getVideoList.
                                videoAdapter = NEWFilterAllVideoAdapterK__AK(
                                    activity!!,
                                    getVideoList!!,
                                    4,
                                    categoryArray,
                                    intent.getIntExtra("tagId", 0)
                                )

                                // The stored native ad id decides what the list shows: with one,
                                // videoAdapter is wrapped in VGSD_WGNativeAdAdapter and the
                                // wrapper is attached; without one, videoAdapter is attached
                                // directly. Both branches install the same three listeners,
                                // differing only in which adapter they notify.
                                val nadId = AK__WMyPreferenceManager(activity).nadId()
                                if (nadId != null) {
                                    gAdapterHoy = VGSD_WGNativeAdAdapter.Builder
                                        .with(
                                            prefenrencHoyMyPreferenceManager.nadId(),
                                            videoAdapter, activity
                                        )
                                        .forceReloadAdOnBind(false)
                                        .build()

                                    // The adapter calls this when more rows are wanted; the page
                                    // number rises before the request, and dropLoadRow lowers it
                                    // again if that page fails.
                                    videoAdapter!!.setLoadMoreListener(
                                        object : NEWFilterAllVideoAdapterK__AK.OnLoadMoreListener {
                                            override fun onLoadMore() {
                                                index += 1
                                                recyclerView.post { loadMore(index) } // not while the list computes its layout
                                            }
                                        }
                                    )
                                    // Both adapter callbacks in this branch refresh the wrapper
                                    // rather than videoAdapter, since the wrapper is what the list
                                    // shows.
                                    videoAdapter!!.setKamaoListaner(
                                        object : NEWFilterAllVideoAdapterK__AK.KamaoListaner {
                                            override fun onKamao() {
                                                gAdapterHoy.notifyDataSetChanged()
                                            }
                                        }
                                    )

                                    videoAdapter!!.setHataoListner(
                                        object : NEWFilterAllVideoAdapterK__AK.HataoListaner {
                                            override fun onHatao() {
                                                gAdapterHoy.notifyDataSetChanged()
                                            }
                                        }
                                    )
                                    recyclerView.adapter = gAdapterHoy
                                    // Clearing the recycled pool drops row views built by the
                                    // previous adapter before the new one draws.
                                    recyclerView.recycledViewPool.clear()
                                    videoAdapter!!.notifyDataChanged()

                                } else {
                                    videoAdapter!!.setLoadMoreListener(
                                        object : NEWFilterAllVideoAdapterK__AK.OnLoadMoreListener {
                                            override fun onLoadMore() {
                                                index += 1
                                                recyclerView.post { loadMore(index) } // not while the list computes its layout
                                            }
                                        }
                                    )
                                    // Without the wrapper, the same callbacks refresh videoAdapter
                                    // itself, which is the attached adapter here.
                                    videoAdapter!!.setKamaoListaner(
                                        object : NEWFilterAllVideoAdapterK__AK.KamaoListaner {
                                            override fun onKamao() {
                                                videoAdapter!!.notifyDataSetChanged()
                                            }
                                        }
                                    )

                                    videoAdapter!!.setHataoListner(
                                        object : NEWFilterAllVideoAdapterK__AK.HataoListaner {
                                            override fun onHatao() {
                                                videoAdapter!!.notifyDataSetChanged()
                                            }
                                        }
                                    )
                                    recyclerView.setHasFixedSize(true)
                                    recyclerView.disableItemAnimator()
                                    recyclerView.adapter = videoAdapter
                                    recyclerView.recycledViewPool.clear()
                                    videoAdapter!!.notifyDataChanged()
                                }
                                hideprogressbar()
                                return
                            }
                            // status false: the empty panel shows the server's text,
                            // "messageHindi" when language_index is 2 and "message" for 1, for any
                            // other value, or when none is stored.
                            recyclerView.visibility = View.GONE
                            llNodata!!.visibility = View.VISIBLE

                            if (sharedPreferences.getInt("language_index", 1) == 1) {
                                nodata!!.text = jObj.getString("message")
                            } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                                nodata!!.text = jObj.getString("messageHindi")
                            } else {
                                nodata!!.text = jObj.getString("message")
                            }
                            hideprogressbar()

                        } catch (e: JSONException) {
                            hideprogressbar()
                        }
                    } else if (response.code() == 404) {
                        hideprogressbar()
                        recyclerView.visibility = View.GONE
                        llNodata!!.visibility = View.VISIBLE
                        nodata!!.text = getString(R.string.common_error)
                    } else {
                        hideprogressbar()
                        try {
                            val jsonObject1 = JSONObject(response.errorBody()!!.string())
                            recyclerView.visibility = View.GONE
                            llNodata!!.visibility = View.VISIBLE
                            nodata!!.text = jsonObject1.getString("message")
                        } catch (e: JSONException) {
                            recyclerView.visibility = View.GONE
                            llNodata!!.visibility = View.VISIBLE
                            nodata!!.text = getString(R.string.common_error)
                        } catch (e: Exception) {
                            recyclerView.visibility = View.GONE
                            llNodata!!.visibility = View.VISIBLE
                            nodata!!.text = getString(R.string.common_error)
                        }
                    }
                }

                // A network failure or cancellation of the current call ends on the common error
                // text.
                override fun onFailure(call: Call<String>, t: Throwable) {
                    if (call !== this@KRT__TagCategoryActivityK.call) return
                    hideprogressbar()
                    recyclerView.visibility = View.GONE
                    llNodata!!.visibility = View.VISIBLE
                    nodata!!.text = getString(R.string.common_error)
                }
            })
        } else {
            // No connection: no request is sent and the empty panel shows the internet error text.
            hideprogressbar()
            recyclerView.visibility = View.GONE
            llNodata!!.visibility = View.VISIBLE
            nodata!!.text = getString(R.string.internet_error)
        }
    }

    /**
     * Appends page index to the current list: a "load" row is added and shown first, then a query
     * built like getCategory's is sent with pageStart set to index, and on success that row is
     * replaced by the page's posts. An undecryptable reply, status false, a failed call or no
     * connection all end in dropLoadRow.
     */
    internal fun loadMore(index: Int) {
        getVideoList!!.add(KRT_ActionHelpK("load"))
        // Example: with 40 posts shown, the "load" row lands at position 40 and the list grows to
        // 41.
        videoAdapter!!.notifyItemInserted(getVideoList!!.size - 1)
        if (cd.isConnectingToInternet) {
            val jRequest = JSONObject()
            var body: RequestBody? = null
            try {
                jRequest.put("tagId", intent.getIntExtra("tagId", 0)) //tag_id
                jRequest.put("categoryId", intent.getIntExtra("categoryId", 0)) // category_id
                jRequest.put("actionType", Utils_KRT(activity).actionTypeCode.toInt())
                jRequest.put("sortingType", Utils_KRT(activity).postTypeCode.toInt())
                jRequest.put("languageId", Utils_KRT(activity).getlocalLanguageCode())
                jRequest.put("regId", Utils_KRT(activity).regIdVdo.toInt())
                jRequest.put("uploadedBy", intent.getIntExtra("uploadedBy", 0))
                jRequest.put("pageStart", index)
                jRequest.put("pageSize", 40)
                jRequest.put("groupId", null)
                jRequest.put("appId", resources.getString(R.string.app_id))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            try {
                body = CryptoK__AK.Encrypt(jRequest.toString(), activity)
                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            } catch (e: Exception) {
            }
            call = mAPIService!!.filterInfo(body)
            call!!.enqueue(object : Callback<String> {
                override fun onResponse(
                    call: Call<String>,
                    response: Response<String>
                ) {
                    // As in getCategory, replies from any call but the current one are ignored;
                    // only a 200 reply is handled further.
                    if (call !== this@KRT__TagCategoryActivityK.call) return
                    if (response.code() == 200) {
                        val jsonResponse = response.body()!!.toString()
                        try {
                            var jObj: JSONObject? = null
                            try {
                                jObj = JSONObject(CryptoK__AK.Decrypt(jsonResponse, activity))
                            } catch (e: Exception) {
                                dropLoadRow()
                                return
                            }
                            if (jObj!!.getBoolean("status")) {
                                // drop the "load" placeholder row added before the request
                                if (getVideoList!!.size > 0) {
                                    getVideoList!!.removeAt(getVideoList!!.size - 1)
                                }
                                val jsonArray = jObj.getJSONArray("generalInformations")
                                // An empty page tells the adapter that no more data is available;
                                // the "load" row has already been removed above.
                                if (jsonArray.length() > 0) {
                                    for (i in 0 until jsonArray.length()) {
                                        val obj = jsonArray.getJSONObject(i)
                                        val id = obj.getInt("id")
                                        val uploadedBy = obj.getInt("uploadedBy")
                                        // Blocked or hidden posts are skipped as on the first
                                        // page; the for-in loop advances i by itself, so continue
                                        // is enough here.
                                        if (CommonK__AK.isUserBlockOrHidedPost(
                                                activity,
                                                id.toString() + "",
                                                uploadedBy.toString() + ""
                                            )
                                        ) {
                                            continue
                                        }
                                        val groupId = obj.getInt("groupId")
                                        val action_code = obj.getInt("actionType")
                                        val languageId = obj.getInt("languageId")
                                        val userName = obj.getString("userName")
                                        val userStatus = obj.getString("userStatus")
                                        val userImage = obj.getString("userImage")
                                        val videoViewPath = obj.getString("data")
                                        val height = obj.getInt("height")
                                        val width = obj.getInt("width")
                                        val blurImage = obj.getString("blurImage")
                                        val videoThumbPath = obj.getString("thumb")
                                        val likeCount = obj.getInt("like")
                                        val commentCount = obj.getInt("comment")
                                        val shareCount = obj.getInt("share")
                                        val categoryStatus = obj.getBoolean("status")
                                        val commentFlag = obj.getBoolean("isComment")
                                        val likeFlag = obj.getBoolean("isLike")
                                        val caption = obj.getString("caption").trim()
                                        val followFlag = obj.getBoolean("isFollow")
                                        val arrayList = ArrayList<TagsK_PVCKN>()
                                        val tagArray =
                                            obj.getString("tags").split(";".toRegex())
                                                .dropLastWhile { it.isEmpty() }
                                                .toTypedArray()
                                        for (j in tagArray.indices) {
                                            val tag = TagsK_PVCKN()
                                            tag.tagId =
                                                tagArray[j].split(",".toRegex())[0].toInt()
                                            tag.tagName =
                                                tagArray[j].split(",".toRegex())[1]
                                            arrayList.add(tag)
                                        }

                                        val actionHelp =
                                            KRT_ActionHelpK("status")
                                        actionHelp.caption = caption
                                        actionHelp.id = id
                                        actionHelp.groupId = groupId
                                        actionHelp.action = action_code
                                        actionHelp.languageId = languageId
                                        actionHelp.uploadedBy = uploadedBy
                                        actionHelp.userName = userName
                                        actionHelp.userStatus = userStatus
                                        actionHelp.userImage = userImage
                                        actionHelp.height = height
                                        actionHelp.width = width
                                        actionHelp.blurImage = blurImage
                                        actionHelp.data = videoViewPath
                                        if (obj.has("dataWatermark")) {
                                            val dwater = obj.getString("dataWatermark")
                                            if (dwater.isNotEmpty() && obj.getString("dataWatermark") != "null") {
                                                actionHelp.dataWatermark =
                                                    obj.getString("dataWatermark")
                                            } else {
                                                actionHelp.dataWatermark = videoViewPath
                                            }
                                        } else {
                                            actionHelp.dataWatermark = videoViewPath
                                        }
                                        actionHelp.videoThumb = videoThumbPath
                                        actionHelp.like = likeCount
                                        actionHelp.comment = commentCount
                                        actionHelp.share = shareCount
                                        actionHelp.status = categoryStatus
                                        actionHelp.isLike = likeFlag
                                        actionHelp.commentb = commentFlag
                                        actionHelp.isFollow = followFlag
                                        actionHelp.tagList = arrayList
                                        getVideoList!!.add(actionHelp)
                                    }
                                } else {
                                    videoAdapter!!.setMoreDataAvailable(false)
                                }
                                // The pool is cleared and the adapter is told of all appended rows
                                // at once through notifyDataChanged.
                                recyclerView.recycledViewPool.clear()
                                videoAdapter!!.notifyDataChanged()
                            } else {
                                // status false is handled like a failed page.
                                dropLoadRow()
                            }
                        } catch (e: JSONException) {
                        }
                    }
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    if (call !== this@KRT__TagCategoryActivityK.call) return
                    dropLoadRow()
                }
            })
        } else {
            dropLoadRow()
        }
    }

    // Removes the "load" row and steps back to the page that was not received.
    private fun dropLoadRow() {
        // Removes whichever row is last, which is the "load" row as long as nothing was appended
        // after it. Example: with 41 rows, removeAt(40) leaves 40 and position 40, where the
        // "load" row stood, is reported removed.
        if (getVideoList!!.isNotEmpty()) {
            getVideoList!!.removeAt(getVideoList!!.size - 1)
            videoAdapter!!.notifyItemRemoved(getVideoList!!.size)
        }
        index -= 1
        // Clearing isLoading lets the adapter ask for the same page again through onLoadMore.
        videoAdapter!!.isLoading = false
    }

    /**
     * Results of activities started from list rows are forwarded to videoAdapter, which initView
     * has built during onCreate.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        videoAdapter!!.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Pull-to-refresh reloads page 1. call is only set just before enqueue, and an enqueued
     * Retrofit call reports isExecuted as true, so whenever call is set the inner branch runs and
     * the reload happens.
     */
    override fun onRefresh() {
        index = 1
        // Cancels any earlier request before reloading. Cancelling a call that has already
        // finished has no effect, so the reload follows either way.
        if (call != null) {
            if (call!!.isExecuted) {
                call!!.cancel()
                getCategory(index)
            }
        } else {
            getCategory(index)
        }
    }

    /**
     * Leaving the screen cancels the current request; a request still in flight then reaches its
     * onFailure handler, and since call still refers to it, that handler runs in full.
     */
    override fun onStop() {
        super.onStop()
        if (call != null) {
            if (call!!.isExecuted) {
                call!!.cancel()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Each return to the screen points the shared companion view and list back at this instance
     * and its adapter's list, then refreshes the single row recorded in
     * lastLikePositionTagCategoryActivity, if any, and resets that record to -1 so the refresh
     * happens once.
     */
    override fun onResume() {
        super.onResume()

        WCommon_VGSD.setUpadDialog(this)
        recyclerView = findViewById(R.id.recycler_view)
        getVideoList = videoAdapter!!.arrayList

        if (!getVideoList.isNullOrEmpty() && Utils_KRT(activity).lastLikePositionTagCategoryActivity != -1) {
            videoAdapter!!.notifyItemChanged(Utils_KRT(activity).lastLikePositionTagCategoryActivity)
            videoAdapter!!.notifyItemRangeChanged(
                Utils_KRT(
                    activity
                ).lastLikePositionTagCategoryActivity,
                1
            )
            Utils_KRT(activity).lastLikePositionTagCategoryActivity = -1
        }
    }

    /**
     * The toolbar home button takes the same back path as the back key, including the
     * "backRedirect" case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Shows a banner in the R.id.adView container using the injected banner id; the close callback
     * does nothing. It needs setContentView and Hilt injection done first, which onCreate ensures.
     */
    internal fun showHideG() {
        WAdsGlobalClassEveryTime_KRT().showBannerAd(
            this@KRT__TagCategoryActivityK,
            object : WadmobCloseEvent__AK {
                override fun setAdmobCloseEvent() {}
            },
            prefenrencHoyMyPreferenceManager.gBannerID,
            findViewById<LinearLayout>(R.id.adView)
        )
    }

    /**
     * Builds an ACTION_SEND intent limited to one fixed package, carrying the given MIME type, the
     * share text, a title from the app_name string of the com.hbb20 resources and apkURI as the
     * stream, then starts it from mContext.
     */
    fun callWhatsApp(
        type: String,
        shareText: String,
        apkURI: Uri,
        mContext: Context
    ) {
        val whatsappIntent = Intent()
        whatsappIntent.action = Intent.ACTION_SEND
        whatsappIntent.setPackage("com.whatsapp")
        whatsappIntent.type = type
        whatsappIntent.putExtra("android.intent.extra.TEXT", shareText)
        whatsappIntent.putExtra(
            "android.intent.extra.TITLE",
            mContext.resources.getString(com.hbb20.R.string.app_name)
        )
        whatsappIntent.putExtra(Intent.EXTRA_STREAM, apkURI)
        mContext.startActivity(whatsappIntent)
    }

}
