/*
 * Runs the launch screen: it fetches an encrypted settings payload for this package, decrypts it,
 * copies ad unit ids and feature flags into SharedPreferences and the injected preference manager,
 * preloads ads, and then routes to an update, maintenance, moved, start, language-selection or
 * main screen. onCreate wires up the API service and connection check and calls setSettings, whose
 * RxJava subscription delivers the response on the main thread to redirect. redirect parses the
 * same decrypted text twice, into the JSONObject j and into a Gson SettingsK_PVCKN.
 * redirectToNextActivity reads both, so it must run only after redirect has set them. Errors and
 * lack of connectivity end in a dialog whose buttons either retry setSettings or finish the
 * activity, and the wait flag blocks the back button while a request is pending. A second path,
 * getFromRestAPI, reads a plain JSON settings file from a base URL supplied by native code and
 * applies the same routing checks.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ProgressBar

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.gson.Gson
import com.snatik.storage.Storage
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.model_ak.WSettings__PVCKN
import com.zenmenix.goblins.wmain__ak.WAdsGlobalClassEveryTime_KRT
import com.zenmenix.kethy.activitiesk_ak.AppUpdateActivityK__AK
import com.zenmenix.kethy.activitiesk_ak.MaintenanceActivityK_PVCKN
import com.zenmenix.kethy.activitiesk_ak.VGSD_WeMovedActivityK
import com.zenmenix.kethy.aesk__vgsd.CryptoK__AK
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.krt__sdownloader.utils_krt.LanguageChangeK
import com.zenmenix.kethy.modelk__ak.SettingsK_PVCKN
import com.zenmenix.kethy.retrofitk_vgsd.AK__ApiInterfaceK
import com.zenmenix.kethy.retrofitk_vgsd.ApiUtilsK__VGSD
import com.zenmenix.kethy.retrofitk_vgsd.CustomApiObserverK_PVCKN
import com.zenmenix.kethy.vgsd__utils.AESHelperK_AK
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.ConnectionDetectorK_KRT
import com.zenmenix.kethy.vgsd__utils.InitK_PVCKN
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R
import com.sttatussaver.videodownnload.activities.SharedPreferenceUtil

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import okhttp3.OkHttpClient

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@AndroidEntryPoint
class KRT_SplashActivityK : Hilt_KRT_SplashActivityK() {
    /**
     * Holds the settings parsed from the decrypted response in redirect. Because it is lateinit,
     * reading it in redirectToNextActivity before redirect assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var j: JSONObject
    /**
     * Opened in onCreate in private mode. redirect writes the copied settings here, and
     * redirectToNextActivity reads languageSelectionDone from it.
     */
    internal lateinit var sharedPreferences: SharedPreferences
    internal var pref_name: String = CommonK__AK.pref_name

    //Services
    private var mAPIService: AK__ApiInterfaceK? = null
    /**
     * Connectivity check that setSettings consults before making any request.
     */
    internal lateinit var cd: ConnectionDetectorK_KRT
    /**
     * Holds the settings subscription so that onDestroy can clear it. Clearing disposes it, so a
     * response arriving after destruction does not reach redirect.
     */
    private lateinit var myCompositeDisposable: CompositeDisposable
    lateinit var adRequest: AdRequest
    internal var activity: KRT_SplashActivityK = this
    /**
     * True while a settings request is pending, and onBackPressed ignores back presses while it is
     * true. It starts false, so back works before the first request.
     */
    internal var wait: Boolean? = false
    /**
     * The raw encrypted response, stored by the settings observer before redirect runs.
     */
    lateinit var res: String
    internal var call: Call<String>? = null
    /**
     * Holds a loaded splash interstitial only between loading and display.
     */
    var mInterstitialAd: InterstitialAd? = null
    lateinit var gInterstitial: String
    lateinit var settingsData: SettingsK_PVCKN
    internal var animationEnd = false
    /**
     * Set true when a settings response arrives.
     */
    internal var APIEnd = false
    /**
     * A separate preference store, used here only for clickcount. It is assigned at the end of
     * onCreate.
     */
    lateinit var sharedPreferenceUtil: SharedPreferenceUtil
    /**
     * redirect stores ad unit ids and links in this manager. The ad preloads and
     * initInterstitialAd read them back from it.
     */
    @Inject
    lateinit var prefenrencHoyMyPreferenceManager: AK__WMyPreferenceManager

    companion object {

        // Loads the 'native-lib' library when the class is first used.
        init {
            // Loads libnative-lib.so once, when the class is initialised, so stringFromJNI has its
            // native implementation before any instance calls it.
            System.loadLibrary("native-lib")
        }
    }

    /**
     * Implemented in the native library. getFromRestAPI uses its return value as the Retrofit base
     * URL.
     */
    external fun stringFromJNI(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_downloader_ak)
        // Must be assigned before setSettings, because redirect writes through it.
        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE)

        // Logs the encrypted form of two fixed strings. convertURL returns null on any encryption
        // error, and the !! then throws and aborts onCreate.
        Log.e("convertURLid==>   ", convertURL("https://api.apps.example/")!!)
        Log.e("convertURLcrypto==>", convertURL("CRYPTO_KEY_PLACEHOLDER")!!)

        // The service, the connection detector and the disposable container must all exist before
        // setSettings, which uses all three.
        mAPIService = ApiUtilsK__VGSD.getAPIServiceSpl(activity)
        cd = ConnectionDetectorK_KRT(activity)
        myCompositeDisposable = CompositeDisposable()
        LanguageChangeK().storeUserLanguage(activity)


        // Starts the settings request. The response is observed on the main thread, which is still
        // busy running onCreate, so sharedPreferenceUtil on the next line is assigned before
        // redirect can use it.
        setSettings()
        sharedPreferenceUtil = SharedPreferenceUtil(this)
    }

    //    AES encoded text, or null if encryption fails
    private fun convertURL(url: String): String? {
        var encryptedData: String? = null
        try {
            // The key comes from InitK_PVCKN. Any exception is swallowed, which leaves
            // encryptedData null.
            encryptedData = AESHelperK_AK.encrypt(InitK_PVCKN(activity).k(), url)
        } catch (e: Exception) {
        }
        return encryptedData
    }


    /**
     * A Unit getter kept for its side effect. It logs the Base64 SHA digest of each signing
     * certificate. "SHA" is SHA-1, giving 20 bytes, which is 28 Base64 characters plus a trailing
     * newline from Base64.DEFAULT.
     */
    private val keyHash: Unit
        private get() {
            try {
                @SuppressLint("PackageManagerGetSignatures") val info =
                    packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                for (signature in info.signatures) {
                    // A new digest is created for each signature, so each hash covers only that
                    // certificate.
                    val md = MessageDigest.getInstance("SHA")
                    md.update(signature.toByteArray())
                    val hashKey = String(Base64.encode(md.digest(), Base64.DEFAULT))
                    Log.e("keyhash", "keyhash= $hashKey")
                    println("keyhash= $hashKey")
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e("name not found", e.toString())
            } catch (e: NoSuchAlgorithmException) {
                Log.e("no such an algorithm", e.toString())
            } catch (e: Exception) {
                Log.e("exception", e.toString())
            }
        }

    /**
     * Takes the encrypted settings response, applies it and routes the user. Every value goes into
     * one editor that is committed near the end. A JSONException from a required key before the
     * commit therefore leaves those SharedPreferences unchanged, while preference manager and
     * Utils_KRT calls made before the failure stay applied. A JSONException shows the generic
     * error dialog; any other Exception only prints its stack trace.
     */
    fun redirect(res: String?) {
        try {


            // The folders are created before parsing, so they exist even when the payload is
            // rejected.
            checkFolder()
            checkFBFolder()
            checkInstaFolder()
            // The response is decrypted twice: once here into j for key-by-key reads, and once
            // below into SettingsK_PVCKN for the typed fields and lists.
            j = JSONObject(CryptoK__AK.Decrypt(res, activity))

            var gson = Gson()

            settingsData = gson.fromJson(
                CryptoK__AK.Decrypt(res!!, activity),
                SettingsK_PVCKN::class.java
            )

            // sslSha and sslUrl come from the typed model, not from j.
            prefenrencHoyMyPreferenceManager.setSslSha(settingsData.sslSha)
            prefenrencHoyMyPreferenceManager.setSslUrl(settingsData.sslUrl)

            val editor = sharedPreferences.edit()

            //Google Ids
            if (j.has("googleBannerMitron") && !j.getString("googleBannerMitron").equals("null")) {
                editor.putString("banner", j.getString("googleBannerMitron"))
                prefenrencHoyMyPreferenceManager.setGBannerID(j.getString("googleBannerMitron"))
            } else
                editor.putString("banner", null)
            if (j.has("googleBannerMitron_player") && !j.getString("googleBannerMitron_player")
                    .equals("null")
            ) editor.putString(
                "googleBannerMitron_player",
                j.getString("googleBannerMitron_player")
            ) else editor.putString("googleBannerMitron_player", null)
            // The JSON key and the preference key differ here; other code reads fbbanneradId.
            if (j.has("fbBannerMitron") && !j.getString("fbBannerMitron").equals("null")) editor.putString(
                "fbbanneradId",
                j.getString("fbBannerMitron")
            ) else editor.putString("fbbanneradId", null)
            if (j.has("googleInterstitialMitron") && !j.getString("googleInterstitialMitron")
                    .equals("null")
            ) {
                // The interstitial id goes both under key and to the manager's fId, which
                // initInterstitialAd and the preload below read.
                editor.putString("key", j.getString("googleInterstitialMitron"))
                prefenrencHoyMyPreferenceManager.setfId(j.getString("googleInterstitialMitron"))
            } else editor.putString("key", null)
            if (j.has("googleInterstitialMitron_tagdetails") && !j.getString("googleInterstitialMitron_tagdetails")
                    .equals("null")
            ) editor.putString(
                "googleInterstitialMitron_tagdetails",
                j.getString("googleInterstitialMitron_tagdetails")
            ) else editor.putString("googleInterstitialMitron_tagdetails", null)
            if (j.has("googleInterstitialMitron_userdetails") && !j.getString("googleInterstitialMitron_userdetails")
                    .equals("null")
            ) editor.putString(
                "googleInterstitialMitron_userdetails",
                j.getString("googleInterstitialMitron_userdetails")
            ) else editor.putString("googleInterstitialMitron_userdetails", null)
            if (j.has("googleRewardedMitron") && !j.getString("googleRewardedMitron")
                    .equals("null")
            ) {
                editor.putString("rid", j.getString("googleRewardedMitron"))
                prefenrencHoyMyPreferenceManager.setrId(j.getString("googleRewardedMitron"))
            } else editor.putString("rid", null)

            if (j.has("unityId_Mitron") && !j.getString("unityId_Mitron").equals("null")) editor.putString(
                "uvid",
                j.getString("unityId_Mitron")
            ) else editor.putString("uvid", null)
            if (j.has("googleNativeMitron") && !j.getString("googleNativeMitron")
                    .equals("null")
            ) {
                editor.putString("nadId", j.getString("googleNativeMitron"))
                prefenrencHoyMyPreferenceManager.setnadId(j.getString("googleNativeMitron"))
            } else editor.putString("nadId", null)
            // A Boolean never equals the String "null", so only j.has decides this branch. A
            // non-boolean value makes getBoolean throw JSONException.
            if (j.has("splashInsterstial") && !java.lang.Boolean.valueOf(j.getBoolean("splashInsterstial"))
                    .equals("null")
            ) {
                editor.putBoolean("SINTERID", j.getBoolean("splashInsterstial"))
                prefenrencHoyMyPreferenceManager.setsplashinterstial(j.getBoolean("splashInsterstial"))
            } else editor.putBoolean("SINTERID", false)
            if (j.has("googleNativeMitron_player") && !j.getString("googleNativeMitron_player")
                    .equals("null")
            )
                editor.putString("googleNativeMitron_player", j.getString("googleNativeMitron_player")) else editor.putString(
                "googleNativeMitron_player",
                null
            )


            // The fbInterstitialMitronNew value is stored as the app-open ad id in both stores.
            if (j.has("fbInterstitialMitronNew") && !j.getString("fbInterstitialMitronNew")
                    .equals("null")
            ) {
                editor.putString("appOpenAdsId", j.getString("fbInterstitialMitronNew"))
                prefenrencHoyMyPreferenceManager.setAppOPenId(j.getString("fbInterstitialMitronNew"))
            } else
                editor.putString("appOpenAdsId", null)


            if (j.has("fbInterstitialMitronGameNew") && !j.getString("fbInterstitialMitronGameNew")
                    .equals("null")
            )
                editor.putString("fbadIdGame", j.getString("fbInterstitialMitronGameNew")) else editor.putString(
                "fbadIdGame",
                null
            )







            if (j.has("fbInterstitialMitronLoadMoreNew") && !j.getString("fbInterstitialMitronLoadMoreNew")
                    .equals("null")
            )
                editor.putString(
                    "fbadIdLoadMore",
                    j.getString("fbInterstitialMitronLoadMoreNew")
                ) else editor.putString("fbadIdLoadMore", null)
            if (j.has("fbNativeMitron") && !j.getString("fbNativeMitron").equals("null")) editor.putString(
                "fbnadId",
                j.getString("fbNativeMitron")
            ) else editor.putString("fbnadId", null)
            // One fbNativeMitron value is copied under three preference keys. The anNativedId
            // blocks below do the same for three other keys.
            if (j.has("fbNativeMitron") && !j.getString("fbNativeMitron").equals("null")) editor.putString(
                "fbnadIdStatusW",
                j.getString("fbNativeMitron")
            ) else editor.putString("fbnadIdStatusW", null)
            if (j.has("fbNativeMitron") && !j.getString("fbNativeMitron").equals("null")) editor.putString(
                "fbnadIdSingle",
                j.getString("fbNativeMitron")
            ) else editor.putString("fbnadIdSingle", null)
            if (j.has("fbRewardMitron") && !j.getString("fbRewardMitron").equals("null")) editor.putString(
                "fbRewardMitron",
                j.getString("fbRewardMitron")
            ) else editor.putString("fbRewardMitron", null)
            // Flags with no else branch keep the value an earlier launch stored when the key is
            // missing from this response.
            if (j.has("mMarketing")) editor.putBoolean(
                "mMarketing",
                j.getBoolean("mMarketing")
            )
            if (j.has("showAdAtDownload")) editor.putBoolean(
                "ShowAdAtDownload",
                j.getBoolean("showAdAtDownload")
            )
            if (j.has("googleBannerArticle") && !j.getString("googleBannerArticle")
                    .equals("null")
            )
                editor.putString(
                    "googleBannerArticle",
                    j.getString("googleBannerArticle")
                ) else editor.putString(
                "googleBannerArticle",
                null
            )
            if (j.has("googleInterstitialArticle") && !j.getString("googleInterstitialArticle")
                    .equals("null")
            ) editor.putString(
                "googleInterstitialArticle",
                j.getString("googleInterstitialArticle")
            ) else editor.putString(
                "googleInterstitialArticle",
                null
            )
            if (j.has("googleNativeArticle") && !j.getString("googleNativeArticle")
                    .equals("null")
            ) editor.putString(
                "googleNativeArticle",
                j.getString("googleNativeArticle")
            ) else editor.putString(
                "googleNativeArticle",
                null
            )
            if (j.has("anNativedId") && !j.getString("anNativedId").equals("null")) editor.putString(
                "anNativedId",
                j.getString("anNativedId")
            ) else editor.putString(
                "anNativedId",
                null
            )

            if (j.has("anNativedId") && !j.getString("anNativedId").equals("null")) editor.putString(
                "anBannerId",
                j.getString("anNativedId")
            ) else editor.putString(
                "anBannerId",
                null
            )

            if (j.has("anNativedId") && !j.getString("anNativedId").equals("null")) editor.putString(
                "anInterStitalId",
                j.getString("anNativedId")
            ) else editor.putString(
                "anInterStitalId",
                null
            )

            if (j.has("versionEarning")) editor.putInt(
                "versionEarning",
                j.getInt("versionEarning")
            )
            if (j.has("interval")) editor.putLong("interval", j.getLong("interval"))

            // These reads have no has check. A missing key throws JSONException, which skips the
            // commit and shows the error dialog.
            editor.putInt("showModule", j.getInt("showModule"))
            editor.putInt("displayad", j.getInt("displayAd"))
            editor.putInt("whichAdFirst", j.getInt("whichAdFirst"))
            editor.putBoolean("setWebViewOrNot", j.getBoolean("showWebView"))


            val isLanguageSelectable = settingsData.isLanguageSelectable
            // The value comes from the typed model. A null value makes !! throw
            // NullPointerException, which the generic catch handles, so neither a dialog nor
            // navigation follows.
            editor.putBoolean("isLanguageSelectable", isLanguageSelectable!!)
            editor.putString("languageArray", gson.toJson(settingsData.languages))
            editor.putString("uploadTermsAndCondition", j.getString("uploadTermsAndCondition"))
            // The same uploadTermsAndCondition link is set as both the privacy policy and the
            // terms. The more apps link comes from a local string resource.
            prefenrencHoyMyPreferenceManager.setPrivacyPolicy(j.getString("uploadTermsAndCondition"))
            prefenrencHoyMyPreferenceManager.setTermsandCondition(j.getString("uploadTermsAndCondition"))
            prefenrencHoyMyPreferenceManager.setMoreApps(resources.getString(R.string.more_apps))
            if (j.has("baseDomain")) editor.putString("baseDomain", j.getString("baseDomain"))
            // clickcount goes to the separate SharedPreferenceUtil store and defaults to 2 when
            // the key is absent.
            if (j.has("clickcount")) sharedPreferenceUtil.setIntPreferences(
                "clickcount",
                j.getInt("clickcount")
            ) else sharedPreferenceUtil.setIntPreferences("clickcount", 2)
            if (j.has("baseAPI")) editor.putString("baseAPI", j.getString("baseAPI"))
            if (j.has("baseAPIstatusmaker")) editor.putString(
                "baseAPIstatusmaker",
                j.getString("baseAPIstatusmaker")
            )
            // Presence is tested on the raw JSON, but the tag list itself is taken from the typed
            // model.
            if (j.has("commonVideoTagsNew")) {
                Utils_KRT(activity).setCommonVideotag(settingsData.commonVideoTagsNew)
            } else Utils_KRT(activity).setCommonVideotag(settingsData.commonVideoTags)
            Utils_KRT(activity).setArticleTab(settingsData.articleCategory)
            if (j.has("festivalText")) editor.putString("Festivaltext", j.getString("festivalText"))
            editor.putString("festivalWebPageUrl", j.getString("festivalWebPageUrl"))
            editor.putString("festivalPageData", j.getString("festivalPageData"))
            editor.putBoolean("showFestivalPage", j.getBoolean("showFestivalPage"))


            if (j.has("optional_versionMessage")) editor.putString(
                "optional_versionMessage",
                j.getString("optional_versionMessage")
            )
            if (j.has("optional_version")) editor.putInt(
                "optional_version",
                j.getInt("optional_version")
            )
            if (j.has("isNewSticker")) editor.putInt(
                "isNewSticker",
                j.getInt("isNewSticker")
            )
            if (j.has("packageforsticker")) editor.putString(
                "packageforsticker",
                j.getString("packageforsticker")
            )
            if (j.has("sharingurl")) editor.putString(
                "sharingurl",
                j.getString("sharingurl")
            )
            editor.putString(
                "homebanner",
                j.getString("homebanner")
            )
            editor.putString(
                "homebannerredirect",
                j.getString("homebannerredirect")
            )
            if (j.has("bannerDataURL_startsceen")) editor.putString(
                "bannerDataURL_startsceen",
                j.getString("bannerDataURL_startsceen")
            )
            if (j.has("RedirectURL_startscreen")) editor.putString(
                "RedirectURL_startscreen",
                j.getString("RedirectURL_startscreen")
            )
            if (j.has("showExitScreen")) editor.putBoolean(
                "showExitScreen",
                j.getBoolean("showExitScreen")
            )
            if (j.has("isStartScreen")) editor.putBoolean(
                "isStartScreen",
                j.getBoolean("isStartScreen")
            )
            // commit writes synchronously on the main thread, so the stored values are persisted
            // before the ad preloads and before the next activity starts.
            editor.commit()
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            // longVersionCode exists from API 28 (P); older devices use the int versionCode
            // widened to Long.
            val longVersionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pInfo.longVersionCode else pInfo.versionCode.toLong()


            // The ads are preloaded with the ids just stored in the preference manager, so these
            // calls must come after the setters above.
            WAdsGlobalClassEveryTime_KRT.loadGoogleNative(activity, prefenrencHoyMyPreferenceManager.nadId() , null)
            WAdsGlobalClassEveryTime_KRT.loadbanner(activity, prefenrencHoyMyPreferenceManager.getGBannerID() , null)
            WAdsGlobalClassEveryTime_KRT.loadInterstitialAds(activity, prefenrencHoyMyPreferenceManager.fId())
            WAdsGlobalClassEveryTime_KRT.loadInterstitialAds(activity,prefenrencHoyMyPreferenceManager.openId())

            // A missing version falls back to the installed code, which can never exceed itself,
            // so no update screen is shown. Example: with installed 42, a server version of 43
            // opens the update screen, while 42 or 41 moves on to the maintenance check.
            val versionCode =
                if (j.has("version")) j.getInt("version") else longVersionCode.toInt()
            // The checks run in order: update, then maintenance, then moved. The first match
            // starts its screen and finishes the splash; if none matches, normal routing runs.
            if (versionCode > longVersionCode) {
                val i = Intent(activity, AppUpdateActivityK__AK::class.java)
                // An empty message leaves the extra out. A missing versionMessage key throws
                // JSONException, which ends in the error dialog.
                if (j.getString("versionMessage") != null && j.getString("versionMessage")
                        .length != 0
                ) i.putExtra("versionMessage", j.getString("versionMessage"))

                startActivity(i)
                finish()
            } else if (j.getBoolean("isMaintaince")) {
                val i = Intent(activity, MaintenanceActivityK_PVCKN::class.java)
                if (j.getString("maintainceMessage") != null && j.getString("maintainceMessage").length != 0
                )
                    i.putExtra("maintainceMessage", j.getString("maintainceMessage"))
                startActivity(i)
                finish()
            } else if (j.getBoolean("isMoved")) {
                val i = Intent(activity, VGSD_WeMovedActivityK::class.java)
                // Both extras are added only when movedURL is non-empty, and movedDescription is
                // then required.
                if (j.getString("movedURL") != null && j.getString("movedURL").length != 0) {
                    i.putExtra("movedURL", j.getString("movedURL"))
                    i.putExtra("movedDescription", j.getString("movedDescription"))
                }
                startActivity(i)
                finish()
            } else {
                redirectToNextActivity()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            handleError(e.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs on every outcome, including after navigation or the error dialog, so back presses
        // are accepted again.
        hideprogressbar()

        Log.d("TAG", "intershtialadds: "+prefenrencHoyMyPreferenceManager.fId())
        Log.d("TAG", "intershtialaddsSPLASH: "+prefenrencHoyMyPreferenceManager.splashinterstial())
    }


    /**
     * Shows the splash interstitial when the stored flag is true and an id exists, then routes on.
     * No flag, a null id, a load failure, a show failure and dismissal each end in
     * redirectToNextActivity, which relies on redirect having set j first.
     */
    fun initInterstitialAd() {

        if (prefenrencHoyMyPreferenceManager.splashinterstial() == true)
        {

            Log.d("TAG", "isConnTAGectingToInternetinterstitialId: splashscreencount true")
            var interstitialId: String? = null
            interstitialId = prefenrencHoyMyPreferenceManager.fId()
            Log.d("TAG", "isConnTAGectingToInternetinterstitialId: $interstitialId")
            // A null id skips the ad request entirely.
            if (interstitialId == null) {
                redirectToNextActivity()
                Log.d("TAG", "isConnTAGectingToInternetinterstitialId: id nill")
            } else {
                Log.d("TAG", "isConnTAGectingToInternetinterstitialId: id not nill")
                adRequest = AdRequest.Builder().build()
                InterstitialAd.load(this, interstitialId,
                    adRequest, object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            mInterstitialAd = interstitialAd
                            if (mInterstitialAd != null) {
                                mInterstitialAd!!.show(this@KRT_SplashActivityK)
                                mInterstitialAd!!.fullScreenContentCallback =
                                    object : FullScreenContentCallback() {
                                        override fun onAdDismissedFullScreenContent() {
                                            redirectToNextActivity()
                                        }

                                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                            redirectToNextActivity()
                                        }

                                        override fun onAdShowedFullScreenContent() {
                                            // An interstitial can be shown only once, so the
                                            // reference is dropped as soon as the ad is on screen.
                                            mInterstitialAd = null
                                        }
                                    }
                            } else {
                                redirectToNextActivity()
                            }
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            mInterstitialAd = null
                            redirectToNextActivity()
                        }
                    })
            }
        } else {
            Log.d("TAG", "isConnTAGectingToInternetinterstitialId: splashscreencount false")
            Log.d("TAG", "isConnTAGectingToInternetinterstitialId: redirectToNextActivity")
            redirectToNextActivity()
        }
    }



    //check folder to store downloaded files
    private fun checkFolder() {
        // Builds a path under the external storage root from a fixed folder name with a trailing
        // separator, then asks Storage to create that directory.
        val storage = Storage(activity)
        val pathSave =
            storage.externalStorageDirectory.toString() + File.separator + "Helo Status saver" + File.separator
        storage.createDirectory(pathSave)
    }

    // FB Folder
    private fun checkFBFolder() {
        val storage = Storage(activity)
        // Works like checkFolder but inside the standard Downloads directory. checkInstaFolder
        // differs only in the folder name.
        val pathSave =
            storage.externalStorageDirectory.toString() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + "Helo FB saver" + File.separator
        storage.createDirectory(pathSave)
    }


    // Instagram Folder
    private fun checkInstaFolder() {
        val storage = Storage(activity)
        val pathSave =
            storage.externalStorageDirectory.toString() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + "Helo Insta saver" + File.separator
        storage.createDirectory(pathSave)
    }

    //***********************************  APIs  **********************************//
    internal fun setSettings() {
        // Sets wait first, so back presses are ignored until hideprogressbar runs on a response,
        // an error or the offline branch.
        showProgressbar()
        if (cd.isConnectingToInternet) {
            // The request runs on an IO thread and its results are observed on the main thread,
            // where redirect starts activities and shows dialogs. The subscription is kept in the
            // composite so it can be disposed.
            myCompositeDisposable.add(
                mAPIService!!.settingDP(packageName)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(object : CustomApiObserverK_PVCKN() {
                        override fun onNext(response: String) {
                            super.onNext(response)
                            res = response
                            // APIEnd is set before redirect, so it is already true whatever
                            // redirect does.
                            APIEnd = true
                            redirect(response)
                        }

                        // All three error kinds lead to the same generic dialog.
                        override fun onCommonError(e: String) {
                            handleError(e)
                        }

                        override fun onBadGateway(e: String) {
                            handleError(e)
                        }

                        override fun onBadRequest(e: String) {
                            handleError(e)
                        }
                    })
            )
        } else {
            // When offline, no request is made. The dialog offers a retry, which calls setSettings
            // again.
            hideprogressbar()
            showDialog(getString(R.string.internet_error))
        }
    }


    private fun handleError(message: String) {

        hideprogressbar()
        // The dialog text is always something_went_wrong, whatever message is passed in.
        showDialog(resources.getString(R.string.something_went_wrong))


    }


    //***********************************  UTILS  **********************************//

    override fun onStop() {
        super.onStop()
    }


    override fun onDestroy() {
        super.onDestroy()
        myCompositeDisposable.clear()
    }


    override fun onBackPressed() {
        // Back closes the splash only when no settings request is pending.
        if (!wait!!) super.onBackPressed()
    }

    fun showDialog(message: String) {
        val commonDialog = AK_CommonDialogK(
            activity,
            getString(R.string.nointernet),
            message,
            getString(R.string.tryagain),
            null, false, false, true
        )
        commonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog is modal: touching outside does not cancel it, so the user must choose to
        // finish or retry.
        commonDialog.setCanceledOnTouchOutside(false)
        commonDialog.setListener(object : AK_CommonDialogK.OnButtonClick {
            // The positive button finishes the splash; the negative button dismisses the dialog
            // and retries setSettings.
            override fun onPositiveButtonClick() {
                commonDialog.dismiss()
                finish()
            }

            override fun onNegativeButtonClick() {
                commonDialog.dismiss()
                setSettings()
            }
        })
        val window = commonDialog.window
        // A transparent window background means only the dialog's own layout shows.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Skipped when the activity is finishing, since a dialog needs a live activity window.
        if (!isFinishing) commonDialog.show()
    }

    fun showProgressbar() {
        wait = true
        findViewById<ProgressBar>(R.id.pbar).visibility = View.VISIBLE
    }

    fun hideprogressbar() {
        wait = false
    }

    /**
     * Entry point for the native-URL settings path; it only forwards to getFromRestAPI.
     */
    fun startCallJk() {

        getFromRestAPI()
    }

    private fun getFromRestAPI() {
        // The native string becomes the Retrofit base URL. Retrofit throws
        // IllegalArgumentException for a base URL that does not end in a slash.
        var response:String = stringFromJNI()

        // Sets one-minute timeouts for connect, write and read.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.MINUTES)
            .writeTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES).build()




        val retrofit = Retrofit.Builder()
            .baseUrl(response)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()

        val apiInterface = retrofit.create(
            AK__ApiInterfaceK::class.java
        )

        // The file name is the package name with dots turned into underscores, plus .json. For
        // example, a.b.c requests a_b_c.json.
        val call = apiInterface.getsuperHeroes(packageName
            .replace(".", "_")+ ".json")

        // enqueue runs the call off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread.
        call.enqueue(object : Callback<WSettings__PVCKN> {

            override fun onResponse(
                call: Call<WSettings__PVCKN>,
                response: Response<WSettings__PVCKN>,
            ) {

                // A null body, such as from an error status, clears the stored ad ids and routes
                // on.
                val settings = response.body()
                if (settings != null) {


                    // These preloads use ids already in the preference manager from earlier runs,
                    // since this path stores none itself.
                    WAdsGlobalClassEveryTime_KRT.loadGoogleNative(activity, prefenrencHoyMyPreferenceManager.nadId() , null)
                    WAdsGlobalClassEveryTime_KRT.loadbanner(activity, prefenrencHoyMyPreferenceManager.getGBannerID() , null)
                    WAdsGlobalClassEveryTime_KRT.loadInterstitialAds(activity, prefenrencHoyMyPreferenceManager.fId())
                    WAdsGlobalClassEveryTime_KRT.loadInterstitialAds(activity,prefenrencHoyMyPreferenceManager.openId())

                    val pInfo = packageManager.getPackageInfo(packageName, 0)
                    val longVersionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pInfo.longVersionCode else pInfo.versionCode.toLong()
                    // Uses the same priority as redirect: update, maintenance, moved, then normal
                    // routing. Here only a null message or URL leaves the extras out.
                    if (settings.version > longVersionCode) {
                        val i = Intent(activity, AppUpdateActivityK__AK::class.java)
                        if (settings.versionMessage != null) {
                            i.putExtra("versionMessage", settings.versionMessage)
                        }
                        startActivity(i)
                        finish()
                    } else if (settings.isMaintaince) {
                        val i = Intent(activity, MaintenanceActivityK_PVCKN::class.java)
                        if (settings.maintainceMessage != null) {
                            i.putExtra("maintainceMessage", settings.maintainceMessage)
                        }
                        startActivity(i)
                        finish()
                    } else if (settings.isMoved) {
                        val i = Intent(activity, VGSD_WeMovedActivityK::class.java)
                        if (settings.movedURL != null) {
                            i.putExtra("movedURL", settings.movedURL)
                            i.putExtra("movedDescription", settings.movedDescription)
                        }
                        startActivity(i)
                        finish()
                    } else {
                        redirectToNextActivity()
                    }
                } else {
                    setNullId()
                    redirectToNextActivity()
                }
            }

            // A network failure is treated like an empty body.
            override fun onFailure(call: Call<WSettings__PVCKN>, t: Throwable) {
                setNullId()
                redirectToNextActivity()
            }
        })
    }


    /**
     * Chooses the next screen from j and the stored languageSelectionDone flag. With isStartScreen
     * present and true, the target is StartActivityK__AK; when it is false or missing, the target
     * is KRT_MainActivitysK. When isLanguageSelectable is true, LanguageSelectionActivityK_AK
     * opens until languageSelectionDone is stored as true; when it is false, languages[0] is
     * applied and the target opens directly. Example: isStartScreen true with isLanguageSelectable
     * false opens StartActivityK__AK.
     */
    fun redirectToNextActivity() {
        if (j.has("isStartScreen")) {
            if (j.getBoolean("isStartScreen")) {
                // Reads isLanguageSelectable from the raw JSON, whereas redirect stores the typed
                // model's value.
                if (j.getBoolean("isLanguageSelectable")) {
                    if (sharedPreferences.getBoolean("languageSelectionDone", false)) {
                        startActivity(
                            Intent(
                                this@KRT_SplashActivityK,
                                StartActivityK__AK::class.java
                            )
                        )
                        finish()
                    } else {
                        startActivity(
                            Intent(
                                this@KRT_SplashActivityK,
                                LanguageSelectionActivityK_AK::class.java
                            )
                        )
                        finish()
                    }
                } else {
                    // Needs at least one language, since an empty list throws
                    // IndexOutOfBoundsException. The locale is set before storeUserLanguage runs,
                    // and the display string and code are set after it.
                    Utils_KRT(activity).languageLocale =
                        settingsData.languages[0].locale
                    LanguageChangeK().storeUserLanguage(activity)
                    Utils_KRT(activity).localLanguageString =
                        settingsData.languages[0].loacalLanguage
                    Utils_KRT(activity).localLanguageCode =
                        settingsData.languages[0].languageCode
                    startActivity(
                        Intent(
                            this@KRT_SplashActivityK,
                            StartActivityK__AK::class.java
                        )
                    )
                    finish()
                }
            } else {
                if (j.getBoolean("isLanguageSelectable")) {
                    if (sharedPreferences.getBoolean("languageSelectionDone", false)) {
                        startActivity(
                            Intent(
                                this@KRT_SplashActivityK,
                                KRT_MainActivitysK::class.java
                            )
                        )
                        finish()
                    } else {
                        startActivity(
                            Intent(
                                this@KRT_SplashActivityK,
                                LanguageSelectionActivityK_AK::class.java
                            )
                        )
                        finish()
                    }
                } else {
                    Utils_KRT(activity).languageLocale =
                        settingsData.languages[0].locale
                    LanguageChangeK().storeUserLanguage(activity)
                    Utils_KRT(activity).localLanguageString =
                        settingsData.languages[0].loacalLanguage
                    Utils_KRT(activity).localLanguageCode =
                        settingsData.languages[0].languageCode
                    startActivity(
                        Intent(
                            this@KRT_SplashActivityK,
                            KRT_MainActivitysK::class.java
                        )
                    )
                    finish()
                }
            }
        } else {
            if (j.getBoolean("isLanguageSelectable")) {
                if (sharedPreferences.getBoolean("languageSelectionDone", false)) {
                    startActivity(
                        Intent(
                            this@KRT_SplashActivityK,
                            KRT_MainActivitysK::class.java
                        )
                    )
                    finish()
                } else {
                    startActivity(
                        Intent(
                            this@KRT_SplashActivityK,
                            LanguageSelectionActivityK_AK::class.java
                        )
                    )
                    finish()
                }
            } else {
                // Uses the same first-language setup as the other non-selectable branches, then
                // opens the main screen.
                Utils_KRT(activity).languageLocale =
                    settingsData.languages[0].locale
                LanguageChangeK().storeUserLanguage(activity)
                Utils_KRT(activity).localLanguageString =
                    settingsData.languages[0].loacalLanguage
                Utils_KRT(activity).localLanguageCode =
                    settingsData.languages[0].languageCode
                startActivity(
                    Intent(
                        this@KRT_SplashActivityK,
                        KRT_MainActivitysK::class.java
                    )
                )
                finish()
            }
        }
    }

    /**
     * Clears the six ad ids kept in the preference manager. getFromRestAPI calls this when its
     * settings call returns no body or fails.
     */
    fun setNullId() {
        prefenrencHoyMyPreferenceManager.setGBannerID(null)
        prefenrencHoyMyPreferenceManager.setfId(null)
        prefenrencHoyMyPreferenceManager.setnadId(null)
        prefenrencHoyMyPreferenceManager.setrId(null)
        prefenrencHoyMyPreferenceManager.setopenId(null)
        prefenrencHoyMyPreferenceManager.setAppOPenId(null)
    }

}
