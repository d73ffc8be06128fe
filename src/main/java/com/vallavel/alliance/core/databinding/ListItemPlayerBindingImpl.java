/*
 * Fills one player row from a Player, colours it from the ContentViewModel's component, and sends
 * row clicks back to the view model. setItem sets dirty bit 0x1, setVm sets 0x2 and invalidateAll
 * sets 0x4. executeBindings snapshots and clears these bits, then refreshes item-driven views
 * under mask 0x5 and colour-driven views under mask 0x6. The item supplies the image URL, full
 * name, jersey number, position, quick stat and content description. The view model supplies the
 * name text colour and the image border colour.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

/**
 * Implementing Listener lets mCallback2 route clicks to _internalCallbackOnClick.
 */
public class ListItemPlayerBindingImpl extends ListItemPlayerBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * The outer row, which receives the content description and the click listener.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The name label, which shows the first and last name joined by a space.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * The constructor's invalidateAll replaces this value with 0x4 before the first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // The image container has an id but no bound expression, so it is found by id into slot 6
        // rather than through a binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.list_item_image_container, 6);
    }

    public ListItemPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are seven slots: 0 row, 1 image, 2 jersey, 3 name, 4 quick stat, 5 position, 6
        // image container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ListItemPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.vallavel.alliance.ui.views.widgets.AllianceTextView) bindings[4]
            );
        // Clears the marker tags of the bound views. The container in slot 6 was found by id, so
        // its tag is left untouched.
        this.listItemImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.playerItemJersey.setTag(null);
        this.playerItemPosition.setTag(null);
        this.playerItemQuickstat.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view finds it.
        setRootTag(root);
        // listeners
        mCallback2 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone enables both masks: 0x4 & 0x5 and 0x4
                // & 0x6 are both nonzero.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.vallavel.alliance.data.viewmodel.ContentViewModel) variable);
        }
        else if (BR.item == variableId) {
            setItem((com.vallavel.alliance.data.models.content.Player) variable);
        }
        else {
            // An unknown BR id reports false so the caller knows the variable does not belong
            // here.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.vallavel.alliance.data.viewmodel.ContentViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 feeds mask 0x6, so after setVm only the two colours are recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setItem(@Nullable com.vallavel.alliance.data.models.content.Player Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 feeds mask 0x5, so after setItem only the item text, image and description
            // are refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a setter that runs during this pass
        // sets new bits and requests its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.data.models.content.Player item = mItem;
        com.vallavel.alliance.data.viewmodel.ContentViewModel vm = mVm;
        java.lang.String itemImageUrl = null;
        java.lang.String itemJerseyNumber = null;
        java.lang.String allianceColorPlayerNameTextColorVm = null;
        java.lang.String itemLocalizedFieldPositionAbbreviation = null;
        java.lang.String itemFirstNameItemLastName = null;
        java.lang.String itemQuickStat = null;
        java.lang.String itemLastName = null;
        java.lang.String allianceColorPlayerBorderColorVm = null;
        java.lang.String itemAccessibilityText = null;
        com.vallavel.alliance.data.models.configuration.Component vmComponent = null;
        java.lang.String itemFirstName = null;

        // For example, after setItem alone the flags are 0x1: 0x1 & 0x5 runs this group, while 0x1
        // & 0x6 = 0 skips the colour group.
        if ((dirtyFlags & 0x5L) != 0) {


                // With a null item these fields stay null, yet the name below is still built. Java
                // concatenation turns each null part into the text "null", while parts "J" and "K"
                // give "J K".
                if (item != null) {
                    // read item.getImageUrl()
                    itemImageUrl = item.getImageUrl();
                    // read item.getJerseyNumber()
                    itemJerseyNumber = item.getJerseyNumber();
                    // read item.getFirstName()
                    itemFirstName = item.getFirstName();
                    // read item.getQuickStat()
                    itemQuickStat = item.getQuickStat();
                    // read item.getLocalizedFieldPositionAbbreviation()
                    itemLocalizedFieldPositionAbbreviation = item.getLocalizedFieldPositionAbbreviation();
                    // read item.accessibilityText
                    itemAccessibilityText = item.getAccessibilityText();
                    // read item.getLastName()
                    itemLastName = item.getLastName();
                }


                // read (item.getFirstName()) + (" ")
                itemFirstNameItemLastName = (itemFirstName) + (" ");


                // read ((item.getFirstName()) + (" ")) + (item.getLastName())
                itemFirstNameItemLastName = (itemFirstNameItemLastName) + (itemLastName);
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null view model leaves the component null, and that null is still passed to
                // AllianceColor.getColorWithComponent for both keys.
                if (vm != null) {
                    // read vm.getComponent()
                    vmComponent = vm.getComponent();
                }


                // read AllianceColor.getColorWithComponent(vm.getComponent(), "player_name_text_color")
                allianceColorPlayerNameTextColorVm = com.vallavel.alliance.sys.providers.constants.AllianceColor.getColorWithComponent(vmComponent, "player_name_text_color");
                // read AllianceColor.getColorWithComponent(vm.getComponent(), "player_border_color")
                allianceColorPlayerBorderColorVm = com.vallavel.alliance.sys.providers.constants.AllianceColor.getColorWithComponent(vmComponent, "player_border_color");
        }
        // Colours are applied only when the view model changed or the whole binding was
        // invalidated.
        if ((dirtyFlags & 0x6L) != 0) {

            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.setComponentBorderColor(this.listItemImage, allianceColorPlayerBorderColorVm);
            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setComponentTextColor(this.mboundView3, allianceColorPlayerNameTextColorVm);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The placeholder drawable is resolved from the image's context on every item pass and
            // handed to the loader together with the URL.
            com.vallavel.alliance.ui.adapters.binders.JavaBindingAdapters.loadImageWithPlaceholder(this.listItemImage, itemImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.listItemImage.getContext(), R.drawable.player_default_square));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemFirstNameItemLastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playerItemJersey, itemJerseyNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playerItemPosition, itemLocalizedFieldPositionAbbreviation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playerItemQuickstat, itemQuickStat);
            // api target 4

            if (getBuildSdkInt() >= 4) {
                // The content description is set only when getBuildSdkInt() is at least 4.
                this.mboundView0.setContentDescription(itemAccessibilityText);
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only on a full refresh. It reads the latest variables when
            // clicked, so later setter calls do not need to reattach it.
            this.mboundView0.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.vallavel.alliance.data.viewmodel.ContentViewModel vm = mVm;
        // item
        com.vallavel.alliance.data.models.content.Player item = mItem;



        // A null view model makes the click do nothing. The item may be null and is passed on as
        // it is.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.handleItemClick(item);
        }
    }
}
