/*
 * Declares the handle to the native-bridge web view and a bindable Component for the
 * fragment_ott_webview layout. The subclass implements setComponent, and getComponent returns the
 * stored field. Instances come from the inflate overloads, which inflate
 * R.layout.fragment_ott_webview, or from bind on an existing root. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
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
import com.vallavel.alliance.data.models.configuration.Component;
import com.vallavel.alliance.ui.views.widgets.AllianceNativeBridgeWebView;

public abstract class FragmentOttWebviewBinding extends ViewDataBinding {
  /**
   * The only view exposed by this binding; the subclass locates it by its id in the layout.
   */
  @NonNull
  public final AllianceNativeBridgeWebView webview;

  @Bindable
  protected Component mComponent;

  /**
   * The subclass passes 0 for _localFieldCount, so no observable fields are tracked.
   */
  protected FragmentOttWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AllianceNativeBridgeWebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webview = webview;
  }

  public abstract void setComponent(@Nullable Component component);

  @Nullable
  public Component getComponent() {
    return mComponent;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller must add the view
   * itself.
   */
  @NonNull
  public static FragmentOttWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOttWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOttWebviewBinding>inflateInternal(inflater, R.layout.fragment_ott_webview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOttWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOttWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOttWebviewBinding>inflateInternal(inflater, R.layout.fragment_ott_webview, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_ott_webview; the cast assumes the binding
   * for that layout is of this type.
   */
  @NonNull
  public static FragmentOttWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOttWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOttWebviewBinding)bind(component, view, R.layout.fragment_ott_webview);
  }
}
