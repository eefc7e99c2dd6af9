/*
 * Implements ActivityInstaFeedMainAkBinding. It maps the inflated tree into an indexed array,
 * casts each slot into the matching field, and keeps one dirty-flag word for pending rebinds. The
 * layout binds no variables of its own, so the only work is delegating to the included header
 * binding: invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass
 * through to head. A change reported by head sets bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings clears every bit before running the header's bindings.
 */
package com.zenmenix.staatus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmenix.staatus.R;

public class ActivityInstaFeedMainAkBindingImpl extends ActivityInstaFeedMainAkBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root LinearLayout, 1 is the header included inside view 0, and 2 to
        // 5 are the id-bearing views listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_header_pvckn"},
            new int[] {1},
            new int[] {com.zenmenix.staatus.R.layout.layout_header_pvckn});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.RVUserList, 2);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 3);
        sViewsWithIds.put(R.id.RVTimelineList, 4);
        sViewsWithIds.put(R.id.pr_loading_bar, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityInstaFeedMainAkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 6-element array using sIncludes and
        // sViewsWithIds. Each index read in the next constructor matches a number in the static
        // block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityInstaFeedMainAkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 matches the single observed field, head, which onFieldChange receives as
        // localFieldId 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.zenmenix.staatus.databinding.LayoutHeaderPvcknBinding) bindings[1]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            );
        // Links head to this binding, so that a rebind head requests is handled through this outer
        // binding.
        setContainedBinding(this.head);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the layout's binding marker from the root LinearLayout now that
        // the field holds it directly.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything pending so that the first binding pass also runs head's bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: it drops the head bit, because 0x2 already
                // stands for a full rebind.
                mDirtyFlags = 0x2L;
        }
        head.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock the writers use. If they are clear, the
            // answer still depends on head's own pending state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (head.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable ids are handled: any id returns true and the value is ignored.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        head.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId 0 is head, the only tracked field. Any other id returns false.
                return onChangeHead((com.zenmenix.staatus.databinding.LayoutHeaderPvcknBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHead(com.zenmenix.staatus.databinding.LayoutHeaderPvcknBinding Head, int fieldId) {
        // field id 0 stands for "all fields changed"
        if (fieldId == 0) {
            // Only fieldId 0, which means all fields changed, sets bit 0x1 and returns true. Other
            // field ids return false and mark nothing.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the child runs, so a change raised while head binds
            // sets new bits for a later pass instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(head);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): head
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
