/*
 * Lists the card shapes with ids and lower-case names, looks them up by id, and draws them
 * uniformly or by cumulative weights, with a variant that leaves out the none entry. Each shape
 * also supplies its outer and inner texture regions from the game's asset manager and a
 * grammatical gender, and prints as a one-letter code.
 */
package com.quamelio.peak.games.tap.model.enums;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quamelio.peak.common.games.utils.Gender;
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;
import com.quamelio.peak.games.tap.asset.TAPAssetManager;

public enum TAPShapeType
{
    TAPNone(0), TAPDiamond(1), TAPStar(2), TAPTriangle(3);
    private static final String NONE = "shape";
    private static final String DIAMOND = "diamond";
    private static final String STAR = "star";
    private static final String TRIANGLE = "triangle";
    
    public int id;
    public String name;
    
    /**
     * TAPNone gets the generic name "shape" rather than an empty string, unlike the other enums
     * here.
     */
    private TAPShapeType(int id)
    {
        this.id = id;
        switch (id)
        {
            case 1:
                this.name = TAPShapeType.DIAMOND;
                break;
            case 2:
                this.name = TAPShapeType.STAR;
                break;
            case 3:
                this.name = TAPShapeType.TRIANGLE;
                break;
            default:
                this.name = TAPShapeType.NONE;
                break;
        }
    }
    
    public static TAPShapeType getById(int id)
    {
        for (TAPShapeType shapeType : values())
        {
            if (shapeType.id == id)
            {
                return shapeType;
            }
        }
        
        return null;
    }
    
    public static TAPShapeType generateType()
    {
        // The +1 offset skips id 0, so a uniform pick is one of diamond, star or triangle.
        return TAPShapeType.getById(new SHRDefaultRandom().nextInt(TAPShapeType.values().length - 1) + 1);
    }
    
    /**
     * Index i of the cumulative weights maps to id i, so entry 0 is the weight of TAPNone; empty
     * input or a zero total returns TAPNone.
     */
    public static TAPShapeType generateType(int[] ratio)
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
    
    // Removes the NONE share from the cumulative ratios so that NONE cannot be picked
    public static TAPShapeType generateNonNoneType(int[] ratio)
    {
        // Empty or zero-total weights are rejected with an AssertionError instead of falling back
        // to a default. Subtracting the first cumulative entry from every entry turns the none
        // slot into a zero-width range: {3,5,9,12} becomes {0,2,6,9}, so a draw below 9 gives
        // diamond for 0-1, star for 2-5 and triangle for 6-8.
        if (ratio.length == 0 || ratio[ratio.length - 1] == 0)
        {
            throw new AssertionError("Wrong shape type ratio");
        }
        
        int value = ratio[0];
        // The clone keeps the caller's array unchanged by the subtraction.
        int[] newRatios = ratio.clone();
        if (value > 0)
        {
            for (int i = 0; i < newRatios.length; i++)
            {
                newRatios[i] = newRatios[i] - value;
            }
        }
        
        return TAPShapeType.generateType(newRatios);
    }
    
    /**
     * True when every entry after index 0 is zero, including arrays shorter than two; entry 0 is
     * ignored.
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
    
    /**
     * Outer and inner regions are separate layers. The atlas numbering does not follow the id
     * order, so diamond uses 2 and star uses 1. TAPNone has no texture and gets null.
     */
    public TextureRegion getShapeTexture(boolean outer, TAPAssetManager assetManager)
    {
        switch (this)
        {
            case TAPDiamond:
                if (outer)
                {
                    return assetManager.findRegion("TAPShape2Outer");
                }
                else
                {
                    return assetManager.findRegion("TAPShape2Inner");
                }
            case TAPStar:
                if (outer)
                {
                    return assetManager.findRegion("TAPShape1Outer");
                }
                else
                {
                    return assetManager.findRegion("TAPShape1Inner");
                }
            case TAPTriangle:
                if (outer)
                {
                    return assetManager.findRegion("TAPShape3Outer");
                }
                else
                {
                    return assetManager.findRegion("TAPShape3Inner");
                }
            default:
                return null;
        }
    }
    
    public Gender getGender()
    {
        // TAPNone and TAPStar are female; diamond and triangle are male.
        return this.equals(TAPNone) || this.equals(TAPStar) ? Gender.FEMALE : Gender.MALE;
    }
    
    @Override
    public String toString()
    {
        switch (this)
        {
            case TAPDiamond:
                return "D";
            case TAPStar:
                return "S";
            case TAPTriangle:
                return "T";
            default:
                return "_";
        }
    }
}
