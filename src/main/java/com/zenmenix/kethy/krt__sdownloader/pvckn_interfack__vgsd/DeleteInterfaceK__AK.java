/*
 * A single callback with no arguments, through which one object tells another that something has
 * happened.
 */
package com.zenmenix.kethy.krt__sdownloader.pvckn_interfack__vgsd;

public interface DeleteInterfaceK__AK {
    void callback();
}
