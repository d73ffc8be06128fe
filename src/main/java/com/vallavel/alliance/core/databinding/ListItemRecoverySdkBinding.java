/*
 * Gives typed access to the list_item_recovery_sdk layout. It exposes one bindable variable, a
 * RecoveryItem, and no named child views. The static inflate and bind methods create or attach an
 * instance for that layout. The subclass that implements setItem decides how the item reaches the
 * views.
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
import com.vallavel.alliance.sys.recovery.RecoveryItem;

public abstract class ListItemRecoverySdkBinding extends ViewDataBinding {
  /**
   * Holds the last RecoveryItem passed to setItem. It may be null, and getItem returns it as
   * stored.
   */
  @Bindable
  protected RecoveryItem mItem;

  /**
   * With no view fields to receive, the constructor only forwards the component, the root and the
   * observable field count.
   */
  protected ListItemRecoverySdkBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable RecoveryItem item);

  @Nullable
  public RecoveryItem getItem() {
    return mItem;
  }

  /**
   * root supplies the layout params, and attachToRoot decides whether the inflated row is also
   * added to it. Uses the default component.
   */
  @NonNull
  public static ListItemRecoverySdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding.inflateInternal with the list_item_recovery_sdk layout id and the
   * caller's component.
   */
  @NonNull
  @Deprecated
  public static ListItemRecoverySdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemRecoverySdkBinding>inflateInternal(inflater, R.layout.list_item_recovery_sdk, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static ListItemRecoverySdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRecoverySdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemRecoverySdkBinding>inflateInternal(inflater, R.layout.list_item_recovery_sdk, null, false, component);
  }

  /**
   * Attaches to a view that was already inflated from this layout instead of inflating a new one.
   */
  public static ListItemRecoverySdkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated overload takes an explicit component and casts the base bind result to this
   * type.
   */
  @Deprecated
  public static ListItemRecoverySdkBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemRecoverySdkBinding)bind(component, view, R.layout.list_item_recovery_sdk);
  }
}
