package com.quamelio.peak.games.whu.model;

import android.util.Pair;

import com.quamelio.peak.common.games.utils.view.Index;

import java.util.List;
import java.util.Objects;

/**
 * Grid and its content verifications
 */
public class WHUGridUtils {

    /**
     * Indexes within the bounds or not?
     * @param wordIndexes first and last indexes of the word
     * @param grid 2D Array wit letters
     * @return true if within the bounds
     */
    public static boolean isWithinBounds(Pair<Index, Index> wordIndexes, String[][] grid) {
        // Null ends throw NullPointerException here instead of counting as out of bounds.
        Objects.requireNonNull(wordIndexes.first);
        Objects.requireNonNull(wordIndexes.second);
        // Only the two ends are tested, since the cells of a straight run between in-bound ends
        // are also in bounds. The column limit comes from row 0, so the grid is taken as
        // rectangular. With no rows, the row tests fail first and grid[0] is never read.
        return wordIndexes.first.i >= 0 && wordIndexes.first.i < grid.length &&
                wordIndexes.second.i >= 0 && wordIndexes.second.i < grid.length &&
                wordIndexes.first.j >= 0 && wordIndexes.first.j < grid[0].length &&
                wordIndexes.second.j >= 0 && wordIndexes.second.j < grid[0].length;
    }

    /**
     * Does a word overlap any of the existing words?
     * @param wordIndexes first and last indexes of the word
     * @param existingWordsIndexes list of existing words indexes
     * @return true if the word overlaps one of the existing words
     */
    public static boolean checkIncorrectOverlap(Pair<Index, Index> wordIndexes, List<Pair<Index, Index>> existingWordsIndexes) {
        // An empty list means no overlap. The loop stops at the first existing word that overlaps.
        for (Pair<Index, Index> existingWordIndexes : existingWordsIndexes) {
            if (WHUGridUtils.isOverlapping(wordIndexes, existingWordIndexes)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Get direction of word horizontally (i.e. from left to right)?
     * @param wordIndexes first and last indexes of the word
     * @return true if this word is horizontal
     */
    public static boolean isHorizontal(Pair<Index, Index> wordIndexes) {
        Objects.requireNonNull(wordIndexes.first);
        Objects.requireNonNull(wordIndexes.second);
        // A one-cell word (equal ends) passes this test and every other orientation test.
        return wordIndexes.first.i == wordIndexes.second.i;
    }

    /**
     * Get direction of word vertically (i.e. from top to bottom)?
     * @param wordIndexes first and last indexes of the word
     * @return true if this word is vertical
     */
    public static boolean isVertical(Pair<Index, Index> wordIndexes) {
        Objects.requireNonNull(wordIndexes.first);
        Objects.requireNonNull(wordIndexes.second);
        return wordIndexes.first.j == wordIndexes.second.j;
    }

    /**
     * Get direction of word diagonally (i.e. from top left corner to bottom right corner)?
     * @param wordIndexes first and last indexes of the word
     * @return true if this word is for the main diagonal
     */
    public static boolean isMainDiagonal(Pair<Index, Index> wordIndexes) {
        Objects.requireNonNull(wordIndexes.first);
        Objects.requireNonNull(wordIndexes.second);
        // Cells on one top-left to bottom-right line share i - j, e.g. (1,2) and (3,4) both give
        // -1.
        return wordIndexes.first.i - wordIndexes.first.j == wordIndexes.second.i - wordIndexes.second.j;
    }

    /**
     * Get direction of word diagonally (i.e. from bottom left corner to top right corner)?
     * @param wordIndexes first and last indexes of the word
     * @return true if this word is for the minor diagonal
     */
    public static boolean isMinorDiagonal(Pair<Index, Index> wordIndexes) {
        Objects.requireNonNull(wordIndexes.first);
        Objects.requireNonNull(wordIndexes.second);
        // Cells on one bottom-left to top-right line share i + j, e.g. (3,0) and (1,2) both give
        // 3.
        return wordIndexes.first.i + wordIndexes.first.j == wordIndexes.second.i + wordIndexes.second.j;
    }

    /**
     * Get direction of word diagonally?
     * @param wordIndexes first and last indexes of the word
     * @return true if this word is diagonal
     */
    public static boolean isDiagonal(Pair<Index, Index> wordIndexes) {
        Objects.requireNonNull(wordIndexes.first);
        Objects.requireNonNull(wordIndexes.second);
        // True for either diagonal, and equal ends also pass with 0 == 0.
        return Math.abs(wordIndexes.first.i - wordIndexes.second .i) ==
                Math.abs(wordIndexes.first.j - wordIndexes.second.j);
    }

    /**
     * Word backwards? (i.e. from right to left or from bottom to top)
     * @param wordIndexes first and last indexes of the word
     * @return true if is backwards
     */
    public static boolean isBackwards(Pair<Index, Index> wordIndexes) {
        Objects.requireNonNull(wordIndexes.first);
        Objects.requireNonNull(wordIndexes.second);
        // Order matters: a horizontal word is judged by its columns before any other rule.
        // Vertical and main-diagonal words are backwards when the row goes up (first.i >
        // second.i).
        if (isHorizontal(wordIndexes)) {
            return wordIndexes.first.j > wordIndexes.second.j;
        } else if (isVertical(wordIndexes) || isMainDiagonal(wordIndexes)) {
            return wordIndexes.first.i > wordIndexes.second.i;
        }
        // Minor diagonals read forward from bottom-left upwards, so they are backwards when the
        // row increases. Pairs that fit no orientation also land here.
        return wordIndexes.first.i < wordIndexes.second.i;
    }

    /**
     * Two words overlap each other by alignment?
     * @param wordIndexes1 indexes of the first word
     * @param wordIndexes2 indexes of the second word
     * @return true if the words align
     */
    public static boolean isAligned(Pair<Index, Index> wordIndexes1, Pair<Index, Index> wordIndexes2) {
        Objects.requireNonNull(wordIndexes1.first);
        Objects.requireNonNull(wordIndexes1.second);
        Objects.requireNonNull(wordIndexes2.first);
        Objects.requireNonNull(wordIndexes2.second);
        if (isHorizontal(wordIndexes1) && isHorizontal(wordIndexes2)) {
            // The row is constant along a horizontal word, so comparing one end of each word
            // decides whether they share a row.
            return wordIndexes1.first.i == wordIndexes2.second.i;
        } else if (isVertical(wordIndexes1) && isVertical(wordIndexes2)) {
            return wordIndexes1.first.j == wordIndexes2.second.j;
        } else if (isMainDiagonal(wordIndexes1) && isMainDiagonal(wordIndexes2)) {
            // Equal row and column offsets between the first cells put both words on the same i -
            // j line, e.g. (1,2) and (3,4).
            return wordIndexes1.first.i - wordIndexes2.first.i == wordIndexes1.first.j - wordIndexes2.first.j;
        } else if (isMinorDiagonal(wordIndexes1) && isMinorDiagonal(wordIndexes2)) {
            // Equal sums of row and column of the first cells put both words on the same i + j
            // line, e.g. (3,0) and (1,2).
            return wordIndexes1.first.i + wordIndexes1.first.j == wordIndexes2.first.i + wordIndexes2.first.j;
        }
        // Words of different orientation never count as aligned, so isOverlapping does not report
        // a crossing that shares a single cell.
        return false;
    }

    /**
     * Two words overlap each other by the index cells they use?
     * @param wordIndexes1 indexes of the first word
     * @param wordIndexes2 indexes of the second word
     * @return true if the words indexes overlap each other
     */
    public static boolean isOverlapping(Pair<Index, Index> wordIndexes1, Pair<Index, Index> wordIndexes2) {
        // Only words on the same line can overlap here. The span tested is that of the first word,
        // and a hit needs one end of the second word inside it.
        if (WHUGridUtils.isAligned(wordIndexes1, wordIndexes2)) {
            Objects.requireNonNull(wordIndexes1.first);
            Objects.requireNonNull(wordIndexes1.second);
            Objects.requireNonNull(wordIndexes2.first);
            Objects.requireNonNull(wordIndexes2.second);
            int minimumI;
            int maximumI;
            int minimumJ;
            int maximumJ;
            // A one-cell first word is horizontal and is handled by this branch.
            if (WHUGridUtils.isHorizontal(wordIndexes1)) {
                minimumJ = Math.min(wordIndexes1.first.j, wordIndexes1.second.j);
                maximumJ = Math.max(wordIndexes1.first.j, wordIndexes1.second.j);
                return minimumJ <= wordIndexes2.first.j && wordIndexes2.first.j <= maximumJ ||
                        minimumJ <= wordIndexes2.second.j && wordIndexes2.second.j <= maximumJ;
            } else if (WHUGridUtils.isVertical(wordIndexes1)) {
                minimumI = Math.min(wordIndexes1.first.i, wordIndexes1.second.i);
                maximumI = Math.max(wordIndexes1.first.i, wordIndexes1.second.i);
                return minimumI <= wordIndexes2.first.i && wordIndexes2.first.i <= maximumI ||
                        minimumI <= wordIndexes2.second.i && wordIndexes2.second.i <= maximumI;
            } else if (WHUGridUtils.isDiagonal(wordIndexes1)) {
                minimumI = Math.min(wordIndexes1.first.i, wordIndexes1.second.i);
                maximumI = Math.max(wordIndexes1.first.i, wordIndexes1.second.i);
                minimumJ = Math.min(wordIndexes1.first.j, wordIndexes1.second.j);
                maximumJ = Math.max(wordIndexes1.first.j, wordIndexes1.second.j);
                // For two words on one diagonal line, an end inside the first word's bounding box
                // lies on the word itself.
                return (minimumI <= wordIndexes2.first.i && wordIndexes2.first.i <= maximumI &&
                        minimumJ <= wordIndexes2.first.j && wordIndexes2.first.j <= maximumJ ||
                        minimumI <= wordIndexes2.second.i && wordIndexes2.second.i <= maximumI &&
                                minimumJ <= wordIndexes2.second.j && wordIndexes2.second.j <= maximumJ);
            }
        }
        return false;
    }

    /**
     * Two points make a horizontal, vertical or diagonal axis?
     * @param point1 the first point
     * @param point2 the second point
     * @return true if it makes one
     */
    public static boolean isDirectionValid(Index point1, Index point2) {
        // Two equal points also count as valid.
        return point1.i == point2.i || point1.j == point2.j ||
                Math.abs(point1.i - point2.i) == Math.abs(point1.j - point2.j);
    }

    /**
     * Check the direction of a word
     * @param wordIndexes first and last indexes of the word
     * @return the direction or null if is not horizontal, vertical, or diagonal
     */
    public static WHUDirection getDirection(Pair<Index, Index> wordIndexes) {
        WHUDirection direction;
        // The checks run in this order, so a one-cell word gets LEFT_TO_RIGHT.
        if (isHorizontal(wordIndexes)) {
            direction = WHUDirection.LEFT_TO_RIGHT;
        } else if (isVertical(wordIndexes)) {
            direction = WHUDirection.TOP_TO_BOTTOM;
        } else if (isMainDiagonal(wordIndexes)) {
            direction = WHUDirection.TOP_LEFT_TO_BOTTOM_RIGHT;
        } else if (isMinorDiagonal(wordIndexes)) {
            direction = WHUDirection.BOTTOM_LEFT_TO_TOP_RIGHT;
        } else {
            return null;
        }
        if (isBackwards(wordIndexes)) {
            // Reverse directions are found by id offset. The ids must list the forward directions
            // first and their reverses after them in the same order, e.g. with eight values id 1
            // maps to id 5.
            return WHUDirection.getById(direction.id + WHUDirection.values().length / 2);
        } else {
            return direction;
        }
    }

    /**
     * Create a copy of the grid
     * @param grid the old grid
     * @return the new grid
     */
    public static String[][] cloneGrid(String[][] grid) {
        // Rows are new arrays but the String cells are shared, which is fine because strings are
        // immutable. Every row is copied with row 0's length, so the grid must be rectangular and
        // non-empty.
        String[][] newGrid = new String[grid.length][grid[0].length];
        for (int i = 0; i < grid.length; i++) {
            System.arraycopy(grid[i], 0, newGrid[i], 0, grid[0].length);
        }
        return newGrid;
    }

    /**
     * Grid formatted as text with row and column numbers
     * @param grid rows and columns of characters
     * @return formatted grid
     */
    public static String formattedGrid(String[][] grid) {
        StringBuilder representation = new StringBuilder();
        representation.append("    ");
        for (int column = 0; column < grid[0].length; column++) {
            representation.append(column);
            // Pads one-digit column numbers to two characters so they line up with the
            // letter-plus-space cells. From 10 on, the numbers already take two characters.
            if (column < 10) {
                representation.append(" ");
            }
        }
        representation.append("\n\n");
        for (int row = 0; row < grid.length; row++) {
            // Row labels are four characters wide for rows below 10 ("3" plus three spaces), which
            // matches the four-space header indent.
            representation.append(row).append("  ");
            if (row < 10) {
                representation.append(" ");
            }
            for (int column = 0; column < grid[row].length; column++) {
                representation.append(grid[row][column]).append(" ");
            }
            representation.append("\n");
        }
        return representation.toString();
    }


}
