/*
 * Implements the menu row binding with a dirty-bit scheme. setItem and setConfigViewModel store a
 * value, set their bit in mDirtyFlags and request a rebind. executeBindings later copies and
 * clears the bits under the object's lock and refreshes only the views that depend on what
 * changed. Bit 0x1 covers the item, 0x2 the view model, and 0x4, set by invalidateAll, forces a
 * full pass and attaches the click listener. Clicks on the root layout come back through
 * _internalCallbackOnClick, which reads the fields at click time.
 */
package com.vallavel.alliance.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.components.accountcenter.AccountCenterVisuals;
import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.generated.callback.OnClickListener;

public class ListItemAccountCenterMenuBindingImpl extends ListItemAccountCenterMenuBinding implements OnClickListener.Listener {

    /**
     * Both stay null because the layout has no included layouts and no extra views registered by
     * id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback11;

    public ListItemAccountCenterMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: slot 0 is the root RelativeLayout, 1 the icon and
        // 2 the text line, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemAccountCenterMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tags the views carried for mapBindings. setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        this.menuConfigItemIcon.setTag(null);
        this.menuTextLine1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 1);
        // Sets only bit 0x4. Since executeBindings tests 0x5, 0x6 and 0x4, that single bit makes
        // the first pass refresh every view and attach the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already satisfies every mask tested
                // in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the 0x4 from invalidateAll, means executeBindings has
            // not yet consumed the latest changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by BR id. An unknown id returns false without touching any field, and a value
        // of the wrong type fails in the cast.
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.data.models.configuration.MenuTreeItem) variable);
        }
        else if (BR.configViewModel == variableId) {
            setConfigViewModel((com.vallavel.alliance.components.accountcenter.AccountCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.vallavel.alliance.data.models.configuration.MenuTreeItem Item) {
        // Stores the value, marks bit 0x1, notifies observers of BR.item, then schedules a rebind.
        // executeBindings reads mItem when it runs.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setConfigViewModel(@Nullable com.vallavel.alliance.components.accountcenter.AccountCenterViewModel ConfigViewModel) {
        // Same pattern as setItem with bit 0x2, which only the background block tests.
        this.mConfigViewModel = ConfigViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.configViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter that runs during this pass sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.data.models.configuration.MenuTreeItem item = mItem;
        com.vallavel.alliance.components.accountcenter.AccountCenterViewModel configViewModel = mConfigViewModel;
        java.lang.String itemDisplayName = null;
        boolean itemShouldBadge = false;
        java.lang.String itemSplitDisplayName = null;
        AccountCenterVisuals design = null;
        java.lang.String itemIconIdentifier = null;
        android.graphics.drawable.Drawable viewModelDesignMiniMenuItemBackgroundShape = null;

        // 0x5 means item changed or full invalidation. For example, setItem alone gives 0x1, and
        // 0x1 & 0x5 is 1, so the item fields are read; setConfigViewModel alone gives 0x2 and
        // skips this block.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item the strings stay null and the badge flag stays false, and the
                // views below are still updated with these defaults.
                if (item != null) {
                    // read item.displayName
                    itemDisplayName = item.getDisplayName();
                    // read item.shouldBadge
                    itemShouldBadge = item.getShouldBadge();
                    // read item.splitDisplayName
                    itemSplitDisplayName = item.getSplitDisplayName();
                    // read item.iconIdentifier
                    itemIconIdentifier = item.getIconIdentifier();
                }
        }
        // 0x6 means view model changed or full invalidation. A null view model or a null design
        // leaves the background shape null, so the background is set to null.
        if ((dirtyFlags & 0x6L) != 0) {



                // read configViewModel.design
                design = (configViewModel != null) ? configViewModel.getDesign() : null;


                if (design != null) {
                    // read configViewModel.design.miniMenuItemBackgroundShape
                    viewModelDesignMiniMenuItemBackgroundShape = design.getMiniMenuItemBackgroundShape();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            if(getBuildSdkInt() >= 4) {
                // The content description uses the full display name, while the visible text uses
                // the split display name.
                this.mboundView0.setContentDescription(itemDisplayName);
            }
            // The icon is chosen from the item's icon identifier together with its badge flag.
            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.setImageResourceMiniMenu(this.menuConfigItemIcon, itemIconIdentifier, itemShouldBadge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.menuTextLine1, itemSplitDisplayName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, viewModelDesignMiniMenuItemBackgroundShape);
        }
        // Only the invalidate bit attaches the listener, so item or view model changes do not
        // reattach it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback11);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.vallavel.alliance.data.models.configuration.MenuTreeItem item = mItem;
        // configViewModel
        com.vallavel.alliance.components.accountcenter.AccountCenterViewModel configViewModel = mConfigViewModel;
        // configViewModel != null
        boolean configViewModelJavaLangObjectNull = false;



        // The fields are read at click time, so the current item is used even if it changed after
        // the last binding pass. Without a view model the click is ignored, and a null item is
        // passed through unchanged.
        configViewModelJavaLangObjectNull = (configViewModel) != (null);
        if (configViewModelJavaLangObjectNull) {




            configViewModel.handleMenuItemClick(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): configViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
