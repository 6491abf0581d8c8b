package com.quamelio.peak.games.whu.sprites;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.common.games.utils.view.Index;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.label.FontSizeUtils;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.games.whu.asset.WHUAssetManager;
import com.quamelio.peak.games.whu.asset.WHUSoundManager;
import com.quamelio.peak.games.whu.config.WHUColor;
import com.quamelio.peak.games.whu.config.WHUConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The grid where the letters are shown, coloring the selected and found words.
 */
public class WHUGridActor extends Table {

    private float cellSize;
    private ScalableLabel[][] lettersGrid;
    private List<ScalableLabel> coloredLetters;
    private List<ScalableLabel> selectedColoredLetters;

    public WHUGridActor(String[][] grid, int gridSize, float boardSize, WHUAssetManager assetManager) {
        super();
        this.lettersGrid = new ScalableLabel[gridSize][gridSize];
        this.selectedColoredLetters = new ArrayList<>();
        this.coloredLetters = new ArrayList<>();
        setFillParent(true);
        setTouchable(Touchable.enabled);
        // Cells are square, e.g. a 600 board with gridSize 10 gives 60 per cell.
        cellSize = boardSize / (float) gridSize;

        // we use the same font size for all letters
        float letterSize = cellSize * 0.67069995f;
        final float fontSize = new FontSizeUtils.Builder(assetManager)
                .text("W")
                .containerSize(new Size(letterSize, letterSize))
                .fontName(WHUConstants.GRID_LETTERS_AND_WORDS_LIST_FONT)
                .calculate();
        for (int i = 0; i < gridSize; i++) {
            for (int j = 0; j < gridSize; j++) {
                Group cell = new Group();
                cell.setSize(cellSize, cellSize);
                // Cells and labels ignore touches, so drag events land on the table itself.
                cell.setTouchable(Touchable.disabled);

                ScalableLabel label = new ScalableLabel.Builder(assetManager)
                        .text(grid[i][j])
                        .fontSize(fontSize)
                        .fontName(WHUConstants.GRID_LETTERS_AND_WORDS_LIST_FONT)
                        .build();
                label.setAlignment(Align.center);
                label.setSize(cellSize, cellSize);
                label.setTouchable(Touchable.disabled);
                label.setColor(WHUColor.LETTER_TEXT_COLOR);
                // Letters start invisible and animateInitialGrid fades them in.
                label.setAlpha(0f);
                cell.addActor(label);

                this.add(cell);
                lettersGrid[i][j] = label;
            }
            // Ends a table row after each grid row i, so row 0 is shown at the top, matching
            // lettersGrid[i][j].
            this.row();
        }
    }

    /**
     * Starting animation of the grid
     */
    public void animateInitialGrid() {
        List<Index> indexes = new ArrayList<>();
        for (int i = 0; i < lettersGrid.length; i++) {
            for (int j = 0; j < lettersGrid[i].length; j++) {
                indexes.add(new Index(i, j));
            }
        }
        Collections.shuffle(indexes);

        // the letters appear one by one, spread over the grid appearance sound
        float delayStep =
                (WHUSoundManager.GRID_APPEARANCE_SOUND_DURATION - 0.0425f) / indexes.size();
        for (int i = 0; i < indexes.size(); i++) {
            lettersGrid[indexes.get(i).i][indexes.get(i).j].addAction(
                    Actions.delay(i * delayStep, Actions.fadeIn(0.085f)));
        }
    }

    /**
     * Only reset color of colored letters on the selection
     */
    public void resetSelection() {
        // Only found letters that were dragged over are tracked, and they return to the found
        // colour.
        for (ScalableLabel label : selectedColoredLetters) {
            label.setColor(WHUColor.LETTER_FOUND_TEXT_COLOR);
        }
        selectedColoredLetters.clear();
    }

    /**
     *  Animation of the selection of a word
     * @param start the starting cell of the selection
     * @param end the current cell of the dragging
     */
    public void animateSelection(Index start, Index end) {
        // Entries from index previousSize on are added by this call and are all in the current
        // selection, so only the earlier entries need the removal check below.
        final int selectedColoredLettersPreviousSize = selectedColoredLetters.size();

        final List<ScalableLabel> currentSelectedLetters = getLetterLabels(start, end);

        for (ScalableLabel label : currentSelectedLetters) {
            // Found letters under the drag switch back to the plain letter colour and are tracked
            // so they can be restored later.
            if (coloredLetters.contains(label)) {
                label.setColor(WHUColor.LETTER_TEXT_COLOR);
                selectedColoredLetters.add(label);
            }
        }

        final List<ScalableLabel> coloredLettersToRemove = new ArrayList<>();
        for (int i = 0; i < selectedColoredLettersPreviousSize; i++) {
            if (!currentSelectedLetters.contains(selectedColoredLetters.get(i))) {
                selectedColoredLetters.get(i).setColor(WHUColor.LETTER_FOUND_TEXT_COLOR);
                coloredLettersToRemove.add(selectedColoredLetters.get(i));
            }
        }

        // Removal happens after the loop so the indexes stay valid while scanning. removeAll drops
        // every copy of a label.
        selectedColoredLetters.removeAll(coloredLettersToRemove);
    }

    /**
     * Colors the letters of the word (the timing depends if the word is correct or not)
     * @param start first index of the word
     * @param end last index of the word
     * @param isCorrect is correct?
     */
    private void animateWord(Index start, Index end, boolean isCorrect) {
        final List<ScalableLabel> currentSelectedLetters = getLetterLabels(start, end);
        // The whole word is spread over 0.221 s when correct and 0.34 s otherwise, e.g. 5 correct
        // letters step by 0.0442 s. An empty list divides by zero into Infinity, but the loop then
        // does nothing.
        float delayStep = (isCorrect ? 0.221f : 0.34f) / currentSelectedLetters.size();
        float delay = 0f;
        for (ScalableLabel label : currentSelectedLetters) {
            Color color = WHUColor.LETTER_FOUND_TEXT_COLOR;
            // Letters already coloured are left alone, but the delay still advances, so each
            // letter's timing follows its place in the word.
            if (!coloredLetters.contains(label)) {
                label.addAction(Actions.delay(delay,
                        Actions.color(color, 0.085f)));
                coloredLetters.add(label);
            }
            delay += delayStep;
        }
    }

    /**
     * Color the letters of the word found
     * @param start first index of the word
     * @param end last index of the word
     */
    public void animateWordFound(Index start, Index end) {
        animateWord(start, end, true);
    }

    /**
     * Color the letters of the word in case it is not a found word
     * @param start first index of the word
     * @param end last index of the word
     */
    public void animateWordNotFound(Index start, Index end) {
        animateWord(start, end, false);
    }

    /**
     * Get the letters included in a word
     * @param start first index of the word
     * @param end   last index of the word
     * @return list of letters (ScalableLabel)
     */
    private List<ScalableLabel> getLetterLabels(Index start, Index end) {
        List<ScalableLabel> letterLabels = new ArrayList<>();
        // Labels are listed from start towards end, so animations run in drag order. A one-cell
        // word takes this branch and yields one label, and ends not on a line yield an empty list.
        if (start.i == end.i) { // horizontal
            int i = start.i;
            boolean forward = start.j < end.j;
            int j = start.j;
            while (forward ? j <= end.j : j >= end.j) {
                letterLabels.add(getLabel(new Index(i, j)));
                j = forward ? j + 1 : j - 1;
            }
        } else if (start.j == end.j) { // vertical
            int j = start.j;
            boolean forward = start.i < end.i;
            int i = start.i;
            while (forward ? i <= end.i : i >= end.i) {
                letterLabels.add(getLabel(new Index(i, j)));
                i = forward ? i + 1 : i - 1;
            }
        } else if (Math.abs(start.i - end.i) == Math.abs(start.j - end.j)) { // diagonal of the grid
            int i = start.i;
            int j = start.j;
            // A diagonal of n steps holds n + 1 cells.
            for (int ii = 0; ii <= Math.abs(start.i - end.i); ii++) {
                letterLabels.add(getLabel(new Index(i, j)));
                i = start.i < end.i ? i + 1 : i - 1;
                j = start.j < end.j ? j + 1 : j - 1;
            }
        }
        return letterLabels;
    }

    public float getCellSize() {
        return cellSize;
    }

    private ScalableLabel getLabel(Index index) {
        // Indexes outside the grid throw ArrayIndexOutOfBoundsException.
        return lettersGrid[index.i][index.j];
    }

}
