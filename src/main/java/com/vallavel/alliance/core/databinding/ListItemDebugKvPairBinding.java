/*
 * Binding type for the list_item_debug_kv_pair layout, carrying the row container view and a
 * bindable DebugInfoKVPair. The inflate overloads hand this layout id to
 * ViewDataBinding.inflateInternal and the bind overloads hand it to ViewDataBinding.bind. They use
 * DataBindingUtil's default component when the caller gives none, and the subclass supplies
 * setItem and fills the views.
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
import com.vallavel.alliance.sys.debug.base.data.DebugInfoKVPair;

public abstract class ListItemDebugKvPairBinding extends ViewDataBinding {
  /**
   * Row container; the subclass sets the click listener on it.
   */
  @NonNull
  public final LinearLayout debugSdkContainer;

  protected ListItemDebugKvPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout debugSdkContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.debugSdkContainer = debugSdkContainer;
  }

  /**
   * Key-value pair from the last setItem call, or null before any call.
   */
  @Bindable
  protected DebugInfoKVPair mItem;

  public abstract void setItem(@Nullable DebugInfoKVPair item);

  @Nullable
  public DebugInfoKVPair getItem() {
    return mItem;
  }

  /**
   * attachToRoot true adds the row to root; false uses root only for layout params.
   */
  @NonNull
  public static ListItemDebugKvPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemDebugKvPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemDebugKvPairBinding>inflateInternal(inflater, R.layout.list_item_debug_kv_pair, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row gets no parent layout params until it is added.
   */
  @NonNull
  public static ListItemDebugKvPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemDebugKvPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemDebugKvPairBinding>inflateInternal(inflater, R.layout.list_item_debug_kv_pair, null, false, component);
  }

  /**
   * view must be the root of a list_item_debug_kv_pair inflation for the lookup to match.
   */
  public static ListItemDebugKvPairBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemDebugKvPairBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemDebugKvPairBinding)bind(component, view, R.layout.list_item_debug_kv_pair);
  }
}
