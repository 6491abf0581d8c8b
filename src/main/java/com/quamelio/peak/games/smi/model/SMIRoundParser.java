/*
 * Reads one round's settings from a property-list dictionary: the face-type ratio string, the grid
 * size and the smile cap.
 */
package com.quamelio.peak.games.smi.model;

import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.games.utils.game.SHRRatioObject;
import com.dd.plist.NSDictionary;

import java.util.Arrays;
import java.util.List;

public class SMIRoundParser {
    NSDictionary config;

    private static final String kSMIFaceTypeRatio = "faceTypeRatio";
    private static final String kSMIGridSize = "gridSize";
    private static final String kSMIMaxSmiles = "maxSmiles";


    public SMIRoundParser(NSDictionary _config) {
        config = _config;
    }

    public SHRRatioObject getRatioObject() {
        String ratio = SHRPropertyListParser.stringFromDictionary(config, kSMIFaceTypeRatio);
        // The ratio string is passed on unparsed. SHRRatioObject later draws the face types from
        // it.
        return new SHRRatioObject(ratio);
    }

    public int getLength() {
        String grid = SHRPropertyListParser.stringFromDictionary(config, kSMIGridSize);
        // gridSize is "length,height", so "4,3" gives length 4 and height 3. Nothing is trimmed,
        // so "4, 3" makes parseInt throw NumberFormatException.
        List<String> result = Arrays.asList(grid.split(","));
        return Integer.parseInt(result.get(0));
    }

    public int getHeight() {
        String grid = SHRPropertyListParser.stringFromDictionary(config, kSMIGridSize);
        List<String> result = Arrays.asList(grid.split(","));
        return Integer.parseInt(result.get(1));
    }

    public int maxSmiles() {
        return SHRPropertyListParser.intFromDictionary(config, kSMIMaxSmiles);
    }


}
