/*
 * Holds a status flag, two message strings and a list of follower entries whose type comes from
 * the constructor argument.
 */
package com.zenmenix.kethy.krt__sdownloader.modelk__ak

class FollowerModelK__KRT {

    var status: Boolean? = null
    var message: String? = null
    var messageHindi: String? = null
    var dPFollowers: List<DPFollower>? = null

    class DPFollower(status: String) {
        lateinit var type: String
        @JvmField var followerName: String? = null
        @JvmField var followerImage: String? = null
        @JvmField var followerId: Int? = null
        fun setFollowerName(followerName: String?) { this.followerName = followerName }
        fun setFollowerImage(followerImage: String?) { this.followerImage = followerImage }
        fun setFollowerId(followerId: Int?) { this.followerId = followerId }

        init {
            type = status
        }
    }
}
