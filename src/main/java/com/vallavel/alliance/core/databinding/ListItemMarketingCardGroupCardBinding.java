/*
 * Declares the binding for the list_item_marketing_card_group_card layout, which holds a header
 * image, top and bottom header texts, a MarketingCardPagerCard and a RecyclerView. Subclasses
 * implement the vm and item setters, and the getters here return the protected fields those
 * setters fill. The static inflate and bind methods create a binding from a LayoutInflater or
 * attach one to an existing view. They use DataBindingUtil's default component unless a deprecated
 * overload is given a component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.vallavel.alliance.core.R;
import com.vallavel.alliance.data.models.content.MarketingCardGroup;
import com.vallavel.alliance.data.viewmodel.ContentViewModel;
import com.vallavel.alliance.ui.views.marketingcards.MarketingCardPagerCard;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ListItemMarketingCardGroupCardBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView listItemMarketingCardImageHeader;

  @NonNull
  public final TextView marketingGroupHeaderBottom;

  @NonNull
  public final TextView marketingGroupHeaderTop;

  @NonNull
  public final MarketingCardPagerCard marketingPager;

  @NonNull
  public final RecyclerView viewpager;

  @Bindable
  protected ContentViewModel mVm;

  @Bindable
  protected MarketingCardGroup mItem;

  /**
   * Receives the views found in the layout in this order and keeps them as public final fields, so
   * callers can reach them without looking them up.
   */
  protected ListItemMarketingCardGroupCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView listItemMarketingCardImageHeader,
      TextView marketingGroupHeaderBottom, TextView marketingGroupHeaderTop,
      MarketingCardPagerCard marketingPager, RecyclerView viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listItemMarketingCardImageHeader = listItemMarketingCardImageHeader;
    this.marketingGroupHeaderBottom = marketingGroupHeaderBottom;
    this.marketingGroupHeaderTop = marketingGroupHeaderTop;
    this.marketingPager = marketingPager;
    this.viewpager = viewpager;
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
  public static ListItemMarketingCardGroupCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMarketingCardGroupCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemMarketingCardGroupCardBinding>inflateInternal(inflater, R.layout.list_item_marketing_card_group_card, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMarketingCardGroupCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with the default component, which inflates with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMarketingCardGroupCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the root gets no layout parameters from a container
    // until a caller adds it somewhere.
    return ViewDataBinding.<ListItemMarketingCardGroupCardBinding>inflateInternal(inflater, R.layout.list_item_marketing_card_group_card, null, false, component);
  }

  public static ListItemMarketingCardGroupCardBinding bind(@NonNull View view) {
    // Uses the default component; the view should be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMarketingCardGroupCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind resolves the binding from this layout's id, and the result is cast to this type.
    return (ListItemMarketingCardGroupCardBinding)bind(component, view, R.layout.list_item_marketing_card_group_card);
  }
}
