/*
 * Maps a bottom button value to one of three answers, falling back to NO for any unlisted value.
 */
package com.quamelio.peak.games.srb.model;

import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButtonValue;

public enum SRBAnswer {
    NO,
    PARTLY,
    YES;

    public static SRBAnswer fromButtonValue(BottomButtonValue buttonValue) {
        // Switching on a null value throws NullPointerException.
        switch (buttonValue) {
            case BottomButtonValueTrue:
                return YES;
            case BottomButtonValuePartly:
                return PARTLY;
            case BottomButtonValueFalse:
                return NO;
            default:
                return NO;
        }
    }

}
