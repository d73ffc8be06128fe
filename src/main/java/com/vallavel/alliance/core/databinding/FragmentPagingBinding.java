/*
 * Declares view handles for the fragment_paging layout: a progress bar, a tab strip with its
 * container, and a view pager inside a relative layout. It also holds two bindable Booleans,
 * isLoading and isEmpty. A concrete subclass implements both setters, and the getters return the
 * protected fields. Instances come from the inflate overloads or from bind on an existing root,
 * and the overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.R;
import com.vallavel.alliance.ui.views.layouts.AllianceRelativeLayout;
import com.vallavel.alliance.ui.views.widgets.AllianceTabLayout;
import com.vallavel.alliance.ui.views.widgets.AllianceViewPager;

public abstract class FragmentPagingBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar indeterminateBar;

  @NonNull
  public final RelativeLayout pagerContainerCanContainAd;

  @NonNull
  public final AllianceViewPager pagerWithTabs;

  @NonNull
  public final AllianceRelativeLayout tabContainer;

  @NonNull
  public final AllianceTabLayout tabs;

  /**
   * Boxed, so it can be null; getIsLoading returns this field as it is, including null.
   */
  @Bindable
  protected Boolean mIsLoading;

  @Bindable
  protected Boolean mIsEmpty;

  /**
   * Stores the five views passed by the subclass in public final fields; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected FragmentPagingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar indeterminateBar, RelativeLayout pagerContainerCanContainAd,
      AllianceViewPager pagerWithTabs, AllianceRelativeLayout tabContainer, AllianceTabLayout tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indeterminateBar = indeterminateBar;
    this.pagerContainerCanContainAd = pagerContainerCanContainAd;
    this.pagerWithTabs = pagerWithTabs;
    this.tabContainer = tabContainer;
    this.tabs = tabs;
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
   * attachToRoot follows LayoutInflater: when true the inflated layout is added to root, otherwise
   * root only supplies layout parameters.
   */
  @NonNull
  public static FragmentPagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPagingBinding>inflateInternal(inflater, R.layout.fragment_paging, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPagingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_paging with no parent and without attaching it.
   */
  @NonNull
  @Deprecated
  public static FragmentPagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPagingBinding>inflateInternal(inflater, R.layout.fragment_paging, null, false, component);
  }

  @NonNull
  public static FragmentPagingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from fragment_paging.
   */
  @NonNull
  @Deprecated
  public static FragmentPagingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPagingBinding)bind(component, view, R.layout.fragment_paging);
  }
}
