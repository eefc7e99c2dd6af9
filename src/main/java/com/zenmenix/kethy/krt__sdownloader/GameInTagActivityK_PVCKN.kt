/*
 * Shows a button that opens a web page in an external app and loads a native ad into the container
 * frame. The page address is read from the app's private shared preferences under
 * "festivalWebPageUrl", with a built-in default used when that key is absent. The ad callbacks are
 * empty, so whether the ad loads or fails has no effect on the screen. The onStop and onDestroy
 * overrides only log.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.orhanobut.logger.Logger
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.winterfaces__pvckn.PVCKN__WNativeAdListener
import com.zenmenix.goblins.wmain__ak.WAdsGlobalClassEveryTime_KRT
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.staatus.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class GameInTagActivityK_PVCKN : Hilt_GameInTagActivityK_PVCKN() {
    @Inject
    lateinit var prefenrencHoyMyPreferenceManager: AK__WMyPreferenceManager

    var nativeAd: UnifiedNativeAd? = null
    var admobObjEveryW: WAdsGlobalClassEveryTime_KRT? = null
    internal lateinit var sharedPreferences: SharedPreferences
    internal var pref_name = CommonK__AK.pref_name
    val activity = this
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_in_tag_ak)

        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE)
        admobObjEveryW = WAdsGlobalClassEveryTime_KRT()

        findViewById<TextView>(R.id.game_button).setOnClickListener {
            // Because the default is non-null, a missing key yields the default address instead of
            // null.
            val url = sharedPreferences.getString("festivalWebPageUrl", "https://festival.example/").toString()
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            // ACTION_VIEW is left to the system to resolve; if no installed app can handle the
            // URI, startActivity throws ActivityNotFoundException, which is not caught here.
            startActivity(i)
        }

        if (admobObjEveryW != null)
            // Takes the native ad id from the injected preference manager and fills the container
            // FrameLayout.
            admobObjEveryW!!.showAndLoadGoogleNative(
                this,
                prefenrencHoyMyPreferenceManager.nadId(),
                findViewById<FrameLayout>(R.id.container), false, 1, object : PVCKN__WNativeAdListener {
                    override fun setNativeSuccess() {
                    }

                    override fun setNativeFailed() {

                    }

                })
    }

    /**
     * Runs super first and then only logs the lifecycle event through Logger; onDestroy below
     * follows the same pattern.
     */
    override fun onStop() {
        super.onStop()
        Logger.e("☺--onStop--")
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.e("☺--onDestroy--")
    }
}
