/*
 * Declares the binding for the marketing card group row: it exposes the one
 * MarketingCardPagerLayout view and the two bindable variables, vm and item, whose setters
 * subclasses implement. The static inflate and bind methods create or attach a binding for
 * R.layout.list_item_marketing_card_group. The plain overloads use DataBindingUtil's default
 * component, and the deprecated overloads take an explicit component.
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
import com.vallavel.alliance.data.models.content.MarketingCardGroup;
import com.vallavel.alliance.data.viewmodel.ContentViewModel;
import com.vallavel.alliance.ui.views.marketingcards.MarketingCardPagerLayout;

public abstract class ListItemMarketingCardGroupBinding extends ViewDataBinding {
  @NonNull
  public final MarketingCardPagerLayout marketingPager;

  @Bindable
  protected ContentViewModel mVm;

  @Bindable
  protected MarketingCardGroup mItem;

  /**
   * Takes the pager view already found in the inflated layout; _localFieldCount is the number of
   * observable fields that the subclass tracks.
   */
  protected ListItemMarketingCardGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MarketingCardPagerLayout marketingPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.marketingPager = marketingPager;
  }

  public abstract void setVm(@Nullable ContentViewModel vm);

  @Nullable
  public ContentViewModel getVm() {
    return mVm;
  }

  public abstract void setItem(@Nullable MarketingCardGroup item);

  @Nullable
  public MarketingCardGroup getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemMarketingCardGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMarketingCardGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemMarketingCardGroupBinding>inflateInternal(inflater, R.layout.list_item_marketing_card_group, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMarketingCardGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMarketingCardGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // container.
    return ViewDataBinding.<ListItemMarketingCardGroupBinding>inflateInternal(inflater, R.layout.list_item_marketing_card_group, null, false, component);
  }

  public static ListItemMarketingCardGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMarketingCardGroupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind resolves the binding from this layout's id, and the result is cast to this type.
    return (ListItemMarketingCardGroupBinding)bind(component, view, R.layout.list_item_marketing_card_group);
  }
}
