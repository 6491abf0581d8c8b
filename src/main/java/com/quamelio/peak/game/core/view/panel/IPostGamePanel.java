/*
 * Declares an activity that is handed a game session through call.
 */
package com.quamelio.peak.game.core.view.panel;

import com.quamelio.peak.game.core.model.game.session.SHRGameSession;

import roboguice.activity.RoboActionBarActivity;

public abstract class IPostGamePanel extends RoboActionBarActivity {

    public abstract void call(SHRGameSession session);
}
