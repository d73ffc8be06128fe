/*
 * Binds one persona row: a Persona supplies title, logo and card description, and a
 * ContentViewModel receives clicks. Setters mark bit 0x1 for the view model and 0x2 for the item,
 * the reverse of the person row, and invalidateAll sets 0x4 for setup. executeBindings updates
 * views only for the item or setup bits, so a change to the view model alone updates no view; the
 * view model is read only when a click arrives.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;

public class ListItemPersonaListBindingImpl extends ListItemPersonaListBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    /**
     * With both tables null, mapBindings works without included layouts or an id-to-index map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // listeners
    private final android.view.View.OnClickListener clickCallback;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListItemPersonaListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds 3 views: index 0 the card root, 1 the persona image, 2 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemPersonaListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.vallavel.alliance.ui.views.widgets.AllianceTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        this.listItemArticleTitle.setTag(null);
        this.listItemContentCard.setTag(null);
        this.listItemPersonaImage.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // Called after clickCallback exists so the first pass can attach it.
        invalidateAll();
    }

    /**
     * Setting only 0x4 still satisfies the 0x6 mask, so the first pass binds the item views as
     * well as the listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
     * The view model id is checked first; unknown ids return false and change nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.vallavel.alliance.data.viewmodel.ContentViewModel) variable);
        }
        else if (BR.item == variableId) {
            setItem((com.vallavel.alliance.data.models.configuration.Persona) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 matches no mask in executeBindings, so a new view model takes effect only at the
     * next click.
     */
    @Override
    public void setVm(@Nullable com.vallavel.alliance.data.viewmodel.ContentViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    /**
     * Bit 0x2 triggers the item block, refreshing title, image and description.
     */
    @Override
    public void setItem(@Nullable com.vallavel.alliance.data.models.configuration.Persona Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Flags are copied and zeroed under the lock so setter calls during binding schedule another
     * pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.data.viewmodel.ContentViewModel Vm = mVm;
        com.vallavel.alliance.data.models.configuration.Persona Item = mItem;
        java.lang.String ItemMenuLabel = null;
        java.lang.String ItemLogoUrl = null;
        java.lang.String ItemDisplayName = null;

        // A null item leaves all three strings null, and they are bound as null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (Item != null) {
                    // read Item.menuLabel
                    ItemMenuLabel = Item.getMenuLabel();
                    // read Item.logoUrl
                    ItemLogoUrl = Item.getLogoUrl();
                    // read Item.displayName
                    ItemDisplayName = Item.getDisplayName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listItemArticleTitle, ItemDisplayName);
            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.setImageViewResource(this.listItemPersonaImage, ItemLogoUrl);
        // The content description is set only when the build SDK is at least 4.
        if(getBuildSdkInt() >= 4) {
                this.listItemContentCard.setContentDescription(ItemMenuLabel);
            }
        }
        // The listener depends on no variable, so it is attached only on passes that follow
        // invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.listItemContentCard.setOnClickListener(clickCallback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.vallavel.alliance.data.viewmodel.ContentViewModel vm = mVm;
        // item
        com.vallavel.alliance.data.models.configuration.Persona item = mItem;

        // Locals keep the check and the call consistent; with no view model the click is dropped,
        // and a null item is still passed on.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {
            vm.handleItemClick(item);
        }
    }
}
