/*
 * Declares the base binding for one marketing card inside a group. It exposes the image view and
 * its card container, and holds the bindable card and its parent group. The static inflate and
 * bind helpers create the concrete binding for the list_item_marketing_card_group_item layout,
 * using the default component when none is given.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.R;

public abstract class ListItemMarketingCardGroupItemBinding extends ViewDataBinding {
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView listItemArticleImage;
    @NonNull
    public final androidx.cardview.widget.CardView listItemArticleImageContainer;
    /**
     * This holds the single card shown in the row, while mGroup holds the parent group that
     * controls sizing and styling.
     */
    @Bindable
    protected com.vallavel.alliance.data.models.content.MarketingCard mItem;
    @Bindable
    protected com.vallavel.alliance.data.models.content.MarketingCardGroup mGroup;
    protected ListItemMarketingCardGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.facebook.drawee.view.SimpleDraweeView listItemArticleImage
        , androidx.cardview.widget.CardView listItemArticleImageContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listItemArticleImage = listItemArticleImage;
        this.listItemArticleImageContainer = listItemArticleImageContainer;
    }
    /**
     * The subclass implements this setter so that it stores the value, marks it dirty and
     * schedules a rebind.
     */
    public abstract void setItem(@Nullable com.vallavel.alliance.data.models.content.MarketingCard Item);
    @Nullable
    public com.vallavel.alliance.data.models.content.MarketingCard getItem() {
        return mItem;
    }
    public abstract void setGroup(@Nullable com.vallavel.alliance.data.models.content.MarketingCardGroup Group);
    @Nullable
    public com.vallavel.alliance.data.models.content.MarketingCardGroup getGroup() {
        return mGroup;
    }
    @NonNull
    public static ListItemMarketingCardGroupItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default data binding component and passes attachToRoot through unchanged.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemMarketingCardGroupItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout by its resource id. The concrete class returned is chosen from that
        // layout.
        return androidx.databinding.ViewDataBinding.<ListItemMarketingCardGroupItemBinding>inflateInternal(inflater, R.layout.list_item_marketing_card_group_item, root, attachToRoot, component);
    }
    @NonNull
    public static ListItemMarketingCardGroupItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemMarketingCardGroupItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // hierarchy.
        return androidx.databinding.ViewDataBinding.<ListItemMarketingCardGroupItemBinding>inflateInternal(inflater, R.layout.list_item_marketing_card_group_item, null, false, component);
    }
    public static ListItemMarketingCardGroupItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemMarketingCardGroupItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds an existing view that was inflated from this layout. The cast fails if the view
        // comes from a different layout.
        return (ListItemMarketingCardGroupItemBinding)bind(component, view, R.layout.list_item_marketing_card_group_item);
    }
}
