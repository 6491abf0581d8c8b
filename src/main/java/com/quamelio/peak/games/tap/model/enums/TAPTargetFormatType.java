/*
 * Enumerates which card attributes make up the target, from single attributes to combinations of
 * card colour, rotation, shape and shape colour. It offers id lookup, weighted random choice, and
 * a check for whether a weight array allows just one format.
 */
package com.quamelio.peak.games.tap.model.enums;

import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;

public enum TAPTargetFormatType
{
    TAPCardColour(0), TAPShape(1), TAPShapeColour(2), TAPCardColour_Shape(3), TAPCardColour_ShapeColour(4), TAPShape_ShapeColour(5),
    TAPCardColour_Shape_ShapeColour(6), TAPCardColour_Rotation(7), TAPCardColour_Rotation_ShapeColour(8), TAPCardColour_Rotation_Shape(9),
    TAPCardColour_Rotation_ShapeColour_Shape(10);
    
    public int id;
    
    private TAPTargetFormatType(int id)
    {
        this.id = id;
    }
    
    public static TAPTargetFormatType getById(int id)
    {
        for (TAPTargetFormatType targetFormatType : values())
        {
            if (targetFormatType.id == id)
            {
                return targetFormatType;
            }
        }
        
        return null;
    }
    
    /**
     * Index i of the cumulative weights maps to id i; empty input or a zero total falls back to
     * TAPCardColour.
     */
    public static TAPTargetFormatType generateType(int[] ratio)
    {
        if (ratio.length == 0 || ratio[ratio.length - 1] == 0)
        {
            return TAPCardColour;
        }
        
        int random = new SHRDefaultRandom().nextInt(ratio[ratio.length - 1]);
        
        for (int i = 0; i < ratio.length; i++)
        {
            if (random < ratio[i])
            {
                return getById(i);
            }
        }
        
        return null;
    }
    
    /**
     * Counts the formats with non-zero weight in a cumulative array: the first entry counts if it
     * is positive, and each later one counts if it rises above its predecessor. {0,0,4,4} counts
     * one and returns true, while {2,4} counts two. An empty array counts zero and returns false.
     */
    public static boolean isSingleFormat(int[] idRatio)
    {
        int count = 0;
        
        for (int i = 0; i < idRatio.length; i++)
        {
            if (i == 0)
            {
                if (idRatio[i] > 0)
                {
                    count++;
                }
            }
            else if (idRatio[i] > idRatio[i - 1])
            {
                count++;
            }
        }
        
        return (count == 1);
    }
}
