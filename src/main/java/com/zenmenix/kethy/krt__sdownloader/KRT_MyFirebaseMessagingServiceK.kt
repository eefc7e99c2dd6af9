/*
 * Turns each incoming FCM data message into a system notification. Title and message are required,
 * the whole data map is copied into the tap intent as extras, and the presence of actionType picks
 * the target screen.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zenmenix.staatus.R

/**
 * Push messages: a data message with "title" and "message" posts a notification whose tap opens them in
 * PVCKN_NotificationFullScreenK, or, when it carries a post (actionType, data, …), AK_AllPreviewNotificationActivityK.
 */
class KRT_MyFirebaseMessagingServiceK : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val title = remoteMessage.data["title"]
        val message = remoteMessage.data["message"]
        // A message missing either field is dropped silently and posts no notification.
        if (title == null || message == null) return
        val intent = Intent(this, if (remoteMessage.data["actionType"] == null) PVCKN_NotificationFullScreenK::class.java
            else AK_AllPreviewNotificationActivityK::class.java)
        for ((key, value) in remoteMessage.data) {
            // actionType and id become Int extras; toInt throws on a non-numeric value, which ends
            // onMessageReceived before any notification is posted.
            if (key == "actionType" || key == "id") intent.putExtra(key, value.toInt()) else intent.putExtra(key, value)
        }
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating the same "push" channel again on O+ is allowed and keeps the existing
            // channel, so it runs on every message.
            manager.createNotificationChannel(NotificationChannel("push", getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH))
        }
        // An identical data map gives the same hash, so a repeated push replaces its earlier
        // notification. Used as the request code with FLAG_UPDATE_CURRENT, it also refreshes that
        // PendingIntent's extras. Different maps can still collide on one id.
        val id = remoteMessage.data.hashCode()
        manager.notify(id, NotificationCompat.Builder(this, "push")
            .setSmallIcon(R.mipmap.ic_launcher).setContentTitle(title).setContentText(message).setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .build())
    }
}
