/*
 * Models one feed item as mutable fields that a parser or Kotlin code fills through property
 * setters or Java-style setter methods. Several raw strings are stored as given and cleaned on
 * every read: escaped slashes are unescaped, and whitespace is also stripped from the watermark
 * URL. Equality and hashing rest on id alone, so collections treat items with the same id as
 * duplicates. Many strings are lateinit, so reading one before it is set throws.
 */
package com.zenmenix.kethy.krt__sdownloader.modelk__ak

import java.io.Serializable
import java.util.ArrayList

class KRT_ActionHelpK : Serializable{

    constructor()
    /**
     * Only this constructor sets type; with the no-arg one, type stays uninitialized until it is
     * assigned.
     */
    constructor(status: String) {
        this.type = status
    }

    internal lateinit var VideoThumb: String
    fun getVideoThumb(): String {
        // Converts JSON-escaped slashes on read, so a\/b becomes a/b; the stored value stays
        // unchanged.
        return VideoThumb.replace("\\/", "/")
    }
    fun setVideoThumb(videoThumb: String) {
        VideoThumb = videoThumb
    }
    // Property form of getVideoThumb/setVideoThumb for Kotlin callers (JvmName avoids the clash).
    @get:JvmName("videoThumbK") @set:JvmName("videoThumbK")
    var videoThumb: String
        get() = getVideoThumb()
        set(v) = setVideoThumb(v)

    var status: Boolean? = null
    @get:JvmName("isStatusK") @set:JvmName("isStatusK")
    var isStatus: Boolean?
        get() = status
        set(v) { status = v }
    lateinit var type: String
    var id: Int = 0
    /**
     * These hold the raw values as set; the data and dataWatermark properties below return cleaned
     * copies, and reading either before it is set throws.
     */
    internal lateinit var DataWatermark: String
    internal lateinit var Data: String

    var isLandscape: Boolean = false
    var categoryId: Int = 0
    var categoryName:String  ="abc"

    var action: Int = 0

    var adType: String? = null
    var categoryImage:String=""

    private var UserStatus:String=""
    // Rebrands the status text coming from the server
    fun getUserStatus(): String {
        return UserStatus.replace("Dil Hindustani App", "Snake Video app")
    }

    fun setUserStatus(userStatus: String) {
        this.UserStatus = userStatus
    }
    @get:JvmName("userStatusK") @set:JvmName("userStatusK")
    var userStatus: String
        get() = getUserStatus()
        set(v) = setUserStatus(v)

    // Unescapes JSON-escaped slashes
    var data: String
        get() = Data.replace("\\/", "/")
        set(data) {
            this.Data = data
        }

    /**
     * Unescapes slashes first, then deletes every whitespace character, so a\/ b c reads as a/bc.
     */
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
    @get:JvmName("commentbK") @set:JvmName("commentbK")
    var commentb: Boolean
        get() = isCommentb
        set(v) { isCommentb = v }

    var height: Int = 0
    internal var like: Int = 0
    internal var isLike: Boolean = false
    var isFollow: Boolean = false
    var tagList: ArrayList<TagsK_PVCKN>? = null


    // Java-style setters and getters that Kotlin callers use next to the properties; the JvmNames
    // keep them apart from the properties' own accessors.
    @JvmName("setCaptionK") fun setCaption(v: String) { caption = v }
    @JvmName("setIdK") fun setId(v: Int) { id = v }
    @JvmName("setGroupIdK") fun setGroupId(v: Int) { groupId = v }
    @JvmName("setActionK") fun setAction(v: Int) { action = v }
    @JvmName("setLanguageIdK") fun setLanguageId(v: Int) { languageId = v }
    @JvmName("setUploadedByK") fun setUploadedBy(v: Int) { uploadedBy = v }
    @JvmName("setUserNameK") fun setUserName(v: String) { userName = v }
    @JvmName("setUserImageK") fun setUserImage(v: String) { userImage = v }
    @JvmName("setHeightK") fun setHeight(v: Int) { height = v }
    @JvmName("setWidthK") fun setWidth(v: Int) { width = v }
    @JvmName("setBlurImageK") fun setBlurImage(v: String?) { blurImage = v }
    /**
     * Goes through the data property, which stores the raw string; getData returns the unescaped
     * form.
     */
    @JvmName("setDataK") fun setData(v: String) { data = v }
    @JvmName("setDataWatermarkK") fun setDataWatermark(v: String) { dataWatermark = v }
    /**
     * The two setLike overloads share a JVM name but differ in parameter type: the Int one sets
     * the like count, and the Boolean one sets the isLike flag.
     */
    @JvmName("setLikeK") fun setLike(v: Int) { like = v }
    @JvmName("setLikeK") fun setLike(v: Boolean) { isLike = v }
    @JvmName("setCommentK") fun setComment(v: Int) { comment = v }
    @JvmName("setShareK") fun setShare(v: Int) { share = v }
    @JvmName("setStatusK") fun setStatus(v: Boolean?) { status = v }
    @JvmName("setCommentbK") fun setCommentb(v: Boolean) { isCommentb = v }
    @JvmName("setFollowK") fun setFollow(v: Boolean) { isFollow = v }
    /**
     * Copies the given list into a new ArrayList, so later changes to the caller's list don't
     * reach tagList; null clears it.
     */
    @JvmName("setTagListK") fun setTagList(v: MutableList<TagsK_PVCKN>?) { tagList = v?.let { ArrayList(it) } }
    @JvmName("getActionK") fun getAction(): Int = action
    @JvmName("getDataK") fun getData(): String = data
    @JvmName("getDataWatermarkK") fun getDataWatermark(): String = dataWatermark
    @JvmName("getBlurImageK") fun getBlurImage(): String? = blurImage

    /**
     * Two items are equal when their ids match, so separate items that still hold the default id 0
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {

        if (other == null) return false

        if (other !is KRT_ActionHelpK)
            return false

        return other === this || this.id == other.id
    }

    /**
     * Returns id so that hashCode agrees with equals.
     */
    override fun hashCode(): Int {
        return id
    }


    companion object {

        private val serialVersionUID = 1L
    }
}
