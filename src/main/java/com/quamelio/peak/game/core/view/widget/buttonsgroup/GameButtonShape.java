/*
 * FIXED buttons keep minimum width in a row; FLEXIBLE ones share the leftover space.
 */
package com.quamelio.peak.game.core.view.widget.buttonsgroup;

public enum GameButtonShape
{
    FIXED,
    FLEXIBLE;
}
