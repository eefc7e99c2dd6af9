/*
 * Shows each TagSearch of the given list as one row whose text is the tag name in a fixed color,
 * and passes taps to one listener set through setOnItemClickListener. The list is held as given,
 * not copied, so a caller that changes it must notify the adapter itself.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.SearchK__KRT__AK
import com.zenmenix.staatus.R

/**
 * Tags found by a search, drawn in [color]; a tap hands the list, the row and its position to the
 * click listener.
 */
class SearchTagListAdapterK_KRT(
    private val dataSet: ArrayList<SearchK__KRT__AK.TagSearch>,
    private val activity: Activity?,
    private val color: String
) : RecyclerView.Adapter<SearchTagListAdapterK_KRT.MyViewHolder>() {
    /**
     * While null, taps on rows are ignored.
     */
    private var itemClickListener: ((ArrayList<SearchK__KRT__AK.TagSearch>, View, Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (ArrayList<SearchK__KRT__AK.TagSearch>, View, Int) -> Unit) {
        itemClickListener = listener
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val txtTagName: TextView = itemView.findViewById(R.id.txtTagName)
        internal val relativeTagName: RelativeLayout = itemView.findViewById(R.id.relativeTagName)
    }

    /**
     * Inflates with the activity when one was given, else with the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
        MyViewHolder(LayoutInflater.from(activity ?: parent.context).inflate(R.layout.raw_tags_vgsd, parent, false))

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.txtTagName.text = dataSet[position].tagName
        // color must be a string Color.parseColor accepts, such as "#FF5722"; any other value
        // makes binding throw IllegalArgumentException.
        holder.txtTagName.setTextColor(Color.parseColor(color))
        // The position is read from holder.adapterPosition at tap time, not captured at bind, so
        // it matches the row's current place.
        holder.relativeTagName.setOnClickListener { view ->
            itemClickListener?.invoke(dataSet, view, holder.adapterPosition)
        }
    }

    override fun getItemCount(): Int = dataSet.size
}
