/*
 * Declares the typed handle for the list_item_menu layout: the group-state and menu-item image
 * views, the label text, the wrapper layout, and a bindable MenuItem and AllianceMenuViewModel.
 * Static factories inflate or bind the layout through ViewDataBinding, using DataBindingUtil's
 * default component unless one is passed. The setters are abstract so a subclass controls how
 * changes are marked for rebinding, while the getters return the last value stored.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.R;
import com.vallavel.alliance.ui.views.widgets.AllianceImageView;

public abstract class ListItemMenuBinding extends ViewDataBinding {

    @NonNull
    public final AllianceImageView groupState;
    @NonNull
    public final AllianceImageView menuItemImage;
    @NonNull
    public final TextView menuItemLabel;
    @NonNull
    public final RelativeLayout menuItemWrapper;
    @Bindable
    protected com.vallavel.alliance.components.menu.MenuItem mConfigItem;
    @Bindable
    protected com.vallavel.alliance.components.menu.AllianceMenuViewModel mConfigViewModel;

    protected ListItemMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AllianceImageView groupState, AllianceImageView menuItemImage, TextView menuItemLabel
        , RelativeLayout menuItemWrapper
    ) {
        // The local field count is passed on so the superclass can size its tracking of observed
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        // The view references arrive already resolved from the subclass's binding array and stay
        // fixed for the life of the binding.
        this.groupState = groupState;
        this.menuItemImage = menuItemImage;
        this.menuItemLabel = menuItemLabel;
        this.menuItemWrapper = menuItemWrapper;
    }
    public abstract void setConfigItem(@Nullable com.vallavel.alliance.components.menu.MenuItem ConfigItem);
    @Nullable
    public com.vallavel.alliance.components.menu.MenuItem getConfigItem() {
        // Null until setConfigItem has been called.
        return mConfigItem;
    }
    public abstract void setConfigViewModel(@Nullable com.vallavel.alliance.components.menu.AllianceMenuViewModel ConfigViewModel);
    @Nullable
    public com.vallavel.alliance.components.menu.AllianceMenuViewModel getConfigViewModel() {
        // Null until setConfigViewModel has been called.
        return mConfigViewModel;
    }

    @NonNull
    public static ListItemMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the root only supplies layout parameters and the inflated view
        // is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemMenuBinding>inflateInternal(inflater, R.layout.list_item_menu, root, attachToRoot, component);
    }
    @NonNull
    public static ListItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view gets no parent layout parameters until it is placed
        // somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the view is returned unattached.
        return ViewDataBinding.<ListItemMenuBinding>inflateInternal(inflater, R.layout.list_item_menu, null, false, component);
    }
    @NonNull
    public static ListItemMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated; the cast relies on the view coming from the
        // list_item_menu layout.
        return (ListItemMenuBinding) bind(component, view, R.layout.list_item_menu);
    }
}
