/*
 * Applies a Header to a RelativeLayout row and its one TextView: background color, text color,
 * text, and a content description that carries a heading trait. setItem marks bit 0x1 and requests
 * a rebind, and invalidateAll marks bit 0x2. executeBindings copies and clears mDirtyFlags under
 * the lock. When either bit is set, it reads the header and pushes the values through
 * CustomBindingAdapters and TextViewBindingAdapter. The row handles no clicks and watches no
 * fields, so only setItem or invalidateAll refresh it.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;

public class ListItemRosterHeaderBindingImpl extends ListItemRosterHeaderBinding {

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
    private final android.widget.TextView mboundView1;

    public ListItemRosterHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 maps the root at index 0 and the TextView at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListItemRosterHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so that the views are filled even before an item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough, because executeBindings tests 0x3 and so treats a full
                // refresh like a new item.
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
        // Only BR.item is accepted; other ids return false and leave the binding unchanged.
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.data.models.extras.Header) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.vallavel.alliance.data.models.extras.Header Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: edits made inside a Header object never trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing together keeps a concurrent setItem from losing its bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.data.models.extras.Header item = mItem;
        java.lang.String contentDescriptionStringItemTextColor = null;
        java.lang.String contentDescriptionStringItemBackgroundColor = null;
        java.lang.String itemText = null;
        java.lang.String contentDescription = null;

        // Both bits lead to the same work; for example, invalidateAll leaves 0x2, and 0x2 & 0x3 is
        // nonzero, so all four values are recomputed and applied.
        if ((dirtyFlags & 0x3L) != 0) {




                // A null header leaves the colors and text null, yet getTraitedLabel is still
                // called below with null text, and its result becomes the description.
                if (item != null) {
                    // read item.textColor
                    contentDescriptionStringItemTextColor = item.getTextColor();
                    // read item.backgroundColor
                    contentDescriptionStringItemBackgroundColor = item.getBackgroundColor();
                    // read item.text
                    itemText = item.getText();
                }


                // read com.vallavel.alliance.ui.util.ContentDescriptionHelper.getTraitedLabel(item.text,com.vallavel.alliance.ui.util.ContentDescriptionHelper.ADATrait.HEADING)
                contentDescription = com.vallavel.alliance.ui.util.ContentDescriptionHelper.getTraitedLabel(itemText, com.vallavel.alliance.ui.util.ContentDescriptionHelper.ADATrait.HEADING);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both colors arrive as strings and are handed to the project adapters, which do the
            // parsing.
            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setParsedBgColorList(this.mboundView0, contentDescriptionStringItemBackgroundColor);
            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setParsedTextColor(this.mboundView1, contentDescriptionStringItemTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemText);
            // setContentDescription is applied only when getBuildSdkInt reports 4 or higher.
            if(getBuildSdkInt() >= 4) {
                this.mboundView1.setContentDescription(contentDescription);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
