/*
 * A text button that can carry a BottomButtonValue and switches its look between the correct,
 * wrong and default styles shared through BottomButtonGroupFactory.
 */
package com.quamelio.peak.common.games.view.widget.bottombutton;

import com.quamelio.peak.common.games.view.widget.ScalableTextButton;

public class BottomButton extends ScalableTextButton {

    private BottomButtonValue value;

    public BottomButton(String text,
                        BottomButtonValue value,
                        ScalableTextButtonStyle style) {

        super(text, style);

        this.value = value;
    }

    /**
     * Leaves the value null, so BottomButtonGroup.triggerButton reaches this button only when
     * called with null.
     */
    public BottomButton(String text,
                        ScalableTextButtonStyle style) {

        super(text, style);
    }

    public BottomButtonValue getValue() {
        return value;
    }

    public void setValue(BottomButtonValue value) {
        this.value = value;
    }

    /**
     * Each style setter swaps in a shared style object from the factory.
     */
    public void setCorrect(){

        this.setStyle(BottomButtonGroupFactory.correctStyle);
    }

    public void setWrong(){

        this.setStyle(BottomButtonGroupFactory.wrongStyle);
    }

    public void resetStyle(){

        this.setStyle(BottomButtonGroupFactory.defaultStyle);
    }
}
