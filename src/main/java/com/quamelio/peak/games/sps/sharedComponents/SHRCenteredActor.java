/*
 * Keeps the position stored by the base actor as a bottom-left corner but reads and writes it as a
 * center, and puts the rotation and scale origin back at half the size after every size change.
 * Each getter adds half the current width or height to the stored corner, and each setter
 * subtracts it. Because of this, setPosition depends on the size at the moment of the call, so a
 * caller should set the size first and the position second. A later size change leaves the corner
 * fixed, which moves the reported center.
 */
package com.quamelio.peak.games.sps.sharedComponents;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

/** An {@link Actor} whose position refers to its center instead of its bottom left corner, with the origin kept at the center. */

public class SHRCenteredActor extends Actor {

	public SHRCenteredActor () {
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
		super.setPosition(x - getWidth() / 2, y - getHeight() / 2);
	}

	@Override
	public void setPosition (float x, float y, int alignment) {
		super.setPosition(x - getWidth() / 2, y - getHeight() / 2, alignment);
	}

	@Override
	public void setBounds (float x, float y, float width, float height) {
		// Unlike setPosition, the corner here comes from the width and height passed in, not the
		// current ones. For example, setBounds(100, 50, 40, 20) stores the corner at (80, 40), and
		// getX() then returns 100.
		super.setBounds(x - width / 2, y - height / 2, width, height);
	}

	@Override
	public void moveBy (float x, float y) {
		// A shift moves the center and the corner by the same amount, so the offset is passed
		// through unchanged.
		super.moveBy(x, y);
	}

	@Override
	public void setWidth (float width) {
		super.setWidth(width);
		// Rotation and scaling turn about the origin, so half the width keeps them centred.
		// Example: with the corner at x 80 and width 40, getX() is 100; after setWidth(60) the
		// corner stays at 80 and getX() returns 110.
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
}
