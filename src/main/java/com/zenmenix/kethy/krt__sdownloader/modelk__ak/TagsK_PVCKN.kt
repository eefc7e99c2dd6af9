/*
 * Serializable pair of a numeric tag id, default 0, and a tag name.
 */
package com.zenmenix.kethy.krt__sdownloader.modelk__ak

import java.io.Serializable

class TagsK_PVCKN : Serializable {
    var tagId = 0
    /**
     * Reading tagName before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var tagName: String
    @JvmName("setTagIdK") fun setTagId(v: Int) { tagId = v }
    @JvmName("setTagNameK") fun setTagName(v: String) { tagName = v }
}
