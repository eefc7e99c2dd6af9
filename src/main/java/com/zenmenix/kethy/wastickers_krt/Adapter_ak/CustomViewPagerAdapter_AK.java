package com.zenmenix.kethy.wastickers_krt.Adapter_ak;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenmenix.kethy.wastickers_krt.pvckn_Model.TabDetailsModelPVCKN;

import java.util.ArrayList;

/**
 * Pager of the sticker screen; pages are shown in the order they are added. Pages get
 * setUserVisibleHint calls (the server list resets its search filter when shown).
 */
public class CustomViewPagerAdapter_AK extends FragmentPagerAdapter {
    private final ArrayList<TabDetailsModelPVCKN> tabs = new ArrayList<>();

    @SuppressWarnings("deprecation")
    public CustomViewPagerAdapter_AK(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(TabDetailsModelPVCKN tab) {
        tabs.add(tab);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).fragment;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }
}
