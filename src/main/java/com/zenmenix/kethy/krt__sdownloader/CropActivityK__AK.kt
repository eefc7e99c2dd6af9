/*
 * Shows the bitmap held in the static KUploadPostActivtiyK__PVCKN.imagebitmap in a free-form crop
 * view, where the user can rotate it left or right and then press Done. Done stores the cropped
 * bitmap, scaled down to fit the screen, in the static KUploadPostActivtiyK__PVCKN.bitmap, so the
 * caller must set imagebitmap before starting this screen and read bitmap after it finishes. Every
 * way out (the back icon, system back and Done) returns RESULT_OK with an empty Intent, so only
 * the contents of bitmap show whether a crop was saved. A banner ad is requested at the end of
 * onCreate.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.isseiaoki.simplecropview.CropImageView
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK
import com.zenmenix.goblins.wmain__ak.WAdsGlobalClassEveryTime_KRT
import com.zenmenix.kethy.krt__sdownloader.ak_uploaddatak.KUploadPostActivtiyK__PVCKN
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.staatus.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CropActivityK__AK : Hilt_CropActivityK__AK() {
    /**
     * Set in bindViews and then dereferenced with !! everywhere, so bindViews must run before any
     * other use in onCreate.
     */
    private var mCropView: CropImageView? = null
    internal lateinit var activity: AppCompatActivity

    @Inject
    lateinit var prefenrencHoyMyPreferenceManager: AK__WMyPreferenceManager
    var gBanner: String? = null
    private var appFailed = 0
    internal lateinit var sharedPreferences: SharedPreferences
    internal var pref_name = CommonK__AK.pref_name
    var adRequest: AdRequest? = null
    internal var whichActivitytoStart = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crop_krt)
        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE)
        activity = this
        // Leaves KUploadPostActivtiyK__PVCKN.bitmap as it was, yet reports the same RESULT_OK as
        // Done.
        findViewById<ImageView>(R.id.back).setOnClickListener(View.OnClickListener {
            val data = Intent()
            setResult(RESULT_OK, data)
            finish()
        })
        bindViews()
        // FREE lets the crop frame take any aspect ratio instead of a fixed one.
        mCropView!!.cropMode = CropImageView.CropMode.FREE
        mCropView!!.setImageBitmap(KUploadPostActivtiyK__PVCKN.imagebitmap)
        Log.i("mCropView", KUploadPostActivtiyK__PVCKN.imagebitmap.toString())
        mCropView!!.cropMode = CropImageView.CropMode.FREE
        showHideG()
    }

    /**
     * Passes the injected banner id and the adView LinearLayout; the close callback is empty, so
     * closing the ad changes nothing on this screen.
     */
    internal fun showHideG() {
        val admobObjEveryW = WAdsGlobalClassEveryTime_KRT()
        admobObjEveryW.showBannerAd(
            this,
            object : WadmobCloseEvent__AK {
                override fun setAdmobCloseEvent() {}
            },
            prefenrencHoyMyPreferenceManager.gBannerID,
            findViewById<View>(R.id.adView) as LinearLayout
        )
    }

    private fun bindViews() {
        mCropView = findViewById<View>(R.id.cropImageView) as CropImageView
        findViewById<View>(R.id.buttonDone).setOnClickListener(btnListener)
        findViewById<View>(R.id.buttonRotateLeft)
            .setOnClickListener(btnListener)
        findViewById<View>(R.id.buttonRotateRight)
            .setOnClickListener(btnListener)
    }

    /**
     * One listener serves all three buttons and dispatches on view id; as a property initializer
     * it already exists when onCreate calls bindViews.
     */
    private val btnListener =
        View.OnClickListener { v ->
            when (v.id) {
                // Left rotates by minus 90 degrees, right by plus 90; the crop frame then applies
                // to the rotated image.
                R.id.buttonRotateLeft ->
                    mCropView!!.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D)
                R.id.buttonRotateRight -> {
                    mCropView!!.rotateImage(CropImageView.RotateDegrees.ROTATE_90D)
                }
                R.id.buttonDone -> saveImage()
            }
        }

    /**
     * Also reachable directly, but it needs bindViews to have run because it dereferences
     * mCropView.
     */
    fun saveImage() {
        KUploadPostActivtiyK__PVCKN.bitmap = mCropView!!.croppedBitmap
        // Scale the cropped bitmap down so it fits the screen, keeping its aspect ratio
        val display = windowManager.defaultDisplay
        val width = display.width
        val height = display.height
        // Tall images are fitted by height first, wide or square ones by width first. With a
        // 1080x1920 screen, a 1500x3000 crop becomes 960x1920 and a 3000x1500 crop becomes
        // 1080x540; integer division truncates the computed side.
        if (KUploadPostActivtiyK__PVCKN.bitmap!!.height > KUploadPostActivtiyK__PVCKN.bitmap!!.width) {
            if (KUploadPostActivtiyK__PVCKN.bitmap!!.height > height) {
                // The false filter flag picks unfiltered sampling, which is faster than bilinear
                // but can look blockier.
                KUploadPostActivtiyK__PVCKN.bitmap = Bitmap.createScaledBitmap(
                    KUploadPostActivtiyK__PVCKN.bitmap!!,
                    height * KUploadPostActivtiyK__PVCKN.bitmap!!.width / KUploadPostActivtiyK__PVCKN.bitmap!!.height,
                    height,
                    false
                )
            }
            // After fitting the height, a tall image can still be wider than a narrow screen, so
            // the width is checked again against the new size.
            if (KUploadPostActivtiyK__PVCKN.bitmap!!.width > width) {
                KUploadPostActivtiyK__PVCKN.bitmap = Bitmap.createScaledBitmap(
                    KUploadPostActivtiyK__PVCKN.bitmap!!,
                    width,
                    width * KUploadPostActivtiyK__PVCKN.bitmap!!.height / KUploadPostActivtiyK__PVCKN.bitmap!!.width,
                    false
                )
            }
        } else {
            if (KUploadPostActivtiyK__PVCKN.bitmap!!.width > width) {
                KUploadPostActivtiyK__PVCKN.bitmap = Bitmap.createScaledBitmap(
                    KUploadPostActivtiyK__PVCKN.bitmap!!,
                    width,
                    width * KUploadPostActivtiyK__PVCKN.bitmap!!.height / KUploadPostActivtiyK__PVCKN.bitmap!!.width,
                    false
                )
            }
            // The same second check for wide images, whose height may still exceed the screen
            // after fitting the width.
            if (KUploadPostActivtiyK__PVCKN.bitmap!!.height > height) {
                KUploadPostActivtiyK__PVCKN.bitmap = Bitmap.createScaledBitmap(
                    KUploadPostActivtiyK__PVCKN.bitmap!!,
                    height * KUploadPostActivtiyK__PVCKN.bitmap!!.width / KUploadPostActivtiyK__PVCKN.bitmap!!.height,
                    height,
                    false
                )
            }
        }
        // No extras are attached; the result travels only through the static bitmap.
        val data = Intent()
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * Overrides the default back handling so system back finishes with the same RESULT_OK as the
     * back icon.
     */
    override fun onBackPressed() {
        val data = Intent()
        setResult(RESULT_OK, data)
        finish()
    }

    companion object {
        private val TAG = "FBDEMO"
    }
}
