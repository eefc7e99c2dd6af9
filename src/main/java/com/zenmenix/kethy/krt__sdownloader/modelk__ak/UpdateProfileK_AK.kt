/*
 * Mutable holder for a profile-update result: a status flag, two messages and a nested UserDetail
 * whose fields start at zero or unassigned.
 */
package com.zenmenix.kethy.krt__sdownloader.modelk__ak

class UpdateProfileK_AK {
    var status: Boolean = false
    lateinit var message: String
    lateinit var messageHindi: String
    /**
     * Reading userDetail, or any lateinit string here, before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userDetail: UserDetail

    /**
     * Because UserDetail is inner, creating one requires an UpdateProfileK_AK instance.
     */
    inner class UserDetail {
        var userId: Int = 0
        lateinit var userName: String
        lateinit var userStatus: String
        var accountType: Int = 0
        lateinit var coverImage: String
        lateinit var coverText: String
        lateinit var userEmail: String
        lateinit var userImage: String
        lateinit var topicToSubscribe: String
    }
}
