/*
 * Binds the account center menu row layout to data. It exposes the row's icon and text views and
 * holds the bound menu item and view model. Static factories either inflate
 * list_item_account_center_menu or attach to an existing view. Callers then pass data through the
 * abstract setters, and the implementation decides which views to refresh. The getters return the
 * last values stored in the protected fields.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.components.accountcenter.AccountCenterViewModel;
import com.vallavel.alliance.core.R;
import com.vallavel.alliance.data.models.configuration.MenuTreeItem;

public abstract class ListItemAccountCenterMenuBinding extends ViewDataBinding {
    @NonNull
    public final ImageView menuConfigItemIcon;

    @NonNull
    public final TextView menuTextLine1;

    /**
     * Holds the last value passed to setItem. The subclass writes it and getItem reads it back, so
     * it is null until a value is set.
     */
    @Bindable
    protected MenuTreeItem mItem;

    @Bindable
    protected AccountCenterViewModel mConfigViewModel;

    /**
     * Keeps the views the subclass located in the inflated layout in the public final fields.
     * _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected ListItemAccountCenterMenuBinding(Object _bindingComponent, View _root,
                                               int _localFieldCount, ImageView menuConfigItemIcon, TextView menuTextLine1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menuConfigItemIcon = menuConfigItemIcon;
        this.menuTextLine1 = menuTextLine1;
    }

    public abstract void setItem(@Nullable MenuTreeItem item);

    @Nullable
    public MenuTreeItem getItem() {
        return mItem;
    }

    public abstract void setConfigViewModel(@Nullable AccountCenterViewModel configViewModel);

    @Nullable
    public AccountCenterViewModel getConfigViewModel() {
        return mConfigViewModel;
    }

    /**
     * Uses the default binding component, so call this form when no custom component is in use.
     */
    @NonNull
    public static ListItemAccountCenterMenuBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes the layout id with the caller's parent and attach choice to
     * ViewDataBinding.inflateInternal.
     */
    @NonNull
    @Deprecated
    public static ListItemAccountCenterMenuBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemAccountCenterMenuBinding>inflateInternal(inflater, R.layout.list_item_account_center_menu, root,
                attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the row gets no layout params from a
     * container.
     */
    @NonNull
    public static ListItemAccountCenterMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemAccountCenterMenuBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object component) {
        return ViewDataBinding.<ListItemAccountCenterMenuBinding>inflateInternal(inflater, R.layout.list_item_account_center_menu, null, false, component);
    }

    public static ListItemAccountCenterMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes list_item_account_center_menu as the expected layout of the view and casts the result
     * to this binding type.
     */
    @Deprecated
    public static ListItemAccountCenterMenuBinding bind(@NonNull View view,
                                                        @Nullable Object component) {
        return (ListItemAccountCenterMenuBinding)bind(component, view, R.layout.list_item_account_center_menu);
    }
}
