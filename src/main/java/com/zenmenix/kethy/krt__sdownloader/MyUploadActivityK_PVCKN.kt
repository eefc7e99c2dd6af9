/*
 * Shows one user's uploaded posts as a paged, filterable list under a profile header, and opens
 * that profile's linked social pages. On start it enqueues a profile request, then loads page 1 of
 * posts through getCategory. Chip filters, the retry button and a language choice all return
 * through setLanguage, which resets paging to page 1. Request bodies are JSON passed through
 * CryptoK__AK.Encrypt, and answers are decrypted before being parsed into KRT_ActionHelpK rows.
 * Scrolling appends pages through loadMore into the list held in the companion object, and the
 * single call field tracks the latest request so onStop, onRefresh and onResume can cancel or
 * repeat it.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.firebase.iid.FirebaseInstanceId
import com.orhanobut.logger.Logger
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.wmain__ak.AK__WAdsGlobalClass
import com.zenmenix.goblins.wmain__ak.WAdsGlobalClassEveryTime_KRT
import com.zenmenix.goblins.wmain__ak.adapters__VGSD.KRT_WGGNativeAdAdapterGridW
import com.zenmenix.goblins.wmain__ak.adapters__VGSD.VGSD_WGNativeAdAdapter
import com.zenmenix.kethy.aesk__vgsd.CryptoK__AK
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.glideRulesk_ak.KRT_MyImageModelK
import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.PVCKN__MyUploadRedirectAdapterK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.TagsK_PVCKN
import com.zenmenix.kethy.krt__sdownloader.utils_krt.KTUtilsK_VGSD
import com.zenmenix.kethy.krt__sdownloader.utils_krt.readmoretextview_krt.ReadMoreOption_vgsd
import com.zenmenix.kethy.modelk__ak.KRT__LanguageK
import com.zenmenix.kethy.retrofitk_vgsd.AK__ApiInterfaceK
import com.zenmenix.kethy.retrofitk_vgsd.ApiUtilsK__VGSD
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.ConnectionDetectorK_KRT
import com.zenmenix.kethy.vgsd__utils.GlideApp
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R
import dagger.hilt.android.AndroidEntryPoint
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@AndroidEntryPoint

class MyUploadActivityK_PVCKN : Hilt_MyUploadActivityK_PVCKN(), SwipeRefreshLayout.OnRefreshListener {

    internal lateinit var cd: ConnectionDetectorK_KRT
    var admobObjEveryW: WAdsGlobalClassEveryTime_KRT? = null

    /**
     * Built in onCreate from ApiUtilsK__VGSD. The profile and myUpload calls dereference it with
     * !!, so no request may start before onCreate has run.
     */
    private var mAPIService: AK__ApiInterfaceK? = null
    lateinit var compositeDisposable: CompositeDisposable
    /**
     * Page number sent as pageStart. setLanguage and onRefresh reset it to 1. Each load-more
     * callback increments it before requesting, and a failed or offline load-more decrements it
     * again. For example, the first scroll to the end sends 2, and if that request fails index
     * drops back to 1 so the next attempt asks for 2 again.
     */
    internal var index = 1
    internal lateinit var layoutManager: LinearLayoutManager
    private var appFailed: Int = 0
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Message inside the no-data panel. getCategory and getProfileData set it to the internet
     * error, the common error or the server's own message. An empty first page leaves its earlier
     * text unchanged.
     */
    internal var nodata: TextView? = null
    internal var activity: AppCompatActivity? = null
    internal var readMoreOption: ReadMoreOption_vgsd? = null
    /**
     * Reset to false in initView. When it is true, onResume repaints the header from the
     * companion's cached bitmaps and texts and rebinds the social icons.
     */
    var goToProfile = false
    /**
     * Two spans, vertical orientation. It is used only for the video and image filters.
     */
    val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

    /**
     * Holds only the most recent request. getProfileData, getCategory and loadMore each overwrite
     * it, so onStop and onRefresh cancel whichever of them was enqueued last.
     */
    internal  var call: Call<String>?=null
    /**
     * True from the moment getCategory enqueues its request until a response or a non-cancel
     * failure arrives. A cancelled first page leaves it true, so onResume can tell that the list
     * never loaded and request it again.
     */
    private var firstPagePending = false
    private var mainLinear: RelativeLayout? = null
    var fcmToken: String? = null
    /**
     * Counts load-more pages that returned at least one row. onRefresh, onStop and onDestroy reset
     * it to 0.
     */
    internal var adShowUp: Int = 0
    /**
     * Java callers see the getter as getUserIdK. The setter only stores the value.
     */
    @get:JvmName("getUserIdK") var userId = 0
        set(userId) {
            field = userId
        }
    lateinit var userName: String

    /**
     * Injected by Hilt. Its nadId() is the id passed to both native-ad adapter builders in
     * getCategory.
     */
    @Inject
    lateinit var prefenrencHoyMyPreferenceManager: AK__WMyPreferenceManager

    lateinit var topicToSubscribe: String
    /**
     * Assigned only in getCategory's linear-list branch when an ad id exists. Reading it before
     * that throws, as for any uninitialised lateinit.
     */
    internal lateinit var gAdapterHoy: VGSD_WGNativeAdAdapter

    /**
     * Opened in onCreate from pref_name in private mode. shareEditor is created once from it.
     */
    internal lateinit var sharedPreferences: SharedPreferences
    internal var pref_name = CommonK__AK.pref_name
    internal lateinit var shareEditor: SharedPreferences.Editor

    /**
     * Replaced by a new instance on each successful first page, and every instance wraps the same
     * getVideoList. loadMore, onResume and onActivityResult act on whichever instance was assigned
     * last, and each dereferences it with !!.
     */
    private var videoAdapter: PVCKN__MyUploadRedirectAdapterK? = null

    /**
     * Mirrors the type chip: 7 for image, 4 for gif, 6 for video, 1 for text and 0 for none.
     * Values 6 and 7 switch the list to the two-column staggered grid, and they also override
     * every parsed row's action with this value.
     */
    var newActioType = 0
    /**
     * Sets up the API service, the preferences and the helpers, starts fetching the push token,
     * then builds the views. initView runs synchronously, while the token arrives later through
     * its listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_postv_pvckn)
        activity = this
        mAPIService = ApiUtilsK__VGSD.getAPIService(activity)
        cd = ConnectionDetectorK_KRT(activity)
        admobObjEveryW = WAdsGlobalClassEveryTime_KRT()
        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE)
        shareEditor = sharedPreferences.edit()
        compositeDisposable = CompositeDisposable()
        // Must follow the assignment of activity above because of the !!. onResume uses it to
        // render the cached status text.
        readMoreOption = KTUtilsK_VGSD().textReadMore(activity!!)


        //FCM TOKEN
        FirebaseInstanceId.getInstance().instanceId
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        // If the token task fails, fcmToken stays null. JSONObject.put with a null
                        // value removes the key, so the profile request then carries no fcmToken
                        // at all.
                        fcmToken = null
                        return@addOnCompleteListener
                    }
                    val result = task.result
                    // This listener fires asynchronously. A profile request built before it runs
                    // also sends no token.
                    fcmToken = result?.token

                }

        initView()
    }

    /**
     * Binds the views, creates the empty list and adapter, schedules the first load, and wires the
     * chips, retry and follower links. The adapter is created here, but it is attached to the
     * RecyclerView only when getCategory receives a first page. Until then, the only layout
     * manager set is the linear one.
     */
    private fun initView() {
        goToProfile = false
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
        mainLinear = findViewById(R.id.mainLinear)
        recyclerView = findViewById(R.id.recycler_view)
        llNodata = findViewById(R.id.llNodata)

        nodata = findViewById(R.id.nodata)

        // getVideoList lives in the companion, so this assignment replaces the list seen by every
        // static reader. Its rows are KRT_ActionHelpK entries, built either with "status" for
        // posts or with "load" for the load-more placeholder.
        getVideoList = ArrayList<Any>()
        videoAdapter = PVCKN__MyUploadRedirectAdapterK(activity!!, getVideoList, 5)
        layoutManager = LinearLayoutManager(this@MyUploadActivityK_PVCKN)
        recyclerView.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(activity)
        recyclerView.setLayoutManager(layoutManager)

        swipeRefreshLayout!!.setOnRefreshListener(this)
        // Posted so it runs on the main thread after onCreate returns. The getProfileData task is
        // constructed inside this block, and that is when it reads the connection state.
        swipeRefreshLayout!!.post {
            swipeRefreshLayout!!.isRefreshing = true
            // The task's onPostExecute calls setLanguage, so the first page of posts is requested
            // right after the profile call is enqueued, without waiting for the profile answer.
            getProfileData().execute()
        }


        // Default filters before any chip is touched: actionType 0 and sortingType 3. These are
        // the same values that the unchecked type and post chip groups select.
        Utils_KRT(activity).setActionTypeCode(0)
        Utils_KRT(activity).setPostTypeCode(3)

        val chipGroup: ChipGroup = findViewById(R.id.chipGroup)
        val chipGroupPost: ChipGroup = findViewById(R.id.chipGroup_post)


        // Type chips map to request codes. Image sends actionType 2 with newActioType 7, Gif sends
        // 4/4, Video 3/6 and Text 1/1, while unchecking every chip sends 0/0. Chips are matched by
        // their displayed text against the string resources, and each choice reloads the list from
        // page 1.
        chipGroup.setOnCheckedChangeListener { group, checkedId ->
            val chip: Chip? = group.findViewById(checkedId)
            if(chip != null){
                if (chip.text.equals(resources.getString(R.string.Image))) {
                    // filter starts the request before newActioType is assigned on the next line.
                    // This works because the value is read only when the asynchronous response
                    // arrives, after the assignment has happened.
                    filter(2)

                    newActioType =  7

                }else if (chip.text.equals(resources.getString(R.string.Gif))) {
                    filter(4)
                    newActioType =  4
                }
                else if (chip.text.equals(resources.getString(R.string.Video))) {
                    filter(3)
                    newActioType =  6
                }
                else if (chip.text.equals(resources.getString(R.string.Text))) {
                    filter(1)
                    newActioType =  1
                }


            }else{
                filter(0)
                newActioType =  0
            }
        }
        // Post-order chips: popular sends sortingType 2, new sends 1, and no selection sends 3.
        // The type filter is kept unchanged.
        chipGroupPost.setOnCheckedChangeListener { group, checkedId ->
            val chip: Chip? = group.findViewById(checkedId)
            if(chip != null){
                if (chip.text.equals(resources.getString(R.string.popular_post))) {
                    filterPost(2)
                }else if (chip.text.equals(resources.getString(R.string.new_post))) {
                    filterPost(1)
                }
            }else{
                Logger.e("id--> kai nathi")
                filterPost(3)
            }

        }

        // Retry reloads only the post list from page 1. The profile request is not repeated.
        findViewById<TextView>(R.id.btn_tryagain).setOnClickListener { setLanguage() }

        // regIdVdo is converted with toInt(), so it must hold a decimal integer string. The same
        // id is passed under the "riddd" extra to both the followers and followings screens.
        findViewById<LinearLayout>(R.id.followers_number_layout).setOnClickListener {
            val intent = Intent(activity, FollowersActivityK__VGSD::class.java)
            val regId = Utils_KRT(activity).regIdVdo
            intent.putExtra("riddd", regId.toInt())
            startActivity(intent)
        }
        findViewById<LinearLayout>(R.id.following_number_layout).setOnClickListener {
            val intent = Intent(activity, VGSD__FollowingsActivity::class.java)
            val regId = Utils_KRT(activity).regIdVdo
            intent.putExtra("riddd", regId.toInt())
            startActivity(intent)
        }
    }



    /**
     * Stores the code through Utils_KRT, from which getCategory and loadMore read it back as
     * actionType, then reloads page 1.
     */
    fun filter(filterCode: Int) {
        Utils_KRT(activity).setActionTypeCode(filterCode)
        setLanguage()
    }
    /**
     * Stores the code that requests send as sortingType, then reloads page 1.
     */
    fun filterPost(postTypeCode: Int) {
        Utils_KRT(activity).setPostTypeCode(postTypeCode)
        setLanguage()


    }

    /**
     * Shared reload point for filters, retry, the language picker and the end of getProfileData.
     * It resets paging to 1 and calls getCategory, which empties the current rows before asking
     * for new ones.
     */
    fun setLanguage() {
        index = 1
        getCategory(index)

    }

    /**
     * Hides the list while the refresh spinner runs. hideprogressbar reverses both steps, so a
     * caller that wants the empty state must hide the list again after calling it, as getCategory
     * does.
     */
    fun showProgressbar() {
        swipeRefreshLayout!!.isRefreshing = true
        recyclerView.visibility = View.GONE
    }

    fun hideprogressbar() {
        recyclerView.visibility = View.VISIBLE
        swipeRefreshLayout!!.isRefreshing = false
    }
    /**
     * Swaps the follow button for its inline progress bar. hideprogressbarFOLLW swaps them back.
     */
    fun showProgressbarFOLLW() {
        findViewById<TextView>(R.id.btn_follow).visibility = View.GONE
        findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
    }

    fun hideprogressbarFOLLW() {
        findViewById<TextView>(R.id.btn_follow).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
    }

    /**
     * Used around the profile request: it hides the whole follow section and shows the
     * pull-to-refresh spinner.
     */
    fun showProgressbarF() {
        swipeRefreshLayout!!.isRefreshing = true
        findViewById<LinearLayout>(R.id.follow_main_layout).visibility = View.GONE
    }

    fun hideprogressbarF() {
        swipeRefreshLayout!!.isRefreshing = false
        findViewById<LinearLayout>(R.id.follow_main_layout).visibility = View.VISIBLE
    }


    /**
     * Binds the three social icons from the companion URLs. A null or empty URL makes the tap show
     * a warning. Otherwise the tap first tries a view intent pinned to that site's own app
     * package, then the same URL with no package set, and shows the warning only if both attempts
     * throw.
     */
    fun setSocial() {
        if (instaProfileUrl.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.insta_image).setOnClickListener {
                val mTitle = resources.getString(R.string.warning)
                val mMessage = resources.getString(R.string.insta_warning)
                showAlert_Dialoge(mTitle, mMessage)
            }
        } else {
            findViewById<ImageView>(R.id.insta_image).setOnClickListener {
                val uri = Uri.parse(instaProfileUrl)
                val insta = Intent(Intent.ACTION_VIEW, uri)
                insta.setPackage("com.instagram.android")
                val uri2 = Uri.parse(instaProfileUrl)
                val insta2 = Intent(Intent.ACTION_VIEW, uri2)
                // For this icon, only ActivityNotFoundException moves on to the second intent. The
                // facebook and youtube blocks below fall back on any Exception.
                try {
                    startActivity(insta)
                } catch (e: ActivityNotFoundException) {
                    try {
                        startActivity(insta2)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        val mTitle = resources.getString(R.string.warning)
                        val mMessage = resources.getString(R.string.insta_warning)
                        showAlert_Dialoge(mTitle, mMessage)
                    }

                }
            }
        }

//FACEBOOK
        if (facebookProfileUrl.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.fb_image).setOnClickListener {
                val mTitle = resources.getString(R.string.warning)
                val mMessage = resources.getString(R.string.fb_warning)
                showAlert_Dialoge(mTitle, mMessage)
            }
        } else {
            findViewById<ImageView>(R.id.fb_image).setOnClickListener {
                val uri = Uri.parse(facebookProfileUrl)
                val fb = Intent(Intent.ACTION_VIEW, uri)
                fb.setPackage("com.facebook.katana")
                val uri1 = Uri.parse(facebookProfileUrl)
                val fb1 = Intent(Intent.ACTION_VIEW, uri1)
                try {
                    startActivity(fb)
                } catch (e: Exception) {
                    try {
                        startActivity(fb1)
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                        val mTitle = resources.getString(R.string.warning)
                        val mMessage = resources.getString(R.string.fb_warning)
                        showAlert_Dialoge(mTitle, mMessage)
                    }
                }
            }
        }

        //Youtube
        if (youtubeProfileUrl.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.yt_image).setOnClickListener {
                val mTitle = resources.getString(R.string.warning)
                val mMessage = resources.getString(R.string.yt_warning)
                showAlert_Dialoge(mTitle, mMessage)
            }
        } else {
            findViewById<ImageView>(R.id.yt_image).setOnClickListener {
                val uri = Uri.parse(youtubeProfileUrl)
                val ytt = Intent(Intent.ACTION_VIEW, uri)
                ytt.setPackage("com.google.android.youtube")
                val uri1 = Uri.parse(youtubeProfileUrl)
                val ytt1 = Intent(Intent.ACTION_VIEW, uri1)
                try {
                    startActivity(ytt)
                } catch (e: Exception) {
                    try {
                        startActivity(ytt1)
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                        val mTitle = resources.getString(R.string.warning)
                        val mMessage = resources.getString(R.string.yt_warning)
                        showAlert_Dialoge(mTitle, mMessage)
                    }
                }
            }
        }
    }

    /**
     * Replaces all three icon listeners with one profile-not-set message. Whichever of this method
     * and setSocial runs last decides what a tap does.
     */
    fun emptyClick() {
        findViewById<ImageView>(R.id.insta_image).setOnClickListener {
            val mTitle = resources.getString(R.string.app_name)
            val mMessage = resources.getString(R.string.profile_not_set)
            showAlert_Dialoge(mTitle, mMessage)
        }
        findViewById<ImageView>(R.id.fb_image).setOnClickListener {
            val mTitle = resources.getString(R.string.app_name)
            val mMessage = resources.getString(R.string.profile_not_set)
            showAlert_Dialoge(mTitle, mMessage)
        }
        findViewById<ImageView>(R.id.yt_image).setOnClickListener {
            val mTitle = resources.getString(R.string.app_name)
            val mMessage = resources.getString(R.string.profile_not_set)
            showAlert_Dialoge(mTitle, mMessage)
        }
    }
    /**
     * Shows a dialog with only an okay button, since the cancel label is null. Touches outside are
     * ignored, so the button is the only way to close it. The dialog is not shown once the
     * activity is finishing, which keeps it from attaching to a window that is going away.
     */
    fun showAlert_Dialoge(title: String, message: String) {
        val alertDialoge = AK_CommonDialogK(
            activity!!,
            title,
            message,
            null,
            getString(R.string.okay),
            true
        )
        // The title feature is removed before show. Window features can no longer be requested
        // once the dialog's content has been set.
        alertDialoge.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialoge.setCanceledOnTouchOutside(false)
        alertDialoge.setListener(
            object : AK_CommonDialogK.OnButtonClick {
                override fun onCancelButtonClick() {
                }
                override fun onOkButtonClick() {

                        alertDialoge.dismiss()
                }
            })
        // The transparent window background replaces the default dialog frame, so only the
        // inflated layout is drawn.
        alertDialoge.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        if (!activity!!.isFinishing) {
            alertDialoge.show()
        }
    }

    /**
     * Loads synchronously: submit().get() blocks until Glide finishes, so callers must run off the
     * main thread, where Glide refuses blocking loads. Any exception, including a bad URL or an
     * interrupted wait, is printed and replaced by the bundled img_5_krt drawable decoded from
     * resources.
     */
    fun getBitmapProfilePic(urll: String): Bitmap {

        try {
            val options = RequestOptions().priority(Priority.HIGH).placeholder(R.drawable.placeholder_krt).error(R.drawable.img_5_krt).diskCacheStrategy(DiskCacheStrategy.ALL)

            return GlideApp.with(activity!!).asBitmap().load(urll).apply(options).submit().get()

        } catch (e: Exception) {
            e.printStackTrace()
            return BitmapFactory.decodeResource(activity!!.resources, R.drawable.img_5_krt)
        }

    }

    /**
     * Uses the same blocking pattern as the profile picture. Here the URL is wrapped in
     * KRT_MyImageModelK before loading, and failures fall back to the banner drawable without
     * logging.
     */
    fun getBitmapCoverPic(urll: String): Bitmap {

        try {
            val options = RequestOptions().priority(Priority.HIGH).placeholder(R.drawable.profile_banner_vgsd).error(R.drawable.profile_banner_vgsd).diskCacheStrategy(DiskCacheStrategy.ALL)

            return GlideApp.with(activity!!).asBitmap().load(KRT_MyImageModelK(urll)).apply(options).submit().get()

        } catch (e: Exception) {

            return BitmapFactory.decodeResource(activity!!.resources, R.drawable.profile_banner_vgsd)
        }

    }


    /**
     * AsyncTask for the profile request. doInBackground only builds the encrypted body and
     * enqueues a Retrofit call, so the answer arrives later on that call's callback, not in
     * onPostExecute. It returns true after enqueueing so onPostExecute starts the post list. When
     * offline it shows the internet error and returns false, and in that case no post request is
     * made.
     */
    inner class getProfileData : AsyncTask<Int, Void, Boolean>() {
        /**
         * Evaluated once, when the task object is constructed inside the swipe post on the main
         * thread. It is not checked again when doInBackground runs.
         */
        var isInternetPresent: Boolean = cd.isConnectingToInternet

        override fun onPreExecute() {
            showProgressbarF()
        }




        override fun doInBackground(vararg params: Int?): Boolean {

            if (isInternetPresent) {
                val jRequest = JSONObject()

                try {
                    // userId and followerId both carry regIdVdo. Each toInt() call requires a
                    // numeric string.
                    jRequest.put("userId", Utils_KRT(activity).regIdVdo.toInt())
                    jRequest.put("followerId", Utils_KRT(activity).regIdVdo.toInt())
                    jRequest.put("appId", resources.getString(R.string.app_id))
                    jRequest.put("fcmToken", fcmToken)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                var body: RequestBody? = null
                try {
                    body = CryptoK__AK.Encrypt(
                        jRequest.toString(), activity
                    ).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                call = mAPIService!!.profile(body)
                call!!.enqueue(object : Callback<String> {
                    // Both outcomes restore the follow section before handing the result to
                    // ProfileDataCallback, which receives this activity.
                    override fun onResponse(call: Call<String>, response: Response<String>) {
                        hideprogressbarF()
                        ProfileDataCallback(this@MyUploadActivityK_PVCKN).onResponse(call, response)
                    }

                    override fun onFailure(call: Call<String>, t: Throwable) {
                        hideprogressbarF()
                        ProfileDataCallback(this@MyUploadActivityK_PVCKN).onFailure(call, t)
                    }
                })
                return true
            } else {
                // doInBackground runs on a worker thread, and these views may only be changed on
                // the main thread, hence runOnUiThread. The follow section is hidden again after
                // hideprogressbarF has shown it.
                runOnUiThread {
                    hideprogressbarF()
                    findViewById<LinearLayout>(R.id.follow_main_layout).visibility = View.GONE
                    recyclerView.visibility = View.GONE
                    llNodata!!.visibility = View.VISIBLE
                    nodata!!.text = getString(R.string.internet_error)
                }
            }

            return false
        }

        /**
         * Runs on the main thread. setLanguage starts getCategory for page 1.
         */
        override fun onPostExecute(result: Boolean) {
            if (result)
                setLanguage()
        }
    }


    /**
     * Language picker dialog. It shows languageList in a two-column grid through LanguageAdapter,
     * which saves the choice and reloads the activity's list. languageList is cast to ArrayList in
     * onCreate, so callers must pass an ArrayList or the cast throws ClassCastException.
     */
    class chooseLanguage(
        val otherCategoryActivity: MyUploadActivityK_PVCKN,
        var c: Activity, internal var languageList: List<KRT__LanguageK>
    ) : Dialog(c) {
        private var onButtonClick: OnButtonClick? = null



        /**
         * Stores the button callback. The close button in the layout only dismisses the dialog.
         */
        fun setListener(onButtonClick: OnButtonClick?) {
            this.onButtonClick = onButtonClick
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.dialog_language_vdo_vgsd)

            findViewById<ImageButton>(R.id.viewClose).setOnClickListener { dismiss() }
            val languageAdapter = LanguageAdapter(otherCategoryActivity,this, c, languageList as ArrayList<KRT__LanguageK>)
            val gridLayoutManager = GridLayoutManager(c, 2, RecyclerView.VERTICAL, false)
            // A cache of 50 item views lets bound rows be reused while scrolling without being
            // rebound.
            findViewById<RecyclerView>(R.id.recycler_viewD).setItemViewCacheSize(50)
            findViewById<RecyclerView>(R.id.recycler_viewD).setHasFixedSize(true)
            findViewById<RecyclerView>(R.id.recycler_viewD).setLayoutManager(gridLayoutManager)
            findViewById<RecyclerView>(R.id.recycler_viewD).setAdapter(languageAdapter)



        }

        interface OnButtonClick {
            fun onCancelButtonClick()
            fun onOkButtonClick()
        }
    }



    /**
     * Binds one row per language. The row whose code equals the stored local language code is
     * highlighted. A tap saves both the local name and the code through Utils_KRT, dismisses the
     * dialog, and calls setLanguage, so the list reloads from page 1.
     */
    class LanguageAdapter(
        val otherCategoryActivity: MyUploadActivityK_PVCKN,
        val chooselanguage: chooseLanguage, var c: Activity,
        private val data: ArrayList<KRT__LanguageK>
    ) : RecyclerView.Adapter<LanguageAdapter.MyViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val viewHolder =
                LayoutInflater.from(parent.context).inflate(R.layout.dilog_language_item_ak, parent, false)
            return MyViewHolder(viewHolder)
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val items = data[holder.adapterPosition]
            holder.tvLocalLanguage.setText(items.loacalLanguage)
            holder.tvEnglish.setText(c.resources.getString(R.string.languageEnglish, items.getEnglishLanguage()))

            // A highlighted row gets the selected background and white text. The else branch
            // restores the defaults captured in MyViewHolder, because a recycled row may still
            // carry the highlight from a previous bind.
            if (items.getLanguageCode().equals(Utils_KRT(c).getlocalLanguageCode())) {
                holder.main_layout.setBackground(c.resources.getDrawable(R.drawable.tab_other_select_raw_pvckn))
                holder.tvLocalLanguage.setTextColor(c.resources.getColor(R.color.white))
                holder.tvEnglish.setTextColor(c.resources.getColor(R.color.white))

            } else {
                holder.main_layout.setBackground(holder.defaultBackground)
                holder.tvLocalLanguage.setTextColor(holder.defaultLocalColors)
                holder.tvEnglish.setTextColor(holder.defaultEnglishColors)
            }

            holder.main_layout.setOnClickListener {
                Utils_KRT(c).setLocalLanguageString(items.getLoacalLanguage())
                Utils_KRT(c).setLocalLanguageCode(items.getLanguageCode())
                chooselanguage.dismiss()
                otherCategoryActivity.setLanguage()
            }
        }

        override fun getItemCount(): Int {

            return data.size
        }

        override fun getItemViewType(position: Int): Int {
            return data.size
        }

        /**
         * The defaults are read once from the freshly inflated row, before any bind changes its
         * background or colours.
         */
        inner class MyViewHolder(viewHolder: View) : RecyclerView.ViewHolder(viewHolder) {
            val main_layout: LinearLayout = viewHolder.findViewById(R.id.main_layout)
            val tvLocalLanguage: TextView = viewHolder.findViewById(R.id.tvLocalLanguage)
            val tvEnglish: TextView = viewHolder.findViewById(R.id.tvEnglish)
            val defaultBackground = main_layout.background
            val defaultLocalColors = tvLocalLanguage.textColors
            val defaultEnglishColors = tvEnglish.textColors

        }
    }













    /**
     * Builds the same okay-only dialog as showAlert_Dialoge on activity, with the same finishing
     * check.
     */
    fun showAlert_Dialog(context: Context?, title: String, message: String) {
        val alertDialoge = AK_CommonDialogK(
            activity!!,
            title,
            message,
            null,
            getString(R.string.okay),
            true
        )
        alertDialoge.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialoge.setCanceledOnTouchOutside(false)
        alertDialoge.setListener(
            object : AK_CommonDialogK.OnButtonClick {
                override fun onCancelButtonClick() {}
                override fun onOkButtonClick() {
                    alertDialoge.dismiss()
                }
            })

        alertDialoge.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        if (!activity!!.isFinishing) {
            alertDialoge.show()
        }
    }


    /**
     * Loads the first page for the current filters into an emptied list, then picks the layout and
     * adapter for it. When there is no connection, it shows the internet error and makes no call.
     * Only this method sets firstPagePending, which lets onResume repeat it after a cancellation.
     */
    private fun getCategory(indexx: Int) {

        showProgressbar()
        // Clearing first makes the old rows disappear at once. notifyDataSetChanged keeps the
        // current adapter in step with the now-empty list.
        getVideoList.clear()
        videoAdapter!!.notifyDataSetChanged()
        if (cd.isConnectingToInternet) {
            val jRequest = JSONObject()
            var body: RequestBody? = null

            try {
                // tagId, categoryId and uploadedBy come from the launching intent and default to 0
                // when absent. languageId and groupId are put with null, which org.json treats as
                // removing the key, so neither is ever in the body.
                jRequest.put("tagId", intent.getIntExtra("tagId", 0))
                jRequest.put("categoryId", intent.getIntExtra("categoryId", 0))
                jRequest.put("actionType", Utils_KRT(activity).actionTypeCode)
                jRequest.put("sortingType", Utils_KRT(activity).postTypeCode)
                jRequest.put("languageId", null)
                jRequest.put("regId", Utils_KRT(activity).regIdVdo.toInt())
                jRequest.put("uploadedBy", intent.getIntExtra("uploadedBy", 0))
                jRequest.put("pageStart", indexx)
                // Pages hold 40 rows each. pageStart receives the page counter (1, 2, 3 and so
                // on), not a row offset.
                jRequest.put("pageSize", 40)
                jRequest.put("groupId", null)
                jRequest.put("appId", resources.getString(R.string.app_id))
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            try {
                body = CryptoK__AK.Encrypt(jRequest.toString(), activity)
                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Set before enqueueing, so a cancellation during this request leaves it true for
            // onResume.
            firstPagePending = true
            call = mAPIService!!.myUpload(body)
            call!!.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    // Cleared on any response, whatever its code.
                    firstPagePending = false
                    if(activity!=null) {

                        if (response.code() == 200) {
                            // The body is asserted non-null. Its text is the encrypted payload,
                            // which Decrypt turns back into JSON text.
                            val responseData: String = response.body()!!.toString()
                            try {
                                var jsonObject: JSONObject? = null
                                try {
                                    // A payload that fails to decrypt or parse leaves jsonObject
                                    // null, which leads to the no-data branch below.
                                    jsonObject = JSONObject(
                                        CryptoK__AK.Decrypt(
                                            responseData,
                                            activity
                                        )
                                    )
                                } catch (ignored: Exception) {
                                }
                                // generalInformations holds the rows. Every field is read with
                                // getInt, getString or getBoolean, so one missing key throws
                                // JSONException, which ends parsing and only hides the spinner.
                                if (jsonObject != null && jsonObject.getBoolean("status")) {
                                    val MainArray = jsonObject.getJSONArray("generalInformations")
                                    for (i in 0 until MainArray.length()) {
                                        val `object` = MainArray.getJSONObject(i)

                                        val id = `object`.getInt("id")
                                        val groupId = `object`.getInt("groupId")
                                        // video (6) and image (7) filters keep the selected type
                                        val actionType = if(newActioType == 6 || newActioType == 7){
                                            newActioType
                                        }else `object`.getInt("actionType")
                                        val languageId = `object`.getInt("languageId")
                                        val uploadedBy = `object`.getInt("uploadedBy")
                                        val userName = `object`.getString("userName")
                                        val userStatus = `object`.getString("userStatus")
                                        val userImage = `object`.getString("userImage")
                                        val data = `object`.getString("data")
                                        val height = `object`.getInt("height")
                                        val width = `object`.getInt("width")
                                        val blurImage = `object`.getString("blurImage")
                                        val VideoThumb = `object`.getString("thumb")
                                        val like = `object`.getInt("like")
                                        val comment = `object`.getInt("comment")
                                        val share = `object`.getInt("share")
                                        val status = `object`.getBoolean("status")
                                        val isComment = `object`.getBoolean("isComment")
                                        val isLike = `object`.getBoolean("isLike")
                                        val caption = `object`.getString("caption").trim()

                                        val tagsList = `object`.getString("tags")
                                        val tags = ArrayList<TagsK_PVCKN>()
                                        // Tags arrive as "id,name" pairs separated by ';'. For
                                        // example, "12,Funny;15,Love;" splits into "12,Funny",
                                        // "15,Love" and "", the trailing empty part is dropped,
                                        // and two tags result: id 12 named Funny and id 15 named
                                        // Love. An empty string yields no tags.
                                        val tagsSplitList=tagsList.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                        for (index in tagsSplitList.indices) {
                                            val model = TagsK_PVCKN()
                                            model.setTagId(tagsSplitList[index].split(",".toRegex())[0].toInt())
                                            model.setTagName(tagsSplitList[index].split(",".toRegex())[1])
                                            tags.add(model)
                                        }

                                        // Built with "status" for a post row, while loadMore's
                                        // placeholder is built with "load".
                                        val data2 = KRT_ActionHelpK("status")
                                        data2.caption = caption
                                        data2.id = id
                                        data2.groupId = groupId
                                        data2.action = actionType
                                        data2.languageId = languageId
                                        data2.uploadedBy = uploadedBy
                                        data2.userName = userName
                                        data2.userStatus = userStatus
                                        data2.userImage = userImage
                                        data2.height = height
                                        data2.width = width
                                        data2.blurImage = blurImage
                                        data2.data = data
                                        // dataWatermark falls back to data when the key is absent,
                                        // empty, or the literal text "null". The last case matters
                                        // because getString returns "null" for a JSON null.
                                        if (`object`.has("dataWatermark")) {
                                            val dataWatermark = `object`.getString("dataWatermark")
                                            if (!dataWatermark.isNullOrEmpty() && !dataWatermark.equals(
                                                    "null"
                                                )
                                            ) {
                                                data2.dataWatermark =
                                                    `object`.getString("dataWatermark")
                                            } else {
                                                data2.dataWatermark = data
                                            }
                                        } else {
                                            data2.dataWatermark = data
                                        }

                                        data2.videoThumb = VideoThumb
                                        data2.like = like
                                        data2.comment = comment
                                        data2.share = share
                                        data2.status = status
                                        data2.isLike = isLike
                                        data2.commentb = isComment
                                        data2.tagList = tags
                                        getVideoList.add(data2)
                                    }

                                    // The image and video filters (newActioType 7 or 6) use the
                                    // shared two-column staggered grid. Every other filter uses a
                                    // fresh vertical LinearLayoutManager in the branch below.
                                    if (newActioType == 6 || newActioType == 7) {
                                        if (!getVideoList.isEmpty()) {
                                            recyclerView.visibility = View.VISIBLE
                                            llNodata!!.visibility = View.GONE

                                            // The same staggeredGridLayoutManager instance is
                                            // reattached on every reload. Clearing itemAnimator
                                            // means bulk list changes are applied without
                                            // animation.
                                            findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
                                                staggeredGridLayoutManager
                                            findViewById<RecyclerView>(R.id.recycler_view)
                                                .setItemViewCacheSize(50)
                                            findViewById<RecyclerView>(R.id.recycler_view).itemAnimator =
                                                null

                                            // A new adapter over the same getVideoList replaces
                                            // the earlier one, so the listeners below must be set
                                            // on this instance again.
                                            videoAdapter = PVCKN__MyUploadRedirectAdapterK(
                                                activity!!,
                                                getVideoList,
                                                5
                                            )

                                            // When a native-ad id exists, the RecyclerView gets
                                            // the ad-wrapping grid adapter around videoAdapter.
                                            // Otherwise videoAdapter is attached directly. In both
                                            // cases the load-more listener is set on videoAdapter
                                            // itself.
                                            if (AK__WMyPreferenceManager(activity).nadId() != null) {
                                                val gridAdapter = KRT_WGGNativeAdAdapterGridW.Builder.with(
                                                    prefenrencHoyMyPreferenceManager.nadId(),
                                                    videoAdapter,
                                                    activity
                                                )
                                                    .forceReloadAdOnBind(false)
                                                    .build()

                                                //next page
                                                videoAdapter!!.setLoadMoreListener(
                                                    object : PVCKN__MyUploadRedirectAdapterK.OnLoadMoreListener {
                                                        // index is incremented before posting, so loadMore
                                                        // receives the next page number, for example 2 after
                                                        // the first page. Posting moves the insert of the
                                                        // loading row out of the current scroll or bind
                                                        // pass, during which RecyclerView rejects adapter
                                                        // changes.
                                                        override fun onLoadMore() {
                                                            index++
                                                            recyclerView.post { loadMore(index) }
                                                        }
                                                    })

                                                videoAdapter!!.setKamaoListaner(
                                                    object : PVCKN__MyUploadRedirectAdapterK.KamaoListaner {
                                                        override fun onKamao() {
                                                        }
                                                    })
                                                recyclerView.adapter = gridAdapter
                                                recyclerView.recycledViewPool.clear()
                                                videoAdapter!!.notifyDataChanged()
                                            } else {
                                                //next page
                                                videoAdapter!!.setLoadMoreListener(
                                                    object : PVCKN__MyUploadRedirectAdapterK.OnLoadMoreListener {
                                                        override fun onLoadMore() {
                                                            index++
                                                            recyclerView.post { loadMore(index) }
                                                        }
                                                    })

                                                videoAdapter!!.setKamaoListaner(
                                                    object : PVCKN__MyUploadRedirectAdapterK.KamaoListaner {
                                                        override fun onKamao() {
                                                        }
                                                    })
                                                recyclerView.setHasFixedSize(true)
                                                recyclerView.adapter = videoAdapter
                                                recyclerView.recycledViewPool.clear()
                                                videoAdapter!!.notifyDataChanged()
                                            }

                                            hideprogressbar()
                                        } else {
                                            // An empty first page shows the no-data panel. nodata
                                            // keeps whatever text it held before.
                                            recyclerView.visibility = View.GONE
                                            llNodata!!.visibility = View.VISIBLE
                                            hideprogressbar()
                                        }

                                    } else {



                                        // Linear branch for text, gif and unfiltered posts. It
                                        // mirrors the grid branch apart from the layout manager
                                        // and the ad adapter type.
                                        if (!getVideoList.isEmpty()) {
                                            recyclerView.visibility = View.VISIBLE
                                            llNodata!!.visibility = View.GONE
                                            layoutManager =
                                                LinearLayoutManager(activity)
                                            val rcv =
                                                findViewById<RecyclerView>(R.id.recycler_view)
                                            rcv.setLayoutManager(layoutManager)
                                            rcv.setItemViewCacheSize(50)
                                            rcv.setItemAnimator(null)

                                            videoAdapter = PVCKN__MyUploadRedirectAdapterK(
                                                activity!!,
                                                getVideoList,
                                                5
                                            )

                                            // Same ad check as the grid branch, but it uses the
                                            // list form of the native-ad adapter, which is kept in
                                            // gAdapterHoy.
                                            if (AK__WMyPreferenceManager(activity).nadId() != null) {
                                                gAdapterHoy = VGSD_WGNativeAdAdapter.Builder.with(
                                                    prefenrencHoyMyPreferenceManager.nadId(),
                                                    videoAdapter,
                                                    activity
                                                )
                                                    .forceReloadAdOnBind(false)
                                                    .build()
                                                //next page
                                                videoAdapter!!.setLoadMoreListener(
                                                    object : PVCKN__MyUploadRedirectAdapterK.OnLoadMoreListener {
                                                        override fun onLoadMore() {
                                                            index++
                                                            recyclerView.post { loadMore(index) }
                                                        }
                                                    })
                                                videoAdapter!!.setKamaoListaner(
                                                    object : PVCKN__MyUploadRedirectAdapterK.KamaoListaner {
                                                        override fun onKamao() {
                                                        }
                                                    })
                                                recyclerView.adapter = gAdapterHoy
                                                recyclerView.recycledViewPool.clear()
                                                videoAdapter!!.notifyDataChanged()
                                            } else {
                                                //next page
                                                videoAdapter!!.setLoadMoreListener(
                                                    object : PVCKN__MyUploadRedirectAdapterK.OnLoadMoreListener {
                                                        override fun onLoadMore() {
                                                            index++
                                                            recyclerView.post { loadMore(index) }
                                                        }
                                                    })
                                                videoAdapter!!.setKamaoListaner(
                                                    object : PVCKN__MyUploadRedirectAdapterK.KamaoListaner {
                                                        override fun onKamao() {
                                                        }
                                                    })
                                                recyclerView.setHasFixedSize(true)
                                                recyclerView.adapter = videoAdapter
                                                recyclerView.recycledViewPool.clear()
                                                videoAdapter!!.notifyDataChanged()
                                            }

                                            hideprogressbar()
                                        } else {
                                            recyclerView.visibility = View.GONE
                                            llNodata!!.visibility = View.VISIBLE
                                            hideprogressbar()
                                        }
                                    }
                                } else {
                                    // A decrypt failure or a status of false ends here, with the
                                    // same view as an empty page.
                                    recyclerView.visibility = View.GONE
                                    llNodata!!.visibility = View.VISIBLE
                                    hideprogressbar()
                                }
                            } catch (e: JSONException) {
                                hideprogressbar()
                            }
                        } else if (response.code() == 404) {
                            // A 404 shows the common error. Any other code shows the server's
                            // "message" from the error body when it parses as JSON, and the common
                            // error otherwise.
                            hideprogressbar()
                            recyclerView.visibility = View.GONE
                            llNodata!!.visibility = View.VISIBLE
                            nodata!!.text = getString(R.string.common_error)

                        } else {
                            hideprogressbar()
                            try {
                                val jObjError = JSONObject(response.errorBody()!!.string())
                                recyclerView.visibility = View.GONE
                                llNodata!!.visibility = View.VISIBLE
                                nodata!!.text = jObjError.getString("message")

                            } catch (e: JSONException) {
                                recyclerView.visibility = View.GONE
                                llNodata!!.visibility = View.VISIBLE
                                nodata!!.text = getString(R.string.common_error)

                            } catch (e: Exception) {
                                recyclerView.visibility = View.GONE
                                llNodata!!.visibility = View.VISIBLE
                                nodata!!.text = getString(R.string.common_error)

                            }

                        }
                    }
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    // A cancelled first page is loaded again in onResume.
                    if (call.isCanceled) return
                    // Any other failure clears the pending flag and shows the common error in the
                    // no-data panel.
                    firstPagePending = false
                    hideprogressbar()
                    recyclerView.visibility = View.GONE
                    llNodata!!.visibility = View.VISIBLE
                    nodata!!.text = getString(R.string.common_error)
                }
            })
        } else {
            hideprogressbar()
            recyclerView.visibility = View.GONE
            llNodata!!.visibility = View.VISIBLE
            nodata!!.text =  getString(R.string.internet_error)
        }
    }

    /**
     * Results are forwarded to the current adapter, which exists from initView onward.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        videoAdapter!!.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Appends the next page. A placeholder row is added first so the end of the list shows
     * loading. A successful answer removes the last row, appends the parsed posts, and notifies
     * the adapter with the new size. An empty page instead calls setMoreDataAvailable(false) on
     * the adapter.
     */
    fun loadMore(indexx: Int) {

        //add loading progress view
        val loadingRow = KRT_ActionHelpK("load")
        // loadingRow is kept in a local variable so that onFailure can check by identity that the
        // last row is still this placeholder before removing it.
        getVideoList.add(loadingRow)
        videoAdapter!!.notifyItemInserted(getVideoList.size - 1)

        if (cd.isConnectingToInternet) {

            val jRequest = JSONObject()
            var body: RequestBody? = null

            try {
                jRequest.put("tagId", intent.getIntExtra("tagId", 0))
                jRequest.put("categoryId", intent.getIntExtra("categoryId", 0))
                jRequest.put("actionType", Utils_KRT(activity).actionTypeCode)
                jRequest.put("sortingType", Utils_KRT(activity).postTypeCode)
                jRequest.put("languageId", null)
                jRequest.put("regId", Utils_KRT(activity).regIdVdo.toInt())
                jRequest.put("uploadedBy", intent.getIntExtra("uploadedBy", 0))
                jRequest.put("pageStart", indexx)
                jRequest.put("pageSize", 40)
                jRequest.put("groupId", null)
                jRequest.put("appId", resources.getString(R.string.app_id))
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            try {
                body = CryptoK__AK.Encrypt(jRequest.toString(), activity)
                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            } catch (ignored: Exception) {
            }


            // Overwrites call, so a later onStop or onRefresh cancels this page request rather
            // than the first-page request.
            call = mAPIService!!.myUpload(body)
            call!!.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (response.code() == 200) {
                        val responseData: String = response.body()!!.toString()
                        try {
                            var jsonObject: JSONObject? = null
                            try {
                                jsonObject = JSONObject(
                                    CryptoK__AK.Decrypt(
                                        responseData,
                                        activity
                                    )
                                )
                            } catch (ignored: Exception) {
                            }
                            if (jsonObject != null && jsonObject.getBoolean("status")) {
                                // drop the loading row
                                if (getVideoList.size>0){
                                    getVideoList.removeAt(getVideoList.size - 1)
                                }
                                val MainArray =
                                    jsonObject.getJSONArray("generalInformations")
                                if (MainArray.length()>0){
                                    // Counted only for pages that brought rows.
                                    adShowUp++
                                    for (i in 0 until MainArray.length()) {
                                        val `object` = MainArray.getJSONObject(i)

                                        val id = `object`.getInt("id")
                                        val groupId = `object`.getInt("groupId")
                                        // Same override as on the first page: the image and video
                                        // filters force every row's action to 7 or 6.
                                        val actionType = if(newActioType == 6 || newActioType == 7){
                                            newActioType
                                        }else `object`.getInt("actionType")
                                       val languageId = `object`.getInt("languageId")
                                        val uploadedBy = `object`.getInt("uploadedBy")
                                        val userName = `object`.getString("userName")
                                       val userStatus =
                                            `object`.getString("userStatus")
                                        val userImage =
                                            `object`.getString("userImage")
                                        val data = `object`.getString("data")
                                        val height = `object`.getInt("height")
                                        val width = `object`.getInt("width")
                                        val blurImage =
                                            `object`.getString("blurImage")
                                        val VideoThumb = `object`.getString("thumb")
                                        val like = `object`.getInt("like")
                                        val comment = `object`.getInt("comment")
                                       val share = `object`.getInt("share")
                                        val status = `object`.getBoolean("status")
                                        val isComment = `object`.getBoolean("isComment")
                                        val isLike = `object`.getBoolean("isLike")
                                        val caption =
                                            `object`.getString("caption").trim()
                                        // Unlike first-page rows, load-more rows also read
                                        // isFollow. A row lacking that key therefore ends parsing
                                        // of the page.
                                        val isFollow = `object`.getBoolean("isFollow")
                                        val tagsList = `object`.getString("tags")
                                        val tags = ArrayList<TagsK_PVCKN>()
                                       val tagsSplitList=tagsList.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                       for (index in tagsSplitList.indices) {
                                            val model = TagsK_PVCKN()
                                            model.setTagId(tagsSplitList[index].split(",".toRegex())[0].toInt())
                                            model.setTagName(tagsSplitList[index].split(",".toRegex())[1])
                                           tags.add(model)
                                        }



                                        val data2 = KRT_ActionHelpK("status")
                                     data2.caption = caption
                                        data2.id = id
                                        data2.groupId = groupId
                                        data2.action = actionType
                                       data2.languageId = languageId
                                        data2.uploadedBy = uploadedBy
                                    data2.userName = userName
                                       data2.userStatus = userStatus
                                        data2.userImage = userImage
                                   data2.height = height
                                        data2.width = width
                                        data2.blurImage = blurImage
                                        data2.data = data

                                        if (`object`.has("dataWatermark")) {
                                            val dataWatermark = `object`.getString("dataWatermark")
                                            if (!dataWatermark.isNullOrEmpty() && !dataWatermark.equals("null")) {
                                                data2.dataWatermark = `object`.getString("dataWatermark")
                                            } else {
                                                data2.dataWatermark = data
                                            }
                                        } else {
                                            data2.dataWatermark = data
                                        }
                                   data2.videoThumb = VideoThumb
                                        data2.like = like
                                        data2.comment = comment
                                     data2.share = share
                                        data2.status = status
                                        data2.isLike = isLike
                                        data2.commentb = isComment
                                        data2.isFollow = isFollow
                                        data2.tagList = tags
                                      getVideoList.add(data2)
                                    }

                                }else{
                                    videoAdapter!!.setMoreDataAvailable(false)
                                }
                                recyclerView.recycledViewPool.clear()
                                // Notifies the adapter once, with the full new size, after all
                                // rows of the page are in.
                                videoAdapter!!.notifyDataChangedNew(getVideoList.size)


                            }
                        } catch (ignored: JSONException) {
                        }
                    }
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    // The loading row is taken out and the page index restored, so the page can be
                    // asked for again.
                    if (getVideoList.isNotEmpty() && getVideoList[getVideoList.size - 1] === loadingRow) {
                        // The row is removed at size-1, and notifyItemRemoved(size) then names
                        // that same position. For example, with 40 rows plus the placeholder at
                        // 40, the size after removal is 40.
                        getVideoList.removeAt(getVideoList.size - 1)
                        index--
                        videoAdapter!!.notifyItemRemoved(getVideoList.size)
                        videoAdapter!!.isLoading = false
                    }
                }
            })
        } else {
            // Offline case: the placeholder added just above is the last row, so it is removed
            // without the identity check and the page counter goes back.
            getVideoList.removeAt(getVideoList.size - 1)
            index--
            videoAdapter!!.notifyItemRemoved(getVideoList.size)
            videoAdapter!!.isLoading = false
        }

    }

    /**
     * Pull-to-refresh resets paging and the ad counter. The list reloads only when some request
     * has already been executed: that request is cancelled first, then page 1 is requested.
     */
    override fun onRefresh() {
        index = 1
        adShowUp = 0
        if (call != null && call!!.isExecuted) {
            call!!.cancel()
            getCategory(index)
        }



    }

    /**
     * Cancels the latest request when the screen stops. If that request was a first page, its
     * onFailure returns early, firstPagePending stays true, and onResume loads the page again.
     */
    override fun onStop() {
        super.onStop()
        if (call != null && call!!.isExecuted) call!!.cancel()
        adShowUp = 0
    }

    /**
     * Drops the cached header bitmaps and texts held in the companion. The social URLs, the list
     * and the view references stay set.
     */
    override fun onDestroy() {
        super.onDestroy()

        profilePicBitmap = null
        profileCoverPicBitmap = null
        profileCoverText = null
        profileStatusText = null
        profileUsernameText = null
        compositeDisposable.clear()
        adShowUp = 0

    }

    /**
     * Re-registers this activity with both ad helpers, restarts a cancelled first page, rebinds
     * rows, and repaints the header from cached values when goToProfile is set.
     */
    override fun onResume() {
        super.onResume()
        activity?.let { WAdsGlobalClassEveryTime_KRT.setAdShowDialog(it) }
        activity?.let { AK__WAdsGlobalClass.setAdShowDialog(it) }
        // A trace of this check: leave the screen during the first load, onStop cancels the call,
        // and onFailure returns early with firstPagePending still true. Here the call reports
        // isCanceled, so setLanguage reloads page 1.
        if (firstPagePending && call != null && call!!.isCanceled) setLanguage()
        videoAdapter!!.notifyDataSetChanged()
        // A stored last-like position other than -1 has its row rebound and is then reset to -1,
        // so each stored position is applied only once.
        if (!getVideoList.isNullOrEmpty() && Utils_KRT(activity).getLastLikePositionMyUploadActivity() != -1) {
            videoAdapter!!.notifyItemChanged(Utils_KRT(activity).getLastLikePositionMyUploadActivity())
            videoAdapter!!.notifyItemRangeChanged(Utils_KRT(activity).getLastLikePositionMyUploadActivity(), 1)
            Utils_KRT(activity).setLastLikePositionMyUploadActivity(-1)
        }

        // Each cached value is applied only if set. setSocial runs afterwards so the icons follow
        // the cached URLs. Any exception is printed and the rest of the repaint is skipped.
        if(goToProfile){
            try {
                if(profilePicBitmap!=null) findViewById<CircleImageView>(R.id.profile_image).setImageBitmap(profilePicBitmap)
                if(profileCoverPicBitmap!=null)  findViewById<ImageView>(R.id.profile_cover_image).setImageBitmap(profileCoverPicBitmap)
                if(profileCoverText!=null) findViewById<TextView>(R.id.profile_cover_text).setText(profileCoverText)
                if(profileStatusText!=null) readMoreOption!!.addReadMoreTo(findViewById<TextView>(R.id.profile_user_status_text), profileStatusText)
                if(profileUsernameText!=null)findViewById<TextView>(R.id.username).setText(profileUsernameText)


                setSocial()
            }catch (e: Exception){
                e.printStackTrace()
            }

        }

    }

    /**
     * The toolbar home button behaves like back, and every other item goes to the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }



    /**
     * State shared by every instance of this activity and reachable from other classes: the list
     * and its RecyclerView, the no-data panel, the cached header images and texts, and the social
     * URLs read by setSocial. Each run of initView replaces recyclerView and getVideoList for all
     * readers.
     */
    companion object {
        internal lateinit var recyclerView: RecyclerView
        internal lateinit var getVideoList: ArrayList<Any>

        var llNodata: LinearLayoutCompat? = null

       var profilePicBitmap: Bitmap? = null
        var profileCoverPicBitmap: Bitmap? = null
        var profileCoverText: String? = null
        var profileStatusText: String? = null
        var profileUsernameText: String? = null

        var youtubeProfileUrl: String? = null
        var instaProfileUrl: String? = null
        var InstaLink: String? = null
        var facebookProfileUrl: String? = null

        /**
         * Switches to the no-data panel without changing the list. initView must have run first,
         * since recyclerView is lateinit and llNodata is dereferenced with !!.
         */
        fun lastItemRemovedRefresh(){
            recyclerView.setVisibility(View.GONE)
            llNodata!!.setVisibility(View.VISIBLE)
        }
    }

}
