/*
 * Shows one sticker pack, passed as a serialized object in the intent, with its name, publisher
 * and stickers in a grid, and then requests a banner ad. The injected preference manager supplies
 * the banner unit id.
 */
package com.zenmenix.kethy.wastickers_krt.stickersActivities__krt;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;
import com.zenmenix.goblins.wmain__ak.WAdsGlobalClassEveryTime_KRT;
import com.zenmenix.kethy.wastickers_krt.Adapter_ak.ExploreListAdapter_VGSD;
import com.zenmenix.kethy.wastickers_krt.pvckn_Model.DataNew_KRT;
import com.zenmenix.staatus.R;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * One sticker pack (extra EXTRA_PACK): its name, publisher and all its stickers in a grid, with
 * the banner ad below.
 */
@AndroidEntryPoint
public class StickerPackListActivity_PVCKN extends Hilt_StickerPackListActivity_PVCKN {
    public static final String EXTRA_PACK = "sticker_pack";

    @Inject
    AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stk_activity_sticker_pack_list_ak);
        DataNew_KRT pack = (DataNew_KRT) getIntent().getSerializableExtra(EXTRA_PACK);
        // Without a pack there is nothing to show, so the screen closes, and the return keeps
        // onCreate from reading its fields.
        if (pack == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.txtPackName)).setText(pack.name);
        ((TextView) findViewById(R.id.txtPublisher)).setText(pack.publisher);
        RecyclerView rvStickers = findViewById(R.id.rvStickers);
        // The grid has four stickers per row.
        rvStickers.setLayoutManager(new GridLayoutManager(this, 4));
        rvStickers.setAdapter(new ExploreListAdapter_VGSD.StickerImageAdapter(pack.stickers,
                R.layout.stk_item_exploreinneritemgridadapter_krt));
        // The completion callback is empty, so nothing happens after the banner loads. The ad goes
        // into the layout's adView.
        new WAdsGlobalClassEveryTime_KRT().showBannerAd(this, () -> {
        }, prefenrencHoyMyPreferenceManager.getGBannerID(), findViewById(R.id.adView));
    }
}
