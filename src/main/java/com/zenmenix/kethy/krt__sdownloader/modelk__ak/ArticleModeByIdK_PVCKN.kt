/*
 * Holds one parsed response as plain nullable fields: a status flag, two message strings, one
 * article, its tag list and a list of related articles. No field is computed or validated, and
 * each starts null, so callers must null-check before use.
 */
package com.zenmenix.kethy.krt__sdownloader.modelk__ak

class ArticleModeByIdK_PVCKN {

    var status: Boolean? = null
    var message: String? = null
    var messageHindi: String? = null
    var artical: Artical? = null
    var articalTags: List<ArticalTag>? = null
    var relatedArticals: List<RelatedArtical>? = null

    class Artical {

        var coverData: String? = null
        var coverThumb: String? = null
        var isCoverImage: Boolean? = null
        var articalId: Int? = null
        var title: String? = null
        var data: String? = null
        var dataShareUrl: String? = null

    }

    class ArticalTag {

        var tagId: Int? = null
        var tagName: String? = null

    }

    class RelatedArtical {

        var coverData: String? = null
        var coverThumb: String? = null
        var isCoverImage: Boolean? = null
        var articalId: Int? = null
        var title: String? = null
        var data: String? = null

    }

}
