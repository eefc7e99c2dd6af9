package com.elconfidencial.bubbleshowcasek

/** Shows its steps one after another: dismissing a bubble shows the next, finishSequence drops the rest. */
class VGSD__BubbleShowCaseSequenceK {
    private val steps = ArrayList<VGSD__BubbleShowCaseBuilderK>()

    fun addShowCases(builders: List<VGSD__BubbleShowCaseBuilderK>) = apply { steps.addAll(builders) }

    fun show() {
        if (steps.isNotEmpty()) BubbleShowCaseK_PVCKN(steps.removeAt(0), this).show()
    }

    internal fun finish() = steps.clear()
}
