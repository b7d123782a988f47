/*
 * Resolves this module's layout resource ids to data-binding classes, maps root-view tags back to
 * layout ids, and turns binding property ids into names. A getDataBinder call first reduces the
 * R.layout id to a small positive code through INTERNAL_LAYOUT_ID_LOOKUP. It then switches on that
 * code, checks the root view's tag against the expected string, and only then builds the matching
 * BindingImpl from the given component and view. getLayoutId runs the other way through
 * InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. All tables are static, filled
 * once in static initializers and only read afterwards. Unknown layouts give null or 0 rather than
 * an error.
 */
package com.calsator.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.databinding.ActivityAttendanceSynthesisBindingImpl;
import com.calsator.android.databinding.ActivityChoresListBindingImpl;
import com.calsator.android.databinding.ActivityCreateChoreBindingImpl;
import com.calsator.android.databinding.ActivityCreateUnavailabilityBindingImpl;
import com.calsator.android.databinding.ActivityDealDetailsBindingImpl;
import com.calsator.android.databinding.ActivityDealsListBindingImpl;
import com.calsator.android.databinding.ActivityDealsSettingsBindingImpl;
import com.calsator.android.databinding.ActivityDeleteTeamBindingImpl;
import com.calsator.android.databinding.ActivityEditThreadTitleBindingImpl;
import com.calsator.android.databinding.ActivityEventBindingImpl;
import com.calsator.android.databinding.ActivityEventSettingsBindingImpl;
import com.calsator.android.databinding.ActivityEventVotingSettingsBindingImpl;
import com.calsator.android.databinding.ActivityHomeBindingImpl;
import com.calsator.android.databinding.ActivityNotificationsPreferencesDetailBindingImpl;
import com.calsator.android.databinding.ActivityPlayerListBindingImpl;
import com.calsator.android.databinding.ActivityPlayerStatsBindingImpl;
import com.calsator.android.databinding.ActivityReferralBindingImpl;
import com.calsator.android.databinding.ActivitySettingsBindingImpl;
import com.calsator.android.databinding.ActivityTeamInformationBindingImpl;
import com.calsator.android.databinding.ActivityTeamPlanBindingImpl;
import com.calsator.android.databinding.ActivityTeamStatsBindingImpl;
import com.calsator.android.databinding.ActivityThreadBindingImpl;
import com.calsator.android.databinding.ActivityThreadFileBindingImpl;
import com.calsator.android.databinding.ActivityThreadMenuBindingImpl;
import com.calsator.android.databinding.ActivityThreadParticipantBindingImpl;
import com.calsator.android.databinding.DialogDealTokenBindingImpl;
import com.calsator.android.databinding.DialogDeleteTeamConfirmationBindingImpl;
import com.calsator.android.databinding.DialogEditAssignedChoreBindingImpl;
import com.calsator.android.databinding.DialogEditChoreBindingImpl;
import com.calsator.android.databinding.FragmentInboxBindingImpl;
import com.calsator.android.databinding.FragmentTabEventOverviewBindingImpl;
import com.calsator.android.databinding.ItemEventChoreBindingImpl;
import com.calsator.android.databinding.ItemFeatureDetailSectionBindingImpl;
import com.calsator.android.databinding.ItemGoodDealBindingImpl;
import com.calsator.android.databinding.ItemLiveStatsChoosePlayerBindingImpl;
import com.calsator.android.databinding.ItemPlayerSelectableBindingImpl;
import com.calsator.android.databinding.ItemPlayerSimpleActionCellV3BindingImpl;
import com.calsator.android.databinding.ItemProfileBindingImpl;
import com.calsator.android.databinding.ItemTeamBindingImpl;
import com.calsator.android.databinding.ItemThreadMenuActionBindingImpl;
import com.calsator.android.databinding.ItemThreadMenuTitleBindingImpl;
import com.calsator.android.databinding.ItemThreadParticipantPlayerBindingImpl;
import com.calsator.android.databinding.ActivityCreateParentBindingImpl;
import com.calsator.android.databinding.ActivityLoginBindingImpl;
import com.calsator.android.databinding.ActivityNotificationsPreferencesBindingImpl;
import com.calsator.android.databinding.ActivityPlayerInformationBindingImpl;
import com.calsator.android.databinding.ActivityPremiumPaymentBindingImpl;
import com.calsator.android.databinding.ActivitySignInBindingImpl;
import com.calsator.android.databinding.ActivityUnavailabilitiesListBindingImpl;
import com.calsator.android.databinding.FragmentTabEventStatsBindingImpl;
import com.calsator.android.databinding.ItemDeleteAccountTeamBindingImpl;
import com.calsator.android.databinding.ItemFeatureDetailFooterBindingImpl;
import com.calsator.android.databinding.ItemFeatureDetailHeaderBindingImpl;
import com.calsator.android.databinding.ItemUnavailabilityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids to binding classes. Each layout is keyed three ways: its
 * R.layout id, a private code from 1 to 54, and its root tag string "layout/<name>_0". All three
 * must be kept in step when a layout is added or removed.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1, not 0, because SparseIntArray.get returns 0 for a key it lacks.
   * getDataBinder treats only a result above 0 as a known layout, so a layout given code 0 would
   * look unknown and return null. Each code must be unique and must appear in three places: here,
   * in the static block that fills INTERNAL_LAYOUT_ID_LOOKUP, and as a case label in
   * getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYATTENDANCESYNTHESIS = 1;

  private static final int LAYOUT_ACTIVITYCHORESLIST = 2;

  private static final int LAYOUT_ACTIVITYCREATECHORE = 3;

  private static final int LAYOUT_ACTIVITYCREATEUNAVAILABILITY = 4;

  private static final int LAYOUT_ACTIVITYDEALDETAILS = 5;

  private static final int LAYOUT_ACTIVITYDEALSLIST = 6;

  private static final int LAYOUT_ACTIVITYDEALSSETTINGS = 7;

  private static final int LAYOUT_ACTIVITYDELETETEAM = 8;

  private static final int LAYOUT_ACTIVITYEDITTHREADTITLE = 9;

  private static final int LAYOUT_ACTIVITYEVENT = 10;

  private static final int LAYOUT_ACTIVITYEVENTSETTINGS = 11;

  private static final int LAYOUT_ACTIVITYEVENTVOTINGSETTINGS = 12;

  private static final int LAYOUT_ACTIVITYHOME = 13;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONSPREFERENCESDETAIL = 14;

  private static final int LAYOUT_ACTIVITYPLAYERLIST = 15;

  private static final int LAYOUT_ACTIVITYPLAYERSTATS = 16;

  private static final int LAYOUT_ACTIVITYREFERRAL = 17;

  private static final int LAYOUT_ACTIVITYSETTINGS = 18;

  private static final int LAYOUT_ACTIVITYTEAMINFORMATION = 19;

  private static final int LAYOUT_ACTIVITYTEAMPLAN = 20;

  private static final int LAYOUT_ACTIVITYTEAMSTATS = 21;

  private static final int LAYOUT_ACTIVITYTHREAD = 22;

  private static final int LAYOUT_ACTIVITYTHREADFILE = 23;

  private static final int LAYOUT_ACTIVITYTHREADMENU = 24;

  private static final int LAYOUT_ACTIVITYTHREADPARTICIPANT = 25;

  /**
   * Lookup only compares codes for equality, so the numbering order carries no meaning beyond
   * keeping each value distinct and above zero.
   */
  private static final int LAYOUT_DIALOGDEALTOKEN = 26;

  private static final int LAYOUT_DIALOGDELETETEAMCONFIRMATION = 27;

  private static final int LAYOUT_DIALOGEDITASSIGNEDCHORE = 28;

  private static final int LAYOUT_DIALOGEDITCHORE = 29;

  /**
   * A code is used only to choose a case inside getDataBinder. It is never stored in a binding or
   * returned from any method here, so renumbering affects nothing outside this class.
   */
  private static final int LAYOUT_FRAGMENTINBOX = 30;

  private static final int LAYOUT_FRAGMENTTABEVENTOVERVIEW = 31;

  private static final int LAYOUT_ITEMEVENTCHORE = 32;

  private static final int LAYOUT_ITEMFEATUREDETAILSECTION = 33;

  private static final int LAYOUT_ITEMGOODDEAL = 34;

  private static final int LAYOUT_ITEMLIVESTATSCHOOSEPLAYER = 35;

  private static final int LAYOUT_ITEMPLAYERSELECTABLE = 36;

  private static final int LAYOUT_ITEMPLAYERSIMPLEACTIONCELLV3 = 37;

  private static final int LAYOUT_ITEMPROFILE = 38;

  private static final int LAYOUT_ITEMTEAM = 39;

  private static final int LAYOUT_ITEMTHREADMENUACTION = 40;

  private static final int LAYOUT_ITEMTHREADMENUTITLE = 41;

  private static final int LAYOUT_ITEMTHREADPARTICIPANTPLAYER = 42;

  /**
   * Codes 43 to 54 continue the count after 42. A new layout can take 55 without renumbering,
   * which leaves every existing case label as it is.
   */
  private static final int LAYOUT_ACTIVITYCREATEPARENT = 43;

  private static final int LAYOUT_ACTIVITYLOGIN = 44;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONSPREFERENCES = 45;

  private static final int LAYOUT_ACTIVITYPLAYERINFORMATION = 46;

  private static final int LAYOUT_ACTIVITYPREMIUMPAYMENT = 47;

  private static final int LAYOUT_ACTIVITYSIGNIN = 48;

  private static final int LAYOUT_ACTIVITYUNAVAILABILITIESLIST = 49;

  private static final int LAYOUT_FRAGMENTTABEVENTSTATS = 50;

  private static final int LAYOUT_ITEMDELETEACCOUNTTEAM = 51;

  private static final int LAYOUT_ITEMFEATUREDETAILFOOTER = 52;

  private static final int LAYOUT_ITEMFEATUREDETAILHEADER = 53;

  /**
   * 54 is the highest code and also the entry count used as capacity for INTERNAL_LAYOUT_ID_LOOKUP
   * and InnerLayoutIdLookup.sKeys. Neither capacity needs changing when a 55th layout is added.
   */
  private static final int LAYOUT_ITEMUNAVAILABILITY = 54;

  /**
   * The capacity of 54 equals the number of layout entries and is only a sizing hint. Extra
   * entries still fit.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(54);

  static {
    // Each put maps one R.layout id to its fixed code. The block runs once, during class
    // initialisation, so the table is full before any getDataBinder call can read it. If two puts
    // used the same R.layout id, the later code would replace the earlier one, because
    // SparseIntArray.put overwrites an existing key's value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.activity_attendance_synthesis, LAYOUT_ACTIVITYATTENDANCESYNTHESIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.activity_chores_list, LAYOUT_ACTIVITYCHORESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.activity_create_chore, LAYOUT_ACTIVITYCREATECHORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.activity_create_unavailability, LAYOUT_ACTIVITYCREATEUNAVAILABILITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.activity_deal_details, LAYOUT_ACTIVITYDEALDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.activity_deals_list, LAYOUT_ACTIVITYDEALSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.activity_deals_settings, LAYOUT_ACTIVITYDEALSSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.activity_delete_team, LAYOUT_ACTIVITYDELETETEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.activity_edit_thread_title, LAYOUT_ACTIVITYEDITTHREADTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.activity_event, LAYOUT_ACTIVITYEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.activity_event_settings, LAYOUT_ACTIVITYEVENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.activity_event_voting_settings, LAYOUT_ACTIVITYEVENTVOTINGSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.activity_notifications_preferences_detail, LAYOUT_ACTIVITYNOTIFICATIONSPREFERENCESDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.activity_player_list, LAYOUT_ACTIVITYPLAYERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.activity_player_stats, LAYOUT_ACTIVITYPLAYERSTATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.activity_referral, LAYOUT_ACTIVITYREFERRAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.activity_team_information, LAYOUT_ACTIVITYTEAMINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.activity_team_plan, LAYOUT_ACTIVITYTEAMPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.activity_team_stats, LAYOUT_ACTIVITYTEAMSTATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.activity_thread, LAYOUT_ACTIVITYTHREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.activity_thread_file, LAYOUT_ACTIVITYTHREADFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.activity_thread_menu, LAYOUT_ACTIVITYTHREADMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.activity_thread_participant, LAYOUT_ACTIVITYTHREADPARTICIPANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.dialog_deal_token, LAYOUT_DIALOGDEALTOKEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.dialog_delete_team_confirmation, LAYOUT_DIALOGDELETETEAMCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.dialog_edit_assigned_chore, LAYOUT_DIALOGEDITASSIGNEDCHORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.dialog_edit_chore, LAYOUT_DIALOGEDITCHORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.fragment_inbox, LAYOUT_FRAGMENTINBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.fragment_tab_event_overview, LAYOUT_FRAGMENTTABEVENTOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.item_event_chore, LAYOUT_ITEMEVENTCHORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.item_feature_detail_section, LAYOUT_ITEMFEATUREDETAILSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.item_good_deal, LAYOUT_ITEMGOODDEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.item_live_stats_choose_player, LAYOUT_ITEMLIVESTATSCHOOSEPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.item_player_selectable, LAYOUT_ITEMPLAYERSELECTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.item_player_simple_action_cell_v3, LAYOUT_ITEMPLAYERSIMPLEACTIONCELLV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.item_profile, LAYOUT_ITEMPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.item_team, LAYOUT_ITEMTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.item_thread_menu_action, LAYOUT_ITEMTHREADMENUACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.item_thread_menu_title, LAYOUT_ITEMTHREADMENUTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.item_thread_participant_player, LAYOUT_ITEMTHREADPARTICIPANTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.activity_create_parent, LAYOUT_ACTIVITYCREATEPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.activity_notifications_preferences, LAYOUT_ACTIVITYNOTIFICATIONSPREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.activity_player_information, LAYOUT_ACTIVITYPLAYERINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.activity_premium_payment, LAYOUT_ACTIVITYPREMIUMPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.activity_sign_in, LAYOUT_ACTIVITYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.activity_unavailabilities_list, LAYOUT_ACTIVITYUNAVAILABILITIESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.fragment_tab_event_stats, LAYOUT_FRAGMENTTABEVENTSTATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.item_delete_account_team, LAYOUT_ITEMDELETEACCOUNTTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.item_feature_detail_footer, LAYOUT_ITEMFEATUREDETAILFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.item_feature_detail_header, LAYOUT_ITEMFEATUREDETAILHEADER);
    // Last put, code 54. Every layout here must also have an entry in InnerLayoutIdLookup with the
    // same R.layout id, or getLayoutId would return 0 for a tag that getDataBinder accepts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsator.android.R.layout.item_unavailability, LAYOUT_ITEMUNAVAILABILITY);
  }

  /**
   * Returns a new one-element list on every call, holding a fresh mapper from the androidx data
   * binding base adapters package. Callers may change the returned list without affecting later
   * calls. The capacity of 1 matches the single add. Nothing in this class reads the list back.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a binding property id into its name. Ids outside 0 to 78 give null, because
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localizedId) {
    // SparseArray.get does a binary search over its sorted keys; for example, 69 gives "viewModel"
    // and 9 gives "chore". The first call triggers InnerBrLookup's class initialisation, so its 79
    // puts run then rather than when this mapper is loaded.
    return InnerBrLookup.sKeys.get(localizedId);
  }

  /**
   * Builds the binding for a single root view. For a known layout, the view's tag must be non-null
   * and must equal that layout's tag string exactly, or the call throws. Because every code from 1
   * to 54 has a case that returns or throws, a null result here means only that the layout id is
   * unknown. The view is dereferenced only for known layouts. A null view with an unknown id
   * therefore returns null, while with a known id getTag throws NullPointerException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // Example: R.layout.activity_home maps to 13, LAYOUT_ACTIVITYHOME. Any id never put maps to
    // SparseIntArray's default of 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only codes 1 to 54 pass. Since 0 is the missing-key result, the view's tag is not even read
    // for unknown layouts.
    if(localizedLayoutId > 0) {
      // Only the view passed in is checked; its children's tags play no part in choosing the
      // binding.
      final Object tag = view.getTag();
      // A known layout with an untagged view fails here with a plain RuntimeException, before the
      // switch. The caller then gets neither a binding nor the per-layout mismatch message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so no case falls through to the next. A
      // code with no case label would leave the switch and reach the final return null.
      switch(localizedLayoutId) {
        // All 54 cases follow this pattern. equals is called on the string literal, so a tag of
        // another type, such as an Integer, compares false and leads to the throw. Trace: code 1
        // with tag "layout/activity_attendance_synthesis_0" builds
        // ActivityAttendanceSynthesisBindingImpl. Code 1 with tag "layout/activity_home_0" throws
        // a message naming activity_attendance_synthesis and showing the received tag.
        case  LAYOUT_ACTIVITYATTENDANCESYNTHESIS: {
          if ("layout/activity_attendance_synthesis_0".equals(tag)) {
            return new ActivityAttendanceSynthesisBindingImpl(component, view);
          }
          // String concatenation uses the tag's toString, so the message shows whatever object was
          // actually attached to the view.
          throw new IllegalArgumentException("The tag for activity_attendance_synthesis is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHORESLIST: {
          if ("layout/activity_chores_list_0".equals(tag)) {
            return new ActivityChoresListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chores_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATECHORE: {
          if ("layout/activity_create_chore_0".equals(tag)) {
            return new ActivityCreateChoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_chore is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEUNAVAILABILITY: {
          if ("layout/activity_create_unavailability_0".equals(tag)) {
            return new ActivityCreateUnavailabilityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_unavailability is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEALDETAILS: {
          if ("layout/activity_deal_details_0".equals(tag)) {
            return new ActivityDealDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deal_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEALSLIST: {
          if ("layout/activity_deals_list_0".equals(tag)) {
            return new ActivityDealsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deals_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEALSSETTINGS: {
          if ("layout/activity_deals_settings_0".equals(tag)) {
            return new ActivityDealsSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deals_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELETETEAM: {
          if ("layout/activity_delete_team_0".equals(tag)) {
            return new ActivityDeleteTeamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delete_team is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITTHREADTITLE: {
          if ("layout/activity_edit_thread_title_0".equals(tag)) {
            return new ActivityEditThreadTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_thread_title is invalid. Received: " + tag);
        }
        // activity_event and activity_event_settings have separate codes (10 and 11) and separate
        // tags. Matching uses equals, not a prefix test, so "layout/activity_event_settings_0"
        // never satisfies this case; passing it with code 10 throws.
        case  LAYOUT_ACTIVITYEVENT: {
          if ("layout/activity_event_0".equals(tag)) {
            return new ActivityEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVENTSETTINGS: {
          if ("layout/activity_event_settings_0".equals(tag)) {
            return new ActivityEventSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_event_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVENTVOTINGSETTINGS: {
          if ("layout/activity_event_voting_settings_0".equals(tag)) {
            return new ActivityEventVotingSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_event_voting_settings is invalid. Received: " + tag);
        }
        // Example of both lookups agreeing: getLayoutId("layout/activity_home_0") returns
        // R.layout.activity_home. Passing that id here with a view tagged with the same string
        // reaches this case and returns ActivityHomeBindingImpl.
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONSPREFERENCESDETAIL: {
          if ("layout/activity_notifications_preferences_detail_0".equals(tag)) {
            return new ActivityNotificationsPreferencesDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notifications_preferences_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYERLIST: {
          if ("layout/activity_player_list_0".equals(tag)) {
            return new ActivityPlayerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_player_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYERSTATS: {
          if ("layout/activity_player_stats_0".equals(tag)) {
            return new ActivityPlayerStatsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_player_stats is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFERRAL: {
          if ("layout/activity_referral_0".equals(tag)) {
            return new ActivityReferralBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_referral is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEAMINFORMATION: {
          if ("layout/activity_team_information_0".equals(tag)) {
            return new ActivityTeamInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_team_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEAMPLAN: {
          if ("layout/activity_team_plan_0".equals(tag)) {
            return new ActivityTeamPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_team_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEAMSTATS: {
          if ("layout/activity_team_stats_0".equals(tag)) {
            return new ActivityTeamStatsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_team_stats is invalid. Received: " + tag);
        }
        // The activity_thread tag is a prefix of the activity_thread_file, activity_thread_menu
        // and activity_thread_participant tags. Exact equality keeps all four apart, so only
        // "layout/activity_thread_0" builds ActivityThreadBindingImpl.
        case  LAYOUT_ACTIVITYTHREAD: {
          if ("layout/activity_thread_0".equals(tag)) {
            return new ActivityThreadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_thread is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHREADFILE: {
          if ("layout/activity_thread_file_0".equals(tag)) {
            return new ActivityThreadFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_thread_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHREADMENU: {
          if ("layout/activity_thread_menu_0".equals(tag)) {
            return new ActivityThreadMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_thread_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHREADPARTICIPANT: {
          if ("layout/activity_thread_participant_0".equals(tag)) {
            return new ActivityThreadParticipantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_thread_participant is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDEALTOKEN: {
          if ("layout/dialog_deal_token_0".equals(tag)) {
            return new DialogDealTokenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_deal_token is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETETEAMCONFIRMATION: {
          if ("layout/dialog_delete_team_confirmation_0".equals(tag)) {
            return new DialogDeleteTeamConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_team_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDITASSIGNEDCHORE: {
          if ("layout/dialog_edit_assigned_chore_0".equals(tag)) {
            return new DialogEditAssignedChoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_assigned_chore is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDITCHORE: {
          if ("layout/dialog_edit_chore_0".equals(tag)) {
            return new DialogEditChoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_chore is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINBOX: {
          if ("layout/fragment_inbox_0".equals(tag)) {
            return new FragmentInboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inbox is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABEVENTOVERVIEW: {
          if ("layout/fragment_tab_event_overview_0".equals(tag)) {
            return new FragmentTabEventOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_event_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEVENTCHORE: {
          if ("layout/item_event_chore_0".equals(tag)) {
            return new ItemEventChoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_event_chore is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEATUREDETAILSECTION: {
          if ("layout/item_feature_detail_section_0".equals(tag)) {
            return new ItemFeatureDetailSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feature_detail_section is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODDEAL: {
          if ("layout/item_good_deal_0".equals(tag)) {
            return new ItemGoodDealBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_good_deal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVESTATSCHOOSEPLAYER: {
          if ("layout/item_live_stats_choose_player_0".equals(tag)) {
            return new ItemLiveStatsChoosePlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_stats_choose_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYERSELECTABLE: {
          if ("layout/item_player_selectable_0".equals(tag)) {
            return new ItemPlayerSelectableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_player_selectable is invalid. Received: " + tag);
        }
        // The tag repeats the layout name exactly, including its trailing "_v3" before "_0".
        // Comparison is case-sensitive, so "layout/item_player_simple_action_cell_V3_0" would
        // throw.
        case  LAYOUT_ITEMPLAYERSIMPLEACTIONCELLV3: {
          if ("layout/item_player_simple_action_cell_v3_0".equals(tag)) {
            return new ItemPlayerSimpleActionCellV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_player_simple_action_cell_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILE: {
          if ("layout/item_profile_0".equals(tag)) {
            return new ItemProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEAM: {
          if ("layout/item_team_0".equals(tag)) {
            return new ItemTeamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_team is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTHREADMENUACTION: {
          if ("layout/item_thread_menu_action_0".equals(tag)) {
            return new ItemThreadMenuActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_thread_menu_action is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTHREADMENUTITLE: {
          if ("layout/item_thread_menu_title_0".equals(tag)) {
            return new ItemThreadMenuTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_thread_menu_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTHREADPARTICIPANTPLAYER: {
          if ("layout/item_thread_participant_player_0".equals(tag)) {
            return new ItemThreadParticipantPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_thread_participant_player is invalid. Received: " + tag);
        }
        // Codes 43 to 54 follow 42 in the switch just as in the constant list. The switch selects
        // by value, so the order of the cases does not change which one runs.
        case  LAYOUT_ACTIVITYCREATEPARENT: {
          if ("layout/activity_create_parent_0".equals(tag)) {
            return new ActivityCreateParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // Code 45 and code 14 have tags that both begin
        // "layout/activity_notifications_preferences". Exact equality keeps them apart, so the
        // "_detail_0" tag arriving under this case throws.
        case  LAYOUT_ACTIVITYNOTIFICATIONSPREFERENCES: {
          if ("layout/activity_notifications_preferences_0".equals(tag)) {
            return new ActivityNotificationsPreferencesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notifications_preferences is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYERINFORMATION: {
          if ("layout/activity_player_information_0".equals(tag)) {
            return new ActivityPlayerInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_player_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREMIUMPAYMENT: {
          if ("layout/activity_premium_payment_0".equals(tag)) {
            return new ActivityPremiumPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_premium_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNIN: {
          if ("layout/activity_sign_in_0".equals(tag)) {
            return new ActivitySignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNAVAILABILITIESLIST: {
          if ("layout/activity_unavailabilities_list_0".equals(tag)) {
            return new ActivityUnavailabilitiesListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unavailabilities_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABEVENTSTATS: {
          if ("layout/fragment_tab_event_stats_0".equals(tag)) {
            return new FragmentTabEventStatsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_event_stats is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDELETEACCOUNTTEAM: {
          if ("layout/item_delete_account_team_0".equals(tag)) {
            return new ItemDeleteAccountTeamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_delete_account_team is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEATUREDETAILFOOTER: {
          if ("layout/item_feature_detail_footer_0".equals(tag)) {
            return new ItemFeatureDetailFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feature_detail_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEATUREDETAILHEADER: {
          if ("layout/item_feature_detail_header_0".equals(tag)) {
            return new ItemFeatureDetailHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feature_detail_header is invalid. Received: " + tag);
        }
        // Last case, code 54. A new layout needs its own case with its tag literal, plus a
        // constant, a put in each static table and an import of its binding class. Without the
        // case, getDataBinder reaches the return null after the switch. Without the put, the
        // lookup gives 0 and the switch is skipped.
        case  LAYOUT_ITEMUNAVAILABILITY: {
          if ("layout/item_unavailability_0".equals(tag)) {
            return new ItemUnavailabilityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_unavailability is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layout ids and for any positive code without a case label. Returning
    // null instead of throwing leaves the next step to the caller.
    return null;
  }

  /**
   * Maps a root tag back to its R.layout id. Null and unknown tags both give 0, the same not-found
   * value that INTERNAL_LAYOUT_ID_LOOKUP returns, so callers test one sentinel. Example:
   * "layout/item_team_0" gives R.layout.item_team, while "item_team" or "layout/item_team_1" give
   * 0, because only the exact stored strings are keys.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get would also find nothing for a null key. Returning early skips the lookup and
    // does not initialise InnerLayoutIdLookup for such calls.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that class's static block, building all 54
    // entries at that moment.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so the missing-key case becomes 0
    // and only a non-null value is unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant that takes an array of views instead of one root. Only views[0] is inspected, and only
   * for a layout id known to INTERNAL_LAYOUT_ID_LOOKUP. A known id whose first view has no tag
   * throws RuntimeException, just as in the single-view overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checking the length before reading views[0] keeps an empty array from throwing
    // ArrayIndexOutOfBoundsException; both null and empty return null.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: unknown ids give 0 and skip straight to the final
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // views[0] itself must be non-null for a known layout, or getTag throws
      // NullPointerException. Later entries in the array are never examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no case labels, so no code selects a branch and control continues to the
      // return below.
      switch(localizedLayoutId) {
      }
    }
    // Every call that does not throw above ends here with null.
    return null;
  }

  /**
   * Holds the id-to-name table read only by convertBrIdToString. As a static nested class it is
   * initialised on first use, so the puts run then rather than when DataBinderMapperImpl loads.
   * Ids are dense from 0 to 78 with one name each, so every id in that range has exactly one name.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 79 equals the number of entries, ids 0 through 78.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(79);

    static {
      // Keys are put in ascending order, so each put lands after every existing key in the
      // SparseArray.
      sKeys.put(0, "_all");
      sKeys.put(1, "actionClickListener");
      sKeys.put(2, "actionIcon");
      sKeys.put(3, "actionVisibility");
      sKeys.put(4, "backClickListener");
      sKeys.put(5, "bottomBorderVisibility");
      sKeys.put(6, "cancelClickListener");
      sKeys.put(7, "checkboxClickListener");
      sKeys.put(8, "chevronVisibility");
      // "chore" at 9 and "choreContainer" at 10 are separate ids. Lookup goes by id only, never by
      // name or prefix.
      sKeys.put(9, "chore");
      sKeys.put(10, "choreContainer");
      sKeys.put(11, "closeClickListener");
      sKeys.put(12, "codeClickListener");
      sKeys.put(13, "containerNoneVisibility");
      sKeys.put(14, "contentVisibility");
      sKeys.put(15, "copyLinkClickListener");
      sKeys.put(16, "currentTeamIndicatorIsVisible");
      sKeys.put(17, "deal");
      sKeys.put(18, "deleteButtonEnabled");
      sKeys.put(19, "deleteClickListener");
      sKeys.put(20, "downloadClickListener");
      sKeys.put(21, "editClickListener");
      sKeys.put(22, "emptyClickListener");
      sKeys.put(23, "emptyContentVisibility");
      sKeys.put(24, "emptyModeVisibility");
      sKeys.put(25, "endDate");
      sKeys.put(26, "errorClickListener");
      sKeys.put(27, "errorVisibility");
      sKeys.put(28, "event");
      sKeys.put(29, "fabClickListener");
      sKeys.put(30, "groupStatsVisibility");
      sKeys.put(31, "howItWorksClickListener");
      sKeys.put(32, "icon");
      sKeys.put(33, "inputAreaClickListener");
      sKeys.put(34, "inputAreaVisibility");
      sKeys.put(35, "isChecked");
      sKeys.put(36, "isEdition");
      sKeys.put(37, "isFemaleTeam");
      sKeys.put(38, "isFirstCell");
      sKeys.put(39, "isLastCell");
      sKeys.put(40, "learnMoreClickListener");
      sKeys.put(41, "loaderVisibility");
      sKeys.put(42, "logoClickListener");
      sKeys.put(43, "moreButtonClick");
      sKeys.put(44, "openClickListener");
      sKeys.put(45, "player");
      sKeys.put(46, "profile");
      sKeys.put(47, "readOnlyWarningVisibility");
      sKeys.put(48, "refreshClickListener");
      sKeys.put(49, "saveClickListener");
      sKeys.put(50, "section");
      sKeys.put(51, "seeCodeListener");
      sKeys.put(52, "sendButtonClickListener");
      sKeys.put(53, "shareLinkClickListener");
      sKeys.put(54, "shortTopBorder");
      sKeys.put(55, "sportIcon");
      sKeys.put(56, "statsVisibility");
      sKeys.put(57, "subtitle");
      sKeys.put(58, "subtitleColor");
      sKeys.put(59, "subtitleVisibility");
      sKeys.put(60, "team");
      sKeys.put(61, "termsClickListener");
      sKeys.put(62, "text");
      sKeys.put(63, "textColor");
      sKeys.put(64, "token");
      sKeys.put(65, "toolbarText");
      sKeys.put(66, "tvVisibility");
      sKeys.put(67, "typingUsersVisibility");
      sKeys.put(68, "viewHolder");
      sKeys.put(69, "viewModel");
      sKeys.put(70, "webClickListener");
      // Names for ids 0 to 70 run in alphabetical order; ids 71 to 78 start a second alphabetical
      // run from "creationClickListener". Lookup never depends on this order, only on each id's
      // key.
      sKeys.put(71, "creationClickListener");
      sKeys.put(72, "emptyModeButtonClickListener");
      sKeys.put(73, "facebookClickListener");
      sKeys.put(74, "feature");
      sKeys.put(75, "forgottenPasswordClickListener");
      sKeys.put(76, "logInClickListener");
      sKeys.put(77, "moreClickListener");
      // 78 is the highest id, one less than the capacity of 79. A new id 79 could be put without
      // other changes here, since SparseArray grows, but the range stated on convertBrIdToString
      // would widen.
      sKeys.put(78, "signInClickListener");
    }
  }

  /**
   * Holds the tag-to-id table read only by getLayoutId; like InnerBrLookup, it is initialised on
   * first access. Each key is the literal a getDataBinder case compares against, and each value is
   * the R.layout id whose code selects that case. A tag changed in one place but not the other
   * would make getLayoutId and getDataBinder disagree about the layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 54 is the number of entries. HashMap treats it as an initial size hint and
     * grows as needed.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(54);

    static {
      // Example round trip: "layout/activity_attendance_synthesis_0" maps to
      // R.layout.activity_attendance_synthesis. INTERNAL_LAYOUT_ID_LOOKUP turns that id into code
      // 1, and case 1 expects this same tag. A later put with the same key would replace this
      // value, since HashMap.put overwrites.
      sKeys.put("layout/activity_attendance_synthesis_0", com.calsator.android.R.layout.activity_attendance_synthesis);
      sKeys.put("layout/activity_chores_list_0", com.calsator.android.R.layout.activity_chores_list);
      sKeys.put("layout/activity_create_chore_0", com.calsator.android.R.layout.activity_create_chore);
      sKeys.put("layout/activity_create_unavailability_0", com.calsator.android.R.layout.activity_create_unavailability);
      sKeys.put("layout/activity_deal_details_0", com.calsator.android.R.layout.activity_deal_details);
      sKeys.put("layout/activity_deals_list_0", com.calsator.android.R.layout.activity_deals_list);
      sKeys.put("layout/activity_deals_settings_0", com.calsator.android.R.layout.activity_deals_settings);
      sKeys.put("layout/activity_delete_team_0", com.calsator.android.R.layout.activity_delete_team);
      sKeys.put("layout/activity_edit_thread_title_0", com.calsator.android.R.layout.activity_edit_thread_title);
      sKeys.put("layout/activity_event_0", com.calsator.android.R.layout.activity_event);
      sKeys.put("layout/activity_event_settings_0", com.calsator.android.R.layout.activity_event_settings);
      sKeys.put("layout/activity_event_voting_settings_0", com.calsator.android.R.layout.activity_event_voting_settings);
      sKeys.put("layout/activity_home_0", com.calsator.android.R.layout.activity_home);
      sKeys.put("layout/activity_notifications_preferences_detail_0", com.calsator.android.R.layout.activity_notifications_preferences_detail);
      sKeys.put("layout/activity_player_list_0", com.calsator.android.R.layout.activity_player_list);
      sKeys.put("layout/activity_player_stats_0", com.calsator.android.R.layout.activity_player_stats);
      sKeys.put("layout/activity_referral_0", com.calsator.android.R.layout.activity_referral);
      sKeys.put("layout/activity_settings_0", com.calsator.android.R.layout.activity_settings);
      sKeys.put("layout/activity_team_information_0", com.calsator.android.R.layout.activity_team_information);
      sKeys.put("layout/activity_team_plan_0", com.calsator.android.R.layout.activity_team_plan);
      sKeys.put("layout/activity_team_stats_0", com.calsator.android.R.layout.activity_team_stats);
      sKeys.put("layout/activity_thread_0", com.calsator.android.R.layout.activity_thread);
      sKeys.put("layout/activity_thread_file_0", com.calsator.android.R.layout.activity_thread_file);
      sKeys.put("layout/activity_thread_menu_0", com.calsator.android.R.layout.activity_thread_menu);
      sKeys.put("layout/activity_thread_participant_0", com.calsator.android.R.layout.activity_thread_participant);
      sKeys.put("layout/dialog_deal_token_0", com.calsator.android.R.layout.dialog_deal_token);
      sKeys.put("layout/dialog_delete_team_confirmation_0", com.calsator.android.R.layout.dialog_delete_team_confirmation);
      sKeys.put("layout/dialog_edit_assigned_chore_0", com.calsator.android.R.layout.dialog_edit_assigned_chore);
      sKeys.put("layout/dialog_edit_chore_0", com.calsator.android.R.layout.dialog_edit_chore);
      sKeys.put("layout/fragment_inbox_0", com.calsator.android.R.layout.fragment_inbox);
      sKeys.put("layout/fragment_tab_event_overview_0", com.calsator.android.R.layout.fragment_tab_event_overview);
      sKeys.put("layout/item_event_chore_0", com.calsator.android.R.layout.item_event_chore);
      sKeys.put("layout/item_feature_detail_section_0", com.calsator.android.R.layout.item_feature_detail_section);
      sKeys.put("layout/item_good_deal_0", com.calsator.android.R.layout.item_good_deal);
      sKeys.put("layout/item_live_stats_choose_player_0", com.calsator.android.R.layout.item_live_stats_choose_player);
      sKeys.put("layout/item_player_selectable_0", com.calsator.android.R.layout.item_player_selectable);
      sKeys.put("layout/item_player_simple_action_cell_v3_0", com.calsator.android.R.layout.item_player_simple_action_cell_v3);
      sKeys.put("layout/item_profile_0", com.calsator.android.R.layout.item_profile);
      sKeys.put("layout/item_team_0", com.calsator.android.R.layout.item_team);
      sKeys.put("layout/item_thread_menu_action_0", com.calsator.android.R.layout.item_thread_menu_action);
      sKeys.put("layout/item_thread_menu_title_0", com.calsator.android.R.layout.item_thread_menu_title);
      sKeys.put("layout/item_thread_participant_player_0", com.calsator.android.R.layout.item_thread_participant_player);
      sKeys.put("layout/activity_create_parent_0", com.calsator.android.R.layout.activity_create_parent);
      sKeys.put("layout/activity_login_0", com.calsator.android.R.layout.activity_login);
      sKeys.put("layout/activity_notifications_preferences_0", com.calsator.android.R.layout.activity_notifications_preferences);
      sKeys.put("layout/activity_player_information_0", com.calsator.android.R.layout.activity_player_information);
      sKeys.put("layout/activity_premium_payment_0", com.calsator.android.R.layout.activity_premium_payment);
      sKeys.put("layout/activity_sign_in_0", com.calsator.android.R.layout.activity_sign_in);
      sKeys.put("layout/activity_unavailabilities_list_0", com.calsator.android.R.layout.activity_unavailabilities_list);
      sKeys.put("layout/fragment_tab_event_stats_0", com.calsator.android.R.layout.fragment_tab_event_stats);
      sKeys.put("layout/item_delete_account_team_0", com.calsator.android.R.layout.item_delete_account_team);
      sKeys.put("layout/item_feature_detail_footer_0", com.calsator.android.R.layout.item_feature_detail_footer);
      sKeys.put("layout/item_feature_detail_header_0", com.calsator.android.R.layout.item_feature_detail_header);
      // Last of 54 entries, matching the 54 codes. The entries follow the order of the constants
      // and cases, though HashMap lookups do not depend on insertion order.
      sKeys.put("layout/item_unavailability_0", com.calsator.android.R.layout.item_unavailability);
    }
  }
}
