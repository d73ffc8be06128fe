/*
 * Gives typed access to the eight views of the subscription item layout: the container, an active
 * indicator with its text, and the plan's name, price, period, description and checkout text. It
 * declares no bindable variables, so callers fill these views themselves. The inflate overloads
 * all call inflateInternal with R.layout.vw_subscription_item and differ only in parent, attach
 * flag and binding component. The bind overloads wrap a view already inflated from that layout.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.R;

public abstract class VwSubscriptionItemBinding extends ViewDataBinding {
  /**
   * A LinearLayoutCompat rather than a plain view, so it can hold several children.
   */
  @NonNull
  public final LinearLayoutCompat subscriptionActiveIndicator;

  @NonNull
  public final TextView subscriptionActiveText;

  @NonNull
  public final TextView subscriptionCheckout;

  /**
   * This is the layout's root, slot 0 in the subclass's mapping.
   */
  @NonNull
  public final LinearLayout subscriptionContainer;

  @NonNull
  public final TextView subscriptionPlanName;

  @NonNull
  public final TextView subscriptionPlanPeriod;

  @NonNull
  public final TextView subscriptionPlanPrice;

  @NonNull
  public final TextView subscriptionPlanText;

  /**
   * Each reference is final and set once from the subclass's mapped slots. _localFieldCount is the
   * number of observed fields, none for this layout.
   */
  protected VwSubscriptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat subscriptionActiveIndicator, TextView subscriptionActiveText,
      TextView subscriptionCheckout, LinearLayout subscriptionContainer,
      TextView subscriptionPlanName, TextView subscriptionPlanPeriod,
      TextView subscriptionPlanPrice, TextView subscriptionPlanText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subscriptionActiveIndicator = subscriptionActiveIndicator;
    this.subscriptionActiveText = subscriptionActiveText;
    this.subscriptionCheckout = subscriptionCheckout;
    this.subscriptionContainer = subscriptionContainer;
    this.subscriptionPlanName = subscriptionPlanName;
    this.subscriptionPlanPeriod = subscriptionPlanPeriod;
    this.subscriptionPlanPrice = subscriptionPlanPrice;
    this.subscriptionPlanText = subscriptionPlanText;
  }

  @NonNull
  public static VwSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VwSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params and the caller must add the view.
    return ViewDataBinding.<VwSubscriptionItemBinding>inflateInternal(inflater, R.layout.vw_subscription_item, root, attachToRoot, component);
  }

  @NonNull
  public static VwSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VwSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned view is detached.
    return ViewDataBinding.<VwSubscriptionItemBinding>inflateInternal(inflater, R.layout.vw_subscription_item, null, false, component);
  }

  public static VwSubscriptionItemBinding bind(@NonNull View view) {
    // Delegates with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VwSubscriptionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from vw_subscription_item.
    return (VwSubscriptionItemBinding)bind(component, view, R.layout.vw_subscription_item);
  }
}
