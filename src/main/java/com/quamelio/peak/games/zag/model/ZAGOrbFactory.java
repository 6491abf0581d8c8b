/*
 * Builds orbs for one lane, picking each colour at random by percentage weights and loading its
 * texture and 19 core frames from atlases. returnOrb counts how many picks in a row matched the
 * lane ID and, when that count reaches orbForceCount, replaces the matching pick with a different
 * colour.
 */
package com.quamelio.peak.games.zag.model;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.util.log.PeakLog;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class ZAGOrbFactory {

    private static final String TAG = "ZAGOrbFactory";
    public float spawnRate;
    private int orbForceCount;
    private ArrayList<Integer> colourRatios;
    private SHRBaseAssetManager assetManager;
    private Random rand;
    private int laneID, orbCounter;

    public ZAGOrbFactory(SHRBaseAssetManager assetManager,float spawnRate, int laneID, int orbForceCount, ArrayList<Integer> colourRatios)
    {
        this.assetManager = assetManager;
        rand = new Random();
        this.spawnRate = spawnRate;
        this.laneID = laneID;
        orbCounter = 0;
        this.orbForceCount = orbForceCount;
        this.colourRatios = colourRatios;


    }


    public ZAGOrb returnOrb()
    {
        int orbColour = getOrbColour();

        if(orbColour == laneID)
        {
            orbCounter++;
        }
        else
        {
            orbCounter = 0;
        }

        // Force a non-matching colour after too many matching orbs in a row
        if(orbCounter == orbForceCount)
        {
            orbCounter = 0;

            // Loops until another colour comes up, so the weights must give some other colour a
            // nonzero share or this never ends.
            do
            {
                orbColour = getOrbColour();
            }
            while (orbColour == laneID);
        }

        PeakLog.debug(TAG, null, "Selected Orb colour: " + orbColour);

        TextureAtlas zagAtlas = assetManager.get("drawable/ZAGAssets.atlas/ZAGAssets.atlas", TextureAtlas.class);
        TextureAtlas.AtlasRegion zagOrb = zagAtlas.findRegion("ZAGOrb" + getOrbColourString(orbColour));

        TextureAtlas coreAtlas = assetManager.get("drawable/ZAGCoreAnim/ZAGCoreAnim.atlas", TextureAtlas.class);
        TextureRegion[] frames = new TextureRegion[19];

        for (int i = 0; i < 19; i++) {
            frames[i] = coreAtlas.findRegion("ZAGOrbCoreIdleAnim" + String.format(Locale.ENGLISH, "%04d", (i + 1) ));
        }

        // The orb is square, sized to the region's width.
        ZAGOrb newOrb = new ZAGOrb(zagOrb, zagOrb.getRegionWidth(),orbColour, frames);

        return newOrb;
    }

    /**
     * Splits r, 0 to 99, by the first two weights; colour 2 takes the rest, so a third weight is
     * not read. With 50, 30, 20: r below 50 gives 0, 50 to 79 gives 1, 80 to 99 gives 2.
     */
    private int getOrbColour()
    {
        int r = rand.nextInt(100);
        int s1 = colourRatios.get(0);
        int s2 = colourRatios.get(1) + s1;

        PeakLog.debug(TAG, null, "Ratio s1: " + s1 + " s2: " + s2 + " random: " + r);

        if(r < s1)
        {
            PeakLog.debug(TAG, null, "Ratio Return 0");
            return 0;
        }
        else if(r < s2)
        {
            PeakLog.debug(TAG, null, "Ratio Return 1");
            return 1;
        }
        else
        {
            PeakLog.debug(TAG, null, "Ratio Return 2");
            return 2;
        }
    }



    /**
     * 0 is Pink, 1 Yellow, anything else Blue; the name completes a region name such as
     * ZAGOrbPink.
     */
    private String getOrbColourString(int colour)
    {
        String returnString = "Blue";

        switch(colour)
        {
            case 0: {
                returnString =  "Pink";
                break;
            }

            case 1: {
                returnString = "Yellow";
                break;
            }
        }

        return returnString;


    }
}
