/*
 * Callback interface whose onFinish hands over an image URL string and a File.
 */
package com.zenmenix.kethy.wastickers_krt.vgsd_Interface;

import java.io.File;

public interface AK_OnImageDownloadTaskComplite {

    public void onFinish(String ImgUrl, File file);
}
