/*
 * Holds a laid-out grid of GameButtons as one group sized to the builder's area, adding every
 * button as a child without moving it.
 */
package com.quamelio.peak.game.core.view.widget.buttonsgroup;

import e.e.a.e.Color;
import e.e.a.j.a.Group;

import java.util.List;

public class GameButtonGroup extends Group {

    public static final float      H_MARGIN =  5.0f;
    public static final float      V_MARGIN =  5.0f;

    public Color backgroundColor;

    /**
     * Takes height before width but passes them to setSize as width, height.
     */
    public GameButtonGroup(List<List<GameButton>> gameButtons, float height, float width)
    {

        setSize(width, height);

        for (List<GameButton> rowGameButtons : gameButtons) {
            for (GameButton gameButton : rowGameButtons) {
                addActor(gameButton);
            }
        }
    }

    public Color getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(final Color backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
