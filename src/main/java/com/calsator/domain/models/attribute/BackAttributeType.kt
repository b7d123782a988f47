package com.calsator.domain.models.attribute

/**
 * Unknown covers any type string getType does not recognise.
 */
enum class BackAttributeType {
    // free text type
    String,

    // email type
    Email,

    // phone type
    Phone,

    // date type
    Date,

    // boolean type
    Boolean,

    // boolean type via choice
    BooleanChoice,

    // number type
    Numeric,

    // picker type
    Choice,

    Unknown
}
