package com.zenmenix.kethy.krt__sdownloader.ak_uploaddatak

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenmenix.kethy.krt__sdownloader.ak_uploaddatak.TagResponseK_PVCKN.Tags
import com.zenmenix.staatus.R

/**
 * The tags of one category as chips (bottom sheets of the upload screen, the Explore tab and the
 * video explore tab). A selected tag shows the active background; a tap goes to the listener.
 */
class VGSD_KTagListAdapterK(
    val tags: ArrayList<Tags>,
    val mContext: Activity
) : RecyclerView.Adapter<VGSD_KTagListAdapterK.MyViewHolder>() {
    private var listener: ((ArrayList<Tags>, View, Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (ArrayList<Tags>, View, Int) -> Unit) {
        this.listener = listener
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtTagName: TextView = itemView.findViewById(R.id.txtTagName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
        MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.k_raw_tag_vgsd, parent, false))

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.txtTagName.text = "#" + tags[position].tagName
        holder.itemView.setBackgroundResource(if (tags[position].isSelect) R.drawable.ktag_active_vgsd else R.drawable.ktag_deactive_vgsd)
        holder.itemView.setOnClickListener { v -> listener?.invoke(tags, v, position) }
    }

    override fun getItemCount(): Int = tags.size
}
