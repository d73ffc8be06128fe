/*
 * Drives three views' visibility from three nullable Boolean variables: the ProgressBar shows
 * while isLoading is true, the TextView at slot 1 while isEmpty is true and the unreadMessageCount
 * LinearLayout while showHeader is true. Their setters store the value, set a dirty bit (0x1
 * showHeader, 0x4 isEmpty, 0x8 isLoading) under the lock and request a rebind. executeBindings
 * takes and clears the bits and updates each view only when its own bit or the full-refresh bit
 * 0x10 is set. The view-model setter only stores its value.
 */
package com.vallavel.alliance.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

public class FragmentInboxNotificationCenterBindingImpl extends FragmentInboxNotificationCenterBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the RecyclerView is found by id, at slot 4 of the five-slot array the public
    // constructor builds.
    sViewsWithIds.put(R.id.notificationCenter, 4);
  }

  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  @NonNull
  private final android.widget.TextView mboundView1;

  public FragmentInboxNotificationCenterBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentInboxNotificationCenterBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order: slot 2 is the ProgressBar, slot 4 the RecyclerView
    // and slot 3 the LinearLayout.
    super(bindingComponent, root, 0
        , (android.widget.ProgressBar) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        );
    this.indeterminateBar.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.unreadMessageCount.setTag(null);
    setRootTag(root);
    // Called after all view fields are assigned, since the pass it requests writes to three of
    // them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 lies inside all three masks 0x11, 0x14 and 0x18, so a full refresh recomputes every
      // visibility.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.showHeader == variableId) {
      setShowHeader((java.lang.Boolean) variable);
    }
    else if (BR.vm == variableId) {
      setVm((com.vallavel.alliance.components.inbox.InboxViewModel) variable);
    }
    else if (BR.isEmpty == variableId) {
      setIsEmpty((java.lang.Boolean) variable);
    }
    else if (BR.isLoading == variableId) {
      setIsLoading((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setShowHeader(@Nullable java.lang.Boolean ShowHeader) {
    this.mShowHeader = ShowHeader;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.showHeader);
    super.requestRebind();
  }

  @Override
  public void setVm(@Nullable com.vallavel.alliance.components.inbox.InboxViewModel Vm) {
    // Sets no dirty bit and requests no rebind, and executeBindings never reads mVm, so the value
    // is kept only for getVm.
    this.mVm = Vm;
  }

  @Override
  public void setIsEmpty(@Nullable java.lang.Boolean IsEmpty) {
    this.mIsEmpty = IsEmpty;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.isEmpty);
    super.requestRebind();
  }

  @Override
  public void setIsLoading(@Nullable java.lang.Boolean IsLoading) {
    this.mIsLoading = IsLoading;
    synchronized(this) {
      // Bit 0x8 feeds only mask 0x18: setIsLoading(true) leaves flags 0x8, which makes the
      // ProgressBar VISIBLE and leaves the other two views as they are.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.isLoading);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags atomically, so a bit set by a concurrent setter survives into the
    // next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean showHeader = mShowHeader;
    java.lang.Boolean isEmpty = mIsEmpty;
    java.lang.Boolean isLoading = mIsLoading;
    boolean showHeaderSafeUnboxShowHeader = false;
    int showHeaderViewVISIBLEViewGONE = 0;
    int isEmptyViewVISIBLEViewGONE = 0;
    boolean showHeaderSafeUnboxShowHeader1 = false;
    boolean isEmptySafeUnboxIsEmpty = false;
    int isLoadingViewVISIBLEViewGONE = 0;
    boolean isLoadingSafeUnboxIsLoading = false;
    boolean isEmptySafeUnboxIsEmpty1 = false;
    boolean isLoadingSafeUnboxIsLoading1 = false;

    // 0x1d is the union of the three variable bits and the full-refresh bit; with no such bit set
    // nothing is computed.
    if ((dirtyFlags & 0x1dL) != 0) {


      if ((dirtyFlags & 0x11L) != 0) {
        // read showHeader
        showHeaderSafeUnboxShowHeader1 = androidx.databinding.ViewDataBinding.safeUnbox(showHeader);
        // read showHeader ? true : false
        showHeaderSafeUnboxShowHeader = (showHeaderSafeUnboxShowHeader1) ? (true) : false;
        // read showHeader ? View.VISIBLE : View.GONE
        showHeaderViewVISIBLEViewGONE = (showHeaderSafeUnboxShowHeader) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        if((dirtyFlags & 0x11L) != 0) {
          if(showHeaderSafeUnboxShowHeader) {
            dirtyFlags |= 0x100L;
          }
          else {
            dirtyFlags |= 0x80L;
          }
        }
      }
      if ((dirtyFlags & 0x14L) != 0) {
        // read isEmpty
        isEmptySafeUnboxIsEmpty = androidx.databinding.ViewDataBinding.safeUnbox(isEmpty);
        // read isEmpty ? true : false
        isEmptySafeUnboxIsEmpty1 = (isEmptySafeUnboxIsEmpty) ? (true) : false;
        // read isEmpty ? View.VISIBLE : View.GONE
        isEmptyViewVISIBLEViewGONE = (isEmptySafeUnboxIsEmpty1) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        if((dirtyFlags & 0x14L) != 0) {
          if(isEmptySafeUnboxIsEmpty1) {
            dirtyFlags |= 0x40L;
          }
          else {
            dirtyFlags |= 0x20L;
          }
        }
      }
      // Example: a null isLoading unboxes to false, giving GONE for the ProgressBar.
      if ((dirtyFlags & 0x18L) != 0) {
        // read isLoading
        isLoadingSafeUnboxIsLoading1 = androidx.databinding.ViewDataBinding.safeUnbox(isLoading);
        // read isLoading ? true : false
        isLoadingSafeUnboxIsLoading = (isLoadingSafeUnboxIsLoading1) ? (true) : false;
        // read isLoading ? View.VISIBLE : View.GONE
        isLoadingViewVISIBLEViewGONE = (isLoadingSafeUnboxIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        if((dirtyFlags & 0x18L) != 0) {
          if(isLoadingSafeUnboxIsLoading) {
            dirtyFlags |= 0x400L;
          }
          else {
            dirtyFlags |= 0x200L;
          }
        }
      }
    }
    // Each view is written only under the mask that computed its value, so an unchanged view keeps
    // its visibility instead of the initial 0, which is View.VISIBLE.
    if ((dirtyFlags & 0x18L) != 0) {
      this.indeterminateBar.setVisibility(isLoadingViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      this.mboundView1.setVisibility(isEmptyViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x11L) != 0) {
      this.unreadMessageCount.setVisibility(showHeaderViewVISIBLEViewGONE);
    }
  }
  /**
   * All bits set until the constructor's invalidateAll replaces them with 0x10.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
