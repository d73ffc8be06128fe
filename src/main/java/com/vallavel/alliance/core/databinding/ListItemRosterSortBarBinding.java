/*
 * Abstract binding for the roster sort bar row. It exposes its three sort header TextViews for
 * jersey, name and position as public fields, and holds a RosterSortBar item and a
 * ContentViewModel. The static inflate and bind overloads create or attach the binding for
 * R.layout.list_item_roster_sort_bar, using a given component or DataBindingUtil's default one.
 * The implementing class receives the three views through the constructor and implements setItem
 * and setVm.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.components.roster.RosterSortBar;
import com.vallavel.alliance.core.R;
import com.vallavel.alliance.data.viewmodel.ContentViewModel;

public abstract class ListItemRosterSortBarBinding extends ViewDataBinding {
  /**
   * Public final fields give callers direct access to the header views, set once from the mapped
   * layout views.
   */
  @NonNull
  public final TextView rosterSortJersey;

  @NonNull
  public final TextView rosterSortName;

  @NonNull
  public final TextView rosterSortPosition;

  @Bindable
  protected RosterSortBar mItem;

  @Bindable
  protected ContentViewModel mVm;

  /**
   * The implementation passes the TextViews in the order jersey, name, position, matching these
   * parameters.
   */
  protected ListItemRosterSortBarBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull TextView rosterSortJersey, @NonNull TextView rosterSortName,
      @NonNull TextView rosterSortPosition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rosterSortJersey = rosterSortJersey;
    this.rosterSortName = rosterSortName;
    this.rosterSortPosition = rosterSortPosition;
  }

  @NonNull
  public static ListItemRosterSortBarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Uses the default component, then goes through the component-taking overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRosterSortBarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // When attachToRoot is true, the inflated row is added to root.
    return ViewDataBinding.<ListItemRosterSortBarBinding>inflateInternal(inflater, R.layout.list_item_roster_sort_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemRosterSortBarBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRosterSortBarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // No parent and no attaching, so the caller must add the returned root view.
    return ViewDataBinding.<ListItemRosterSortBarBinding>inflateInternal(inflater, R.layout.list_item_roster_sort_bar, null, false, component);
  }

  public static ListItemRosterSortBarBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemRosterSortBarBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // Wraps a view already inflated from this layout.
    return (ListItemRosterSortBarBinding)bind(component, view, R.layout.list_item_roster_sort_bar);
  }

  @Nullable
  public RosterSortBar getItem() {
    return mItem;
  }

  /**
   * Implementations must store the item and schedule a rebind.
   */
  public abstract void setItem(@Nullable RosterSortBar item);

  @Nullable
  public ContentViewModel getVm() {
    return mVm;
  }

  /**
   * Implementations decide whether a new view model affects the views.
   */
  public abstract void setVm(@Nullable ContentViewModel vm);
}
