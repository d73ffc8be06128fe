/*
 * Drives the visibility of a paging screen's progress bar, empty-state text, tabbed pager and tab
 * container from two nullable Boolean variables, isLoading and isEmpty. Each setter stores its
 * value, ORs a bit into mDirtyFlags (0x1 for isEmpty, 0x2 for isLoading, 0x4 for a full
 * invalidate) and requests a rebind. executeBindings later takes and clears those bits under the
 * lock, and updates only the views whose inputs changed. The constructor must run mapBindings
 * first, because the view references passed to the superclass come from that array. It ends with
 * invalidateAll so that the first pass sets every view.
 */
package com.vallavel.alliance.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;
import com.vallavel.alliance.ui.views.layouts.AllianceRelativeLayout;
import com.vallavel.alliance.ui.views.widgets.AllianceTabLayout;
import com.vallavel.alliance.ui.views.widgets.AllianceViewPager;

@SuppressWarnings("unchecked")
public class FragmentPagingBindingImpl extends FragmentPagingBinding  {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The tab layout is found by id rather than by binding tag, and lands in slot 5, the last
        // of the six slots that mapBindings allocates.
        sViewsWithIds.put(R.id.tabs, 5);
    }
    // views
    @NonNull
    private final TextView mboundView1;
    // variables
    private long mDirtyFlags = -1L;

    public FragmentPagingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 covers slots 0 to 5: slots 0–4 hold tagged views and slot 5 holds the tab layout
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPagingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields are registered, which is why onFieldChange has nothing to
        // handle. Slot 0 is the root RelativeLayout, 1 the empty-state TextView, 2 the progress
        // bar, 3 the pager container and 4 the pager.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[2]
            , (RelativeLayout) bindings[0]
            , (AllianceViewPager) bindings[4]
            , (AllianceRelativeLayout) bindings[3]
            , (AllianceTabLayout) bindings[5]
            );
        // Clearing the tags removes the markers that mapBindings used to locate these views, so
        // later tag lookups on them see null.
        this.indeterminateBar.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.pagerContainerCanContainAd.setTag(null);
        this.pagerWithTabs.setTag(null);
        this.tabContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing replaces any pending bits. 0x4 alone matches the
                // 0x5, 0x6 and 0x7 masks in executeBindings, so every view is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Before the constructor's invalidateAll runs, the initial -1L makes this return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than isEmpty and isLoading yield false. A non-Boolean value fails the cast
        // with ClassCastException, while null is accepted.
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
            // This lock pairs with the one in executeBindings. A value set while a pass is running
            // therefore leaves its bit for the next pass instead of having it cleared unseen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isEmpty);
        super.requestRebind();
    }
    public void setIsLoading(@Nullable Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isLoading);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen in one locked step. The local copy later gains
        // branch-marker bits (0x8 and up) that never reach mDirtyFlags.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isEmpty = mIsEmpty;
        Boolean isLoading = mIsLoading;
        boolean isEmptyUnboxed = false;
        boolean isLoadingUnboxed = false;
        boolean isLoadingOrEmpty = false;
        int isEmptyViewVISIBLEViewGONE = 0;
        int isLoadingViewGONEViewVISIBLE = 0;
        int isLoadingViewVISIBLEViewGONE = 0;
        int isLoadingOrEmptyViewGONEViewVISIBLE = 0;

        // 0x5 means isEmpty changed or a full invalidate occurred. safeUnbox turns a null Boolean
        // into false, so an unset isEmpty hides the empty text.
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
        // 0x7 means either input changed. isLoading is read whenever the combined tab-container
        // value may need recomputing, not only when isLoading itself changed.
        if ((dirtyFlags & 0x7L) != 0) {

                // read isLoading
                isLoadingUnboxed = ViewDataBinding.safeUnbox(isLoading);
            if((dirtyFlags & 0x6L) != 0) {
                if(isLoadingUnboxed) {
                        dirtyFlags |= 0x40L | 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L | 0x200L;
                }
            }
            // Bit 0x80 records the not-loading branch. The next block uses it to read isEmpty,
            // which the combined value needs only when isLoading is false.
            if((dirtyFlags & 0x7L) != 0) {
                if(isLoadingUnboxed) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                    // read isLoading ? View.GONE : View.VISIBLE
                    isLoadingViewGONEViewVISIBLE = (isLoadingUnboxed) ? (View.GONE) : (View.VISIBLE);
                    // read isLoading ? View.VISIBLE : View.GONE
                    isLoadingViewVISIBLEViewGONE = (isLoadingUnboxed) ? (View.VISIBLE) : (View.GONE);
            }
        }

        // isEmpty is only needed for the tab container while not loading
        if ((dirtyFlags & 0x80L) != 0) {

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
        }
        // Example: after invalidateAll with isLoading false and isEmpty true, isLoadingOrEmpty is
        // true. The tab container is then GONE, while the empty text and the pager are VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {

                // read isLoading ? true : isEmpty
                isLoadingOrEmpty = (isLoadingUnboxed) ? (true) : (isEmptyUnboxed);
            if((dirtyFlags & 0x7L) != 0) {
                if(isLoadingOrEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // read (isLoading ? true : isEmpty) ? View.GONE : View.VISIBLE
                isLoadingOrEmptyViewGONEViewVISIBLE = (isLoadingOrEmpty) ? (View.GONE) : (View.VISIBLE);
        }
        // Each view is written only under the mask that computed its value. The local defaults of
        // 0 equal View.VISIBLE, so writing them uncomputed would show views wrongly.
        if ((dirtyFlags & 0x6L) != 0) {
            this.indeterminateBar.setVisibility(isLoadingViewVISIBLEViewGONE);
            this.pagerWithTabs.setVisibility(isLoadingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setVisibility(isEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.tabContainer.setVisibility(isLoadingOrEmptyViewGONEViewVISIBLE);
        }
    }

    /**
     * This always returns false because zero local fields were registered, so no observable field
     * can report a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
