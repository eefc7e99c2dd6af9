/*
 * Keeps the full tag list and a shown list that starts as that same list. The filter replaces
 * shown and redraws, so binding, getItemCount and getItem all read the filtered view.
 */
package com.zenmenix.kethy.krt__sdownloader.ak_uploaddatak

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenmenix.kethy.krt__sdownloader.ak_uploaddatak.TagResponseK_PVCKN.Tags

/**
 * Rows of the upload screen's tag search dialog. The filter keeps the tags whose name contains the
 * typed text (case-insensitive); positions given to the listener and getItem index the filtered list.
 */
class KWordListBaseAdapterK__AK(
    val allTags: ArrayList<Tags>,
    val mContext: Activity
) : RecyclerView.Adapter<KWordListBaseAdapterK__AK.MyViewHolder>(), Filterable {
    /**
     * Starts as allTags itself, so before any filtering every tag shows in its original order.
     */
    private var shown: List<Tags> = allTags
    private var listener: ((View, Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (View, Int) -> Unit) {
        this.listener = listener
    }

    fun getItem(position: Int): Any = shown[position]

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val text1: TextView = itemView.findViewById(android.R.id.text1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
        MyViewHolder(LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.text1.text = "#" + shown[position].tagName
        // position is the index in shown at bind time; pair it with getItem, which reads the same
        // list, to find the tag.
        holder.itemView.setOnClickListener { v -> listener?.invoke(v, position) }
    }

    override fun getItemCount(): Int = shown.size

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null or blank constraint trims to empty and yields all tags; " cat " becomes "cat"
            // and matches names like "Cats" or "bobcat".
            val text = constraint?.toString()?.trim() ?: ""
            val results = FilterResults()
            // android.widget.Filter runs performFiltering on a worker thread and publishResults on
            // the main thread, so shown is replaced only on the main thread.
            results.values = if (text.isEmpty()) allTags else allTags.filter { it.tagName.contains(text, true) }
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            shown = results.values as List<Tags>
            notifyDataSetChanged()
        }
    }
}
