/*
 * Supplies the listener objects for the user-post preview. Each override maps the choice or kind
 * it receives, plus the inherited actionType and media flags, to one concrete listener class. The
 * mapping mirrors KRT_AllPreviewActivityK, but with this screen's own listener classes, a fixed
 * dialogChoice and a real native-ad listener.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.content.Intent
import com.androidnetworking.interfaces.DownloadListener
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.goblins.winterfaces__pvckn.PVCKN__WNativeAdListener
import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

/**
 * Preview of one of a user's posts (the my-upload and user-post adapters' privew/privewOnly); the
 * work is in AK_PostPreviewBaseK. No wallpaper here; its dialog offers download-and-share to any app.
 */
@AndroidEntryPoint
class MyUploadPreviewActivityK__PVCKN : Hilt_MyUploadPreviewActivityK__PVCKN() {
    /**
     * Fixed at 2 for this screen; KRT_AllPreviewActivityK keeps the inherited value.
     */
    override val dialogChoice = 2

    /**
     * Under choice 1 or 2, actionType 1 ignores media; any other choice forwards actionType to the
     * download permission listener. For example, choice 1 with actionType 2 and media false gives
     * OnCreate7SinglePermissionListener.
     */
    override fun permissionListener(choice: Int): MultiplePermissionsListener = when (choice) {
        1 -> when (actionType) {
            1 -> OnCreate9SinglePermissionListener(this)
            2 -> if (media) OnCreate7PermissionListener(this) else OnCreate7SinglePermissionListener(this)
            else -> if (media) OnCreate12PermissionListener(this) else OnCreate12SinglePermissionListener(this)
        }
        2 -> when (actionType) {
            1 -> OnCreate10PermissionListener(this)
            2 -> if (media) OnCreate8PermissionListener(this) else OnCreate8SinglePermissionListener(this)
            else -> if (media) OnCreate13PermissionListener(this) else OnCreate13SinglePermissionListener(this)
        }
        else -> if (media) ShareDowCode1PermissionListener(this, actionType) else ShareDowCode3PermissionListener(this, actionType)
    }

    /**
     * Kind 1 and 2 get the two single-share close listeners; any other kind goes to share-all.
     */
    override fun closeListener(intent: Intent, kind: Int): WadmobCloseEvent__AK = when (kind) {
        1 -> ShareBitmapCloseListener2(this, intent)
        2 -> ShareBitmapSecondCloseListener(this, intent)
        else -> ShareAllBitmapCloseListener2(this, intent)
    }

    /**
     * Choice 0 is a plain download; any other choice is handed to StartDownloadAndShareListener2.
     */
    override fun downloadListener(dir: File, choice: Int): DownloadListener =
        if (choice == 0) StartDownloadListener2(dir, this) else StartDownloadAndShareListener2(dir, this, choice)

    /**
     * downloadShare true wires the dialog to download-and-share; false gives a listener that only
     * handles the alert's button.
     */
    override fun dialogListener(dialog: AK_CommonDialogK, downloadShare: Boolean): AK_CommonDialogK.OnButtonClick =
        if (downloadShare) DialogDownloadShareClickListener2(dialog, this) else ShowAlertDialogClickListener(dialog)

    /**
     * Returns a working native-ad listener, where KRT_AllPreviewActivityK returns
     * EmptyNativeAdListener.
     */
    override fun nativeAdListener(): PVCKN__WNativeAdListener = OnCreateNativeAdListener()
}
