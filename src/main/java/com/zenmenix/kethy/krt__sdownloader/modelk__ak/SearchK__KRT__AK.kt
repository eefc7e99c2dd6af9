/*
 * Mutable holder for a status, two message strings and a list of TagSearch entries; only the list
 * starts non-null, as an empty ArrayList.
 */
package com.zenmenix.kethy.krt__sdownloader.modelk__ak

class SearchK__KRT__AK {
    var tagSearches_AK = ArrayList<TagSearch>()
    var status: Boolean? = null
    var message: String? = null
    var messageHindi: String? = null

    /**
     * Because TagSearch is inner, it can only be created through an existing SearchK__KRT__AK
     * instance.
     */
    inner class TagSearch {
        var tagId: Int? = null
        var categoryId: Int? = null
        var tagName: String? = null
    }
}
