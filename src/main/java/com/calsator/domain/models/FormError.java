/*
 * Gives ten indexed field-error messages, numbered 0 to 9, as strings, however each implementation
 * stores them.
 */
package com.calsator.domain.models;

interface FormError {

    String getFieldError0();
    String getFieldError1();
    String getFieldError2();
    String getFieldError3();
    String getFieldError4();
    String getFieldError5();
    String getFieldError6();
    String getFieldError7();
    String getFieldError8();
    String getFieldError9();
}
