/*
 * Home screen that shows feature tiles and sends each tap to another screen, sometimes through an
 * interstitial ad first. onCreate loads the ad helpers, wires the toolbar menu (more apps, privacy
 * policy, share, rate dialog), starts a delayed entrance animation, and compares a stored optional
 * version with the installed version code to offer an update dialog. Each tile sets fromWhere, and
 * sometimes whichFragmentToOpen, before calling either whichad(), whose ad-close callback calls
 * redirectM(), or redirectM() directly. redirectM() reads those fields, so they must be set before
 * either call. Back needs two presses within two seconds, and the second goes through an
 * interstitial to the quit screen.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.CookieManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider

import com.facebook.ads.InterstitialAd
import com.orhanobut.logger.Logger
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.krt_utils.WCommon_VGSD
import com.zenmenix.goblins.model_ak.startAnimation
import com.zenmenix.goblins.winterfaces__pvckn.PVCKN__WNativeAdListener
import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK
import com.zenmenix.goblins.wmain__ak.WAdsGlobalClassEveryTime_KRT
import com.zenmenix.goblins.wmain__ak.main_asr.AdsGlobalClassEveryTime_ASR
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.krt__sdownloader.utils_krt.KTUtilsK_VGSD
import com.zenmenix.kethy.krt__sdownloader.utils_krt.LanguageChangeK
import com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd.VideoOnlyActivityK_PVCKN
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.kethy.wastickers_krt.stickersActivities__krt.WaStickerActivity__AK
import com.zenmenix.staatus.AppListActivity__AK
import com.zenmenix.staatus.R
import com.zenmenix.staatus.StartNativeAdManager
import com.melterio.wactivity__ak.NV_LibraryActivity_VGSD

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import render.animations.Render

import timber.log.Timber

@AndroidEntryPoint
class StartActivityK__AK : Hilt_StartActivityK__AK() {

    var isDisplayDialog = false
    var isTimeOut = false
    /**
     * Assigned only when the rate menu item is tapped; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog: Dialog
    /**
     * Name of the private preferences file that holds "optional_version" and
     * "optional_versionMessage", read in onCreate and optionalUpdate.
     */
    internal var pref_name = CommonK__AK.pref_name

    /**
     * Holds this activity as a Context so lambdas and anonymous listeners can pass it without
     * qualifying `this`.
     */
    val activity: AppCompatActivity = this@StartActivityK__AK

    /**
     * Supplies the interstitial id fId(), the native ad id nadId() and the link values used by the
     * menu and tiles.
     */
    @Inject
    lateinit var prefenrencHoyMyPreferenceManager: AK__WMyPreferenceManager


    /**
     * Route code read by redirectM: 1 and 7 open the main screen, 2 the app list, 3 the story
     * maker, 4 video-only, 8 stickers; redirectM also handles 9 and 20.
     */
    var fromWhere = 0
    /**
     * Target path of the share image, filled in by the share menu branch before it is used.
     */
    private var file: File? = null
    private var strFName: String? = null

    var moreappp = ""

    /**
     * True during the two seconds after the first back press; a second press in that window leaves
     * the screen.
     */
    private var doubleBackPressed: Boolean = false
    /**
     * Instance used for the rate dialog's native ad and the back-press interstitial; null until
     * onCreate assigns it.
     */
    var admobObjEveryW: WAdsGlobalClassEveryTime_KRT ?= null

    lateinit var layout_group_chat:ImageView

    private var isadloading = true

    internal lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_vgsd)



        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        // One toast is built up front so onBackPressed can show it and later cancel the same
        // instance.
        toast = Toast.makeText(activity, getString(R.string.press_back_again), Toast.LENGTH_SHORT)

        // Interstitial loading starts here so an ad may be ready by the time a tile or back press
        // asks for one.
        WAdsGlobalClassEveryTime_KRT.loadInterstitialAds(activity, prefenrencHoyMyPreferenceManager.fId())
        WAdsGlobalClassEveryTime_KRT.setAdShowDialog(this@StartActivityK__AK)

        // Two separate helpers: admobObjEveryW serves back press and the native ad, admobObjE
        // serves tile taps in whichad.
        admobObjEveryW = WAdsGlobalClassEveryTime_KRT()
        admobObjE = AdsGlobalClassEveryTime_ASR()



        layout_group_chat = findViewById(R.id.layout_group_chat);

        LanguageChangeK().storeUserLanguage(activity)
        StartNativeAdManager.showAds(this@StartActivityK__AK, findViewById(R.id.container))

        moreappp = "https://play.google.com/store/apps/developer?id=Example+Developer"

        Utils_KRT(activity).setStartAdShowCount()




        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.inflateMenu(R.menu.more_option_menu)
        // Every branch ends at the trailing false, so the listener reports each item as not
        // consumed.
        toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.moreapp) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")))
                    Log.d("TAG", "moreApps: "+AK__WMyPreferenceManager(this@StartActivityK__AK).moreApps)
                } catch (e: Exception) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")))
                    Log.d("TAG", "moreAppsmoreApps: "+AK__WMyPreferenceManager(this@StartActivityK__AK).moreApps)
                }
            } else if (item.itemId == R.id.pirvacyy) {
                // The policy link comes from the preference manager, not from resources, so it can
                // change without a new build.
                val privacyPolicy = AK__WMyPreferenceManager(activity).privacyPolicy
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(privacyPolicy)
                startActivity(i)
            } else if (item.itemId == R.id.shareus) {

                // The path is built by plain string concatenation, so the prefix from GetData must
                // already end in a separator.
                strFName = KTUtilsK_VGSD.GetData(this@StartActivityK__AK) + getString(R.string.share_lucky_winer)
                file = File(strFName)
                // Copy the bundled share image out of raw resources the first time
                if (!file!!.exists()) {
                    // Both streams sit in use blocks, so they are closed even when the copy
                    // throws; the catch then deletes the partial file, so the next tap retries and
                    // this share goes out without the image.
                    try {
                        resources.openRawResource(R.raw.share_lucky_winer).use { s ->
                        FileOutputStream(File(strFName)).use { out ->
                        val buff = ByteArray(1024)
                        var read = 0
                        // read returns -1 at end of stream; only the bytes actually read are
                        // written, so a 2500-byte image is copied as 1024, 1024 and 452.
                        while ((s.read(buff, 0, buff.size).also { read = it }) != -1) {
                            out.write(buff, 0, read)
                        }
                        }
                        }
                    } catch (e: Throwable) {
                        Log.e("GenerateSharepic>>", Log.getStackTraceString(e))
                        file!!.delete()
                    }
                }
                val sendIntent = Intent(Intent.ACTION_SEND)
                sendIntent.type = "text/plain"
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                // The read grant lets the receiving app open the content URI from FileProvider.
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The authority packageName + ".provider" must match a provider declared in the
                // manifest; getUriForFile throws IllegalArgumentException for files outside its
                // configured paths.
                val photoURI =
                    Uri.parse(FileProvider.getUriForFile(this@StartActivityK__AK, packageName + ".provider", file!!).toString())
                // The URI is built either way, but the stream extra is attached only when the copy
                // left a file on disk.
                if (file!!.exists()) sendIntent.putExtra(Intent.EXTRA_STREAM, photoURI)
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, this@StartActivityK__AK.resources.getString(R.string.app_name))
                // Message layout is share text, blank line, sharing URL from Utils_KRT, blank
                // line, closing line.
                val strShareMsg =
                    resources.getString(R.string.share_text_vdo) + "\n\n" + Utils_KRT(activity).getsharingurl() + "\n\n" + getString(R.string.download_app_status_daily_add)
                sendIntent.putExtra(Intent.EXTRA_TEXT, strShareMsg)
                this@StartActivityK__AK.startActivity(Intent.createChooser(sendIntent, "Share link!"))
            } else if (item.itemId == R.id.rateus) {


                // Stored in the field so the button lambdas below can dismiss the same dialog;
                // full width, centred and transparent so the layout's own background shows.
                dialog = Dialog(activity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialogpic_exit_pvckn)
                val lp = WindowManager.LayoutParams()
                lp.copyFrom(dialog.window!!.attributes)
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                lp.gravity = Gravity.CENTER
                dialog.window!!.setAttributes(lp)
                dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))



                val nativeView = dialog.findViewById<FrameLayout>(R.id.native_Ad)
                // The native ad loads into the dialog's frame; setNativeFailed is empty, so on
                // failure the dialog still shows without an ad.
                if (admobObjEveryW != null) {
                    admobObjEveryW!!.showAndLoadGoogleNative(
                        activity, prefenrencHoyMyPreferenceManager.nadId(), nativeView, false, 2,
                        object : PVCKN__WNativeAdListener {
                            override fun setNativeFailed() {

                            }

                            override fun setNativeSuccess() {
                                Logger.e("sssssssssss")
                            }
                        })

                }



                val textView = dialog.findViewById<AppCompatTextView>(R.id.txt)
                val title = dialog.findViewById<AppCompatTextView>(R.id.title)
                val txtcancel = dialog.findViewById<AppCompatTextView>(R.id.txt_cancle)
                val txtokay = dialog.findViewById<AppCompatTextView>(R.id.txt_okay)
                val txtneg = dialog.findViewById<AppCompatTextView>(R.id.txt_neg)
                // Of the three buttons, only txtneg does more than dismiss: it opens the store
                // listing.
                title.text = getString(R.string.rete_title)
                textView.text = getString(R.string.rete_Descriptionvdo)
                txtokay.text = getString(R.string.rete_btn3)
                txtcancel.text = getString(R.string.rete_btn2)
                txtneg.text = getString(R.string.rete_btn1)
                txtneg.visibility = View.VISIBLE
                txtcancel.visibility = View.VISIBLE

                txtcancel.setOnClickListener { dialog.dismiss() }
                txtneg.setOnClickListener {
                    // The market scheme is handled by an installed store app; if none exists,
                    // ActivityNotFoundException switches to the web listing.
                    val marketUri = Uri.parse("market://details?id=$packageName")
                    val marketIntent = Intent(Intent.ACTION_VIEW, marketUri)
                    try {
                        startActivity(marketIntent)
                    } catch (anfe: android.content.ActivityNotFoundException) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$packageName")))
                    }
                    dialog.dismiss()
                }
                txtokay.setOnClickListener { dialog.dismiss() }

                dialog.show()

            }
            false
        }




        // A 1200 ms Tada animation is set on the main tile but started later, below.
        val render = Render(activity)
        render.setDuration(1200)
        render.setAnimation(startAnimation.Tada(findViewById(R.id.layout_main_app)))



        // The coroutine waits 800 ms off the main thread, then hands start() to the UI thread,
        // since views may only be animated there.
        GlobalScope.launch {
            delay(800)
            runOnUiThread {
                render.start()
            }
        }

        // Opens the moreApps link stored by the preference manager rather than the fixed developer
        // link used by the menu.
        layout_group_chat.setOnClickListener {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AK__WMyPreferenceManager(this@StartActivityK__AK).moreApps)))
                Log.d("TAG", "moreApps: "+AK__WMyPreferenceManager(this@StartActivityK__AK).moreApps)
            } catch (e: Exception) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AK__WMyPreferenceManager(this@StartActivityK__AK).moreApps)))
                Log.d("TAG", "moreAppsmoreApps: "+AK__WMyPreferenceManager(this@StartActivityK__AK).moreApps)
            }
        }


        // Main tile: route 1 with fragment 1, shown after an interstitial.
        findViewById<ImageView>(R.id.layout_main_app).setOnClickListener {

            fromWhere = 1
            whichFragmentToOpen = 1

            whichad()
        }

        // Video downloader, video zone and story maker tiles call redirectM directly and skip the
        // ad.
        findViewById<ImageView>(R.id.layout_video_downloader).setOnClickListener {

            fromWhere = 2
            redirectM()

        }


        findViewById<ImageView>(R.id.layout_video_zone).setOnClickListener {

            fromWhere = 4
            redirectM()
        }


        // Article tile reuses the main screen but asks it for fragment 3.
        findViewById<ImageView>(R.id.layout_article).setOnClickListener {

            fromWhere = 7
            whichFragmentToOpen = 3
            whichad()

        }
        findViewById<ImageView>(R.id.layout_stickers).setOnClickListener {

            fromWhere = 8
            whichad()

        }
        findViewById<ImageView>(R.id.layout_story_maker).setOnClickListener { fromWhere = 3; redirectM() }

        // longVersionCode exists from API 28; older releases only expose the int versionCode.
        val myVersionCode: Long
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            myVersionCode = this@StartActivityK__AK.packageManager.getPackageInfo(this@StartActivityK__AK.packageName, 0).longVersionCode
        } else {
            myVersionCode = this@StartActivityK__AK.packageManager.getPackageInfo(this@StartActivityK__AK.packageName, 0).versionCode.toLong()
        }
        // Offers the update when the stored code is higher than the installed one: stored 12 with
        // installed 10 shows the dialog; with nothing stored, the default 7 shows it only for
        // installed codes below 7.
        if (sharedPreferences.getInt("optional_version", 7) > myVersionCode.toInt()) {
            optionalUpdate()
        }

    }


    /**
     * Set in onCreate; nullable so onBackPressed can use safe calls.
     */
    private var toast: Toast? = null



    /**
     * Reopens the preferences, then builds a centred full-width dialog whose message is
     * "optional_versionMessage" or "update" when that key is absent. Update dismisses and opens
     * the store listing, falling back to the web listing when no store app handles the market
     * scheme.
     */
    fun optionalUpdate() {
        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE)
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialogpic_optional_update_vgsd)
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window!!.setAttributes(lp)
        dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.show()

        val textView = dialog.findViewById<AppCompatTextView>(R.id.txt)
        val title = dialog.findViewById<AppCompatTextView>(R.id.title)
        val txtcancel = dialog.findViewById<AppCompatTextView>(R.id.txt_cancle)
        val txtokay = dialog.findViewById<AppCompatTextView>(R.id.txt_okay)
        val txtneg = dialog.findViewById<AppCompatTextView>(R.id.txt_neg)
        title.text = getString(R.string.update)
        textView.text = sharedPreferences.getString("optional_versionMessage", "update")
        txtokay.text = getString(R.string.update_now)
        txtcancel.text = getString(R.string.rete_btn2)
        txtcancel.visibility = View.VISIBLE

        txtcancel.setOnClickListener { dialog.dismiss() }

        txtokay.setOnClickListener {
            dialog.dismiss()
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (anfe: android.content.ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$packageName")))
            }
        }
    }


    /**
     * Shows a single-button alert whose positive button dismisses it; it is skipped while the
     * activity is finishing, because showing a dialog on a finishing window can fail.
     */
    fun showAlert_Dialog(title: String, message: String) {
        val alertDialog = AK_CommonDialogK(this@StartActivityK__AK, title, message, null, null, true)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setListener(object : AK_CommonDialogK.OnButtonClick {

            override fun onNegativeButtonClick() {
            }

            override fun onPositiveButtonClick() {
                alertDialog.dismiss()
            }

        })
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (!activity.isFinishing) {
            alertDialog.show()
        }
    }


    /**
     * First press sets the flag and shows the toast, and a coroutine clears the flag after 2000
     * ms. A press inside that window shows the interstitial, whose close callback opens the quit
     * screen and finishes. If admobObjEveryW is null, or showing throws, the catch goes straight
     * to the quit screen. Both paths return without calling super, so the system's default back
     * handling never runs.
     */
    override fun onBackPressed() {
        Logger.e("else")
        if (doubleBackPressed) {
            toast?.cancel()
            try {
                admobObjEveryW!!.showIntrestrialAds(activity, object : WadmobCloseEvent__AK {
                    override fun setAdmobCloseEvent() {
                        startActivity(Intent(activity, QuitActivityK_KRT::class.java))
                        finish()

                    }

                }, prefenrencHoyMyPreferenceManager.fId())
            } catch (e: Exception) {
                startActivity(Intent(activity, QuitActivityK_KRT::class.java))
                finish()
            }

            return
        }
        doubleBackPressed = true
        toast?.show()

        GlobalScope.launch {
            delay(2000)
            doubleBackPressed = false
        }
    }


    private var interstitialAdFB: InterstitialAd? = null
    /**
     * Used only by whichad; when null, tile taps go straight to redirectM.
     */
    var admobObjE: AdsGlobalClassEveryTime_ASR? = null

    /**
     * Reads the WebView cookie string for the mobile site and takes the c_user value between
     * "c_user=" and the next semicolon: for "a=1; c_user=123; b=2" that is "123". If no semicolon
     * follows, indexOf gives -1, substring throws, and the cookie string's hash is used instead.
     * The id is then matched against fixed codes and KeyType values; only SEARCH opens a screen. A
     * missing cookie or one without c_user shows the connection toast.
     */
    fun onLoginSuccess(id: Int) {
        val manager = CookieManager.getInstance()
        manager.setAcceptCookie(true)
        val str = manager.getCookie("https://m.facebook.com")
        var userID = ""
        if (!isEmpty(str)) {
            if (str.contains("c_user")) {
                try {
                    val i = str.indexOf("c_user=", 0) + "c_user=".length
                    val j = str.indexOf(";", i)
                    userID = str.substring(i, j)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    userID = str.hashCode().toString()
                }

                if (id == 1) {
                    Timber.d("===========> call  UserVideoPhotoTabActivity")

                } else if (id == 2) {
                    Timber.d("===========> call  FriendActivity")


                } else if (id == 3 || id == 4) {

                } else if (id == 5 || id == 6) {

                    Timber.d("===========> call  PageGroupTabActivity")
                } else if (id == KeyType.SEARCH.type) {
                    startActivity(Intent(this, SearchActivityK_VGSD::class.java))
                } else if (id == KeyType.SAVED.type) {

                } else if (id == KeyType.WATCHED.type) {

                }
            } else
                Toast.makeText(this, "Please check your Internet connection", Toast.LENGTH_LONG).show()

        } else
            Toast.makeText(this, "Please check your Internet connection", Toast.LENGTH_LONG).show()
    }

    /**
     * True for null or a zero-length string.
     */
    fun isEmpty(value: String?): Boolean {
        return value == null || value.length < 1
    }

    /**
     * Codes 7, 8 and 9 that onLoginSuccess compares its id against.
     */
    enum class KeyType private constructor(var type: Int) {
        SEARCH(7),
        SAVED(8),
        WATCHED(9);

    }

    /**
     * A nested (not inner) class, so it holds no reference to the activity; the context is kept
     * only through a WeakReference, which lets it be collected while the task runs.
     */
    class DownHtmlForProfilePic(context: Context, str: String) : AsyncTask<String, String, String>() {
        private val contextWeakReference: WeakReference<Context> = WeakReference<Context>(context)
        private val userId: String = str
        override fun onPostExecute(strres: String?) {
            super.onPostExecute(strres)

        }

        override fun doInBackground(vararg params: String?): String? {
            try {


            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null

        }
    }

    /**
     * Set true by whichad and reset by redirectM, so it is true only between a tile tap and its
     * redirect.
     */
    private var isbuttonclick = false
    /**
     * Sent as the "whichFragmentToOpen" extra for routes 1, 7 and 9; it stays at whatever the last
     * tile set.
     */
    var whichFragmentToOpen = 1

    /**
     * Dispatches on fromWhere; values with no branch do nothing. Route 1 also records the first
     * start before opening the main screen, and route 3 needs API 24, otherwise an alert is shown.
     */
    fun redirectM() {
        isbuttonclick = false
        when (fromWhere) {
            1 -> {
                Utils_KRT(this).setFirtTimeStart()
                val i: Intent= Intent(this, KRT_MainActivitysK::class.java)
                i.putExtra("whichFragmentToOpen",whichFragmentToOpen)
                startActivity(i)
            }
            2 -> startActivity(Intent(this, AppListActivity__AK::class.java))
            3 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    startActivity(Intent(this, NV_LibraryActivity_VGSD::class.java))
                } else {
                    showAlert_Dialog("", "Story maker is not compatible with lower android version.")
                }
            }
            4 -> {
                startActivity(
                    Intent(
                        this,
                        VideoOnlyActivityK_PVCKN::class.java
                    ).putExtra("fromStart", true)
                )
            }
            7 -> {
                val i: Intent=Intent(this, KRT_MainActivitysK::class.java)
                i.putExtra("whichFragmentToOpen",whichFragmentToOpen)
                startActivity(i)
            }
            8 -> startActivity(Intent(this, WaStickerActivity__AK::class.java))
            9 -> {
                val intent: Intent=Intent(this, KRT_MainActivitysK::class.java)
                intent.putExtra("whichFragmentToOpen",whichFragmentToOpen)
                startActivity(intent)
            }
            20 -> startActivity(Intent(this, AppListActivity__AK::class.java))
        }

    }


    /**
     * Registers this activity with the ad class and shows the interstitial; the redirect runs
     * inside the close callback, so the next screen opens only after the ad closes.
     */
    fun whichad() {

        isbuttonclick = true
        if (admobObjE != null) {
            AdsGlobalClassEveryTime_ASR.setAdShowDialog(this)
            if (admobObjE != null) {
                admobObjE!!.showIntrestrialAds(this, object : WadmobCloseEvent__AK {
                    override fun setAdmobCloseEvent() {
                        redirectM()
                    }
                }, prefenrencHoyMyPreferenceManager.fId())
            }


        } else {
            redirectM()
        }


    }



    /**
     * Runs on every resume, so the ad dialog helper always refers to this activity when it returns
     * to the foreground.
     */
    override fun onResume() {
        super.onResume()
        WCommon_VGSD.setUpadDialog(this@StartActivityK__AK)


    }
}
