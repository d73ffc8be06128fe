/*
 * Declares the typed view handles and three bindable values for the fragment_ott_marketing_pitch
 * layout: a configuration Component, an empty flag and a loading flag. A concrete subclass
 * implements the setters, and the getters return the protected fields those setters store. Callers
 * get an instance from the inflate overloads, which inflate R.layout.fragment_ott_marketing_pitch,
 * or from bind on a root view that is already inflated. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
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
import com.vallavel.alliance.ui.views.widgets.AllianceRecyclerView;

public abstract class FragmentOttMarketingPitchBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar indeterminateBar;

  @NonNull
  public final AllianceFrameLayout onboardingBackgroundLayout;

  @NonNull
  public final TextView onboardingMaybeLater;

  @NonNull
  public final TextView onboardingPrivacyLink;

  @NonNull
  public final TextView onboardingTermsLink;

  @NonNull
  public final TextView onboardingTextFailure;

  @NonNull
  public final TextView onboardingTextTerms;

  @NonNull
  public final AllianceRecyclerView ossMarketingRecycler;

  @NonNull
  public final LinearLayout subscriptionListContainer;

  /**
   * Set through setComponent; executeBindings in the subclass passes it to the text views whenever
   * it changes.
   */
  @Bindable
  protected Component mComponent;

  /**
   * Boxed, so it can be null; the subclass treats null like false when it derives visibilities.
   */
  @Bindable
  protected Boolean mIsEmpty;

  @Bindable
  protected Boolean mIsLoading;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding, and the subclass passes 0. The view
   * arguments are the views located in the inflated layout, kept as public final handles.
   */
  protected FragmentOttMarketingPitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar indeterminateBar, AllianceFrameLayout onboardingBackgroundLayout,
      TextView onboardingMaybeLater, TextView onboardingPrivacyLink, TextView onboardingTermsLink,
      TextView onboardingTextFailure, TextView onboardingTextTerms,
      AllianceRecyclerView ossMarketingRecycler, LinearLayout subscriptionListContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indeterminateBar = indeterminateBar;
    this.onboardingBackgroundLayout = onboardingBackgroundLayout;
    this.onboardingMaybeLater = onboardingMaybeLater;
    this.onboardingPrivacyLink = onboardingPrivacyLink;
    this.onboardingTermsLink = onboardingTermsLink;
    this.onboardingTextFailure = onboardingTextFailure;
    this.onboardingTextTerms = onboardingTextTerms;
    this.ossMarketingRecycler = ossMarketingRecycler;
    this.subscriptionListContainer = subscriptionListContainer;
  }

  /**
   * Implementations store the value and schedule a rebind; getComponent below only returns the
   * stored field and never touches views.
   */
  public abstract void setComponent(@Nullable Component component);

  @Nullable
  public Component getComponent() {
    return mComponent;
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
   * attachToRoot follows LayoutInflater: when true the layout is added to root, otherwise root
   * only supplies layout parameters.
   */
  @NonNull
  public static FragmentOttMarketingPitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOttMarketingPitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOttMarketingPitchBinding>inflateInternal(inflater, R.layout.fragment_ott_marketing_pitch, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * container.
   */
  @NonNull
  public static FragmentOttMarketingPitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOttMarketingPitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOttMarketingPitchBinding>inflateInternal(inflater, R.layout.fragment_ott_marketing_pitch, null, false, component);
  }

  /**
   * For a view already inflated from fragment_ott_marketing_pitch; the cast assumes the binding
   * for that layout is of this type.
   */
  @NonNull
  public static FragmentOttMarketingPitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOttMarketingPitchBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentOttMarketingPitchBinding)bind(component, view, R.layout.fragment_ott_marketing_pitch);
  }
}
