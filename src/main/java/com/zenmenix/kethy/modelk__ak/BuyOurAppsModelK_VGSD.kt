/*
 * Holds a parsed banner response: a status flag, English and Hindi messages, and a list of Banner
 * entries, each of which must be given its type when it is built.
 */
package com.zenmenix.kethy.modelk__ak

class BuyOurAppsModelK_VGSD {

    var status: Boolean? = null

    var message: String? = null
    var messageHindi: String? = null

    var banners: List<Banner>? = null

    class Banner(status: String) {

        var bannerURL: String? = null

        lateinit var type: String

        var bannerPackageName: String? = null

        var id: Int? = null

        init {
            this.type = status
        }
    }

}
