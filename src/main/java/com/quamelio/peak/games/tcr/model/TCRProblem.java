/*
 * Builds one round's puzzle: two colour words, A and B, chosen at random, plus the ink used to
 * draw B, which is A's colour half the time and a different colour otherwise. fromConfig fills the
 * three public fields and must run before doesWrittenAMatchDrawnB or toMap, both of which read
 * them.
 */
package com.quamelio.peak.games.tcr.model;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.tcr.R;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class TCRProblem implements SHRGameProblem {
    private final static String TAG = "TCRProblem";
    /**
     * A is the word on the top card, B the word on the bottom card, and drawnColB the ink that
     * word is drawn in.
     */
    public TCRColour writtenColA;
    public TCRColour writtenColB;
    public TCRColour drawnColB;

    private Random rand;
    private SHRBaseAssetManager assetManager;


    public TCRProblem(SHRBaseAssetManager assetManager)
    {
        this.assetManager = assetManager;
        rand = new Random();
    }

    @Override
    public SHRGameProblem fromConfig(NSDictionary configValue) {
        PeakLog.debug(TCRProblem.TAG,null,"TCR problem from config ");
        // The order matches the TCRColourType values, so index i holds the colour whose value is
        // i.
        ArrayList<TCRColour> colours = new ArrayList<TCRColour>();
        // Put the colours into the array
        TCRRBGColour black = new TCRRBGColour(33,33,33);
        colours.add(new TCRColour(TCRColourType.TCRColourTypeBlack,assetManager.getContext().getResources().getString(R.string.tcr_black),black));
        TCRRBGColour red = new TCRRBGColour(237,22,27);
        colours.add(new TCRColour(TCRColourType.TCRColourTypeRed,assetManager.getContext().getResources().getString(R.string.tcr_red),red));
        TCRRBGColour blue = new TCRRBGColour(1,107,216);
        colours.add(new TCRColour(TCRColourType.TCRColourTypeBlue,assetManager.getContext().getResources().getString(R.string.tcr_blue),blue));
        TCRRBGColour yellow = new TCRRBGColour(246,203,0);
        colours.add(new TCRColour(TCRColourType.TCRColourTypeYellow,assetManager.getContext().getResources().getString(R.string.tcr_yellow),yellow));

        // Each value is 0 to 3 and they are drawn independently, so A and B can be the same word.
        int randA = rand.nextInt(TCRColourType.TCRColourTypeEND.value);
        int randB = rand.nextInt(TCRColourType.TCRColourTypeEND.value);

        PeakLog.debug(TCRProblem.TAG,null,"TCR random values randomA: " + randA + " randomB: " + randB);
        writtenColA = colours.get(randA);
        writtenColB = colours.get(randB);

        // Pick a colour index that differs from written colour A
        int drawnCol = this.randomNumberWithExclusion(0,TCRColourType.TCRColourTypeEND.value,randA);

        // Randomly decide whether drawn colour B matches written colour A
        int choice = rand.nextInt(2);

        // drawnCol never equals randA, so choice 1 always gives a mismatch and matches occur with
        // probability one half.
        drawnColB = (choice == 0) ? writtenColA : colours.get(drawnCol);

        return this;
    }

    public boolean doesWrittenAMatchDrawnB()
    {
       return (this.writtenColA.colourID == this.drawnColB.colourID);
    }


    /**
     * Returns a uniform value in min..max-1 other than exclude: it draws from one fewer values,
     * then shifts draws at or above exclude up by one. With min 0, max 4 and exclude 2, the draws
     * 0, 1 and 2 give 0, 1 and 3.
     */
    private int randomNumberWithExclusion(int min, int max, int exclude) {
        PeakLog.debug(TCRProblem.TAG,null,"TCR Random number - min: " + min + " max: " + max + " exclusion: " + exclude);
        int rangeMax = max - min -1;
        int random = this.rand.nextInt(rangeMax) + min;
        PeakLog.debug(TCRProblem.TAG,null,"TCR random values rangeMax: " + rangeMax + " random: " + random);

        if (exclude > random) {
            return random;
        }
        return random + 1;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        // The names are the localized strings from resources, so the values depend on the device
        // language.
        map.put("written_colour_A", this.writtenColA.nameString);
        map.put("written_colour_B", this.writtenColB.nameString);
        map.put("drawn_colour_B", this.drawnColB.nameString);
        PeakLog.debug(TCRProblem.TAG,null,"TCR to map: " + map);
        return map;
    }

    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary nsDictionary) {
        return null;
    }

    @Override
    public NSDictionary toDictionary() {
        return null;
    }
}
