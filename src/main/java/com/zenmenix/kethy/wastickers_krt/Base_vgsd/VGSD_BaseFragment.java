package com.zenmenix.kethy.wastickers_krt.Base_vgsd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenmenix.kethy.retrofitk_vgsd.AK__ApiInterfaceK;
import com.zenmenix.kethy.retrofitk_vgsd.ApiUtilsK__VGSD;

/**
 * Base of the sticker screen's pages: inflates getFragmentLayout() and calls initViewsHere() once
 * the view exists, so subclasses can use requireView() there.
 */
public abstract class VGSD_BaseFragment extends Fragment {

    protected abstract int getFragmentLayout();

    protected abstract void initViewsHere();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getFragmentLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewsHere();
    }

    /** The app's backend API. */
    public AK__ApiInterfaceK getApiClientObj() {
        return ApiUtilsK__VGSD.getAPIService(requireContext());
    }
}
