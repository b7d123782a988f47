// Stand-in for Google Places (com.google.android.libraries.places.api.Places), which is not served here
// (its served versions need Compose 1.10): initialising keeps nothing, there is no Places server.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
    }
}
