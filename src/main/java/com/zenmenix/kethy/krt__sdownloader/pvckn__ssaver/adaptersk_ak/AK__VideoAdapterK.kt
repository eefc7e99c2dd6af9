package com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.adaptersk_ak

import android.app.Activity

import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.interfacesk_vgsd.StatusClickInterfaceK_AK
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.krt_constantsk.StatusModelK_VGSD

/** The videos tab's grid: the same cells as the images grid, each with a play badge. */
class AK__VideoAdapterK(
    activity: Activity,
    statusList: ArrayList<StatusModelK_VGSD>,
    clickInterface: StatusClickInterfaceK_AK
) : RecentAdapterK_AK(activity, statusList, clickInterface)
