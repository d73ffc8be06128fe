/*
 * Binds activity_ott. The root LinearLayout and the logo ImageView are tagged binding views in
 * slots 0 and 1, and the container and toolbar are found by id in slots 2 and 3. Two dirty bits
 * drive a rebind: setLogoUrl sets 0x1 and invalidateAll sets 0x2. Whenever either bit is set,
 * executeBindings calls ActionbarBindingAdapters.setToolbarImageViewResource on the ImageView.
 * setVariable is the generic entry point and routes BR.logoUrl to setLogoUrl.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

/**
 * Loads the toolbar logo from logoUrl; the toolbar and the fragment container are reached by id.
 */
public class ActivityOttBindingImpl extends ActivityOttBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The container and toolbar carry no binding expression, so mapBindings locates them by id
        // rather than by tag.
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.main_toolbar, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ActivityOttBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root, logo ImageView, container and toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityOttBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags read during mapping so these views' tags are free again; the
        // same happens for the ImageView below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass calls the logo adapter even if setLogoUrl is never
        // called; in that case logoUrl is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so a generic caller learns this layout lacks that variable;
        // a non-String value for BR.logoUrl throws ClassCastException at the cast.
        if (BR.logoUrl == variableId) {
            setLogoUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLogoUrl(@Nullable java.lang.String LogoUrl) {
        // The field is written before the dirty bit, so a pass that sees the bit also reads the
        // new value.
        this.mLogoUrl = LogoUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners registered on this binding that logoUrl changed.
        notifyPropertyChanged(BR.logoUrl);
        // Only schedules the pass; executePendingBindings runs it at once.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setLogoUrl arriving during the pass
            // sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String logoUrl = mLogoUrl;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so the adapter
        // runs. After setLogoUrl the flags are 0x1, and 0x1 & 0x3 = 0x1, so it runs again with the
        // new URL.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.vallavel.alliance.components.actionbar.ActionbarBindingAdapters.setToolbarImageViewResource(this.mboundView1, logoUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): logoUrl
        flag 1 (0x2L): null
    flag mapping end*/
}
