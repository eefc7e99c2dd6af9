package com.zenmenix.kethy.dialogsk__krt

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.staatus.R

/**
 * The "showing ad" notice a screen puts up while an interstitial is on its way; the screen shows
 * and cancels it. Its view is set in onCreate, so callers may requestWindowFeature before show().
 */
class KRT_AdShowingDialogK(context: Context, private val message: String) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_showingad_vgsd)
        findViewById<TextView>(R.id.message).text = CommonK__AK.getFinalString(message)
    }
}
