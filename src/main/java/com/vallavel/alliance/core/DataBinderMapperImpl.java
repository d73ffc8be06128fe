/*
 * Maps this module's Android layout resource ids to their data-binding classes, and maps tags and
 * numeric property ids back to names. A static SparseIntArray turns each R.layout id into a dense
 * internal number from 1 to 52. The single-view getDataBinder switches on that number, checks the
 * root view's tag against the one tag string accepted for that layout, and constructs the matching
 * binding. getLayoutId runs the other way, from tag string to R.layout id, through a HashMap, and
 * convertBrIdToString turns ids 0 to 13 into property names. All tables are filled once in static
 * initializers and only read afterwards.
 */
package com.vallavel.alliance.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.databinding.ActionbarBindingImpl;
import com.vallavel.alliance.core.databinding.ActivityLottieSplashBindingImpl;
import com.vallavel.alliance.core.databinding.ActivityOttBindingImpl;
import com.vallavel.alliance.core.databinding.ActivityPitchScreenBindingImpl;
import com.vallavel.alliance.core.databinding.ActivityPitchScreenVerticalButtonsBindingImpl;
import com.vallavel.alliance.core.databinding.ActivityPreferencesBindingImpl;
import com.vallavel.alliance.core.databinding.ActivitySinglepaneDrawerBindingImpl;
import com.vallavel.alliance.core.databinding.ActivitySinglepaneToolbarOnlyBindingImpl;
import com.vallavel.alliance.core.databinding.ActivityVideoDetailBindingImpl;
import com.vallavel.alliance.core.databinding.FragmentAudioDetailBindingImpl;
import com.vallavel.alliance.core.databinding.FragmentEmptyPagerBindingImpl;
import com.vallavel.alliance.core.databinding.FragmentInboxNotificationCenterBindingImpl;
import com.vallavel.alliance.core.databinding.FragmentOttBillingBindingImpl;
import com.vallavel.alliance.core.databinding.FragmentOttMarketingPitchBindingImpl;
import com.vallavel.alliance.core.databinding.FragmentOttWebviewBindingImpl;
import com.vallavel.alliance.core.databinding.FragmentPagingBindingImpl;
import com.vallavel.alliance.core.databinding.FragmentRecyclerBindingImpl;
import com.vallavel.alliance.core.databinding.FragmentScreenDebugListBindingImpl;
import com.vallavel.alliance.core.databinding.FragmentWithContainerBindingImpl;
import com.vallavel.alliance.core.databinding.GridItemCheerleaderBindingImpl;
import com.vallavel.alliance.core.databinding.GridItemGalleryBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemAccountCenterMarketingCardBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemAccountCenterMenuBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemAdBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemContentBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemDebugHeaderRowBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemDebugKvMapItemBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemDebugKvPairBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemDebugSdkRowBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemGenericInboxMessageBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemGradleDependencyRowBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemHeaderBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemMarketingCardBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemMarketingCardGroupBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemMarketingCardGroupCardBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemMarketingCardGroupItemBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemMarketingCardVideoBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemMediaDetailBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemMenuBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemPersonBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemPersonaListBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemPersonaSelectorBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemPlayerBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemRecoverySdkBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemRosterHeaderBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemRosterSortBarBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemScheduleGameBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemScheduleGameLeagueBindingImpl;
import com.vallavel.alliance.core.databinding.NavAccountCenterBindingImpl;
import com.vallavel.alliance.core.databinding.PagerItemPhotoDetailBindingImpl;
import com.vallavel.alliance.core.databinding.VwNavigationComponentBindingImpl;
import com.vallavel.alliance.core.databinding.VwSubscriptionItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout must appear in four places that agree: a LAYOUT_ constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case in the single-view getDataBinder, and an
 * InnerLayoutIdLookup entry keyed by the same tag string the case checks. If one is left out, the
 * layout cannot be resolved. Without the lookup entry, getDataBinder returns null for it. Without
 * the case, its number falls out of the switch to null. Without the tag entry, getLayoutId returns
 * 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for a key it does not hold,
   * so 0 stands for a layout this class does not handle. A constant set to 0 would make its layout
   * look unknown, and getDataBinder would return null for it. The numbers run without gaps to 52,
   * and each is used once as a lookup value and once as a switch case.
   */
  private static final int LAYOUT_ACTIONBAR = 1;

  private static final int LAYOUT_ACTIVITYLOTTIESPLASH = 2;

  private static final int LAYOUT_ACTIVITYOTT = 3;

  private static final int LAYOUT_ACTIVITYPITCHSCREEN = 4;

  private static final int LAYOUT_ACTIVITYPITCHSCREENVERTICALBUTTONS = 5;

  private static final int LAYOUT_ACTIVITYPREFERENCES = 6;

  private static final int LAYOUT_ACTIVITYSINGLEPANEDRAWER = 7;

  private static final int LAYOUT_ACTIVITYSINGLEPANETOOLBARONLY = 8;

  private static final int LAYOUT_ACTIVITYVIDEODETAIL = 9;

  private static final int LAYOUT_FRAGMENTAUDIODETAIL = 10;

  private static final int LAYOUT_FRAGMENTEMPTYPAGER = 11;

  private static final int LAYOUT_FRAGMENTINBOXNOTIFICATIONCENTER = 12;

  private static final int LAYOUT_FRAGMENTOTTBILLING = 13;

  private static final int LAYOUT_FRAGMENTOTTMARKETINGPITCH = 14;

  private static final int LAYOUT_FRAGMENTOTTWEBVIEW = 15;

  private static final int LAYOUT_FRAGMENTPAGING = 16;

  private static final int LAYOUT_FRAGMENTRECYCLER = 17;

  private static final int LAYOUT_FRAGMENTSCREENDEBUGLIST = 18;

  private static final int LAYOUT_FRAGMENTWITHCONTAINER = 19;

  /**
   * Numbers follow the alphabetical order of the layout resource names, with activity, fragment,
   * grid and list layouts in one sequence. A number means nothing beyond picking a switch case and
   * a lookup entry.
   */
  private static final int LAYOUT_GRIDITEMCHEERLEADER = 20;

  private static final int LAYOUT_GRIDITEMGALLERY = 21;

  private static final int LAYOUT_LISTITEMACCOUNTCENTERMARKETINGCARD = 22;

  private static final int LAYOUT_LISTITEMACCOUNTCENTERMENU = 23;

  private static final int LAYOUT_LISTITEMAD = 24;

  private static final int LAYOUT_LISTITEMCONTENT = 25;

  private static final int LAYOUT_LISTITEMDEBUGHEADERROW = 26;

  private static final int LAYOUT_LISTITEMDEBUGKVMAPITEM = 27;

  private static final int LAYOUT_LISTITEMDEBUGKVPAIR = 28;

  private static final int LAYOUT_LISTITEMDEBUGSDKROW = 29;

  private static final int LAYOUT_LISTITEMGENERICINBOXMESSAGE = 30;

  private static final int LAYOUT_LISTITEMGRADLEDEPENDENCYROW = 31;

  private static final int LAYOUT_LISTITEMHEADER = 32;

  private static final int LAYOUT_LISTITEMMARKETINGCARD = 33;

  private static final int LAYOUT_LISTITEMMARKETINGCARDGROUP = 34;

  private static final int LAYOUT_LISTITEMMARKETINGCARDGROUPCARD = 35;

  private static final int LAYOUT_LISTITEMMARKETINGCARDGROUPITEM = 36;

  private static final int LAYOUT_LISTITEMMARKETINGCARDVIDEO = 37;

  private static final int LAYOUT_LISTITEMMEDIADETAIL = 38;

  private static final int LAYOUT_LISTITEMMENU = 39;

  private static final int LAYOUT_LISTITEMPERSON = 40;

  private static final int LAYOUT_LISTITEMPERSONALIST = 41;

  private static final int LAYOUT_LISTITEMPERSONASELECTOR = 42;

  private static final int LAYOUT_LISTITEMPLAYER = 43;

  private static final int LAYOUT_LISTITEMRECOVERYSDK = 44;

  private static final int LAYOUT_LISTITEMROSTERHEADER = 45;

  private static final int LAYOUT_LISTITEMROSTERSORTBAR = 46;

  private static final int LAYOUT_LISTITEMSCHEDULEGAME = 47;

  private static final int LAYOUT_LISTITEMSCHEDULEGAMELEAGUE = 48;

  private static final int LAYOUT_NAVACCOUNTCENTER = 49;

  private static final int LAYOUT_PAGERITEMPHOTODETAIL = 50;

  private static final int LAYOUT_VWNAVIGATIONCOMPONENT = 51;

  /**
   * The highest number, 52, equals the count of layouts and the initial capacity given to both
   * layout tables below, so the next layout added would take 53.
   */
  private static final int LAYOUT_VWSUBSCRIPTIONITEM = 52;

  /**
   * Keyed by R.layout resource id and valued by the LAYOUT_ constants. It turns resource ids,
   * which are assigned outside this class and are not small, into the dense numbers the switch
   * uses. The capacity of 52 only sizes the first allocation, and put grows the storage if more
   * entries are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(52);

  static {
    // The order of these puts does not affect lookups, since SparseIntArray keeps its keys sorted
    // and finds them by binary search. If two puts used the same key, the later value would
    // replace the earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.actionbar, LAYOUT_ACTIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.activity_lottie_splash, LAYOUT_ACTIVITYLOTTIESPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.activity_ott, LAYOUT_ACTIVITYOTT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.activity_pitch_screen, LAYOUT_ACTIVITYPITCHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.activity_pitch_screen_vertical_buttons, LAYOUT_ACTIVITYPITCHSCREENVERTICALBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.activity_preferences, LAYOUT_ACTIVITYPREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.activity_singlepane_drawer, LAYOUT_ACTIVITYSINGLEPANEDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.activity_singlepane_toolbar_only, LAYOUT_ACTIVITYSINGLEPANETOOLBARONLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.activity_video_detail, LAYOUT_ACTIVITYVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.fragment_audio_detail, LAYOUT_FRAGMENTAUDIODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.fragment_empty_pager, LAYOUT_FRAGMENTEMPTYPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.fragment_inbox_notification_center, LAYOUT_FRAGMENTINBOXNOTIFICATIONCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.fragment_ott_billing, LAYOUT_FRAGMENTOTTBILLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.fragment_ott_marketing_pitch, LAYOUT_FRAGMENTOTTMARKETINGPITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.fragment_ott_webview, LAYOUT_FRAGMENTOTTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.fragment_paging, LAYOUT_FRAGMENTPAGING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.fragment_recycler, LAYOUT_FRAGMENTRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.fragment_screen_debug_list, LAYOUT_FRAGMENTSCREENDEBUGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.fragment_with_container, LAYOUT_FRAGMENTWITHCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.grid_item_cheerleader, LAYOUT_GRIDITEMCHEERLEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.grid_item_gallery, LAYOUT_GRIDITEMGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_account_center_marketing_card, LAYOUT_LISTITEMACCOUNTCENTERMARKETINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_account_center_menu, LAYOUT_LISTITEMACCOUNTCENTERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_ad, LAYOUT_LISTITEMAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_content, LAYOUT_LISTITEMCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_debug_header_row, LAYOUT_LISTITEMDEBUGHEADERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_debug_kv_map_item, LAYOUT_LISTITEMDEBUGKVMAPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_debug_kv_pair, LAYOUT_LISTITEMDEBUGKVPAIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_debug_sdk_row, LAYOUT_LISTITEMDEBUGSDKROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_generic_inbox_message, LAYOUT_LISTITEMGENERICINBOXMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_gradle_dependency_row, LAYOUT_LISTITEMGRADLEDEPENDENCYROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_header, LAYOUT_LISTITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_marketing_card, LAYOUT_LISTITEMMARKETINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_marketing_card_group, LAYOUT_LISTITEMMARKETINGCARDGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_marketing_card_group_card, LAYOUT_LISTITEMMARKETINGCARDGROUPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_marketing_card_group_item, LAYOUT_LISTITEMMARKETINGCARDGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_marketing_card_video, LAYOUT_LISTITEMMARKETINGCARDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_media_detail, LAYOUT_LISTITEMMEDIADETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_menu, LAYOUT_LISTITEMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_person, LAYOUT_LISTITEMPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_persona_list, LAYOUT_LISTITEMPERSONALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_persona_selector, LAYOUT_LISTITEMPERSONASELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_player, LAYOUT_LISTITEMPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_recovery_sdk, LAYOUT_LISTITEMRECOVERYSDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_roster_header, LAYOUT_LISTITEMROSTERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_roster_sort_bar, LAYOUT_LISTITEMROSTERSORTBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_schedule_game, LAYOUT_LISTITEMSCHEDULEGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_schedule_game_league, LAYOUT_LISTITEMSCHEDULEGAMELEAGUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.nav_account_center, LAYOUT_NAVACCOUNTCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.pager_item_photo_detail, LAYOUT_PAGERITEMPHOTODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.vw_navigation_component, LAYOUT_VWNAVIGATIONCOMPONENT);
    // This is the 52nd put, one per LAYOUT_ constant, so every internal number from 1 to 52 is
    // reachable from some resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.vw_subscription_item, LAYOUT_VWSUBSCRIPTIONITEM);
  }

  /**
   * Has three outcomes: null when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, a new binding when
   * the tag matches, or an exception when the view is untagged or carries the wrong tag. A new
   * binding object is constructed on every successful call, and nothing is cached here. Example:
   * R.layout.fragment_paging maps to 16, the view's tag must be exactly
   * "layout/fragment_paging_0", and a FragmentPagingBindingImpl is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key yields 0, which the next test relies on. Negative values cannot come back,
    // because every stored value lies between 1 and 52.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read, never the children's. Because the cases compare with
      // String.equals, the tag must be a String with exactly the expected characters; another
      // object whose toString matches is not accepted.
      final Object tag = view.getTag();
      // An untagged view is rejected before the switch, so every case below can assume tag is
      // non-null. The check runs only for known layouts, so an untagged view passed with an
      // unknown layoutId still just gets null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value stored in INTERNAL_LAYOUT_ID_LOOKUP has a case here, and each case either
      // returns or throws. So for a known layout, control never leaves this switch normally, even
      // though there is no default branch.
      switch(localizedLayoutId) {
        // Each case accepts exactly one tag: "layout/", then the layout's resource name, then
        // "_0". This is the same string stored as the key for that layout in InnerLayoutIdLookup.
        // A view tagged for a different layout, or carrying any other object, is refused rather
        // than bound with the wrong class.
        case  LAYOUT_ACTIONBAR: {
          if ("layout/actionbar_0".equals(tag)) {
            return new ActionbarBindingImpl(component, view);
          }
          // The message includes the received tag. For example, a view inflated from activity_ott
          // but passed with R.layout.actionbar would report "layout/activity_ott_0".
          throw new IllegalArgumentException("The tag for actionbar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOTTIESPLASH: {
          if ("layout/activity_lottie_splash_0".equals(tag)) {
            return new ActivityLottieSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lottie_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTT: {
          if ("layout/activity_ott_0".equals(tag)) {
            return new ActivityOttBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ott is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPITCHSCREEN: {
          if ("layout/activity_pitch_screen_0".equals(tag)) {
            return new ActivityPitchScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pitch_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPITCHSCREENVERTICALBUTTONS: {
          if ("layout/activity_pitch_screen_vertical_buttons_0".equals(tag)) {
            return new ActivityPitchScreenVerticalButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pitch_screen_vertical_buttons is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREFERENCES: {
          if ("layout/activity_preferences_0".equals(tag)) {
            return new ActivityPreferencesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preferences is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSINGLEPANEDRAWER: {
          if ("layout/activity_singlepane_drawer_0".equals(tag)) {
            return new ActivitySinglepaneDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_singlepane_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSINGLEPANETOOLBARONLY: {
          if ("layout/activity_singlepane_toolbar_only_0".equals(tag)) {
            return new ActivitySinglepaneToolbarOnlyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_singlepane_toolbar_only is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEODETAIL: {
          if ("layout/activity_video_detail_0".equals(tag)) {
            return new ActivityVideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIODETAIL: {
          if ("layout/fragment_audio_detail_0".equals(tag)) {
            return new FragmentAudioDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMPTYPAGER: {
          if ("layout/fragment_empty_pager_0".equals(tag)) {
            return new FragmentEmptyPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_empty_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINBOXNOTIFICATIONCENTER: {
          if ("layout/fragment_inbox_notification_center_0".equals(tag)) {
            return new FragmentInboxNotificationCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inbox_notification_center is invalid. Received: " + tag);
        }
        // fragment_ott_billing, fragment_ott_marketing_pitch and fragment_ott_webview, numbered 13
        // to 15, are separate cases with separate binding classes. The switch jumps straight to
        // the case for the number, so the order of cases has no effect on which one runs.
        case  LAYOUT_FRAGMENTOTTBILLING: {
          if ("layout/fragment_ott_billing_0".equals(tag)) {
            return new FragmentOttBillingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ott_billing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTTMARKETINGPITCH: {
          if ("layout/fragment_ott_marketing_pitch_0".equals(tag)) {
            return new FragmentOttMarketingPitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ott_marketing_pitch is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTTWEBVIEW: {
          if ("layout/fragment_ott_webview_0".equals(tag)) {
            return new FragmentOttWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ott_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAGING: {
          if ("layout/fragment_paging_0".equals(tag)) {
            return new FragmentPagingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_paging is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECYCLER: {
          if ("layout/fragment_recycler_0".equals(tag)) {
            return new FragmentRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCREENDEBUGLIST: {
          if ("layout/fragment_screen_debug_list_0".equals(tag)) {
            return new FragmentScreenDebugListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_screen_debug_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWITHCONTAINER: {
          if ("layout/fragment_with_container_0".equals(tag)) {
            return new FragmentWithContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_with_container is invalid. Received: " + tag);
        }
        case  LAYOUT_GRIDITEMCHEERLEADER: {
          if ("layout/grid_item_cheerleader_0".equals(tag)) {
            return new GridItemCheerleaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grid_item_cheerleader is invalid. Received: " + tag);
        }
        case  LAYOUT_GRIDITEMGALLERY: {
          if ("layout/grid_item_gallery_0".equals(tag)) {
            return new GridItemGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grid_item_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMACCOUNTCENTERMARKETINGCARD: {
          if ("layout/list_item_account_center_marketing_card_0".equals(tag)) {
            return new ListItemAccountCenterMarketingCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_account_center_marketing_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMACCOUNTCENTERMENU: {
          if ("layout/list_item_account_center_menu_0".equals(tag)) {
            return new ListItemAccountCenterMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_account_center_menu is invalid. Received: " + tag);
        }
        // Trace: R.layout.list_item_ad maps to 24. A view tagged "layout/list_item_ad_0" gets a
        // new ListItemAdBindingImpl, while one tagged "layout/list_item_ad_1" reaches the throw
        // below, since only the _0 form is listed.
        case  LAYOUT_LISTITEMAD: {
          if ("layout/list_item_ad_0".equals(tag)) {
            return new ListItemAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCONTENT: {
          if ("layout/list_item_content_0".equals(tag)) {
            return new ListItemContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMDEBUGHEADERROW: {
          if ("layout/list_item_debug_header_row_0".equals(tag)) {
            return new ListItemDebugHeaderRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_debug_header_row is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMDEBUGKVMAPITEM: {
          if ("layout/list_item_debug_kv_map_item_0".equals(tag)) {
            return new ListItemDebugKvMapItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_debug_kv_map_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMDEBUGKVPAIR: {
          if ("layout/list_item_debug_kv_pair_0".equals(tag)) {
            return new ListItemDebugKvPairBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_debug_kv_pair is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMDEBUGSDKROW: {
          if ("layout/list_item_debug_sdk_row_0".equals(tag)) {
            return new ListItemDebugSdkRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_debug_sdk_row is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMGENERICINBOXMESSAGE: {
          if ("layout/list_item_generic_inbox_message_0".equals(tag)) {
            return new ListItemGenericInboxMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_generic_inbox_message is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMGRADLEDEPENDENCYROW: {
          if ("layout/list_item_gradle_dependency_row_0".equals(tag)) {
            return new ListItemGradleDependencyRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_gradle_dependency_row is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMHEADER: {
          if ("layout/list_item_header_0".equals(tag)) {
            return new ListItemHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_header is invalid. Received: " + tag);
        }
        // Names that share a prefix still need exact matches. The tag
        // "layout/list_item_marketing_card_group_0" does not satisfy this case, because equals
        // compares whole strings, not prefixes.
        case  LAYOUT_LISTITEMMARKETINGCARD: {
          if ("layout/list_item_marketing_card_0".equals(tag)) {
            return new ListItemMarketingCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_marketing_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMARKETINGCARDGROUP: {
          if ("layout/list_item_marketing_card_group_0".equals(tag)) {
            return new ListItemMarketingCardGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_marketing_card_group is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMARKETINGCARDGROUPCARD: {
          if ("layout/list_item_marketing_card_group_card_0".equals(tag)) {
            return new ListItemMarketingCardGroupCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_marketing_card_group_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMARKETINGCARDGROUPITEM: {
          if ("layout/list_item_marketing_card_group_item_0".equals(tag)) {
            return new ListItemMarketingCardGroupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_marketing_card_group_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMARKETINGCARDVIDEO: {
          if ("layout/list_item_marketing_card_video_0".equals(tag)) {
            return new ListItemMarketingCardVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_marketing_card_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMEDIADETAIL: {
          if ("layout/list_item_media_detail_0".equals(tag)) {
            return new ListItemMediaDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_media_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMENU: {
          if ("layout/list_item_menu_0".equals(tag)) {
            return new ListItemMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPERSON: {
          if ("layout/list_item_person_0".equals(tag)) {
            return new ListItemPersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_person is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPERSONALIST: {
          if ("layout/list_item_persona_list_0".equals(tag)) {
            return new ListItemPersonaListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_persona_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPERSONASELECTOR: {
          if ("layout/list_item_persona_selector_0".equals(tag)) {
            return new ListItemPersonaSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_persona_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPLAYER: {
          if ("layout/list_item_player_0".equals(tag)) {
            return new ListItemPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_player is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMRECOVERYSDK: {
          if ("layout/list_item_recovery_sdk_0".equals(tag)) {
            return new ListItemRecoverySdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_recovery_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMROSTERHEADER: {
          if ("layout/list_item_roster_header_0".equals(tag)) {
            return new ListItemRosterHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_roster_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMROSTERSORTBAR: {
          if ("layout/list_item_roster_sort_bar_0".equals(tag)) {
            return new ListItemRosterSortBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_roster_sort_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSCHEDULEGAME: {
          if ("layout/list_item_schedule_game_0".equals(tag)) {
            return new ListItemScheduleGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_schedule_game is invalid. Received: " + tag);
        }
        // list_item_schedule_game_league has its own number, 48, distinct from
        // list_item_schedule_game at 47. Each therefore resolves to its own binding class, even
        // though one name extends the other.
        case  LAYOUT_LISTITEMSCHEDULEGAMELEAGUE: {
          if ("layout/list_item_schedule_game_league_0".equals(tag)) {
            return new ListItemScheduleGameLeagueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_schedule_game_league is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVACCOUNTCENTER: {
          if ("layout/nav_account_center_0".equals(tag)) {
            return new NavAccountCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_account_center is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGERITEMPHOTODETAIL: {
          if ("layout/pager_item_photo_detail_0".equals(tag)) {
            return new PagerItemPhotoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pager_item_photo_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_VWNAVIGATIONCOMPONENT: {
          if ("layout/vw_navigation_component_0".equals(tag)) {
            return new VwNavigationComponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vw_navigation_component is invalid. Received: " + tag);
        }
        case  LAYOUT_VWSUBSCRIPTIONITEM: {
          if ("layout/vw_subscription_item_0".equals(tag)) {
            return new VwSubscriptionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vw_subscription_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, meaning layoutId is not one of the 52 layouts here. On
    // that path no tag is read and no exception is thrown, and null tells the caller this mapper
    // has no binding for the id.
    return null;
  }

  /**
   * Variant for layouts whose root is several views, passed as an array. A null or empty array
   * returns null before any lookup. For a known layoutId, an untagged first view throws. The
   * switch below has no cases, so every known layout that passes the tag check ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking the array first keeps views[0] below from throwing for a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same translation as in the single-view form. An unknown layoutId gives 0 and
    // goes straight to null without reading any tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here has a multi-view case, so control always leaves this switch without
      // returning.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: given the tag string found on a view, it returns
   * the R.layout id that tag belongs to. It returns 0 when the tag is null or is not one of the 52
   * known tags. Example: "layout/list_item_menu_0" returns R.layout.list_item_menu, while
   * "layout/list_item_menu" without the suffix returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early gives a null tag the same 0 as an unknown tag, without touching
    // InnerLayoutIdLookup. The nested class is therefore not initialized for a null tag.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that class's static initializer and fills
    // the map, and Java performs that initialization only once, even with concurrent callers. The
    // value is an Integer, so a missing key comes back as null rather than 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only on the non-null branch, since unboxing a null Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding property id into its name: 8 gives "item" and 12 gives "viewModel".
   * Ids outside 0 to 13 are not in the table, SparseArray.get returns null for them, and this
   * method passes that null on unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers to consult alongside this one; here there is exactly one, from the
   * androidx data binding base adapters library. A new list and a new mapper instance are created
   * on every call, so changing the returned list does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single entry added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The table sits in a nested class so it is built only when convertBrIdToString first reads it,
   * not when DataBinderMapperImpl itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Keys 0 to 13 are contiguous, and the capacity of 14 matches the number of puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      // Id 0 is the "_all" entry, which the data binding library uses to mean every property at
      // once rather than one named property.
      sKeys.put(0, "_all");
      sKeys.put(1, "component");
      sKeys.put(2, "configItem");
      sKeys.put(3, "configViewModel");
      sKeys.put(4, "details");
      // After _all, the names run in alphabetical order with consecutive ids, from 1 for component
      // through 13 for vm.
      sKeys.put(5, "group");
      sKeys.put(6, "isEmpty");
      sKeys.put(7, "isLoading");
      sKeys.put(8, "item");
      sKeys.put(9, "logoUrl");
      sKeys.put(10, "rightAligned");
      sKeys.put(11, "showHeader");
      // viewModel and vm are separate entries with separate ids, 12 and 13, so looking up one id
      // never yields the other name.
      sKeys.put(12, "viewModel");
      sKeys.put(13, "vm");
    }
  }

  /**
   * Maps each accepted tag string to its R.layout id, the inverse of the tag checks in the
   * single-view getDataBinder. It is built only when getLayoutId first reads it with a non-null
   * tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 52 entries, one per layout. The constructor argument is only an initial capacity, and
     * the map resizes as needed while the puts below run.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(52);

    static {
      // Each key is the exact string the matching switch case compares against, and each value is
      // the resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to a LAYOUT_ constant. The two
      // directions therefore round-trip: "layout/actionbar_0" gives R.layout.actionbar, which maps
      // to 1, and a view with that tag yields an ActionbarBindingImpl.
      sKeys.put("layout/actionbar_0", com.vallavel.alliance.core.R.layout.actionbar);
      sKeys.put("layout/activity_lottie_splash_0", com.vallavel.alliance.core.R.layout.activity_lottie_splash);
      sKeys.put("layout/activity_ott_0", com.vallavel.alliance.core.R.layout.activity_ott);
      sKeys.put("layout/activity_pitch_screen_0", com.vallavel.alliance.core.R.layout.activity_pitch_screen);
      sKeys.put("layout/activity_pitch_screen_vertical_buttons_0", com.vallavel.alliance.core.R.layout.activity_pitch_screen_vertical_buttons);
      sKeys.put("layout/activity_preferences_0", com.vallavel.alliance.core.R.layout.activity_preferences);
      sKeys.put("layout/activity_singlepane_drawer_0", com.vallavel.alliance.core.R.layout.activity_singlepane_drawer);
      sKeys.put("layout/activity_singlepane_toolbar_only_0", com.vallavel.alliance.core.R.layout.activity_singlepane_toolbar_only);
      sKeys.put("layout/activity_video_detail_0", com.vallavel.alliance.core.R.layout.activity_video_detail);
      sKeys.put("layout/fragment_audio_detail_0", com.vallavel.alliance.core.R.layout.fragment_audio_detail);
      sKeys.put("layout/fragment_empty_pager_0", com.vallavel.alliance.core.R.layout.fragment_empty_pager);
      sKeys.put("layout/fragment_inbox_notification_center_0", com.vallavel.alliance.core.R.layout.fragment_inbox_notification_center);
      sKeys.put("layout/fragment_ott_billing_0", com.vallavel.alliance.core.R.layout.fragment_ott_billing);
      sKeys.put("layout/fragment_ott_marketing_pitch_0", com.vallavel.alliance.core.R.layout.fragment_ott_marketing_pitch);
      sKeys.put("layout/fragment_ott_webview_0", com.vallavel.alliance.core.R.layout.fragment_ott_webview);
      sKeys.put("layout/fragment_paging_0", com.vallavel.alliance.core.R.layout.fragment_paging);
      sKeys.put("layout/fragment_recycler_0", com.vallavel.alliance.core.R.layout.fragment_recycler);
      sKeys.put("layout/fragment_screen_debug_list_0", com.vallavel.alliance.core.R.layout.fragment_screen_debug_list);
      sKeys.put("layout/fragment_with_container_0", com.vallavel.alliance.core.R.layout.fragment_with_container);
      sKeys.put("layout/grid_item_cheerleader_0", com.vallavel.alliance.core.R.layout.grid_item_cheerleader);
      sKeys.put("layout/grid_item_gallery_0", com.vallavel.alliance.core.R.layout.grid_item_gallery);
      sKeys.put("layout/list_item_account_center_marketing_card_0", com.vallavel.alliance.core.R.layout.list_item_account_center_marketing_card);
      sKeys.put("layout/list_item_account_center_menu_0", com.vallavel.alliance.core.R.layout.list_item_account_center_menu);
      sKeys.put("layout/list_item_ad_0", com.vallavel.alliance.core.R.layout.list_item_ad);
      sKeys.put("layout/list_item_content_0", com.vallavel.alliance.core.R.layout.list_item_content);
      sKeys.put("layout/list_item_debug_header_row_0", com.vallavel.alliance.core.R.layout.list_item_debug_header_row);
      sKeys.put("layout/list_item_debug_kv_map_item_0", com.vallavel.alliance.core.R.layout.list_item_debug_kv_map_item);
      sKeys.put("layout/list_item_debug_kv_pair_0", com.vallavel.alliance.core.R.layout.list_item_debug_kv_pair);
      sKeys.put("layout/list_item_debug_sdk_row_0", com.vallavel.alliance.core.R.layout.list_item_debug_sdk_row);
      sKeys.put("layout/list_item_generic_inbox_message_0", com.vallavel.alliance.core.R.layout.list_item_generic_inbox_message);
      sKeys.put("layout/list_item_gradle_dependency_row_0", com.vallavel.alliance.core.R.layout.list_item_gradle_dependency_row);
      sKeys.put("layout/list_item_header_0", com.vallavel.alliance.core.R.layout.list_item_header);
      sKeys.put("layout/list_item_marketing_card_0", com.vallavel.alliance.core.R.layout.list_item_marketing_card);
      sKeys.put("layout/list_item_marketing_card_group_0", com.vallavel.alliance.core.R.layout.list_item_marketing_card_group);
      sKeys.put("layout/list_item_marketing_card_group_card_0", com.vallavel.alliance.core.R.layout.list_item_marketing_card_group_card);
      sKeys.put("layout/list_item_marketing_card_group_item_0", com.vallavel.alliance.core.R.layout.list_item_marketing_card_group_item);
      sKeys.put("layout/list_item_marketing_card_video_0", com.vallavel.alliance.core.R.layout.list_item_marketing_card_video);
      sKeys.put("layout/list_item_media_detail_0", com.vallavel.alliance.core.R.layout.list_item_media_detail);
      sKeys.put("layout/list_item_menu_0", com.vallavel.alliance.core.R.layout.list_item_menu);
      sKeys.put("layout/list_item_person_0", com.vallavel.alliance.core.R.layout.list_item_person);
      sKeys.put("layout/list_item_persona_list_0", com.vallavel.alliance.core.R.layout.list_item_persona_list);
      sKeys.put("layout/list_item_persona_selector_0", com.vallavel.alliance.core.R.layout.list_item_persona_selector);
      sKeys.put("layout/list_item_player_0", com.vallavel.alliance.core.R.layout.list_item_player);
      sKeys.put("layout/list_item_recovery_sdk_0", com.vallavel.alliance.core.R.layout.list_item_recovery_sdk);
      sKeys.put("layout/list_item_roster_header_0", com.vallavel.alliance.core.R.layout.list_item_roster_header);
      sKeys.put("layout/list_item_roster_sort_bar_0", com.vallavel.alliance.core.R.layout.list_item_roster_sort_bar);
      sKeys.put("layout/list_item_schedule_game_0", com.vallavel.alliance.core.R.layout.list_item_schedule_game);
      sKeys.put("layout/list_item_schedule_game_league_0", com.vallavel.alliance.core.R.layout.list_item_schedule_game_league);
      sKeys.put("layout/nav_account_center_0", com.vallavel.alliance.core.R.layout.nav_account_center);
      sKeys.put("layout/pager_item_photo_detail_0", com.vallavel.alliance.core.R.layout.pager_item_photo_detail);
      sKeys.put("layout/vw_navigation_component_0", com.vallavel.alliance.core.R.layout.vw_navigation_component);
      // This is the last of the 52 tags. The keys are all distinct, so no put overwrites an
      // earlier one, and the map ends with exactly 52 entries.
      sKeys.put("layout/vw_subscription_item_0", com.vallavel.alliance.core.R.layout.vw_subscription_item);
    }
  }
}
