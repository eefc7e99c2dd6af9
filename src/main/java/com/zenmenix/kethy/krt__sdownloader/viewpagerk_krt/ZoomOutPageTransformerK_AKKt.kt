/*
 * Holds two file-private constants, MIN_ALPHA at 0.5 and MIN_SCALE at 0.85.
 */
package com.zenmenix.kethy.krt__sdownloader.viewpagerk_krt

private const val MIN_ALPHA = 0.5f
private const val MIN_SCALE = 0.85f
