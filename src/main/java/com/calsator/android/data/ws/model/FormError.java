/*
 * Package-private interface requiring ten string getters numbered 0 through 9; only types in this
 * package can name or implement it.
 */
package com.calsator.android.data.ws.model;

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
