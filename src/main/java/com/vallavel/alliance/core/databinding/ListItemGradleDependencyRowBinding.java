/*
 * Declares the typed binding for one SDK row of the developer screens and its single variable, an
 * SdkInformation held in mItem. The subclass implements setItem, which stores the value and
 * schedules the row to refresh, while getItem returns the stored value. The static factories
 * resolve R.layout.list_item_gradle_dependency_row through inflateInternal or
 * ViewDataBinding.bind, substituting DataBindingUtil.getDefaultComponent() when no component is
 * given.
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
import com.vallavel.alliance.sys.debug.base.data.SdkInformation;

/**
 * Binding for one SDK/dependency row of the developer screens: name, version and path.
 */
public abstract class ListItemGradleDependencyRowBinding extends ViewDataBinding {
  /**
   * The SDK shown by this row; null until setItem runs, and a tap reads it at the moment of the
   * tap.
   */
  @Bindable
  protected SdkInformation mItem;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding.
   */
  protected ListItemGradleDependencyRowBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Accepts null, which clears the row's texts in the subclass.
   */
  public abstract void setItem(@Nullable SdkInformation item);

  @Nullable
  public SdkInformation getItem() {
    // Returns the stored reference as set, with no copy.
    return mItem;
  }

  @NonNull
  public static ListItemGradleDependencyRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // For list adapters: pass the parent with attachToRoot false to get its layout params without
    // adding the row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ListItemGradleDependencyRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The mapper returns the concrete row binding registered for this layout id.
    return ViewDataBinding.<ListItemGradleDependencyRowBinding>inflateInternal(inflater, R.layout.list_item_gradle_dependency_row, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemGradleDependencyRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemGradleDependencyRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent, so the row's layout params are not resolved against a container.
    return ViewDataBinding.<ListItemGradleDependencyRowBinding>inflateInternal(inflater, R.layout.list_item_gradle_dependency_row, null, false, component);
  }

  public static ListItemGradleDependencyRowBinding bind(@NonNull View view) {
    // For a row view inflated without data binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemGradleDependencyRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a binding already stored on the view, or creates one; a view from another layout
    // fails the cast.
    return (ListItemGradleDependencyRowBinding)bind(component, view, R.layout.list_item_gradle_dependency_row);
  }
}
