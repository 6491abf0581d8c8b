/*
 * Loads a square puzzle grid from a property-list dictionary and checks whether its pieces form a
 * connected route from the start goal to the end goal. fromConfig must run first:
 * parseInitialPieces builds the grid, and indexPieces finds the two goal pieces that testGrid
 * relies on. testGrid walks from the start goal through testNext. At each step, nextPiece finds
 * the neighbour, and that neighbour's nextDirectionFromPiece decides where flow goes next,
 * rewriting each visited piece's direction along the way. On success the visited pieces are
 * collected in path, ordered from the end goal back to the start.
 */
package com.quamelio.peak.games.sli.model;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.sli.asset.SLIAssetManager;
import com.dd.plist.NSDictionary;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SLIProblem implements SHRGameProblem {

    private static final String TAG = "SLIProblem";

    private static final String PIECE_EMPTY_KEY = "Empty";
    private static final String PIECE_IMMOVABLE_KEY = "Immovable";
    private static final String PIECE_GOAL_KEY = "Goal";

    private static final String GRID_SIZE_KEY = "grid_size";
    private static final String GRID_SETUP_KEY = "grid_setup";

    private SLIAssetManager assetManager;

    /**
     * Grid indexed [row][column]. currentPieces is a clone of the outer array only, so both fields
     * share the same row arrays and piece objects.
     */
    private SLIPiece[][] initialPieces;
    private SLIPiece[][] currentPieces;

    private SLIPiece initialPiece, finalPiece;

    /**
     * Lets testNext tell its first visit to the start goal apart from a later return to it, which
     * would mean the route looped.
     */
    private boolean firstPieceChecked = false;

    /**
     * Pieces on the last successful route, end goal first and start goal last; every testGrid call
     * builds it again.
     */
    private LinkedList<SLIPiece> path;

    public SLIProblem(SLIAssetManager assetManager){
        this.assetManager = assetManager;
    }

    @Override
    public SHRGameProblem fromConfig(NSDictionary nsDictionary) {

        parseInitialPieces(nsDictionary);
        indexPieces();

        return this;
    }

    private void parseInitialPieces(NSDictionary nsDictionary){
        // grid_size holds comma-separated values. Only the first is used, and the grid has that
        // many rows and that many columns; for example, "5,5" gives a 5 by 5 grid.
        int size = Integer.parseInt(SHRPropertyListParser.stringFromDictionary(nsDictionary, GRID_SIZE_KEY).split(",")[0]);
        this.initialPieces = new SLIPiece[size][];

        for (int n=0; n<size; n++) {
            SLIPiece [] newLine = new SLIPiece[size];

            for (int i=0; i<size; i++) {
                newLine[i] = null;
            }

            this.initialPieces[n] = newLine;
        }

        // Entries are separated by " , " and each has the form token_column_row; an entry with no
        // underscore is skipped.
        String[] pieces = SHRPropertyListParser.stringFromDictionary(nsDictionary, GRID_SETUP_KEY).split(" , ");
        // Stays false until the first goal entry is read. That entry becomes the start piece, and
        // every later goal becomes a final piece.
        boolean isFirstGoal = false;

        SLIPiece newPiece = null;
        for (String item : pieces) {

            String[] parts = item.split("_");
            if (parts.length==1){
                continue;
            }

            // parts[2] is the row and parts[1] the column; a value outside the grid size throws
            // ArrayIndexOutOfBoundsException when the piece is stored.
            int row = Integer.valueOf(parts[2]);
            int column = Integer.valueOf(parts[1]);

            if (parts[0].contains(PIECE_GOAL_KEY)) {
                PeakLog.debug(TAG, null, "Piece " + parts[0] + " is a goal");

                // Takes the first run of digits 1-9 in the token; a token with no such digit makes
                // matcher.group() throw IllegalStateException. Goal numbers 1 to 4 give Vertical
                // Up, Vertical Down, Horizontal Right and Horizontal Left.
                Pattern numbers = Pattern.compile("[1-9]+");
                Matcher matcher = numbers.matcher(parts[0]);

                matcher.find();

                int number = Integer.valueOf(matcher.group());

                PeakLog.debug(TAG, null, "Goal type: " + number);

                if (number == 1) {
                    newPiece = new SLIPiece(assetManager, SLIPieceType.SLIPieceTypeVertical, SLIPieceDirection.SLIPieceDirectionUp, !isFirstGoal, isFirstGoal);
                }
                if (number == 2) {
                    newPiece = new SLIPiece(assetManager, SLIPieceType.SLIPieceTypeVertical, SLIPieceDirection.SLIPieceDirectionDown, !isFirstGoal, isFirstGoal);
                }
                if (number == 3) {
                    newPiece = new SLIPiece(assetManager, SLIPieceType.SLIPieceTypeHorizontal, SLIPieceDirection.SLIPieceDirectionRight, !isFirstGoal, isFirstGoal);
                }
                if (number == 4) {
                    newPiece = new SLIPiece(assetManager, SLIPieceType.SLIPieceTypeHorizontal, SLIPieceDirection.SLIPieceDirectionLeft, !isFirstGoal, isFirstGoal);
                }

                if (!isFirstGoal) {
                    isFirstGoal = true;
                }

            } else if (parts[0].contains(PIECE_IMMOVABLE_KEY)) {
                newPiece = new SLIPiece(assetManager, SLIPieceType.SLIPieceTypeImmovable);
            } else {

                // Uses the same digit extraction as goals. Numbers 1 to 7 map to the six path
                // shapes and non-path; any other number, such as 8 or 12, gives an Empty piece.
                Pattern numbers = Pattern.compile("[1-9]+");
                Matcher matcher = numbers.matcher(parts[0]);

                matcher.find();

                int number = Integer.valueOf(matcher.group());

                switch (number) {

                    case 1:
                        newPiece = new SLIPiece(assetManager, SLIPieceType.SLIPieceTypeVertical);
                        break;
                    case 2:
                        newPiece = new SLIPiece(assetManager, SLIPieceType.SLIPieceTypeHorizontal);
                        break;
                    case 3:
                        newPiece = new SLIPiece(assetManager, SLIPieceType.SLIPieceTypeTopRight);
                        break;
                    case 4:
                        newPiece = new SLIPiece(assetManager, SLIPieceType.SLIPieceTypeTopLeft);
                        break;
                    case 5:
                        newPiece = new SLIPiece(assetManager, SLIPieceType.SLIPieceTypeBottomRight);
                        break;
                    case 6:
                        newPiece = new SLIPiece(assetManager, SLIPieceType.SLIPieceTypeBottomLeft);
                        break;
                    case 7:
                        newPiece = new SLIPiece(assetManager, SLIPieceType.SLIPieceTypeNonPath);
                        break;
                    default:
                        newPiece = new SLIPiece(assetManager, SLIPieceType.SLIPieceTypeEmpty);
                        break;
                }
            }

            if (newPiece != null) {
                newPiece.setRow(row);
                newPiece.setColumn(column);

                this.initialPieces[row][column] = newPiece;
            }
        }

        // Cells that no entry named get Empty pieces, so later walks never meet a null cell.
        for (int i=0; i<this.initialPieces.length; i++){

            for (int j=0; j<this.initialPieces[i].length; j++){

                if (this.initialPieces[i][j]==null){

                    this.initialPieces[i][j] = new SLIPiece(assetManager, SLIPieceType.SLIPieceTypeEmpty);
                    this.initialPieces[i][j].setRow(i);
                    this.initialPieces[i][j].setColumn(j);
                }
            }
        }

        this.currentPieces = this.initialPieces.clone();
    }

    /**
     * Scans the grid for the goal pieces. If several pieces carry the final flag, the last one in
     * row-major order wins; without a matching piece, the field is not assigned.
     */
    private void indexPieces(){
        for (int n=0; n<currentPieces.length; n++) {
            // The inner bound uses the row count, which relies on the grid being square, as
            // parseInitialPieces builds it.
            for (int m = 0; m < currentPieces.length; m++) {
                SLIPiece piece = currentPieces[n][m];

                if (piece.isFinal()) {
                    finalPiece = piece;
                }

                if (piece.isInitial()) {
                    initialPiece = piece;
                }
            }
        }
    }

    /**
     * Resets path and the loop flag, then walks from the start goal. The start piece is added
     * last, because testNext adds each piece only after the rest of the route succeeds.
     */
    public boolean testGrid(){
        path = new LinkedList<>();
        firstPieceChecked = false;
        if (!testNext(initialPiece)){
            return false;
        }

        path.add(initialPiece);
        return true;
    }

    /**
     * Follows flow from piece recursively: it finds the neighbour piece points at, sets that
     * neighbour's direction from the turn tables, and recurses. It returns true only when the walk
     * reaches finalPiece; a grid edge, an Invalid turn or a return to the start ends it with
     * false. Recursion depth grows with route length.
     */
    private boolean testNext(SLIPiece piece) {

        // Meeting the start piece again after the first call means the route circled back.
        if (piece == initialPiece && firstPieceChecked){
            return false;
        }

        firstPieceChecked = true;

        // Reaching the end goal stops the walk; the caller then checks that flow enters it from
        // the matching side.
        if (piece.isFinal() && piece == finalPiece){
            return true;
        }

        SLIPiece nextPiece = nextPiece(piece);

        if (nextPiece == null){
            return false;
        }

        SLIPieceDirection nextDirection = nextPiece.nextDirectionFromPiece(piece);

        // The direction is stored without loading a texture; a failed walk leaves the directions
        // it already rewrote in place.
        nextPiece.setDirection(nextDirection, false);

        if (nextPiece.getDirection() ==  SLIPieceDirection.SLIPieceDirectionInvalid){
            return false;
        }

        if (testNext(nextPiece)){

            // The end goal's direction is fixed, so flow entering it must travel the opposite way.
            // For example, a goal set Up accepts only a piece whose direction is Down, and Invalid
            // is always rejected.
            if (nextPiece.isFinal()) {
                switch (nextPiece.getDirection()) {
                    case SLIPieceDirectionUp:
                        if (piece.getDirection() != SLIPieceDirection.SLIPieceDirectionDown) {
                            return false;
                        }
                        break;

                    case SLIPieceDirectionDown:
                        if (piece.getDirection() != SLIPieceDirection.SLIPieceDirectionUp) {
                            return false;
                        }
                        break;

                    case SLIPieceDirectionLeft:
                        if (piece.getDirection() != SLIPieceDirection.SLIPieceDirectionRight) {
                            return false;
                        }
                        break;

                    case SLIPieceDirectionRight:
                        if (piece.getDirection() != SLIPieceDirection.SLIPieceDirectionLeft) {
                            return false;
                        }
                        break;
                    case SLIPieceDirectionInvalid:
                    default:
                        return false;
                }
            }

            // Pieces are appended while the recursion unwinds, so the end goal is added first.
            path.add(nextPiece);
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Returns the neighbour one step in piece's direction, or null when the step leaves the grid
     * or the direction is Invalid. Row moves are bounded by the row count, and column moves by the
     * length of the first row.
     */
    private SLIPiece nextPiece(SLIPiece piece){
        int idx;
        switch (piece.getDirection()){
            case SLIPieceDirectionUp:
                idx = piece.getRow()-1;

                if (idx<0 || idx>=currentPieces.length){
                    return null;
                }

                return currentPieces[idx][piece.getColumn()];

            case SLIPieceDirectionDown:
                idx = piece.getRow()+1;

                if (idx<0 || idx>=currentPieces.length){
                    return null;
                }

                return currentPieces[idx][piece.getColumn()];

            case SLIPieceDirectionLeft:
                idx = piece.getColumn()-1;

                if (idx<0 || idx>=currentPieces[0].length){
                    return null;
                }

                return currentPieces[piece.getRow()][idx];

            case SLIPieceDirectionRight:
                idx = piece.getColumn()+1;

                if (idx<0 || idx>=currentPieces[0].length){
                    return null;
                }

                return currentPieces[piece.getRow()][idx];

            case SLIPieceDirectionInvalid:
            default:
                return null;
        }
    }

    @Override
    public Map<String, Object> toMap() {
        String placeholder = "cenas";

        Map<String, Object> map = new HashMap<>();

        map.put("placeholder", placeholder);

        return map;
    }

    @Override
    public NSDictionary toDictionary() {
        return null;
    }

    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary nsDictionary) {
        return null;
    }

    public SLIPiece[][] getInitialPieces() {
        return initialPieces;
    }

    public void setInitialPieces(SLIPiece[][] initialPieces) {
        this.initialPieces = initialPieces;
    }

    /**
     * Returns the live array, not a copy, so callers that move pieces change what testGrid walks.
     */
    public SLIPiece[][] getCurrentPieces() {
        return currentPieces;
    }

    public void setCurrentPieces(SLIPiece[][] currentPieces) {
        this.currentPieces = currentPieces;
    }

    public SLIPiece getInitialPiece() {
        return initialPiece;
    }

    /**
     * testGrid starts from whatever piece is set here, replacing the one indexPieces found.
     */
    public void setInitialPiece(SLIPiece initialPiece) {
        this.initialPiece = initialPiece;
    }

    public SLIPiece getFinalPiece() {
        return finalPiece;
    }

    public void setFinalPiece(SLIPiece finalPiece) {
        this.finalPiece = finalPiece;
    }

    public boolean isFirstPieceChecked() {
        return firstPieceChecked;
    }

    public void setFirstPieceChecked(boolean firstPieceChecked) {
        this.firstPieceChecked = firstPieceChecked;
    }

    public LinkedList<SLIPiece> getPath() {
        return path;
    }
}
