// Small replacement for Simple-Commons (not served by Maven Central): the View visibility extensions the app calls.
package com.simplemobiletools.commons.extensions

import android.view.View

// Receivers are nullable because the app calls these on nullable view-holder fields; a null view is left alone.

fun View?.beVisible() {
    this?.visibility = View.VISIBLE
}

fun View?.beGone() {
    this?.visibility = View.GONE
}

fun View?.beInvisible() {
    this?.visibility = View.INVISIBLE
}

fun View?.beVisibleIf(visible: Boolean) = if (visible) beVisible() else beGone()

fun View?.beGoneIf(gone: Boolean) = beVisibleIf(!gone)
