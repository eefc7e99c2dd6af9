/*
 * Supplies the listener objects for the preview opened from a notification; the preview,
 * permission, ad and download flow all run in the base. Each hook builds a new listener per call,
 * picked by the tapped choice and the post's actionType.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.content.Intent
import android.graphics.Bitmap
import com.androidnetworking.interfaces.DownloadListener
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.goblins.winterfaces__pvckn.PVCKN__WNativeAdListener
import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

/** Preview of the post a notification names (same extras as the feed's); the work is in AK_PostPreviewBaseK. */
@AndroidEntryPoint
class AK_AllPreviewNotificationActivityK : Hilt_AK_AllPreviewNotificationActivityK() {
    /**
     * Choice 1 (WhatsApp) and choice 2 (any app) pick a listener by actionType: 1 text, 2 image,
     * and anything else video or GIF. For example, Share on a video (choice 2, type 3) gets
     * MainData81. Download (0) gets one listener, which is handed actionType.
     */
    override fun permissionListener(choice: Int): MultiplePermissionsListener = when (choice) {
        1 -> when (actionType) {
            1 -> AK_AllPreviewNotificationActivityKMainData101(this)
            2 -> AK_AllPreviewNotificationActivityKMainData51(this)
            else -> AK_AllPreviewNotificationActivityKMainData71(this)
        }
        2 -> when (actionType) {
            1 -> AK_AllPreviewNotificationActivityKMainData111(this)
            2 -> AK_AllPreviewNotificationActivityKMainData61(this)
            else -> AK_AllPreviewNotificationActivityKMainData81(this)
        }
        else -> AK_AllPreviewNotificationActivityKShareDowCode11(this, actionType)
    }

    /**
     * Non-null, so image posts show the wallpaper button; each loaded bitmap gets its own
     * listener.
     */
    override val wallpaperListener: ((Bitmap) -> MultiplePermissionsListener)? =
        { AK_AllPreviewNotificationActivityKMainData4OnResourceReady111(it, this) }

    override fun closeListener(intent: Intent, kind: Int): WadmobCloseEvent__AK = when (kind) {
        1 -> AK_AllPreviewNotificationActivityKShareMsgBitmap11(this, intent)
        2 -> AK_AllPreviewNotificationActivityKShareMsgBitmap21(this, intent)
        else -> AK_AllPreviewNotificationActivityKShareMsgALLBitmap11(this, intent)
    }

    /**
     * Choice 0 only saves; any share choice is passed on together with the folder.
     */
    override fun downloadListener(dir: File, choice: Int): DownloadListener =
        if (choice == 0) AK_AllPreviewNotificationActivityKStartDownload2(dir, this)
        else AK_AllPreviewNotificationActivityKStartDownloadAndShare2(dir, this, choice)

    /**
     * True for the download-before-share prompt; false for the plain alert shown when WhatsApp is
     * missing.
     */
    override fun dialogListener(dialog: AK_CommonDialogK, downloadShare: Boolean): AK_CommonDialogK.OnButtonClick =
        if (downloadShare) AK_AllPreviewNotificationActivityKDialogDownloadShare1(dialog, this)
        else AK_AllPreviewNotificationActivityKShowAlertDialog1(dialog)

    override fun nativeAdListener(): PVCKN__WNativeAdListener = AK_AllPreviewNotificationActivityKOnCreate2()

    /**
     * Public, so code outside the class hierarchy can call the protected setAsWallpaper.
     */
    fun setWallpaperMy(bitmap: Bitmap, fileName: String) = setAsWallpaper(bitmap, fileName)
}
