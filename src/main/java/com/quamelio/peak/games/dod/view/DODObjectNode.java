/*
 * Draws one model object as a scene2d group, turning the model's percentage-based position and
 * size into pixels relative to the owning game node. Both getPosition and getSize read the game
 * node's current dimensions on every call, so no layout state is stored here. draw renders only
 * once the model object has started, and remove clears the model, game node and texture references
 * before detaching.
 */
package com.quamelio.peak.games.dod.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.games.dod.asset.DODAssetManager;
import com.quamelio.peak.games.dod.model.DODObject;

public class DODObjectNode extends Group {
	public DODObject modelObject;
	public DODGameNode gameNode;
	public DODAssetManager gameAssetManager;

	protected SHRRandom rand = new SHRDefaultRandom();

	/**
	 * Assigned by subclasses; while null, draw renders only the children.
	 */
	protected TextureRegion texture;
	/**
	 * Keeps the batch colour from before the tint with this actor's colour, so it can be put back
	 * after drawing.
	 */
	private Color tmpColor = new Color(Color.WHITE);

	public DODObjectNode(DODObject object, DODAssetManager gameAssetManager, DODGameNode gameNode) {
		this.modelObject = object;
		this.gameAssetManager = gameAssetManager;
		this.gameNode = gameNode;
	}

	public Point getPosition() {
		Point position = modelObject.getPosition();
		Size size = getSize();

		// Model positions are percentages of the available area
		float x = position.x * 0.01f * (gameNode.getWidth() - size.w);
		// Example with node height 1000, maxHeight 800 and size.h 100: position.y 0 gives y 300
		// and a returned y of 700, while position.y 100 gives y 1000 and a returned y of 0, so a
		// larger model y moves the object down the screen.
		float y = position.y * 0.01f * (gameNode.maxHeight() - size.h) + gameNode.getHeight() - gameNode.maxHeight() + size.h;
		return new Point(x, gameNode.getHeight() - y);
	}

	public void updateObjectExistence() {
		setVisible(modelObject.inPlay);
	}

	public Size getSize() {
		Size size = modelObject.size();
		float width = size.w * gameNode.getWidth() * 0.01f;
		// Equals width * size.h / (size.w * baseAspectRatio). For example, size 10 by 20 with
		// ratio 1 and node width 1000 gives 100 by 200.
		float height = width / (size.w / (size.h / modelObject.baseAspectRatio()));
		return new Size(width, height);
	}

	public float randomParticleVariationWithMax(float max) {
		// For example, max 2 gives nextInt(40) minus 20, divided by 10.
		return (rand.nextInt((int) max * 20) - (max * 10)) / 10;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The batch is ended before the blend state changes, so sprites already queued are flushed
		// under the earlier GL state.
		batch.end();
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		batch.begin();

		tmpColor.set(batch.getColor());
		batch.setColor(getColor());

		if (gameNode != null && modelObject.hasStarted()) {
			super.draw(batch, parentAlpha);

			Point position = getPosition();
			Size size = getSize();

			// Putting the origin at the centre makes scale and rotation act around the middle of
			// the drawn texture.
			setOrigin(size.w * .5f, size.h * .5f);
			if (texture != null) {
				batch.draw(texture, position.x, position.y, getOriginX(), getOriginY(), size.w, size.h, getScaleX(), getScaleY(), getRotation());
			}

			batch.setColor(tmpColor);
			batch.end();
			Gdx.gl.glDisable(GL20.GL_BLEND);
			batch.begin();
		}
	}

	@Override
	public boolean remove() {
		modelObject = null;
		gameNode = null;
		texture = null;
		return super.remove();
	}
}
