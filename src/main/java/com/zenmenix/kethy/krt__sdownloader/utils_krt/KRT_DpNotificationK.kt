/*
 * Each call turns a float progress into a whole percent and posts either an ongoing progress
 * notification or a finished one, both on one channel and under one id.
 */
package com.zenmenix.kethy.krt__sdownloader.utils_krt

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.zenmenix.staatus.R

/**
 * Download progress notification. Callers build one per progress tick; every instance posts under
 * the same id, so the one notification is updated in place. At 100% it turns into a dismissable
 * "download complete" notification.
 */
class KRT_DpNotificationK(private val context: Context?, private val progress: Float) {

    fun setNotification() {
        // Without a context nothing is posted.
        val ctx = context ?: return
        val manager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O, and creating one that already exists does not add
        // another, so calling this on every tick keeps a single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, ctx.getString(R.string.download), NotificationManager.IMPORTANCE_LOW)
            )
        }
        // Truncates, then clamps: 99.9 gives 99 and still shows progress, while 120 gives 100 and
        // counts as done.
        val percent = progress.toInt().coerceIn(0, 100)
        val done = percent >= 100
        // Only the first post alerts; later updates under the same id replace it silently.
        val builder = NotificationCompat.Builder(ctx, CHANNEL_ID)
            .setContentTitle(ctx.getString(R.string.app_name))
            .setOnlyAlertOnce(true)
            .setOngoing(!done)
            .setAutoCancel(done)
        if (done) {
            builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentText(ctx.getString(R.string.DownloadComplete))
        } else {
            builder.setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentText("$percent%")
                .setProgress(100, percent, false)
        }
        manager.notify(NOTIFICATION_ID, builder.build())
    }

    companion object {
        private const val CHANNEL_ID = "download_progress"
        private const val NOTIFICATION_ID = 7301
    }
}
