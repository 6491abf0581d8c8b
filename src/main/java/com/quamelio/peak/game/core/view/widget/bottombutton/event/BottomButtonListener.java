/*
 * Declares the two touch callbacks, each handed the BottomButton that was pressed or released.
 */
package com.quamelio.peak.game.core.view.widget.bottombutton.event;

import com.quamelio.peak.game.core.view.widget.bottombutton.BottomButton;

public interface BottomButtonListener {

    public void touchDown(BottomButton button);
    public void touchUp(BottomButton button);
}
