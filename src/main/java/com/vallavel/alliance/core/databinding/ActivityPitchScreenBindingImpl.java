/*
 * Binds activity_pitch_screen. The root and five text views are tagged binding views in slots 0 to
 * 5, and the two images and the button container are found by id in slots 6 to 8. setComponent
 * sets dirty bit 0x1 and invalidateAll sets 0x2. Whenever either bit is set, executeBindings
 * passes the current component to ComponentDatabindHelper.setTextFromComponentConfiguration once
 * for each of the five text views. Each call names its own configuration keys, and the helper
 * decides what appears.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

/**
 * Fills the pitch texts from the component's configuration: message_text for the description,
 * skip_button_text for the skip link, and shows the terms and privacy links only when their deep
 * links are configured; the second terms link shows when link_to_terms_of_service is set. The activity sets the
 * background, the images and the buttons.
 */
public class ActivityPitchScreenBindingImpl extends ActivityPitchScreenBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.onboarding_background_image, 6);
        sViewsWithIds.put(R.id.onboarding_foreground_image, 7);
        // Views with no binding expression carry no tag, so mapBindings places them by these ids.
        sViewsWithIds.put(R.id.onboarding_button_container, 8);
    }

    public ActivityPitchScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: root, five text views, two images and the button container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPitchScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast relies on its slot holding the view type named; a mismatch fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (com.vallavel.alliance.ui.views.layouts.AllianceFrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the binding tags read during mapping so these views' tags are free again.
        this.onboardingBackgroundLayout.setTag(null);
        this.onboardingDescriptionText.setTag(null);
        this.onboardingMaybeLater.setTag(null);
        this.onboardingPrivacyLink.setTag(null);
        this.onboardingTermsLink.setTag(null);
        this.onboardingTermsMlLink.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass fills all five texts even if setComponent is never
        // called; in that case component is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false; a value for BR.component that is not a Component throws
        // ClassCastException at the cast.
        if (BR.component == variableId) {
            setComponent((com.vallavel.alliance.data.models.configuration.Component) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setComponent(@Nullable com.vallavel.alliance.data.models.configuration.Component Component) {
        // Written before the dirty bit, so a pass that sees the bit reads the new component.
        this.mComponent = Component;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners on this binding that component changed.
        notifyPropertyChanged(BR.component);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setComponent arriving mid-pass sets
            // a new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.data.models.configuration.Component component = mComponent;

        // One bit covers all five views, so any change rebinds them all. Example: after
        // setComponent the flags are 0x1, and 0x1 & 0x3 = 0x1, so all five calls run.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.vallavel.alliance.ui.databinding.ComponentDatabindHelper.setTextFromComponentConfiguration(this.onboardingDescriptionText, component, "message_text", null, null, 0);
            // The description call above passes nulls and 0 for the last three arguments. This
            // call and the following ones instead pass a second key, a color key and
            // R.color.onboarding_message_text.
            com.vallavel.alliance.ui.databinding.ComponentDatabindHelper.setTextFromComponentConfiguration(this.onboardingMaybeLater, component, "skip_button_text", "skip_button_text", "message_text_color", R.color.onboarding_message_text);
            // The three link calls pass null as the first key and a deep-link key as the second.
            com.vallavel.alliance.ui.databinding.ComponentDatabindHelper.setTextFromComponentConfiguration(this.onboardingPrivacyLink, component, null, "privacy_policy_on_tap_deeplink", "foreground_text_color", R.color.onboarding_message_text);
            com.vallavel.alliance.ui.databinding.ComponentDatabindHelper.setTextFromComponentConfiguration(this.onboardingTermsLink, component, null, "terms_of_service_on_tap_deeplink", "foreground_text_color", R.color.onboarding_message_text);
            // Keyed by link_to_terms_of_service rather than by an on_tap_deeplink key.
            com.vallavel.alliance.ui.databinding.ComponentDatabindHelper.setTextFromComponentConfiguration(this.onboardingTermsMlLink, component, null, "link_to_terms_of_service", "foreground_text_color", R.color.onboarding_message_text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): component
        flag 1 (0x2L): null
    flag mapping end*/
}
