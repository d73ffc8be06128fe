/*
 * Abstract binding for the roster header row, holding one Header that an implementing class
 * applies to the views. The static inflate and bind methods create or attach a binding for
 * R.layout.list_item_roster_header. The overloads without a component use DataBindingUtil's
 * default one and delegate to the overloads that take a component. Callers then hand over the data
 * through setItem.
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
import com.vallavel.alliance.data.models.extras.Header;

public abstract class ListItemRosterHeaderBinding extends ViewDataBinding {
  @NonNull
  public static ListItemRosterHeaderBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Forwards with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRosterHeaderBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // When attachToRoot is true, the inflated row is added to root.
    return ViewDataBinding.<ListItemRosterHeaderBinding>inflateInternal(inflater, R.layout.list_item_roster_header, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemRosterHeaderBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRosterHeaderBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<ListItemRosterHeaderBinding>inflateInternal(inflater, R.layout.list_item_roster_header, null, false, component);
  }

  public static ListItemRosterHeaderBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemRosterHeaderBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (ListItemRosterHeaderBinding)bind(component, view, R.layout.list_item_roster_header);
  }

  @Bindable
  protected Header mItem;
  @Nullable
  public Header getItem() {
    return mItem;
  }
  /**
   * Implementations must store the header and schedule a rebind for it to appear.
   */
  public abstract void setItem(@Nullable Header item);

  /**
   * The implementation passes 0 here, so no observable fields are watched.
   */
  protected ListItemRosterHeaderBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
