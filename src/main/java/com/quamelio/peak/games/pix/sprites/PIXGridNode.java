/*
 * Builds and animates a square grid of cells with row and column clues inside a scene2d actor. The
 * constructor lays out three backgrounds, the cell nodes, the clue nodes and the separators from a
 * PIXGrid. It then attaches a touch listener that passes each hit cell to the PIXGameNode for
 * selection. setupGrid derives one cellSize and the column clue strip height, and passes both to
 * the setup helpers. displaySolution later runs a timed sequence over the same children: clues
 * fade, the whole node slides, cells flash and take their palette colours along diagonals, and a
 * white border sweeps around the cell block.
 */
package com.quamelio.peak.games.pix.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.SizeByAction;
import com.quamelio.peak.common.games.model.event.SHREventDispatcher;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.ColoredActor;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.games.pix.asset.PIXAssetManager;
import com.quamelio.peak.games.pix.config.PIXGameColours;
import com.quamelio.peak.games.pix.model.PIXCell;
import com.quamelio.peak.games.pix.model.PIXGrid;
import com.quamelio.peak.games.pix.model.PIXIndex;
import com.quamelio.peak.games.pix.view.PIXGameNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Custom node implementation to handle the actual grid and its interactions.
 * This node has some animations and gestures support specific to the Pix game.
 */
public class PIXGridNode extends TexturedActor {
    /**
     * Number of rows and columns before the separator line. It is a float, compared against the
     * integer grid size.
     */
    private static final float PIX_SEPARATOR_INDEX = 5.0f;

    /**
     * Gap at the edges of the cell area, also used as the separator thickness.
     */
    public static final float PIX_CELL_OUTER_MARGIN = 2.0f;
    /**
     * Gap between neighbouring cells; the 1-unit growth in cellColouringAnimation exactly closes
     * it.
     */
    private static final float PIX_CELL_INNER_MARGIN = 1.0f;

    /**
     * Phase durations in seconds for the solution animation.
     */
    public static final float PIX_FADEOUT_TIME = 0.27f;
    public static final float PIX_MOVE_GRID_TIME = 0.23f;
    private static final float PIX_CELL_FLASH_ANIM = 0.17f;
    private static final float PIX_CELL_COLOUR_ANIM = 0.33f;
    /**
     * Per-step stagger, multiplied by row plus column for each cell's delay.
     */
    private static final float PIX_BASE_CELL_WAIT = 0.03f;

    /**
     * Cell nodes in row-major order with row 0 at the top, filled by setupCells.
     */
    private List<PIXCellNode> cells;
    private List<PIXClueNode> columnClues;
    private List<PIXClueNode> rowClues;
    private PIXGrid grid;

    private PIXAssetManager assetManager;
    private SHREventDispatcher dispatcher;
    /**
     * Shared renderer taken from the game node's graphic manager. It is handed to every
     * ColoredActor and drawn with directly for the blocked-cell diagonal.
     */
    private ShapeRenderer shapeRenderer;

    /**
     * Holds the two separators, or stays empty for grids of five or fewer, so fadeOutClues can
     * iterate it either way.
     */
    private List<ColoredActor> separators;
    private ColoredActor rowClueBackground;
    private ColoredActor columnClueBackground;

    /**
     * Side length of one cell, set at the end of setupGrid and read by moveGrid and
     * gridBorderAnim.
     */
    private float cellSize;
    /**
     * Local position of the bottom-left cell (last row, first column), the anchor for the border
     * animation.
     */
    private Point gridPos;

    /**
     * The size is set before setupGrid because every layout position comes from
     * getWidth/getHeight. The shape renderer is assigned first because setupGrid passes it to each
     * actor it builds.
     */
    public PIXGridNode(PIXGrid grid, float size, PIXAssetManager assetManager, SHREventDispatcher dispatcher, final PIXGameNode gameNode) {
        this.assetManager = assetManager;
        this.dispatcher = dispatcher;
        shapeRenderer = gameNode.getGraphicManager().getShapeRenderer();
        this.grid = grid;
        setSize(size, size);
        setupGrid(size, grid);

        // scene2d only sends touchDragged and touchUp for a pointer to this listener after
        // touchDown returned true. So a drag continues only after a press that changed a cell's
        // state and was reported processed.
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);

                // Only touchable actors are hit-tested, so the blocked-cell backgrounds are
                // skipped and the enclosing cell node is found.
                Actor hit = hit(x, y, true);
                if (hit instanceof PIXCellNode) {
                    PIXCellNode cellNode = (PIXCellNode) hit;
                    gameNode.resetLastTouchedNode();
                    // The state is captured before selection so the check below can tell whether
                    // selectCellIfNeeded changed the cell. A press that leaves the state unchanged
                    // does not become the first touched node, and returns false.
                    PIXCell.PIXCellState previousState = cellNode.getCell().getState();

                    boolean processed = gameNode.selectCellIfNeeded(cellNode);

                    if (previousState != cellNode.getCell().getState()) {
                        gameNode.setFirstTouchedNode(cellNode);
                        return processed;
                    }
                }

                return false;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                // Each cell crossed during a drag goes to selectCellIfNeeded; the game node
                // decides whether it changes.
                Actor hit = hit(x, y, true);
                if (hit instanceof PIXCellNode) {
                    PIXCellNode cellNode = (PIXCellNode) hit;
                    gameNode.selectCellIfNeeded(cellNode);
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Clears the first touched node so the next press starts a new selection run.
                gameNode.resetFirstTouchedNode();
            }
        });
    }

    private void setupGrid(float gridSize, PIXGrid grid) {
        // Example, size 400 and a 10x10 grid: gridMargin = 1*9 + 2*3 = 15 and cellSize = 385 /
        // 12.2 ≈ 31.56. Then gridWidth ≈ 315.6 + 15 − 6 ≈ 324.6 (cells plus inner gaps),
        // columnClueHeight ≈ 4 + 69.4 ≈ 73.4 and rowClueWidth ≈ 328.6.
        final float gridMargin = PIX_CELL_INNER_MARGIN * (grid.getGridSize() - 1) + PIX_CELL_OUTER_MARGIN * 3;
        // the clue areas take 2.2 cell sizes next to the cells themselves
        final float cellSize = (gridSize - gridMargin) / (grid.getGridSize() + 2.2f);
        final float gridWidth = cellSize * grid.getGridSize() + gridMargin - PIX_CELL_OUTER_MARGIN * 3;
        final float columnClueHeight = PIX_CELL_OUTER_MARGIN * 2 + cellSize * 2.2f;
        final float rowClueWidth = gridWidth + PIX_CELL_OUTER_MARGIN * 2;

        // The column clue strip is right-aligned along the top edge. The row clue strip is the
        // same shape turned on its side along the left edge. The bottom-right square sits behind
        // the cells, and the top-left corner is left uncovered.
        Size columnClueSize = new Size(rowClueWidth, columnClueHeight);
        columnClueBackground = new ColoredActor(PIXGameColours.PIX_GRID_BACKGROUND_COLOUR, shapeRenderer);
        columnClueBackground.setSize(columnClueSize.w, columnClueSize.h);
        addActor(columnClueBackground);
        columnClueBackground.setPosition(getWidth() - columnClueSize.w, getHeight() - columnClueSize.h);

        Size rowClueSize = new Size(columnClueHeight, rowClueWidth);
        rowClueBackground = new ColoredActor(PIXGameColours.PIX_GRID_BACKGROUND_COLOUR, shapeRenderer);
        rowClueBackground.setSize(rowClueSize.w, rowClueSize.h);
        addActor(rowClueBackground);
        rowClueBackground.setPosition(0, 0);

        Size bottomRightBackgroundSize = new Size(rowClueWidth, rowClueWidth);
        ColoredActor bottomRightBackground = new ColoredActor(PIXGameColours.PIX_GRID_BACKGROUND_COLOUR, shapeRenderer);
        bottomRightBackground.setSize(bottomRightBackgroundSize.w, bottomRightBackgroundSize.h);
        addActor(bottomRightBackground);
        bottomRightBackground.setPosition(getWidth() - bottomRightBackgroundSize.w, 0);

        // Cells, clues and separators are added after the backgrounds, so scene2d draws them on
        // top; separators are added last and overlay the cell gaps.
        setupCells(cellSize, columnClueHeight, grid);
        setupClues(cellSize, columnClueHeight, grid);
        setupSeparator(cellSize, columnClueHeight, grid);
        // The field is set only after the helpers, which take cellSize as a parameter rather than
        // reading it.
        this.cellSize = cellSize;
    }

    /**
     * Makes one separator per direction, after the fifth row and after the fifth column, whatever
     * the grid size.
     */
    private void setupSeparator(float cellSize, float columnClueHeight, PIXGrid grid) {
        separators = new ArrayList<>();

        // both rows and column clues have separators set after 5 columns/rows; make sure we actually need to set 'em
        final boolean needsSeparators = grid.getGridSize() > PIX_SEPARATOR_INDEX;
        if (!needsSeparators) {
            return;
        }

        // gridHeight is the y of the top edge of the cell area, just below the column clue strip.
        final float gridHeight = getHeight() - columnClueHeight;
        ColoredActor columnSeparator = new ColoredActor(PIXGameColours.PIX_GRID_BACKGROUND_COLOUR, shapeRenderer);
        final float cellWithMargin = cellSize + PIX_CELL_INNER_MARGIN;
        columnSeparator.setSize(PIX_CELL_OUTER_MARGIN, grid.getGridSize() * cellWithMargin);
        // Column 5 starts at columnClueHeight + 5*cellWithMargin. Stepping back by the inner
        // margin makes the 2-unit bar start in the 1-unit gap after the fifth column.
        columnSeparator.setPosition(columnClueHeight + PIX_SEPARATOR_INDEX * cellWithMargin - PIX_CELL_INNER_MARGIN,
                gridHeight - grid.getGridSize() * cellWithMargin + PIX_CELL_OUTER_MARGIN);
        addActor(columnSeparator);
        separators.add(columnSeparator);

        ColoredActor rowSeparator = new ColoredActor(PIXGameColours.PIX_GRID_BACKGROUND_COLOUR, shapeRenderer);
        rowSeparator.setSize(cellWithMargin * grid.getGridSize(), PIX_CELL_OUTER_MARGIN);
        rowSeparator.setPosition(columnClueHeight,
                gridHeight - PIX_SEPARATOR_INDEX * cellWithMargin + PIX_CELL_OUTER_MARGIN - PIX_CELL_INNER_MARGIN);
        addActor(rowSeparator);
        separators.add(rowSeparator);
    }

    private void setupCells(float cellSize, float columnClueHeight, PIXGrid grid) {
        List<PIXCellNode> tempCells = new ArrayList<>();

        final float gridHeight = getHeight() - columnClueHeight;

        // i is the row and j the column, so cells are appended in row-major order.
        for (int i = 0; i < grid.getGridSize(); i++) {
            for (int j = 0; j < grid.getGridSize(); j++) {
                PIXIndex index = PIXIndex.getIndex(i, j);
                ColoredActor cellBackground = buildBlockedCell(cellSize);
                PIXCellNode cellNode = new PIXCellNode(grid.getCell(index), cellBackground,
                        dispatcher, shapeRenderer);
                final float cellTotalSize = cellSize + PIX_CELL_INNER_MARGIN;
                // x advances by cell plus gap from the right edge of the row clue strip, and y
                // descends from gridHeight so row 0 is on top. Example with cellSize 31.56: column
                // 2 sits at columnClueHeight + 65.1, and row 0's bottom is gridHeight − 32.56 + 2.
                cellNode.setPosition(columnClueHeight + cellTotalSize * j,
                        gridHeight - cellTotalSize * (i + 1) + PIX_CELL_OUTER_MARGIN);
                cellNode.setZIndex(15);
                addActor(cellNode);
                tempCells.add(cellNode);

                // we also record the grid position located in the bottom left of the grid
                if (i == grid.getGridSize() - 1 && j == 0) {
                    gridPos = new Point(cellNode.getX(), cellNode.getY());
                }
            }
        }

        cells = new ArrayList<>(tempCells);
    }

    /**
     * Builds a cell's background: a blocked-colour square that also draws a diagonal from its
     * top-left to its bottom-right corner.
     */
    private ColoredActor buildBlockedCell(float cellSize) {
        ColoredActor backgroundColoredActor = new ColoredActor(PIXGameColours.PIX_CELL_BLOCKED_BACKGROUND_COLOUR, shapeRenderer) {
            @Override
            public void draw(Batch batch, float alpha) {
                super.draw(batch, alpha);

                // Example: width 31.5 gives floor(3.15) = 3; width 15 gives 1, raised to the
                // minimum of 2.
                final float lineThickness = (float) Math.max(Math.floor(getWidth() / 10.0f), 2);
                // The batch is ended because ShapeRenderer issues its own draw calls. batch.begin
                // at the end restores the state the surrounding draw loop expects.
                batch.end();

                // Blending is enabled so any alpha in the cross colour is applied.
                Gdx.gl.glEnable(GL20.GL_BLEND);
                Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
                Gdx.gl.glLineWidth(lineThickness);

                // Copying the batch matrices puts the line in the same coordinate space as the
                // fill drawn by super.draw.
                shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
                shapeRenderer.setTransformMatrix(batch.getTransformMatrix());
                shapeRenderer.setColor(PIXGameColours.PIX_CELL_CROSS_COLOUR);
                shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
                shapeRenderer.flush();

                // The scissor clip trims the thick line's ends to the cell square. The flush
                // inside makes the line render while the scissor is active, since clipEnd removes
                // it before shapeRenderer.end runs. clipEnd is only called when clipBegin
                // succeeded.
                if (clipBegin(getX(), getY(), getWidth(), getHeight())) {
                    shapeRenderer.line(getX(), getY() + getHeight(), getX() + getWidth(), getY());
                    shapeRenderer.flush();
                    clipEnd();
                }

                shapeRenderer.end();
                batch.begin();
            }
        };

        backgroundColoredActor.setSize(cellSize, cellSize);
        // Non-touchable so hit tests pass through it to the cell node.
        backgroundColoredActor.setTouchable(Touchable.disabled);

        return backgroundColoredActor;
    }

    private void setupClues(float cellSize, float columnHeight, PIXGrid grid) {
        final float clueLabelOffset = columnHeight;
        final float gridHeight = getHeight() - columnHeight;
        int maxNoOfClues = 0;

        // since we want to normalize the font size to all clue items we try to figure out the biggest clue count
        for (List<Integer> rowClue : grid.getRowClues()) {
            // Empty clue lists are skipped; if every list is empty, maxNoOfClues stays 0 when
            // passed to calculateFontSize.
            if (!rowClue.isEmpty()) {
                maxNoOfClues = Math.max(maxNoOfClues, rowClue.size());
            }
        }
        for (List<Integer> columnClue : grid.getColumnClues()) {
            if (!columnClue.isEmpty()) {
                maxNoOfClues = Math.max(maxNoOfClues, columnClue.size());
            }
        }
        float fontSize = PIXClueNode.calculateFontSize(cellSize, maxNoOfClues, assetManager);

        List<PIXClueNode> internalRowClues = new ArrayList<>();
        List<PIXClueNode> internalColumnClues = new ArrayList<>();
        // Index i is used on the clue and status lists, so each must hold at least getGridSize
        // entries.
        for (int i = 0; i < grid.getGridSize(); i++) {
            PIXClueNode rowClue = new PIXClueNode(grid.getRowClues().get(i), cellSize,
                    fontSize, grid.getRowStatus().get(i),
                    PIXClueNode.PIXClueNodeLayout.PIXClueNodeLayoutHorizontal, i, assetManager, dispatcher);
            final float cellPlusMargin = cellSize + PIX_CELL_INNER_MARGIN;
            // Row clue i sits at the left margin with the same y as cell row i.
            rowClue.setPosition(PIX_CELL_OUTER_MARGIN,
                    gridHeight - cellPlusMargin * (i + 1) + PIX_CELL_OUTER_MARGIN);
            addActor(rowClue);
            internalRowClues.add(rowClue);
            PIXClueNode columnClue = new PIXClueNode(grid.getColumnClues().get(i), cellSize,
                    fontSize, grid.getColumnStatus().get(i),
                    PIXClueNode.PIXClueNodeLayout.PIXClueNodeLayoutVertical, i, assetManager, dispatcher);
            // Column clue i shares column i's x and sits at the bottom of the top strip, lifted by
            // the outer margin.
            columnClue.setPosition(clueLabelOffset + cellPlusMargin * i,
                    getHeight() - columnHeight + PIX_CELL_OUTER_MARGIN);
            addActor(columnClue);
            internalColumnClues.add(columnClue);
        }

        rowClues = new ArrayList<>(internalRowClues);
        columnClues = new ArrayList<>(internalColumnClues);
    }

    /**
     * Chains the phases. Clues fade at initialDelay, the node slides PIX_FADEOUT_TIME later, and
     * cells colour while the border sweeps PIX_MOVE_GRID_TIME after that. With initialDelay 0
     * these start at 0, 0.27 and 0.50 s.
     */
    public float displaySolution(float initialDelay) {
        fadeOutClues(initialDelay);

        // shift grid animation
        float previousAnimEnd = initialDelay + PIX_FADEOUT_TIME;
        moveGrid(previousAnimEnd);

        // colouring animation
        previousAnimEnd += PIX_MOVE_GRID_TIME;
        cellColouringAnimation(previousAnimEnd);
        gridBorderAnim(previousAnimEnd);

        // The returned time leaves out initialDelay and the fade and move phases. For a 10x10
        // grid: 0.03*2*10 + 0.5 + 0.17 + 0.33 = 1.6 s. The 2n term covers the diagonal stagger,
        // whose largest delay is 0.03*(2n−2).
        final float totalNeededTime = PIX_BASE_CELL_WAIT * 2.0f * grid.getGridSize() + 0.5f
                + PIX_CELL_FLASH_ANIM + PIX_CELL_COLOUR_ANIM;

        return totalNeededTime;
    }

    private void fadeOutClues(float initialDelay) {
        final float fadeoutTime = PIX_FADEOUT_TIME;
        // All fades start together inside one run action, scheduled on this node after the delay.
        // The bottom-right background and the cells are not faded.
        SequenceAction sequenceAction = Actions.sequence(
                Actions.delay(initialDelay),
                Actions.run(() -> {
                    for (PIXClueNode rowClue : rowClues) {
                        rowClue.addAction(Actions.fadeOut(fadeoutTime));
                    }

                    for (PIXClueNode columnClue : columnClues) {
                        columnClue.addAction(Actions.fadeOut(fadeoutTime));
                    }

                    for (ColoredActor separator : separators) {
                        separator.addAction(Actions.fadeOut(fadeoutTime));
                    }

                    rowClueBackground.addAction(Actions.fadeOut(fadeoutTime));
                    columnClueBackground.addAction(Actions.fadeOut(fadeoutTime));
                })
        );

        addAction(sequenceAction);
    }

    private void moveGrid(float initialDelay) {
        // Moves the whole node, children included, left and up by half the 2.2-cell clue strip.
        // This roughly centres the cell block in the node's former bounds. With cellSize 31.56
        // that is about 34.7 units each way.
        final float moveDistance = cellSize * 2.2f / 2;
        MoveByAction moveGridAction = new MoveByAction();
        moveGridAction.setAmount(-moveDistance, moveDistance);
        moveGridAction.setDuration(PIX_MOVE_GRID_TIME);

        addAction(Actions.sequence(Actions.delay(initialDelay), moveGridAction));
    }

    private void cellColouringAnimation(float initialDelay) {
        Map<String, Color> colours = PIXGameColours.getPaletteColourMap();
        // cells light up diagonally, starting from the top left corner
        for (PIXCellNode cellNode : cells) {
            if (cellNode.getCell().getState() == PIXCell.PIXCellState.PIXCellStateBlocked) {
                cellNode.getCell().setState(PIXCell.PIXCellState.PIXCellStateEmpty);
            }
            // Example: row 2, column 3 waits 0.03*5 = 0.15 s after initialDelay; cells on the same
            // anti-diagonal start together.
            final float delay = PIX_BASE_CELL_WAIT * (cellNode.getCell().getGridIndex().row + cellNode.getCell().getGridIndex().column);

            SequenceAction sequenceAction = new SequenceAction();
            SizeByAction enlargeAction = new SizeByAction();
            // Growing by 1 unit with the position unchanged extends each cell rightward and upward
            // across the 1-unit gap, so neighbours touch.
            enlargeAction.setAmount(1.0f, 1.0f);
            enlargeAction.setDuration(PIX_CELL_FLASH_ANIM);

            sequenceAction.addAction(Actions.delay(delay + initialDelay));
            sequenceAction.addAction(
                    Actions.parallel(
                            Actions.color(Color.WHITE, PIX_CELL_FLASH_ANIM),
                            enlargeAction
                    )
            );

            // The lookup key is "pixPaletteColour" plus the identifier. Cells with a null or empty
            // identifier, or no palette match, stay white after the flash.
            String colourIdentifier = grid.getColour(cellNode.getCell().getGridIndex());
            if (colourIdentifier != null && !colourIdentifier.isEmpty()) {
                Color colour = colours.get("pixPaletteColour" + colourIdentifier);
                if (colour != null) {
                    sequenceAction.addAction(Actions.color(colour, PIX_CELL_COLOUR_ANIM));
                }
            }

            cellNode.addAction(sequenceAction);
        }
    }

    private void gridBorderAnim(float initialDelay) {
        // baseBorderLength is the side of the cell block. Example, size 400 and a 10x10 grid:
        // border thickness floor(12) = 12, fullBorderLength ≈ 324.6 + 24 = 348.6, and animLength =
        // 0.3 + 0.17 = 0.47 s.
        final float baseBorderLength = cellSize * grid.getGridSize() + (grid.getGridSize() - 1) * PIX_CELL_INNER_MARGIN;
        final float baseBorderSize = (float) Math.floor(getWidth() * 0.03f);
        final float fullBorderLength = baseBorderLength + baseBorderSize * 2;
        final float animLength = PIX_BASE_CELL_WAIT * grid.getGridSize() + PIX_CELL_FLASH_ANIM;

        // top border
        ColoredActor topBorder = new ColoredActor(Color.WHITE, shapeRenderer);
        // Each border starts as a transparent square just outside a corner. fadeIn(0) shows it at
        // once when its delay ends, then it stretches; all positions are local, so they follow the
        // node's move.
        topBorder.setSize(baseBorderSize, baseBorderSize);
        topBorder.setZIndex(10);
        topBorder.setPosition(gridPos.x - baseBorderSize, gridPos.y + baseBorderLength);
        topBorder.setColor(topBorder.getColor().r, topBorder.getColor().g, topBorder.getColor().b, 0f);
        addActor(topBorder);
        // The top border grows rightward from the top-left corner.
        topBorder.addAction(
                Actions.sequence(
                        Actions.delay(initialDelay),
                        Actions.fadeIn(0.0f),
                        Actions.sizeTo(fullBorderLength, baseBorderSize, animLength)
                )
        );

        // left border
        ColoredActor leftBorder = new ColoredActor(Color.WHITE, shapeRenderer);
        leftBorder.setSize(baseBorderSize, baseBorderSize);
        leftBorder.setZIndex(10);
        leftBorder.setPosition(gridPos.x - baseBorderSize, gridPos.y + baseBorderLength);
        leftBorder.setColor(leftBorder.getColor().r, leftBorder.getColor().g, leftBorder.getColor().b, 0f);
        addActor(leftBorder);
        // Moving down by as much as the height grows keeps the top edge fixed, so the left border
        // extends downward. Top and left run together; bottom and right start animLength later.
        leftBorder.addAction(
                Actions.sequence(
                        Actions.delay(initialDelay),
                        Actions.fadeIn(0.0f),
                        Actions.parallel(
                                Actions.moveBy(0, -fullBorderLength + baseBorderSize, animLength),
                                Actions.sizeTo(baseBorderSize, fullBorderLength, animLength)
                        )
                )
        );

        // bottom border
        ColoredActor bottomBorder = new ColoredActor(Color.WHITE, shapeRenderer);
        bottomBorder.setSize(baseBorderSize, baseBorderSize);
        bottomBorder.setZIndex(10);
        // Starts below and left of the bottom-left cell and grows rightward.
        bottomBorder.setPosition(gridPos.x - baseBorderSize, gridPos.y - baseBorderSize);
        bottomBorder.setColor(bottomBorder.getColor().r, bottomBorder.getColor().g, bottomBorder.getColor().b, 0f);
        addActor(bottomBorder);
        bottomBorder.addAction(
                Actions.sequence(
                        Actions.delay(initialDelay + animLength),
                        Actions.fadeIn(0.0f),
                        Actions.sizeTo(fullBorderLength, baseBorderSize, animLength)
                )
        );

        // right border
        ColoredActor rightBorder = new ColoredActor(Color.WHITE, shapeRenderer);
        rightBorder.setSize(baseBorderSize, baseBorderSize);
        rightBorder.setZIndex(10);
        // Starts at the top-right corner and extends downward the same way as the left border.
        rightBorder.setPosition(gridPos.x + baseBorderLength, gridPos.y + baseBorderLength);
        rightBorder.setColor(rightBorder.getColor().r, rightBorder.getColor().g, rightBorder.getColor().b, 0f);
        addActor(rightBorder);
        rightBorder.addAction(
                Actions.sequence(
                        Actions.delay(initialDelay + animLength),
                        Actions.fadeIn(0.0f),
                        Actions.parallel(
                                Actions.moveBy(0, -fullBorderLength + baseBorderSize, animLength),
                                Actions.sizeTo(baseBorderSize, fullBorderLength, animLength)
                        )
                )
        );
    }

    public float getCellSize() {
        return cellSize;
    }

    /**
     * Local coordinates, so moveGrid, which moves the node itself, does not change this value.
     */
    public Point getGridPos() {
        return gridPos;
    }

    public PIXGrid getGrid() {
        return grid;
    }

    /**
     * Row-major list built once in setupCells.
     */
    public List<PIXCellNode> getCells() {
        return cells;
    }

}
