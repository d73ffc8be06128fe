/*
 * Binds one league schedule row to a Game item and a ContentViewModel. The row shows team names,
 * logos, scores, date, status, a side label and a content description, and handles a row click.
 * Setting the item marks bit 0x1, setting the view model marks 0x2, and invalidateAll marks 0x4;
 * each setter requests a rebind, and executeBindings later consumes the bits in one pass.
 * Item-only values refresh under mask 0x5, values that need both item and view model under 0x7,
 * and the click listener only under 0x4. A click reads the current view model and item and
 * forwards them to handleItemClick.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

public class ListItemScheduleGameLeagueBindingImpl extends ListItemScheduleGameLeagueBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView teamOneScoreView;
    @NonNull
    private final android.widget.ImageView teamTwoLogoView;
    @NonNull
    private final android.widget.TextView teamTwoNameView;
    @NonNull
    private final android.widget.TextView teamTwoScoreView;
    @NonNull
    private final com.vallavel.alliance.ui.views.widgets.VerticalTextView sideDisplayView;
    @NonNull
    private final android.widget.TextView leagueGameDateView;
    @NonNull
    private final android.widget.LinearLayout gameStatusContainer;
    @NonNull
    private final android.widget.TextView leagueGameStatusView;
    @NonNull
    private final android.widget.LinearLayout statusOverrideContainer;
    @NonNull
    private final android.widget.TextView statusTextView;
    @NonNull
    private final android.widget.ImageView teamOneLogoView;
    @NonNull
    private final android.widget.TextView teamOneNameView;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ListItemScheduleGameLeagueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves the root and every tagged descendant into a 14-slot array; with no included
        // layouts and no id-only views, slots 0 to 13 all hold views that take bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ListItemScheduleGameLeagueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local observable fields, which is why onFieldChange has nothing to handle;
        // slot 1 becomes the status container and slot 0 the content card.
        super(bindingComponent, root, 0
            , (com.vallavel.alliance.ui.views.layouts.AllianceLinearLayout) bindings[1]
            , (com.vallavel.alliance.ui.views.layouts.databinding.ContentLinearLayout) bindings[0]
            );
        // Clearing each tag after lookup removes the markers mapBindings used to find the views,
        // leaving the tags free.
        this.gameCellStatusContainer.setTag(null);
        this.listItemContentCard.setTag(null);
        this.teamOneScoreView = (android.widget.TextView) bindings[10];
        this.teamOneScoreView.setTag(null);
        this.teamTwoLogoView = (android.widget.ImageView) bindings[11];
        this.teamTwoLogoView.setTag(null);
        this.teamTwoNameView = (android.widget.TextView) bindings[12];
        this.teamTwoNameView.setTag(null);
        this.teamTwoScoreView = (android.widget.TextView) bindings[13];
        this.teamTwoScoreView.setTag(null);
        this.sideDisplayView = (com.vallavel.alliance.ui.views.widgets.VerticalTextView) bindings[2];
        this.sideDisplayView.setTag(null);
        this.leagueGameDateView = (android.widget.TextView) bindings[3];
        this.leagueGameDateView.setTag(null);
        this.gameStatusContainer = (android.widget.LinearLayout) bindings[4];
        this.gameStatusContainer.setTag(null);
        this.leagueGameStatusView = (android.widget.TextView) bindings[5];
        this.leagueGameStatusView.setTag(null);
        this.statusOverrideContainer = (android.widget.LinearLayout) bindings[6];
        this.statusOverrideContainer.setTag(null);
        this.statusTextView = (android.widget.TextView) bindings[7];
        this.statusTextView.setTag(null);
        this.teamOneLogoView = (android.widget.ImageView) bindings[8];
        this.teamOneLogoView.setTag(null);
        this.teamOneNameView = (android.widget.TextView) bindings[9];
        this.teamOneNameView.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind; mCallback1 must already exist here because the 0x4 pass
        // attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x4 falls inside every mask executeBindings tests
                // except 0x10 and 0x400, which the item pass sets itself, so this one bit is
                // enough to redo everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including one set by a setter after the last pass, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids this layout does not declare, so callers can tell the
        // value was not applied.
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

    @Override
    public void setItem(@Nullable com.vallavel.alliance.data.models.content.Game Item) {
        // The field is assigned outside the lock, but executeBindings reads mItem after taking its
        // snapshot, so the pass that follows this call uses the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // requestRebind coalesces, so setting item and view model back to back yields one pass
        // with bits 0x3.
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.vallavel.alliance.data.viewmodel.ContentViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields registered, every change notification is declined by returning
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits under the lock, so a setter running during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.data.models.content.Game item = mItem;
        com.vallavel.alliance.data.viewmodel.ContentViewModel vm = mVm;
        java.lang.String itemTeamOneName = null;
        java.lang.String itemTeamTwoName = null;
        java.lang.String itemTeamOneLogo = null;
        java.lang.String itemTeamTwoLogo = null;
        java.lang.String itemTeamOneScore = null;
        java.lang.String itemTeamTwoScore = null;
        java.lang.String teamOneScoreText = null;
        java.lang.String teamTwoScoreText = null;
        java.lang.String itemStatusTranslationKey = null;
        java.lang.String statusText = null;
        boolean itemIsUnplayed = false;
        boolean itemIsPlayed = false;
        boolean showStatusOverride = false;
        int gameStatusVisibility = 0;
        int statusOverrideVisibility = 0;
        java.lang.String leagueGameDateString = null;
        java.lang.String leagueHeaderBackgroundColorList = null;
        java.lang.String leagueHeaderTextColorList = null;
        java.lang.String leagueGameStatusString = null;
        java.lang.String sideDisplayString = null;
        java.lang.String leagueContentDescription = null;
        com.vallavel.alliance.data.models.configuration.Component vmComponent = null;

        // Mask 0x7 means item, view model or full rebind; the inner 0x5 block means item or full
        // rebind only, so a change to the view model alone skips the item reads.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                leagueGameDateString = com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getLeagueGameDateString(item);
                leagueHeaderBackgroundColorList = com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getLeagueHeaderBackgroundColorList(item);
                leagueHeaderTextColorList = com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getLeagueHeaderTextColorList(item);
                leagueGameStatusString = com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getLeagueGameStatusString(item);
                // The result decides which of the two status rows is shown below.
                showStatusOverride = com.vallavel.alliance.ui.util.listhelpers.GameListStateHelper.showStatusOverride(item);
                if((dirtyFlags & 0x5L) != 0) {
                    if(showStatusOverride) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }

                // With a null item, the names, logos and status key stay null and itemIsUnplayed
                // stays false, so the row is treated as played and its scores stay null.
                if (item != null) {
                    // read item team details
                    itemTeamOneName = item.getTeamOneName();
                    itemIsUnplayed = item.isUnplayed();
                    itemTeamTwoName = item.getTeamTwoName();
                    itemTeamTwoLogo = item.getTeamTwoLogo();
                    itemTeamOneLogo = item.getTeamOneLogo();
                    itemStatusTranslationKey = item.getStatusTranslationKey();
                }

                // the status override row replaces the regular status row
                statusOverrideVisibility = ((showStatusOverride) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // Example: showStatusOverride true makes the override row VISIBLE and the regular
                // row GONE; false does the reverse, so exactly one of them is shown.
                gameStatusVisibility = ((showStatusOverride) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                itemIsPlayed = !itemIsUnplayed;
                // The status key comes from the item and is null when the item is null.
                statusText = com.vallavel.alliance.sys.providers.LanguageProvider.getString(itemStatusTranslationKey, false);
                if((dirtyFlags & 0x5L) != 0) {
                    // These bits live only within this pass; 0x10 and 0x400 gate the score reads
                    // below, so an unplayed game never calls its score getters.
                    if(itemIsPlayed) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x200L;
                    }
                }
            }

                // This block runs on any of the three bits because the side label and the
                // description depend on both the view model's component and the item; a null view
                // model passes a null component.
                if (vm != null) {
                    // read vm.component
                    vmComponent = vm.getComponent();
                }
                sideDisplayString = com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getSideDisplayString(vmComponent, item);
                leagueContentDescription = com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getLeagueContentDescription(vmComponent, item);
        }
        // scores are only read once the game has been played
        if ((dirtyFlags & 0x10L) != 0) {
                if (item != null) {
                    itemTeamTwoScore = item.getTeamTwoScore();
                }
        }
        // 0x400 is set together with 0x10, so both team scores are read in the same case.
        if ((dirtyFlags & 0x400L) != 0) {
                if (item != null) {
                    itemTeamOneScore = item.getTeamOneScore();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // Example: a played game shows the scores it returned, while an unplayed game sets
                // both score views to empty text.
                teamTwoScoreText = ((itemIsPlayed) ? (itemTeamTwoScore) : (""));
                teamOneScoreText = ((itemIsPlayed) ? (itemTeamOneScore) : (""));
        }

        // All item-driven view writes happen together under 0x5, using the values computed above;
        // when only 0x2 is set, these views keep what they had.
        if ((dirtyFlags & 0x5L) != 0) {
            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setParsedBgColorList(this.gameCellStatusContainer, leagueHeaderBackgroundColorList);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teamOneScoreView, teamOneScoreText);
            // The last argument picks the team: 0 for team one's name and score, 1 for team two's.
            com.vallavel.alliance.ui.adapters.binders.GameBindingAdapters.setScoreTextColor(this.teamOneScoreView, item, 0);
            // The default logo drawable is resolved from resources on each pass and passed as the
            // placeholder for the logo URL.
            com.vallavel.alliance.ui.adapters.binders.JavaBindingAdapters.loadImageWithPlaceholder(this.teamTwoLogoView, itemTeamTwoLogo, androidx.appcompat.content.res.AppCompatResources.getDrawable(teamTwoLogoView.getContext(), R.drawable.game_default_logo));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teamTwoNameView, itemTeamTwoName);
            com.vallavel.alliance.ui.adapters.binders.GameBindingAdapters.setScoreTextColor(this.teamTwoNameView, item, 1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teamTwoScoreView, teamTwoScoreText);
            com.vallavel.alliance.ui.adapters.binders.GameBindingAdapters.setScoreTextColor(this.teamTwoScoreView, item, 1);
            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setComponentTextColor(this.sideDisplayView, leagueHeaderTextColorList);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leagueGameDateView, leagueGameDateString);
            this.gameStatusContainer.setVisibility(gameStatusVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leagueGameStatusView, leagueGameStatusString);
            this.statusOverrideContainer.setVisibility(statusOverrideVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusTextView, statusText);
            com.vallavel.alliance.ui.adapters.binders.JavaBindingAdapters.loadImageWithPlaceholder(this.teamOneLogoView, itemTeamOneLogo, androidx.appcompat.content.res.AppCompatResources.getDrawable(teamOneLogoView.getContext(), R.drawable.game_default_logo));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teamOneNameView, itemTeamOneName);
            com.vallavel.alliance.ui.adapters.binders.GameBindingAdapters.setScoreTextColor(this.teamOneNameView, item, 0);
        }
        // The side label and the content description are rewritten on any change because they
        // combine view model and item.
        if ((dirtyFlags & 0x7L) != 0) {
            if (getBuildSdkInt() >= 4) {

                this.listItemContentCard.setContentDescription(leagueContentDescription);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sideDisplayView, sideDisplayString);
        }
        // The listener is attached only on a full rebind; it needs no re-attaching when the item
        // or view model changes, because the callback reads both at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.listItemContentCard.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.vallavel.alliance.data.viewmodel.ContentViewModel vm = mVm;
        // Copies the fields once so the null check and the call use the same view model; the item
        // may still be null and is passed as it is.
        com.vallavel.alliance.data.models.content.Game item = mItem;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        // With no view model set, a click does nothing.
        if (vmJavaLangObjectNull) {



            vm.handleItemClick(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
