package com.quamelio.peak.games.wpr.model.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.quamelio.peak.common.games.view.widget.FlashObject;

/**
 * Flash overlay that fades its color in and out through actions and draws with alpha blending.
 */
public class WPRFlashingObject extends FlashObject {

    @Override
    public void flashColor(Color color, float startDelay, float flashInDuration, float flashDuration, float flashMaxAlpha) {
        flash(color, startDelay, flashInDuration, flashDuration, flashMaxAlpha);
    }

    /**
     * The color, including its own alpha, shows immediately, even during startDelay. After the
     * delay alpha goes to flashMaxAlpha, then fades to 0. The object stays on stage when the flash
     * is over.
     */
    private void flash(Color color, float startDelay, float flashInDuration, float flashDuration, float flashMaxAlpha) {

        setColor(color);

        SequenceAction flashAction = Actions.sequence(
                Actions.delay(startDelay),
                // flash in
                Actions.alpha(flashMaxAlpha, flashInDuration),
                // then flash out
                Actions.fadeOut(flashDuration)
        );

        addAction(flashAction);
    }

    /**
     * Draws the inherited texture at the actor's own size and tint. parentAlpha is not multiplied
     * into the tint; it is used only for the color reset afterwards.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {

        /// Trick to use a custom blending mode on a game widget
        // There must be no pending draw calls to the batch. In our case we ensure this invoking batch.end()
        batch.end();

        // Set custom blending
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        // Restart the batch
        batch.begin();

        // Set object color
        batch.setColor(this.getColor());

        // default drawImage parameters - batch and parameters are passed over
        batch.draw(
                texture,
                this.getX(),
                this.getY(),
                this.getOriginX(), this.getOriginY(),
                this.getWidth(), this.getHeight(),
                this.getScaleX(), this.getScaleY(),
                this.getRotation());
        // Set default color when leaving
        batch.setColor(1, 1, 1, parentAlpha);

        //Must End the batch to properly use the custom blend and leave the space to another drawing
        batch.end();
        // Turned off again so actors drawn after this one do not inherit the blend state set here.
        Gdx.gl.glDisable(GL20.GL_BLEND);

        // Restart the batch
        batch.begin();

    }

}
