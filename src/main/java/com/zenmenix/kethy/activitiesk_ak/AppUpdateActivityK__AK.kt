/*
 * Fills the shared message layout with the update title, the server's versionMessage or a fallback
 * text, and an "update now" button. That button opens this app's store listing through the market:
 * scheme, and falls back to the web listing when no app handles that scheme.
 */
package com.zenmenix.kethy.activitiesk_ak

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenmenix.staatus.R

/** Blocking screen shown by the splash when the server's version is newer than this install. */
class AppUpdateActivityK__AK : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_screen_ak)
        findViewById<TextView>(R.id.txtScreenTitle).text = getString(R.string.update)
        findViewById<TextView>(R.id.txtScreenMessage).text =
            intent.getStringExtra("versionMessage") ?: "A new version is available. Please update to continue."
        val btn = findViewById<TextView>(R.id.btnScreenAction)
        btn.text = getString(R.string.update_now)
        btn.setOnClickListener {
            // ActivityNotFoundException means no installed app handles market: links, so the https
            // listing URL is tried instead.
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            }
        }
    }
}
