/*
 * Shows status videos full screen in a vertical ViewPager2 with a banner ad under the pages and a
 * dialog meant to cover ad loading. onCreate opens the private preferences, builds the ad dialog,
 * then calls initView. initView reads the intent flags, builds the page list and hands it to the
 * pager adapter. When a native ad id exists, every fifth item gets the type "nativeAd". The pager
 * and the list sit in the companion object, so every instance shares them; deleteMideaFile edits
 * that list and onResume refreshes the adapter.
 */
package com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.Window
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2

import com.isseiaoki.simplecropview.util.Logger
import com.simplemobiletools.commons.extensions.beGone
import com.simplemobiletools.commons.extensions.beVisible
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK
import com.zenmenix.goblins.wmain__ak.AK__WAdsGlobalClass
import com.zenmenix.goblins.wmain__ak.WAdsGlobalClassEveryTime_KRT
import com.zenmenix.kethy.dialogsk__krt.KRT_AdShowingDialogK
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.adaptersk_ak.StatusMyPagerAdapterK_PVCKN
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.fragmentk_pvckn.AK__VideoFragmentSK
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.krt_constantsk.StatusModelK_VGSD
import com.zenmenix.kethy.krt__sdownloader.viewpagerk_krt.ViewPagerFragmentK_KRT
import com.zenmenix.kethy.krt__sdownloader.viewpagerk_krt.transformersk_ak.SimpleTransformationK__AK
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.staatus.R

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.disposables.Disposable

import javax.inject.Inject

@AndroidEntryPoint
class StatusFullVideoActivityK : Hilt_StatusFullVideoActivityK(), ViewPagerFragmentK_KRT.FragmentListener {
    /**
     * Set from intent extras in initView and passed to the pager adapter.
     */
    internal var isInstagram = false
    internal var isFacebook = false
    /**
     * Self reference set first in onCreate; setAdShowDialog and onResume depend on it being
     * non-null.
     */
    internal var activity: AppCompatActivity? = null

    lateinit var adShowDiloag: KRT_AdShowingDialogK
    lateinit var pagerAdapter: StatusMyPagerAdapterK_PVCKN
    private var mIsSlideshowActive = false
    private var mainLinear: RelativeLayout? = null
    /**
     * Source list that the tagging loops walk. In the default branch it becomes the shared
     * liveStatusListVideo list.
     */
    internal lateinit var getVideoListTEmp: ArrayList<StatusModelK_VGSD>
    var isVideoFragment = false
    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects prefenrencHoyMyPreferenceManager during super.onCreate, so initView and
        // showHideG can use it.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_video_status_pvckn)
        Logger.e("inff")
        activity = this
        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE)
        // Must follow the activity assignment, because setAdShowDialog dereferences activity with
        // !!.
        setAdShowDialog()
        initView()
    }

    private fun initView() {
        mainLinear = findViewById(R.id.mainLinear)
        viewPager = findViewById(R.id.view_pager)
        getVideoList = ArrayList()
        getVideoListTEmp = ArrayList()
        adlayout = findViewById(R.id.adLAyout)
        // Two offscreen pages stay built on each side of the current one, and each page fills the
        // screen vertically.
        viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        viewPager.offscreenPageLimit = 2
        viewPager.setClipToPadding(false)
        viewPager.setPageTransformer(SimpleTransformationK__AK())
        // Only onPageSelected adds behaviour; the other two overrides just forward to super.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                // Every fifth page holds a native ad, so the banner is hidden there
                if (position != 0 && position % 5 == 0) {
                    adlayout.beGone()
                } else {
                    adlayout.beVisible()
                }
            }
        })
        showHideG()
        // Missing extras fall back to position 0 and non-Facebook, non-Instagram mode.
        val `in` = intent
        val pos = `in`.getIntExtra("recent_story_position", 0)
        isFacebook = `in`.getBooleanExtra("isFacebookPath", false)
        isInstagram = `in`.getBooleanExtra("isInstaPath", false)
        if (isFacebook) {
            // The video-fragment flag comes from a source-specific extra, isFbVideoFragment here
            // and isInstaVideoFragment in the Instagram branch.
            isVideoFragment = `in`.getBooleanExtra("isFbVideoFragment", false)
            if (isVideoFragment) {
                if (prefenrencHoyMyPreferenceManager.nadId() != null) {

                    for ((index, mModel) in getVideoListTEmp.withIndex()) {

                        if (index != 0 && index % 5 == 0) {
                            mModel.type = "nativeAd"

                        } else {
                            mModel.type = "data"

                        }
                        getVideoList.add(mModel)

                    }
                    Logger.e("add")

                } else {
                    Logger.e("direct")

                }

            } else {
                if (prefenrencHoyMyPreferenceManager.nadId() != null) {
                    for ((index, mModel) in getVideoListTEmp.withIndex()) {

                        if (index != 0 && index % 5 == 0) {
                            mModel.type = "nativeAd"

                        } else {
                            mModel.type = "data"

                        }
                        getVideoList.add(mModel)

                    }
                    Logger.e("add")

                } else {
                    Logger.e("direct")

                }
            }
        } else if (isInstagram) {
            isVideoFragment = `in`.getBooleanExtra("isInstaVideoFragment", false)
            if (isVideoFragment) {
                if (prefenrencHoyMyPreferenceManager.nadId() != null) {

                    for ((index, mModel) in getVideoListTEmp.withIndex()) {

                        if (index != 0 && index % 5 == 0) {
                            mModel.type = "nativeAd"

                        } else {
                            mModel.type = "data"

                        }
                        getVideoList.add(mModel)

                    }
                    Logger.e("add")

                } else {
                    Logger.e("direct")

                }

            } else {
                if (prefenrencHoyMyPreferenceManager.nadId() != null) {
                    for ((index, mModel) in getVideoListTEmp.withIndex()) {

                        if (index != 0 && index % 5 == 0) {
                            mModel.type = "nativeAd"

                        } else {
                            mModel.type = "data"

                        }
                        getVideoList.add(mModel)

                    }
                    Logger.e("add")

                } else {
                    Logger.e("direct")

                }
            }
        } else {
            // With a native ad id, items are tagged and copied into getVideoList. For 12 items,
            // indices 5 and 10 become "nativeAd" and the other ten become "data". The models are
            // the shared ones, so their type changes for every holder of liveStatusListVideo.
            if (prefenrencHoyMyPreferenceManager.nadId() != null) {
                getVideoListTEmp = AK__VideoFragmentSK.Companion.liveStatusListVideo
                for ((index, mModel) in getVideoListTEmp.withIndex()) {

                    if (index != 0 && index % 5 == 0) {
                        mModel.type = "nativeAd"

                    } else {
                        mModel.type = "data"

                    }
                    getVideoList.add(mModel)

                }
                Logger.e("add")

            } else {
                Logger.e("direct")
                // Without a native ad id, getVideoList is the same list object as
                // liveStatusListVideo rather than a copy.
                getVideoList = AK__VideoFragmentSK.Companion.liveStatusListVideo



            }
        }
        // The adapter gets the list reference itself, so later removeAt calls on getVideoList
        // change what it shows after notifyDataSetChanged.
        pagerAdapter = StatusMyPagerAdapterK_PVCKN(this, getVideoList, isFacebook, isVideoFragment, isInstagram)
        if (getVideoList.isEmpty()) {
            viewPager.adapter = pagerAdapter
        } else {
            viewPager.adapter = pagerAdapter
            // Jumps without animation to the tapped item. The jump is skipped for an empty list,
            // where no position exists.
            viewPager.setCurrentItem(pos, false)
            pagerAdapter.notifyDataSetChanged()
            Logger.e("ayu")
        }
    }

    override fun launchViewVideoIntent(path: String) {

    }

    override fun deleteMideaFile(p: Int, isVideoFrg: Boolean, isInstagram: Boolean) {

        // Only the item at p is removed. When getVideoList is the shared liveStatusListVideo, that
        // list loses the item too.
        getVideoList.removeAt(p)
        pagerAdapter.notifyDataSetChanged()


    }

    override fun fragmentClicked() {

    }

    override fun videoEnded(): Boolean {

        // The pager's callers read this to learn whether a slideshow is running when a video
        // finishes.
        return mIsSlideshowActive
    }

    /**
     * Moves one page in the given direction and ignores moves past either end. For 4 items with
     * currentItem 3, forward gives 4 > 3, so nothing happens; at 0, backward gives -1 and is also
     * ignored.
     */
    private fun goToNextMedium(forward: Boolean) {
        var position = viewPager.currentItem
        if (forward) {
            position++
        } else {
            position--
        }
        // adapter is assigned in initView, so the !! holds once onCreate has run.
        if (position == -1 || position > viewPager.adapter!!.itemCount - 1) {

        } else {
            viewPager.setCurrentItem(position, false)
        }
    }

    private fun scheduleSwipe() {

        // A null token removes every pending callback and message on this handler, not just one
        // runnable.
        mSlideshowHandler.removeCallbacksAndMessages(null)


    }

    private fun swipeToNextMedium() {
        // The direction is the inverse of mSlideshowMoveBackwards, so the default false means
        // forward.
        goToNextMedium(!mSlideshowMoveBackwards)
    }

    override fun goToPrevItem() {
        // Unlike goToNextMedium, this method has no range check and hands the target straight to
        // ViewPager2.
        viewPager.setCurrentItem(viewPager.currentItem - 1, false)
    }

    override fun goToNextItem() {
        viewPager.setCurrentItem(viewPager.currentItem + 1, false)
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity,
     * which is the main thread.
     */
    private val mSlideshowHandler = Handler()
    private var mSlideshowMoveBackwards = false
    override fun onResume() {
        super.onResume()
        // Redraws pages in case the shared list changed while the activity was paused.
        // pagerAdapter is already set because onCreate runs before onResume.
        pagerAdapter.notifyDataSetChanged()
        val mActivity = activity
        if (mActivity != null) {
            // Registers this activity with both global ad helpers again on every resume, so their
            // ad dialogs use the current window.
            WAdsGlobalClassEveryTime_KRT.setAdShowDialog(mActivity)
        }
        if (mActivity != null) {
            AK__WAdsGlobalClass.setAdShowDialog(mActivity)
        }
    }


    internal fun showHideG() {
        // Loads the banner into the adView container using the injected banner id. The close
        // callback is left empty, so closing the banner triggers nothing here.
        val admobObjEveryW = WAdsGlobalClassEveryTime_KRT()
        val wadmobCloseEvent = object  : WadmobCloseEvent__AK {
            override fun setAdmobCloseEvent() {

            }

        }
        admobObjEveryW.showBannerAd(this, wadmobCloseEvent, prefenrencHoyMyPreferenceManager.gBannerID, findViewById<LinearLayout>(R.id.adView))
    }

    internal lateinit var sharedPreferences: SharedPreferences
    /**
     * Field initializers run at construction, so pref_name is set before onCreate opens the
     * preferences.
     */
    internal var pref_name = CommonK__AK.pref_name

    fun setAdShowDialog() {
        adShowDiloag = KRT_AdShowingDialogK(activity!!, getString(R.string.showingad))
        // requestWindowFeature has to run before the dialog's content is set or shown, so it comes
        // right after construction.
        adShowDiloag.requestWindowFeature(Window.FEATURE_NO_TITLE)
        adShowDiloag!!.setCanceledOnTouchOutside(false)
        // The transparent window background means only the dialog layout itself is visible.
        adShowDiloag.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun showAdDailog() {
        // The dialog is not shown once the activity is finishing, because its window token would
        // then be going away.
        if (!isFinishing && adShowDiloag != null) {
            adShowDiloag!!.show()
        }
    }

    fun dismisAdDialog() {
        if (!isFinishing && adShowDiloag != null) {
            if (adShowDiloag!!.isShowing) {
                // cancel also fires any cancel listener on the dialog, unlike a plain dismiss.
                adShowDiloag!!.cancel()
            }
        }
    }

    private fun safelyDispose(disposable: Disposable?) {
        // Disposes only live subscriptions; null or already disposed ones are left alone.
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    lateinit var adlayout: RelativeLayout
    internal var adShowUp = 0
    private var appFailed = 0

    @Inject
    lateinit var prefenrencHoyMyPreferenceManager: AK__WMyPreferenceManager



    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar home arrow behaves the same as the back button.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Static and lateinit, so reading either field before an instance has run initView throws
         * UninitializedPropertyAccessException. The latest activity instance to run initView
         * overwrites both fields.
         */
        internal lateinit var viewPager: ViewPager2

        internal lateinit var getVideoList: ArrayList<StatusModelK_VGSD>
    }
}
