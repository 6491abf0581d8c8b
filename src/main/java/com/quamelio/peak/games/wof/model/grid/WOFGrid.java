/*
 * Builds a grid of letter cells as a scene2d Table, filling each cell from a shuffled bag of
 * letters built from the current language's letter-frequency list, with an optional share of blank
 * cells. initializeGrid must run after setBlankRatio and after the table has its size, because it
 * fills the bag, draws one letter per cell and lays the cells out from the table's current width
 * and height. Cells sit in a flat row-major array; the column helpers work on indexes into that
 * array. pickNewLetters puts the old letters of given cells back into the bag, reshuffles and
 * draws again.
 */
package com.quamelio.peak.games.wof.model.grid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.quamelio.peak.app.R;
import com.quamelio.peak.common.games.model.game.problem.SHRGameLettersHelper;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.wof.model.WOFProblem;
import com.quamelio.peak.games.wof.model.letters.WOFAlphabetLetter;
import com.quamelio.peak.games.wof.model.letters.WOFBlankLetter;
import com.quamelio.peak.games.wof.model.letters.WOFLetter;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSNumber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class WOFGrid extends Table {

    private static final String TAG = "WOFGrid";
    /**
     * Row-major order: index i is in column i % NUMBER_OF_COLUMNS and row i / NUMBER_OF_COLUMNS,
     * and row 0 is the first row added to the table.
     */
    private WOFCell[] board;
    /**
     * Letters not on the board; cells draw from the front, and replaced letters come back here
     * before the bag is reshuffled.
     */
    private List<WOFAlphabetLetter> letterBag;
    private SHRBaseAssetManager assetManager;
    /**
     * Zero, the field default, means no blanks; otherwise each drawn letter is blank with a chance
     * of one in blankRatio.
     */
    private int blankRatio;
    private Color letterInitColour;
    private Color valueInitColour;

    public WOFGrid(SHRBaseAssetManager assetManager, Color letterInitColour, Color valueInitColour)
    {
        this.assetManager = assetManager;
        this.letterInitColour = letterInitColour;
        this.valueInitColour = valueInitColour;
    }

    public void initializeGrid()
    {
        // The bag must be filled before the board draws from it, and the board must exist before
        // drawGrid adds its cells.
        initializeLetters();
        initializeBoard();
        drawGrid();
    }

    private void initializeLetters()
    {
        letterBag = new ArrayList<WOFAlphabetLetter>();
        // The letter set is picked by the app's language_code string resource.
        SHRGameLettersHelper lettersHelper = assetManager.getLettersHelper(assetManager.getContext().getResources().getString(R.string.language_code));

        NSDictionary letterScores = lettersHelper.getLetterScores();

        // Each entry of the frequency list becomes one tile, so a letter listed three times gives
        // three tiles; every entry other than "*" needs a numeric score in letterScores.
        for(String letterString : lettersHelper.getLetterFrequency()){

            if(!letterString.equals("*")) {
                int letterScore = ((NSNumber)letterScores.get(letterString)).intValue();
                WOFAlphabetLetter newLetter = new WOFAlphabetLetter(letterString, letterScore);
                letterBag.add(newLetter);
            }
        }

        Collections.shuffle(letterBag);
    }

    private void initializeBoard()
    {
        board = new WOFCell[WOFProblem.NUMBER_OF_COLUMNS * WOFProblem.NUMBER_OF_ROWS];
        for(int i = 0; i < board.length; i++) {

            board[i] = new WOFCell(randomLetter(), assetManager, letterInitColour, valueInitColour);
            // Cells start fully transparent through an alpha action.
            board[i].addAction(Actions.alpha(0));
        }
    }

    private WOFLetter randomLetter()
    {
        Random random = new Random();

        // if the blank ratio == 0 we don't have blanks
        if ( blankRatio == 0 )
            return getLetterFromBag();

        // nextInt yields 0 to blankRatio-1 and only the top value gives a blank: with a ratio of
        // 4, on average one draw in four; a ratio of 1 always gives a blank, and a negative ratio
        // makes nextInt throw.
        int randomValue = random.nextInt(blankRatio);

        if( randomValue == blankRatio-1 )
        {
            WOFBlankLetter blankLetter = new WOFBlankLetter();
            return blankLetter;
        }else {
            return getLetterFromBag();
        }


    }

    private WOFAlphabetLetter getLetterFromBag()
    {
        // The bag must not be empty here, since get(0) on an empty list throws
        // IndexOutOfBoundsException.
        WOFAlphabetLetter nextLetter = letterBag.get(0);
        letterBag.remove(0);

        return nextLetter;
    }

    /**
     * Counts missing cells in the same column with a higher index, which drawGrid places in lower
     * rows. With 5 columns, index 7 (column 2) and missing cells {3, 12, 13, 17}: 12 and 17 are in
     * column 2 and above 7, so the depth is 2.
     */
    public int calculateFallDepth(int index, List<Integer> missingCells)
    {
        int column = index % WOFProblem.NUMBER_OF_COLUMNS;
        int countInColumn = 0;

        for(Integer x : missingCells){

            int xColumn = x % WOFProblem.NUMBER_OF_COLUMNS;

            if( x > index && xColumn == column){
                countInColumn++;
            }
        }

        return countInColumn;
    }

    /**
     * Tallies missing cells per column; a duplicated index is counted twice. With 5 columns, {2,
     * 7, 8} gives column 2 a count of 2 and column 3 a count of 1.
     */
    public int[] cellsMissingByColumns(List<Integer> missingCells)
    {
        int[] cellsMissingByColumns = new int[WOFProblem.NUMBER_OF_COLUMNS];
        for( int i : missingCells)
        {
            int column = i % WOFProblem.NUMBER_OF_COLUMNS;

            cellsMissingByColumns[column]++;
        }

        return cellsMissingByColumns;
    }

    /**
     * The cast means each listed cell must hold a WOFAlphabetLetter. Old letters go back into the
     * bag and are shuffled in before any new draw, so a cell can get its own letter back.
     */
    public void pickNewLetters(List<Integer> indexes)
    {
        for(Integer i : indexes){

            letterBag.add((WOFAlphabetLetter)board[i].getLetter());
        }

        Collections.shuffle(letterBag);

        // pick new letters for indexes
        for(Integer i : indexes){

            board[i].setLetter(randomLetter());
        }
    }

    private void drawGrid()
    {
        for(int i = 0; i < board.length; i++){

            // A new table row starts at every multiple of the column count except index 0.
            if(i % WOFProblem.NUMBER_OF_COLUMNS == 0 && i > 0)
                row();

            // Cell sizes are fixed from the table size at this moment; resizing the table later
            // does not change them.
            this.add(board[i]).width(this.getWidth()/WOFProblem.NUMBER_OF_COLUMNS).height(this.getHeight()/WOFProblem.NUMBER_OF_ROWS);
        }
        PeakLog.debug(TAG, null, "cell width: " + this.getWidth()/WOFProblem.NUMBER_OF_COLUMNS);
    }

    public void debugPrintLetters()
    {
        for(int i = 0; i < board.length; i++){

            if(i % WOFProblem.NUMBER_OF_COLUMNS == 0 && i > 0)
                Gdx.app.log("row", "row");

            if(board[i].getLetter() instanceof WOFAlphabetLetter)
            {
                Gdx.app.log("letter", ((WOFAlphabetLetter)board[i].getLetter()).getLetter() + "  -  " + board[i].hashCode());
            } else {
                Gdx.app.log("blank", " blank ");
            }


        }
    }

    public void setBlankRatio(int blankRatio) {
        this.blankRatio = blankRatio;
    }

    public WOFCell[] getBoard() {
        return board;
    }

    /**
     * Only the array entries trade places; the table cells and actor positions stay as they were.
     */
    public void swapCells(int indexFrom, int indexTo)
    {
        WOFCell cellA = board[indexFrom];
        WOFCell cellB = board[indexTo];

        board[indexFrom] = cellB;
        board[indexTo] = cellA;
    }
}
