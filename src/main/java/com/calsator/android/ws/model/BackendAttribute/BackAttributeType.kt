/*
 * Lists the kinds of attribute value, ending with an Unknown entry.
 */
package com.calsator.android.ws.model.BackendAttribute

enum class BackAttributeType {
    String,
    Email,
    Phone,
    Date,
    Boolean,
    BooleanChoice,
    Numeric,
    Choice,
    Unknown
}
