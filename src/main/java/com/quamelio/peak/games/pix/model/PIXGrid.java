/*
 * Builds a square picture-logic puzzle from a level descriptor string in which each character is
 * one cell in row-major order, with 'X' for an empty cell and any other character for a filled
 * one. It derives a solution grid from the descriptor, run-length clues for each row and column
 * from that solution, and an empty user grid. Nothing here listens for cell events, so after each
 * user change a caller must pass the cell to cellStateChanged. That call recomputes the status of
 * the cell's row and column and then the grid-wide completed flag. Hints choose a random line
 * whose user cells do not yet match the solution.
 */
package com.quamelio.peak.games.pix.model;

import com.quamelio.peak.common.games.model.event.SHREventDispatcher;
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PIXGrid {

    private int gridSize;
    /**
     * For each row, the lengths of its consecutive filled runs from left to right; a row with no
     * filled cells gets an empty list.
     */
    private List<List<Integer>> rowClues;
    private List<List<Integer>> columnClues;
    private PIXLevel level;
    /**
     * Written only by updateCompletedState, so it stays false until the first cellStateChanged
     * call, even on a grid where every line starts complete.
     */
    private boolean completed;
    /**
     * Both grids are indexed [row][column]. Only userGrid is changed by play, while solutionGrid
     * is fixed after setup.
     */
    private List<List<PIXCell>> userGrid;
    private List<List<PIXCell>> solutionGrid;
    private SHREventDispatcher dispatcher;

    private List<PIXLineStatus> rowStatus;      // show if row satisfies its clues
    private List<PIXLineStatus> columnStatus;   // show if column satisfies its clues
    /**
     * Set true only when the row satisfies its clues and also equals the solution, because clues
     * can allow more than one arrangement.
     */
    private List<Boolean> rowSolved;            // show if row matches the solution grid
    private List<Boolean> columnSolved;         // show if column matches the solution grid

    public PIXGrid(int size, PIXLevel level, SHREventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        this.level = level;
        this.gridSize = size;
        rowStatus = new ArrayList<PIXLineStatus>();
        columnStatus = new ArrayList<PIXLineStatus>();
        rowSolved = new ArrayList<Boolean>();
        columnSolved = new ArrayList<Boolean>();
        Boolean falseValue = false;
        // The status and solved lists must be filled before setupGrid runs, because setupClues
        // writes into them for lines that have no clues.
        for (int i = 0; i < size; i++) {
            rowStatus.add(new PIXLineStatus(dispatcher));
            columnStatus.add(new PIXLineStatus(dispatcher));
            rowSolved.add(falseValue);
            columnSolved.add(falseValue);
        }
        this.setupGrid(level.getDescriptor(), size);
    }

    /**
     * Returns null for an empty descriptor. The side length is the floor of the square root of the
     * descriptor length, so a 100-character descriptor gives a 10 by 10 grid.
     */
    public static PIXGrid createGrid(PIXLevel level, SHREventDispatcher dispatcher) {

        String description = level.getDescriptor();
        if(description.length() <= 0) {
            return null;
        }
        int size = (int)Math.sqrt(description.length());

        PIXGrid grid = new PIXGrid(size, level, dispatcher);
        return grid;
    }

    private void setupGrid(String description, int size) {
        this.userGrid = this.initializeGrid(size);
        this.solutionGrid = this.getSolutionGrid(description, size);
        // Clues are computed from the solution grid, so they must be built after it.
        this.rowClues = this.setupClues(this.solutionGrid, true);
        this.columnClues = this.setupClues(this.solutionGrid, false);
    }

    /**
     * Marks the cell for every non-'X' character as selected; with size 5, character 7 maps to row
     * 7 / 5 = 1 and column 7 % 5 = 2.
     */
    private List<List<PIXCell>> getSolutionGrid(String description, int size) {
        List<List<PIXCell>> solutionGrid = this.initializeGrid(size);
        for (int i = 0; i < description.length(); i++) {
            char currentCharacter = description.charAt(i);
            if (currentCharacter != 'X') {
                int row = i / size;
                int col = i % size;
                List<PIXCell> whichRow = solutionGrid.get(row);
                PIXCell whichCell = whichRow.get(col);
                whichCell.setState(PIXCell.PIXCellState.PIXCellStateSelected);
            }
        }
        return solutionGrid;
    }

    private List<List<PIXCell>> initializeGrid(int size) {
        // This initializes an empty grid of size by size cells
        List<List<PIXCell>> grid = new ArrayList<List<PIXCell>>();
        for (int row = 0; row < size; row++) {
            List<PIXCell> line = new ArrayList<PIXCell>();
            for (int col = 0; col < size; col++) {
                PIXCell cell = new PIXCell(PIXIndex.getIndex(row,col), dispatcher);
                line.add(cell);
            }
            grid.add(line);
        }
        return grid;
    }

    /**
     * Run-length encodes each line of the given cell grid. When rows is false it reads the grid
     * transposed, so the same loop yields column clues. The line length is taken from the grid's
     * row count, which assumes a square grid. Example: a line of selected, selected, empty,
     * selected gives [2, 1].
     */
    private List<List<Integer>> setupClues(List<List<PIXCell>> description, boolean rows) {
        List<List<Integer>> clues = new ArrayList<List<Integer>>();
        for (int line = 0; line < description.size(); line++ ) {
            List<Integer> lineClues = new ArrayList<Integer>();
            int numBeforeStop = 0;
            for (int index = 0; index < description.size(); index++ ) {
                PIXCell currentCell = rows?description.get(line).get(index):description.get(index).get(line);
                if (currentCell.getState() == PIXCell.PIXCellState.PIXCellStateSelected) {
                    numBeforeStop += 1;
                } else {
                    // A run is closed only when one is open, so consecutive unselected cells add
                    // nothing.
                    if (numBeforeStop != 0) {
                        lineClues.add(numBeforeStop);
                        numBeforeStop = 0;
                    }
                }
            }
            // Closes a run that reaches the end of the line.
            if (numBeforeStop != 0) {
                lineClues.add(numBeforeStop);
            }
            // A line with no filled cells needs no input from the player, so it starts both
            // completed and solved. setCompleted also sends the line-status event here.
            if (lineClues.size() == 0) {
                if (rows) {
                    rowSolved.set(line, true);
                    rowStatus.get(line).setCompleted(true);
                } else {
                    columnSolved.set(line, true);
                    columnStatus.get(line).setCompleted(true);
                }
            }
            clues.add(lineClues);
        }
        return clues;
    }

    /**
     * Out-of-range indexes return null rather than throwing.
     */
    public PIXCell getCell(PIXIndex gridIndex) {
        if (gridIndex.row < 0 || gridIndex.row >= gridSize || gridIndex.column < 0 || gridIndex.column >= gridSize) {
            return null;
        }
        return userGrid.get(gridIndex.row).get(gridIndex.column);
    }

    /**
     * Reads the descriptor character directly. It returns that character as a one-character string
     * for a filled cell, "" for an 'X' cell and null when the index is outside the grid.
     */
    public String getColour(PIXIndex gridIndex) {
        if (gridIndex.row < 0 || gridIndex.row >= gridSize || gridIndex.column < 0 || gridIndex.column >= gridSize) {
            return null;
        }
        char finalValue = level.getDescriptor().charAt(gridIndex.row * gridSize + gridIndex.column);
        if (finalValue != 'X') {
            return String.valueOf(finalValue);
        }
        return "";
    }

    public void cellStateChanged(PIXCell cell) {
        cellStateChanged(cell.getGridIndex());
    }

    /**
     * Only the row and column that contain the changed cell are re-evaluated; after that the
     * grid-wide flag is recomputed from all line statuses.
     */
    public void cellStateChanged(PIXIndex gridIndex) {
        this.updateRowState(gridIndex.row);
        this.updateColumnState(gridIndex.column);
        this.updateCompletedState();
    }

    private void updateRowState(int row) {
        if (row < 0 || row >= rowClues.size()) return;
        // The completed status comes from comparing the row with its clues, not with the solution;
        // setCompleted sends its event even when the value is unchanged.
        rowStatus.get(row).setCompleted(isLineCompleted(row, rowClues.get(row), true));
        if (rowStatus.get(row).isCompleted() && isLineSolved(row, true)) {
            rowSolved.set(row, true);
        } else {
            rowSolved.set(row, false);
        }
    }

    /**
     * The column counterpart of updateRowState, with the same rules.
     */
    private void updateColumnState(int col) {
        if (col < 0 || col >= columnClues.size()) return;
        columnStatus.get(col).setCompleted(isLineCompleted(col, columnClues.get(col), false));
        if (columnStatus.get(col).isCompleted() && isLineSolved(col, false)) {
            columnSolved.set(col, true);
        } else {
            columnSolved.set(col, false);
        }
    }


    /**
     * Walks the user's line and matches each run of selected cells against the clues in order.
     * Empty and blocked cells both count as gaps, and endOfLastSection is 1 while outside a run.
     * Trace with clues [2,1] and cells S S E S E: the count goes 2 to 0, the gap loads 1, S brings
     * it to 0 and the last gap finds no clue left, so the result is true. S S S fails at the third
     * cell because the count drops to -1.
     */
    private boolean isLineCompleted(int lineNumber, List<Integer> lineClues, boolean rows) {
        List<Integer> remainingClues = new ArrayList<>(lineClues);
        // A line with no clues uses a single 0, so any selected cell in it drives the count
        // negative and fails the check.
        if (remainingClues.isEmpty()) remainingClues.add(0);

        int endOfLastSection = 1;
        int currentRequestedSolution = remainingClues.get(0);
        remainingClues.remove(0);
        for (int i = 0; i < gridSize; i++) {
            PIXCell currentCell = rows?userGrid.get(lineNumber).get(i):userGrid.get(i).get(lineNumber);
            if (currentCell.getState() == PIXCell.PIXCellState.PIXCellStateSelected) {
                currentRequestedSolution--;
                if (currentRequestedSolution < 0) return false;
                endOfLastSection = 0;
            } else {
                // Only the first gap after a run checks that the run was exactly as long as its
                // clue and loads the next clue.
                if (endOfLastSection == 0) {
                    if (currentRequestedSolution > 0) return false;
                    if (!remainingClues.isEmpty()) {
                        currentRequestedSolution = remainingClues.get(0);
                        remainingClues.remove(0);
                    }
                    endOfLastSection = 1;
                }
            }
        }
        // Fails when clues remain unused or the last run stopped short, for example clues [2,1]
        // with only S S selected.
        return remainingClues.isEmpty() && currentRequestedSolution == 0;
    }

    /**
     * Compares only whether each cell is selected, so a blocked user cell and an empty user cell
     * both match an unfilled solution cell.
     */
    private boolean isLineSolved(int lineNumber, boolean rows) {
        for (int i = 0; i < gridSize; i++) {
            PIXCell currentCell = rows?userGrid.get(lineNumber).get(i):userGrid.get(i).get(lineNumber);
            PIXCell solutionCell = rows?solutionGrid.get(lineNumber).get(i):solutionGrid.get(i).get(lineNumber);
            if (solutionCell.getState() == PIXCell.PIXCellState.PIXCellStateSelected && currentCell.getState() != PIXCell.PIXCellState.PIXCellStateSelected) return false;
            if (solutionCell.getState() != PIXCell.PIXCellState.PIXCellStateSelected && currentCell.getState() == PIXCell.PIXCellState.PIXCellStateSelected) return false;
        }
        return true;
    }

    /**
     * The grid counts as completed when every row and column satisfies its clues, even if the
     * picture differs from the solution.
     */
    private void updateCompletedState() {
        int columnsLeft = 0;
        for (PIXLineStatus columnStatus : columnStatus) {
            if (!columnStatus.isCompleted()) {
                columnsLeft++;
            }
        }
        int rowsLeft = 0;
        for (PIXLineStatus rowStatus : rowStatus) {
            if (!rowStatus.isCompleted()) {
                rowsLeft++;
            }
        }
        completed = columnsLeft <= 0 && rowsLeft <= 0;
    }

    /**
     * Gathers every row and column whose solved flag is false, shuffles them with the supplied
     * random source and returns the first, with the positions filled in the solution. When no line
     * is unsolved it returns a default hint for row 0 with an empty index set.
     */
    public PIXHint getSolutionForRandomIncompleteLine(SHRDefaultRandom random) {
        PIXHint result = new PIXHint();
        List<PIXHint> unsolved = new ArrayList<>();
        this.addSolvedLines(unsolved, true);
        this.addSolvedLines(unsolved, false);
        if (unsolved.size() == 0) return result;
        random.shuffle(unsolved);
        PIXHint hint = unsolved.get(0);
        Set<Integer> possibleCorrectAnswers = this.getSolutionForLine(hint.getLineIndex(), hint.getLineType() == PIXHint.PIXHintLineType.PIXHintLineTypeRow);
        hint.setCorrectIndexes(possibleCorrectAnswers);
        return hint;
    }

    /**
     * Appends a hint for each line of the chosen direction whose solved flag is false.
     */
    private void addSolvedLines(List<PIXHint> array, boolean rows) {
        List<Boolean> lines = rows?rowSolved:columnSolved;
        for (int i = 0; i < gridSize; i++) {
            Boolean value = lines.get(i);
            if (!value) {
                array.add(PIXHint.hint(i, rows? PIXHint.PIXHintLineType.PIXHintLineTypeRow: PIXHint.PIXHintLineType.PIXHintLineTypeColumn));
            }
        }
    }

    /**
     * Positions are measured along the line, meaning column numbers for a row and row numbers for
     * a column; a row filled at columns 0 and 3 gives {0, 3}.
     */
    private Set<Integer> getSolutionForLine(int lineNumber, boolean isRow) {
        Set<Integer> result = new HashSet<>();
        for (int i = 0; i < gridSize; i++) {
            PIXCell currentCell = isRow?solutionGrid.get(lineNumber).get(i):solutionGrid.get(i).get(lineNumber);
            if (currentCell.getState() == PIXCell.PIXCellState.PIXCellStateSelected) {
                result.add(i);
            }
        }
        return result;
    }

    /**
     * Prints the user grid, then a blank line, then the solution grid, using three characters per
     * cell: " X " for selected, " / " for blocked and spaces for empty.
     */
    @Override
    public String toString() {
        StringBuilder userGridBuilder = new StringBuilder();
        for (List<PIXCell> cellList : userGrid) {
            for (PIXCell cell : cellList) {
                switch(cell.getState()) {
                    case PIXCellStateBlocked:
                        userGridBuilder.append(" / ");
                        break;
                    case PIXCellStateEmpty:
                        userGridBuilder.append("   ");
                        break;
                    case PIXCellStateSelected:
                        userGridBuilder.append(" X ");
                        break;
                }
            }
            userGridBuilder.append("\n");
        }
        userGridBuilder.append("\n");
        for (List<PIXCell> cellList : solutionGrid) {
            for (PIXCell cell : cellList) {
                switch(cell.getState()) {
                    case PIXCellStateBlocked:
                        userGridBuilder.append(" / ");
                        break;
                    case PIXCellStateEmpty:
                        userGridBuilder.append("   ");
                        break;
                    case PIXCellStateSelected:
                        userGridBuilder.append(" X ");
                        break;
                }
            }
            userGridBuilder.append("\n");
        }
        return userGridBuilder.toString();
    }

    public String getTitle() {
        return this.level.getTitle();
    }

    public String getKey() {
        return this.level.getKey();
    }

    public boolean isCompleted() {
        return completed;
    }

    public int getGridSize() {
        return gridSize;
    }

    /**
     * Returns the stored lists themselves, so changes made by the caller affect the grid.
     */
    public List<List<Integer>> getRowClues()
    {
        return rowClues;
    }

    public List<List<Integer>> getColumnClues()
    {
        return columnClues;
    }

    /**
     * The returned status objects are the ones the grid updates, so a holder of this list sees
     * later changes.
     */
    public List<PIXLineStatus> getRowStatus() {
        return rowStatus;
    }

    public List<PIXLineStatus> getColumnStatus() {
        return columnStatus;
    }


}
