/*
 * Parses an error body holding a list of WsErrorVariant1 entries besides the inherited user
 * message; getError exposes the first entry and getDebug dumps them all.
 */
package com.calsator.android.ws.response;

import com.cyrillrx.serialization.Serializer;
import com.calsator.android.ws.model.WsErrorVariant1;

import java.util.List;

/**
 * Represents a web service error response
 */
public class ErrorResponseVariant extends BaseResponse {

    private List<WsErrorVariant1> errors;

    /**
     * @return the errors
     */
    public List<WsErrorVariant1> getErrors() {
        return errors;
    }

    /**
     * @return A {@link WsErrorVariant1} instance if any.
     */
    public WsErrorVariant1 getError() {
        return (errors == null || errors.isEmpty()) ? null : errors.get(0);
    }

    public String getDebug() {

        StringBuilder stringBuilder = new StringBuilder();

        if (errors != null) {
            for (WsErrorVariant1 error : errors) {
                // One serialized entry per line with a trailing newline; a null list yields an
                // empty string.
                stringBuilder.append(Serializer.serialize(error)).append('\n');
            }
        }

        return stringBuilder.toString();
    }
}
