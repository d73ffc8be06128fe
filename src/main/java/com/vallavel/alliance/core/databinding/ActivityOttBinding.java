/*
 * Exposes the toolbar and fragment container of activity_ott and holds one bindable String,
 * logoUrl. The concrete subclass turns logoUrl into the toolbar logo. All inflate and bind
 * overloads reach ViewDataBinding.inflateInternal or bind with R.layout.activity_ott, using
 * DataBindingUtil.getDefaultComponent() when no component is given. mLogoUrl is written only
 * through setLogoUrl, which also schedules the rebind that applies it.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.R;

/**
 * Binding for activity_ott: its own toolbar whose logo follows logoUrl, above the fragment container.
 */
public abstract class ActivityOttBinding extends ViewDataBinding {
  /**
   * Held in slot 2 of the mapped views and found by its id; no expression binds to it.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Held in slot 3 and found by its id; the logo ImageView is a separate, private view of the
   * subclass.
   */
  @NonNull
  public final Toolbar mainToolbar;

  @Bindable
  protected String mLogoUrl;

  protected ActivityOttBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      FrameLayout container,
      Toolbar mainToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.mainToolbar = mainToolbar;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind, so the logo changes on
   * the next binding pass and not during this call.
   */
  public abstract void setLogoUrl(@Nullable String logoUrl);

  @Nullable
  public String getLogoUrl() {
    // Returns the last value passed to setLogoUrl, or null if none has been passed.
    return mLogoUrl;
  }

  @NonNull
  public static ActivityOttBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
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
  public static ActivityOttBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOttBinding>inflateInternal(inflater, R.layout.activity_ott, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds getRoot() to a hierarchy.
   */
  @NonNull
  public static ActivityOttBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOttBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityOttBinding>inflateInternal(inflater, R.layout.activity_ott, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_ott.
   */
  public static ActivityOttBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOttBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOttBinding)bind(component, view, R.layout.activity_ott);
  }
}
