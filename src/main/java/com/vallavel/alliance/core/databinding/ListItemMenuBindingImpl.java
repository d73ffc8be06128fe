/*
 * Binds one menu row to a menu view model and a menu item. Each setter stores its input, sets one
 * bit in mDirtyFlags under the object lock and requests a rebind. executeBindings later takes and
 * clears those bits, works out display values only for the inputs that changed, and pushes them
 * into the row's views. Bit 0x1 marks the view model, which drives the label color; bit 0x2 marks
 * the item, which drives icon, label, arrow, background, font, size, padding, caps and
 * description; bit 0x4 marks setup work that runs only after invalidateAll. A click on the wrapper
 * reaches _internalCallbackOnClick through clickCallback, which hands the current item to the view
 * model.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

public class ListItemMenuBindingImpl extends ListItemMenuBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings gets no included layouts and no id-to-index map for
     * this row.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout menuRoot;
    // listeners
    private final android.view.View.OnClickListener clickCallback;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings collects the 5 bound views of the row into an array whose indices the private
     * constructor unpacks.
     */
    public ListItemMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Index 0 is the root RelativeLayout, 1 the wrapper, 2 the icon image, 3 the label and 4 the
     * group-state arrow; each tag used to find a view is cleared once the view is held.
     */
    private ListItemMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.vallavel.alliance.ui.views.widgets.AllianceImageView) bindings[4]
            , (com.vallavel.alliance.ui.views.widgets.AllianceImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.groupState.setTag(null);
        this.menuRoot = (android.widget.RelativeLayout) bindings[0];
        this.menuRoot.setTag(null);
        this.menuItemImage.setTag(null);
        this.menuItemLabel.setTag(null);
        this.menuItemWrapper.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // Called last, after every view and clickCallback exist, so the first executeBindings pass
        // can safely touch all of them, including the setup-only work.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, leaving only 0x4 set; since 0x4 & 0x5 and 0x4 & 0x6 are both
     * nonzero, the next pass still rebinds every view as well as doing setup.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is still set, reading the flags under the same lock
     * the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by BR id to the typed setter; an unknown id changes nothing and returns false,
     * while an object of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.configViewModel == variableId) {
            setConfigViewModel((com.vallavel.alliance.components.menu.AllianceMenuViewModel) variable);
        }
        else if (BR.configItem == variableId) {
            setConfigItem((com.vallavel.alliance.components.menu.MenuItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Views are not touched here; the stored reference is applied later in executeBindings, and a
     * null view model leaves the text color at 0.
     */
    @Override
    public void setConfigViewModel(@Nullable com.vallavel.alliance.components.menu.AllianceMenuViewModel ConfigViewModel) {
        this.mConfigViewModel = ConfigViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.configViewModel);
        super.requestRebind();
    }
    /**
     * Same pattern as the view model setter but marks bit 0x2, so only item-driven views are
     * recomputed on the next pass.
     */
    @Override
    public void setConfigItem(@Nullable com.vallavel.alliance.components.menu.MenuItem ConfigItem) {
        this.mConfigItem = ConfigItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.configItem);
        super.requestRebind();
    }

    /**
     * The super constructor was given 0 local fields, so no observable is watched and nothing here
     * triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Flags are copied and zeroed under the lock, so a setter running during this pass sets fresh
     * bits for a later pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.components.menu.AllianceMenuViewModel ConfigViewModel = mConfigViewModel;
        com.vallavel.alliance.components.menu.MenuItem ConfigItem = mConfigItem;
        boolean DynamicGroupState = false;
        float DynamicTextSize = 0f;
        boolean MenuItemShowIcon = false;
        int TextColor = 0;
        int MenuVisibility = 0;
        int SubmenuVisibility = 0;
        java.lang.String MenuAccessibilityText = null;
        android.graphics.drawable.Drawable DynamicArrowIndicator = null;
        int MenuItemBackgroundColor = 0;
        boolean DynamicMenuFontSelection = false;
        java.lang.String MenuItemLabelText = null;
        boolean MenuItemHasSubmenu = false;
        float DynamicMarginStart = 0f;
        boolean MenuItemIsOpened = false;
        java.lang.String MenuItemIcon = null;
        boolean MenuItemIsInGroup = false;

        // 0x5 covers the view model bit and the setup bit; with a null view model TextColor keeps
        // its default of 0.
        if ((dirtyFlags & 0x5L) != 0) {
                if (ConfigViewModel != null) {
                    // read ConfigViewModel.textColor
                    TextColor = ConfigViewModel.getTextColor();
                }
        }
        // 0x6 covers the item bit and the setup bit; iconVisibilityState is called even with a
        // null item, while every other item value keeps its default of false, null or 0.
        if ((dirtyFlags & 0x6L) != 0) {
                    // read com.vallavel.alliance.ui.util.listhelpers.MenuListHelper.iconVisibilityState(ConfigItem)
                    MenuVisibility = com.vallavel.alliance.ui.util.listhelpers.MenuListHelper.iconVisibilityState(ConfigItem);
                if (ConfigItem != null) {
                    // read ConfigItem.shouldShowIcon
                    MenuItemShowIcon = ConfigItem.getShouldShowIcon();
                    // read ConfigItem.accessibilityText
                    MenuAccessibilityText = ConfigItem.getAccessibilityText();
                    // read ConfigItem.iconIdentifier
                    MenuItemIcon = ConfigItem.getIconIdentifier();
                    // read ConfigItem.displayName
                    MenuItemLabelText = ConfigItem.getDisplayName();
                    // read ConfigItem.backgroundColor
                    MenuItemBackgroundColor = ConfigItem.getBackgroundColor();
                    // read ConfigItem.hasSubmenu
                    MenuItemHasSubmenu = ConfigItem.hasSubmenu();
                    // read ConfigItem.isSubmenuOpened
                    MenuItemIsOpened = ConfigItem.isSubmenuOpened();
                    // read ConfigItem.isInGroup
                    MenuItemIsInGroup = ConfigItem.isInGroup();
                }
            // Each pair of bits records which side of a condition was taken: 0x400/0x200 for icon
            // shown or not, 0x40/0x20 for submenu, 0x10/0x8 for opened, and 0x100 with 0x1000
            // versus 0x80 with 0x800 for group membership.
            if ((dirtyFlags & 0x6L) != 0) {
            if (MenuItemShowIcon) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
            }
            if ((dirtyFlags & 0x6L) != 0) {
            if (MenuItemHasSubmenu) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
            }
            if ((dirtyFlags & 0x6L) != 0) {
            if (MenuItemIsOpened) {
                        dirtyFlags |= 0x10L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                    }
            }
            if ((dirtyFlags & 0x6L) != 0) {
            if (MenuItemIsInGroup) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                    }
            }


            // read MenuItemShowIcon ? @dimen/list_item_menu_image_margin_on : @dimen/list_item_menu_image_margin_off
            DynamicMarginStart = menuItemLabel.getResources().getDimension(MenuItemShowIcon ? R.dimen.list_item_menu_image_margin_on : R.dimen.list_item_menu_image_margin_off);
            // read MenuItemHasSubmenu ? View.VISIBLE : View.GONE
            SubmenuVisibility = MenuItemHasSubmenu ? android.view.View.VISIBLE : android.view.View.GONE;
            // read MenuItemIsOpened ? @drawable/ic_up_arrow : @drawable/ic_down_arrow
            DynamicArrowIndicator = MenuItemIsOpened ? androidx.appcompat.content.res.AppCompatResources.getDrawable(groupState.getContext(), R.drawable.ic_up_arrow) : androidx.appcompat.content.res.AppCompatResources.getDrawable(groupState.getContext(), R.drawable.ic_down_arrow);
            // read !MenuItemIsInGroup
            DynamicGroupState = !MenuItemIsInGroup;
            // read MenuItemIsInGroup ? @dimen/menu_item_submenu_text_size : @dimen/menu_item_title_text_size
            DynamicTextSize = MenuItemIsInGroup ? menuItemLabel.getResources().getDimension(R.dimen.menu_item_submenu_text_size) : menuItemLabel.getResources().getDimension(R.dimen.menu_item_title_text_size);
            // read MenuItemIsInGroup
            DynamicMenuFontSelection = MenuItemIsInGroup;
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null item the defaults trace through as a down arrow set but GONE, the label
            // at title text size with all caps on, start padding from the off margin, and null
            // label text and description.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.groupState, DynamicArrowIndicator);
            this.groupState.setVisibility(SubmenuVisibility);
            com.vallavel.alliance.components.menu.MenuBindingAdapters.setMenuItemBackgroundColor(this.menuRoot, MenuItemBackgroundColor);
            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.setImageResource(this.menuItemImage, MenuItemIcon);
            this.menuItemImage.setVisibility(MenuVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.menuItemLabel, DynamicTextSize);
            com.vallavel.alliance.components.menu.MenuBindingAdapters.setMenuFont(this.menuItemLabel, DynamicMenuFontSelection);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.menuItemLabel, DynamicMarginStart);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.menuItemLabel, MenuItemLabelText);
        // setAllCaps is applied only when the build SDK is at least 14, and the content
        // description only from 4.
        if(getBuildSdkInt() >= 14) {
                this.menuItemLabel.setAllCaps(DynamicGroupState);
            }
        if(getBuildSdkInt() >= 4) {
                this.menuItemWrapper.setContentDescription(MenuAccessibilityText);
            }
        }
        // Tint and click listener depend on no variable, so they are applied only on passes that
        // follow invalidateAll, not on setter-driven ones.
        if ((dirtyFlags & 0x4L) != 0) {
            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.setImageTintColor(this.menuItemImage, "persona_menu.list_text_color,PrimaryMenuText");
            this.menuItemWrapper.setOnClickListener(clickCallback);
        }
        // Reached when the view model changed or during setup; an item-only change leaves the
        // label color as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            com.vallavel.alliance.components.menu.MenuBindingAdapters.setMenuTextColor(this.menuItemLabel, TextColor);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ConfigViewModel != null
        boolean ConfigViewModelJavaLangObjectNull = false;
        // configViewModel
        com.vallavel.alliance.components.menu.AllianceMenuViewModel ConfigViewModel = mConfigViewModel;
        // configItem
        com.vallavel.alliance.components.menu.MenuItem ConfigItem = mConfigItem;

        // Fields were copied to locals first, so a concurrent setter cannot swap them between this
        // null check and the call; a click with no view model is ignored, while a null item is
        // still passed on.
        ConfigViewModelJavaLangObjectNull = (ConfigViewModel) != (null);
        if (ConfigViewModelJavaLangObjectNull) {
            ConfigViewModel.handleItemClick(ConfigItem);
        }
    }
}
