// Stand-in for Google Places (com.google.android.libraries.places.api.model.Place), which is not served: a place with an address.
package com.google.android.libraries.places.api.model;

public final class Place {
    private final String address;

    public Place(String address) {
        this.address = address;
    }

    public String getAddress() { return address; }

    public enum Field {
        ADDRESS
    }
}
