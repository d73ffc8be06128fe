/*
 * Declares the binding contract for the grid_item_cheerleader layout: the image view found in that
 * layout, plus two bindable variables, a Person item and a ContentViewModel. Every static inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * grid_item_cheerleader layout id. Overloads without a component argument use DataBindingUtil's
 * default component. A concrete subclass supplies setItem and setVm and pushes the values into the
 * views; the getters here only return the stored fields.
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
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class GridItemCheerleaderBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView listItemArticleImage;

    public abstract void setItem(@Nullable Person item);
    /**
     * Holds whatever the subclass's setItem last stored, null included; getItem returns it
     * unchanged.
     */
    @Bindable
    @Nullable
    protected Person mItem;

    public abstract void setVm(@Nullable ContentViewModel vm);
    @Bindable
    @Nullable
    protected ContentViewModel mVm;

    /**
     * The constructor does no view lookup; the caller passes the image view already located in the
     * inflated hierarchy, and the base constructor records the root and local field count.
     */
    protected GridItemCheerleaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SimpleDraweeView listItemArticleImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listItemArticleImage = listItemArticleImage;
    }
    @Nullable
    public Person getItem() {
        return mItem;
    }

    @Nullable
    public ContentViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static GridItemCheerleaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the process-wide default component, so both
        // paths inflate the same way.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GridItemCheerleaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GridItemCheerleaderBinding>inflateInternal(inflater, R.layout.grid_item_cheerleader, root, attachToRoot, component);
    }
    @NonNull
    public static GridItemCheerleaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GridItemCheerleaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false means the caller must add the returned root view
        // to a container itself.
        return ViewDataBinding.<GridItemCheerleaderBinding>inflateInternal(inflater, R.layout.grid_item_cheerleader, null, false, component);
    }
    @NonNull
    public static GridItemCheerleaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GridItemCheerleaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from grid_item_cheerleader, because
        // ViewDataBinding.bind picks the binding class by that layout id.
        return (GridItemCheerleaderBinding)bind(component, view, R.layout.grid_item_cheerleader);
    }
}
