/*
 * Holds one news category's name, API URL and integer type.
 */
package com.zenmenix.kethy.krt__sdownloader.modelk__ak

class NewsCategoryK__PVCKN {
    lateinit var category: String
    lateinit var newsApiUrl: String
    var type:Int=0
}
