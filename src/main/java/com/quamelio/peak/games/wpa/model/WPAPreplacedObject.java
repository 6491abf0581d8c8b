/*
 * Holds the type of a preplaced square and a grid position, both public and set once.
 */
package com.quamelio.peak.games.wpa.model;

import com.quamelio.peak.common.games.utils.view.Point;

public class WPAPreplacedObject {

    public Point position;
    public WPAGridSquareType type;

    public WPAPreplacedObject(WPAGridSquareType preplacedType, Point gridPosition){
        position = gridPosition;
        type = preplacedType;
    }
}
