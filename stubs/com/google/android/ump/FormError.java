package com.google.android.ump;

// Stand-in for FormError of Google's User Messaging Platform (ad consent SDK), not served: the
// error a consent form reports, with its message.

public class FormError {

    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
