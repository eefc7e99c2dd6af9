/*
 * Hosts a two-page sticker screen and its ads. onCreate sets the layout, reads ad settings from
 * private preferences, and shows a banner in R.id.adView. It then builds a pager whose pages are
 * switched only through the bottom navigation bar, loads an interstitial, and imports a zip
 * received through ACTION_SEND as a sticker pack. onResume hands this activity to both ad helper
 * classes again each time it comes back to the front.
 */
package com.zenmenix.kethy.wastickers_krt.stickersActivities__krt

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.facebook.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK
import com.zenmenix.goblins.wmain__ak.AK__WAdsGlobalClass
import com.zenmenix.goblins.wmain__ak.WAdsGlobalClassEveryTime_KRT
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.wastickers_krt.Adapter_ak.CustomViewPagerAdapter_AK
import com.zenmenix.kethy.wastickers_krt.Utils__vgsd.DataArchiver_AK
import com.zenmenix.kethy.wastickers_krt.Utils__vgsd.GlobalFun__AK
import com.zenmenix.kethy.wastickers_krt.Utils__vgsd.MySwipeViewPager__AK
import com.zenmenix.kethy.wastickers_krt.ak_Fragments.FragServerStickerList_KRT
import com.zenmenix.kethy.wastickers_krt.ak_Fragments.FragStickerMakerList_PVCKN
import com.zenmenix.kethy.wastickers_krt.pvckn_Model.TabDetailsModelPVCKN
import com.zenmenix.staatus.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class WaStickerActivity__AK : Hilt_WaStickerActivity__AK() {


    /**
     * Hilt fills this during super.onCreate, so it is ready before showHideG reads its banner id.
     */
    @Inject
    lateinit var prefenrencHoyMyPreferenceManager: AK__WMyPreferenceManager

    private var appFailed = 0
    private var bannerAdView: AdView? = null
    internal var mAdView: com.google.android.gms.ads.AdView? = null
    internal lateinit var adContainer: LinearLayout
    internal var displayad: Int = 0
    internal var whichAdFirst: Int = 0
    lateinit var activity: AppCompatActivity
    internal lateinit var sharedPreferences: SharedPreferences
    internal var pref_name: String = CommonK__AK.pref_name
    var globalFun: GlobalFun__AK? = null

    var bottomNavigationView: BottomNavigationView? = null
    var customViewPagerAdapter: CustomViewPagerAdapter_AK? = null
    private var bannerContainer: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.stk_wa_sticker_activity_vgsd)
        globalFun = GlobalFun__AK()
        activity = this
        // The file name comes from pref_name, and MODE_PRIVATE keeps it readable only by this app.
        sharedPreferences = activity.getSharedPreferences(pref_name, Context.MODE_PRIVATE)
        // Both ad settings default to 1 when their key has never been stored.
        displayad = sharedPreferences.getInt("displayad", 1)
        whichAdFirst = sharedPreferences.getInt("whichAdFirst", 1)
        adContainer = findViewById(R.id.adView)
        bannerContainer = findViewById(R.id.banner_container)
        // This must run after setContentView, because showHideG looks up R.id.adView in the
        // inflated layout.
        showHideG()

        var mViewPager = findViewById<MySwipeViewPager__AK>(R.id.mViewPager)
        // With swiping off, the bottom navigation listener is the only way the page changes.
        mViewPager!!.setSwipeEnabled(false)
        bottomNavigationView = findViewById<View>(R.id.navigation) as BottomNavigationView
        // A null tint list lets the menu icons keep their own colors instead of one tint.
        bottomNavigationView!!.itemIconTintList =null

        // This must come after bottomNavigationView is assigned, since the setup dereferences it
        // with !!.
        setupViewPagerWithBottomNavigationbar()

        // The interstitial id comes from a new preference manager built on this activity, not from
        // the injected one.
        AK__WAdsGlobalClass.loadInterstitialAds(this, AK__WMyPreferenceManager(activity).fId())

        AK__WAdsGlobalClass.setAdShowDialog(this)


        // A zip shared to this activity is imported as a sticker pack
        if (Intent.ACTION_SEND ==intent.action) {
            // With no extras or no stream uri, nothing is imported.
            intent.extras?.let {
                if (it.containsKey(Intent.EXTRA_STREAM)) {
                    val uri = it.getParcelable<Uri>(Intent.EXTRA_STREAM)
                    if (uri != null) {
                        DataArchiver_AK.importZipFileToStickerPack(uri,this)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (activity != null)
            WAdsGlobalClassEveryTime_KRT.setAdShowDialog(activity)
        // This call runs whether or not the check above passes.
        AK__WAdsGlobalClass.setAdShowDialog(activity)


    }
    /**
     * The order of addFragment calls sets the page indices: 0 is the server sticker list and 1 is
     * the sticker maker, matching the indices used by the navigation listener.
     */
    private fun setupViewPagerWithBottomNavigationbar() {
        customViewPagerAdapter = CustomViewPagerAdapter_AK(supportFragmentManager)
        customViewPagerAdapter!!.addFragment(TabDetailsModelPVCKN("", FragServerStickerList_KRT()))
        customViewPagerAdapter!!.addFragment(TabDetailsModelPVCKN("", FragStickerMakerList_PVCKN()))
        val mViewPager = findViewById<MySwipeViewPager__AK>(R.id.mViewPager)
        mViewPager!!.setAdapter(customViewPagerAdapter)
        // Returning true marks the tapped item as selected. Any other item id falls through to
        // false, so the selection and page stay as they were.
        bottomNavigationView!!.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_stickersList -> {
                    val mViewPager = findViewById<MySwipeViewPager__AK>(R.id.mViewPager)
                    mViewPager!!.currentItem = 0
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.navigation_stickermaker -> {
                    val mViewPager = findViewById<MySwipeViewPager__AK>(R.id.mViewPager)
                    mViewPager!!.currentItem = 1
                    return@setOnNavigationItemSelectedListener true
                }
            }
            false
        }
    }



    /**
     * Asks the every-time ad helper to load a banner with the injected banner id into R.id.adView.
     * The failure, success and close callbacks only call their defaults or do nothing.
     */
    internal fun showHideG() {
        val globalClass = WAdsGlobalClassEveryTime_KRT()
            globalClass.showBannerAd(this, object : WadmobCloseEvent__AK {
                override fun setFailed() {
                    super.setFailed()

                }

                override fun setSuccess() {
                    super.setSuccess()

                }

                override fun setAdmobCloseEvent() {}
            }, prefenrencHoyMyPreferenceManager.gBannerID, findViewById<LinearLayout>(R.id.adView))

    }


    override fun onStop() {
        super.onStop()
    }
    public override fun onDestroy() {
        super.onDestroy()
    }

}
