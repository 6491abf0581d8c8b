/*
 * Turns a spawn point number into a position on the edge of the play area, which runs from the
 * bottom of the screen up to the underside of the top bar.
 */
package com.quamelio.peak.games.flp.model;

import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;

/**
 * This class is used to get the starting points for the planes. These are used to make it easier for the game to set
 * up the spawn points.
 *
 */
public class FLPStartingPoints {

    private Size screenSize;
    private float topBarHeight;

    public FLPStartingPoints(float topBarHeight, Size screenSize) {
        this.topBarHeight = topBarHeight;
        this.screenSize = screenSize;
    }

    /**
     * Numbers run clockwise: 1 to 3 along the top, 4 to 8 down the right edge, 9 to 11 right to
     * left along the bottom, and 12 to 16 up the left edge. Only 1 to 16 return a point. 0 and 17
     * pass the first check but reach the default branch, so every other value ends in an
     * AssertionError.
     */
    public Point getPositionNumber(int number) {
        if (number < 0 || number > 17) {
            throw new AssertionError("number is not valid: " + number);
        }

        // With a 1000 by 2000 screen and a 200 top bar this is 1800, so number 5 gives (1000,
        // 1200.6).
        float scaledHeight = this.screenSize.h - this.topBarHeight;

        switch (number) {
            case 1:
                return new Point(screenSize.w * .25f, scaledHeight);
            case 2:
                return new Point(screenSize.w * .50f, scaledHeight);
            case 3:
                return new Point(screenSize.w * .75f, scaledHeight);
            case 4:
                return new Point(screenSize.w, scaledHeight * 0.834f);
            case 5:
                return new Point(screenSize.w, scaledHeight * 0.667f);
            case 6:
                return new Point(screenSize.w, scaledHeight * 0.5f);
            case 7:
                return new Point(screenSize.w, scaledHeight * 0.334f);
            case 8:
                return new Point(screenSize.w, scaledHeight * 0.167f);
            case 9:
                return new Point(screenSize.w * .75f, 0);
            case 10:
                return new Point(screenSize.w * .50f, 0);
            case 11:
                return new Point(screenSize.w * .25f, 0);
            case 12:
                return new Point(0, scaledHeight * 0.167f);
            case 13:
                return new Point(0, scaledHeight * 0.334f);
            case 14:
                return new Point(0, scaledHeight * 0.5f);
            case 15:
                return new Point(0, scaledHeight * 0.667f);
            case 16:
                return new Point(0, scaledHeight * 0.834f);
            default:
                throw new AssertionError("It should never get here");
        }
    }

}
