/*
 * Shows a vertical, swipeable pager of status media items and lets the user save, share, repost,
 * set as wallpaper or delete the item on screen. onCreate picks the source list from the
 * status_idtype extra and may tag some entries as native-ad pages. It then builds the adapter and
 * wires the option bar and the floating buttons. The page-change callback keeps currentPosition on
 * the last content page and calls updateOptions to refresh the buttons, the title and the menu.
 * Actions that need a saved copy go through copyFile, which first shows an interstitial ad and
 * does its copying and follow-up action only inside the ad's close callback. statusViewPagerList,
 * currentPosition and the two folder flags are shared state that every action reads to find its
 * file.
 */
package com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.net.toUri
import androidx.viewpager2.widget.ViewPager2

import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import com.orhanobut.logger.Logger
import com.simplemobiletools.commons.extensions.beGone
import com.simplemobiletools.commons.extensions.beVisible
import com.snatik.storage.Storage
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK
import com.zenmenix.goblins.wmain__ak.AK__WAdsGlobalClass
import com.zenmenix.goblins.wmain__ak.WAdsGlobalClassEveryTime_KRT
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.dialogsk__krt.Dilog_ad_generalK__KRT
import com.zenmenix.kethy.dialogsk__krt.KRT_AdShowingDialogK
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.adaptersk_ak.StatusViewPagerAdapterK_VGSD
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.fragmentk_pvckn.AK__VideoFragmentSK
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.fragmentk_pvckn.PVCKN_SavedFragmentK
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.fragmentk_pvckn.RecentFragmentK_VGSD
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.interfacesk_vgsd.KRT__ToggleOptionsInterfaceK
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.krt_constantsk.KRT_CommonUtilsK
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.krt_constantsk.StatusModelK_VGSD
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

import javax.inject.Inject

/**
 * Hilt-injected activity that also serves as the toggle listener handed to the pager adapter, so
 * the adapter can ask it to open the video player.
 */
@AndroidEntryPoint
class StatusViewPagerActivityK__KRT : Hilt_StatusViewPagerActivityK__KRT(),
    KRT__ToggleOptionsInterfaceK {
    /**
     * Self reference used inside anonymous objects and listeners, where this would mean the inner
     * object rather than the activity.
     */
    val activity: StatusViewPagerActivityK__KRT = this
    internal lateinit var mToolbar: Toolbar
    internal lateinit var statusViewPager: ViewPager2
    internal lateinit var statusViewPagerAdapter: StatusViewPagerAdapterK_VGSD
    /**
     * Backing list for the adapter; onCreate replaces it with the chosen source list before the
     * adapter is built, and later refreshViewPager shrinks this same instance, so the adapter and
     * the activity keep looking at one list.
     */
    internal lateinit var statusViewPagerList: ArrayList<StatusModelK_VGSD>
    internal lateinit var mContext: Context
    /**
     * Read by toggleOptions to choose between sliding the options bar out and sliding it back in.
     */
    internal var isUp: Boolean = true
    internal lateinit var shareStatus: LinearLayout
    internal lateinit var deleteStatus: LinearLayout
    internal lateinit var mediaOptions: LinearLayout
    internal lateinit var wallpaper: LinearLayout
    internal lateinit var setStatus: LinearLayout
    internal lateinit var download: Button
    internal lateinit var resources: Resources
    internal lateinit var mActivity: Activity
    internal lateinit var rootlayout: RelativeLayout
    internal lateinit var adlayout: RelativeLayout
    internal lateinit var storage: Storage
    /**
     * Preference file name read from CommonK__AK when the activity is constructed and passed to
     * getSharedPreferences in onCreate.
     */
    internal var pref_name: String = CommonK__AK.pref_name
    /**
     * Set from the isFacebookPath extra; together with isInstagramFolderPath it picks the folder
     * in getLocalStatusFile, hides the save button in hideSaveFab and picks the delete message
     * below Android R.
     */
    var isFaceBookFolderPath = false
    /**
     * Set from the isInstaPath extra; it is only consulted when isFaceBookFolderPath is false,
     * wherever both flags are tested in order.
     */
    var isInstagramFolderPath = false
    /**
     * Index of the last selected content page; every action looks up its item by it, and it is not
     * moved while a native-ad page is on screen.
     */
    internal var currentPosition = 0
    /**
     * Filled through toString on a nullable extra, so a missing incoming_source becomes the text
     * "null". It is compared with incoming_source_saved_status to decide whether delete is shown
     * and whether a deletion removes the page.
     */
    internal lateinit var incomingSource: String
    internal lateinit var sharedPreferences: SharedPreferences

    /**
     * Created in onCreate; copyFile dereferences it with !!, so copyFile only works after onCreate
     * has run.
     */
    var admobObj: AK__WAdsGlobalClass? = null
    private var appFailed = 0
    internal var adShowUp = 0
    /**
     * Built by setAdShowDialog from mActivity, so it can only be created after onCreate has
     * assigned mActivity.
     */
    lateinit var adShowDiloag: KRT_AdShowingDialogK



    /**
     * Injected by Hilt during super.onCreate. Its nadId decides whether native-ad pages are
     * inserted, and its gBannerID feeds the banner.
     */
    @Inject
    lateinit var prefenrencHoyMyPreferenceManager: AK__WMyPreferenceManager

    /**
     * Keeps only the last path segment of the current item's path; for example, a path ending in
     * /abc.jpg gives abc.jpg. It throws if currentPosition is outside the list.
     */
    private fun getFileName(): String {
        return File(statusViewPagerList[currentPosition].statusPath).name
    }

    /**
     * A status counts as downloaded when a file exists at the path built by getLocalStatusFile;
     * this drives the save button, the title date, the info menu item and whether copyFile copies
     * at all.
     */
    private fun isStatusDownloaded(): Boolean {
        return storage.isFileExist(getLocalStatusFile().absolutePath)
    }

    /**
     * Builds the expected path of the saved copy from external storage, a folder chosen by the
     * flags and the current file name. With isFaceBookFolderPath set it is
     * <external>/Download/<fixed folder>/<name>; isInstagramFolderPath gives the same shape with
     * another folder. Otherwise it is <external>/<fixed folder>/<name>, without the Download
     * level. If both flags were true, the first branch wins.
     */
    private fun getLocalStatusFile(): File {
        val stringBuilder = StringBuilder()
        if (isFaceBookFolderPath) {
            stringBuilder.append(storage.externalStorageDirectory)
            stringBuilder.append(File.separator)
            stringBuilder.append(Environment.DIRECTORY_DOWNLOADS)
            stringBuilder.append(File.separator)
            stringBuilder.append("Helo FB saver")
            stringBuilder.append(File.separator)
            stringBuilder.append(getFileName())
        } else if (isInstagramFolderPath) {
            stringBuilder.append(storage.externalStorageDirectory)
            stringBuilder.append(File.separator)
            stringBuilder.append(Environment.DIRECTORY_DOWNLOADS)
            stringBuilder.append(File.separator)
            stringBuilder.append("Helo Insta saver")
            stringBuilder.append(File.separator)
            stringBuilder.append(getFileName())
        } else {
            stringBuilder.append(storage.externalStorageDirectory)
            stringBuilder.append(File.separator)
            stringBuilder.append("Helo Status saver")
            stringBuilder.append(File.separator)
            stringBuilder.append(getFileName())
        }

        return File(stringBuilder.toString())
    }

    /**
     * Order matters here. The layout is set before any findViewById or banner load, mActivity is
     * set before setAdShowDialog, and the list is filled before the adapter is built from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_pager_krt)
        try {
            // The support action bar may not exist yet at this point; the failure is swallowed,
            // and the same call is repeated after setSupportActionBar below.
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        } catch (e: Exception) {
        }
        mContext = applicationContext
        mActivity = activity
        admobObj = AK__WAdsGlobalClass()
        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE)
        resources = mContext.resources
        storage = Storage(mContext)
        // Loads the banner into R.id.adView, which only works because setContentView has already
        // run.
        showHideG()
        setAdShowDialog()
        adlayout = findViewById(R.id.adLAyout)
        statusViewPager = findViewById(R.id.recent_view_pager)
        rootlayout = findViewById(R.id.root)
        mToolbar = findViewById(R.id.toolbar)
        mediaOptions = findViewById(R.id.media_options)
        download = findViewById(R.id.download)
        // Starts empty so the tagging loops below can append to it; the other branches replace it
        // with a source list.
        statusViewPagerList = ArrayList()
        setSupportActionBar(mToolbar)
        try {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        } catch (e: Exception) {
        }



        (supportActionBar)!!.hide()
        shareStatus = findViewById(R.id.share)
        deleteStatus = findViewById(R.id.delete)
        wallpaper = findViewById(R.id.wallpaper)
        setStatus = findViewById(R.id.whatsapp)
        // Index of the tapped item in the source list; defaults to 0. It is used to keep that item
        // out of the ad slots and as the first page shown.
        val position = intent.getIntExtra("recent_story_position", 0)
        isFaceBookFolderPath = intent.getBooleanExtra("isFacebookPath", false)
        isInstagramFolderPath = intent.getBooleanExtra("isInstaPath", false)

        try {
            val tempStatusViewPagerList: ArrayList<StatusModelK_VGSD> = ArrayList()
            // status_idtype picks the list: 1 the recent list, 2 the saved list and 3 the video
            // list. Only types 1, 3, 11, 13, 21 and 23 hide the delete button here. A missing
            // extra reads as 1 in this first test, so it takes the recent branch.
            if (intent.getIntExtra("status_idtype", 1) == 1) {


                // When a native ad id is configured, items are appended one by one and tagged. For
                // example, opening position 5 of a 12-item list makes index 10 the only nativeAd
                // entry, because index 0 is always data and index 5 is the opened item. The tag is
                // written onto the item objects themselves.
                if (prefenrencHoyMyPreferenceManager.nadId() != null) {


                    // every fifth item (except the first and the opened one) becomes a native ad slot
                    for ((index, item) in RecentFragmentK_VGSD.getLiveStatusListNew().withIndex()) {
                        if (index != 0 && (index) % 5 == 0 && index != position) {
                            item.type = "nativeAd"

                        } else {
                            item.type = "data"
                        }

                        statusViewPagerList.add(item)
                    }
                } else {
                    // Without an ad id nothing is tagged, and the returned list becomes the
                    // pager's list as it is.
                    statusViewPagerList = RecentFragmentK_VGSD.getLiveStatusListNew()
                }


                findViewById<FloatingActionButton>(R.id.fab_delete).beGone()
            } else if (intent.getIntExtra("status_idtype", 1) == 2) {
                statusViewPagerList = PVCKN_SavedFragmentK.savedStatusList
            } else if (intent.getIntExtra("status_idtype", 1) == 3) {
                statusViewPagerList = AK__VideoFragmentSK.getLiveStatusListVideo()
                findViewById<FloatingActionButton>(R.id.fab_delete).beGone()
            } else if (intent.getIntExtra("status_idtype", 11) == 11) {


                if (prefenrencHoyMyPreferenceManager.nadId() != null) {
                    for ((index, item) in tempStatusViewPagerList.withIndex()) {
                        if (index != 0 && (index) % 5 == 0 && index != position) {
                            item.type = "nativeAd"
                        } else {
                            item.type = "data"
                        }

                        statusViewPagerList.add(item)
                    }
                }
                findViewById<FloatingActionButton>(R.id.fab_delete).beGone()
            } else if (intent.getIntExtra("status_idtype", 11) == 12) {
            } else if (intent.getIntExtra("status_idtype", 11) == 13) {
                findViewById<FloatingActionButton>(R.id.fab_delete).beGone()
            } else if (intent.getIntExtra("status_idtype", 21) == 21) {


                if (prefenrencHoyMyPreferenceManager.nadId() != null) {
                    for ((index, item) in tempStatusViewPagerList.withIndex()) {
                        if (index != 0 && (index) % 5 == 0 && index != position) {
                            item.type = "nativeAd"
                        } else {
                            item.type = "data"
                        }
                        statusViewPagerList.add(item)
                    }
                }
                findViewById<FloatingActionButton>(R.id.fab_delete).beGone()
            } else if (intent.getIntExtra("status_idtype", 21) == 22) {

            } else if (intent.getIntExtra("status_idtype", 21) == 23) {
                findViewById<FloatingActionButton>(R.id.fab_delete).beGone()
            }
        } catch (e: Exception) {
            // Any failure while picking the list is only printed; the pager then shows whatever
            // statusViewPagerList holds at that moment.
            e.printStackTrace()
        }

        incomingSource = intent.getStringExtra("incoming_source").toString()
        // The page callback is registered before the adapter is set and the pager jumps to
        // position, so that the jump reaches onPageSelected and fills in the options.
        viewPaperListener()
        // Pages swipe up and down instead of sideways.
        statusViewPager.orientation=ViewPager2.ORIENTATION_VERTICAL
        statusViewPagerAdapter = StatusViewPagerAdapterK_VGSD(activity, statusViewPagerList, this)
        statusViewPager.adapter = statusViewPagerAdapter
        statusViewPagerAdapter.notifyDataSetChanged()
        // Jumps to the tapped item without a scroll animation.
        statusViewPager.setCurrentItem(position, false)
        Logger.e("intExtra->" + position + "\nlist size->" + statusViewPagerList.size + "")
        // When position is 0 the pager is already on page 0, so setCurrentItem may not report a
        // selection; the options and currentPosition are set directly instead.
        if (position == 0) {
            updateOptions(0)
            currentPosition = 0
        }
        setListeners()
    }
    /**
     * Creates the reusable ad-loading dialog once: no title, not cancelled by outside taps and
     * with a transparent window background.
     */
    fun setAdShowDialog() {
        adShowDiloag =
            KRT_AdShowingDialogK(mActivity, getString(R.string.showingad))

        adShowDiloag.requestWindowFeature(Window.FEATURE_NO_TITLE)
        adShowDiloag.setCanceledOnTouchOutside(false)
        adShowDiloag.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun showAdDailog() {
        // Both show and dismiss are skipped once the activity is finishing, so no dialog is shown
        // on or cancelled from a closing activity.
        if (!isFinishing) {
            if (adShowDiloag != null) adShowDiloag.show()
        }
    }

    fun dismisAdDialog() {
        if (!isFinishing) {
            if (adShowDiloag != null) if (adShowDiloag.isShowing) adShowDiloag.cancel()
        }
    }

    /**
     * Apart from onCreate and the deletion paths, this callback is the only place that moves
     * currentPosition.
     */
    private fun viewPaperListener() {
        statusViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // With ads enabled, a nativeAd page hides the floating menu and the banner layout and
            // leaves currentPosition on the previous content page. A data page shows both again
            // and refreshes the options. Without an ad id every page is treated as content.
            override fun onPageSelected(position: Int) {
                if (prefenrencHoyMyPreferenceManager.nadId() != null) {
                    if (!isFaceBookFolderPath && !(isInstagramFolderPath)) {

                        // equals with ignoreCase false is an exact, case-sensitive match on the
                        // tag set in onCreate.
                        if (statusViewPagerList[position].type.equals(
                                "nativeAd", false
                            )
                        ) {
                            findViewById<FloatingActionMenu>(R.id.floating_menu).beGone()
                            adlayout.beGone()
                        } else {
                            adlayout.beVisible()
                            findViewById<FloatingActionMenu>(R.id.floating_menu).beVisible()
                            currentPosition = position
                            updateOptions(position)
                        }
                    } else {

                        if (statusViewPagerList[position].type.equals(
                                "nativeAd", false
                            )
                        ) {
                            findViewById<FloatingActionMenu>(R.id.floating_menu).beGone()
                            adlayout.beGone()
                        } else {
                            adlayout.beVisible()
                            findViewById<FloatingActionMenu>(R.id.floating_menu).beVisible()
                            currentPosition = position
                            updateOptions(position)
                        }
                    }
                } else {
                    currentPosition = position
                    updateOptions(position)
                }
            }
        })
    }

    /**
     * Refreshes the UI for one item: the wallpaper option for images only, the save button hidden
     * once a local copy exists, and the toolbar title. The title is the modification time of the
     * saved copy, or of the source file before saving, formatted with the dd MMM yyyy hh:mm a
     * pattern. It throws if the item's mime type is null.
     */
    private fun updateOptions(position: Int) {
        val mimeType = statusViewPagerList[position].statusMimeType!!

        // contains is case-sensitive here; a mime type such as image/jpeg shows the wallpaper
        // option, while video/mp4 hides it.
        if (mimeType.contains("image", false)) {
            wallpaper.visibility = View.VISIBLE
        } else {
            wallpaper.visibility = View.GONE
        }
        if (isStatusDownloaded()) {
            hideFabOther(false)
            hideSaveFab(true)
            // Failures while setting this title are swallowed and do not leave updateOptions.
            try {
                supportActionBar!!.title = KRT_CommonUtilsK.setCustomFont(
                    KRT_CommonUtilsK.getDate(getLocalStatusFile().lastModified(), "dd MMM yyyy hh:mm a"), mContext)
            } catch (e: Exception) {
            }
        } else {
            // A missing "nodl" extra is null here, so only the exact value "yes"
            // hides the save button.
            val isNodl = intent.getStringExtra("nodl")

            if (isNodl == "yes") {
                hideFabOther(false)
                hideSaveFab(true)
            } else {
                hideFabOther(false)
                hideSaveFab(false)
            }

            supportActionBar!!.title = KRT_CommonUtilsK.setCustomFont(
                KRT_CommonUtilsK.getDate(File(statusViewPagerList[position].statusPath).lastModified(), "dd MMM yyyy hh:mm a"),
            mContext)
        }
        // Rebuilds the menu so onCreateOptionsMenu checks again whether the info item should be
        // visible for this item.
        invalidateOptionsMenu()
    }
    /**
     * true hides all four secondary buttons. false shows repost, wallpaper and share, and shows
     * delete only for the saved-status source; otherwise delete keeps its current state, for
     * example hidden by onCreate.
     */
    fun hideFabOther(status: Boolean) {
        if (status) {
            findViewById<FloatingActionButton>(R.id.fab_repost).beGone()
            findViewById<FloatingActionButton>(R.id.fab_wall).beGone()
            findViewById<FloatingActionButton>(R.id.fab_share).beGone()
            findViewById<FloatingActionButton>(R.id.fab_delete).beGone()
        } else {
            findViewById<FloatingActionButton>(R.id.fab_repost).beVisible()
            findViewById<FloatingActionButton>(R.id.fab_wall).beVisible()
            findViewById<FloatingActionButton>(R.id.fab_share).beVisible()
            if (incomingSource == "incoming_source_saved_status") {
                findViewById<FloatingActionButton>(R.id.fab_delete).beVisible()
            }
        }
    }

    /**
     * true hides the save button; false shows it only when neither folder flag is set.
     */
    fun hideSaveFab(status: Boolean) {
        if (status) {
            findViewById<FloatingActionButton>(R.id.fab_save).beGone()
        } else {
            if (!isFaceBookFolderPath && !(isInstagramFolderPath)) {
                findViewById<FloatingActionButton>(R.id.fab_save).beVisible()
            } else {
                findViewById<FloatingActionButton>(R.id.fab_save).beGone()
            }
        }
    }

    /**
     * Option-bar entries all go through copyFile with action codes 1 to 4, so they save first if
     * needed. The floating buttons act on the source path directly, except save. The empty
     * listeners on rootlayout and mediaOptions make those views take taps themselves.
     */
    private fun setListeners() {
        rootlayout.setOnClickListener { }

        mediaOptions.setOnClickListener { }

        setStatus.setOnClickListener {
            copyFile(1)
        }
        wallpaper.setOnClickListener {
            copyFile(2)
        }
        shareStatus.setOnClickListener {
            copyFile(3)
        }
        deleteStatus.setOnClickListener {
            copyFile(4)
        }

        // Download asks for confirmation first. OK calls copyFile(0), a code that matches no
        // follow-up action, so it only saves.
        download.setOnClickListener {
            val dilogin_general = Dilog_ad_generalK__KRT(
                   this,
                getString(R.string.download),
                getString(R.string.r_sure_u_want_download)
            )
            dilogin_general.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dilogin_general.setListener(object : Dilog_ad_generalK__KRT.OnButtonClick {
                override fun onOkButtonClick() {
                    copyFile(0)
                    dilogin_general.dismiss()
                }

                override fun onCancelButtonClick() {
                    Log.e("okok", "cenecle")
                    dilogin_general.dismiss()
                }
            })
            dilogin_general.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            if (!isFinishing) {
                dilogin_general.show()
            }
        }
        // Flips the menu's open state with animation; every button handler below flips it again
        // after acting.
        findViewById<FloatingActionMenu>(R.id.floating_menu).toggle(true)
        findViewById<FloatingActionMenu>(R.id.floating_menu).setOnMenuButtonClickListener(
            View.OnClickListener {
                findViewById<FloatingActionMenu>(R.id.floating_menu).toggle(
                    true
                )
            })
        CommonK__AK.getPrimryColor(this)
        // Uses the same confirmation as the download button. The menu is flipped right after the
        // dialog is shown, not after the user answers.
        findViewById<FloatingActionButton>(R.id.fab_save).setOnClickListener(View.OnClickListener {
            val dilogin_general = Dilog_ad_generalK__KRT(
                   this,
                getString(
                    R.string.download
                ),
                getString(
                    R.string.r_sure_u_want_download
                )
            )
            dilogin_general.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dilogin_general.setListener(object : Dilog_ad_generalK__KRT.OnButtonClick {
                override fun onOkButtonClick() {


                    copyFile(0)
                    dilogin_general.dismiss()
                }

                override fun onCancelButtonClick() {
                    Log.e("okok", "cenecle")
                    dilogin_general.dismiss()
                }
            })
            dilogin_general.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
           if (!isFinishing) {
                dilogin_general.show()
            }
            findViewById<FloatingActionMenu>(R.id.floating_menu).toggle(true)
        })
        // Repost, wallpaper, share and delete use the source path as it is, without the
        // interstitial and without making a saved copy.
        findViewById<View>(R.id.fab_repost).setOnClickListener {
            setWhatsAppStatus()
            findViewById<FloatingActionMenu>(R.id.floating_menu).toggle(true)
        }
        findViewById<View>(R.id.fab_wall).setOnClickListener {
            setMediaAsWallpaper()
            findViewById<FloatingActionMenu>(R.id.floating_menu).toggle(true)
        }
        findViewById<View>(R.id.fab_share).setOnClickListener {
            shareMedia()
            findViewById<FloatingActionMenu>(R.id.floating_menu).toggle(true)
        }
        findViewById<View>(R.id.fab_delete).setOnClickListener {
            deleteMedia()
            findViewById<FloatingActionMenu>(R.id.floating_menu).toggle(true)
        }
        // Every menu and action button gets the primary color as its normal background.
        findViewById<FloatingActionMenu>(R.id.floating_menu).setMenuButtonColorNormalResId(R.color.colorPrimary)
        findViewById<FloatingActionButton>(R.id.fab_save).setColorNormalResId(R.color.colorPrimary)
        findViewById<FloatingActionButton>(R.id.fab_repost).setColorNormalResId(R.color.colorPrimary)
        findViewById<FloatingActionButton>(R.id.fab_wall).setColorNormalResId(R.color.colorPrimary)
        findViewById<FloatingActionButton>(R.id.fab_share).setColorNormalResId(R.color.colorPrimary)
        findViewById<FloatingActionButton>(R.id.fab_delete).setColorNormalResId(R.color.colorPrimary)
    }
    /**
     * When isUp is true it slides the options bar out and hides the action bar; otherwise it
     * slides the bar in and shows the action bar. Afterwards the bar is forced gone whenever no
     * local copy exists.
     */
    private fun toggleOptions() {
        if (isUp) {
            slideDown(mediaOptions)
            (supportActionBar)!!.hide()
        } else {
            slideUp(mediaOptions)
            (supportActionBar)!!.show()
        }
        isUp = true

        if (!isStatusDownloaded()) {
            mediaOptions.visibility = View.GONE
        }
    }

    /**
     * Makes the view visible and moves it from one view-height below its place back into place
     * over 250 ms; fillAfter keeps the final position once the animation ends.
     */
    fun slideUp(view: View) {
        view.visibility = View.VISIBLE
        val animate = TranslateAnimation(
            0f,
            0f,
            view.height.toFloat(),
            0f
        )
        animate.duration = 250L
        animate.fillAfter = true
        view.startAnimation(animate)
    }

    /**
     * The opposite movement, from its place to one height lower. Visibility is left unchanged, so
     * the view is only moved out of sight while it stays laid out.
     */
    fun slideDown(view: View) {

        val animate = TranslateAnimation(
            0f,
            0f,
            0f,
            view.height.toFloat()
        )
        animate.duration = 250L
        animate.fillAfter = true
        view.startAnimation(animate)
    }

    private fun shareMedia() {
        var msg = mContext.getString(R.string.download_app_status_daily_saver) + "\n"
        val msg2 = mContext.getString(R.string.download_app_status_daily_add) + "\n"
        val imagepath = statusViewPagerList[currentPosition].statusPath!!
        val imageLink = Uri.parse(imagepath)
        msg += "\n\n" + Utils_KRT(mContext).getsharingurl() + "\n\n" + msg2
        val share = Intent(Intent.ACTION_SEND)
        share.putExtra(Intent.EXTRA_STREAM, imageLink)
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        share.type = "image/*"
        share.putExtra(Intent.EXTRA_TEXT, msg)
        share.putExtra(
            Intent.EXTRA_SUBJECT,
            mContext.resources.getString(R.string.app_name)
        )
        startActivity(Intent.createChooser(share, mContext.resources.getString(R.string.share_via)))
    }

    /**
     * Offers the current item through ACTION_ATTACH_DATA, which lets the user pick an app that can
     * use an image, for example to set a wallpaper. It goes through a chooser, with a read grant
     * and a new-task flag.
     */
    private fun setMediaAsWallpaper() {
        val intent = Intent(Intent.ACTION_ATTACH_DATA)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        val imagepath = statusViewPagerList[currentPosition].statusPath!!
        val imageLink = Uri.parse(imagepath)
        intent.setDataAndType(imageLink, "image/*")
        intent.putExtra("mime_type", "image/jpg")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.status_as)))
    }

    /**
     * Sends the item to one fixed package with the same message layout as shareMedia, built here
     * with a raw string whose blank lines give the spacing. If no activity in that package accepts
     * the intent, the exception becomes a toast.
     */
    private fun setWhatsAppStatus() {
        var msg = mContext.getString(R.string.download_app_status_daily_saver) + "\n"
        val msg2 = mContext.getString(R.string.download_app_status_daily_add) + "\n"
        val sharingUrl = Utils_KRT(mContext).getsharingurl();
        val imagepath = statusViewPagerList[currentPosition].statusPath!!
        msg += """

$sharingUrl

$msg2"""
        val imageLink = Uri.parse(imagepath)
        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.setPackage("com.whatsapp")
        share.putExtra(Intent.EXTRA_STREAM, imageLink)
        share.type = "image/*"
        share.putExtra(Intent.EXTRA_TEXT, msg)
        share.putExtra(
            Intent.EXTRA_SUBJECT,
            mContext.resources.getString(R.string.app_name)
        )
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            startActivity(share)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                mContext,
                getResources().getString(R.string.install_whatsapp_messenger),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Both branches ask for confirmation with the same dialog. Below Android R the Storage helper
     * deletes the path and the success message depends on the folder flags; from R on, a plain
     * File.delete is used. After a successful delete from the saved source the page is removed;
     * otherwise the options are recomputed for the same index.
     */
    private fun deleteMedia() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val commonDialog = AK_CommonDialogK(
                this,
                getString(R.string.delete),
                getString(R.string.deletemesg),
                getString(android.R.string.no),
                getString(android.R.string.yes), false
            )

            commonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            commonDialog.setCanceledOnTouchOutside(false)

            val path=  statusViewPagerList[currentPosition].statusPath!!
            Log.d("TAG", "deleteMedia:===>" + path)


            commonDialog.setListener(object : AK_CommonDialogK.OnButtonClick {
                override fun onPositiveButtonClick() {

                    // deleteFile reports failure as false, which leads to the error toast; the
                    // dialog is dismissed in both cases.
                    if (storage.deleteFile(statusViewPagerList[currentPosition].statusPath!!.toString())) {
                        val statusDeletedSuccessfully = if ((!isFaceBookFolderPath && !(isInstagramFolderPath))) {
                            getResources().getString(R.string.status_deleted_successfully)
                        } else {
                            getResources().getString(R.string.FileDeleted)
                        }
                        val toast = Toast.makeText(
                            this@StatusViewPagerActivityK__KRT,
                            statusDeletedSuccessfully,
                            Toast.LENGTH_SHORT
                        )
                        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                        toast.show()
                        if (incomingSource == "incoming_source_saved_status") {
                            refreshViewPager()
                        } else {
                            updateOptions(currentPosition)
                        }
                        commonDialog.dismiss()
                    } else {
                        Toast.makeText(
                            this@StatusViewPagerActivityK__KRT,
                            getResources().getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                        commonDialog.dismiss()
                    }
                }

                override fun onNegativeButtonClick() {
                    commonDialog.dismiss()
                }
            })

            commonDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            if (!isFinishing) {
                commonDialog.show()
            }
        } else {

            val commonDialog = AK_CommonDialogK(
                this,
                getString(R.string.delete),
                getString(R.string.deletemesg),
                getString(android.R.string.no),
                getString(android.R.string.yes), false
            )

            commonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            commonDialog.setCanceledOnTouchOutside(false)
            commonDialog.setListener(object : AK_CommonDialogK.OnButtonClick {
                override fun onPositiveButtonClick() {
                    val file =
                        File(statusViewPagerList[currentPosition].statusPath!!)
                    // delete returns false rather than throwing when the file cannot be removed,
                    // so failure shows the error toast.
                    if (file.delete()) {

                        Toast.makeText(
                            mContext,
                            getResources().getString(R.string.status_deleted_successfully),
                            Toast.LENGTH_SHORT
                        ).show()
                       if (incomingSource == "incoming_source_saved_status") {
                            refreshViewPager()
                        } else {
                            updateOptions(currentPosition)
                        }
                        commonDialog.dismiss()
                    } else {
                        Toast.makeText(
                            mContext,
                            getResources().getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                        commonDialog.dismiss()
                    }
                }

                override fun onNegativeButtonClick() {
                    commonDialog.dismiss()
                }
            })

            commonDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            if (!isFinishing) {
                commonDialog.show()
            }

        }
    }

    /**
     * Removes the current page. For example, with three items and currentPosition 2 the list
     * shrinks to two and the index moves back to 1, while deleting index 0 keeps index 0 and shows
     * the next item. When the list becomes empty the activity goes back and returns before any
     * index is used.
     */
    private fun refreshViewPager() {
        statusViewPagerList.removeAt(
            currentPosition
        )
        if (statusViewPagerList.isEmpty()) {
            onBackPressed()
            return
        }
        // Setting the adapter again makes the pager rebind against the shortened list before the
        // index is moved.
        statusViewPager.adapter = statusViewPagerAdapter
        if (currentPosition >= statusViewPagerList.size) {
            currentPosition -= 1
            statusViewPager.currentItem = (
                currentPosition
            )
            updateOptions(currentPosition)
        } else {
            statusViewPager.currentItem = (
                currentPosition
            )
            updateOptions(currentPosition)
            statusViewPagerAdapter.notifyDataSetChanged()
        }

    }

    /**
     * Entry point for every action that needs a saved copy. The interstitial is shown first, and
     * all work happens in its close callback, so nothing happens here unless the ad helper calls
     * back. whereFrom codes: 0 save only, 1 repost, 2 wallpaper, 3 share, 4 delete.
     */
    fun copyFile(whereFrom: Int) {
        admobObj!!.showIntrestrialAds(activity, object :
            WadmobCloseEvent__AK {
            override fun setAdmobCloseEvent() {
                // A copy already exists, so the chosen action runs without copying.
                if (isStatusDownloaded()) {
                    when (whereFrom) {
                        1 -> setWhatsAppStatus()
                        2 -> setMediaAsWallpaper()
                        3 -> shareMedia()
                        4 -> deleteMedia()
                    }

                } else {


                    // Below Android R the default folder is created, the file is copied to the
                    // path from getLocalStatusFile, and then the options refresh, the gallery
                    // scan, the toast and the action follow, in that order.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        storage.createDirectory(storage.externalStorageDirectory.toString() + File.separator + "Helo Status saver")

                        if (storage.copy(
                                statusViewPagerList[currentPosition].statusPath,
                                getLocalStatusFile().absolutePath
                            )
                        ) {
                            updateOptions(currentPosition)
                            // The path handed to the media scan is built from the default folder
                            // and the source file name.
                            val statusPath = File(
                                storage.externalStorageDirectory.toString() + File.separator + "Helo Status saver" + File.separator + File(
                                    statusViewPagerList[currentPosition].statusPath
                                ).name
                            ).absolutePath
                            KRT_CommonUtilsK.scanFileRefreshGAllery(statusPath, this@StatusViewPagerActivityK__KRT)
                            val toast = Toast.makeText(
                                mContext,
                                mContext.resources.getString(R.string.status_download_successfully),
                                Toast.LENGTH_SHORT
                            )
                            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                            toast.show()

                            when (whereFrom) {
                                1 -> setWhatsAppStatus()
                                2 -> setMediaAsWallpaper()
                                3 -> shareMedia()
                                4 -> deleteMedia()
                            }


                        } else {
                            Toast.makeText(
                                mContext,
                                mContext.resources.getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        var galleryPathUri: InputStream? = null

                        // From Android R the copy goes into a new MediaStore entry under
                        // Downloads. It is named Snack_ plus the current time in milliseconds plus
                        // the source extension; for example, a .mp4 source gives
                        // Snack_<millis>.mp4.
                        val filename: String = "Snack_" + System.currentTimeMillis() + "." + File(statusViewPagerList[currentPosition].statusPath!!).extension
                        var outputStream: OutputStream? = null
                        try {
                            galleryPathUri =
                                contentResolver.openInputStream(statusViewPagerList[currentPosition].statusPath!!.toUri())
                            val contentValue = ContentValues()
                            contentValue.put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                            // The entry is labelled with the source item's own mime type.
                            contentValue.put(MediaStore.MediaColumns.MIME_TYPE, statusViewPagerList[currentPosition].statusMimeType)
                            contentValue.put(
                                MediaStore.MediaColumns.RELATIVE_PATH,
                                Environment.DIRECTORY_DOWNLOADS + File.separator + "Helo Status Saver/"
                            )
                            // insert can return null; then no output stream is opened, and the !!
                            // on close below throws into the catch, which shows the error toast.
                            val imageUri = contentResolver.insert(
                                MediaStore.Files.getContentUri("external"),
                                contentValue
                            )
                            outputStream =
                                if (imageUri == null) null else contentResolver.openOutputStream(
                                    imageUri
                                )
                            if (galleryPathUri != null) {
                                // readBytes loads the whole source into memory before writing it
                                // in one call.
                                outputStream!!.write(galleryPathUri.readBytes())
                            }
                            // An exception skips the success toast and shows an error instead.
                            // Both streams are closed afterwards in every case.
                            outputStream!!.close()
                            Toast.makeText(mContext, "Saved Successfully", Toast.LENGTH_SHORT)
                                .show()
                            updateOptions(currentPosition)
                            when (whereFrom) {
                                1 -> setWhatsAppStatus()
                                2 -> setMediaAsWallpaper()
                                3 -> shareMedia()
                                4 -> deleteMedia()
                            }
                        } catch (e: Exception) {
                            Toast.makeText(
                                mContext,
                                mContext.resources.getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            ).show()
                        } finally {
                            runCatching { galleryPathUri?.close() }
                            runCatching { outputStream?.close() }
                        }
                    }

                }
            }
        }, AK__WMyPreferenceManager(activity).fId())

    }


    /**
     * The info item is shown only while a local copy exists; updateOptions re-runs this through
     * invalidateOptionsMenu on every content page change.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.view_pager_menu, menu)
        menu.findItem(R.id.status_info).isVisible = isStatusDownloaded()
        return true
    }

    /**
     * Home goes back, and the info item shows details for the saved copy's path. Both cases still
     * return the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.status_info -> KRT_CommonUtilsK.showMediaDetailsPopup(
                mActivity, mContext, getLocalStatusFile().absolutePath
            )
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Called through the toggle interface by the adapter. Images do nothing; anything else opens
     * the video player for the item at currentPosition.
     */
    override fun toggle(isImage: Boolean) {
        if (!isImage) {
            openVideoPlayer()
        }
    }

    /**
     * Hands the source path to the video viewer as the media_path extra.
     */
    private fun openVideoPlayer() {
        startActivity(
            Intent(mActivity, VideoViewerActivityK_PVCKN::class.java).putExtra("media_path", statusViewPagerList[currentPosition].statusPath)
        )
    }
    /**
     * Points both ad helpers' dialogs at this activity every time it resumes, for example after
     * returning from the video player or a share target.
     */
    override fun onResume() {
        super.onResume()
        val ctx = this@StatusViewPagerActivityK__KRT
        ctx.let {
            WAdsGlobalClassEveryTime_KRT.setAdShowDialog(ctx)
        }
        ctx.let {
            AK__WAdsGlobalClass.setAdShowDialog(ctx)
        }
    }

     override fun onBackPressed() {
        super.onBackPressed()
    }
    /**
     * Loads a banner with the injected banner id into R.id.adView, with a close callback that does
     * nothing. It needs the layout and the injected manager, so it runs from onCreate after
     * setContentView.
     */
    internal fun showHideG() {
        val wAdsGlobalClassEveryTime = WAdsGlobalClassEveryTime_KRT()
        wAdsGlobalClassEveryTime.showBannerAd(
            activity,
            object : WadmobCloseEvent__AK {
                override fun setAdmobCloseEvent() {


                }
            },
            prefenrencHoyMyPreferenceManager.gBannerID,
            findViewById(R.id.adView)
        )
    }

}
