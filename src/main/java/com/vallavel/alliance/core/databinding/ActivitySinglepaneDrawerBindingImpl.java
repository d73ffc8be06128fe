/*
 * Makes the drawer screen drive its included navigation pane, so the pane refreshes whenever the
 * outer binding does. mapBindings resolves the root, the pane's nested binding and the bottom
 * navigation into a three-slot array, which the private constructor passes to the base class. A
 * whole-object change reported for local field 0 sets a flag in mDirtyFlags. executeBindings
 * clears the flags and then runs the pane's pending bindings. hasPendingBindings, invalidateAll
 * and setLifecycleOwner each consult the pane or forward to it as well.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

/**
 * Holds the drawer, its bottom navigation and the included navigation pane. The pane's binding is
 * created while mapping (include index 0, slot 1) and rebinding, invalidation and the lifecycle
 * owner are forwarded to it. Bit 0x1 marks a change in the pane, 0x2 a full rebind.
 */
public class ActivitySinglepaneDrawerBindingImpl extends ActivitySinglepaneDrawerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the drawer root, 1 is the pane binding, and 2 is the bottom
        // navigation.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // The drawer root (index 0) holds the included navigation pane, placed at slot 1.
        sIncludes.setIncludes(0,
            new String[] {"vw_navigation_component"},
            new int[] {1},
            new int[] {com.vallavel.alliance.core.R.layout.vw_navigation_component});
        sViewsWithIds = new android.util.SparseIntArray();
        // The bottom navigation has no tag of its own, so it is found by R.id.main_bottom_nav and
        // stored in slot 2.
        sViewsWithIds.put(R.id.main_bottom_nav, 2);
    }

    public ActivitySinglepaneDrawerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySinglepaneDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, which onFieldChange maps to the nested pane binding.
        super(bindingComponent, root, 1
            , (com.vallavel.alliance.ui.views.widgets.AllianceLeftDrawerLayout) bindings[0]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[2]
            , (com.vallavel.alliance.core.databinding.VwNavigationComponentBinding) bindings[1]
            );
        this.drawerLayout.setTag(null);
        // Makes this binding the pane's container, so a rebind the pane requests is routed through
        // this binding's cycle.
        setContainedBinding(this.navigationComponent);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-rebind bit 0x2 and drops any pane-only bit 0x1, because the
                // full pass covers it.
                mDirtyFlags = 0x2L;
        }
        // The pane is invalidated before the request, so the same pass also executes the pane's
        // bindings.
        navigationComponent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The outer flags can be clear while the pane still has work, so both are checked; for
        // example, a pane change alone makes this return true.
        if (navigationComponent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the pane's lifecycle-aware observations use the same owner as the outer
        // screen.
        navigationComponent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the pane; any other id is not tracked and yields false.
                return onChangeNavigationComponent((com.vallavel.alliance.core.databinding.VwNavigationComponentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavigationComponent(com.vallavel.alliance.core.databinding.VwNavigationComponentBinding NavigationComponent, int fieldId) {
        // Only a whole-object change (BR._all) marks the pane dirty; a change to a single property
        // returns false and sets nothing.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs after the flags are cleared, so a pane change that arrives during this call sets a
        // fresh bit and is picked up by a later pass.
        executeBindingsOn(navigationComponent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navigationComponent
        flag 1 (0x2L): null
    flag mapping end*/
}
