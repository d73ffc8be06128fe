/*
 * Declares the binding contract for the list_item_account_center_marketing_card layout: an image
 * view, a bindable MarketingCard item and a bindable AccountCenterViewModel. The static factories
 * inflate or bind the view through ViewDataBinding with that layout id, and the overloads without
 * a component use DataBindingUtil's default component. A concrete subclass implements setItem and
 * setViewModel and pushes the card's image, group and styling into the views. Here the variable is
 * named viewModel rather than vm, so its BR id is viewModel.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.components.accountcenter.AccountCenterViewModel;
import com.vallavel.alliance.core.R;
import com.vallavel.alliance.data.models.content.MarketingCard;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ListItemAccountCenterMarketingCardBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView listItemArticleImage;

    /**
     * The subclass's implementation marks the item bit and schedules a rebind; assigning mItem
     * directly skips both, so views would not refresh.
     */
    public abstract void setItem(@Nullable MarketingCard item);
    @Bindable
    @Nullable
    protected MarketingCard mItem;

    /**
     * A null view model is accepted; the subclass then binds a null background and ignores clicks.
     */
    public abstract void setViewModel(@Nullable AccountCenterViewModel viewModel);
    @Bindable
    @Nullable
    protected AccountCenterViewModel mViewModel;

    /**
     * The caller passes the image view it already located; the constructor does no lookup of its
     * own.
     */
    protected ListItemAccountCenterMarketingCardBinding(Object _bindingComponent, View _root,
        int _localFieldCount, SimpleDraweeView listItemArticleImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listItemArticleImage = listItemArticleImage;
    }
    @Nullable
    public MarketingCard getItem() {
        return mItem;
    }

    @Nullable
    public AccountCenterViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ListItemAccountCenterMarketingCardBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, so this overload and the
        // four-argument one inflate the same way.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemAccountCenterMarketingCardBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ListItemAccountCenterMarketingCardBinding>inflateInternal(inflater, R.layout.list_item_account_center_marketing_card, root, attachToRoot, component);
    }
    @NonNull
    public static ListItemAccountCenterMarketingCardBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemAccountCenterMarketingCardBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent; the caller is responsible for adding the root view to
        // a container.
        return ViewDataBinding.<ListItemAccountCenterMarketingCardBinding>inflateInternal(inflater, R.layout.list_item_account_center_marketing_card, null, false, component);
    }
    @NonNull
    public static ListItemAccountCenterMarketingCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemAccountCenterMarketingCardBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Valid only for a view inflated from list_item_account_center_marketing_card, since
        // ViewDataBinding.bind selects the binding by that layout id.
        return (ListItemAccountCenterMarketingCardBinding)bind(component, view, R.layout.list_item_account_center_marketing_card);
    }
}
