/*
 * Declares the abstract binding for the notification-center layout: it holds three view references
 * taken from the inflated layout and four bindable values (loading, empty, a view model and a
 * header flag) whose setters a subclass supplies. The static inflate and bind methods load or
 * attach the layout resource fragment_inbox_notification_center and return the binding created for
 * it. The overloads without a component argument pass DataBindingUtil's default component.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavel.alliance.components.inbox.InboxViewModel;
import com.vallavel.alliance.core.R;

public abstract class FragmentInboxNotificationCenterBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar indeterminateBar;

  @NonNull
  public final RecyclerView notificationCenter;

  @NonNull
  public final LinearLayout unreadMessageCount;

  /**
   * Protected so the implementing subclass can assign these in its setters; the getters return
   * them as stored, null until set.
   */
  @Bindable
  protected Boolean mIsLoading;

  @Bindable
  protected Boolean mIsEmpty;

  @Bindable
  protected InboxViewModel mVm;

  @Bindable
  protected Boolean mShowHeader;

  /**
   * Receives the views already located by the subclass, so each final view field is assigned
   * exactly once here.
   */
  protected FragmentInboxNotificationCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar indeterminateBar, RecyclerView notificationCenter,
      LinearLayout unreadMessageCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indeterminateBar = indeterminateBar;
    this.notificationCenter = notificationCenter;
    this.unreadMessageCount = unreadMessageCount;
  }

  /**
   * Implemented by the subclass; getIsLoading returns the last value stored.
   */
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

  public abstract void setVm(@Nullable InboxViewModel vm);

  @Nullable
  public InboxViewModel getVm() {
    return mVm;
  }

  public abstract void setShowHeader(@Nullable Boolean showHeader);

  @Nullable
  public Boolean getShowHeader() {
    return mShowHeader;
  }

  @NonNull
  public static FragmentInboxNotificationCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the two-argument overload passes a null root and attachToRoot
    // false, so the caller must place the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInboxNotificationCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInboxNotificationCenterBinding>inflateInternal(inflater, R.layout.fragment_inbox_notification_center, null, false, component);
  }

  @NonNull
  public static FragmentInboxNotificationCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInboxNotificationCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInboxNotificationCenterBinding>inflateInternal(inflater, R.layout.fragment_inbox_notification_center, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInboxNotificationCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInboxNotificationCenterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for an already inflated view of this layout and casts it to this type.
    return (FragmentInboxNotificationCenterBinding)bind(component, view, R.layout.fragment_inbox_notification_center);
  }
}
