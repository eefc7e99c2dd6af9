/*
 * Shows an array of strings as tappable rows. Each tap passes the row's trimmed text to the
 * listener set through setTextClickListener, if one has been set. The array is fixed when the
 * adapter is built.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenmenix.staatus.R

class HistoryAdapterK__PVCKN(context: Activity, private val dataSet: Array<String>) : RecyclerView.Adapter<HistoryAdapterK__PVCKN.MyViewHolder>() {
    /**
     * While this is null, taps on rows are ignored.
     */
    internal var textClickListener: TextClickListener? = null
    internal var mContext: Context = context


    interface TextClickListener {
        fun setClick(viewButton: String)
    }

    fun setTextClickListener(viewButton: TextClickListener?) {
        this.textClickListener = viewButton
    }


    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var txtHistory: TextView = itemView.findViewById(R.id.txtHistory)
        internal var relativeTagName: RelativeLayout = itemView.findViewById(R.id.relativeTagName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.raw_history_ak, parent, false)

        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, listPosition: Int) {

        // Only the label text is set here, and the click handler below reads it back from the
        // view.
        holder.txtHistory.setText(dataSet[listPosition])

        holder.relativeTagName.setOnClickListener {
            if (textClickListener != null) {
                // Leading and trailing whitespace is removed, so a stored value with spaces at
                // either end arrives without them.
                textClickListener!!.setClick(holder.txtHistory.text.trim().toString())
            }
        }

    }

    /**
     * An empty array shows no rows.
     */
    override fun getItemCount(): Int {
        return dataSet.size
    }

}
