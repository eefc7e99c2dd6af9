package com.zenmenix.kethy.krt__sdownloader.utils_krt

import android.content.Context
import com.zenmenix.kethy.krt__sdownloader.utils_krt.readmoretextview_krt.ReadMoreOption_vgsd
import com.zenmenix.kethy.modelk__ak.KRT__LanguageK
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R
import java.io.File
import kotlin.random.Random

/** Small helpers shared by the feed, profile and start screens. */
class KTUtilsK_VGSD {

    /** Captions and profile statuses: three lines, then a "read more" / "less" toggle. */
    fun textReadMore(context: Context): ReadMoreOption_vgsd =
        ReadMoreOption_vgsd.Builder()
            .textLength(3)
            .moreLabel(context.getString(R.string.read_more))
            .lessLabel(context.getString(R.string.read_less))
            .labelColor(0xFF0B5285.toInt())
            .build()

    companion object {

        // Dark backgrounds that keep white post text readable.
        private val TEXT_POST_COLORS = intArrayOf(
            0xFF5E2B85.toInt(), 0xFFE31661.toInt(), 0xFF0B5285.toInt(), 0xFF00796B.toInt(),
            0xFFEA9A22.toInt(), 0xFF3949AB.toInt(), 0xFF6D4C41.toInt(), 0xFFC62828.toInt()
        )

        /** A random background colour for a text post. */
        fun color(): Int = TEXT_POST_COLORS[Random.nextInt(TEXT_POST_COLORS.size)]

        /**
         * Directory (with trailing separator) where share images are written; it lies under the
         * app's external files dir (internal files dir as fallback), shared through the
         * FileProvider "<package>.provider".
         */
        fun GetData(context: Context): String {
            val dir = context.getExternalFilesDir(null) ?: context.filesDir
            dir.mkdirs()
            return dir.absolutePath + File.separator
        }

        /** The languages offered on the language screen and dialog: the server's, as the splash stored them. */
        fun languageList(context: Context): ArrayList<KRT__LanguageK> = Utils_KRT(context).languageArr
    }
}
