/*
 * Implements the content row binding. setItem and setVm store a value, set bit 0x1 or 0x2 and
 * request a rebind; executeBindings copies and clears the flags under the lock, then fills the row
 * from the item. Besides the item's own getters, it asks MediaListHelper for the live-tag choice,
 * the time text, the media type text and the accessibility text. The view model is read only when
 * the root card is clicked, through _internalCallbackOnClick. Bit 0x4, set by invalidateAll,
 * forces a full pass and attaches the click listener.
 */
package com.vallavel.alliance.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;
import com.vallavel.alliance.core.generated.callback.OnClickListener;
import com.vallavel.alliance.ui.util.listhelpers.MediaListHelper;

public class ListItemContentBindingImpl extends ListItemContentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 8 holds the image container, found by its view id instead of a binding tag. Slots
        // 0 to 7 hold the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_item_article_image_container, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    private final View.OnClickListener mCallback30;

    public ListItemContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the tagged views at 0 to 7 plus the id-mapped container at 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ListItemContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (com.vallavel.alliance.ui.views.layouts.databinding.ContentLinearLayout) bindings[0]
            );
        // Clears the binding tags on the tagged views, then setRootTag records this binding on the
        // root.
        this.listItemArticleImage.setTag(null);
        this.listItemContentCard.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new OnClickListener(this, 1);
        // Sets bit 0x4, which passes both the 0x5 and 0x4 checks, so the first pass fills every
        // view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by BR id. Ids this layout does not declare return false, and a value of the
        // wrong type fails in the cast.
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.data.models.interfaces.IMedia) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.vallavel.alliance.data.viewmodel.ContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.vallavel.alliance.data.models.interfaces.IMedia Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.vallavel.alliance.data.viewmodel.ContentViewModel Vm) {
        // Marks bit 0x2, but no refresh block tests 0x2. A pass caused only by this setter
        // therefore updates no view, and the new value is first used at the next click.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock lets a setter that runs during this pass schedule
        // another pass rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the defaults used when item is null: icon 0, no access tags and null strings.
        int itemMediaTypeIcon = 0;
        com.vallavel.alliance.data.models.interfaces.IMedia item = mItem;
        android.graphics.drawable.Drawable livetag = null;
        java.lang.String itemTitle = null;
        java.lang.String timeSinceField = null;
        boolean itemHasAccessTags = false;
        com.vallavel.alliance.data.viewmodel.ContentViewModel vm = mVm;
        boolean viewModelShouldShowLiveTagBackground = false;
        java.lang.String itemImageUrl = null;
        java.lang.String accessibilityText = null;
        java.lang.String mediaTypeInformation = null;

        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                    // read item.hasAccessTags
                    itemHasAccessTags = item.hasAccessTags();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.mediaTypeIcon
                    itemMediaTypeIcon = item.getMediaTypeIcon();
                }
                // Bits 0x8 and 0x10, and later 0x20 and 0x40, are added only to the local copy to
                // record which branch was taken. They never reach mDirtyFlags.
                if((dirtyFlags & 0x5L) != 0) {
                    if(itemHasAccessTags) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read MediaListHelper.shouldShowLiveTagBackground(item)
                viewModelShouldShowLiveTagBackground = MediaListHelper.shouldShowLiveTagBackground(item);
                // read MediaListHelper.getTimeSinceField(item)
                timeSinceField = MediaListHelper.getTimeSinceField(item);
                // read MediaListHelper.getMediaTypeInformation(item)
                mediaTypeInformation = MediaListHelper.getMediaTypeInformation(item);
                // read MediaListHelper.getAccessibilityText(item)
                accessibilityText = MediaListHelper.getAccessibilityText(item);

                // For example, a live item yields 0x40, so tag_live is loaded below; otherwise
                // 0x20 selects tag_default.
                if ((dirtyFlags & 0x5L) != 0) {
                    if(viewModelShouldShowLiveTagBackground) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {
            livetag = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.tag_live);
        }
        else if ((dirtyFlags & 0x20L) != 0) {
            livetag = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.tag_default);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.loadFrescoImage(this.listItemArticleImage, itemImageUrl, 1.778);
            // When the item has no access tags this row is GONE rather than INVISIBLE, so it takes
            // no space.
            this.mboundView2.setVisibility(itemHasAccessTags ? android.view.View.VISIBLE : android.view.View.GONE);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, livetag);
            // The icon id is boxed for the adapter call. With no item it is 0.
            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.setImageViewResource(this.mboundView4, java.lang.Integer.valueOf(itemMediaTypeIcon));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mediaTypeInformation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, timeSinceField);
            // The card's content description uses the helper's accessibility text, guarded by the
            // SDK level from getBuildSdkInt.
            if(getBuildSdkInt() >= 4) {
                this.listItemContentCard.setContentDescription(accessibilityText);
            }
        }
        // The listener is attached only on full invalidation, because it reads mVm and mItem
        // itself at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.listItemContentCard.setOnClickListener(mCallback30);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.vallavel.alliance.data.viewmodel.ContentViewModel vm = mVm;
        // item
        com.vallavel.alliance.data.models.interfaces.IMedia item = mItem;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // Without a view model the click is ignored. The item is passed even when it is null.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            vm.handleItemClick(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
