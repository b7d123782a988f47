/*
 * Package-private interface of ten getters, getFieldError0 through getFieldError9, each returning
 * one numbered field error string.
 */
package com.calsator.android.ws.model;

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
