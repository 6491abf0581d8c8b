/*
 * Defines the card colours as an enum carrying a numeric id and a lower-case name, with lookup by
 * id and random picks either uniform or from cumulative weights. Colours map to render colours
 * through TAPColor and print as one-letter codes for compact logging.
 */
package com.quamelio.peak.games.tap.model.enums;

import com.badlogic.gdx.graphics.Color;
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;
import com.quamelio.peak.games.tap.model.TAPColor;

public enum TAPColourType
{
    TAPNone(0), TAPRed(1), TAPGreen(2), TAPBlue(3), TAPYellow(4);
    private static final String NONE = "";
    private static final String RED = "red";
    private static final String GREEN = "green";
    private static final String BLUE = "blue";
    private static final String YELLOW = "yellow";
    
    public int id;
    public String name;
    
    /**
     * The name is chosen from the id, so id 0 and any unlisted id get the empty name.
     */
    private TAPColourType(int id)
    {
        this.id = id;
        switch (id)
        {
            case 1:
                this.name = TAPColourType.RED;
                break;
            case 2:
                this.name = TAPColourType.GREEN;
                break;
            case 3:
                this.name = TAPColourType.BLUE;
                break;
            case 4:
                this.name = TAPColourType.YELLOW;
                break;
            default:
                this.name = TAPColourType.NONE;
                break;
        }
    }
    
    /**
     * Linear scan over the constants; returns null when no constant has the given id.
     */
    public static TAPColourType getById(int id)
    {
        for (TAPColourType colourType : values())
        {
            if (colourType.id == id)
            {
                return colourType;
            }
        }
        
        return null;
    }
    
    public static TAPColourType generateType()
    {
        // The bound leaves out one constant and the +1 shifts the pick past id 0, so TAPNone is
        // not drawn here.
        return TAPColourType.getById(new SHRDefaultRandom().nextInt(TAPColourType.values().length - 1) + 1);
    }
    
    /**
     * Ratios are cumulative: the last entry is the total weight and index i maps to id i+1, so
     * index 0 is TAPRed, not TAPNone. For {2,5,5,10} a draw below 10 gives red for 0-1, green for
     * 2-4, nothing for blue and yellow for 5-9. An empty array or a zero total yields TAPNone.
     */
    public static TAPColourType generateType(int[] ratio)
    {
        if (ratio.length == 0 || ratio[ratio.length - 1] == 0)
        {
            return TAPNone;
        }
        
        int random = new SHRDefaultRandom().nextInt(ratio[ratio.length - 1]);
        
        for (int i = 0; i < ratio.length; i++)
        {
            if (random < ratio[i])
            {
                return getById(i + 1);
            }
        }
        
        return null;
    }
    
    /**
     * TAPNone, and any constant not listed, renders as the fully transparent Color.CLEAR.
     */
    public Color getColor()
    {
        switch (this)
        {
            case TAPRed:
                return TAPColor.TAP_RED;
            case TAPGreen:
                return TAPColor.TAP_GREEN;
            case TAPBlue:
                return TAPColor.TAP_BLUE;
            case TAPYellow:
                return TAPColor.TAP_YELLOW;
            default:
                return Color.CLEAR;
        }
    }
    
    @Override
    public String toString()
    {
        switch (this)
        {
            case TAPRed:
                return "R";
            case TAPGreen:
                return "G";
            case TAPBlue:
                return "B";
            case TAPYellow:
                return "Y";
            default:
                return "_";
        }
    }
}
