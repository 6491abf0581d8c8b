/*
 * Checked exception for a failed validation, with an optional message.
 */
package com.google.android.vending.expansion.licensing;

public class ValidationException extends Exception {
    private static final long serialVersionUID = 1;

    public ValidationException() {
    }

    public ValidationException(String str) {
        super(str);
    }
}
