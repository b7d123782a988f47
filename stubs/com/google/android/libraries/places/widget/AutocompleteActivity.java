// Stand-in for Google Places' autocomplete screen (com.google.android.libraries.places.widget.AutocompleteActivity),
// which is not served: a plain text field; its "done" action returns the typed address (RESULT_OK), back cancels.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

public class AutocompleteActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText address = new EditText(this);
        address.setSingleLine(true);
        address.setImeOptions(EditorInfo.IME_ACTION_DONE);
        address.setOnEditorActionListener((view, actionId, event) -> {
            setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_ADDRESS, address.getText().toString()));
            finish();
            return true;
        });
        setContentView(address);
    }
}
