/*
 * Base model exposing an integer id that subclasses can assign directly.
 */
package com.calsator.android.ws.model;

@SuppressWarnings({"UnusedDeclaration", "unused"})
public class Entity {

    protected int id;

    public int getId() {
        return id;
    }
}
