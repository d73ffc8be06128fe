/*
 * Declares the typed handles of the drawer screen's views and the static factories that inflate
 * the layout or attach to it. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to the overload that takes an Object component. That
 * overload hands R.layout.activity_singlepane_drawer to ViewDataBinding.inflateInternal, or to
 * ViewDataBinding.bind for an existing view. The concrete subclass fills the three final fields
 * once, in its constructor, from its mapped view array, and never reassigns them.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vallavel.alliance.core.R;
import com.vallavel.alliance.ui.views.widgets.AllianceLeftDrawerLayout;

/**
 * Binding for activity_singlepane_drawer: the drawer layout, its bottom navigation and the included
 * navigation pane (vw_navigation_component) as a nested binding.
 */
public abstract class ActivitySinglepaneDrawerBinding extends ViewDataBinding {
  /**
   * Root view of the layout, set from mapped slot 0.
   */
  @NonNull
  public final AllianceLeftDrawerLayout drawerLayout;

  /**
   * Found by its id rather than by a binding tag.
   */
  @NonNull
  public final BottomNavigationView mainBottomNav;

  /**
   * Nested binding; rebinding, invalidation and lifecycle owner are forwarded to it by the
   * subclass.
   */
  @NonNull
  public final VwNavigationComponentBinding navigationComponent;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, passed unchanged to
   * ViewDataBinding; the view arguments must already be resolved and non-null.
   */
  protected ActivitySinglepaneDrawerBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      AllianceLeftDrawerLayout drawerLayout,
      BottomNavigationView mainBottomNav,
      VwNavigationComponentBinding navigationComponent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.mainBottomNav = mainBottomNav;
    this.navigationComponent = navigationComponent;
  }

  /**
   * root may be null; then the inflated view gets no layout params from a parent and is not
   * attached, whatever attachToRoot says.
   */
  @NonNull
  public static ActivitySinglepaneDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component, so any custom binding adapters registered there also
    // apply to this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivitySinglepaneDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and, through the data binding mapper, returns the
    // binding class registered for that layout.
    return ViewDataBinding.<ActivitySinglepaneDrawerBinding>inflateInternal(inflater, R.layout.activity_singlepane_drawer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySinglepaneDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default component, but the layout is inflated with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySinglepaneDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation: no parent supplies layout params, and the caller must add the root to a
    // hierarchy itself.
    return ViewDataBinding.<ActivitySinglepaneDrawerBinding>inflateInternal(inflater, R.layout.activity_singlepane_drawer, null, false, component);
  }

  public static ActivitySinglepaneDrawerBinding bind(@NonNull View view) {
    // For a view already inflated from activity_singlepane_drawer, for example one set with
    // setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySinglepaneDrawerBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already stored on the view if there is one, otherwise creates one; the
    // view must come from this layout, or the cast to this type fails.
    return (ActivitySinglepaneDrawerBinding)bind(component, view, R.layout.activity_singlepane_drawer);
  }
}
