/*
 * Pushes the bound MarketingCardGroup into the row's pager view. setItem sets bit 0x2 and
 * invalidateAll sets 0x4 in mDirtyFlags, and each then requests a rebind. executeBindings takes
 * and clears the bits under the object lock and, if either bit is set, passes the current item to
 * the pager's setMarketingCardGroup.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;

public class ListItemMarketingCardGroupBindingImpl extends ListItemMarketingCardGroupBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No views are registered by id; the pager is slot 0 of the one-slot array that
        // mapBindings fills.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;
    public ListItemMarketingCardGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ListItemMarketingCardGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.vallavel.alliance.ui.views.marketingcards.MarketingCardPagerLayout) bindings[0]
            );
        this.marketingPager.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the pager receives the item once up front; that item is
        // null until setItem is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone satisfies the 0x6 check in executeBindings, so a full refresh
                // re-applies the item.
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
        // The known ids are vm and item; any other id returns false.
        if (BR.vm == variableId) {
            setVm((com.vallavel.alliance.data.viewmodel.ContentViewModel) variable);
        }
        else if (BR.item == variableId) {
            setItem((com.vallavel.alliance.data.models.content.MarketingCardGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the view model: it sets no dirty bit and requests no rebind.
     */
    public void setVm(@Nullable com.vallavel.alliance.data.viewmodel.ContentViewModel Vm) {
        this.mVm = Vm;
    }
    public void setItem(@Nullable com.vallavel.alliance.data.models.content.MarketingCardGroup Item) {
        this.mItem = Item;
        synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.data.models.content.MarketingCardGroup item = mItem;

        // For example, construction leaves 0x4 and a later setItem leaves 0x2; either way 0x6
        // matches, and the pager receives mItem as it was read at the start of this pass.
        if ((dirtyFlags & 0x6L) != 0) {

                this.marketingPager.setMarketingCardGroup(item);
        }
    }
}
