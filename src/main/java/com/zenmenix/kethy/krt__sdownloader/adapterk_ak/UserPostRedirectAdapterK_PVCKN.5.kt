/*
 * Turns a post's KRT_ActionHelpK record into screen launches and popups for a RecyclerView list of
 * posts. The preview and video methods copy the record's fields into Intent extras, add whereFrom,
 * and start an activity from mContext. The report menu either opens a report screen or shows a
 * confirm dialog. Confirming that dialog hands the row position to the registered HataoListaner.
 * setLike changes a record in arrayList in place and then asks for that row to be rebound.
 * mContext must be set before any method that reads it, because each one uses !!.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.view.Window
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.facebook.shimmer.ShimmerFrameLayout
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.krt__sdownloader.FullVideoActivityK__KRT
import com.zenmenix.kethy.krt__sdownloader.KRT_AllPreviewActivityK
import com.zenmenix.kethy.krt__sdownloader.MyUploadPreviewActivityK__PVCKN
import com.zenmenix.kethy.krt__sdownloader.VGSD_ReportActivityK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.vgsd__utils.GlideApp
import com.zenmenix.staatus.R
import me.piruin.quickaction.ActionItem
import me.piruin.quickaction.QuickAction

@Suppress("NAME_SHADOWING")
class UserPostRedirectAdapterK_PVCKN : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Every method here reads this with !!, so it must be assigned before first use or that call
     * throws NullPointerException.
     */
    @JvmField
    var mContext: Activity? = null
    private var hataoListner: HataoListaner? = null
    /**
     * privewVideo and setLike read this list and cast each element to KRT_ActionHelpK, so any
     * other element type throws ClassCastException there.
     */
    private val arrayList: List<Any> = ArrayList()
    /**
     * Sent as the "whereFrom" extra by all three preview launchers, so each target screen gets the
     * same value.
     */
    private var whereFrom = 10
    @Suppress("UNCHECKED_CAST")
    fun getBitmapH(urll: String): Bitmap {
        return try {
            GlideApp.with(mContext!!)
                    .asBitmap()
                    .load(urll)
                    .apply(RequestOptions().signature(ObjectKey(System.currentTimeMillis())).priority(Priority.HIGH).placeholder(R.drawable.default_gray_image_behaviour_krt).diskCacheStrategy(DiskCacheStrategy.ALL) as BaseRequestOptions<*>)
                    .submit()
                    .get()
        } catch (e: Exception) {
            // Any load failure, including a thread or network error, falls back to the bundled
            // gray image instead of throwing.
            val bitmap = BitmapFactory.decodeResource(mContext!!.resources, R.drawable.default_gray_image_behaviour_krt)
            bitmap
        }

    }

    /**
     * Draws a view into a new bitmap of its measured size. A view that is not laid out yet has
     * width or height 0, and createBitmap then throws IllegalArgumentException.
     */
    fun getBitmap(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val bgDrawable = view.background
        // The fill comes first so the view is painted over it, not under it.
        if (bgDrawable != null) //If has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas)
        else
        //Does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE)
        // draw the view on the canvas
        view.draw(canvas)
        //return the bitmap
        return bitmap
    }

    /**
     * Forwards the record's action as actionType and includes the watermarked data, along with the
     * list position, to the full preview screen.
     */
    fun privew(actionHelp: KRT_ActionHelpK, position: Int) {
        val intent = Intent(mContext, KRT_AllPreviewActivityK::class.java)
        intent.putExtra("id", actionHelp.id)
        intent.putExtra("groupId", actionHelp.groupId)
        intent.putExtra("categoryId", actionHelp.categoryId)
        intent.putExtra("actionType", actionHelp.action)
        intent.putExtra("languageId", actionHelp.languageId)
        intent.putExtra("uploadedBy", actionHelp.uploadedBy)
        intent.putExtra("categoryName", actionHelp.categoryName)
        intent.putExtra("userName", actionHelp.userName)
        intent.putExtra("userImage", actionHelp.userImage)
        intent.putExtra("data", actionHelp.data)
        intent.putExtra("dataWatermark", actionHelp.dataWatermark)
        intent.putExtra("thumb", actionHelp.videoThumb)
        intent.putExtra("like", actionHelp.like)
        intent.putExtra("comment", actionHelp.comment)
        intent.putExtra("share", actionHelp.share)
        intent.putExtra("status", actionHelp.status)
        intent.putExtra("isLike", actionHelp.isLike)
        intent.putExtra("caption", actionHelp.caption)
        intent.putExtra("position", position)
        intent.putExtra("whereFrom", whereFrom)
        mContext!!.startActivity(intent)

    }

    /**
     * Unlike privew, this sends a fixed actionType of 2, adds the user's status under
     * "UserStatus", and leaves out dataWatermark.
     */
    fun privewOnly(actionHelp: KRT_ActionHelpK, position: Int) {
        val intent = Intent(mContext, MyUploadPreviewActivityK__PVCKN::class.java)
        intent.putExtra("id", actionHelp.id)
        intent.putExtra("groupId", actionHelp.groupId)
        intent.putExtra("categoryId", actionHelp.categoryId)
        intent.putExtra("actionType", 2)
        intent.putExtra("languageId", actionHelp.languageId)
        intent.putExtra("uploadedBy", actionHelp.uploadedBy)
        intent.putExtra("categoryName", actionHelp.categoryName)
        intent.putExtra("userName", actionHelp.userName)
        intent.putExtra("UserStatus", actionHelp.userStatus)
        intent.putExtra("userImage", actionHelp.userImage)
        intent.putExtra("data", actionHelp.data)
        intent.putExtra("thumb", actionHelp.videoThumb)
        intent.putExtra("like", actionHelp.like)
        intent.putExtra("comment", actionHelp.comment)
        intent.putExtra("share", actionHelp.share)
        intent.putExtra("status", actionHelp.status)
        intent.putExtra("isLike", actionHelp.isLike)
        intent.putExtra("position", position)
        intent.putExtra("caption", actionHelp.caption)
        intent.putExtra("whereFrom", whereFrom)
        mContext!!.startActivity(intent)

    }

    /**
     * Collects only records whose action is 3 or 6, in list order, and passes them as the "list"
     * extra. posVideo is 1-based within that subset: with actions [3, 1, 6] and the clicked post
     * third, count reaches 2 there, so posVideo is 2. It stays 0 if no match is found.
     */
    fun privewVideo(actionHelp: KRT_ActionHelpK, position: Int) {
        val uArray = ArrayList<Any>()
        var count = 0
        var position1 = 0
        uArray.clear()
        try {
            for (i in arrayList.indices) {
                val k = arrayList[i] as KRT_ActionHelpK
                // Actions 3 and 6 get identical handling, so either one counts toward the video
                // position.
                if (k.action == 3) {
                    uArray.add(k)
                    count++
                    if (actionHelp.id == k.id) position1 = count
                } else if (k.action == 6) {
                    uArray.add(k)
                    count++
                    if (actionHelp.id == k.id) position1 = count
                }
            }
        } finally {
            // Because this runs in finally, a ClassCastException inside the loop still launches
            // the screen with the items gathered so far before the exception propagates.
            Log.e("position--->", "" + position1)
            val intent = Intent(mContext, FullVideoActivityK__KRT::class.java)
            intent.putExtra("list", uArray)
            intent.putExtra("id", actionHelp.id)
            intent.putExtra("uploadedBy", actionHelp.uploadedBy)
            intent.putExtra("categoryId", actionHelp.categoryId)
            intent.putExtra("posVideo", position1)
            intent.putExtra("whereFrom", whereFrom)
            mContext!!.startActivity(intent)
        }


    }

    /**
     * Mutates the stored record rather than replacing it. For example, like 5 with like=true
     * becomes 6 and isLike becomes true. A position outside the list throws
     * IndexOutOfBoundsException.
     */
    fun setLike(position: Int, like: Boolean) {
        val k = arrayList[position] as KRT_ActionHelpK
        k.isLike = like
        if (like) {
            k.like += 1
        } else {
            k.like -= 1
        }
        // Only this row is rebound, so it shows the new count without refreshing the whole list.
        notifyItemChanged(position)
    }

    /**
     * An informational dialog where both buttons just dismiss it.
     */
    fun showAlert_Dialog(context: Context?, title: String, message: String, status: Boolean?) {
        val alertDialog = AK_CommonDialogK(context!!, title, message, null, null, true)
        // Android requires window features to be requested before the dialog content is set, so
        // this must stay ahead of show().
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // With outside taps disabled, only the two buttons can close the dialog.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setListener(object : AK_CommonDialogK.OnButtonClick {
            override fun onOkClick() {
                alertDialog.dismiss()
            }

            override fun onCancelClick() {
                alertDialog.dismiss()
            }
        })
        // A transparent window background lets the dialog layout's own shape show without the
        // default frame.
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }


    /**
     * Shows a vertical popup anchored to view with three entries. Their ids 1, 2 and 3 are what
     * the click handler switches on.
     */
    fun showAlert_DialogReport(context: Context?, position: Int, message: String, actionHelp: KRT_ActionHelpK, view: View) {
        QuickAction.setDefaultTextColor(Color.BLACK)
        val item1 = ActionItem(1, "Report", R.drawable.ic_report_black_24dp_krt)
        val item2 = ActionItem(2, "Block User", R.drawable.ic_report_black_24dp_krt)
        val item3 = ActionItem(3, "Don't show this post", R.drawable.ic_report_black_24dp_krt)
        item1.setSticky(false)
        val quickAction = QuickAction(context!!, QuickAction.VERTICAL)
        quickAction.addActionItem(item1)
        quickAction.addActionItem(item2)
        quickAction.addActionItem(item3)
        // Item 1 opens the report screen with only the post id. Items 2 and 3 each ask for
        // confirmation first.
        quickAction.setOnActionItemClickListener { item ->
            when (item.actionId) {
                1 -> {
                    val intent = Intent(context, VGSD_ReportActivityK::class.java)
                    intent.putExtra("id", actionHelp.id)
                    context.startActivity(intent)

                }

                2 -> showBlockAlert(context, "Block this user ?", "Are you sure to request admin to block this user ? <br><br>We will review your request then admin will block this user if UGC policy violated. ", actionHelp, position)

                3 -> showPostAlert(context, "Hide this post ?", "Are you sure to hide this and similar content posts ?", actionHelp, position)

            }
        }
        quickAction.show(view)
    }

    /**
     * The last button argument, "Block", is wired to onOkClick, which removes the row through the
     * listener.
     */
    fun showBlockAlert(context: Context?, title: String, message: String, actionHelp: KRT_ActionHelpK, position: Int) {

        val alertDialog = AK_CommonDialogK(context!!, title, message, "Cancel", "Block", false, false, true)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setListener(object : AK_CommonDialogK.OnButtonClick {
            override fun onOkClick() {
                alertDialog.dismiss()
                // Dismissing first closes the dialog before the listener changes the list. If no
                // listener is set, nothing happens beyond the dismiss.
                hataoListner?.hataoF(position)
            }

            override fun onCancelClick() {
                alertDialog.dismiss()
            }
        })

        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }

    fun showPostAlert(context: Context?, title: String, message: String, actionHelp: KRT_ActionHelpK, position: Int) {

        // Same flow as showBlockAlert, with No and Yes labels. Confirming reports the same
        // position to the same listener.
        val alertDialog = AK_CommonDialogK(context!!, title, message, "No", "Yes", false, false, true)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setListener(object : AK_CommonDialogK.OnButtonClick {
            override fun onOkClick() {
                alertDialog.dismiss()
                hataoListner?.hataoF(position)
            }

            override fun onCancelClick() {
                alertDialog.dismiss()
            }
        })

        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }

    /**
     * Passing null turns the confirm buttons in both dialogs into plain dismissals.
     */
    fun setHataoListner(hataoListaner: HataoListaner?) {
        hataoListner = hataoListaner
    }

    interface KamaoListaner {
        fun kmaijLo()
    }

    /**
     * Receives the adapter position of the row the user chose to block or hide.
     */
    interface HataoListaner {
        fun hataoF(position: Int)
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    /**
     * Holder for a loading placeholder row. Its only behaviour is starting the shimmer animation.
     */
    inner class loadTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal lateinit var KRTShimmer_view_container: ShimmerFrameLayout
        /**
         * The record, id and position arguments are not read here, so binding only restarts the
         * shimmer.
         */
        internal fun bindData(actionHelp: KRT_ActionHelpK, id: Int, position: Int) {
            KRTShimmer_view_container.startShimmer()
        }

        init {
            // The cast throws if the inflated layout lacks shimmer_view_container or that view is
            // not a ShimmerFrameLayout.
            KRTShimmer_view_container = itemView.findViewById<View>(R.id.shimmer_view_container) as ShimmerFrameLayout

        }
    }

    companion object {
        val mypreference = ""
        /**
         * IMAGE_TYPE and TYPE_STATUS share the value 1, so they cannot be told apart by value
         * alone.
         */
        val TEXT_TYPE = 0
        val IMAGE_TYPE = 1
        val VIDEO_TYPE = 3
        val GIF_TYPE = 4
        val TYPE_STATUS = 1
        val TYPE_LOAD = 2
        val TYPE_VIDEO_ONLY = 7
        val TYPE_IMAGE_ONLY = 8
    }
}
