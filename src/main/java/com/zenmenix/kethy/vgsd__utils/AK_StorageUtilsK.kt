/*
 * Finds the app's folders on shared storage, and creates them when they are missing: the app-name
 * folder, a stickers subfolder, a Camera subfolder, and the download folder around them. It also
 * saves bitmaps into the app-name folder. Every lookup branches on API level. From Android Q it
 * starts at qpath(context) plus appName(context); below Q it starts at the external storage root
 * plus the app_name string. The getters call mkdirs without checking its result, and the three
 * file helpers all resolve through getAppNameFolder.
 */
package com.zenmenix.kethy.vgsd__utils

import android.app.Activity
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment

import com.hbb20.R
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.krt_constantsk.KRT_CommonUtilsK

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object AK_StorageUtilsK {


    /**
     * Calling this also creates the app-name folder if it is missing.
     */
    fun isFileExistInAppNameFolder(fileName: String, context: Activity): Boolean {
        return File(
            getAppNameFolder(context),
            fileName
        ).exists()
    }

    /**
     * Returns the absolute path whether or not the file exists.
     */
    fun returnFilePath(fileName: String, context: Activity): String {
        return File(
            getAppNameFolder(context),
            fileName
        ).absolutePath
    }

    fun returnFile(fileName: String, context: Activity): File {
        return File(
            getAppNameFolder(context),
            fileName
        )
    }

    /**
     * The name segment comes from appName(context) from Q onward, and from the app_name string of
     * com.hbb20.R below Q.
     */
    fun getAppNameFolder(context: Activity): File {
        val mFolder: File

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val folder = qpath(context)
            mFolder = File(
                folder,
                appName(context)
            )
            if (!mFolder.exists()) {
                mFolder.mkdirs()
            }
        } else {
            mFolder = File(
                (Environment.getExternalStorageDirectory().toString() + "/" + context.resources.getString(
                    R.string.app_name
                ))
            )
            if (!mFolder.exists()) {
                mFolder.mkdirs()
            }
        }
        return mFolder
    }

    /**
     * Uses the same layout as getAppNameFolder with the stickers string added as one more segment;
     * mkdirs creates the parent folders along with it.
     */
    fun getAppNameStickerFolder(context: Activity): File {
        val mFolder: File

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val folder = qpath(context)
            mFolder = File(
                folder,
                appName(context) + "/" + context.resources.getString(com.zenmenix.staatus.R.string.stickers)
            )
            if (!mFolder.exists()) {
                mFolder.mkdirs()
            }
        } else {
            mFolder = File(
                (Environment.getExternalStorageDirectory().toString() + "/" + context.resources.getString(
                    R.string.app_name
                ) + "/" + context.resources.getString(com.zenmenix.staatus.R.string.stickers))
            )
            if (!mFolder.exists()) {
                mFolder.mkdirs()
            }
        }
        return mFolder
    }

    /**
     * Gives the same path as getAppNameFolder, as a string; it repeats that method's branch logic
     * rather than calling it.
     */
    fun getAppNameFolderString(context: Activity): String {
        val mFolder: String

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val folder = qpath(context)
            val file = File(
                folder,
                appName(context)
            )
            if (!file.exists()) {
                file.mkdirs()
            }
            mFolder = file.absolutePath
        } else {
            val file = File(
                (Environment.getExternalStorageDirectory().toString() + "/" + context.resources.getString(
                    R.string.app_name
                ))
            )
            if (!file.exists()) {
                file.mkdirs()
            }
            mFolder = file.absolutePath
        }
        return mFolder
    }


    /**
     * Replaces any file of the same name, writes the bitmap as JPEG at quality 100, then passes
     * the absolute path to KRT_CommonUtilsK.scanFileRefreshGAllery; an IOException goes to the
     * caller.
     */
    @Throws(IOException::class)
    fun saveImage(context: Activity, FileName: String, bitmap: Bitmap) {


        val file = File(
            AK_StorageUtilsK.getAppNameFolder(context),
            FileName
        )

        // The result of delete is ignored; FileOutputStream would truncate the file anyway.
        if (file.exists()) {
            file.delete()
        }


        val fos = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        fos.flush()
        fos.close()

        val file_video_path = file.absolutePath
        KRT_CommonUtilsK.scanFileRefreshGAllery(file_video_path, context)

    }

    /**
     * From Q the result is the parent of the app-name folder, with a trailing slash: a folder at
     * /a/b/AppName gives /a/b/. replace swaps every /AppName in the path, not only the last one,
     * and the app-name folder is created as a side effect.
     */
    fun getVideoDownloadFolderPathAsString(context: Activity): String {
        val downloadPath: String
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val folder = qpath(context)
            val file = File(folder, appName(context))
            if (!file.exists()) {
                file.mkdirs()
            }
            downloadPath =
                file.absolutePath.replace("/" + appName(context), "/", false)
        }  else {
            // Below Q both download getters return the storage root followed by //Download/, slash
            // included.
            downloadPath = Environment.getExternalStorageDirectory().toString() + "//Download/"
        }

        return downloadPath
    }

    /**
     * Same as the method above, except the Q branch removes the segment completely: /a/b/AppName
     * gives /a/b.
     */
    fun getVideoDownloadFolderPathAsStringWithoutSlash(context: Activity): String {
        val downloadPath: String
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val folder = qpath(context)
            val file = File(folder, appName(context))
            if (!file.exists()) {
                file.mkdirs()
            }
            downloadPath =
                file.absolutePath.replace("/" + appName(context), "", false)
        } else {
            downloadPath = Environment.getExternalStorageDirectory().toString() + "//Download/"
        }
        return downloadPath
    }


    /**
     * java.io.File normalizes away the trailing slash of /Camera/, so the returned path ends in
     * Camera.
     */
    fun getCameraFolderFileAsString(context: Activity): String {
        val mFolder: String

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val folder = qpath(context)
            val file = File(
                folder,
                appName(context) + "/Camera/"
            )
            if (!file.exists()) {
                file.mkdirs()
            }
            mFolder = file.absolutePath
        } else {
            val mFolder1: File = File(
                Environment.getExternalStorageDirectory().toString() + "/" +
                        context.resources.getString(R.string.app_name) + "/Camera/"
            )
            if (!mFolder1.exists()) {
                mFolder1.mkdirs()
            }
            mFolder = mFolder1.absolutePath
        }


        return mFolder
    }
}
