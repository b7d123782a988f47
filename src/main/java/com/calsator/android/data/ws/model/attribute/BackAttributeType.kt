/*
 * Nine attribute kinds, from text, email and phone to dates, booleans, numbers and choices, plus
 * Unknown.
 */
package com.calsator.android.data.ws.model.attribute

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
