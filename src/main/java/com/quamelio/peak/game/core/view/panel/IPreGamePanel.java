/*
 * Base activity type with no members of its own, extending RoboActionBarActivity.
 */
package com.quamelio.peak.game.core.view.panel;

import roboguice.activity.RoboActionBarActivity;

public abstract class IPreGamePanel extends RoboActionBarActivity {
}
