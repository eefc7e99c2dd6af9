/*
 * A single callback that passes one int back to the implementer; what the number means is set by
 * whoever calls it.
 */
package com.zenmenix.kethy.krt__sdownloader.pvckn_interfack__vgsd;

public interface KRT__SaverInterfaceK {
    void callback(int n);
}
