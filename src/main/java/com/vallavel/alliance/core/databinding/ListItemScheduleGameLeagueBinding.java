/*
 * Declares the binding type for the league schedule game row. It exposes the status container and
 * the content card, holds the bindable item and view model, and provides static inflate and bind
 * factories that all target the list_item_schedule_game_league layout. Subclasses implement
 * setItem and setVm.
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
import com.vallavel.alliance.data.models.content.Game;
import com.vallavel.alliance.data.viewmodel.ContentViewModel;
import com.vallavel.alliance.ui.views.layouts.AllianceLinearLayout;
import com.vallavel.alliance.ui.views.layouts.databinding.ContentLinearLayout;

public abstract class ListItemScheduleGameLeagueBinding extends ViewDataBinding {
  @NonNull
  public final AllianceLinearLayout gameCellStatusContainer;

  @NonNull
  public final ContentLinearLayout listItemContentCard;

  /**
   * Returned as-is by getItem and getVm; this class never assigns them, so they stay null until a
   * subclass setter does.
   */
  @Bindable
  protected Game mItem;

  @Bindable
  protected ContentViewModel mVm;

  /**
   * Receives views that a subclass has already located and keeps them in the public final fields.
   */
  protected ListItemScheduleGameLeagueBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AllianceLinearLayout gameCellStatusContainer,
      ContentLinearLayout listItemContentCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameCellStatusContainer = gameCellStatusContainer;
    this.listItemContentCard = listItemContentCard;
  }

  public abstract void setItem(@Nullable Game item);

  @Nullable
  public Game getItem() {
    return mItem;
  }

  public abstract void setVm(@Nullable ContentViewModel vm);

  @Nullable
  public ContentViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default binding component and inflates with no parent, so the returned root is not
   * attached to any view group.
   */
  @NonNull
  public static ListItemScheduleGameLeagueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemScheduleGameLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ListItemScheduleGameLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ListItemScheduleGameLeagueBinding>inflateInternal(inflater, R.layout.list_item_schedule_game_league, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ListItemScheduleGameLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ListItemScheduleGameLeagueBinding>inflateInternal(inflater, R.layout.list_item_schedule_game_league, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view that is already inflated; the cast in the two-argument overload expects a view
   * from list_item_schedule_game_league.
   */
  @NonNull
  public static ListItemScheduleGameLeagueBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemScheduleGameLeagueBinding bind(@NonNull View root,
      @Nullable Object bindingComponent) {
    return (ListItemScheduleGameLeagueBinding)bind(bindingComponent, root, R.layout.list_item_schedule_game_league);
  }
}
