/*
 * Shows article tags as tappable rows. Tapping a row asks the ad helper to show an interstitial,
 * and its close callback opens KRT_ArticleByTagK for that tag. If the ad call throws, the catch
 * block opens the same screen directly with the same extras and flag, so the two copies must stay
 * in step. The rows and the item count both come from dataSet.
 */
package com.zenmenix.kethy.krt__sdownloader.krt_articlek

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK
import com.zenmenix.goblins.wmain__ak.AK__WAdsGlobalClass
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.ArticleModeByIdK_PVCKN
import com.zenmenix.staatus.R
import java.io.Serializable

class ArticleTagListAdapterK_KRT(
    context: Activity,
    val dataSet: ArrayList<ArticleModeByIdK_PVCKN.ArticalTag>
) : RecyclerView.Adapter<ArticleTagListAdapterK_KRT.MyViewHolder?>() {
    internal var mContext: Activity = context
    /**
     * Created once per adapter and shared by every row's click listener; the `!!` in the listener
     * relies on it never being set to null.
     */
    var admobObj: AK__WAdsGlobalClass? = AK__WAdsGlobalClass()

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var txtTagName: TextView
        internal var relativeTagName: RelativeLayout

        init {
            txtTagName = itemView.findViewById(R.id.txtTagName)
            relativeTagName = itemView.findViewById(R.id.relativeTagName)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.raw_article_tags_ak, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, listPosition: Int) {
        holder.txtTagName.setText(dataSet[listPosition].tagName)
        // The listener captures listPosition at bind time, so it reads dataSet at that index when
        // tapped; after items change, the list must be rebound for the tag opened to match the row
        // shown.
        holder.relativeTagName.setOnClickListener {
            try {
                admobObj!!.showIntrestrialAds(mContext
                    , object : WadmobCloseEvent__AK {
                        override fun setAdmobCloseEvent() {
                            val intent = Intent(mContext, KRT_ArticleByTagK::class.java)
                            // The cast picks the Serializable overload of putExtra; the "tagId"
                            // and "tagName" keys here and in the catch block must be identical.
                            intent.putExtra("tagId", dataSet[listPosition].tagId as Serializable)
                            intent.putExtra("tagName", dataSet[listPosition].tagName)
                            // Reorder-to-front brings an existing KRT_ArticleByTagK instance
                            // forward instead of stacking a new one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                            mContext.startActivity(intent)
                        }
                    },
                    AK__WMyPreferenceManager(mContext).fId()
                )
            } catch (e: java.lang.Exception) {
                // Open the tag's articles directly when the ad can't be shown
                val intent = Intent(mContext, KRT_ArticleByTagK::class.java)
                intent.putExtra("tagId", dataSet[listPosition].tagId as Serializable)
                intent.putExtra("tagName", dataSet[listPosition].tagName)
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                mContext.startActivity(intent)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }
}
