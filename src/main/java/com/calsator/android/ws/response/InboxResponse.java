/*
 * Paged list of threads; the qualified name avoids java.lang.Thread.
 */
package com.calsator.android.ws.response;

public class InboxResponse extends ArrayResponse<com.calsator.android.ws.model.Thread> {

}
