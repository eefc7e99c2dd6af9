/*
 * Builds its view in code: a horizontally centered white panel with 12 dp corners, a round avatar
 * loaded by Glide, the question and a Cancel / OK row at the right, the window at 85% of the
 * screen width. With no listener set, either button only dismisses the dialog.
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
import android.widget.LinearLayout
import android.widget.TextView

import com.zenmenix.kethy.vgsd__utils.GlideApp
import com.zenmenix.staatus.R

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Asks before unfollowing: the account's avatar (imageUrl), the question (message) and
 * Cancel / OK. The buttons only report to the listener, which dismisses. The view is built in
 * onCreate, after any requestWindowFeature.
 */
class UnfollowDialogK_PVCKN(
    private val activity: Activity,
    private val message: String,
    private val imageUrl: String
) : Dialog(activity) {

    interface OnButtonClick {
        fun onPositiveButtonClick()
        fun onNegativeButtonClick()
    }

    private var listener: OnButtonClick? = null

    fun setListener(listener: OnButtonClick) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dp = activity.resources.displayMetrics.density
        val pad = (20 * dp).toInt()
        val root = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            // Centers the avatar and the question; the button row sets its own END gravity.
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(pad, pad, pad, (8 * dp).toInt())
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = 12 * dp
            }
        }
        val avatar = CircleImageView(activity)
        // 72 dp square, e.g. 216 px at density 3.0; CircleImageView clips the picture to a circle
        // within it.
        root.addView(avatar, LinearLayout.LayoutParams((72 * dp).toInt(), (72 * dp).toInt()))
        // The placeholder shows while the avatar loads and again if loading fails.
        GlideApp.with(activity).load(imageUrl).placeholder(R.drawable.placeholder_krt)
            .error(R.drawable.placeholder_krt).into(avatar)
        root.addView(TextView(activity).apply {
            text = message
            textSize = 16f
            setTextColor(Color.BLACK)
            // Half the panel padding above the text, e.g. 30 px at density 3.0, keeps it off the
            // avatar.
            setPadding(0, pad / 2, 0, 0)
        })
        val buttons = LinearLayout(activity).apply { gravity = Gravity.END }
        buttons.addView(Button(activity, null, android.R.attr.borderlessButtonStyle).apply {
            setText(R.string.cancel)
            setOnClickListener { listener?.onNegativeButtonClick() ?: dismiss() }
        })
        buttons.addView(Button(activity, null, android.R.attr.borderlessButtonStyle).apply {
            setText(R.string.okay)
            setOnClickListener { listener?.onPositiveButtonClick() ?: dismiss() }
        })
        // Full width, so the END gravity can push the buttons to the right edge although the panel
        // centers its children.
        root.addView(buttons, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentView(root)
        // For example, a 720 px wide screen gives a 612 px wide dialog; the height wraps the
        // content.
        window?.setLayout((activity.resources.displayMetrics.widthPixels * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
