package com.zenmenix.kethy.krt__sdownloader

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/** Push messages: a data message with "title" and "message" opens them in PVCKN_NotificationFullScreenK. */
class KRT_MyFirebaseMessagingServiceK : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val title = remoteMessage.data["title"]
        val message = remoteMessage.data["message"]
        if (title == null || message == null) return
        startActivity(
            Intent(this, PVCKN_NotificationFullScreenK::class.java)
                .putExtra("title", title)
                .putExtra("message", message)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
