/*
 * Fills one account-center marketing card from a MarketingCard and an AccountCenterViewModel.
 * setItem sets dirty bit 0x1 and setViewModel sets 0x2; invalidateAll sets 0x4 for the one-time
 * click wiring. executeBindings copies and clears the mask under the lock. Item changes reload the
 * image, sized by the group's aspect ratio, and hand the group and card to the MarketingCardLayout
 * root. View-model changes set the inner RelativeLayout's background from the design. A click runs
 * through mCallback2 to _internalCallbackOnClick, which needs both item and view model before it
 * calls handleMarketingCardClick.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;

public class ListItemAccountCenterMarketingCardBindingImpl extends ListItemAccountCenterMarketingCardBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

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
    private final com.vallavel.alliance.ui.views.layouts.databinding.MarketingCardLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ListItemAccountCenterMarketingCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 3 views: index 0 is the MarketingCardLayout root, 1 the
        // RelativeLayout, 2 the SimpleDraweeView image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemAccountCenterMarketingCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            );
        this.listItemArticleImage.setTag(null);
        this.mboundView0 = (com.vallavel.alliance.ui.views.layouts.databinding.MarketingCardLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // Queues the first pass, which attaches the click listener even with no variables set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the mask to exactly 0x4, replacing its all-ones starting value.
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
        // Returns false for ids other than item and viewModel, so a caller using vm gets false
        // here.
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.data.models.content.MarketingCard) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.vallavel.alliance.components.accountcenter.AccountCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.vallavel.alliance.data.models.content.MarketingCard Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.vallavel.alliance.components.accountcenter.AccountCenterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // notifyPropertyChanged updates observers; requestRebind schedules one deferred
            // executeBindings, even if several setters run in a row.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Starts at 0 and keeps that value when neither the item nor the invalidate bit is set; it
        // is then unused because the image block is skipped.
        double groupAspectRatio = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.data.models.content.MarketingCard item = mItem;
        java.lang.String itemImageUrl = null;
        com.vallavel.alliance.components.accountcenter.AccountCenterViewModel viewModel = mViewModel;
        com.vallavel.alliance.data.models.content.MarketingCardGroup itemGroup = null;
        java.lang.String itemAccessibilityText = null;
        com.vallavel.alliance.components.accountcenter.AccountCenterVisuals vmDesign = null;
        android.graphics.drawable.Drawable vmDesignMiniMenuItemBackgroundShape = null;
        java.lang.Double groupAspectRatio1 = null;

        // 0x5 matches the item bit 0x1 or the invalidate bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                    // read item.accessibilityText
                    itemAccessibilityText = item.getAccessibilityText();
                    // read item.group
                    itemGroup = item.getGroup();
                }


                // read item.group.aspectRatio
                groupAspectRatio1 = ((itemGroup) != null) ? itemGroup.getAspectRatio() : null;


                // read androidx.databinding.ViewDataBinding.safeUnbox(item.group.aspectRatio)
                groupAspectRatio = androidx.databinding.ViewDataBinding.safeUnbox(groupAspectRatio1);
        }
        // 0x6 matches the viewModel bit 0x2 or the invalidate bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.design
                    vmDesign = viewModel.getDesign();
                }


                // Both lookups are null-guarded, so a missing view model or design gives a null
                // drawable, and setBackground then receives null.
                if (vmDesign != null) {
                    // read viewModel.design.miniMenuItemBackgroundShape
                    vmDesignMiniMenuItemBackgroundShape = vmDesign.getMiniMenuItemBackgroundShape();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.loadFrescoImage(this.listItemArticleImage, itemImageUrl, groupAspectRatio);
            // The group is handed to the layout before the card, with both taken from the same
            // item in this pass; a null item passes null to both.
            this.mboundView0.setMarketingCardGroup(itemGroup);
            this.mboundView0.setMarketingCard(item);
            // The content description is applied only when getBuildSdkInt() is at least 4.
            if(getBuildSdkInt() >= 4) {
                this.mboundView0.setContentDescription(itemAccessibilityText);
            }
        }
        // Attached only on full invalidation; mCallback2 reads mItem and mViewModel at click time,
        // so later setter calls need no re-attach.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, vmDesignMiniMenuItemBackgroundShape);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item(mItem)
        com.vallavel.alliance.data.models.content.MarketingCard item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // viewModel(mViewModel)
        com.vallavel.alliance.components.accountcenter.AccountCenterViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // item.group
        com.vallavel.alliance.data.models.content.MarketingCardGroup itemGroup = null;



        // Both fields are read when the click happens, not when the binding last ran.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        itemJavaLangObjectNull = (item) != (null);
        // A null item drops the click before the group is read. A non-null item with a null view
        // model reads the group but makes no call.
        if (itemJavaLangObjectNull) {




            itemGroup = item.getGroup();

            if (viewModelJavaLangObjectNull) {


                // Passes the root view's context along with the item and the group read at click
                // time, so the group matches the clicked card.
                viewModel.handleMarketingCardClick(getRoot().getContext(), item, itemGroup);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag mapping end*/
}
