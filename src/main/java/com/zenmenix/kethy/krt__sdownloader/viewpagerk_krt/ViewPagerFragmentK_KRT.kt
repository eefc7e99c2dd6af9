package com.zenmenix.kethy.krt__sdownloader.viewpagerk_krt

import androidx.fragment.app.Fragment

/**
 * A page of a full-screen media pager. The hosting activity implements [FragmentListener] and is
 * handed to each page through its setListener.
 */
abstract class ViewPagerFragmentK_KRT : Fragment() {
    interface FragmentListener {
        fun fragmentClicked()
        fun videoEnded(): Boolean
        fun goToPrevItem()
        fun goToNextItem()
        fun launchViewVideoIntent(path: String)
        fun deleteMideaFile(pos: Int, isgifreuest: Boolean, isGifVideo: Boolean)
    }
}
