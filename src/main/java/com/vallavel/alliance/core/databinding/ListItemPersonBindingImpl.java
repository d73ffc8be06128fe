/*
 * Binds one person row: a Person supplies image, name and title, and a ContentViewModel supplies
 * the name color and handles clicks. Setters mark bit 0x1 for the item and 0x2 for the view model
 * and request a rebind; executeBindings takes and clears the bits and updates only the views tied
 * to them, with bit 0x4 added by invalidateAll for one-time setup. A root click goes through
 * clickCallback to _internalCallbackOnClick, which passes the current item to the view model.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;

public class ListItemPersonBindingImpl extends ListItemPersonBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout personRoot;
    /**
     * The image, name and title views are held here because the abstract base exposes none of
     * them.
     */
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView personImage;
    @NonNull
    private final android.widget.TextView personName;
    @NonNull
    private final android.widget.TextView personTitle;
    // listeners
    private final android.view.View.OnClickListener clickCallback;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings finds 4 views: index 0 the root LinearLayout, 1 the image, 2 the name, 3 the
     * title.
     */
    public ListItemPersonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemPersonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.personRoot = (android.widget.LinearLayout) bindings[0];
        this.personRoot.setTag(null);
        this.personImage = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.personImage.setTag(null);
        this.personName = (android.widget.TextView) bindings[2];
        this.personName.setTag(null);
        this.personTitle = (android.widget.TextView) bindings[3];
        this.personTitle.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // Runs only after every view and clickCallback are assigned, so the first pass can bind
        // all of them.
        invalidateAll();
    }

    /**
     * Leaves only 0x4 set; since 0x4 also satisfies the 0x5 and 0x6 masks, the next pass rebinds
     * everything as well as doing setup.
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
     * Unknown ids return false and change nothing; a wrong-typed object fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.data.models.content.Person) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.vallavel.alliance.data.viewmodel.ContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x1, so the next pass refreshes image, name and title but not the name color.
     */
    @Override
    public void setItem(@Nullable com.vallavel.alliance.data.models.content.Person Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * Marks bit 0x2, so only the name color is recomputed from the view model.
     */
    @Override
    public void setVm(@Nullable com.vallavel.alliance.data.viewmodel.ContentViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flag snapshot is taken and cleared under the lock so that setter calls during binding
     * schedule another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.data.models.content.Person Item = mItem;
        com.vallavel.alliance.data.viewmodel.ContentViewModel Vm = mVm;
        java.lang.String ItemImageUrl = null;
        java.lang.String ItemTitle = null;
        java.lang.String ColorMap = null;
        java.lang.String ItemFullName = null;

        // With a null item all three strings stay null and are bound as null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (Item != null) {
                    // read Item.imageUrl
                    ItemImageUrl = Item.getImageUrl();
                    // read Item.title
                    ItemTitle = Item.getTitle();
                    // read Item.fullName
                    ItemFullName = Item.getFullName();
                }
        }
        // A null view model still calls getColorList, passing a null component alongside the two
        // keys.
        if ((dirtyFlags & 0x6L) != 0) {
                    // read AllianceColor.getColorList(vm.component, "name_text_color", "style_config.primary_color")
                    ColorMap = com.vallavel.alliance.sys.providers.constants.AllianceColor.getColorList((Vm == null) ? null : Vm.getComponent(), "name_text_color", "style_config.primary_color");
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // Listener and focus point depend on no variable and are applied only on passes that
            // follow invalidateAll.
            this.personRoot.setOnClickListener(clickCallback);
            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.setFrescoImageFocusPoint(this.personImage, "centerTop");
        }
        // A null image URL is still passed, together with the fallback name, to the loader.
        if ((dirtyFlags & 0x5L) != 0) {
            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.loadFrescoImageWithDefault(this.personImage, ItemImageUrl, "person_default");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personName, ItemFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personTitle, ItemTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setComponentTextColor(this.personName, ColorMap);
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
        com.vallavel.alliance.data.models.content.Person item = mItem;

        // Locals guard against a concurrent setter; without a view model the click is ignored, and
        // a null item is still passed on.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {
            vm.handleItemClick(item);
        }
    }
}
