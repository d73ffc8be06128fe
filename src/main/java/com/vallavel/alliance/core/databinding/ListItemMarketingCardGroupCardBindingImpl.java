/*
 * Binds one marketing card group to a list row that shows a small top header, a large bottom
 * header, an image header, a pager of cards and a call-to-action line. Views are located once in
 * the constructor. Each setItem call marks a dirty bit and schedules a rebind. executeBindings
 * then reads the group, turns its flags into visibility, padding and margin values, and pushes
 * them into the views. Text colours and the two click listeners are applied only on a full
 * invalidation. When a listener fires, its source id is routed to a static click handler that
 * receives the group current at click time.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

/**
 * Implements the click Listener interface so that both OnClickListener wrappers call back into
 * _internalCallbackOnClick, telling the two clickable views apart by the source id given to each
 * wrapper.
 */
public class ListItemMarketingCardGroupCardBindingImpl extends ListItemMarketingCardGroupCardBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The view pager is the only view found by its resource id, and it lands in slot 7. Slots
        // 0 to 6 are found through the layout's binding tags instead.
        sViewsWithIds.put(R.id.viewpager, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback32;
    private final android.view.View.OnClickListener mCallback31;

    public ListItemMarketingCardGroupCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indices 0 to 7, matching the highest index read from the bindings
        // array in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListItemMarketingCardGroupCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must follow the layout mapping: 6 is the image header, 3 and 2 are the bottom
        // and top header texts, 0 is the root pager card and 7 is the recycler view. A local field
        // count of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.vallavel.alliance.ui.views.marketingcards.MarketingCardPagerCard) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        // Clears the binding tag each mapped view carried in the layout, once it has been used to
        // find that view.
        this.listItemMarketingCardImageHeader.setTag(null);
        this.marketingGroupHeaderBottom.setTag(null);
        this.marketingGroupHeaderTop.setTag(null);
        this.marketingPager.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback32 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 2);
        mCallback31 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // Runs after the field initializer, so the all-ones mDirtyFlags value is replaced by 0x4
        // before the first bind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full rebind. It is the only bit that attaches the listeners and
                // text colours, and it also satisfies the 0x5 mask, so every item-derived value is
                // applied too.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks under the same lock the setters use, so a bit set by another thread before this
        // check is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the item and vm variable ids are accepted. Any other id returns false so the caller
        // knows this layout has no such variable.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.data.models.content.MarketingCardGroup) variable);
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
     * Stores the group first, then sets bit 0x1 and requests a rebind. A null group is allowed and
     * binds every view to its default state.
     */
    public void setItem(@Nullable com.vallavel.alliance.data.models.content.MarketingCardGroup Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * Only stores the view model. No dirty bit is set and no rebind is requested, and
     * executeBindings never reads mVm.
     */
    public void setVm(@Nullable com.vallavel.alliance.data.viewmodel.ContentViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the dirty bits under the lock, so a setter that runs during this bind
        // marks fresh bits for the next pass instead of having them lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemHeaderTwo = null;
        float marketingCardGroupGroupHeaderTopHasLargeHeaderNoLargeHeaderMarginDimensionMcardSmallMarginLargeHeaderDimension = 0;
        java.lang.String itemHeaderImageAccessibilityText = null;
        int marketingGroupHeaderTopVisibility = 0;
        int itemShouldShowTextTitleInt3 = 0;
        int marketingCardGroupMarketingGroupHeaderBottomHasLargeHeader8 = 0;
        int ItemShowCTADBFalseDBTrue1 = 0;
        java.lang.String itemHeader = null;
        // The group is read once into a local, so every value in this pass comes from the same
        // object even if setItem runs at the same time.
        com.vallavel.alliance.data.models.content.MarketingCardGroup item = mItem;
        java.lang.String itemHeaderTitleAccessibilityText = null;
        float marketingCardTitlePadding = 0;
        java.lang.String itemHeaderImageUrl = null;
        java.lang.String itemCTAWithChevron = null;
        float marketingCardNoTitlePadding1 = 0;
        int itemShouldShowImageTitleInt7 = 0;
        float marketingCardTitlePadding1 = 0;
        boolean itemHasLargeHeader = false;
        boolean itemShowCTA = false;
        boolean itemShouldShowTextTitle = false;
        boolean itemShouldShowImageTitle = false;
        boolean itemHasSmallHeader = false;

        // Mask 0x5 is true when the item changed (0x1) or a full rebind was requested (0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null group every local keeps its default: strings stay null and flags
                // stay false. Every visibility then becomes 8 (GONE), and paddings fall to their
                // no-title, small or no-large-header dimensions.
                if (item != null) {
                    // read item.headerImageUrl
                    itemHeaderImageUrl = item.getHeaderImageUrl();
                    // read item.cTAWithChevron
                    itemCTAWithChevron = item.getCTAWithChevron();
                    // read item.hasLargeHeader
                    itemHasLargeHeader = item.hasLargeHeader();
                    // read item.showCTA
                    itemShowCTA = item.showCTA();
                    // read item.headerTwo
                    itemHeaderTwo = item.getHeaderTwo();
                    // read item.headerImageAccessibilityText
                    itemHeaderImageAccessibilityText = item.getHeaderImageAccessibilityText();
                    // read item.shouldShowTextTitle
                    itemShouldShowTextTitle = item.getShouldShowTextTitle();
                    // read item.shouldShowImageTitle
                    itemShouldShowImageTitle = item.getShouldShowImageTitle();
                    // read item.headerTitleAccessibilityText
                    itemHeaderTitleAccessibilityText = item.getHeaderTitleAccessibilityText();
                    // read item.hasSmallHeader
                    itemHasSmallHeader = item.hasSmallHeader();
                    // read item.header
                    itemHeader = item.getHeader();
                }
            // The extra high bits only record which branch of each condition was taken. Nothing
            // that follows in this method tests them.
            if((dirtyFlags & 0x5L) != 0) {
                // Example: when hasLargeHeader is true, the top header gets the
                // small-margin-large-header left margin, the bottom header becomes 0 (VISIBLE),
                // and the CTA text gets the large bottom padding. When it is false, these become
                // the no-large-header margin, 8 (GONE) and the small padding.
                if(itemHasLargeHeader) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                // showCTA alone decides whether the CTA text is shown (0) or gone (8).
                dirtyFlags |= ((itemShowCTA) ? ((long) 0x1000L) : ((long) 0x800L));
            }
            if ((dirtyFlags & 0x5L) != 0) {
                // A true shouldShowTextTitle shows the title container in slot 1 with the title
                // bottom padding. A false value hides it and applies the no-title padding.
                if(itemShouldShowTextTitle) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                // shouldShowImageTitle controls the image header container in slot 5 the same way:
                // it sets its visibility and picks between the title and no-title bottom padding.
                if(itemShouldShowImageTitle) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                    // hasSmallHeader alone sets the top header's visibility. Its left margin still
                    // follows hasLargeHeader.
                    dirtyFlags |= ((itemHasSmallHeader) ? ((long) 0x100L) : ((long) 0x80L));
            }


            // read item.hasLargeHeader ? mcard_small_margin_large_header : mcard_no_large_header_margin
            marketingCardGroupGroupHeaderTopHasLargeHeaderNoLargeHeaderMarginDimensionMcardSmallMarginLargeHeaderDimension = marketingGroupHeaderTop.getResources().getDimension(((itemHasLargeHeader) ? (R.dimen.mcard_small_margin_large_header) : (R.dimen.mcard_no_large_header_margin)));
            // read item.hasLargeHeader ? View.VISIBLE : View.GONE
            marketingCardGroupMarketingGroupHeaderBottomHasLargeHeader8 = (itemHasLargeHeader) ? (0) : (8);

            // read item.hasLargeHeader ? mboundView4.getResources().getDimension(R.dimen.mcard_cta_padding_large) : mboundView4.getResources().getDimension(R.dimen.mcard_cta_padding_small)
            marketingCardTitlePadding1 = ((itemHasLargeHeader) ? (mboundView4.getResources().getDimension(R.dimen.mcard_cta_padding_large)) : (mboundView4.getResources().getDimension(R.dimen.mcard_cta_padding_small)));
            // read item.showCTA ? View.VISIBLE : View.GONE
            ItemShowCTADBFalseDBTrue1 = (itemShowCTA) ? (0) : (8);

            // read item.shouldShowTextTitle ? mboundView1.getResources().getDimension(R.dimen.mcard_title_padding) : mboundView1.getResources().getDimension(R.dimen.mcard_no_title_padding)
            marketingCardNoTitlePadding1 = ((itemShouldShowTextTitle) ? (mboundView1.getResources().getDimension(R.dimen.mcard_title_padding)) : (mboundView1.getResources().getDimension(R.dimen.mcard_no_title_padding)));
            // read item.getShouldShowTextTitle ? View.VISIBLE : View.GONE
            itemShouldShowTextTitleInt3 = (itemShouldShowTextTitle) ? (0) : (8);

            // read item.shouldShowImageTitle ? mboundView5.getResources().getDimension(R.dimen.mcard_title_padding) : mboundView5.getResources().getDimension(R.dimen.mcard_no_title_padding)
            marketingCardTitlePadding = ((itemShouldShowImageTitle) ? (mboundView5.getResources().getDimension(R.dimen.mcard_title_padding)) : (mboundView5.getResources().getDimension(R.dimen.mcard_no_title_padding)));
            // read item.getShouldShowImageTitle ? View.VISIBLE : View.GONE
            itemShouldShowImageTitleInt7 = (itemShouldShowImageTitle) ? (0) : (8);
            // read item.hasSmallHeader ? View.VISIBLE : View.GONE
            marketingGroupHeaderTopVisibility = (itemHasSmallHeader) ? (0) : (8);
        }

            // All item-driven view updates are applied together, using only the values computed in
            // the block above.
            if ((dirtyFlags & 0x5L) != 0) {
                // Passes a fixed 7.111 as the third argument. The item layout passes the group's
                // aspect ratio in this same position.
                com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.loadFrescoImage(this.listItemMarketingCardImageHeader, itemHeaderImageUrl, 7.111D);
                this.marketingGroupHeaderBottom.setVisibility(marketingCardGroupMarketingGroupHeaderBottomHasLargeHeader8);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.marketingGroupHeaderBottom, itemHeaderTwo);
                com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setLayoutMarginLeft(this.marketingGroupHeaderTop, marketingCardGroupGroupHeaderTopHasLargeHeaderNoLargeHeaderMarginDimensionMcardSmallMarginLargeHeaderDimension);
                this.marketingGroupHeaderTop.setVisibility(marketingGroupHeaderTopVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.marketingGroupHeaderTop, itemHeader);
                // The pager receives the whole group, even when it is null, and handles its own
                // card list.
                this.marketingPager.setMarketingCardGroup(item);
                this.mboundView1.setVisibility(itemShouldShowTextTitleInt3);
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mboundView1, marketingCardNoTitlePadding1);
                this.mboundView4.setVisibility(ItemShowCTADBFalseDBTrue1);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemCTAWithChevron);
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mboundView4, marketingCardTitlePadding1);
                this.mboundView5.setVisibility(itemShouldShowImageTitleInt7);
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mboundView5, marketingCardTitlePadding);
            // Content descriptions are applied only when the build SDK level is at least 4.
            if(getBuildSdkInt() >= 4) {
                        this.mboundView1.setContentDescription(itemHeaderTitleAccessibilityText);
                        this.mboundView5.setContentDescription(itemHeaderImageAccessibilityText);
                    }
            }
        // Runs only on a full rebind, so the colours and listeners are set once, not on every item
        // change.
        if ((dirtyFlags & 0x4L) != 0) {
            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setComponentTextColor(this.marketingGroupHeaderBottom, "style_config.card_header_color");
            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setComponentTextColor(this.marketingGroupHeaderTop, "style_config.card_header_color");
            // The listeners are not rebuilt when the item changes, because each click reads mItem
            // at the moment it happens.
            this.mboundView4.setOnClickListener(mCallback31);
            this.mboundView5.setOnClickListener(mCallback32);
        }
    }
    // callback impls
    @SuppressWarnings("unchecked")
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // Source id 1 is the CTA text and id 2 is the header image. Any other id is ignored.
        switch(sourceId) {
            case 1: {
                com.vallavel.alliance.data.models.content.MarketingCardGroup mItem = this.mItem;
                // mItem is read when the click happens and may be null if no group was ever set.
                com.vallavel.alliance.ui.views.marketingcards.MarketingCardClickHandler.handleMarketingCardCTAClink(getRoot().getContext(), mItem);
                break;
            }
            case 2: {
                com.vallavel.alliance.data.models.content.MarketingCardGroup mItem = this.mItem;
                com.vallavel.alliance.ui.views.marketingcards.MarketingCardClickHandler.handleMarketingCardHeaderImageClick(getRoot().getContext(), mItem);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
