/*
 * Abstract binding for the schedule game row. It exposes three views as public fields: the
 * opponent info LinearLayout, the status container and the content card. It also holds a Game item
 * and a ContentViewModel. The static inflate and bind overloads build or attach the binding for
 * R.layout.list_item_schedule_game. They use DataBindingUtil's default component unless one is
 * passed, and the shorter overloads route to the ones that take a component. Implementing classes
 * receive the three views in the constructor and supply setItem and setVm.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

public abstract class ListItemScheduleGameBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout gameCellOpponentInfo;

  /**
   * Declared with the project layout type instead of a plain LinearLayout, so callers can use its
   * own methods without a cast.
   */
  @NonNull
  public final AllianceLinearLayout gameCellStatusContainer;

  /**
   * Also declared with its specific project type, for the same reason.
   */
  @NonNull
  public final ContentLinearLayout listItemContentCard;

  @Bindable
  protected Game mItem;

  /**
   * Held next to the item; whether changing it refreshes anything depends on the implementation of
   * setVm.
   */
  @Bindable
  protected ContentViewModel mVm;

  /**
   * The implementation must pass the views in the order opponent info, status container, content
   * card, matching these parameters.
   */
  protected ListItemScheduleGameBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull LinearLayout gameCellOpponentInfo,
      @NonNull AllianceLinearLayout gameCellStatusContainer,
      @NonNull ContentLinearLayout listItemContentCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameCellOpponentInfo = gameCellOpponentInfo;
    this.gameCellStatusContainer = gameCellStatusContainer;
    this.listItemContentCard = listItemContentCard;
  }

  @NonNull
  public static ListItemScheduleGameBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Uses the default component, then goes through the component-taking overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemScheduleGameBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // When attachToRoot is true, the inflated row is added to root.
    return ViewDataBinding.<ListItemScheduleGameBinding>inflateInternal(inflater, R.layout.list_item_schedule_game, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemScheduleGameBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemScheduleGameBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root
    // view.
    return ViewDataBinding.<ListItemScheduleGameBinding>inflateInternal(inflater, R.layout.list_item_schedule_game, null, false, component);
  }

  public static ListItemScheduleGameBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemScheduleGameBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (ListItemScheduleGameBinding)bind(component, view, R.layout.list_item_schedule_game);
  }

  @Nullable
  public Game getItem() {
    return mItem;
  }

  /**
   * Implementations are expected to store the game and schedule a rebind.
   */
  public abstract void setItem(@Nullable Game item);

  @Nullable
  public ContentViewModel getVm() {
    return mVm;
  }

  /**
   * Implementations decide whether a new view model changes the views.
   */
  public abstract void setVm(@Nullable ContentViewModel vm);
}
