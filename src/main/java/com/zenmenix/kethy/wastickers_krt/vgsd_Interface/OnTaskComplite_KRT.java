/*
 * Callback interface with one parameterless method, onFinish, for implementers to signal
 * completion.
 */
package com.zenmenix.kethy.wastickers_krt.vgsd_Interface;

public interface OnTaskComplite_KRT {

    public void onFinish();
}
