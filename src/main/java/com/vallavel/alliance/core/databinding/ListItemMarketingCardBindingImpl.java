/*
 * Binds one MarketingCardGroup item to a marketing card list row. executeBindings reads the group
 * and its first card, turns the group's flags into visibility, padding, margin and size values,
 * and then applies text, content descriptions, Fresco images and those values to the row's views.
 * setItem and invalidateAll set bits in mDirtyFlags and request a rebind, and executeBindings
 * later takes and clears those bits under the object lock, so several updates made before the next
 * pass are handled by one pass. Bit 0x1 marks a new item and 0x2 a full refresh, and only a full
 * refresh re-applies the header text colors and the four click listeners. Clicks come back through
 * _internalCallbackOnClick, where a source id picks the MarketingCardClickHandler call.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

/**
 * Implementing the click Listener lets the four OnClickListener instances created in the
 * constructor route their clicks back into this binding.
 */
public class ListItemMarketingCardBindingImpl extends ListItemMarketingCardBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the card view is registered by id, and it lands in slot 11 of the bindings array;
        // mapBindings places the other views by itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.list_item_marketing_card_cardview, 11);
    }

    // views
    @NonNull
    private final com.vallavel.alliance.ui.views.layouts.databinding.MarketingCardLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback19;
    @NonNull
    private final android.view.View.OnClickListener mCallback16;
    @NonNull
    private final android.view.View.OnClickListener mCallback17;
    @NonNull
    private final android.view.View.OnClickListener mCallback18;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Maps the root's views into a 12-slot array, indices 0 to 11, and hands that array to the
     * private constructor.
     */
    public ListItemMarketingCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ListItemMarketingCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 5, 8, 10 and 11 become the base class's named views, and slots 0, 1, 2, 3, 6, 7
        // and 9 are kept here as mboundView fields.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // mapBindings has already found these views, so their lookup tags are cleared here;
        // setRootTag then tags the root with this binding.
        this.listItemArticleImage.setTag(null);
        this.listItemMarketingCardImageHeader.setTag(null);
        this.marketingGroupHeaderBottom.setTag(null);
        this.marketingGroupHeaderTop.setTag(null);
        this.mboundView0 = (com.vallavel.alliance.ui.views.layouts.databinding.MarketingCardLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 4);
        mCallback16 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        mCallback17 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 2);
        mCallback18 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 3);
        // Sets the full-refresh bit and schedules the first executeBindings, so the row is styled
        // and wired before any item arrives. With no item, every flag is false, so the header,
        // title, image-title and CTA views start as GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of OR-ing, but 0x2 alone already passes both the 0x3 and
                // the 0x2 checks in executeBindings, so a replaced pending 0x1 bit loses no work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the -1 start value that is held until the
            // constructor's invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item belongs to this layout; any other id returns false and leaves the binding
        // unchanged, and a value of the wrong type for item fails at the cast.
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.data.models.content.MarketingCardGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.vallavel.alliance.data.models.content.MarketingCardGroup Item) {
        this.mItem = Item;
        synchronized(this) {
            // Only bit 0x1 is set, so the next pass recomputes the item-driven values and leaves
            // the colors and listeners as they were last applied.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the item property and then schedules a rebind; the views change
        // later in executeBindings, not in this call.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the base was given 0 local fields, so no field
        // change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits under the lock means that bits set while this pass
            // runs start a new pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Double itemAspectRatio = null;
        double itemAspectRatioUnboxed = 0.0;
        // mItem is read once into a local, so the whole pass works on one item even if setItem
        // runs during it.
        com.vallavel.alliance.data.models.content.MarketingCardGroup item = mItem;
        boolean ItemShowAsCard = false;
        boolean ItemHasLargeHeader = false;
        java.lang.String ItemHeaderTwo = null;
        java.lang.String ItemHeaderImageAccessibilityText = null;
        boolean ItemShouldShowTextTitle = false;
        java.lang.String ItemHeaderImageUrl = null;
        java.lang.String ItemCTAWithChevron = null;
        com.vallavel.alliance.data.models.content.MarketingCard ItemFirstCard = null;
        boolean ItemShowCTA = false;
        boolean ItemShouldShowImageTitle = false;
        java.lang.String ItemHeaderTitleAccessibilityText = null;
        boolean ItemHasSmallHeader = false;
        java.lang.String ItemHeader = null;
        float cardMarginMboundView1 = 0;
        float cardTopMarginMarketingGroupHeaderTop = 0;
        int ItemHeaderBottomVisibility = 0;
        float cardLargeTitlePaddingMboundView6 = 0;
        float titlePaddingMboundView2 = 0;
        int ItemShouldShowTitleViewVisibleGone = 0;
        int ItemShowCTAViewVisibleGone = 0;
        float mcardTitlePaddingMboundView7 = 0;
        int ItemShouldShowImageTitleViewVisibleGone = 0;
        int ItemHeaderTopVisibility = 0;
        int cardMobileHeight = 0;
        int cardMobileWidth = 0;
        java.lang.String ItemFirstCardImageUrl = null;
        java.lang.String ItemFirstCardAccessibilityText = null;

        // Runs for bit 0x1 (new item) or 0x2 (full refresh) and recomputes every item-driven
        // value. With a null item the booleans stay false and the strings stay null, so each
        // choice below takes its false branch.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.showAsCard
                    ItemShowAsCard = item.getShowAsCard();
                    // read item.hasLargeHeader
                    ItemHasLargeHeader = item.hasLargeHeader();
                    // read item.headerTwo
                    ItemHeaderTwo = item.getHeaderTwo();
                    // read item.headerImageAccessibilityText
                    ItemHeaderImageAccessibilityText = item.getHeaderImageAccessibilityText();
                    // read item.shouldShowTextTitle
                    ItemShouldShowTextTitle = item.getShouldShowTextTitle();
                    // read item.headerImageUrl
                    ItemHeaderImageUrl = item.getHeaderImageUrl();
                    // read item.aspectRatio
                    itemAspectRatio = item.getAspectRatio();
                    // read item.CTAWithChevron
                    ItemCTAWithChevron = item.getCTAWithChevron();
                    // read item.firstCard
                    ItemFirstCard = item.getFirstCard();
                    // read item.showCTA
                    ItemShowCTA = item.showCTA();
                    // read item.shouldShowImageTitle
                    ItemShouldShowImageTitle = item.getShouldShowImageTitle();
                    // read item.headerTitleAccessibilityText
                    ItemHeaderTitleAccessibilityText = item.getHeaderTitleAccessibilityText();
                    // read item.hasSmallHeader
                    ItemHasSmallHeader = item.hasSmallHeader();
                    // read item.header
                    ItemHeader = item.getHeader();
                }

                if((dirtyFlags & 0x3L) != 0) {
                    if(ItemShowAsCard) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(ItemHasLargeHeader) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(ItemShouldShowTextTitle) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(ItemShowCTA) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(ItemShouldShowImageTitle) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(ItemHasSmallHeader) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // read com.vallavel.alliance.ui.util.listhelpers.MarketingCardHelper.getListCardHeightRes(item)
                cardMobileHeight = com.vallavel.alliance.ui.util.listhelpers.MarketingCardHelper.getListCardHeightRes(item);
                // read com.vallavel.alliance.ui.util.listhelpers.MarketingCardHelper.getListCardWidthRes(item)
                cardMobileWidth = com.vallavel.alliance.ui.util.listhelpers.MarketingCardHelper.getListCardWidthRes(item);
                // read showAsCard ? @dimen/mcard_title_margin : @dimen/mcard_no_title_margin
                cardMarginMboundView1 = ItemShowAsCard ? mboundView1.getResources().getDimension(R.dimen.mcard_title_margin) : mboundView1.getResources().getDimension(R.dimen.mcard_no_title_margin);
                // read ItemHasLargeHeader ? @dimen/mcard_small_margin_large_header : @dimen/mcard_no_large_header_margin
                cardTopMarginMarketingGroupHeaderTop = ItemHasLargeHeader ? marketingGroupHeaderTop.getResources().getDimension(R.dimen.mcard_small_margin_large_header) : marketingGroupHeaderTop.getResources().getDimension(R.dimen.mcard_no_large_header_margin);
                // read ItemHasLargeHeader ? View.VISIBLE : View.GONE
                ItemHeaderBottomVisibility = ItemHasLargeHeader ? android.view.View.VISIBLE : android.view.View.GONE;
                // read ItemHasLargeHeader ? @dimen/mcard_cta_padding_large : @dimen/mcard_cta_padding_small
                cardLargeTitlePaddingMboundView6 = ItemHasLargeHeader ? mboundView6.getResources().getDimension(R.dimen.mcard_cta_padding_large) : mboundView6.getResources().getDimension(R.dimen.mcard_cta_padding_small);
                // read ItemShouldShowTextTitle ? @dimen/mcard_title_padding : @dimen/mcard_no_title_padding
                titlePaddingMboundView2 = ItemShouldShowTextTitle ? mboundView2.getResources().getDimension(R.dimen.mcard_title_padding) : mboundView2.getResources().getDimension(R.dimen.mcard_no_title_padding);
                // read ItemShouldShowTextTitle ? View.VISIBLE : View.GONE
                ItemShouldShowTitleViewVisibleGone = ItemShouldShowTextTitle ? android.view.View.VISIBLE : android.view.View.GONE;
                // read safeUnbox(item.aspectRatio)
                itemAspectRatioUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(itemAspectRatio);
                // read showCTA ? View.VISIBLE : View.GONE
                ItemShowCTAViewVisibleGone = ItemShowCTA ? android.view.View.VISIBLE : android.view.View.GONE;
                // read ItemShouldShowImageTitle ? @dimen/mcard_title_padding : @dimen/mcard_no_title_padding
                mcardTitlePaddingMboundView7 = ItemShouldShowImageTitle ? mboundView7.getResources().getDimension(R.dimen.mcard_title_padding) : mboundView7.getResources().getDimension(R.dimen.mcard_no_title_padding);
                // read ItemShouldShowImageTitle ? View.VISIBLE : View.GONE
                ItemShouldShowImageTitleViewVisibleGone = ItemShouldShowImageTitle ? android.view.View.VISIBLE : android.view.View.GONE;
                // read ItemHasSmallHeader ? View.VISIBLE : View.GONE
                ItemHeaderTopVisibility = ItemHasSmallHeader ? android.view.View.VISIBLE : android.view.View.GONE;
                // The first card supplies the article image URL and its description; if the group
                // has no first card, both stay null.
                if (ItemFirstCard != null) {
                    // read firstCard.imageUrl
                    ItemFirstCardImageUrl = ItemFirstCard.getImageUrl();
                    // read firstCard.accessibilityText
                    ItemFirstCardAccessibilityText = ItemFirstCard.getAccessibilityText();
                }
        }
        // Uses the same mask as the computation block, so values computed in this pass are always
        // applied in this same pass.
        if ((dirtyFlags & 0x3L) != 0) {

            // api target 4
            if (getBuildSdkInt() >= 4) {

                // Content descriptions are set only when the build SDK is 4 or higher; the CTA
                // view reuses its own text as its description.
                this.listItemArticleImage.setContentDescription(ItemFirstCardAccessibilityText);
                this.mboundView3.setContentDescription(ItemHeaderTitleAccessibilityText);
                this.mboundView6.setContentDescription(ItemCTAWithChevron);
                this.mboundView7.setContentDescription(ItemHeaderImageAccessibilityText);
            }

            // The article image loads with the group's aspect ratio, which safeUnbox turns into
            // 0.0 when it is null, and is then sized from the width and height resources that
            // MarketingCardHelper chose.
            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.loadFrescoImage(this.listItemArticleImage, ItemFirstCardImageUrl, itemAspectRatioUnboxed);
            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setDatabindingLayoutWidthAndHeight(this.listItemArticleImage, cardMobileWidth, cardMobileHeight);
            // The header image gets the fixed ratio 7.111 instead of the item's aspect ratio.
            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.loadFrescoImage(this.listItemMarketingCardImageHeader, ItemHeaderImageUrl, 7.111);
            this.marketingGroupHeaderBottom.setVisibility(ItemHeaderBottomVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.marketingGroupHeaderBottom, ItemHeaderTwo);
            // The top header's left margin follows hasLargeHeader: mcard_small_margin_large_header
            // when true and mcard_no_large_header_margin otherwise.
            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setLayoutMarginLeft(this.marketingGroupHeaderTop, cardTopMarginMarketingGroupHeaderTop);
            this.marketingGroupHeaderTop.setVisibility(ItemHeaderTopVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.marketingGroupHeaderTop, ItemHeader);
            // The card layout receives both the group and its first card, and the first card may
            // be null.
            this.mboundView0.setMarketingCardGroup(item);
            this.mboundView0.setMarketingCard(ItemFirstCard);
            // The same showAsCard-based value pads all four sides of mboundView1; for example, a
            // group shown as a card gets mcard_title_margin on every side.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView1, cardMarginMboundView1);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView1, cardMarginMboundView1);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView1, cardMarginMboundView1);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mboundView1, cardMarginMboundView1);
            // The title container is shown only when shouldShowTextTitle is true, and its bottom
            // padding follows the same flag.
            this.mboundView2.setVisibility(ItemShouldShowTitleViewVisibleGone);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mboundView2, titlePaddingMboundView2);
            this.mboundView6.setVisibility(ItemShowCTAViewVisibleGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, ItemCTAWithChevron);
            // The CTA's bottom padding depends on hasLargeHeader, not on showCTA, so it is set
            // even when the CTA is GONE.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mboundView6, cardLargeTitlePaddingMboundView6);
            this.mboundView7.setVisibility(ItemShouldShowImageTitleViewVisibleGone);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mboundView7, mcardTitlePaddingMboundView7);
        }
        // Runs only on a full refresh (0x2), because the colors and listeners do not depend on the
        // item; a plain setItem skips this block and keeps what was applied before.
        if ((dirtyFlags & 0x2L) != 0) {

                // Both header texts take their color from the style_config.card_header_color key
                // through setComponentTextColor.
                com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setComponentTextColor(this.marketingGroupHeaderBottom, "style_config.card_header_color");
                com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setComponentTextColor(this.marketingGroupHeaderTop, "style_config.card_header_color");

            // mboundView1 and mboundView9 both lead to the card click, mboundView6 leads to the
            // CTA click, and mboundView7 leads to the header image click.
            this.mboundView1.setOnClickListener(mCallback16);
            this.mboundView6.setOnClickListener(mCallback17);
            this.mboundView7.setOnClickListener(mCallback18);
            this.mboundView9.setOnClickListener(mCallback19);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mItem at click time, so a click acts on the item bound now, not the item
        // that was bound when the listener was attached.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // item != null
                boolean itemJavaLangObjectNull = false;
                // item
                com.vallavel.alliance.data.models.content.MarketingCardGroup item = mItem;
                // firstCard
                com.vallavel.alliance.data.models.content.MarketingCard firstCard = null;



                // Without an item nothing is called, so a click before setItem has no effect.
                itemJavaLangObjectNull = (item) != null;
                if (itemJavaLangObjectNull) {


                    firstCard = item.getFirstCard();

                    // Passes the group's first card, which may itself be null, together with the
                    // group.
                    com.vallavel.alliance.ui.views.marketingcards.MarketingCardClickHandler.handleMarketingCardClick(getRoot().getContext(), firstCard, item);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // item
                com.vallavel.alliance.data.models.content.MarketingCardGroup item = mItem;



                // The current item is passed straight through, with no null check in this case.
                com.vallavel.alliance.ui.views.marketingcards.MarketingCardClickHandler.handleMarketingCardCTAClink(getRoot().getContext(), item);
                break;
            }
            case 3: {
                // localize variables for thread safety
                // item
                com.vallavel.alliance.data.models.content.MarketingCardGroup item = mItem;



                com.vallavel.alliance.ui.views.marketingcards.MarketingCardClickHandler.handleMarketingCardHeaderImageClick(getRoot().getContext(), item);
                break;
            }
            // Behaves the same as case 1 and serves the click listener on mboundView9.
            case 4: {
                // localize variables for thread safety
                // item != null
                boolean itemJavaLangObjectNull = false;
                // item
                com.vallavel.alliance.data.models.content.MarketingCardGroup item = mItem;
                // firstCard
                com.vallavel.alliance.data.models.content.MarketingCard firstCard = null;



                itemJavaLangObjectNull = (item) != null;
                if (itemJavaLangObjectNull) {


                    firstCard = item.getFirstCard();

                    com.vallavel.alliance.ui.views.marketingcards.MarketingCardClickHandler.handleMarketingCardClick(getRoot().getContext(), firstCard, item);
                }
                break;
            }
        }
    }
}
