/*
 * Implements the photo pager binding. It maps the inflated view tree into five indexed slots and
 * tracks pending work in a dirty mask: 0x1 means the item changed and 0x2 means everything is
 * invalid. setItem or setVariable sets a bit and requests a rebind. executeBindings later takes
 * and clears the mask under the lock, then copies the item's title, caption and url into the
 * views.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

public class PagerItemPhotoDetailBindingImpl extends PagerItemPhotoDetailBinding {

  /**
   * The layout has no include tags, so no nested bindings are mapped.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Lists views that have an id but no expression. The spinner lands in slot 4, so mapBindings
    // fills bindings[4] with it.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.loading_spinner_image, 4);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public PagerItemPhotoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The five slots are: 0 root frame, 1 photo, 2 text container, 3 title, 4 spinner.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private PagerItemPhotoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ProgressBar) bindings[4]
        , (com.github.chrisbanes.photoview.PhotoView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.FrameLayout) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // mapBindings has already found these views by their binding tags; clearing the tags leaves
    // them free for other use.
    this.mboundView0.setTag(null);
    this.pagerPhotosImage.setTag(null);
    this.pagerPhotosTitle.setTag(null);
    this.pagerTextContainer.setTag(null);
    setRootTag(root);
    // Sets the full-invalidate bit so the first binding pass fills every view, even before setItem
    // is called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning replaces any pending bits, but both bits fall inside the 0x3 mask, so a full
        // refresh is not lost.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the mask under the same lock that setters and executeBindings use.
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
    // Only BR.item is accepted; other ids return false so the caller knows the variable does not
    // belong to this layout. A value of the wrong type throws ClassCastException at the cast.
    if (BR.item == variableId) {
      setItem((com.vallavel.alliance.components.media.galleries.PhotoDetailItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.vallavel.alliance.components.media.galleries.PhotoDetailItem Item) {
    // The field is written before the dirty bit is set, so the rebind that follows reads the new
    // item.
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies any observers registered on this binding, since mItem is @Bindable.
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 there is nothing observed to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // A setter that runs while views are being updated sets a fresh bit and triggers another
      // pass instead of being cleared here.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int itemVisibleAttrRawValue0 = 0;
    com.vallavel.alliance.components.media.galleries.PhotoDetailItem item = mItem;
    java.lang.String itemTitle = null;
    java.lang.String itemCaption = null;
    boolean itemCaptionVisibleAttrBoolValue0 = false;
    boolean itemCaptionEmpty = false;
    java.lang.String itemUrl = null;

    // 0x3 covers both the item bit and the full-invalidate bit.
    if ((dirtyFlags & 0x3L) != 0) {



        // If the item is null, title, caption and url all stay null, so the title is cleared, the
        // url passed on is null and the container stays visible.
        if (item != null) {
          // read item.title
          itemTitle = item.getTitle();
          // read item.caption
          itemCaption = item.getCaption();
          // read item.url
          itemUrl = item.getUrl();
        }


        // read item.caption.isEmpty()
        itemCaptionEmpty = (itemCaption) != null ? itemCaption.isEmpty() : false;
        // Example: caption "" makes itemCaptionEmpty true, which gives View.GONE. Caption "Dock"
        // or a null caption makes it false, which gives View.VISIBLE.
        if((dirtyFlags & 0x3L) != 0) {
          if(itemCaptionEmpty) {
                dirtyFlags |= 0x8L;
          }
          else {
                dirtyFlags |= 0x4L;
          }
        }


        // read item.caption.isEmpty() ? View.GONE : View.VISIBLE
        itemCaptionVisibleAttrBoolValue0 = itemCaptionEmpty ? true : false;
        // read item.caption.isEmpty() ? View.GONE : View.VISIBLE
        itemVisibleAttrRawValue0 = itemCaptionVisibleAttrBoolValue0 ? android.view.View.GONE : android.view.View.VISIBLE;
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // setContentDescription exists from API 4, so the guard compares against the build SDK.
      if (getBuildSdkInt() >= 4) {
        // The caption also serves as the photo's accessibility description.
        this.pagerPhotosImage.setContentDescription(itemCaption);
      }
      // Image loading is handed to MediaBindingAdapters.setPhotoView with the raw url, which may
      // be null.
      com.vallavel.alliance.components.media.MediaBindingAdapters.setPhotoView(this.pagerPhotosImage, itemUrl);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pagerPhotosTitle, itemTitle);
      // The text container is hidden only when the caption is non-null and empty.
      this.pagerTextContainer.setVisibility(itemVisibleAttrRawValue0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
