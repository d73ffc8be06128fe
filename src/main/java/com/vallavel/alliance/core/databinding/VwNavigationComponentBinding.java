/*
 * Gives typed access to the navigation drawer layout and its two bindable variables, vm and
 * rightAligned. The abstract type holds fourteen references: the drawer pane, a menu area, a
 * persona area with its switcher and settings button, the menu list, a sponsor footer with image
 * and separator, an audio button and the included account-center header. The subclass fills these
 * from the inflated tree and supplies both setters. The static inflate overloads all call
 * inflateInternal with R.layout.vw_navigation_component. The bind overloads wrap a view that
 * already exists with that layout.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.components.menu.AllianceMenuViewModel;
import com.vallavel.alliance.core.R;
import com.vallavel.alliance.ui.views.layouts.AllianceLinearLayout;
import com.vallavel.alliance.ui.views.layouts.AllianceRelativeLayout;
import com.vallavel.alliance.ui.views.widgets.AllianceRecyclerView;
import com.vallavel.alliance.ui.views.widgets.AllianceView;

public abstract class VwNavigationComponentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backgroundAudio;

  @NonNull
  public final AllianceRecyclerView menuRecyclerView;

  @NonNull
  public final RelativeLayout navDrawerPane;

  @NonNull
  public final AllianceLinearLayout navSponsorContainer;

  @NonNull
  public final RelativeLayout navigationComponentMenuArea;

  @NonNull
  public final AllianceRelativeLayout navigationComponentPersonaArea;

  /**
   * A nested binding, not a View. Reach the header's own views through it; its root view sits
   * inside this layout's menu area.
   */
  @NonNull
  public final NavAccountCenterBinding navigationHeader;

  @NonNull
  public final AllianceRecyclerView personaContainer;

  @NonNull
  public final LinearLayout personaContainerSettingsButton;

  @NonNull
  public final RelativeLayout personaSelectorContainer;

  @NonNull
  public final AllianceView personaSwitcherSeparatorOne;

  @NonNull
  public final AllianceView personaSwitcherSeparatorTwo;

  @NonNull
  public final ImageView sponsorImage;

  @NonNull
  public final AllianceView sponsorSeparator;

  /**
   * The implementation reads this when binding the sponsor image and again at click time for the
   * footer.
   */
  @Bindable
  protected AllianceMenuViewModel mVm;

  /**
   * Holds whatever setRightAligned last stored; null until then.
   */
  @Bindable
  protected Boolean mRightAligned;

  /**
   * Every view reference is final and assigned exactly once here. _localFieldCount tells
   * ViewDataBinding how many observed fields the subclass tracks; for this layout that is the
   * nested header.
   */
  protected VwNavigationComponentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton backgroundAudio, AllianceRecyclerView menuRecyclerView,
      RelativeLayout navDrawerPane, AllianceLinearLayout navSponsorContainer,
      RelativeLayout navigationComponentMenuArea,
      AllianceRelativeLayout navigationComponentPersonaArea,
      NavAccountCenterBinding navigationHeader, AllianceRecyclerView personaContainer,
      LinearLayout personaContainerSettingsButton, RelativeLayout personaSelectorContainer,
      AllianceView personaSwitcherSeparatorOne, AllianceView personaSwitcherSeparatorTwo,
      ImageView sponsorImage, AllianceView sponsorSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundAudio = backgroundAudio;
    this.menuRecyclerView = menuRecyclerView;
    this.navDrawerPane = navDrawerPane;
    this.navSponsorContainer = navSponsorContainer;
    this.navigationComponentMenuArea = navigationComponentMenuArea;
    this.navigationComponentPersonaArea = navigationComponentPersonaArea;
    this.navigationHeader = navigationHeader;
    this.personaContainer = personaContainer;
    this.personaContainerSettingsButton = personaContainerSettingsButton;
    this.personaSelectorContainer = personaSelectorContainer;
    this.personaSwitcherSeparatorOne = personaSwitcherSeparatorOne;
    this.personaSwitcherSeparatorTwo = personaSwitcherSeparatorTwo;
    this.sponsorImage = sponsorImage;
    this.sponsorSeparator = sponsorSeparator;
  }

  /**
   * The implementation stores the model and marks the sponsor image for rebinding.
   */
  public abstract void setVm(@Nullable AllianceMenuViewModel vm);

  @Nullable
  public AllianceMenuViewModel getVm() {
    return mVm;
  }

  /**
   * Abstract; the subclass decides what, if anything, a new value triggers.
   */
  public abstract void setRightAligned(@Nullable Boolean rightAligned);

  @Nullable
  public Boolean getRightAligned() {
    return mRightAligned;
  }

  @NonNull
  public static VwNavigationComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VwNavigationComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout params and the caller adds the view.
    return ViewDataBinding.<VwNavigationComponentBinding>inflateInternal(inflater, R.layout.vw_navigation_component, root, attachToRoot, component);
  }

  @NonNull
  public static VwNavigationComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VwNavigationComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached.
    return ViewDataBinding.<VwNavigationComponentBinding>inflateInternal(inflater, R.layout.vw_navigation_component, null, false, component);
  }

  public static VwNavigationComponentBinding bind(@NonNull View view) {
    // Delegates with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VwNavigationComponentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from vw_navigation_component.
    return (VwNavigationComponentBinding)bind(component, view, R.layout.vw_navigation_component);
  }
}
