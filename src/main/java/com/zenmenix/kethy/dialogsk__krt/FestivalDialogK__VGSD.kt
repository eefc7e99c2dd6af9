/*
 * Builds its view in code: a white panel with 12 dp rounded corners holding the description, a
 * field prefilled with the name and a right-aligned Cancel / Play row, at 85% of the screen width.
 * With no listener a button just dismisses; with one, the buttons leave dismissing to it.
 */
package com.zenmenix.kethy.dialogsk__krt

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.zenmenix.staatus.R

/**
 * Festival invitation: the festival text from settings, the user's name in an editable field,
 * and two buttons. Play reports the (edited) name, Cancel hands over the field so the caller
 * can hide its keyboard. The view is built in onCreate, after any requestWindowFeature.
 */
class FestivalDialogK__VGSD(
    private val activity: Activity,
    private val description: String?,
    private val name: String?
) : Dialog(activity) {

    interface OnButtonClick {
        fun onPositiveButtonClick(name: String)
        fun onNegativeButtonClick(editText: EditText)
    }

    /**
     * Read at click time, so setting it after show() still takes effect.
     */
    private var listener: OnButtonClick? = null

    fun setListener(listener: OnButtonClick) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pixel scale for the dp sizes: at density 2.0 the panel gets 40 px padding, 16 px at the
        // bottom.
        val dp = activity.resources.displayMetrics.density
        val pad = (20 * dp).toInt()
        val root = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, (8 * dp).toInt())
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = 12 * dp
            }
        }
        root.addView(TextView(activity).apply {
            text = description
            textSize = 16f
            setTextColor(Color.BLACK)
        })
        // A null name leaves the field empty.
        val editText = EditText(activity).apply { setText(name) }
        root.addView(editText)
        val buttons = LinearLayout(activity).apply { gravity = Gravity.END }
        buttons.addView(Button(activity, null, android.R.attr.borderlessButtonStyle).apply {
            setText(R.string.cancel)
            setOnClickListener { listener?.onNegativeButtonClick(editText) ?: dismiss() }
        })
        buttons.addView(Button(activity, null, android.R.attr.borderlessButtonStyle).apply {
            setText(R.string.play_game)
            // Reads the field at click time, so the caller gets the edited text, not the original
            // name.
            setOnClickListener { listener?.onPositiveButtonClick(editText.text.toString()) ?: dismiss() }
        })
        root.addView(buttons)
        setContentView(root)
        // For example, a 1080 px wide screen gives a 918 px wide dialog whose height wraps its
        // content.
        window?.setLayout((activity.resources.displayMetrics.widthPixels * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
