/*
 * Country with an iso2 code and a name, readable only through its getters.
 */
package com.calsator.android.data.ws.model;

@SuppressWarnings("UnusedDeclaration")
public class Country {

    private String iso2;
    private String name;

    public String getIso2() {
        return iso2;
    }

    public String getName() {
        return name;
    }
}
