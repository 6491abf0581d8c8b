/*
 * Answer values a bottom button can carry, each with a fixed integer code from 0 to 2.
 */
package com.quamelio.peak.common.games.view.widget.bottombutton;

public enum BottomButtonValue {

    BottomButtonValueFalse(0),
    BottomButtonValueTrue(1),
    BottomButtonValuePartly(2);

    public int value;

    BottomButtonValue(int value){

        this.value = value;
    }
}
