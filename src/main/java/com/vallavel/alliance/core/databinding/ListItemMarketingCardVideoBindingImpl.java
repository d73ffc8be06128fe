/*
 * Binds a MarketingCardGroup to a marketing-card list row whose root is a VideoMarketingCardLayout
 * holding a CardView and an AllianceMarketingVideoView. setItem or invalidateAll sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock, then applies the group, its first card, that card's image URL, the aspect ratio and the
 * accessibility text to the views. A click on the root goes through mCallback33 to
 * _internalCallbackOnClick, which reads mItem at click time and passes the group and its first
 * card to MarketingCardClickHandler.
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

public class ListItemMarketingCardVideoBindingImpl extends ListItemMarketingCardVideoBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Registers the card container id at binding slot 2, so mapBindings can find that view by
        // id and the constructor can pass bindings[2] to the superclass as the CardView.
        sViewsWithIds.put(R.id.list_item_article_image_container, 2);
    }
    // views
    @NonNull
    private final com.vallavel.alliance.ui.views.layouts.databinding.VideoMarketingCardLayout mboundView0;
    /**
     * Created with id 1, which comes back as sourceId when the root view is clicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    // bit set of bindings that still have to be re-evaluated
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListItemMarketingCardVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: slot 0 is the root layout, slot 1 the video view
        // and slot 2 the card container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemMarketingCardVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (com.vallavel.alliance.ui.views.widgets.AllianceMarketingVideoView) bindings[1]
            );
        this.marketingCardVideo.setTag(null);
        this.mboundView0 = (com.vallavel.alliance.ui.views.layouts.databinding.VideoMarketingCardLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback33 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with the full-rebind bit, so the
        // first pass binds both the item values and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 marks a changed item and bit 0x2 a full rebind. This assigns rather than
                // ORs, but 0x2 alone still passes the 0x3 test in executeBindings, so item values
                // are rebound along with the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from setItem or invalidateAll, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.item and leaves the binding unchanged.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.data.models.content.MarketingCardGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.vallavel.alliance.data.models.content.MarketingCardGroup Item) {
        this.mItem = Item;
        synchronized(this) {
            // Marks only the item bit, so the next pass rebinds the item values but does not
            // reattach the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter that runs during binding
        // sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Double itemAspectRatio = null;
        java.lang.String itemFirstCardImageUrl = null;
        java.lang.String itemAccessibilityText = null;
        com.vallavel.alliance.data.models.content.MarketingCard itemFirstCard = null;
        com.vallavel.alliance.data.models.content.MarketingCardGroup item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every local stays null and the views below receive nulls. A
                // null first card likewise leaves the image URL null.
                if (item != null) {
                    // read item.aspectRatio
                    itemAspectRatio = item.getAspectRatio();
                    // read item.accessibilityText
                    itemAccessibilityText = item.getAccessibilityText();
                    // read item.firstCard
                    itemFirstCard = item.getFirstCard();
                }


                if (itemFirstCard != null) {
                    // read item.firstCard.imageUrl
                    itemFirstCardImageUrl = itemFirstCard.getImageUrl();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after the constructor the flags are 0x2, and 0x2 & 0x3 is nonzero, so this
            // block runs and so does the listener block below. After only setItem the flags are
            // 0x1, so this block runs and the listener is left as it was.
            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setMarketingVideoUri(this.marketingCardVideo, itemFirstCardImageUrl, itemAspectRatio);
            this.mboundView0.setMarketingCardGroup(item);
            this.mboundView0.setMarketingCard(itemFirstCard);
            // The content description is set only when getBuildSdkInt() is 4 or higher.
            if (getBuildSdkInt() >= 4) {
                this.mboundView0.setContentDescription(itemAccessibilityText);
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback33);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item != null
        boolean itemJavaLangObjectNull = false;
        com.vallavel.alliance.data.models.content.MarketingCard itemFirstCard = null;
        com.vallavel.alliance.data.models.content.MarketingCardGroup item = mItem;

        // With no item the click is ignored. Otherwise the first card is read from the current
        // mItem, which may differ from the one last bound.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {



            itemFirstCard = item.getFirstCard();

            com.vallavel.alliance.ui.views.marketingcards.MarketingCardClickHandler.handleMarketingCardClick(getRoot().getContext(), itemFirstCard, item);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero local fields, so no observed field exists and no field
        // change ever triggers a rebind.
        return false;
    }
}
