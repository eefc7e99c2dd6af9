/*
 * Holds a response with a status, two message texts and a nested block of ad settings. Every field
 * is a nullable String that starts as null and is filled in by whatever code creates the object.
 * Both classes override toString to print their fields in a "ClassPojo [...]" form.
 */
package com.zenmenix.staatus.Models_pvckn

class pojo__AK {
    var ads: Ads? = null
    var messageHindi: String? = null
    var message: String? = null
    var status: String? = null
    override fun toString(): String {
        // An Ads value is printed through its own toString, and a null value is printed as "null".
        return "ClassPojo [ads = $ads, messageHindi = $messageHindi, message = $message, status = $status]"
    }

    /**
     * Because this is an inner class, each Ads instance holds a reference to an enclosing
     * pojo__AK. It can only be created through an instance of that outer class.
     */
    inner class Ads {
        var whichAdFirst: String? = null
        var showFacebookAd: String? = null
        var unityInterstitial: String? = null
        var showGoogleAd: String? = null
        var unityId: String? = null
        var gInterstitial: String? = null
        var fbBanner: String? = null
        var fbInterstitial: String? = null
        var unityBanner: String? = null
        var fbNative: String? = null
        var googleNative: String? = null
        var unityVideo: String? = null
        var visibleFacebookAd: String? = null
        var visibleGoogleAd: String? = null
        var fbRewarded: String? = null
        var gBanner: String? = null
        var displayAd: String? = null
        var googleRewarded: String? = null
        /**
         * Lists the same eighteen fields as the class, in a different order from their
         * declarations.
         */
        override fun toString(): String {
            return "ClassPojo [fbRewarded = $fbRewarded, whichAdFirst = $whichAdFirst, googleRewarded = $googleRewarded, displayAd = $displayAd, visibleGoogleAd = $visibleGoogleAd, unityVideo = $unityVideo, unityBanner = $unityBanner, fbBanner = $fbBanner, visibleFacebookAd = $visibleFacebookAd, googleNative = $googleNative, showFacebookAd = $showFacebookAd, fbNative = $fbNative, unityInterstitial = $unityInterstitial, fbInterstitial = $fbInterstitial, showGoogleAd = $showGoogleAd, unityId = $unityId, gInterstitial = $gInterstitial, gBanner = $gBanner]"
        }
    }
}
