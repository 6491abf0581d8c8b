/*
 * Callback contract receiving the BottomButton that was pressed or released.
 */
package com.quamelio.peak.common.games.view.widget.bottombutton.event;

import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButton;

public interface BottomButtonListener {

    void touchDown(BottomButton button);

    void touchUp(BottomButton button);
}
