/*
 * Declares the abstract binding for the billing layout: fourteen final view references taken from
 * the inflated layout, one bindable Component value whose setter a subclass supplies, and static
 * factories that inflate or attach the layout resource fragment_ott_billing. The view fields are
 * set once in the constructor, which the subclass calls after locating the views, so callers reach
 * the widgets directly through these public fields. Overloads without a component argument fall
 * back to DataBindingUtil's default component.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.R;
import com.vallavel.alliance.data.models.configuration.Component;
import com.vallavel.alliance.ui.views.layouts.AllianceFrameLayout;

public abstract class FragmentOttBillingBinding extends ViewDataBinding {
  /**
   * Root of the layout; the subclass passes the view at slot 0 here.
   */
  @NonNull
  public final AllianceFrameLayout billingBackground;

  @NonNull
  public final ProgressBar indeterminateBar;

  @NonNull
  public final LinearLayout subscriptionBillingError;

  @NonNull
  public final TextView subscriptionBillingErrorCustId;

  @NonNull
  public final TextView subscriptionBillingErrorDescription;

  @NonNull
  public final TextView subscriptionBillingErrorHeader;

  @NonNull
  public final TextView subscriptionBillingErrorStatusCodeDesc;

  @NonNull
  public final TextView subscriptionBillingHeader;

  @NonNull
  public final LinearLayout subscriptionBillingProcessing;

  @NonNull
  public final TextView subscriptionBillingWaitText;

  @NonNull
  public final TextView subscriptionCustomerId;

  @NonNull
  public final TextView subscriptionHandshakeContact;

  @NonNull
  public final TextView subscriptionHandshakeRetry;

  @NonNull
  public final TextView subscriptionStatusCode;

  /**
   * Assigned by the subclass's setter and read back by getComponent; null until set.
   */
  @Bindable
  protected Component mComponent;

  /**
   * Parameters come in field order, which is alphabetical by name and not the layout's order, so
   * the subclass must pair each array slot with the matching parameter.
   */
  protected FragmentOttBillingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AllianceFrameLayout billingBackground, ProgressBar indeterminateBar,
      LinearLayout subscriptionBillingError, TextView subscriptionBillingErrorCustId,
      TextView subscriptionBillingErrorDescription, TextView subscriptionBillingErrorHeader,
      TextView subscriptionBillingErrorStatusCodeDesc, TextView subscriptionBillingHeader,
      LinearLayout subscriptionBillingProcessing, TextView subscriptionBillingWaitText,
      TextView subscriptionCustomerId, TextView subscriptionHandshakeContact,
      TextView subscriptionHandshakeRetry, TextView subscriptionStatusCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billingBackground = billingBackground;
    this.indeterminateBar = indeterminateBar;
    this.subscriptionBillingError = subscriptionBillingError;
    this.subscriptionBillingErrorCustId = subscriptionBillingErrorCustId;
    this.subscriptionBillingErrorDescription = subscriptionBillingErrorDescription;
    this.subscriptionBillingErrorHeader = subscriptionBillingErrorHeader;
    this.subscriptionBillingErrorStatusCodeDesc = subscriptionBillingErrorStatusCodeDesc;
    this.subscriptionBillingHeader = subscriptionBillingHeader;
    this.subscriptionBillingProcessing = subscriptionBillingProcessing;
    this.subscriptionBillingWaitText = subscriptionBillingWaitText;
    this.subscriptionCustomerId = subscriptionCustomerId;
    this.subscriptionHandshakeContact = subscriptionHandshakeContact;
    this.subscriptionHandshakeRetry = subscriptionHandshakeRetry;
    this.subscriptionStatusCode = subscriptionStatusCode;
  }

  /**
   * Implemented by the subclass; getComponent returns whatever was last stored.
   */
  public abstract void setComponent(@Nullable Component component);

  @Nullable
  public Component getComponent() {
    return mComponent;
  }

  @NonNull
  public static FragmentOttBillingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must place the returned root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOttBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOttBillingBinding>inflateInternal(inflater, R.layout.fragment_ott_billing, null, false, component);
  }

  @NonNull
  public static FragmentOttBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view joins root; with false, root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOttBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOttBillingBinding>inflateInternal(inflater, R.layout.fragment_ott_billing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOttBillingBinding bind(@NonNull View view) {
    // Attaches to an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOttBillingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this layout is a FragmentOttBillingBinding.
    return (FragmentOttBillingBinding)bind(component, view, R.layout.fragment_ott_billing);
  }
}
