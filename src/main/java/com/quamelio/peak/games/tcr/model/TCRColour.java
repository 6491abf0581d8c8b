/*
 * Holds one colour option: its type, its localized display name and its RGB value.
 */
package com.quamelio.peak.games.tcr.model;

public class TCRColour {
    public TCRColourType colourID;

    public String nameString;

    public TCRRBGColour rgb;

    public TCRColour(TCRColourType id, String colourName, TCRRBGColour colour)
    {
        colourID = id;
        nameString = colourName;
        rgb = colour;
    }
}
