/*
 * Reuses RecentAdapterK_AK's cells, thumbnails and tap handling for the saved tab. Its only
 * addition is each cell's delete button, which forwards the bound position to
 * saverInterface.callback.
 */
package com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.adaptersk_ak

import android.content.Context
import android.view.View

import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.interfacesk_vgsd.StatusClickInterfaceK_AK
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.krt_constantsk.StatusModelK_VGSD
import com.zenmenix.kethy.krt__sdownloader.pvckn_interfack__vgsd.KRT__SaverInterfaceK

/** The saved tab's grid: status cells with a delete button, which reports the position to callback. */
class KRT_SavedAdapterK(
    context: Context,
    statusList: ArrayList<StatusModelK_VGSD>,
    clickInterface: StatusClickInterfaceK_AK,
    private val saverInterface: KRT__SaverInterfaceK
) : RecentAdapterK_AK(context, statusList, clickInterface) {

    override fun onBindViewHolder(holder: StatusHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The base bind never touches delete, so this is the only place it becomes visible.
        holder.delete.visibility = View.VISIBLE
        holder.delete.setOnClickListener { saverInterface.callback(position) }
    }
}
