/*
 * Binds the account center navigation header to an AccountCenterViewModel: header titles, two text
 * lines, backgrounds, a background image and a click on the login area. Dirty bits are 0x1 for the
 * second-line LiveData, 0x2 for the first-line LiveData, 0x4 for the view model and 0x8 for a full
 * rebind. Only the two lines are observed as LiveData. Titles and design values are read from the
 * view model's state and design objects and refresh only when the view model is set again or
 * everything is invalidated. A click forwards the root view's context to handleAccountClick.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

public class NavAccountCenterBindingImpl extends NavAccountCenterBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry ids but no bound expressions get fixed slots 7 to 10, after the tagged
        // views in slots 0 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navigation_header, 7);
        sViewsWithIds.put(R.id.header_text_group, 8);
        sViewsWithIds.put(R.id.account_center_menu, 9);
        sViewsWithIds.put(R.id.navheader_bottom_separator, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView backgroundImage;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public NavAccountCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover the seven tagged views and the four id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private NavAccountCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of two local fields matches the two LiveData values registered in
        // executeBindings as fields 0 and 1.
        super(bindingComponent, root, 2
            , (com.vallavel.alliance.ui.views.widgets.MiniMenuRecycler) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.vallavel.alliance.ui.views.widgets.AllianceView) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Only views with bound expressions carry lookup tags to clear; the four id-only views are
        // left alone.
        this.firstLineText.setTag(null);
        this.headerTextLeft.setTag(null);
        this.headerTextRight.setTag(null);
        this.loginBackground.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.backgroundImage = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.backgroundImage.setTag(null);
        this.secondLineText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass with bit 0x8; mCallback1 must exist before this call
        // because that pass attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside every mask executeBindings tests (0xf, 0xc, 0xd, 0xe, 0x8), so
                // this single bit rebinds everything.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false.
        if (BR.vm == variableId) {
            setVm((com.vallavel.alliance.components.accountcenter.AccountCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.vallavel.alliance.components.accountcenter.AccountCenterViewModel Vm) {
        // Marking 0x4 redoes the titles, the design and both LiveData registrations, so the
        // listeners move from the old state's LiveData to the new one's.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the second line and field 1 the first line, matching the ids passed to
        // updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeVmStateSecondLine((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmStateFirstLine((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmStateSecondLine(androidx.lifecycle.MutableLiveData<java.lang.String> VmStateSecondLine, int fieldId) {
        // Only a whole-value change marks the bit; any other field id is declined with false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStateFirstLine(androidx.lifecycle.MutableLiveData<java.lang.String> VmStateFirstLine, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so changes during this pass schedule
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.components.accountcenter.AccountCenterViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmStateSecondLine = null;
        android.graphics.drawable.Drawable vmDesignLoginBackground = null;
        android.graphics.drawable.Drawable vmDesignBackgroundColor = null;
        java.lang.String vmStateFirstLineGetValue = null;
        java.lang.String vmDesignBackgroundUrl = null;
        java.lang.String vmStateSecondLineGetValue = null;
        com.vallavel.alliance.components.accountcenter.AccountCenterState vmState = null;
        com.vallavel.alliance.components.accountcenter.AccountCenterVisuals vmDesign = null;
        java.lang.String vmStateTitleSecond = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmStateFirstLine = null;
        java.lang.String vmStateTitleFirst = null;

        // Mask 0xf means any bit is set; state is read once here and shared by the sub-blocks
        // below.
        if ((dirtyFlags & 0xfL) != 0) {


                if (vm != null) {
                    // read vm.state
                    vmState = vm.getState();
                }
            if ((dirtyFlags & 0xcL) != 0) {

                    if (vmState != null) {
                        // read vm.state.titleFirst
                        vmStateTitleFirst = vmState.getTitleFirst();
                        // read vm.state.titleSecond
                        vmStateTitleSecond = vmState.getTitleSecond();
                    }
            }
            // Mask 0xd means a second-line change, a view model change or a full rebind.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (vmState != null) {
                        // read vm.state.secondLine
                        vmStateSecondLine = vmState.getSecondLine();
                    }
                    // Registration also runs with a null LiveData, which drops the listener on the
                    // old one; LiveData is only observed once a lifecycle owner is set on this
                    // binding.
                    updateLiveDataRegistration(0, vmStateSecondLine);

                        if (vmStateSecondLine != null) {
                            // read vm.state.secondLine.getValue()
                            vmStateSecondLineGetValue = vmStateSecondLine.getValue();
                        }
            }
            // Example: a new first-line value marks 0x2, which matches 0xe and 0xf but not 0xc or
            // 0xd, so only firstLineText is rewritten.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (vmState != null) {
                        // read vm.state.firstLine
                        vmStateFirstLine = vmState.getFirstLine();
                    }
                    updateLiveDataRegistration(1, vmStateFirstLine);

                        if (vmStateFirstLine != null) {
                            // read vm.state.firstLine.getValue()
                            vmStateFirstLineGetValue = vmStateFirstLine.getValue();
                        }
            }
            // Design values come from plain getters, so they refresh only with bit 0x4 or 0x8.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (vm != null) {
                        // read vm.design
                        vmDesign = vm.getDesign();
                    }
                    // A null view model or design leaves both drawables null, and setBackground
                    // with null then clears the login area and content backgrounds.
                    if (vmDesign != null) {
                        // read vm.design.backgroundColor
                        vmDesignBackgroundColor = vmDesign.getBackgroundColor();
                        // read vm.design.backgroundUrl
                        vmDesignBackgroundUrl = vmDesign.getBackgroundUrl();
                        // read vm.design.loginBackground
                        vmDesignLoginBackground = vmDesign.getLoginBackground();
                    }
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstLineText, vmStateFirstLineGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerTextLeft, vmStateTitleFirst);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerTextRight, vmStateTitleSecond);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.loginBackground, vmDesignLoginBackground);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contentLayout, vmDesignBackgroundColor);
            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.loadFrescoImage(this.backgroundImage, vmDesignBackgroundUrl);
        }
        // The click listener and the image focus point are set only on a full rebind; the click
        // reads the view model at click time, so a later setVm needs no new listener.
        if ((dirtyFlags & 0x8L) != 0) {
            this.loginBackground.setOnClickListener(mCallback1);
            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.setFrescoImageFocusPoint(this.backgroundImage, "centerRight");
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondLineText, vmStateSecondLineGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.vallavel.alliance.components.accountcenter.AccountCenterViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // mVm is copied once so the null check and the call see the same object; with no view
        // model set, the click is ignored.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            // The context comes from this binding's root view.
            vm.handleAccountClick(getRoot().getContext());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
