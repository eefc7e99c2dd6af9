package com.zenmenix.kethy.krt__sdownloader.ak_uploaddatak

import java.io.Serializable

/**
 * Gson model of the tag lists (`v1/tag/Upload/{languageId}` and `videokapitaraexplorer`):
 * trending tags and tag categories, each tag with its selection state on the upload screen.
 */
class TagResponseK_PVCKN : Serializable {
    var status = false
    var trendingTags: ArrayList<TrendingTags> = ArrayList()
    var uploadTagCategories: ArrayList<UploadTagCategories> = ArrayList()

    /** tagId comes as text; callers send it on with toString() or read it with toInt(). */
    class Tags : Serializable {
        var tagId: String = ""
        var tagName: String = ""
        var isSelect = false
    }

    class TrendingTags : Serializable {
        var tagId: String = ""
        var tagName: String = ""
        var isSelect = false
    }

    /** backgroundColor is hex without '#', e.g. "FF5722". */
    class UploadTagCategories : Serializable {
        var categoryName: String? = null
        var categoryImage: String? = null
        var backgroundColor: String? = null
        var tags: ArrayList<Tags> = ArrayList()
    }
}
