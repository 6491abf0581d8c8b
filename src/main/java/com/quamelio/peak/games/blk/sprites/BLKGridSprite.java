/*
 * Renders a BLKGrid as a group of rounded-square cell actors inside a fixed 8-column by 6-row
 * footprint, centring smaller grids within it. Each cell actor carries its row, column and blocked
 * flag in a user-object map. indexAtPoint reads that map back after a hit test to turn a stage
 * point into a grid index. Cells start at scale zero and startAnimation grows them in random
 * order. highlightCells puts a translucent square behind given cells, and fadeOutGrid fades every
 * cell; both animations run a supplied action once the full time has passed.
 */
package com.quamelio.peak.games.blk.sprites;

import android.util.Pair;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.games.blk.model.BLKGrid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BLKGridSprite extends Group {

	/**
	 * Spacing is a fixed fraction of the grid width; cellLength fills the rest across 8 columns
	 * with 7 gaps.
	 */
	private static final float CELL_SPACING_PERC = 0.0195f;
	private static final float START_ANIM_TIME = 0.1f;
	private static final int CELL_CORNER_RADIOUS = 2;

	private static final String BLOCKED_KEY = "blocked";

	private static final String COLUMN_KEY = "column";
	private static final String ROW_KEY = "row";
	private static final String CELL_ID = "grid_cell";

	private final Color gridCellColor = new Color(0.2627451f, 0.20392157f, 0.22745098f, 1f);

	private BLKGrid grid;
	private TexturedActor[][] cells;
	private List<TexturedActor> highlightNodes;
	private Texture highlightTexture;

	private float cellLength;
	private float cellSpacing;
	private int rows;
	private int columns;
	private static final int MAX_ROWS = 6;
	private static final int MAX_COLS = 8;
	
	public BLKGridSprite(BLKGrid grid, float gridSize) {
		this.rows = grid.getRows();
		this.columns = grid.getColumns();
		this.highlightNodes = new ArrayList<TexturedActor>();
		this.cells = new TexturedActor[rows][columns];
        this.grid = grid;
		cellSpacing = CELL_SPACING_PERC * gridSize;
		// For example, with gridSize 400 the spacing is 7.8 and each cell is (400-54.6)/8, about
		// 43.2.
		cellLength = (gridSize - 7 * cellSpacing) / 8;
		Color color = new Color(1f, 1f, 1f, 0.4f);
		highlightTexture = roundedRectTexture(color,  cellLength + cellSpacing, cellLength+ cellSpacing, 0);
		// The height always fits 6 rows and 5 gaps, whatever the grid's own row count.
		setSize(gridSize, 6 * cellLength + 5 * cellSpacing);
		setupGrid(grid);
	}

	private void setupGrid(BLKGrid grid) {
		Texture cellTexture = roundedRectTexture(gridCellColor, cellLength, cellLength, CELL_CORNER_RADIOUS);
		Texture blockedCellTexture = roundedRectTexture(Color.CLEAR, cellLength, cellLength, CELL_CORNER_RADIOUS);

        // Offsets centre the grid in the full footprint: 4 rows shift y by one row step, and 6
        // columns shift x by one step.
        float yPos = ((cellLength + cellSpacing) * (MAX_ROWS - rows) /2);
		float startingY = yPos;
        yPos = ((cellLength + cellSpacing) * (MAX_COLS - columns) /2);
		float startingX = yPos;
		for (int i = 0; i < rows; i++) {
			float xPos = startingX;
			for (int j = 0; j < columns; j++) {

				// Blocked cells still get an actor, with a transparent texture, so every index has
				// an entry in cells and a hit there still resolves.
				boolean isBlocked = grid.isCellBlocked(new Pair<Integer, Integer>(i, j));

				Texture texture = isBlocked  ? blockedCellTexture: cellTexture;
				TexturedActor cell = new TexturedActor(new TextureRegion(texture));
				cell.setSize(cellLength, cellLength);
				cell.setName(CELL_ID);

				Map<String, Integer> cellUserObject = new HashMap<String, Integer>();
				cellUserObject.put(ROW_KEY, i);
				cellUserObject.put(COLUMN_KEY, j);
				cellUserObject.put(BLOCKED_KEY, isBlocked ? 1 : 0);
				cell.setUserObject(cellUserObject);

				cell.setPosition(xPos, startingY);
				// Scale 0 with a centred origin lets startAnimation grow each cell out from its
				// centre.
				cell.setScale(0f);
				cell.setOrigin(cell.getWidth() / 2f, cell.getHeight() / 2f);
				addActor(cell);
				cells[i][j] = cell;
				xPos += cellLength + cellSpacing;
			}
			startingY += cellLength + cellSpacing;
		}
	}

	/**
	 * The topmost hit actor is used; highlight nodes copy a cell's name and user object, so
	 * hitting one resolves to the same index. Returns null off the cells.
	 */
	public Pair<Integer, Integer> indexAtPoint(Point point) {
		Vector2 localPoint = stageToLocalCoordinates(new Vector2(point.x, point.y));
		Actor hitActor = hit(localPoint.x, localPoint.y, false);

		if (hitActor != null && CELL_ID.equals(hitActor.getName())) {
			if (hitActor.getUserObject() instanceof HashMap) {
				HashMap cell = (HashMap) hitActor.getUserObject();
				return new Pair<Integer, Integer>((Integer) cell.get(ROW_KEY), (Integer) cell.get(COLUMN_KEY));
			}
		}

		return null;
	}

	public Point centerOfCellAtIndex(Pair<Integer, Integer> index) {
		Actor actor = cells[index.first][index.second];
		return new Point(actor.getX() + actor.getWidth()/2, actor.getY() + actor.getHeight()/2);
	}

	/**
	 * Start delays are spread evenly over time minus one scale duration. On 6x8 with time 1.0 the
	 * step is 0.9/48 = 0.01875, so the last cell starts at 0.88 and ends by 0.99, before the
	 * action runs at time.
	 */
	public void startAnimation(float time, SHRRandom randomGenerator, RunnableAction action){
		float p = (time - START_ANIM_TIME) / (grid.getColumns() * grid.getRows());
		List<TexturedActor> animationSequence =  new ArrayList<TexturedActor>();
		for (int i = 0; i < grid.getRows(); i++) {
			animationSequence.addAll(Arrays.asList(cells[i]));
		}
		randomGenerator.shuffle(animationSequence);
		float currentAnimTime = 0f;
		for (TexturedActor view: animationSequence) {
			view.addAction(Actions.sequence(Actions.delay(currentAnimTime), Actions.scaleTo(1.0f, 1.0f, START_ANIM_TIME)));
			currentAnimTime += p;
		}
		addAction(Actions.sequence(Actions.delay(time), action));
	}

	/**
	 * Old highlights are removed first, so null or an empty list clears them. Each new highlight
	 * is one cell plus spacing in size, centred on its cell and sent to z-index 0, so it shows as
	 * a frame behind the cells.
	 */
	public void highlightCells(List<Pair<Integer, Integer>> indexes) {
		for (TexturedActor view: highlightNodes) {
			view.remove();
		}
		highlightNodes.clear();
		
		if (indexes != null){
			for (Pair<Integer, Integer> index: indexes) {
				TexturedActor cell = cells[index.first][index.second];
				cell.setZIndex(1);
				TexturedActor highlightNode = new TexturedActor(new TextureRegion(highlightTexture));
				highlightNode.setSize(cellLength + cellSpacing, cellLength + cellSpacing);
				highlightNode.setPosition(cell.getX() + (cell.getWidth()-highlightNode.getWidth())/2 , cell.getY() + (cell.getHeight()-highlightNode.getHeight())/2);
				highlightNode.setName(cell.getName());
				highlightNode.setUserObject(cell.getUserObject());
				highlightNodes.add(highlightNode);
				addActor(highlightNode);
				highlightNode.setZIndex(0);
			}
		}
	}

	/**
	 * Cells fade over half the time, and the action runs only after the full time.
	 */
	public void fadeOutGrid(float animationTime, RunnableAction action) {
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < columns; j++) {
				TexturedActor cell = cells[i][j];
				cell.addAction(Actions.fadeOut(animationTime / 2));
			}
		}

		addAction(Actions.sequence(Actions.delay(animationTime), action));
	}

	/**
	 * Rounded corners come from two overlapping rectangles, one inset vertically and one
	 * horizontally, plus a circle at each corner; a radius of 0 fills a plain rectangle. The
	 * pixmap is disposed once the Texture has been built from it.
	 */
	private Texture roundedRectTexture(Color c, float width, float height, int cornerRadious) {
		Pixmap pixmap = new Pixmap((int)width, (int)height, Pixmap.Format.RGBA8888);
		pixmap.setColor(c);
		if (cornerRadious > 0) {
			pixmap.fillRectangle(0, cornerRadious, pixmap.getWidth(), pixmap.getHeight() - 2 * cornerRadious);
			pixmap.fillRectangle(cornerRadious, 0, pixmap.getWidth() - 2 * cornerRadious, pixmap.getHeight());
			pixmap.fillCircle(cornerRadious, cornerRadious, cornerRadious);
			pixmap.fillCircle(cornerRadious, pixmap.getHeight() - cornerRadious, cornerRadious);
			pixmap.fillCircle(pixmap.getWidth() - cornerRadious, cornerRadious, cornerRadious);
			pixmap.fillCircle(pixmap.getWidth() - cornerRadious, pixmap.getHeight() - cornerRadious, cornerRadious);
		} else {
			pixmap.fillRectangle(0, 0, pixmap.getWidth(), pixmap.getHeight());
		}
		Texture texture = new Texture(pixmap);
		pixmap.dispose();
		return texture;
	}


	public float getCellSpacing() {
		return cellSpacing;
	}

	public float getCellLength() {
		return cellLength;
	}
}
