/*
 * Shows a single image in a zoomable view and offers a close button that finishes the screen. The
 * caller passes the image as a byte array under the "bitmapbytes" intent extra, and onCreate
 * decodes it through setOnClicks.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd_zoomage.ZoomageView_VGSD
import com.zenmenix.staatus.R

class KRT_ViewImageActivityK : AppCompatActivity() {
    internal var activity: AppCompatActivity? = null
    internal lateinit var sharedPreferences: SharedPreferences
    internal var pref_name = CommonK__AK.pref_name
    companion object {
        var mainImage: Bitmap?  = null
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_mage_ak)


        activity = this
        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE)
        setOnClicks()
    }

    private fun setOnClicks() {
        val bytes=intent.getByteArrayExtra("bitmapbytes")
        // When the extra is missing, no decoding happens and null is handed to the view as the
        // bitmap.
        val bitmap = if(bytes==null) null else CommonK__AK.getBitmapFromBytArray(bytes)
        findViewById<ZoomageView_VGSD>(R.id.image).setImageBitmap(bitmap);
        // Closing finishes the activity the same way the back button does.
        findViewById<ImageView>(R.id.close_activity).setOnClickListener {
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
