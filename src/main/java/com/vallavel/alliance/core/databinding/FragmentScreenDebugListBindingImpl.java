/*
 * Connects the fragment_screen_debug_list views to the abstract binding's fields and keeps the
 * dirty-flag bookkeeping, though no expressions are bound. invalidateAll sets bit 0x1 and requests
 * a rebind. hasPendingBindings reports true until executeBindings clears the flags.
 */
package com.vallavel.alliance.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavel.alliance.core.R;
import com.google.android.material.button.MaterialButton;

@SuppressWarnings("unchecked")
public class FragmentScreenDebugListBindingImpl extends FragmentScreenDebugListBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Every view except the root is found by id into slots 1 to 5, and the root fills slot 0.
        sViewsWithIds.put(R.id.developer_button_container, 1);
        sViewsWithIds.put(R.id.developer_button_one, 2);
        sViewsWithIds.put(R.id.developer_button_two, 3);
        sViewsWithIds.put(R.id.developer_button_three, 4);
        sViewsWithIds.put(R.id.developer_debug_list, 5);
    }
    // variables
    private long mDirtyFlags = -1L;

    public FragmentScreenDebugListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots hold the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentScreenDebugListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (MaterialButton) bindings[2]
            , (MaterialButton) bindings[4]
            , (MaterialButton) bindings[3]
            , (RecyclerView) bindings[5]
            , (RelativeLayout) bindings[0]
            );
        // Only the root carried a binding tag, so only its tag is cleared.
        this.developerRootDebug.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock makes hasPendingBindings false once the pass has run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
