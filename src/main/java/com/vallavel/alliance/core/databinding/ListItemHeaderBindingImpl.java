/*
 * Finds the row's layout and text view once, records which inputs changed in a bit mask, and on
 * each rebind derives the text, the two colour keys and a heading content description from item.
 * Setters mark bits and ask for a rebind. executeBindings takes and clears the mask under the
 * object's lock, then writes to the views only when the item bit or the invalidate-all bit is set.
 * Other code reaches the variables by id through setVariable.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;

/**
 * Shows a section header. A Header item gives the text and its colour keys; any other item is
 * shown through String.valueOf. vm is stored only.
 */
public class ListItemHeaderBindingImpl extends ListItemHeaderBinding {

    /**
     * Both are null because the layout includes no other layouts, so mapBindings looks up only the
     * two views that are tagged for binding.
     */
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

    public ListItemHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of two slots, the root LinearLayout at 0 and the TextView at
        // 1, which the private constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListItemHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The lookup tags have served their purpose once the views are held in fields, so they are
        // cleared from the views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first pass writes the views even if item is never
        // set; a null item then shows no text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 is the invalidate-all bit, and 0x4 & 0x5 is
                // non-zero, so the next executeBindings writes every view.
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

    /**
     * Returns false for an id this layout doesn't declare, so a shared view holder can tell that
     * the value was not taken; a value of the wrong type for vm fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((java.lang.Object) variable);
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
    public void setItem(@Nullable java.lang.Object Item) {
        this.mItem = Item;
        synchronized(this) {
            // Sets bit 0x1 under the same lock that executeBindings uses to read and reset the
            // mask, so a change made during a pass stays set for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.vallavel.alliance.data.viewmodel.ContentViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with zero local fields, so there are no observable fields to watch
        // and no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots the mask and zeroes it in one locked step, so a setItem that races with this
        // pass leaves its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object item = mItem;
        com.vallavel.alliance.data.models.extras.Header itemHeader = null;
        java.lang.String itemText = null;
        java.lang.String itemTextColor = null;
        java.lang.String itemBackgroundColor = null;
        java.lang.String contentDescription = null;

        // 0x5 is the item bit (0x1) plus the invalidate-all bit (0x4). After setItem the mask is
        // 0x1 and after construction it is 0x4, and both pass this test.
        if ((dirtyFlags & 0x5L) != 0) {



                // read item instanceof Header ? ((Header) item) : null
                if (item instanceof com.vallavel.alliance.data.models.extras.Header) {
                    itemHeader = (com.vallavel.alliance.data.models.extras.Header) item;
                }
                // For the String "Scores" the text is "Scores" and both colour keys stay null, and
                // they are handed to the colour adapters as null; a null item leaves every value
                // null.
                if (itemHeader != null) {
                    // read ((Header) item).text
                    itemText = itemHeader.getText();
                    // read ((Header) item).textColor
                    itemTextColor = itemHeader.getTextColor();
                    // read ((Header) item).backgroundColor
                    itemBackgroundColor = itemHeader.getBackgroundColor();
                }
                else if (item != null) {
                    // read String.valueOf(item)
                    itemText = java.lang.String.valueOf(item);
                }
                // read ContentDescriptionHelper.getTraitedLabel(text, ADATrait.HEADING)
                contentDescription = com.vallavel.alliance.ui.util.ContentDescriptionHelper.getTraitedLabel(itemText, com.vallavel.alliance.ui.util.ContentDescriptionHelper.ADATrait.HEADING);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setParsedBgColorList(this.mboundView0, itemBackgroundColor);
            // The colour keys are passed on raw; turning them into colours is up to the custom
            // adapters.
            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setParsedTextColor(this.mboundView1, itemTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemText);
            if(getBuildSdkInt() >= 4) {

                // The spoken label is built from the same itemText that is shown on screen, marked
                // as a heading, so it follows the visible text.
                this.mboundView1.setContentDescription(contentDescription);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
