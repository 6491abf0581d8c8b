/*
 * Text button for one keyboard key that keeps the string it was built with, so listeners can read
 * the key's character through getChar.
 */
package com.quamelio.peak.common.games.view.widget.customKeyboard;

import com.quamelio.peak.common.games.view.widget.ScalableTextButton;

public class SHRKey extends ScalableTextButton {

    private String keyChar;

    public SHRKey(String keyChar, ScalableTextButtonStyle scalableTextButtonStyle) {
        super(keyChar, scalableTextButtonStyle);
        this.keyChar = keyChar;
    }

    public String getChar() {
        return keyChar;
    }
}
