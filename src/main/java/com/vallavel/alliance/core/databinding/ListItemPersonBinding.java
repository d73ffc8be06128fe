/*
 * Declares the row binding for the list_item_person layout, with a Person item and a
 * ContentViewModel as bindable state and abstract setters that a subclass implements. The static
 * inflate and bind factories all resolve to ViewDataBinding with that layout id and cast the
 * result to this type.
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
import com.vallavel.alliance.data.models.content.Person;
import com.vallavel.alliance.data.viewmodel.ContentViewModel;

public abstract class ListItemPersonBinding extends ViewDataBinding {

    @Bindable
    protected Person mItem;

    @Bindable
    protected ContentViewModel mVm;

    /**
     * The local field count is passed straight to the base class, which sizes its observable
     * tracking from it.
     */
    protected ListItemPersonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setItem(@Nullable Person Item);

    @Nullable
    public Person getItem() {
        return mItem;
    }
    public abstract void setVm(@Nullable ContentViewModel Vm);

    @Nullable
    public ContentViewModel getVm() {
        return mVm;
    }
    /**
     * Uses the default binding component; whether the view is attached to root is decided by
     * attachToRoot.
     */
    @NonNull
    public static ListItemPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ListItemPersonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_person, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, leaving the caller to add the view.
     */
    @NonNull
    public static ListItemPersonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ListItemPersonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_person, null, false, component);
    }
    /**
     * The view must come from list_item_person, because the result of bind is cast to this type.
     */
    @NonNull
    public static ListItemPersonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemPersonBinding bind(@NonNull View view, @Nullable Object component) {
        return (ListItemPersonBinding)bind(component, view, R.layout.list_item_person);
    }
}
