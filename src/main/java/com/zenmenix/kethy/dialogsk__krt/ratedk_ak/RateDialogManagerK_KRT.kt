package com.zenmenix.kethy.dialogsk__krt.ratedk_ak

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Window
import android.widget.TextView
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R

/**
 * The "rate us" prompt. It shows once the start count (Utils_KRT.setRateCountPlus, counted by the
 * main screen) has reached the threshold of Utils_KRT.checkRateDialogAvailable: "rate now" opens
 * the Play Store listing and "no, thanks" stop it for good, "later" restarts the count.
 */
object RateDialogManagerK_KRT {

    fun showRateDialog(activity: Activity) {
        val utils = Utils_KRT(activity)
        if (activity.isFinishing || !utils.checkRateDialogAvailable()) return
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialogpic_exit_pvckn)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.findViewById<TextView>(R.id.title).text = activity.getString(R.string.rete_title)
        dialog.findViewById<TextView>(R.id.txt).text = activity.getString(R.string.rete_Descriptionvdo)
        val rate = dialog.findViewById<TextView>(R.id.txt_okay)
        val later = dialog.findViewById<TextView>(R.id.txt_cancle)
        val never = dialog.findViewById<TextView>(R.id.txt_neg)
        rate.text = activity.getString(R.string.rete_btn3)
        later.text = activity.getString(R.string.rete_btn2)
        never.text = activity.getString(R.string.rete_btn1)
        rate.setOnClickListener {
            utils.setRateCountDone()
            dialog.dismiss()
            openStore(activity)
        }
        later.setOnClickListener {
            utils.setRateCountEmpty()
            dialog.dismiss()
        }
        never.setOnClickListener {
            utils.setRateCountDone()
            dialog.dismiss()
        }
        dialog.show()
    }

    /** The Play Store page of this app, in the browser when no store app is installed. */
    private fun openStore(activity: Activity) {
        val id = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id")))
        }
    }
}
