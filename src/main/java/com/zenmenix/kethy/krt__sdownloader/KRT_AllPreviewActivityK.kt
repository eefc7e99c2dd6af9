/*
 * Picks, for each step of the shared post-preview screen, which listener object handles it:
 * permission results, wallpaper, ad close, download progress, dialog buttons and native ads. Each
 * override maps the choice or kind it is given, together with the inherited actionType and media
 * flags, to one concrete listener class, so this subclass only supplies callbacks and does not run
 * the flow itself.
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

/** Preview of one feed post (the feed adapters' privew); the work is in AK_PostPreviewBaseK. */
@AndroidEntryPoint
class KRT_AllPreviewActivityK : Hilt_KRT_AllPreviewActivityK() {
    /**
     * Choice 1 and 2 take share paths and any other choice starts a download; inside them
     * actionType 1 and 2 get fixed listeners, and any other actionType lets media pick the Checked
     * variant. For example, choice 2 with actionType 3 and media true gives
     * ShareAllGrantedCheckedListener.
     */
    override fun permissionListener(choice: Int): MultiplePermissionsListener = when (choice) {
        1 -> when (actionType) {
            1 -> ShareOnlyGrantedListener(this)
            2 -> ShareBitmapGrantedListener(this)
            else -> if (media) ShareGrantedCheckedListener(this) else ShareGrantedListener(this)
        }
        2 -> when (actionType) {
            1 -> ShareAllGrantedPlainListener(this)
            2 -> if (media) ShareAllBitmapGrantedCheckedListener(this) else ShareAllBitmapGrantedListener(this)
            else -> if (media) ShareAllGrantedCheckedListener(this) else ShareAllGrantedListener(this)
        }
        else -> if (media) StartDownloadGrantedCheckedListener(this, actionType) else StartDownloadGrantedListener(this, actionType)
    }

    /**
     * Non-null here, so this screen offers wallpaper; a new listener is built around the given
     * bitmap on each call, and the two constructors take their arguments in opposite order.
     */
    override val wallpaperListener: ((Bitmap) -> MultiplePermissionsListener)? =
        { if (media) SetWallpaperGrantedCheckedListener(this, it) else SetWallpaperGrantedListener(it, this) }

    /**
     * Kind 1 and 2 get the two single-share close listeners; any other kind, 0 included, falls to
     * share-all.
     */
    override fun closeListener(intent: Intent, kind: Int): WadmobCloseEvent__AK = when (kind) {
        1 -> ShareBitmapCloseListener(this, intent)
        2 -> ShareBitmapCloseAltListener(this, intent)
        else -> ShareAllBitmapCloseListener(this, intent)
    }

    /**
     * Choice 0 is a plain download; any other choice is forwarded to
     * StartDownloadAndShareListener.
     */
    override fun downloadListener(dir: File, choice: Int): DownloadListener =
        if (choice == 0) StartDownloadListener(dir, this) else StartDownloadAndShareListener(dir, this, choice)

    override fun dialogListener(dialog: AK_CommonDialogK, downloadShare: Boolean): AK_CommonDialogK.OnButtonClick =
        if (downloadShare) DialogDownloadShareClickListener(dialog, this) else AlertDialogPositiveListener(dialog)

    override fun nativeAdListener(): PVCKN__WNativeAdListener = EmptyNativeAdListener()

    /**
     * Public entry to the inherited setAsWallpaper for callers that hold a reference to this
     * activity.
     */
    fun setWallpaperMy(bitmap: Bitmap, fileName: String) = setAsWallpaper(bitmap, fileName)
}
