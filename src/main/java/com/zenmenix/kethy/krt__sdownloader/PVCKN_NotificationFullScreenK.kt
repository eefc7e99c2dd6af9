/*
 * Shows a full-screen notification whose title and message come from the launching intent's
 * "title" and "message" extras, each passed through CommonK__AK.getFinalString before display. Web
 * addresses, phone numbers and other patterns in both texts are turned into tappable links. The
 * close button clears the whole task and restarts at KRT_SplashActivityK.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.staatus.R

class PVCKN_NotificationFullScreenK : AppCompatActivity() {
    internal var activity: AppCompatActivity? = null
    internal lateinit var sharedPreferences: SharedPreferences
    internal var pref_name = CommonK__AK.pref_name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_full_screen_ak)

        activity = this@PVCKN_NotificationFullScreenK
        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE)

        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            val intent = Intent(activity, KRT_SplashActivityK::class.java)
            // CLEAR_TASK together with NEW_TASK removes every activity in the current task, this
            // one included, so the splash screen starts as the only screen and no finish() call is
            // needed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK) // Add flags

            startActivity(intent)
        }

        try {
            val notificationTitle = findViewById<TextView>(R.id.notificationTitle)
            val notificationMessage = findViewById<TextView>(R.id.notificationMessage)

            // getStringExtra returns null when an extra is absent, so what appears then is
            // whatever getFinalString yields for null.
            notificationTitle.text = CommonK__AK.getFinalString(intent.getStringExtra("title"))
            notificationMessage.text = CommonK__AK.getFinalString(intent.getStringExtra("message"))

            // Linkify only adds clickable spans; LinkMovementMethod is what lets a tap on those
            // spans open the link.
            notificationTitle.movementMethod = LinkMovementMethod.getInstance();
            Linkify.addLinks(notificationTitle, Linkify.WEB_URLS);
            Linkify.addLinks(notificationTitle, Linkify.PHONE_NUMBERS);
            // addLinks scans the text already set, so these calls must stay after the text
            // assignments above.
            Linkify.addLinks(notificationTitle, Linkify.ALL);

            notificationMessage.movementMethod = LinkMovementMethod.getInstance();
            Linkify.addLinks(notificationMessage, Linkify.WEB_URLS);
            Linkify.addLinks(notificationMessage, Linkify.PHONE_NUMBERS);
            Linkify.addLinks(notificationMessage, Linkify.ALL);

        } catch (e: Exception) {
            // A failure here, such as a missing view id, is only logged, and the screen keeps the
            // layout's own text.
            e.printStackTrace()
        }
    }
}
