/*
 * Exposes the FragmentContainerView of the fragment_with_container layout, and provides static
 * entry points that inflate that layout or bind an existing view to it. Overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads. Those hand the
 * layout id to ViewDataBinding and return the concrete binding.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.vallavel.alliance.core.R;

@SuppressWarnings("unchecked")
public abstract class FragmentWithContainerBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  /**
   * The single view argument comes from slot 1 of the subclass's bindings array.
   */
  protected FragmentWithContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView fragmentContainerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainerView = fragmentContainerView;
  }

  @NonNull
  public static FragmentWithContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWithContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWithContainerBinding>inflateInternal(inflater, R.layout.fragment_with_container, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWithContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWithContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWithContainerBinding>inflateInternal(inflater, R.layout.fragment_with_container, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_with_container instead of inflating a new
   * one.
   */
  public static FragmentWithContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWithContainerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWithContainerBinding)bind(component, view, R.layout.fragment_with_container);
  }
}
