package com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.krt_constantsk

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.format.Formatter
import android.text.style.TypefaceSpan
import android.webkit.MimeTypeMap
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** File helpers of the status saver: media scan, MIME types, dates, title font, file details. */
object KRT_CommonUtilsK {

    /** Asks the media scanner to index a new or changed file so gallery apps show it. */
    fun scanFileRefreshGAllery(path: String, context: Context) {
        MediaScannerConnection.scanFile(context.applicationContext, arrayOf(path), null, null)
    }

    fun getMimeType(uri: Uri, context: Context): String? =
        if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            context.contentResolver.getType(uri)
        } else {
            val ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase(Locale.ROOT)
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
        }

    fun isStoragePermissionGranted(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED

    fun getDate(timeMillis: Long, format: String): String =
        SimpleDateFormat(format, Locale.getDefault()).format(Date(timeMillis))

    /** The text in the status saver font (asset AppConstantsK_AK.FONT_NAME) when it is bundled. */
    fun setCustomFont(text: String, context: Context): CharSequence {
        val s = SpannableString(text)
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val font = Typeface.createFromAsset(context.assets, AppConstantsK_AK.FONT_NAME)
                s.setSpan(TypefaceSpan(font), 0, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } catch (e: RuntimeException) {
            // No such asset: plain text.
        }
        return s
    }

    /** Shows name, location, size and date of a saved status file. */
    fun showMediaDetailsPopup(activity: Activity, context: Context, path: String) {
        val file = File(path)
        val details = "Name: ${file.name}\n\n" +
                "Path: ${file.parent}\n\n" +
                "Size: ${Formatter.formatFileSize(context, file.length())}\n\n" +
                "Date: ${getDate(file.lastModified(), AppConstantsK_AK.STORY_TIME_OLD_FORMAT)}"
        AlertDialog.Builder(activity)
            .setMessage(details)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
