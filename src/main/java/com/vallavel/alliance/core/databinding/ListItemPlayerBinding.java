/*
 * Gives typed access to the list_item_player layout: five named child views, including a circular
 * player image and its container, and two bindable variables, a ContentViewModel and a Player. The
 * static inflate and bind methods create or attach an instance for this layout. The concrete
 * subclass implements setVm and setItem to push values into the views on the next binding pass.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.R;
import com.vallavel.alliance.data.models.content.Player;
import com.vallavel.alliance.data.viewmodel.ContentViewModel;
import com.vallavel.alliance.ui.views.widgets.AllianceTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ListItemPlayerBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView listItemImage;

  /**
   * The binding writes nothing to this container; it is exposed only so callers can use it
   * directly.
   */
  @NonNull
  public final LinearLayout listItemImageContainer;

  @NonNull
  public final TextView playerItemJersey;

  @NonNull
  public final TextView playerItemPosition;

  @NonNull
  public final AllianceTextView playerItemQuickstat;

  /**
   * Holds the last view model given to setVm. It supplies the theme colours and receives clicks,
   * and it may be null.
   */
  @Bindable
  protected ContentViewModel mVm;

  /**
   * Holds the last Player given to setItem, and it may be null.
   */
  @Bindable
  protected Player mItem;

  /**
   * The subclass locates these views in the inflated layout before this constructor runs.
   */
  protected ListItemPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView listItemImage, LinearLayout listItemImageContainer, TextView playerItemJersey,
      TextView playerItemPosition, AllianceTextView playerItemQuickstat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listItemImage = listItemImage;
    this.listItemImageContainer = listItemImageContainer;
    this.playerItemJersey = playerItemJersey;
    this.playerItemPosition = playerItemPosition;
    this.playerItemQuickstat = playerItemQuickstat;
  }

  public abstract void setVm(@Nullable ContentViewModel vm);

  @Nullable
  public ContentViewModel getVm() {
    return mVm;
  }

  public abstract void setItem(@Nullable Player item);

  /**
   * Returns the item as it was last set, so it stays null until setItem runs.
   */
  @Nullable
  public Player getItem() {
    return mItem;
  }

  /**
   * root supplies the layout params, and attachToRoot decides whether the inflated row is also
   * added to it. Uses the default component.
   */
  @NonNull
  public static ListItemPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding.inflateInternal with the list_item_player layout id and the
   * caller's component.
   */
  @NonNull
  @Deprecated
  public static ListItemPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemPlayerBinding>inflateInternal(inflater, R.layout.list_item_player, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static ListItemPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemPlayerBinding>inflateInternal(inflater, R.layout.list_item_player, null, false, component);
  }

  /**
   * Attaches to a view that was already inflated from list_item_player instead of inflating a new
   * one.
   */
  public static ListItemPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated overload lets the caller choose the binding component, and it casts the base
   * result to this type.
   */
  @Deprecated
  public static ListItemPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemPlayerBinding)bind(component, view, R.layout.list_item_player);
  }
}
