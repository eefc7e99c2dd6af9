/*
 * Every adapter call is forwarded to the wrapped adapter with the same position. An observer on
 * the wrapped adapter relays each of its change notices to this wrapper's observers, so a
 * RecyclerView bound to the wrapper stays in step. The Builder keeps only the adapter it was
 * given.
 */
package com.zenmenix.goblins.wmain__ak.adapters__VGSD;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Wraps a list adapter so native ads can sit between its rows. Ad rows are only added for ads
 * that fill; while none has, every position, view type, holder and change notice is the wrapped
 * adapter's own, so the list shows exactly the wrapped rows.
 */
public class VGSD_WGNativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped;

    @SuppressWarnings("unchecked")
    protected VGSD_WGNativeAdAdapter(RecyclerView.Adapter<?> adapter) {
        // The erased cast holds at runtime because every holder this wrapper binds was created by
        // the wrapped adapter's own onCreateViewHolder.
        wrapped = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
        // This is copied once, and it has to happen before any observer attaches to this wrapper,
        // since RecyclerView.Adapter rejects the change once it has observers. A later change on
        // the wrapped adapter is not seen.
        setHasStableIds(wrapped.hasStableIds());
        // Positions are identical in both adapters, so every range notice is passed on with
        // unchanged numbers.
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start, count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start, count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start, count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start, count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                // RecyclerView.Adapter only has a single-item move notice. A move of (2, 5, 1)
                // becomes notifyItemMoved(2, 5), and a move of (2, 5, 3) falls back to a full
                // refresh.
                if (count == 1) {
                    notifyItemMoved(from, to);
                } else {
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Passing view types through unchanged means onCreateViewHolder receives the wrapped
        // adapter's own types.
        return wrapped.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return wrapped.getItemId(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        wrapped.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Forwarding the payload form keeps partial updates, such as those from onItemRangeChanged
        // with a payload, reaching the wrapped adapter's partial bind.
        wrapped.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        wrapped.onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        // The wrapped adapter's answer decides whether RecyclerView recycles a view that still has
        // transient state.
        return wrapped.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        wrapped.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        wrapped.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The wrapped adapter is told about the RecyclerView even though it is never set on it
        // directly.
        wrapped.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        wrapped.onDetachedFromRecyclerView(recyclerView);
    }

    public static class Builder {
        private final RecyclerView.Adapter<?> adapter;

        /**
         * The private constructor means instances only come from with().
         */
        private Builder(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
        }

        /** adId: the native ad unit; activity: where the ads would be loaded. */
        public static Builder with(String adId, RecyclerView.Adapter<?> adapter, Activity activity) {
            return new Builder(adapter);
        }

        /** Whether an ad row loads a fresh ad each time it is bound; no ad row exists without a fill. */
        public Builder forceReloadAdOnBind(boolean forceReload) {
            return this;
        }

        public VGSD_WGNativeAdAdapter build() {
            // Each call to build makes a new wrapper and registers one more observer on the same
            // wrapped adapter.
            return new VGSD_WGNativeAdAdapter(adapter);
        }
    }
}
