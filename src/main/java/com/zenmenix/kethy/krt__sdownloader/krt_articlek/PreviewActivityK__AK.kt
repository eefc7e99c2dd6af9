/*
 * Plays a single video passed in by intent. onCreate reads the "thumb" and "videoUrl" extras and
 * sets up the Jzvd player with the Exo media class. It loads the thumbnail into the poster view
 * with Glide and starts playback at once, without a tap. Back presses go to the player first, and
 * onPause releases every player. Playback does not restart when the screen comes back to the
 * foreground, because startVideo runs only in onCreate.
 */
package com.zenmenix.kethy.krt__sdownloader.krt_articlek

import android.content.SharedPreferences
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import cn.jzvd.Jzvd
import com.bumptech.glide.Glide
import com.zenmenix.kethy.ak_CustomMediak.JZMediaExoK__KRT
import com.zenmenix.kethy.ak_CustomMediak.JzvdStdShowTextureViewAfterAutoCompleteK_PVCKN
import com.zenmenix.kethy.dialogsk__krt.KRT_AdShowingDialogK
import com.zenmenix.kethy.glideRulesk_ak.KRT_MyImageModelK
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.staatus.R

class PreviewActivityK__AK : AppCompatActivity() {
    internal var activity: AppCompatActivity? = null
    var videoUrl: String? = ""
    var FileName: String = ""

    internal lateinit var nestedScroll: NestedScrollView
    internal lateinit var relativeContent: RelativeLayout
    internal lateinit var relativeDataDetails: RelativeLayout
    lateinit var adShowDiloag: KRT_AdShowingDialogK
    internal lateinit var VideoThumb: String
    internal lateinit var sharedpreferences: SharedPreferences

    companion object {
        val mypreference: String = CommonK__AK.pref_name
        val IMAGE_TYPE = 2
        val VIDEO_TYPE = 3
    }

     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_article_allpreview_pvckn)
        activity = this
        sharedpreferences = getSharedPreferences(mypreference, MODE_PRIVATE)
        // If the extra is missing, toString() on null gives the text "null", so VideoThumb is
        // always set but may hold that string.
        VideoThumb = intent.getStringExtra("thumb").toString()
        relativeDataDetails = findViewById(R.id.relativeDataDetails)
        relativeContent = findViewById(R.id.relativeContent)
            // Left nullable and passed to setUp as it is.
            videoUrl = intent.getStringExtra("videoUrl")
            val jzStd = findViewById<JzvdStdShowTextureViewAfterAutoCompleteK_PVCKN>(R.id.jz_video)
            jzStd.setUp(videoUrl, resources.getString(R.string.app_name), Jzvd.SCREEN_NORMAL, JZMediaExoK__KRT::class.java)
            // activity was set earlier in onCreate, so the `!!` holds; Glide ties the load to this
            // activity's lifecycle.
            Glide.with(activity!!)
                .load(KRT_MyImageModelK(VideoThumb))
                .into(jzStd.posterImageView)
            jzStd.startVideo()

    }

    override fun onBackPressed() {
        // If the player handles the back press itself, the activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Stops and frees every player, so audio does not keep playing after the screen leaves the
        // foreground.
        Jzvd.releaseAllVideos()
    }
}
