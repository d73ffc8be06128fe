/*
 * Binds one schedule list row to a Game item and a ContentViewModel by writing derived text,
 * images, colors, click handlers and visibilities into views that mapBindings locates. setItem and
 * setVm store their value, set a dirty bit (0x1 for the item, 0x2 for the view model) and request
 * a rebind, while invalidateAll sets 0x4 to force a full pass. executeBindings takes and clears
 * those bits under the object lock and computes values through GameListHelper, GameListStateHelper
 * and LanguageProvider. It then writes only the view groups whose inputs changed. Clicks on the
 * card and on the two ticket icons arrive in _internalCallbackOnClick, which reads the current
 * item and view model at click time.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;
import com.vallavel.alliance.sys.providers.LanguageProvider;

/**
 * Implements the Listener interface so this binding can be passed to each OnClickListener
 * constructor as the receiver for the click ids 1, 2 and 3 handled in _internalCallbackOnClick.
 */
public class ListItemScheduleGameBindingImpl extends ListItemScheduleGameBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    /**
     * Null, so mapBindings is given no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null, so mapBindings is given no extra views to collect by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * Ticket icon that gets byeBuyTicketDrawable, the buy_tickets or buy_tickets_disabled content
     * description, and callback id 2; its visibility always matches mboundView16.
     */
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    /**
     * Ticket icon that gets regularBuyTicketDrawable and callback id 3, with the same visibility
     * as mboundView13.
     */
    @NonNull
    private final android.widget.ImageView mboundView16;
    /**
     * Sponsor image loaded through the Fresco adapter from the item's sponsor URL and hidden when
     * the item has no sponsor.
     */
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView20;
    /**
     * Shows the side display string in the component's text color.
     */
    @NonNull
    private final com.vallavel.alliance.ui.views.widgets.VerticalTextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    /**
     * Secondary label whose maximum length comes from one of two integer resources, chosen by
     * whether the item is sponsored.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Shows the same small date string as mboundView20, but is hidden when the item's date is TBD.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    /**
     * Id 3, attached to mboundView16; mCallback28 carries id 2 for mboundView13.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    /**
     * Id 1, attached to the content card; handled by passing the item to vm.handleItemClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback27;

    /**
     * mapBindings walks the root's hierarchy into a 21-slot array, indices 0 to 20, which the
     * private constructor unpacks by index.
     */
    public ListItemScheduleGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 4, 2 and 0 go to the parent as the opponent-info container, the status container and
     * the content card. The local field count of zero means no observable fields are tracked,
     * which is why onFieldChange has nothing to do.
     */
    private ListItemScheduleGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (com.vallavel.alliance.ui.views.layouts.AllianceLinearLayout) bindings[2]
            , (com.vallavel.alliance.ui.views.layouts.databinding.ContentLinearLayout) bindings[0]
            );
        // Each view's tag is cleared once the view is in the bindings array. Every other view is
        // cast from a fixed slot, so any change to the layout's bound views or their types needs
        // matching indices and casts here.
        this.gameCellOpponentInfo.setTag(null);
        this.gameCellStatusContainer.setTag(null);
        this.listItemContentCard.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (com.facebook.drawee.view.SimpleDraweeView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView3 = (com.vallavel.alliance.ui.views.widgets.VerticalTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 2);
        mCallback29 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 3);
        mCallback27 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // Must run after the three listeners are created: it sets the dirty bits to 0x4, so the
        // first executeBindings pass runs the 0x4 block that attaches them.
        invalidateAll();
    }

    /**
     * Assigns 0x4 instead of ORing it in. Bit 0x4 alone already matches the 0x7, 0x5 and 0x4 masks
     * in executeBindings, so any pending 0x1 or 0x2 bit adds nothing once it is set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true from any setter or invalidateAll call until executeBindings takes the bits and
     * resets them to zero.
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
     * Routes the variable by its BR id to the typed setter and returns false for any other id,
     * which lets the caller tell that the variable is not part of this layout. A non-null value of
     * the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.data.models.content.Game) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.vallavel.alliance.data.viewmodel.ContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the item and then sets bit 0x1 under the object lock, the same lock executeBindings
     * holds while it copies and clears the bits, so the mark cannot fall between that read and the
     * reset.
     */
    @Override
    public void setItem(@Nullable com.vallavel.alliance.data.models.content.Game Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * Same pattern as setItem, using bit 0x2. When only the view model changes, the next pass
     * recomputes just the values that read vm, and leaves the item-only views as they are.
     */
    @Override
    public void setVm(@Nullable com.vallavel.alliance.data.viewmodel.ContentViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so there is never a field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Masks choose the work: 0x7, meaning any change, covers the values that need both vm and
     * item; 0x5, item or full, covers values that need only the item; 0x4, full, covers listeners
     * and the fixed bye-week text. Example: after setVm alone the bits are 0x2, so 0x2 & 0x7 is
     * nonzero and the vm-dependent views update, while 0x2 & 0x5 is zero and the item-only block
     * is skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset together under the lock, so a setter that runs during this pass sets a
        // fresh bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once, so every value in this pass comes from the same item and
        // view model even if a setter replaces them while the pass runs.
        com.vallavel.alliance.data.models.content.Game item = mItem;
        com.vallavel.alliance.data.viewmodel.ContentViewModel vm = mVm;
        // These defaults stand whenever a read below is skipped or the item or vm is null: false
        // flags, zero ints, and null strings and drawables.
        java.lang.String winOrLossString = null;
        java.lang.String combinedScore = null;
        java.lang.String teamHeaderBgColorDrawable = null;
        java.lang.String teamHeaderTextColorDrawable = null;
        boolean showScores = false;
        java.lang.String gameContentDescription = null;
        android.graphics.drawable.Drawable cellBackgroundDrawable = null;
        android.graphics.drawable.Drawable byeBuyTicketDrawable = null;
        android.graphics.drawable.Drawable regularBuyTicketDrawable = null;
        java.lang.String teamHeaderSideDisplayString = null;
        boolean showVsBackground = false;
        int showVsBackgroundInt = 0;
        java.lang.String teamHeaderWlColor = null;
        boolean isBuyTicketsEnabled = false;
        java.lang.String statusTranslationKey = null;
        java.lang.String cellStatusText = null;
        int showScoresInt = 0;
        java.lang.String teamHeaderDateTimeString = null;
        int showOpponentInfoInt = 0;
        java.lang.String buyTicketsContentDescription = null;
        boolean showOpponentInfo = false;
        java.lang.String opponentImageURL = null;
        int byeTitleInt = 0;
        int byeVisInt = 0;
        boolean showStatusOverride = false;
        int showStatusOverrideOverrideInt = 0;
        boolean isDateTBD = false;
        int dateTBDInt = 0;
        int maxChannelChars = 0;
        int gameChannelLayoutWidth = 0;
        int buyTicketsVisibility = 0;
        java.lang.String opponentName = null;
        java.lang.String secondaryTitle = null;
        boolean isSponsored = false;
        int sponsorVisInt = 0;
        boolean isBye = false;
        java.lang.String sponsorImageURL = null;
        boolean isHomeGame = false;
        boolean showBuyTickets = false;
        com.vallavel.alliance.data.models.configuration.Component vmComponent = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // Values that read only the item; a vm-only change skips them because none of them
            // depends on vm.
            if ((dirtyFlags & 0x5L) != 0) {

                    showVsBackground = com.vallavel.alliance.ui.util.listhelpers.GameListStateHelper.showVsBackground(item);
                    winOrLossString = com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getWinOrLossString(item);
                    showScores = com.vallavel.alliance.ui.util.listhelpers.GameListStateHelper.showScores(item);
                    showOpponentInfo = com.vallavel.alliance.ui.util.listhelpers.GameListStateHelper.showOpponentInfo(item);
                    gameChannelLayoutWidth = com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getGameChannelLayoutWidth(item);
                    combinedScore = com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getCombinedScoreStringOrTime(item);
                    teamHeaderBgColorDrawable = com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getTeamHeaderBackgroundColorList(item);
                    teamHeaderTextColorDrawable = com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getTeamHeaderTextColorList(item);
                    showStatusOverride = com.vallavel.alliance.ui.util.listhelpers.GameListStateHelper.showStatusOverride(item);
                    isBuyTicketsEnabled = com.vallavel.alliance.ui.util.listhelpers.GameListStateHelper.isBuyTicketsEnabled(item);

                // record which branch each condition took
                if ((dirtyFlags & 0x5L) != 0) {
                    if (showVsBackground) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (showScores) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (showOpponentInfo) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (showStatusOverride) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (isBuyTicketsEnabled) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                    }
                }

                // With a null item these reads are skipped and the defaults decide the views:
                // isBye false makes the bye title GONE and the channel row VISIBLE, isDateTbd
                // false keeps the date shown, isHomeGame false picks ic_game_cell_background, and
                // isSponsored false hides the sponsor image and picks the no-sponsor length limit.
                if (item != null) {
                    // read item.getOpponentDisplayName()
                    opponentName = item.getOpponentDisplayName();
                    // read item.isBye()
                    isBye = item.isBye();
                    // read item.getOpponentLogo()
                    opponentImageURL = item.getOpponentLogo();
                    // read item.isDateTbd()
                    isDateTBD = item.isDateTbd();
                    // read item.isHomeGame()
                    isHomeGame = item.isHomeGame();
                    // read item.getSponsorImageUrl()
                    sponsorImageURL = item.getSponsorImageUrl();
                    // read item.getStatusTranslationKey()
                    statusTranslationKey = item.getStatusTranslationKey();
                    // read item.hasSponsor()
                    isSponsored = item.hasSponsor();
                }

                if ((dirtyFlags & 0x5L) != 0) {
                    if (isBye) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x8000000L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (isDateTBD) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (isHomeGame) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (isSponsored) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x20000000L;
                    }
                }

                        // read showVsBackground ? View.VISIBLE : View.GONE
                        showVsBackgroundInt = ((showVsBackground) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read showScores ? View.VISIBLE : View.GONE
                        showScoresInt = ((showScores) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read showOpponentInfo ? View.VISIBLE : View.GONE
                        showOpponentInfoInt = ((showOpponentInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read showStatusOverride ? View.VISIBLE : View.GONE
                        showStatusOverrideOverrideInt = ((showStatusOverride) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read enabled ? R.drawable.ic_schedule_buy_tickets : R.drawable.ic_schedule_buy_tickets_grey
                        regularBuyTicketDrawable = ((isBuyTicketsEnabled) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView16.getContext(), R.drawable.ic_schedule_buy_tickets)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView16.getContext(), R.drawable.ic_schedule_buy_tickets_grey)));
                        // read enabled ? R.string.buy_tickets : R.string.buy_tickets_disabled
                        buyTicketsContentDescription = ((isBuyTicketsEnabled) ? (mboundView13.getResources().getString(R.string.buy_tickets)) : (mboundView13.getResources().getString(R.string.buy_tickets_disabled)));
                        // read enabled ? R.drawable.ic_schedule_buy_tickets : R.drawable.ic_schedule_buy_tickets_grey
                        byeBuyTicketDrawable = ((isBuyTicketsEnabled) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView13.getContext(), R.drawable.ic_schedule_buy_tickets)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView13.getContext(), R.drawable.ic_schedule_buy_tickets_grey)));
                        // read isBye ? View.VISIBLE : View.GONE
                        byeTitleInt = ((isBye) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read isBye ? View.GONE : View.VISIBLE
                        byeVisInt = ((isBye) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        // read isDateTBD ? View.GONE : View.VISIBLE
                        dateTBDInt = ((isDateTBD) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        // read isHomeGame ? R.drawable.ic_game_cell_background_vs : R.drawable.ic_game_cell_background
                        cellBackgroundDrawable = ((isHomeGame) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.ic_game_cell_background_vs)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.ic_game_cell_background)));
                        // read LanguageProvider.getString(statusTranslationKey, false)
                        cellStatusText = LanguageProvider.getString(statusTranslationKey, false);
                        // read isSponsored ? View.VISIBLE : View.GONE
                        sponsorVisInt = ((isSponsored) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read isSponsored ? R.integer.game_channel_max_length_sponsor : R.integer.game_channel_max_length_no_sponsor
                        maxChannelChars = ((isSponsored) ? (mboundView8.getResources().getInteger(R.integer.game_channel_max_length_sponsor)) : (mboundView8.getResources().getInteger(R.integer.game_channel_max_length_no_sponsor)));
            }

                // Needs both variables, so it runs for any dirty bit. A null vm leaves vmComponent
                // null, and that null is passed with the item to each helper below.
                if (vm != null) {
                    // read vm.getComponent()
                    vmComponent = vm.getComponent();
                }
                    // read com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getGameContentDescription(vmComponent, item)
                    gameContentDescription = com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getGameContentDescription(vmComponent, item);
                    // read com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getGameWinLossColor(vmComponent, item)
                    teamHeaderWlColor = com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getGameWinLossColor(vmComponent, item);
                    // read com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getSideDisplayString(vmComponent, item)
                    teamHeaderSideDisplayString = com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getSideDisplayString(vmComponent, item);
                    // read com.vallavel.alliance.ui.util.listhelpers.GameListStateHelper.shouldShowBuyTickets(vmComponent, item)
                    showBuyTickets = com.vallavel.alliance.ui.util.listhelpers.GameListStateHelper.shouldShowBuyTickets(vmComponent, item);
                    // read com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getSmallDateString(vmComponent, item)
                    teamHeaderDateTimeString = com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getSmallDateString(vmComponent, item);
                    // read com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getSecondaryLabel(vmComponent, item)
                    secondaryTitle = com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getSecondaryLabel(vmComponent, item);
                // Always true at this point, since this code sits inside the 0x7 check above.
                if ((dirtyFlags & 0x7L) != 0) {
                    if (showBuyTickets) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                        // read shouldShowBuyTickets ? View.VISIBLE : View.GONE
                        buyTicketsVisibility = ((showBuyTickets) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Writes the item-only values. mboundView13 and mboundView16 get the same pair of
        // drawables, keyed on isBuyTicketsEnabled, but their shared visibility is set in the 0x7
        // block because shouldShowBuyTickets also needs the component.
        if ((dirtyFlags & 0x5L) != 0) {

            this.gameCellOpponentInfo.setVisibility(showOpponentInfoInt);
            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setParsedBgColorList(this.gameCellStatusContainer, teamHeaderBgColorDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, cellBackgroundDrawable);
            this.mboundView1.setVisibility(showVsBackgroundInt);
            this.mboundView10.setVisibility(showScoresInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, winOrLossString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, combinedScore);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView13, byeBuyTicketDrawable);
            this.mboundView14.setVisibility(showStatusOverrideOverrideInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, cellStatusText);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView16, regularBuyTicketDrawable);
            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.loadFrescoImage(this.mboundView17, sponsorImageURL);
            this.mboundView17.setVisibility(sponsorVisInt);
            this.mboundView18.setVisibility(byeTitleInt);
            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setComponentTextColor(this.mboundView3, teamHeaderTextColorDrawable);
            com.vallavel.alliance.ui.adapters.binders.JavaBindingAdapters.loadImageWithPlaceholder(this.mboundView5, opponentImageURL, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView5.getContext(), R.drawable.game_default_logo));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, opponentName);
            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setDatabindingLayoutWidth(this.mboundView7, gameChannelLayoutWidth);
            this.mboundView7.setVisibility(byeVisInt);
            // Only the length cap is set here; the label's text is set in the 0x7 block because it
            // needs the component.
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.mboundView8, maxChannelChars);
            this.mboundView9.setVisibility(dateTBDInt);
            if (getBuildSdkInt() >= 4) {
                this.mboundView13.setContentDescription(buyTicketsContentDescription);
            }
        }
        // Writes the values that need the view model's component. mboundView9 and mboundView20
        // both get teamHeaderDateTimeString.
        if ((dirtyFlags & 0x7L) != 0) {

            if (getBuildSdkInt() >= 4) {
                this.listItemContentCard.setContentDescription(gameContentDescription);
            }
            // Colors the win/loss text, which the 0x5 block set, using a hex color string derived
            // from the component and the item.
            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setHexTextColor(this.mboundView11, teamHeaderWlColor);
            this.mboundView13.setVisibility(buyTicketsVisibility);
            this.mboundView16.setVisibility(buyTicketsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, teamHeaderDateTimeString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, teamHeaderSideDisplayString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, secondaryTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, teamHeaderDateTimeString);
        }
        // Runs only after invalidateAll, which the constructor calls. The listeners and the
        // bye-week text depend on neither variable, so later setItem or setVm calls do not touch
        // them.
        if ((dirtyFlags & 0x4L) != 0) {

            this.listItemContentCard.setOnClickListener(mCallback27);
            this.mboundView13.setOnClickListener(mCallback28);
            this.mboundView16.setOnClickListener(mCallback29);
            // The key is resolved only during a full pass, so a later change in what
            // LanguageProvider returns shows only after another invalidateAll.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, LanguageProvider.getString("bye_week", false));
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the id given to each listener in the constructor: 1 is the content card, 2
        // is mboundView13 and 3 is mboundView16. mVm and mItem are read at click time, so the
        // latest values set are used even before a rebind. A null vm makes the click do nothing,
        // while a null item is still passed on.
        switch(sourceId) {
            case 1: {
                com.vallavel.alliance.data.viewmodel.ContentViewModel vm = mVm;
                com.vallavel.alliance.data.models.content.Game item = mItem;
                if (vm != null) {
                    vm.handleItemClick(item);
                }
                break;
            }
            // Cases 2 and 3 are identical: each calls handleTicketsClick with the root view's
            // context, the vm's component and the item.
            case 2: {
                com.vallavel.alliance.data.viewmodel.ContentViewModel vm = mVm;
                com.vallavel.alliance.data.models.content.Game item = mItem;
                if (vm != null) {
                    com.vallavel.alliance.data.models.configuration.Component component1 = vm.getComponent();
                    com.vallavel.alliance.ui.util.listhelpers.GameListHelper.handleTicketsClick(this.getRoot().getContext(), component1, item);
                }
                break;
            }
            case 3: {
                com.vallavel.alliance.data.viewmodel.ContentViewModel vm = mVm;
                com.vallavel.alliance.data.models.content.Game item = mItem;
                if (vm != null) {
                    com.vallavel.alliance.data.models.configuration.Component component1 = vm.getComponent();
                    com.vallavel.alliance.ui.util.listhelpers.GameListHelper.handleTicketsClick(this.getRoot().getContext(), component1, item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
