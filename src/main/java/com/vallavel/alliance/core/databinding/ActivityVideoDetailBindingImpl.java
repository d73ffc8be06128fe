/*
 * Binds the video detail screen's layout to four variables and turns two of them, isLoading and
 * isEmpty, into view visibility. Each of those two setters stores its value, sets a bit in
 * mDirtyFlags under the object's lock and asks for a rebind. executeBindings later takes and
 * clears those bits in one step and touches only the views whose inputs are marked. The progress
 * bar follows isLoading, the text in slot 1 follows isEmpty, and the player view is hidden when
 * either is true. The details and item setters only store their values and mark no bits.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

public class ActivityVideoDetailBindingImpl extends ActivityVideoDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps view ids to slots in the bindings array; slots 4 to 11 are views found by id, while
        // slots 0 to 3 are the views whose tags the constructor clears.
        sViewsWithIds.put(R.id.player_root, 4);
        sViewsWithIds.put(R.id.player_video_container, 5);
        sViewsWithIds.put(R.id.video_lock_container, 6);
        sViewsWithIds.put(R.id.video_lock_frame, 7);
        sViewsWithIds.put(R.id.video_lock_thumbnail, 8);
        sViewsWithIds.put(R.id.video_lock_scrim, 9);
        sViewsWithIds.put(R.id.video_detail_title, 10);
        sViewsWithIds.put(R.id.alliance_listview, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1 of bindings; executeBindings shows it only when isEmpty unboxes to true.
     */
    @NonNull
    private final android.widget.TextView mboundView1;

    public ActivityVideoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills an array of 12 view slots, indexes 0 to 11, before delegating to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityVideoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false; the casts fix which slot feeds which view argument,
        // so the slot numbers must stay in step with sViewsWithIds.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[8]
            );
        // Clears the tags on the views in slots 0 to 3, the ones this binding updates.
        this.indeterminateBar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.playerView.setTag(null);
        setRootTag(root);
        // Replaces the field's initial all-ones value with just the full-refresh bit 0x10, so the
        // first executeBindings sets all three visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit; each mask that guards a view update (0x18, 0x14,
                // 0x1c) includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left by a setter since the last executeBindings means work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a value by its BR id; a value of the wrong type makes the cast throw
        // ClassCastException, and an unknown id returns false without changing anything.
        if (BR.details == variableId) {
            setDetails((com.vallavel.alliance.components.videoplayer.controllers.VideoDetails) variable);
        }
        else if (BR.item == variableId) {
            setItem((com.vallavel.alliance.data.models.interfaces.IMedia) variable);
        }
        else if (BR.isEmpty == variableId) {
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
    public void setDetails(@Nullable com.vallavel.alliance.components.videoplayer.controllers.VideoDetails Details) {
        this.mDetails = Details;
    }
    @Override
    public void setItem(@Nullable com.vallavel.alliance.data.models.interfaces.IMedia Item) {
        this.mItem = Item;
    }
    @Override
    public void setIsEmpty(@Nullable java.lang.Boolean IsEmpty) {
        this.mIsEmpty = IsEmpty;
        synchronized(this) {
            // Bit 0x4 marks isEmpty; it is part of masks 0x14 and 0x1c, so it refreshes the empty
            // text and the player.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isEmpty);
        super.requestRebind();
    }
    @Override
    public void setIsLoading(@Nullable java.lang.Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            // Bit 0x8 marks isLoading; it is part of masks 0x18 and 0x1c, so it refreshes the
            // progress bar and the player.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isLoading);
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
            // Copying and clearing in one locked step means a setter called during this pass sets
            // fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.Boolean isEmpty = mIsEmpty;
        java.lang.Boolean isLoading = mIsLoading;
        // Each visibility starts at 0, which is View.VISIBLE, so a path that never assigns one
        // leaves the view shown.
        int isEmptyViewVISIBLEViewGONE = 0;
        int isLoadingViewGONEViewVISIBLE = 0;
        boolean dataBindingTrueVmUnboxIsEmpty = false;
        int playerViewGONEViewVISIBLE = 0;
        boolean dataBindingTrueVmUnboxIsLoading = false;

        // safeUnbox turns a null Boolean into false, so an unset isEmpty counts as not empty and
        // hides the text.
        if ((dirtyFlags & 0x14L) != 0) {
                // read isEmpty
                dataBindingTrueVmUnboxIsEmpty = androidx.databinding.ViewDataBinding.safeUnbox(isEmpty);
            if((dirtyFlags & 0x14L) != 0) {
                if(dataBindingTrueVmUnboxIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read isEmpty ? View.VISIBLE : View.GONE
                isEmptyViewVISIBLEViewGONE = ((dataBindingTrueVmUnboxIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs when isEmpty, isLoading or a full refresh is marked, because the player depends on
        // both values.
        if ((dirtyFlags & 0x1cL) != 0) {
                // read isLoading
                dataBindingTrueVmUnboxIsLoading = androidx.databinding.ViewDataBinding.safeUnbox(isLoading);
            if((dirtyFlags & 0x1cL) != 0) {
                if(dataBindingTrueVmUnboxIsLoading) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(dataBindingTrueVmUnboxIsLoading) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


            // 0x18 leaves out isEmpty's bit, so a change to isEmpty alone does not recompute the
            // progress bar value, matching the guard on its setVisibility.
            if((dirtyFlags & 0x18L) != 0) {
                // read isLoading ? View.VISIBLE : View.GONE
                isLoadingViewGONEViewVISIBLE = ((dataBindingTrueVmUnboxIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Bit 0x80 was set just above when isLoading is false; isEmpty must then be read here,
        // because the 0x14 block that reads it skips when only isLoading changed. Example:
        // setIsLoading(false) alone gives bits 0x8, skips the 0x14 block, sets 0x80, and this
        // block reads isEmpty true, so the player ends GONE.
        if ((dirtyFlags & 0x80L) != 0) {
                // not loading, so isEmpty decides
                dataBindingTrueVmUnboxIsEmpty = androidx.databinding.ViewDataBinding.safeUnbox(isEmpty);
            if((dirtyFlags & 0x14L) != 0) {
                if(dataBindingTrueVmUnboxIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                // read isLoading || isEmpty
                if (dataBindingTrueVmUnboxIsLoading) {
                    // Loading overrides the empty value for the player only; the text's visibility
                    // was already taken from the real isEmpty.
                    dataBindingTrueVmUnboxIsEmpty = true;
                }
            if((dirtyFlags & 0x1cL) != 0) {
                if(dataBindingTrueVmUnboxIsEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // player is hidden while loading or empty
                if (dataBindingTrueVmUnboxIsEmpty) {
                    // When neither value is true this stays 0 (View.VISIBLE). Example: isLoading
                    // false and isEmpty null unbox to false and false, so the player shows.
                    playerViewGONEViewVISIBLE = android.view.View.GONE;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {
            // Each view is written only under the mask used to compute its value, so a local still
            // holding its default is never applied.
            this.indeterminateBar.setVisibility(isLoadingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView1.setVisibility(isEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.playerView.setVisibility(playerViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
