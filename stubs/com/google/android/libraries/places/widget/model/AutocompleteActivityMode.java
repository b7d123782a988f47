// Stand-in for Google Places (com.google.android.libraries.places.widget.model.AutocompleteActivityMode), which is not served.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    FULLSCREEN,
    OVERLAY
}
