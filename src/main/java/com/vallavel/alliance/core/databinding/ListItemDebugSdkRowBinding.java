/*
 * Binding type for the list_item_debug_sdk_row layout, with the row's root LinearLayout and a
 * bindable PrivacySdk item. Inflate overloads route through ViewDataBinding.inflateInternal and
 * bind overloads through ViewDataBinding.bind, both with this layout id. The overloads without a
 * component argument pass DataBindingUtil's default one.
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
import com.vallavel.alliance.sys.privacy.data.PrivacySdk;

public abstract class ListItemDebugSdkRowBinding extends ViewDataBinding {
  /**
   * Root container, taken by the subclass from mapped slot 0.
   */
  @NonNull
  public final LinearLayout debugSdkContainer;

  protected ListItemDebugSdkRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout debugSdkContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.debugSdkContainer = debugSdkContainer;
  }

  /**
   * PrivacySdk set through setItem, null until then.
   */
  @Bindable
  protected PrivacySdk mItem;

  /**
   * The subclass in this package only stores the value and does not mark a rebind.
   */
  public abstract void setItem(@Nullable PrivacySdk item);

  @Nullable
  public PrivacySdk getItem() {
    return mItem;
  }

  /**
   * root gives layout params; attachToRoot true also adds the row to it.
   */
  @NonNull
  public static ListItemDebugSdkRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemDebugSdkRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemDebugSdkRowBinding>inflateInternal(inflater, R.layout.list_item_debug_sdk_row, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemDebugSdkRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemDebugSdkRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemDebugSdkRowBinding>inflateInternal(inflater, R.layout.list_item_debug_sdk_row, null, false, component);
  }

  /**
   * Only works on a view inflated from list_item_debug_sdk_row, since the lookup keys on that
   * layout id.
   */
  public static ListItemDebugSdkRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemDebugSdkRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemDebugSdkRowBinding)bind(component, view, R.layout.list_item_debug_sdk_row);
  }
}
