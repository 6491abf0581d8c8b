/*
 * Group of the given size that adds every button from the row lists as a direct child, flattening
 * the rows. The buttons keep the positions GameButtonGroupBuilder gave them before construction.
 * The background colour is only stored.
 */
package com.quamelio.peak.common.games.view.widget.buttonsgroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.List;

public class GameButtonGroup extends Group {

    /**
     * Margins in dp that GameButtonGroupBuilder converts with DPUtil.dp2px when placing buttons.
     */
    static final float H_MARGIN = 5f;
    static final float V_MARGIN = 5f;
    
    private Color backgroundColor;

    public GameButtonGroup(List<List<GameButton>> gameButtons, float height, float width) {
        super();
        setSize(width, height);
        for (List<GameButton> gameButtonRow : gameButtons) {
            for (GameButton gameButton : gameButtonRow) {
                addActor(gameButton);
            }
        }
    }

    public Color getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(Color backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

}
