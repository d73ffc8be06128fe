/*
 * Holds references to the debug list screen's root layout, button row, three buttons and list, and
 * offers static inflate and bind entry points for the fragment_screen_debug_list layout. It
 * declares no bindable variables, so the views are exposed only as final fields. Overloads without
 * a component forward DataBindingUtil's default component to the deprecated overloads, which pass
 * the layout id to ViewDataBinding.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavel.alliance.core.R;
import com.google.android.material.button.MaterialButton;

@SuppressWarnings("unchecked")
public abstract class FragmentScreenDebugListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout developerButtonContainer;

  @NonNull
  public final MaterialButton developerButtonOne;

  @NonNull
  public final MaterialButton developerButtonThree;

  @NonNull
  public final MaterialButton developerButtonTwo;

  @NonNull
  public final RecyclerView developerDebugList;

  @NonNull
  public final RelativeLayout developerRootDebug;

  /**
   * The argument order differs from the id order, with button three before button two. The
   * subclass casts slot 4 to three and slot 3 to two to match.
   */
  protected FragmentScreenDebugListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout developerButtonContainer,
      MaterialButton developerButtonOne, MaterialButton developerButtonThree,
      MaterialButton developerButtonTwo, RecyclerView developerDebugList,
      RelativeLayout developerRootDebug) {
    super(_bindingComponent, _root, _localFieldCount);
    this.developerButtonContainer = developerButtonContainer;
    this.developerButtonOne = developerButtonOne;
    this.developerButtonThree = developerButtonThree;
    this.developerButtonTwo = developerButtonTwo;
    this.developerDebugList = developerDebugList;
    this.developerRootDebug = developerRootDebug;
  }

  @NonNull
  public static FragmentScreenDebugListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, the returned root view is not added to root, though root still
   * supplies its layout parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentScreenDebugListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentScreenDebugListBinding>inflateInternal(inflater, R.layout.fragment_screen_debug_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScreenDebugListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScreenDebugListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentScreenDebugListBinding>inflateInternal(inflater, R.layout.fragment_screen_debug_list, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_screen_debug_list instead of inflating a
   * new one.
   */
  public static FragmentScreenDebugListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScreenDebugListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentScreenDebugListBinding)bind(component, view, R.layout.fragment_screen_debug_list);
  }
}
