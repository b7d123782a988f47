/*
 * Holds the string constants used as Google Analytics category, action and label names for
 * onboarding tracking. The first groups supply categories and actions. The START_SOURCE_, STEP_,
 * BUTTON_ and API_REQUEST_ groups supply labels. Several values repeat across groups: the button
 * key and the API request key for Facebook login are both login_facebook, and STEP_CREATE_TEAM
 * equals API_REQUEST_CREATE_TEAM. The same label can therefore appear under different actions, and
 * only the action tells those events apart.
 */
package com.calsator.android.onboarding.tracking;

public class OnboardingTrackingKey {

    public static final String ONBOARDING = "onboarding";
    public static final String WALKTHROUGH = "walkthrough";
    public static final String EVENT_CREATION = "event_creation";
    /**
     * Used by the helper as the action of API request events in every category, never as a
     * category itself.
     */
    public static final String API_REQUEST = "api_request";

    /**
     * Actions sent under the onboarding category; only START, SKIP_STEP and BACK_STEP events carry
     * a label.
     */
    public static final String START = "start";
    public static final String END = "end";
    public static final String ABORT = "abort";
    public static final String SKIP_STEP = "skip_step";
    public static final String BACK_STEP = "back_step";

    /**
     * Labels for START events, naming where onboarding began.
     */
    public static final String START_SOURCE_REGISTER = "register";
    public static final String START_SOURCE_TEAM_END = "team_end";

    /**
     * Action shared by every button tap, in both the onboarding and walkthrough categories.
     */
    public static final String ACTION_TAP = "tap_button";

    /**
     * Step names; the helper's skip and back events take a step as their label.
     */
    public static final String STEP_CREATE_OR_JOIN_TEAM = "create_or_join_team";
    public static final String STEP_CREATE_TEAM = "create_team";
    public static final String STEP_DEFINE_CHILDREN = "define_children";
    public static final String STEP_SEARCH_TEAM_VIA_TOKEN = "search_team_via_token";
    public static final String STEP_CHOOSE_ROLE_IN_TEAM = "choose_role_in_team";
    public static final String STEP_INVITE_MEMBERS = "invite_members";
    public static final String STEP_CHOOSE_EVENT_TYPE = "choose_event_type";
    public static final String STEP_CREATE_MATCH = "create_match";
    public static final String STEP_CREATE_TRAINING = "create_training";

    /**
     * Labels passed as the source of tap events; the role-choice fragment sends the two
     * JOIN_TEAM_CHOICE keys.
     */
    public static final String BUTTON_LOGIN_FACEBOOK = "login_facebook";
    public static final String BUTTON_LOGIN_EMAIL = "login_email";
    public static final String BUTTON_SIGNIN_FACEBOOK = "signin_facebook";
    public static final String BUTTON_SIGNIN_EMAIL = "signin_email";
    public static final String BUTTON_NEW_TEAM_CHOICE_JOIN = "new_team_choice_join";
    public static final String BUTTON_NEW_TEAM_CHOICE_CREATE = "new_team_choice_create";
    public static final String BUTTON_VALIDATE_NEW_TEAM_CREATION_FORM = "validate_new_team_creation_form";
    public static final String BUTTON_JOIN_TEAM_CHOICE_MEMBER = "join_team_choice_member";
    public static final String BUTTON_JOIN_TEAM_CHOICE_PARENT = "join_team_choice_parent";
    public static final String BUTTON_VALIDATE_TEAM_FOUND_VIA_TOKEN = "validate_team_found_via_token";
    public static final String BUTTON_VALIDATE_TEAM_JOIN_WITH_CHILDREN = "validate_team_join_with_children_form";
    public static final String BUTTON_NEW_EVENT_CHOICE_MATCH = "new_event_choice_match";
    public static final String BUTTON_NEW_EVENT_CHOICE_TRAINING = "new_event_choice_training";
    public static final String BUTTON_VALIDATE_EVENT_CREATION_FORM = "validate_event_creation_form";

    /**
     * Labels for API request events; API_REQUEST_LOGIN_TOKEN sends login_autoconnect rather than a
     * value that matches its name.
     */
    public static final String API_REQUEST_LOGIN_FACEBOOK = "login_facebook";
    public static final String API_REQUEST_LOGIN_EMAIL = "login_email";
    public static final String API_REQUEST_LOGIN_TOKEN = "login_autoconnect";
    public static final String API_REQUEST_SIGNIN_FACEBOOK = "signin_facebook";
    public static final String API_REQUEST_SIGNIN_EMAIL = "signin_email";
    public static final String API_REQUEST_CREATE_TEAM = "create_team";
    public static final String API_REQUEST_SEARCH_TEAM_VIA_TOKEN = "search_team_via_token";
    public static final String API_REQUEST_JOIN_TEAM_AS_MEMBER = "join_team_as_member";
    public static final String API_REQUEST_JOIN_TEAM_AS_PARENT = "join_team_as_parent";
    public static final String API_REQUEST_CREATE_TRAINING = "create_training";
    public static final String API_REQUEST_CREATE_MATCH = "create_match";
    public static final String API_REQUEST_GET_TEAMS_DATA = "get_teams_data";
    public static final String API_REQUEST_GET_TEAMS_EVENTS_DATA = "get_teams_events_data";
    public static final String API_REQUEST_GET_CHILDREN_NOT_IN_TEAM = "get_children_not_in_team";
    public static final String API_REQUEST_GET_CHILDREN_ALREADY_IN_TEAM = "get_children_already_in_team";
    public static final String API_REQUEST_INVITE_MEMBERS_MANUALLY = "invite_members_manually";

    /**
     * Fixed label that trackEventCreation sends under the event-creation category.
     */
    public static final String API_REQUEST_CREATE_EVENT = "create_event";

    /**
     * Label for the address-book invite request.
     */
    public static final String ADI_REQUEST_INVITE_MEMBERS_VIA_ADDRESS_BOOK = "invite_members_via_address_book";
}
