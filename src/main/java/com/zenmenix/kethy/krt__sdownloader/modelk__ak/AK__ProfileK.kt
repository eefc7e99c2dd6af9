/*
 * Plain holder that Gson fills from the decrypted profile reply. Every field has a default, so
 * keys absent from the JSON leave empty strings, zeros and false instead of null.
 */
package com.zenmenix.kethy.krt__sdownloader.modelk__ak

/**
 * Gson model of the decrypted `profile` reply: status and the profile's details.
 */
class AK__ProfileK {
    var status: Boolean = false
    /**
     * Starts as an empty ProfileDetail, so reading it is defined even without a profileDetail key.
     */
    var profileDetail: ProfileDetail = ProfileDetail()

    class ProfileDetail {
        var userId: Int = 0
        var userName: String = ""
        var userEmail: String = ""
        var userImage: String = ""
        var coverImage: String = ""
        var coverText: String = ""
        var userStatus: String = ""
        var topicToSubscribe: String = ""
        var youtubeProfile: String = ""
        var instaProfile: String = ""
        var facebookProfile: String = ""
        var isFollow: Boolean = false
        var isNotificationOn: Boolean = false
        var post: Int = 0
        var followers: Int = 0
        var followings: Int = 0
        var likes: Int = 0
        var accountType: Int = 0
    }
}
