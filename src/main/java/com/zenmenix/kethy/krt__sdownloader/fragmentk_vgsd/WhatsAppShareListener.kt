package com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd

import android.content.Context
import android.net.Uri

import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK
import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.NEWFilterAllVideoAdapterK__AK

/**
 * Handles "Send to WhatsApp" from the list.
 * Shows interstitial ad then shares via WhatsApp.
 */
class WhatsAppShareListener(
    private val fragment: KRT__TabPopularFeedFaragmentK
) : NEWFilterAllVideoAdapterK__AK.KamaoListaner {

    override fun kmaijLoYR(type: String, shareText: String, apkURI: Uri?, mContext: Context) {
        // With no ad object the share starts at once; otherwise it starts from the ad's close
        // callback.
        if (fragment.admobObjEveryW != null) {
            fragment.admobObjEveryW?.showIntrestrialAds(
                fragment.requireActivity(),
                object : WadmobCloseEvent__AK {
                    override fun setAdmobCloseEvent() {
                        // Runs after the interstitial closes, using the type, text, URI and
                        // context captured from the original request.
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
