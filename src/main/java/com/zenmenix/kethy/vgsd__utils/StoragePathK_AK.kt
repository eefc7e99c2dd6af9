package com.zenmenix.kethy.vgsd__utils

import android.app.Activity
import android.os.Environment

import java.io.File

/**
 * Base folder of the app's files from Android Q on: the public Download folder, as for the saved
 * statuses. AK_StorageUtilsK adds appName below it.
 */
fun qpath(context: Activity): File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

/** The app's own name, used as the name of its folder. */
fun appName(context: Activity): String = context.getString(com.zenmenix.staatus.R.string.app_name)
