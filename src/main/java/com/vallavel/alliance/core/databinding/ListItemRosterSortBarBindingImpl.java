/*
 * Connects a RosterSortBar to a row of three sort header TextViews inside a RelativeLayout. For
 * each sort key ("jersey_number", "name", "position"), the item supplies the header's display text
 * and content description. A click on a header asks the item to sort by that header's key. setItem
 * marks bit 0x1 and requests a rebind, while invalidateAll marks 0x4, and a 0x4 pass also attaches
 * the three click listeners. setVm only stores the view model, with no flag or rebind, so it never
 * refreshes the views by itself.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;

public class ListItemRosterSortBarBindingImpl extends ListItemRosterSortBarBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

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
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback3;
    @NonNull
    private final android.view.View.OnClickListener mCallback4;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;

    public ListItemRosterSortBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 maps index 0 to the root and indices 1, 2 and 3 to the jersey, name and
        // position views, in the order the constructor passes them up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemRosterSortBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rosterSortJersey.setTag(null);
        this.rosterSortName.setTag(null);
        this.rosterSortPosition.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 2);
        mCallback4 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 3);
        mCallback2 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // Runs after the listeners exist, because the 0x4 pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the mask 0x5 used for item values, so a full refresh also
                // re-reads the item; bit 0x2 is never used.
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
        // Accepts BR.item and BR.vm; any other id returns false.
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.components.roster.RosterSortBar) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.vallavel.alliance.data.viewmodel.ContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.vallavel.alliance.components.roster.RosterSortBar Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.vallavel.alliance.data.viewmodel.ContentViewModel Vm) {
        // Sets no dirty bit and calls neither notifyPropertyChanged nor requestRebind, and
        // executeBindings never reads mVm.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so changes inside the RosterSortBar refresh the headers only after setItem
        // or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags together keeps a concurrent setItem from losing its bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.components.roster.RosterSortBar item = mItem;
        java.lang.String itemGetSortTextDisplayJerseyNumber = null;
        java.lang.String itemGetSortTextDisplayPosition = null;
        java.lang.String itemGetSortTextDisplayName = null;
        java.lang.String colorSortRosterNameDescription = null;
        java.lang.String colorSortRosterNumberDescription = null;
        java.lang.String colorSortRosterPositionDescription = null;

        // After setItem alone, dirtyFlags is 0x1: 0x1 & 0x5 is nonzero, so all six strings are
        // re-read, and 0x1 & 0x4 is zero, so the listeners are left in place. The all-ones
        // starting value passes both tests.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves all six strings null, and they are still applied, which
                // clears the texts and descriptions.
                if (item != null) {
                    // read item.getSortTextDisplay("jersey_number")
                    itemGetSortTextDisplayJerseyNumber = item.getSortTextDisplay("jersey_number");
                    // read item.getSortTextDisplay("position")
                    itemGetSortTextDisplayPosition = item.getSortTextDisplay("position");
                    // read item.getSortTextDisplay("name")
                    itemGetSortTextDisplayName = item.getSortTextDisplay("name");
                    // read item.getSortTextDescription("name")
                    colorSortRosterNameDescription = item.getSortTextDescription("name");
                    // read item.getSortTextDescription("jersey_number")
                    colorSortRosterNumberDescription = item.getSortTextDescription("jersey_number");
                    // read item.getSortTextDescription("position")
                    colorSortRosterPositionDescription = item.getSortTextDescription("position");
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Each listener's id decides the sort key, so this pairing of view and callback must
            // match the ids assigned in the constructor.
            this.rosterSortJersey.setOnClickListener(mCallback2);
            this.rosterSortName.setOnClickListener(mCallback3);
            this.rosterSortPosition.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rosterSortJersey, itemGetSortTextDisplayJerseyNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rosterSortName, itemGetSortTextDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rosterSortPosition, itemGetSortTextDisplayPosition);
            // Descriptions are set only when getBuildSdkInt reports 4 or higher.
            if(getBuildSdkInt() >= 4) {
                this.rosterSortJersey.setContentDescription(colorSortRosterNumberDescription);
                this.rosterSortName.setContentDescription(colorSortRosterNameDescription);
                this.rosterSortPosition.setContentDescription(colorSortRosterPositionDescription);
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mItem at click time, so a click after setItem acts on the new item; an
        // id outside 1 to 3 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // item
                com.vallavel.alliance.components.roster.RosterSortBar item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;



                itemJavaLangObjectNull = (item) != (null);
                // A null item makes the click do nothing.
                if (itemJavaLangObjectNull) {


                    // This binding does not rebind after the sort; new header text appears only
                    // after setItem or invalidateAll.
                    item.sortAndRecomputeResultList("jersey_number");
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // item
                com.vallavel.alliance.components.roster.RosterSortBar item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {


                    item.sortAndRecomputeResultList("name");
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // item
                com.vallavel.alliance.components.roster.RosterSortBar item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {


                    item.sortAndRecomputeResultList("position");
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
