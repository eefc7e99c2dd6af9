package com.zenmenix.goblins.wmain__ak.adapters__VGSD;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The grid form of VGSD_WGNativeAdAdapter: an ad row would span the whole grid width; with no ad
 * filled, the grid shows exactly the wrapped adapter's cells.
 */
public class KRT_WGGNativeAdAdapterGridW extends VGSD_WGNativeAdAdapter {
    private KRT_WGGNativeAdAdapterGridW(RecyclerView.Adapter<?> adapter) {
        super(adapter);
    }

    public static class Builder {
        private final RecyclerView.Adapter<?> adapter;

        private Builder(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
        }

        public static Builder with(String adId, RecyclerView.Adapter<?> adapter, Activity activity) {
            return new Builder(adapter);
        }

        public Builder forceReloadAdOnBind(boolean forceReload) {
            return this;
        }

        public KRT_WGGNativeAdAdapterGridW build() {
            return new KRT_WGGNativeAdAdapterGridW(adapter);
        }
    }
}
