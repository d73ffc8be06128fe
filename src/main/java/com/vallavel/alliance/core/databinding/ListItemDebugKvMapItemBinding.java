/*
 * Binding type for the list_item_debug_kv_map_item layout, exposing the row container as
 * debugSdkContainer along with a bindable DebugInfoListView item. The static factories all resolve
 * to ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The overloads
 * that take no component fill in DataBindingUtil's default one.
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
import com.vallavel.alliance.sys.debug.base.data.DebugInfoListView;

public abstract class ListItemDebugKvMapItemBinding extends ViewDataBinding {
  /**
   * Row container view; the subclass pads it by item depth and attaches the row click listener to
   * it.
   */
  @NonNull
  public final LinearLayout debugSdkContainer;

  protected ListItemDebugKvMapItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout debugSdkContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.debugSdkContainer = debugSdkContainer;
  }

  /**
   * Holds the list entry set through setItem and is null until then; the subclass's click handling
   * reads it at tap time.
   */
  @Bindable
  protected DebugInfoListView mItem;

  public abstract void setItem(@Nullable DebugInfoListView item);

  @Nullable
  public DebugInfoListView getItem() {
    return mItem;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the caller adds the view itself.
   */
  @NonNull
  public static ListItemDebugKvMapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemDebugKvMapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemDebugKvMapItemBinding>inflateInternal(inflater, R.layout.list_item_debug_kv_map_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemDebugKvMapItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemDebugKvMapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemDebugKvMapItemBinding>inflateInternal(inflater, R.layout.list_item_debug_kv_map_item, null, false, component);
  }

  public static ListItemDebugKvMapItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding by this layout id, so view must come from that layout.
   */
  @Deprecated
  public static ListItemDebugKvMapItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemDebugKvMapItemBinding)bind(component, view, R.layout.list_item_debug_kv_map_item);
  }
}
