/*
 * Implements the actionbar binding by recording what changed as bits and then applying only the
 * affected view updates on the next rebind. setViewModel and the LiveData callbacks reached
 * through onFieldChange raise bits and request a rebind. executeBindings takes and clears the
 * bits, re-reads only the values those bits touch, and pushes them to the logo image, the two
 * visibilities and the title text. All bit updates run under synchronized(this), so a change from
 * another thread cannot be lost between taking the bits and clearing them.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

/**
 * Bit 0x1 marks viewModel.liveUrl, 0x2 viewModel.liveText, 0x4 the view model itself and 0x8 a full
 * rebind. The two LiveData are observed (local fields 0 and 1), so a new logo url or title rebinds
 * only its own view; toolbarState is a plain field and is read when the view model is set.
 */
public class ActionbarBindingImpl extends ActionbarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No layouts are included. sViewsWithIds maps each view id to its slot in the bindings
        // array: slots 1 to 3 are the id'd views, and slot 0 is the root toolbar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_left_menu_items, 1);
        sViewsWithIds.put(R.id.toolbar_logo, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.Toolbar mboundView0;

    public ActionbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 4 views, the root at index 0 and the id'd views at 1 to 3,
        // which the private constructor casts in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActionbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: 0 for liveUrl and 1 for liveText, the ids that
        // onFieldChange switches on.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.appcompat.widget.Toolbar) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the full-rebind bit and
        // schedules the first bind, so the views show the model even if nothing changes later.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone already selects every branch in
                // executeBindings: each of the masks 0xd, 0xe and 0xc contains it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, including one raised while a bind was running, means another
            // executeBindings pass is due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. Any other id, BR.vm included, makes this return false and
        // changes nothing.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.vallavel.alliance.components.actionbar.ActionbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.vallavel.alliance.components.actionbar.ActionbarViewModel ViewModel) {
        // Assigned before the 0x4 bit is raised, so the pass that consumes that bit reads this
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Both steps run even when the same model is set again, so setting it again forces
        // toolbarState to be re-read.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings.
        // Returning true reports that the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLiveUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLiveText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLiveUrl(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLiveUrl, int fieldId) {
        // Only a whole-value change (BR._all) counts. Any other field id leaves the bits untouched
        // and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLiveText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLiveText, int fieldId) {
        // Same rule as for liveUrl, but this raises 0x2, so only the title text is rebound.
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
        // Take and clear the bits in one locked step, so any bit raised after this point survives
        // for the next pass instead of being wiped when this pass ends.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied once into a local, so the whole pass uses one model even if setViewModel runs
        // meanwhile.
        com.vallavel.alliance.components.actionbar.ActionbarViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLiveUrl = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLiveText = null;
        java.lang.String viewModelLiveUrlGetValue = null;
        java.lang.String viewModelLiveTextGetValue = null;
        com.vallavel.alliance.components.actionbar.ActionbarViewModel.ToolbarState viewModelToolbarState = null;
        int viewModelToolbarStateLOGOViewVISIBLEViewGONE = 0;
        int viewModelToolbarStateTITLEViewVISIBLEViewGONE = 0;

        // 0xf covers all four bits; when none is set, nothing is read and nothing below changes.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is liveUrl, the model or a full rebind. Example: a title-only change gives 0x2,
            // and 0x2 & 0xd is 0, so the logo url is neither re-read nor re-applied.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.liveUrl
                        viewModelLiveUrl = viewModel.getLiveUrl();
                    }
                    // Registering here, even with null, keeps local field 0 pointing at the
                    // current model's liveUrl, so a later value arrives through
                    // onChangeViewModelLiveUrl.
                    updateLiveDataRegistration(0, viewModelLiveUrl);


                    if (viewModelLiveUrl != null) {
                        // read viewModel.liveUrl.getValue()
                        viewModelLiveUrlGetValue = viewModelLiveUrl.getValue();
                    }
            }
            // 0xe is liveText, the model or a full rebind. A logo-only change gives 0x1, and 0x1 &
            // 0xe is 0, so the title text is left alone.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.liveText
                        viewModelLiveText = viewModel.getLiveText();
                    }
                    // Keeps local field 1 pointing at the current model's liveText, which
                    // onFieldChange routes to onChangeViewModelLiveText.
                    updateLiveDataRegistration(1, viewModelLiveText);


                    if (viewModelLiveText != null) {
                        // read viewModel.liveText.getValue()
                        viewModelLiveTextGetValue = viewModelLiveText.getValue();
                    }
            }
            // 0xc is only a new model or a full rebind. Because toolbarState is not observed,
            // changing it alone updates nothing until setViewModel or invalidateAll runs.
            if ((dirtyFlags & 0xcL) != 0) {

                    // A null model leaves toolbarState null, which matches neither LOGO nor TITLE,
                    // so both views become GONE.
                    if (viewModel != null) {
                        // read viewModel.toolbarState
                        viewModelToolbarState = viewModel.getToolbarState();
                    }
                    // read viewModel.toolbarState == ToolbarState.LOGO ? View.VISIBLE : View.GONE
                    viewModelToolbarStateLOGOViewVISIBLEViewGONE = ((viewModelToolbarState == com.vallavel.alliance.components.actionbar.ActionbarViewModel.ToolbarState.LOGO) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.toolbarState == ToolbarState.TITLE ? View.VISIBLE : View.GONE
                    viewModelToolbarStateTITLEViewVISIBLEViewGONE = ((viewModelToolbarState == com.vallavel.alliance.components.actionbar.ActionbarViewModel.ToolbarState.TITLE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            com.vallavel.alliance.components.actionbar.ActionbarBindingAdapters.setToolbarImageViewResource(this.toolbarLogo, viewModelLiveUrlGetValue);
        }
        // Both visibilities are set together from the same toolbarState, so at most one of the
        // logo and the title is VISIBLE.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.toolbarLogo.setVisibility(viewModelToolbarStateLOGOViewVISIBLEViewGONE);
            this.toolbarTitle.setVisibility(viewModelToolbarStateTITLEViewVISIBLEViewGONE);
        }
        // The title gets the value read above, which is null when the model, its liveText or the
        // current value is null.
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitle, viewModelLiveTextGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.liveUrl
        flag 1 (0x2L): viewModel.liveText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
