/*
 * Declares the typed handle for the list_item_media_detail layout: the container LinearLayout, the
 * bindable Media item and ContentViewModel, and static factories that inflate or bind that layout
 * through ViewDataBinding. The setters are abstract, so a concrete subclass decides how a new item
 * or view model marks bindings dirty, while the getters return the last value stored.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.R;

public abstract class ListItemMediaDetailBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout listItemArticleDetailContainer;
    @Bindable
    protected com.vallavel.alliance.data.models.content.Media mItem;
    @Bindable
    protected com.vallavel.alliance.data.viewmodel.ContentViewModel mVm;

    protected ListItemMediaDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout listItemArticleDetailContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The container is resolved by the subclass from its binding array and stored once; the
        // field is final for the life of the binding.
        this.listItemArticleDetailContainer = listItemArticleDetailContainer;
    }
    public abstract void setItem(@Nullable com.vallavel.alliance.data.models.content.Media Item);
    @Nullable
    public com.vallavel.alliance.data.models.content.Media getItem() {
        // Null until setItem has been called.
        return mItem;
    }
    public abstract void setVm(@Nullable com.vallavel.alliance.data.viewmodel.ContentViewModel Vm);
    @Nullable
    public com.vallavel.alliance.data.viewmodel.ContentViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ListItemMediaDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. With attachToRoot false, the root only
        // supplies layout parameters and the view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemMediaDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemMediaDetailBinding>inflateInternal(inflater, R.layout.list_item_media_detail, root, attachToRoot, component);
    }
    @NonNull
    public static ListItemMediaDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemMediaDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the inflated view gets no parent layout
        // parameters and is not attached anywhere.
        return ViewDataBinding.<ListItemMediaDetailBinding>inflateInternal(inflater, R.layout.list_item_media_detail, null, false, component);
    }
    @NonNull
    public static ListItemMediaDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemMediaDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated; the cast relies on the view coming from the
        // list_item_media_detail layout.
        return (ListItemMediaDetailBinding) bind(component, view, R.layout.list_item_media_detail);
    }
}
