/*
 * Shows a paged, pull-to-refresh list of the articles of one tag. onCreate wires the RecyclerView,
 * the adapter (wrapped in a native ad adapter when an ad id is stored), the banner and the swipe
 * listener, then loads page 1. GetData and loadMore build the same encrypted request through
 * request() and read replies through parse(). GetData clears and refills the shared
 * getArticleList, while loadMore appends to it behind a placeholder row. The single call field
 * holds the newest request, so onRefresh and onDestroy can cancel it, and index holds the page
 * last asked for.
 */
package com.zenmenix.kethy.krt__sdownloader.krt_articlek

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK
import com.zenmenix.goblins.wmain__ak.WAdsGlobalClassEveryTime_KRT
import com.zenmenix.goblins.wmain__ak.adapters__VGSD.VGSD_WGNativeAdAdapter
import com.zenmenix.kethy.aesk__vgsd.CryptoK__AK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.VGSD_ArticleModeLK
import com.zenmenix.kethy.retrofitk_vgsd.AK__ApiInterfaceK
import com.zenmenix.kethy.retrofitk_vgsd.ApiUtilsK__VGSD
import com.zenmenix.kethy.vgsd__utils.ConnectionDetectorK_KRT
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R
import dagger.hilt.android.AndroidEntryPoint
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

/**
 * Lists the articles of one tag (extras "tagId", a Serializable Int, and "tagName"), 40 per page
 * from getArticalByTag, in the same rows and paging as a category tab of the articles screen.
 */
@AndroidEntryPoint
class KRT_ArticleByTagK : Hilt_KRT_ArticleByTagK(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set through KRT_ArticleByTagK_MembersInjector; onCreate reads the native ad id and the
     * banner id from it.
     */
    @Inject
    lateinit var prefenrencHoyMyPreferenceManager: AK__WMyPreferenceManager

    /**
     * Assigned in onCreate; request() dereferences it with !!, so no request may be built before
     * onCreate has run.
     */
    private var mAPIService: AK__ApiInterfaceK? = null
    internal lateinit var cd: ConnectionDetectorK_KRT
    /**
     * The newest request from either GetData or loadMore; each new request overwrites it, so
     * cancel reaches only the latest one.
     */
    internal var call: Call<String>? = null
    /**
     * The same instance is handed to articleAdapter, so adds, clears and removals here change what
     * the list shows once the adapter is notified. It holds "article" rows plus "load" placeholder
     * rows from loadMore.
     */
    internal val getArticleList = ArrayList<Any>()
    private lateinit var articleAdapter: KRT_ArticleAdapterK
    /**
     * 1-based page number. onLoadMore advances it and onRefresh resets it to 1.
     */
    internal var index = 1
    /**
     * Sent unchanged as tagId in every request; stays 0 when the extra is missing.
     */
    var tagId = 0

    /**
     * These getters look the view up on every access instead of caching it.
     */
    private val recyclerView get() = findViewById<RecyclerView>(R.id.recycler_view_articles)
    private val swipe get() = findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_article_by_tag_krt)
        mAPIService = ApiUtilsK__VGSD.getAPIService(this)
        cd = ConnectionDetectorK_KRT(this)
        // as? yields null for a missing or non-Int extra, and the elvis operator then gives 0.
        tagId = (intent.getSerializableExtra("tagId") as? Int) ?: 0
        findViewById<TextView>(R.id.txtTagName).text = intent.getStringExtra("tagName")
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { onBackPressed() }

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.itemAnimator = null
        // Receives the same tagId that the request sends.
        articleAdapter = KRT_ArticleAdapterK(this, getArticleList, tagId)
        articleAdapter.setLoadMoreListener(object : KRT_ArticleAdapterK.OnLoadMoreListener {
            override fun onLoadMore() {
                // Posted so the list does not change inside the bind pass that asked for more.
                recyclerView.post {
                    // Example: page 1 is shown, so the first onLoadMore asks for page 2 and the
                    // next one asks for page 3.
                    index++
                    loadMore(index)
                }
            }
        })
        // Rows get native ads between them when a native ad id is stored.
        val nadId = prefenrencHoyMyPreferenceManager.nadId()
        // When wrapped, the RecyclerView holds the ad adapter, yet every change notice below still
        // goes to articleAdapter.
        recyclerView.adapter = if (nadId != null) {
            VGSD_WGNativeAdAdapter.Builder.with(nadId, articleAdapter, this).forceReloadAdOnBind(false).build()
        } else {
            articleAdapter
        }
        swipe.setOnRefreshListener(this)
        findViewById<TextView>(R.id.btn_tryagain).setOnClickListener { onRefresh() }

        WAdsGlobalClassEveryTime_KRT().showBannerAd(this, object : WadmobCloseEvent__AK {
            override fun setAdmobCloseEvent() {
            }
        }, prefenrencHoyMyPreferenceManager.gBannerID, findViewById<LinearLayout>(R.id.adView))

        // index is 1 here, so the first request asks for page 1.
        GetData(index)
    }

    /** The encrypted byTag request for one page of this tag. */
    private fun request(page: Int): Call<String> {
        // articalId and categoryId stay 0 and only tagId filters. pageStart is the page number and
        // pageSize is fixed at 40.
        val jRequest = JSONObject()
        jRequest.put("categoryId", 0)
        jRequest.put("tagId", tagId)
        jRequest.put("articalId", 0)
        jRequest.put("regId", Utils_KRT(this).regIdVdo.toInt())
        jRequest.put("isTrending", true)
        jRequest.put("pageStart", page)
        jRequest.put("pageSize", 40)
        jRequest.put("sortingType", 0)
        jRequest.put("appId", resources.getString(R.string.app_id))
        var requestBody: RequestBody? = null
        try {
            // If encryption throws, the stack trace is printed and requestBody stays null when it
            // is passed to getArticalByTag.
            requestBody = CryptoK__AK.Encrypt(jRequest.toString(), this)
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mAPIService!!.getArticalByTag(requestBody)
    }

    /**
     * Decrypts a 200 body and returns its articles as list rows, or null when status is false or
     * the body does not parse.
     */
    private fun parse(body: String?): List<VGSD_ArticleModeLK.Artical>? = try {
        // Any exception, whether from decryption, a missing key or a wrong type, falls to the
        // catch and gives null. Callers therefore treat a malformed reply the same as status
        // false.
        val rootObj = JSONObject(CryptoK__AK.Decrypt(body, this))
        // status false gives null, while an empty articals array gives an empty list. loadMore
        // ignores the first and stops paging on the second.
        if (!rootObj.getBoolean("status")) null else {
            val articals = rootObj.getJSONArray("articals")
            (0 until articals.length()).map { i ->
                val obj = articals.getJSONObject(i)
                // Type "article" marks a content row, as opposed to the "load" placeholder added
                // by loadMore.
                VGSD_ArticleModeLK.Artical("article").apply {
                    articalId = obj.getInt("articalId")
                    title = obj.getString("title").trim()
                    coverData = obj.getString("coverData").trim()
                    isCoverImage = obj.getBoolean("isCoverImage")
                    coverThumb = obj.getString("coverThumb").trim()
                }
            }
        }
    } catch (e: Exception) {
        null
    }

    /**
     * Loads the first page and replaces the list; an empty or failed answer shows the no-data
     * panel.
     */
    fun GetData(indexx: Int) {
        // Clearing and notifying come before the connectivity check, so the old rows disappear
        // even when offline.
        getArticleList.clear()
        // Turns paging back on after an earlier empty page turned it off.
        articleAdapter.setMoreDataAvailable(true)
        articleAdapter.notifyDataChanged()
        if (!cd.isConnectingToInternet) {
            showNoData(getString(R.string.check_internet_try_later))
            return
        }
        swipe.isRefreshing = true
        // The content panel stays hidden while page 1 loads. It comes back on success or through
        // showNoData.
        findViewById<RelativeLayout>(R.id.mainLinear).visibility = View.GONE
        call = request(indexx)
        call!!.enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                // The reply can arrive after the activity has started closing; its views are not
                // touched then.
                if (isFinishing) return
                // Example: code 500 gives null and the check-internet text. Code 200 with status
                // false or an empty array gives the nodata text.
                val articles = if (response.code() == 200) parse(response.body()) else null
                if (articles.isNullOrEmpty()) {
                    showNoData(getString(if (response.code() == 200) R.string.nodata else R.string.check_internet_try_later))
                    return
                }
                getArticleList.addAll(articles)
                swipe.isRefreshing = false
                findViewById<RelativeLayout>(R.id.mainLinear).visibility = View.VISIBLE
                findViewById<LinearLayoutCompat>(R.id.ll_nodata).visibility = View.GONE
                articleAdapter.notifyDataChanged()
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                // Retrofit reports a cancelled call through onFailure, so the isCanceled check
                // keeps a cancel from onRefresh or onDestroy from showing the error panel.
                if (!isFinishing && !call.isCanceled) showNoData(getString(R.string.check_internet_try_later))
            }
        })
    }

    /**
     * Appends the next page behind a "load" placeholder row, which goes when the page arrives. An
     * empty page stops further paging; a failed one leaves the placeholder, as the category tabs
     * do.
     */
    fun loadMore(indexx: Int) {
        // When offline there is no placeholder and no request.
        if (!cd.isConnectingToInternet) return
        getArticleList.add(VGSD_ArticleModeLK.Artical("load"))
        // The placeholder is the last row. Example: 40 rows become 41 and position 40 is reported
        // as inserted.
        articleAdapter.notifyItemInserted(getArticleList.size - 1)
        call = request(indexx)
        call!!.enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                // On a non-200 code or an unparsable body, the method returns before the
                // placeholder is removed.
                if (isFinishing || response.code() != 200) return
                val articles = parse(response.body()) ?: return
                // Drops the last row, which is the placeholder this call appended.
                getArticleList.removeAt(getArticleList.size - 1)
                // Only an empty page marks the end of data; a short page does not.
                if (articles.isEmpty()) articleAdapter.setMoreDataAvailable(false)
                getArticleList.addAll(articles)
                articleAdapter.notifyDataChanged()
            }

            override fun onFailure(call: Call<String>, t: Throwable) {}
        })
    }

    /**
     * Used for offline, error and empty replies. It keeps mainLinear visible but swaps the list
     * for the ll_nodata panel, and onRefresh swaps them back.
     */
    private fun showNoData(text: String) {
        swipe.isRefreshing = false
        findViewById<RelativeLayout>(R.id.mainLinear).visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        findViewById<LinearLayoutCompat>(R.id.ll_nodata).visibility = View.VISIBLE
        findViewById<TextView>(R.id.nodata).text = text
    }

    /** Pull-to-refresh and retry start again from page 1, cancelling any request in flight. */
    override fun onRefresh() {
        // Cancelling first keeps the old request's reply out of the list that GetData is about to
        // clear.
        call?.cancel()
        index = 1
        // Undoes the visibility swap that showNoData made.
        recyclerView.visibility = View.VISIBLE
        findViewById<LinearLayoutCompat>(R.id.ll_nodata).visibility = View.GONE
        GetData(index)
    }

    override fun onResume() {
        super.onResume()
        WAdsGlobalClassEveryTime_KRT.setAdShowDialog(this)
    }

    override fun onDestroy() {
        // Cancelling lets no callback touch the views after the activity is destroyed.
        call?.cancel()
        super.onDestroy()
    }
}
