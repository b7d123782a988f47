package com.calsator.android.ws.response;

import com.google.gson.annotations.SerializedName;

public class LoginResponse extends BaseResponse {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("token_type")
    private String tokenType;

    /**
     * Represents the number of seconds from the time the response has been generated.
     */
    @SerializedName("expires_in")
    private long expiresIn;

    @SerializedName("refresh_token")
    private String refreshToken;

    private String scope;

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    /**
     *
     * @return the number of milliseconds from the time the response has been generated.
     */
    public long getExpiresInMillis() {
        // Converts seconds to milliseconds, so 3600 becomes 3600000. The result is relative to
        // when the response was generated, not an absolute time.
        return expiresIn * 1000;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getScope() {
        return scope;
    }
}
