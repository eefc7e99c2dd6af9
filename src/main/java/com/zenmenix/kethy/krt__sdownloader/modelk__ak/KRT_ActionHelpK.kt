package com.zenmenix.kethy.krt__sdownloader.modelk__ak

import java.io.Serializable
import java.util.ArrayList

class KRT_ActionHelpK : Serializable{

    constructor()
    /**
     * The no-arg constructor leaves type and the other lateinit fields unset; reading one before
     * assignment throws UninitializedPropertyAccessException.
     */
    constructor(status: String) {
        this.type = status
    }

    internal lateinit var VideoThumb: String
    fun getVideoThumb(): String {
        // Turns escaped slashes back into plain ones, e.g. "a\/b.jpg" becomes "a/b.jpg".
        return VideoThumb.replace("\\/", "/")
    }
    fun setVideoThumb(videoThumb: String) {
        VideoThumb = videoThumb
    }

    var status: Boolean? = null
    lateinit var type: String
    var id: Int = 0
    internal lateinit var DataWatermark: String
    internal lateinit var Data: String

    var isLandscape: Boolean = false
    var categoryId: Int = 0
    var categoryName:String  ="abc"

    var action: Int = 0

    var adType: String? = null
    var categoryImage:String=""

    private var userStatus:String=""
    // Rebrands the status text coming from the server
    fun getUserStatus(): String {
        return userStatus.replace("Dil Hindustani App", "Snake Video app")
    }

    fun setUserStatus(userStatus: String) {
        this.userStatus = userStatus
    }

    // Unescapes JSON-escaped slashes
    var data: String
        get() = Data.replace("\\/", "/")
        set(data) {
            this.Data = data
        }

    var dataWatermark: String
        get() = DataWatermark.replace("\\/", "/").replace("\\s".toRegex(), "").replace("\\s\\/ ", "/")
        set(dataWatermark) {
            this.DataWatermark = dataWatermark
        }

    var comment: Int = 0

    lateinit var caption: String
    lateinit var name: String
    lateinit var userName: String
    lateinit var userImage: String
    var imageHeight: Int = 0

    var share: Int = 0
    var uploadedBy: Int = 0

    lateinit var downVideo_path: String
    var groupId: Int = 0
    var blurImage: String? = null
    var languageId: Int = 0
    var width: Int = 0
    var isCommentb: Boolean = false

    var height: Int = 0
    internal var like: Int = 0
    internal var isLike: Boolean = false
    var isFollow: Boolean = false
    var tagList: ArrayList<TagsK_PVCKN>? = null


    override fun equals(other: Any?): Boolean {

        if (other == null) return false

        if (other !is KRT_ActionHelpK)
            return false

        // Two items with the same id are equal, so indexOf, contains and remove on lists match by
        // id.
        return other === this || this.id == other.id
    }


    companion object {

        private val serialVersionUID = 1L
    }
}
