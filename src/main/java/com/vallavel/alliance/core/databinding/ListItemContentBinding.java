/*
 * Binds a content list row layout to an IMedia item. It exposes the image view, its CardView
 * container and the root ContentLinearLayout, and holds the item and a ContentViewModel. Static
 * factories inflate list_item_content or attach to an existing view. Callers then set item and vm;
 * the abstract setters decide which views refresh, and the getters return the stored fields.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.R;
import com.vallavel.alliance.data.models.interfaces.IMedia;
import com.vallavel.alliance.data.viewmodel.ContentViewModel;
import com.vallavel.alliance.ui.views.layouts.databinding.ContentLinearLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ListItemContentBinding extends ViewDataBinding {
    /**
     * The subclass fills this from the item's image URL through an image-loading adapter.
     */
    @NonNull
    public final SimpleDraweeView listItemArticleImage;

    /**
     * The subclass locates this by view id rather than a binding tag, and the binding pass never
     * touches it.
     */
    @NonNull
    public final CardView listItemArticleImageContainer;

    /**
     * Root of the row. The subclass sets its content description and click listener.
     */
    @NonNull
    public final ContentLinearLayout listItemContentCard;

    @Bindable
    protected IMedia mItem;

    @Bindable
    protected ContentViewModel mVm;

    /**
     * Keeps the three views located by the subclass in public final fields. The local field count
     * goes to ViewDataBinding unchanged.
     */
    protected ListItemContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     SimpleDraweeView listItemArticleImage, CardView listItemArticleImageContainer,
                                     ContentLinearLayout listItemContentCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listItemArticleImage = listItemArticleImage;
        this.listItemArticleImageContainer = listItemArticleImageContainer;
        this.listItemContentCard = listItemContentCard;
    }

    public abstract void setItem(@Nullable IMedia item);

    @Nullable
    public IMedia getItem() {
        return mItem;
    }

    public abstract void setVm(@Nullable ContentViewModel vm);

    @Nullable
    public ContentViewModel getVm() {
        return mVm;
    }

    /**
     * Delegates with the default component. attachToRoot decides whether the row is added to root.
     */
    @NonNull
    public static ListItemContentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemContentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemContentBinding>inflateInternal(inflater, R.layout.list_item_content, root,
                attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static ListItemContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemContentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
        return ViewDataBinding.<ListItemContentBinding>inflateInternal(inflater, R.layout.list_item_content, null, false, component);
    }

    public static ListItemContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes list_item_content as the expected layout and casts the result to this binding type.
     */
    @Deprecated
    public static ListItemContentBinding bind(@NonNull View view, @Nullable Object component) {
        return (ListItemContentBinding)bind(component, view, R.layout.list_item_content);
    }
}
