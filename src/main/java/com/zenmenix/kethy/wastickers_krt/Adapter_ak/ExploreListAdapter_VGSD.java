/*
 * Binds one row per pack from shown(), which is either the caller's list or the filter's result,
 * and nests a horizontal StickerImageAdapter in each row for the pack's images. Filtering builds a
 * new match list off the main thread, and publishResults swaps it in. A tap goes through openPack,
 * which starts the pack screen either directly or from the callback passed to the interstitial.
 * The caller's list is held by reference, so a caller that refills it and calls
 * notifyDataSetChanged sees the new packs while no filter is set.
 */
package com.zenmenix.kethy.wastickers_krt.Adapter_ak;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;
import com.zenmenix.goblins.wmain__ak.AK__WAdsGlobalClass;
import com.zenmenix.kethy.wastickers_krt.pvckn_Model.DataNew_KRT;
import com.zenmenix.kethy.wastickers_krt.stickersActivities__krt.StickerPackListActivity_PVCKN;
import com.zenmenix.staatus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * List of sticker packs: name, publisher and a row of the pack's stickers. A tap opens the pack
 * (after an interstitial when an ad helper is given). The filter keeps the packs whose name
 * contains the query; an empty query shows the caller's list again.
 */
public class ExploreListAdapter_VGSD extends RecyclerView.Adapter<ExploreListAdapter_VGSD.PackHolder> implements Filterable {
    private final Context context;
    private final ArrayList<DataNew_KRT> packs;
    private final AK__WAdsGlobalClass adsGlobalClass;
    /** The filter's result; null while no filter is set, then the caller's list is shown. */
    private List<DataNew_KRT> filtered;

    public ExploreListAdapter_VGSD(Context context, ArrayList<DataNew_KRT> packs, AK__WAdsGlobalClass adsGlobalClass) {
        this.context = context;
        this.packs = packs;
        this.adsGlobalClass = adsGlobalClass;
    }

    /**
     * Every count and every bind goes through here, so a position always indexes the same list
     * that getItemCount measured.
     */
    private List<DataNew_KRT> shown() {
        return filtered != null ? filtered : packs;
    }

    static class PackHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView publisher;
        final RecyclerView stickers;

        PackHolder(View view) {
            super(view);
            name = view.findViewById(R.id.txtPackName);
            publisher = view.findViewById(R.id.txtPublisher);
            stickers = view.findViewById(R.id.rvStickers);
            // The layout manager is set once per holder, so each recycled row keeps its horizontal
            // strip and only the adapter is swapped on bind.
            stickers.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }

    @NonNull
    @Override
    public PackHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PackHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.stk_item_explorelist_pvckn, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PackHolder holder, int position) {
        DataNew_KRT pack = shown().get(position);
        holder.name.setText(pack.name);
        holder.publisher.setText(pack.publisher);
        // A fresh inner adapter is made on each bind, so a recycled row never shows the previous
        // pack's images.
        holder.stickers.setAdapter(new StickerImageAdapter(pack.stickers, R.layout.stk_item_explore_inner_list_vgsd));
        // The listener captures the bound pack itself rather than its position.
        holder.itemView.setOnClickListener(v -> openPack(pack));
    }

    private void openPack(DataNew_KRT pack) {
        Intent intent = new Intent(context, StickerPackListActivity_PVCKN.class)
                .putExtra(StickerPackListActivity_PVCKN.EXTRA_PACK, pack);
        // The interstitial needs an Activity. With any other context, or without an ad helper, the
        // pack opens at once. Otherwise the pack screen is started only from the callback handed
        // to the ad helper.
        if (adsGlobalClass != null && context instanceof Activity) {
            adsGlobalClass.showIntrestrialAds((Activity) context, () -> context.startActivity(intent),
                    new AK__WMyPreferenceManager(context).fId());
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        return shown().size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                FilterResults results = new FilterResults();
                // A null or blank query leaves values null. publishResults stores that null as
                // filtered, so shown() falls back to the full list.
                if (query == null || query.toString().trim().isEmpty()) {
                    return results;
                }
                // Both sides are lowercased with Locale.ROOT, so matching does not depend on the
                // device language. For example, the query " Cat " becomes "cat" and matches a pack
                // named "Funny Cats".
                String q = query.toString().trim().toLowerCase(Locale.ROOT);
                ArrayList<DataNew_KRT> matches = new ArrayList<>();
                // performFiltering runs on the Filter's worker thread, so the loop walks a copy
                // rather than the live list that the UI thread may change. Packs with a null name
                // never match.
                for (DataNew_KRT pack : new ArrayList<>(packs)) {
                    if (pack.name != null && pack.name.toLowerCase(Locale.ROOT).contains(q)) {
                        matches.add(pack);
                    }
                }
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                // This runs on the UI thread. An empty match list, which is not null, shows no
                // rows, unlike a blank query.
                filtered = (List<DataNew_KRT>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /** Sticker images (URLs or file paths) in cells of the given layout, which holds imgSticker. */
    public static class StickerImageAdapter extends RecyclerView.Adapter<StickerImageAdapter.ImageHolder> {
        private final List<String> images;
        private final int layout;

        public StickerImageAdapter(List<String> images, int layout) {
            this.images = images;
            this.layout = layout;
        }

        static class ImageHolder extends RecyclerView.ViewHolder {
            final ImageView image;

            ImageHolder(View view) {
                super(view);
                image = view.findViewById(R.id.imgSticker);
            }
        }

        @NonNull
        @Override
        public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
            // Glide takes the string as either a URL or a file path, which lets server packs and
            // packs made on the device share this adapter.
            Glide.with(holder.image).load(images.get(position)).into(holder.image);
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
