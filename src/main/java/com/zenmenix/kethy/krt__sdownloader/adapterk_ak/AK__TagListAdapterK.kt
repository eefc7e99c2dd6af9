/*
 * Shows tags as clickable names; tapping one opens the tag category screen for that tag. The
 * adapter keeps the id of the tag it was created for. When the tapped tag has that id, the intent
 * adds FLAG_ACTIVITY_REORDER_TO_FRONT instead of stacking another copy.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenmenix.kethy.krt__sdownloader.KRT__TagCategoryActivityK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.TagsK_PVCKN
import com.zenmenix.staatus.R

import java.util.ArrayList

class AK__TagListAdapterK(context: Activity, dataSet: ArrayList<TagsK_PVCKN>, tagId: Int) :
    RecyclerView.Adapter<AK__TagListAdapterK.MyViewHolder>() {
    /**
     * The caller's list is kept as given and read on each bind and each tap. Changes to it only
     * appear after a notify call.
     */
    private val dataSet: ArrayList<TagsK_PVCKN>
    internal var mContext: Context
    /**
     * Compared with each tapped tag's id to choose the reorder flag.
     */
    val tagId: Int

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        internal var txtTagName: TextView
        internal var imgTaG: ImageView
        internal var relativeTagName: RelativeLayout

        init {
            txtTagName = itemView.findViewById(R.id.txtTagName)
            imgTaG = itemView.findViewById(R.id.imgTaG)
            relativeTagName = itemView.findViewById(R.id.relativeTagName)
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.raw_tags_vgsd, parent, false)
        return MyViewHolder(view)
    }

    public override fun onBindViewHolder(holder: MyViewHolder, listPosition: Int) {
        holder.txtTagName.text = dataSet[listPosition].tagName
        // The listener captures listPosition when the row is bound and reads dataSet again when
        // tapped. For an adapter built with tagId 7, tapping tag 7 reorders the existing screen to
        // the front, while tapping tag 3 opens a new one.
        holder.relativeTagName.setOnClickListener { view: View? ->
            val i = Intent(mContext, KRT__TagCategoryActivityK::class.java)
            // Extras are the tapped tag's id and name, uploadedBy 0 and whereFrom 4.
            i.putExtra("tagId", dataSet[listPosition].tagId)
            i.putExtra("tagName", dataSet[listPosition].tagName)
            i.putExtra("uploadedBy", 0)
            i.putExtra("whereFrom", 4)
            // Reopening the tag already on screen brings the existing activity forward
            if (tagId == dataSet[listPosition].tagId) {
                i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            }
            mContext!!.startActivity(i)
        }
    }

    public override fun getItemCount(): Int {
        return dataSet.size
    }

    init {
        mContext = context
        this.dataSet = dataSet
        this.tagId = tagId
    }
}
