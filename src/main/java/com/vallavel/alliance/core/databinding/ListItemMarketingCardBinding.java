/*
 * Typed handle for the list_item_marketing_card layout. It exposes the card's five views as final
 * fields, filled once when the binding is created, plus one bound MarketingCardGroup. Callers
 * inflate the layout or attach to an existing view through the static factories, then set item.
 * setItem is abstract, so putting the group's values onto the views is the concrete subclass's
 * job.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vallavel.alliance.core.R;
import com.vallavel.alliance.data.models.content.MarketingCardGroup;

/**
 * Binding for a single marketing card row: header texts, header image and the card image, all
 * from one MarketingCardGroup.
 */
public abstract class ListItemMarketingCardBinding extends ViewDataBinding {
  /**
   * A drawee view, which is given an image address and loads the image itself rather than taking a
   * bitmap.
   */
  @NonNull
  public final SimpleDraweeView listItemArticleImage;

  /**
   * Public and final, so adapter code can reach the card directly without looking it up by id.
   */
  @NonNull
  public final CardView listItemMarketingCardCardview;

  @NonNull
  public final SimpleDraweeView listItemMarketingCardImageHeader;

  /**
   * Both header texts are filled from the same group as the two images.
   */
  @NonNull
  public final TextView marketingGroupHeaderBottom;

  @NonNull
  public final TextView marketingGroupHeaderTop;

  /**
   * Read back through getItem; it is null until setItem is called.
   */
  @Bindable
  protected MarketingCardGroup mItem;

  /**
   * Receives the views that the subclass looked up in the inflated layout; each is stored once and
   * never reassigned.
   */
  protected ListItemMarketingCardBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      SimpleDraweeView listItemArticleImage,
      CardView listItemMarketingCardCardview,
      SimpleDraweeView listItemMarketingCardImageHeader,
      TextView marketingGroupHeaderBottom,
      TextView marketingGroupHeaderTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listItemArticleImage = listItemArticleImage;
    this.listItemMarketingCardCardview = listItemMarketingCardCardview;
    this.listItemMarketingCardImageHeader = listItemMarketingCardImageHeader;
    this.marketingGroupHeaderBottom = marketingGroupHeaderBottom;
    this.marketingGroupHeaderTop = marketingGroupHeaderTop;
  }

  public abstract void setItem(@Nullable MarketingCardGroup item);

  @Nullable
  public MarketingCardGroup getItem() {
    return mItem;
  }

  /**
   * When attachToRoot is false the root only supplies layout parameters; list adapters pass false
   * and let RecyclerView attach the row.
   */
  @NonNull
  public static ListItemMarketingCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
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
  public static ListItemMarketingCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemMarketingCardBinding>inflateInternal(inflater, R.layout.list_item_marketing_card, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMarketingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMarketingCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListItemMarketingCardBinding>inflateInternal(inflater, R.layout.list_item_marketing_card, null, false, component);
  }

  /**
   * For a view already inflated from list_item_marketing_card, such as a recycled row view; uses
   * the default binding component.
   */
  public static ListItemMarketingCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMarketingCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemMarketingCardBinding)bind(component, view, R.layout.list_item_marketing_card);
  }
}
