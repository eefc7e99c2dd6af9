package com.zenmenix.kethy.krt__sdownloader.utils_krt

import android.content.Context
import android.content.res.Configuration
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import java.util.Locale

/**
 * Applies the language the user picked (Utils_KRT.getLanguageLocale, default "en") to the
 * process default locale and to the given context's resources, so strings load in that language.
 */
class LanguageChangeK {

    fun storeUserLanguage(context: Context) {
        val locale = Locale(Utils_KRT(context).languageLocale)
        Locale.setDefault(locale)
        val res = context.resources
        val config = Configuration(res.configuration)
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        res.updateConfiguration(config, res.displayMetrics)
    }
}
