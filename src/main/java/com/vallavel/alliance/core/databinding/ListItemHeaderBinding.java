/*
 * Declares the typed handle for the list_item_header layout: the two bound variables, their
 * getters, and static factories that either inflate the layout or attach to a view already
 * inflated from it. The setters are abstract, so marking item dirty and scheduling a redraw belong
 * to the concrete binding. Callers pick a factory, then set item (and vm) before the row is drawn.
 * The factories without a component argument pass the default component from DataBindingUtil.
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
import com.vallavel.alliance.data.viewmodel.ContentViewModel;

/**
 * Binding for a list section header. item is a Header (text and colour keys) or any other object,
 * whose string form is shown.
 */
public abstract class ListItemHeaderBinding extends ViewDataBinding {
  /**
   * Object, not Header: the adapters hand in both Header and String items.
   */
  @Bindable
  protected Object mItem;

  /**
   * Kept for the layout's vm variable; setting it does not redraw the row, since nothing in the
   * binding reads it when writing the views.
   */
  @Bindable
  protected ContentViewModel mVm;

  protected ListItemHeaderBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Setting item only schedules a rebind; the row shows the new text after the binding runs, or at
   * once after executePendingBindings.
   */
  public abstract void setItem(@Nullable Object item);

  @Nullable
  public Object getItem() {
    return mItem;
  }

  public abstract void setVm(@Nullable ContentViewModel vm);

  @Nullable
  public ContentViewModel getVm() {
    return mVm;
  }

  /**
   * With attachToRoot false the root supplies only layout parameters and the caller adds the view
   * itself, which is what a list adapter needs.
   */
  @NonNull
  public static ListItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ListItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemHeaderBinding>inflateInternal(inflater, R.layout.list_item_header, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListItemHeaderBinding>inflateInternal(inflater, R.layout.list_item_header, null, false, component);
  }

  /**
   * Use on a view already inflated from list_item_header, for example a row view that a view
   * holder keeps.
   */
  public static ListItemHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemHeaderBinding)bind(component, view, R.layout.list_item_header);
  }
}
