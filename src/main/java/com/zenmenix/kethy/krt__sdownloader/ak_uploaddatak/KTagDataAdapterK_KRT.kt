package com.zenmenix.kethy.krt__sdownloader.ak_uploaddatak

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenmenix.staatus.R

/**
 * The chosen "#tag" entries of the upload screen, each with a remove button. The two lists are the
 * screen's selectedStrings and selectedIDS (same order); removing clears the tag's selection
 * everywhere through KUploadPostActivtiyK__PVCKN.RemoveBg and drops it from both lists.
 */
class KTagDataAdapterK_KRT(
    val tagNames: ArrayList<String>?,
    val tagIds: ArrayList<String>?
) : RecyclerView.Adapter<KTagDataAdapterK_KRT.MyViewHolder>() {

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtTagName: TextView = itemView.findViewById(R.id.txtTagName)
        val imgRemoveTag: ImageView = itemView.findViewById(R.id.imgRemoveTag)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val holder = MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.k_raw_tag_vgsd, parent, false))
        holder.itemView.setBackgroundResource(R.drawable.ktag_active_vgsd)
        holder.imgRemoveTag.visibility = View.VISIBLE
        return holder
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.txtTagName.text = tagNames!![position]
        holder.imgRemoveTag.setOnClickListener {
            // notifyDataSetChanged rebinds every row, so position is current when tapped.
            KUploadPostActivtiyK__PVCKN.RemoveBg(tagNames[position])
            tagNames.removeAt(position)
            tagIds?.removeAt(position)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = tagNames?.size ?: 0
}
