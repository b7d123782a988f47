/*
 * Takes a team join code typed by the user and passes it to the host once the text reaches seven
 * characters, then hides the keyboard. If no listener was set, the host activity is finished
 * instead. A page view is tracked once the view is created.
 */
package com.calsator.android.onboarding.team;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.calsator.android.R;
import com.calsator.android.tracking.Page;
import com.calsator.android.tracking.TrackingHelper;

public class JoinTeamCodeInputFragment extends Fragment {

    public interface JoinTeamCodeInputListener {
        void onSevenCharEntered(String code);
    }

    private EditText etCode;

    private JoinTeamCodeInputListener joinTeamCodeInputListener;

    public JoinTeamCodeInputFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_join_team_code_input, container, false);

        etCode = (EditText) view.findViewById(R.id.et_code);
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Nothing to do
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The code is complete once 7 characters are entered
                if (s.length() >= 7) {
                    // Without a listener the host activity is finished and the typed code is not
                    // passed on.
                    if (joinTeamCodeInputListener == null) {
                        getActivity().finish();
                        return;
                    }
                    // This fires on every change while the text is seven or more characters long,
                    // so typing an eighth character calls it again with all eight.
                    joinTeamCodeInputListener.onSevenCharEntered(s.toString());
                    // Close soft keyboard
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden only while the field still has focus; after
                    // clearFocus, later calls skip this step.
                    if (etCode.hasFocus() && inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(etCode.getWindowToken(), 0);
                        etCode.clearFocus();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Nothing to do
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TrackingHelper.trackPageView(getContext(), Page.ONBOARDING_JOIN_TEAM_SEARCH_VIA_TOKEN);
    }

    public void setJoinTeamCodeInputListener(JoinTeamCodeInputListener joinTeamCodeInputListener) {
        this.joinTeamCodeInputListener = joinTeamCodeInputListener;
    }
}
