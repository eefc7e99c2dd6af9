/*
 * Runs the app's main screen, where a bottom navigation bar with four items and a centre button
 * switches among four fragments kept in one container by hiding and showing them. onCreate sets
 * things up in a fixed order: preferences, ad loading, the optional festival coin image, the
 * navigation items and their listener, the first fragment chosen by the "whichFragmentToOpen"
 * extra, and the exit dialog that rateDilaog shows later. The field active is the shared state:
 * each displayFragment call hides it and replaces it, and onBackPressed reads it to choose between
 * leaving and going back to item 0. The centre button opens an upload menu when a registration id
 * is stored, and a login screen otherwise. Two tutorials, Spotlight overlays in showTutor and a
 * bubble sequence from getSequence, record completion through Utils_KRT(activity).setTutor(true).
 */
package com.zenmenix.kethy.krt__sdownloader

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.elconfidencial.bubbleshowcasek.AK_BubbleShowCaseListenerK
import com.elconfidencial.bubbleshowcasek.BubbleShowCaseK_PVCKN
import com.elconfidencial.bubbleshowcasek.VGSD__BubbleShowCaseBuilderK
import com.elconfidencial.bubbleshowcasek.VGSD__BubbleShowCaseSequenceK
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.luseen.spacenavigation.SpaceItem
import com.luseen.spacenavigation.SpaceNavigationView
import com.luseen.spacenavigation.SpaceOnClickListener
import com.orhanobut.logger.Logger
import com.simplemobiletools.commons.extensions.beGone
import com.simplemobiletools.commons.extensions.beVisible
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.winterfaces__pvckn.PVCKN__WNativeAdListener
import com.zenmenix.goblins.wmain__ak.AK__WAdsGlobalClass
import com.zenmenix.goblins.wmain__ak.WAdsGlobalClassEveryTime_KRT
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.dialogsk__krt.FestivalDialogK__VGSD
import com.zenmenix.kethy.krt__sdownloader.ak_uploaddatak.KUploadPostActivtiyK__PVCKN
import com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd.AK_StatusWallFragmentK
import com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd.ArticleFragmentK_PVCKN
import com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd.KRT__MoreFragmentK
import com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd.StatusFragmentK_VGSD
import com.zenmenix.kethy.krt__sdownloader.utils_krt.LanguageChangeK
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.DataLoadingErK__AK
import com.zenmenix.kethy.vgsd__utils.GlideApp
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.kethy.vgsd__utils.VGSD_DataHolderK
import com.zenmenix.staatus.R
import com.takusemba.spotlight.OnSpotlightStateChangedListener
import com.takusemba.spotlight.Spotlight
import com.takusemba.spotlight.shape.Circle
import com.takusemba.spotlight.target.CustomTarget

import dagger.hilt.android.AndroidEntryPoint

import it.sephiroth.android.library.xtooltip.ClosePolicy

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import render.animations.Attention
import render.animations.Render

@AndroidEntryPoint
class KRT_MainActivitysK : Hilt_KRT_MainActivitysK() {
    /**
     * Assigned to this in onCreate. Many methods here dereference it with !!, so they must not run
     * before onCreate has set it.
     */
    var activity: AppCompatActivity? = null
    /**
     * The exit/rate dialog, built once in onCreate and shown by rateDilaog. All three of its
     * buttons dismiss it and then finish the activity.
     */
    lateinit var dialog: Dialog
    /**
     * Opened in onCreate under pref_name. It supplies the festival flags and texts, the
     * crash-report user id and the festival web page URL.
     */
    internal lateinit var sharedPreferences: SharedPreferences
    private var doubleBackPressed = false
    @Inject
    lateinit var prefenrencHoyMyPreferenceManager: AK__WMyPreferenceManager
    private lateinit var toast: Toast
    /**
     * Instance used only for the native ad inside the exit dialog. Interstitial loading and the
     * ad-dialog registration go through the class's static calls instead.
     */
    var admobObjEveryW: WAdsGlobalClassEveryTime_KRT? = null
     /**
      * Registered through setOnBackPressedListener. onBackPressed calls it only when the wall
      * fragment is active and Utils_KRT reports getIsTop() as true.
      */
     var  onBackPressedListenerr: OnBackPressedListenerr? = null
     /**
      * Set to true only when the festival image loads. startMoneyCoinAnimation checks it before
      * each delayed replay, so clearing it stops any replay not yet run.
      */
     var coinShown = false
    /**
     * The four fragments are created with the activity and reused for its whole life.
     * setFirstFrament adds them under tags A to D, and the display methods only hide and show
     * these same instances.
     */
    val selectedFragmentA: AK_StatusWallFragmentK = AK_StatusWallFragmentK.newInstance()
    val selectedFragmentB: StatusFragmentK_VGSD = StatusFragmentK_VGSD.newInstance()
    val selectedFragmentC: ArticleFragmentK_PVCKN = ArticleFragmentK_PVCKN.newInstance()
    val selectedFragmentD: KRT__MoreFragmentK = KRT__MoreFragmentK.newInstance()
     val fm: FragmentManager = supportFragmentManager
     /**
      * The fragment that is currently visible. It starts as A to match cases 1 and else of
      * setFirstFrament, and cases 2 and 3 overwrite it.
      */
     var active: Fragment = selectedFragmentA
    internal var pref_name: String = CommonK__AK.pref_name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_downloader_ak)
        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE)
        activity = this@KRT_MainActivitysK
        // Starts the mobile ads SDK. The completion callback is empty, so nothing below waits for
        // initialization to finish.
        MobileAds.initialize(this, object : OnInitializationCompleteListener {
            override fun onInitializationComplete(initializationStatus: InitializationStatus) {}
        })
        toast = Toast.makeText(activity, getString(R.string.press_back_again), Toast.LENGTH_SHORT)
        // The interstitial ad id comes from a new AK__WMyPreferenceManager built on the activity,
        // not from the injected instance.
        WAdsGlobalClassEveryTime_KRT.loadInterstitialAds(
            activity!!,
            AK__WMyPreferenceManager(activity!!).fId()
        )
        // The same registration is repeated in onResume, so the ad dialog is bound to this
        // activity each time it returns to the foreground.
        WAdsGlobalClassEveryTime_KRT.setAdShowDialog(activity!!)

        admobObjEveryW = WAdsGlobalClassEveryTime_KRT()

        LanguageChangeK().storeUserLanguage(activity!!)

        // Runs on every creation of the activity: it clears the first-entry and top flags and
        // increments the stored rate counter once.
        Utils_KRT(activity).setIsUserFirstTimeEnter(false)
        Utils_KRT(activity).setIsTop(false)
        Utils_KRT(activity).setRateCountPlus()


        // Builds the crash-report user id by plain concatenation with no separator. For example,
        // regIDVdo 42 and email a@b give "RegId->42Email->a@b". Missing keys fall back to
        // CommonK__AK.regId and the fixed default email text.
        FirebaseCrashlytics.getInstance()
            .setUserId("RegId->" + sharedPreferences.getInt("regIDVdo", CommonK__AK.regId) + "Email->" + sharedPreferences.getString("email", "haha@fake"))




        ClosePolicy.Builder().inside(true).outside(false).consume(false).build()
        val metrics = getResources().getDisplayMetrics()
        val pInfo = packageManager.getPackageInfo(packageName, 0)

        val money_coin: ImageView = findViewById(R.id.money_coin)

        // Tapping the coin opens the festival dialog. The coin is hidden unless the festival image
        // loads.
        money_coin.setOnClickListener(View.OnClickListener {
            openFestivaldilog()
        })

        // Glide loads the coin only when showFestivalPage is true and festivalPageData is non-null
        // and non-empty. If the flag is true but the URL is missing or empty, neither branch
        // changes the coin, so it keeps the visibility set by the layout.
        if (sharedPreferences.getBoolean("showFestivalPage", false)) {
            val festivalurl = sharedPreferences.getString("festivalPageData", null)
            if (festivalurl != null && festivalurl.length != 0) {
                GlideApp.with(activity!!)
                    .load(festivalurl)
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(object : RequestListener<Drawable?> {
                        // On failure the coin is hidden and DataLoadingErK__AK is shown with the
                        // error message. The try/catch also covers e!!, so a null exception is
                        // only printed. Returning false leaves Glide's own failure handling in
                        // place.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable?>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            val logo = findViewById<ImageView>(R.id.money_coin)
                            logo.beGone()
                            runOnUiThread {
                                try {
                                    DataLoadingErK__AK(activity!!, 0, e!!.message)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            return false
                        }

                        // On success the coin is shown, coinShown is set and the animation starts.
                        // Returning false lets Glide still place the drawable into the ImageView
                        // given to into().
                        override fun onResourceReady(
                            resourcee: Drawable?,
                            model: Any?,
                            target: Target<Drawable?>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            val logo = findViewById<ImageView>(R.id.money_coin)
                            logo.beVisible()
                            coinShown = true
                            startMoneyCoinAnimation()
                            return false
                        }
                    })
                    .into(findViewById<ImageView>(R.id.money_coin))
            }
        }else{


            val logo = findViewById<ImageView>(R.id.money_coin)
            logo.beGone()
        }


        // space navigation
        findViewById<SpaceNavigationView>(R.id.spaceNavigationView).addSpaceItem(
            SpaceItem(
                R.id.navigation_first,
                "Status Wall",
                R.drawable.nav_home_pvckn
            )
        )
        // The order of insertion fixes the item indices: Status Wall 0, Status Download 1, Other
        // 2, Buy 3. onItemClick, changeCurrentItem, onBackPressed and both tutorials depend on
        // these indices.
        findViewById<SpaceNavigationView>(R.id.spaceNavigationView).addSpaceItem(
            SpaceItem(
                R.id.navigation_second,
                "Status Download",
                R.drawable.nav_status_download_pvckn
            )
        )

        findViewById<SpaceNavigationView>(R.id.spaceNavigationView).addSpaceItem(
            SpaceItem(
                R.id.navigation_third,
                "Other",
                R.drawable.nav_other_krt
            )
        )

        findViewById<SpaceNavigationView>(R.id.spaceNavigationView).addSpaceItem(
            SpaceItem(
                R.id.navigation_forth,
                "Buy",
                R.drawable.ic_buy_vgsd
            )
        )
        findViewById<SpaceNavigationView>(R.id.spaceNavigationView).shouldShowFullBadgeText(false)


        // The centre button reports clicks through onCentreButtonClick, never through onItemClick.
        // Its only action is opening the upload bottom sheet.
        findViewById<SpaceNavigationView>(R.id.spaceNavigationView).setCentreButtonId(R.id.navigation_centre)
        findViewById<SpaceNavigationView>(R.id.spaceNavigationView).setSpaceOnClickListener(object :
            SpaceOnClickListener {

            override fun onCentreButtonClick() {

                openBottomSheet()
                Log.d("onCentreButtonClick ", "onCentreButtonClick")
            }

            override fun onItemClick(itemIndex: Int, itemName: String) {
                // Maps the item index to a fragment. For example, tapping "Other" (index 2) hides
                // active and shows selectedFragmentC. An index outside 0 to 3 does nothing.
                when (itemIndex) {
                    0 -> displayFragmentA()

                    1 -> displayFragmentB()

                    2 -> displayFragmentC()

                    3 -> displayFragmentD()

                }
            }

            // Tapping the item that is already selected does nothing, so the visible fragment
            // stays as it is.
            override fun onItemReselected(itemIndex: Int, itemName: String) {

            }
        })

        findViewById<SpaceNavigationView>(R.id.spaceNavigationView).showIconOnly()


        // After recreation, the fragment manager restores the fragments tagged A to D from saved
        // state, while the fields above hold new instances. Removing the restored ones first
        // leaves one fragment per tag once setFirstFrament adds the new ones. Commits run in
        // order, so the removal happens before those adds.
        if (savedInstanceState != null) {
            val stale = fm.beginTransaction()
            listOf("A", "B", "C", "D").forEach { tag -> fm.findFragmentByTag(tag)?.let { stale.remove(it) } }
            stale.commit()
        }
        // The default of 1 opens on Status Wall. The value is passed unchecked, and
        // setFirstFrament treats any value other than 2 or 3 as 1.
        setFirstFrament(intent.getIntExtra("whichFragmentToOpen", 1))


        // The web view is hidden only when Utils_KRT reports getWebv() as true. Otherwise it keeps
        // the visibility set by the layout.
        if (Utils_KRT(activity).getWebv()) {
            findViewById<WebView>(R.id.webView).visibility = View.GONE
        }

        dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.setContentView(R.layout.dialogpic_exit_pvckn)
        val params = WindowManager.LayoutParams()
        // Starts from the window's current attributes and overrides only width, height and
        // gravity, giving a full-width, content-height dialog centred on screen.
        params.copyFrom(dialog.getWindow()!!.getAttributes())
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        dialog.getWindow()!!.setAttributes(params)
        dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
        // A transparent window background lets the rounded shape of the dialog layout show instead
        // of the default frame.
        dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layout = dialog.findViewById<FrameLayout>(R.id.bannerContainer)
        val adtext_am = dialog.findViewById<TextView>(R.id.adtext)

        // The native ad is loaded into the dialog's bannerContainer now, long before rateDilaog
        // shows the dialog. The listener ignores both outcomes, so a failed load leaves the
        // container as the layout defines it.
        admobObjEveryW?.showAndLoadGoogleNative(
            this,
            prefenrencHoyMyPreferenceManager.nadId(),
            layout,
            false,
            2,
            object : PVCKN__WNativeAdListener {
                override fun onAdLoaded() {}

                override fun onAdFailed() {}
            }
        )
        val txt: AppCompatTextView = dialog.findViewById(R.id.txt)
        val title: AppCompatTextView = dialog.findViewById(com.hbb20.R.id.title)
        val txt_cancle: AppCompatTextView = dialog.findViewById(R.id.txt_cancle)
        val txt_okay: AppCompatTextView = dialog.findViewById(R.id.txt_okay)
        val txt_neg: AppCompatTextView = dialog.findViewById(R.id.txt_neg)
        title.setText(getString(R.string.rete_title))
        txt.setText(getString(R.string.rete_Descriptionvdo))
        txt_okay.setText(getString(R.string.rete_btn3))
        txt_cancle.setText(getString(R.string.rete_btn2))
        txt_neg.setText(getString(R.string.rete_btn1))
        // The negative and cancel buttons are made visible here, so all three actions appear in
        // the exit dialog.
        txt_neg.setVisibility(View.VISIBLE)
        txt_cancle.setVisibility(View.VISIBLE)


        // Cancel closes the dialog and then the activity, so this dialog only ever ends in leaving
        // the screen.
        txt_cancle.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            finish()
        })


        // Opens the app's store listing through the market scheme. If no app handles that scheme,
        // ActivityNotFoundException switches to the web listing URL. The dialog then closes and
        // the activity finishes in both cases.
        txt_neg.setOnClickListener(View.OnClickListener {
            val intent1 = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(
                    ("market://details?id="
                            + packageName)
                )
            )
            try {
                startActivity(intent1)
            } catch (anfe: android.content.ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)))
            }
            dialog.dismiss()
            finish()
        })


        // Okay also finishes the activity, the same as the other two buttons.
        txt_okay.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            finish()
        })
    }

    /**
     * Adds all four fragments to frame_layout in separate transactions, hiding every one except
     * the chosen fragment, which is added last without hide. For example, whichIsFirst 3 adds B, A
     * and D hidden, shows C, highlights item 2 and sets active to C. Cases 1 and else leave active
     * at its initial A.
     */
    private fun setFirstFrament(whichIsFirst: Int) {
        when (whichIsFirst) {
            1 -> {
                fm.beginTransaction().add(R.id.frame_layout, selectedFragmentB, "B")
                    .hide(selectedFragmentB).commit()
                fm.beginTransaction().add(R.id.frame_layout, selectedFragmentC, "C")
                    .hide(selectedFragmentC).commit()
                fm.beginTransaction().add(R.id.frame_layout, selectedFragmentD, "D")
                    .hide(selectedFragmentD).commit()
                fm.beginTransaction().add(R.id.frame_layout, selectedFragmentA, "A").commit()
            }

            2 -> {
                fm.beginTransaction().add(R.id.frame_layout, selectedFragmentA, "A")
                    .hide(selectedFragmentA).commit()
                fm.beginTransaction().add(R.id.frame_layout, selectedFragmentC, "C")
                    .hide(selectedFragmentC).commit()
                fm.beginTransaction().add(R.id.frame_layout, selectedFragmentD, "D")
                    .hide(selectedFragmentD).commit()
                fm.beginTransaction().add(R.id.frame_layout, selectedFragmentB, "B").commit()

                // Moves the navigation highlight to Status Download so it matches the visible
                // fragment. active is updated directly here, not through the click listener.
                findViewById<SpaceNavigationView>(R.id.spaceNavigationView).changeCurrentItem(1)
                active = selectedFragmentB
            }

            3 -> {
                fm.beginTransaction().add(R.id.frame_layout, selectedFragmentB, "B")
                    .hide(selectedFragmentB).commit()
                fm.beginTransaction().add(R.id.frame_layout, selectedFragmentA, "A")
                    .hide(selectedFragmentA).commit()
                fm.beginTransaction().add(R.id.frame_layout, selectedFragmentD, "D")
                    .hide(selectedFragmentD)
                    .commit()
                fm.beginTransaction().add(R.id.frame_layout, selectedFragmentC, "C").commit()

                findViewById<SpaceNavigationView>(R.id.spaceNavigationView).changeCurrentItem(2)
                active = selectedFragmentC
            }

            else -> {
                fm.beginTransaction().add(R.id.frame_layout, selectedFragmentB, "B")
                    .hide(selectedFragmentB).commit()
                fm.beginTransaction().add(R.id.frame_layout, selectedFragmentC, "C")
                    .hide(selectedFragmentC).commit()
                fm.beginTransaction().add(R.id.frame_layout, selectedFragmentD, "D")
                    .hide(selectedFragmentD).commit()
                fm.beginTransaction().add(R.id.frame_layout, selectedFragmentA, "A").commit()
            }
        }

    }

    /**
     * One transaction hides the current fragment and shows A, then active is updated. Keeping
     * active correct is what lets the next display call hide the right fragment.
     */
    fun displayFragmentA() {
        fm.beginTransaction().hide(active).show(selectedFragmentA).commit()
        active = selectedFragmentA
    }

    fun displayFragmentB() {
        fm.beginTransaction().hide(active).show(selectedFragmentB).commit()
        active = selectedFragmentB
    }

    fun displayFragmentC() {
        fm.beginTransaction().hide(active).show(selectedFragmentC).commit()
        active = selectedFragmentC
    }

    fun displayFragmentD() {
        fm.beginTransaction().hide(active).show(selectedFragmentD).commit()
        active = selectedFragmentD
    }


    /**
     * Plays the Tada animation for 1200 ms, then again at 1500 ms and 3000 ms, but only while
     * coinShown is true. Each replay goes through runOnUiThread because GlobalScope coroutines
     * resume off the main thread. The 1500 ms gap is longer than the 1200 ms duration, so runs do
     * not overlap.
     */
    fun startMoneyCoinAnimation() {
        val render = Render(activity)
        render.setDuration(1200L)
        render.setAnimation(Attention.Tada(findViewById<ImageView>(R.id.money_coin)))
        render.start()
        GlobalScope.launch {
            delay(1500)
            if (coinShown) {
                runOnUiThread { render.start() }
                GlobalScope.launch {
                    delay(1500)
                    if (coinShown) {
                        runOnUiThread { render.start() }
                    }
                }
            }
        }
    }


    /**
     * name and Festivaltext may be null and are passed to the dialog as they are. Tapping outside
     * does not close it. The dialog is shown only when the activity is not finishing, since a
     * dialog cannot be attached to a window that is going away.
     */
    private fun openFestivaldilog() {
        val name = sharedPreferences.getString("name", null)
        val description = sharedPreferences.getString("Festivaltext", null)
        val festivalDialog = FestivalDialogK__VGSD(activity!!, description, name)
        festivalDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        festivalDialog.setCanceledOnTouchOutside(false)
        festivalDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        festivalDialog.setListener(object : FestivalDialogK__VGSD.OnButtonClick {
            override fun onPositiveButtonClick(name: String) {
                // Opens the stored festivalWebPageUrl in a browser, or the default address when
                // the key is missing. toString() turns the String? result into a String for
                // Uri.parse.
                val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        sharedPreferences.getString(
                            "festivalWebPageUrl",
                            "https://festival.example/"
                        ).toString()
                    )
                )
                startActivity(browserIntent)
                festivalDialog.dismiss()
            }

            override fun onNegativeButtonClick(editText: EditText) {
                // Resolves to the Context.hideKeyboard extension below, with this activity as the
                // receiver, using the edit text's window token.
                hideKeyboard(editText)
                festivalDialog.dismiss()
            }
        })
        if (!this@KRT_MainActivitysK!!.isFinishing()) {
            festivalDialog.show()
        }
    }

    /**
     * Uses the focused view's token. When nothing has focus, it uses a new View that is never
     * attached, so that view's window token is null.
     */
    fun Activity.hideKeyboard() {
        hideKeyboard(currentFocus ?: View(this))
    }

    fun Context.hideKeyboard(view: View) {
        val inputMethodManager =
            getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // Passing 0 as flags means no special hiding conditions are requested.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /// BottomSheet......
    fun openBottomSheet() {
        // A non-zero registration id from Utils_KRT opens the upload menu. Zero sends the user to
        // AK_VideoLoginK instead.
        val regId = Utils_KRT(activity).regIdVdo
        if (regId != 0) {
            // The cast holds because activity was set to this in onCreate.
            val dialog = BottomSheetDialog(activity as KRT_MainActivitysK)
            dialog.setContentView(R.layout.bottom_dialog_upload_ak)
            val tvtermscondition = dialog.findViewById<TextView>(R.id.terms)
            // findViewById on the sheet returns null when the id is missing, so
            // bottom_dialog_upload_ak must contain every id used with !! here.
            tvtermscondition!!.setOnClickListener(View.OnClickListener {
                // The terms URL is read at tap time, so a value stored after the sheet opened is
                // still used.
                val termsandCondition = AK__WMyPreferenceManager(activity).getTermsandCondition()
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(termsandCondition))
                startActivity(browserIntent)
            })
            val addText = dialog.findViewById<LinearLayout>(R.id.lienarAddText)
            addText!!.setOnClickListener(View.OnClickListener {
                dialog.dismiss()
                // Each upload entry closes the sheet and starts the upload screen with its own
                // post_type_id: 1 for lienarAddText, 2 for linearAddGallery, 3 for linearAddVideo,
                // 4 for linearAddGif.
                val i = Intent(activity, KUploadPostActivtiyK__PVCKN::class.java)
                i.putExtra("post_type_id", 1)
                startActivity(i)
            })
            val addGallery = dialog.findViewById<LinearLayout>(R.id.linearAddGallery)
            addGallery!!.setOnClickListener(View.OnClickListener {
                dialog.dismiss()
                val i = Intent(activity, KUploadPostActivtiyK__PVCKN::class.java)
                i.putExtra("post_type_id", 2)
                startActivity(i)
            })
            val addVideo = dialog.findViewById<LinearLayout>(R.id.linearAddVideo)
            addVideo!!.setOnClickListener(View.OnClickListener {
                dialog.dismiss()
                val i = Intent(activity, KUploadPostActivtiyK__PVCKN::class.java)
                i.putExtra("post_type_id", 3)
                startActivity(i)
            })
            val addGif = dialog.findViewById<LinearLayout>(R.id.linearAddGif)
            addGif!!.setOnClickListener(View.OnClickListener {
                dialog.dismiss()
                val i = Intent(activity, KUploadPostActivtiyK__PVCKN::class.java)
                i.putExtra("post_type_id", 4)
                startActivity(i)
            })
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        } else {
            // Stores 85 in VGSD_DataHolderK and also uses it as the request code. onActivityResult
            // reopens this menu only when the login screen returns 85 as its result code.
            VGSD_DataHolderK.setData(85)
            startActivityForResult(
                Intent(
                    this@KRT_MainActivitysK,
                    AK_VideoLoginK::class.java
                ), 85
            )
        }
    }

    /**
     * Prepares webView: clears its cache including disk files and its history, enables JavaScript,
     * and fits pages to the view width using overview mode and a wide viewport.
     */
    private fun initWebView() {
        findViewById<WebView>(R.id.webView).clearCache(true)
        findViewById<WebView>(R.id.webView).clearHistory()
        findViewById<WebView>(R.id.webView).getSettings().javaScriptEnabled = true
        findViewById<WebView>(R.id.webView).getSettings().loadWithOverviewMode = true
        findViewById<WebView>(R.id.webView).getSettings().useWideViewPort = true
        findViewById<WebView>(R.id.webView).isHorizontalScrollBarEnabled = false
    }


    fun showTutor() {
        // Runs only while the tutor flag is not true. The flag is set only when a close_target
        // view is tapped.
        if (Utils_KRT(activity).tutor != true) {

            val seccs: Long
            // The delay is 2000 ms on API 24 and above, and 700 ms below. The target positions are
            // read from the navigation bar only when the delayed block runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                seccs = 2000
            } else {
                seccs = 700
            }
            // The no-argument Handler posts to the calling thread's looper, which is the main
            // thread when called from UI code.
            Handler().postDelayed({

                val mInflater = LayoutInflater.from(activity)
                val targets = ArrayList<CustomTarget>()


                // status wall
                val overlay = mInflater.inflate(R.layout.layout_target_ak, FrameLayout(this))
                val tvStatusWall: TextView = overlay.findViewById(R.id.custom_text)
                tvStatusWall.text = getString(R.string.tutor_wall )

                val statusWall = CustomTarget.Builder(activity)
                    .setPoint(findViewById<SpaceNavigationView>(R.id.spaceNavigationView).getSpaceItem(0))
                    .setShape(Circle(55f))
                    .setOverlay(overlay)
                    .build()
                targets.add(statusWall)


                //status
                val overlay1 = mInflater.inflate(R.layout.layout_target_ak, FrameLayout(this))
                val tvPvStatus: TextView = overlay1.findViewById(R.id.custom_text)
                tvPvStatus.text = getString(R.string.tutor_status_download)

                val status = CustomTarget.Builder(activity)
                    .setPoint(findViewById<SpaceNavigationView>(R.id.spaceNavigationView).getSpaceItem(1))
                    .setShape(Circle(55f))
                    .setOverlay(overlay1)
                    .build()
                targets.add(status)


                //upload
                val overlay2 = mInflater.inflate(R.layout.layout_target_ak, FrameLayout(this))
                val tvAbout: TextView = overlay2.findViewById(R.id.custom_text)
                tvAbout.text = getString(R.string.tutor_upload )
                // The centre button target uses a 70-pixel circle, larger than the 55 used for the
                // item targets.
                val upload = CustomTarget.Builder(activity)
                    .setPoint(findViewById<SpaceNavigationView>(R.id.spaceNavigationView).getcentreButtonItem( ))
                    .setShape(Circle(70f))
                    .setOverlay(overlay2)
                    .build()
                targets.add(upload)

                //MORE
                val overlay3 = mInflater.inflate(R.layout.layout_target_ak, FrameLayout(this))
                val tvMoreApp: TextView = overlay3.findViewById(R.id.custom_text)
                tvMoreApp.text = getString(R.string.tutor_game)
                val more = CustomTarget.Builder(activity)
                    .setPoint(findViewById<SpaceNavigationView>(R.id.spaceNavigationView).getSpaceItem(2))
                    .setShape(Circle(55f))
                    .setOverlay(overlay3)
                    .build()
                targets.add(more)


                val overlay4 = mInflater.inflate(R.layout.layout_target_ak, FrameLayout(this))
                val tvManage: TextView = overlay4.findViewById(R.id.custom_text)
                tvManage.text = getString(R.string.tutor_news)
                val manage = CustomTarget.Builder(activity)
                    .setPoint(findViewById<SpaceNavigationView>(R.id.spaceNavigationView).getSpaceItem(3))
                    .setShape(Circle(55f))
                    .setOverlay(overlay4)
                    .build()
                targets.add(manage)


                // create spotlight
                val spotlight1 = Spotlight.with(this)
                    .setOverlayColor(R.color.backgrounddp)
                    .setTargets(targets)
                    .setClosedOnTouchedOutside(false)
                    .setOnSpotlightStateListener(object : OnSpotlightStateChangedListener {
                        override fun onStarted() {}

                        override fun onEnded() {}
                    })
                spotlight1.start()


                // close_target marks the tutorial done and closes the whole spotlight.
                // close_spotlight closes only the current target and moves to the next. Stepping
                // through every target with close_spotlight never sets the flag, so showTutor runs
                // again on the next call.
                val button_plus = View.OnClickListener {
                    Utils_KRT(activity).setTutor(true)
                    spotlight1.closeSpotlight()
                }
                val button_cross = View.OnClickListener {
                    spotlight1.closeCurrentTarget()
                }

                overlay.findViewById<View>(R.id.close_target).setOnClickListener(button_plus)
                overlay1.findViewById<View>(R.id.close_target).setOnClickListener(button_plus)
                overlay2.findViewById<View>(R.id.close_target).setOnClickListener(button_plus)
                overlay3.findViewById<View>(R.id.close_target).setOnClickListener(button_plus)
                overlay4.findViewById<View>(R.id.close_target).setOnClickListener(button_plus)

                overlay.findViewById<View>(R.id.close_spotlight).setOnClickListener(button_cross)
                overlay1.findViewById<View>(R.id.close_spotlight).setOnClickListener(button_cross)
                overlay2.findViewById<View>(R.id.close_spotlight).setOnClickListener(button_cross)
                overlay3.findViewById<View>(R.id.close_spotlight).setOnClickListener(button_cross)
                overlay4.findViewById<View>(R.id.close_spotlight).setOnClickListener(button_cross)
            }, seccs)
        }
    }
    /**
     * Chains four bubbles in this order: item 1, the centre button, item 2, item 3. In the first
     * three, the close image marks the tutorial done and ends the whole sequence, while a bubble
     * or dim tap dismisses only that bubble.
     */
    fun getSequence(): VGSD__BubbleShowCaseSequenceK {
        return VGSD__BubbleShowCaseSequenceK()
            .addShowCases(
                listOf(  getSimpleShowCaseBuilderTwo(), getSimpleShowCaseBuilderThree(), getSimpleShowCaseBuilderFoure(), getSimpleShowCaseBuilderFive()     )
            )
    }

   private fun getSimpleShowCaseBuilderOne() :VGSD__BubbleShowCaseBuilderK{
        return VGSD__BubbleShowCaseBuilderK(this)
            .description(        getString(R.string.tutor_wall)    )
            .listener(object : AK_BubbleShowCaseListenerK {
                override fun onTargetClick(bubbleShowCase: BubbleShowCaseK_PVCKN) {
                    //user tap form target button
                }
                override fun onBubbleClick(bubbleShowCase: BubbleShowCaseK_PVCKN) {
                    bubbleShowCase.dismiss()
                }
                override fun onBackgroundDimClick(bubbleShowCase: BubbleShowCaseK_PVCKN) {
                    bubbleShowCase.dismiss()
                }
                override fun onCloseActionImageClick(bubbleShowCase: BubbleShowCaseK_PVCKN) {
                    Utils_KRT(activity).setTutor(true)
                    bubbleShowCase.finishSequence()
                }
            })
            .targetView( findViewById<SpaceNavigationView>(R.id.spaceNavigationView).getSpaceItem(0)  )
    }
    private fun getSimpleShowCaseBuilderTwo() :VGSD__BubbleShowCaseBuilderK{
        return VGSD__BubbleShowCaseBuilderK(this)
            .description(        getString(R.string.tutor_status_download)    )
            .listener(object : AK_BubbleShowCaseListenerK {
                override fun onTargetClick(bubbleShowCase: BubbleShowCaseK_PVCKN) {
                    //user tap form target button
                }
                override fun onBubbleClick(bubbleShowCase: BubbleShowCaseK_PVCKN) {
                    bubbleShowCase.dismiss()
                }
                override fun onBackgroundDimClick(bubbleShowCase: BubbleShowCaseK_PVCKN) {
                    bubbleShowCase.dismiss()
                }
                override fun onCloseActionImageClick(bubbleShowCase: BubbleShowCaseK_PVCKN) {
                    Utils_KRT(activity).setTutor(true)
                    bubbleShowCase.finishSequence()
                }
            })
            .targetView( findViewById<SpaceNavigationView>(R.id.spaceNavigationView).getSpaceItem(1)  )
    }
    private fun getSimpleShowCaseBuilderThree() :VGSD__BubbleShowCaseBuilderK{
        return VGSD__BubbleShowCaseBuilderK(this)
            .description(        getString(R.string.tutor_upload)    )
            .listener(object : AK_BubbleShowCaseListenerK {
                override fun onTargetClick(bubbleShowCase: BubbleShowCaseK_PVCKN) {
                    //user tap form target button
                }
                override fun onBubbleClick(bubbleShowCase: BubbleShowCaseK_PVCKN) {
                    bubbleShowCase.dismiss()
                }
                override fun onBackgroundDimClick(bubbleShowCase: BubbleShowCaseK_PVCKN) {
                    bubbleShowCase.dismiss()
                }
                override fun onCloseActionImageClick(bubbleShowCase: BubbleShowCaseK_PVCKN) {
                    Utils_KRT(activity).setTutor(true)
                    bubbleShowCase.finishSequence()
                }
            })
            .targetView( findViewById<SpaceNavigationView>(R.id.spaceNavigationView).getcentreButtonItem( )  )
    }
    private fun getSimpleShowCaseBuilderFoure() :VGSD__BubbleShowCaseBuilderK{
        return VGSD__BubbleShowCaseBuilderK(this)
            .description(        getString(R.string.tutor_news)    )
            .listener(object : AK_BubbleShowCaseListenerK {
                override fun onTargetClick(bubbleShowCase: BubbleShowCaseK_PVCKN) {
                    //user tap form target button
                }
                override fun onBubbleClick(bubbleShowCase: BubbleShowCaseK_PVCKN) {
                    bubbleShowCase.dismiss()
                }
                override fun onBackgroundDimClick(bubbleShowCase: BubbleShowCaseK_PVCKN) {
                    bubbleShowCase.dismiss()
                }
                override fun onCloseActionImageClick(bubbleShowCase: BubbleShowCaseK_PVCKN) {
                    Utils_KRT(activity).setTutor(true)
                    bubbleShowCase.finishSequence()
                }
            })
            .targetView( findViewById<SpaceNavigationView>(R.id.spaceNavigationView).getSpaceItem(2)  )
    }
    /**
     * This is the last bubble in getSequence, so any of its four actions marks the tutorial done
     * and finishes the sequence.
     */
    private fun getSimpleShowCaseBuilderFive() :VGSD__BubbleShowCaseBuilderK{
        return VGSD__BubbleShowCaseBuilderK(this)
            .description(        getString(R.string.tutor_game)    )
            .listener(object : AK_BubbleShowCaseListenerK {
                override fun onTargetClick(bubbleShowCase: BubbleShowCaseK_PVCKN) {
                    //user tap form target button
                    Utils_KRT(activity).setTutor(true)
                    bubbleShowCase.finishSequence()
                }
                override fun onBubbleClick(bubbleShowCase: BubbleShowCaseK_PVCKN) {

                    Utils_KRT(activity).setTutor (true)
                    bubbleShowCase.finishSequence()
                }
                override fun onBackgroundDimClick(bubbleShowCase: BubbleShowCaseK_PVCKN) {
                    Utils_KRT(activity).setTutor(true)
                    bubbleShowCase.finishSequence()
                }
                override fun onCloseActionImageClick(bubbleShowCase: BubbleShowCaseK_PVCKN) {
                    Utils_KRT(activity).setTutor  (true)
                    bubbleShowCase.finishSequence()
                }
            })
            .targetView( findViewById<SpaceNavigationView>(R.id.spaceNavigationView).getSpaceItem(3)  )
    }


    /**
     * The listener writes into a one-element array because a captured val cannot be reassigned
     * from the anonymous object. The result is true if that flag is set or if ContextCompat
     * reports both storage permissions as granted at return time.
     */
    internal fun checkpermission(): Boolean {
        val garanted = booleanArrayOf(false);
        Dexter.withActivity(activity)
            .withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        garanted[0] = true
                    } else {
                        garanted[0] = false
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>,
                    token: PermissionToken
                ) {
                    // When a rationale is due, the request continues straight to the system prompt
                    // without any explanation of its own.
                    token.continuePermissionRequest()
                }
            }).check()

        return garanted[0] || (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)

    }

    /**
     * Checks resultCode, not requestCode, so any started activity that returns 85 reopens the
     * upload menu. openBottomSheet reads the registration id again, so a zero id launches login
     * once more.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 85) {
            openBottomSheet()
        }

    }

    /**
     * An empty WebChromeClient subclass that holds the context it is given.
     */
    private inner class MyWebChromeClient(internal var context: Context) : WebChromeClient()


    /**
     * Implemented by whoever registers through setOnBackPressedListener. doBack receives the back
     * press in place of the default handling.
     */
    interface OnBackPressedListenerr {
        fun doBack()
    }

    fun setOnBackPressedListener(onBackPressedListener: OnBackPressedListenerr?) {
        // The !! makes a null argument throw NullPointerException, even though the parameter and
        // field are both nullable.
        this.onBackPressedListenerr = onBackPressedListener!!
    }
    /**
     * With the wall fragment active, back calls doBack and clears the top flag when a listener is
     * set and getIsTop() is true. Otherwise it runs the default back handling. With any other
     * fragment active, back only moves the navigation highlight to item 0. The expression "is
     * AK_StatusWallFragmentK != false" is the same as a plain is check.
     */
    override fun onBackPressed() {

        Logger.e("mainback")
        if (active is AK_StatusWallFragmentK != false) {
            Logger.e("bahar")


            if (this.onBackPressedListenerr != null && Utils_KRT(activity).getIsTop() == true) {
                Logger.e("anadar")
                Utils_KRT(activity).setIsTop(false)
                onBackPressedListenerr!!.doBack()
            } else {
                super.onBackPressed()

            }
        }else{

            findViewById<SpaceNavigationView>(R.id.spaceNavigationView).changeCurrentItem(0)

        }
    }


    override fun onStop() {
        super.onStop()
        Logger.e("☺--onStop--")
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.e("☺--onDestroy--")
    }

    /**
     * Re-registers this activity with both ad classes each time it resumes. activity is non-null
     * once onCreate has run.
     */
    override fun onResume() {
        super.onResume()
        if (activity != null) {
            WAdsGlobalClassEveryTime_KRT.setAdShowDialog(activity!!)
        }
        if (activity != null) {
            AK__WAdsGlobalClass.setAdShowDialog(activity!!)
        }
    }




    /**
     * Shows the exit dialog unless the activity is finishing. dialog is lateinit, so the null
     * check is always true once onCreate has run, and calling this earlier throws
     * UninitializedPropertyAccessException.
     */
    fun rateDilaog(){
        if (!this!!.isFinishing()) {
            if( dialog != null){
                dialog!!.show()
            }

        }
    }



    /**
     * The dialog is built on the given context, but the okay label comes from activity, so this
     * needs onCreate to have run. Both buttons only dismiss the dialog, and tapping outside does
     * not close it.
     */
    fun showAlert_redirect(context: Context, title: String, message: String) {
        val okay = activity!!.getString(R.string.okay)
        val alertDialog = AK_CommonDialogK(context, title, message, null, okay, true,false,false)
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
        alertDialog.show()
    }

}
