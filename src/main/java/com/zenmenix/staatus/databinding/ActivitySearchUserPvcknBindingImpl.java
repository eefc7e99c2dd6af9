/*
 * Implements ActivitySearchUserPvcknBinding over a nine-slot array built by mapBindings. It links
 * two nested bindings, head and adViewL, to this outer binding. There are no variables, so each
 * lifecycle step fans out to both children: invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings. One dirty-flag word records adViewL changes as 0x1, head changes as 0x2 and
 * a full invalidate as 0x4. executeBindings clears the word under the lock, then runs head before
 * adViewL.
 */
package com.zenmenix.staatus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmenix.staatus.R;

public class ActivitySearchUserPvcknBindingImpl extends ActivitySearchUserPvcknBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots. The first setIncludes puts the header at index 2 inside root view 0. The
        // second puts the banner ad at index 3 inside view 1, the ad RelativeLayout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_header_pvckn"},
            new int[] {2},
            new int[] {com.zenmenix.staatus.R.layout.layout_header_pvckn});
        sIncludes.setIncludes(1, 
            new String[] {"hoy_banner_ad_common_pvckn"},
            new int[] {3},
            new int[] {com.zenmenix.staatus.R.layout.hoy_banner_ad_common_pvckn});
        sViewsWithIds = new android.util.SparseIntArray();
        // Indexes 4 to 8 are views found by id. Slots 0 to 3 come from the include entries above.
        sViewsWithIds.put(R.id.RLEdittextLayout, 4);
        sViewsWithIds.put(R.id.etSearchText, 5);
        sViewsWithIds.put(R.id.imSearch, 6);
        sViewsWithIds.put(R.id.tv_NoResult, 7);
        sViewsWithIds.put(R.id.rvUserSearchLis, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySearchUserPvcknBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySearchUserPvcknBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 matches onFieldChange: adViewL reports as localFieldId 0 and head as 1.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.zenmenix.staatus.databinding.HoyBannerAdCommonPvcknBinding) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (com.zenmenix.staatus.databinding.LayoutHeaderPvcknBinding) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // adLAyout has no entry in sViewsWithIds. It still fills slot 1 because it hosts an
        // include, and its binding tag is cleared as for the root.
        this.adLAyout.setTag(null);
        setContainedBinding(this.adViewL);
        setContainedBinding(this.head);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces bits 0x1 and 0x2, since 0x4 already forces a full rebind.
                mDirtyFlags = 0x4L;
        }
        head.invalidateAll();
        // Both children are invalidated before requestRebind, so the pass that follows finds them
        // dirty.
        adViewL.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (head.hasPendingBindings()) {
            return true;
        }
        // head is checked first. The result is true if any one of the three sources is pending.
        if (adViewL.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any variable id returns true and the value is ignored, because the layout declares
            // none.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        head.setLifecycleOwner(lifecycleOwner);
        adViewL.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 map to the two nested bindings. Any other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeAdViewL((com.zenmenix.staatus.databinding.HoyBannerAdCommonPvcknBinding) object, fieldId);
            case 1 :
                return onChangeHead((com.zenmenix.staatus.databinding.LayoutHeaderPvcknBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdViewL(com.zenmenix.staatus.databinding.HoyBannerAdCommonPvcknBinding AdViewL, int fieldId) {
        // field id 0 stands for "all fields changed"
        if (fieldId == 0) {
            // Only fieldId 0, meaning all fields, marks adViewL with bit 0x1. Other ids return
            // false.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHead(com.zenmenix.staatus.databinding.LayoutHeaderPvcknBinding Head, int fieldId) {
        // The same rule applies to head, which records bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing first means a change raised while the children bind leaves new bits for a
            // later pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(head);
        // head binds before adViewL, matching the order in invalidateAll and hasPendingBindings.
        executeBindingsOn(adViewL);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adViewL
        flag 1 (0x2L): head
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
