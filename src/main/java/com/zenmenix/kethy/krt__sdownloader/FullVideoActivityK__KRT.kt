/*
 * Shows status items full screen in a vertical pager, starting from a list passed in the intent
 * and then filling it from a paged, encrypted filter request. onCreate builds the services and
 * calls initView, which sets up the pager, marks every fifth item as an ad slot, attaches the
 * adapter and schedules filter(3). filter stores the action code, and setLanguage resets index to
 * 1 and calls getCategory, which posts encrypted JSON, decrypts the reply, appends the parsed
 * items to getVideoList and notifies the adapter. Scrolling onto the last item calls loadMore for
 * the next page, guarded by isLoadingMore and checkLoadstatus. onStop cancels the pending call,
 * and onResume repeats a cancelled first-page load and retries an offline loadMore when
 * connectivity reports.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewpager2.widget.ViewPager2
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.InternetObservingSettings
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.krt_utils.WCommon_VGSD
import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK
import com.zenmenix.goblins.wmain__ak.WAdsGlobalClassEveryTime_KRT
import com.zenmenix.kethy.aesk__vgsd.CryptoK__AK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.TagsK_PVCKN
import com.zenmenix.kethy.krt__sdownloader.viewpagerk_krt.MyPagerAdapterK__AK
import com.zenmenix.kethy.krt__sdownloader.viewpagerk_krt.ViewPagerFragmentK_KRT
import com.zenmenix.kethy.krt__sdownloader.viewpagerk_krt.transformersk_ak.SimpleTransformationK__AK
import com.zenmenix.kethy.retrofitk_vgsd.AK__ApiInterfaceK
import com.zenmenix.kethy.retrofitk_vgsd.ApiUtilsK__VGSD
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.ConnectionDetectorK_KRT
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * FullVideoActivityK shows statuses ([KRT_ActionHelpK]) full screen in a vertical [ViewPager2]
 * through [MyPagerAdapterK__AK].
 *
 * >> The start position and list are taken from the Intent [intent.getIntExtra("posVideo", 1) - 1]
 * >> Every fifth item (except the first) is marked as "nativeAd"
 * >> [filter] stores the filter code in [Utils_KRT.setActionTypeCode] and reloads the first page
 *    from [AK__ApiInterfaceK.filterInfo]
 * >> When the last page is reached in onPageScrolled, the next page is loaded with [loadMore]
 */

@AndroidEntryPoint
class FullVideoActivityK__KRT : Hilt_FullVideoActivityK__KRT(), ViewPagerFragmentK_KRT.FragmentListener {

    /**
     * Created while the activity is being built, so it posts to the main looper; initView uses it
     * to run filter(3) 500 ms after a non-empty list is shown.
     */
    private val animHandler = Handler()
    /**
     * Only cleared in scheduleSwipe; nothing is posted to it here.
     */
    private var mSlideshowHandler = Handler()
    /**
     * Picks the list getCurrentMedia returns: getVideoList when true, getVideoListTEmp when false.
     */
    private var mAreSlideShowMediaVisible = false
    /**
     * When true, swipeToNextMedium moves to the previous item instead of the next one.
     */
    private var mSlideshowMoveBackwards = false
    /**
     * Returned as-is by videoEnded to the fragment listener.
     */
    private var mIsSlideshowActive = false
    /**
     * Index into getCurrentMedia; -1 makes getCurrentMedium return null.
     */
    private var mPos = -1

    /**
     * Page number of the most recent page request; setLanguage resets it to 1, reaching the end of
     * the list increments it before loadMore, and a failed loadMore sets it back to pos - 1.
     */
    internal var index = 1
    /**
     * Shown, with the pager hidden, whenever a load ends with no items or an error.
     */
    private var llNodata: LinearLayoutCompat? = null
    /**
     * Latest request from getCategory or loadMore; both write to it, so onStop can cancel only the
     * one started last.
     */
    internal var call: Call<String>? = null
    /**
     * Built in onCreate; getCategory and loadMore dereference it with !!, so neither can run
     * before onCreate.
     */
    private var mAPIService: AK__ApiInterfaceK? = null


    /**
     * Filled by Hilt during super.onCreate, before initView reads gBannerID in showFinalBanner.
     */
    @Inject
    lateinit var prefenrencHoyMyPreferenceManager: AK__WMyPreferenceManager

    /**
     * Checked before every request; when it reports no connection, getCategory shows the internet
     * error and loadMore sets checkLoadstatus.
     */
    internal lateinit var cd: ConnectionDetectorK_KRT

    /**
     * Opened in onCreate under pref_name.
     */
    internal lateinit var sharedPreferences: SharedPreferences

    internal var pref_name = CommonK__AK.pref_name

    private var mainLinear: RelativeLayout? = null
    /**
     * Banner container; onPageScrolled hides it on native-ad positions and shows it elsewhere.
     */
    lateinit var adlayt: RelativeLayout
    /**
     * Text inside llNodata that receives the error or server message.
     */
    private var nodata: TextView? = null

    /**
     * Set true when loadMore found no connection and cleared when it finds one. While true,
     * scrolling to the end does not request again; the connectivity observer in onResume calls
     * loadMore(index) with the index already advanced.
     */
    private var checkLoadstatus = false

    /** True while a loadMore request is in flight. */
    private var isLoadingMore = false

    /** True when the first-page request was cancelled in onStop and must be made again. */
    private var reloadOnResume = false


    /**
     * Set to this in onCreate; getCategory's response callback returns early when it is null.
     */
    internal var activity: AppCompatActivity? = null

    /**
     * Adapter used for this activity.
     */
    lateinit var pagerAdapter: MyPagerAdapterK__AK

    /**
     * Stays empty here; getCurrentMedia returns it whenever mAreSlideShowMediaVisible is false.
     */
    internal lateinit var getVideoListTEmp: ArrayList<KRT_ActionHelpK>


    companion object {
        // These are shared by all instances; initView of a newly created instance replaces both,
        // and onResume points them back at the instance in front.
        internal lateinit var viewPager: ViewPager2
        /** Items shown in the pager. */
        internal lateinit var getVideoList: ArrayList<KRT_ActionHelpK>
    }

    /**
     * [onCreate] :
     * [activity] is set to this Activity, the API service and [cd] are created from it,
     * then [initView] is called.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs first so Hilt injects fields before initView uses the preference manager.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_video_krt)
        activity = this
        // Created before initView, because initView ends by scheduling or calling filter(3), which
        // reaches getCategory and uses mAPIService.
        mAPIService = ApiUtilsK__VGSD.getAPIService(activity)
        cd = ConnectionDetectorK_KRT(activity)
        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE)

        initView()
    }

    private fun initView() {
        adlayt = findViewById(R.id.adLAyout)
        mainLinear = findViewById(R.id.main_linear)
        // Writes the shared companion field, so any earlier instance now sees this instance's
        // pager until its own onResume restores it.
        viewPager = findViewById(R.id.view_pager)
        llNodata = findViewById(R.id.llnofile)
        nodata = findViewById(R.id.txtnodata)
        // A new list replaces the shared one; the adapter built below holds this same reference,
        // so later appends show up after notifyDataSetChanged.
        getVideoList = ArrayList()
        getVideoListTEmp = ArrayList()
        /** =================== View Pager ============================ */
        viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        // Keeps one page built on each side of the visible one.
        viewPager.offscreenPageLimit = 1
        viewPager.clipToPadding = false
        // Transition used as pages are dragged vertically.
        viewPager.setPageTransformer(SimpleTransformationK__AK())

        // Banner Add
        showFinalBanner()

        // Always false while onCreate is running, so the callback is registered.
        if (!isDestroyed) {
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // This runs on every scroll callback, and ViewPager2 reports several per
                    // gesture. While the current item is the last one, a callback advances
                    // index and starts a loadMore request unless one is still running or
                    // waiting for a connection.
                    val nextItem = viewPager.currentItem + 1
                    // Example with 10 items: on item 8, nextItem is 9, which is within range, so
                    // only the banner is toggled; on item 9, nextItem is 10, which is past 9, so
                    // the else branch asks for the next page.
                    if (nextItem != -1
                        && nextItem <= viewPager.adapter!!.itemCount - 1
                    ) {
                        // Positions 5, 10, 15 and so on match the items marked nativeAd from the
                        // intent list, and the banner is hidden there; position 0 and all others
                        // show it.
                        if ((position % 5 == 0) && (position != 0)) {
                            adlayt.visibility = View.GONE
                        } else {
                            adlayt.visibility = View.VISIBLE
                        }
                    } else {
                        // With index 1 and no request running, the first callback on the last item
                        // sets index to 2 and loads page 2; later callbacks skip the request while
                        // isLoadingMore is true.
                        if (!isLoadingMore && !checkLoadstatus) {
                            index++
                            loadMore(index)
                        }
                        adlayt.visibility = View.VISIBLE
                    }
                }
            })
        }

        // Starts from action code 0; filter(3) later stores 3 before the first request.
        Utils_KRT(activity).actionTypeCode = 0
        val list: ArrayList<KRT_ActionHelpK>
        // posVideo is 1-based, so a missing extra gives the default 1 and a pager position of 0.
        val pos = intent.getIntExtra("posVideo", 1) - 1
        if (intent.hasExtra("list")) {
            // Unchecked cast: an extra that is not an ArrayList throws ClassCastException here.
            list = intent.getSerializableExtra("list") as ArrayList<KRT_ActionHelpK>
        } else {
            list = ArrayList()
        }


        for (i in list.indices) {
            val getVideoHelper = list[i]
            // Indices are counted within the intent list: 0 through 4 are statuses, 5 is a native
            // ad, 6 through 9 are statuses, 10 is a native ad, and so on.
            if ((i != 0) && (i % 5 == 0)) {
                getVideoHelper.adType = "nativeAd"
            } else {
                getVideoHelper.adType = "status"
            }
            getVideoList.add(getVideoHelper)

        }
        // The adapter receives getVideoList itself, plus the whereFrom extra (default 1) and the
        // pager; onResume later reads media and viewPager back from it.
        pagerAdapter =
            MyPagerAdapterK__AK(
                this,
                supportFragmentManager,
                getVideoList,
                intent.getIntExtra("whereFrom", 1),
                viewPager,
            )

        // With nothing to show, the first page is requested at once; otherwise the pager first
        // jumps to pos and the request follows after 500 ms.
        if (getVideoList.isEmpty()) {
            viewPager.adapter = pagerAdapter
            filter(3)
        } else {
            viewPager.adapter = pagerAdapter
            // ViewPager2 clamps the position to the adapter's range, so a posVideo past the list
            // lands on the last item.
            viewPager.setCurrentItem(pos, false)
            pagerAdapter.notifyDataSetChanged()
            animHandler.postDelayed(Runnable { filter(3) }, 500)

        }
        // Retry keeps the stored action code and reloads from page 1.
        findViewById<TextView>(R.id.btn_tryagain).setOnClickListener { setLanguage() }
    }


    /** Medium at [mPos] in the current media list, or null when there is none. */
    private fun getCurrentMedium(): KRT_ActionHelpK? =
        if (getCurrentMedia().isEmpty() || mPos == -1) {
            // No medium when the list is empty or mPos is -1.
            null
        } else {
            // Clamps mPos to the last index: with mPos 7 and 5 items, item 4 is returned.
            getCurrentMedia()[Math.min(mPos, getCurrentMedia().size - 1)]
        }


    private fun getCurrentMedia() = if (mAreSlideShowMediaVisible) getVideoList else getVideoListTEmp

    /**
     * The data field of the current medium, or an empty string when there is none.
     */
    private fun getCurrentPath() = getCurrentMedium()?.data ?: ""


//----------------------------------------------------------------------------

    override fun launchViewVideoIntent(path: String) {}


    override fun deleteMideaFile(pos: Int, isgifreuest: Boolean, isGifVideo: Boolean) {}

    /**
     * The fragment reads the slideshow flag through this.
     */
    override fun videoEnded(): Boolean {
        return mIsSlideshowActive
    }

    /**
     * Steps one item forward or back. A target past the end, or -1 when stepping back from item 0,
     * loads the next page instead of moving.
     */
    private fun goToNextMedium(forward: Boolean) {
        val currentItem = if (forward) viewPager.currentItem + 1 else viewPager.currentItem - 1
        if (currentItem != -1
            && currentItem <= viewPager.adapter!!.itemCount - 1
        ) {
            viewPager.setCurrentItem(currentItem, false)
        } else {
            index++
            loadMore(index)
        }
    }

    /**
     * Drops every pending callback on the slideshow handler and posts nothing new.
     */
    private fun scheduleSwipe() {
        mSlideshowHandler.removeCallbacksAndMessages(null)
    }

    private fun swipeToNextMedium() {
        // Moves forward unless mSlideshowMoveBackwards is set.
        goToNextMedium(!mSlideshowMoveBackwards)
    }

    override fun fragmentClicked() {}

    //---------------------------------------------------------------------------

    override fun goToPrevItem() {
        // From item 0 ViewPager2 clamps the position, so the pager stays on item 0.
        viewPager.setCurrentItem(viewPager.currentItem - 1, false)
    }

    override fun goToNextItem() {
        // On the last item the clamp keeps the pager in place; the next page is requested by
        // onPageScrolled, not here.
        viewPager.setCurrentItem(viewPager.currentItem + 1, false)
    }

    /**
     *  Stores [filterCode] as the action type and reloads from the first page.
     */
    fun filter(filterCode: Int) {
        // getCategory reads the code back through a new Utils_KRT when it builds the request.
        Utils_KRT(activity).actionTypeCode = filterCode
        setLanguage()
    }

    /**
     * Resets [index] to the first page and loads it.
     */
    fun setLanguage() {
        // Always starts from page 1; getCategory appends to getVideoList without clearing it, so
        // items already shown stay in front of the new page.
        index = 1

        getCategory(index)
    }


    /**
     * Loads a page of statuses for the tag / category from the intent and shows them,
     * or shows the no-data view with an error message.
     */
    private fun getCategory(i: Int) {
        // The progress hooks have empty bodies; the adapter is told to refresh before the request
        // is sent.
        showProgressbar()
        pagerAdapter.notifyDataSetChanged()

        if (cd.isConnectingToInternet) {

            // Both requests send the same fields apart from pageStart, which is the page number,
            // with 40 items per page.
            val jRequest = JSONObject()

            var body: RequestBody? = null
            try {
                //set API Param
                jRequest.put("tagId", intent.getIntExtra("tagId", 0))
                jRequest.put("categoryId", intent.getIntExtra("categoryId", 0))
                jRequest.put("actionType", Utils_KRT(activity).actionTypeCode)
                jRequest.put("languageId", Utils_KRT(activity).getlocalLanguageCode())
                jRequest.put("regId", Utils_KRT(activity).regIdVdo)
                jRequest.put("uploadedBy", intent.getIntExtra("uploadedBy", 0))
                jRequest.put("pageStart", i)
                jRequest.put("pageSize", 40)
                // With org.json, putting null removes the key, so groupId is not sent.
                jRequest.put("groupId", null)
                jRequest.put("appId", resources.getString(R.string.app_id))
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            try {
                // The JSON is encrypted before it is sent as a JSON body; if encryption throws,
                // body stays null and filterInfo is still called with it.
                body = CryptoK__AK.Encrypt(jRequest.toString(), activity)
                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Kept in call so onStop can cancel it.
            call = mAPIService!!.filterInfo(body)
            call!!.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (activity == null) {
                        return
                    }
                    if (response.code() == 200) {
                        var json: JSONObject? = null
                        val s = response.body()!!.toString()
                        try {
                            try {
                                // A decrypt or parse failure is swallowed and json stays null;
                                // json!! then throws, and the outer catch only hides the progress
                                // bar, leaving the views unchanged.
                                json = JSONObject(CryptoK__AK.Decrypt(s, activity))
                            } catch (e: Exception) {
                            }

                            val list = ArrayList<KRT_ActionHelpK>()
                            if (json!!.getBoolean("status")) {
                                val jsonArray = json.getJSONArray("generalInformations")
                                for (j in 0 until jsonArray.length()) {
                                    val obj = jsonArray.getJSONObject(j)
                                    val id = obj.getInt("id")
                                    val groupId = obj.getInt("groupId")
                                    val actionType = obj.getInt("actionType")
                                    val languageId = obj.getInt("languageId")
                                    val uploadedBy = obj.getInt("uploadedBy")
                                    val userName = obj.getString("userName")
                                    val userStatus = obj.getString("userStatus")
                                    val userImage = obj.getString("userImage")
                                    val data = obj.getString("data")
                                    val height = obj.getInt("height")
                                    val width = obj.getInt("width")
                                    val blurImage = obj.getString("blurImage")
                                    val videoThumb = obj.getString("thumb")
                                    val like = obj.getInt("like")
                                    val comment = obj.getInt("comment")
                                    val share = obj.getInt("share")
                                    val status = obj.getBoolean("status")
                                    val isComment = obj.getBoolean("isComment")
                                    val isLike = obj.getBoolean("isLike")
                                    val caption = obj.getString("caption").trim()
                                    val isFollow = obj.getBoolean("isFollow")
                                    val tags = obj.getString("tags")
                                    val tagList = ArrayList<TagsK_PVCKN>()
                                    // tags holds entries separated by semicolons, each with an id
                                    // and a name separated by a comma. For "3,Love;7,Sad;", the
                                    // trailing empty entry is dropped, giving tags 3 "Love" and 7
                                    // "Sad"; an empty string gives no tags. An entry without a
                                    // comma or with a non-numeric id throws, and the outer catch
                                    // stops parsing the page.
                                    for (tagArray in tags.split(";".toRegex())
                                        .dropLastWhile { it.isEmpty() }.toTypedArray()) {
                                        val tagsModel = TagsK_PVCKN()
                                        tagsModel.tagId =
                                            Integer.parseInt(tagArray.split(",".toRegex())[0])
                                        tagsModel.tagName =
                                            tagArray.split(",".toRegex())[1]
                                        tagList.add(tagsModel)
                                    }

                                    val getVideoHelper = KRT_ActionHelpK("status")
                                    getVideoHelper.caption = caption
                                    getVideoHelper.id = id
                                    getVideoHelper.groupId = groupId
                                    getVideoHelper.action = actionType
                                    getVideoHelper.languageId = languageId
                                    getVideoHelper.uploadedBy = uploadedBy
                                    getVideoHelper.userName = userName
                                    getVideoHelper.userStatus = userStatus
                                    getVideoHelper.userImage = userImage
                                    getVideoHelper.height = height
                                    getVideoHelper.width = width
                                    getVideoHelper.blurImage = blurImage
                                    getVideoHelper.data = data


                                    // Falls back to data when the key is missing, empty, or holds
                                    // JSON null, which getString returns as the text "null".
                                    if (obj.has("dataWatermark")) {
                                        if (obj.getString("dataWatermark").isNullOrEmpty() || obj.getString("dataWatermark") == "null") {
                                            getVideoHelper.dataWatermark = data
                                        } else {
                                            getVideoHelper.dataWatermark = obj.getString("dataWatermark")
                                        }
                                    } else {
                                        getVideoHelper.dataWatermark = data
                                    }

                                    getVideoHelper.videoThumb = videoThumb
                                    getVideoHelper.like = like
                                    getVideoHelper.comment = comment
                                    getVideoHelper.share = share
                                    getVideoHelper.status = status
                                    getVideoHelper.isLike = isLike
                                    getVideoHelper.commentb = isComment
                                    getVideoHelper.isFollow = isFollow
                                    getVideoHelper.tagList = tagList
                                    // j counts within this page, not within the whole list: if 12
                                    // items are already shown, the item at j = 5 becomes list
                                    // position 17.
                                    if ((j != 0) && (j % 5 == 0)) {
                                        getVideoHelper.adType = "nativeAd"
                                    } else {
                                        getVideoHelper.adType = "status"
                                    }
                                    getVideoList.add(getVideoHelper)
                                }
                                // Checks the whole list, including items from the intent, not just
                                // this page.
                                if (getVideoList.isEmpty()) {
                                    viewPager.setVisibility(View.GONE)
                                    llNodata!!.visibility = View.VISIBLE

                                    hideprogressbar()
                                } else {

                                    viewPager.setVisibility(View.VISIBLE)
                                    llNodata!!.visibility = View.GONE
                                    pagerAdapter.notifyDataSetChanged()
                                    hideprogressbar()
                                }
                            } else {
                                // A reply with status false is treated as having no data, but the
                                // message text is not changed.
                                viewPager.setVisibility(View.GONE)
                                llNodata!!.visibility = View.VISIBLE
                                hideprogressbar()
                            }
                        } catch (e: Exception) {
                            hideprogressbar()
                        }
                    } else if (response.code() == 404) {
                        hideprogressbar()
                        viewPager.setVisibility(View.GONE)
                        llNodata!!.visibility = View.VISIBLE
                        // A 404 shows the generic error.
                        nodata!!.text = getString(R.string.common_error)
                    } else {
                        hideprogressbar()
                        try {
                            // Other codes show the server's message field, if the error body
                            // parses as JSON.
                            val jsonObj = JSONObject(response.errorBody()!!.string())
                            viewPager.setVisibility(View.GONE)
                            llNodata!!.visibility = View.VISIBLE
                            nodata!!.text = jsonObj.getString("message")
                        } catch (e: JSONException) {
                            viewPager.setVisibility(View.GONE)
                            llNodata!!.visibility = View.VISIBLE
                            nodata!!.text = getString(R.string.common_error)
                        } catch (e: Exception) {
                            viewPager.setVisibility(View.GONE)
                            llNodata!!.visibility = View.VISIBLE
                            nodata!!.text = getString(R.string.common_error)
                        }

                    }
                }

                // Retrofit also reports a call cancelled in onStop here; such a call is made again
                // in onResume instead of showing the no-data view.
                override fun onFailure(call: Call<String>, t: Throwable) {
                    hideprogressbar()
                    // Only a call cancelled by onStop gets here with isCanceled true.
                    if (call.isCanceled) {
                        reloadOnResume = true
                        return
                    }
                    viewPager.setVisibility(View.GONE)
                    llNodata!!.visibility = View.VISIBLE
                    nodata!!.text = getString(R.string.common_error)
                }
            })
        } else {
            hideprogressbar()
            viewPager.setVisibility(View.GONE)
            llNodata!!.visibility = View.VISIBLE
            nodata!!.text = getString(R.string.internet_error)
        }

    }

    /**
     * Hook with an empty body, called before each first-page request.
     */
    fun showProgressbar() {}


    /**
     * Hook with an empty body, called wherever a first-page load ends.
     */
    fun hideprogressbar() {}


    /**
     * loadMore appends one page to getVideoList. Failures are silent and step index back, so
     * the next attempt asks for the same page number again.
     */
    private fun loadMore(pos: Int) {
        if (cd.isConnectingToInternet) {
                // Cleared once a connection is seen, so the scroll callback may request again
                // later.
                checkLoadstatus = false

                val jRequest = JSONObject()
                var body: RequestBody? = null
                try {
                    //set API Param
                    jRequest.put("tagId", intent.getIntExtra("tagId", 0))
                    jRequest.put("categoryId", intent.getIntExtra("categoryId", 0))
                    jRequest.put("actionType", Utils_KRT(activity).actionTypeCode)
                    jRequest.put("languageId", Utils_KRT(activity).getlocalLanguageCode())
                    jRequest.put("regId", Utils_KRT(activity).regIdVdo)
                    jRequest.put("uploadedBy", intent.getIntExtra("uploadedBy", 0))

                    // pos is the already-incremented index, which the caller passes in.
                    jRequest.put("pageStart", pos)
                    jRequest.put("pageSize", 40)
                    jRequest.put("groupId", null)
                    jRequest.put("appId", resources.getString(R.string.app_id))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                Log.e("Ahi to nathi avtu ne", "-<<<<<<<<<>>>>>>>>>>>>>>>>>>>>>>>>>>>>>")
                try {
                    // An encryption failure is swallowed and the request goes out with a null
                    // body.
                    body = CryptoK__AK.Encrypt(jRequest.toString(), activity)
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                } catch (e: Exception) {
                }

                // Set before enqueue so further scroll callbacks on the last item do not start a
                // second request.
                isLoadingMore = true
                call = mAPIService!!.filterInfo(body)
                call!!.enqueue(object : Callback<String> {
                    override fun onResponse(call: Call<String>, response: Response<String>) {
                        // Cleared on every response. A code other than 200 leaves index at pos, so
                        // the next end-of-list scroll asks for pos + 1.
                        isLoadingMore = false
                        if (response.code() == 200) {
                            var json: JSONObject? = null
                            val s = response.body()!!.toString()

                            try {
                                try {
                                    json = JSONObject(CryptoK__AK.Decrypt(s, activity))
                                } catch (e: Exception) {
                                }

                                // A reply with status false adds nothing and leaves index at pos.
                                if (json!!.getBoolean("status")) {
                                    val jsonArray = json.getJSONArray("generalInformations")

                                    // An empty page adds nothing but keeps index, so each later
                                    // scroll at the end asks for the following page number.
                                    if (jsonArray.length() > 0) {
                                        val list = ArrayList<KRT_ActionHelpK>()

                                        for (j in 0 until jsonArray.length()) {
                                            val obj = jsonArray.getJSONObject(j)
                                            val id = obj.getInt("id")
                                            val groupId = obj.getInt("groupId")
                                            val actionType = obj.getInt("actionType")
                                            val languageId = obj.getInt("languageId")
                                            val uploadedBy = obj.getInt("uploadedBy")
                                            val userName = obj.getString("userName")
                                            val userStatus = obj.getString("userStatus")
                                            val userImage = obj.getString("userImage")
                                            val data = obj.getString("data")
                                            val height = obj.getInt("height")
                                            val width = obj.getInt("width")
                                            val blurImage = obj.getString("blurImage")
                                            val videoThumb = obj.getString("thumb")
                                            val like = obj.getInt("like")
                                            val comment = obj.getInt("comment")
                                            val share = obj.getInt("share")
                                            val status = obj.getBoolean("status")
                                            val isComment = obj.getBoolean("isComment")
                                            val isLike = obj.getBoolean("isLike")
                                            val caption = obj.getString("caption").trim()
                                            val isFollow = obj.getBoolean("isFollow")
                                            val tags = obj.getString("tags")
                                            val tagList = ArrayList<TagsK_PVCKN>()
                                            for (tagArray in tags.split(";".toRegex())
                                                .dropLastWhile { it.isEmpty() }
                                                .toTypedArray()) {
                                                val tagsModel = TagsK_PVCKN()
                                                tagsModel.tagId =
                                                    Integer.parseInt(tagArray.split(",".toRegex())[0])
                                                tagsModel.tagName =
                                                    tagArray.split(",".toRegex())[1]
                                                tagList.add(tagsModel)
                                            }

                                            val getVideoHelper = KRT_ActionHelpK("status")
                                            getVideoHelper.caption = caption
                                            getVideoHelper.id = id
                                            getVideoHelper.groupId = groupId
                                            getVideoHelper.action = actionType
                                            getVideoHelper.languageId = languageId
                                            getVideoHelper.uploadedBy = uploadedBy
                                            getVideoHelper.userName = userName
                                            getVideoHelper.userStatus = userStatus
                                            getVideoHelper.userImage = userImage
                                            getVideoHelper.height = height
                                            getVideoHelper.width = width
                                            getVideoHelper.blurImage = blurImage
                                            getVideoHelper.data = data


                                            if (obj.has("dataWatermark")) {
                                                if (obj.getString("dataWatermark").isNullOrEmpty() || obj.getString("dataWatermark") == "null") {
                                                    getVideoHelper.dataWatermark = data
                                                } else {
                                                    getVideoHelper.dataWatermark = obj.getString("dataWatermark")
                                                }
                                            } else {
                                                getVideoHelper.dataWatermark = data
                                            }
                                            getVideoHelper.videoThumb = videoThumb
                                            getVideoHelper.let {
                                                it.like = like
                                                it.comment = comment
                                                it.share = share
                                                it.status = status
                                                it.isLike = isLike
                                                it.commentb = isComment
                                                it.isFollow = isFollow
                                                it.tagList = tagList
                                            }

                                            if ((j != 0) && (j % 5 == 0)) {
                                                getVideoHelper.adType = "nativeAd"
                                            } else {
                                                getVideoHelper.adType = "status"
                                            }
                                            // New items go onto the shared list the adapter holds;
                                            // the notify call below makes them visible.
                                            getVideoList.add(getVideoHelper)
                                        }
                                    }
                                    pagerAdapter.notifyDataSetChanged()
                                }
                            } catch (e: Exception) {
                                // Any parse failure steps the page back: for pos 3, index becomes
                                // 2, and the next end-of-list scroll asks for page 3 again. Items
                                // parsed before the failure stay in the list.
                                index = pos - 1
                            }
                        }
                    }

                    override fun onFailure(call: Call<String>, t: Throwable) {
                        isLoadingMore = false
                        // A failed or cancelled call steps the page back in the same way and lets
                        // scrolling request again.
                        index = pos - 1
                    }

                })
            } else {
                // Offline: no request is made, index keeps its advanced value, and the retry
                // happens from the connectivity observer in onResume.
                checkLoadstatus = true
            }

    }

    /**
     * isExecuted is true once the call has been enqueued; cancelling it sends Retrofit into
     * onFailure with isCanceled set. A first-page call then sets reloadOnResume, while a loadMore
     * call steps index back.
     */
    public override fun onStop() {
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

    override fun onResume() {
        super.onResume()
        // Takes back the shared pager and list from this instance's adapter, in case another
        // instance's initView replaced them.
        viewPager = pagerAdapter.viewPager
        getVideoList = pagerAdapter.media
        pagerAdapter.notifyDataSetChanged()
        // Repeats the first-page load that onStop cancelled.
        if (reloadOnResume) {
            reloadOnResume = false
            setLanguage()
        }
        // The observer gets the whole base URL text as its host. The port is the explicit one, or
        // the scheme's default when the URL has none, for example 443 for https.
        val home = java.net.URL(Utils_KRT(activity).baseDomain())
        internetDisposable = ReactiveNetwork
            .observeInternetConnectivity(InternetObservingSettings.builder().host(home.toString()).port(if (home.port > 0) home.port else home.defaultPort).build())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isConnectedToInternet ->
                if (checkLoadstatus)
                    loadMore(index)
            }

        WCommon_VGSD.setUpadDialog(this)
    }

    override fun onPause() {
        super.onPause()
        // The observer lives only between onResume and onPause; onResume creates a new one each
        // time.
        safelyDispose(internetDisposable)
    }

    private var internetDisposable: Disposable? = null

    // Disposable.dispose() will be called to stop listeners - this is a simple
    // utility to avoid a repeat of the null/isDisposed boilerplate everywhere
    private fun safelyDispose(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }


    override fun onBackPressed() {
        val action = intent.action
        if (action != null) {
            // A backRedirect launch opens the main activity with no transition instead of just
            // closing; the action is cleared first so the intent no longer carries it.
            if (action == "backRedirect") {
                intent.action = null
                // This local intent shadows the activity's intent for the rest of the block.
                val intent = Intent(this, KRT_MainActivitysK::class.java)
                startActivity(intent)
                overridePendingTransition(0, 0)
                finish()
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's home button follows the same path as the back key.
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    fun showFinalBanner() {
        var adId = ""
        // Banner unit id read from the injected preference manager.
        adId = prefenrencHoyMyPreferenceManager.gBannerID

        WAdsGlobalClassEveryTime_KRT().showBannerAd(
            this, object : WadmobCloseEvent__AK {
                // Nothing happens when the ad is closed.
                override fun setAdmobCloseEvent() {

                }
            }, adId, findViewById<LinearLayout>(R.id.adView)
        )
    }

}
