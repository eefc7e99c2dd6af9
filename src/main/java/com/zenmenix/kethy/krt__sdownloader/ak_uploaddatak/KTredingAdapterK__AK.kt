package com.zenmenix.kethy.krt__sdownloader.ak_uploaddatak

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenmenix.kethy.krt__sdownloader.ak_uploaddatak.TagResponseK_PVCKN.TrendingTags
import com.zenmenix.staatus.R

/**
 * Trending tags of the upload screen as "#tag" chips; a selected tag shows the active background.
 * A tap hands the list, the chip and its position to the listener, which toggles the selection.
 */
class KTredingAdapterK__AK(
    val trendingTags: ArrayList<TrendingTags>?,
    val mContext: Activity
) : RecyclerView.Adapter<KTredingAdapterK__AK.MyViewHolder>() {
    private var listener: ((ArrayList<TrendingTags>, View, Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (ArrayList<TrendingTags>, View, Int) -> Unit) {
        this.listener = listener
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtTagName: TextView = itemView.findViewById(R.id.txtTagName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
        MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.k_raw_tag_vgsd, parent, false))

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val tag = trendingTags!![position]
        holder.txtTagName.text = "#" + tag.tagName
        holder.itemView.setBackgroundResource(if (tag.isSelect) R.drawable.ktag_active_vgsd else R.drawable.ktag_deactive_vgsd)
        holder.itemView.setOnClickListener { v -> listener?.invoke(trendingTags, v, position) }
    }

    override fun getItemCount(): Int = trendingTags?.size ?: 0
}
