/*
 * Draws one block as a textured actor sized to its cell footprint and converts between points and
 * the block's cells. The texture and overlay are looked up by a name built from the block's shape
 * and orientation. The anchor offset places the block's anchor cell inside the sprite, so callers
 * can position the sprite by where that cell should land. setMoving raises the z-index while the
 * block is dragged and restores it afterwards.
 */
package com.quamelio.peak.games.blk.sprites;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.games.blk.model.BLKBlock;

import java.util.Locale;

public class BLKBlockSprite extends TexturedActor {

	private static final int BLOCKS_Z_INDEX = 50;
	private static final int FLOATING_BLOCK_Z_INDEX = BLOCKS_Z_INDEX + 10;

	private BLKBlock block;
	private float cellWidth;
	private float cellSpacing;
	private Point anchor;
	private Point originalPosition;
	private boolean moving;
	private float holdingAreaScale;
	private TextureRegion overlayTexture;

	public BLKBlockSprite(TextureAtlas textureAtlas, TextureAtlas textureAtlasOverlay, BLKBlock block, float cellWidth, float cellSpacing) {
		// For example, shape 3 with orientation 1 gives "BLOShape03-1"; the same name is looked up
		// in both atlases.
		String filename = String.format(Locale.ENGLISH, "BLOShape%02d-%d", block.getShape(), block.getOrientation());
		TextureRegion region = textureAtlas.findRegion(filename);
		setTextureRegion(region);
		overlayTexture = textureAtlasOverlay.findRegion(filename);
		
		float emptyAreaSize = cellWidth + cellSpacing;
		// Each cell takes cellWidth plus cellSpacing, less half a spacing per dimension: with 3
		// columns, width 40 and spacing 4, the width is 3*44-2 = 130.
		setSize(block.getColumns() * emptyAreaSize - cellSpacing / 2, block.getRows() * emptyAreaSize - cellSpacing / 2);
		this.block = block;
		this.cellSpacing = cellSpacing;
		this.cellWidth = cellWidth;

		// The anchor is the centre of the anchor cell; the row index drives y and the column index
		// drives x, each offset by half a spacing plus half a cell.
		float anchorY = (int) block.getAnchorPoint().first * emptyAreaSize + cellSpacing / 2 + cellWidth / 2;
		float anchorX = (int) block.getAnchorPoint().second * emptyAreaSize + cellSpacing / 2;
		anchor =  new Point(anchorX + cellWidth / 2, anchorY);
		this.holdingAreaScale = 1f;
		setZIndex(BLOCKS_Z_INDEX);
	}

	/**
	 * Inverse of anchorPoint: returns the sprite position that puts the anchor on the given point.
	 */
	public Point positionFromAnchorPoint(Point position) {
		return new Point(position.x - anchor.x, position.y - anchor.y);
	}

	public Point anchorPoint() {
		return new Point(getX() + anchor.x, getY() + anchor.y);
	}	

	/**
	 * Takes sprite-local coordinates and is true only on an occupied mask cell; negative
	 * coordinates fall into index 0.
	 */
	public boolean isValidPoint(Point point) {
		int rowIndex = findPosition(point.y);
		int columnIndex = findPosition(point.x);
		return rowIndex < block.getRows() && columnIndex < block.getColumns() && block.getOccupiedCells()[rowIndex][columnIndex];
	}

	/**
	 * Bands are one cell plus spacing wide and the first ends a quarter spacing early: with width
	 * 40 and spacing 4, 0..43 gives 0 and 43..87 gives 1.
	 */
	private int findPosition(float position) {
		int index = 0;
		float squareSize = cellWidth + cellSpacing;
		float rangeEnd = squareSize - cellSpacing/4;
		
		while (position > rangeEnd) {
			rangeEnd += squareSize;
			index++;
		}
		return index;
	}

	public boolean isMoving() {
		return moving;
	}

	public void setMoving(boolean moving) {
		this.moving = moving;
		setZIndex(moving ? FLOATING_BLOCK_Z_INDEX : BLOCKS_Z_INDEX);
	}

	public Point getOriginalPosition() {
		return originalPosition;
	}

	public void setOriginalPosition(Point originalPosition) {
		this.originalPosition = originalPosition;
	}

	public float getHoldingAreaScale() {
		return holdingAreaScale;
	}

	public void setHoldingAreaScale(float holdingAreaScale) {
		this.holdingAreaScale = holdingAreaScale;
	}

	public BLKBlock getBlock() {
		return block;
	}

	public TextureRegion getOverlayTexture() {
		return overlayTexture;
	}

	

}
