/*
 * Lays out a group whose children are positioned relative to its center.
 */
package com.quamelio.peak.games.edf.view;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;

public class EDFCenteredGroup extends Group {

	public boolean isPaused = false;
	
	public EDFCenteredGroup(float width, float height){
		super();
		setWidth(width);
		setHeight(height);
	}
	
	@Override
	protected void drawChildren(Batch batch, float parentAlpha) {
		// While paused, nothing is repositioned or drawn.
		if(isPaused){
			return;
		}
		for (Actor actor : this.getChildren()) {
			// Every child must be an EDFPercentageNode, or this cast throws.
			EDFPercentageNode node = (EDFPercentageNode)actor;
			Point pos = node.getPosition();
			Size size = node.getSize();
			// Moves each child so its reported position marks its center, measured from the
			// group's center.
			node.setPosition(pos.x + this.getWidth() * 0.5f - size.w * 0.5f, pos.y + this.getHeight() * 0.5f - size.h * 0.5f);
		}
		super.drawChildren(batch, parentAlpha);
	}

}
