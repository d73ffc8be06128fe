/*
 * Gives typed access to the two views of activity_lottie_splash and creates bindings for that
 * layout. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_lottie_splash. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). The concrete subclass fills both final view fields
 * through the protected constructor.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.vallavel.alliance.core.R;

/**
 * Binding for activity_lottie_splash: a full-screen background holding one Lottie animation. No variables.
 */
public abstract class ActivityLottieSplashBinding extends ViewDataBinding {
  /**
   * Held in slot 1 of the mapped view array and found by its id; no binding expression in this
   * layout touches it.
   */
  @NonNull
  public final LottieAnimationView lottieAnimation;

  /**
   * The layout root, held in slot 0 of the mapped view array.
   */
  @NonNull
  public final FrameLayout lottieSplashBackground;

  protected ActivityLottieSplashBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      LottieAnimationView lottieAnimation,
      FrameLayout lottieSplashBackground) {
    // _localFieldCount sizes the listener slots the base class keeps for observable fields; the
    // subclass passes 0 because nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.lottieAnimation = lottieAnimation;
    this.lottieSplashBackground = lottieSplashBackground;
  }

  @NonNull
  public static ActivityLottieSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, so callers need none of their own; with attachToRoot true the
    // new root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityLottieSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLottieSplashBinding>inflateInternal(inflater, R.layout.activity_lottie_splash, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static ActivityLottieSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLottieSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLottieSplashBinding>inflateInternal(inflater, R.layout.activity_lottie_splash, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_lottie_splash; the two-argument form casts
   * whatever binding the base class finds for that layout id.
   */
  public static ActivityLottieSplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLottieSplashBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLottieSplashBinding)bind(component, view, R.layout.activity_lottie_splash);
  }
}
