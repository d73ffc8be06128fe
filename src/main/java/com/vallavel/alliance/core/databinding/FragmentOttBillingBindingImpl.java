/*
 * Locates the billing layout's fourteen views and hands them to the superclass, but binds no data
 * to them: setComponent only stores its value and executeBindings only clears the dirty flags. The
 * root sits at slot 0 and each other view is found through the id map at slots 1 to 13.
 */
package com.vallavel.alliance.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

public class FragmentOttBillingBindingImpl extends FragmentOttBillingBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each entry sends a view id to a fixed slot, and the constructor's casts must use the same
    // numbers. Example: subscription_billing_error_cust_id goes to slot 8, and bindings[8] is
    // passed as subscriptionBillingErrorCustId.
    sViewsWithIds.put(R.id.subscription_billing_processing, 1);
    sViewsWithIds.put(R.id.subscription_billing_header, 2);
    sViewsWithIds.put(R.id.indeterminateBar, 3);
    sViewsWithIds.put(R.id.subscription_billing_wait_text, 4);
    sViewsWithIds.put(R.id.subscription_billing_error, 5);
    sViewsWithIds.put(R.id.subscription_billing_error_header, 6);
    sViewsWithIds.put(R.id.subscription_billing_error_description, 7);
    sViewsWithIds.put(R.id.subscription_billing_error_cust_id, 8);
    sViewsWithIds.put(R.id.subscription_customer_id, 9);
    sViewsWithIds.put(R.id.subscription_billing_error_status_code_desc, 10);
    sViewsWithIds.put(R.id.subscription_status_code, 11);
    sViewsWithIds.put(R.id.subscription_handshake_retry, 12);
    sViewsWithIds.put(R.id.subscription_handshake_contact, 13);
  }

  public FragmentOttBillingBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Fourteen slots cover the root at 0 and the thirteen id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private FragmentOttBillingBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.vallavel.alliance.ui.views.layouts.AllianceFrameLayout) bindings[0]
        , (android.widget.ProgressBar) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[11]
        );
    // Only the root's tag is cleared; the other views were found by id.
    this.billingBackground.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 marks a full refresh, though the pass it schedules has no view to update.
      mDirtyFlags = 0x2L;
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
    if (BR.component == variableId) {
      // A non-Component value for this id fails the cast; any other id returns false.
      setComponent((com.vallavel.alliance.data.models.configuration.Component) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setComponent(@Nullable com.vallavel.alliance.data.models.configuration.Component Component) {
    // Stores only: no dirty bit is set, no rebind is requested and executeBindings never reads the
    // value.
    this.mComponent = Component;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags makes hasPendingBindings return false after the first pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts all-ones, then invalidateAll in the constructor narrows it to 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
