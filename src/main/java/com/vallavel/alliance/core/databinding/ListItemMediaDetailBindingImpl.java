/*
 * Binds a Media item and a ContentViewModel to a media list row made of a container LinearLayout,
 * an image view, an access-tag LinearLayout and a title TextView. setItem, setVm and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits,
 * derives visibility, colors, border width and bold state from the item's isCurrentlyPlaying and
 * hasAccessTags values, and applies them. Clicks on the container go through mCallback1 to
 * _internalCallbackOnClick, which reads mVm and mItem at click time and passes the item to
 * vm.handleItemClick.
 */
package com.vallavel.alliance.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;
import com.vallavel.alliance.core.generated.callback.OnClickListener;

public class ListItemMediaDetailBindingImpl extends ListItemMediaDetailBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; mapBindings finds all four views by their position in the
        // layout.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // bit set of bindings that still have to be re-evaluated
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListItemMediaDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the container (the root), slot 1 the image view, slot 2 the access-tag layout
        // and slot 3 the title text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemMediaDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.listItemArticleDetailContainer.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 marks a changed item, 0x2 a changed view model and 0x4 a full rebind
                // that also attaches the click listener. This assigns rather than ORs, and 0x4
                // lies inside the 0x5 mask, so a full rebind reapplies the item values as well as
                // the listener.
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
        // Unknown ids return false and change nothing.
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.data.models.content.Media) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.vallavel.alliance.data.viewmodel.ContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.vallavel.alliance.data.models.content.Media Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setVm(@Nullable com.vallavel.alliance.data.viewmodel.ContentViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 is outside both masks tested in executeBindings, so a view-model change on
            // its own updates no view. The new vm is used the next time the container is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets setters called during a pass set new bits
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemAccessibilityText = null;
        int itemIsCurrentlyPlayingViewColorListMediaCurrentTextColorViewColorListMediaTextColorViewAndroidColorTransparent = 0;
        boolean itemIsCurrentlyPlaying = false;
        int viewColorListMediaBackgroundOnViewColorListMediaBackgroundOff = 0;
        float itemIsCurrentlyPlayingViewDimenListItemMediaDetailImageBorderWidthViewDimenZeroDp = 0f;
        com.vallavel.alliance.data.models.content.Media item = mItem;
        java.lang.String itemTitle = null;
        int itemIsCurrentlyPlayingViewColorListMediaCurrentTextColorViewColorListMediaTextColor = 0;
        com.vallavel.alliance.data.viewmodel.ContentViewModel vm = mVm;
        java.lang.String itemImageUrl = null;
        int itemHasAccessTagsViewVISIBLEViewGONE = 0;
        int itemIsCurrentlyPlayingViewColorListMediaCurrentTextColorViewAndroidColorTransparent = 0;
        boolean itemHasAccessTags = false;

        // Runs for an item change (0x1) or a full rebind (0x4); a view-model change alone skips
        // all of it.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves both booleans false and the strings null. Below, that gives
                // GONE for the access-tag row and the not-playing colors, border width and weight.
                // The accessibility helper is still called, with null.
                if (item != null) {
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                    // read item.hasAccessTags
                    itemHasAccessTags = item.hasAccessTags();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.isCurrentlyPlaying
                    itemIsCurrentlyPlaying = item.isCurrentlyPlaying();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    // Records the chosen branch of each conditional in the local flag copy: 0x10
                    // when the item has access tags, 0x8 when it does not.
                    if(itemHasAccessTags) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            if((dirtyFlags & 0x5L) != 0) {
                // Does the same for isCurrentlyPlaying: bits 0x40, 0x100, 0x400, 0x1000 and 0x4000
                // for true, and 0x20, 0x80, 0x200, 0x800 and 0x2000 for false.
                if(itemIsCurrentlyPlaying) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }


                // read com.vallavel.alliance.ui.util.listhelpers.MediaListHelper.getDetailAccessibilityText(item)
                itemAccessibilityText = com.vallavel.alliance.ui.util.listhelpers.MediaListHelper.getDetailAccessibilityText(item);
                // read item.hasAccessTags ? View.VISIBLE : View.GONE
                itemHasAccessTagsViewVISIBLEViewGONE = ((itemHasAccessTags) ? (View.VISIBLE) : (View.GONE));
                // read item.isCurrentlyPlaying ? @color/list_media_current_text_color : @color/list_media_text_color
                itemIsCurrentlyPlayingViewColorListMediaCurrentTextColorViewColorListMediaTextColor = ((itemIsCurrentlyPlaying) ? (getColorFromResource(mboundView3, R.color.list_media_current_text_color)) : (getColorFromResource(mboundView3, R.color.list_media_text_color)));
                // read item.isCurrentlyPlaying ? @color/list_media_current_text_color : @android:color/transparent
                itemIsCurrentlyPlayingViewColorListMediaCurrentTextColorViewAndroidColorTransparent = ((itemIsCurrentlyPlaying) ? (getColorFromResource(mboundView1, R.color.list_media_current_text_color)) : (getColorFromResource(mboundView1, android.R.color.transparent)));
                // read item.isCurrentlyPlaying ? @dimen/list_item_media_detail_image_border_width : @dimen/zero_dp
                itemIsCurrentlyPlayingViewDimenListItemMediaDetailImageBorderWidthViewDimenZeroDp = ((itemIsCurrentlyPlaying) ? (mboundView1.getResources().getDimension(R.dimen.list_item_media_detail_image_border_width)) : (mboundView1.getResources().getDimension(R.dimen.zero_dp)));
                // read item.isCurrentlyPlaying ? @color/list_media_background_on : @color/list_media_background_off
                viewColorListMediaBackgroundOnViewColorListMediaBackgroundOff = getColorFromResource(listItemArticleDetailContainer, ((itemIsCurrentlyPlaying) ? (R.color.list_media_background_on) : (R.color.list_media_background_off)));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // The background is list_media_background_on while playing and
            // list_media_background_off otherwise. The resource id is chosen first, resolved once
            // against the container, and the color is wrapped in a drawable.
            ViewBindingAdapter.setBackground(this.listItemArticleDetailContainer, Converters.convertColorToDrawable(viewColorListMediaBackgroundOnViewColorListMediaBackgroundOff));
            // Receives a null URL when there is no item.
            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.loadFrescoImage(this.mboundView1, itemImageUrl);
            // The rounding radius stays fixed. Only the border changes with play state: the
            // current text color and the border-width dimension while playing, transparent and the
            // zero_dp dimension otherwise, both read in pixels from the image view's resources.
            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.setFrescoImageBorders(this.mboundView1, mboundView1.getResources().getDimension(R.dimen.list_item_media_detail_image_rounding), itemIsCurrentlyPlayingViewColorListMediaCurrentTextColorViewAndroidColorTransparent, itemIsCurrentlyPlayingViewDimenListItemMediaDetailImageBorderWidthViewDimenZeroDp);
            // Example: an item whose hasAccessTags() is false hides the access-tag row with GONE,
            // so it takes no space in the layout.
            this.mboundView2.setVisibility(itemHasAccessTagsViewVISIBLEViewGONE);
            // Bold follows isCurrentlyPlaying, so the playing row differs from the others in both
            // weight and color.
            com.vallavel.alliance.ui.adapters.binders.TextBindingAdapters.setTextIsBold(this.mboundView3, itemIsCurrentlyPlaying);
            // list_media_current_text_color while playing and list_media_text_color otherwise.
            this.mboundView3.setTextColor(itemIsCurrentlyPlayingViewColorListMediaCurrentTextColorViewColorListMediaTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemTitle);
            // The content description is set only when getBuildSdkInt() is 4 or higher.
            if (getBuildSdkInt() >= 4) {
                this.listItemArticleDetailContainer.setContentDescription(itemAccessibilityText);
            }
        }
        // Only the full-rebind bit attaches the listener. It runs after the constructor's
        // invalidateAll, and setItem alone does not repeat it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.listItemArticleDetailContainer.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.vallavel.alliance.data.viewmodel.ContentViewModel vm = mVm;
        // item
        com.vallavel.alliance.data.models.content.Media item = mItem;



        vmJavaLangObjectNull = (vm) != (null);
        // A click with no view model set does nothing. The item is passed as it is read now, and
        // it may be null.
        if (vmJavaLangObjectNull) {



            vm.handleItemClick(item);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero local fields, so this never asks for a rebind.
        return false;
    }
}
