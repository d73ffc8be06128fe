/*
 * Declares the row binding for the list_item_persona_list layout, holding a Persona item and a
 * ContentViewModel as bindable state and exposing the title, card and image views as public
 * fields. A subclass supplies the views through the constructor and implements the setters. The
 * static inflate and bind factories route to ViewDataBinding with this layout id and cast the
 * result.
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
import com.vallavel.alliance.data.models.configuration.Persona;
import com.vallavel.alliance.data.viewmodel.ContentViewModel;

public abstract class ListItemPersonaListBinding extends ViewDataBinding {

    /**
     * Set only through the abstract setItem, which is responsible for scheduling a rebind.
     */
    @Bindable
    protected Persona mItem;

    @Bindable
    protected ContentViewModel mVm;

    /**
     * Assigned once in the constructor from the views the subclass found, so they are fixed for
     * the binding's life.
     */
    @NonNull
    public final com.vallavel.alliance.ui.views.widgets.AllianceTextView listItemArticleTitle;

    @NonNull
    public final android.widget.RelativeLayout listItemContentCard;

    @NonNull
    public final android.widget.ImageView listItemPersonaImage;

    /**
     * Views arrive already looked up; this constructor only stores them after the base class is
     * set up.
     */
    protected ListItemPersonaListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.vallavel.alliance.ui.views.widgets.AllianceTextView listItemArticleTitle
        , android.widget.RelativeLayout listItemContentCard
        , android.widget.ImageView listItemPersonaImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listItemArticleTitle = listItemArticleTitle;
        this.listItemContentCard = listItemContentCard;
        this.listItemPersonaImage = listItemPersonaImage;
    }
    public abstract void setItem(@Nullable Persona Item);

    @Nullable
    public Persona getItem() {
        return mItem;
    }
    public abstract void setVm(@Nullable ContentViewModel Vm);

    @Nullable
    public ContentViewModel getVm() {
        return mVm;
    }
    /**
     * Uses the default binding component; attachToRoot decides whether the inflated view joins
     * root.
     */
    @NonNull
    public static ListItemPersonaListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemPersonaListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ListItemPersonaListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_persona_list, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static ListItemPersonaListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemPersonaListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ListItemPersonaListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_persona_list, null, false, component);
    }
    /**
     * The view must come from list_item_persona_list, since the result is cast to this type.
     */
    @NonNull
    public static ListItemPersonaListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemPersonaListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ListItemPersonaListBinding)bind(component, view, R.layout.list_item_persona_list);
    }
}
