package com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd

/**
 * Callable with no arguments; calling it does nothing.
 */
object OnConfigurationChangedAction : () -> Unit {
    override fun invoke() {
    }
}
