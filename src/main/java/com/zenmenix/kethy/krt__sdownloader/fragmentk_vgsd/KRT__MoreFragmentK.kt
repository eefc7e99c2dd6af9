/*
 * Shows a paged list of banner entries from the banners API, with a retry button and a no-data
 * panel for empty, failed or offline loads. initView binds the views and calls GetData(1). GetData
 * clears the list, sends an encrypted JSON page request, decrypts the reply and either fills the
 * RecyclerView with Banner("buy") rows or shows a message. When the adapter asks for more rows,
 * index goes up by one and loadMore appends a Banner("load") placeholder, fetches that page and
 * replaces the placeholder with the new rows. These steps share the getdata list, the adapter and
 * the call field, and the call is cancelled on retry, onStop and onDetach.
 */
package com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenmenix.kethy.aesk__vgsd.CryptoK__AK
import com.zenmenix.kethy.krt__sdownloader.AK_VideoLoginK
import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.VGSD_KRT_BuyOurAppsAdapterK
import com.zenmenix.kethy.modelk__ak.BuyOurAppsModelK_VGSD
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

class KRT__MoreFragmentK : Fragment() {
    internal var pref_name = CommonK__AK.pref_name
    private var layoutManager: RecyclerView.LayoutManager? = null
    internal lateinit var rootView: View
    internal lateinit var recycler_view: RecyclerView
    /**
     * Backing list handed to the adapter; it holds Banner items, including a trailing "load"
     * placeholder while a loadMore request is pending.
     */
    internal lateinit var getdata: ArrayList<Any>
    private var buyOurAppsAdapter: VGSD_KRT_BuyOurAppsAdapterK? = null
    private var llNodata: LinearLayoutCompat? = null
    private var nodata: TextView? = null
    internal lateinit var mainLinear: RelativeLayout
    internal lateinit var sharedPreferences: SharedPreferences
    private var mAPIService: AK__ApiInterfaceK? = null
    internal lateinit var cd: ConnectionDetectorK_KRT
    /**
     * Page number sent as pageStart: 1 for the first load and after retry, then 2, 3 and so on as
     * each load-more fires.
     */
    var index = 1
    /**
     * Most recent request from GetData or loadMore; each new request overwrites it, so only the
     * latest one can be cancelled by retry, onStop or onDetach.
     */
    internal var call: Call<String>? = null

    companion object {

        fun newInstance(): KRT__MoreFragmentK = KRT__MoreFragmentK()

    }

    /**
     * Preferences, the connection detector and the API service are set up before initView, because
     * initView immediately starts GetData, which needs cd and mAPIService.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_more_krt, container, false)
        sharedPreferences = requireActivity().getSharedPreferences(pref_name, Context.MODE_PRIVATE)
        cd = ConnectionDetectorK_KRT(activity)

        mAPIService = ApiUtilsK__VGSD.getAPIService(activity)
        cd = ConnectionDetectorK_KRT(activity)
        initView(rootView)
        return rootView
    }

    private fun initView(rootView: View) {

        mainLinear = rootView.findViewById(R.id.mainLinearr)
        llNodata = rootView.findViewById(R.id.ll_nodata)
        nodata = rootView.findViewById(R.id.nodata)
        recycler_view = rootView.findViewById(R.id.recycler_view)
        recycler_view.setHasFixedSize(true)
        getdata = ArrayList()
        layoutManager = LinearLayoutManager(activity)
        recycler_view.layoutManager = layoutManager
        // This adapter is created here so GetData's first notifyDataSetChanged has a non-null
        // target; it is not attached to recycler_view until a successful response replaces it.
        buyOurAppsAdapter = VGSD_KRT_BuyOurAppsAdapterK(requireActivity(), getdata)
        // Retry restarts from page 1 and cancels an executed in-flight request, so that request's
        // reply is not delivered to onResponse.
        rootView.findViewById<TextView>(R.id.btn_tryagain).setOnClickListener { view: View? ->
            index = 1
            if (call != null) {
                if (call!!.isExecuted) {
                    call!!.cancel()
                }
            }
            GetData(index)
        }
        // Loads only while the fragment is attached, since GetData's callbacks read activity and
        // string resources.
        if (isAdded) {
            GetData(index)
        }

    }


    /**
     * Hides the main content while the first page loads; each branch of GetData that finishes a
     * load calls enableView to show it again.
     */
    fun disableView() {
        mainLinear.visibility = View.GONE
    }

    fun enableView() {
        mainLinear.visibility = View.VISIBLE
    }


    /**
     * Loads page indexx from scratch: the list is cleared and the adapter notified before the
     * request, so stale rows disappear even when the load then fails.
     */
    fun GetData(indexx: Int) {
        getdata.clear()
        buyOurAppsAdapter!!.notifyDataSetChanged()
        // When offline, no request is sent and the else branch shows the no-data message straight
        // away.
        if (cd.isConnectingToInternet) {
            disableView()
            val jRequest = JSONObject()
            try {
                // Example: GetData(1) sends pageStart 1 with pageSize 40, and the reply is read
                // for status, message and a banners array.
                jRequest.put("pageStart", indexx)
                jRequest.put("pageSize", 40)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            var body: RequestBody? = null
            try {
                // The JSON text is encrypted by CryptoK__AK before sending; if that throws, body
                // stays null.
                body = CryptoK__AK.Encrypt(jRequest.toString(), activity)
                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            call = mAPIService!!.banners(body)
            call!!.enqueue(object : Callback<String?> {
                override fun onResponse(callback: Call<String?>, response: Response<String?>) {
                    // activity is null once the fragment is detached, in which case the reply is
                    // dropped without touching any view.
                    if (activity != null) {
                        if (response.code() == 200) {
                            val jsonString = response.body()!!.toString()
                            if (isAdded) {
                                var jsonResponse: JSONObject? = null
                                try {
                                    // Decryption errors are rethrown as JSONException so the
                                    // single outer catch handles both an undecryptable reply and
                                    // malformed JSON, showing the exception message in the no-data
                                    // panel.
                                    try {
                                        jsonResponse =
                                            JSONObject(CryptoK__AK.Decrypt(jsonString, activity))
                                    } catch (e: Exception) {
                                        throw JSONException(e.toString())
                                    }
                                    if (jsonResponse!!.getBoolean("status")) {
                                        val jsonArray = jsonResponse.getJSONArray("banners")
                                        if (jsonArray.length() > 0) {
                                            // Each entry needs id, bannerURL and
                                            // bannerPackageName; a missing key throws
                                            // JSONException and the page goes to the error branch,
                                            // even if earlier entries were already added to
                                            // getdata.
                                            for (i in 0 until jsonArray.length()) {
                                                val obj = jsonArray.getJSONObject(i)
                                                val id = obj.getInt("id")
                                                val bannerURL = obj.getString("bannerURL")
                                                val bannerPackageName =
                                                    obj.getString("bannerPackageName")
                                                val bannerData =
                                                    BuyOurAppsModelK_VGSD.Banner("buy")
                                                bannerData.id = id
                                                bannerData.bannerURL = bannerURL
                                                bannerData.bannerPackageName = bannerPackageName
                                                getdata.add(bannerData)
                                            }
                                        }
                                        // A status-true reply with an empty banners array still
                                        // shows the server's message instead of an empty list.
                                        if (getdata.isEmpty()){
                                            recycler_view.visibility = View.GONE
                                            llNodata!!.visibility = View.VISIBLE
                                            nodata!!.text = jsonResponse.getString("message")
                                        } else {
                                            recycler_view.visibility = View.VISIBLE
                                            llNodata!!.visibility = View.GONE
                                            layoutManager = LinearLayoutManager(activity)
                                            recycler_view.layoutManager = layoutManager
                                            recycler_view.setItemViewCacheSize(50)
                                            recycler_view.itemAnimator = null
                                            // A fresh adapter replaces the one from initView and
                                            // is attached only here, so rows appear after the
                                            // first successful page.
                                            buyOurAppsAdapter = VGSD_KRT_BuyOurAppsAdapterK(activity!!, getdata)
                                            buyOurAppsAdapter!!.setLoadMoreListener(object : VGSD_KRT_BuyOurAppsAdapterK.OnLoadMoreListener {
                                                override fun onLoadMore() {
                                                    // Posting defers the page bump and loadMore until
                                                    // RecyclerView finishes its current pass, since
                                                    // RecyclerView can reject adapter changes made
                                                    // during a scroll or layout callback.
                                                    recycler_view.post {
                                                        index += 1
                                                        loadMore(index)
                                                    }
                                                }
                                            })
                                            recycler_view.setHasFixedSize(true)
                                            recycler_view.adapter = buyOurAppsAdapter
                                            buyOurAppsAdapter!!.notifyDataChanged()
                                        }
                                    } else {
                                        recycler_view.visibility = View.GONE
                                        llNodata!!.visibility = View.VISIBLE
                                        nodata!!.text = jsonResponse.getString("message")
                                    }
                                } catch (e: JSONException) {
                                    recycler_view.visibility = View.GONE
                                    llNodata!!.visibility = View.VISIBLE
                                    nodata!!.text = e.message
                                }
                                // Runs after success and after a JSONException alike, restoring
                                // the content hidden by disableView.
                                enableView()
                            }
                        } else if (response.code() == 404) {
                            if (isAdded) {
                                enableView()
                                recycler_view.visibility = View.GONE
                                llNodata!!.visibility = View.VISIBLE
                                nodata!!.text = getString(R.string.check_internet_try_later)
                            }
                        } else {
                            if (isAdded) {
                                enableView()
                                // The error body is only tested for being JSON; whether it parses,
                                // fails to parse or cannot be read, the same message is shown.
                                try {
                                    val jsonString = response.errorBody()!!.string()
                                    JSONObject(jsonString)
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
                }

                // Reached for network errors and, as Retrofit does, for calls cancelled by retry,
                // onStop or onDetach; the isAdded check keeps view updates off a detached
                // fragment.
                override fun onFailure(call: Call<String?>, t: Throwable) {
                    if (isAdded) {
                        enableView()
                        recycler_view.visibility = View.GONE
                        llNodata!!.visibility = View.VISIBLE
                        nodata!!.text = getString(R.string.check_internet_try_later)
                    }
                }
            })
        } else {
            if (isAdded) {
                enableView()
                recycler_view.visibility = View.GONE
                llNodata!!.visibility = View.VISIBLE
                nodata!!.text = getString(R.string.check_internet_try_later)

            }
        }
    }


    /**
     * Appends page indexx to the current list without clearing it; a placeholder row goes at the
     * end first, and a successful reply removes it before adding the new rows.
     */
    fun loadMore(indexx: Int) {
        // Placeholder row shown while the next page loads
        getdata.add(BuyOurAppsModelK_VGSD.Banner("load"))
        // Example: with 40 rows loaded, the placeholder becomes position 40 and the list size
        // becomes 41.
        buyOurAppsAdapter!!.notifyItemInserted(getdata.size - 1)
        if (cd.isConnectingToInternet) {
            val jRequest = JSONObject()
            try {
                jRequest.put("pageStart", indexx)
                jRequest.put("pageSize", 40)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            var body: RequestBody? = null
            try {
                body = CryptoK__AK.Encrypt(jRequest.toString(), activity)
                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            } catch (e: Exception) {
            }
            call = mAPIService!!.banners(body)
            call!!.enqueue(object : Callback<String?> {
                override fun onResponse(callback: Call<String?>, response: Response<String?>) {
                    if (response.code() == 200) {
                        val jsonString = response.body()!!.toString()
                        if (isAdded) {
                            var jsonResponse: JSONObject? = null
                            try {
                                try {
                                    jsonResponse = JSONObject(CryptoK__AK.Decrypt(jsonString, activity))
                                } catch (e: Exception) {
                                    throw JSONException(e.toString())
                                }
                                // The list changes only on a status-true reply; a status-false
                                // reply and JSON errors leave it as it is.
                                if (jsonResponse!!.getBoolean("status")) {
                                        // Drops the last row, which is taken to be the placeholder
                                        // added above; for example, 41 rows become 40 before the
                                        // new page is appended.
                                        if (getdata.size>0) {
                                            getdata.removeAt(getdata.size - 1)
                                        }
                                    val jsonArray = jsonResponse.getJSONArray("banners")
                                    if (jsonArray.length() > 0) {
                                        for (i in 0 until jsonArray.length()) {
                                            val obj = jsonArray.getJSONObject(i)
                                            val id = obj.getInt("id")
                                            val bannerURL = obj.getString("bannerURL")
                                            val bannerPackageName = obj.getString("bannerPackageName")
                                            val bannerData = BuyOurAppsModelK_VGSD.Banner("buy")
                                            bannerData.id = id
                                            bannerData.bannerURL = bannerURL
                                            bannerData.bannerPackageName = bannerPackageName
                                            getdata.add(bannerData)
                                        }
                                    } else {
                                        // An empty page tells the adapter that no more data is
                                        // available, which ends further load-more requests and
                                        // index increments.
                                        buyOurAppsAdapter!!.setMoreDataAvailable(false)
                                    }
                                    // The recycled view pool is cleared before the full
                                    // notifyDataChanged, so cached ViewHolders are discarded and
                                    // the rows are bound again.
                                    recycler_view.recycledViewPool.clear()
                                    buyOurAppsAdapter!!.notifyDataChanged()

                                }

                            } catch (e: JSONException) {
                            }

                        }
                    }
                }

                override fun onFailure(call: Call<String?>, t: Throwable) {
                }
            })
        } else {
            // When offline, the placeholder just added is removed at once; after removeAt the size
            // equals its old position, so 41 rows drop to 40 and position 40 is reported as
            // removed.
            if (getdata.size > 0) {
                getdata.removeAt(getdata.size - 1)
                buyOurAppsAdapter!!.notifyItemRemoved(getdata.size)
            }
        }
    }

    /**
     * Cancels the latest request when the fragment stops, so its reply does not reach a stopped
     * fragment's views; isExecuted confirms that the call was started.
     */
    override fun onStop() {
        super.onStop()
        if (call != null) {
            if (call!!.isExecuted) {
                call!!.cancel()
            }
        }
    }

    /**
     * Shows a full-width dialog that cannot be dismissed by back or outside touches, with the
     * given message and Cancel and Okay buttons; Okay closes it and opens AK_VideoLoginK.
     */
    fun showAlert_Dialog(title: String, message: String) {
        if (requireActivity() != null) {
            val dialog = Dialog(requireActivity())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialogpic_krt)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            // The current window attributes are copied first so only width, height and gravity
            // change; the transparent background replaces the default window background behind the
            // dialog's layout.
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialog.window!!.attributes)
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER
            dialog.window!!.attributes = layoutParams
            dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val txt = dialog.findViewById<AppCompatTextView>(R.id.txt)
            val tv_header_title = dialog.findViewById<AppCompatTextView>(R.id.title)
            val txt_cancle = dialog.findViewById<AppCompatTextView>(R.id.txt_cancle)
            val txt_okay = dialog.findViewById<AppCompatTextView>(R.id.txt_okay)
            txt_okay.text = getString(R.string.okay)

            txt.text = message
            txt_cancle.text = getString(R.string.cancel)
            txt_cancle.visibility = View.VISIBLE
            txt_okay.visibility = View.VISIBLE
            txt_cancle.setOnClickListener { dialog.dismiss() }
            txt_okay.setOnClickListener {
                dialog.dismiss()
                startActivity(
                    Intent(
                        requireActivity(),
                        AK_VideoLoginK::class.java,
                    )
                )
            }
            // The dialog is shown only while the activity is not finishing, since showing a window
            // for a closing activity can fail.
            if (!requireActivity().isFinishing) dialog.show()
        }
    }

    /**
     * Repeats the onStop cancellation when the fragment leaves its activity, which also covers a
     * request started after onStop.
     */
    override fun onDetach() {
        super.onDetach()
        if (call != null) {
            if (call!!.isExecuted) {
                call!!.cancel()
            }
        }
    }

}
