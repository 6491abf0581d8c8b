/*
 * Shows a left-aligned word whose colour, font and size come from a GROLabelState. Only the
 * incomplete state uses the bold font at size 24; the other states use the light font at size 14.
 * The animation methods return scene2d actions for the caller to run: a slide up a list, a shake,
 * or a shake followed by removal.
 */
package com.quamelio.peak.games.gro.sprites;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.games.gro.asset.GROAssetManager;

public class GROWordLabel extends ScalableLabel {

    public static enum GROLabelState {
        GROLabelStateIncomplete(0),
        GROLabelStateValid(1),
        GROLabelStateInvalid(2),
        GROLabelStateUsed(3);

        public int id;

        private GROLabelState(int id) {
            this.id = id;
        }
    }

    /**
     * A null state throws when the switch runs; the white fallback after the switch is reached
     * only if no case matches.
     */
    private static Color colour(GROLabelState state) {
        switch (state) {
            case GROLabelStateIncomplete:
                return ColourUtils.colorInRGB(1, 216, 201);
            case GROLabelStateUsed:
                //todo shouldn't be hardcoded.
                return Color.ORANGE;
            case GROLabelStateValid:
                return Color.WHITE;
            case GROLabelStateInvalid:
                return Color.RED;
        }
        return Color.WHITE;
    }

    public GROWordLabel(String word, GROLabelState state, GROAssetManager grogetAssets) {
        super(word, new ScalableLabelStyle(grogetAssets, state == GROLabelState.GROLabelStateIncomplete ? SHRGeneralAssetManager.MONTSERRAT_BOLD_FONT_FILE :
                SHRGeneralAssetManager.GOTHAM_LIGHT_FONT_FILE, colour(state), state == GROLabelState.GROLabelStateIncomplete ? 24 : 14));
        setAlignment(Align.left);
    }

    public Action moveUpAnimation(int currPosition, int newPosition, float currOpacity, float y) {
        ParallelAction animation = new ParallelAction();

        int difference = newPosition - currPosition;

        // Fades only when the label moves more than four places. For example, moving from 2 to 8
        // with currOpacity 0.1 gives a difference of 6 and an alpha of 1 - 0.6 = 0.4, which is
        // raised to the 0.5 floor.
        if (currPosition < newPosition - 4) {
            float opacity = 1f - difference * currOpacity;
            animation.addAction(Actions.alpha(opacity < 0.5f ? 0.5f : opacity, 0.1f));
        }

        // Each place of difference lifts the target by 1.1 label heights above y. This calls
        // getStage(), so the label must already be on a stage.
        animation.addAction(Actions.moveTo(getStage().getWidth() * 0.07f, y + getPrefHeight() * 1.1f * difference, 0.1f));
        return animation;
    }

    public Action shakeAnimation(float x) {
        // The steps are +0.25, -0.25, +0.5 and -0.25 of x. The label therefore ends a quarter of x
        // right of where it started, and it fades in during the first step.
        ParallelAction firstAction = Actions.parallel(Actions.fadeIn(0.1f), Actions.moveBy(x * 0.25f, 0f, 0.03f));
        return Actions.sequence(
                firstAction,
                Actions.moveBy(-x * 0.25f, 0f, 0.03f),
                Actions.moveBy(x * 0.5f, 0f, 0.03f),
                Actions.moveBy(-x * 0.25f, 0f, 0.03f));
    }

    /**
     * After the shake and a 0.1 s pause, it jumps to x*0.75 at y 0 and is then removed from its
     * parent.
     */
    public Action dismissAnimation(float x) {
        return Actions.sequence(
                shakeAnimation(x),
                Actions.delay(0.1f),
                Actions.moveTo(x * 0.75f, 0, 0.03f),
                Actions.removeActor())
                ;
    }

    @Override
    public void setAlpha(float alpha) {
        // Keeps the current RGB and replaces only the alpha.
        setColor(this.getColor().r, this.getColor().g, this.getColor().b, alpha);
    }
}
