/*
 * Shows a vertically swiped video feed with a banner ad and native-ad slots. initView puts the
 * intent's list into the shared getVideoList and binds an adapter over that same list. It then
 * goes through filter and setLanguage to getCategory, which asks for page 1, and reaching the last
 * page calls loadMore for the next page. Both requests send encrypted JSON, decrypt the reply and
 * append videos to getVideoList, marking every fifth position after the first as a native ad.
 * index, isLoadingMore and checkLoadstatus coordinate paging, and onStop, onResume and onPause
 * cancel, repeat and retry requests around the lifecycle.
 */
package com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd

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
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_VideoOnlyK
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

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@AndroidEntryPoint
class FullVideoActivityVideoOnlyK__AK : Hilt_FullVideoActivityVideoOnlyK__AK(),
    ViewPagerFragmentK_KRT.FragmentListener {

    /**
     * Banner container that onPageScrolled hides on native-ad pages and shows on all others.
     */
    lateinit var adlayt: RelativeLayout

    /**
     * Set by Hilt during super.onCreate, so showFinalBanner can read the banner ID from it only
     * after that call.
     */
    @Inject
    lateinit var prefenrencHoyMyPreferenceManager: AK__WMyPreferenceManager

    /**
     * Set to this in onCreate and passed as the context to the API, crypto and utility helpers;
     * getCategory skips its response handling while it is null.
     */
    internal var activity: AppCompatActivity? = null
    /**
     * Set when loadMore finds no connection and cleared when loadMore goes ahead. While it is set,
     * scroll-triggered paging is held back and the connectivity subscription made in onResume
     * retries loadMore(index).
     */
    private var checkLoadstatus = false

    /** True while a loadMore request is in flight. */
    private var isLoadingMore = false

    /** True when the first-page request was cancelled in onStop and must be made again. */
    private var reloadOnResume = false
    /**
     * Created at construction with the current thread's Looper, which is the main thread for an
     * activity; scheduleSwipe clears anything queued on it.
     */
    private var mSlideshowHandler: Handler = Handler()
    private var internetDisposable: Disposable? = null
    /**
     * -1 means there is no current position, which makes getCurrentMedium return null.
     */
    private var mPos = -1
    /**
     * Chooses the list getCurrentMedia reads: getVideoList when true, getVideoListTEmp otherwise.
     */
    private var mAreSlideShowMediaVisible = false
    private var mSlideshowMoveBackwards = false
    private var mIsSlideshowActive = false
    private var mainLinear: RelativeLayout? = null
    internal lateinit var sharedPreferences: SharedPreferences
    internal var pref_name: String = CommonK__AK.pref_name
    private var mAPIService: AK__ApiInterfaceK? = null
    /**
     * Holds only the latest request from getCategory or loadMore, and that is the one onStop
     * cancels.
     */
    internal var call: Call<String>? = null
    /**
     * Both requests check it before building a body; it is created in onCreate before initView.
     */
    internal lateinit var cd: ConnectionDetectorK_KRT

    private var llNodata: LinearLayoutCompat? = null
    private var nodata: TextView? = null
    /**
     * Page number sent as pageStart. setLanguage resets it to 1, it is incremented before each
     * scroll-triggered loadMore, and a failed loadMore steps it back.
     */
    internal var index = 1

    /**
     * Alternate source for getCurrentMedia; initView creates it empty and nothing in this class
     * adds to it.
     */
    internal lateinit var getVideoListTEmp: ArrayList<KRT_VideoOnlyK.Video>
    /**
     * Built over getVideoList itself, so new pages appear when that list is appended to and
     * notifyDataSetChanged is called.
     */
    lateinit var pagerAdapter: KRT__MyPagerAdapterVideoOnlyK

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_video_krt)
        activity = this
        // mAPIService and cd must exist before initView, because initView calls getCategory at
        // once when the intent carries no list.
        mAPIService = ApiUtilsK__VGSD.getAPIService(activity)
        cd = ConnectionDetectorK_KRT(activity)
        sharedPreferences = getSharedPreferences(pref_name, MODE_PRIVATE)
        initView()
        // Runs after super.onCreate, so the injected preference manager is already set.
        showFinalBanner()
    }

    private fun initView() {

        adlayt = findViewById(R.id.adLAyout)
        mainLinear = findViewById(R.id.main_linear)
        viewPager = findViewById(R.id.view_pager)
        llNodata = findViewById(R.id.llnofile)
        nodata = findViewById(R.id.txtnodata)

        // getVideoList lives in the companion object, so each onCreate replaces the one list
        // shared by every instance.
        getVideoList = ArrayList()
        getVideoListTEmp = ArrayList()

        // Pages swipe vertically, and one page on each side of the current one stays created.
        viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        viewPager.offscreenPageLimit = 1

        viewPager.clipToPadding = false
        viewPager.setPageTransformer(SimpleTransformationK__AK())

        if(!isDestroyed)
            // Registered only while the activity is not destroyed. onPageScrolled fires many times
            // during a drag and settle, so the paging branch relies on isLoadingMore and
            // checkLoadstatus to avoid duplicate requests.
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

                    // Asks whether a page follows the current one: with 12 items and currentItem
                    // 11, 12 exceeds the last index 11, so the else branch pages.
                    val nextVisibleItem = viewPager.currentItem + 1
                    if (nextVisibleItem != -1 && nextVisibleItem <= viewPager.adapter!!.itemCount - 1) {
                        // Before the last page, the banner is hidden on positions 5, 10, 15 and so
                        // on, which are the positions marked nativeAd.
                        if (position % 5 == 0 && position != 0) {
                            adlayt.visibility = View.GONE
                        } else {
                            adlayt.visibility = View.VISIBLE
                        }
                    } else {
                        // reached the last page: request the next one, unless one is still
                        // running or waiting for a connection
                        if (!isLoadingMore && !checkLoadstatus) {
                            // index is raised first, so with index 1 this asks for page 2.
                            index++
                            loadMore(index)
                        }
                        adlayt.visibility = View.VISIBLE
                    }


                }

            })


        // Resets the stored action type to 0; filter(3) later sets it to 3 before the first
        // request.
        Utils_KRT(activity).actionTypeCode=0
        var list = ArrayList<KRT_VideoOnlyK.Video>()

        // Page to open on, 1 when the extra is absent.
        var posVideo = intent.getIntExtra("posVideo", 1)

        // Without a "list" extra the feed starts empty and filter(3) runs at once below.
        if(intent.hasExtra("list")) {
            list = intent.getSerializableExtra("list") as ArrayList<KRT_VideoOnlyK.Video>
        }

        // every fifth item (after the first) is shown as a native ad
        for (i in 0 until list.size) {
            val item = list[i]
            if (i != 0 && i % 5 == 0) {
                item.adType="nativeAd"
            } else {
                item.adType="video"
            }
            getVideoList.add(item)
        }


        // Same reference as getVideoList, not a copy, so the adapter sees every later append.
        var getImageList: ArrayList<KRT_VideoOnlyK.Video> = getVideoList
        var whereFrom= intent.getIntExtra("whereFrom", 1)
        pagerAdapter = KRT__MyPagerAdapterVideoOnlyK(
            this,
            this.supportFragmentManager,
            getImageList,
            whereFrom,
            viewPager
        )

        // With nothing passed in, the empty adapter is attached and page 1 is asked for
        // immediately. Otherwise the pager first jumps to posVideo without animation, and the
        // request starts 500 ms later.
        if (getVideoList.isEmpty()) {
            viewPager.adapter = pagerAdapter
            filter(3)

        } else {
            viewPager.adapter =pagerAdapter
            viewPager.setCurrentItem(posVideo, false)
            pagerAdapter.notifyDataSetChanged()
            // animHandler is declared below, but its initializer runs at construction, before
            // onCreate, so it is ready here.
            animHandler.postDelayed({
                filter(3)
            }, 500)
        }

        // Try again repeats the first-page request starting from page 1.
        findViewById<TextView>(R.id.btn_tryagain).setOnClickListener {
            setLanguage()
        }
    }

    private val animHandler = Handler()

    /**
     * Clamps mPos to the last index: with mPos 7 and five media it returns the item at 4. An empty
     * list or an mPos of -1 gives null.
     */
    private fun getCurrentMedium() =
        if (getCurrentMedia().isNotEmpty() && mPos != -1) getCurrentMedia()[Math.min(mPos, getCurrentMedia().size - 1)] else null

    private fun getCurrentMedia() =
        if (mAreSlideShowMediaVisible) getVideoList else getVideoListTEmp

    /**
     * Empty string when there is no current medium.
     */
    private fun getCurrentPath() = getCurrentMedium()?.videoUrl ?: ""


    override fun videoEnded(): Boolean {
        return mIsSlideshowActive
    }

    /**
     * Moving past the last page, or back before the first, asks for the next page instead of
     * moving; any other target is shown without animation.
     */
    private fun goToNextMedium(forward: Boolean) {
        var curr = viewPager.currentItem
        curr = if (forward) curr + 1 else curr - 1
        if (curr == -1 || curr > viewPager.adapter!!.itemCount - 1) {
            index++
            loadMore(index)
        } else {
            viewPager.setCurrentItem(curr, false)
        }
    }


    private fun scheduleSwipe() {
        // Only removes pending callbacks from mSlideshowHandler; it posts nothing.
        mSlideshowHandler.removeCallbacksAndMessages(null)
    }

    private fun swipeToNextMedium() {
        goToNextMedium(!mSlideshowMoveBackwards)
    }


    override fun goToPrevItem() {
        viewPager.setCurrentItem(viewPager.currentItem - 1, false)
    }

    override fun goToNextItem() {
        viewPager.setCurrentItem(viewPager.currentItem + 1, false)
    }


    /**
     * Stores code as the action type through Utils_KRT, then restarts paging from page 1.
     */
    fun filter(code: Int) {

        Utils_KRT(activity).actionTypeCode=code
        setLanguage()
    }

    override fun deleteMideaFile(pos: Int, fromCompletePath: Boolean, promptDialog: Boolean) {

    }

    override fun launchViewVideoIntent(path: String) {

    }

    override fun fragmentClicked() {

    }


    /**
     * Sets page 1 and lets getCategory append whatever it receives to getVideoList.
     */
    fun setLanguage() {
        index = 1
        getCategory(index)
    }

    private fun getCategory(index: Int) {
        showProgressbar()
        pagerAdapter.notifyDataSetChanged()
        // When offline, no call is made and the no-data view shows the internet error.
        if (cd!!.isConnectingToInternet) {
            val jRequest = JSONObject()
            try {
                // tagId comes from the intent, 0 when absent; pageStart is the page number and
                // pageSize fixes 40 videos per page.
                jRequest.put("tagId",intent.getIntExtra("tagId",0))
                jRequest.put(
                    "languageId",
                    Utils_KRT(activity).localLanguageCode
                )
                jRequest.put("regId", Utils_KRT(activity).regIdVdo.toInt())
                jRequest.put("isTrending", true)
                jRequest.put("pageStart", index)
                jRequest.put("pageSize", 40)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            var body: RequestBody? = null
            try {
                // The JSON travels as an encrypted string, and the reply is decrypted with
                // CryptoK__AK.Decrypt below.
                body = RequestBody.create(
                    "application/json; charset=utf-8".toMediaTypeOrNull(),
                    CryptoK__AK.Encrypt(jRequest.toString(), activity)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            call = mAPIService!!.getVideo(body)
            call!!.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (activity != null) {
                        if (response.code() == 200) {
                            val responseData: String = response.body()!!
                            try {
                                var jResponse: JSONObject? = null
                                // A failed decrypt leaves jResponse null, and jResponse!! then
                                // throws into the outer catch, which only hides the progress bar
                                // and leaves the screen as it was.
                                try {
                                    jResponse =
                                        JSONObject(CryptoK__AK.Decrypt(responseData, activity))
                                } catch (e: Exception) {
                                }
                                val modalArrayList = ArrayList<KRT_VideoOnlyK.Video>()
                                // A false status shows the no-data view without changing its text.
                                if (jResponse!!.getBoolean("status")) {
                                    val jData: JSONArray = jResponse.getJSONArray("videos")
                                    // Every key read below must be present. A missing one throws
                                    // into the outer catch: items already added stay in
                                    // getVideoList, but notifyDataSetChanged is not called.
                                    for (i in 0 until jData.length()) {

                                        val serverData = jData.getJSONObject(i)
                                        val id = serverData.getInt("id")

                                        val videoUrl =
                                            serverData.getString("videoUrl")
                                        val thumbUrl =
                                            serverData.getString("thumbUrl")
                                        val like = serverData.getInt("likes")
                                        val comments = serverData.getInt("comments")
                                        val isComment = serverData.getBoolean("isComment")
                                        val isLike = serverData.getBoolean("isLike")
                                        val caption = serverData.getString("caption").trim()
                                        val uploadedBy = serverData.getInt("uploadedBy")
                                        val userName =
                                            serverData.getString("userName")
                                        val userImage =
                                            serverData.getString("userImage")
                                        val height = serverData.getInt("height")
                                        val width = serverData.getInt("width")
                                        val blurImage =
                                            serverData.getString("blurImage")

                                        val item = KRT_VideoOnlyK.Video("video")
                                        item.caption=caption
                                        item.id=id
                                        item.videoUrl=videoUrl
                                        if(serverData.has("videoUrlWaterMark"))
                                        {
                                            // org.json returns the text "null" for a JSON null, so
                                            // a missing, empty or null watermark URL falls back to
                                            // videoUrl.
                                            if(serverData.getString("videoUrlWaterMark")!=null && serverData.getString("videoUrlWaterMark").length!=0 && serverData.getString("videoUrlWaterMark")!="null")
                                            {
                                                item.videoUrlWaterMark=serverData.getString("videoUrlWaterMark")
                                            }else{
                                                item.videoUrlWaterMark=videoUrl
                                            }
                                        }else{
                                            item.videoUrlWaterMark=videoUrl
                                        }

                                        item.height=height
                                        item.width=width
                                        item.blurImage=blurImage
                                        item.thumbUrl=thumbUrl
                                        item.likes=like
                                        item.comments=comments
                                        item.isLike=isLike
                                        item.isComment=isComment
                                        item.uploadedBy=uploadedBy
                                        item.userName=userName
                                        item.userImage=userImage
                                        // The slot is the item's overall position in
                                        // getVideoList, the one onPageScrolled hides the banner
                                        // for: after 12 listed items, response item 3 lands at
                                        // position 15 and is marked nativeAd.
                                        if (getVideoList.size != 0 && getVideoList.size % 5 == 0) {
                                            item.adType="nativeAd"
                                        } else {
                                            item.adType="video"
                                        }

                                        getVideoList.add(item)
                                    }
                                    // Videos from the intent count here too, so a page with no
                                    // videos keeps the pager visible when anything was passed in.
                                    if (getVideoList.isNotEmpty()) {
                                        viewPager.visibility = View.VISIBLE
                                        llNodata!!.visibility = View.GONE
                                        pagerAdapter.notifyDataSetChanged()
                                    } else {
                                        viewPager.visibility = View.GONE
                                        llNodata!!.visibility = View.VISIBLE
                                    }
                                    hideprogressbar()
                                } else {
                                    viewPager.visibility = View.GONE
                                    llNodata!!.visibility = View.VISIBLE
                                    hideprogressbar()
                                }
                            } catch (e: Exception) {
                                hideprogressbar()
                            }
                        } else if (response.code() == 404) {
                            hideprogressbar()
                            viewPager.visibility = View.GONE
                            llNodata!!.visibility = View.VISIBLE
                            nodata!!.text = getString(R.string.common_error)
                        } else {
                            hideprogressbar()
                            // For other codes the "message" field of the JSON error body is shown;
                            // an unreadable body shows the generic error.
                            try {
                                val jResponse =
                                    JSONObject(response.errorBody()!!.string())
                                viewPager.visibility = View.GONE
                                llNodata!!.visibility = View.VISIBLE
                                nodata!!.text = jResponse.getString("message")
                            } catch (e: JSONException) {
                                viewPager.visibility = View.GONE
                                llNodata!!.visibility = View.VISIBLE
                                nodata!!.text = getString(R.string.common_error)
                            } catch (e: Exception) {
                                viewPager.visibility = View.GONE
                                llNodata!!.visibility = View.VISIBLE
                                nodata!!.text = getString(R.string.common_error)
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    hideprogressbar()
                    // A call cancelled in onStop is made again in onResume.
                    if (call.isCanceled) {
                        reloadOnResume = true
                        return
                    }
                    // Videos passed in stay on screen.
                    if (getVideoList.isEmpty()) {
                        viewPager.visibility = View.GONE
                        llNodata!!.visibility = View.VISIBLE
                        nodata!!.text = getString(R.string.common_error)
                    }
                }
            })
        } else {
            hideprogressbar()
            viewPager.visibility = View.GONE
            llNodata!!.visibility = View.VISIBLE
            nodata!!.text = getString(R.string.internet_error)
        }
    }

    /**
     * Fetches page index and appends it to getVideoList. A failure or an unreadable reply steps
     * index back so the page is asked for again; non-200 replies are ignored. No error view here.
     */
    private fun loadMore(index: Int) {
        if (cd!!.isConnectingToInternet) {
            // Going ahead clears the offline flag, so the connectivity subscription stops calling
            // loadMore.
            checkLoadstatus = false
            val jRequest = JSONObject()
            try {
                jRequest.put("tagId",intent.getIntExtra("tagId",0))

                jRequest.put(
                    "languageId",
                    Utils_KRT(activity).localLanguageCode
                )
                jRequest.put("regId", Utils_KRT(activity).regIdVdo.toInt())
                jRequest.put("isTrending", true)
                jRequest.put("pageStart", index)
                jRequest.put("pageSize", 40)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            Log.e("Ahi to nathi avtu ne","-<<<<<<<<<>>>>>>>>>>>>>>>>>>>>>>>>>>>>>")
            var body: RequestBody? = null
            try {
                body = RequestBody.create(
                    "application/json; charset=utf-8".toMediaTypeOrNull(),
                    CryptoK__AK.Encrypt(jRequest.toString(), activity)
                )
            } catch (e: Exception) {
            }
            // Set just before enqueue and cleared in both callbacks, so onPageScrolled starts no
            // second page while this one runs.
            isLoadingMore = true
            call = mAPIService!!.getVideo(body)
            call!!.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    isLoadingMore = false
                    if (response.code() == 200) {
                        val responseData: String = response.body()!!
                        try {
                            var jResponse: JSONObject? = null
                            try {
                                jResponse = JSONObject(CryptoK__AK.Decrypt(responseData, activity))
                            } catch (e: Exception) {
                            }
                            // A false status appends nothing and skips the refresh, and index
                            // keeps its advanced value.
                            if (jResponse!!.getBoolean("status")) {
                                val jData: JSONArray = jResponse.getJSONArray("videos")
                                // An empty page appends nothing but still refreshes the adapter,
                                // and index keeps its advanced value.
                                if (jData.length() > 0) {
                                    val modalArrayList = ArrayList<KRT_VideoOnlyK.Video>()
                                    for (i in 0 until jData.length()) {

                                        val serverData = jData.getJSONObject(i)
                                        val id = serverData.getInt("id")
                                        val videoUrl =
                                            serverData.getString("videoUrl")
                                        val thumbUrl =
                                            serverData.getString("thumbUrl")
                                        val like = serverData.getInt("likes")
                                        val comments = serverData.getInt("comments")
                                        val isComment = serverData.getBoolean("isComment")
                                        val isLike = serverData.getBoolean("isLike")
                                        val caption = serverData.getString("caption").trim()
                                        val uploadedBy = serverData.getInt("uploadedBy")
                                        val userName =
                                            serverData.getString("userName")
                                        val userImage =
                                            serverData.getString("userImage")
                                        val height = serverData.getInt("height")
                                        val width = serverData.getInt("width")
                                        val blurImage =
                                            serverData.getString("blurImage")

                                        val item = KRT_VideoOnlyK.Video("video")
                                        item.caption=caption
                                        item.id=id
                                        item.videoUrl=videoUrl
                                        if(serverData.has("videoUrlWaterMark"))
                                        {
                                            if(serverData.getString("videoUrlWaterMark")!=null && serverData.getString("videoUrlWaterMark").length!=0 && serverData.getString("videoUrlWaterMark")!="null")
                                            {
                                                item.videoUrlWaterMark=serverData.getString("videoUrlWaterMark")
                                            }else{
                                                item.videoUrlWaterMark=videoUrl
                                            }
                                        }else{
                                            item.videoUrlWaterMark=videoUrl
                                        }

                                        item.height=height
                                        item.width=width
                                        item.blurImage=blurImage
                                        item.thumbUrl=thumbUrl
                                        item.likes=like
                                        item.comments=comments
                                        item.isLike=isLike
                                        item.isComment=isComment
                                        item.uploadedBy=uploadedBy
                                        item.userName=userName
                                        item.userImage=userImage
                                        // Same slot rule as getCallback in getCategory: the item's
                                        // position is the list size before it is added.
                                        if (getVideoList.size != 0 && getVideoList.size % 5 == 0) {
                                            item.adType="nativeAd"
                                        } else {
                                            item.adType="video"
                                        }
                                        getVideoList.add(item)
                                    }
                                }
                                pagerAdapter.notifyDataSetChanged()
                            }
                        } catch (e: Exception) {
                            // Steps the field back from the parameter, which shadows it: a failed
                            // page 3 leaves index 2, so the next last-page scroll raises it to 3
                            // and asks again.
                            this@FullVideoActivityVideoOnlyK__AK.index = index - 1
                        }
                    }
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    isLoadingMore = false
                    // A cancel from onStop also lands here, so the cancelled page is asked for
                    // again on the next last-page scroll.
                    this@FullVideoActivityVideoOnlyK__AK.index = index - 1
                }
            })
        } else {
            // retried from onResume once connectivity is observed
            checkLoadstatus = true
        }
    }

    /**
     * Static, so one list and one pager are shared by every instance and reachable through the
     * class name; initView reassigns both.
     */
    companion object {
        internal lateinit var getVideoList: ArrayList<KRT_VideoOnlyK.Video>
        internal lateinit var viewPager: ViewPager2
    }

    override fun onStop() {
        super.onStop()
        // Retrofit reports a cancelled call through onFailure. Stopping during a getCategory
        // request therefore makes it again in onResume. Only the most recent request is held in
        // call, because each new request overwrites it.
        if (call != null) {
            // Only a call that has been enqueued is cancelled.
            if (call!!.isExecuted) call!!.cancel()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Refreshes the pager on each resume, picking up changes made to getVideoList meanwhile.
        pagerAdapter.notifyDataSetChanged()
        if (reloadOnResume) {
            reloadOnResume = false
            setLanguage()
        }

        // URL.port is -1 when the base domain names no port, so the default port is used: an https
        // URL without one is probed on 443. The whole URL string is passed as the host.
        val home = java.net.URL(Utils_KRT(activity).baseDomain())
        internetDisposable = ReactiveNetwork.observeInternetConnectivity(InternetObservingSettings.builder().host(home.toString()).port(if (home.port > 0) home.port else home.defaultPort).build())
            .subscribeOn(
                Schedulers.io()
            )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe { isConnectedToInternet ->
                if (checkLoadstatus){
                    loadMore(index)
                }
            }

        WCommon_VGSD.setUpadDialog(this)

    }

    override fun onPause() {
        super.onPause()

        // Pairs with the subscription made in each onResume, so at most one is active at a time.
        safelyDispose(internetDisposable)
    }

    override fun onBackPressed() {
        val action = intent.action
        // When opened with the action "backRedirect", back clears that action and opens
        // VideoOnlyActivityK_PVCKN with no transition animation before finishing; otherwise it
        // just finishes.
        if (action != null && action == "backRedirect") {
            intent.action = null
            startActivity(Intent(this, VideoOnlyActivityK_PVCKN::class.java))
            overridePendingTransition(0, 0)
            finish()
        } else {
            finish()
        }
    }

    private fun safelyDispose(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar Up button takes the same path as back.
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    public fun showProgressbar() {

    }

    fun hideprogressbar() {

    }

    /**
     * Loads a banner into adView using the banner ID from the injected preference manager; its
     * close callback does nothing.
     */
    public fun showFinalBanner()
    {
        val showFullScreenAdClass = WAdsGlobalClassEveryTime_KRT()

        showFullScreenAdClass.showBannerAd(
            this,
            object: WadmobCloseEvent__AK {
                override fun setAdmobCloseEvent() {
                }
            },
            prefenrencHoyMyPreferenceManager.getGBannerID(),
            findViewById<LinearLayout>(R.id.adView)
        )
    }

}
