/*
 * Exposes the views and the two bindable Boolean variables of the fragment_recycler layout, and
 * provides static entry points that inflate that layout or bind an existing view to it. Overloads
 * without a component pass DataBindingUtil's default component to their deprecated counterparts,
 * which hand the layout id to ViewDataBinding. The concrete subclass supplies the setters and
 * writes visibility from mIsLoading and mIsEmpty.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vallavel.alliance.core.R;
import com.vallavel.alliance.ui.views.layouts.AllianceLinearLayout;
import com.vallavel.alliance.ui.views.widgets.AllianceTabLayout;

@SuppressWarnings("unchecked")
public abstract class FragmentRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final AllianceLinearLayout adeptAdContainer;

  @NonNull
  public final RecyclerView allianceListview;

  @NonNull
  public final SwipeRefreshLayout allianceRefreshLayout;

  @NonNull
  public final ProgressBar indeterminateBar;

  @NonNull
  public final AllianceTabLayout tabLayout;

  /**
   * Written only by the subclass setters. It stays null until set, and executeBindings treats null
   * as false.
   */
  @Bindable
  protected Boolean mIsLoading;

  @Bindable
  protected Boolean mIsEmpty;

  /**
   * _localFieldCount is the number of observable fields the base class tracks. The view arguments
   * must arrive in this order, matching the subclass's casts from its bindings array.
   */
  protected FragmentRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AllianceLinearLayout adeptAdContainer, RecyclerView allianceListview,
      SwipeRefreshLayout allianceRefreshLayout, ProgressBar indeterminateBar,
      AllianceTabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adeptAdContainer = adeptAdContainer;
    this.allianceListview = allianceListview;
    this.allianceRefreshLayout = allianceRefreshLayout;
    this.indeterminateBar = indeterminateBar;
    this.tabLayout = tabLayout;
  }

  public abstract void setIsLoading(@Nullable Boolean isLoading);

  @Nullable
  public Boolean getIsLoading() {
    return mIsLoading;
  }

  public abstract void setIsEmpty(@Nullable Boolean isEmpty);

  @Nullable
  public Boolean getIsEmpty() {
    return mIsEmpty;
  }

  /**
   * root supplies the layout parameters and, when attachToRoot is true, becomes the parent of the
   * inflated layout.
   */
  @NonNull
  public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecyclerBinding>inflateInternal(inflater, R.layout.fragment_recycler, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRecyclerBinding>inflateInternal(inflater, R.layout.fragment_recycler, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_recycler instead of inflating a new one.
   */
  public static FragmentRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecyclerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRecyclerBinding)bind(component, view, R.layout.fragment_recycler);
  }
}
