/*
 * Implements the navigation drawer binding. It maps fifteen slots, including the account-center
 * header included in the menu area, and drives that header in step with itself: invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to it. Dirty bits are 0x1
 * for a header change, 0x2 for a new vm and 0x8 for full invalidation. A full pass sets
 * persona-area visibility from AppPersonaProvider, the audio button's description and the footer
 * click listener. A full pass or a new vm reloads the sponsor image from vm.footerImageUrl.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;
import com.vallavel.alliance.data.AppPersonaProvider;

public class VwNavigationComponentBindingImpl extends VwNavigationComponentBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // setIncludes(2, ...) records that slot 2, the menu area, contains an include of
    // nav_account_center whose binding goes into slot 6.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
    sIncludes.setIncludes(2, 
        new String[] {"nav_account_center"},
        new int[] {6},
        new int[] {com.vallavel.alliance.core.R.layout.nav_account_center});
    // Id-only views with no expressions, placed in slots 7 through 14.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.persona_selector_container, 7);
    sViewsWithIds.put(R.id.persona_container, 8);
    sViewsWithIds.put(R.id.persona_container_settings_button, 9);
    sViewsWithIds.put(R.id.persona_switcher_separator_one, 10);
    sViewsWithIds.put(R.id.persona_switcher_separator_two, 11);
    sViewsWithIds.put(R.id.menu_recycler_view, 12);
    sViewsWithIds.put(R.id.nav_sponsor_container, 13);
    sViewsWithIds.put(R.id.sponsor_separator, 14);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView4;

  /**
   * Built once with this binding as its listener and source id 1. _internalCallbackOnClick ignores
   * the id because only one click source exists.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback13;

  public VwNavigationComponentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private VwNavigationComponentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves field 0 for the included header binding.
    super(bindingComponent, root, 1
        , (android.widget.ImageButton) bindings[3]
        , (com.vallavel.alliance.ui.views.widgets.AllianceRecyclerView) bindings[12]
        , (android.widget.RelativeLayout) bindings[0]
        , (com.vallavel.alliance.ui.views.layouts.AllianceLinearLayout) bindings[13]
        , (android.widget.RelativeLayout) bindings[2]
        , (com.vallavel.alliance.ui.views.layouts.AllianceRelativeLayout) bindings[1]
        , (com.vallavel.alliance.core.databinding.NavAccountCenterBinding) bindings[6]
        , (com.vallavel.alliance.ui.views.widgets.AllianceRecyclerView) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.RelativeLayout) bindings[7]
        , (com.vallavel.alliance.ui.views.widgets.AllianceView) bindings[10]
        , (com.vallavel.alliance.ui.views.widgets.AllianceView) bindings[11]
        , (android.widget.ImageView) bindings[5]
        , (com.vallavel.alliance.ui.views.widgets.AllianceView) bindings[14]
        );
    this.backgroundAudio.setTag(null);
    this.mboundView4 = (android.widget.LinearLayout) bindings[4];
    this.mboundView4.setTag(null);
    this.navDrawerPane.setTag(null);
    this.navigationComponentMenuArea.setTag(null);
    this.navigationComponentPersonaArea.setTag(null);
    // Registers the header as local field 0 so its invalidations reach onFieldChange.
    setContainedBinding(this.navigationHeader);
    this.sponsorImage.setTag(null);
    setRootTag(root);
    // Created before invalidateAll, so the first binding pass attaches a non-null listener.
    mCallback13 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the full bit, then also invalidates the header, which keeps its own dirty
        // state.
        mDirtyFlags = 0x8L;
    }
    // The header keeps its own dirty state, so it must be invalidated separately.
    navigationHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the header counts as pending for this binding too.
    if (navigationHeader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // vm and rightAligned are accepted; other ids return false. A value of the wrong type throws
    // ClassCastException at the cast.
    if (BR.vm == variableId) {
      setVm((com.vallavel.alliance.components.menu.AllianceMenuViewModel) variable);
    }
    else if (BR.rightAligned == variableId) {
      setRightAligned((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.vallavel.alliance.components.menu.AllianceMenuViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // Bit 0x2 feeds only the 0xa mask, so a new vm refreshes the sponsor image and nothing else.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }
  @Override
  public void setRightAligned(@Nullable java.lang.Boolean RightAligned) {
    this.mRightAligned = RightAligned;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Forwards the owner so the header's bindings follow the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    navigationHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is the header; any other id is ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeNavigationHeader((com.vallavel.alliance.core.databinding.NavAccountCenterBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeNavigationHeader(com.vallavel.alliance.core.databinding.NavAccountCenterBinding NavigationHeader, int fieldId) {
    // Only BR._all marks bit 0x1; changes to a single header property return false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The mask is taken and cleared under the lock, so bits set during this pass trigger a new
      // one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.vallavel.alliance.components.menu.AllianceMenuViewModel vm = mVm;
    int navigationComponentPersonaAreaAndroidxDatabindingViewDataBindingSafeUnboxHasMultipleVisiblePersonasViewGONEViewVISIBLE = 0;
    java.lang.String vmFooterImageUrl = null;

    // Persona visibility, the audio description and the click listener are set only on full
    // invalidation. A later change in AppPersonaProvider shows only after invalidateAll.
    if ((dirtyFlags & 0x8L) != 0) {
        if((dirtyFlags & 0x8L) != 0) {
          // Example: hasMultipleVisiblePersonas() true gives View.VISIBLE and false gives
          // View.GONE. safeUnbox turns a null Boolean into false.
          if(AppPersonaProvider.hasMultipleVisiblePersonas()) {
                dirtyFlags |= 0x20L;
          }
          else {
                dirtyFlags |= 0x10L;
          }
        }

            // read androidx.databinding.ViewDataBinding.safeUnbox(AppPersonaProvider.hasMultipleVisiblePersonas()) ? View.VISIBLE : View.GONE
            navigationComponentPersonaAreaAndroidxDatabindingViewDataBindingSafeUnboxHasMultipleVisiblePersonasViewGONEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(AppPersonaProvider.hasMultipleVisiblePersonas()))?(android.view.View.VISIBLE):(android.view.View.GONE));
    }
    // 0xa is 0x8 | 0x2. A null vm yields a null footer url.
    if ((dirtyFlags & 0xaL) != 0) {



            // read vm.footerImageUrl
            vmFooterImageUrl = (vm != null) ? vm.getFooterImageUrl() : null;
    }
    if ((dirtyFlags & 0x8L) != 0) {

      if (getBuildSdkInt() >= 4) {
        // The label is built by ContentDescriptionHelper from "Audio" and the BUTTON trait. The
        // API 4 guard matches when setContentDescription became available.
        this.backgroundAudio.setContentDescription(com.vallavel.alliance.ui.util.ContentDescriptionHelper.getTraitedLabel("Audio", com.vallavel.alliance.ui.util.ContentDescriptionHelper.ADATrait.BUTTON));
      }
      this.mboundView4.setOnClickListener(mCallback13);
      this.navigationComponentPersonaArea.setVisibility(navigationComponentPersonaAreaAndroidxDatabindingViewDataBindingSafeUnboxHasMultipleVisiblePersonasViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0xaL) != 0) {

      // The footer_default drawable, loaded through AppCompatResources, is always passed as the
      // placeholder, including when the url is null.
      com.vallavel.alliance.ui.adapters.binders.JavaBindingAdapters.loadImageWithPlaceholder(this.sponsorImage, vmFooterImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(sponsorImage.getContext(), R.drawable.footer_default));
    }
    // Runs the header's pending bindings at the end of every pass, even when none of this
    // binding's bits were set.
    executeBindingsOn(navigationHeader);
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // vm != null
    boolean vmJavaLangObjectNull = false;
    // vm
    com.vallavel.alliance.components.menu.AllianceMenuViewModel vm = mVm;



    // vm is read at click time, so a later setVm takes effect on the next click without a rebind.
    // A click with no vm does nothing.
    vmJavaLangObjectNull = (vm) != (null);
    if (vmJavaLangObjectNull) {




      // Uses the root view's context.
      vm.onFooterDeepLinkClick(getRoot().getContext());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
