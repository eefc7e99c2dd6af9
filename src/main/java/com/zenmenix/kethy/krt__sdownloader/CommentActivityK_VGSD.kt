/*
 * Shows a paged list of comments for the item whose id arrives in the "generalInfoId" intent
 * extra, and lets the user post a new comment. commentList fetches the first page and rebuilds the
 * adapter. It wires the adapter's load-more listener to loadMore, which appends later pages behind
 * a "load" placeholder row. Each request body is JSON passed through CryptoK__AK.Encrypt, and each
 * 200 reply is passed through CryptoK__AK.Decrypt before parsing. The shared `index` field tracks
 * the last requested page, and the single `call` field holds the newest request so onRefresh and
 * onStop can cancel it. submitComent posts the text and, after a decodable reply, resets index to
 * 1 and reloads the list.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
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
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.CommentAdapterK__AK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.VGSD__CommentMK
import com.zenmenix.kethy.retrofitk_vgsd.AK__ApiInterfaceK
import com.zenmenix.kethy.retrofitk_vgsd.ApiUtilsK__VGSD
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.ConnectionDetectorK_KRT
import com.zenmenix.kethy.vgsd__utils.PVCKN_CommentCounterK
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
 * Also serves as its own pull-to-refresh listener. onCreate registers it with the
 * SwipeRefreshLayout, so each pull calls onRefresh.
 */
class CommentActivityK_VGSD : AppCompatActivity(), SwipeRefreshLayout.OnRefreshListener  {
    companion object {
        /**
         * Name of the preference file that onCreate opens with MODE_PRIVATE.
         */
        val mypreference = CommonK__AK.pref_name
    }

    internal lateinit var sharedpreferences: SharedPreferences
    internal lateinit var activity: AppCompatActivity
    internal lateinit var imgClose: ImageView
    internal lateinit var imgCommentSend: ImageView
    internal lateinit var edtComment: EditText
    internal lateinit var cd: ConnectionDetectorK_KRT
    /**
     * The most recent request. commentList, loadMore and submitComent each overwrite it, so
     * onRefresh and onStop can only cancel the newest one.
     */
    internal var call: Call<String>? = null
    /**
     * Page number sent as "pageStart". It starts at 1 and goes up by 1 before each loadMore. It
     * goes back down by 1 when a loadMore cannot be sent or fails, and it is reset to 1 by
     * onRefresh and by a decodable submit reply.
     */
    internal var index = 1
    internal var generalInfoId = 0
    /**
     * Holds the "status" field of the last submit reply.
     */
    internal var commentStatus: Boolean? = false
    internal lateinit var recyclerView: RecyclerView
    internal lateinit var commentAdapter: CommentAdapterK__AK
    /**
     * Holds "comment" items, plus at most one trailing "load" placeholder while a page is in
     * flight. The same list instance is handed to every adapter created, so changes made here show
     * through whichever adapter is attached.
     */
    internal lateinit var commentLists: ArrayList<Any>
    /**
     * Passed to PVCKN_CommentCounterK together with the "position" extra once comments load.
     */
    internal var whereFrom: Int = 0
    private var layoutManager: RecyclerView.LayoutManager? = null

    private var mAPIService: AK__ApiInterfaceK? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment_vgsd)
        sharedpreferences =
            getSharedPreferences(CommentActivityK_VGSD.Companion.mypreference, Context.MODE_PRIVATE)
        activity=this
        mAPIService = ApiUtilsK__VGSD.getAPIService(this)
        cd =
            ConnectionDetectorK_KRT(this)
        // A missing extra falls back to 0, which is then sent as the item id.
        generalInfoId=intent.getIntExtra("generalInfoId",0)
        whereFrom=intent.getIntExtra("whereFrom",0)
        imgClose = findViewById(R.id.imgClose) as ImageView
        imgClose.setOnClickListener {
            onBackPressed()
        }
        edtComment=findViewById(R.id.edtComment) as EditText
        imgCommentSend=findViewById(R.id.imgCommentSend) as ImageView
        imgCommentSend.setOnClickListener {
            // The text is trimmed before the blank check, so whitespace-only input shows the toast
            // instead of sending. The untrimmed text is what submitComent sends.
            if (!edtComment.text.trim().isBlank()){
                submitComent()
            }else {
                Toast.makeText(activity,resources.getString(R.string.pleasewritecomment), Toast.LENGTH_SHORT).show()
            }

        }
        recyclerView = findViewById(R.id.recyclerView) as RecyclerView
        recyclerView.setHasFixedSize(true)
        commentLists=ArrayList()
        layoutManager = LinearLayoutManager(activity)
        recyclerView.setLayoutManager(layoutManager)
        // Created here so that the clear-and-notify at the start of commentList has an instance to
        // call. It is not attached to recyclerView until a load returns at least one comment.
        commentAdapter= CommentAdapterK__AK(activity, commentLists)
        findViewById<SwipeRefreshLayout>(
            R.id.swipe_refresh_layout
        )!!.setOnRefreshListener (this)
        // The first load always asks for page 1, since index starts at 1.
        commentList(index)
    }
    /**
     * Loads page `indexx` from scratch. It shows the spinner, empties the list and hides
     * mainLinear while the request runs. Each response and failure path stops the spinner and
     * calls enableView, then shows either the comments or the no-data view with a message.
     */
    fun commentList(indexx: Int) {
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.setRefreshing(true)
        // The old comments are cleared before the request, so a refresh never shows stale rows
        // next to new ones.
        commentLists.clear()
        commentAdapter.notifyDataSetChanged()
        if (cd.isConnectingToInternet) {
            // The comment input area stays hidden until some response or failure arrives.
            disableView()
            val jRequest = JSONObject()
            try {
                jRequest.put("generalInfoId",generalInfoId)
                jRequest.put("pageStart",indexx)
                // Each page holds 40 comments. loadMore sends the same size with pageStart raised
                // in steps of 1.
                jRequest.put("pageSize",40)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            var body: RequestBody? = null
            // If Encrypt throws, the exception is printed and body stays null, and the request is
            // still sent with that null body.
            try {
                val toEncrypt = CryptoK__AK.Encrypt(jRequest.toString(), activity)
                body = toEncrypt.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            call = mAPIService!!.commentList(body)
            call!!.enqueue(object : Callback<String> {
                override fun onResponse(callback: Call<String>, response: Response<String>) {
                    if (activity != null) {
                        if (response.code() == 200) {
                            val jsonObject1 = response.body()!!.toString()
                            try {
                                var jObj: JSONObject? = null
                                try {
                                    val toDecrypt = CryptoK__AK.Decrypt(jsonObject1, activity)
                                    jObj = JSONObject(toDecrypt)
                                } catch (ignored: Exception) {
                                }

                                if (jObj!!.getBoolean("status")) {
                                    val jsonArray = jObj.getJSONArray("comments")
                                    val size = jsonArray.length()
                                    // Each array entry becomes a "comment"-typed model. A missing
                                    // key throws JSONException, which ends the loop and falls to
                                    // the outer catch.
                                    for (i in 0 until size) {
                                        val obj = jsonArray.getJSONObject(i)
                                        val usedId = obj.getInt("regId")
                                        val userName = obj.getString("userName")
                                        val userImage = obj.getString("userImage")
                                        val date = obj.getString("commentDate")
                                        val comment = obj.getString("commentByUser")
                                        val commentforVideo = VGSD__CommentMK("comment")
                                        commentforVideo.uploadedby=usedId
                                        commentforVideo.nameuser=userName
                                        commentforVideo.userImage=userImage
                                        commentforVideo.date =date
                                        commentforVideo.commentuser=comment
                                        commentLists.add(commentforVideo)
                                    }
                                    // A successful status with an empty "comments" array shows the
                                    // there_is_no_coment text instead of the list.
                                    if (commentLists.isEmpty()) {
                                        recyclerView.visibility = View.GONE
                                        findViewById<LinearLayoutCompat>(R.id.ll_nodata).visibility = View.VISIBLE
                                        val notAvalaible =
                                            findViewById<TextView>(R.id.nodata)!!
                                        notAvalaible.text = getString(R.string.there_is_no_coment)
                                    }else{
                                        // Built with the server's "totalComment", the caller's
                                        // whereFrom, the "position" extra (default 0) and the item
                                        // id. The instance itself is not kept.
                                        PVCKN_CommentCounterK(
                                            activity,
                                            whereFrom,
                                            intent.getIntExtra("position",0),
                                            jObj.getInt("totalComment"),
                                            generalInfoId
                                        )
                                        recyclerView.visibility = View.VISIBLE
                                        findViewById<LinearLayoutCompat>(R.id.ll_nodata)!!.visibility = View.GONE
                                        // A fresh layout manager and adapter are created on every
                                        // first-page load. The new adapter wraps the same
                                        // commentLists, so loadMore's later additions appear in
                                        // it.
                                        layoutManager = LinearLayoutManager(activity)
                                        recyclerView.setLayoutManager(layoutManager)
                                        recyclerView.setItemViewCacheSize(50)
                                        commentAdapter= CommentAdapterK__AK(activity, commentLists )
                                        // The listener is registered on each new adapter. Adapters
                                        // from earlier loads are no longer attached, so only this
                                        // one triggers loadMore.
                                        commentAdapter.setLoadMoreListener(object : CommentAdapterK__AK.OnLoadMoreListener {
                                            override fun onLoadMore() {
                                                // The work is posted so that it runs on a later
                                                // main-thread message, outside the adapter callback
                                                // that fired it. For example, after page 1 the first
                                                // trigger sets index to 2 and requests pageStart 2.
                                                recyclerView.post {
                                                    index += 1
                                                    loadMore(index)
                                                }
                                            }
                                        })
                                        recyclerView.setHasFixedSize(true)
                                        recyclerView.setAdapter(commentAdapter)
                                        commentAdapter.notifyDataChanged()
                                    }
                                } else {
                                    // A false status shows the server's own "message" text.
                                    recyclerView.visibility = View.GONE
                                    val notAvalaible = findViewById<TextView>(R.id.nodata)!!
                                    notAvalaible.text = jObj.getString("message")
                                    findViewById<LinearLayoutCompat>(R.id.ll_nodata)!!.visibility = View.VISIBLE
                                }
                            } catch (e: Exception) {
                                recyclerView.visibility = View.GONE
                                val notAvalaible = findViewById<TextView>(R.id.nodata)!!
                                notAvalaible.text = e.message
                                findViewById<LinearLayoutCompat>(R.id.ll_nodata)!!.visibility = View.VISIBLE
                            }

                            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.setRefreshing(false)
                            enableView()
                        } else if (response.code() == 404) {
                            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.setRefreshing(false)
                            enableView()
                            recyclerView.visibility = View.GONE
                            val notAvalaible = findViewById<TextView>(R.id.nodata)!!
                            notAvalaible.text = getString(R.string.check_internet_try_later)
                            findViewById<LinearLayoutCompat>(R.id.ll_nodata)!!.visibility = View.VISIBLE
                        } else {
                            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.setRefreshing(false)
                            enableView()
                            try {
                                JSONObject(response.errorBody()!!.string())
                                recyclerView.visibility = View.GONE
                                val notAvalaible = findViewById<TextView>(R.id.nodata)!!
                                notAvalaible.text = getString(R.string.check_internet_try_later)
                                findViewById<LinearLayoutCompat>(R.id.ll_nodata)!!.visibility = View.VISIBLE
                            } catch (e1: JSONException) {
                                recyclerView.visibility = View.GONE
                                val notAvalaible = findViewById<TextView>(R.id.nodata)!!
                                notAvalaible.text = getString(R.string.check_internet_try_later)
                                findViewById<LinearLayoutCompat>(R.id.ll_nodata)!!.visibility = View.VISIBLE
                            } catch (e1: Exception) {
                                recyclerView.visibility = View.GONE
                                val notAvalaible = findViewById<TextView>(R.id.nodata)!!
                                notAvalaible.text = getString(R.string.check_internet_try_later)
                                findViewById<LinearLayoutCompat>(R.id.ll_nodata)!!.visibility = View.VISIBLE
                            }

                        }
                    }
                }

                // Retrofit also reports a cancelled call here, so a cancel from onRefresh or
                // onStop shows the no-data view too.
                override fun onFailure(call: Call<String>, t: Throwable) {
                    findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.setRefreshing(false)
                    enableView()
                    recyclerView.visibility = View.GONE
                    val notAvalaible = findViewById<TextView>(R.id.nodata)!!
                    notAvalaible.text = getString(R.string.check_internet_try_later)
                    findViewById<LinearLayoutCompat>(R.id.ll_nodata)!!.visibility = View.VISIBLE
                }
            })
        }else{
            // When offline, no request is made and the retry text is shown right away.
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.setRefreshing(false)
            enableView()
            recyclerView.visibility = View.GONE
            val notAvalaible = findViewById<TextView>(R.id.nodata)!!
            notAvalaible.text = getString(R.string.check_internet_try_later)
            findViewById<LinearLayoutCompat>(R.id.ll_nodata)!!.visibility = View.VISIBLE
        }

    }
    // Load More RecyclerView Data
    fun loadMore(indexx: Int) {
        // Placeholder item shown while the next page loads
        commentLists.add(VGSD__CommentMK("load"))
        // Only the new last row is announced, so just the placeholder row is added to the visible
        // list.
        commentAdapter.notifyItemInserted(commentLists.size - 1)

        if (cd.isConnectingToInternet) {
            val jRequest = JSONObject()
            try {
                jRequest.put("generalInfoId",generalInfoId)
                jRequest.put("pageStart",indexx)
                jRequest.put("pageSize",40)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            var body: RequestBody? = null
            try {
                // As in commentList, a failed Encrypt leaves body null and still sends the
                // request. Here the exception is not printed.
                val toEncrypt = CryptoK__AK.Encrypt(jRequest.toString(), activity)
                body = toEncrypt.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            } catch (e: Exception) {
            }

            call = mAPIService!!.commentList(body)
            call!!.enqueue(object : Callback<String> {
                override fun onResponse(callback: Call<String>, response: Response<String>) {
                    if (response.code() == 200) {
                        val jsonObject1 = response.body()!!.toString()
                        try {
                            var jObj: JSONObject? = null
                            try {
                                val toDecrypt = CryptoK__AK.Decrypt(jsonObject1, activity)
                                jObj = JSONObject(toDecrypt)
                            } catch (ignored: Exception) {
                            }

                            // A null check replaces commentList's jObj!!, so an undecodable reply
                            // takes the else branch and only removes the placeholder.
                            if (jObj != null && jObj.getBoolean("status")) {
                                // Drop the loading placeholder
                                if (commentLists.size > 0) {
                                    commentLists.removeAt(commentLists.size - 1)
                                }
                                val jsonArray = jObj.getJSONArray("comments")
                                // An empty page ends paging. For example, if page 3 returns 0
                                // comments, the placeholder goes, nothing is appended, and
                                // setMoreDataAvailable(false) is called.
                                if (jsonArray.length() > 0) {
                                    val size = jsonArray.length()
                                    for (i in 0 until size) {
                                        val obj = jsonArray.getJSONObject(i)
                                        val usedId = obj.getInt("regId")
                                        val userName = obj.getString("userName")
                                        val userImage = obj.getString("userImage")
                                        val date = obj.getString("commentDate")
                                        val comment = obj.getString("commentByUser")
                                        val commentforVideo = VGSD__CommentMK("comment")
                                        commentforVideo.uploadedby=usedId
                                        commentforVideo.nameuser=userName
                                        commentforVideo.userImage=userImage
                                        commentforVideo.date =date
                                        commentforVideo.commentuser=comment
                                        commentLists.add(commentforVideo)
                                    }
                                } else
                                    commentAdapter.setMoreDataAvailable(false)

                                // Cached row views are dropped before the refresh, so the
                                // refreshed rows are created anew rather than taken from the pool.
                                recyclerView.getRecycledViewPool().clear()
                                commentAdapter.notifyDataChanged()
                            } else {
                                // A false status or an undecodable reply removes the placeholder
                                // but keeps index at the page just asked for.
                                removeLoadPlaceholder()
                            }

                        } catch (e: JSONException) {

                        }

                    } else {
                        // Any non-200 code likewise drops the placeholder without rolling index
                        // back.
                        removeLoadPlaceholder()
                    }
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    // This handles real failures, and cancels of the call that is still the
                    // current one, such as from onStop. Those roll index back so the next trigger
                    // asks for the same page again: a failed page 3 sets index to 2, and the next
                    // trigger retries 3. A cancelled call that a newer request has replaced is
                    // left alone, because commentList has already cleared the list.
                    if (!call.isCanceled || call === this@CommentActivityK_VGSD.call) {
                        removeLoadPlaceholder()
                        index -= 1
                    }
                }
            })
        } else {
            // When offline, the placeholder is removed and the page number is given back, so the
            // next trigger retries the same page.
            removeLoadPlaceholder()
            index -= 1
        }
    }
    /**
     * Removes the last item, assumed to be the "load" placeholder, and resets the adapter's
     * isLoading flag to false. notifyItemRemoved gets the size after removal, which equals the old
     * last index: with 41 items, index 40 is removed and 40 is announced.
     */
    private fun removeLoadPlaceholder() {
        if (commentLists.size > 0) {
            commentLists.removeAt(commentLists.size - 1)
            commentAdapter.notifyItemRemoved(commentLists.size)
        }
        commentAdapter.isLoading = false
    }
    /**
     * A previous call that has been executed is cancelled first, then page 1 is requested again.
     */
    override fun onRefresh() {
        // index is reset before the reload, so the next load-more after a refresh asks for page 2.
        index = 1
        if (call != null) {
            if (call!!.isExecuted) {
                call!!.cancel()
            }
        }
        commentList(index)
    }
    /**
     * Hides the mainLinear layout for as long as commentList's request runs.
     */
    private fun disableView() {
        val linearLayout = findViewById<RelativeLayout>(R.id.mainLinear)
        linearLayout.visibility = View.GONE
    }

    /**
     * Shows mainLinear again. commentList's response, failure and offline paths each call this.
     */
    fun enableView() {
        val linearLayout = findViewById<RelativeLayout>(R.id.mainLinear)
        linearLayout.visibility = View.VISIBLE
    }
    /**
     * Cancels the newest request when the activity stops. Retrofit then routes that call's
     * callback to onFailure.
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
     * Rebinds the rows of whichever adapter is current. commentAdapter is assigned in onCreate,
     * which runs before the first onResume.
     */
    override fun onResume() {
        super.onResume()
        commentAdapter.notifyDataSetChanged()

    }
    /**
     * Sends the item id, the user's "regId" from Utils_KRT and the comment text. Failures are
     * shown in a dialog rather than in the no-data view.
     */
    fun submitComent () {
        if (cd.isConnectingToInternet) {
            val jRequest = JSONObject()
            try {
                jRequest.put("generalInfoId",generalInfoId)
                jRequest.put("regId",Utils_KRT(activity).regIdVdo)
                // The Editable itself is stored. Its text is read when jRequest.toString() runs
                // just below, so the untrimmed content at send time is what goes out.
                jRequest.put("comment",edtComment.text)

            } catch (e: JSONException) {
                e.printStackTrace()
            }
            var body: RequestBody? = null
            try {
                val toEncrypt = CryptoK__AK.Encrypt(jRequest.toString(), this@CommentActivityK_VGSD)
                body = toEncrypt.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This replaces `call`. A load still in flight is then no longer referenced, so onStop
            // cannot cancel it.
            call = mAPIService!!.commentByUser(body)
            call!!.enqueue(object : Callback<String> {
                override fun onResponse(callback: Call<String>, response: Response<String>) {
                    if (this@CommentActivityK_VGSD != null) {

                        if (response.code() == 200) {
                            val jsonObject1 = response.body()!!.toString()
                            try {
                                var jObj: JSONObject? = null
                                try {
                                    val toDecrypt = CryptoK__AK.Decrypt(jsonObject1, this@CommentActivityK_VGSD)
                                    jObj = JSONObject(toDecrypt)
                                    // The list reloads from page 1 whenever the reply decrypts and
                                    // parses, whatever its "status" value. That commentList call
                                    // replaces `call` again.
                                    index=1
                                    commentList(index)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                // If decrypting failed, jObj!! throws here. The outer catch then
                                // skips clearing the text and hiding the keyboard, so the typed
                                // comment stays in the box.
                                commentStatus = jObj!!.getBoolean("status")
                                edtComment.text.clear()
                                closeKeyboard()

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else if (response.code() == 404) {
                            // A 404 gets the same dialog as a failure with no connection.
                            showAlert_Dialog(
                                this@CommentActivityK_VGSD,
                                getString(R.string.something_wrong),
                                getString(R.string.check_internet_try_later),
                                false)
                        } else {
                            // Whether or not the error body parses as JSON, every branch shows the
                            // same dialog.
                            try {
                                JSONObject(response.errorBody()!!.string())
                                showAlert_Dialog(
                                    this@CommentActivityK_VGSD,
                                    getString(R.string.something_wrong),
                                    getString(R.string.check_internet_try_later),
                                    false)

                            } catch (e1: JSONException) {
                                e1.printStackTrace()
                                showAlert_Dialog(
                                    this@CommentActivityK_VGSD,
                                    getString(R.string.something_wrong),
                                    getString(R.string.check_internet_try_later),
                                    false)
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                                showAlert_Dialog(
                                    this@CommentActivityK_VGSD,
                                    getString(R.string.something_wrong),
                                    getString(R.string.check_internet_try_later),
                                    false)
                            }

                        }
                    }
                }

                // Also reached if onStop cancels this submit while it is in flight.
                override fun onFailure(call: Call<String>, t: Throwable) {
                    showAlert_Dialog(
                        this@CommentActivityK_VGSD,
                        getString(R.string.something_wrong),
                        getString(R.string.check_internet_try_later),
                        false)
                }
            })
        } else {
            showAlert_Dialog(
                this,
                getString(R.string.something_wrong),
                getString(R.string.check_internet_try_later),
                false)
        }
    }
    /**
     * Builds an AK_CommonDialogK on `activity` with the given title and message, null and the
     * "okay" text as its button texts, and true as the last argument. Only the positive button is
     * given an action.
     */
    fun showAlert_Dialog(
        context: Context,
        title: String,
        message: String, status: Boolean?) {
        val dialog = AK_CommonDialogK(
            activity,
            title,
            message,
            null,
            getString(R.string.okay),
            true
        )
        // Called before show(), so the dialog window is created without a title bar.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Touches outside the dialog do not dismiss it, so the user must press the button.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setListener(object : AK_CommonDialogK.OnButtonClick {
            override fun onPositiveButtonClick() {
                dialog.dismiss()
            }

            override fun onNegativeButtonClick() {

            }
        })

        val window = dialog.window
        // The transparent background leaves only the dialog's own layout visible.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Showing a dialog on a finishing activity can fail with a window-token error, so the
        // dialog is skipped once finishing has started.
        if (!activity.isFinishing)
            dialog.show()
    }
    /**
     * Hides the soft keyboard using the focused view's window token. When no view has focus,
     * nothing happens.
     */
    private fun closeKeyboard() {
        val view = currentFocus
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

    }
    /**
     * finish() only schedules the close, so the focused view still exists when closeKeyboard reads
     * it right after.
     */
    override fun onBackPressed() {
        finish()
        closeKeyboard()
    }
}
