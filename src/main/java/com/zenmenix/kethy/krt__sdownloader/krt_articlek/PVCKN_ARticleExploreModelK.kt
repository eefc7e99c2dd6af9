/*
 * Holds the explore data: a status flag, messages, trending tags and tag categories that each
 * carry their own tags. Both lists start empty, not null. Tag and UploadTagCategory are inner
 * classes, so each keeps a reference to its outer model when serialized.
 */
package com.zenmenix.kethy.krt__sdownloader.krt_articlek

import java.io.Serializable

class PVCKN_ARticleExploreModelK : Serializable {
    var status = false
    var message: String? = null;
    var messageHindi: String? = null

    var trendingTags: ArrayList<Tag> = ArrayList()
    var uploadTagCategories: ArrayList<UploadTagCategory> = ArrayList()



    inner class Tag : Serializable {
        var isSelect = false
        var tagId: Int? = null
        var categoryId: Int? = null
        var tagName: String? = null

    }

    inner class UploadTagCategory : Serializable {
        var categoryId: Int? = null
        var languageId: Int? = null
        var categoryName: String? = null
        var categoryImage: String? = null
        var backgroundColor: String? = null
        var tags: ArrayList<Tag> = ArrayList()

    }


}
