/*
 * Base type for the actionbar layout's binding. It holds the three views looked up by id and the
 * current view model, and offers static entry points that either inflate the layout or attach to
 * an existing view. ActionbarBindingImpl supplies setViewModel and the rebinding logic. Callers
 * get an instance through inflate or bind, then call setViewModel so that the toolbar reflects
 * that model.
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

import com.vallavel.alliance.components.actionbar.ActionbarViewModel;
import com.vallavel.alliance.core.R;

/**
 * Binding for the actionbar toolbar. The logo follows viewModel.liveUrl and the title viewModel.liveText;
 * viewModel.toolbarState picks which of the two shows, read when viewModel is set.
 */
public abstract class ActionbarBinding extends ViewDataBinding {
  /**
   * These three views are final and are set once in the constructor, so they stay tied to the
   * views found when the binding was created.
   */
  @NonNull
  public final LinearLayout toolbarLeftMenuItems;

  @NonNull
  public final ImageView toolbarLogo;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Read by getViewModel and by ActionbarBindingImpl.executeBindings. In the code shown, only
   * setViewModel assigns it, and that is also what raises the dirty bit, so set it through that
   * method.
   */
  @Bindable
  protected ActionbarViewModel mViewModel;

  /**
   * The subclass calls this with the views already found. _localFieldCount is the number of
   * observed fields the subclass tracks, which is 2 for the two LiveData in ActionbarBindingImpl.
   */
  protected ActionbarBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      LinearLayout toolbarLeftMenuItems,
      ImageView toolbarLogo,
      TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLeftMenuItems = toolbarLeftMenuItems;
    this.toolbarLogo = toolbarLogo;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Passing null is allowed. Every value derived from the model is then null, so the logo and the
   * title are both hidden.
   */
  public abstract void setViewModel(@Nullable ActionbarViewModel viewModel);

  @Nullable
  public ActionbarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActionbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, LayoutInflater uses root only for
    // layout parameters, and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActionbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActionbarBinding>inflateInternal(inflater, R.layout.actionbar, root, attachToRoot, component);
  }

  @NonNull
  public static ActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout is inflated detached, as in the overload below with root
    // null and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActionbarBinding>inflateInternal(inflater, R.layout.actionbar, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component, instead of inflating a new
   * one.
   */
  public static ActionbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to ActionbarBinding because bind works with the layout id
    // R.layout.actionbar.
    return (ActionbarBinding)bind(component, view, R.layout.actionbar);
  }
}
