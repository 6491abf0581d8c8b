/*
 * Reads a TextInputLayout's text without throwing. Each check stops at a missing layout, EditText
 * or text value.
 */
package com.quamelio.peak.ui.components.util.view;

import com.google.android.material.textfield.TextInputLayout;

public abstract class FormUtils {

    public static boolean textInputIsNotEmpty(TextInputLayout textInputLayout){
        // Only a zero-length string counts as empty, so whitespace-only input returns true.
        return textInputLayout != null &&
                textInputLayout.getEditText() != null &&
                textInputLayout.getEditText().getText() != null &&
                !textInputLayout.getEditText().getText().toString().isEmpty();
    }

    public static String getTextInputContent(TextInputLayout textInputLayout){
        if (textInputLayout != null &&
                textInputLayout.getEditText() != null &&
                textInputLayout.getEditText().getText() != null) {
            return textInputLayout.getEditText().getText().toString();
        }
        // Null marks a missing view or text, unlike the empty string returned for a present but
        // empty field.
        return null;
    }

}
