/*
 * Row sizing mode: FIXED keeps its minimum width, other buttons share the leftover.
 */
package com.quamelio.peak.common.games.view.widget.buttonsgroup;

public enum GameButtonShape {
    FIXED,
    FLEXIBLE
}
