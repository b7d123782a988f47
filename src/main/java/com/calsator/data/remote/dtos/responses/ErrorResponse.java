/*
 * Holds error objects parsed from a response body and exposes the whole list, its first entry, or
 * a debug text with each error written back to JSON on its own line.
 */
package com.calsator.data.remote.dtos.responses;

import com.google.gson.Gson;
import com.calsator.domain.models.WsErrorVariant0;

import java.util.List;

public class ErrorResponse extends BaseResponse {

    private List<WsErrorVariant0> errors;

    public String getDebug() {
        StringBuilder buffer = new StringBuilder();
        if (errors != null) {
            for (final WsErrorVariant0 wsError : errors) {
                buffer.append(new Gson().toJson(wsError));
                buffer.append('\n');
            }
        }
        return buffer.toString();
    }

    /**
     * Null and empty lists both give null, so callers must check the result before reading it.
     */
    public WsErrorVariant0 getError() {
        return (errors != null && !errors.isEmpty()) ? errors.get(0) : null;
    }

    public List<WsErrorVariant0> getErrors() {
        return errors;
    }
}
