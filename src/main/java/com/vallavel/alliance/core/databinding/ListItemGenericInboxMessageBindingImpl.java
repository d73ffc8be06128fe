/*
 * Pushes one inbox message into five mapped views: the root row, an indicator view and three text
 * views. setItem, or setVariable with BR.item, stores the message, sets dirty bit 0x1 and requests
 * a rebind, while invalidateAll sets the full-rebind bit 0x2. executeBindings takes and clears the
 * flags under the lock. When either bit is set, it reads title, body, read state and time from the
 * stored item, derives the indicator's visibility and a relative time string, and writes all four
 * values in one batch.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;

/**
 * Shows an inbox message's title, body and time since delivery; the dot shows while the message
 * is unread.
 */
public class ListItemGenericInboxMessageBindingImpl extends ListItemGenericInboxMessageBinding {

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
    private final android.view.View mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ListItemGenericInboxMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indexes 0 to 4, taken in order by the private constructor; no views are
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemGenericInboxMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, which also drops a pending 0x1; nothing is lost,
                // because the full pass reads the item anyway.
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
        // Only BR.item is accepted; any other id leaves the binding unchanged and returns false.
        if (BR.item == variableId) {
            // Null passes through the cast; any object that is not an InboxMessage throws
            // ClassCastException.
            setItem((com.vallavel.alliance.data.models.extras.InboxMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.vallavel.alliance.data.models.extras.InboxMessage Item) {
        // The field is written before the flag, so executeBindings, which reads mItem after taking
        // the flags, sees the new message.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that item changed, then schedules the pass that updates
        // the views.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Local copy of the flags, so the rest of the pass works on a stable value outside the
        // lock.
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step, so a setItem during this pass
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every value in this pass comes from the same message even if setItem runs
        // on another thread meanwhile.
        com.vallavel.alliance.data.models.extras.InboxMessage item = mItem;
        java.lang.String itemTitle = null;
        java.lang.String itemBody = null;
        // Defaults used when item is null: a false read state keeps the dot visible, and null
        // strings clear the texts.
        boolean itemRead = false;
        java.util.Date itemTime = null;
        java.lang.String dateUtilGetTimeAgoItemTimeTime = null;
        int itemReadViewGONEViewVISIBLE = 0;

        // 0x3 covers both a new item and a full rebind; this layout has no finer split, so either
        // one recomputes every value.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every local keeps its default; for example, a message whose
                // read is true yields View.GONE for the dot, and one whose read is false yields
                // View.VISIBLE.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.body
                    itemBody = item.getBody();
                    // read item.read
                    itemRead = item.getRead();
                    // read item.time
                    itemTime = item.getTime();
                }
                // read item.read ? View.GONE : View.VISIBLE
                itemReadViewGONEViewVISIBLE = ((itemRead) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read DateUtil.getTimeAgo(item.time.time)
                if (itemTime != null) {
                    // Date.getTime() passes epoch milliseconds to DateUtil.getTimeAgo; with no
                    // time the string stays null and the time view is cleared.
                    dateUtilGetTimeAgoItemTimeTime = com.vallavel.alliance.ui.util.DateUtil.getTimeAgo(itemTime.getTime());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView1.setVisibility(itemReadViewGONEViewVISIBLE);
            // TextViewBindingAdapter.setText returns early when the new text has the same contents
            // as the current one, so rebinding the same message leaves the texts untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dateUtilGetTimeAgoItemTimeTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
