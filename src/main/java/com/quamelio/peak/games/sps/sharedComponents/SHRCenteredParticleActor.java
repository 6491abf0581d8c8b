/*
 * Adds center-based placement to a particle actor. The base class still stores the bottom-left
 * corner, and each position getter or setter adds or subtracts half the current width or height to
 * convert. The size setters move the origin to the middle after each change, so scale and rotation
 * act about the center. Because the conversion uses the size at the time of the call, the actor's
 * size has to be set before its center position for the two to agree.
 */
package com.quamelio.peak.games.sps.sharedComponents;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.quamelio.peak.common.games.view.widget.ParticleActor;

/** A {@link ParticleActor} whose position refers to its center instead of its bottom left corner, with the origin kept at the
 * center. */
public class SHRCenteredParticleActor extends ParticleActor {

    /** Creates a particle actor that will render the specified effect. */
    public SHRCenteredParticleActor(ParticleEffect effect) {
        // The effect is handed unchanged to the base particle actor. The constructor does nothing
        // with position or size.
        super(effect);
    }

    @Override
    public float getX () {
        return super.getX() + getWidth() / 2;
    }

    @Override
    public void setX (float x) {
        // For example, with width 30, setX(100) stores a corner of 85, and getX() returns 100
        // again.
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
        // Both axes subtract half of the current size. If the size is still zero, the corner and
        // the center coincide.
        super.setPosition(x - getWidth() / 2, y - getHeight() / 2);
    }

    @Override
    public void setPosition (float x, float y, int alignment) {
        super.setPosition(x - getWidth() / 2, y - getHeight() / 2, alignment);
    }

    @Override
    public void setBounds (float x, float y, float width, float height) {
        // The new size is used for the halves, so setBounds(0, 0, 10, 10) leaves the corner at
        // (-5, -5).
        super.setBounds(x - width / 2, y - height / 2, width, height);
    }

    @Override
    public void moveBy (float x, float y) {
        // Moving by a delta shifts the corner and the center alike, so no half-size term is
        // needed.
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
        // sizeBy grows from the stored corner, so the origin is recomputed from the resulting
        // size. Growing 20 by 10 moves the origin from 10 to 15.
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
}
