package com.zenmenix.kethy.krt__sdownloader.modelk__ak

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff of two feed lists. Items match when equal (KRT_ActionHelpK compares ids); a matching item
 * keeps its row only when it is the same object, so a reloaded item is rebound.
 */
class ActionDataDiffCallbackK_AK(private val oldList: List<Any>, private val newList: List<Any>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] === newList[newItemPosition]
}
