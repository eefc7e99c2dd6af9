/*
 * Shows one user's followers as a paged list, fetching each page of 40 with an encrypted JSON
 * request and decrypting the JSON reply. GetData loads page 1: it empties the shared list, then
 * either rebuilds the adapter and shows the rows or shows a message panel. When the adapter fires
 * its load-more callback, index is raised and loadMore appends a placeholder row, requests that
 * page and swaps the placeholder for the results. removeLoadRow undoes a failed page. The single
 * call field always holds the newest request, so refresh, retry and onStop can cancel it.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zenmenix.kethy.aesk__vgsd.CryptoK__AK
import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.VGSD__FollowersAdapterK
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

class FollowersActivityK__VGSD : AppCompatActivity(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set to this in setUp; the first-page callback touches views only while it is non-null.
     */
    var activity: AppCompatActivity? = null
    private lateinit var mAPIService: AK__ApiInterfaceK
    internal lateinit var cd: ConnectionDetectorK_KRT
    internal lateinit var sharedPreferences: SharedPreferences
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Overwritten by every GetData and loadMore, so only the most recent request can be cancelled
     * through it.
     */
    internal var call: Call<String>? = null

    internal var pref_name: String = CommonK__AK.pref_name

    internal lateinit var recycler_view: RecyclerView
    /**
     * Holds both follower rows tagged "follow" and at most one placeholder tagged "load"; each
     * adapter is built on this same list, so changes here show once the adapter is notified.
     */
    internal lateinit var getdata: ArrayList<Any>
    private var followersAdapter: VGSD__FollowersAdapterK? = null
    private var layoutManager: RecyclerView.LayoutManager? = null

    internal lateinit var mainLinear: RelativeLayout
    private lateinit var llNodata: LinearLayoutCompat
    private lateinit var nodata: TextView

    /**
     * Page number sent as pageStart. It starts at 1, is reset to 1 on refresh or retry, rises by
     * one before each loadMore and drops by one when removeLoadRow drops a placeholder.
     */
    var index = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_followers_pvckn)
        setUp()
    }

    private fun setUp() {

        activity = this
        mAPIService = ApiUtilsK__VGSD.getAPIService(this)
        cd = ConnectionDetectorK_KRT(this)
        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE)

        findViewById<ImageView>(R.id.imgclose).setOnClickListener {
            onBackPressed()
        }

        findViewById<TextView>(R.id.txtHeader).text = getString(R.string.followers)

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
        mainLinear = findViewById(R.id.mainLinear)

        llNodata = findViewById(R.id.llNodata)
        nodata = findViewById(R.id.nodata)

        recycler_view = findViewById(R.id.recycler_view)
        recycler_view.setHasFixedSize(true)
        // A fresh empty list; the adapter below wraps it.
        getdata = ArrayList()

        layoutManager = LinearLayoutManager(this@FollowersActivityK__VGSD)
        recycler_view.layoutManager = layoutManager
        // Created before any request so that the notify call at the top of GetData has an adapter.
        // It is not attached to recycler_view until a first page arrives with rows.
        followersAdapter = VGSD__FollowersAdapterK(activity as Activity, getdata)

        swipeRefreshLayout.setOnRefreshListener(this)

        // Retry button on the no-data panel restarts from page 1.
        findViewById<TextView>(R.id.btn_tryagain).setOnClickListener {
            index = 1
            // A refetch always happens; an earlier request that exists and has been enqueued is
            // cancelled first.
            if (call != null) {
                if (call!!.isExecuted) {
                    call!!.cancel()
                }
            }
            GetData(index)
        }

        GetData(index)
        disableView()
    }

    fun disableView() {
        mainLinear.visibility = View.GONE
    }

    fun enableView() {
        mainLinear.visibility = View.VISIBLE
    }

    /**
     * Loads the first page for indexx, replacing whatever the list held, and decides between the
     * list and the no-data panel from the reply.
     */
    fun GetData(indexx: Int) {

        swipeRefreshLayout.isRefreshing = true
        // Rows vanish as soon as a reload starts instead of when the reply arrives.
        getdata.clear()
        followersAdapter!!.notifyDataSetChanged()

        if (cd.isConnectingToInternet()) {

            disableView()

            val jRequest = JSONObject()
            try {
                // regId comes from the launching intent's "riddd" extra and is 0 if the extra is
                // missing.
                jRequest.put("regId", intent.getIntExtra("riddd", 0))
                jRequest.put("pageStart", indexx)
                // Every request asks for 40 rows; index goes 1, 2, 3 as pages are requested.
                jRequest.put("pageSize", 40)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            var body: RequestBody? = null
            try {
                // The JSON text is encrypted by CryptoK__AK and sent with a JSON media type. If
                // Encrypt throws, the trace is printed and body stays null when passed to
                // followerslist.
                body = CryptoK__AK.Encrypt(jRequest.toString(), activity as Context)
                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            call = mAPIService.followerslist(body)
            call!!.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (activity != null) {
                        if (response.code() == 200) {
                            val s = response.body()!!.toString()
                            try {
                                var jResponse: JSONObject? = null
                                try {
                                    // A decryption or parse failure becomes a JSONException
                                    // carrying the user-facing text, so the outer catch puts that
                                    // text in the no-data panel.
                                    jResponse = JSONObject(CryptoK__AK.Decrypt(s, activity as Context))
                                } catch (ignored: Exception) {
                                    throw JSONException(getString(R.string.check_internet_try_later))
                                }
                                // A false status shows the server's own message in the panel.
                                if (jResponse!!.getBoolean("status")) {

                                    val jarray = jResponse.getJSONArray("dPFollowers")
                                    for (i in 0 until jarray.length()) {
                                        val obj = jarray.getJSONObject(i)
                                        val id = obj.getInt("followerId")
                                        val name = obj.getString("followerName")
                                        val image = obj.getString("followerImage")
                                        // The "follow" tag tells these rows apart from the "load"
                                        // placeholder that loadMore inserts.
                                        val itm  = FollowerModelK__KRT.DPFollower("follow")
                                        itm.setFollowerId(id)
                                        itm.setFollowerName(name)
                                        itm.setFollowerImage(image)
                                        getdata.add(itm)
                                    }

                                    // A true status with an empty array still ends in the panel,
                                    // showing the server's message.
                                    if (getdata.isEmpty()) {
                                        recycler_view.visibility = View.GONE
                                        llNodata.visibility = View.VISIBLE
                                        nodata.text = jResponse.getString("message")
                                    } else {
                                        recycler_view.visibility = View.VISIBLE
                                        llNodata.visibility = View.GONE

                                        // The layout manager and adapter are rebuilt on every
                                        // first-page load. The new adapter gets a fresh load-more
                                        // listener bound to this activity's index.
                                        layoutManager = LinearLayoutManager(activity as Context)
                                        recycler_view.layoutManager = layoutManager
                                        recycler_view.setItemViewCacheSize(50)
                                        recycler_view.itemAnimator = null
                                        followersAdapter = VGSD__FollowersAdapterK(activity as Activity, getdata)
                                        followersAdapter!!.setLoadMoreListener(object :
                                            VGSD__FollowersAdapterK.OnLoadMoreListener {
                                            override fun onLoadMore() {
                                                // Posting runs the page bump and loadMore later on
                                                // the main thread, so the placeholder insert and its
                                                // notify happen outside whatever adapter callback
                                                // fired onLoadMore.
                                                recycler_view.post {
                                                    index += 1
                                                    loadMore(index)
                                                }
                                            }
                                        })
                                        recycler_view.setHasFixedSize(true)
                                        recycler_view.adapter = followersAdapter
                                        followersAdapter!!.notifyDataChanged()

                                    }
                                } else {
                                    recycler_view.visibility = View.GONE
                                    llNodata.visibility = View.VISIBLE
                                    nodata.text = jResponse.getString("message")
                                }

                            } catch (e: JSONException) {
                                recycler_view.visibility = View.GONE
                                llNodata.visibility = View.VISIBLE
                                nodata.text = e.message
                            }

                            // Every 200 reply, whatever its content, stops the spinner and reveals
                            // mainLinear.
                            swipeRefreshLayout.isRefreshing = false
                            enableView()

                        } else if (response.code() == 404) {
                            swipeRefreshLayout.isRefreshing = false
                            enableView()
                            recycler_view.visibility = View.GONE
                            llNodata.visibility = View.VISIBLE
                            nodata.text = getString(R.string.check_internet_try_later)
                        } else {
                            // For any other status code, every outcome of reading the error body
                            // leads to the same generic message.
                            swipeRefreshLayout.isRefreshing = false
                            enableView()
                            try {
                                val jObjError = JSONObject(
                                    response.errorBody()!!.string()
                                )
                                recycler_view.visibility = View.GONE
                                llNodata.visibility = View.VISIBLE
                                nodata.text = getString(R.string.check_internet_try_later)
                            } catch (e: JSONException) {
                                recycler_view.visibility = View.GONE
                                llNodata.visibility = View.VISIBLE
                                nodata.text = getString(R.string.check_internet_try_later)
                            } catch (e: Exception) {
                                recycler_view.visibility = View.GONE
                                llNodata.visibility = View.VISIBLE
                                nodata.text = getString(R.string.check_internet_try_later)
                            }
                        }
                    }
                }

                // Also reached when the call is cancelled by refresh, retry or onStop; the panel
                // then shows the generic text.
                override fun onFailure(call: Call<String>, t: Throwable) {
                    swipeRefreshLayout.isRefreshing = false
                    enableView()
                    recycler_view.visibility = View.GONE
                    llNodata.visibility = View.VISIBLE
                    nodata.text = getString(R.string.check_internet_try_later)
                }
            })
        } else {
            // When offline, no request is made and the panel shows right away.
            swipeRefreshLayout.isRefreshing = false
            enableView()
            recycler_view.visibility = View.GONE
            llNodata.visibility = View.VISIBLE
            nodata.text = getString(R.string.check_internet_try_later)
        }
    }

    /**
     * Fetches page indexx and appends it below the existing rows, showing a placeholder row while
     * the request runs.
     */
    fun loadMore(indexx: Int) {
        //add load more
        val loadRow = FollowerModelK__KRT.DPFollower("load")
        // The callbacks capture loadRow, so removeLoadRow can find this exact placeholder later
        // with indexOf.
        getdata.add(loadRow)
        followersAdapter!!.notifyItemInserted(getdata.size - 1)

        if (cd.isConnectingToInternet()) {

            val jRequest = JSONObject()
            try {
                jRequest.put("regId", intent.getIntExtra("riddd", 0))
                jRequest.put("pageStart", indexx)
                jRequest.put("pageSize", 40)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            var body: RequestBody? = null
            try {
                body = CryptoK__AK.Encrypt(jRequest.toString(), activity as Context)
                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            } catch (ignored: Exception) {
            }
            call = mAPIService.followerslist(body)
            call!!.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (response.code() == 200) {
                        val s = response.body()!!.toString()
                        try {
                            var jResponse: JSONObject? = null
                            try {
                                jResponse = JSONObject(CryptoK__AK.Decrypt(s, activity as Context))
                            } catch (ignored: Exception) {
                                throw JSONException(getString(R.string.check_internet_try_later))
                            }
                            if (jResponse!!.getBoolean("status")) {

                                // remove progress item
                                if (getdata.size > 0) {
                                    getdata.removeAt(getdata.size - 1)
                                }

                                val jarray = jResponse.getJSONArray("dPFollowers")
                                if (jarray.length() > 0) {
                                    for (i in 0 until jarray.length()) {
                                        val obj = jarray.getJSONObject(i)
                                        val id = obj.getInt("followerId")
                                        val name = obj.getString("followerName")
                                        val image = obj.getString("followerImage")
                                        val itm  = FollowerModelK__KRT.DPFollower("follow")
                                        itm.setFollowerId(id)
                                        itm.setFollowerName(name)
                                        itm.setFollowerImage(image)
                                        getdata.add(itm)
                                    }
                                } else {
                                    // An empty page tells the adapter that no more pages exist;
                                    // index is not stepped back in this case.
                                    followersAdapter!!.setMoreDataAvailable(false)
                                }
                                // Discards cached row views so that every row is rebound by the
                                // adapter's refresh.
                                recycler_view.recycledViewPool.clear()
                                followersAdapter!!.notifyDataChanged()

                            } else {
                                // A false status removes the placeholder and toasts the server's
                                // message.
                                removeLoadRow(loadRow, jResponse.getString("message"))
                            }
                        } catch (ignored: JSONException) {
                            // A decryption or parse failure removes the placeholder and toasts the
                            // generic text.
                            removeLoadRow(loadRow, getString(R.string.check_internet_try_later))
                        }
                    }
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    // A cancelled call passes null, so cancelling during refresh or onStop removes
                    // the placeholder without a toast.
                    removeLoadRow(loadRow, if (call.isCanceled) null else getString(R.string.check_internet_try_later))
                }
            })
        } else {
            // When offline, the placeholder is taken out at once.
            removeLoadRow(loadRow, getString(R.string.check_internet_try_later))
        }
    }

    /**
     * Undoes a failed page. If the placeholder is still in the list, it is removed and announced,
     * the adapter's isLoading flag is cleared so load-more can fire again, and index steps back so
     * the next attempt asks for the same page. For example, a failed page 3 returns index to 2,
     * and the next load-more raises it to 3 again. If GetData has already cleared the list,
     * indexOf gives -1 and only the toast remains.
     */
    private fun removeLoadRow(row: Any, message: String?) {
        val pos = getdata.indexOf(row)
        if (pos >= 0) {
            getdata.removeAt(pos)
            followersAdapter!!.notifyItemRemoved(pos)
            followersAdapter!!.isLoading = false
            index -= 1
        }
        if (message != null) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Swipe-to-refresh restarts from page 1, cancelling a pending first-page or load-more request
     * before GetData empties the list.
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
     * Cancelling here means a reply can no longer arrive after the activity stops. A pending
     * loadMore then removes its placeholder silently, while a pending GetData shows the panel's
     * generic text.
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
