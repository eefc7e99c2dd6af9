package com.zenmenix.kethy.krt__sdownloader

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.isseiaoki.simplecropview.CropImageView
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK
import com.zenmenix.goblins.wmain__ak.WAdsGlobalClassEveryTime_KRT
import com.zenmenix.staatus.R

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * Crops the picture the user picked for the profile, held in PVCKN_ImageViewActivityK.mainImage.
 * Extra "where" is "COVER" for the cover picture or "MY" for the profile picture, which is cut to
 * a centred square after the crop. Done writes the result back to mainImage and returns
 * RESULT_OK; back leaves mainImage as it was and returns RESULT_CANCELED.
 */
@AndroidEntryPoint
class KRT__CropActivityProfileK : Hilt_KRT__CropActivityProfileK() {
    @Inject
    lateinit var prefenrencHoyMyPreferenceManager: AK__WMyPreferenceManager
    private lateinit var mCropView: CropImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crop_krt)
        mCropView = findViewById(R.id.cropImageView)
        mCropView.cropMode = CropImageView.CropMode.FREE
        mCropView.setImageBitmap(PVCKN_ImageViewActivityK.mainImage)
        findViewById<View>(R.id.back).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.buttonRotateLeft).setOnClickListener { mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D) }
        findViewById<View>(R.id.buttonRotateRight).setOnClickListener { mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D) }
        findViewById<View>(R.id.buttonDone).setOnClickListener { saveImage() }
        WAdsGlobalClassEveryTime_KRT().showBannerAd(this, object : WadmobCloseEvent__AK {
            override fun setAdmobCloseEvent() {}
        }, prefenrencHoyMyPreferenceManager.gBannerID, findViewById<LinearLayout>(R.id.adView))
    }

    private fun saveImage() {
        var cropped: Bitmap? = mCropView.croppedBitmap
        if (cropped != null && intent.getStringExtra("where") == "MY") {
            val side = minOf(cropped.width, cropped.height)
            cropped = Bitmap.createBitmap(cropped, (cropped.width - side) / 2, (cropped.height - side) / 2, side, side)
        }
        PVCKN_ImageViewActivityK.mainImage = cropped
        setResult(RESULT_OK)
        finish()
    }

    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        finish()
    }
}
