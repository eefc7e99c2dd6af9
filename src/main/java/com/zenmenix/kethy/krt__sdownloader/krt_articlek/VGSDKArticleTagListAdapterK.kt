package com.zenmenix.kethy.krt__sdownloader.krt_articlek

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenmenix.staatus.R

/**
 * Lists the tags of one article tag category as chips in the Explore bottom sheet. A tap passes the
 * list, the tapped view and its position to the click listener.
 */
class VGSDKArticleTagListAdapterK(
    private val data: ArrayList<PVCKN_ARticleExploreModelK.Tag>,
    val activity: Activity
) : RecyclerView.Adapter<VGSDKArticleTagListAdapterK.MyViewHolder>() {
    private var onItemClickListener: ((ArrayList<PVCKN_ARticleExploreModelK.Tag>, View, Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (ArrayList<PVCKN_ARticleExploreModelK.Tag>, View, Int) -> Unit) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
        MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.raw_tags_vgsd, parent, false))

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.txtTagName.text = data[position].tagName
        holder.itemView.setOnClickListener { onItemClickListener?.invoke(data, it, holder.adapterPosition) }
    }

    override fun getItemCount(): Int = data.size

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val txtTagName: TextView = itemView.findViewById(R.id.txtTagName)
    }
}
