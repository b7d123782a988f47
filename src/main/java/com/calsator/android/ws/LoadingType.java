/*
 * Three load kinds, named initial, previous and next.
 */
package com.calsator.android.ws;

public enum LoadingType {
    INIT,
    PREV,
    NEXT
}
