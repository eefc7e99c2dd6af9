/*
 * Lists the videos of one tag, taken from the fragment's arguments. onCreateView wires the grid
 * and swipe view, then calls load(1). load() sends an encrypted JSON request and keeps it in call.
 * Its callback decrypts the reply, turns each entry into a Video with video() and adds it to
 * videos, which the adapter was given. index records the last page that loaded, and the adapter's
 * load-more callback asks for index + 1.
 */
package com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenmenix.kethy.aesk__vgsd.CryptoK__AK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_VideoOnlyK
import com.zenmenix.kethy.retrofitk_vgsd.ApiUtilsK__VGSD
import com.zenmenix.kethy.vgsd__utils.ConnectionDetectorK_KRT
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One tag's tab of VideoOnlyActivityK_PVCKN: its videos (`pitaraTagVideo`, 40 a page) in a
 * two-column staggered grid of AK_VideoOnlyAdapterK. Reaching the end loads the next page, an empty
 * page ends paging, and pull-to-refresh or Try again start again from page 1.
 */
class TabVideoOnlyFaragmentK_VGSD : Fragment(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Sent with every request and given to the adapter. It stays 0 if the arguments lack "tagId".
     */
    private var tagId = 0
    /**
     * Last page that loaded. Example: page 1 loads, so index is 1, and reaching the end then loads
     * page 2.
     */
    private var index = 1
    /**
     * Handed to the adapter at creation and only changed in place (clear and add), never
     * reassigned.
     */
    private val videos = ArrayList<Any>()
    private lateinit var videoAdapter: AK_VideoOnlyAdapterK
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var llNodata: View
    private lateinit var nodata: TextView
    /**
     * The latest request, so a refresh can cancel it. Only the most recent one is held.
     */
    private var call: Call<String>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_tab_video_only_vgsd, container, false)
        // requireArguments() throws when no arguments were set. newInstance sets them.
        tagId = requireArguments().getInt("tagId")
        swipeRefresh = root.findViewById(R.id.swipe_refresh_layout)
        recyclerView = root.findViewById(R.id.recycler_view_videoonly)
        llNodata = root.findViewById(R.id.ll_nodata)
        nodata = root.findViewById(R.id.nodata)
        recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        videoAdapter = AK_VideoOnlyAdapterK(requireActivity(), videos, tagId)
        videoAdapter.setLoadMoreListener(object : AK_VideoOnlyAdapterK.OnLoadMoreListener {
            override fun onLoadMore() {
                // Posted, so the load and its adapter updates run after the current RecyclerView
                // pass instead of inside the adapter's callback.
                recyclerView.post { load(index + 1) }
            }
        })
        recyclerView.adapter = videoAdapter
        swipeRefresh.setOnRefreshListener(this)
        root.findViewById<View>(R.id.btn_tryagain).setOnClickListener { onRefresh() }
        load(1)
        return root
    }

    override fun onRefresh() {
        // A cancelled call reaches onFailure with isCanceled true, so it shows no error over the
        // new load.
        call?.cancel()
        load(1)
    }

    /** Page 1 replaces the list, later pages are appended. */
    private fun load(page: Int) {
        if (page == 1) {
            videos.clear()
            // Turns paging back on after an empty page turned it off.
            videoAdapter.setMoreDataAvailable(true)
            videoAdapter.notifyDataChanged()
            swipeRefresh.isRefreshing = true
        }
        if (!ConnectionDetectorK_KRT(activity).isConnectingToInternet) {
            // Offline while loading more, nothing is shown. The list stays as it is.
            if (page == 1) showNoData()
            return
        }
        val utils = Utils_KRT(activity)
        val request = JSONObject().put("tagId", tagId).put("languageId", utils.getlocalLanguageCode())
            .put("regId", utils.regIdVdo).put("isTrending", true).put("pageStart", page).put("pageSize", 40)
            .put("appId", getString(R.string.app_id))
        // The body is the encrypted text of the JSON, sent as application/json.
        call = ApiUtilsK__VGSD.getAPIService(activity).pitaraTagVideo(
            CryptoK__AK.Encrypt(request.toString(), activity).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        )
        call!!.enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                // A null view means the layout is gone, so its views must not be touched.
                if (view == null) return
                swipeRefresh.isRefreshing = false
                // A reply that cannot be decrypted or parsed counts as a failed one.
                val json = if (response.code() == 200) runCatching { JSONObject(CryptoK__AK.Decrypt(response.body(), activity)) }.getOrNull() else null
                // On a failed later page index is unchanged, so reaching the end again asks for
                // the same page.
                if (json == null || !json.getBoolean("status")) {
                    if (page == 1) showNoData()
                    return
                }
                // Set only after a reply with a true status.
                index = page
                val array = json.getJSONArray("videos")
                // A video that lacks a field ends the page there; those before it stay.
                runCatching { for (i in 0 until array.length()) videos.add(video(array.getJSONObject(i))) }
                // Only a page with no entries stops paging. A page whose parsing stopped early
                // still lets paging go on.
                if (array.length() == 0) videoAdapter.setMoreDataAvailable(false)
                videoAdapter.notifyDataChanged()
                // Both views follow the list's size, so a first page with no videos shows the
                // no-data view.
                recyclerView.visibility = if (videos.isEmpty()) View.GONE else View.VISIBLE
                llNodata.visibility = if (videos.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                // Failures of later pages and cancelled calls show nothing.
                if (view != null && !call.isCanceled && page == 1) showNoData()
            }
        })
    }

    private fun showNoData() {
        swipeRefresh.isRefreshing = false
        recyclerView.visibility = View.GONE
        llNodata.visibility = View.VISIBLE
        // The same message is shown for no connection, a failed reply and a failed call.
        nodata.text = getString(R.string.check_internet_try_later)
    }

    /** One `videos[]` entry; the watermarked URL falls back to videoUrl when absent, empty or "null". */
    private fun video(json: JSONObject): KRT_VideoOnlyK.Video {
        val video = KRT_VideoOnlyK.Video("video")
        video.id = json.getInt("id")
        video.videoUrl = json.getString("videoUrl")
        val waterMark = json.optString("videoUrlWaterMark")
        // Example: "" or the text "null" both give videoUrl. Any other value is kept as the
        // watermarked URL.
        video.videoUrlWaterMark = if (waterMark.isEmpty() || waterMark == "null") video.videoUrl else waterMark
        video.thumbUrl = json.getString("thumbUrl")
        video.likes = json.getInt("likes")
        video.comments = json.getInt("comments")
        video.isLike = json.getBoolean("isLike")
        video.isComment = json.getBoolean("isComment")
        // getString throws on a missing field. The caller's runCatching catches it, and the page
        // stops at that video.
        video.caption = json.getString("caption").trim()
        video.uploadedBy = json.getInt("uploadedBy")
        video.userName = json.getString("userName")
        video.userImage = json.getString("userImage")
        video.height = json.getInt("height")
        video.width = json.getInt("width")
        video.blurImage = json.getString("blurImage")
        return video
    }

    companion object {
        /**
         * Creates the fragment with the "tagId" argument that onCreateView requires.
         */
        fun newInstance(tagId: Int): TabVideoOnlyFaragmentK_VGSD {
            val fragment = TabVideoOnlyFaragmentK_VGSD()
            fragment.arguments = Bundle().apply { putInt("tagId", tagId) }
            return fragment
        }
    }
}
