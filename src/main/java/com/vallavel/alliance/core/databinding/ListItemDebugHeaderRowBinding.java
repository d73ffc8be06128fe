/*
 * Binding type for the list_item_debug_header_row layout, holding the row's root LinearLayout and
 * a bindable DebugHeader. Each static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, so the object
 * returned is whatever binding the library maps to the layout. setItem is left for the subclass to
 * implement.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.R;
import com.vallavel.alliance.sys.debug.base.data.DebugHeader;

public abstract class ListItemDebugHeaderRowBinding extends ViewDataBinding {
  /**
   * Root of the row, passed in by the subclass from the first slot of its mapped views.
   */
  @NonNull
  public final LinearLayout debugHeaderContainer;

  protected ListItemDebugHeaderRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout debugHeaderContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.debugHeaderContainer = debugHeaderContainer;
  }

  /**
   * Header last given to setItem; it stays null until one is set, and getItem returns it as is.
   */
  @Bindable
  protected DebugHeader mItem;

  public abstract void setItem(@Nullable DebugHeader item);

  @Nullable
  public DebugHeader getItem() {
    return mItem;
  }

  /**
   * root supplies layout params; with attachToRoot true the inflated row is also added to root.
   */
  @NonNull
  public static ListItemDebugHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemDebugHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemDebugHeaderRowBinding>inflateInternal(inflater, R.layout.list_item_debug_header_row, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemDebugHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemDebugHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemDebugHeaderRowBinding>inflateInternal(inflater, R.layout.list_item_debug_header_row, null, false, component);
  }

  /**
   * The view must be a root inflated from list_item_debug_header_row, since the lookup goes by
   * that layout id.
   */
  public static ListItemDebugHeaderRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemDebugHeaderRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemDebugHeaderRowBinding)bind(component, view, R.layout.list_item_debug_header_row);
  }
}
