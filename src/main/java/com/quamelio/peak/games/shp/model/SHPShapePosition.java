/*
 * Places a shape on a board and keeps a BigInteger mask of the cells it covers. Both setPosition
 * and moveBy go through computeMask, so the mask is rebuilt on every position change. moveBy adds
 * an offset to the current position, so setPosition must have been called first.
 */
package com.quamelio.peak.games.shp.model;

import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Rect;
import com.quamelio.peak.common.games.utils.view.Size;

import java.math.BigInteger;

public class SHPShapePosition {

	public SHPShape shape;
	public Point position;
	public BigInteger mask;
	private Size boardSize;

	public SHPShapePosition(SHPShape shape, Size boardSize) {
		this.shape = shape;
		this.boardSize = boardSize;
	}

	public void setPosition(Point point) {
		this.position = point;
		this.computeMask();
	}

	public void moveBy(Point point) {
		this.setPosition(new Point(this.position.x + point.x,
				this.position.y + point.y));
	}

	/**
	 * Offsets each elementary rect of the shape by position and ORs in one bit per resulting cell,
	 * so overlapping rects set the same bit only once.
	 */
	private void computeMask() {
		this.mask = BigInteger.valueOf(0);
		for (Rect r : this.shape.getElementaryRects()) {
			Point point = new Point(this.position.x + r.x, this.position.y
					+ r.y);

			BigInteger maskAtPoint = BigInteger.valueOf(1).shiftLeft(
					this.bitForPosition(point));

			this.mask = this.mask.or(maskAtPoint);
		}
		this.displayMask();
	}

	/**
	 * Cells are numbered column by column from 1-based coordinates: on a board of height 4, point
	 * (2,3) maps to 2 + 4*1 = 6.
	 */
	private int bitForPosition(Point point) {
		// retun the index of the bit from a point (x,y)
		return ((int) point.y - 1) + ((int) this.boardSize.h)
				* (((int) point.x - 1));
	}

	/**
	 * Each digit is inserted at the front, so the built string has w*h binary digits with the
	 * highest cell index leftmost.
	 */
	private void displayMask() {
		StringBuilder buf = new StringBuilder();
		BigInteger masktoWrite = this.mask;
		for (int i = 0; i < this.boardSize.w * this.boardSize.h; i++) {
			// look first 0 (least significant bit)
			if (!masktoWrite.shiftRight(i).and(BigInteger.valueOf(1))
					.equals(BigInteger.ZERO)) {
				buf.insert(0, "1");
			} else {
				buf.insert(0, "0");
			}
		}
	}
}
