/*
 * Draws line-shaped highlights over a square letter grid. startSelectionHighlight creates one live
 * selection line, and the update methods stretch it while the player drags. One of the end methods
 * then takes it over and nulls the field, so update and end calls do nothing until the next start.
 * A correct word leaves a coloured permanent line and records its end cells for isHighlighted; the
 * other outcomes fade the line and remove it. Every line actor draws through one shared shape
 * renderer, which dispose releases.
 */
package com.quamelio.peak.games.whu.sprites;

import android.util.Pair;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Disposable;
import com.quamelio.peak.common.games.utils.view.Index;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.animation.SHRActions;
import com.quamelio.peak.common.games.view.widget.shape.RoundedLineShapeActor;
import com.quamelio.peak.common.games.view.widget.shape.SHRShapeRenderer;
import com.quamelio.peak.games.whu.config.WHUColor;

import java.util.ArrayList;
import java.util.List;

public class WHUWordHighlightsActor extends Group implements Disposable {
    /**
     * The line currently following the drag, or null when no selection is active.
     */
    protected RoundedLineShapeActor selectionHighlightActor;
    private SHRShapeRenderer shapeRenderer;
    /**
     * Start and end cells of each correctly found word, appended in animateCorrectWordFound and
     * searched by isHighlighted.
     */
    protected List<Pair<Index, Index>> selectedWordHighlightIndexes;
    /**
     * Index into the palette of correct-word colours for the next found word; it wraps around.
     */
    protected int currentColorIndex;

    public WHUWordHighlightsActor(float sideSize) {
        selectedWordHighlightIndexes = new ArrayList<Pair<Index, Index>>();
        currentColorIndex = 0;
        shapeRenderer = new SHRShapeRenderer();
        setSize(sideSize, sideSize);
        setTouchable(Touchable.disabled);
    }

    public void startSelectionHighlight(Index topLeftIndex, float cellSize) {
        final Point pointToMoveTo = calculatePosition(topLeftIndex, cellSize);
        selectionHighlightActor = new RoundedLineShapeActor(shapeRenderer);
        // Both end points start at the centre of the first cell, so the line begins with zero
        // length.
        selectionHighlightActor.setPosition(pointToMoveTo.x, pointToMoveTo.y, pointToMoveTo.x, pointToMoveTo.y);
        selectionHighlightActor.setColor(WHUColor.SELECTION_HIGHLIGHT_COLOR);
        // The line is about 70% of a cell wide, leaving a margin to the cell edges.
        selectionHighlightActor.setLineWidth(cellSize * 0.706f);
        addActor(selectionHighlightActor);
    }

    public void removeSelectionHighlight() {
        if (selectionHighlightActor != null) {
            selectionHighlightActor.remove();
            selectionHighlightActor = null;
        }
    }

    public void updateInvalidSelectionHighlight(Point position) {
        if (selectionHighlightActor != null) {
            // Only the second end point follows the drag; the first stays anchored on the starting
            // cell.
            selectionHighlightActor.setPosition2(position.x, position.y);
        }
    }

    public void endInvalidSelectionHighlight(final Point position) {
        if (selectionHighlightActor != null) {
            SequenceAction invalidSelectionSequenceAction = new SequenceAction();
            // The zero-duration move snaps the end point to the release position; the line then
            // fades over 0.17 s and removes itself from the group. The field is nulled at once, so
            // a new selection can start while this one is still fading.
            invalidSelectionSequenceAction.addAction(SHRActions.lineShapeMoveTo(selectionHighlightActor.getX(),
                    selectionHighlightActor.getY(), position.x, position.y, 0.0f));
            invalidSelectionSequenceAction.addAction(Actions.alpha(0.0f, 0.17f));
            invalidSelectionSequenceAction.addAction(Actions.removeActor());
            selectionHighlightActor.addAction(invalidSelectionSequenceAction);
            selectionHighlightActor = null;
        }
    }

    public void updateValidSelectionHighlight(Index index, float cellSize) {
        if (selectionHighlightActor != null) {
            final Point pointToMoveTo = calculatePosition(index, cellSize);
            // Each call queues another move, and the end point glides to the cell centre over
            // 0.085 s.
            selectionHighlightActor.addAction(SHRActions.lineShapeMoveTo(
                    selectionHighlightActor.getX(), selectionHighlightActor.getY(),
                    pointToMoveTo.x, pointToMoveTo.y, 0.085f));
        }
    }

    public void endValidSelectionHighlight(Index topLeftIndex, Index bottomRightIndex, float cellSize,
                                           boolean wordFound, Runnable clearAndFillRunnable) {
        if (selectionHighlightActor != null) {
            // The helpers read selectionHighlightActor, so the field is cleared only after they
            // have queued their actions.
            if (wordFound) {
                animateCorrectWordFound(topLeftIndex, bottomRightIndex, cellSize, clearAndFillRunnable);
            } else {
                animateIncorrectWordFound(bottomRightIndex, cellSize, clearAndFillRunnable);
            }
            selectionHighlightActor = null;
        }
    }

    private void animateIncorrectWordFound(Index bottomRightIndex, float cellSize, Runnable clearAndFillRunnable) {
        final Point pointToMoveTo = calculatePosition(bottomRightIndex, cellSize);
        // Takes 0.085 s to reach the last cell, then two flashes of 0.17 s each, then a 0.085 s
        // fade. The callback therefore runs about 0.51 s after the call, and the line is then
        // removed.
        selectionHighlightActor.addAction(Actions.sequence(
                SHRActions.lineShapeMoveTo(selectionHighlightActor.getX(), selectionHighlightActor.getY(), pointToMoveTo.x, pointToMoveTo.y, 0.085f),
                Actions.repeat(2,
                        Actions.sequence(
                                Actions.color(WHUColor.INCORRECT_SELECTION_HIGHLIGHT_COLOR, 0.085f),
                                Actions.color(WHUColor.SELECTION_HIGHLIGHT_COLOR, 0.085f))),
                Actions.fadeOut(0.085f),
                Actions.run(clearAndFillRunnable),
                Actions.removeActor()));
    }

    protected void animateCorrectWordFound(Index topLeftIndex, Index bottomRightIndex, float cellSize, Runnable clearAndFillRunnable) {
        final Point endingPointToMoveTo = calculatePosition(bottomRightIndex, cellSize);
        // The selection line reaches the end cell in 0.085 s and waits 0.136 s, 0.221 s in all.
        // That matches the growth time of the permanent highlight below; the callback then runs
        // and the selection line is removed.
        selectionHighlightActor.addAction(Actions.sequence(
                SHRActions.lineShapeMoveTo(selectionHighlightActor.getX(), selectionHighlightActor.getY(), endingPointToMoveTo.x, endingPointToMoveTo.y, 0.085f),
                Actions.delay(0.136f),
                Actions.run(clearAndFillRunnable),
                Actions.removeActor()));

        Color timeDislodgeBarColor = WHUColor.CORRECT_SELECTION_HIGHLIGHT_COLORS[currentColorIndex];
        // Cycles through the palette: with three colours the indexes go 0, 1, 2, 0, 1 and so on.
        currentColorIndex = (currentColorIndex + 1) % WHUColor.CORRECT_SELECTION_HIGHLIGHT_COLORS.length;

        RoundedLineShapeActor highlightActor = new RoundedLineShapeActor(shapeRenderer);
        highlightActor.setColor(timeDislodgeBarColor);
        highlightActor.setLineWidth(selectionHighlightActor.getLineWidth());
        // Additive blending, so where found words cross, their highlights add their colours
        // instead of covering each other.
        highlightActor.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
        // Grows from the selection's anchor cell to the end cell and is never removed, staying as
        // the mark of the found word.
        highlightActor.setPosition(selectionHighlightActor.getX(), selectionHighlightActor.getY(), selectionHighlightActor.getX(), selectionHighlightActor.getY());
        addActor(highlightActor);

        highlightActor.addAction(SHRActions.lineShapeMoveTo(highlightActor.getX(), highlightActor.getY(), endingPointToMoveTo.x, endingPointToMoveTo.y, 0.221f));
        selectedWordHighlightIndexes.add(new Pair<>(topLeftIndex, bottomRightIndex));
    }

    public void animateWordNotFound(Index topLeftIndex, Index bottomRightIndex, float cellSize) {
        final Point topLeftPointToMoveTo = calculatePosition(topLeftIndex, cellSize);
        final Point bottomRightPointToMoveTo = calculatePosition(bottomRightIndex, cellSize);
        RoundedLineShapeActor wordNotFoundHighlight = new RoundedLineShapeActor(shapeRenderer);
        wordNotFoundHighlight.setColor(WHUColor.WORD_TO_FIND_HIGHLIGHT_COLOR);
        wordNotFoundHighlight.setLineWidth(cellSize * 0.706f);
        wordNotFoundHighlight.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
        // The reveal line grows from the first cell to the last over 0.34 s. It is not recorded,
        // so isHighlighted does not count it.
        wordNotFoundHighlight.setPosition(topLeftPointToMoveTo.x, topLeftPointToMoveTo.y, topLeftPointToMoveTo.x, topLeftPointToMoveTo.y);
        addActor(wordNotFoundHighlight);
        wordNotFoundHighlight.addAction(SHRActions.lineShapeMoveTo(wordNotFoundHighlight.getX(), wordNotFoundHighlight.getY(),
                bottomRightPointToMoveTo.x, bottomRightPointToMoveTo.y, 0.34f));
    }

    public boolean isHighlighted(Index firstIndex, Index secondIndex) {
        for (Pair<Index, Index> highlightedIndexes : selectedWordHighlightIndexes) {
            // Matches a found word in either direction, so a selection made from end to start
            // counts too. Relies on Index.equals.
            if ((firstIndex.equals(highlightedIndexes.first) && secondIndex.equals(highlightedIndexes.second))
                    || (secondIndex.equals(highlightedIndexes.first) && firstIndex.equals(highlightedIndexes.second))) {
                return true;
            }
        }
        return false;
    }

    protected Point calculatePosition(Index index, float cellSize) {
        final float halfCellSize = cellSize / 2.0f;
        // j is the column and i the row. The y value is taken from the top, since y counts up from
        // the bottom. With cellSize 100 and height 800, i=1, j=2 gives (250, 650).
        return new Point(index.j * cellSize + halfCellSize, getHeight() - (index.i * cellSize + halfCellSize));
    }

    @Override
    public void dispose() {
        // Releases the renderer shared by every line actor this group created.
        if (shapeRenderer != null) {
            shapeRenderer.dispose();
        }
    }
}
