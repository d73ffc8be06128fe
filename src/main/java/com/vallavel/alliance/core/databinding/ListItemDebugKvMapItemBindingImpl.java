/*
 * Renders one row of a nested debug info list: title and value text, a left padding taken from the
 * item's depth, and the value hidden when the item has sub-items. A tap on the row container goes
 * to DebugBMSHelper.onDebugItemPressed with the current item. setItem or setVariable raise dirty
 * bit 0x1 and queue a rebind. executeBindings takes and clears the bits, reads the four item
 * properties once, then applies them. The click listener is attached only on passes with bit 0x2,
 * which invalidateAll sets, starting with the constructor's call.
 */
package com.vallavel.alliance.core.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.sys.debug.base.util.DebugBMSHelper;

/**
 * Implementing the click Listener lets the OnClickListener built with id 1 call back into
 * _internalCallbackOnClick.
 */
public class ListItemDebugKvMapItemBindingImpl extends ListItemDebugKvMapItemBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Value text, hidden when the item has sub-items.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public ListItemDebugKvMapItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * bindings has three slots from mapBindings: the root container, the title TextView and the
     * value TextView.
     */
    private ListItemDebugKvMapItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.debugSdkContainer.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x2 so the first pass both fills the views and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than ORing. executeBindings tests 0x3 for the views and 0x2
                // for the listener, so both steps still run.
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

    /**
     * Returns true only for BR.item; a value of any type other than DebugInfoListView under that
     * id throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.sys.debug.base.data.DebugInfoListView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.vallavel.alliance.sys.debug.base.data.DebugInfoListView Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take-and-clear under the lock: a setItem during the pass raises a new bit and leads to
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemHasSubItems = false;
        com.vallavel.alliance.sys.debug.base.data.DebugInfoListView item = mItem;
        int paddingLeftItemDepth = 0;
        int itemHasSubItemsViewGONEViewVISIBLE = 0;
        java.lang.String javaLangStringMItemGetTitle = null;
        java.lang.String javaLangStringMItemGetValue = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all four values keep their defaults: null texts, depth 0 and
                // hasSubItems false.
                if (item != null) {
                    // read item.title
                    javaLangStringMItemGetTitle = item.getTitle();
                    // read item.value
                    javaLangStringMItemGetValue = item.getValue();
                    // read item.depth
                    paddingLeftItemDepth = item.getDepth();
                    // read item.hasSubItems
                    itemHasSubItems = item.getHasSubItems();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemHasSubItems) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read item.hasSubItems ? View.GONE : View.VISIBLE
                itemHasSubItemsViewGONEViewVISIBLE = ((itemHasSubItems) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Depth goes unchanged to setPaddingLeft, so a null item resets the padding to 0.
            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setPaddingLeft(this.debugSdkContainer, paddingLeftItemDepth);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, javaLangStringMItemGetTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, javaLangStringMItemGetValue);
            // Example: an item with hasSubItems true gets GONE and shows only its title, while
            // false or a null item gives VISIBLE.
            this.mboundView2.setVisibility(itemHasSubItemsViewGONEViewVISIBLE);
        }
        // Only an invalidate pass reattaches the listener. A pass from setItem alone (flags 0x1)
        // skips this, since mCallback12 is one fixed instance that reads mItem when tapped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.debugSdkContainer.setOnClickListener(mCallback12);
        }
    }
    // callback impl for field: item
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.vallavel.alliance.sys.debug.base.data.DebugInfoListView item = mItem;

        // Reads mItem at tap time, so the latest item set is passed, or null if none was; sourceId
        // goes unchecked because only callback id 1 exists here.
        DebugBMSHelper.onDebugItemPressed(getRoot().getContext(), item);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): !item.hasSubItems
        flag 3 (0x8L): item.hasSubItems
    flag mapping end*/
}
