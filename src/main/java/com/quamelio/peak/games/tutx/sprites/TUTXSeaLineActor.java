/*
 * Draws a horizontally scrolling band of sea-surface chunks. The band is built as a row of
 * textured actors laid edge to edge and moved left each frame by the environment's current speed.
 * The constructor fills the group's width with chunks. updatePosition then shifts every chunk,
 * appends a new one at the right edge when needed and drops the leftmost once it is fully off
 * screen. Chunk textures come from the environment, and the size, alpha and z-order come from a
 * per-child parameter map.
 */
package com.quamelio.peak.games.tutx.sprites;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.games.tutx.model.TUTXEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TUTXSeaLineActor extends Group {

	private static final String kChildTextureSel = "kChildTextureSel";
	private static final String kChildHeightPercentage = "kChildHeightPercentage";
	private static final String kChildAlpha = "kChildAlpha";
	private static final String kChildZIndex = "kChildZIndex";
	private static final int zIndexSeaTop = 50;
	private static final float heightSeaWaves = .67f;
	private TUTXEnvironment environment;

	public static enum TUTSeaLineActorChild {
		TUTSeaLineActorChildSeaTop (0),
		TUTSeaLineActorChildSeaTopBackground (1);

		public int id;

		private TUTSeaLineActorChild(int id) {
			this.id = id;
		}
	}

	private List<TexturedActor> seaTop;

	public TUTXSeaLineActor(TUTXEnvironment environment, Size size) {
		setSize(size.w, size.h);
		this.setTouchable(Touchable.disabled);

		this.environment = environment;
		seaTop = new ArrayList<TexturedActor>();
		setupDynamicBackground();
	}

	private void setupDynamicBackground() {
		// Adds chunks until the last one's right edge reaches the group width.
		while (seaTop.isEmpty() || seaTop.get(seaTop.size() - 1).getX() + seaTop.get(seaTop.size() - 1).getWidth() < getWidth()) {
			addNextChunk(seaTop, getParameters(TUTSeaLineActorChild.TUTSeaLineActorChildSeaTop));
		}
	}

	private void addNextChunk(List<TexturedActor> targetList, Map<String, Object> parameterSet) {

		TextureRegion nextChunk = null;

		if (environment != null) {
			if ("nextSeaTop".equals(parameterSet.get(kChildTextureSel))) {
				nextChunk = environment.nextSeaTop();
			}
		}

		TexturedActor lastChild = null;

		if (!targetList.isEmpty()) {
			lastChild = targetList.get(targetList.size() - 1);
		}

		float x = lastChild != null ? lastChild.getX() + lastChild.getWidth() : 0;
		TexturedActor chunk = new TexturedActor(nextChunk);
		float p = (float) parameterSet.get(kChildHeightPercentage);
		if (nextChunk != null) {
			// Chunk width is 67% of the group width, and height keeps the texture's aspect ratio.
			// Example: a group width of 1000 and a 512x128 region give a 670 x 167.5 chunk.
			chunk.setSize(this.getWidth() * p, nextChunk.getRegionHeight() * this.getWidth() / nextChunk.getRegionWidth() * p);
		}

		chunk.setAlpha((float)parameterSet.get(kChildAlpha));
		chunk.setZIndex((int) parameterSet.get(kChildZIndex));

		// Vertically centers each chunk on the line at 65% of the group's height.
		chunk.setPosition(x, (this.getHeight() * 0.65f - chunk.getHeight() / 2));

		this.addActor(chunk);
		targetList.add(chunk);
	}

	public void updatePosition(long delta) {
		// Distance scrolled this frame, in the group's units, is speed times the elapsed delta.
		float dx = environment.getCurrentSpeed() * delta;

		moveGroup(seaTop, dx, getParameters(TUTSeaLineActorChild.TUTSeaLineActorChildSeaTop));
	}

	public float getTopSeaYBorder(){
		// Reads the leftmost chunk, so the list must hold at least one chunk.
		return seaTop.get(0).getY();
	}

	private void moveGroup(List<TexturedActor> targetList, float dx, Map<String, Object> parameterSet) {
		for (TexturedActor c : targetList) {
			move(c, dx);
		}

		// The 5% margin keeps a chunk ready just beyond the right edge. At most one chunk is added
		// and one removed per call.
		if (targetList.isEmpty() || targetList.get(targetList.size() - 1).getX() + targetList.get(targetList.size() - 1).getWidth() <= 1.05f * this.getWidth()) {
			addNextChunk(targetList, parameterSet);
		}

		// A chunk is dropped only once its x is below minus its own width, meaning it is fully
		// past the left edge.
		if (!targetList.isEmpty() && targetList.get(0).getX() < -targetList.get(0).getWidth()) {
			targetList.get(0).remove();
			targetList.remove(0);
		}
	}

	private void move(TexturedActor c, float dx) {
		c.setX(c.getX() - dx);
	}

	private Map<String, Object> getParameters(TUTSeaLineActorChild child) {
		Map<String, Object> parameterSet = new HashMap<String, Object>();

		switch (child) {
			case TUTSeaLineActorChildSeaTop:
				parameterSet.put(kChildTextureSel, "nextSeaTop");
				parameterSet.put(kChildHeightPercentage, heightSeaWaves);
				parameterSet.put(kChildAlpha, 1f);
				parameterSet.put(kChildZIndex, zIndexSeaTop);
				break;
			default:
				break;
		}

		return parameterSet;
	}

}
