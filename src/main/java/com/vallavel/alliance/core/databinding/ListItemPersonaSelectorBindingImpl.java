/*
 * Renders one persona selector row from a PersonaItem and a PersonaSelectorViewModel, and sends
 * row clicks back to the view model. Each setter stores its value, ORs a bit into mDirtyFlags (0x1
 * for the view model, 0x2 for the item, 0x4 for a full refresh) and requests a rebind.
 * executeBindings later snapshots and clears those bits, then updates only the views tied to the
 * bits that were set. The item drives the content description, padding, label, chooser visibility,
 * icon background colour and logo, while the view model supplies only the inner container's
 * background drawable. The click listener is created once in the constructor and attached on the
 * full refresh pass.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

/**
 * Implementing Listener lets mCallback1 call back into _internalCallbackOnClick.
 */
public class ListItemPersonaSelectorBindingImpl extends ListItemPersonaSelectorBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    /**
     * Both of these stay null because the layout has no included layouts and no views found by id
     * alone. mapBindings therefore locates all six views through their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * The outer row, which receives the content description and the click listener.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The inner container whose padding and background are bound.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x4 before
     * any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ListItemPersonaSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots, one per bound view: 0 outer row, 1 inner container, 2 icon
        // container, 3 logo, 4 favourite icon, 5 label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ListItemPersonaSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable field is tracked, which is also
        // why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag removes the marker that mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.personaFavItem.setTag(null);
        this.personaIconContainer.setTag(null);
        this.personaSelectorItem.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass with bit 0x4. Since 0x4 & 0x5 and 0x4 & 0x6 are both nonzero,
        // every branch of executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x4 already covers every group and older bits add
        // nothing.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any setter or invalidate is still waiting for executeBindings to
        // clear the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a BR id to its typed setter. A value of the wrong type for a matching id fails at the
     * cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.configViewModel == variableId) {
            setConfigViewModel((com.vallavel.alliance.components.persona.PersonaSelectorViewModel) variable);
        }
        else if (BR.configItem == variableId) {
            setConfigItem((com.vallavel.alliance.components.persona.PersonaItem) variable);
        }
        else {
            // An unknown id reports false, so the caller can tell the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setConfigViewModel(@Nullable com.vallavel.alliance.components.persona.PersonaSelectorViewModel ConfigViewModel) {
        this.mConfigViewModel = ConfigViewModel;
        synchronized(this) {
            // Bit 0x1 is the view model bit, which executeBindings tests with mask 0x5.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of this binding; this is separate from the rebind that
        // updates the views.
        notifyPropertyChanged(BR.configViewModel);
        super.requestRebind();
    }
    public void setConfigItem(@Nullable com.vallavel.alliance.components.persona.PersonaItem ConfigItem) {
        this.mConfigItem = ConfigItem;
        synchronized(this) {
            // Bit 0x2 is the item bit, which executeBindings tests with mask 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.configItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A setter that runs while the views are being
        // updated then sets fresh bits and requests another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.components.persona.PersonaSelectorViewModel configViewModel = mConfigViewModel;
        android.graphics.drawable.Drawable configViewModelPersonaBackground = null;
        boolean configItemSelected = false;
        java.lang.String configItemAccessibilityText = null;
        float configItemSelectedPersonaPaddingActivePersonaPaddingInactive = 0f;
        java.lang.String configItemBackgroundColor = null;
        int configItemIsChooserViewVISIBLEViewGONE = 0;
        boolean configItemIsChooser = false;
        java.lang.String configItemLogo = null;
        int configItemIsChooserViewGONEViewVISIBLE = 0;
        java.lang.String configItemMenuLabel = null;
        com.vallavel.alliance.components.persona.PersonaItem configItem = mConfigItem;

        // This mask matches after setConfigViewModel (0x1) or invalidateAll (0x4). For example,
        // flags of 0x2 alone give 0x2 & 0x5 = 0, so the background is left as it is.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null view model leaves the drawable null, and passing null as the background
                // at the end clears it.
                if (configViewModel != null) {
                    // read configViewModel.getPersonaBackground()
                    configViewModelPersonaBackground = configViewModel.getPersonaBackground();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null item every read value stays null or false. The row then gets no
                // label, inactive padding, a visible logo and a hidden favourite icon.
                if (configItem != null) {
                    // read configItem.getBackgroundColor()
                    configItemBackgroundColor = configItem.getBackgroundColor();
                    // read configItem.isSelected()
                    configItemSelected = configItem.isSelected();
                    // read configItem.accessibilityText
                    configItemAccessibilityText = configItem.getAccessibilityText();
                    // read configItem.isChooser()
                    configItemIsChooser = configItem.isChooser();
                    // read configItem.getMenuLabel()
                    configItemMenuLabel = configItem.getMenuLabel();
                    // read configItem.logo
                    configItemLogo = configItem.getLogo();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(configItemSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(configItemIsChooser) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read configItem.selected ? @dimen/persona_padding_active : @dimen/persona_padding_inactive
                configItemSelectedPersonaPaddingActivePersonaPaddingInactive = this.mboundView1.getResources().getDimension((configItemSelected) ? (R.dimen.persona_padding_active) : (R.dimen.persona_padding_inactive));
                // read configItem.isChooser() ? View.VISIBLE : View.GONE
                configItemIsChooserViewVISIBLEViewGONE = ((configItemIsChooser) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read configItem.isChooser() ? View.GONE : View.VISIBLE
                configItemIsChooserViewGONEViewVISIBLE = ((configItemIsChooser) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Item-derived views are written only when the item bit or the full refresh bit is set,
        // reusing the values read above.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 4

            if (getBuildSdkInt() >= 4) {
                this.mboundView0.setContentDescription(configItemAccessibilityText);
            }
            // The padding comes from isSelected. For example, false picks
            // R.dimen.persona_padding_inactive, which getDimension returns in pixels for the
            // current screen.
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.mboundView1, androidx.databinding.ViewDataBinding.safeUnbox(configItemSelectedPersonaPaddingActivePersonaPaddingInactive));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, configItemMenuLabel);
            // The favourite icon and the logo are opposites: a chooser item shows the favourite
            // icon and hides the logo with GONE, and any other item does the reverse.
            this.personaFavItem.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(configItemIsChooserViewVISIBLEViewGONE));
            // Passes the raw background colour string to the app's adapter, which applies it to
            // the icon container.
            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setParsedBackgroundColor(this.personaIconContainer, configItemBackgroundColor);
            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.setImageViewResource(this.personaSelectorItem, configItemLogo);
            this.personaSelectorItem.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(configItemIsChooserViewGONEViewVISIBLE));
        }
        // Only bit 0x4 attaches the listener. The listener reads the current variables at click
        // time, so later setter calls do not need to reattach it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        // Runs after the item group, so the view model background lands on the same inner
        // container that just received its padding.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, (android.graphics.drawable.Drawable) configViewModelPersonaBackground);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // configViewModel
        com.vallavel.alliance.components.persona.PersonaSelectorViewModel configViewModel = mConfigViewModel;
        // configItem
        com.vallavel.alliance.components.persona.PersonaItem configItem = mConfigItem;
        // configViewModel != null
        boolean configViewModelJavaLangObjectNull = false;



        // Reads the fields at click time rather than the values from the last binding pass. A null
        // view model makes the click do nothing.
        configViewModelJavaLangObjectNull = (configViewModel) != (null);
        if (configViewModelJavaLangObjectNull) {



            // The item may be null here, and it is passed on as it is.
            configViewModel.handleItemClick(configItem);
        }
    }
}
