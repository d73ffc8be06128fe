/*
 * Fills a debug row with an SDK's name, version and path, and forwards taps on the row. setItem,
 * or setVariable with BR.item, stores the SdkInformation, sets bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings clears the flags under the lock and reads the
 * three strings when either bit is set. It attaches the click listener to the root only on a full
 * rebind, then writes the texts. A tap arrives at _internalCallbackOnClick, which passes the
 * current item and the root's context to DebugBMSHelper.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.sys.debug.base.util.DebugBMSHelper;

/**
 * Shows an SDK's name, version and path; a tap goes to DebugBMSHelper like the other debug rows.
 */
public class ListItemGradleDependencyRowBindingImpl extends ListItemGradleDependencyRowBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ListItemGradleDependencyRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the clickable root, and 1 to 3 are the name, version and path texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemGradleDependencyRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback1 has been created, so the first pass attaches a non-null listener
        // to the row.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed; the full pass covers an item change as well, so a
                // pending 0x1 can be dropped.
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
        // Only BR.item is handled; any other id returns false and changes nothing.
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.sys.debug.base.data.SdkInformation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.vallavel.alliance.sys.debug.base.data.SdkInformation Item) {
        // Stored before the flag is set, so the next pass and any later tap both see this value.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding, then schedules the pass that refreshes the texts.
        notifyPropertyChanged(BR.item);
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
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under the lock means a setItem during the pass sets a new bit
            // and schedules another pass.
            mDirtyFlags = 0;
        }
        // A single read, so the three strings come from the same item even if setItem runs
        // meanwhile.
        com.vallavel.alliance.sys.debug.base.data.SdkInformation item = mItem;
        java.lang.String itemName = null;
        java.lang.String itemVersion = null;
        java.lang.String itemPath = null;

        // 0x3 is either a new item or a full rebind; both recompute all three strings.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all three strings stay null, which clears the texts.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.version
                    itemVersion = item.getVersion();
                    // read item.path
                    itemPath = item.getPath();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(mCallback1);
        }
        // Only the texts depend on the item; the listener reads mItem when a tap happens, so an
        // item change needs no new listener.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemName);
            // TextViewBindingAdapter.setText skips the update when the contents are unchanged, so
            // rebinding the same SDK leaves the views as they are.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemVersion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemPath);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.vallavel.alliance.sys.debug.base.data.SdkInformation item = mItem;

        // sourceId is not checked, because 1 is the only callback id created here; the item is the
        // one current at tap time and is passed on unchanged, even when it is null.
        DebugBMSHelper.onDebugItemPressed(getRoot().getContext(), item);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
