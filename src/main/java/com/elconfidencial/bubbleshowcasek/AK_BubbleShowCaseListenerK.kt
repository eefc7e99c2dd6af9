package com.elconfidencial.bubbleshowcasek

/** Taps on a showing bubble; the implementor decides whether to dismiss it or end the sequence. */
interface AK_BubbleShowCaseListenerK {
    fun onTargetClick(bubbleShowCase: BubbleShowCaseK_PVCKN)
    fun onCloseActionImageClick(bubbleShowCase: BubbleShowCaseK_PVCKN)
    fun onBackgroundDimClick(bubbleShowCase: BubbleShowCaseK_PVCKN)
    fun onBubbleClick(bubbleShowCase: BubbleShowCaseK_PVCKN)
}
