/*
 * Binds the audio detail layout to an AudioDetails item and an AudioPlayerViewModel. Setters and
 * two LiveData observers mark bits in mDirtyFlags (0x1 isPlaying, 0x2 isLive, 0x4 item, 0x8 vm,
 * 0x10 full refresh) and request a rebind. executeBindings takes the bits and updates only the
 * views whose inputs are marked. The item supplies the title and hero image, while the view model
 * drives the play/pause icon, the share tint and text, and the seek buttons' tints. A click on the
 * share button goes through _internalCallbackOnClick to the view model's shareMedia.
 */
package com.vallavel.alliance.core.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.vallavel.alliance.components.audioplayer3.helpers.AudioDetails;
import com.vallavel.alliance.components.audioplayer3.ui.AudioPlayerViewModel;
import com.vallavel.alliance.components.audioplayer3.utils.AudioHelper;
import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;
import com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters;
import com.vallavel.alliance.ui.adapters.binders.JavaBindingAdapters;

/**
 * Implementing the click Listener lets the share button's listener call back into
 * _internalCallbackOnClick on this binding.
 */
public class FragmentAudioDetailBindingImpl extends FragmentAudioDetailBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 9 to 14 are views found by id; slots 0 to 8 are the views this binding updates,
        // whose tags the constructor clears.
        sViewsWithIds.put(R.id.media_info_container, 9);
        sViewsWithIds.put(R.id.tab_layout, 10);
        sViewsWithIds.put(R.id.alliance_listview, 11);
        sViewsWithIds.put(R.id.audio_controls, 12);
        sViewsWithIds.put(R.id.current_time, 13);
        sViewsWithIds.put(R.id.duration, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Created once in the constructor and attached to audioShare during a full refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentAudioDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentAudioDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 and 1, which
        // updateLiveDataRegistration fills with isPlaying and isLive and onFieldChange dispatches
        // on.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (com.google.android.material.slider.Slider) bindings[3]
            , (com.vallavel.alliance.ui.views.widgets.AllianceTabLayout) bindings[10]
            );
        this.audioBack10.setTag(null);
        this.audioCast.setTag(null);
        this.audioDetailTitle.setTag(null);
        this.audioForward10.setTag(null);
        this.audioHero.setTag(null);
        this.audioPlay.setTag(null);
        this.audioShare.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.slider.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback1 exists, so the first pass, which carries bit 0x10, can attach it
        // to audioShare.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit; it alone sets the content descriptions and the share
                // click listener, and it is part of every other mask.
                mDirtyFlags = 0x10L;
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
        // Routes a value by its BR id; a wrong type makes the cast throw ClassCastException, and
        // an unknown id returns false without changing anything.
        if (BR.item == variableId) {
            setItem((AudioDetails) variable);
        }
        else if (BR.vm == variableId) {
            setVm((AudioPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable AudioDetails Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x4 marks the item; only the title and hero image, under mask 0x14, depend on
            // it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable AudioPlayerViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 marks the view model; every value taken from it (masks 0x19, 0x18, 0x1a)
            // depends on this bit, and the next pass registers on the new model's LiveData
            // objects.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for isPlaying, 1 for
        // isLive; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsPlaying((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmIsLive((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsPlaying(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsPlaying, int fieldId) {
        // Only a BR._all notification, meaning the LiveData value as a whole changed, marks bit
        // 0x1 and returns true to report the binding as dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsLive(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsLive, int fieldId) {
        // Same rule as onChangeVmIsPlaying, marking bit 0x2 so both seek-button tints are
        // recomputed.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing in one locked step means changes arriving during this pass set
            // fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemImageUrl = null;
        com.vallavel.alliance.components.audioplayer3.helpers.AudioDetails item = mItem;
        java.lang.String itemTitle = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsPlaying = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsLive = null;
        boolean vmIsPlayingGetValue = false;
        com.vallavel.alliance.components.audioplayer3.ui.AudioPlayerViewModel vm = mVm;
        boolean vmIsLiveGetValue = false;
        boolean vmShareEnabled = false;
        java.lang.String audioHelperGetAccessibilityTextAudioHelperAccessibilityElementsShareVm = null;
        Drawable audioPlayDrawable = null;
        int audioShareTint = 0;
        int audioBack10Tint = 0;
        int audioForward10Tint = 0;

        if ((dirtyFlags & 0x14L) != 0) {

            // With a null item both strings stay null and are still passed to the title and image
            // adapters below.
            if (item != null) {
                // read item.imageUrl
                itemImageUrl = item.getImageUrl();
                // read item.title
                itemTitle = item.getTitle();
            }
        }
        // 0x1b combines every bit the view model feeds (0x1, 0x2, 0x8) with 0x10; an item-only
        // change skips this whole block.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        // read vm.isPlaying
                        vmIsPlaying = vm.isPlaying();
                    }
                    // Registering in slot 0 makes later changes of this LiveData arrive in
                    // onFieldChange with localFieldId 0; with a null vm, null is registered.
                    updateLiveDataRegistration(0, vmIsPlaying);
                    // A null vm, a null LiveData or a null value all unbox to false. Example:
                    // isPlaying holding true picks media_pause, holding null picks media_play.
                    vmIsPlayingGetValue = ViewDataBinding.safeUnbox(vmIsPlaying != null ? vmIsPlaying.getValue() : null);
                if((dirtyFlags & 0x19L) != 0) {
                    if(vmIsPlayingGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read vm.isPlaying ? @drawable/media_pause : @drawable/media_play
                    audioPlayDrawable = AppCompatResources.getDrawable(audioPlay.getContext(), ((vmIsPlayingGetValue) ? (R.drawable.media_pause) : (R.drawable.media_play)));
            }
            // isShareEnabled is a plain call, not observed, so the share tint and text refresh
            // only when vm is set or on a full refresh.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (vm != null) {
                        // read vm.isShareEnabled
                        vmShareEnabled = vm.isShareEnabled();
                    }
                // A null vm leaves vmShareEnabled false, which selects disabled_tint, and vm is
                // still passed, even if null, to getAccessibilityText for the share text.
                if((dirtyFlags & 0x18L) != 0) {
                    if(vmShareEnabled) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read com.vallavel.alliance.components.audioplayer3.utils.AudioHelper.getAccessibilityText( com.vallavel.alliance.components.audioplayer3.utils.AudioHelper.AccessibilityElements.SHARE,vm)
                    audioHelperGetAccessibilityTextAudioHelperAccessibilityElementsShareVm = com.vallavel.alliance.components.audioplayer3.utils.AudioHelper.getAccessibilityText(com.vallavel.alliance.components.audioplayer3.utils.AudioHelper.AccessibilityElements.SHARE,vm);
                    // read vmShareEnabled ? @color/enabled_tint : @color/disabled_tint
                    audioShareTint = ((vmShareEnabled) ? (getColorFromResource(audioShare, R.color.enabled_tint)) : (getColorFromResource(audioShare, R.color.disabled_tint)));
                }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.isLive
                        vmIsLive = vm.isLive();
                    }
                    // Slot 1 makes later changes of isLive arrive in onFieldChange with
                    // localFieldId 1, setting bit 0x2.
                    updateLiveDataRegistration(1, vmIsLive);
                    vmIsLiveGetValue = ViewDataBinding.safeUnbox(vmIsLive != null ? vmIsLive.getValue() : null);
                // Example: a live stream (isLive true) gives disabled_tint to both the rewind and
                // forward buttons, while false or null gives enabled_tint.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(vmIsLiveGetValue) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                }


                    // seeking buttons are greyed out for live streams
                    // read vmIsLive ? @color/disabled_tint : @color/enabled_tint
                    audioBack10Tint = ((vmIsLiveGetValue) ? (getColorFromResource(audioBack10, R.color.disabled_tint)) : (getColorFromResource(audioBack10, R.color.enabled_tint)));
                    // read vmIsLive ? @color/disabled_tint : @color/enabled_tint
                    audioForward10Tint = ((vmIsLiveGetValue) ? (getColorFromResource(audioForward10, R.color.disabled_tint)) : (getColorFromResource(audioForward10, R.color.enabled_tint)));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {
            // Both seek buttons share one guard, so their tints always come from the same isLive
            // value.
            ImageBindingAdapters.setImageTint(this.audioBack10, audioBack10Tint);
            ImageBindingAdapters.setImageTint(this.audioForward10, audioForward10Tint);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // These descriptions use no variable, so they are set only on a full refresh, and only
            // when the build SDK is 4 or higher.
            if(getBuildSdkInt() >= 4) {
                this.audioBack10.setContentDescription(AudioHelper.getAccessibilityText(AudioHelper.AccessibilityElements.REWIND));
                this.audioCast.setContentDescription(AudioHelper.getAccessibilityText(AudioHelper.AccessibilityElements.CAST));
                this.audioForward10.setContentDescription(AudioHelper.getAccessibilityText(AudioHelper.AccessibilityElements.FORWARD));
                this.audioPlay.setContentDescription(AudioHelper.getAccessibilityText(AudioHelper.AccessibilityElements.PLAY_PAUSE));
                this.slider.setContentDescription(AudioHelper.getAccessibilityText(AudioHelper.AccessibilityElements.SCRUBBER));
            }
            // Attaching once per full refresh is enough because the callback reads mVm at click
            // time, so a later vm change needs no new listener.
            this.audioShare.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.audioDetailTitle, itemTitle);
            // The content_default_large drawable is passed as the placeholder on every item
            // change.
            JavaBindingAdapters.loadImageWithPlaceholder(this.audioHero, itemImageUrl, AppCompatResources.getDrawable(this.audioHero.getContext(), R.drawable.content_default_large));
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.audioPlay, audioPlayDrawable);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ImageBindingAdapters.setImageTint(this.audioShare, audioShareTint);
            // The share description is computed under mask 0x18 and applied under the same SDK
            // check as the other descriptions.
            if(getBuildSdkInt() >= 4) {
                this.audioShare.setContentDescription(audioHelperGetAccessibilityTextAudioHelperAccessibilityElementsShareVm);
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.vallavel.alliance.components.audioplayer3.ui.AudioPlayerViewModel vm = mVm;



        // Only one callback exists, so sourceId is not checked; a click while no vm is set does
        // nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            // The root view's context is handed to the view model for sharing.
            vm.shareMedia(getRoot().getContext());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
