/*
 * Implements the ad row binding. setItem stores the Ad, sets bit 0x2 and requests a rebind;
 * executeBindings then hands the ad and its background color to two binding adapters on the
 * container. setVm only keeps the view model reference, because nothing in the binding pass reads
 * it. Bit 0x4, set by invalidateAll, forces a full pass.
 */
package com.vallavel.alliance.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.BR;

public class ListItemAdBindingImpl extends ListItemAdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ListItemAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has one bound view, so mapBindings returns a single slot holding the root
        // container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ListItemAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.vallavel.alliance.ui.views.layouts.AllianceLinearLayout) bindings[0]
            );
        this.adeptAdContainer.setTag(null);
        setRootTag(root);
        // Sets bit 0x4, and 0x4 & 0x6 is nonzero, so the first pass runs both adapters even before
        // setItem, with a null item in that case.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Dispatches by BR id. An unknown id returns false, and a value of the wrong class fails
        // in the cast.
        if (BR.vm == variableId) {
            setVm((com.vallavel.alliance.data.viewmodel.ContentViewModel) variable);
        }
        else if (BR.item == variableId) {
            setItem((com.vallavel.alliance.ui.views.ads.Ad) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.vallavel.alliance.data.viewmodel.ContentViewModel Vm) {
        // Only stores the reference: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads mVm.
        this.mVm = Vm;
    }
    @Override
    public void setItem(@Nullable com.vallavel.alliance.ui.views.ads.Ad Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask tested in executeBindings, so a new ad reloads the
            // container.
            mDirtyFlags |= 0x2L;
        }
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
        // Taking and clearing the flags under the lock lets setItem calls made during the pass
        // schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.ui.views.ads.Ad item = mItem;
        java.lang.String itemBgColor = null;

        // 0x6 covers item changes (0x2) and full invalidation (0x4). A null item leaves the
        // background color null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (item != null) {
                    // read item.bgColor
                    itemBgColor = item.getBgColor();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // Both adapters run in the same block, so the ad and its parsed background always come
            // from the same item snapshot.
            com.vallavel.alliance.ui.views.ads.dfp.DFPBindingAdapters.setDfpAdForList(this.adeptAdContainer, item);
            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setParsedBgColorList(this.adeptAdContainer, itemBgColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
