/*
 * Binds one RecoveryItem to a list row made of a LinearLayout, an ImageView and a TextView, and
 * passes row clicks on to that item. setItem records a change as bit 0x1 in mDirtyFlags and
 * requests a rebind, and invalidateAll sets bit 0x2 for a full refresh. executeBindings later
 * reads and clears those bits under the object lock, then pushes the item's drawable identifier
 * and title into the views. A full refresh also attaches the click listener. Clicks arrive through
 * _internalCallbackOnClick, which reads the current item at the moment of the click.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;

public class ListItemRecoverySdkBindingImpl extends ListItemRecoverySdkBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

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
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.view.View.OnClickListener mCallback9;

    public ListItemRecoverySdkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 makes mapBindings collect the layout's three bound views into the array that
        // the private constructor reads at indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemRecoverySdkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // Must come after the listener is created, because the 0x2 pass it schedules attaches
        // mCallback9 to the root view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x2 is enough: executeBindings tests the mask 0x3 for item values,
                // so a full refresh re-reads the item as well.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed, including the all-ones starting value of
            // the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false and changes nothing, and a value of
        // the wrong type fails at the cast.
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.sys.recovery.RecoveryItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.vallavel.alliance.sys.recovery.RecoveryItem Item) {
        // The field is written before the dirty bit is set, so the pass that the bit triggers sees
        // the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside the RecoveryItem don't refresh the
        // row until setItem or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a setter that runs during
        // binding sets fresh bits and causes another pass, instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.sys.recovery.RecoveryItem item = mItem;
        java.lang.String colorTitle = null;
        java.lang.String itemGetDrawableIdentifier = null;

        // After setItem alone, dirtyFlags is 0x1: 0x1 & 0x3 is nonzero, so image and text update,
        // while 0x1 & 0x2 is zero, so the listener is left alone.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both values stay null and are still passed to the adapters
                // below.
                if (item != null) {
                    // read item.title
                    colorTitle = item.getTitle();
                    // read item.drawableIdentifier
                    itemGetDrawableIdentifier = item.getDrawableIdentifier();
                }
        }
        // mCallback9 never changes, so it only needs attaching on a full refresh.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.setImageResource(this.mboundView1, itemGetDrawableIdentifier);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, colorTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.vallavel.alliance.sys.recovery.RecoveryItem item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // A null item at click time makes the click do nothing.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {


            // The item receives the root view's context.
            item.onClick(getRoot().getContext());
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
