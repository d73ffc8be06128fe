/*
 * Binds the marketing pitch layout to its three variables by turning setter calls into dirty bits
 * and applying those bits in executeBindings. Bits 0x1, 0x2 and 0x4 mark component, isEmpty and
 * isLoading, and 0x8 marks a full refresh set by invalidateAll. Each setter stores its field, sets
 * its bit, notifies listeners and requests a rebind. executeBindings later snapshots and clears
 * the bits under the object lock, derives view visibilities from the two Booleans, pushes
 * configuration text to five text views and writes only the views whose inputs are dirty.
 */
package com.vallavel.alliance.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;
import com.vallavel.alliance.data.models.configuration.Component;

public class FragmentOttMarketingPitchBindingImpl extends FragmentOttMarketingPitchBinding {

    /**
     * There are no included layouts. Two views are found by id, into slots 10 and 11 of the
     * 12-slot array that mapBindings fills, and the constructor reads the other slots by position.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.oss_marketing_recycler, 10);
        sViewsWithIds.put(R.id.indeterminateBar, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView7;

    public FragmentOttMarketingPitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root layout. Passing 0 as the local field count means no observable fields are
     * tracked, which is why onFieldChange returns false.
     */
    private FragmentOttMarketingPitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[11]
            , (com.vallavel.alliance.ui.views.layouts.AllianceFrameLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.vallavel.alliance.ui.views.widgets.AllianceRecyclerView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        // Clears the tags that marked each bound view during mapping; setRootTag below then links
        // the root view to this binding.
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.onboardingBackgroundLayout.setTag(null);
        this.onboardingMaybeLater.setTag(null);
        this.onboardingPrivacyLink.setTag(null);
        this.onboardingTermsLink.setTag(null);
        this.onboardingTextFailure.setTag(null);
        this.onboardingTextTerms.setTag(null);
        this.subscriptionListContainer.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits with 0x8, and every mask
                // tested in executeBindings (0x9, 0xa, 0xc, 0xe) includes 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set; executeBindings clears all of them in one step.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.component == variableId) {
            setComponent((Component) variable);
        }
        else if (BR.isEmpty == variableId) {
            setIsEmpty((Boolean) variable);
        }
        else if (BR.isLoading == variableId) {
            setIsLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setComponent(@Nullable Component Component) {
        this.mComponent = Component;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.component);
        super.requestRebind();
    }
    @Override
    public void setIsEmpty(@Nullable Boolean IsEmpty) {
        this.mIsEmpty = IsEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isEmpty);
        super.requestRebind();
    }
    @Override
    public void setIsLoading(@Nullable Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isLoading);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock means a setter running at the same time
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isEmptyJavaLangObjectNullBoolean = false;
        com.vallavel.alliance.data.models.configuration.Component componentConfiguration = mComponent;
        java.lang.Boolean isEmpty = mIsEmpty;
        java.lang.Boolean isLoading = mIsLoading;

        isEmptyJavaLangObjectNullBoolean = isEmpty;
        int isEmptyViewVISIBLEViewGONE = 0;
        int isEmptyViewGONEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsEmpty___RIGHT = false;
        int androidxDatabindingViewDataBindingSafeUnboxIsEmptyBooleanViewGONEViewVISIBLE = 0;
        int isLoadingJavaLangObjectNullBooleanViewVISIBLEViewGONE = 0;
        boolean isEmptyIsLoadingJavaLangObjectNullBoolean = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsLoading = false;
        java.lang.Boolean isLoadingJavaLangObjectNullBoolean = false;
        isLoadingJavaLangObjectNullBoolean = isLoading;
        int isVisibleViewVISIBLEViewGONE = 0;

        // Runs when isEmpty changed or on a full refresh. safeUnbox turns a null isEmpty into
        // false, so null gives mboundView3 GONE, and gives mboundView7 and onboardingTextTerms
        // VISIBLE.
        if ((dirtyFlags & 0xaL) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(isEmpty)
            androidxDatabindingViewDataBindingSafeUnboxIsEmpty___RIGHT = androidx.databinding.ViewDataBinding.safeUnbox(isEmptyJavaLangObjectNullBoolean);
            if((dirtyFlags & 0xaL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsEmpty___RIGHT) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(isEmpty) ? View.VISIBLE : View.GONE
            isEmptyViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsEmpty___RIGHT) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read androidx.databinding.ViewDataBinding.safeUnbox(isEmpty) ? View.GONE : View.VISIBLE
            isEmptyViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsEmpty___RIGHT) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read androidx.databinding.ViewDataBinding.safeUnbox(isEmpty) ? View.GONE : View.VISIBLE
            androidxDatabindingViewDataBindingSafeUnboxIsEmptyBooleanViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsEmpty___RIGHT) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Runs when either flag changed, because the subscription list visibility below depends on
        // both flags.
        if ((dirtyFlags & 0xeL) != 0) {

                // A null isLoading leaves the flag at false, the same result safeUnbox would give.
                if (isLoading != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(isLoading)
                    androidxDatabindingViewDataBindingSafeUnboxIsLoading = androidx.databinding.ViewDataBinding.safeUnbox(isLoadingJavaLangObjectNullBoolean);
                }
            // Bit 0x100 records "not loading"; it is tested below to decide whether isEmpty must
            // be read.
            if((dirtyFlags & 0xeL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsLoading) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // The loading container depends on isLoading alone, so its value is computed only when
            // 0x4 or 0x8 is set.
            if ((dirtyFlags & 0xcL) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(isLoading) ? View.VISIBLE : View.GONE
                    isLoadingJavaLangObjectNullBooleanViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // not loading: isEmpty is needed even when only isLoading changed
        if ((dirtyFlags & 0x100L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(isEmpty)
            androidxDatabindingViewDataBindingSafeUnboxIsEmpty___RIGHT = androidx.databinding.ViewDataBinding.safeUnbox(isEmptyJavaLangObjectNullBoolean);
            // The isEmpty bits are added again only when isEmpty itself or a full refresh is
            // dirty. When only isLoading changed, the unboxed value is still used for the combined
            // flag below.
            if((dirtyFlags & 0xaL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsEmpty___RIGHT) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // For example, isLoading false with isEmpty true gives a combined true, so the list is
        // GONE. isLoading true gives GONE whatever isEmpty is. Both false or both null gives
        // VISIBLE.
        if ((dirtyFlags & 0xeL) != 0) {

            // read androidx.databinding.ViewDataBinding.safeUnbox(isLoading) ? true : androidx.databinding.ViewDataBinding.safeUnbox(isEmpty)
            isEmptyIsLoadingJavaLangObjectNullBoolean = (androidxDatabindingViewDataBindingSafeUnboxIsLoading) ? true : androidxDatabindingViewDataBindingSafeUnboxIsEmpty___RIGHT;
            if((dirtyFlags & 0xeL) != 0) {
                if(isEmptyIsLoadingJavaLangObjectNullBoolean) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // hidden while loading or when empty
            isVisibleViewVISIBLEViewGONE = ((isEmptyIsLoadingJavaLangObjectNullBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // mboundView2 follows isLoading: VISIBLE when true, GONE when false or null.
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView2.setVisibility(isLoadingJavaLangObjectNullBooleanViewVISIBLEViewGONE);
        }
        // These views are written only when isEmpty or a full refresh is pending, so a change to
        // the component or to the loading flag alone leaves them untouched.
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView3.setVisibility(isEmptyViewVISIBLEViewGONE);
            this.mboundView7.setVisibility(isEmptyViewGONEViewVISIBLE);
            this.onboardingTextTerms.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsEmptyBooleanViewGONEViewVISIBLE);
        }
        // Runs on a component change or a full refresh. Each call gets the view, the component
        // (which may be null), two configuration keys (the first is null for the privacy and terms
        // links), a color key, and a color resolved from R.color.onboarding_message_text.
        if ((dirtyFlags & 0x9L) != 0) {

                com.vallavel.alliance.ui.databinding.ComponentDatabindHelper.setTextFromComponentConfiguration(this.onboardingMaybeLater, componentConfiguration, "skip_button_text", "skip_button_text", "message_text_color", getColorFromResource(onboardingMaybeLater, R.color.onboarding_message_text));
                com.vallavel.alliance.ui.databinding.ComponentDatabindHelper.setTextFromComponentConfiguration(this.onboardingPrivacyLink, componentConfiguration, null, "privacy_policy_on_tap_deeplink", "foreground_text_color", getColorFromResource(onboardingPrivacyLink, R.color.onboarding_message_text));
                com.vallavel.alliance.ui.databinding.ComponentDatabindHelper.setTextFromComponentConfiguration(this.onboardingTermsLink, componentConfiguration, null, "terms_of_service_on_tap_deeplink", "foreground_text_color", getColorFromResource(onboardingTermsLink, R.color.onboarding_message_text));
                com.vallavel.alliance.ui.databinding.ComponentDatabindHelper.setTextFromComponentConfiguration(this.onboardingTextFailure, componentConfiguration, "failure_text", "failure_text", "foreground_text_color", getColorFromResource(onboardingTextFailure, R.color.onboarding_message_text));
                com.vallavel.alliance.ui.databinding.ComponentDatabindHelper.setTextFromComponentConfiguration(this.onboardingTextTerms, componentConfiguration, "terms_of_service_text", "terms_of_service_text", "foreground_text_color", getColorFromResource(onboardingTextTerms, R.color.onboarding_message_text));
        }
        // Uses the combined loading-or-empty result, so it runs whenever either flag or a full
        // refresh is dirty.
        if ((dirtyFlags & 0xeL) != 0) {

                this.subscriptionListContainer.setVisibility(isVisibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * No observable fields are registered, so no field change ever reaches this method.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
