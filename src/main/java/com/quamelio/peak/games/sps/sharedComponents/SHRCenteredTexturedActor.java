/*
 * Draws a texture region positioned by its center, with alpha blending turned on around its own
 * draw. Position getters add half the current size to the corner held by the base class, and
 * setters subtract it. Size setters move the origin to the middle. draw ends the caller's batch,
 * switches on standard alpha blending, draws the region at the real corner with the actor's color,
 * size, scale and rotation, and then restores the batch color. Finally it ends the batch, turns
 * blending off and begins the batch again, so the caller receives an open batch.
 */
package com.quamelio.peak.games.sps.sharedComponents;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.quamelio.peak.common.games.view.widget.TexturedActor;

/** A {@link TexturedActor} whose position refers to its center instead of its bottom left corner, drawn with alpha blending. */
public class SHRCenteredTexturedActor extends TexturedActor {
    /**
     * Holds the batch color during draw so that it can be put back afterwards. The object is
     * reused each frame, so drawing does not allocate.
     */
    private Color tmpColor = new Color(1.0f, 1.0f, 1.0f, 1.0f);

    /**
     * Leaves the region unset. Until the base class's region field is given a value, draw renders
     * nothing.
     */
    public SHRCenteredTexturedActor() {}

    public SHRCenteredTexturedActor(TextureRegion region) {
      super(region);
    }

	@Override
	public float getX () {
		return super.getX() + getWidth() / 2;
	}

	@Override
	public void setX (float x) {
		super.setX(x - getWidth() / 2);
	}

	@Override
	public float getX (int alignment) {
		return super.getX(alignment) + getWidth() / 2;
	}

	@Override
	public float getY () {
		return super.getY() + getHeight() / 2;
	}

	@Override
	public void setY (float y) {
		super.setY(y - getHeight() / 2);
	}

	@Override
	public float getY (int alignment) {
		return super.getY(alignment) + getHeight() / 2;
	}

	@Override
	public void setPosition (float x, float y) {
		// Uses the current size, so a region sized 64 by 64 placed at (32, 32) gets its corner at
		// (0, 0).
		super.setPosition(x - getWidth() / 2, y - getHeight() / 2);
	}

	@Override
	public void setPosition (float x, float y, int alignment) {
		super.setPosition(x - getWidth() / 2, y - getHeight() / 2, alignment);
	}

	@Override
	public void setBounds (float x, float y, float width, float height) {
		// The offset comes from the new width and height, so the center lands at (x, y) even when
		// the size changes in the same call.
		super.setBounds(x - width / 2, y - height / 2, width, height);
	}

	@Override
	public void moveBy (float x, float y) {
		// A delta shifts the center and the corner equally, so it passes straight through.
		super.moveBy(x, y);
	}

	@Override
	public void setWidth (float width) {
		super.setWidth(width);
		super.setOriginX(getWidth() / 2);
	}

	@Override
	public void setHeight (float height) {
		super.setHeight(height);
		super.setOriginY(getHeight() / 2);
	}

	@Override
	public void setSize (float width, float height) {
		super.setSize(width, height);
		super.setOrigin(getWidth() / 2, getHeight() / 2);
	}

	@Override
	public void sizeBy (float width, float height) {
		super.sizeBy(width, height);
		super.setOrigin(getWidth() / 2, getHeight() / 2);
	}

	/** Move actions are added as they are: a move-to action ends through setPosition, which takes its point as the actor's center. */
	@Override
	public void addAction (Action action) {
		if (action instanceof MoveToAction) {
			MoveToAction originalAction = (MoveToAction) action;
			originalAction.setPosition(originalAction.getX(), originalAction.getY());
			super.addAction(originalAction);
		} else if (action instanceof MoveByAction) {
			MoveByAction originalAction = (MoveByAction) action;
			originalAction.setAmount(originalAction.getAmountX(), originalAction.getAmountY());
			super.addAction(originalAction);
		} else {
			super.addAction(action);
		}
	}

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The batch is ended first so that sprites already queued are flushed under the earlier GL
        // state before the blend settings change.
        batch.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        batch.begin();
        tmpColor.set(batch.getColor());
        batch.setColor(this.getColor());

        if (textureRegion != null) {
            // The batch draws from a bottom-left corner, so the stored corner from super is used
            // rather than the center that getX() returns. The centred origin makes rotation and
            // scale act about the middle.
            batch.draw(textureRegion, super.getX(), super.getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        }
        // Putting the earlier color back keeps this actor's tint off whatever the batch draws
        // next.
        batch.setColor(tmpColor);
        batch.end();
        // Ending the batch again flushes this region while blending is still on. Blending is then
        // switched off, and begin hands the open batch back as draw received it.
        Gdx.gl.glDisable(GL20.GL_BLEND);
        batch.begin();
    }
}
