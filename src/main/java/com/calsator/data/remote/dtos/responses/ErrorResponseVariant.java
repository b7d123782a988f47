/*
 * Holds error objects whose indexed entries are maps from field name to messages, and exposes the
 * list, its first entry, or a JSON debug dump.
 */
package com.calsator.data.remote.dtos.responses;

import com.google.gson.Gson;
import com.calsator.domain.models.WsErrorVariant1;

import java.util.List;

public class ErrorResponseVariant extends BaseResponse {

    private List<WsErrorVariant1> errors;

    /**
     * A null list gives an empty string; otherwise each error becomes one JSON line, so two errors
     * end in two newlines.
     */
    public String getDebug() {
        StringBuilder buffer = new StringBuilder();
        if (errors != null) {
            for (final WsErrorVariant1 wsError : errors) {
                buffer.append(new Gson().toJson(wsError));
                buffer.append('\n');
            }
        }
        return buffer.toString();
    }

    public WsErrorVariant1 getError() {
        return (errors != null && !errors.isEmpty()) ? errors.get(0) : null;
    }

    public List<WsErrorVariant1> getErrors() {
        return errors;
    }
}
