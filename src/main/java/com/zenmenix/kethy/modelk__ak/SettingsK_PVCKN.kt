/*
 * Holds app settings: a version, a language-selectable flag, the available languages, two video
 * tag lists, article categories, and two fixed pinning values.
 */
package com.zenmenix.kethy.modelk__ak

import java.io.Serializable

class SettingsK_PVCKN : Serializable  {

    /**
     * These are vals that start as null, so no Kotlin code can assign them; they stay null unless
     * set reflectively.
     */
    val version: Int? = null

    val isLanguageSelectable: Boolean? = null

    val languages = ArrayList<KRT__LanguageK>()

    var commonVideoTagsNew: List<CommonVideoTag> = ArrayList()

    var commonVideoTags: List<CommonVideoTag> = ArrayList()

    var articleCategory: List<ArticalTab>  = ArrayList()

    val sslSha: String = "sha256/5lKcxd3SwlPSiszvYQuKlzZOZDJHDbcjvJL+YDCh2SI="
    val sslUrl: String = "api.videoapp.example"

    class CommonVideoTag {

        var tagId: Int = 0

        var tagName: String? = null

    }


    class ArticalTab {
        var categoryId: Int = 0

        var categoryName: String? = null
    }

}
