/*
 * Exposes the eight views of activity_pitch_screen_vertical_buttons and holds one bindable
 * Component. The concrete subclass turns that Component's configuration into the texts of four
 * text views. All inflate and bind overloads reach ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_pitch_screen_vertical_buttons, using DataBindingUtil.getDefaultComponent()
 * when none is passed. The images and the button container are exposed so callers can set them
 * directly. setComponent is the only path that stores mComponent and schedules the rebind.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.R;
import com.vallavel.alliance.data.models.configuration.Component;
import com.vallavel.alliance.ui.views.layouts.AllianceFrameLayout;

/**
 * Binding for activity_pitch_screen_vertical_buttons: the pitch screen with its buttons stacked
 * vertically and no second terms link.
 */
public abstract class ActivityPitchScreenVerticalButtonsBinding extends ViewDataBinding {
  /**
   * Held in slot 5 and found by its id; no expression binds to it.
   */
  @NonNull
  public final ImageView onboardingBackgroundImage;

  /**
   * The layout root, held in slot 0.
   */
  @NonNull
  public final AllianceFrameLayout onboardingBackgroundLayout;

  /**
   * Held in slot 7 and found by its id; no expression fills it.
   */
  @NonNull
  public final LinearLayout onboardingButtonContainer;

  /**
   * Held in slot 1; its text is set from the component at every binding pass.
   */
  @NonNull
  public final TextView onboardingDescriptionText;

  /**
   * Held in slot 6 and found by its id.
   */
  @NonNull
  public final ImageView onboardingForegroundImage;

  /**
   * Held in slot 2 and bound from the component.
   */
  @NonNull
  public final TextView onboardingMaybeLater;

  /**
   * Held in slot 4, which means slot order differs from field order.
   */
  @NonNull
  public final TextView onboardingPrivacyLink;

  /**
   * Held in slot 3.
   */
  @NonNull
  public final TextView onboardingTermsLink;

  /**
   * Null until setComponent is called.
   */
  @Bindable
  protected Component mComponent;

  protected ActivityPitchScreenVerticalButtonsBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      ImageView onboardingBackgroundImage,
      AllianceFrameLayout onboardingBackgroundLayout,
      LinearLayout onboardingButtonContainer,
      TextView onboardingDescriptionText,
      ImageView onboardingForegroundImage,
      TextView onboardingMaybeLater,
      TextView onboardingPrivacyLink,
      TextView onboardingTermsLink) {
    // _localFieldCount sizes the base class's listener slots for observable fields; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.onboardingBackgroundImage = onboardingBackgroundImage;
    this.onboardingBackgroundLayout = onboardingBackgroundLayout;
    this.onboardingButtonContainer = onboardingButtonContainer;
    this.onboardingDescriptionText = onboardingDescriptionText;
    this.onboardingForegroundImage = onboardingForegroundImage;
    this.onboardingMaybeLater = onboardingMaybeLater;
    this.onboardingPrivacyLink = onboardingPrivacyLink;
    this.onboardingTermsLink = onboardingTermsLink;
  }

  /**
   * Implementations store the component, mark it dirty and request a rebind, so the texts change
   * on the next pass.
   */
  public abstract void setComponent(@Nullable Component component);

  @Nullable
  public Component getComponent() {
    // Returns the last value passed to setComponent, or null if none has been passed.
    return mComponent;
  }

  @NonNull
  public static ActivityPitchScreenVerticalButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the new root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityPitchScreenVerticalButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPitchScreenVerticalButtonsBinding>inflateInternal(inflater, R.layout.activity_pitch_screen_vertical_buttons, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller attaches getRoot() itself.
   */
  @NonNull
  public static ActivityPitchScreenVerticalButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPitchScreenVerticalButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPitchScreenVerticalButtonsBinding>inflateInternal(inflater, R.layout.activity_pitch_screen_vertical_buttons, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_pitch_screen_vertical_buttons; the
   * two-argument form casts the binding found for that layout id.
   */
  public static ActivityPitchScreenVerticalButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPitchScreenVerticalButtonsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPitchScreenVerticalButtonsBinding)bind(component, view, R.layout.activity_pitch_screen_vertical_buttons);
  }
}
