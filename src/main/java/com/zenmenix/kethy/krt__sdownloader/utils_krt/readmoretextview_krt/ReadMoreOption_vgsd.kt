package com.zenmenix.kethy.krt__sdownloader.utils_krt.readmoretextview_krt

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * "Read more" for a TextView: text longer than [lines] lines is cut at the end of the last
 * allowed line and ends in "... <more>"; tapping the label shows the whole text followed by
 * "<less>", which collapses it again. Built with [Builder].
 */
class ReadMoreOption_vgsd private constructor(
    private val lines: Int,
    private val moreLabel: String,
    private val lessLabel: String,
    private val labelColor: Int
) {

    fun addReadMoreTo(textView: TextView, text: CharSequence?) {
        val full = text ?: ""
        textView.text = full
        // Line breaks are known only after layout. A recycled row may get new text before this
        // runs, so a stale post leaves it alone.
        textView.post {
            val layout = textView.layout ?: return@post
            if (textView.lineCount <= lines || textView.text.toString() != full.toString()) return@post
            val cut = (layout.getLineEnd(lines - 1) - moreLabel.length - 4).coerceIn(0, full.length)
            val s = SpannableStringBuilder(full.subSequence(0, cut)).append("... ")
            appendLabel(s, moreLabel) { expand(textView, full) }
            textView.text = s
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun expand(textView: TextView, full: CharSequence) {
        val s = SpannableStringBuilder(full).append(" ")
        appendLabel(s, lessLabel) { addReadMoreTo(textView, full) }
        textView.text = s
    }

    private fun appendLabel(s: SpannableStringBuilder, label: String, onClick: () -> Unit) {
        val start = s.length
        s.append(label)
        s.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            override fun updateDrawState(ds: TextPaint) {
                ds.color = labelColor
                ds.isUnderlineText = false
            }
        }, start, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    class Builder {
        private var lines = 3
        private var moreLabel = "read more"
        private var lessLabel = "less"
        private var labelColor = 0xFF0B5285.toInt()

        fun textLength(lines: Int) = apply { this.lines = lines }
        fun moreLabel(label: String) = apply { moreLabel = label }
        fun lessLabel(label: String) = apply { lessLabel = label }
        fun labelColor(color: Int) = apply { labelColor = color }
        fun build() = ReadMoreOption_vgsd(lines, moreLabel, lessLabel, labelColor)
    }
}
