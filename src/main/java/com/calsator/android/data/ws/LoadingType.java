/*
 * Three load kinds, INIT, PREV and NEXT, with no data attached.
 */
package com.calsator.android.data.ws;

public enum LoadingType {
    INIT,
    PREV,
    NEXT
}
