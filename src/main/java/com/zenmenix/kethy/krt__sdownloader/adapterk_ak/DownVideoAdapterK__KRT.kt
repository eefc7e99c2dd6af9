/*
 * Shows a list of downloaded files as rows and handles what the user does with each one. Each row
 * loads a thumbnail from the file path with Glide and shows the file's last-modified date. Tapping
 * the thumbnail opens a detail screen picked from the file name, and the share buttons send the
 * file through WhatsApp or the system share sheet. Delete asks for confirmation, removes the file
 * from disk and from the shared `fpath` list, then refreshes the rows. Each click handler uses the
 * position it was bound with, and `deleteInterface.callback()` runs once the list becomes empty.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.krt__sdownloader.AllDownloadActivityK_KRT
import com.zenmenix.kethy.krt__sdownloader.VideoDetailLAActicityK_KRT
import com.zenmenix.kethy.krt__sdownloader.VideoDetailPOActivityK_PVCKN
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.krt__sdownloader.pvckn_interfack__vgsd.DeleteInterfaceK__AK
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R

import java.io.File

/**
 * `fpath` is held by reference and shrinks when a file is deleted, so the caller's list changes
 * too; `deleteInterface` is notified when it becomes empty.
 */
class DownVideoAdapterK__KRT(
    context: Activity,
    private val fpath: ArrayList<KRT_ActionHelpK>,
    internal var deleteInterface: DeleteInterfaceK__AK
) : RecyclerView.Adapter<DownVideoAdapterK__KRT.ViewHolder>() {
    internal var activity: Activity
    internal var screenSize: Int=0

    init {
        this.activity = context
        // The mask keeps only the screen-size class bits of `screenLayout` and drops the other
        // layout flags packed into the same int.
        screenSize = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
    }

    /**
     * The item id is the row index, so the third row reports id 2.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView only reuses a
     * holder for the same position; `onCreateViewHolder` ignores the type and inflates the same
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {

        // `attachToRoot` is false because RecyclerView attaches the row view itself.
        val itemView = LayoutInflater.from(activity)
            .inflate(R.layout.item_all_download_ak, viewGroup, false)

        return ViewHolder(itemView)
    }

    /**
     * Looks up each row's views once when the holder is created, so binding does not repeat
     * `findViewById`.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal var Video_action: LinearLayout
        internal var Image_Thumbnail: ShapeableImageView
        internal var Image_Thumbnail_blur: ImageView
        internal var img_linear_layout: RelativeLayout
        internal var rl_whats: RelativeLayout
        internal var rl_share: RelativeLayout
        internal var rl_delete: RelativeLayout
        var linear_share: LinearLayout
        var linear_delete: LinearLayout

        var image_delete: ImageView
        var download_text: TextView

        init {
            Video_action = itemView.findViewById(R.id.Video_action)
            Image_Thumbnail = itemView.findViewById(R.id.Image_Thumbnail)
            Image_Thumbnail_blur = itemView.findViewById(R.id.Image_Thumbnail_blur)
            img_linear_layout = itemView.findViewById(R.id.img_linear_layout)
            rl_whats = itemView.findViewById(R.id.rl_whats)
            rl_share = itemView.findViewById(R.id.rl_share)
            rl_delete = itemView.findViewById(R.id.rl_delete)
            linear_share = itemView.findViewById(R.id.linear_share)
            linear_delete = itemView.findViewById(R.id.linear_delete)
            image_delete = itemView.findViewById(R.id.image_delete)
            download_text = itemView.findViewById(R.id.download_text)
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        // Forces the action bar visible on every bind, whatever state the layout starts in.
        viewHolder.Video_action.visibility = View.VISIBLE
        // Rebuilds the thumbnail's shape model so that all four corners are rounded with size 10f.
        val shapeAppearanceModel = viewHolder.Image_Thumbnail.shapeAppearanceModel
            .toBuilder()
            .setAllCorners(CornerFamily.ROUNDED, 10.0f)
            .build()
        viewHolder.Image_Thumbnail.shapeAppearanceModel = shapeAppearanceModel

        // Loads the local file through a file URI; the placeholder shows while loading and the
        // error drawable shows if decoding fails.
        Glide.with(activity)
            .load(android.net.Uri.fromFile(File(fpath[position].downVideo_path)))
            .placeholder(R.drawable.placeholder_krt)
            .error(R.drawable.placeholder1_pvckn)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.IMMEDIATE)
            .into(viewHolder.Image_Thumbnail)

        // The date is set only when a last-modified time comes back; otherwise the text view keeps
        // whatever it already held.
        if (CommonK__AK.getLastModifiedTimeInMillis(File(fpath[position].downVideo_path))!=null){
            var time = CommonK__AK.getLastModifiedTimeInMillis(File(fpath[position].downVideo_path))
            viewHolder.download_text.text = CommonK__AK.getMyPrettyDate(time!!,activity)
        }

        // Opens the matching detail screen, chosen by a marker in the file name
        viewHolder.Image_Thumbnail.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("url", fpath.get(position).downVideo_path)
            bundle.putString("thumb", android.net.Uri.fromFile(File(fpath[position].downVideo_path)).toString())
            bundle.putBoolean("offline", true)

            // Saves the tapped position and clears the delete-pressed flag before any screen is
            // launched.
            Utils_KRT(activity).setLastDeletePosition(position)
            Utils_KRT(activity).setisDeletPressed(false)

                val file = File(fpath[position].downVideo_path)
                val name = file.name

            // Matching is a case-sensitive substring test and the first match wins, so a name
            // holding both "LA" and "GIF" opens the LA screen. A name with none of the markers
            // does nothing.
            if (name.contains("LA")) {
                val intent = Intent(activity, VideoDetailLAActicityK_KRT::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)
            }

                else if (name.contains("PO")) {
                    val intent = Intent(activity, VideoDetailPOActivityK_PVCKN::class.java)
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                }
                else if (name.contains("GIF")) {
                    // The GIF, IMAGE and FILT cases all open the same activity and differ only in
                    // `name` and `action` (4, 2 and 3); FILT is sent as "VIDEO".
                    val intent = Intent(activity, AllDownloadActivityK_KRT::class.java)
                    bundle.putString("name", "GIF")
                    bundle.putInt("action", 4)
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                }

                else if (name.contains("IMAGE")) {
                    val intent = Intent(activity, AllDownloadActivityK_KRT::class.java)
                    bundle.putString("name", "IMAGE")
                    bundle.putInt("action", 2)
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                }

                else if (name.contains("FILT")) {
                    val intent = Intent(activity, AllDownloadActivityK_KRT::class.java)
                    bundle.putString("name", "VIDEO")
                    bundle.putInt("action", 3)
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                }
        }

        // Shares to WhatsApp when it is installed, otherwise through the system chooser
        viewHolder.rl_whats.setOnClickListener {
            // Returns null when WhatsApp is not installed or has no launchable activity, which
            // selects the chooser branch below.
            val launchIntent = activity.packageManager.getLaunchIntentForPackage("com.whatsapp")
                var sharingtext = activity.getString(R.string.download_app_status_daily) + "\n"
                val googleplay = activity.getString(R.string.download_app_status_daily_add)+ "\n"
                // The share text is the message, a blank gap, the sharing URL from `Utils_KRT`,
                // another gap and the trailing line.
                val text = sharingtext + " \n\n" + Utils_KRT(activity).getsharingurl() + "\n\n" + googleplay

                val target = File(fpath[position].downVideo_path)
                if (launchIntent != null) {
                    if (target.exists()) {
                        // The authority `packageName + ".provider"` must match a FileProvider
                        // declared for this app, and the file must sit under its configured paths,
                        // or `getUriForFile` throws `IllegalArgumentException`.
                        val shareim1 = FileProvider.getUriForFile(
                            activity,
                            activity.packageName + ".provider",
                            target
                        )

                        val sendIntent = Intent()
                        sendIntent.action = Intent.ACTION_SEND
                        // Setting the package sends the intent straight to WhatsApp with no
                        // chooser.
                        sendIntent.setPackage("com.whatsapp")
                        sendIntent.type = "video/*"
                        sendIntent.putExtra(Intent.EXTRA_TEXT, text)
                        sendIntent.putExtra(Intent.EXTRA_TITLE,activity.resources.getString(R.string.app_name))
                        sendIntent.putExtra(Intent.EXTRA_STREAM, shareim1)
                        activity.startActivity(sendIntent)

                    } else {
                        // A path whose file has gone from disk gets an info dialog instead of a
                        // share.
                        showAlert_Dialog(
                            activity,
                            activity.resources.getString(R.string.app_name),
                            activity.getString(R.string.vdo_not_found),
                            false
                        )
                    }
                } else {

                    // This branch uses the same exists() check as the WhatsApp branch before
                    // building the URI and sending.
                    if (target.exists()) {
                    val shareim1 = FileProvider.getUriForFile(
                        activity,
                        activity.packageName + ".provider",
                        target
                    )
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent.type = "video/*"
                    sendIntent.putExtra(Intent.EXTRA_TEXT, text)
                    sendIntent.putExtra(Intent.EXTRA_TITLE,activity.resources.getString(R.string.app_name))
                    sendIntent.putExtra(Intent.EXTRA_STREAM, shareim1)
                    activity.startActivity(sendIntent)
                    } else {
                        showAlert_Dialog(
                            activity,
                            activity.resources.getString(R.string.app_name),
                            activity.getString(R.string.vdo_not_found),
                            false
                        )
                    }
                }
        }

        // This button never checks for WhatsApp; it always goes through the general send intent
        // with the same text and stream.
        viewHolder.linear_share.setOnClickListener {
            var sharingtext = activity.getString(R.string.download_app_status_daily) + "\n"
            val googleplay = activity.getString(R.string.download_app_status_daily_add)  + "\n"
            val text = sharingtext + " \n\n" + Utils_KRT(activity).getsharingurl() + "\n\n" + googleplay

            val target = File(fpath[position].downVideo_path)
            if (target.exists() ) {
                            val shareim1 = FileProvider.getUriForFile(
                                activity,
                                activity.packageName + ".provider",
                                target
                            )

                            val sendIntent = Intent()
                            sendIntent.action = Intent.ACTION_SEND
                            sendIntent.type = "video/*"
                            sendIntent.putExtra(Intent.EXTRA_TEXT, text)
                            sendIntent.putExtra(Intent.EXTRA_TITLE,activity.resources.getString(R.string.app_name))
                            sendIntent.putExtra(Intent.EXTRA_STREAM, shareim1)
                            activity.startActivity(sendIntent)

            } else {
                showAlert_Dialog(
                    activity,
                    activity.resources.getString(R.string.app_name),
                    activity.getString(R.string.vdo_not_found),
                    false
                )
            }
        }

        viewHolder.linear_delete.setOnClickListener {
            // Deletion waits for the user to confirm in the dialog.
            showAlert_DialogDelete(activity,activity.getString(R.string.delete),activity.getString(R.string.r_u_sure_delete),position)
        }
    }

    /**
     * The dialog labels its buttons No and Yes; only the Yes path touches the file or the list.
     */
    fun showAlert_DialogDelete(
        context: Context,
        title: String,
        message: String,
        position: Int
    ) {

        val dialog = AK_CommonDialogK(
            context,
            title,
            message,
            activity.getString(R.string.no_s),
            activity.getString(R.string.yes_s),
            false,
            false,
            false
        )
        // Title removal is requested before `show()`, while the window features can still change.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setListener(object : AK_CommonDialogK.OnButtonClick {

            override fun onPositiveButtonClick() {
                val d_file = File(fpath[position].downVideo_path)
                Log.e(" target_path", "" + fpath[position].downVideo_path)
                // Only an existing, writable regular file is deleted; in any other case, or if
                // `delete()` fails, the dialog just closes with no message and the list stays as
                // it was.
                if (d_file.exists() && d_file.isFile && d_file.canWrite()) {
                    if (d_file.delete()) {
                    Toast.makeText(activity, activity.getString(R.string.delete_sucess), Toast.LENGTH_SHORT).show()
                    Log.e("d_file", "" + d_file.name)
                    // The row is removed from `fpath` only after the disk delete succeeds, which
                    // keeps the list in step with the files.
                    fpath.removeAt(position)
                    notifyItemRemoved(position)
                    // A full rebind follows the removal so every row's click handlers pick up its
                    // new position; without it, row 3 would still act on index 3 after row 1 was
                    // deleted.
                    notifyDataSetChanged()

                    if (fpath.isEmpty()) {
                        // Lets the host screen react once the last file is gone.
                        deleteInterface.callback()
                    }
                    }
                }
                dialog.dismiss()
            }

            override fun onNegativeButtonClick() {
                dialog.dismiss()
            }
        })
        val window = dialog.window!!
        // A transparent window background lets the dialog's own layout define its visible shape.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    /**
     * An info dialog with no custom button labels; its positive button dismisses it and its
     * negative button does nothing.
     */
    fun showAlert_Dialog(context: Context, title: String, message: String, status: Boolean?) {
        val dialog = AK_CommonDialogK(context, title, message, null, null, true, false, false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setListener(object : AK_CommonDialogK.OnButtonClick {

            override fun onPositiveButtonClick() {
                dialog.dismiss()
            }

            override fun onNegativeButtonClick() {

            }
        })
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    /**
     * The count follows `fpath`, so it drops by one after each successful delete.
     */
    override fun getItemCount(): Int {
        return fpath.size
    }
}
