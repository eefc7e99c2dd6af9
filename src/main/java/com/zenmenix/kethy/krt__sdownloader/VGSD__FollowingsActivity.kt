/*
 * Shows a paged list of followings that is fetched from a Retrofit service, with swipe-to-refresh
 * and a load-more placeholder row. onCreate runs setUp, which binds the views and the service, and
 * then GetData, which clears the list and requests the first page. When that page arrives, GetData
 * installs a new adapter whose load-more listener bumps index and calls loadMore to append the
 * next page. GetData, loadMore, the load-more listener and removePlaceholder share three things:
 * the getdata list (also held by the adapter), the page counter index and the latest request in
 * call. Refresh and Try again both reset index to 1 and cancel call before reloading, and onStop
 * cancels it.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zenmenix.kethy.aesk__vgsd.CryptoK__AK
import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.VGSD__FollowingsAdapterK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.FollowerModelK__KRT
import com.zenmenix.kethy.retrofitk_vgsd.AK__ApiInterfaceK
import com.zenmenix.kethy.retrofitk_vgsd.ApiUtilsK__VGSD
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.ConnectionDetectorK_KRT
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
 * Implementing OnRefreshListener lets a swipe-down on swipeRefreshLayout call onRefresh, which
 * restarts at page 1.
 */
class VGSD__FollowingsActivity : AppCompatActivity(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Checked before every request; when it reports no connection, no request is made and the
     * no-data view or placeholder removal runs instead.
     */
    internal lateinit var cd: ConnectionDetectorK_KRT
    /**
     * Set to this in setUp; GetData's onResponse checks it for null before touching any view.
     */
    var activity: AppCompatActivity? = null

    internal lateinit var sharedPreferences: SharedPreferences
    internal var pref_name = CommonK__AK.pref_name

    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    internal lateinit var recycler_view: RecyclerView
    /**
     * The same list object is handed to every adapter created here, so GetData and loadMore change
     * the adapter's rows by editing it in place. Each edit must be followed by a notify call. It
     * holds DPFollower items, with type "follow" for real rows and "load" for the placeholder.
     */
    internal lateinit var getdata: java.util.ArrayList<Any>
    private var FollowingsAdapter: VGSD__FollowingsAdapterK? = null
    private var layoutManager: RecyclerView.LayoutManager? = null

    /**
     * Page number sent as pageStart. It starts at 1, the load-more listener raises it, refresh and
     * Try again reset it, and removePlaceholder lowers it after a failed page. Example: with pages
     * 1 and 2 loaded, index is 2; load-more makes it 3; if that page fails, it drops back to 2, so
     * the next load-more asks for page 3 again.
     */
    var index = 1


    private var mAPIService: AK__ApiInterfaceK? = null
    /**
     * Holds only the most recent request from GetData or loadMore, so that is the only one
     * refresh, Try again and onStop can cancel.
     */
    internal var call: Call<String>? = null


    private var llNodata: LinearLayoutCompat? = null
    private var nodata: TextView? = null

    /**
     * Hidden while the first page is requested and shown again once any result or error is
     * handled.
     */
    internal lateinit var mainLinear: RelativeLayout


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_followers_pvckn)

        // setUp must run first because GetData uses swipeRefreshLayout, getdata, FollowingsAdapter
        // and cd, all assigned there.
        setUp()
        GetData(index)
        disableView()
    }

    private fun setUp() {
        activity = this
        // The service is built with this activity as its Context.
        mAPIService = ApiUtilsK__VGSD.getAPIService(activity as VGSD__FollowingsActivity)
        cd = ConnectionDetectorK_KRT(activity!!)
        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE)


        findViewById<ImageView>(R.id.imgclose).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.txtHeader).text = getString(R.string.following)

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
        mainLinear = findViewById(R.id.mainLinear)
        llNodata = findViewById(R.id.llNodata)
        nodata = findViewById(R.id.nodata)

        recycler_view = findViewById(R.id.recycler_view)
        recycler_view.setHasFixedSize(true)
        getdata = java.util.ArrayList()
        layoutManager = LinearLayoutManager(activity!!)
        recycler_view.layoutManager = layoutManager
        // This first adapter only gives GetData's initial notifyDataSetChanged a target; it is not
        // attached to recycler_view. The attached adapter is created when the first page arrives.
        FollowingsAdapter = VGSD__FollowingsAdapterK(activity!!, getdata)

        swipeRefreshLayout!!.setOnRefreshListener(this)

        // Try again restarts from page 1. Any request made before is cancelled first so its
        // response is not added to the reset list.
        findViewById<TextView>(R.id.btn_tryagain).setOnClickListener {
            index = 1
            if (call != null) {
                if (call!!.isExecuted) {
                    call!!.cancel()
                }
            }
            GetData(index)


        }

    }

    /**
     * disableView and enableView toggle only mainLinear; the list and no-data views are switched
     * separately in the response handlers.
     */
    fun disableView() {
        mainLinear.visibility = View.GONE
    }

    fun enableView() {
        mainLinear.visibility = View.VISIBLE
    }

    /**
     * Loads one page into an emptied list; every call shown here passes 1. The request body is
     * built as JSON, passed through CryptoK__AK.Encrypt and enqueued. The reply is passed through
     * Decrypt and parsed, and the outcome decides between the list and the no-data message.
     */
    fun GetData(indexx: Int) {
        swipeRefreshLayout!!.isRefreshing = true
        // The list is cleared and the current adapter notified before the request, so stale rows
        // vanish while the spinner shows.
        getdata.clear()
        FollowingsAdapter!!.notifyDataSetChanged()

        if (cd.isConnectingToInternet()) {

            disableView()

            val jRequest = JSONObject()
            try {
                // regId comes from the launching Intent's "riddd" extra and is 0 if the extra is
                // absent; the page size is fixed at 40.
                jRequest.put("regId", intent.getIntExtra("riddd", 0))
                jRequest.put("pageStart", indexx)
                jRequest.put("pageSize", 40)

            } catch (e: JSONException) {
                // A JSONException here is only printed, and the request still goes out with
                // whatever fields were set.
                e.printStackTrace()
            }

            var request: RequestBody? = null

            try {
                val text: String = jRequest.toString()
                // If Encrypt throws, request stays null, and followinglist is still called with
                // that null body.
                val key: String = CryptoK__AK.Encrypt(text, activity as VGSD__FollowingsActivity)

                request = key.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Stored so refresh, Try again and onStop can cancel it.
            call = mAPIService!!.followinglist(request)
            call!!.enqueue(object : Callback<String?> {
                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    if (activity != null) {
                        if (response.code() == 200) {
                            val text = response.body()!!.toString()
                            try {
                                var jResponse: JSONObject? = null
                                // Any failure in Decrypt or in JSON parsing is rethrown as a
                                // JSONException, so the single outer catch shows its message in
                                // nodata.
                                try {
                                    val decrypt: String =
                                        CryptoK__AK.Decrypt(text, activity as VGSD__FollowingsActivity)
                                    jResponse = JSONObject(decrypt)
                                } catch (e: Exception) {
                                    throw JSONException(e.message)
                                }

                                if (jResponse!!.getBoolean("status")) {
                                    val jArray = jResponse.getJSONArray("dPFollowings")
                                    for (i in 0 until jArray.length()) {
                                        val responseObj = jArray.getJSONObject(i)

                                        val followerId = responseObj.getInt("followingId")
                                        val followerName = responseObj.getString("followingName")
                                        val followerImage = responseObj.getString("followingImage")

                                        val dataTemp =
                                            FollowerModelK__KRT.DPFollower("follow")
                                        dataTemp.followerId = followerId
                                        dataTemp.followerName = followerName
                                        dataTemp.followerImage = followerImage

                                        getdata.add(dataTemp)
                                    }

                                    // An empty first page shows the server's own message instead
                                    // of an empty list.
                                    if (getdata.isEmpty()) {
                                        recycler_view.visibility = View.GONE
                                        llNodata!!.visibility = View.VISIBLE
                                        nodata!!.text = jResponse.getString("message")
                                    } else {
                                        recycler_view.visibility = View.VISIBLE
                                        llNodata!!.visibility = View.GONE

                                        // Each first page gets a fresh layout manager and a fresh
                                        // adapter over the same getdata list, so any load-more
                                        // state kept by the previous adapter is discarded with it.
                                        layoutManager = LinearLayoutManager(activity!!)
                                        recycler_view.layoutManager = layoutManager
                                        recycler_view.setItemViewCacheSize(50);
                                        recycler_view.setItemAnimator(null);
                                        FollowingsAdapter = VGSD__FollowingsAdapterK(activity!!, getdata)
                                        FollowingsAdapter!!.setLoadMoreListener(object : VGSD__FollowingsAdapterK.OnLoadMoreListener {
                                            override fun onLoadMore() {
                                                // Posting moves the index change and loadMore, which
                                                // calls notifyItemInserted, to a later main-thread
                                                // message instead of running them inside the adapter
                                                // callback. RecyclerView rejects structural
                                                // notifications made during its own layout or scroll
                                                // pass.
                                                recycler_view.post(Runnable {
                                                    index = index + 1
                                                    loadMore(index)
                                                })
                                            }
                                        })

                                        recycler_view.setHasFixedSize(true);
                                        recycler_view.adapter = FollowingsAdapter
                                        FollowingsAdapter!!.notifyDataChanged()
                                    }
                                } else {
                                    recycler_view.visibility = View.GONE
                                    llNodata!!.visibility = View.VISIBLE
                                    nodata!!.text = jResponse.getString("message")
                                }
                            } catch (e: JSONException) {
                                recycler_view.visibility = View.GONE
                                llNodata!!.visibility = View.VISIBLE
                                nodata!!.text = e.message
                            }
                            // Every 200 outcome, whether it succeeded or failed to parse, stops
                            // the spinner and reveals mainLinear.
                            swipeRefreshLayout!!.isRefreshing = false
                            enableView()
                        } else if (response.code() == 404) {
                            swipeRefreshLayout!!.isRefreshing = false
                            enableView()
                            recycler_view.visibility = View.GONE
                            llNodata!!.visibility = View.VISIBLE
                            nodata!!.text = getString(R.string.check_internet_try_later)
                        } else {
                            swipeRefreshLayout!!.isRefreshing = false
                            enableView()
                            try {
                                // All three branches show the same text, so the message does not
                                // depend on what the error body contains.
                                val jObjError = JSONObject(response.errorBody()!!.string())
                                recycler_view.visibility = View.GONE
                                llNodata!!.visibility = View.VISIBLE
                                nodata!!.text = getString(R.string.check_internet_try_later)
                            } catch (e: JSONException) {
                                recycler_view.visibility = View.GONE
                                llNodata!!.visibility = View.VISIBLE
                                nodata!!.text = getString(R.string.check_internet_try_later)
                            } catch (e: Exception) {
                                recycler_view.visibility = View.GONE
                                llNodata!!.visibility = View.VISIBLE
                                nodata!!.text = getString(R.string.check_internet_try_later)
                            }
                        }
                    }
                }


                // Retrofit reports transport errors here, and also calls made after cancel.
                override fun onFailure(call: Call<String?>, t: Throwable) {
                    swipeRefreshLayout!!.isRefreshing = false
                    enableView()
                    recycler_view.visibility = View.GONE
                    llNodata!!.visibility = View.VISIBLE
                    nodata!!.text = getString(R.string.check_internet_try_later)
                }
            })
        } else {
            // No connection: nothing is requested, and the no-data view shows the connectivity
            // message.
            swipeRefreshLayout!!.isRefreshing = false
            enableView()
            recycler_view.visibility = View.GONE
            llNodata!!.visibility = View.VISIBLE
            nodata!!.text = getString(R.string.check_internet_try_later)
        }
    }

    /**
     * Appends the page numbered index after a placeholder row. On success the placeholder is
     * swapped for the new rows; on any failure removePlaceholder takes it out and rolls index
     * back.
     */
    internal fun loadMore(index: Int) {
        // placeholder row shown while the next page is loading
        val placeholder = FollowerModelK__KRT.DPFollower("load")
        getdata.add(placeholder)
        // The placeholder is the last element, so its position is size - 1.
        FollowingsAdapter!!.notifyItemInserted(getdata.size - 1)

        if (cd.isConnectingToInternet()) {

            val jRequest = JSONObject()
            try {
                // Same request shape as GetData; only pageStart differs.
                jRequest.put("regId", intent.getIntExtra("riddd", 0))
                jRequest.put("pageStart", index)
                jRequest.put("pageSize", 40)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            var request: RequestBody? = null

            try {
                val text: String = jRequest.toString()
                val key: String = CryptoK__AK.Encrypt(text, activity as VGSD__FollowingsActivity)
                request = key.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            } catch (e: Exception) {
            }

            // Overwriting call means a later refresh cancels this page request rather than the
            // first-page one.
            call = mAPIService!!.followinglist(request)
            call!!.enqueue(object : Callback<String?> {
                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    if (response.code() == 200) {
                        val text = response.body()!!.toString()
                        try {
                            var jResponse: JSONObject? = null
                            try {
                                val decrypt: String =
                                    CryptoK__AK.Decrypt(text, activity as VGSD__FollowingsActivity)
                                jResponse = JSONObject(decrypt)
                            } catch (e: Exception) {
                                throw JSONException(e.message)
                            }

                            if (jResponse!!.getBoolean("status")) {
                                // drop the loading placeholder row
                                if (getdata.size > 0) {
                                    getdata.removeAt(getdata.size - 1)
                                }

                                val jArray = jResponse.getJSONArray("dPFollowings")

                                // An empty page switches off further load-more requests. Example:
                                // with 85 followings, pages 1 and 2 give 40 each and page 3 gives
                                // 5; only the empty page 4 sets the flag to false.
                                if (jArray.length() > 0) {
                                    for (i in 0 until jArray.length()) {
                                        val responseObj = jArray.getJSONObject(i)

                                        val followerId = responseObj.getInt("followingId")
                                        val followerName = responseObj.getString("followingName")
                                        val followerImage = responseObj.getString("followingImage")

                                        val dataTemp =
                                            FollowerModelK__KRT.DPFollower("follow")
                                        dataTemp.followerId = followerId
                                        dataTemp.followerName = followerName
                                        dataTemp.followerImage = followerImage

                                        getdata.add(dataTemp)
                                    }
                                } else {
                                    FollowingsAdapter!!.setMoreDataAvailable(false)
                                }

                                // The pool of recycled views is emptied before the adapter is told
                                // the data changed.
                                recycler_view.recycledViewPool.clear()
                                FollowingsAdapter!!.notifyDataChanged()
                            } else {
                                // status false: the placeholder is removed and index is rolled
                                // back, so the same page can be requested again.
                                removePlaceholder(placeholder)
                            }

                        } catch (e: JSONException) {
                            removePlaceholder(placeholder)
                        }


                    }
                }


                override fun onFailure(call: Call<String?>, t: Throwable) {
                    removePlaceholder(placeholder)
                }
            })
        } else {
            removePlaceholder(placeholder)
        }
    }

    /**
     * Looks up the placeholder by identity (===), so only that exact object is removed. If a
     * refresh already cleared the list, pos is -1 and nothing changes, which leaves the reset
     * index of 1 untouched.
     */
    private fun removePlaceholder(placeholder: Any) {
        val pos = getdata.indexOfFirst { it === placeholder }
        if (pos >= 0) {
            getdata.removeAt(pos)
            FollowingsAdapter!!.notifyItemRemoved(pos)
            // Clearing isLoading on the adapter lets it fire onLoadMore again after the failure.
            FollowingsAdapter!!.isLoading = false
            index--
        }
    }

    /**
     * Does the same as Try again: restart at page 1 after cancelling the latest request.
     */
    override fun onRefresh() {
        index = 1
        if (call != null) {
            if (call!!.isExecuted) {
                call!!.cancel()
            }
        }
        GetData(index)
    }

    /**
     * Only the latest request is cancelled; the spinner and view state are left as they are.
     */
    override fun onStop() {
        super.onStop()
        if (call != null) {
            if (call!!.isExecuted) {
                call!!.cancel()
            }
        }
    }
}
