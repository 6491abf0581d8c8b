/*
 * Turns single-finger touches on the letter grid into a straight-line cell selection and reports
 * its progress to the graphic manager. A touch-down on a cell fixes the start index. Drags and the
 * touch-up track an end index and snap it to a nearby row, column or diagonal cell. They then call
 * the manager's valid or invalid update or end method, depending on WHUGridUtils.isDirectionValid.
 * A selection can also be made with two taps: the first release on the start cell keeps it open, a
 * release on another cell ends it, and a second release on the start cell cancels it.
 */
package com.quamelio.peak.games.whu.listener;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.quamelio.peak.common.games.utils.view.Index;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.games.whu.model.WHUGridUtils;
import com.quamelio.peak.games.whu.sprites.WHUGridActor;
import com.quamelio.peak.games.whu.view.WHUGraphicManager;

import java.util.ArrayList;
import java.util.List;

public class WHUListener extends InputListener {

    private WHUGraphicManager graphicManager;

    /**
     * Cell where the current selection began; null means no selection is in progress, and
     * touchDown only sets it while it is null.
     */
    private Index startIndex;

    /**
     * Latest end cell; it is only replaced by a cell under the finger, so moving off the grid
     * keeps the last cell that was on it.
     */
    private Index endIndex;

    /**
     * Set once the finger has left the start cell or after a first release on it; a later release
     * on the start cell then cancels instead of waiting.
     */
    private boolean firstTouchUp;

    private WHUGridActor gridActor;

    /**
     * Cells per side; the bounds checks use it for both rows and columns.
     */
    private int gridSize;

    public WHUListener(int gridSize, WHUGridActor gridActor, WHUGraphicManager graphicManager) {
        this.graphicManager = graphicManager;
        this.gridSize = gridSize;
        this.gridActor = gridActor;
        this.firstTouchUp = false;
    }

    /**
     * Returning true, even for ignored pointers, keeps libGDX delivering the matching touchDragged
     * and touchUp events to this listener.
     */
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        super.touchDown(event, x, y, pointer, button);

        if (pointer != 0) {
            return true;
        }

        // The second tap of the two-tap flow arrives here with startIndex already set, so the
        // start is kept and the touch-up decides the end.
        if (startIndex == null) {
            Index index = getIndex(x, y);
            startIndex = index;
            if (startIndex != null) {
                graphicManager.startSelection(startIndex);
            }
        }

        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);

        if (pointer != 0) {
            return;
        }

        if (startIndex == null) {
            return;
        }

        // Releasing outside the grid keeps the end cell from the last drag; if there was none,
        // endIndex stays null and the selection is reset below.
        if (endIndex == null || getIndex(x,y) != null) {
            endIndex = getIndex(x, y);
        }

        if (endIndex != null) {
            // The first release on the start cell (a plain tap) keeps the selection open for a
            // second tap, while a release after a drag away or an earlier tap cancels.
            if (endIndex.equals(startIndex)) {
                if (firstTouchUp) {
                    graphicManager.resetSelection();
                    resetTouch();
                } else {
                    firstTouchUp = true;
                }
                return;
            }

            // Snap the end to a row, column or diagonal cell near the clamped release point; with
            // no candidate close enough, the raw cell is kept and may be judged invalid.
            Point endPosition = getClosestPositionWithinBounds(x, y);
            Index closestIndex = getClosestValidEndIndex(endPosition.x, endPosition.y);
            if (closestIndex != null) {
                endIndex = closestIndex;
            }

            if (WHUGridUtils.isDirectionValid(startIndex, endIndex)) {
                graphicManager.endValidSelection(startIndex, endIndex);
            }
            else {
                graphicManager.endInvalidSelection(endPosition, startIndex, endIndex);
            }

            resetTouch();
        } else {
            graphicManager.resetSelection();
            resetTouch();
        }
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        super.touchDragged(event, x, y, pointer);

        if (pointer != 0) {
            return;
        }

        if (startIndex != null) {

            if (endIndex == null || getIndex(x,y) != null) {
                endIndex = getIndex(x, y);
            }

            if (endIndex != null) {
                // Once the drag reaches another cell, a later release back on the start cell
                // counts as a cancel, not a first tap.
                if (!endIndex.equals(startIndex)) {
                    firstTouchUp = true;
                }

                Point endPosition = getClosestPositionWithinBounds(x, y);
                Index closestIndex = getClosestValidEndIndex(endPosition.x, endPosition.y);
                if (closestIndex != null) {
                    endIndex = closestIndex;
                }

                if (WHUGridUtils.isDirectionValid(startIndex, endIndex)) {
                    // When the manager reports true, the selection state is cleared, so the rest
                    // of this drag and its touch-up do nothing.
                    if (graphicManager.updateValidSelection(startIndex, endIndex)) {
                        resetTouch();
                    }
                } else {
                    graphicManager.updateInvalidSelection(endPosition);
                }
            }
        }
    }

    public void resetTouch() {
        this.startIndex = null;
        this.endIndex = null;
        this.firstTouchUp = false;
    }

    private Point getClosestPositionWithinBounds(float x, float y) {
        // Clamps each coordinate to the range of cell centres, half a cell inside the actor's
        // edges; with cell size 100 and width 800, x = 20 becomes 50 and x = 790 becomes 750.
        float closeX = Math.min(Math.max(gridActor.getCellSize() / 2, x), gridActor.getWidth() - gridActor.getCellSize() / 2);
        float closeY = Math.min(Math.max(gridActor.getCellSize() / 2, y), gridActor.getHeight() - gridActor.getCellSize() / 2);
        return new Point(closeX, closeY);
    }

    /**
     * Needs startIndex set. From the cell under the clamped point it builds four candidates: the
     * cell in the start's column on that row, the cell in the start's row on that column, and the
     * cells min(dx, dy) and max(dx, dy) steps along the diagonal where row and column grow
     * together. The first candidate whose zone holds the point wins, so straight lines take
     * priority. Example: start (2,2) and point over (5,4) give dx 3, dy 2 and candidates (5,2),
     * (2,4), (4,4), (5,5).
     */
    private Index getClosestValidEndIndex(float x, float y) {
        Point closePos = getClosestPositionWithinBounds(x, y);
        Index closestEndIndex = getIndex(closePos.x, closePos.y);
        if (closestEndIndex != null) {
            int dx = closestEndIndex.i - startIndex.i;
            int dy = closestEndIndex.j - startIndex.j;
            int forwardSlope = Math.min(dx, dy);
            int backwardSlope = Math.max(dx, dy);
            List<Index> fullZoneIndexes = new ArrayList<>();
            fullZoneIndexes.add(new Index(closestEndIndex.i, startIndex.j));
            fullZoneIndexes.add(new Index(startIndex.i, closestEndIndex.j));
            fullZoneIndexes.add(new Index(startIndex.i + forwardSlope, startIndex.j + forwardSlope));
            fullZoneIndexes.add(new Index(startIndex.i + backwardSlope, startIndex.j + backwardSlope));
            for (int i = 0; i < fullZoneIndexes.size(); i++) {
                boolean isDiagonal = i >= 2;
                if (isEndPositionInIndexZone(x, y, fullZoneIndexes.get(i), isDiagonal)) {
                    return fullZoneIndexes.get(i);
                }
            }
        }
        return null;
    }

    private boolean isEndPositionInIndexZone(float x, float y, Index index, boolean isDiagonal) {
        // Candidates can fall off the grid, such as a max(dx, dy) diagonal step, so they are
        // rejected before any distance check.
        if (index.i >= 0 && index.j >= 0 && index.i < gridSize && index.j < gridSize) {
            Point position = calculatePosition(index);
            double distance = Math.sqrt(Math.pow(x - position.x, 2) + Math.pow(y - position.y, 2));
            // Zone radius is half a cell diagonal times an integer-divided ratio that is wider for
            // diagonals: with gridSize 8 and cell size 100, straight cells get about 70.7 and
            // diagonal cells about 141.4.
            double sizeRatio = isDiagonal ? Math.max(1, gridSize / 4) : Math.max(1, gridSize / 7);
            double maxDistance = (Math.sqrt(2) * gridActor.getCellSize() / 2) * sizeRatio;
            if (distance <= maxDistance) {
                return true;
            }
        }
        return false;
    }

    private Index getIndex(float x, float y) {
        // Rows count down from the top because libGDX actor y grows upward, so y near the actor's
        // height maps to row 0.
        int i = (int) ((gridActor.getHeight() - y) / gridActor.getCellSize());
        int j = (int) (x / gridActor.getCellSize());
        Index index = new Index(i,j);
        if (index.i >= 0 && index.j >= 0 && index.i < gridSize && index.j < gridSize) {
            return index;
        }
        return null;
    }

    /**
     * Inverse of getIndex: gives the centre of the cell in actor coordinates.
     */
    private Point calculatePosition(Index index) {
        float x = index.j * gridActor.getCellSize() + gridActor.getCellSize() / 2;
        float y = gridActor.getHeight() - (index.i * gridActor.getCellSize() + gridActor.getCellSize() / 2);
        return new Point(x, y);
    }

}
