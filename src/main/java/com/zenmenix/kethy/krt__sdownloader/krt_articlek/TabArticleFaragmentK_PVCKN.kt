/*
 * Shows a paged, pull-to-refresh list of articles for one category, fetched from a server whose
 * requests and responses pass through CryptoK__AK. onViewCreated reads the category from the
 * fragment arguments and calls setLanguage, which resets the page counter and calls GetData.
 * GetData clears the list, posts a page request and, on success, builds a fresh
 * KRT_ArticleAdapterK, wrapped in a native-ad adapter when a native ad id is stored. The adapter's
 * load-more callback increments index and calls loadMore, which appends a "load" placeholder row,
 * fetches the next page and swaps the placeholder for the new rows. GetData and loadMore share
 * getArticleList, index and the single call field, which onRefresh and onStop cancel.
 */
package com.zenmenix.kethy.krt__sdownloader.krt_articlek

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.wmain__ak.AK__WAdsGlobalClass
import com.zenmenix.goblins.wmain__ak.WAdsGlobalClassEveryTime_KRT
import com.zenmenix.goblins.wmain__ak.adapters__VGSD.VGSD_WGNativeAdAdapter
import com.zenmenix.kethy.aesk__vgsd.CryptoK__AK
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.VGSD_ArticleModeLK
import com.zenmenix.kethy.retrofitk_vgsd.AK__ApiInterfaceK
import com.zenmenix.kethy.retrofitk_vgsd.ApiUtilsK__VGSD
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.ConnectionDetectorK_KRT
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The layout id is passed to the Fragment constructor, so the view is inflated before
 * onViewCreated runs and every widget below is looked up by id from requireView(). Implementing
 * OnRefreshListener lets the swipe layout call onRefresh directly.
 */
class TabArticleFaragmentK_PVCKN : Fragment(R.layout.db_fragment_article_pvckn), SwipeRefreshLayout.OnRefreshListener {

    /**
     * The one list handed by reference to every adapter built here. It holds "article" rows and,
     * while loadMore is running, one trailing "load" row. Adds and removes only reach the screen
     * after a notify call on the adapter.
     */
    lateinit var getArticleList: ArrayList<Any>
    /**
     * Incremented once for each loadMore page that returns at least one article, and reset to 0 by
     * onRefresh, onStop and onDetach.
     */
    internal var adShowUp = 0
    private var appFailed = 0
    internal lateinit var sharedpreferences: SharedPreferences
    /**
     * Name of the private SharedPreferences file opened in onViewCreated.
     */
    internal var pref_name: String = CommonK__AK.pref_name

    /**
     * Assigned only when a native ad id is stored, so reading it on the other branch would throw
     * UninitializedPropertyAccessException.
     */
    internal lateinit var gAdapterHoy: VGSD_WGNativeAdAdapter
    /**
     * Created in onViewCreated so that GetData can call notifyDataSetChanged on it before any
     * response arrives, then replaced by a new instance on each successful GetData response.
     */
    private var articleAdapter: KRT_ArticleAdapterK? = null
    private var layoutManager: RecyclerView.LayoutManager? = null

    private var mAPIService: AK__ApiInterfaceK? = null
    /**
     * Holds the most recent request from either GetData or loadMore. Each new request overwrites
     * it, so the cancels in onRefresh and onStop reach only the latest one, and loadMore's
     * onFailure compares against it to tell the current request from a superseded one.
     */
    internal var call: Call<String>? = null
    /**
     * Page number sent as pageStart. It starts at 1, is incremented before each loadMore and
     * decremented after a failed one. For example, after pages 2 and 3 load, index is 3; the next
     * load sends 4, and if that fails index returns to 3, so the retry asks for page 4 again.
     */
    internal var index = 1

    internal lateinit var cd: ConnectionDetectorK_KRT

    /**
     * Read from the "catId" argument, defaulting to 0 when the key is absent. It is sent as
     * categoryId in every request and passed to each adapter.
     */
    var categoryID = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedpreferences = requireActivity().getSharedPreferences(pref_name, Context.MODE_PRIVATE)
        mAPIService = ApiUtilsK__VGSD.getAPIService(activity)
        // requireArguments throws IllegalStateException when the fragment has no arguments bundle;
        // newInstance always sets one.
        categoryID = requireArguments().getInt("catId", 0)
        cd = ConnectionDetectorK_KRT(activity)

        requireView().findViewById<RecyclerView>(R.id.recycler_view_articles).setHasFixedSize(true)

        // The list must exist before the adapter is built on the next lines, because the adapter
        // keeps this same reference.
        getArticleList = ArrayList()

        layoutManager = LinearLayoutManager(requireActivity())

        requireView().findViewById<RecyclerView>(R.id.recycler_view_articles).layoutManager = layoutManager
        // This first adapter is not attached to the RecyclerView; only the adapter built after a
        // successful response is attached.
        articleAdapter = KRT_ArticleAdapterK(requireActivity(), getArticleList, categoryID)

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener(this)

        // Hides the main container until the first request settles; enableView is called on every
        // finished outcome of GetData.
        disableView()
        setLanguage()

        // The try-again button restarts from page 1 through the same path as the first load.
        requireView().findViewById<TextView>(R.id.btn_tryagain).setOnClickListener { v: View? ->
            setLanguage()

        }
    }

    /**
     * Resets to page 1 and reloads. Unlike onRefresh, it does not cancel a request already in
     * flight.
     */
    fun setLanguage() {
        index = 1
        GetData(index)
    }

    /**
     * Full reload of the list from the page given as indexx, replacing everything shown. Each
     * branch below, whether online or offline, success or failure, ends by stopping the refresh
     * spinner and calling enableView.
     */
    fun GetData(indexx: Int) {
        // The spinner is switched on first and is switched off again in every outcome branch
        // below.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = true

        // The list is emptied before the request, so old rows disappear even when the request then
        // fails.
        getArticleList.clear()
        articleAdapter!!.notifyDataSetChanged()

        if (cd.isConnectingToInternet) {
            disableView()
            if (activity != null) {
                // Request body fields. Only categoryId and pageStart vary between calls; each page
                // holds up to 40 articles.
                val jRequest: JSONObject = JSONObject()
                try {
                    jRequest.put("categoryId", categoryID)
                    jRequest.put("tagId", 0)
                    jRequest.put("articalId", 0)
                    // The stored registration id is converted to an Int before it is put into the
                    // request.
                    val getRegId = Utils_KRT(activity).regIdVdo.toInt()
                    jRequest.put("regId", getRegId)
                    jRequest.put("isTrending", true)
                    jRequest.put("pageStart", indexx)
                    jRequest.put("pageSize", 40)
                    jRequest.put("sortingType", 0)
                    jRequest.put("appId", getResources().getString(R.string.app_id))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                var requestBody: RequestBody? = null
                try {
                    // The JSON is serialised to a string, encrypted with the activity as context
                    // and sent as a JSON-typed body. If encryption throws, the exception is
                    // printed and requestBody is still null when the call is built.
                    val encryptedRequest = CryptoK__AK.Encrypt(jRequest.toString(), activity)
                    requestBody = encryptedRequest.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // Stored in the field so onRefresh and onStop can cancel it.
                call = mAPIService!!.getArticalByCategory(requestBody)

                // Retrofit on Android delivers these callbacks on the main thread, so the views
                // can be updated directly.
                call!!.enqueue(object : Callback<String?> {
                    override fun onResponse(call: Call<String?>, response: Response<String?>) {
                        // Responses that arrive after the fragment has lost its activity are
                        // dropped.
                        if (activity != null) {

                            // Three branches: 200 is parsed, 404 shows the try-later message, and
                            // any other code also shows that message after trying to read the
                            // error body.
                            if (response.code() == 200) {
                                val JSOnresponce = response.body()!!.toString()

                                try {
                                    var rootObj: JSONObject? = null
                                    try {
                                        // A decryption or parse failure is swallowed and leaves
                                        // rootObj null, which the next check treats the same as a
                                        // false status.
                                        val decrypted = CryptoK__AK.Decrypt(JSOnresponce, activity)
                                        rootObj = JSONObject(decrypted)
                                    } catch (ignored: java.lang.Exception) {
                                    }

                                    if (rootObj != null && rootObj.getBoolean("status")) {
                                        // Every article must carry all five keys. A missing key
                                        // throws JSONException, which ends the loop and is caught
                                        // below, where the no-data panel shows the exception
                                        // message.
                                        val artical = rootObj.getJSONArray("articals")
                                        for (i in 0 until artical.length()) {
                                            val obj = artical.getJSONObject(i)
                                            val articalId = obj.getInt("articalId")
                                            val title = obj.getString("title").trim()
                                            val coverData = obj.getString("coverData").trim()
                                            val isCoverImage = obj.getBoolean("isCoverImage")
                                            val coverThumb = obj.getString("coverThumb").trim()
                                            // The "article" tag marks a real row, as opposed to
                                            // the "load" placeholder that loadMore adds.
                                            val articleRow = VGSD_ArticleModeLK.Artical("article")
                                            articleRow.articalId = articalId
                                            articleRow.title = title
                                            articleRow.coverData = coverData
                                            articleRow.isCoverImage = isCoverImage
                                            articleRow.coverThumb = coverThumb
                                            getArticleList.add(articleRow)
                                        }

                                        // An empty array shows the no-data panel; otherwise the
                                        // list is shown and a new adapter is attached.
                                        if (getArticleList.isEmpty()) {
                                            requireView().findViewById<RecyclerView>(R.id.recycler_view_articles).visibility = View.GONE
                                            requireView().findViewById<LinearLayoutCompat>(R.id.ll_nodata).visibility = View.VISIBLE

                                        } else {
                                            requireView().findViewById<RecyclerView>(R.id.recycler_view_articles).visibility = View.VISIBLE
                                            requireView().findViewById<LinearLayoutCompat>(R.id.ll_nodata).visibility = View.GONE

                                            requireView().findViewById<RecyclerView>(R.id.recycler_view_articles).layoutManager = layoutManager
                                            // Up to 50 off-screen rows are kept bound, and
                                            // removing the item animator means data change
                                            // notifications redraw rows without change animations.
                                            requireView().findViewById<RecyclerView>(R.id.recycler_view_articles).setItemViewCacheSize(50)
                                            requireView().findViewById<RecyclerView>(R.id.recycler_view_articles).itemAnimator = null

                                            // A new adapter is built on every reload, so listeners
                                            // from the previous one are not carried over; both
                                            // branches below register them again.
                                            articleAdapter =
                                                KRT_ArticleAdapterK(activity!!, getArticleList, categoryID)
                                            // When a native ad id is stored, the article adapter
                                            // is wrapped by VGSD_WGNativeAdAdapter and the wrapper
                                            // is attached; otherwise the article adapter is
                                            // attached directly. Both branches register the same
                                            // load-more behaviour.
                                            if (AK__WMyPreferenceManager(activity).nadId() != null) {
                                                gAdapterHoy =
                                                    VGSD_WGNativeAdAdapter.Builder.with(AK__WMyPreferenceManager(
                                                        activity).nadId(),
                                                        articleAdapter as RecyclerView.Adapter<*>,
                                                        activity as Activity).forceReloadAdOnBind(false).build()
                                                articleAdapter!!.setLoadMoreListener(object :
                                                    KRT_ArticleAdapterK.OnLoadMoreListener {
                                                    // The load is deferred with post, so the
                                                    // notifyItemInserted in loadMore runs after the
                                                    // adapter's current callback returns and not during
                                                    // a layout or scroll pass.
                                                    override fun onLoadMore() {
                                                        requireView().findViewById<RecyclerView>(R.id.recycler_view_articles)
                                                            .post {
                                                                // The counter moves before the request, so after
                                                                // page 1 the first load-more asks for page 2.
                                                                index++
                                                                loadMore(index)
                                                            }
                                                    }
                                                })
                                                articleAdapter!!.setKamaoListaner(object :
                                                    KRT_ArticleAdapterK.KamaoListaner {
                                                    override fun kmaijLo() {
                                                    }
                                                })

                                                // The wrapper, not articleAdapter, becomes the
                                                // RecyclerView's adapter on this branch.
                                                requireView().findViewById<RecyclerView>(R.id.recycler_view_articles).adapter =
                                                    gAdapterHoy
                                                articleAdapter!!.notifyDataChanged()
                                            } else {
                                                articleAdapter!!.setLoadMoreListener(object :
                                                    KRT_ArticleAdapterK.OnLoadMoreListener {
                                                    override fun onLoadMore() {
                                                        Log.e("LOAAAA", "FFFFFFFFFFFF")
                                                        requireView().findViewById<RecyclerView>(R.id.recycler_view_articles)
                                                            .post {
                                                                index++
                                                                loadMore(index)
                                                            }
                                                    }
                                                })
                                                articleAdapter!!.setKamaoListaner(object :
                                                    KRT_ArticleAdapterK.KamaoListaner {
                                                    override fun kmaijLo() {
                                                    }
                                                })

                                                requireView().findViewById<RecyclerView>(R.id.recycler_view_articles).setHasFixedSize(
                                                    true)

                                                // On this branch the article adapter itself becomes
                                                // the RecyclerView's adapter.
                                                requireView().findViewById<RecyclerView>(R.id.recycler_view_articles).adapter =
                                                    articleAdapter

                                                articleAdapter!!.notifyDataChanged()
                                            }
                                        }
                                    } else {

                                        // Reached when decryption or parsing failed or the server
                                        // returned status false.
                                        requireView().findViewById<RecyclerView>(R.id.recycler_view_articles).visibility = View.GONE
                                        requireView().findViewById<LinearLayoutCompat>(R.id.ll_nodata).visibility = View.VISIBLE

                                    }
                                } catch (e: JSONException) {

                                    // Shows the JSONException message itself, for example one
                                    // naming a missing key, in the no-data text.
                                    requireView().findViewById<RecyclerView>(R.id.recycler_view_articles).visibility = View.GONE
                                    requireView().findViewById<LinearLayoutCompat>(R.id.ll_nodata).visibility = View.VISIBLE
                                    requireView().findViewById<TextView>(R.id.nodata).text = e.message

                                }
                                // Runs after every 200 outcome, including parse errors, so the
                                // spinner never stays on after a 200 response.
                                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
                                enableView()
                            } else if (response.code() == 404) {
                                // A 404 is shown with the same try-later message as a connectivity
                                // problem.
                                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
                                enableView()

                                requireView().findViewById<RecyclerView>(R.id.recycler_view_articles).visibility = View.GONE
                                requireView().findViewById<LinearLayoutCompat>(R.id.ll_nodata).visibility = View.VISIBLE
                                requireView().findViewById<TextView>(R.id.nodata).text = getString(R.string.check_internet_try_later)

                            } else {

                                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
                                enableView()

                                // All three outcomes below show the same message; parsing the
                                // error body only decides which branch runs. A null error body
                                // raises a NullPointerException, which falls into the general
                                // Exception catch.
                                try {
                                    // Parsed only to detect a malformed error body
                                    JSONObject(response.errorBody()!!.string())

                                    requireView().findViewById<RecyclerView>(R.id.recycler_view_articles).visibility = View.GONE
                                    requireView().findViewById<LinearLayoutCompat>(R.id.ll_nodata).visibility = View.VISIBLE
                                    requireView().findViewById<TextView>(R.id.nodata).text = getString(R.string.check_internet_try_later)
                                } catch (e: JSONException) {

                                    requireView().findViewById<RecyclerView>(R.id.recycler_view_articles).visibility = View.GONE
                                    requireView().findViewById<LinearLayoutCompat>(R.id.ll_nodata).visibility = View.VISIBLE
                                    requireView().findViewById<TextView>(R.id.nodata).text = getString(R.string.check_internet_try_later)
                                } catch (e: java.lang.Exception) {

                                    requireView().findViewById<RecyclerView>(R.id.recycler_view_articles).visibility = View.GONE
                                    requireView().findViewById<LinearLayoutCompat>(R.id.ll_nodata).visibility = View.VISIBLE
                                    requireView().findViewById<TextView>(R.id.nodata).text = getString(R.string.check_internet_try_later)
                                }
                            }
                        }
                    }


                    // Retrofit calls onFailure for network errors and for cancelled calls. The
                    // view check is needed because onStop may cancel the call after the view is
                    // gone, and requireView would then throw.
                    override fun onFailure(call: Call<String?>, t: Throwable) {
                        if (activity != null && view != null) {

                            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
                            enableView()
                            requireView().findViewById<RecyclerView>(R.id.recycler_view_articles).visibility = View.GONE
                            requireView().findViewById<LinearLayoutCompat>(R.id.ll_nodata).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.nodata).text = getString(R.string.check_internet_try_later)
                        }
                    }
                })
            }
        } else {
            // Offline: no request is sent, and the no-data panel shows the try-later message.
            if (activity != null) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
                enableView()

                requireView().findViewById<RecyclerView>(R.id.recycler_view_articles).visibility = View.GONE
                requireView().findViewById<LinearLayoutCompat>(R.id.ll_nodata).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.nodata).text = getString(R.string.check_internet_try_later)
            }
        }
    }


    /**
     * Appends the next page without clearing the list. On a non-200 response or a false status,
     * nothing is removed, so the placeholder row stays in place and no message is shown. A failed
     * request removes the placeholder again.
     */
    fun loadMore(indexx: Int) {
        // Placeholder item shown while the next page is loading
        getArticleList.add(VGSD_ArticleModeLK.Artical("load"))
        // The placeholder's position is the last index. With 40 rows loaded, it is inserted at
        // position 40.
        articleAdapter!!.notifyItemInserted(getArticleList.size - 1)
        if (cd.isConnectingToInternet) {
            if (activity != null) {
                val jRequest: JSONObject = JSONObject()
                try {
                    jRequest.put("categoryId", categoryID)
                    jRequest.put("tagId", 0)
                    jRequest.put("articalId", 0)
                    // Same request as in GetData; only pageStart differs.
                    val getRegId = Utils_KRT(activity).regIdVdo.toInt()
                    jRequest.put("regId", getRegId)
                    jRequest.put("isTrending", true)
                    jRequest.put("pageStart", indexx)
                    jRequest.put("pageSize", 40)
                    jRequest.put("sortingType", 0)
                    jRequest.put("appId", getResources().getString(R.string.app_id))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                var requestBody: RequestBody? = null
                try {
                    val encryptedRequest = CryptoK__AK.Encrypt(jRequest.toString(), activity)
                    requestBody = encryptedRequest.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                } catch (e: java.lang.Exception) {
                }
                // Overwrites the shared field, so cancellation and the identity check in onFailure
                // now refer to this page request.
                call = mAPIService!!.getArticalByCategory(requestBody)

                call!!.enqueue(object : Callback<String?> {
                    override fun onResponse(call: Call<String?>, response: Response<String?>) {
                        if (activity != null) {

                            if (response.code() == 200) {
                                val JSOnresponce = response.body()!!.toString()
                                try {
                                    var rootObj: JSONObject? = null
                                    try {
                                        val decrypted = CryptoK__AK.Decrypt(JSOnresponce, activity)
                                        rootObj = JSONObject(decrypted)
                                    } catch (ig: java.lang.Exception) {
                                    }

                                    // Only a true status removes the last row, which is the
                                    // placeholder as long as nothing was appended after it. For
                                    // example, 40 articles plus the placeholder make 41 rows;
                                    // removeAt(40) leaves 40, and page 2 is appended after them.
                                    if (rootObj != null && rootObj.getBoolean("status")) {
                                        if (getArticleList.size > 0) {
                                            getArticleList.removeAt(getArticleList.size - 1)
                                        }

                                        val artical = rootObj.getJSONArray("articals")

                                        // A non-empty page is appended; an empty page calls
                                        // setMoreDataAvailable(false) to tell the adapter that the
                                        // list has ended.
                                        if(artical.length()>0) {
                                            adShowUp++
                                            for (i in 0 until artical.length()) {
                                                val obj = artical.getJSONObject(i)
                                                val articalId = obj.getInt("articalId")
                                                val title = obj.getString("title").trim()
                                                val coverData = obj.getString("coverData").trim()
                                                val isCoverImage = obj.getBoolean("isCoverImage")
                                                val coverThumb = obj.getString("coverThumb").trim()
                                                val articleRow = VGSD_ArticleModeLK.Artical("article")
                                                articleRow.articalId = articalId
                                                articleRow.title = title
                                                articleRow.coverData = coverData
                                                articleRow.isCoverImage = isCoverImage
                                                articleRow.coverThumb = coverThumb
                                                getArticleList.add(articleRow)
                                            }
                                        }else{
                                            articleAdapter!!.setMoreDataAvailable(false)
                                        }


                                        // Pooled row views are discarded so that rows are created
                                        // fresh after the notification below.
                                        requireView().findViewById<RecyclerView>(R.id.recycler_view_articles).recycledViewPool.clear()
                                        articleAdapter!!.notifyDataChanged()
                                    }
                                } catch (ignored: JSONException) {
                                }
                            }
                        }
                    }

                    // A cancelled call also lands here. Cancelling the current page request in
                    // onStop therefore removes its placeholder and rolls back index.
                    override fun onFailure(call: Call<String?>, t: Throwable) {
                        // Failures of older requests that have since been replaced in the field
                        // are ignored, so they cannot remove rows or change index.
                        if (call === this@TabArticleFaragmentK_PVCKN.call) {
                            removeLoadPlaceholder()
                        }
                    }
                })
            }
        }
    }


    // notifyDataSetChanged leaves the adapter's loading flag set, so a failed page does not start
    // the next load at once.
    private fun removeLoadPlaceholder() {
        // The guard prevents removeAt on an empty list, for example after a refresh has cleared
        // it.
        if (getArticleList.size > 0) {
            getArticleList.removeAt(getArticleList.size - 1)
        }
        // Undoes the increment made in onLoadMore, so the next attempt requests the same page
        // again.
        index--
        articleAdapter!!.notifyDataSetChanged()
    }

    /**
     * Pull-to-refresh restarts from page 1. A call that has already been executed is cancelled
     * first.
     */
    override fun onRefresh() {
        // Restarts paging from page 1 and clears the page counter before reloading.
        index = 1
        adShowUp = 0
        // enqueue marks a call as executed, so a pending request counts here and is cancelled,
        // which then triggers its onFailure.
        if (call != null) {
            if (call!!.isExecuted) {
                call!!.cancel()
            }
        }
        GetData(index)
    }

    /**
     * Hides the main container; enableView shows it again once a request has settled.
     */
    fun disableView() {
        requireView().findViewById<RelativeLayout>(R.id.mainLinear).visibility = View.GONE
    }

    fun enableView() {
        requireView().findViewById<RelativeLayout>(R.id.mainLinear).visibility = View.VISIBLE
    }


    /**
     * Resets the paging counters so a reattached instance starts from page 1.
     */
    override fun onDetach() {
        index = 1
        adShowUp = 0
        super.onDetach()
    }

    /**
     * Cancels any request in flight when the fragment stops. A cancelled loadMore request goes
     * through its onFailure, which removes the placeholder.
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

    /**
     * On each resume, the host activity is passed to both ad helpers' setAdShowDialog.
     */
    override fun onResume() {
        super.onResume()
        if(requireActivity()!=null){
            WAdsGlobalClassEveryTime_KRT.setAdShowDialog(requireActivity())
        }
        if(requireActivity()!=null){
            AK__WAdsGlobalClass.setAdShowDialog(requireActivity())
        }
    }

    companion object {
        /**
         * The tagId parameter is stored under "catId", which onViewCreated reads into categoryID
         * and sends as categoryId.
         */
        fun newInstance(tagId: Int): TabArticleFaragmentK_PVCKN {
            val fragment = TabArticleFaragmentK_PVCKN()
            val args = Bundle()
            args.putInt("catId", tagId)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Shows a dialog with no title bar that cannot be dismissed by touching outside it. The
     * positive button dismisses the dialog and finishes the host activity, while the negative
     * button does nothing.
     */
    fun showAlert_Dialog(title: String, message: String) {

        val cdd = AK_CommonDialogK(requireActivity(), title, message, null, null, true)
        cdd.requestWindowFeature(Window.FEATURE_NO_TITLE)

        cdd.setCanceledOnTouchOutside(false)
        cdd.setListener(object : AK_CommonDialogK.OnButtonClick {
            override fun onPositiveButtonClick() {
                cdd.dismiss()
                activity!!.finish()
            }

            override fun onNegativeButtonClick() {

            }
        })
        // A ColorDrawable of 0 is fully transparent, so only the dialog layout itself is drawn.
        cdd.window!!.setBackgroundDrawable(ColorDrawable(0))
        // The dialog is shown only while the activity is not finishing, since showing a window for
        // a finishing activity can fail.
        if (!requireActivity().isFinishing) {
            cdd.show()
        }
    }
}
