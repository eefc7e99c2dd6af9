/*
 * Holds a response with a status flag, two message strings and a list of videos. Each Video stores
 * raw URL strings and unescapes them on every read, and it also removes whitespace from the
 * watermark URL. Videos compare and hash by id alone, and Java serialization applies to both
 * classes.
 */
package com.zenmenix.kethy.krt__sdownloader.modelk__ak

import java.io.Serializable

class KRT_VideoOnlyK : Serializable {

    var status: Boolean? = null
    var message: String? = null
    var messageHindi: String? = null
    var videos: List<Video>? = null

    class Video : Serializable {

        lateinit var type: String
        var id: Int = 0
        /**
         * The raw URL fields default to empty strings, so their getters return an empty string
         * rather than throwing when nothing was set.
         */
        internal var ThumbUrl: String = ""

        fun getThumbUrl(): String {
            return ThumbUrl.replace("\\/", "/")
        }

        fun setThumbUrl(thumbUrl: String) {
            this.ThumbUrl = thumbUrl
        }

        internal var VideoUrl: String = ""

        fun getVideoUrl(): String {
            return VideoUrl.replace("\\/", "/")
        }

        fun setVideoUrl(videoUrl: String) {
            VideoUrl = videoUrl
        }

        internal var VideoUrlWaterMark: String = ""

        /**
         * Unescapes slashes first, then removes all whitespace, so x\/ y.mp4 becomes x/y.mp4.
         */
        fun getVideoUrlWaterMark(): String {
            return VideoUrlWaterMark.replace("\\/", "/")
                .replace("\\s".toRegex(), "")
                .replace("\\s\\/ ", "/")
        }

        fun setVideoUrlWaterMark(videoUrlWaterMark: String) {
            this.VideoUrlWaterMark = videoUrlWaterMark
        }

        var likes: Int = 0
        var isLike: Boolean = false
        var caption: String = ""
        var comments: Int = 0
        var userName: String = ""
        var userImage: String = ""
        var uploadedBy: Int = 0
        var isComment: Boolean = false
        var blurImage: String? = null
        var width: Int = 0
        var height: Int = 0
        var adType: String? = null
        // Property forms of the URL accessors and Java-style setters that Kotlin callers use; the
        // JvmNames keep them apart from the JVM names of the functions and properties above.
        @get:JvmName("thumbUrlK") @set:JvmName("thumbUrlK")
        var thumbUrl: String
            get() = getThumbUrl()
            set(v) = setThumbUrl(v)
        @get:JvmName("videoUrlK") @set:JvmName("videoUrlK")
        var videoUrl: String
            get() = getVideoUrl()
            set(v) = setVideoUrl(v)
        @get:JvmName("videoUrlWaterMarkK") @set:JvmName("videoUrlWaterMarkK")
        var videoUrlWaterMark: String
            get() = getVideoUrlWaterMark()
            set(v) = setVideoUrlWaterMark(v)
        /**
         * These setters write the same fields as the properties; setComment sets the isComment
         * flag, not the comments count.
         */
        @JvmName("setHeightK") fun setHeight(v: Int) { height = v }
        @JvmName("setWidthK") fun setWidth(v: Int) { width = v }
        @JvmName("setBlurImageK") fun setBlurImage(v: String?) { blurImage = v }
        @JvmName("setLikeK") fun setLike(v: Boolean) { isLike = v }
        @JvmName("setCommentK") fun setComment(v: Boolean) { isComment = v }

        /**
         * The no-arg constructor leaves the lateinit type unset, so reading it throws until it is
         * assigned.
         */
        constructor()
        constructor(status: String) {
            this.type = status
        }


        /**
         * Equality is by id only: two videos with the same id are equal even if other fields
         * differ, and hashCode returns id to match.
         */
        override fun equals(other: Any?): Boolean {

            if (other == null) return false

            if (other !is Video)
                return false

            return other === this || this.id == other.id
        }

        override fun hashCode(): Int {
            return id
        }

        companion object {

            private val serialVersionUID = 1L
        }
    }
}
