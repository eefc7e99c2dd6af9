/*
 * Asks the user to confirm quitting while a native ad is shown in a container on the screen. Yes
 * closes only this activity. No and the back key both open StartActivityK__AK and then close this
 * one. Hilt fills the injected preference manager during super.onCreate, before the rest of
 * onCreate runs.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.zenmenix.NativeAdManager
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.wmain__ak.WAdsGlobalClassEveryTime_KRT
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.staatus.R

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class QuitActivityK_KRT : Hilt_QuitActivityK_KRT() {


    internal lateinit var sharedPreferences: SharedPreferences
    var admobObjEveryW: WAdsGlobalClassEveryTime_KRT? = null
    internal var pref_name = CommonK__AK.pref_name
    val activity: AppCompatActivity = this
    var nativeAd: UnifiedNativeAd? = null

    @Inject
    lateinit var prefenrencHoyMyPreferenceManager: AK__WMyPreferenceManager


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quit_vgsd)
        admobObjEveryW = WAdsGlobalClassEveryTime_KRT()
        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE)
        this.window.statusBarColor = ContextCompat.getColor(applicationContext, R.color.colorMaterialBlack)
        // The ad is placed into the FrameLayout found under the container id from
        // com.karumi.dexter.R, so the layout must hold a view with that id.
        NativeAdManager.showAds(this, findViewById<FrameLayout>(com.karumi.dexter.R.id.container))

        findViewById<TextView>(R.id.yes_button).setOnClickListener {
            // Only this activity ends, and whatever lies beneath it in the back stack resumes.
            finish()
        }

        findViewById<TextView>(R.id.no_button).setOnClickListener {
            // Finishing after the start keeps this screen out of the back stack, so pressing back
            // from StartActivityK__AK does not return here.
            val intent = Intent(this, StartActivityK__AK::class.java)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Back does the same as the No button.
     */
    override fun onBackPressed() {
        val intent = Intent(this, StartActivityK__AK::class.java)
        startActivity(intent)
        finish()

        super.onBackPressed()
    }
}
