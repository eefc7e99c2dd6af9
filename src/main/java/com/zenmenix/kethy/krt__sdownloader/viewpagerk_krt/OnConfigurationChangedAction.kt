package com.zenmenix.kethy.krt__sdownloader.viewpagerk_krt

// No-op callback used on configuration change.
internal object OnConfigurationChangedAction : () -> Unit {
    /**
     * Returns at once, has no side effects and holds no state.
     */
    override fun invoke() {}
}
