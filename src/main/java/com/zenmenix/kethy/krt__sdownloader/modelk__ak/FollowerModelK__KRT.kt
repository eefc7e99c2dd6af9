package com.zenmenix.kethy.krt__sdownloader.modelk__ak

class FollowerModelK__KRT {

    var status: Boolean? = null
    var message: String? = null
    var messageHindi: String? = null
    var dPFollowers: List<DPFollower>? = null

    /**
     * type is lateinit but always assigned here, so reading it never throws.
     */
    class DPFollower(status: String) {
        lateinit var type: String
        var followerName: String? = null
        var followerImage: String? = null
        var followerId: Int? = null

        init {
            type = status
        }
    }
}
