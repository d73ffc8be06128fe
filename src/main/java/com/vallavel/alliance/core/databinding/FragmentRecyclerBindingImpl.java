/*
 * Binds the fragment_recycler layout's refresh layout, list, progress bar and empty-state text to
 * the nullable Boolean variables isLoading and isEmpty. Setters OR a bit into mDirtyFlags (0x1 for
 * isEmpty, 0x2 for isLoading; invalidateAll sets 0x4) and request a rebind. executeBindings later
 * consumes those bits under the same lock to set visibility: the progress bar follows isLoading,
 * the text follows isEmpty, and the list shows only when neither is true. The constructor takes
 * its view references from mapBindings and ends with invalidateAll so the first pass sets all
 * three views.
 */
package com.vallavel.alliance.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;
import com.vallavel.alliance.ui.views.layouts.AllianceLinearLayout;
import com.vallavel.alliance.ui.views.widgets.AllianceTabLayout;

@SuppressWarnings("unchecked")
public class FragmentRecyclerBindingImpl extends FragmentRecyclerBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The tab layout and ad container are found by id into slots 4 and 5. They have no bound
        // expressions, so their tags are not cleared below.
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.adept_ad_container, 5);
    }
    // views
    @NonNull
    private final TextView mboundView1;
    // variables
    private long mDirtyFlags = -1L;

    public FragmentRecyclerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root SwipeRefreshLayout, 1 the empty-state TextView, 2 the progress bar
        // and 3 the list.
        super(bindingComponent, root, 0
            , (AllianceLinearLayout) bindings[5]
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[0]
            , (ProgressBar) bindings[2]
            , (AllianceTabLayout) bindings[4]
            );
        this.allianceListview.setTag(null);
        this.allianceRefreshLayout.setTag(null);
        this.indeterminateBar.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone satisfies the 0x5, 0x6 and 0x7 masks, so the next pass recomputes
                // every view.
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
        // A value that is not a Boolean fails the cast with ClassCastException, while null is
        // accepted.
        if (BR.isEmpty == variableId) {
            setIsEmpty((Boolean) variable);
        }
        else if (BR.isLoading == variableId) {
            setIsLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsEmpty(@Nullable Boolean IsEmpty) {
        this.mIsEmpty = IsEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isEmpty);
        super.requestRebind();
    }
    public void setIsLoading(@Nullable Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            // The lock is shared with executeBindings, so a bit set during a pass survives for the
            // next one.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isLoading);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isEmpty = mIsEmpty;
        Boolean isLoading = mIsLoading;
        boolean isEmptyUnboxed = false;
        boolean isLoadingUnboxed = false;
        // The start value is only a default. It is overwritten under the same 0x7 mask that guards
        // the list update.
        boolean isLoadingOrEmpty = true;
        int isEmptyViewVISIBLEViewGONE = 0;
        int isLoadingViewVISIBLEViewGONE = 0;
        int isLoadingOrEmptyViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            // read isEmpty
            isEmptyUnboxed = ViewDataBinding.safeUnbox(isEmpty);
            if((dirtyFlags & 0x5L) != 0) {
                if(isEmptyUnboxed) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read isEmpty ? View.VISIBLE : View.GONE
                isEmptyViewVISIBLEViewGONE = (isEmptyUnboxed) ? (View.VISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // read isLoading
                isLoadingUnboxed = ViewDataBinding.safeUnbox(isLoading);
            // Bit 0x20 marks the not-loading branch, and the isEmpty read below depends on it.
            if((dirtyFlags & 0x7L) != 0) {
                if(isLoadingUnboxed) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // 0x6 means isLoading changed or a full invalidate occurred.
            if((dirtyFlags & 0x6L) != 0) {
                if(isLoadingUnboxed) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                    // read isLoading ? View.VISIBLE : View.GONE
                    isLoadingViewVISIBLEViewGONE = (isLoadingUnboxed) ? (View.VISIBLE) : (View.GONE);
            }
        }

        // isEmpty is only needed for the list while not loading
        if ((dirtyFlags & 0x20L) != 0) {

                // read isEmpty
                isEmptyUnboxed = ViewDataBinding.safeUnbox(isEmpty);
        }
        // Example: with isLoading false and isEmpty null, safeUnbox gives false for both, so the
        // list is VISIBLE and the bar and text are GONE. With isLoading true, isEmpty is never
        // read and the list is GONE.
        if ((dirtyFlags & 0x7L) != 0) {

                // read isLoading ? true : isEmpty
                isLoadingOrEmpty = (isLoadingUnboxed) ? (true) : (isEmptyUnboxed);
            if(isLoadingOrEmpty) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }

                // read (isLoading ? true : isEmpty) ? View.GONE : View.VISIBLE
                isLoadingOrEmptyViewGONEViewVISIBLE = (isLoadingOrEmpty) ? (View.GONE) : (View.VISIBLE);
        }
        // Each view is written only under the mask that computed its value, because the local
        // defaults of 0 equal View.VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {
            this.allianceListview.setVisibility(isLoadingOrEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.indeterminateBar.setVisibility(isLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setVisibility(isEmptyViewVISIBLEViewGONE);
        }
    }

    /**
     * There are zero registered local fields, so no field change is handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
