/*
 * Binds the ad list row layout to data. It exposes a single AllianceLinearLayout container and
 * holds the bound Ad item and a ContentViewModel. Static factories inflate list_item_ad or attach
 * to an existing view. Data is pushed through the abstract setters, and the getters return the
 * values stored in the protected fields.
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

import com.vallavel.alliance.core.R;
import com.vallavel.alliance.data.viewmodel.ContentViewModel;
import com.vallavel.alliance.ui.views.ads.Ad;
import com.vallavel.alliance.ui.views.layouts.AllianceLinearLayout;

public abstract class ListItemAdBinding extends ViewDataBinding {
    /**
     * Container view the subclass takes from binding slot 0, the root of the layout.
     */
    @NonNull
    public final AllianceLinearLayout adeptAdContainer;

    @Bindable
    protected Ad mItem;

    /**
     * Kept for the vm variable. The subclass stores it without scheduling a rebind.
     */
    @Bindable
    protected ContentViewModel mVm;

    /**
     * Stores the container passed in by the subclass. The local field count goes to
     * ViewDataBinding unchanged.
     */
    protected ListItemAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                AllianceLinearLayout adeptAdContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adeptAdContainer = adeptAdContainer;
    }

    public abstract void setItem(@Nullable Ad item);

    @Nullable
    public Ad getItem() {
        return mItem;
    }

    public abstract void setVm(@Nullable ContentViewModel vm);

    @Nullable
    public ContentViewModel getVm() {
        return mVm;
    }

    /**
     * Delegates to the four-argument overload with the default component. attachToRoot decides
     * whether the row is added to root.
     */
    @NonNull
    public static ListItemAdBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemAdBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemAdBinding>inflateInternal(inflater, R.layout.list_item_ad, root,
                attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static ListItemAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemAdBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable Object component) {
        return ViewDataBinding.<ListItemAdBinding>inflateInternal(inflater, R.layout.list_item_ad, null, false, component);
    }

    public static ListItemAdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes list_item_ad as the expected layout and casts the result to this binding type.
     */
    @Deprecated
    public static ListItemAdBinding bind(@NonNull View view, @Nullable Object component) {
        return (ListItemAdBinding)bind(component, view, R.layout.list_item_ad);
    }
}
