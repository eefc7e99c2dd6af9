/*
 * Implements the adapter's KamaoListaner callback; kmaijLo returns without doing anything.
 */
package com.zenmenix.kethy.krt__sdownloader

import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.UserPostRedirectAdapterK_PVCKN

class GetCategoryKamaoListener6 : UserPostRedirectAdapterK_PVCKN.KamaoListaner {
    override fun kmaijLo() {
    }
}
