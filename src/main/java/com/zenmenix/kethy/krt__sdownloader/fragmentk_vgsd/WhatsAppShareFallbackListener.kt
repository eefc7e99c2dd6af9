package com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd

import android.content.Context
import android.net.Uri

import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK
import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.NEWFilterAllVideoAdapterK__AK

/**
 * Handles WhatsApp share: shows interstitial ad then shares via WhatsApp.
 */
class WhatsAppShareFallbackListener(
    private val fragment: KRT__TabPopularFeedFaragmentK
) : NEWFilterAllVideoAdapterK__AK.KamaoListaner {

    override fun kmaijLoYR(type: String, shareText: String, apkURI: Uri?, mContext: Context) {
        // The share is tied to the ad's close event; with no ad object it shares at once.
        if (fragment.admobObjEveryW != null) {
            fragment.admobObjEveryW?.showIntrestrialAds(
                fragment.requireActivity(),
                object : WadmobCloseEvent__AK {
                    override fun setAdmobCloseEvent() {
                        // Called only once the interstitial is closed, with the arguments captured
                        // from the request.
                        fragment.callWhatsApp(type, shareText, apkURI!!, mContext)
                    }
                },
                fragment.prefenrencHoyMyPreferenceManager.fId()
            )
        } else {
            fragment.callWhatsApp(type, shareText, apkURI!!, mContext)
        }
    }

    override fun kmaijLo() {
        // No-op
    }
}
