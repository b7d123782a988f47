/*
 * Binds the views of the fragment_create_event_info layout to typed final fields, so calling code
 * can reach each widget without its own findViewById calls and casts. Both inflate overloads
 * inflate the layout and then hand the root to bind. bind looks up every required id in a fixed
 * order and builds the object only when all of them are found. If any lookup returns null, bind
 * throws a NullPointerException naming the first missing id, so no half-filled binding can exist.
 * After construction the fields never change and all share the one ScrollView hierarchy returned
 * by getRoot.
 */
package com.calsator.android.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.calsator.android.R;
import com.calsator.android.widget.EventTypeButton;

/**
 * Instances come only from bind, because the constructor is private; both inflate overloads end in
 * bind as well.
 */
public final class FragmentCreateEventInfoBinding implements ViewBinding {
  /**
   * The top of the inflated hierarchy, handed out by getRoot. bind casts the view it receives to
   * ScrollView only after all lookups succeed, so a layout whose root is another type fails there
   * with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * This field and the two after it hold EventTypeButton views found under the btn_create_* ids;
   * bind rejects a null for each, so they are non-null once construction returns.
   */
  @NonNull
  public final EventTypeButton btnCreateGame;

  @NonNull
  public final EventTypeButton btnCreateOtherEvent;

  @NonNull
  public final EventTypeButton btnCreateTraining;

  /**
   * A plain Button, unlike the three EventTypeButton fields above; it is found by
   * R.id.btn_validate like any other view.
   */
  @NonNull
  public final Button btnValidate;

  /**
   * The checkbox* fields mix SwitchCompat and CheckBox; both extend CompoundButton, so isChecked,
   * setChecked and setOnCheckedChangeListener can be used on any of them.
   */
  @NonNull
  public final SwitchCompat checkboxApplyAll;

  @NonNull
  public final SwitchCompat checkboxAutomaticInvite;

  @NonNull
  public final SwitchCompat checkboxAutomaticReminder;

  @NonNull
  public final SwitchCompat checkboxHideAttendances;

  /**
   * Declared as CheckBox while its neighbours are SwitchCompat; findChildViewById casts to
   * whatever type the local variable in bind has, so if the layout view with this id becomes
   * another widget type, that assignment throws ClassCastException.
   */
  @NonNull
  public final CheckBox checkboxRecurrence;

  @NonNull
  public final CheckBox checkboxResetAttendees;

  @NonNull
  public final SwitchCompat checkboxWaitingList;

  @NonNull
  public final CheckBox checkboxWarnPlayers;

  /**
   * The et* fields are EditText views looked up by their own ids, separate from the til* wrappers,
   * so text can be read from them directly.
   */
  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etMeetingLocation;

  /**
   * The only ImageView in the binding, found by R.id.iv_invitation_help.
   */
  @NonNull
  public final ImageView ivInvitationHelp;

  /**
   * The ll* fields are LinearLayout containers; holding them lets calling code change a whole
   * group at once, for example with setVisibility.
   */
  @NonNull
  public final LinearLayout llApplyAll;

  @NonNull
  public final LinearLayout llAutomaticInvite;

  @NonNull
  public final LinearLayout llAutomaticReminder;

  @NonNull
  public final LinearLayout llColors;

  @NonNull
  public final LinearLayout llEventType;

  @NonNull
  public final LinearLayout llHideAttendances;

  @NonNull
  public final LinearLayout llInformation;

  @NonNull
  public final LinearLayout llInvitationParameters;

  @NonNull
  public final LinearLayout llRecurrence;

  @NonNull
  public final LinearLayout llRecurrenceDates;

  @NonNull
  public final LinearLayout llRegistrationDelay;

  @NonNull
  public final LinearLayout llReportCheckboxes;

  @NonNull
  public final LinearLayout llWaitingList;

  @NonNull
  public final LinearLayout llWaitingListSize;

  /**
   * The rb* radio buttons are found one by one from the root by their own ids; bind does not check
   * which RadioGroup each one sits in.
   */
  @NonNull
  public final RadioButton rbAway;

  @NonNull
  public final RadioButton rbHome;

  @NonNull
  public final RadioButton rbLocation;

  @NonNull
  public final RadioButton rbNeutral;

  @NonNull
  public final RadioButton rbStadium;

  /**
   * RadioGroup.getCheckedRadioButtonId returns the id of the checked child, or -1 when none is
   * checked; comparing that value with ids such as R.id.rb_home tells which button is selected.
   */
  @NonNull
  public final RadioGroup rgEventLocation;

  @NonNull
  public final RadioGroup rgHomeAway;

  /**
   * The til* fields hold TextInputLayout wrappers rather than text fields; their inner EditText
   * comes from getEditText, which is declared nullable, so callers check it before use.
   */
  @NonNull
  public final TextInputLayout tilCupRound;

  @NonNull
  public final TextInputLayout tilDescription;

  @NonNull
  public final TextInputLayout tilEndTime;

  @NonNull
  public final TextInputLayout tilEventDate;

  @NonNull
  public final TextInputLayout tilEventEndDate;

  @NonNull
  public final TextInputLayout tilEventLocation;

  @NonNull
  public final TextInputLayout tilFirstColor;

  @NonNull
  public final TextInputLayout tilFormat;

  @NonNull
  public final TextInputLayout tilGameNumber;

  @NonNull
  public final TextInputLayout tilMatchType;

  @NonNull
  public final TextInputLayout tilMeetingDate;

  @NonNull
  public final TextInputLayout tilMeetingLocation;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilOpponent;

  /**
   * The field and its id are both spelled recurence, unlike tilRecurrenceDays and tilRecurrenceEnd
   * beside them, so a search for the other spelling misses this member.
   */
  @NonNull
  public final TextInputLayout tilRecurenceStart;

  @NonNull
  public final TextInputLayout tilRecurrenceDays;

  @NonNull
  public final TextInputLayout tilRecurrenceEnd;

  @NonNull
  public final TextInputLayout tilSeason;

  @NonNull
  public final TextInputLayout tilSecondColor;

  @NonNull
  public final TextInputLayout tilStadium;

  @NonNull
  public final TextInputLayout tilStartTime;

  /**
   * The tv* fields are TextView labels, each bound from its own tv_* id in the same way as the
   * other views.
   */
  @NonNull
  public final TextView tvEventLocation;

  @NonNull
  public final TextView tvHelpApplyToSeason;

  @NonNull
  public final TextView tvHelpAutoInvite;

  @NonNull
  public final TextView tvHelpAutomaticReminder;

  @NonNull
  public final TextView tvHelpHiddenAttendances;

  @NonNull
  public final TextView tvHelpWaitingList;

  @NonNull
  public final TextView tvHomeAway;

  @NonNull
  public final TextView tvInvitationDate;

  @NonNull
  public final TextView tvRecurrence;

  @NonNull
  public final TextView tvRegistrationDelay;

  @NonNull
  public final TextView tvResetAttendees;

  @NonNull
  public final TextView tvWaitingListAttendees;

  @NonNull
  public final TextView tvWaitingListSize;

  @NonNull
  public final TextView tvWarnPlayers;

  /**
   * Takes the root plus one argument per field, in the same order as the field declarations; bind
   * passes only values it has already checked for null.
   */
  private FragmentCreateEventInfoBinding(@NonNull ScrollView rootView,
      @NonNull EventTypeButton btnCreateGame, @NonNull EventTypeButton btnCreateOtherEvent,
      @NonNull EventTypeButton btnCreateTraining, @NonNull Button btnValidate,
      @NonNull SwitchCompat checkboxApplyAll, @NonNull SwitchCompat checkboxAutomaticInvite,
      @NonNull SwitchCompat checkboxAutomaticReminder, @NonNull SwitchCompat checkboxHideAttendances,
      @NonNull CheckBox checkboxRecurrence, @NonNull CheckBox checkboxResetAttendees,
      @NonNull SwitchCompat checkboxWaitingList, @NonNull CheckBox checkboxWarnPlayers,
      @NonNull EditText etDescription, @NonNull EditText etMeetingLocation,
      @NonNull ImageView ivInvitationHelp, @NonNull LinearLayout llApplyAll,
      @NonNull LinearLayout llAutomaticInvite, @NonNull LinearLayout llAutomaticReminder,
      @NonNull LinearLayout llColors, @NonNull LinearLayout llEventType,
      @NonNull LinearLayout llHideAttendances, @NonNull LinearLayout llInformation,
      @NonNull LinearLayout llInvitationParameters, @NonNull LinearLayout llRecurrence,
      @NonNull LinearLayout llRecurrenceDates, @NonNull LinearLayout llRegistrationDelay,
      @NonNull LinearLayout llReportCheckboxes, @NonNull LinearLayout llWaitingList,
      @NonNull LinearLayout llWaitingListSize, @NonNull RadioButton rbAway,
      @NonNull RadioButton rbHome, @NonNull RadioButton rbLocation,
      @NonNull RadioButton rbNeutral, @NonNull RadioButton rbStadium,
      @NonNull RadioGroup rgEventLocation, @NonNull RadioGroup rgHomeAway,
      @NonNull TextInputLayout tilCupRound, @NonNull TextInputLayout tilDescription,
      @NonNull TextInputLayout tilEndTime, @NonNull TextInputLayout tilEventDate,
      @NonNull TextInputLayout tilEventEndDate, @NonNull TextInputLayout tilEventLocation,
      @NonNull TextInputLayout tilFirstColor, @NonNull TextInputLayout tilFormat,
      @NonNull TextInputLayout tilGameNumber, @NonNull TextInputLayout tilMatchType,
      @NonNull TextInputLayout tilMeetingDate, @NonNull TextInputLayout tilMeetingLocation,
      @NonNull TextInputLayout tilName, @NonNull TextInputLayout tilOpponent,
      @NonNull TextInputLayout tilRecurenceStart, @NonNull TextInputLayout tilRecurrenceDays,
      @NonNull TextInputLayout tilRecurrenceEnd, @NonNull TextInputLayout tilSeason,
      @NonNull TextInputLayout tilSecondColor, @NonNull TextInputLayout tilStadium,
      @NonNull TextInputLayout tilStartTime, @NonNull TextView tvEventLocation,
      @NonNull TextView tvHelpApplyToSeason, @NonNull TextView tvHelpAutoInvite,
      @NonNull TextView tvHelpAutomaticReminder, @NonNull TextView tvHelpHiddenAttendances,
      @NonNull TextView tvHelpWaitingList, @NonNull TextView tvHomeAway,
      @NonNull TextView tvInvitationDate, @NonNull TextView tvRecurrence,
      @NonNull TextView tvRegistrationDelay, @NonNull TextView tvResetAttendees,
      @NonNull TextView tvWaitingListAttendees, @NonNull TextView tvWaitingListSize,
      @NonNull TextView tvWarnPlayers) {
    // Every field is final, so one binding always points at the one hierarchy it was built from; a
    // new hierarchy needs a new call to bind or inflate.
    this.rootView = rootView;
    this.btnCreateGame = btnCreateGame;
    this.btnCreateOtherEvent = btnCreateOtherEvent;
    this.btnCreateTraining = btnCreateTraining;
    this.btnValidate = btnValidate;
    this.checkboxApplyAll = checkboxApplyAll;
    this.checkboxAutomaticInvite = checkboxAutomaticInvite;
    this.checkboxAutomaticReminder = checkboxAutomaticReminder;
    this.checkboxHideAttendances = checkboxHideAttendances;
    this.checkboxRecurrence = checkboxRecurrence;
    this.checkboxResetAttendees = checkboxResetAttendees;
    this.checkboxWaitingList = checkboxWaitingList;
    this.checkboxWarnPlayers = checkboxWarnPlayers;
    this.etDescription = etDescription;
    this.etMeetingLocation = etMeetingLocation;
    this.ivInvitationHelp = ivInvitationHelp;
    this.llApplyAll = llApplyAll;
    this.llAutomaticInvite = llAutomaticInvite;
    this.llAutomaticReminder = llAutomaticReminder;
    this.llColors = llColors;
    this.llEventType = llEventType;
    this.llHideAttendances = llHideAttendances;
    this.llInformation = llInformation;
    this.llInvitationParameters = llInvitationParameters;
    this.llRecurrence = llRecurrence;
    this.llRecurrenceDates = llRecurrenceDates;
    this.llRegistrationDelay = llRegistrationDelay;
    this.llReportCheckboxes = llReportCheckboxes;
    this.llWaitingList = llWaitingList;
    this.llWaitingListSize = llWaitingListSize;
    this.rbAway = rbAway;
    this.rbHome = rbHome;
    this.rbLocation = rbLocation;
    this.rbNeutral = rbNeutral;
    this.rbStadium = rbStadium;
    this.rgEventLocation = rgEventLocation;
    this.rgHomeAway = rgHomeAway;
    this.tilCupRound = tilCupRound;
    this.tilDescription = tilDescription;
    this.tilEndTime = tilEndTime;
    this.tilEventDate = tilEventDate;
    this.tilEventEndDate = tilEventEndDate;
    this.tilEventLocation = tilEventLocation;
    this.tilFirstColor = tilFirstColor;
    this.tilFormat = tilFormat;
    this.tilGameNumber = tilGameNumber;
    this.tilMatchType = tilMatchType;
    this.tilMeetingDate = tilMeetingDate;
    this.tilMeetingLocation = tilMeetingLocation;
    this.tilName = tilName;
    this.tilOpponent = tilOpponent;
    this.tilRecurenceStart = tilRecurenceStart;
    this.tilRecurrenceDays = tilRecurrenceDays;
    this.tilRecurrenceEnd = tilRecurrenceEnd;
    this.tilSeason = tilSeason;
    this.tilSecondColor = tilSecondColor;
    this.tilStadium = tilStadium;
    this.tilStartTime = tilStartTime;
    this.tvEventLocation = tvEventLocation;
    this.tvHelpApplyToSeason = tvHelpApplyToSeason;
    this.tvHelpAutoInvite = tvHelpAutoInvite;
    this.tvHelpAutomaticReminder = tvHelpAutomaticReminder;
    this.tvHelpHiddenAttendances = tvHelpHiddenAttendances;
    this.tvHelpWaitingList = tvHelpWaitingList;
    this.tvHomeAway = tvHomeAway;
    this.tvInvitationDate = tvInvitationDate;
    this.tvRecurrence = tvRecurrence;
    this.tvRegistrationDelay = tvRegistrationDelay;
    this.tvResetAttendees = tvResetAttendees;
    this.tvWaitingListAttendees = tvWaitingListAttendees;
    this.tvWaitingListSize = tvWaitingListSize;
    this.tvWarnPlayers = tvWarnPlayers;
  }

  /**
   * Narrows ViewBinding.getRoot from View to ScrollView, so callers can scroll the root without a
   * cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    // This is the same object that was passed to bind, not a copy.
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching. With a null parent,
   * LayoutInflater builds no LayoutParams from the root's layout_* attributes, so the returned
   * root carries none until someone adds it to a container.
   */
  @NonNull
  public static FragmentCreateEventInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds the root to parent, then binds. Any missing view makes
   * bind throw, and that exception passes out of this method unchanged.
   */
  @NonNull
  public static FragmentCreateEventInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given so that LayoutInflater can build LayoutParams of the parent's type from the
    // root's XML attributes, but attaching is off. With attachToRoot set to true,
    // LayoutInflater.inflate returns the parent, not the layout root, and bind would then cast and
    // search the wrong view.
    View root = inflater.inflate(R.layout.fragment_create_event_info, parent, false);
    if (attachToParent) {
      // Attaching here instead of inside inflate keeps root pointing at the layout's own
      // ScrollView. addView with no index appends it after the parent's existing children.
      parent.addView(root);
    }
    // Wrapping happens after attaching, so a bind failure still leaves the root added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose hierarchy came from this layout, for example a root inflated elsewhere.
   * It looks up each required id in turn and returns a full binding, or throws
   * NullPointerException naming the first id it could not find.
   */
  @NonNull
  public static FragmentCreateEventInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // The labeled block gives every failed lookup one exit: break missingId jumps past the return
    // to the error code below, while success returns from inside the block and never reaches the
    // throw.
    missingId: {
      // The lookup order decides which id the error names. If both btn_validate and
      // tv_warn_players were absent, the message would name btn_validate, because it is checked
      // first and the method stops there.
      id = R.id.btn_create_game;
      EventTypeButton btnCreateGame = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateGame == null) {
        break missingId;
      }

      id = R.id.btn_create_other_event;
      EventTypeButton btnCreateOtherEvent = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateOtherEvent == null) {
        break missingId;
      }

      id = R.id.btn_create_training;
      EventTypeButton btnCreateTraining = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateTraining == null) {
        break missingId;
      }

      id = R.id.btn_validate;
      // The type of each local fixes what findChildViewById casts the found view to, so this line
      // expects a Button or a subclass at btn_validate.
      Button btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = R.id.checkbox_apply_all;
      SwitchCompat checkboxApplyAll = ViewBindings.findChildViewById(rootView, id);
      if (checkboxApplyAll == null) {
        break missingId;
      }

      id = R.id.checkbox_automatic_invite;
      SwitchCompat checkboxAutomaticInvite = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAutomaticInvite == null) {
        break missingId;
      }

      id = R.id.checkbox_automatic_reminder;
      SwitchCompat checkboxAutomaticReminder = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAutomaticReminder == null) {
        break missingId;
      }

      id = R.id.checkbox_hide_attendances;
      SwitchCompat checkboxHideAttendances = ViewBindings.findChildViewById(rootView, id);
      if (checkboxHideAttendances == null) {
        break missingId;
      }

      id = R.id.checkbox_recurrence;
      CheckBox checkboxRecurrence = ViewBindings.findChildViewById(rootView, id);
      if (checkboxRecurrence == null) {
        break missingId;
      }

      id = R.id.checkbox_reset_attendees;
      CheckBox checkboxResetAttendees = ViewBindings.findChildViewById(rootView, id);
      if (checkboxResetAttendees == null) {
        break missingId;
      }

      id = R.id.checkbox_waiting_list;
      SwitchCompat checkboxWaitingList = ViewBindings.findChildViewById(rootView, id);
      if (checkboxWaitingList == null) {
        break missingId;
      }

      id = R.id.checkbox_warn_players;
      CheckBox checkboxWarnPlayers = ViewBindings.findChildViewById(rootView, id);
      if (checkboxWarnPlayers == null) {
        break missingId;
      }

      // et_description and til_description are separate ids bound to separate fields; bind does
      // not check how the two views relate in the hierarchy.
      id = R.id.et_description;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.et_meeting_location;
      EditText etMeetingLocation = ViewBindings.findChildViewById(rootView, id);
      if (etMeetingLocation == null) {
        break missingId;
      }

      id = R.id.iv_invitation_help;
      ImageView ivInvitationHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivInvitationHelp == null) {
        break missingId;
      }

      // From here, the ll_* containers are each checked before any radio button, so a missing
      // container is reported ahead of a missing radio button.
      id = R.id.ll_apply_all;
      LinearLayout llApplyAll = ViewBindings.findChildViewById(rootView, id);
      if (llApplyAll == null) {
        break missingId;
      }

      id = R.id.ll_automatic_invite;
      LinearLayout llAutomaticInvite = ViewBindings.findChildViewById(rootView, id);
      if (llAutomaticInvite == null) {
        break missingId;
      }

      id = R.id.ll_automatic_reminder;
      LinearLayout llAutomaticReminder = ViewBindings.findChildViewById(rootView, id);
      if (llAutomaticReminder == null) {
        break missingId;
      }

      id = R.id.ll_colors;
      LinearLayout llColors = ViewBindings.findChildViewById(rootView, id);
      if (llColors == null) {
        break missingId;
      }

      id = R.id.ll_event_type;
      LinearLayout llEventType = ViewBindings.findChildViewById(rootView, id);
      if (llEventType == null) {
        break missingId;
      }

      id = R.id.ll_hide_attendances;
      LinearLayout llHideAttendances = ViewBindings.findChildViewById(rootView, id);
      if (llHideAttendances == null) {
        break missingId;
      }

      id = R.id.ll_information;
      LinearLayout llInformation = ViewBindings.findChildViewById(rootView, id);
      if (llInformation == null) {
        break missingId;
      }

      id = R.id.ll_invitation_parameters;
      LinearLayout llInvitationParameters = ViewBindings.findChildViewById(rootView, id);
      if (llInvitationParameters == null) {
        break missingId;
      }

      id = R.id.ll_recurrence;
      LinearLayout llRecurrence = ViewBindings.findChildViewById(rootView, id);
      if (llRecurrence == null) {
        break missingId;
      }

      id = R.id.ll_recurrence_dates;
      LinearLayout llRecurrenceDates = ViewBindings.findChildViewById(rootView, id);
      if (llRecurrenceDates == null) {
        break missingId;
      }

      id = R.id.ll_registration_delay;
      LinearLayout llRegistrationDelay = ViewBindings.findChildViewById(rootView, id);
      if (llRegistrationDelay == null) {
        break missingId;
      }

      id = R.id.ll_report_checkboxes;
      LinearLayout llReportCheckboxes = ViewBindings.findChildViewById(rootView, id);
      if (llReportCheckboxes == null) {
        break missingId;
      }

      id = R.id.ll_waiting_list;
      LinearLayout llWaitingList = ViewBindings.findChildViewById(rootView, id);
      if (llWaitingList == null) {
        break missingId;
      }

      id = R.id.ll_waiting_list_size;
      LinearLayout llWaitingListSize = ViewBindings.findChildViewById(rootView, id);
      if (llWaitingListSize == null) {
        break missingId;
      }

      // Radio buttons are searched from rootView, not from the RadioGroup fields found later, so
      // these lookups do not depend on the groups being bound first.
      id = R.id.rb_away;
      RadioButton rbAway = ViewBindings.findChildViewById(rootView, id);
      if (rbAway == null) {
        break missingId;
      }

      id = R.id.rb_home;
      RadioButton rbHome = ViewBindings.findChildViewById(rootView, id);
      if (rbHome == null) {
        break missingId;
      }

      id = R.id.rb_location;
      RadioButton rbLocation = ViewBindings.findChildViewById(rootView, id);
      if (rbLocation == null) {
        break missingId;
      }

      id = R.id.rb_neutral;
      RadioButton rbNeutral = ViewBindings.findChildViewById(rootView, id);
      if (rbNeutral == null) {
        break missingId;
      }

      id = R.id.rb_stadium;
      RadioButton rbStadium = ViewBindings.findChildViewById(rootView, id);
      if (rbStadium == null) {
        break missingId;
      }

      // The group is looked up after its radio buttons; if both a button and its group are
      // missing, the button's id is the one reported.
      id = R.id.rg_event_location;
      RadioGroup rgEventLocation = ViewBindings.findChildViewById(rootView, id);
      if (rgEventLocation == null) {
        break missingId;
      }

      id = R.id.rg_home_away;
      RadioGroup rgHomeAway = ViewBindings.findChildViewById(rootView, id);
      if (rgHomeAway == null) {
        break missingId;
      }

      // The til_* lookups run in alphabetical id order, like the rest of this method, so the order
      // itself does not reflect where the views sit on screen.
      id = R.id.til_cup_round;
      TextInputLayout tilCupRound = ViewBindings.findChildViewById(rootView, id);
      if (tilCupRound == null) {
        break missingId;
      }

      id = R.id.til_description;
      TextInputLayout tilDescription = ViewBindings.findChildViewById(rootView, id);
      if (tilDescription == null) {
        break missingId;
      }

      id = R.id.til_end_time;
      TextInputLayout tilEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tilEndTime == null) {
        break missingId;
      }

      id = R.id.til_event_date;
      TextInputLayout tilEventDate = ViewBindings.findChildViewById(rootView, id);
      if (tilEventDate == null) {
        break missingId;
      }

      id = R.id.til_event_end_date;
      TextInputLayout tilEventEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tilEventEndDate == null) {
        break missingId;
      }

      id = R.id.til_event_location;
      TextInputLayout tilEventLocation = ViewBindings.findChildViewById(rootView, id);
      if (tilEventLocation == null) {
        break missingId;
      }

      id = R.id.til_first_color;
      TextInputLayout tilFirstColor = ViewBindings.findChildViewById(rootView, id);
      if (tilFirstColor == null) {
        break missingId;
      }

      id = R.id.til_format;
      TextInputLayout tilFormat = ViewBindings.findChildViewById(rootView, id);
      if (tilFormat == null) {
        break missingId;
      }

      id = R.id.til_game_number;
      TextInputLayout tilGameNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilGameNumber == null) {
        break missingId;
      }

      id = R.id.til_match_type;
      TextInputLayout tilMatchType = ViewBindings.findChildViewById(rootView, id);
      if (tilMatchType == null) {
        break missingId;
      }

      id = R.id.til_meeting_date;
      TextInputLayout tilMeetingDate = ViewBindings.findChildViewById(rootView, id);
      if (tilMeetingDate == null) {
        break missingId;
      }

      id = R.id.til_meeting_location;
      TextInputLayout tilMeetingLocation = ViewBindings.findChildViewById(rootView, id);
      if (tilMeetingLocation == null) {
        break missingId;
      }

      id = R.id.til_name;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.til_opponent;
      TextInputLayout tilOpponent = ViewBindings.findChildViewById(rootView, id);
      if (tilOpponent == null) {
        break missingId;
      }

      // The id constant is spelled the same way as the field, so renaming either one also means
      // updating this line and the matching constructor argument.
      id = R.id.til_recurence_start;
      TextInputLayout tilRecurenceStart = ViewBindings.findChildViewById(rootView, id);
      if (tilRecurenceStart == null) {
        break missingId;
      }

      id = R.id.til_recurrence_days;
      TextInputLayout tilRecurrenceDays = ViewBindings.findChildViewById(rootView, id);
      if (tilRecurrenceDays == null) {
        break missingId;
      }

      id = R.id.til_recurrence_end;
      TextInputLayout tilRecurrenceEnd = ViewBindings.findChildViewById(rootView, id);
      if (tilRecurrenceEnd == null) {
        break missingId;
      }

      id = R.id.til_season;
      TextInputLayout tilSeason = ViewBindings.findChildViewById(rootView, id);
      if (tilSeason == null) {
        break missingId;
      }

      id = R.id.til_second_color;
      TextInputLayout tilSecondColor = ViewBindings.findChildViewById(rootView, id);
      if (tilSecondColor == null) {
        break missingId;
      }

      id = R.id.til_stadium;
      TextInputLayout tilStadium = ViewBindings.findChildViewById(rootView, id);
      if (tilStadium == null) {
        break missingId;
      }

      id = R.id.til_start_time;
      TextInputLayout tilStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tilStartTime == null) {
        break missingId;
      }

      // The tv_* labels are checked last; a layout that lacks only a label still fails here, after
      // all the earlier lookups have already run.
      id = R.id.tv_event_location;
      TextView tvEventLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvEventLocation == null) {
        break missingId;
      }

      id = R.id.tv_help_apply_to_season;
      TextView tvHelpApplyToSeason = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpApplyToSeason == null) {
        break missingId;
      }

      id = R.id.tv_help_auto_invite;
      TextView tvHelpAutoInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpAutoInvite == null) {
        break missingId;
      }

      id = R.id.tv_help_automatic_reminder;
      TextView tvHelpAutomaticReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpAutomaticReminder == null) {
        break missingId;
      }

      id = R.id.tv_help_hidden_attendances;
      TextView tvHelpHiddenAttendances = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpHiddenAttendances == null) {
        break missingId;
      }

      id = R.id.tv_help_waiting_list;
      TextView tvHelpWaitingList = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpWaitingList == null) {
        break missingId;
      }

      id = R.id.tv_home_away;
      TextView tvHomeAway = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeAway == null) {
        break missingId;
      }

      id = R.id.tv_invitation_date;
      TextView tvInvitationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationDate == null) {
        break missingId;
      }

      id = R.id.tv_recurrence;
      TextView tvRecurrence = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurrence == null) {
        break missingId;
      }

      id = R.id.tv_registration_delay;
      TextView tvRegistrationDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistrationDelay == null) {
        break missingId;
      }

      id = R.id.tv_reset_attendees;
      TextView tvResetAttendees = ViewBindings.findChildViewById(rootView, id);
      if (tvResetAttendees == null) {
        break missingId;
      }

      id = R.id.tv_waiting_list_attendees;
      TextView tvWaitingListAttendees = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingListAttendees == null) {
        break missingId;
      }

      id = R.id.tv_waiting_list_size;
      TextView tvWaitingListSize = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingListSize == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, each local holds a non-null view and the
      // constructor below can be called.
      id = R.id.tv_warn_players;
      TextView tvWarnPlayers = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnPlayers == null) {
        break missingId;
      }

      // The cast to ScrollView runs only after every lookup succeeds, so a wrong root type
      // surfaces as ClassCastException and not as a missing-view error.
      return new FragmentCreateEventInfoBinding((ScrollView) rootView, btnCreateGame,
          btnCreateOtherEvent, btnCreateTraining, btnValidate, checkboxApplyAll,
          checkboxAutomaticInvite, checkboxAutomaticReminder, checkboxHideAttendances,
          checkboxRecurrence, checkboxResetAttendees, checkboxWaitingList, checkboxWarnPlayers,
          etDescription, etMeetingLocation, ivInvitationHelp, llApplyAll, llAutomaticInvite,
          llAutomaticReminder, llColors, llEventType, llHideAttendances, llInformation,
          llInvitationParameters, llRecurrence, llRecurrenceDates, llRegistrationDelay,
          llReportCheckboxes, llWaitingList, llWaitingListSize, rbAway, rbHome, rbLocation,
          rbNeutral, rbStadium, rgEventLocation, rgHomeAway, tilCupRound, tilDescription,
          tilEndTime, tilEventDate, tilEventEndDate, tilEventLocation, tilFirstColor, tilFormat,
          tilGameNumber, tilMatchType, tilMeetingDate, tilMeetingLocation, tilName, tilOpponent,
          tilRecurenceStart, tilRecurrenceDays, tilRecurrenceEnd, tilSeason, tilSecondColor,
          tilStadium, tilStartTime, tvEventLocation, tvHelpApplyToSeason, tvHelpAutoInvite,
          tvHelpAutomaticReminder, tvHelpHiddenAttendances, tvHelpWaitingList, tvHomeAway,
          tvInvitationDate, tvRecurrence, tvRegistrationDelay, tvResetAttendees,
          tvWaitingListAttendees, tvWaitingListSize, tvWarnPlayers);
    }
    // Only reached through a break, so id still holds the id of the lookup that failed.
    // getResourceName returns the full package:type/entry form, for example
    // com.calsator.android:id/btn_validate.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is not caught here, so it reaches the caller of bind, or of either inflate
    // overload, with the failing id in its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
