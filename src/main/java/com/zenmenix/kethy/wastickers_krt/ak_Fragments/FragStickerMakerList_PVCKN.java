/*
 * Scans the sticker folder for subfolders, turns each non-empty one into a DataNew_KRT whose
 * stickers are the image file paths, and hands the shared packs list to ExploreListAdapter_VGSD.
 * initViewsHere must run before loadPacks, because loadPacks uses the adapter and views that it
 * sets. In the fragment lifecycle, onResume comes after onViewCreated, which keeps that order.
 */
package com.zenmenix.kethy.wastickers_krt.ak_Fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmenix.goblins.wmain__ak.AK__WAdsGlobalClass;
import com.zenmenix.kethy.vgsd__utils.AK_StorageUtilsK;
import com.zenmenix.kethy.wastickers_krt.Adapter_ak.ExploreListAdapter_VGSD;
import com.zenmenix.kethy.wastickers_krt.Base_vgsd.VGSD_BaseFragment;
import com.zenmenix.kethy.wastickers_krt.pvckn_Model.DataNew_KRT;
import com.zenmenix.staatus.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The sticker maker tab: the packs made on this device (each a folder of images in the sticker
 * folder, e.g. from an imported zip), listed again whenever the tab is resumed or pulled down.
 */
public class FragStickerMakerList_PVCKN extends VGSD_BaseFragment {
    private final ArrayList<DataNew_KRT> packs = new ArrayList<>();
    private ExploreListAdapter_VGSD adapter;
    private RecyclerView rvExplore;
    private TextView txtErrorMessage;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected int getFragmentLayout() {
        return R.layout.stk_fragment_serverstickerslist_pvckn;
    }

    @Override
    protected void initViewsHere() {
        rvExplore = requireView().findViewById(R.id.rvExplore);
        txtErrorMessage = requireView().findViewById(R.id.txtErrorMessage);
        swipeRefreshLayout = requireView().findViewById(R.id.swipeRefreshLayout);
        rvExplore.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter keeps this same list, so loadPacks only clears it, refills it and then
        // notifies.
        adapter = new ExploreListAdapter_VGSD(getActivity(), packs, new AK__WAdsGlobalClass());
        rvExplore.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this::loadPacks);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rescanning on each resume picks up a pack that was imported while another screen was in
        // front.
        loadPacks();
    }

    private void loadPacks() {
        packs.clear();
        // listFiles returns null when the folder is missing or unreadable. That case ends with an
        // empty list and the message shown.
        File[] folders = AK_StorageUtilsK.INSTANCE.getAppNameStickerFolder(requireActivity()).listFiles(File::isDirectory);
        if (folders != null) {
            // File compares by path, so packs and their images appear in name order; for example,
            // folder "animals" comes before "birds".
            Arrays.sort(folders);
            for (File folder : folders) {
                File[] images = folder.listFiles(File::isFile);
                // A folder with no files is skipped, so a pack never appears with an empty sticker
                // row.
                if (images == null || images.length == 0) {
                    continue;
                }
                Arrays.sort(images);
                DataNew_KRT pack = new DataNew_KRT();
                pack.name = folder.getName();
                pack.publisher = getString(R.string.app_name);
                for (File image : images) {
                    pack.stickers.add(image.getAbsolutePath());
                }
                packs.add(pack);
            }
        }
        adapter.notifyDataSetChanged();
        // This stops the pull-down spinner whether the scan came from a pull or from onResume.
        swipeRefreshLayout.setRefreshing(false);
        rvExplore.setVisibility(packs.isEmpty() ? View.GONE : View.VISIBLE);
        txtErrorMessage.setVisibility(packs.isEmpty() ? View.VISIBLE : View.GONE);
        txtErrorMessage.setText(R.string.no_sticker_packs);
    }
}
