package com.calsator.android.data.ws.response;

import com.google.gson.Gson;
import com.calsator.android.data.ws.model.WsErrorVariant1;

import java.util.List;

/**
 * This class represents the result to display when an API call ends with an error
 */
public class ErrorResponseVariant extends BaseResponse {

    private List<WsErrorVariant1> errors;

    /**
     * Returns each error serialized as JSON, one per line
     */
    public String getDebug() {
        // Returns an empty string when errors is null or empty.
        StringBuilder sb = new StringBuilder();
        if (errors != null) {
            for (WsErrorVariant1 error : errors) {
                // Each error is serialized with a fresh Gson using default settings.
                sb.append(new Gson().toJson(error));
                sb.append('\n');
            }
        }
        return sb.toString();
    }

    public WsErrorVariant1 getError() {
        // Only the first error is returned; null when the list is absent or empty.
        return (errors != null && !errors.isEmpty()) ? errors.get(0) : null;
    }

    public List<WsErrorVariant1> getErrors() {
        return errors;
    }

}
