/*
 * Binds the article screen layout, whose root holds an included app bar at slot 1 and a ViewPager
 * at slot 2. The constructor makes this binding the container of the app bar, and each of
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings acts on this binding
 * and then on the include. setVariable accepts only the articleModel id and stores the model, and
 * a full change of the include sets bit 0x1 through onFieldChange.
 */
package com.zenmenix.staatus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmenix.staatus.R;

public class DbActivityArticleAkBindingImpl extends DbActivityArticleAkBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the included layouts sit directly under it.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // The include's tag, slot 1 and layout id are parallel single-entry arrays.
        sIncludes.setIncludes(0, 
            new String[] {"app_bar_article"},
            new int[] {1},
            new int[] {com.zenmenix.staatus.R.layout.app_bar_article});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DbActivityArticleAkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root 0, included app bar 1 and view pager 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DbActivityArticleAkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, is the included app bar binding.
        super(bindingComponent, root, 1
            , (com.zenmenix.staatus.databinding.AppBarArticleBinding) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        setContainedBinding(this.includedLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is invalidate all; the model bit 0x2 is never set in this class.
                mDirtyFlags = 0x4L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the app bar also counts as pending here.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Example: the articleModel id returns true after storing the value; any other id leaves
        // the model untouched and returns false.
        if (com.zenmenix.staatus.BR.articleModel == variableId) {
            setArticleModel((com.zenmenix.kethy.krt__sdownloader.ak__viewmodelk.ArticleViewModelK__AK) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setArticleModel(@Nullable com.zenmenix.kethy.krt__sdownloader.ak__viewmodelk.ArticleViewModelK__AK ArticleModel) {
        // No expression of the layout reads it, so storing it needs no rebind.
        this.mArticleModel = ArticleModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner so its bindings follow the same lifecycle.
        includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedLayout((com.zenmenix.staatus.databinding.AppBarArticleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 and returns true only for field id 0; other ids return false with no change.
     */
    private boolean onChangeIncludedLayout(com.zenmenix.staatus.databinding.AppBarArticleBinding IncludedLayout, int fieldId) {
        // field id 0 stands for "all fields changed"
        if (fieldId == 0) {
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
            mDirtyFlags = 0;
        }
        // Clears the flags first, then runs any pending bindings of the app bar.
        executeBindingsOn(includedLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedLayout
        flag 1 (0x2L): articleModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
