package com.calsator.android.ws.response;

/**
 * StatResponse
 */
public class StatResponse {
}
