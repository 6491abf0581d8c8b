/*
 * Maps a layout level to the centres of its landing pads, each given as a fraction of the play
 * area size, so the same layout scales to any screen.
 */
package com.quamelio.peak.games.flp.model;

import com.badlogic.gdx.utils.Array;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;

/**
 * This class is used to get the landing pads positions for the given layout level.
 *
 */
public class FLPLandingPadPoints {

    private int level;
    private Size size;

    public FLPLandingPadPoints(Size size, int level) {
        this.level = level;
        this.size = size;
    }

    /**
     * Builds a new Array on each call. Levels 0 to 3 give three pads, and level 4 or any other
     * value, including negatives, gives four. For a 400 by 600 area, level 0 yields (100, 300),
     * (200, 300) and (300, 300).
     */
    public Array<Point> getStartingPoints() {
        Array<Point> startingPoints = new Array<Point>();

        switch (this.level) {
            case 0:
                startingPoints.add(new Point(this.size.w * 0.25f, this.size.h * 0.5f));
                startingPoints.add(new Point(this.size.w * 0.5f, this.size.h * 0.5f));
                startingPoints.add(new Point(this.size.w * 0.75f, this.size.h * 0.5f));
                break;
            case 1:
                startingPoints.add(new Point(this.size.w * 0.25f, this.size.h * 0.3f));
                startingPoints.add(new Point(this.size.w * 0.5f, this.size.h * 0.3f));
                startingPoints.add(new Point(this.size.w * 0.75f, this.size.h * 0.3f));
                break;
            // Levels 2 and 3 vary the height of each point, setting the pads on a diagonal or a
            // shallow V instead of a flat row.
            case 2:
                startingPoints.add(new Point(this.size.w * 0.34f, this.size.h * 0.56f));
                startingPoints.add(new Point(this.size.w * 0.5f, this.size.h * 0.5f));
                startingPoints.add(new Point(this.size.w * 0.66f, this.size.h * 0.44f));
                break;
            case 3:
                startingPoints.add(new Point(this.size.w * 0.34f, this.size.h * 0.51f));
                startingPoints.add(new Point(this.size.w * 0.5f, this.size.h * 0.44f));
                startingPoints.add(new Point(this.size.w * 0.66f, this.size.h * 0.51f));
                break;
            case 4:
                startingPoints.add(new Point(this.size.w * 0.2f, this.size.h * 0.5f));
                startingPoints.add(new Point(this.size.w * 0.4f, this.size.h * 0.5f));
                startingPoints.add(new Point(this.size.w * 0.6f, this.size.h * 0.5f));
                startingPoints.add(new Point(this.size.w * 0.8f, this.size.h * 0.5f));
                break;
            // Every unlisted level lands here: four pads in a zigzag, alternating between 53% and
            // 47% of the height.
            default:
                startingPoints.add(new Point(this.size.w * 0.26f, this.size.h * 0.53f));
                startingPoints.add(new Point(this.size.w * 0.42f, this.size.h * 0.47f));
                startingPoints.add(new Point(this.size.w * 0.58f, this.size.h * 0.53f));
                startingPoints.add(new Point(this.size.w * 0.74f, this.size.h * 0.47f));
                break;
        }

        return startingPoints;
    }
}
