/*
 * Base dialog fragment for sending a text message about an event; subclasses supply the title, the
 * hint and what sendMessage does with the text. onCreate reads the team and event ids from the
 * arguments. onCreateView builds one text field with OK and Cancel buttons. OK passes the raw
 * field text to sendMessage, and Cancel dismisses.
 */
package com.calsator.android.core.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.calsator.android.R;

public abstract class MessageDialog extends DialogFragment implements View.OnClickListener {

    EditText editText;
    int teamId;
    int eventId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // The arguments bundle is required here: a missing bundle throws, and absent keys read as
        // 0.
        eventId = args.getInt("event_id");
        teamId = args.getInt("team_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Dialog dialog = getDialog();
        dialog.setTitle(getTitleRes());

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // Asks for the soft keyboard to appear as soon as the dialog shows.
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        final View view = inflater.inflate(R.layout.dialog_message, container, false);

        editText = view.findViewById(R.id.edit_text);
        TextInputLayout textInputLayout = view.findViewById(R.id.layout_input_text);
        textInputLayout.setHint(getString(getHintRes()));

        view.findViewById(R.id.btn_ok).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // OK does not dismiss; closing is left to the subclass's sendMessage.
                sendMessage(editText.getText().toString());
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    protected abstract int getTitleRes();

    protected abstract int getHintRes();

    protected abstract void sendMessage(String message);
}
