/*
 * Binds each UploadTagCategories to a grid cell showing its name and an icon loaded by Glide, and
 * forwards taps with the whole list and the bound position to one listener.
 */
package com.zenmenix.kethy.krt__sdownloader.ak_uploaddatak

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenmenix.kethy.krt__sdownloader.ak_uploaddatak.TagResponseK_PVCKN.UploadTagCategories
import com.zenmenix.kethy.vgsd__utils.GlideApp
import com.zenmenix.staatus.R

/**
 * The upload screen's tag categories as a grid of icon and name; a tap hands the list, the cell and
 * its position to the listener (TredingCategoryClickListener), which opens that category's tags.
 */
class VGSD_KTredingCatAdapterK(
    val categories: ArrayList<UploadTagCategories>,
    val mContext: Activity
) : RecyclerView.Adapter<VGSD_KTredingCatAdapterK.MyViewHolder>() {
    /**
     * While null, taps on cells do nothing.
     */
    private var listener: ((ArrayList<UploadTagCategories>, View, Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (ArrayList<UploadTagCategories>, View, Int) -> Unit) {
        this.listener = listener
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgCategory: ImageView = itemView.findViewById(R.id.imgCategory)
        val txtCategoryName: TextView = itemView.findViewById(R.id.txtCategoryName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
        MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_view_category_ak, parent, false))

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val category = categories[position]
        holder.txtCategoryName.text = category.categoryName
        // The placeholder shows while the icon loads and again if loading fails; Glide ties the
        // request to mContext's lifecycle.
        GlideApp.with(mContext).load(category.categoryImage)
            .placeholder(R.drawable.placeholder_krt)
            .error(R.drawable.placeholder_krt)
            .into(holder.imgCategory)
        // position is captured when the cell is bound, so the list must not change without
        // notifying the adapter.
        holder.itemView.setOnClickListener { v -> listener?.invoke(categories, v, position) }
    }

    override fun getItemCount(): Int = categories.size
}
