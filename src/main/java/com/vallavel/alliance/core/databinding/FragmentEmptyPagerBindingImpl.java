/*
 * Binds two nullable Boolean variables, isEmpty and isLoading, to the visibility of two views: the
 * TextView at slot 1 shows only while isEmpty is true, and the FrameLayout at slot 2 is hidden
 * whenever isLoading or isEmpty is true. Each setter stores its value, sets one bit in mDirtyFlags
 * under the object lock and requests a rebind. executeBindings later takes and clears those bits
 * and updates only the views whose inputs changed. Bit 0x1 stands for isEmpty, 0x2 for isLoading
 * and 0x4 for a full refresh.
 */
package com.vallavel.alliance.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

public class FragmentEmptyPagerBindingImpl extends FragmentEmptyPagerBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the pager's id to slot 3 of the bindings array, so that view lands where the
        // constructor hands it to the superclass; slots 0 to 2 carry no id entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public FragmentEmptyPagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentEmptyPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.vallavel.alliance.ui.views.widgets.AlliancePhotoViewPager) bindings[3]
            );
        // Slots 0 to 2 become the root LinearLayout, the TextView and the FrameLayout, and each
        // one's tag is reset to null once it is held in a field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, because the pass it requests writes to
        // mboundView1 and mboundView2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x4 alone matches both masks 0x5 and 0x7 in
                // executeBindings, so every view is recomputed whichever variables changed.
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
        // An unknown id returns false and changes nothing; a known id with a non-Boolean value
        // fails the cast with a ClassCastException.
        if (BR.isEmpty == variableId) {
            setIsEmpty((java.lang.Boolean) variable);
        }
        else if (BR.isLoading == variableId) {
            setIsLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsEmpty(@Nullable java.lang.Boolean IsEmpty) {
        this.mIsEmpty = IsEmpty;
        synchronized(this) {
            // Both masks 0x5 and 0x7 include this bit, because the FrameLayout's visibility also
            // depends on isEmpty.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isEmpty);
        super.requestRebind();
    }
    @Override
    public void setIsLoading(@Nullable java.lang.Boolean IsLoading) {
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
        // Takes and clears the flags under the lock, so a setter running during this pass sets
        // fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isEmpty = mIsEmpty;
        java.lang.Boolean isLoading = mIsLoading;
        boolean isEmptySafeUnbox = false;
        boolean isLoadingSafeUnbox = false;
        boolean isLoadingOrEmpty = false;
        int isEmptyViewVISIBLEViewGONE = 0;
        int isLoadingOrEmptyViewGONEViewVISIBLE = 0;

        // Runs when isEmpty changed or on a full refresh; safeUnbox turns a null isEmpty into
        // false, so null hides the TextView.
        if ((dirtyFlags & 0x5L) != 0) {
                // read isEmpty
                isEmptySafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isEmpty);
            if((dirtyFlags & 0x5L) != 0) {
                if(isEmptySafeUnbox) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read isEmpty ? View.VISIBLE : View.GONE
                isEmptyViewVISIBLEViewGONE = isEmptySafeUnbox ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Mask 0x7 also fires on an isEmpty change, because the FrameLayout needs isLoading too;
        // the 0x40 and 0x20 bits record the branch taken, on the local copy only.
        if ((dirtyFlags & 0x7L) != 0) {
                // read isLoading
                isLoadingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isLoading);
            if((dirtyFlags & 0x7L) != 0) {
                if(isLoadingSafeUnbox) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Bit 0x20 means isLoading is false, so isEmpty decides the result and must be read even
        // when only isLoading changed. Example: flags 0x2 with isLoading false and isEmpty true
        // skips the 0x5 block, sets 0x20, reads true here, and the FrameLayout becomes GONE.
        if ((dirtyFlags & 0x20L) != 0) {
                // isEmpty is only needed while not loading
                isEmptySafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isEmpty);
            if ((dirtyFlags & 0x5L) != 0) {
                if(isEmptySafeUnbox) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            if(isLoadingSafeUnbox) {
                isLoadingOrEmpty = true;
            }
            else {
                isLoadingOrEmpty = isEmptySafeUnbox;
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(isLoadingOrEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read isLoading ? true : isEmpty ? View.GONE : View.VISIBLE
                isLoadingOrEmptyViewGONEViewVISIBLE = isLoadingOrEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Each view is written only under the mask used to compute its value, so an unchanged view
        // keeps its visibility instead of taking the initial 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setVisibility(isEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView2.setVisibility(isLoadingOrEmptyViewGONEViewVISIBLE);
        }
    }
    /**
     * Starts with every bit set, so a pass is pending until the constructor's invalidateAll
     * narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
