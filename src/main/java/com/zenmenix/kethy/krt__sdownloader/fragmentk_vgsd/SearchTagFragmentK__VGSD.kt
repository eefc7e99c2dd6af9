/*
 * Shows tag search results for a search string published through a view model shared with the host
 * activity. onCreateView sets up the API service, the connection checker and the view model, and
 * initView observes searchString so that each non-empty value calls getTags. getTags posts the
 * text as JSON, decrypts the reply with CryptoK__AK, parses it with Gson, and then either fills a
 * flow-laid RecyclerView or shows the no-data block. While a request runs, disableView and
 * enableView swap the content for a shimmer placeholder. The call field lets a newer search or
 * onStop cancel the request in flight.
 */
package com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.simplemobiletools.commons.extensions.beGone
import com.zenmenix.kethy.aesk__vgsd.CryptoK__AK
import com.zenmenix.kethy.krt__sdownloader.OtherCategoryActivityK__AK
import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.SearchTagListAdapterK_KRT
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.SearchK__KRT__AK
import com.zenmenix.kethy.krt__sdownloader.pvckn_interfack__vgsd.VGSD_SearchViewModelK
import com.zenmenix.kethy.krt__sdownloader.utils_krt.MarginItemDecoratorCatsK_VGSD
import com.zenmenix.kethy.retrofitk_vgsd.AK__ApiInterfaceK
import com.zenmenix.kethy.retrofitk_vgsd.ApiUtilsK__VGSD
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.ConnectionDetectorK_KRT
import com.zenmenix.staatus.R
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager

import java.io.Serializable

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The class takes no arguments. The search text reaches getTags only through the shared view
 * model's searchString observer.
 */
class SearchTagFragmentK__VGSD : Fragment() {
    internal lateinit var rootView: View
    private var searchViewModel: VGSD_SearchViewModelK? = null
    internal lateinit var cd: ConnectionDetectorK_KRT
    private var mAPIService: AK__ApiInterfaceK? = null
    /**
     * Holds the tags shown by the current adapter. getTags empties it before each request, and a
     * non-empty reply replaces it with the parsed list, so after an empty reply it stays empty and
     * drives the no-data branch.
     */
    internal var getSearchTagList: ArrayList<SearchK__KRT__AK.TagSearch> = arrayListOf()

    internal lateinit var sharedPreferences : SharedPreferences
    internal var pref_name : String = CommonK__AK.pref_name

    internal var call: Call<String>? = null
    /**
     * Created once in initView and then reused as the RecyclerView's layout manager for every
     * result set.
     */
    internal lateinit var tagflowLayoutManager: FlowLayoutManager
    internal lateinit var layoutManager: LinearLayoutManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_search_tag_vgsd, container, false)

        // activity!! throws if no activity is attached. The same holds for the API service and
        // connection checker set up below.
        sharedPreferences = activity!!.getSharedPreferences(pref_name, Context.MODE_PRIVATE)
        getSearchTagList = arrayListOf()

        mAPIService = ApiUtilsK__VGSD.getAPIService(activity!!)
        cd = ConnectionDetectorK_KRT(activity!!)

        // The view model is scoped to the activity, not the fragment, so this fragment reads the
        // same instance that anything else gets from the activity's provider. The elvis throw
        // covers a null activity.
        searchViewModel = activity?.let { ViewModelProvider(it).get(VGSD_SearchViewModelK::class.java) } ?: throw Exception("Invalid Activity")

        initView(rootView)
        return rootView
    }

    private fun initView(rootView: View) {
        rootView.findViewById<ImageView>(R.id.nodataimag)
            .setImageDrawable(resources.getDrawable(R.drawable.mkgt_ic_nodata_pvckn))
        val btnTryAgain = rootView.findViewById<TextView>(R.id.btn_tryagain)
        btnTryAgain.beGone()

        tagflowLayoutManager = FlowLayoutManager()
        tagflowLayoutManager.isAutoMeasureEnabled = true

        // Observing with viewLifecycleOwner ties the subscription to this view's lifecycle. Null
        // or empty values are ignored, which leaves the last shown results in place.
        searchViewModel!!.searchString.observe(viewLifecycleOwner, { res ->
            Logger.e("gdfg----->" + res)
            if (!res.isNullOrEmpty()) {
                getTags(res)
            }
        })
    }

    private fun getTags(search_string: String) {
        // Clearing first means that a status-true reply with no tags leaves this list empty, so
        // the emptiness check further down shows the no-data block.
        getSearchTagList.clear()
        if (cd.isConnectingToInternet()) {
            // The shimmer is shown before the request. The response and failure branches below
            // call enableView to bring the content back.
            disableView()
            if (!(activity == null)) {
                val jRequest = JSONObject()
                try {
                    // The request body is a single JSON object, for example {"SearchValue":"love"}
                    // when the observed text is love.
                    jRequest.put("SearchValue", search_string)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                var body: RequestBody? = null
                try {
                    // If this conversion throws, body stays null and is still passed to search.
                    body = jRequest.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The call is kept in a field so onStop can cancel it. A new search cancels the
                // previous call and replaces the reference to it.
                call?.cancel()
                call = mAPIService!!.search(body)
                call!!.enqueue(object : Callback<String> {
                    override fun onResponse(call: Call<String>, response: Response<String>) {
                        if (!CommonK__AK.isAlive(activity)) return
                        // This identity check drops late replies. If the user searched again, the
                        // field already points at the newer call, so a reply for the older one is
                        // ignored instead of overwriting the newer results.
                        if (call !== this@SearchTagFragmentK__VGSD.call) return
                        if (response.code() == 200) {
                            // Retrofit delivers the payload as a String. If the body is null,
                            // toString turns it into the text null here instead of throwing.
                            val jsonObject = response.body().toString()
                            try {
                                val gson = Gson()
                                // The body is decrypted with the current activity as context, and
                                // the plain text is mapped onto SearchK__KRT__AK. Any exception
                                // from these steps, or from the !! checks below, goes to the catch
                                // that shows the no-data block.
                                val catResponse = gson.fromJson(
                                    CryptoK__AK.Decrypt(
                                        jsonObject,
                                        activity,
                                    ),
                                    SearchK__KRT__AK::class.java
                                )
                                // A false status means the reply parsed but carries no usable
                                // result. It goes to the else branch further down, which shows the
                                // no-data block without setting any text.
                                if (catResponse.status!!) {

                                    if (catResponse.tagSearches_AK!!.isNotEmpty()) {
                                        getSearchTagList = catResponse.tagSearches_AK!!
                                    } else {
                                        rootView.findViewById<RecyclerView>(R.id.recycleviewTagList)
                                            .setVisibility(View.GONE)
                                        rootView.findViewById<LinearLayoutCompat>(R.id.ll_nodata)
                                            .setVisibility((View.VISIBLE))
                                        rootView.findViewById<TextView>(R.id.nodata)
                                            .setVisibility(View.GONE)
                                    }

                                    // With status true, this is empty only when tagSearches_AK was
                                    // empty, because the list was cleared before the request.
                                    if (getSearchTagList.isEmpty()) {
                                        rootView.findViewById<RecyclerView>(R.id.recycleviewTagList)
                                            .setVisibility(View.GONE)
                                        rootView.findViewById<LinearLayoutCompat>(R.id.ll_nodata)
                                            .setVisibility((View.VISIBLE))
                                        rootView.findViewById<TextView>(R.id.nodata)
                                            .setVisibility(View.GONE)
                                    } else {
                                        rootView.findViewById<RecyclerView>(R.id.recycleviewTagList)
                                            .setVisibility(View.VISIBLE)
                                        rootView.findViewById<TextView>(R.id.nodata)
                                            .setVisibility(View.GONE)
                                        rootView.findViewById<LinearLayoutCompat>(R.id.ll_nodata)
                                            .setVisibility((View.GONE))

                                        // A new adapter is built for each result set, wrapping the
                                        // list object now held in getSearchTagList.
                                        val tagAdapter = SearchTagListAdapterK_KRT(getSearchTagList, activity, "#0B5285")

                                        rootView.findViewById<RecyclerView>(R.id.recycleviewTagList).layoutManager = tagflowLayoutManager
                                        rootView.findViewById<RecyclerView>(R.id.recycleviewTagList).adapter = tagAdapter
                                        rootView.findViewById<RecyclerView>(R.id.recycleviewTagList).setHasFixedSize(true)
                                        rootView.findViewById<RecyclerView>(R.id.recycleviewTagList).itemAnimator = null
                                        rootView.findViewById<RecyclerView>(R.id.recycleviewTagList).isNestedScrollingEnabled = false
                                        // The decoration is added only while none is attached, so
                                        // repeated searches do not stack margins between tags.
                                        if (rootView.findViewById<RecyclerView>(R.id.recycleviewTagList).getItemDecorationCount() == 0) {
                                            rootView.findViewById<RecyclerView>(R.id.recycleviewTagList).removeItemDecoration(MarginItemDecoratorCatsK_VGSD())
                                            rootView.findViewById<RecyclerView>(R.id.recycleviewTagList).addItemDecoration(MarginItemDecoratorCatsK_VGSD())
                                        }
                                        // The tapped tag's id and name go to
                                        // OtherCategoryActivityK__AK as the tagId and categoryName
                                        // extras. Any exception while building or starting the
                                        // intent is caught and ignored.
                                        tagAdapter.setOnItemClickListener { data, _, pos ->
                                            try {
                                                val intent = Intent(activity, OtherCategoryActivityK__AK::class.java)
                                                intent.putExtra("tagId", data[pos].tagId as Serializable?)
                                                intent.putExtra("categoryName", data[pos].tagName)
                                                startActivity(intent)
                                            } catch (_: Exception) {
                                            }
                                        }
                                    }
                                } else {
                                    rootView.findViewById<RecyclerView>(R.id.recycleviewTagList)
                                        .setVisibility(View.GONE)
                                    rootView.findViewById<TextView>(R.id.nodata).setVisibility(View.GONE)
                                    rootView.findViewById<LinearLayoutCompat>(R.id.ll_nodata)
                                        .setVisibility((View.VISIBLE))
                                }
                            } catch (e: Exception) {
                                rootView.findViewById<RecyclerView>(R.id.recycleviewTagList).setVisibility(View.GONE)
                                rootView.findViewById<LinearLayoutCompat>(R.id.ll_nodata).setVisibility((View.VISIBLE))
                                rootView.findViewById<TextView>(R.id.nodata).setVisibility(View.GONE)

                                // The parse or decryption exception's message is written into
                                // nodata.
                                rootView.findViewById<TextView>(R.id.nodata).setText(e.message)
                            }
                            enableView()
                        } else if (response.code() == 404) {
                            enableView()
                            rootView.findViewById<RecyclerView>(R.id.recycleviewTagList).setVisibility(View.GONE)
                            rootView.findViewById<TextView>(R.id.nodata).setVisibility(View.GONE)
                            rootView.findViewById<LinearLayoutCompat>(R.id.ll_nodata).setVisibility((View.VISIBLE))
                            rootView.findViewById<TextView>(R.id.nodata)
                                .setText(getString(R.string.check_internet_try_later))
                        } else {
                            // Every other status code shows the same no-data state. The catch
                            // blocks cover a null error body or one that is not JSON, and the try
                            // path and both catches set identical views and text.
                            enableView()
                            try {
                                val jsonError = response.errorBody()!!.string()
                                // Parsed only to check that the error body is valid JSON
                                val jObjError = JSONObject(jsonError)
                                rootView.findViewById<RecyclerView>(R.id.recycleviewTagList)
                                    .setVisibility(View.GONE)
                                rootView.findViewById<LinearLayoutCompat>(R.id.ll_nodata)
                                    .setVisibility((View.VISIBLE))
                                rootView.findViewById<TextView>(R.id.nodata)
                                    .setVisibility(View.GONE)
                                rootView.findViewById<TextView>(R.id.nodata)
                                    .setText(getString(R.string.check_internet_try_later))
                            } catch (e1: JSONException) {
                                rootView.findViewById<RecyclerView>(R.id.recycleviewTagList).setVisibility(View.GONE)
                                rootView.findViewById<LinearLayoutCompat>(R.id.ll_nodata).setVisibility((View.VISIBLE))
                                rootView.findViewById<TextView>(R.id.nodata).setVisibility(View.GONE)
                                rootView.findViewById<TextView>(R.id.nodata)
                                    .setText(getString(R.string.check_internet_try_later))
                            } catch (e1: java.lang.Exception) {
                                rootView.findViewById<RecyclerView>(R.id.recycleviewTagList).setVisibility(View.GONE)
                                rootView.findViewById<LinearLayoutCompat>(R.id.ll_nodata).setVisibility((View.VISIBLE))
                                rootView.findViewById<TextView>(R.id.nodata)
                                    .setVisibility(View.GONE)
                                rootView.findViewById<TextView>(R.id.nodata)
                                    .setText(getString(R.string.check_internet_try_later))
                            }
                        }
                    }

                    // This also runs when onStop or a newer search cancels the call. The identity
                    // check discards a call that has been replaced. A call cancelled by onStop is
                    // still the current one, so it restores the content while an activity is
                    // attached.
                    override fun onFailure(call: Call<String>, t: Throwable) {
                        if (call !== this@SearchTagFragmentK__VGSD.call) return
                        if (!(activity == null)) {
                            enableView()
                            rootView.findViewById<RecyclerView>(R.id.recycleviewTagList).setVisibility(View.GONE)
                            rootView.findViewById<LinearLayoutCompat>(R.id.ll_nodata).setVisibility((View.VISIBLE))
                            rootView.findViewById<TextView>(R.id.nodata).setVisibility(View.GONE)
                            rootView.findViewById<TextView>(R.id.nodata).setText(getString(R.string.check_internet_try_later))
                        }
                    }
                })
            }
        } else {
            // When offline, no request is made and the screen goes straight to the no-data block
            // with the check-internet text.
            enableView()
            rootView.findViewById<RecyclerView>(R.id.recycleviewTagList).setVisibility(View.GONE)
            rootView.findViewById<LinearLayoutCompat>(R.id.ll_nodata).setVisibility((View.VISIBLE))
            rootView.findViewById<TextView>(R.id.nodata).setVisibility(View.GONE)
            rootView.findViewById<TextView>(R.id.nodata).setText(getString(R.string.check_internet_try_later))
        }
    }

    /**
     * Hides main_layout and runs the shimmer placeholder in its place. enableView reverses both
     * the visibility and the animation.
     */
    fun disableView() {
        rootView.findViewById<LinearLayout>(R.id.main_layout).setVisibility(View.GONE)
        rootView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
            .setVisibility(View.VISIBLE)
        rootView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).startShimmer()
    }

    fun enableView() {
        rootView.findViewById<LinearLayout>(R.id.main_layout).setVisibility(View.VISIBLE)
        rootView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
            .setVisibility(View.GONE)
        rootView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).stopShimmer()
    }

    companion object {
        /**
         * Builds the fragment with no arguments or saved state.
         */
        fun newInstance(): SearchTagFragmentK__VGSD = SearchTagFragmentK__VGSD()
    }

    /**
     * An enqueued call reports isExecuted as true, so a request still in flight when the fragment
     * stops is cancelled, and its callback then arrives through onFailure.
     */
    override fun onStop() {
        super.onStop()
        if (call != null) {
            if (call!!.isExecuted()) call!!.cancel()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
