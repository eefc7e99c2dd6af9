/*
 * Callback interface with one parameterless method, setAdmobCloseEvent, for implementers to
 * receive it.
 */
package com.zenmenix.kethy.wastickers_krt.vgsd_Interface;

public interface admobCloseEvent_AK {

    public void setAdmobCloseEvent();
}
