/*
 * Lets the user name the children who will join a public team during onboarding. It loads the
 * team's children already in the team and then, in a second request, those not in it. It then
 * shows a summary of the first group, a selectable list of the second, and text fields plus a role
 * picker for a new child. The loading hooks save the impersonated user id and set it to zero for
 * the requests, then restore it once the second list arrives or either request fails. Text
 * watchers, the role dialog and the adapter's selection listener share isMenuButtonVisible and
 * pass its changes to the host's MenuButtonVisibilityListener, which later reads the names, the
 * selected children and the role slug through the getters.
 */
package com.calsator.android.onboarding.team;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import retrofit2.Callback;
import retrofit2.Response;

import com.calsator.android.R;
import com.calsator.android.CalsaTorApp;
import com.calsator.android.data.UserCache;
import com.calsator.android.onboarding.tracking.OnboardingTrackingHelper;
import com.calsator.android.tracking.Page;
import com.calsator.android.tracking.TrackingHelper;
import com.calsator.android.utils.ImagesKt;
import com.calsator.android.widget.NoCopyPasteEditText;
import com.calsator.android.ws.WsErrorHandler;
import com.calsator.android.ws.model.Profile;
import com.calsator.android.ws.model.PublicTeamDetails;
import com.calsator.android.ws.response.ArrayResponse;

import java.util.Set;

/**
 * setPublicTeamDetails and setMenuButtonVisibilityListener must both be called before the view is
 * created: onCreateView reads the team name, and the watchers call the listener without a null
 * check.
 */
public class JoinTeamChildrenFragment extends Fragment implements com.cyrillrx.templates.RequestListener {

    /**
     * Implemented by the host to show or hide its menu button; it receives the new value each time
     * the fragment sets its visibility flag.
     */
    interface MenuButtonVisibilityListener {
        void changeButtonVisibility(boolean isVisible);
    }

    private PublicTeamDetails publicTeamDetails;

    private EditText etFirstName;
    private EditText etLastName;
    private NoCopyPasteEditText etRole;
    private View loader;

    private LinearLayout llChildrenInTeam;
    private ImageView ivChildrenInTeam;
    private TextView tvChildrenInTeam;
    private RecyclerView recyclerView;
    private JoinTeamChildrenAdapter adapter;

    /**
     * Mirrors the value last sent to menuButtonVisibilityListener, so most paths can skip a call
     * that would repeat the current state.
     */
    private boolean isMenuButtonVisible = false;
    /**
     * Null until a role is picked in the dialog, then one of four fixed slugs.
     */
    private String selectedRoleSlug;
    private MenuButtonVisibilityListener menuButtonVisibilityListener;
    /**
     * Both arrays are filled by the two chained requests; displayChildrenList reads both, so it
     * runs only after the second request succeeds.
     */
    private Profile[] childrenInTeam;
    private Profile[] childrenNotInTeam;
    /**
     * Holds the id saved by onStartLoading and written back by onStopLoading; it is zero until a
     * load starts.
     */
    private int impersonatedId = 0;

    public JoinTeamChildrenFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // publicTeamDetails must already be set here because the team name is read from it, and
        // the user email comes from UserCache.
        View view = inflater.inflate(R.layout.fragment_join_team_children, container, false);

        ((TextView) view.findViewById(R.id.tv_team_name)).setText(publicTeamDetails.getName());
        ((TextView) view.findViewById(R.id.tv_email)).setText(UserCache.getUser().getEmail());

        etFirstName = (EditText) view.findViewById(R.id.et_children_first_name);
        etFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty first name hides the button; a non-empty one shows it only if last name
                // and role are also filled. Example: with last name and role set, typing the first
                // letter flips the flag to true, and deleting that letter flips it back.
                if (TextUtils.isEmpty(s)) {
                    if (isMenuButtonVisible) {
                        isMenuButtonVisible = false;
                        menuButtonVisibilityListener.changeButtonVisibility(false);
                    }
                } else if (!isMenuButtonVisible && !TextUtils.isEmpty(etLastName.getText()) && !TextUtils.isEmpty(etRole.getText())) {
                    isMenuButtonVisible = true;
                    menuButtonVisibilityListener.changeButtonVisibility(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Nothing
            }
        });

        etLastName = (EditText) view.findViewById(R.id.et_children_last_name);
        etLastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the first-name watcher, with the first-name field checked in place
                // of this one.
                if (TextUtils.isEmpty(s)) {
                    if (isMenuButtonVisible) {
                        isMenuButtonVisible = false;
                        menuButtonVisibilityListener.changeButtonVisibility(false);
                    }
                } else if (!isMenuButtonVisible && !TextUtils.isEmpty(etFirstName.getText()) && !TextUtils.isEmpty(etRole.getText())) {
                    isMenuButtonVisible = true;
                    menuButtonVisibilityListener.changeButtonVisibility(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Nothing
            }
        });

        etRole = (NoCopyPasteEditText) view.findViewById(R.id.et_role);
        etRole.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The role field opens a picker instead of taking typed text: only the finger-up
                // event opens it, and returning true consumes that event, while other events go to
                // performClick and the default handling.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //User touches the textbox
                    displayRoleChoice();
                    return true;
                }
                v.performClick();
                return false;
            }
        });

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // The loader uses the platform progress id; onStopLoading also takes its context from this
        // view.
        loader = view.findViewById(android.R.id.progress);

        llChildrenInTeam = (LinearLayout) view.findViewById(R.id.ll_chilren_in_team);
        ivChildrenInTeam = (ImageView) view.findViewById(R.id.iv_children_in_team);
        tvChildrenInTeam = (TextView) view.findViewById(R.id.tv_children_in_team);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fetch starts only once the views exist, because its callbacks touch the loader, the
        // lists and the text fields.
        fetchChildrenInTeamList();
        TrackingHelper.trackPageView(getContext(), Page.ONBOARDING_JOIN_TEAM_DEFINE_CHILDREN);
    }

    public void setPublicTeamDetails(PublicTeamDetails publicTeamDetails) {
        this.publicTeamDetails = publicTeamDetails;
    }

    public void setMenuButtonVisibilityListener(MenuButtonVisibilityListener menuButtonVisibilityListener) {
        this.menuButtonVisibilityListener = menuButtonVisibilityListener;
    }

    /**
     * First of two chained requests. On success it stores the children already in the team and
     * starts the second request without stopping the loader, so the saved impersonated id stays
     * zero across both. Any failure stops loading, which restores the id.
     */
    private void fetchChildrenInTeamList() {
        onStartLoading();
        CalsaTorApp.getApi().getChildrenInTeam(publicTeamDetails.getId()).enqueue(new Callback<ArrayResponse<Profile>>() {
            @Override
            public void onResponse(retrofit2.Call<ArrayResponse<Profile>> call, Response<ArrayResponse<Profile>> response) {
                if (response.isSuccessful()) {
                    childrenInTeam = response.body().getItems();
                    fetchChildrenNotInTeamList();
                } else {
                    onRequestFailure();
                    WsErrorHandler.handleError("getChildrenInTeam()", response, getContext());
                }
                // Tracking gets the HTTP code for both successful and error responses; a network
                // failure reports -1 instead.
                OnboardingTrackingHelper.trackApiRequest("get_children_already_in_team", response.code());
            }

            @Override
            public void onFailure(retrofit2.Call<ArrayResponse<Profile>> call, Throwable t) {
                onRequestFailure();
                WsErrorHandler.handleRequestFailure("getChildrenInTeam()", t);
                OnboardingTrackingHelper.trackApiRequest("get_children_already_in_team", -1);
            }
        });
    }

    /**
     * Only this request's success hides the loader and builds the lists; its failure paths restore
     * the id through onRequestFailure.
     */
    private void fetchChildrenNotInTeamList() {
        CalsaTorApp.getApi().getChildrenNotInTeam(publicTeamDetails.getId()).enqueue(new Callback<ArrayResponse<Profile>>() {
            @Override
            public void onResponse(retrofit2.Call<ArrayResponse<Profile>> call, Response<ArrayResponse<Profile>> response) {
                if (response.isSuccessful()) {
                    // Loading stops before the list is built, which restores the impersonated id
                    // before any UI work. A screen already left builds nothing.
                    onStopLoading();
                    if (!isAdded()) return;
                    childrenNotInTeam = response.body().getItems();
                    displayChildrenList();
                } else {
                    onRequestFailure();
                    WsErrorHandler.handleError("getChildrenNotInTeam()", response, getContext());
                }
                OnboardingTrackingHelper.trackApiRequest("get_children_not_in_team", response.code());
            }

            @Override
            public void onFailure(retrofit2.Call<ArrayResponse<Profile>> call, Throwable t) {
                onRequestFailure();
                WsErrorHandler.handleRequestFailure("getChildrenNotInTeam()", t);
                OnboardingTrackingHelper.trackApiRequest("get_children_not_in_team", -1);
            }
        });
    }

    /**
     * Chooses which parts to show. Two children in the team and none outside give the summary plus
     * the text fields. None in the team and three outside give only the list, and the list's
     * other-child option toggles the fields. Both empty give the fields alone.
     */
    private void displayChildrenList() {
        boolean displayed = false;

        // There are children not in team
        boolean hasChildrenNotInTeam = childrenNotInTeam.length > 0;
        if (hasChildrenNotInTeam) {
            displayChildrenNotInTeam();
            displayed = true;
        }

        // There are children already in team
        if (childrenInTeam.length > 0) {
            displayChildrenInTeam();
            // No child left to select - Display fields directly
            if (!hasChildrenNotInTeam) {
                displayChildrenTextFields();
            }
            displayed = true;
        }

        // No children found - Display fields directly
        if (!displayed) {
            displayChildrenTextFields();
        }
    }

    /**
     * Requires at least one child in the team. Only the first child's avatar is shown, and the
     * first names are joined into one sentence. For example, Ana, Ben and Cy give "Ana, Ben", then
     * the and string, then "Cy", followed by the plural label.
     */
    private void displayChildrenInTeam() {
        llChildrenInTeam.setVisibility(View.VISIBLE);

        Profile firstChild = childrenInTeam[0];
        ImagesKt.displayAvatarImage(ivChildrenInTeam, firstChild);

        StringBuilder sbChildrenAlreadyInTeam = new StringBuilder(firstChild.getFirstName());
        if (childrenInTeam.length > 1) {
            if (childrenInTeam.length > 2) {
                // Middle names run from index 1 to length minus 2, so with two children this loop
                // is skipped and only the and string separates them.
                for (int i = 1; i < childrenInTeam.length - 1; i++) {
                    Profile item = childrenInTeam[i];
                    sbChildrenAlreadyInTeam.append(", ").append(item.getFirstName());
                }
            }
            Profile lastChild = childrenInTeam[childrenInTeam.length - 1];
            sbChildrenAlreadyInTeam.append(" ").append(getString(R.string.and)).append(" ").append(lastChild.getFirstName());
        }

        // The plural form is picked from the child count, so one child and several children can
        // use different wording.
        sbChildrenAlreadyInTeam.append(" ").append(getResources().getQuantityString(R.plurals.label_already_in_team, childrenInTeam.length));
        tvChildrenInTeam.setText(sbChildrenAlreadyInTeam.toString());
    }

    /**
     * Builds a new adapter on each call, with an extra option labelled for another child;
     * getChildren later reads the selection from this adapter.
     */
    private void displayChildrenNotInTeam() {
        // Adapter
        adapter = new JoinTeamChildrenAdapter(getString(R.string.label_another_child));

        // Listener
        adapter.setOnChildrenSelectedListener(new JoinTeamChildrenAdapter.OnChildrenSelectedListener() {
            @Override
            public void onChildrenSelected(boolean isSelected, boolean isAll) {
                // isAll marks the other-child option: selecting it shows the three text fields
                // with their hints, and clearing it hides them.
                if (isAll) {
                    etFirstName.setVisibility(isSelected ? View.VISIBLE : View.GONE);
                    etFirstName.setHint(R.string.hint_his_first_name);
                    etLastName.setVisibility(isSelected ? View.VISIBLE : View.GONE);
                    etLastName.setHint(R.string.hint_his_last_name);
                    etRole.setVisibility(isSelected ? View.VISIBLE : View.GONE);

                    // Check if menu button should be hidden
                    if (!isSelected && isMenuButtonVisible && adapter.getSelectedChildren().size() == 0) {
                        isMenuButtonVisible = false;
                        menuButtonVisibilityListener.changeButtonVisibility(false);
                    }
                } else {
                    // Child is selected
                    if (isSelected) {
                        // Menu button is already visible, do not do anything
                        if (!isMenuButtonVisible) {
                            isMenuButtonVisible = true;
                            menuButtonVisibilityListener.changeButtonVisibility(true);
                        }
                        // Child is removed
                    } else {
                        // No children selected and no complete entry for another child, remove menu button
                        if (adapter.getSelectedChildren().size() == 0 && (etFirstName.getVisibility() != View.VISIBLE
                                || TextUtils.isEmpty(etFirstName.getText()) || TextUtils.isEmpty(etLastName.getText()) || TextUtils.isEmpty(etRole.getText()))) {
                            isMenuButtonVisible = false;
                            menuButtonVisibilityListener.changeButtonVisibility(false);
                        }
                    }
                }
            }
        });

        // Fill Adapter
        adapter.setChildren(childrenNotInTeam);

        // Layout manager
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void displayChildrenTextFields() {
        etFirstName.setVisibility(View.VISIBLE);
        etLastName.setVisibility(View.VISIBLE);
        etRole.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the keyboard, then shows a dialog of four localized role labels; a pick stores the
     * matching slug and writes the label into the role field.
     */
    private void displayRoleChoice() {
        closeKeyboard();

        final String[] choiceArray = {
                getString(R.string.choice_father),
                getString(R.string.choice_mother),
                getString(R.string.choice_family),
                getString(R.string.choice_other)
        };

        ArrayAdapter<String> adapterTeams = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, choiceArray);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(R.string.hint_role)
                .setAdapter(adapterTeams, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int position)
                    {
                        // The position indexes choiceArray, so the case order must match the array
                        // order; the slug stays fixed while the shown label is localized.
                        switch (position) {
                            // Father
                            case 0:
                                selectedRoleSlug = "father";
                                break;
                            // Mother
                            case 1:
                                selectedRoleSlug = "mother";
                                break;
                            // Family
                            case 2:
                                selectedRoleSlug = "family";
                                break;
                            // Other
                            case 3:
                                selectedRoleSlug = "other";
                                break;
                        }
                        etRole.setText(choiceArray[position]);

                        // Check if menu button should be displayed
                        if (!TextUtils.isEmpty(etFirstName.getText()) && !TextUtils.isEmpty(etLastName.getText()) && !isMenuButtonVisible) {
                            isMenuButtonVisible = true;
                            menuButtonVisibilityListener.changeButtonVisibility(true);
                        }

                        dialog.dismiss();
                    }
                });

        AlertDialog alertTeams = dialogBuilder.create();
        alertTeams.show();
    }

    /**
     * Hides the soft keyboard only when one of the name fields holds focus, and clears that focus.
     */
    private void closeKeyboard() {
        if (etFirstName.hasFocus()) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(etFirstName.getWindowToken(), 0);
            }
            etFirstName.clearFocus();
        }
        if (etLastName.hasFocus()) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(etLastName.getWindowToken(), 0);
            }
            etLastName.clearFocus();
        }
    }

    public String getFirstName() {
        // Empty text returns null rather than an empty string, so callers can test for a missing
        // name.
        return TextUtils.isEmpty(etFirstName.getText()) ? null : etFirstName.getText().toString();
    }

    public String getLastName() {
        return TextUtils.isEmpty(etLastName.getText()) ? null : etLastName.getText().toString();
    }

    public Set<Profile> getChildren() {
        // Null when no not-in-team list was built, that is, before loading ends or when that list
        // came back empty.
        return adapter != null ? adapter.getSelectedChildren() : null;
    }

    public String getSelectedRoleSlug() {
        // Null until the user picks a role in the dialog.
        return selectedRoleSlug;
    }

    /**
     * Runs once before the first request of a load.
     */
    @Override
    public void onStartLoading() {
        loader.setVisibility(View.VISIBLE);
        // Get current impersonated id and set it to zero to execute api request
        impersonatedId = UserCache.getImpersonatedId();
        UserCache.impersonate(getContext(), 0);
    }

    @Override
    public void onStopLoading() {
        // Writes back whatever onStartLoading saved, so a repeat call leaves the same id in place.
        loader.setVisibility(View.GONE);
        // Impersonate again previous user id, also once the screen is left (the loader keeps its
        // context)
        UserCache.impersonate(loader.getContext(), impersonatedId);
    }

    @Override
    public void onRequestFailure() {
        // A failure reuses the stop path, so the impersonated id is restored whichever request
        // failed.
        onStopLoading();
    }
}
