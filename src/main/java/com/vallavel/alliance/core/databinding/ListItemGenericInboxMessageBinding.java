/*
 * Declares the typed binding for one inbox row and its single variable, the InboxMessage in mItem.
 * The subclass implements setItem, which stores the message and schedules the views to refresh,
 * while getItem returns the stored value. The static factories resolve
 * R.layout.list_item_generic_inbox_message through inflateInternal or ViewDataBinding.bind,
 * substituting DataBindingUtil.getDefaultComponent() when no component is given.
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
import com.vallavel.alliance.data.models.extras.InboxMessage;

/**
 * Binding for one inbox row: title, body, time since delivery and an unread dot.
 */
public abstract class ListItemGenericInboxMessageBinding extends ViewDataBinding {
  /**
   * The message shown by this row; null until setItem runs, and a row may be rebound to another
   * message.
   */
  @Bindable
  protected InboxMessage mItem;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding.
   */
  protected ListItemGenericInboxMessageBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Accepts null, which clears the row's texts in the subclass.
   */
  public abstract void setItem(@Nullable InboxMessage item);

  @Nullable
  public InboxMessage getItem() {
    // Returns the stored reference as set, with no copy.
    return mItem;
  }

  @NonNull
  public static ListItemGenericInboxMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // For list adapters: pass the parent with attachToRoot false so the row gets the parent's
    // layout params without being added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ListItemGenericInboxMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The mapper returns the concrete row binding for this layout id.
    return ViewDataBinding.<ListItemGenericInboxMessageBinding>inflateInternal(inflater, R.layout.list_item_generic_inbox_message, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemGenericInboxMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemGenericInboxMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the row's own layout params are not resolved against a container.
    return ViewDataBinding.<ListItemGenericInboxMessageBinding>inflateInternal(inflater, R.layout.list_item_generic_inbox_message, null, false, component);
  }

  public static ListItemGenericInboxMessageBinding bind(@NonNull View view) {
    // For a row view that was inflated without data binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemGenericInboxMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a binding already stored on the row view, or creates one; a view from another layout
    // fails the cast.
    return (ListItemGenericInboxMessageBinding)bind(component, view, R.layout.list_item_generic_inbox_message);
  }
}
