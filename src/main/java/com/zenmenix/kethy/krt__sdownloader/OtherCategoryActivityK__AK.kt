/*
 * Shows a paged, filterable list of posts for one tag, loaded from an encrypted API. It also
 * handles sharing a post and showing banner and native ads. On create, the activity sets up its
 * helpers and views. Then a posted call to setLanguage loads page one through getCategory, which
 * clears the shared list and builds a new adapter from the response. Scrolling to the end makes
 * the adapter call onLoadMore, which raises index and calls loadMore to append a placeholder row
 * and then the next page. Chip changes, swipe-to-refresh and the retry button all go back through
 * setLanguage or onRefresh. Those paths cancel the request held in call before page one is fetched
 * again.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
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
class OtherCategoryActivityK__AK : Hilt_OtherCategoryActivityK__AK(), SwipeRefreshLayout.OnRefreshListener {
    private var appFailed = 0
    /**
     * These views are bound in initView. The response callbacks and the progress helpers touch
     * them, so they must not run before onCreate has finished.
     */
    private lateinit var llNodata: LinearLayoutCompat
    private lateinit var nodata: TextView
    private lateinit var mainLinear: RelativeLayout

    companion object {
        /**
         * These live in the companion object, so there is one copy shared by every instance of
         * this activity. The instance that ran initView or onResume last owns them.
         */
        internal lateinit var recyclerView: RecyclerView
        /**
         * Holds the rows the adapter shows: post rows created as KRT_ActionHelpK("status") and,
         * while a page is loading, one KRT_ActionHelpK("load") placeholder. initView and each
         * adapter the activity builds receive this list, and onResume sets it again from the
         * adapter's arrayList.
         */
        internal var getVideoList: ArrayList<Any>? = null
    }

    /**
     * Supplies the interstitial ad id through fId() in the share listeners and the banner id
     * through getGBannerID() in showHideG.
     */
    @Inject
    lateinit var prefenrencHoyMyPreferenceManager: AK__WMyPreferenceManager

    /**
     * Created in onCreate. The share listeners use it to show an interstitial before the share
     * intent is sent. showHideG uses its own local instance of the same class for the banner.
     */
    var admobObjEveryW: WAdsGlobalClassEveryTime_KRT? = null

    /**
     * Created empty in onCreate and passed to every NEWFilterAllVideoAdapterK__AK this activity
     * builds.
     */
    internal lateinit var categoryArray: ArrayList<TagsK_PVCKN>
    internal lateinit var cd: ConnectionDetectorK_KRT
    /**
     * Built in onCreate from the activity context. getCategory and loadMore dereference it with
     * !!, so neither may run before onCreate.
     */
    private var mAPIService: AK__ApiInterfaceK? = null
    @JvmField
    internal var videoAdapter: NEWFilterAllVideoAdapterK__AK? = null
    internal var activity: AppCompatActivity? = null
    /**
     * Assigned only when a native ad id is present. It wraps videoAdapter and is then set as the
     * RecyclerView's adapter in place of videoAdapter.
     */
    internal lateinit var gAdapterHoy: VGSD_WGNativeAdAdapter


    /**
     * Name of the SharedPreferences file opened in onCreate. The only key read from it here is
     * "language_index".
     */
    internal var pref_name = CommonK__AK.pref_name

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * The latest request sent by getCategory or loadMore. Each of them overwrites it, so a cancel
     * from setLanguage, onRefresh or onStop reaches only the newest request.
     */
    internal var call: Call<String>? = null
    /**
     * Page number sent as pageStart. It is 1 for the first page, raised by one before each
     * loadMore, and lowered by one in removeLoadRow when that page could not be loaded. For
     * example, after pages 1 and 2 the value is 2. The next scroll makes it 3, and a failed
     * request sets it back to 2, so the following scroll asks for page 3 again.
     */
    internal var index = 1
    internal lateinit var layoutManager: LinearLayoutManager
    /**
     * Counts load-more responses that held at least one post. It is reset to 0 by onRefresh,
     * onStop and onDestroy.
     */
    internal var adShowUp = 0

    /**
     * Opened in onCreate. It is read only when the server answers with status false, to choose
     * between "message" and "messageHindi".
     */
    internal lateinit var sharedPreferences: SharedPreferences

    /**
     * Order matters here. activity, mAPIService and cd must be set before initView, because
     * initView posts the first setLanguage call, and that reaches getCategory, which uses all
     * three. showHideG depends on the injected preference manager, which super.onCreate has
     * already filled in.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_other_category_vgsd)
        categoryArray = ArrayList()
        activity = this
        mAPIService = ApiUtilsK__VGSD.getAPIService(activity)
        cd = ConnectionDetectorK_KRT(activity)

        admobObjEveryW = WAdsGlobalClassEveryTime_KRT()
        val toolbar_title = findViewById<TextView>(R.id.toolbar_title)
        // The title comes from the "categoryName" extra. A missing extra gives null, which leaves
        // the title empty.
        toolbar_title.text = intent.getStringExtra("categoryName")

        val imgClose = findViewById<ImageView>(R.id.imgClose)
        // The close icon goes through onBackPressed, so it follows the same "backRedirect" rule as
        // the system back button.
        imgClose.setOnClickListener { onBackPressed() }
        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE)

        showHideG()
        initView()
    }

    /**
     * When the launching intent's action is "backRedirect", back opens KRT_MainActivitysK with no
     * transition and then finishes. Any other action just finishes. The action is cleared first,
     * so any later call on this intent takes the plain finish path.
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
     * Binds the views, builds an empty adapter and resets the type and sort codes. It sets up both
     * chip groups and their listeners, hooks the retry button, and posts the first page load. It
     * has to run after setContentView, and before any request callback can arrive.
     */
    private fun initView() {
        swipeRefreshLayout = findViewById(R.id.swipeToRefresh)
        mainLinear = findViewById(R.id.main_linear)
        recyclerView = findViewById(R.id.recycler_view)
        llNodata = findViewById(R.id.ll_nodata)
        nodata = findViewById(R.id.nodata)
        // A fresh list for this instance replaces whatever another instance left in the shared
        // companion field.
        getVideoList = ArrayList()

        // Placeholder adapter over the still-empty list. getCategory clears this list and notifies
        // the adapter at once, and replaces the adapter once a non-empty page arrives. The last
        // argument is the "tagId" extra, which defaults to 0.
        videoAdapter = NEWFilterAllVideoAdapterK__AK(
            activity!!,
            getVideoList!!,
            1,
            categoryArray,intent.getIntExtra("tagId",0)
        )

        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager

        swipeRefreshLayout.setOnRefreshListener(this)
        // Posting runs the block once the layout is attached. The refresh spinner is shown and
        // page one is requested from there, not directly during onCreate.
        swipeRefreshLayout.post {
            swipeRefreshLayout.isRefreshing = true
            setLanguage()
        }
        // These reset the shared filter codes for this screen. Type 0 is the clear code used by
        // filter, and sort 3 is the clear code used by filterPost, so the first request sends
        // actionType 0 and sortingType 3.
        Utils_KRT(activity).actionTypeCode = 0
        Utils_KRT(activity).postTypeCode = 3


        val postType = findViewById<ChipGroup>(R.id.chipGroup_post)
        val chipGroup = findViewById<ChipGroup>(R.id.chipGroup)
        // The type chip is chosen by code: 1 checks the text chip, 2 the image chip, 3 the video
        // chip and 4 the gif chip. If the read returns the 0 written above, none of these match
        // and no type chip starts checked.
        val text = Utils_KRT(activity).actionTypeCode
        if (text == null || text != 1) {
            if (text == null || text != 2) {
                if (text != null && text == 3) {
                    chipGroup.findViewById<Chip>(R.id.vdo).isChecked = true
                }
                if (text != null && text == 4) {
                    chipGroup.findViewById<Chip>(R.id.gif).isChecked = true
                }
            } else {
                chipGroup.findViewById<Chip>(R.id.img).isChecked = true
            }
        } else {
            chipGroup.findViewById<Chip>(R.id.txt).isChecked = true
        }
        // The checked chip is identified by comparing its label with string resources, so a chip
        // whose text differs from those strings triggers no reload. When the selection is cleared,
        // the group reports no id, findViewById returns null and the clear branch runs.
        chipGroup.setOnCheckedChangeListener { group, checkedId ->
            val chip = group.findViewById<Chip>(checkedId)
            if (chip != null) {
                if (chip.text.equals(resources.getString(R.string.Image))) {
                    filter(2) // 2 for filter Image
                } else if (chip.text.equals(resources.getString(R.string.Gif))) {
                    filter(4) // 4 for filter Gif
                } else if (chip.text.equals(resources.getString(R.string.Video))) {
                    filter(3) // 3 for filter Video
                } else if (chip.text.equals(resources.getString(R.string.Text))) {
                    filter(1) // 1 for filter Text
                }
            } else {
                filter(0) // 0 for Clear
            }
        }
        // A sort code of 1 checks the popular chip and 2 checks the new chip. With the 3 written
        // above, neither matches and no sort chip starts checked.
        val post_text = Utils_KRT(activity).postTypeCode
        if (post_text == null || post_text != 1) {
            if (post_text != null && post_text == 2) {
                postType.findViewById<Chip>(R.id.new_chip).isChecked = true
            }
        } else {
            postType.findViewById<Chip>(R.id.popular_chip).isChecked = true
        }
        // As with the type chips, the chip is matched by its label text. A cleared selection gives
        // a null chip, which falls through to the clear code.
        postType.setOnCheckedChangeListener { group, checkedId ->
            val chip =
                group.findViewById<Chip>(checkedId)
            if (chip != null) {
                if (chip.text.equals(resources.getString(R.string.popular_post))) {
                    filterPost(2) // 2 for filter Popular
                } else if (chip.text.equals(resources.getString(R.string.new_post))) {
                    filterPost(1) // 1 for filter New
                }
            } else {
                Logger.e("id--> kai nathi")
                filterPost(3) //3 for Clear
            }
        }
        // Retry reloads page one with the current filter codes. It goes through setLanguage, so
        // any request still running is cancelled first.
        val TryAginBtn:TextView = findViewById(R.id.btn_tryagain)
        TryAginBtn.setOnClickListener {
            setLanguage()
        }
    }

    /**
     * Stores the type code shared through Utils_KRT, then reloads from page one. getCategory and
     * loadMore both read that code back when they build each request.
     */
    fun filter(filterCode: Int) {
        Utils_KRT(activity).actionTypeCode = filterCode
        setLanguage()
    }

    /**
     * Stores the sort code that getCategory and loadMore send as sortingType, then reloads from
     * page one.
     */
    fun filterPost(postTypeCode: Int) {
        Utils_KRT(activity).postTypeCode = postTypeCode
        setLanguage()
    }

    /**
     * Common restart path for filters, retry and the first load. It resets paging to page one and
     * cancels the current request, whether that is a first-page request or a load-more request.
     * Then it fetches page one again.
     */
    fun setLanguage() {
        index = 1
        call?.cancel()
        getCategory(1)
    }

    /**
     * Hides the list while the spinner is shown, so an emptied or stale list is not visible during
     * a first-page load.
     */
    fun showProgressbar() {
        swipeRefreshLayout.isRefreshing = true
        recyclerView.visibility = View.GONE
    }

    fun hideprogressbar() {
        recyclerView.visibility = View.VISIBLE
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Loads the first page. It empties the list at once, builds the filter JSON and encrypts it
     * into the request body. It then posts through filterInfo, decrypts and parses the answer into
     * rows, and drops posts that CommonK__AK reports as hidden or blocked. It ends by showing the
     * list through a new adapter or the no-data layout. Every path ends with hideprogressbar,
     * except a cancelled request that a newer one has replaced. All current callers pass 1 for
     * indexx.
     */
    private fun getCategory(indexx: Int) {
        showProgressbar()
        // The list is cleared before any network check, so a failed or offline load leaves the
        // screen empty with an error message, not showing the previous posts.
        getVideoList!!.clear()
        videoAdapter!!.notifyDataSetChanged()

        // With no connection, no request is sent and the internet error text is shown at once.
        if (cd.isConnectingToInternet) {
            val myjsonobject = JSONObject()


            // The fields come from the intent extras ("tagId" and "uploadedBy", default 0), the
            // shared Utils_KRT codes and the app_id string. Both getCategory and loadMore build
            // this same set of fields, and the two differ only in pageStart.
            try {
                myjsonobject.put("tagId", intent.getIntExtra("tagId",0))
                myjsonobject.put("categoryId", 0)
                myjsonobject.put("actionType", Utils_KRT(activity).actionTypeCode)
                myjsonobject.put("sortingType", Utils_KRT(activity).postTypeCode)
                myjsonobject.put("languageId", Utils_KRT(activity).getlocalLanguageCode())
                myjsonobject.put("regId", Utils_KRT(activity).regIdVdo)
                myjsonobject.put("uploadedBy", intent.getIntExtra("uploadedBy",0))
                myjsonobject.put("pageStart", indexx)
                // Each page asks for 40 posts. The page number from index, such as 1, 2 or 3, goes
                // in pageStart.
                myjsonobject.put("pageSize", 40)
                // In org.json, put with a null value removes the key, so groupId is left out of
                // the request JSON entirely.
                myjsonobject.put("groupId", null)
                myjsonobject.put("appId", resources.getString(R.string.app_id))

            } catch (e: JSONException) {
                e.printStackTrace()
            }

            var requestBody: RequestBody? = null
            // If encryption throws, the trace is printed and requestBody stays null. filterInfo is
            // still called with that null body.
            try {
                requestBody = CryptoK__AK.Encrypt(
                    myjsonobject.toString(),
                    activity
                ).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The call is stored before it is enqueued, so setLanguage, onRefresh and onStop can
            // cancel it while it is in flight.
            call = mAPIService!!.filterInfo(requestBody)
            call!!.enqueue(object : Callback<String?> {
                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    if (activity != null) {
                        if (response.code() == 200) {
                            val jsonString = response.body()!!.toString()
                            try {
                                var resultArray: JSONObject? = null
                                try {
                                    // A decrypt or parse failure is swallowed here and leaves
                                    // resultArray null. The !! on the next line then throws, and
                                    // the outer catch turns that into the common error message.
                                    resultArray = JSONObject(CryptoK__AK.Decrypt(jsonString, activity))
                                } catch (e: Exception) {
                                }
                                if (resultArray!!.getBoolean("status")) {
                                    val jsonArray = resultArray.getJSONArray("generalInformations")
                                    for (i in 0 until jsonArray.length()) {
                                        val jsonobj = jsonArray.getJSONObject(i)

                                        val generalInformatiosId = jsonobj.getInt("id")
                                        val uploadedBy = jsonobj.getInt("uploadedBy")

                                        // Each post is checked by its id and uploader id, passed
                                        // as strings (id 123 becomes "123"). Hidden or blocked
                                        // posts are skipped before any other field is read, so
                                        // they never reach the list.
                                        val is_Hide_Post =
                                            CommonK__AK.isUserBlockOrHidedPost(
                                                activity,
                                                "" + generalInformatiosId,
                                                "" + uploadedBy
                                            )

                                        if (!is_Hide_Post) {
                                            val groupId = jsonobj.getInt("groupId")
                                            val actionType = jsonobj.getInt("actionType")
                                            val languageId = jsonobj.getInt("languageId")
                                            val userName = jsonobj.getString("userName")
                                            val userStatus = jsonobj.getString("userStatus")
                                            val userImage = jsonobj.getString("userImage")
                                            val blurImage = jsonobj.getString("blurImage")
                                            val data = jsonobj.getString("data")
                                            val videoThumb = jsonobj.getString("thumb")
                                            val like = jsonobj.getInt("like")
                                            val comment = jsonobj.getInt("comment")
                                            val height = jsonobj.getInt("height")
                                            val width = jsonobj.getInt("width")
                                            val share = jsonobj.getInt("share")
                                            val status = jsonobj.getBoolean("status")
                                            val isComment = jsonobj.getBoolean("isComment")
                                            val isLike = jsonobj.getBoolean("isLike")
                                            val caption = jsonobj.getString("caption").trim()
                                            val isFollow = jsonobj.getBoolean("isFollow")

                                            val tagsString = jsonobj.getString("tags")
                                            val tagArrayList = ArrayList<TagsK_PVCKN>()

                                            // Tags come as "id,name;id,name;..."
                                            val tagsArray = tagsString.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                                            for (a in tagsArray.indices) {
                                                val tagModel = TagsK_PVCKN()
                                                tagModel.setTagId(
                                                    Integer.parseInt(
                                                        tagsArray[a].split(",".toRegex())[0]
                                                    )
                                                )
                                                tagModel.setTagName(
                                                    tagsArray[a].split(",".toRegex())[1]
                                                )
                                                tagArrayList.add(tagModel)
                                            }


                                            // The "status" argument marks a real post row, unlike
                                            // the "load" placeholder that loadMore adds.
                                            val actionHelp = KRT_ActionHelpK("status")
                                            actionHelp.setCaption(caption)
                                            actionHelp.setId(generalInformatiosId)
                                            actionHelp.setGroupId(groupId)
                                            actionHelp.setAction(actionType)
                                            actionHelp.setLanguageId(languageId)
                                            actionHelp.setUploadedBy(uploadedBy)
                                            actionHelp.setUserName(userName)
                                            actionHelp.setUserStatus(userStatus)
                                            actionHelp.setHeight(height)
                                            actionHelp.setWidth(width)
                                            actionHelp.setBlurImage(blurImage)
                                            actionHelp.setUserImage(userImage)
                                            actionHelp.setData(data)


                                            // The watermarked URL falls back to data when the key
                                            // is missing, empty, or holds JSON null, which
                                            // org.json's getString returns as the text "null". For
                                            // example, {"data":"a.mp4","dataWatermark":null}
                                            // stores "a.mp4" for both.
                                            var dataWatermark = ""
                                            if (!jsonobj.has("dataWatermark")) {
                                                actionHelp.setDataWatermark(data)
                                            } else {
                                                if (jsonobj.getString("dataWatermark") == null || jsonobj.getString(
                                                        "dataWatermark"
                                                    ).isEmpty() || jsonobj.getString(
                                                        "dataWatermark"
                                                    ) == "null") {
                                                    actionHelp.setDataWatermark(data)
                                                } else {
                                                    dataWatermark = jsonobj.getString("dataWatermark")
                                                    actionHelp.setDataWatermark(dataWatermark)
                                                }
                                            }

                                            actionHelp.setVideoThumb(videoThumb)
                                            actionHelp.setLike(like)
                                            actionHelp.setComment(comment)
                                            actionHelp.setShare(share)
                                            actionHelp.setStatus(status)
                                            actionHelp.setLike(isLike)
                                            actionHelp.setCommentb(isComment)
                                            actionHelp.setFollow(isFollow)
                                            actionHelp.setTagList(tagArrayList)
                                            getVideoList!!.add(actionHelp)
                                        }
                                    }

                                    // A non-empty page replaces the layout manager and the adapter
                                    // outright, rather than updating the existing adapter.
                                    if (getVideoList!!.isNotEmpty()) {
                                        recyclerView.visibility = View.VISIBLE
                                        llNodata.visibility = View.GONE
                                        layoutManager = LinearLayoutManager(
                                            activity,
                                            RecyclerView.VERTICAL,
                                            false
                                        )
                                        findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
                                            layoutManager
                                        // Keeps up to 50 off-screen item views ready, and turns
                                        // off change animations for item updates.
                                        findViewById<RecyclerView>(R.id.recycler_view).setItemViewCacheSize(
                                            50
                                        )
                                        findViewById<RecyclerView>(R.id.recycler_view).itemAnimator =
                                            null
                                        // The new adapter is given the same shared list, which now
                                        // holds only this page's visible posts.
                                        videoAdapter = NEWFilterAllVideoAdapterK__AK(
                                            activity!!,
                                            getVideoList!!,
                                            1,
                                            categoryArray,intent.getIntExtra("tagId",0)
                                        )

                                        // A non-null native ad id selects the native-ad wrapper as
                                        // the RecyclerView's adapter. Otherwise the plain adapter
                                        // is used. Both branches register the same load-more,
                                        // share and remove listeners on videoAdapter.
                                        if (AK__WMyPreferenceManager(activity).nadId() != null) {

                                            gAdapterHoy = VGSD_WGNativeAdAdapter.Builder
                                                .with(
                                                    AK__WMyPreferenceManager(activity).nadId(),
                                                    videoAdapter,
                                                    activity
                                                )
                                                .forceReloadAdOnBind(false)
                                                .build()

                                            // Posting to the RecyclerView moves loadMore, which
                                            // inserts a row and notifies the adapter, out of the
                                            // adapter's own callback. RecyclerView does not accept
                                            // adapter changes while it is computing a layout or
                                            // scrolling.
                                            videoAdapter!!.setLoadMoreListener(object :
                                                NEWFilterAllVideoAdapterK__AK.OnLoadMoreListener {
                                                override fun onLoadMore() {
                                                    findViewById<RecyclerView>(R.id.recycler_view).post {
                                                        index += 1
                                                        loadMore(index)
                                                    }
                                                }
                                            })
                                            // The share request first shows an interstitial with
                                            // the fId() unit. callWhatsApp runs only when the ad's
                                            // close callback fires, and apkURI!! then throws if
                                            // the adapter passed a null URI.
                                            videoAdapter!!.setKamaoListaner(object :
                                                NEWFilterAllVideoAdapterK__AK.KamaoListaner {
                                                override fun kmaijLoYR(
                                                    type: String,
                                                    shareText: String,
                                                    apkURI: Uri?,
                                                    mContext: Context
                                                ) {
                                                    admobObjEveryW!!.showIntrestrialAds(
                                                        activity!!,
                                                        object : WadmobCloseEvent__AK {
                                                            override fun setAdmobCloseEvent() {
                                                                callWhatsApp(
                                                                    type,
                                                                    shareText,
                                                                    apkURI!!,
                                                                    mContext
                                                                )
                                                            }
                                                        },
                                                        prefenrencHoyMyPreferenceManager.fId()
                                                    )
                                                }

                                                // The adapter's other callback on this interface has
                                                // no effect on this screen.
                                                override fun kmaijLo() {
                                                }
                                            })
                                            // Removes the row at position and notifies the adapter
                                            // so the rows after it rebind at their new positions.
                                            // Trace: with 10 rows and position 3, the list drops
                                            // to 9 rows, and the range update covers rows 3 to 8,
                                            // which is 9 minus 3 = 6 rows.
                                            videoAdapter!!.setHataoListner(object :
                                                NEWFilterAllVideoAdapterK__AK.HataoListaner {
                                                override fun hataoF(position: Int) {
                                                    getVideoList?.removeAt(position)
                                                    videoAdapter!!.notifyItemRemoved(position)
                                                    videoAdapter!!.notifyItemChanged(position)
                                                    videoAdapter!!.notifyItemRangeChanged(
                                                        position,
                                                        getVideoList!!.size - position
                                                    )
                                                    Logger.e("ayu ho!!!!")
                                                }
                                            })
                                            // Clearing the recycled view pool stops views created
                                            // by the previous adapter from being reused by the new
                                            // one.
                                            recyclerView.adapter = gAdapterHoy
                                            recyclerView.recycledViewPool.clear()
                                            videoAdapter!!.notifyDataChanged()
                                        } else {

                                            // Same listeners as the branch above. Here
                                            // videoAdapter itself becomes the RecyclerView's
                                            // adapter, because there is no native ad id to wrap it
                                            // with.
                                            videoAdapter!!.setLoadMoreListener(object :
                                                NEWFilterAllVideoAdapterK__AK.OnLoadMoreListener {
                                                override fun onLoadMore() {
                                                    Log.e("LOAAAA", "FFFFFFFFFFFF")
                                                    findViewById<RecyclerView>(R.id.recycler_view).post {
                                                        index += 1
                                                        loadMore(index)
                                                    }
                                                }
                                            })
                                            videoAdapter!!.setKamaoListaner(object :
                                                NEWFilterAllVideoAdapterK__AK.KamaoListaner {
                                                override fun kmaijLoYR(
                                                    type: String,
                                                    shareText: String,
                                                    apkURI: Uri?,
                                                    mContext: Context
                                                ) {
                                                    admobObjEveryW!!.showIntrestrialAds(
                                                        activity!!,
                                                        object : WadmobCloseEvent__AK {
                                                            override fun setAdmobCloseEvent() {
                                                                callWhatsApp(
                                                                    type,
                                                                    shareText,
                                                                    apkURI!!,
                                                                    mContext
                                                                )
                                                            }
                                                        },
                                                        prefenrencHoyMyPreferenceManager.fId()
                                                    )
                                                }

                                                override fun kmaijLo() {
                                                }
                                            })
                                            videoAdapter!!.setHataoListner(object :
                                                NEWFilterAllVideoAdapterK__AK.HataoListaner {
                                                override fun hataoF(position: Int) {
                                                    getVideoList?.removeAt(position)
                                                    videoAdapter!!.notifyItemRemoved(position)
                                                    videoAdapter!!.notifyItemChanged(position)
                                                    videoAdapter!!.notifyItemRangeChanged(
                                                        position,
                                                        getVideoList!!.size - position
                                                    )
                                                    Logger.e("ayu ho!!!!")
                                                }
                                            })
                                            recyclerView.setHasFixedSize(true)
                                            recyclerView.adapter = videoAdapter
                                            recyclerView.recycledViewPool.clear()
                                            videoAdapter!!.notifyDataChanged()
                                        }
                                    } else {
                                        // When every post was empty or hidden, a fixed Hindi
                                        // message is written directly into the no-data text. It
                                        // does not come from a string resource.
                                        recyclerView.visibility = View.GONE
                                        llNodata.visibility = View.VISIBLE
                                        nodata.text = "इस टैग में अभी सामग्री नहीं है. कृपया दूसरी सामग्री देखे या कुछ देर बाद देखे."
                                    }
                                    hideprogressbar()
                                } else {
                                    recyclerView.visibility = View.GONE
                                    llNodata.visibility = View.VISIBLE

                                    // The "language_index" preference, which defaults to 1,
                                    // selects which server text is shown. A value of 2 shows
                                    // "messageHindi", and 1 or any other value, such as 3, shows
                                    // "message". If the chosen key is missing, getString throws
                                    // and the catch below shows the common error.
                                    if (sharedPreferences.getInt("language_index", 1) == 1) {
                                        nodata.text = resultArray.getString("message")
                                    } else if (sharedPreferences.getInt(
                                            "language_index",
                                            1
                                        ) == 2
                                    ) {
                                        nodata.text = resultArray.getString("messageHindi")
                                    } else {
                                        nodata.text = resultArray.getString("message")
                                    }
                                    hideprogressbar()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                getVideoList!!.clear()
                                videoAdapter!!.notifyDataSetChanged()
                                hideprogressbar()
                                recyclerView.visibility = View.GONE
                                llNodata.visibility = View.VISIBLE
                                nodata.text = getString(R.string.common_error)
                            }

                        } else if (response.code() == 404) {
                            hideprogressbar()
                            recyclerView.visibility = View.GONE
                            llNodata.visibility = View.VISIBLE
                            nodata.text = getString(R.string.common_error)
                        } else {
                            hideprogressbar()
                            try {
                                val errorJsonString =
                                    response.errorBody()!!.string()
                                val json = JSONObject(errorJsonString)

                                recyclerView.visibility = View.GONE
                                llNodata.visibility = View.VISIBLE
                                nodata.text = json.getString("message")
                            } catch (e: JSONException) {
                                recyclerView.visibility = View.GONE
                                llNodata.visibility = View.VISIBLE
                                nodata.text = getString(R.string.common_error)
                            } catch (e: Exception) {
                                recyclerView.visibility = View.GONE
                                llNodata.visibility = View.VISIBLE
                                nodata.text = getString(R.string.common_error)
                            }

                        }
                    }
                }

                // Trace: setLanguage cancels the old request and stores a new one, so this
                // callback sees its own call cancelled while this.call is not, and it returns
                // early. onStop cancels the stored call itself, so both checks see a cancelled
                // call and the error layout is shown.
                override fun onFailure(call: Call<String?>, t: Throwable) {
                    // A cancelled request that a newer request has replaced leaves the screen to
                    // that newer load.
                    if (call.isCanceled && this@OtherCategoryActivityK__AK.call?.isCanceled == false) return
                    hideprogressbar()
                    recyclerView.visibility = View.GONE
                    llNodata.visibility = View.VISIBLE
                    nodata.text = getString(R.string.common_error)
                }
            })
        } else {
            // When offline, the list has already been cleared above, so only the internet error
            // remains visible.
            hideprogressbar()
            recyclerView.visibility = View.GONE
            llNodata.visibility = View.VISIBLE
            nodata.text = getString(R.string.internet_error)
        }
    }

    /**
     * Called from onLoadMore with index already raised. It adds a placeholder row, sends the same
     * request as getCategory with pageStart set to indexx, and on success appends the new posts to
     * the shared list. An empty page calls setMoreDataAvailable(false) on the adapter, which ends
     * paging for that list. It overwrites call, so setLanguage and onStop cancel a load-more in
     * the same way as a first-page load.
     */
    fun loadMore(indexx: Int) {

        // A "load" placeholder row is appended as the last item so the list can show a loading row
        // while the next page is fetched. It is removed in the status-true branch below, before
        // the new posts are appended, or by removeLoadRow when the page cannot be loaded.
        val loadRow = KRT_ActionHelpK("load")
        // Trace: with 40 rows, the placeholder becomes row 40, and the adapter is told that row 40
        // was inserted.
        getVideoList!!.add(loadRow)
        videoAdapter!!.notifyItemInserted(getVideoList!!.size - 1)

        if (cd.isConnectingToInternet) {
            val myjsonobject = JSONObject()

            try {

                myjsonobject.put("tagId", intent.getIntExtra("tagId",0))
                myjsonobject.put("categoryId", 0)
                myjsonobject.put("actionType", Utils_KRT(activity).actionTypeCode)
                myjsonobject.put("sortingType", Utils_KRT(activity).postTypeCode)
                myjsonobject.put("languageId", Utils_KRT(activity).getlocalLanguageCode())
                myjsonobject.put("regId", Utils_KRT(activity).regIdVdo)
                myjsonobject.put("uploadedBy", intent.getIntExtra("uploadedBy",0))
                myjsonobject.put("pageStart", indexx)
                myjsonobject.put("pageSize", 40)
                myjsonobject.put("groupId", null)
                myjsonobject.put("appId", resources.getString(R.string.app_id))

            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // An encryption failure is ignored here. The request is still sent with a null body.
            var requestBody: RequestBody? = null
            try {
                requestBody = CryptoK__AK.Encrypt(
                    myjsonobject.toString(),
                    activity
                ).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            } catch (e: Exception) {

            }


            call = mAPIService!!.filterInfo(requestBody)
            call!!.enqueue(object : Callback<String?> {
                override fun onResponse(call: Call<String?>, response: Response<String?>) {

                    // Only a 200 response adds posts. Other codes and failures only remove the
                    // placeholder row.
                    if (response.code() == 200) {

                        val jsonString = response.body()!!.toString()
                        try {

                            var resultArray: JSONObject? = null
                            try {
                                resultArray = JSONObject(
                                    CryptoK__AK.Decrypt(jsonString, activity)
                                )
                            } catch (e: Exception) {
                            }

                            // When "status" is false, only the placeholder row is removed.
                            if (resultArray!!.getBoolean("status")) {

                                // Drop the "load" placeholder row
                                if (getVideoList!!.size > 0) {
                                    getVideoList!!.removeAt(getVideoList!!.size - 1)
                                }

                                val actionHelpArrayList = ArrayList<KRT_ActionHelpK>()
                                actionHelpArrayList.clear()

                                val jsonArray = resultArray.getJSONArray("generalInformations")

                                // adShowUp is raised only for pages that hold at least one post.
                                // An empty page tells the adapter there is no more data, so the
                                // adapter stops asking for pages after this list's last page.
                                if (jsonArray.length() > 0) {
                                    adShowUp += 1

                                    for (i in 0 until jsonArray.length()) {
                                        val jsonobj = jsonArray.getJSONObject(i)

                                        val generalInformatiosId = jsonobj.getInt("id")
                                        val uploadedBy = jsonobj.getInt("uploadedBy")

                                        val is_Hide_Post =
                                            CommonK__AK.isUserBlockOrHidedPost(
                                                activity,
                                                "" + generalInformatiosId,
                                                "" + uploadedBy
                                            )

                                        if (!is_Hide_Post) {
                                            val groupId = jsonobj.getInt("groupId")
                                            val actionType = jsonobj.getInt("actionType")
                                            val languageId = jsonobj.getInt("languageId")
                                            val userName = jsonobj.getString("userName")
                                            val userStatus = jsonobj.getString("userStatus")
                                            val userImage = jsonobj.getString("userImage")
                                            val blurImage = jsonobj.getString("blurImage")
                                            val data = jsonobj.getString("data")
                                            val height = jsonobj.getInt("height")
                                            val width = jsonobj.getInt("width")
                                            val videoThumb = jsonobj.getString("thumb")
                                            val like = jsonobj.getInt("like")
                                            val comment = jsonobj.getInt("comment")
                                            val share = jsonobj.getInt("share")
                                            val status = jsonobj.getBoolean("status")
                                            val isComment = jsonobj.getBoolean("isComment")
                                            val isLike = jsonobj.getBoolean("isLike")
                                            val caption = jsonobj.getString("caption").trim()
                                            val isFollow = jsonobj.getBoolean("isFollow")

                                            val tagsString = jsonobj.getString("tags")
                                            val tagArrayList = ArrayList<TagsK_PVCKN>()

                                            val tagsArray = tagsString.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()


                                            for (a in tagsArray.indices) {
                                                val tagModel = TagsK_PVCKN()
                                                tagModel.setTagId(
                                                    Integer.parseInt(
                                                        tagsArray[a].split(",".toRegex())[0]
                                                    )
                                                )
                                                tagModel.setTagName(
                                                    tagsArray[a].split(",".toRegex())[1]
                                                )
                                                tagArrayList.add(tagModel)
                                            }


                                            val actionHelp = KRT_ActionHelpK("status")
                                            actionHelp.setCaption(caption)
                                            actionHelp.setId(generalInformatiosId)
                                            actionHelp.setGroupId(groupId)
                                            actionHelp.setAction(actionType)
                                            actionHelp.setLanguageId(languageId)
                                            actionHelp.setUploadedBy(uploadedBy)
                                            actionHelp.setUserName(userName)
                                            actionHelp.setUserStatus(userStatus)
                                            actionHelp.setHeight(height)
                                            actionHelp.setWidth(width)
                                            actionHelp.setUserImage(userImage)

                                            actionHelp.setBlurImage(blurImage)
                                            actionHelp.setData(data)


                                            var dataWatermark = ""
                                            if (!jsonobj.has("dataWatermark")) {
                                                actionHelp.setDataWatermark(data)
                                            } else {
                                                if (jsonobj.getString("dataWatermark") == null || jsonobj.getString(
                                                        "dataWatermark"
                                                    ).isEmpty() || jsonobj.getString(
                                                        "dataWatermark"
                                                    ) == "null") {
                                                    actionHelp.setDataWatermark(data)
                                                } else {
                                                    dataWatermark =
                                                        jsonobj.getString("dataWatermark")
                                                    actionHelp.setDataWatermark(dataWatermark)
                                                }
                                            }

                                            actionHelp.setVideoThumb(videoThumb)
                                            actionHelp.setLike(like)
                                            actionHelp.setComment(comment)
                                            actionHelp.setShare(share)
                                            actionHelp.setStatus(status)
                                            actionHelp.setLike(isLike)
                                            actionHelp.setCommentb(isComment)
                                            actionHelp.setFollow(isFollow)
                                            actionHelp.setTagList(tagArrayList)
                                            getVideoList!!.add(actionHelp)
                                        }
                                    }
                                } else {
                                    videoAdapter!!.setMoreDataAvailable(false)
                                }

                                recyclerView.recycledViewPool.clear()
                                // The adapter is told the new total size after the placeholder is
                                // removed and the posts are appended, so hidden posts that were
                                // skipped do not count toward it.
                                videoAdapter!!.notifyDataChangedNew(getVideoList!!.size)
                            } else {
                                removeLoadRow(loadRow)
                            }
                        } catch (e: Exception) {
                            // If parsing fails after the placeholder was already removed,
                            // removeLoadRow finds nothing. In that case index keeps the new page
                            // number, and posts added before the failing item stay in the list.
                            e.printStackTrace()
                            removeLoadRow(loadRow)
                            videoAdapter!!.notifyDataChangedNew(getVideoList!!.size)
                        }

                    } else {
                        // Any code other than 200 only removes the placeholder. No error text is
                        // shown during paging.
                        removeLoadRow(loadRow)
                    }
                }

                // This also runs for requests cancelled by setLanguage or onStop. After
                // setLanguage, getCategory has already cleared the list, so removeLoadRow finds no
                // placeholder and leaves index at the new value of 1.
                override fun onFailure(call: Call<String?>, t: Throwable) {
                    removeLoadRow(loadRow)
                }
            })
        } else {
            removeLoadRow(loadRow)
        }
    }

    /**
     * Finds this request's own placeholder with indexOf rather than assuming it is last, so a list
     * that was cleared or changed meanwhile is left alone. When the placeholder is found, it is
     * removed, the adapter's isLoading is reset so the next scroll can ask again, and index steps
     * back so the same page is requested again.
     */
    private fun removeLoadRow(loadRow: KRT_ActionHelpK) {
        val pos = getVideoList!!.indexOf(loadRow)
        if (pos >= 0) {
            getVideoList!!.removeAt(pos)
            videoAdapter!!.notifyItemRemoved(pos)
            videoAdapter!!.isLoading = false
            index -= 1
        }
    }

    /**
     * Activity results are passed on to the adapter, which started the child activities for its
     * rows. videoAdapter exists from initView on, so the !! holds once onCreate has run.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        videoAdapter!!.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The swipe gesture lands here. Paging and the ad counter start over, and page one is fetched
     * through getCategory directly, not through setLanguage.
     */
    override fun onRefresh() {

        index = 1
        adShowUp = 0

        // An earlier executed request is cancelled before page one is requested again, so its
        // response is not added to the new list.
        if (call != null) {
            if (call!!.isExecuted) {
                call!!.cancel()
            }
        }
        getCategory(index)
    }

    /**
     * Cancelling on stop makes a pending first-page request show the common error, because its
     * call is the one stored in this.call. A pending load-more request only removes its
     * placeholder.
     */
    override fun onStop() {
        adShowUp = 0
        super.onStop()
        if (call != null) {
            if (call!!.isExecuted) {
                call!!.cancel()
            }
        }
    }

    override fun onDestroy() {
        adShowUp = 0
        super.onDestroy()
    }

    /**
     * Sets the shared companion RecyclerView and list back to this instance's view and its
     * adapter's list, which another instance may have replaced in the meantime. A stored like
     * position is then rebound and cleared. For example, a position of 7 refreshes row 7 and then
     * sets the value back to -1, so the refresh happens only once.
     */
    override fun onResume() {
        super.onResume()

        WCommon_VGSD.setUpadDialog(this)
        recyclerView = findViewById(R.id.recycler_view)
        getVideoList = videoAdapter!!.arrayList

        if (!getVideoList.isNullOrEmpty() && Utils_KRT(
                activity
            ).lastLikePositionOtherCategoryActivity != -1
        ) {
            videoAdapter!!.notifyItemChanged(Utils_KRT(activity).lastLikePositionOtherCategoryActivity)
            videoAdapter!!.notifyItemRangeChanged(
                Utils_KRT(activity).lastLikePositionOtherCategoryActivity,
                1
            )
            Utils_KRT(activity).lastLikePositionOtherCategoryActivity = -1
        }
    }

    /**
     * The toolbar's home button takes the same back path as the close icon.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sends an ACTION_SEND limited to the single package set below, with the given MIME type,
     * text, stream URI and a title taken from the app_name string of the com.hbb20 resources. If
     * that package is not installed, the ActivityNotFoundException is only logged, and the user
     * sees nothing.
     */
    fun callWhatsApp(type: String, shareText: String, apkURI: Uri, mContext: Context) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.setPackage(
            "com.whatsapp"
        )
        sendIntent.type = type

        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        sendIntent.putExtra(Intent.EXTRA_TITLE, mContext.resources.getString(com.hbb20.R.string.app_name))
        sendIntent.putExtra(Intent.EXTRA_STREAM, apkURI)
        try {
            mContext.startActivity(sendIntent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Loads a banner with the injected banner id into the adView container. The close callback is
     * empty, so closing the banner triggers nothing on this screen.
     */
    internal fun showHideG() {
        val admobObjEveryW = WAdsGlobalClassEveryTime_KRT()

        admobObjEveryW.showBannerAd(
            this,
            object :
                WadmobCloseEvent__AK {
                override fun setAdmobCloseEvent() {

                }
            },
            prefenrencHoyMyPreferenceManager.getGBannerID(),
            findViewById<LinearLayout>(R.id.adView)
        )
    }

}
