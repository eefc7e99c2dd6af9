package com.zenmenix.kethy.wastickers_krt.pvckn_Model;

import androidx.fragment.app.Fragment;

/**
 * One page of the sticker screen's pager: its title and its fragment.
 */
public class TabDetailsModelPVCKN {
    public final String title;
    public final Fragment fragment;

    public TabDetailsModelPVCKN(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }
}
