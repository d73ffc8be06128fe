/*
 * Fills one cheerleader grid cell from a Person and a ContentViewModel. setItem and setVm store
 * the variable, OR a bit into mDirtyFlags and request a rebind. executeBindings later copies and
 * zeroes that mask under the object lock and reruns only the blocks whose bits are set. Bit 0x1
 * drives the image, the name text and the card's content description. Bit 0x2 drives the name text
 * color. Bit 0x4 is set by invalidateAll and attaches the click listener. A click goes through
 * mCallback1 to _internalCallbackOnClick, which forwards the current item to the view model.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;

public class GridItemCheerleaderBindingImpl extends GridItemCheerleaderBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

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
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public GridItemCheerleaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 tagged views into an array by index: 0 is the CardView root, 1
        // the image, 2 the name TextView. Both static tables are null because the layout has no
        // included layouts and no views that are found only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GridItemCheerleaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views once the views are held in
        // fields.
        this.listItemArticleImage.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root, so a later bind call on the same view finds this
        // instance.
        setRootTag(root);
        // listeners
        mCallback1 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // Sets the 0x4 bit so that the first executeBindings attaches the click listener even
        // before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones starting mask becomes exactly 0x4. For
                // example, after construction the mask is 0x4; setItem makes it 0x5;
                // executeBindings then runs the item and listener blocks and skips the color
                // blocks.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the lone 0x4 left by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Lets generic code set variables by BR id. It returns false for any id other than item or
        // vm, and a value of the wrong type fails at the cast with ClassCastException.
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

    @Override
    public void setItem(@Nullable com.vallavel.alliance.data.models.content.Person Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs observers of the bindable property; requestRebind
        // schedules executeBindings instead of running it now, so several setters in a row lead to
        // one pass.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing inside the lock means a setter that runs meanwhile sets its bit
            // in the fresh mask and triggers its own rebind, so its change is kept.
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.data.models.content.Person item = mItem;
        java.lang.String itemImageUrl = null;
        java.lang.String VmComponentStyleConfigNameTextColor = null;
        java.lang.String itemAccessibilityText = null;
        com.vallavel.alliance.data.viewmodel.ContentViewModel vm = mVm;
        java.lang.String itemFullName = null;

        // 0x5 matches the item bit 0x1 or the invalidate bit 0x4, so a full invalidation also
        // recomputes the item values.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves all three strings null, and getTraitedLabel is still called,
                // with a null label.
                if (item != null) {
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                    // read item.accessibilityText
                    itemAccessibilityText = item.getAccessibilityText();
                    // read item.fullName
                    itemFullName = item.getFullName();
                }


                // read com.vallavel.alliance.ui.util.ContentDescriptionHelper.getTraitedLabel(itemAccessibilityText, com.vallavel.alliance.ui.util.ContentDescriptionHelper.ADATrait.BUTTON)
                itemAccessibilityText = com.vallavel.alliance.ui.util.ContentDescriptionHelper.getTraitedLabel(itemAccessibilityText, com.vallavel.alliance.ui.util.ContentDescriptionHelper.ADATrait.BUTTON);
        }
        // 0x6 matches the vm bit 0x2 or the invalidate bit 0x4. A null vm passes a null component
        // to getColorList together with the two key strings.
        if ((dirtyFlags & 0x6L) != 0) {



                // read com.vallavel.alliance.sys.providers.constants.AllianceColor.getColorList(vmComponent, "name_text_color", "style_config.primary_color")
                VmComponentStyleConfigNameTextColor = com.vallavel.alliance.sys.providers.constants.AllianceColor.getColorList((vm) != null ? vm.getComponent() : null, "name_text_color", "style_config.primary_color");
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.loadFrescoImage(this.listItemArticleImage, itemImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemFullName);
            // The content description is applied only when getBuildSdkInt() is at least 4;
            // otherwise only the image and name are updated.
            if(getBuildSdkInt() >= 4) {
                this.mboundView0.setContentDescription(itemAccessibilityText);
            }
        }
        // The listener is attached only on a full invalidation. The single mCallback1 reads mVm
        // and mItem at click time, so later setItem or setVm calls need no re-attach.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs after the text is set in the 0x5 block, whenever the vm or invalidate bit is
            // set.
            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setComponentTextColor(this.mboundView2, VmComponentStyleConfigNameTextColor);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm(mVm)
        com.vallavel.alliance.data.viewmodel.ContentViewModel vm = mVm;
        // item(mItem)
        com.vallavel.alliance.data.models.content.Person item = mItem;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // Reads the fields at click time. A click is ignored while vm is null, but a null item is
        // still passed to handleItemClick.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            vm.handleItemClick(item);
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
