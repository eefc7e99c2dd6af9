/*
 * Acts as the click callback for the category grid: it builds a bottom sheet whose list lays out
 * VGSD_KTagListAdapterK chips in a flow layout, and stores that tag list and adapter in the upload
 * activity's companion fields. Each chip tap edits the shared selectedStrings and selectedIDS
 * lists and flips isSelect on matching tags in every category. It then asks the activity to update
 * the trending chips and the chosen-tag display before redrawing the sheet.
 */
package com.zenmenix.kethy.krt__sdownloader.ak_uploaddatak

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager
import com.zenmenix.kethy.krt__sdownloader.ak_uploaddatak.KUploadPostActivtiyK__PVCKN.Companion.Tagsize
import com.zenmenix.kethy.krt__sdownloader.ak_uploaddatak.KUploadPostActivtiyK__PVCKN.Companion.selectedIDS
import com.zenmenix.kethy.krt__sdownloader.ak_uploaddatak.KUploadPostActivtiyK__PVCKN.Companion.selectedStrings
import com.zenmenix.kethy.krt__sdownloader.ak_uploaddatak.TagResponseK_PVCKN.UploadTagCategories
import com.zenmenix.staatus.R

/**
 * A tap on a category of the upload screen opens a bottom sheet of its tags. A tap on a tag there
 * selects it (at most three tags) or deselects it, in the same way as the search dialog: the
 * "#name" and id lists, every copy of the tag in the categories and the trending list follow.
 */
class TredingCategoryClickListener(private val activity: KUploadPostActivtiyK__PVCKN) :
    (ArrayList<UploadTagCategories>, View, Int) -> Unit {

    override fun invoke(categories: ArrayList<UploadTagCategories>, view: View, position: Int) {
        val dialog = BottomSheetDialog(activity)
        dialog.setContentView(R.layout.k_bottomtag_list_vgsd)
        dialog.findViewById<TextView>(R.id.txtHeading)!!.text = categories[position].categoryName
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.tag_recycler_view)!!
        val flowLayoutManager = FlowLayoutManager()
        // Auto-measure lets the sheet's list size itself to the wrapped chips.
        flowLayoutManager.setAutoMeasureEnabled(true)
        recyclerView.layoutManager = flowLayoutManager
        // Stored in companion fields, which each newly opened sheet overwrites.
        KUploadPostActivtiyK__PVCKN.taglist = categories[position].tags
        val adapter = VGSD_KTagListAdapterK(categories[position].tags, activity)
        KUploadPostActivtiyK__PVCKN.ktaglistAdapter = adapter
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { tags, _, pos ->
            val tagName = tags[pos].tagName
            // Selection is tracked by the "#"-prefixed name; a tag already in the list is removed
            // together with the first equal id.
            if (selectedStrings!!.contains("#$tagName")) {
                selectedStrings!!.remove("#$tagName")
                selectedIDS!!.remove(tags[pos].tagId)
            } else if (Tagsize <= 2) {
                selectedStrings!!.add("#$tagName")
                selectedIDS!!.add(tags[pos].tagId)
            } else {
                Toast.makeText(activity, activity.getString(R.string.maximum_tags_allowed), Toast.LENGTH_SHORT).show()
                return@setOnItemClickListener
            }
            for (category in KUploadPostActivtiyK__PVCKN.uploadTagCategories!!)
                // Every tag with the same name in any category has isSelect flipped, so a tag
                // listed in two categories stays in step.
                for (tag in category.tags) if (tag.tagName == tagName) tag.isSelect = !tag.isSelect
            activity.bottomsheetTagSelection(tagName)
            activity.setSelectedTagData()
            // Redraws every chip of this sheet so the changed background shows.
            adapter.notifyDataSetChanged()
        }
        dialog.findViewById<TextView>(R.id.textClose)!!.setOnClickListener { dialog.dismiss() }
        dialog.findViewById<ImageView>(R.id.image_close)?.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
