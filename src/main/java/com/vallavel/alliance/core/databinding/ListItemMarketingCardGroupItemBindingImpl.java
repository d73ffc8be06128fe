/*
 * Binds one marketing card and its parent group to a card row: an image inside a card container,
 * wrapped in a custom layout that also receives both values. Dirty bit 0x1 tracks the card, 0x2
 * the group and 0x4 a full rebind. executeBindings applies each group of view updates only when
 * the bits it depends on are set. The image depends on both values, the size and card styling on
 * the group, and the content description on the card. A single click listener hands the card and
 * group current at click time to a static handler.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

public class ListItemMarketingCardGroupItemBindingImpl extends ListItemMarketingCardGroupItemBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is located by id. Each of the three slots is found through its binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.vallavel.alliance.ui.views.layouts.databinding.MarketingCardLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback34;

    public ListItemMarketingCardGroupItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemMarketingCardGroupItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the image, slot 1 its card container and slot 0 the root custom layout.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[1]
            );
        this.listItemArticleImage.setTag(null);
        this.listItemArticleImageContainer.setTag(null);
        this.mboundView0 = (com.vallavel.alliance.ui.views.layouts.databinding.MarketingCardLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback34 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 still satisfies every mask in executeBindings, because each
                // mask includes bit 0x4.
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
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.data.models.content.MarketingCard) variable);
        }
        else if (BR.group == variableId) {
            setGroup((com.vallavel.alliance.data.models.content.MarketingCardGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which triggers the image, the content description and the card passed to the
     * root layout.
     */
    public void setItem(@Nullable com.vallavel.alliance.data.models.content.MarketingCard Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, which triggers the image, the size, the corner radius, the elevation and the
     * group passed to the root layout.
     */
    public void setGroup(@Nullable com.vallavel.alliance.data.models.content.MarketingCardGroup Group) {
        this.mGroup = Group;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.group);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The dirty bits are snapshotted and cleared under the lock, so setter calls during
        // binding are kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double marketingCardAspectRatioDoubleZero = 0;
        com.vallavel.alliance.data.models.content.MarketingCard item = mItem;
        int marketingCardLayoutWidthRes = 0;
        com.vallavel.alliance.data.models.content.MarketingCardGroup group = mGroup;
        int marketingCardLayoutHeightRes = 0;
        java.lang.String itemImageUrl = null;
        java.lang.Double groupAspectRatio = null;
        java.lang.String marketingCardImageAccessibilityText = null;
        boolean groupShouldShowTextTitleBooleanTrueGroupShouldShowTextTitle1 = false;
        boolean listItemArticleImageContainerUseCompatPadding = false;
        float marketingCardCardElevation = 0;
        float marketingCardCornerRadiusNoTitle = 0;

        // The image URL comes from the card and the aspect ratio from the group, so a change to
        // either one reloads the image.
        if ((dirtyFlags & 0x7L) != 0) {


                if (item != null) {
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                }


                // With a null group, groupAspectRatio stays null, and the safeUnbox call that
                // follows turns it into 0.0.
                if (group != null) {
                    // read group.aspectRatio
                    groupAspectRatio = group.getAspectRatio();
                }
            // read safeUnbox(group.aspectRatio)
            marketingCardAspectRatioDoubleZero = androidx.databinding.ViewDataBinding.safeUnbox(groupAspectRatio);
        }
        // The accessibility text depends only on the card, so a group-only change skips it.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.accessibilityText
                    marketingCardImageAccessibilityText = item.getAccessibilityText();
                }
        }
        // The width and height resources are read from MarketingCardHelper even when the group is
        // null. The null check covers only shouldShowTextTitle, which then stays false.
        if((dirtyFlags & 0x6L) != 0) {

                    // read com.vallavel.alliance.ui.util.listhelpers.MarketingCardHelper.getListCardWidthRes(group)
                    marketingCardLayoutWidthRes = com.vallavel.alliance.ui.util.listhelpers.MarketingCardHelper.getListCardWidthRes(group);
                    // read com.vallavel.alliance.ui.util.listhelpers.MarketingCardHelper.getListCardHeightRes(group)
                    marketingCardLayoutHeightRes = com.vallavel.alliance.ui.util.listhelpers.MarketingCardHelper.getListCardHeightRes(group);


                    if (group != null) {
                        // read group.shouldShowTextTitle
                        groupShouldShowTextTitleBooleanTrueGroupShouldShowTextTitle1 = group.getShouldShowTextTitle();
                    }
                if((dirtyFlags & 0x6L) != 0) {
                    // The branch bits record which way shouldShowTextTitle went. Nothing that
                    // follows in this method tests them.
                    if(groupShouldShowTextTitleBooleanTrueGroupShouldShowTextTitle1) {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                    }
                    else {
                                dirtyFlags |= 0x8L;
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                    }
                }


                // read group.shouldShowTextTitle ? db_false : db_true
                listItemArticleImageContainerUseCompatPadding = listItemArticleImageContainer.getResources().getBoolean((groupShouldShowTextTitleBooleanTrueGroupShouldShowTextTitle1 ? R.bool.db_false : R.bool.db_true));


                // read group.shouldShowTextTitle ? mcard_corner_radius_title : mcard_corner_radius_no_title
                marketingCardCornerRadiusNoTitle = listItemArticleImageContainer.getResources().getDimension(((groupShouldShowTextTitleBooleanTrueGroupShouldShowTextTitle1) ? (R.dimen.mcard_corner_radius_title) : (R.dimen.mcard_corner_radius_no_title)));


                // read group.shouldShowTextTitle ? mcard_elevation_title : mcard_elevation_no_title
                marketingCardCardElevation = listItemArticleImageContainer.getResources().getDimension(((groupShouldShowTextTitleBooleanTrueGroupShouldShowTextTitle1) ? (R.dimen.mcard_elevation_title) : (R.dimen.mcard_elevation_no_title)));
            }




        // Example: with the card's URL set and a group whose aspect ratio is null, the image is
        // loaded with ratio 0.0.
        if ((dirtyFlags & 0x7L) != 0) {
            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.loadFrescoImage(this.listItemArticleImage, itemImageUrl, marketingCardAspectRatioDoubleZero);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The size resources are applied on every group change, even when both values are 0
            // because the helper returned nothing.
            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setDatabindingLayoutWidthAndHeight(this.listItemArticleImage, marketingCardLayoutWidthRes, marketingCardLayoutHeightRes);
            this.listItemArticleImageContainer.setRadius(marketingCardCornerRadiusNoTitle);
            this.listItemArticleImageContainer.setCardElevation(marketingCardCardElevation);
            // With a text title, compat padding is off (db_false), and the title corner radius and
            // elevation are used. Without one, compat padding is on and the no-title dimensions
            // are used.
            this.listItemArticleImageContainer.setUseCompatPadding(listItemArticleImageContainerUseCompatPadding);
            // The maximum elevation is set to the same value as the elevation.
            this.listItemArticleImageContainer.setMaxCardElevation(marketingCardCardElevation);
            // The root layout gets the group on group changes and the card on card changes, so
            // each receives only the value that changed.
            this.mboundView0.setMarketingCardGroup(group);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView0.setMarketingCard(item);
            // Content descriptions are applied only when the build SDK level is at least 4.
            if(getBuildSdkInt() >= 4) {
                        this.mboundView0.setContentDescription(marketingCardImageAccessibilityText);
                    }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full rebind, because the callback reads the current card and
            // group when clicked.
            this.mboundView0.setOnClickListener(mCallback34);
        }
    }
    // callback impls
    @SuppressWarnings("unchecked")
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.vallavel.alliance.data.models.content.MarketingCard mItem = this.mItem;
        com.vallavel.alliance.data.models.content.MarketingCardGroup mGroup = this.mGroup;
        // Both fields are read at click time and either one may be null, for example before
        // setGroup is called.
        com.vallavel.alliance.ui.views.marketingcards.MarketingCardClickHandler.handleMarketingCardClick(getRoot().getContext(), mItem, mGroup);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
