/*
 * Callback interface that receives a search query string through SerchingQueryText.
 */
package com.zenmenix.kethy.wastickers_krt.vgsd_Interface;

public interface SerchingInterface_PVCKN {
    public void SerchingQueryText(String SerchTxt);
}
