/*
 * Declares the base binding for a video marketing row: a card container and a marketing video
 * view, with the bindable value being a whole card group. The static inflate and bind helpers
 * create the concrete binding for the list_item_marketing_card_video layout, using the default
 * component when none is given.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.R;

public abstract class ListItemMarketingCardVideoBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView listItemArticleImageContainer;
    @NonNull
    public final com.vallavel.alliance.ui.views.widgets.AllianceMarketingVideoView marketingCardVideo;
    /**
     * Despite its name, this holds a MarketingCardGroup, not a single card.
     */
    @Bindable
    protected com.vallavel.alliance.data.models.content.MarketingCardGroup mItem;
    protected ListItemMarketingCardVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView listItemArticleImageContainer
        , com.vallavel.alliance.ui.views.widgets.AllianceMarketingVideoView marketingCardVideo
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listItemArticleImageContainer = listItemArticleImageContainer;
        this.marketingCardVideo = marketingCardVideo;
    }
    /**
     * A subclass supplies this setter for the group. getItem returns whatever that setter last
     * stored.
     */
    public abstract void setItem(@Nullable com.vallavel.alliance.data.models.content.MarketingCardGroup Item);
    @Nullable
    public com.vallavel.alliance.data.models.content.MarketingCardGroup getItem() {
        return mItem;
    }
    @NonNull
    public static ListItemMarketingCardVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default data binding component and passes attachToRoot through unchanged.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemMarketingCardVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout by its resource id. The concrete class returned is chosen from that
        // layout.
        return androidx.databinding.ViewDataBinding.<ListItemMarketingCardVideoBinding>inflateInternal(inflater, R.layout.list_item_marketing_card_video, root, attachToRoot, component);
    }
    @NonNull
    public static ListItemMarketingCardVideoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemMarketingCardVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // hierarchy.
        return androidx.databinding.ViewDataBinding.<ListItemMarketingCardVideoBinding>inflateInternal(inflater, R.layout.list_item_marketing_card_video, null, false, component);
    }
    public static ListItemMarketingCardVideoBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemMarketingCardVideoBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds an existing view that was inflated from this layout. The cast fails if the view
        // comes from a different layout.
        return (ListItemMarketingCardVideoBinding)bind(component, view, R.layout.list_item_marketing_card_video);
    }
}
