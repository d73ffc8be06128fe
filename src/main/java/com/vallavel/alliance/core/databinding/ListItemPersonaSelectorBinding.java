/*
 * Gives typed access to the list_item_persona_selector layout: three named child views and two
 * bindable variables, a PersonaSelectorViewModel and a PersonaItem. The static inflate and bind
 * methods create or attach an instance for that layout and return it as this abstract type. The
 * concrete subclass implements the setters and pushes the variable values into the views. Callers
 * inflate or bind first, then call the setters, and the views update on the next binding pass.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.components.persona.PersonaItem;
import com.vallavel.alliance.components.persona.PersonaSelectorViewModel;
import com.vallavel.alliance.core.R;

public abstract class ListItemPersonaSelectorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView personaFavItem;

  @NonNull
  public final LinearLayout personaIconContainer;

  @NonNull
  public final ImageView personaSelectorItem;

  /**
   * Holds the last view model passed to setConfigViewModel. The subclass reads it both when
   * binding and when handling a click, and it may be null.
   */
  @Bindable
  protected PersonaSelectorViewModel mConfigViewModel;

  /**
   * Holds the last PersonaItem passed to setConfigItem, and it may be null.
   */
  @Bindable
  protected PersonaItem mConfigItem;

  /**
   * The subclass locates these views in the inflated layout before this constructor runs.
   * _localFieldCount tells the base class how many observable fields it tracks.
   */
  protected ListItemPersonaSelectorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView personaFavItem, LinearLayout personaIconContainer,
      ImageView personaSelectorItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.personaFavItem = personaFavItem;
    this.personaIconContainer = personaIconContainer;
    this.personaSelectorItem = personaSelectorItem;
  }

  public abstract void setConfigViewModel(@Nullable PersonaSelectorViewModel configViewModel);

  /**
   * Returns the field as it was last set, so it stays null until setConfigViewModel runs.
   */
  @Nullable
  public PersonaSelectorViewModel getConfigViewModel() {
    return mConfigViewModel;
  }

  public abstract void setConfigItem(@Nullable PersonaItem configItem);

  @Nullable
  public PersonaItem getConfigItem() {
    return mConfigItem;
  }

  /**
   * Uses the default binding component. root supplies the layout params, and attachToRoot decides
   * whether the inflated row is also added to root.
   */
  @NonNull
  public static ListItemPersonaSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding.inflateInternal with this layout's id. The generic parameter
   * types the result as this binding.
   */
  @NonNull
  @Deprecated
  public static ListItemPersonaSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemPersonaSelectorBinding>inflateInternal(inflater, R.layout.list_item_persona_selector, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static ListItemPersonaSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPersonaSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemPersonaSelectorBinding>inflateInternal(inflater, R.layout.list_item_persona_selector, null, false, component);
  }

  /**
   * Attaches to a view that was already inflated from this layout instead of inflating a new one.
   */
  public static ListItemPersonaSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemPersonaSelectorBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListItemPersonaSelectorBinding)bind(component, view, R.layout.list_item_persona_selector);
  }
}
