package com.zenmenix.kethy.dialogsk__krt

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zenmenix.staatus.R

/**
 * Confirm dialog with a title, a message, OK and Cancel (e.g. "Download? Are you sure ...").
 * Without a listener either button only closes it. Its view is set in onCreate, so callers may
 * requestWindowFeature before show().
 */
class Dilog_ad_generalK__KRT(context: Context, private val title: String, private val message: String) : Dialog(context) {
    interface OnButtonClick {
        fun onOkButtonClick()
        fun onCancelButtonClick()
    }

    private var listener: OnButtonClick? = null

    fun setListener(listener: OnButtonClick) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialogpic_krt)
        findViewById<TextView>(R.id.title).text = title
        findViewById<TextView>(R.id.txt).text = message
        findViewById<View>(R.id.txt_okay).setOnClickListener { listener?.onOkButtonClick() ?: dismiss() }
        findViewById<View>(R.id.txt_cancle).setOnClickListener { listener?.onCancelButtonClick() ?: dismiss() }
    }
}
