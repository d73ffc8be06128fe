/*
 * Fills one gallery grid cell from a Photo and a ContentViewModel, using a dirty-bit mask. setVm
 * sets 0x1 and setItem sets 0x2, the reverse of the cheerleader cell's order. invalidateAll sets
 * 0x4 to attach the click listener. executeBindings copies and clears the mask under the lock and
 * then reloads the image and content description when the item or invalidate bit is set. It never
 * tests the vm bit; the view model is read only when the card is clicked, through mCallback1 and
 * _internalCallbackOnClick.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;

public class GridItemGalleryBindingImpl extends GridItemGalleryBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public GridItemGalleryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 2 views: index 0 is the FrameLayout root card, index 1 the
        // SquareImageView. There are no includes and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GridItemGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.vallavel.alliance.ui.views.widgets.SquareImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.listItemArticleImage.setTag(null);
        this.listItemContentCard.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // Forces an initial pass so the click listener is attached before either variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with just 0x4; the other bits come only
                // from the setters.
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
        // Returns false for ids other than vm and item; a value of the wrong type throws at the
        // cast.
        if (BR.vm == variableId) {
            setVm((com.vallavel.alliance.data.viewmodel.ContentViewModel) variable);
        }
        else if (BR.item == variableId) {
            setItem((com.vallavel.alliance.data.models.content.Photo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.vallavel.alliance.data.viewmodel.ContentViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings, so a new vm changes no view. It still
            // makes hasPendingBindings true until the next pass, and the click callback picks up
            // the new mVm.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.vallavel.alliance.data.models.content.Photo Item) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.data.viewmodel.ContentViewModel vm = mVm;
        com.vallavel.alliance.data.models.content.Photo item = mItem;
        java.lang.String itemImageUrl = null;
        java.lang.String itemAccessibilityText = null;

        // 0x6 matches the item bit 0x2 or the invalidate bit 0x4. For example, a mask of 0x5 (vm
        // set plus invalidate) still enters this block through 0x4.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null item leaves the URL and label null; getTraitedLabel is still called, with
                // null and the BUTTON trait.
                if (item != null) {
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                    // read item.accessibilityText
                    itemAccessibilityText = item.getAccessibilityText();
                }


                // read com.vallavel.alliance.ui.util.ContentDescriptionHelper.getTraitedLabel(itemAccessibilityText, com.vallavel.alliance.ui.util.ContentDescriptionHelper.ADATrait.BUTTON)
                itemAccessibilityText = com.vallavel.alliance.ui.util.ContentDescriptionHelper.getTraitedLabel(itemAccessibilityText, com.vallavel.alliance.ui.util.ContentDescriptionHelper.ADATrait.BUTTON);
        }
        // Uses the same test as the block above, so the strings used here were computed in this
        // same pass.
        if ((dirtyFlags & 0x6L) != 0) {

            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.setImageViewResource(this.listItemArticleImage, itemImageUrl);
            if(getBuildSdkInt() >= 4) {
                this.listItemContentCard.setContentDescription(itemAccessibilityText);
            }
        }
        // Only a full invalidation attaches the listener; mCallback1 reads the current fields on
        // each click, so it never needs replacing.
        if ((dirtyFlags & 0x4L) != 0) {

            this.listItemContentCard.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm(mVm)
        com.vallavel.alliance.data.viewmodel.ContentViewModel vm = mVm;
        // item(mItem)
        com.vallavel.alliance.data.models.content.Photo item = mItem;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // A null vm drops the click; a null item is passed through to handleItemClick.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            vm.handleItemClick(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
