/*
 * Declares the binding contract for the grid_item_gallery layout: a SquareImageView, the
 * FrameLayout card around it, and two bindable variables, a Photo item and a ContentViewModel. The
 * static inflate and bind overloads all resolve through ViewDataBinding with the grid_item_gallery
 * layout id, falling back to DataBindingUtil's default component when none is passed. The concrete
 * subclass writes the variable fields through its setters and applies them to the two views; the
 * getters return the fields as stored.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.R;
import com.vallavel.alliance.data.models.content.Photo;
import com.vallavel.alliance.data.viewmodel.ContentViewModel;
import com.vallavel.alliance.ui.views.widgets.SquareImageView;

public abstract class GridItemGalleryBinding extends ViewDataBinding {
    @NonNull
    public final SquareImageView listItemArticleImage;
    /**
     * The card is the view the subclass gives the content description and the click listener, so
     * taps anywhere on the cell reach the view model.
     */
    @NonNull
    public final FrameLayout listItemContentCard;

    public abstract void setItem(@Nullable Photo item);
    @Bindable
    @Nullable
    protected Photo mItem;

    public abstract void setVm(@Nullable ContentViewModel vm);
    @Bindable
    @Nullable
    protected ContentViewModel mVm;

    /**
     * Both views arrive already found by the caller's mapping step; the constructor only stores
     * them after the base class records the root and local field count.
     */
    protected GridItemGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SquareImageView listItemArticleImage, FrameLayout listItemContentCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listItemArticleImage = listItemArticleImage;
        this.listItemContentCard = listItemContentCard;
    }
    @Nullable
    public Photo getItem() {
        return mItem;
    }

    @Nullable
    public ContentViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static GridItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component so callers without one behave like the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GridItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GridItemGalleryBinding>inflateInternal(inflater, R.layout.grid_item_gallery, root, attachToRoot, component);
    }
    @NonNull
    public static GridItemGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GridItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the root's layout params are not resolved against a container, and the
        // caller must add the returned view itself.
        return ViewDataBinding.<GridItemGalleryBinding>inflateInternal(inflater, R.layout.grid_item_gallery, null, false, component);
    }
    @NonNull
    public static GridItemGalleryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GridItemGalleryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from grid_item_gallery, since the
        // binding is chosen by that layout id.
        return (GridItemGalleryBinding)bind(component, view, R.layout.grid_item_gallery);
    }
}
