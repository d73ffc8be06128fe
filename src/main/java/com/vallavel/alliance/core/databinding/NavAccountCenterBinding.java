/*
 * Declares the views and view-model slot of the account center navigation header layout, plus the
 * static ways to inflate or bind it. Subclasses supply setVm and the binding logic; this
 * constructor only stores views the subclass has already resolved. Each inflate and bind entry
 * point goes through the nav_account_center layout, with either the default or an explicit binding
 * component.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.components.accountcenter.AccountCenterViewModel;
import com.vallavel.alliance.core.R;
import com.vallavel.alliance.ui.views.widgets.AllianceView;
import com.vallavel.alliance.ui.views.widgets.MiniMenuRecycler;

public abstract class NavAccountCenterBinding extends ViewDataBinding {

    @NonNull
    public final MiniMenuRecycler accountCenterMenu;

    @NonNull
    public final TextView firstLineText;

    @NonNull
    public final LinearLayout headerTextGroup;

    @NonNull
    public final TextView headerTextLeft;

    @NonNull
    public final TextView headerTextRight;

    @NonNull
    public final RelativeLayout loginBackground;

    @NonNull
    public final AllianceView navheaderBottomSeparator;

    @NonNull
    public final RelativeLayout navigationHeader;

    @NonNull
    public final TextView secondLineText;

    /**
     * Holds the view model bound through setVm; getVm returns it as is, so it is null until set.
     */
    @Bindable
    protected AccountCenterViewModel mVm;

    /**
     * Views arrive already found and cast by the subclass; the local field count tells the base
     * class how many observed fields to track.
     */
    protected NavAccountCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MiniMenuRecycler accountCenterMenu, TextView firstLineText, LinearLayout headerTextGroup,
        TextView headerTextLeft, TextView headerTextRight, RelativeLayout loginBackground,
        AllianceView navheaderBottomSeparator, RelativeLayout navigationHeader,
        TextView secondLineText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountCenterMenu = accountCenterMenu;
        this.firstLineText = firstLineText;
        this.headerTextGroup = headerTextGroup;
        this.headerTextLeft = headerTextLeft;
        this.headerTextRight = headerTextRight;
        this.loginBackground = loginBackground;
        this.navheaderBottomSeparator = navheaderBottomSeparator;
        this.navigationHeader = navigationHeader;
        this.secondLineText = secondLineText;
    }

    /**
     * Implementations store the value, mark it dirty and request a rebind.
     */
    public abstract void setVm(AccountCenterViewModel vm);

    public AccountCenterViewModel getVm() {
        return mVm;
    }

    /**
     * Uses the default binding component; with attachToRoot true, the inflated layout is added to
     * root.
     */
    @Nullable
    public static NavAccountCenterBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static NavAccountCenterBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object bindingComponent) {
        return (NavAccountCenterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.nav_account_center, root,
            attachToRoot, bindingComponent);
    }

    @Nullable
    public static NavAccountCenterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static NavAccountCenterBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // Inflates with no parent and unattached, so layout attributes that need a parent are not
        // applied, and the caller must add the root view itself.
        return (NavAccountCenterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.nav_account_center, null,
            false, bindingComponent);
    }

    @Nullable
    public static NavAccountCenterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static NavAccountCenterBinding bind(View view, Object bindingComponent) {
        // Binds a view that is already inflated; the cast assumes the view came from
        // nav_account_center.
        return (NavAccountCenterBinding)bind(bindingComponent, view, R.layout.nav_account_center);
    }
}
