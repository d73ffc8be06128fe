/*
 * Connects the photo pager item layout to one PhotoDetailItem. The abstract type holds the
 * layout's loading spinner, zoomable photo, title text and text container, plus the item variable;
 * the concrete subclass supplies setItem and the view updates. Every inflate overload ends in
 * inflateInternal with R.layout.pager_item_photo_detail; they differ only in parent, attach flag
 * and binding component. The bind overloads wrap a view that is already inflated. Callers get an
 * instance from these factories and then call setItem, after which the pending binding pass writes
 * the item into the views.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.components.media.galleries.PhotoDetailItem;
import com.vallavel.alliance.core.R;
import com.github.chrisbanes.photoview.PhotoView;

public abstract class PagerItemPhotoDetailBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loadingSpinnerImage;

  @NonNull
  public final PhotoView pagerPhotosImage;

  @NonNull
  public final TextView pagerPhotosTitle;

  @NonNull
  public final FrameLayout pagerTextContainer;

  @Bindable
  protected PhotoDetailItem mItem;

  /**
   * The views arrive already located by the subclass and are assigned once here. _localFieldCount
   * tells ViewDataBinding how many observed fields the subclass tracks.
   */
  protected PagerItemPhotoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loadingSpinnerImage, PhotoView pagerPhotosImage, TextView pagerPhotosTitle,
      FrameLayout pagerTextContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingSpinnerImage = loadingSpinnerImage;
    this.pagerPhotosImage = pagerPhotosImage;
    this.pagerPhotosTitle = pagerPhotosTitle;
    this.pagerTextContainer = pagerTextContainer;
  }

  /**
   * The implementation stores the item in mItem and schedules a rebind rather than touching views
   * at once.
   */
  public abstract void setItem(@Nullable PhotoDetailItem item);

  @Nullable
  public PhotoDetailItem getItem() {
    return mItem;
  }

  @NonNull
  public static PagerItemPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagerItemPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. When attachToRoot is false,
    // root only supplies layout params and the caller must add the view itself.
    return ViewDataBinding.<PagerItemPhotoDetailBinding>inflateInternal(inflater, R.layout.pager_item_photo_detail, root, attachToRoot, component);
  }

  @NonNull
  public static PagerItemPhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagerItemPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached and has no parent layout params.
    return ViewDataBinding.<PagerItemPhotoDetailBinding>inflateInternal(inflater, R.layout.pager_item_photo_detail, null, false, component);
  }

  public static PagerItemPhotoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PagerItemPhotoDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from pager_item_photo_detail.
    return (PagerItemPhotoDetailBinding)bind(component, view, R.layout.pager_item_photo_detail);
  }
}
