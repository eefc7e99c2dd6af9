/*
 * Shows the videos of one tag, whose id and title come from the launching intent, in a two-column
 * staggered grid filled page by page from an encrypted JSON API at 40 videos per page. GetData
 * empties the list, loads page 1 and builds a new adapter, wrapping it in a native-ad grid adapter
 * when an ad id is stored. That adapter's load-more callback raises index and calls loadMore,
 * which appends the next page behind a temporary "load" row. Both methods encrypt the same request
 * body with CryptoK__AK, decrypt the reply before parsing, and keep their request in the shared
 * call field so onStop and onRefresh can cancel it.
 */
package com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.krt_utils.WCommon_VGSD
import com.zenmenix.goblins.wmain__ak.adapters__VGSD.KRT_WGGNativeAdAdapterGridW
import com.zenmenix.kethy.aesk__vgsd.CryptoK__AK
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_VideoOnlyK
import com.zenmenix.kethy.retrofitk_vgsd.AK__ApiInterfaceK
import com.zenmenix.kethy.retrofitk_vgsd.ApiUtilsK__VGSD
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.ConnectionDetectorK_KRT
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R
import kotlinx.android.synthetic.main.activity_tab_video_only_pvckn.*
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Registers itself as the pull-to-refresh listener, so a pull on swipe_refresh_layout runs
 * onRefresh and restarts at page 1.
 */
class PVCKN__TabVideoOnlyActivityK : AppCompatActivity(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Refers to this instance, so it is never null; it is passed wherever a Context or the
     * activity is needed.
     */
    val activity = this
    /**
     * Built in onCreate; GetData and loadMore both send their request through its pitaraTagVideo
     * endpoint.
     */
    private var mAPIService: AK__ApiInterfaceK? = null
    /**
     * Opened in onCreate under CommonK__AK.pref_name in private mode.
     */
    internal lateinit var sharedpreferences: SharedPreferences
    internal var pref_name = CommonK__AK.pref_name
    /**
     * Backing list handed to each AK_VideoOnlyAdapterK built here. It holds parsed Video items of
     * type "video" and, while a page is loading, a Video of type "load" as a placeholder, which is
     * why it is typed Any.
     */
    lateinit var getVideoData: ArrayList<Any>
    /**
     * Assigned a two-column GridLayoutManager in onCreate; the RecyclerView itself is given
     * staggeredGridLayoutManager.
     */
    private var layoutManager: RecyclerView.LayoutManager? = null
    /**
     * Checked before every request; without a connection no request is sent and the offline branch
     * runs instead.
     */
    internal lateinit var cd: ConnectionDetectorK_KRT
    /**
     * Replaced by a new instance each time GetData parses a non-empty first page; loadMore,
     * dropLoadRow and onResume always talk to the current instance.
     */
    private var videoAdapter: AK_VideoOnlyAdapterK? = null
    /**
     * The request most recently enqueued by either GetData or loadMore. A newer request overwrites
     * it, so only the latest one can be cancelled.
     */
    internal var call: Call<String>? = null
    /**
     * Page number sent as pageStart. It is 1 for the first page, raised by the load-more listener
     * and lowered by dropLoadRow. For example, after pages 1 and 2 have loaded it is 2; a failed
     * request for page 3 brings it back to 2.
     */
    internal var index = 1
    /**
     * Counts loadMore replies that brought at least one video; onRefresh, onStop and onDestroy set
     * it back to 0.
     */
    internal var adShowUp = 0
    /**
     * From the intent extra "tagId", 0 when absent; it is sent with every request and passed to
     * every adapter.
     */
    var tagId = 0
    /**
     * Native-ad wrapper around videoAdapter, built only when an ad id is stored; in that case the
     * RecyclerView is given this wrapper instead of the adapter itself.
     */
    internal lateinit var gAdapterGridHoy: KRT_WGGNativeAdAdapterGridW
    private var appFailed = 0

    /**
     * Two spans, vertical. One instance is kept so GetData can give the same manager back to the
     * RecyclerView.
     */
    val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

    /**
     * Wires the views and state, then starts the first load. cd, getVideoData and videoAdapter
     * must all be set before setLanguage runs, because GetData uses them at once and the lateinit
     * fields would throw otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tab_video_only_pvckn)
        sharedpreferences = activity!!.getSharedPreferences(
            pref_name,
            Context.MODE_PRIVATE
        )
        mAPIService = ApiUtilsK__VGSD.getAPIService(activity!!)
        // Defaults to 0 when the extra is missing.
        tagId = intent.getIntExtra("tagId", 0)

        cd =
            ConnectionDetectorK_KRT(activity)


        //iniializing variables;
        recycler_view_videoonly.setHasFixedSize(true)
        // Created empty here, because the adapter below receives this very list.
        getVideoData = ArrayList<Any>()
        layoutManager = GridLayoutManager(activity, 2)
        recycler_view_videoonly.setLayoutManager(staggeredGridLayoutManager)
        // This first adapter is not attached to the RecyclerView. On the first load, GetData only
        // announces the cleared list to it; the reply then builds and attaches a new one.
        videoAdapter = AK_VideoOnlyAdapterK(
            activity!!,
            getVideoData,tagId
         )
        swipe_refresh_layout.setOnRefreshListener(this)
        // The title comes from the "tagName" extra; an absent extra gives null here.
        toolbar_title.text = intent.getStringExtra("tagName")
        // The close icon behaves like the back key.
        imgClose.setOnClickListener(View.OnClickListener { onBackPressed() })

        // Hides mainLinear until a reply or an error arrives; every outcome of GetData calls
        // enableView to show it again.
        disableView()
        setLanguage()
        // Try again restarts at page 1 through setLanguage, the same way as onCreate.
        btn_tryagain.setOnClickListener { setLanguage() }
    }

    /**
     * Resets paging to page 1 and reloads the list; onCreate and the try-again button use it.
     */
    fun setLanguage() {
        index = 1
        GetData(index)
    }

    /**
     * Loads one page as a fresh list: the list is emptied first, so only the page given by indexx
     * is shown afterwards. setLanguage and onRefresh both call it with 1.
     */
    fun GetData(indexx: Int) {
        // The spinner starts here; each outcome below stops it again.
        swipe_refresh_layout.setRefreshing(true)
        // The old rows are cleared and announced at once, so they vanish before the reply arrives.
        getVideoData.clear()
        videoAdapter!!.notifyDataSetChanged()
        if (cd.isConnectingToInternet()) {
            // Main content stays hidden until the reply is handled.
            disableView()
            if (activity != null) {
                var jRequest: JSONObject? = null
                jRequest = JSONObject()
                try {
                    // loadMore sends the same fields and the same pageSize of 40, and differs only
                    // in pageStart.
                    jRequest.put("tagId", tagId)
                    jRequest.put("languageId", Utils_KRT(activity!!).getlocalLanguageCode())
                    jRequest.put("regId", Utils_KRT(activity!!).regIdVdo.toInt())
                    jRequest.put("isTrending", true)
                    jRequest.put("pageStart", indexx)
                    jRequest.put("pageSize", 40)
                    jRequest.put("appId", resources.getString(R.string.app_id))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                var requestBody: RequestBody? = null
                try {
                    // The body is the encrypted text of the JSON request, labelled as JSON. If
                    // Encrypt throws, requestBody stays null and that null is still passed to
                    // pitaraTagVideo.
                    requestBody = CryptoK__AK.Encrypt(jRequest.toString(), activity!!)
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Stored in call so that onStop and onRefresh can cancel it.
                call = mAPIService!!.pitaraTagVideo(requestBody)
                // Retrofit on Android runs these callbacks on the main thread, so they can update
                // the views directly.
                call!!.enqueue(object : Callback<String?> {
                    override fun onResponse(call: Call<String?>, response: Response<String?>) {
                        if (activity != null) {
                            // Only 200 is parsed. 404 and all other codes end in the no-data panel
                            // with the check-internet text.
                            if (response.code() == 200) {
                                val responseString = response.body()!!.toString()
                                try {
                                    var jresponse: JSONObject? = null
                                    try {
                                        // A failure to decrypt or parse is swallowed and leaves
                                        // jresponse null, which leads to the no-data branch
                                        // further down.
                                        val decrypt =
                                            CryptoK__AK.Decrypt(responseString, activity!!)
                                        jresponse = JSONObject(decrypt)
                                    } catch (e: Exception) {
                                    }
                                    // A reply without "status" throws JSONException, which the
                                    // outer catch turns into the no-data panel showing the
                                    // exception message.
                                    if (jresponse != null && jresponse.getBoolean("status")) {
                                        val jsonArray = jresponse.getJSONArray("videos")
                                        // Each video must carry every key read below. A missing
                                        // one throws JSONException, and the catch at 265 then
                                        // hides the grid and shows that message.
                                        for (i in 0 until jsonArray.length()) {
                                            val jsonobject = jsonArray.getJSONObject(i)
                                            val video: KRT_VideoOnlyK.Video
                                            val id = jsonobject.getInt("id")
                                            val videoUrl = jsonobject.getString("videoUrl")
                                            val thumbUrl = jsonobject.getString("thumbUrl")
                                            val likes = jsonobject.getInt("likes")
                                            val comments = jsonobject.getInt("comments")
                                            val isComment = jsonobject.getBoolean("isComment")
                                            val isLike = jsonobject.getBoolean("isLike")
                                            var caption = jsonobject.getString("caption")
                                            // Trims leading and trailing characters whose code is
                                            // at or below a space. For example, "\n Hi \t" becomes
                                            // "Hi".
                                            caption = caption.trim { it <= ' ' }
                                            val uploadedBy = jsonobject.getInt("uploadedBy")
                                            val userName = jsonobject.getString("userName")
                                            val userImage = jsonobject.getString("userImage")
                                            try {
                                                val height = jsonobject.getInt("height")
                                                val width = jsonobject.getInt("width")
                                                val blurImage = jsonobject.getString("blurImage")
                                                // Type "video" marks a real item; loadMore uses type
                                                // "load" for its placeholder row.
                                                video = KRT_VideoOnlyK.Video("video")
                                                video.caption = caption
                                                video.id = id
                                                video.videoUrl = videoUrl
                                                // The watermark URL falls back to videoUrl when the
                                                // key is absent, empty or the text "null". A JSON
                                                // null reaches getString as the text "null", so
                                                // {"videoUrlWaterMark": null} also uses videoUrl.
                                                if (jsonobject.has("videoUrlWaterMark")) {
                                                    if (jsonobject.getString("videoUrlWaterMark")
                                                            .isNullOrEmpty() || jsonobject.getString("videoUrlWaterMark") == "null"
                                                    ) {
                                                        video.videoUrlWaterMark = videoUrl
                                                    } else {
                                                        video.videoUrlWaterMark =
                                                            jsonobject.getString("videoUrlWaterMark")
                                                    }
                                                } else {
                                                    video.videoUrlWaterMark =
                                                        jsonobject.getString("videoUrl")
                                                }

                                                video.setHeight(height)
                                                video.setWidth(width)
                                                video.setBlurImage(blurImage)
                                                video.thumbUrl = thumbUrl
                                                video.likes = likes
                                                video.comments = comments
                                                video.setLike(isLike)
                                                video.setComment(isComment)
                                                video.uploadedBy = uploadedBy
                                                video.userName = userName
                                                video.userImage = userImage

                                            } catch (e: JSONException) {

                                                // Rethrown unchanged, so the catch at 265 handles a
                                                // missing height, width or blurImage like any other
                                                // missing field.
                                                throw e
                                            }

                                            getVideoData.add(video)
                                        }
                                        // An empty videos array shows the no-data panel instead of
                                        // the grid.
                                        if (getVideoData.isEmpty()) {
                                            recycler_view_videoonly.setVisibility(View.GONE)
                                            ll_nodata.setVisibility(View.VISIBLE)
                                        } else {
                                            recycler_view_videoonly.setVisibility(View.VISIBLE)
                                            ll_nodata.setVisibility(View.GONE)


                                            recycler_view_videoonly.setLayoutManager(
                                                staggeredGridLayoutManager
                                            )
                                            // Keeps up to 50 off-screen rows bound. A null item
                                            // animator turns off change animations, so full-list
                                            // notifications redraw the grid without animation.
                                            recycler_view_videoonly.setItemViewCacheSize(50)
                                            recycler_view_videoonly.setItemAnimator(null)
                                            // A new adapter is built on each first-page load.
                                            // Listeners set on the previous instance stay with
                                            // that instance.
                                            videoAdapter = AK_VideoOnlyAdapterK(
                                                activity!!,
                                                getVideoData,tagId
                                             )
                                            // A stored ad id selects the ad-wrapped branch;
                                            // otherwise the plain adapter is attached in the else
                                            // branch.
                                            if (AK__WMyPreferenceManager(activity).nadId() != null) {
                                                gAdapterGridHoy =
                                                    KRT_WGGNativeAdAdapterGridW.Builder.with(
                                                        AK__WMyPreferenceManager(activity).nadId(),
                                                        videoAdapter,
                                                        activity
                                                    )
                                                        .forceReloadAdOnBind(false)
                                                        .build()
                                                // Posting to the RecyclerView runs loadMore on a
                                                // later main-thread pass, outside whatever the
                                                // adapter is doing when it calls back. loadMore
                                                // inserts a row and notifies, which is what this
                                                // deferral applies to.
                                                videoAdapter!!.setLoadMoreListener(object :
                                                    AK_VideoOnlyAdapterK.OnLoadMoreListener {
                                                    override fun onLoadMore() {
                                                        recycler_view_videoonly.post {
                                                            // Raised before the request; dropLoadRow lowers it
                                                            // again if the page does not arrive.
                                                            index += 1
                                                            loadMore(index)
                                                        }
                                                    }
                                                });
                                                videoAdapter!!.setKamaoListaner(
                                                    object :
                                                        AK_VideoOnlyAdapterK.KamaoListaner {
                                                        override fun kmaijLo() {

                                                        }
                                                    })
                                                // The RecyclerView shows the wrapper, while the
                                                // listeners and the list stay on videoAdapter.
                                                recycler_view_videoonly.setAdapter(
                                                    gAdapterGridHoy
                                                )
                                                videoAdapter!!.notifyDataChanged()
                                            } else {
                                                // Same paging as the ad branch, plus a log line each
                                                // time more rows are requested.
                                                videoAdapter!!.setLoadMoreListener(object :
                                                    AK_VideoOnlyAdapterK.OnLoadMoreListener {
                                                    override fun onLoadMore() {
                                                        Log.e("LOAAAA", "FFFFFFFFFFFF")
                                                        recycler_view_videoonly.post {
                                                            index += 1
                                                            loadMore(index)
                                                        }
                                                    }
                                                });
                                                videoAdapter!!.setKamaoListaner(object :
                                                    AK_VideoOnlyAdapterK.KamaoListaner {
                                                    override fun kmaijLo() {

                                                    }
                                                })
                                                recycler_view_videoonly.setHasFixedSize(true)
                                                recycler_view_videoonly.setAdapter(videoAdapter)
                                                videoAdapter!!.notifyDataChanged()
                                            }
                                        }
                                    } else {
                                        // Reached when status is false or the reply could not be
                                        // decrypted.
                                        recycler_view_videoonly.setVisibility(View.GONE)
                                        ll_nodata.setVisibility(View.VISIBLE)
                                    }
                                } catch (e: JSONException) {
                                    recycler_view_videoonly.setVisibility(View.GONE)
                                    ll_nodata.setVisibility(View.VISIBLE)
                                    nodata.setText(e.message)
                                }
                                // Runs after success and after a parse error alike.
                                swipe_refresh_layout.setRefreshing(false)
                                enableView()
                            } else if (response.code() == 404) {
                                swipe_refresh_layout.setRefreshing(false)
                                enableView()
                                recycler_view_videoonly.setVisibility(View.GONE)
                                ll_nodata.setVisibility(View.VISIBLE)
                                nodata.setText(getString(R.string.check_internet_try_later))
                            } else {
                                // Whatever the error body holds, all three branches show the same
                                // check-internet text.
                                swipe_refresh_layout.setRefreshing(false)
                                enableView()
                                try {
                                    val responseErrorBody = response.errorBody()!!.string()
                                    val jsonMaindata = JSONObject(responseErrorBody)
                                    recycler_view_videoonly.setVisibility(View.GONE)
                                    ll_nodata.setVisibility(View.VISIBLE)
                                    nodata.setText(getString(R.string.check_internet_try_later))
                                } catch (e: JSONException) {
                                    recycler_view_videoonly.setVisibility(View.GONE)
                                    ll_nodata.setVisibility(View.VISIBLE)
                                    nodata.setText(getString(R.string.check_internet_try_later))
                                } catch (e: Exception) {
                                    recycler_view_videoonly.setVisibility(View.GONE)
                                    ll_nodata.setVisibility(View.VISIBLE)
                                    nodata.setText(getString(R.string.check_internet_try_later))
                                }
                            }
                        }
                    }

                    // Network errors, and requests cancelled by onRefresh or onStop, end here and
                    // show the no-data panel.
                    override fun onFailure(call: Call<String?>, t: Throwable) {
                        if (activity != null) {
                            swipe_refresh_layout.setRefreshing(false)
                            enableView()
                            recycler_view_videoonly.setVisibility(View.GONE)
                            ll_nodata.setVisibility(View.VISIBLE)
                            nodata.setText(getString(R.string.check_internet_try_later))
                        }
                    }
                })
            }
        } else {
            // Offline: no request is made, and the spinner stops at once.
            if (activity != null) {
                swipe_refresh_layout.setRefreshing(false)
                enableView()
                recycler_view_videoonly.setVisibility(View.GONE)
                ll_nodata.setVisibility(View.VISIBLE)
                nodata.setText(getString(R.string.check_internet_try_later))
            }
        }
    }

    /**
     * Requests page indexx and appends it to the current list. In this code it is called only from
     * the load-more listeners, with the index they have just raised.
     */
    fun loadMore(indexx: Int) {
        // A "load" row is appended as a progress placeholder. A reply with status true removes
        // it; on no connection, failure, status false or a parse error dropLoadRow removes it.
        val loadRow = KRT_VideoOnlyK.Video("load")
        getVideoData.add(loadRow)
        // The placeholder is announced at the end of the list; for example, with 40 rows it
        // appears at position 40.
        videoAdapter!!.notifyItemInserted(getVideoData.size - 1)
        if (cd.isConnectingToInternet()) {
            if (activity != null) {
                var jRequest: JSONObject? = null
                jRequest = JSONObject()
                try {
                    jRequest.put("tagId", tagId)
                    jRequest.put("languageId", Utils_KRT(activity!!).getlocalLanguageCode())
                    jRequest.put("regId", Utils_KRT(activity!!).regIdVdo.toInt())
                    jRequest.put("isTrending", true)
                    // The only field that differs from the GetData request.
                    jRequest.put("pageStart", indexx)
                    jRequest.put("pageSize", 40)
                    jRequest.put("appId", resources.getString(R.string.app_id))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                var requestBody: RequestBody? = null
                try {
                    requestBody = CryptoK__AK.Encrypt(jRequest.toString(), activity!!)
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                } catch (e: Exception) {
                }
                // Overwrites call, so a later cancel in onStop or onRefresh reaches this page
                // request.
                call = mAPIService!!.pitaraTagVideo(requestBody)
                call!!.enqueue(object : Callback<String?> {
                    override fun onResponse(call: Call<String?>, response: Response<String?>) {
                        if (activity != null) {
                            if (response.code() == 200) {
                                val responseString = response.body()!!.toString()
                                try {
                                    var jresponse: JSONObject? = null
                                    try {
                                        val decrypt =
                                            CryptoK__AK.Decrypt(responseString, activity!!)
                                        jresponse = JSONObject(decrypt)
                                    } catch (e: Exception) {
                                    }
                                    if (jresponse != null && jresponse.getBoolean("status")) {
                                        // Removes the last element, which is the placeholder added
                                        // above unless other rows were appended since. This
                                        // removal is announced by the full notification at 436.
                                        if (getVideoData.size > 0) {
                                            getVideoData.removeAt(getVideoData.size - 1)
                                        }
                                        val jsonArray = jresponse.getJSONArray("videos")
                                        // Only pages that bring at least one video are counted; an
                                        // empty page instead passes setMoreDataAvailable(false) to
                                        // the adapter.
                                        if (jsonArray.length() > 0) {
                                            adShowUp++
                                            for (i in 0 until jsonArray.length()) {
                                                val jsonobject = jsonArray.getJSONObject(i)
                                                val video: KRT_VideoOnlyK.Video
                                                val id = jsonobject.getInt("id")
                                                val videoUrl = jsonobject.getString("videoUrl")
                                                val thumbUrl = jsonobject.getString("thumbUrl")
                                                val likes = jsonobject.getInt("likes")
                                                val comments = jsonobject.getInt("comments")
                                                val isComment = jsonobject.getBoolean("isComment")
                                                val isLike = jsonobject.getBoolean("isLike")
                                                var caption = jsonobject.getString("caption")
                                                caption = caption.trim { it <= ' ' }
                                                val uploadedBy = jsonobject.getInt("uploadedBy")
                                                val userName = jsonobject.getString("userName")
                                                val userImage = jsonobject.getString("userImage")
                                                try {
                                                    val height = jsonobject.getInt("height")
                                                    val width = jsonobject.getInt("width")
                                                    val blurImage = jsonobject.getString("blurImage")
                                                    video = KRT_VideoOnlyK.Video("video")
                                                    video.caption = caption
                                                    video.id = id
                                                    video.videoUrl = videoUrl
                                                    if (jsonobject.has("videoUrlWaterMark")) {
                                                        if (jsonobject.getString("videoUrlWaterMark")
                                                                .isNullOrEmpty() || jsonobject.getString(
                                                                "videoUrlWaterMark"
                                                            ) == "null"
                                                        ) {
                                                            video.videoUrlWaterMark = videoUrl
                                                        } else {
                                                            video.videoUrlWaterMark =
                                                                jsonobject.getString("videoUrlWaterMark")
                                                        }
                                                    } else {
                                                        video.videoUrlWaterMark =
                                                            jsonobject.getString("videoUrl")
                                                    }

                                                    video.setHeight(height)
                                                    video.setWidth(width)
                                                    video.setBlurImage(blurImage)
                                                    video.thumbUrl = thumbUrl
                                                    video.likes = likes
                                                    video.comments = comments
                                                    video.setLike(isLike)
                                                    video.setComment(isComment)
                                                    video.uploadedBy = uploadedBy
                                                    video.userName = userName
                                                    video.userImage = userImage

                                                } catch (e: JSONException) {
                                                    // A missing height, width or blurImage ends this
                                                    // page here. Videos already added from this page
                                                    // stay in the list and the outer catch announces
                                                    // the change; the recycled view pool is not
                                                    // cleared.
                                                    throw e
                                                }

                                                getVideoData.add(video)
                                            }
                                        } else {
                                            videoAdapter!!.setMoreDataAvailable(false)
                                        }
                                        // Dropping every cached view holder before the full
                                        // notification makes the grid inflate fresh rows for the
                                        // changed list.
                                        recycler_view_videoonly.getRecycledViewPool().clear()
                                        videoAdapter!!.notifyDataChanged()
                                    } else {
                                        dropLoadRow(loadRow)
                                    }
                                } catch (e: JSONException) {
                                    // If the exception comes after the removal at 365, dropLoadRow
                                    // no longer finds the placeholder. index then keeps this page
                                    // number, so the next load asks for the following page.
                                    dropLoadRow(loadRow)
                                }
                            } else {
                                // Any status other than 200 is handled like a failure.
                                dropLoadRow(loadRow)
                            }
                        }
                    }

                    // Failures here, including a request cancelled by onStop or onRefresh, remove
                    // the placeholder row so the page can be requested again.
                    override fun onFailure(call: Call<String?>, t: Throwable) {
                        dropLoadRow(loadRow)
                    }
                })
            }
        } else {
            dropLoadRow(loadRow)
        }
    }

    /**
     * Removes the given "load" placeholder if it is still in the list and steps the page index
     * back, so that page is requested again the next time the last row is bound. Only the removal
     * is announced, so the rows on screen are not bound again at once. When the placeholder is
     * already gone, the whole list is announced.
     */
    private fun dropLoadRow(loadRow: Any) {
        // The search compares identity (===), so only this request's own placeholder matches, not
        // another Video of type "load".
        val pos = getVideoData.indexOfFirst { it === loadRow }
        if (pos >= 0) {
            getVideoData.removeAt(pos)
            // Example: loadMore(3) fails, so index goes from 3 back to 2; the next onLoadMore
            // raises it to 3 and asks for page 3 again.
            index -= 1
            videoAdapter!!.notifyItemRemoved(pos)
            videoAdapter!!.isLoading = false
        } else {
            videoAdapter!!.notifyDataChanged()
        }
    }

    /**
     * Resets paging and ad counting. A request already enqueued is cancelled first, then page 1
     * is requested again.
     */
    override fun onRefresh() {
        index = 1
        adShowUp = 0
        if (call != null) {
            // isExecuted is true once a call has been enqueued. Cancelling it makes Retrofit call
            // that callback's onFailure.
            if (call!!.isExecuted()) {
                call!!.cancel()
            }
        }
        GetData(index)
    }

    fun disableView() {
        // Hides the main content while GetData waits for a reply.
        mainLinear.setVisibility(View.GONE)
    }

    fun enableView() {
        mainLinear.setVisibility(View.VISIBLE)
    }

    override fun onDestroy() {
        // Resets paging and ad counting before the activity is torn down.
        index = 1
        adShowUp = 0
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen cancels the latest request. A cancelled first-page request ends in
        // GetData's onFailure, which shows the no-data panel.
        if (call != null) {
            if (call!!.isExecuted()) {
                call!!.cancel()
            }
        }
        // index is kept here, so paging continues from the same page after the activity returns.
        adShowUp = 0
    }

    override fun onResume() {
        super.onResume()
        WCommon_VGSD.setUpadDialog(this)
        // Only with rows present: the position from getLastLikePositionFragment is announced as
        // changed twice, once as an item and once as a range of one, so that row is bound again.
        if (getVideoData.size > 0) {
            videoAdapter!!.notifyItemChanged(Utils_KRT(activity!!).getLastLikePositionFragment())
            videoAdapter!!.notifyItemRangeChanged(
                Utils_KRT(activity!!).getLastLikePositionFragment(),
                1
            )
        }

    }

    /**
     * Shows a modal message whose positive button closes this activity. It cannot be dismissed by
     * touching outside, and the negative button does nothing.
     */
    fun showAlert_Dialog(title: String, message: String) {
        val dialog: AK_CommonDialogK = AK_CommonDialogK(activity, title, message, null, null, true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setListener(object : AK_CommonDialogK.OnButtonClick {
            override fun onPositiveButtonClick() {
                dialog.dismiss()
                activity!!.finish()
            }

            override fun onNegativeButtonClick() {}
        })
        val window = dialog.getWindow()
        // Replaces the default window background with a transparent one, so only the dialog's own
        // layout is visible.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog is shown only while the activity is not finishing.
        if (!activity.isFinishing()) {
            dialog.show()
        }
    }
}
