/*
 * Describes one selectable language by native and English name, numeric code and locale; the
 * background colour and icon fall back to their defaults when a caller leaves them out.
 */
package com.zenmenix.kethy.modelk__ak

import java.io.Serializable

/**
 * The default bgColor is six hex digits with no leading # sign.
 */
class KRT__LanguageK(
    var loacalLanguage: String,
    var englishLanguage: String,
    var languageCode: Int,
    var locale: String,
    var bgColor: String = "f44236",
    var languageIcon: String = "https://cdn.videoapp.example/articleresource/8095e077-6bfa-4b87-b2c5-d9ed611d1f20.png"

) : Serializable {
    // Java-style getters that Kotlin callers use; the JvmNames keep them apart from the properties'.
    @JvmName("getLoacalLanguageK") fun getLoacalLanguage(): String = loacalLanguage
    @JvmName("getEnglishLanguageK") fun getEnglishLanguage(): String = englishLanguage
    @JvmName("getLanguageCodeK") fun getLanguageCode(): Int = languageCode
    @JvmName("getLocaleK") fun getLocale(): String = locale
    @JvmName("getLanguageIconK") fun getLanguageIcon(): String = languageIcon
}
