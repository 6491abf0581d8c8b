/*
 * Lets a scroll pane be positioned by its middle. The superclass still holds the corner, and every
 * position getter or setter adds or subtracts half the current width or height. Each size setter
 * moves the origin back to the center after the change, so scaling and rotation happen about the
 * pane's middle. Since the offset uses whatever size is set when called, the pane should be sized
 * before it is positioned, or it will end up centred on a different point.
 */
package com.quamelio.peak.games.sps.sharedComponents;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

/** A {@link ScrollPane} whose position refers to its center instead of its bottom left corner, with the origin kept at the
 * center. */
public class SHRCenteredScrollPane extends ScrollPane {

    public SHRCenteredScrollPane(Actor widget) {
        // The given widget becomes the scrolled content. The pane itself starts with whatever size
        // and position the superclass assigns.
        super(widget);
    }

	@Override
	public float getX () {
		return super.getX() + getWidth() / 2;
	}

	@Override
	public void setX (float x) {
		// The half width is subtracted so the stored left edge lies that far left of the requested
		// center.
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
		// Example: a pane 300 by 200 placed at (400, 300) has its corner stored at (250, 200).
		super.setPosition(x - getWidth() / 2, y - getHeight() / 2);
	}

	@Override
	public void setPosition (float x, float y, int alignment) {
		super.setPosition(x - getWidth() / 2, y - getHeight() / 2, alignment);
	}

	@Override
	public void setBounds (float x, float y, float width, float height) {
		// The offset comes from the width and height passed in, so a single call fixes both the
		// size and the center.
		super.setBounds(x - width / 2, y - height / 2, width, height);
	}

	@Override
	public void moveBy (float x, float y) {
		// A delta moves the center and the corner alike, so it is forwarded as is.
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
		// The origin is set after the size so that it reflects the new dimensions. A 300 by 200
		// pane gets the origin (150, 200 / 2), that is (150, 100).
		super.setOrigin(getWidth() / 2, getHeight() / 2);
	}

	@Override
	public void sizeBy (float width, float height) {
		super.sizeBy(width, height);
		super.setOrigin(getWidth() / 2, getHeight() / 2);
	}

	/** Move actions are added as they are: a move-to action ends through setPosition, which takes its point as the pane's center. */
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
