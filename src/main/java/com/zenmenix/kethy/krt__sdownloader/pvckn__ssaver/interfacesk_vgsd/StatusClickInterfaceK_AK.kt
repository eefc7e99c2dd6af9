package com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.interfacesk_vgsd

/** A status grid reports the tapped item's position in its list. */
interface StatusClickInterfaceK_AK {
    fun statusSelected(position: Int)
}
