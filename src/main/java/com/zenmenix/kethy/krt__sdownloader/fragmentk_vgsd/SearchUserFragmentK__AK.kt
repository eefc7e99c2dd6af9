/*
 * Shows the accounts that match a search string published through a view model shared with the
 * host activity. Each non-empty string observed from that view model goes to GetData, which
 * cancels any pending request, clears the list and, when a connection is available, enqueues
 * searchUser. A 200 body is passed through CryptoK__AK.Decrypt, parsed as JSON and turned into
 * AccountSearch items in getdata, which a new adapter then shows. mainLinear is hidden while a
 * request is in flight and shown again when it ends. Every failure swaps the list for the no-data
 * panel with a message.
 */
package com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.orhanobut.logger.Logger
import com.simplemobiletools.commons.extensions.beGone
import com.zenmenix.kethy.aesk__vgsd.CryptoK__AK
import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.AK__SearchUserAdapterK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.UserSearchK_VGSD
import com.zenmenix.kethy.krt__sdownloader.pvckn_interfack__vgsd.VGSD_SearchViewModelK
import com.zenmenix.kethy.retrofitk_vgsd.AK__ApiInterfaceK
import com.zenmenix.kethy.retrofitk_vgsd.ApiUtilsK__VGSD
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.ConnectionDetectorK_KRT
import com.zenmenix.staatus.R

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchUserFragmentK__AK : Fragment() {
    private var llNodata: LinearLayoutCompat? = null
    private var mAPIService: AK__ApiInterfaceK? = null

    internal lateinit var cd: ConnectionDetectorK_KRT
    /**
     * Backing list for the adapter, filled in place by GetData and cleared at the start of every
     * search.
     */
    internal lateinit var getdata: ArrayList<Any>

    internal lateinit var mainLinear: RelativeLayout
    private var nodata: TextView? = null
    private var searchUserAdapter: AK__SearchUserAdapterK? = null
    internal lateinit var recycler_view: RecyclerView
    private var layoutManager: RecyclerView.LayoutManager? = null

    private var searchViewModel: VGSD_SearchViewModelK? = null


    /**
     * Last non-empty search string taken from the view model, reused by the retry button.
     */
    lateinit var searchStrin: String
    internal var pref_name = CommonK__AK.pref_name
    internal lateinit var sharedPreferences: SharedPreferences
    /**
     * Most recent search request; GetData cancels it before starting another, so at most one
     * search from this fragment is pending.
     */
    internal var call: Call<String>? = null
    internal lateinit var rootView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_search_users_pvckn, container, false)
        sharedPreferences = requireActivity().getSharedPreferences(pref_name, Context.MODE_PRIVATE)

        mAPIService = ApiUtilsK__VGSD.getAPIService(activity)
        cd = ConnectionDetectorK_KRT(activity)
        // Scoping the view model to the activity gives this fragment the same instance the
        // activity uses, which is how search strings reach it; a detached fragment throws here.
        searchViewModel = activity?.let { ViewModelProvider(it).get(VGSD_SearchViewModelK::class.java) } ?: throw Exception("Invalid Activity")

        initView(rootView)

        return rootView
    }

    private fun initView(rootView: View) {
        mainLinear = rootView.findViewById(R.id.mainLinear)
        llNodata = rootView.findViewById(R.id.llNodata)
        nodata = rootView.findViewById(R.id.textNodata)
        recycler_view = rootView.findViewById(R.id.recycler_view)
        recycler_view.setHasFixedSize(true)

        getdata = ArrayList()
        layoutManager = LinearLayoutManager(activity)
        recycler_view.setLayoutManager(layoutManager)
        // This adapter is not attached to the RecyclerView here; a results adapter is only set
        // once a successful response has items.
        searchUserAdapter = AK__SearchUserAdapterK(requireActivity(), getdata)

        nodata!!.setText("")
        rootView.findViewById<TextView>(R.id.btn_tryagain).beGone()

        val nodataImag: ImageView = rootView.findViewById<ImageView>(R.id.nodataimag)
        nodataImag.setImageDrawable(resources.getDrawable(R.drawable.mkgt_ic_nodata_pvckn))

        // Observation is tied to the view lifecycle owner, so it stops once the view is destroyed.
        searchViewModel!!.getSearchString().observe(getViewLifecycleOwner()) { s ->
            Logger.e("userr----->$s")
            // Null or empty strings start no search and leave the current results on screen.
            if (s != null && !s.isEmpty()) {
                searchStrin = s
                GetData(1, s)
            }
        }

        // Retry only restarts a request that has already been sent
        rootView.findViewById<TextView>(R.id.btn_tryagain).setOnClickListener { view ->
            call?.let {
                // isExecuted is true once the call has been enqueued; GetData would cancel it
                // anyway, so the explicit cancel only matters when searchStrin is empty and no new
                // search starts.
                if (it.isExecuted) {
                    it.cancel()
                    if (searchStrin.isNotEmpty()) {
                        GetData(1, searchStrin)
                    }
                }
            }
        }
    }


    fun disableView() {
        mainLinear.setVisibility(View.GONE)
    }

    fun enableView() {
        mainLinear.setVisibility(View.VISIBLE)
    }

    fun GetData(indexx: Int, s: String) {
        // A cancelled call's onFailure returns at once on isCanceled, so it does not overwrite the
        // panel set by the new request.
        call?.cancel()
        getdata.clear()
        // Clears the rows on screen before the new request goes out.
        searchUserAdapter!!.notifyDataSetChanged()

        // When offline, no request is made; the layout stays visible and shows the connection
        // message.
        if (cd.isConnectingToInternet()) {
            disableView()
            call = mAPIService!!.searchUser(s)
            call!!.enqueue(object : Callback<String?> {
                override fun onResponse(callback: Call<String?>, response: Response<String?>) {
                    // A null activity means the fragment has been detached; the response is
                    // dropped and no view is touched.
                    if (activity != null) {
                        if (response.code() == 200) {
                            val responseBody: String = response.body()!!
                            try {
                                var jsonObject: JSONObject? = null

                                try {
                                    val decrypt: String = CryptoK__AK.Decrypt(responseBody, activity)
                                    jsonObject = JSONObject(decrypt)
                                } catch (e: Exception) {
                                    // Any failure in CryptoK__AK.Decrypt or in parsing is rethrown
                                    // as JSONException, so the catch below shows its message in
                                    // the no-data panel.
                                    throw JSONException(e.message)
                                }
                                // getBoolean also throws JSONException when "status" is missing,
                                // which ends in the same catch.
                                if (jsonObject!!.getBoolean("status")) {
                                    val jsonArray: JSONArray = jsonObject.getJSONArray("accountSearches")
                                    // An array of three objects adds three AccountSearch items; a
                                    // missing key in the second throws after the first was added,
                                    // and the catch hides the list while that item stays in
                                    // getdata.
                                    for (i in 0 until jsonArray.length()) {
                                        val item: JSONObject = jsonArray.getJSONObject(i)
                                        val userId: Int = item.getInt("userId")
                                        val userName: String = item.getString("userName")
                                        val userImage: String = item.getString("userImage")

                                        val accountSearch: UserSearchK_VGSD.AccountSearch = UserSearchK_VGSD.AccountSearch("user")
                                        accountSearch.setUserId(userId)
                                        accountSearch.setUserName(userName)
                                        accountSearch.setUserImage(userImage)

                                        getdata.add(accountSearch)
                                    }

                                    // A true status with an empty array shows the server's
                                    // "message" text instead of an empty list.
                                    if (getdata.isEmpty()) {
                                        recycler_view.setVisibility(View.GONE)
                                        llNodata!!.setVisibility(View.VISIBLE)
                                        nodata!!.setText(jsonObject.getString("message"))
                                    } else {
                                        recycler_view.setVisibility(View.VISIBLE)
                                        llNodata!!.setVisibility(View.GONE)
                                        // A fresh layout manager and adapter are built for every
                                        // result set, both over the same getdata list.
                                        layoutManager = LinearLayoutManager(activity)
                                        recycler_view.setLayoutManager(layoutManager)
                                        recycler_view.setItemViewCacheSize(50)
                                        recycler_view.setItemAnimator(null)


                                        searchUserAdapter = AK__SearchUserAdapterK(activity!!, getdata)

                                        recycler_view.setHasFixedSize(true)
                                        recycler_view.setAdapter(searchUserAdapter)
                                        searchUserAdapter!!.notifyDataChanged()
                                    }
                                } else {
                                    recycler_view.setVisibility(View.GONE)
                                    llNodata!!.setVisibility(View.VISIBLE)
                                    nodata!!.setText(jsonObject.getString("message"))
                                }
                            } catch (e: JSONException) {
                                recycler_view.setVisibility(View.GONE)
                                llNodata!!.setVisibility(View.VISIBLE)

                                nodata!!.setText(e.message)
                            }

                            // Runs after every 200 outcome, parsed or not, so the layout never
                            // stays hidden after a reply.
                            enableView()
                        } else if (response.code() == 404) {
                            enableView()
                            showNoConnection()
                        } else {
                            enableView()
                            // For other status codes the error body is read and parsed, but
                            // success and both kinds of failure all end in the same connection
                            // message.
                            try {
                                JSONObject(response.errorBody()!!.string())
                                showNoConnection()
                            } catch (e: JSONException) {
                                showNoConnection()
                            } catch (e: Exception) {
                                showNoConnection()
                            }
                        }
                    }
                }

                // onFailure does not check the activity; showNoConnection guards the views with isAdded
                // instead.
                override fun onFailure(call: Call<String?>, t: Throwable) {
                    if (call.isCanceled) return
                    enableView()
                    showNoConnection()
                }
            })

        } else {
            enableView()
            showNoConnection()
        }

    }

    /**
     * isAdded guards the views when a callback arrives after the fragment has left its activity.
     */
    fun showNoConnection() {
        if (isAdded) {
            recycler_view.setVisibility(View.GONE)
            llNodata!!.setVisibility(View.VISIBLE)

            nodata!!.setText(getString(R.string.check_internet_try_later))
        }
    }

    companion object {
        /**
         * Takes no arguments; the search string arrives later through the shared view model.
         */
        fun newInstance(): SearchUserFragmentK__AK {
            return SearchUserFragmentK__AK()
        }
    }
}
