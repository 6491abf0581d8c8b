package com.quamelio.peak.games.wof.model;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.games.wof.model.grid.WOFCell;
import com.quamelio.peak.games.wof.model.letters.WOFAlphabetLetter;
import com.dd.plist.NSDictionary;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WOFProblem implements SHRGameProblem {
    /**
     * Static, and every constructor call overwrites both dimensions, so all instances share the
     * grid size of the most recently built problem.
     */
    public static int NUMBER_OF_ROWS;
    public static int NUMBER_OF_COLUMNS;
    private static final int scoreMultiplier = 10;
    private int blankRatio;


    public WOFProblem(int columns, int rows) {
        NUMBER_OF_COLUMNS = columns;
        NUMBER_OF_ROWS = rows;
    }

    @Override
    public SHRGameProblem fromConfig(NSDictionary dictionary) {
        // Reads blank_ratio from the config dictionary and returns this same instance.
        blankRatio = SHRPropertyListParser.intFromDictionary(dictionary, "blank_ratio");
        return this;
    }

    /**
     * Calculate the score of a given word
     * @param wordCells List of WOFCells in the given word
     * @return Integer representing the word's score.
     */
    public int calculateWordScore(List<WOFCell> wordCells) {
        int len = wordCells.size();
        if (len == 0) {
            return 0;
        }
        int charScore = 0;
        for (WOFCell cell : wordCells) {
            charScore += ((WOFAlphabetLetter)cell.getLetter()).getValue();
        }

        // The score is the sum of letter values times word length times 10. For example, letters
        // worth 2, 3 and 1 give 6 * 3 * 10 = 180. Every cell must hold a WOFAlphabetLetter, or the
        // cast fails.
        return charScore * wordCells.size() * scoreMultiplier;
    }

    /**
     * Checks to see if a cell is adjacent to the last element in the list
     * @param currentWord  List representing the indices of the current WOF word
     * @param currentCell Index of the cell to check validity for
     * @return True if valid (is adjacent), false otherwise
     */
    public boolean isCellAdjacent(List<Integer> currentWord, Integer currentCell) {
        if (currentWord.isEmpty()) { // If there's no previous cell, we must have just begun dragging
            return true;
        }

        Set<Integer> adjacentCells = new HashSet<>(); // A set containing adjacent cells to compare with currentCell
        // Cells are indexed row by row. With 5 columns, cell 7 is in row 1 at position 2.
        int cellPosInRow = currentCell % NUMBER_OF_COLUMNS;
        int cellRow = (int)Math.floor((float)currentCell/NUMBER_OF_COLUMNS);

        // Edge-column cells get only the sideways neighbour inside their own row, so index plus or
        // minus 1 never lands in the next or previous row.
        if (cellPosInRow == 0) { // Wrap right
            adjacentCells.add(currentCell + 1);
        } else if (cellPosInRow == WOFProblem.NUMBER_OF_COLUMNS - 1) { // Wrap left
            adjacentCells.add(currentCell - 1);
        } else { // Add L&R cells
            adjacentCells.add(currentCell - 1);
            adjacentCells.add(currentCell + 1);
        }

        // The first row adds only the row below and the last row only the row above. Middle rows
        // add both, giving up to eight neighbours, diagonals included.
        if (cellRow == 0) { // Wrap top
            adjacentCells.add(currentCell + WOFProblem.NUMBER_OF_COLUMNS);
            if ( cellPosInRow == 0) { // Wrap right
                adjacentCells.add(currentCell + WOFProblem.NUMBER_OF_COLUMNS + 1);
            } else if (cellPosInRow == WOFProblem.NUMBER_OF_COLUMNS - 1) { // Wrap left
                adjacentCells.add(currentCell + WOFProblem.NUMBER_OF_COLUMNS - 1);
            } else { // Add L&R cells
                adjacentCells.add(currentCell + WOFProblem.NUMBER_OF_COLUMNS - 1);
                adjacentCells.add(currentCell + WOFProblem.NUMBER_OF_COLUMNS + 1);
            }
        } else if (cellRow == WOFProblem.NUMBER_OF_ROWS - 1) { // Wrap bottom
            adjacentCells.add(currentCell - WOFProblem.NUMBER_OF_COLUMNS);
            if ( cellPosInRow == 0) { // Wrap right
                adjacentCells.add(currentCell - WOFProblem.NUMBER_OF_COLUMNS + 1);
            } else if (cellPosInRow == WOFProblem.NUMBER_OF_COLUMNS - 1) { // Wrap left
                adjacentCells.add(currentCell - WOFProblem.NUMBER_OF_COLUMNS - 1);
            } else { // Add L&R cells
                adjacentCells.add(currentCell - WOFProblem.NUMBER_OF_COLUMNS - 1);
                adjacentCells.add(currentCell - WOFProblem.NUMBER_OF_COLUMNS + 1);
            }
        } else { // Add top&bottom cells
            adjacentCells.add(currentCell - WOFProblem.NUMBER_OF_COLUMNS);
            adjacentCells.add(currentCell + WOFProblem.NUMBER_OF_COLUMNS);
            // Add wraparound cells
            if ( cellPosInRow == 0) { // Wrap right
                adjacentCells.add(currentCell - WOFProblem.NUMBER_OF_COLUMNS + 1);
                adjacentCells.add(currentCell + WOFProblem.NUMBER_OF_COLUMNS + 1);
            } else if (cellPosInRow == WOFProblem.NUMBER_OF_COLUMNS - 1) { // Wrap left
                adjacentCells.add(currentCell - WOFProblem.NUMBER_OF_COLUMNS - 1);
                adjacentCells.add(currentCell + WOFProblem.NUMBER_OF_COLUMNS - 1);
            } else { // Add L&R cells
                adjacentCells.add(currentCell - WOFProblem.NUMBER_OF_COLUMNS + 1);
                adjacentCells.add(currentCell - WOFProblem.NUMBER_OF_COLUMNS - 1);
                adjacentCells.add(currentCell + WOFProblem.NUMBER_OF_COLUMNS + 1);
                adjacentCells.add(currentCell + WOFProblem.NUMBER_OF_COLUMNS - 1);
            }
        }

        // Only the last selected cell is tested. The cell itself is never in the set, so
        // reselecting the last cell returns false. Cells chosen earlier in the word are not
        // rejected here.
        return adjacentCells.contains(currentWord.get(currentWord.size() - 1)); // Return true if the last cell of the word is adjacent to the current cell.
    }

    public int getBlankRatio() {
        return blankRatio;
    }

    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary dictionaryRepresentation) {
        return null;
    }

    @Override
    public NSDictionary toDictionary() {
        return null;
    }

    @Override
    public Map<String, Object> toMap() {
        return null;
    }
}
