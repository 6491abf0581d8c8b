/*
 * Builds a scene2d board of WPAGridSquare actors from 1-based grid coordinates, stored row by row
 * and sized from the given width and the column count. After construction, a caller marks target
 * squares from "x,y" strings, then places preplaced letters, rocks and bonus squares on random
 * squares. Each chosen square is neither marked nor next to any square already taken. Both steps
 * record their squares in takenGrids, which the adjacency test reads, so targets set first also
 * keep later placements away from them. clearGrid detaches every square from its parent.
 */
package com.quamelio.peak.games.wpa.model;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.wpa.model.WPAGridSprite.WPAGridGroup;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WPAGrid extends Actor{

    private static final String TAG = "WPAGrid";

    private SHRBaseAssetManager assetManager;
    /**
     * Side length in pixels of every square; the grid's height is this times the row count.
     */
    public float squareWidth;
    private ArrayList<Integer> scoreRange;
    private Size gridSize;

    /**
     * Offset in pixels added to each square's x and y, so the first square sits this far in from
     * the grid's local origin.
     */
    public float buffer;
    private Random rand = new Random();

    public List<WPAGridGroup> preplacedLetters;
    public List<WPAGridSquare> gridSprites;
    /**
     * Targets and preplaced squares; getVacantGridSquare rejects any square adjacent to one of
     * these.
     */
    private List<WPAGridSquare> takenGrids;

    public WPAGrid(SHRBaseAssetManager assetManager, Size grid, ArrayList<Integer> scoreRange, float setWidth){
        this.assetManager = assetManager;
        this.gridSize = grid;
        // The default margin is dp2px(10) per side, with half of it as buffer. Grids taller than
        // wide switch to dp2px(40), with a quarter of it as buffer.
        float sizeAdd = DPUtil.dp2px(10);
        buffer = sizeAdd / 2;

        if (gridSize.h > gridSize.w) {
            sizeAdd = DPUtil.dp2px(40);
            buffer = sizeAdd / 4;
        }



        PeakLog.debug(TAG, null, "GRID BUFFER " + buffer);

        // Both side margins come off the width before dividing by the column count. Example: if
        // dp2px(10) gives 20px, a 500px width and 5 columns give (500 - 40) / 5 = 92px squares.
        float width = (setWidth - (sizeAdd * 2)) / gridSize.w;

        squareWidth = width;

        // The height covers only the rows, with no margin or buffer added.
        setSize(setWidth, squareWidth * gridSize.h);

        this.scoreRange = scoreRange;

        gridSprites = new ArrayList<WPAGridSquare>();
        preplacedLetters = new ArrayList();

        takenGrids = new ArrayList<WPAGridSquare>();

        // Runs last because it needs squareWidth, buffer and the empty gridSprites list set above.
        buildGrid();

    }

    private void buildGrid(){

        int counter = 0;
        // Both sides are cast to int before multiplying, so fractional sizes are truncated; a 5 by
        // 4 grid makes 20 squares.
        int gridTotal = (int)gridSize.h*(int)gridSize.w;

        int x = 1;
        int y = 1;

        Size squareSize = new Size(squareWidth, squareWidth);

        // Walks x from 1 to the column count, then steps y, so squares are stored row by row from
        // (1,1). After the last square the coordinates wrap back to (1,1), but the counter ends
        // the loop first.
        while (counter < gridTotal) {
            Point point = new Point(x, y);

            WPAGridSquare square = new WPAGridSquare(assetManager, squareSize, point);
            // Grid coordinates are 1-based, so square (1,1) lands at (buffer, buffer) and each
            // step adds one squareWidth.
            square.setPosition(((square.gridX - 1) * squareWidth) + buffer, ((square.gridY - 1) * squareWidth) + buffer);
            gridSprites.add(square);

            if (x == gridSize.w){
                if (y == gridSize.h) {
                    x = 1;
                    y = 1;
                }
                else {
                    y++;
                    x = 1;
                }
            }
            else {
                x++;
            }

            counter ++;

        }
    }

    /**
     * Linear search over every square; returns null when no square has these coordinates, such as
     * a point outside the grid.
     */
    private WPAGridSquare getGridAtPoint(Point point) {

        for (WPAGridSquare square : gridSprites) {

            if (square.gridPosition.x == point.x) {
                if (square.gridPosition.y == point.y){
                    return square;
                }
            }
        }

        return null;
    }

    /// Grid Helpers

    public void setTargetOnSquare(TextureRegion texture, ArrayList<String> positions) {

        // Each entry is a zero-based "x,y" pair, and adding 1 matches the 1-based squares, so
        // "0,2" selects square (1,3). A malformed number throws NumberFormatException, and a
        // string without a comma fails on components[1].
        for (String position : positions) {

            String[] components = position.split(",");
            int x = Integer.valueOf(components[0]) + 1;
            int y = Integer.valueOf(components[1]) + 1;

            Point point = new Point(x, y);

            WPAGridSquare square = getGridAtPoint(point);

            // Positions that match no square are skipped.
            if (square != null) {
                square.setAsTarget(texture);
                // Centring the origin makes the 13% enlargement grow outward from the middle of
                // the square; marking the same square twice compounds the scale.
                square.setOrigin(square.getWidth() / 2, square.getHeight() / 2);
                square.setScale(square.getScaleX() * 1.13f);
                takenGrids.add(square);
            }
        }
    }

    /**
     * Draws random squares until one is neither a target nor preplaced and is not next to any
     * taken square.
     */
    private WPAGridSquare getVacantGridSquare() {

        do {
            int gridValue = rand.nextInt(gridSprites.size());
            WPAGridSquare square = gridSprites.get(gridValue);

            if (!square.isTarget && !square.isPreplaced) {
                if (!targetNotAdjacentToGrid(square))
                    return square;
            }
        } while (true);

    }

    /**
     * Returns true when the square touches any taken square: directly above or below, directly
     * left or right, or diagonally. A square at the same coordinates as a taken one returns false
     * here, but the caller's flag checks already reject it.
     */
    private boolean targetNotAdjacentToGrid(WPAGridSquare square) {

        for (WPAGridSquare target : takenGrids) {

            if (square.gridX == target.gridX) {
                if (checkVerticalLinkForGrid(square, target))
                    return true;
            }

            if (square.gridY == target.gridY) {
                if (checkHorizontalLinkForGrid(square, target))
                    return true;
            }


            // One column and one row apart means a diagonal neighbour.
            if (checkHorizontalLinkForGrid(square, target)) {
                if (checkVerticalLinkForGrid(square, target))
                    return true;
            }
        }

        return false;
    }

    private boolean checkVerticalLinkForGrid(WPAGridSquare square, WPAGridSquare target) {
        return (square.gridY + 1 == target.gridY || square.gridY - 1 == target.gridY);
    }

    private boolean checkHorizontalLinkForGrid(WPAGridSquare square, WPAGridSquare target) {
        return (square.gridX + 1 == target.gridX || square.gridX - 1 == target.gridX);
    }

    public void setPreplacedTypeOnSquare(ArrayList<WPAPreplacedObject> preplacedObjects, ArrayList<String> letterBank, NSDictionary letterScores) {

        // Looks the atlas up once, for the rock and bonus textures used in the loop.
        TextureAtlas wordAtlas = assetManager.get("drawable/WPAAssets/WPAAssets.atlas", TextureAtlas.class);

        for (WPAPreplacedObject preplacedObject : preplacedObjects) {
            // Each object gets a fresh vacant square, and adding that square to takenGrids
            // straight away keeps later objects from landing next to it.
            WPAGridSquare square = getVacantGridSquare();

            switch (preplacedObject.type) {
                case WPAGridSquareTypeLetter:
                    PeakLog.debug(TAG, null, "Pre placed letter added on : " + square.gridX + "," + square.gridY);
                    square.setGridAsLetter(letterBank, letterScores);
                    takenGrids.add(square);
                    break;

                case WPAGridSquareTypeRock:
                    PeakLog.debug(TAG, null, "Pre placed rock added on : " + square.gridX + "," + square.gridY);
                    square.setAsRock(wordAtlas.findRegion("WPAGridSquareForbidden"));
                    takenGrids.add(square);
                    break;

                case WPAGridSquareTypeScore:
                    PeakLog.debug(TAG, null, "Pre placed score added on : " + square.gridX + "," + square.gridY);
                    square.setGridAsScore(wordAtlas.findRegion("WPAGridSquareBonus"), scoreRange);
                    takenGrids.add(square);
                    break;

                // Any other type is placed as a letter.
                default:
                    PeakLog.debug(TAG, null, "Pre placed letter added on : " + square.gridX + "," + square.gridY);
                    square.setGridAsLetter(letterBank, letterScores);
                    takenGrids.add(square);
                    break;
            }

        }
    }

    public void clearGrid(){

        // Detaches each square from its parent; gridSprites keeps its entries.
        for (WPAGridSquare square : gridSprites) {
            square.remove();
        }

    }

}
