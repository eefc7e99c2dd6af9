package com.zenmenix.kethy.vgsd__utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.text.format.DateUtils
import android.util.Base64
import android.util.Patterns

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenmenix.staatus.R

import io.reactivex.disposables.Disposable

import java.io.ByteArrayOutputStream
import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object CommonK__AK {

    /** The one SharedPreferences file of the app; const so Java reads it as a static field. */
    const val pref_name = "mypref"

    /** Fallback user id while no regIDVdo is stored (0 means not logged in). */
    const val regId = 0

    /**
     * Name prefixes of files saved to the app folder. My downloads (DownVideoAdapterK__KRT) picks
     * the viewer by the markers IMAGE, GIF and FILT (video) in the name.
     */
    const val image = "IMAGE_"
    const val gif = "GIF_"
    const val video = "FILT_"

    fun getImage(): String = image

    fun getVideo(): String = video

    /** View tag of the native ad container in an article, so it can be found and hidden. */
    const val nativeTag = "nativeAdTag"

    private const val blockedKey = "blockedList"

    /** One entry of the local block list: a blocked uploader id or a hidden post id. */
    class BlockedK(var id: String = "", var isblockedUser: Boolean? = null, var isBlockedPost: Boolean? = null)

    /** The stored block list, or null when nothing is stored. */
    fun getBlockedModel(context: Context): ArrayList<BlockedK>? {
        val json = context.getSharedPreferences(pref_name, Context.MODE_PRIVATE).getString(blockedKey, null)
        if (json.isNullOrEmpty()) return null
        return Gson().fromJson(json, object : TypeToken<ArrayList<BlockedK>>() {}.type)
    }

    private fun addBlocked(context: Context?, entry: BlockedK) {
        if (context == null) return
        val list = getBlockedModel(context) ?: ArrayList()
        list.add(entry)
        context.getSharedPreferences(pref_name, Context.MODE_PRIVATE).edit()
            .putString(blockedKey, Gson().toJson(list)).apply()
    }

    fun setBlockedUser(context: Context?, uploaderId: String) = addBlocked(context, BlockedK(uploaderId, isblockedUser = true))

    fun setHidedPost(context: Context?, postId: String) = addBlocked(context, BlockedK(postId, isBlockedPost = true))

    /** True when the post was hidden or its uploader blocked on this device. */
    fun isUserBlockOrHidedPost(context: Context?, postId: String, userId: String): Boolean {
        val list = getBlockedModel(context ?: return false) ?: return false
        return list.any { (it.isBlockedPost == true && it.id == postId) || (it.isblockedUser == true && it.id == userId) }
    }

    /** Short count: 999, 1.2K, 3.4M, 5B. */
    fun prettyCount(number: Long): String {
        val suffix = arrayOf("", "K", "M", "B", "T")
        var value = number.toDouble()
        var i = 0
        while (Math.abs(value) >= 1000 && i < suffix.size - 1) {
            value /= 1000
            i++
        }
        if (i == 0) return number.toString()
        return DecimalFormat("#.#", DecimalFormatSymbols(Locale.US)).format(value) + suffix[i]
    }

    /** Like and comment counts in the same short form as prettyCount. */
    fun numberCalculation(count: Int): String = prettyCount(count.toLong())

    /** The extension of the last path segment of a URL, with its dot (".mp4"), or "" if none. */
    fun getfileExtension(url: String): String {
        val name = url.substringBefore('?').substringBefore('#').substringAfterLast('/')
        val dot = name.lastIndexOf('.')
        return if (dot < 0) "" else name.substring(dot)
    }

    /** Decodes a Base64 image string (the server's blurImage / coverThumb), null if it is not one. */
    fun getBitmap(base64: String): Bitmap? {
        return try {
            val bytes = Base64.decode(base64.substringAfter("base64,"), Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /** JPEG bytes of a bitmap, small enough to pass as the "bitmapbytes" intent extra. */
    fun getBytArray(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
        return stream.toByteArray()
    }

    fun getBitmapFromBytArray(bytes: ByteArray): Bitmap? = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

    /** The bitmap of a loaded image (Glide's BitmapDrawable), else the drawable drawn at its own size. */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        val bitmap = Bitmap.createBitmap(Math.max(drawable.intrinsicWidth, 1), Math.max(drawable.intrinsicHeight, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /** HTML text (titles, messages, links) as styled text; null gives empty text. */
    fun getFinalString(text: String?): Spanned = HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

    /** True when a profile link is filled in but is NOT a valid web URL; an empty field is fine. */
    fun checkURLvalid(url: String): Boolean = url.isNotEmpty() && !Patterns.WEB_URL.matcher(url).matches()

    fun getLastModifiedTimeInMillis(file: File): Long? = if (file.exists()) file.lastModified() else null

    /** "5 minutes ago", "2 days ago", ... for a file's time. */
    fun getMyPrettyDate(time: Long, activity: Activity): String =
        DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()

    /** False once the activity is gone, so late network answers leave its views alone. */
    fun isAlive(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed

    fun getPrimryColor(activity: Activity): Int = ContextCompat.getColor(activity, R.color.colorPrimary)

    fun safelyDispose(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) disposable.dispose()
    }
}
