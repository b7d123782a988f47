/*
 * Empty response type that declares no fields or methods of its own.
 */
package com.calsator.android.data.ws.response;

public class StatResponse {

}
