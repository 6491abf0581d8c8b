/*
 * Lists the four directions a card can travel, with ids 0 to 3. It looks them up by id, picks one
 * uniformly or by cumulative weights, and groups them by axis. getDirections returns both
 * directions on the axis of the given one, built from the vertical and horizontal helpers.
 */
package com.quamelio.peak.games.tap.model.enums;

import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;

import java.util.ArrayList;
import java.util.List;

public enum TAPDirectionType
{
    TAPTopToBottom(0), TAPBottomToTop(1), TAPRightToLeft(2), TAPLeftToRight(3);
    
    public int id;
    
    private TAPDirectionType(int id)
    {
        this.id = id;
    }
    
    public static TAPDirectionType getById(int id)
    {
        for (TAPDirectionType directionType : values())
        {
            if (directionType.id == id)
            {
                return directionType;
            }
        }
        
        return null;
    }
    
    public static TAPDirectionType generateType()
    {
        // Unlike the colour, rotation and shape enums there is no offset, so every constant,
        // including id 0, can be drawn.
        return TAPDirectionType.getById(new SHRDefaultRandom().nextInt(TAPDirectionType.values().length));
    }
    
    /**
     * Cumulative ratios map index i straight to id i. For {1,1,3,4} a draw below 4 gives
     * top-to-bottom for 0, right-to-left for 1-2 and left-to-right for 3, with no room left for
     * bottom-to-top. Empty or zero-total input falls back to TAPTopToBottom.
     */
    public static TAPDirectionType generateType(int[] ratio)
    {
        if (ratio.length == 0 || ratio[ratio.length - 1] == 0)
        {
            return TAPTopToBottom;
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
     * Builds a new list on each call, so callers may change it without affecting later calls.
     */
    public static List<TAPDirectionType> getVerticalDirections()
    {
        List<TAPDirectionType> verticalDirections = new ArrayList<>();
        verticalDirections.add(TAPTopToBottom);
        verticalDirections.add(TAPBottomToTop);
        
        return verticalDirections;
    }
    
    public static List<TAPDirectionType> getHorizontalDirections()
    {
        List<TAPDirectionType> horizontalDirections = new ArrayList<>();
        horizontalDirections.add(TAPLeftToRight);
        horizontalDirections.add(TAPRightToLeft);
        
        return horizontalDirections;
    }
    
    /**
     * A null direction throws NullPointerException, since isVertical is called on it.
     */
    public static List<TAPDirectionType> getDirections(TAPDirectionType directionType)
    {
        if (directionType.isVertical())
        {
            return getVerticalDirections();
        }
        else
        {
            return getHorizontalDirections();
        }
    }
    
    public boolean isVertical()
    {
        return this == TAPTopToBottom || this == TAPBottomToTop;
    }
    
    public boolean isHorizontal()
    {
        // Every constant that is not vertical counts as horizontal.
        return !this.isVertical();
    }
    
    @Override
    public String toString()
    {
        switch (this)
        {
            case TAPTopToBottom:
                return "Top to bottom";
            case TAPBottomToTop:
                return "Bottom to top";
            case TAPLeftToRight:
                return "Left to right";
            case TAPRightToLeft:
                return "Right to left";
            default:
                // No current constant reaches this branch, because all four are listed above.
                return "No direction";
        }
    }
}
