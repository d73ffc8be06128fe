/*
 * Shows a key-value pair as title and value text in one row, and sends a tap on the row to
 * DebugBMSHelper.onDebugItemPressed with the current item. setItem stores the pair, sets bit 0x1
 * and queues a rebind. invalidateAll sets bit 0x2, and the constructor calls it once.
 * executeBindings takes and clears the bits under the lock, reads both strings when 0x1 or 0x2 is
 * set, and attaches the click listener only when 0x2 is set.
 */
package com.vallavel.alliance.core.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.sys.debug.base.util.DebugBMSHelper;

/**
 * Receives clicks from mCallback22 through _internalCallbackOnClick.
 */
public class ListItemDebugKvPairBindingImpl extends ListItemDebugKvPairBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    public ListItemDebugKvPairBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Three mapped views: slot 0 is the container, and slots 1 and 2 are the title and value
     * TextViews.
     */
    private ListItemDebugKvPairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.debugSdkContainer.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback22 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // The first pass, with bit 0x2, sets the texts (null until an item arrives) and attaches
        // the listener.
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

    /**
     * Only BR.item is accepted; the result tells callers whether the variable belongs to this
     * layout.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.sys.debug.base.data.DebugInfoKVPair) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.vallavel.alliance.sys.debug.base.data.DebugInfoKVPair Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the item property hear of the change before the rebind runs.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them under one lock keeps a concurrent setItem's bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringMItemGetValue = null;
        com.vallavel.alliance.sys.debug.base.data.DebugInfoKVPair item = mItem;
        java.lang.String javaLangStringMItemGetTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both strings null, so both TextViews are cleared.
                if (item != null) {
                    // read item.title
                    javaLangStringMItemGetTitle = item.getTitle();
                    // read item.value
                    javaLangStringMItemGetValue = item.getValue();
                }
        }
        // Example: flags 0x1 from setItem give 0x1 & 0x2 == 0, so the listener, already set in an
        // earlier invalidate pass, is left alone.
        if ((dirtyFlags & 0x2L) != 0) {

            this.debugSdkContainer.setOnClickListener(mCallback22);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, javaLangStringMItemGetTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, javaLangStringMItemGetValue);
        }
    }
    // callback impl for field: item
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.vallavel.alliance.sys.debug.base.data.DebugInfoKVPair item = mItem;

        // mItem is read when the tap happens, so the latest pair is passed, or null if none was
        // set.
        DebugBMSHelper.onDebugItemPressed(getRoot().getContext(), item);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
