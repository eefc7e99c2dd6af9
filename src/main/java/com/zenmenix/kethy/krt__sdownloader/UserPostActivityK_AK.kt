/*
 * Shows one uploader's profile header and a paged list of their posts, with follow, notification,
 * social-link and report actions. The uploader comes from the uploadedBy intent extra. initView
 * posts getProfileData, which enqueues the profile request and then, without waiting for the
 * reply, calls setLanguage so getCategory loads page 1 with the codes stored through Utils_KRT.
 * Scrolling to the end runs loadMore, which appends later pages to the same shared list. Every
 * request body is JSON encrypted by CryptoK__AK, and every 200 reply is decrypted before parsing;
 * decrypt failures are rethrown as JSONException so each handler has one catch. The single call
 * field always holds the latest request, and that is the one onRefresh and onStop cancel.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.firebase.messaging.FirebaseMessaging
import com.orhanobut.logger.Logger
import com.simplemobiletools.commons.extensions.beVisible
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.wmain__ak.AK__WAdsGlobalClass
import com.zenmenix.goblins.wmain__ak.AK__WGlobleValues_KRT
import com.zenmenix.goblins.wmain__ak.WAdsGlobalClassEveryTime_KRT
import com.zenmenix.goblins.wmain__ak.adapters__VGSD.KRT_WGGNativeAdAdapterGridW
import com.zenmenix.goblins.wmain__ak.adapters__VGSD.VGSD_WGNativeAdAdapter
import com.zenmenix.kethy.aesk__vgsd.CryptoK__AK
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.dialogsk__krt.KRT_AdShowingDialogK
import com.zenmenix.kethy.dialogsk__krt.UnfollowDialogK_PVCKN
import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.UserPostRedirectAdapterK_PVCKN
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.TagsK_PVCKN
import com.zenmenix.kethy.krt__sdownloader.utils_krt.KTUtilsK_VGSD
import com.zenmenix.kethy.krt__sdownloader.utils_krt.readmoretextview_krt.ReadMoreOption_vgsd
import com.zenmenix.kethy.retrofitk_vgsd.AK__ApiInterfaceK
import com.zenmenix.kethy.retrofitk_vgsd.ApiUtilsK__VGSD
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.ConnectionDetectorK_KRT
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.kethy.vgsd__utils.VGSD_DataHolderK
import com.zenmenix.staatus.R

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import me.piruin.quickaction.ActionItem
import me.piruin.quickaction.QuickAction

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hilt injects prefenrencHoyMyPreferenceManager during super.onCreate, before the ad wrappers in
 * getCategory read it. The activity also listens for swipe refreshes and for switch_notify
 * changes; initView registers the first and swithcDo the second.
 */
@AndroidEntryPoint
class UserPostActivityK_AK : Hilt_UserPostActivityK_AK(), SwipeRefreshLayout.OnRefreshListener,
    CompoundButton.OnCheckedChangeListener {
    @Inject
    lateinit var prefenrencHoyMyPreferenceManager: AK__WMyPreferenceManager

    /**
     * Set to this in onCreate. Every helper, dialog and request builder takes it as its Context,
     * and most response handlers check it for null before touching views.
     */
    internal var activity: AppCompatActivity? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var mainLinear: RelativeLayout? = null
    internal lateinit var readMoreOption: ReadMoreOption_vgsd
    /**
     * A new adapter is built on every successful getCategory page. loadMore, removeLoadRow,
     * onActivityResult and onResume all act on whichever instance is current. On screen that
     * instance may sit inside an ad adapter.
     */
    internal var videoAdapter: UserPostRedirectAdapterK_PVCKN? = null

    private var mAPIService: AK__ApiInterfaceK? = null
    /**
     * Reassigned by every request path: profile, follow, notification, first page and load-more.
     * So it holds only the most recent one, and onRefresh and onStop cancel just that call.
     */
    internal var call: Call<String>? = null
    internal lateinit var cd: ConnectionDetectorK_KRT

    internal var pref_name = CommonK__AK.pref_name
    internal lateinit var sharedPreferences: SharedPreferences

    internal lateinit var layoutManager: LinearLayoutManager
    /**
     * Assigned only when the list layout is chosen and an ad unit id is stored. It is lateinit, so
     * reading it before such a load throws.
     */
    internal lateinit var gAdapterHoy: VGSD_WGNativeAdAdapter

    internal var llNodata: LinearLayoutCompat? = null
    internal var nodata: TextView? = null

    /**
     * Two spans laid out vertically. It is created once per activity and reused whenever a reply
     * arrives while the image or video filter is active.
     */
    val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

    /**
     * Page counter sent as pageStart. setLanguage and onRefresh set it to 1, each load-more adds
     * 1, and removeLoadRow takes 1 back when a page attempt fails.
     */
    internal var index = 1
    private var appFailed = 0

    /**
     * Follow state as the server last reported it. The profile reply and every successful follow
     * reply set it, and followButton reads it to choose between a confirmation dialog and a direct
     * follow call.
     */
    var isFollow = false
    /**
     * Topic name taken from the latest profile, follow or notification reply. follow and
     * isPushNotification subscribe to it or unsubscribe from it through FirebaseMessaging.
     */
    lateinit var topicToSubscribe: String

    /**
     * Filled only by the profile reply. Because they are lateinit, the unfollow dialog in
     * followButton depends on that reply having arrived.
     */
    lateinit var userName: String
    lateinit var userImage: String
    var youtubeProfileUrl: String? = null
    var instaProfileUrl: String? = null
    var facebookProfileUrl: String? = null
    //follow kernar badhani values
    @get:JvmName("getUserIdK") var userId: Int = 0
    var fcmToken: String? = null
    /**
     * Set by the type chips: 7 for Image, 4 for Gif, 6 for Video, 1 for Text, 0 when none is
     * checked. Page replies read it later. A value of 6 or 7 forces every row's action to this
     * value and switches the list to the grid.
     */
    var newActioType: Int = 0
    lateinit var adShowDiloag: KRT_AdShowingDialogK

    /**
     * These are companion fields, so every instance of this activity shares them. initView
     * replaces getVideoList, and onResume points both fields back at this instance's own list
     * and view, so the screen in front owns them.
     */
    companion object {
        internal lateinit var recyclerView: RecyclerView
        internal var getVideoList = ArrayList<Any>()
    }

    /**
     * Keeps the list this instance created in initView. onResume uses it to put getVideoList back
     * after another instance replaced the shared field.
     */
    private var ownVideoList = ArrayList<Any>()

    /**
     * The order of steps matters. mAPIService and cd must exist before initView, because initView
     * posts getProfileData, whose constructor reads cd and whose background step calls
     * mAPIService.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_postv_pvckn)
        activity = this
        mAPIService = ApiUtilsK__VGSD.getAPIService(activity)
        cd = ConnectionDetectorK_KRT(activity)
        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE)
        val saveData = KTUtilsK_VGSD()
        readMoreOption = saveData.textReadMore(activity!!)

        initView()
    }


    /**
     * Finishes the activity directly instead of running the default back handling. The toolbar
     * home item in onOptionsItemSelected also comes here.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Binds the views, builds the first adapter over a fresh list, wires the chips and buttons,
     * and starts the profile load. It also stores the default action and sorting codes before any
     * request reads them.
     */
    private fun initView() {
        swipeRefreshLayout = findViewById<View>(R.id.swipeRefreshLayout) as SwipeRefreshLayout
        mainLinear = findViewById<View>(R.id.mainLinear) as RelativeLayout
        recyclerView = findViewById<View>(R.id.recycler_view) as RecyclerView
        llNodata = findViewById<View>(R.id.llNodata) as LinearLayoutCompat
        nodata = findViewById<View>(R.id.nodata) as TextView

        // A fresh list goes into the shared companion field, and ownVideoList keeps the same
        // reference. Both names point at one list until another instance of this screen replaces
        // the companion field.
        getVideoList = ArrayList()
        ownVideoList = getVideoList

        //Adapter
        videoAdapter = UserPostRedirectAdapterK_PVCKN(activity!!, getVideoList, 2)
        layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)
        // With a maximum of 0 for view type 0, the pool holds none of those views, so such rows
        // are inflated fresh instead of reused. getCategory sets this again after it swaps layout
        // managers.
        recyclerView.recycledViewPool.setMaxRecycledViews(0, 0)
        recyclerView.itemAnimator = null

        //Adapter
        layoutManager = LinearLayoutManager(activity)
        // No adapter is attached yet. The RecyclerView gets one only when getCategory receives a
        // page that still has rows after filtering.
        recyclerView.layoutManager = layoutManager

        swipeRefreshLayout!!.setOnRefreshListener(this)
        // Posting runs this on the main thread once the swipe layout is attached, so the spinner
        // can show. AsyncTask.execute must be called on the main thread, and post provides that.
        swipeRefreshLayout!!.post {
            swipeRefreshLayout!!.isRefreshing = true
            getProfileData().execute()
        }

        // The more icon opens a one-item popup whose item leads to the report screen for this
        // uploader.
        val img_share = findViewById<View>(R.id.imgMore) as ImageView
        img_share.beVisible()
        findViewById<ImageView>(R.id.imgMore).setOnClickListener {
            showAlert_DialogReport(activity, findViewById<ImageView>(R.id.imgMore))
        }

        // getCategory and loadMore send these stored codes as actionType and sortingType. The
        // starting values 0 and 3 are the same ones the cleared chip groups select below, so a
        // fresh screen and unchecked chips ask for the same feed.
        Utils_KRT(activity).setActionTypeCode(0)
        Utils_KRT(activity).setPostTypeCode(3)

        val chipGroup = findViewById<View>(R.id.chipGroup) as ChipGroup
        val chipGroup_post = findViewById<View>(R.id.chipGroup_post) as ChipGroup

        // filter starts its request before newActioType changes, but that request reads
        // newActioType only in its response callback. Retrofit delivers that callback later on the
        // main thread, after this handler returns. Example: tapping Video stores actionType 3 and
        // sets newActioType 6, and every row of the reply gets action 6 and appears in the grid.
        chipGroup.setOnCheckedChangeListener { group, checkedId ->
            val chip: Chip? = group.findViewById(checkedId)
            if (chip != null) {
                // The chip is matched by its displayed text against string resources. A checked
                // chip whose text matches none of the four strings changes nothing and starts no
                // request.
                if (chip.text == resources.getString(R.string.Image)) {
                    filter(2)
                    newActioType = 7
                } else if (chip.text == resources.getString(R.string.Gif)) {
                    filter(4)
                    newActioType = 4
                } else if (chip.text == resources.getString(R.string.Video)) {
                    filter(3)
                    newActioType = 6
                } else if (chip.text == resources.getString(R.string.Text)) {
                    filter(1)
                    newActioType = 1
                }
            } else {
                // Unchecking the selected chip leaves no checked id, so the lookup returns null
                // and both codes go back to 0.
                filter(0)
                newActioType = 0
            }
        }
        // Popular sends sortingType 2 and new sends 1. Clearing the selection sends 3, the code
        // initView stored at start.
        chipGroup_post.setOnCheckedChangeListener { group, checkedId ->
            val chip: Chip? = group.findViewById(checkedId)
            if (chip != null) {
                if (chip.text == resources.getString(R.string.popular_post)) {
                    filterPost(2)
                } else if (chip.text == resources.getString(R.string.new_post)) {
                    filterPost(1)
                }

            } else {
                Logger.e("id--> kai nathi")
                filterPost(3)
            }
        }
        // Try-again reloads page 1 of the posts only. The profile header is not fetched again.
        findViewById<View>(R.id.btn_tryagain).setOnClickListener { setLanguage() }
        findViewById<View>(R.id.btn_follow).setOnClickListener { followButton() }

        // The followers screen gets the uploadedBy extra under the key riddd, or 0 when the extra
        // is missing. The followings handler below passes the same value.
        findViewById<View>(R.id.followers_number_layout).setOnClickListener {
            val intent = Intent(activity, FollowersActivityK__VGSD::class.java)
            intent.putExtra("riddd", this@UserPostActivityK_AK.intent.getIntExtra("uploadedBy", 0))
            startActivity(intent)
        }

        findViewById<View>(R.id.following_number_layout).setOnClickListener {
            val intent = Intent(activity, VGSD__FollowingsActivity::class.java)
            intent.putExtra("riddd", this@UserPostActivityK_AK.intent.getIntExtra("uploadedBy", 0))
            startActivity(intent)
        }
    }

    /**
     * The switch is on resultCode, not requestCode. Result 97 comes back from the screen that
     * followButton opens and runs the follow again. Results 303 and 304 go to the current post
     * adapter, and any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (resultCode) {
            97 -> {
                followButton()
            }
            303 -> {
                videoAdapter!!.onActivityResult(requestCode, resultCode, data)
            }
            304 -> {
                videoAdapter!!.onActivityResult(requestCode, resultCode, data)
            }
            else -> {
            }
        }
    }

    /**
     * Entry point for the follow button and for a 97 result. It either sends the user to
     * AK_VideoLoginK, asks for confirmation, or calls follow right away.
     */
    private fun followButton() {
        // When the stored regIdVdo is 0, VGSD_DataHolderK is given 97 and AK_VideoLoginK opens
        // with request code 97. A 97 result then brings control back here through
        // onActivityResult.
        if (Utils_KRT(activity).regIdVdo == 0) {
            VGSD_DataHolderK.setData(97)
            startActivityForResult(Intent(this@UserPostActivityK_AK, AK_VideoLoginK::class.java), 97)
            return
        } else {
            // When already following, the same follow call is made only after confirmation. The
            // server reply's isFollow decides which state the button shows afterwards, so the
            // client never flips isFollow on its own.
            if (isFollow) {
                val unfollowDialog = UnfollowDialogK_PVCKN(activity!!, String.format(this@UserPostActivityK_AK.getString(R.string.unfollow_user), userName), userImage)
                unfollowDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

                unfollowDialog.setCanceledOnTouchOutside(false)
                unfollowDialog.setListener(object : UnfollowDialogK_PVCKN.OnButtonClick {
                    override fun onPositiveButtonClick() {
                        follow(userId)
                        unfollowDialog.dismiss()
                    }

                    override fun onNegativeButtonClick() {
                        unfollowDialog.dismiss()
                    }
                })
                // A transparent window background lets the dialog's own layout draw its shape
                // without the default frame behind it.
                unfollowDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // show is skipped while the activity is finishing, so no dialog is attached to a
                // window that is being torn down.
                if (!isFinishing)
                    unfollowDialog.show()

            } else {
                follow(userId)
            }
        }
    }

    /**
     * Stores the type code and reloads from page 1. The caller sets newActioType separately, and
     * the reply is the first place that reads it.
     */
    fun filter(filterCode: Int) {
        Utils_KRT(activity).actionTypeCode = Integer.valueOf(filterCode)
        setLanguage()
    }

    /**
     * Stores the sorting code and reloads from page 1 with the current type code unchanged.
     */
    fun filterPost(postTypeCode: Int) {
        Utils_KRT(activity).postTypeCode = Integer.valueOf(postTypeCode)
        setLanguage()
    }


    /**
     * Resets paging only. index goes back to 1, and getCategory clears the list and asks for page
     * 1 with whatever codes are stored.
     */
    fun setLanguage() {
        index = 1
        getCategory(index)
    }


    /**
     * The list hides while the swipe spinner shows. hideprogressbar reverses both and makes the
     * list visible again, even when it is empty.
     */
    fun showProgressbar() {
        swipeRefreshLayout!!.isRefreshing = true
        recyclerView.visibility = View.GONE
    }

    fun hideprogressbar() {
        recyclerView.visibility = View.VISIBLE
        swipeRefreshLayout!!.isRefreshing = false
    }

    /*follow*/
    fun showProgressbarFOLLW() {
        // The follow button is replaced by a spinner while a follow call runs, so it is off screen
        // and can't be tapped again until the call ends.
        findViewById<TextView>(R.id.btn_follow).visibility = View.GONE
        findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
    }

    fun hideprogressbarFOLLW() {
        findViewById<TextView>(R.id.btn_follow).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
    }

    /*follow notification*/
    fun showProgressbarNotify() {
        // Same swap for the notification row while isPushNotification is waiting for its reply.
        findViewById<LinearLayout>(R.id.notification_layout_sub).visibility = View.GONE
        findViewById<ProgressBar>(R.id.progressNotify).visibility = View.VISIBLE
    }

    fun hideprogressbarNotify() {
        findViewById<LinearLayout>(R.id.notification_layout_sub).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressNotify).visibility = View.GONE
    }

    /**
     * Both profile spinner methods wrap their work in runOnUiThread. getProfileData calls
     * hideprogressbarF from doInBackground, a worker thread, when there is no connection, and
     * views may only change on the main thread.
     */
    fun showProgressbarF() {
        runOnUiThread {
            swipeRefreshLayout!!.isRefreshing = true
            findViewById<LinearLayout>(R.id.follow_main_layout).visibility = View.GONE
        }
    }

    fun hideprogressbarF() {
        runOnUiThread {
            swipeRefreshLayout!!.isRefreshing = false
            findViewById<LinearLayout>(R.id.follow_main_layout).visibility = View.VISIBLE
        }
    }

    /**
     * Only switch_notify is handled. Its change starts isPushNotification, and swithcDo later sets
     * the switch to the result without calling back here.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView!!.id) {
            R.id.switch_notify -> isPushNotification(userId)
        }
    }

    /**
     * Binds the three social icons from the profile links. It runs after each profile reply and on
     * resume when posts are loaded, so it reads whatever links the last reply set.
     */
    fun setSocial() {

        findViewById<LinearLayout>(R.id.social_layout).beVisible()
        findViewById<LinearLayout>(R.id.social_layout).beVisible()

        // A null or empty link makes the icon open a warning dialog instead of a link.
        if (instaProfileUrl == null || instaProfileUrl!!.isEmpty()) {
            findViewById<ImageView>(R.id.insta_image).setOnClickListener { showAlert_Dialoge(resources.getString(R.string.warning), resources.getString(R.string.insta_warning)) }
        } else {

            // The first intent is limited to the named app package. If nothing handles it, a plain
            // ACTION_VIEW for the same URI lets any installed handler open it, and only when that
            // also fails does the warning dialog appear.
            findViewById<ImageView>(R.id.insta_image).setOnClickListener {
                val uri = Uri.parse(instaProfileUrl)
                val insta = Intent(Intent.ACTION_VIEW, uri)
                insta.setPackage("com.instagram.android")
                val uri1 = Uri.parse(instaProfileUrl)
                val insta1 = Intent(Intent.ACTION_VIEW, uri1)
                // For this icon only ActivityNotFoundException falls through to the plain intent.
                // The other two icons catch any Exception at this step.
                try {
                    startActivity(insta)
                } catch (e: ActivityNotFoundException) {
                    try {
                        startActivity(insta1)
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                        showAlert_Dialoge(resources.getString(R.string.warning), resources.getString(R.string.insta_warning))

                    }

                }


            }
        }
        if (facebookProfileUrl == null || facebookProfileUrl!!.isEmpty()) {
            findViewById<ImageView>(R.id.fb_image).setOnClickListener { showAlert_Dialoge(resources.getString(R.string.warning), resources.getString(R.string.fb_warning)) }
        } else {

            // Same two-step launch as above: first the named package, then any handler, then the
            // warning.
            findViewById<ImageView>(R.id.fb_image).setOnClickListener {
                val uri = Uri.parse(facebookProfileUrl)
                val fb = Intent(Intent.ACTION_VIEW, uri)
                fb.setPackage("com.facebook.katana")
                val uri1 = Uri.parse(facebookProfileUrl)
                val fb1 = Intent(Intent.ACTION_VIEW, uri1)
                try {
                    startActivity(fb)
                } catch (e2: Exception) {
                    try {
                        startActivity(fb1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showAlert_Dialoge(resources.getString(R.string.warning), resources.getString(R.string.fb_warning))
                    }

                }

            }
        }
        if (youtubeProfileUrl == null || youtubeProfileUrl!!.isEmpty()) {
            findViewById<ImageView>(R.id.yt_image).setOnClickListener { showAlert_Dialoge(resources.getString(R.string.warning), resources.getString(R.string.yt_warning)) }
        } else {

            // Same two-step launch for the third link, with its own warning text.
            findViewById<ImageView>(R.id.yt_image).setOnClickListener {
                val uri = Uri.parse(youtubeProfileUrl)
                val youtube = Intent(Intent.ACTION_VIEW, uri)
                youtube.setPackage("com.google.android.youtube")
                val uri1 = Uri.parse(youtubeProfileUrl)
                val youtube1 = Intent(Intent.ACTION_VIEW, uri1)
                try {
                    startActivity(youtube)
                } catch (e2: Exception) {
                    try {
                        startActivity(youtube1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showAlert_Dialoge(resources.getString(R.string.warning), resources.getString(R.string.yt_warning))
                    }

                }

            }
        }


    }


    /**
     * Shows a dialog with one okay button, built on activity. Both buttons just dismiss it.
     * setSocial uses it for link warnings, and showAlert_Dialog below builds the same dialog for
     * network messages.
     */
    fun showAlert_Dialoge(title: String, message: String) {


        val alertDialog = AK_CommonDialogK(activity!!, title, message, null, getString(R.string.okay), true)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setListener(object : AK_CommonDialogK.OnButtonClick {
            override fun onPositiveButtonClick() {
                alertDialog.dismiss()
            }

            override fun onNegativeButtonClick() {
                alertDialog.dismiss()
            }
        })
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (!activity!!.isFinishing)
            alertDialog.show()


    }

    /**
     * The listener is removed before isChecked is set, so this programmatic change does not reach
     * onCheckedChanged and send another notification toggle. The listener is put back afterwards,
     * so only user taps reach the server.
     */
    fun swithcDo(status: Boolean) {
        findViewById<SwitchMaterial>(R.id.switch_notify).setOnCheckedChangeListener(null)
        findViewById<SwitchMaterial>(R.id.switch_notify).isChecked = status
        findViewById<SwitchMaterial>(R.id.switch_notify).setOnCheckedChangeListener(this@UserPostActivityK_AK)

    }

    /*                        Follow Api calling                          */

    private fun follow(userid: Int) {
        // The spinner goes up before the connection check, so every branch below has to call
        // hideprogressbarFOLLW, and each one does.
        showProgressbarFOLLW()
        if (cd.isConnectingToInternet) {
            // Request fields: userId is the viewer's stored regIdVdo, followerId is the profile
            // owner, and appId and fcmToken are added as held. The string is encrypted as a whole.
            val jRequest = JSONObject()
            try {
                jRequest.put("userId", Utils_KRT(activity).regIdVdo)
                jRequest.put("followerId", userid)
                jRequest.put("appId", resources.getString(R.string.app_id))
                jRequest.put("fcmToken", fcmToken)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            var body: RequestBody? = null
            try {
                // The encrypted text becomes the body with a JSON media type. If encryption
                // throws, the trace is printed and body stays null.
                body = CryptoK__AK.Encrypt(jRequest.toString(), activity).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The same AddFollow endpoint handles both follow and unfollow. The reply's isFollow
            // gives the state after the server's change.
            call = mAPIService!!.AddFollow(body)
            call!!.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (activity != null)
                        if (response.code() == 200) {
                            try {
                                var jObject: JSONObject? = null
                                try {
                                    // Decrypt or parse failures are rethrown as JSONException, so
                                    // the one outer catch hides the spinner for any unreadable
                                    // body.
                                    jObject = JSONObject(CryptoK__AK.Decrypt(response.body()!!.toString(), activity))
                                } catch (e: Exception) {
                                    throw JSONException(e.toString())
                                }
                                // When status is false, the server's message is shown and
                                // isFollow, the topic and the button keep their previous state.
                                if (jObject!!.getBoolean("status")) {
                                    topicToSubscribe = jObject.getString("topicToSubscribe")
                                    isFollow = jObject.getBoolean("isFollow")
                                    jObject.getBoolean("isNotificationOn")


                                    // While following, the notification row appears and the switch
                                    // turns on only after the topic subscription succeeds. If the
                                    // subscription fails, the row stays hidden and the switch off.
                                    if (isFollow) {
                                        findViewById<TextView>(R.id.btn_follow).setText(R.string.following)
                                        findViewById<TextView>(R.id.btn_follow).setTextColor(ContextCompat.getColor(activity!!, R.color.follow))
                                        findViewById<TextView>(R.id.btn_follow).background = resources.getDrawable(R.drawable.profile_followingv_pvckn)
                                        FirebaseMessaging.getInstance().subscribeToTopic(topicToSubscribe).addOnCompleteListener(OnCompleteListener<Void> { task ->
                                            if (!task.isSuccessful) {
                                                findViewById<LinearLayout>(R.id.notification_layout).visibility = View.GONE
                                                swithcDo(false)
                                            } else {
                                                findViewById<LinearLayout>(R.id.notification_layout).visibility = View.VISIBLE
                                                swithcDo(true)
                                            }
                                        })

                                    } else {
                                        // After an unfollow the row hides and the switch clears
                                        // without a server request. The topic is dropped without
                                        // waiting for the result.
                                        findViewById<TextView>(R.id.btn_follow).setText(R.string.Follow)
                                        findViewById<TextView>(R.id.btn_follow).setTextColor(ContextCompat.getColor(activity!!, R.color.white))
                                        findViewById<TextView>(R.id.btn_follow).background = resources.getDrawable(R.drawable.profile_follow_krt)
                                        findViewById<LinearLayout>(R.id.notification_layout).visibility = View.GONE
                                        swithcDo(false)
                                        FirebaseMessaging.getInstance().unsubscribeFromTopic(topicToSubscribe)
                                    }


                                } else {
                                    showAlert_Dialog(activity, "", jObject.getString("message"))
                                }
                                hideprogressbarFOLLW()
                            } catch (e: JSONException) {
                                hideprogressbarFOLLW()
                            }

                        } else if (response.code() == 404) {
                            // A 404 only writes common_error into nodata and leaves every layout's
                            // visibility as it was.
                            hideprogressbarFOLLW()
                            nodata!!.text = getString(R.string.common_error)
                        } else {
                            hideprogressbarFOLLW()
                            try {
                                // For other codes, errorBody is read as JSON with a message field.
                                // Any read or parse failure falls back to common_error.
                                val jObjError = JSONObject(response.errorBody()!!.string())
                                showAlert_Dialog(activity, "", jObjError.getString("message"))
                            } catch (e: JSONException) {
                                showAlert_Dialog(activity, "", getString(R.string.common_error))
                            } catch (e: Exception) {
                                showAlert_Dialog(activity, "", getString(R.string.common_error))
                            }

                        }
                }

                // Reached on a network failure, and also when onRefresh or onStop cancels this
                // call, because Retrofit reports cancellation through onFailure.
                override fun onFailure(call: Call<String>, t: Throwable) {
                    hideprogressbarFOLLW()
                    showAlert_Dialog(activity, "", getString(R.string.common_error))
                }
            })
        } else {
            // Without a connection the spinner is undone at once, no request is made, and the
            // internet error is shown.
            hideprogressbarFOLLW()
            showAlert_Dialog(activity, "", getString(R.string.internet_error))
        }


    }


    /*                Notification Api Calling               */
    private fun isPushNotification(userid: Int) {
        // Toggles notifications for followerId on the server. The body carries only userId and
        // followerId, so appId and fcmToken are not part of this request.
        showProgressbarNotify()
        if (cd.isConnectingToInternet) {
            val jRequest = JSONObject()
            try {
                jRequest.put("userId", Utils_KRT(activity).regIdVdo)
                jRequest.put("followerId", userid)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            var body: RequestBody? = null
            try {
                body = CryptoK__AK.Encrypt(jRequest.toString(), activity).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            } catch (e: Exception) {
                e.printStackTrace()
            }

            call = mAPIService!!.followPushNotification(body)
            call!!.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (activity != null)
                        if (response.code() == 200) {
                            try {
                                var jObject: JSONObject? = null
                                try {
                                    jObject = JSONObject(CryptoK__AK.Decrypt(response.body()!!.toString(), activity))
                                } catch (e: Exception) {
                                    throw JSONException(e.toString())
                                }
                                if (jObject!!.getBoolean("status")) {
                                    topicToSubscribe = jObject.getString("topicToSubscribe")
                                    // The reply's isNotificationOn is the new state. The switch
                                    // then reports the topic call's outcome: a failed subscribe
                                    // leaves it off, and a failed unsubscribe leaves it on.
                                    if (jObject.getBoolean("isNotificationOn")) {
                                        FirebaseMessaging.getInstance().subscribeToTopic(topicToSubscribe).addOnCompleteListener(OnCompleteListener<Void> { task ->
                                            if (!task.isSuccessful) {
                                                swithcDo(false)
                                            } else {
                                                swithcDo(true)
                                            }
                                        })
                                    } else {
                                        FirebaseMessaging.getInstance().unsubscribeFromTopic(topicToSubscribe).addOnCompleteListener(OnCompleteListener<Void> { task ->
                                            if (!task.isSuccessful) {
                                                swithcDo(true)
                                            } else {
                                                swithcDo(false)
                                            }
                                        })
                                    }


                                } else {
                                    showAlert_Dialog(activity, "", jObject.getString("message"))
                                }
                                // The spinner hides as soon as the reply is parsed. The switch may
                                // change a moment later when the topic task completes.
                                hideprogressbarNotify()
                            } catch (e: JSONException) {
                                hideprogressbarNotify()
                            }

                        } else if (response.code() == 404) {
                            hideprogressbarNotify()
                            nodata!!.text = getString(R.string.common_error)
                        } else {
                            hideprogressbarNotify()
                            try {
                                val jObjError = JSONObject(response.errorBody()!!.string())
                                showAlert_Dialog(activity, "", jObjError.getString("message"))
                            } catch (e: JSONException) {
                                showAlert_Dialog(activity, "", getString(R.string.common_error))
                            } catch (e: Exception) {
                                showAlert_Dialog(activity, "", getString(R.string.common_error))
                            }

                        }
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    hideprogressbarNotify()
                    showAlert_Dialog(activity, "", getString(R.string.common_error))
                }
            })
        } else {
            hideprogressbarNotify()
            showAlert_Dialog(activity, "", getString(R.string.internet_error))
        }


    }


    /**
     * An AsyncTask whose background step only enqueues the profile call and returns, because
     * Retrofit runs the request on its own threads. doInBackground therefore returns true before
     * the reply arrives, and onPostExecute starts the page-1 post load alongside the profile load.
     */
    inner class getProfileData : AsyncTask<Int, Void?, Boolean>() {
        /**
         * Evaluated when the task object is constructed, on the main thread inside initView's post
         * or onRefresh, not inside doInBackground.
         */
        var isInternetPresent = cd.isConnectingToInternet
        override fun onPreExecute() {
            showProgressbarF()
        }
        override fun doInBackground(vararg arg0: Int?): Boolean {
            if (isInternetPresent) {
                val jRequest = JSONObject()
                try {
                    jRequest.put("userId", Utils_KRT(activity).regIdVdo)
                    // followerId is the uploadedBy extra, or 0 when it is missing. The viewer's
                    // regIdVdo goes as userId, as in follow.
                    jRequest.put("followerId", intent.getIntExtra("uploadedBy", 0))
                    jRequest.put("appId", resources.getString(R.string.app_id))
                    jRequest.put("fcmToken", fcmToken)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                var body: RequestBody? = null
                try {
                    body = CryptoK__AK.Encrypt(jRequest.toString(), activity).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                call = mAPIService!!.profile(body)
                call!!.enqueue(object : Callback<String> {
                    override fun onResponse(call: Call<String>, response: Response<String>) {
                        // The header spinner clears on any reply code, before the body is
                        // examined.
                        hideprogressbarF()
                        if (activity != null && response.code() == 200) {
                            try {
                                val jObject = JSONObject(CryptoK__AK.Decrypt(response.body()!!.toString(), activity))
                                if (jObject.getBoolean("status")) {
                                    // The opt getters keep a missing field from throwing: optInt
                                    // falls back to the uploadedBy extra and optString gives an
                                    // empty string. Any other failure is printed and the fields
                                    // keep their old values.
                                    userId = jObject.optInt("userId", intent.getIntExtra("uploadedBy", 0))
                                    userName = jObject.optString("userName")
                                    userImage = jObject.optString("userImage")
                                    isFollow = jObject.optBoolean("isFollow")
                                    topicToSubscribe = jObject.optString("topicToSubscribe")
                                    instaProfileUrl = jObject.optString("instaProfileUrl")
                                    facebookProfileUrl = jObject.optString("facebookProfileUrl")
                                    youtubeProfileUrl = jObject.optString("youtubeProfileUrl")
                                    // Binds the icons to the links just read.
                                    setSocial()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Every reply, whatever its code or status, is also passed to
                        // ProfileCallback together with this activity.
                        ProfileCallback(this@UserPostActivityK_AK).onResponse(call, response)
                    }

                    override fun onFailure(call: Call<String>, t: Throwable) {
                        hideprogressbarF()
                        ProfileCallback(this@UserPostActivityK_AK).onFailure(call, t)
                    }
                })
            } else {
                // With no connection the header and list hide and the no-data layout shows the
                // internet error. These view changes run through runOnUiThread because this is the
                // worker thread. Returning false keeps onPostExecute from loading posts.
                hideprogressbarF()
                runOnUiThread {
                    findViewById<LinearLayout>(R.id.follow_main_layout).visibility = View.GONE
                    recyclerView.visibility = View.GONE
                    llNodata!!.visibility = View.VISIBLE
                    nodata!!.text = getString(R.string.internet_error)
                }
                return false
            }
            return true
        }

        /**
         * Runs on the main thread after doInBackground. A true result only means the profile
         * request was enqueued, not that it succeeded.
         */
        override fun onPostExecute(iscall: Boolean) {
            if (iscall) {
                setLanguage()
            }
        }
    }

    /**
     * Loads the first page for the current filters and rebuilds the adapter around the shared
     * list. The list is emptied and the adapter notified before any request, so old rows disappear
     * even when the request then fails.
     */
    private fun getCategory(indexx: Int) {
        showProgressbar()
        getVideoList.clear()
        videoAdapter!!.notifyDataSetChanged()
        if (cd.isConnectingToInternet) {
            var body: RequestBody? = null
            val jRequest = JSONObject()

            try {
                // tagId and categoryId come from intent extras and default to 0. actionType and
                // sortingType are the codes stored by filter and filterPost, or by initView at
                // start.
                jRequest.put("tagId", intent.getIntExtra("tagId", 0))
                jRequest.put("categoryId", intent.getIntExtra("categoryId", 0))
                jRequest.put("actionType", Utils_KRT(activity).actionTypeCode)
                jRequest.put("sortingType", Utils_KRT(activity).postTypeCode)
                jRequest.put("languageId", Utils_KRT(activity).getlocalLanguageCode())
                jRequest.put("regId", Utils_KRT(activity).regIdVdo)
                jRequest.put("uploadedBy", intent.getIntExtra("uploadedBy", 0))
                jRequest.put("isRandom", false)
                jRequest.put("pageStart", indexx)
                // pageStart takes the page counter (1, 2, 3 and so on), and each page asks for at
                // most 40 posts.
                jRequest.put("pageSize", 40)
                // In org.json, put with a null value removes the key, so the body carries no
                // groupId field.
                jRequest.put("groupId", null)
                jRequest.put("appId", resources.getString(R.string.app_id))
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            try {
                body = CryptoK__AK.Encrypt(jRequest.toString(), activity).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Replacing call here means a later onRefresh or onStop cancels this request if it is
            // still running.
            call = mAPIService!!.filterInfo(body)
            call!!.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (activity != null)
                        if (response.code() == 200) {
                            try {
                                var jObject: JSONObject? = null
                                try {
                                    jObject = JSONObject(CryptoK__AK.Decrypt(response.body()!!.toString(), activity))
                                } catch (e: Exception) {
                                    throw JSONException(e.toString())
                                }
                                if (jObject!!.getBoolean("status")) {
                                    // generalInformations holds the posts. Each one that passes
                                    // the block check becomes a KRT_ActionHelpK row of kind
                                    // status.
                                    val genral_info_array = jObject.getJSONArray("generalInformations")
                                    var id: Int
                                    var userid: Int
                                    var groupId: Int
                                    var action: Int
                                    var languageId: Int
                                    var userName: String?
                                    var status: Boolean
                                    var userStatus: String?
                                    var caption: String?
                                    var userImage: String
                                    var imagePath: String
                                    var imageBlur: String
                                    var videoThumb: String
                                    var like: Int
                                    var comment: Int
                                    var share: Int
                                    var isComment: Boolean
                                    var isLike: Boolean
                                    var tagList: MutableList<TagsK_PVCKN>
                                    var height: Int
                                    var width: Int
                                    var imagePathWatermark: String? = null

                                    for (i in 0 until genral_info_array.length()) {
                                        val info_array_object = genral_info_array.getJSONObject(i)

                                        id = info_array_object.getInt("id")
                                        userid = info_array_object.getInt("uploadedBy")
                                        // Posts whose id or uploader CommonK__AK reports as
                                        // blocked or hidden are skipped before any other field is
                                        // read, so they never reach the list.
                                        if (CommonK__AK.isUserBlockOrHidedPost(activity, id.toString(), userid.toString()) == false) {
                                            groupId = info_array_object.getInt("groupId")
                                            // With the Image chip, newActioType is 7 and every row
                                            // gets action 7 whatever the server sent. With Gif
                                            // (4), Text (1) or no chip (0), the server's
                                            // actionType is kept.
                                            if (newActioType == 6 || newActioType == 7) {
                                                action = newActioType
                                            } else {
                                                action = info_array_object.getInt("actionType")
                                            }
                                            languageId = info_array_object.getInt("languageId")
                                            userName = info_array_object.getString("userName")
                                            userStatus = info_array_object.getString("userStatus")
                                            userImage = info_array_object.getString("userImage")
                                            imagePath = info_array_object.getString("data")
                                            height = info_array_object.getInt("height")
                                            width = info_array_object.getInt("width")
                                            imageBlur = info_array_object.getString("blurImage")
                                            videoThumb = info_array_object.getString("thumb")
                                            like = info_array_object.getInt("like")
                                            comment = info_array_object.getInt("comment")
                                            share = info_array_object.getInt("share")
                                            status = info_array_object.getBoolean("status")
                                            isComment = info_array_object.getBoolean("isComment")
                                            isLike = info_array_object.getBoolean("isLike")
                                            // getString and getInt throw on a missing field. The
                                            // JSONException leaves the loop and goes to the outer
                                            // catch, which only hides the spinner, so rows added
                                            // so far stay in the list but no adapter is rebuilt.
                                            caption = info_array_object.getString("caption").trim()
                                            val isFollow = info_array_object.getBoolean("isFollow")
                                            val tags = info_array_object.getString("tags")
                                            val strSeparator = ";"
                                            // Example: tags "12,Funny;34,Love;" split on ";" give
                                            // "12,Funny" and "34,Love", since the trailing empty
                                            // piece is dropped. That yields tag 12 named Funny and
                                            // tag 34 named Love. An empty tags string yields no
                                            // tags.
                                            val tagItems = tags.split(strSeparator.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                            tagList = ArrayList()
                                            for (tagItem in tagItems) {
                                                val strSeparator2 = ","
                                                val tagItems1 = tagItem.split(strSeparator2.toRegex())
                                                val tagsK = TagsK_PVCKN()
                                                // Each entry is read as id,name. The part before the
                                                // first comma is parsed as an int and the part after
                                                // it is the name.
                                                tagsK.tagId = Integer.parseInt(tagItems1[0])
                                                tagsK.tagName = tagItems1[1]
                                                tagList.add(tagsK)
                                            }
                                            val item = KRT_ActionHelpK("status")
                                            item.setCaption(caption!!)
                                            item.setId(id)
                                            item.setGroupId(groupId)
                                            item.setAction(action)
                                            item.setLanguageId(languageId)
                                            item.setUploadedBy(userid)
                                            item.setUserName(userName!!)
                                            item.setUserStatus(userStatus!!)
                                            item.setUserImage(userImage)
                                            item.setHeight(height)
                                            item.setWidth(width)
                                            item.setBlurImage(imageBlur)
                                            item.setData(imagePath)

                                            // Example: a dataWatermark of "wm.jpg" is used as
                                            // given. If the field is absent, empty or the text
                                            // null, the watermark path falls back to the data
                                            // path.
                                            if (info_array_object.has("dataWatermark")) {
                                                if (info_array_object.getString("dataWatermark").isNullOrEmpty() == false && info_array_object.getString("dataWatermark") != "null") {
                                                    imagePathWatermark = info_array_object.getString("dataWatermark")
                                                    item.setDataWatermark(imagePathWatermark)
                                                } else {
                                                    item.setDataWatermark(imagePath)
                                                }
                                            } else {
                                                item.setDataWatermark(imagePath)
                                            }

                                            item.setVideoThumb(videoThumb)
                                            item.setLike(like)
                                            item.setComment(comment)
                                            item.setShare(share)
                                            item.setStatus(status)

                                            // setLike is called with the Int count above and with
                                            // the Boolean flag here, which are two different
                                            // overloads.
                                            item.setLike(isLike)
                                            item.setCommentb(isComment)
                                            item.setFollow(isFollow)
                                            item.setTagList(tagList)
                                            // Rows are appended to the shared list that the
                                            // adapter built below reads.
                                            getVideoList.add(item)
                                        }


                                    }

                                    // Image and video filters use a two-column grid
                                    if (newActioType == 6 || newActioType == 7) {
                                        if (getVideoList.isNotEmpty()) {

                                            recyclerView.visibility = View.VISIBLE
                                            llNodata!!.visibility = View.GONE

                                            findViewById<RecyclerView>(R.id.recycler_view).setLayoutManager(staggeredGridLayoutManager)
                                            recyclerView.recycledViewPool.setMaxRecycledViews(0, 0)
                                            recyclerView.itemAnimator = null
                                            // Up to 50 items that scrolled off screen are kept for
                                            // quick reuse, separately from the pool limit set
                                            // above.
                                            findViewById<RecyclerView>(R.id.recycler_view).setItemViewCacheSize(50)
                                            // A new adapter is built over the same list on each
                                            // load, so its load-more, kamao and hatao listeners
                                            // must be set again every time.
                                            videoAdapter = UserPostRedirectAdapterK_PVCKN(activity!!, getVideoList, 2)
                                            // When an ad unit id is stored, the post adapter is
                                            // wrapped by a grid ad adapter, and the RecyclerView
                                            // shows the wrapper. The listeners still go on the
                                            // inner post adapter.
                                            if (AK__WMyPreferenceManager(activity).nadId() != null) {
                                                var adapter: KRT_WGGNativeAdAdapterGridW? = null

                                                adapter = KRT_WGGNativeAdAdapterGridW.Builder
                                                        .with(prefenrencHoyMyPreferenceManager.nadId(), videoAdapter, activity).forceReloadAdOnBind(false).build()
                                                // Each load-more bumps index and asks for that page
                                                // number. Blocked users and hidden posts are
                                                // filtered on the device after the page arrives, so
                                                // they do not change which page is requested.
                                                videoAdapter!!.setLoadMoreListener(object : UserPostRedirectAdapterK_PVCKN.OnLoadMoreListener {
                                                    override fun onLoadMore() {
                                                        // Example: after page 1 the first load-more makes
                                                        // index 2, and loadMore(2) runs on the next message
                                                        // loop pass. Posting avoids changing the adapter
                                                        // from inside the scroll callback that triggered
                                                        // this.
                                                        index = index + 1
                                                        recyclerView.post {
                                                            var indexxnew = index
                                                            var isBlocked = CommonK__AK.getBlockedModel(activity!!)
                                                            if (isBlocked != null) {
                                                                var blockedUserCount = 0
                                                                var blockedPostCount = 0
                                                                for (model_privacy in isBlocked) {
                                                                    if (model_privacy.isblockedUser == true) {
                                                                        blockedUserCount = blockedUserCount + 1//count user block
                                                                    }
                                                                    if (model_privacy.isBlockedPost == true) {
                                                                        blockedPostCount = blockedPostCount + 1//count post block
                                                                    }
                                                                }
                                                                if (blockedUserCount > 0 || blockedPostCount > 0) {
                                                                    if (indexxnew == 1) {
                                                                        indexxnew = index
                                                                    } else {
                                                                        // Blocked entries are filtered on the device, so the
                                                                        // page number stays the same.
                                                                        indexxnew = index
                                                                    }
                                                                }
                                                            }
                                                            if (indexxnew > 0) {
                                                                loadMore(indexxnew)
                                                            }

                                                        }
                                                    }
                                                })

                                                // Empty callback. Calls from the adapter do nothing
                                                // here.
                                                videoAdapter!!.setKamaoListaner(object : UserPostRedirectAdapterK_PVCKN.KamaoListaner {
                                                    override fun onKamao() {

                                                    }
                                                })

                                                videoAdapter!!.setHataoListner(object : UserPostRedirectAdapterK_PVCKN.HataoListaner {
                                                    override fun onHatao() {

                                                        // adLoadCount counts hatao calls. When it is a
                                                        // multiple of 6 before the increment, the five
                                                        // counters reset: calls that see 0, 6 and 12 reset
                                                        // them, which are the first, seventh and thirteenth
                                                        // calls.
                                                        if (AK__WGlobleValues_KRT.instance.adLoadCount % 6 == 0) {
                                                            AK__WGlobleValues_KRT.instance.playpauseclickCount = 0
                                                            AK__WGlobleValues_KRT.instance.exitDialogCountCount = 0
                                                            AK__WGlobleValues_KRT.instance.videoLikeDislikeCountCount = 0
                                                            AK__WGlobleValues_KRT.instance.numberOfShareButtonCount = 0
                                                            AK__WGlobleValues_KRT.instance.numberOfWatchVideoButtonCount = 0
                                                        }

                                                        AK__WGlobleValues_KRT.instance.adLoadCount = AK__WGlobleValues_KRT.instance.adLoadCount + 1

                                                    }
                                                })

                                                // The wrapper is attached, the pool is cleared of
                                                // holders from the previous adapter, and the inner
                                                // adapter is notified so the wrapper draws the new
                                                // rows.
                                                recyclerView.adapter = adapter
                                                recyclerView.recycledViewPool.clear()
                                                videoAdapter!!.notifyDataChanged()
                                            } else {
                                                // Without an ad unit id the same three listeners go
                                                // on the bare adapter, which is attached directly
                                                // and shown at once.
                                                videoAdapter!!.setLoadMoreListener(object : UserPostRedirectAdapterK_PVCKN.OnLoadMoreListener {
                                                    override fun onLoadMore() {
                                                        index = index + 1
                                                        recyclerView.post {
                                                            var indexxnew = index
                                                            var isBlocked = CommonK__AK.getBlockedModel(activity!!)
                                                            if (isBlocked != null) {
                                                                var blockedUserCount = 0
                                                                var blockedPostCount = 0
                                                                for (model_privacy in isBlocked) {
                                                                    if (model_privacy.isblockedUser == true) {
                                                                        blockedUserCount = blockedUserCount + 1//count user block
                                                                    }
                                                                    if (model_privacy.isBlockedPost == true) {
                                                                        blockedPostCount = blockedPostCount + 1//count post block
                                                                    }
                                                                }
                                                                if (blockedUserCount > 0 || blockedPostCount > 0) {
                                                                    if (indexxnew == 1) {
                                                                        indexxnew = index
                                                                    } else {
                                                                        indexxnew = index
                                                                    }
                                                                }
                                                            }
                                                            if (indexxnew > 0) {
                                                                loadMore(indexxnew)
                                                            }

                                                        }
                                                    }
                                                })

                                                videoAdapter!!.setKamaoListaner(object : UserPostRedirectAdapterK_PVCKN.KamaoListaner {
                                                    override fun onKamao() {

                                                    }
                                                })

                                                videoAdapter!!.setHataoListner(object : UserPostRedirectAdapterK_PVCKN.HataoListaner {
                                                    override fun onHatao() {

                                                        if (AK__WGlobleValues_KRT.instance.adLoadCount % 6 == 0) {
                                                            AK__WGlobleValues_KRT.instance.playpauseclickCount = 0
                                                            AK__WGlobleValues_KRT.instance.exitDialogCountCount = 0
                                                            AK__WGlobleValues_KRT.instance.videoLikeDislikeCountCount = 0
                                                            AK__WGlobleValues_KRT.instance.numberOfShareButtonCount = 0
                                                            AK__WGlobleValues_KRT.instance.numberOfWatchVideoButtonCount = 0
                                                        }

                                                        AK__WGlobleValues_KRT.instance.adLoadCount = AK__WGlobleValues_KRT.instance.adLoadCount + 1

                                                    }
                                                })
                                                recyclerView.setHasFixedSize(true)
                                                recyclerView.adapter = videoAdapter
                                                recyclerView.recycledViewPool.clear()
                                                videoAdapter!!.notifyDataChanged()
                                                recyclerView.visibility = View.VISIBLE
                                            }
                                            hideprogressbar()
                                        } else {
                                            // A page that ends up empty after filtering, which
                                            // happens when every post was blocked or hidden, hides
                                            // the list and shows the no-data layout with whatever
                                            // text nodata holds.
                                            recyclerView.visibility = View.GONE
                                            llNodata!!.visibility = View.VISIBLE
                                            hideprogressbar()
                                        }
                                    } else {
                                        if (getVideoList.isNotEmpty()) {

                                            recyclerView.visibility = View.VISIBLE
                                            llNodata!!.visibility = View.GONE

                                            //RecycleView
                                            layoutManager = LinearLayoutManager(activity)
                                            // Every type filter except image and video uses a
                                            // linear layout. A new LinearLayoutManager is made
                                            // because the grid manager may have held the view
                                            // before.
                                            findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager
                                            findViewById<RecyclerView>(R.id.recycler_view).setItemViewCacheSize(50)
                                            recyclerView.recycledViewPool.setMaxRecycledViews(0, 0)
                                            findViewById<RecyclerView>(R.id.recycler_view).itemAnimator = null
                                            videoAdapter = UserPostRedirectAdapterK_PVCKN(activity!!, getVideoList, 2)

                                            if (AK__WMyPreferenceManager(activity).nadId() != null) {
                                                var adapter: VGSD_WGNativeAdAdapter? = null
                                                adapter = VGSD_WGNativeAdAdapter.Builder
                                                        .with(prefenrencHoyMyPreferenceManager.nadId(), videoAdapter, activity).forceReloadAdOnBind(false).build()
                                                // The list wrapper is kept in gAdapterHoy, and only
                                                // this path assigns it.
                                                gAdapterHoy = adapter
                                                // The load-more, kamao and hatao listeners here
                                                // behave the same as on the grid path, including the
                                                // adLoadCount reset every sixth hatao call.
                                                videoAdapter!!.setLoadMoreListener(object : UserPostRedirectAdapterK_PVCKN.OnLoadMoreListener {
                                                    override fun onLoadMore() {
                                                        index = index + 1
                                                        recyclerView.post {
                                                            var indexxnew = index
                                                            var isBlocked = CommonK__AK.getBlockedModel(activity!!)
                                                            if (isBlocked != null) {
                                                                var blockedUserCount = 0
                                                                var blockedPostCount = 0
                                                                for (model_privacy in isBlocked) {
                                                                    if (model_privacy.isblockedUser == true) {
                                                                        blockedUserCount = blockedUserCount + 1//count user block
                                                                    }
                                                                    if (model_privacy.isBlockedPost == true) {
                                                                        blockedPostCount = blockedPostCount + 1//count post block
                                                                    }
                                                                }
                                                                if (blockedUserCount > 0 || blockedPostCount > 0) {
                                                                    if (indexxnew == 1) {
                                                                        indexxnew = index
                                                                    } else {
                                                                        indexxnew = index
                                                                    }
                                                                }
                                                            }
                                                            if (indexxnew > 0) {
                                                                loadMore(indexxnew)
                                                            }

                                                        }
                                                    }
                                                })
                                                videoAdapter!!.setKamaoListaner(object : UserPostRedirectAdapterK_PVCKN.KamaoListaner {
                                                    override fun onKamao() {

                                                    }
                                                })

                                                videoAdapter!!.setHataoListner(object : UserPostRedirectAdapterK_PVCKN.HataoListaner {
                                                    override fun onHatao() {
                                                        if (AK__WGlobleValues_KRT.instance.adLoadCount % 6 == 0) {
                                                            AK__WGlobleValues_KRT.instance.playpauseclickCount = 0
                                                            AK__WGlobleValues_KRT.instance.exitDialogCountCount = 0
                                                            AK__WGlobleValues_KRT.instance.videoLikeDislikeCountCount = 0
                                                            AK__WGlobleValues_KRT.instance.numberOfShareButtonCount = 0
                                                            AK__WGlobleValues_KRT.instance.numberOfWatchVideoButtonCount = 0
                                                        }
                                                        AK__WGlobleValues_KRT.instance.adLoadCount = AK__WGlobleValues_KRT.instance.adLoadCount + 1
                                                    }
                                                })
                                                recyclerView.adapter = adapter
                                                recyclerView.recycledViewPool.clear()
                                                videoAdapter!!.notifyDataChanged()
                                                recyclerView.visibility = View.VISIBLE
                                            } else {
                                                // Same listeners again for the unwrapped list
                                                // adapter. Unlike the unwrapped grid path,
                                                // recyclerView visibility is not set here and is
                                                // left to hideprogressbar.
                                                videoAdapter!!.setLoadMoreListener(object : UserPostRedirectAdapterK_PVCKN.OnLoadMoreListener {
                                                    override fun onLoadMore() {
                                                        index = index + 1
                                                        recyclerView.post {
                                                            var indexxnew = index
                                                            var isBlocked = CommonK__AK.getBlockedModel(activity!!)
                                                            if (isBlocked != null) {
                                                                var blockedUserCount = 0
                                                                var blockedPostCount = 0
                                                                for (model_privacy in isBlocked) {
                                                                    if (model_privacy.isblockedUser == true) {
                                                                        blockedUserCount = blockedUserCount + 1//count user block
                                                                    }
                                                                    if (model_privacy.isBlockedPost == true) {
                                                                        blockedPostCount = blockedPostCount + 1//count post block
                                                                    }
                                                                }
                                                                if (blockedUserCount > 0 || blockedPostCount > 0) {
                                                                    if (indexxnew == 1) {
                                                                        indexxnew = index
                                                                    } else {
                                                                        indexxnew = index
                                                                    }
                                                                }
                                                            }
                                                            if (indexxnew > 0) {
                                                                loadMore(indexxnew)
                                                            }

                                                        }
                                                    }
                                                })
                                                videoAdapter!!.setKamaoListaner(object : UserPostRedirectAdapterK_PVCKN.KamaoListaner {
                                                    override fun onKamao() {

                                                    }
                                                })

                                                videoAdapter!!.setHataoListner(object : UserPostRedirectAdapterK_PVCKN.HataoListaner {
                                                    override fun onHatao() {
                                                        if (AK__WGlobleValues_KRT.instance.adLoadCount % 6 == 0) {
                                                            AK__WGlobleValues_KRT.instance.playpauseclickCount = 0
                                                            AK__WGlobleValues_KRT.instance.exitDialogCountCount = 0
                                                            AK__WGlobleValues_KRT.instance.videoLikeDislikeCountCount = 0
                                                            AK__WGlobleValues_KRT.instance.numberOfShareButtonCount = 0
                                                            AK__WGlobleValues_KRT.instance.numberOfWatchVideoButtonCount = 0
                                                        }
                                                        AK__WGlobleValues_KRT.instance.adLoadCount = AK__WGlobleValues_KRT.instance.adLoadCount + 1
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
                                    // When status is false the list hides and the no-data layout
                                    // shows, and the nodata text is left as it was.
                                    recyclerView.visibility = View.GONE
                                    llNodata!!.visibility = View.VISIBLE
                                    hideprogressbar()
                                }
                            } catch (e: JSONException) {
                                // After an unreadable body only hideprogressbar runs, which makes
                                // the list visible again. The list itself was emptied at the start
                                // of this method.
                                hideprogressbar()
                            }

                        } else if (response.code() == 404) {
                            // A 404 hides the list and shows common_error in the no-data layout.
                            hideprogressbar()
                            recyclerView.visibility = View.GONE
                            llNodata!!.visibility = View.VISIBLE
                            nodata!!.text = getString(R.string.common_error)
                        } else {
                            hideprogressbar()
                            try {
                                // Other codes show the server's message when errorBody is JSON
                                // with a message field, and common_error otherwise.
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

                // Also reached when onRefresh or onStop cancels this call, so a cancelled first
                // page ends with the common error showing.
                override fun onFailure(call: Call<String>, t: Throwable) {
                    hideprogressbar()
                    recyclerView.visibility = View.GONE
                    llNodata!!.visibility = View.VISIBLE
                    nodata!!.text = getString(R.string.common_error)
                }
            })

        } else {
            // Without a connection nothing is requested, and the internet error shows in the
            // no-data layout.
            hideprogressbar()
            recyclerView.visibility = View.GONE
            llNodata!!.visibility = View.VISIBLE
            nodata!!.text = getString(R.string.internet_error)
        }

    }

    /**
     * Counts load-more pages that came back with at least one post. onRefresh, onStop and
     * onDestroy set it back to 0.
     */
    internal var adShowUp = 0

    /**
     * Fetches page indexx with the same filters and body fields as getCategory. It appends the
     * rows to the shared list and reuses the adapter that getCategory attached, so the screen's
     * layout and ad wrapper stay as they are.
     */
    internal fun loadMore(indexx: Int) {
        // A "load" row goes at the end of the list as a placeholder. It is removed when a
        // response arrives with status true, and also on a non-200 response, a JSON error, a
        // network failure or no connection. A status false reply leaves it in place.
        val loadRow = KRT_ActionHelpK("load")
        getVideoList.add(loadRow)
        // The new last position is size minus 1. For example, with 40 rows the placeholder is item
        // 40.
        videoAdapter!!.notifyItemInserted(getVideoList.size - 1)

        if (cd.isConnectingToInternet) {
            var body: RequestBody? = null
            val jRequest = JSONObject()
            try {
                jRequest.put("tagId", intent.getIntExtra("tagId", 0))
                jRequest.put("categoryId", intent.getIntExtra("categoryId", 0))
                jRequest.put("actionType", Utils_KRT(activity).actionTypeCode)
                jRequest.put("sortingType", Utils_KRT(activity).postTypeCode)
                jRequest.put("languageId", Utils_KRT(activity).getlocalLanguageCode())
                jRequest.put("regId", Utils_KRT(activity).regIdVdo)
                jRequest.put("uploadedBy", intent.getIntExtra("uploadedBy", 0))
                jRequest.put("isRandom", false)
                jRequest.put("pageStart", indexx)
                jRequest.put("pageSize", 40)
                jRequest.put("groupId", null)
                jRequest.put("appId", resources.getString(R.string.app_id))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            try {
                body = CryptoK__AK.Encrypt(jRequest.toString(), activity).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            } catch (e: Exception) {
            }

            // Same filterInfo endpoint as getCategory. Reassigning call means onRefresh or onStop
            // now cancel this page request.
            call = mAPIService!!.filterInfo(body)
            call!!.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (response.code() == 200) {
                        try {
                            var jObject: JSONObject? = null
                            try {
                                jObject = JSONObject(CryptoK__AK.Decrypt(response.body()!!.toString(), activity))
                            } catch (e: Exception) {
                                throw JSONException(e.toString())
                            }
                            if (jObject!!.getBoolean("status")) {
                                // When status is true the last element is removed, and that is
                                // this request's placeholder as long as nothing was appended after
                                // it.
                                if (getVideoList.size > 0)
                                    getVideoList.removeAt(getVideoList.size - 1)
                                val genral_info_array = jObject.getJSONArray("generalInformations")
                                // A non-empty page increments adShowUp. An empty one calls
                                // setMoreDataAvailable(false), which tells the adapter there is
                                // nothing after this page.
                                if (genral_info_array.length() > 0) {
                                    adShowUp++

                                    var id: Int
                                    var userid: Int
                                    var groupId: Int
                                    var action: Int
                                    var languageId: Int
                                    var userName: String?
                                    var status: Boolean
                                    var userStatus: String?
                                    var caption: String?
                                    var userImage: String
                                    var imagePath: String
                                    var imageBlur: String
                                    var videoThumb: String
                                    var like: Int
                                    var comment: Int
                                    var share: Int
                                    var isComment: Boolean
                                    var isLike: Boolean
                                    var tagList: MutableList<TagsK_PVCKN>
                                    var height: Int
                                    var width: Int
                                    var imagePathWatermark: String? = null
                                    // Row building and filtering are the same as in getCategory,
                                    // including the forced action for newActioType 6 or 7 and the
                                    // watermark fallback.
                                    for (i in 0 until genral_info_array.length()) {
                                        val info_array_object = genral_info_array.getJSONObject(i)
                                        id = info_array_object.getInt("id")
                                        userid = info_array_object.getInt("uploadedBy")
                                        if (CommonK__AK.isUserBlockOrHidedPost(activity, id.toString(), userid.toString()) == false) {
                                            groupId = info_array_object.getInt("groupId")
                                            if (newActioType == 6 || newActioType == 7) {
                                                action = newActioType
                                            } else {
                                                action = info_array_object.getInt("actionType")
                                            }
                                            languageId = info_array_object.getInt("languageId")
                                            userName = info_array_object.getString("userName")
                                            userStatus = info_array_object.getString("userStatus")
                                            userImage = info_array_object.getString("userImage")
                                            imagePath = info_array_object.getString("data")
                                            height = info_array_object.getInt("height")
                                            width = info_array_object.getInt("width")
                                            imageBlur = info_array_object.getString("blurImage")
                                            videoThumb = info_array_object.getString("thumb")
                                            like = info_array_object.getInt("like")
                                            comment = info_array_object.getInt("comment")
                                            share = info_array_object.getInt("share")
                                            status = info_array_object.getBoolean("status")
                                            isComment = info_array_object.getBoolean("isComment")
                                            isLike = info_array_object.getBoolean("isLike")
                                            caption = info_array_object.getString("caption").trim()
                                            val isFollow = info_array_object.getBoolean("isFollow")

                                            val tags = info_array_object.getString("tags")
                                            val strSeparator = ";"
                                            val tagItems = tags.split(strSeparator.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                            tagList = ArrayList()
                                            for (tagItem in tagItems) {
                                                val strSeparator2 = ","
                                                val tagItems1 = tagItem.split(strSeparator2.toRegex())
                                                val tagsK = TagsK_PVCKN()
                                                tagsK.tagId = Integer.parseInt(tagItems1[0])
                                                tagsK.tagName = tagItems1[1]
                                                tagList.add(tagsK)
                                            }
                                            val item = KRT_ActionHelpK("status")

                                            item.setCaption(caption!!)
                                            item.setId(id)
                                            item.setGroupId(groupId)
                                            item.setAction(action)
                                            item.setLanguageId(languageId)
                                            item.setUploadedBy(userid)
                                            item.setUserName(userName!!)
                                            item.setUserStatus(userStatus!!)
                                            item.setUserImage(userImage)
                                            item.setHeight(height)
                                            item.setWidth(width)
                                            item.setBlurImage(imageBlur)
                                            item.setData(imagePath)
                                            if (info_array_object.has("dataWatermark")) {
                                                if (info_array_object.getString("dataWatermark").isNullOrEmpty() == false && info_array_object.getString("dataWatermark") != "null") {
                                                    imagePathWatermark = info_array_object.getString("dataWatermark")
                                                    item.setDataWatermark(imagePathWatermark)
                                                } else {
                                                    item.setDataWatermark(imagePath)
                                                }

                                            } else {
                                                item.setDataWatermark(imagePath)
                                            }
                                            item.setVideoThumb(videoThumb)
                                            item.setLike(like)
                                            item.setComment(comment)
                                            item.setShare(share)
                                            item.setStatus(status)
                                            item.setLike(isLike)
                                            item.setCommentb(isComment)
                                            item.setFollow(isFollow)

                                            item.setTagList(tagList)
                                            // Rows go after the existing ones. Blocked or hidden
                                            // posts are dropped, so a page of 40 can add fewer
                                            // than 40 rows.
                                            getVideoList.add(item)
                                        }

                                    }

                                } else {
                                    videoAdapter!!.setMoreDataAvailable(false)
                                }
                                // The pool is cleared and notifyDataChangedNew gets the size after
                                // the placeholder was removed and the rows appended.
                                recyclerView.recycledViewPool.clear()
                                videoAdapter!!.notifyDataChangedNew(getVideoList.size)
                            }
                        } catch (e: JSONException) {
                            // An unreadable body, a non-200 code, a network failure and a missing
                            // connection all go through removeLoadRow, which also steps index
                            // back.
                            removeLoadRow(loadRow)
                        }
                    } else {
                        removeLoadRow(loadRow)
                    }
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    removeLoadRow(loadRow)
                }
            })

        } else {
            removeLoadRow(loadRow)
        }
    }

    private fun removeLoadRow(loadRow: KRT_ActionHelpK) {
        // Only this request's own row is taken out, and the page index goes back so the same page
        // is asked for again.
        if (getVideoList.isNotEmpty() && getVideoList[getVideoList.size - 1] === loadRow) {
            // notifyItemRemoved is given the size after removal, which equals the row's old
            // position, and resetting isLoading lets the adapter ask for more again. Example: with
            // 41 rows and the placeholder last, removal leaves 40 rows, item 40 is reported
            // removed and index drops from 3 to 2.
            getVideoList.removeAt(getVideoList.size - 1)
            index--
            videoAdapter!!.notifyItemRemoved(getVideoList.size)
            videoAdapter!!.isLoading = false
        }
    }

    /**
     * Paging and adShowUp go back to their start values. A request that has already been executed
     * is cancelled. The profile is then fetched again, and the profile fetch reloads page 1.
     */
    override fun onRefresh() {
        index = 1
        adShowUp = 0
        // Only the latest request is held in call. Cancelling it makes Retrofit report it through
        // onFailure.
        if (call != null) {
            if (call!!.isExecuted) {
                call!!.cancel()
            }
        }
        getProfileData().execute()
    }

    /**
     * If the latest call is still running, cancelling it makes its onFailure run. For a page
     * request that means the no-data layout shows common_error when the screen returns.
     */
    override fun onStop() {
        super.onStop()
        if (call != null)
            if (call!!.isExecuted)
                call!!.cancel()

        adShowUp = 0
    }

    override fun onDestroy() {
        adShowUp = 0
        super.onDestroy()
    }

    /**
     * getVideoList and recyclerView are pointed back at this instance's own list and view before
     * anything below uses them.
     */
    override fun onResume() {
        super.onResume()
        getVideoList = ownVideoList
        recyclerView = findViewById(R.id.recycler_view)
        if (getVideoList.isNotEmpty()) {
            // A value of -1 means no liked position is pending. A stored position is redrawn in
            // the adapter and then set back to -1, so each like is redrawn once.
            if (Utils_KRT(activity).lastLikePositionUserPostActivity != -1) {
                videoAdapter!!.notifyItemChanged(Utils_KRT(activity).lastLikePositionUserPostActivity)
                videoAdapter!!.notifyItemRangeChanged(Utils_KRT(activity).lastLikePositionUserPostActivity, 1)
                Utils_KRT(activity).lastLikePositionUserPostActivity = -1
            }
            // The social icons are bound again only when posts are loaded.
            setSocial()
        }

        // Each time the activity resumes, both ad helpers are handed this activity through
        // setAdShowDialog.
        activity?.let { WAdsGlobalClassEveryTime_KRT.setAdShowDialog(it) }

        activity?.let { AK__WAdsGlobalClass.setAdShowDialog(it) }
    }

    /**
     * Same dialog as showAlert_Dialoge. It is built on activity, and show is skipped while the
     * activity is finishing.
     */
    fun showAlert_Dialog(context: Context?, title: String, message: String) {

        val alertDialog = AK_CommonDialogK(activity!!, title, message, null, getString(R.string.okay), true)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setListener(object : AK_CommonDialogK.OnButtonClick {
            override fun onPositiveButtonClick() {
                alertDialog.dismiss()
            }

            override fun onNegativeButtonClick() {
                alertDialog.dismiss()
            }
        })
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (!activity!!.isFinishing)
            alertDialog.show()

    }

    /**
     * Opens a vertical QuickAction popup anchored to view with one Report item. Any click opens
     * KRT_ReportUserActivityK with the uploadedBy extra. setDefaultTextColor is called on the
     * class, so it sets the default for QuickAction popups in general, not only this one.
     */
    fun showAlert_DialogReport(context: Context?, view: View) {
        QuickAction.setDefaultTextColor(Color.BLACK)
        val report = ActionItem(1, "Report", R.drawable.ic_report_black_24dp_krt)
        report.setSticky(false)

        val action = QuickAction(context!!, QuickAction.VERTICAL)
        action.addActionItem(report)
        action.setOnActionItemClickListener { item ->
            val intent = Intent(context, KRT_ReportUserActivityK::class.java)
            intent.putExtra("uploadedBy", this@UserPostActivityK_AK.intent.getIntExtra("uploadedBy", 0))
            context.startActivity(intent)
        }
        action.show(view)
    }

    /**
     * The toolbar home item goes through onBackPressed, which finishes the activity. Every other
     * item is left to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
