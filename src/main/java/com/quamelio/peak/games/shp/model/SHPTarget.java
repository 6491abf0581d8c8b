/*
 * Holds a board size and a list of target tiles, and renders the tiles as their toString forms
 * joined by colons.
 */
package com.quamelio.peak.games.shp.model;

import android.text.TextUtils;

import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;

import java.util.List;

public class SHPTarget {

    public List<Point> tiles;

    public Size size;

    public SHPTarget(Size size, List<Point> tiles) {

        this.size = size;
        this.tiles = tiles;

    }

    /**
     * Keeps list order in the output; an empty tile list yields an empty string.
     */
    public String targetString() {
        String [] tilesString = new String[this.tiles.size()];
        for(int i = 0; i < this.tiles.size();i++){
            tilesString[i] = this.tiles.get(i).toString();
        }
        String tilesTogether = TextUtils.join(":",tilesString);

        return tilesTogether;
    }

}
