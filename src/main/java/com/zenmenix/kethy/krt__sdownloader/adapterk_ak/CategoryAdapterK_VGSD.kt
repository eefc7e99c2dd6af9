/*
 * Shows categories as circular images with names and highlights one selected row. The selection
 * lives in the companion object, shared by every instance. Tapping an image stores its position in
 * row_index and its category id in CategoryId. It then rebinds all rows so only the matching
 * position turns grey. An empty image URL loads the placeholder drawable in place of a network
 * image.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.CateLangModelK__AK
import com.zenmenix.kethy.vgsd__utils.GlideApp
import com.zenmenix.staatus.R

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

class CategoryAdapterK_VGSD(
    context: AppCompatActivity,
    dataSet: ArrayList<CateLangModelK__AK>,
    row_index: Int
) : RecyclerView.Adapter<CategoryAdapterK_VGSD.MyViewHolder>() {
    /**
     * The caller's list is kept as given and read on each bind.
     */
    private val dataSet: ArrayList<CateLangModelK__AK>
    internal var mContext: Context

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        internal var linearcategory: LinearLayout
        internal var imgCategory: CircleImageView
        internal var txtCategoryName: TextView

        init {
            linearcategory = itemView.findViewById(R.id.linearcategory)
            imgCategory = itemView.findViewById(R.id.imgCategory)
            txtCategoryName = itemView.findViewById(R.id.txtCategoryName)
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_view_category_ak, parent, false)
        return MyViewHolder(view)
    }

    public override fun onBindViewHolder(holder: MyViewHolder, listPosition: Int) {
        val textViewName = holder.txtCategoryName
        val str = dataSet[listPosition].categoryName
        // str!! throws if categoryName is null.
        if (str!!.contains("-")) {
            // Only the part after the first "-" is shown
            val strArray = str.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            textViewName.text = strArray.getOrElse(1) { "" }
        } else {
            textViewName.text = str
        }

        val imageView = holder.imgCategory
        // Only an exact empty string takes this branch; any other value goes to Glide as the
        // model.
        if (dataSet[listPosition].categoryImage == "") {
            GlideApp.with(mContext).load(R.drawable.placeholder_krt)
                .placeholder(R.drawable.placeholder_krt).error(R.drawable.placeholder_krt)
                .priority(Priority.NORMAL).diskCacheStrategy(DiskCacheStrategy.ALL).into(
                    imageView
                )
        } else {
            GlideApp.with(mContext).load(dataSet[listPosition].categoryImage)
                .placeholder(R.drawable.placeholder_krt).error(R.drawable.placeholder_krt)
                .priority(Priority.NORMAL).diskCacheStrategy(DiskCacheStrategy.ALL).into(
                    imageView
                )
        }

        // A tap on position 2 sets row_index to 2 and refreshes every row; on rebind row 2 turns
        // grey and the others become transparent. CategoryId takes the tapped item's categoryId.
        imageView.setOnClickListener {

            row_index = listPosition
            notifyDataSetChanged()
            CategoryId = dataSet[listPosition].categoryId
        }
        val linearLayout = holder.linearcategory

        // The else branch matters because holders are recycled; without it a reused row could keep
        // the grey background.
        if (row_index == listPosition) {
            linearLayout.setBackgroundColor(mContext.resources.getColor(R.color.grey))
        } else {
            linearLayout.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    public override fun getItemCount(): Int {
        return dataSet.size
    }

    companion object {
        /**
         * -1 means no row is selected, so no row is grey before the first tap. The value is shared
         * by all instances of this adapter.
         */
        internal var row_index = -1
        internal var list_index = 1
        /**
         * Category id of the last tapped image, 0 before any tap; other code can read it as
         * CategoryAdapterK_VGSD.CategoryId.
         */
        var CategoryId = 0
    }

    init {
        mContext = context
        this.dataSet = dataSet
    }
}
