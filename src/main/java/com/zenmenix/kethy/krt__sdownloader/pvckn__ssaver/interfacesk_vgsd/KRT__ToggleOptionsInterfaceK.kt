package com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.interfacesk_vgsd

/** A viewer page was tapped; isImage is false for a video page. */
interface KRT__ToggleOptionsInterfaceK {
    fun toggle(isImage: Boolean)
}
