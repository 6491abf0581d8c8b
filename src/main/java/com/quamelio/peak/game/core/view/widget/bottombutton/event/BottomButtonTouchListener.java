/*
 * Gives touchDown and touchUp empty bodies, so a subclass can override only the callback it needs.
 */
package com.quamelio.peak.game.core.view.widget.bottombutton.event;

import com.quamelio.peak.game.core.view.widget.bottombutton.BottomButton;

public class BottomButtonTouchListener implements BottomButtonListener
{
    public void touchDown(final BottomButton bottomButton)
    {
    }

    public void touchUp(final BottomButton bottomButton)
    {
    }
}
