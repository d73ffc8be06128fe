/*
 * Holds the single pager view of the fragment_empty_pager layout and two bindable Boolean
 * variables, isLoading and isEmpty, with static factories that build the binding. Each inflate or
 * bind overload without a component argument uses DataBindingUtil's default component and
 * delegates to the deprecated overload that takes one. The setters are abstract for a subclass to
 * implement, and the getters return the protected fields, which stay null until set.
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
import com.vallavel.alliance.ui.views.widgets.AlliancePhotoViewPager;

public abstract class FragmentEmptyPagerBinding extends ViewDataBinding {
  public final AlliancePhotoViewPager pager;

  /**
   * Boxed Boolean, so null stands for a value never set.
   */
  @Bindable
  protected Boolean mIsLoading;

  @Bindable
  protected Boolean mIsEmpty;

  /**
   * The pager is the only view the subclass passes in.
   */
  protected FragmentEmptyPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AlliancePhotoViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
  }

  public abstract void setIsLoading(@Nullable Boolean IsLoading);

  @Nullable
  public Boolean getIsLoading() {
    // Returns what the last setIsLoading stored, null before any call.
    return mIsLoading;
  }

  public abstract void setIsEmpty(@Nullable Boolean IsEmpty);

  @Nullable
  public Boolean getIsEmpty() {
    return mIsEmpty;
  }

  @NonNull
  public static FragmentEmptyPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmptyPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by id and returns its binding; with attachToRoot true the new views are
    // added to root.
    return ViewDataBinding.<FragmentEmptyPagerBinding>inflateInternal(inflater, R.layout.fragment_empty_pager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmptyPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmptyPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<FragmentEmptyPagerBinding>inflateInternal(inflater, R.layout.fragment_empty_pager, null, false, component);
  }

  @NonNull
  public static FragmentEmptyPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmptyPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must be the root of a fragment_empty_pager layout.
    return (FragmentEmptyPagerBinding)bind(component, view, R.layout.fragment_empty_pager);
  }
}
