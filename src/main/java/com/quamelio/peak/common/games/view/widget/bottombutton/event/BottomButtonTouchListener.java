/*
 * No-op implementation of both callbacks, so a subclass can override only the event it needs.
 */
package com.quamelio.peak.common.games.view.widget.bottombutton.event;

import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButton;

public class BottomButtonTouchListener implements BottomButtonListener {

	@Override
	public void touchDown (BottomButton button) {

	}

	@Override
	public void touchUp (BottomButton button) {

	}
}
