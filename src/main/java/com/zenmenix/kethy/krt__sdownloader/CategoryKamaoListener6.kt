package com.zenmenix.kethy.krt__sdownloader

import android.content.Context
import android.net.Uri
import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.NEWFilterAllVideoAdapterK__AK

internal class CategoryKamaoListener6(private val activity: KRT__TagCategoryActivityK) : NEWFilterAllVideoAdapterK__AK.KamaoListaner {

    override fun kmaijLo() {


    }

    override fun kmaijLoYR(type: String, shareText: String, apkURI: Uri?, mContext: Context) {

        // With no ad object the share starts at once; otherwise callWhatsApp is reached through
        // the ad's close callback.
        if (activity.admobObjEveryW != null) {
            activity.admobObjEveryW!!.showIntrestrialAds(activity, CategoryAdCloseEvent6(activity, type, shareText, apkURI, mContext),
                    activity.prefenrencHoyMyPreferenceManager.fId()
            )
        } else {
            activity.callWhatsApp(type, shareText, apkURI!!, mContext)
        }
    }
}
