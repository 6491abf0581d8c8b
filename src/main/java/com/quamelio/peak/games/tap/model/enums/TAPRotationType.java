/*
 * Describes whether a card rotates, as none (id 0) or animated (id 1). It offers id lookup,
 * uniform or weighted random choice, and a check for weight arrays that allow only the none
 * option.
 */
package com.quamelio.peak.games.tap.model.enums;

import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;

public enum TAPRotationType
{
    TAPNone(0), TAPAnimated(1);
    private static final String NONE = "";
    private static final String ANIMATED = "animated";
    
    public int id;
    public String name;
    
    private TAPRotationType(int id)
    {
        this.id = id;
        switch (id)
        {
            case 1:
                this.name = TAPRotationType.ANIMATED;
                break;
            default:
                this.name = TAPRotationType.NONE;
                break;
        }
    }
    
    public static TAPRotationType getById(int id)
    {
        for (TAPRotationType rotationType : values())
        {
            if (rotationType.id == id)
            {
                return rotationType;
            }
        }
        
        return null;
    }
    
    public static TAPRotationType generateType()
    {
        // The +1 offset skips id 0, so TAPNone is not drawn by this uniform pick.
        return TAPRotationType.getById(new SHRDefaultRandom().nextInt(TAPRotationType.values().length - 1) + 1);
    }
    
    /**
     * Cumulative weights map index i to id i, so index 0 is the weight of TAPNone; empty input or
     * a zero total returns TAPNone.
     */
    public static TAPRotationType generateType(int[] ratio)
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
                return getById(i);
            }
        }
        
        return null;
    }
    
    /**
     * True when every entry after the first is zero, which includes arrays of length zero or one;
     * the first entry is not checked.
     */
    public static boolean isNoneFormatOnly(int[] ratios)
    {
        for (int i = 1; i < ratios.length; i++)
        {
            if (ratios[i] != 0)
            {
                return false;
            }
        }
        
        return true;
    }
    
    @Override
    public String toString()
    {
        switch (this)
        {
            case TAPAnimated:
                return "A";
            default:
                return "_";
        }
    }
}
