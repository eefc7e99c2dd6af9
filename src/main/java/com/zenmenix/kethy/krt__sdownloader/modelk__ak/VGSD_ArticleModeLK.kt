/*
 * Mutable holder for a status, two messages and a nullable list of Artical entries; every field
 * starts null except Artical.type.
 */
package com.zenmenix.kethy.krt__sdownloader.modelk__ak

class VGSD_ArticleModeLK {
    var status: Boolean? = null
    var message: String? = null
    var messageHindi: String? = null
    var articals: List<Artical>? = null

    /**
     * Because Artical is nested rather than inner, it can be built on its own; the constructor
     * argument is used only to set type.
     */
    class Artical(status: String) {
        var articalId: Int? = null
        var coverThumb: String? = null
        var coverData: String? = null
        var title: String? = null
        /**
         * type is inferred as a non-null String from the constructor argument.
         */
        var type = status
        var isCoverImage: Boolean? = null
    }
}
