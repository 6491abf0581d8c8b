/*
 * Draws the earth from its model. Size and position come from the model's fractional radii and
 * position, scaled by the game node's width and height. startEarth adds a rotating glow sized from
 * the earth at the time of the call.
 */
package com.quamelio.peak.games.edf.view;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.games.edf.asset.EDFAssetManager;
import com.quamelio.peak.games.edf.model.EDFEarth;

public class EDFEarthNode extends EDFObjectNode {

	private EDFEarth modelEarth;

	public EDFEarthNode(EDFEarth earth, EDFAssetManager am, EDFGameNode gameNode) {
		super(am, gameNode);
		this.modelEarth = earth;
		this.setPosition(0.0f, 0.0f);
		this.texture = am.getTextureWithName("EDFEarth");
	}

	public void startEarth() {
		Size size = this.getSize();
		TexturedActor glow = new TexturedActor(this.gameAssetManager.getTextureWithName("EDFEarthEdge"));
		glow.setWidth(size.w * 1.2f);
		glow.setHeight(size.h * 1.2f);
		// Centers the glow, which is 1.2 times the earth's size, over the earth.
		glow.setX(size.w * 0.5f - (glow.getWidth() * 0.5f));
		glow.setY(size.h * 0.5f - (glow.getHeight() * 0.5f));
		glow.setOrigin(glow.getWidth() * 0.5f, glow.getHeight() * 0.5f);
		// Rotates the glow 180 degrees every 20 seconds, without end.
		glow.addAction(Actions.forever(Actions.rotateBy(180.0f, 20.0f)));
		this.addActor(glow);
	}

	@Override
	public Size getSize(){
	    // Radii are fractions of the game node. Example: a radius of 0.1 in an 800-wide node gives
	    // a width of 160.
	    float w = modelEarth.visualRadiusX * 2 * this.gameNode.getWidth();
	    float h = modelEarth.visualRadiusY * 2 * this.gameNode.getHeight();
	    
	    Size ret = new Size(w, h);
	    
	    return ret;
	}
	
	@Override
	public Point getPosition(){
		return new Point(modelEarth.position.x * this.gameNode.getWidth(), modelEarth.position.y * this.gameNode.getHeight());
	}
	
}
