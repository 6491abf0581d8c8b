/*
 * Hands out face image names per type without repeats. On first use it groups every asset name by
 * a two-character type key. Each type then draws from its own pool until that pool is empty, and
 * the pool is then refilled from the full list for that type.
 */
package com.quamelio.peak.games.smi.model;

import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.games.smi.asset.SMIAssetManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class SMIFaceLoader {
    private SMIAssetManager assetManager;
    private SHRRandom rand;

    private Map<String, List<String>> allFacesForType;
    private Map<String, List<String>> facesForType;

    private static final Random rnd = new Random();

    public SMIFaceLoader(SHRBaseAssetManager _assetManager) {
        rand = new SHRDefaultRandom();
        assetManager = (SMIAssetManager) _assetManager;
    }

    public String randomFaceImageNameForType(Integer _type) {
        String image;
        if (facesForType == null) {
            loadFaces();
        }

        // Pads the type to two digits, so type 5 becomes "05", to match the keys built in
        // loadFaces.
        String key = String.format(Locale.ENGLISH, "%02d", _type);
        List<String> set = facesForType.get(key);
        // A missing or emptied pool is refilled with a copy, so removals never shrink
        // allFacesForType. At least one asset must exist for the type.
        if (set == null || set.isEmpty()) {
            ArrayList<String> imagesArr = new ArrayList<String>(allFacesForType.get(key));
            facesForType.put(key, imagesArr);
            set = facesForType.get(key);
        }

        int randIdx = rand.nextIntInRange(0, set.size());

        image = set.get(randIdx);
        // Removing the chosen name keeps it from coming back until the pool is refilled.
        set.remove(randIdx);
        return image;
    }

    private void loadFaces() {
        Map<String, List<String>> typeMap = new HashMap<>();

        for (String asset : assetManager.getAllAssetNames()) {
            String assetName = asset.split("-")[0];
            // The key is the last two characters before the first dash, so "abc07-3" is filed
            // under "07". Such a prefix must have at least two characters.
            String typeName = assetName.substring(assetName.length() - 2);

            if (!typeMap.containsKey(typeName)) {
                typeMap.put(typeName, new ArrayList<String>());
            }
            List<String> assetsOfType = typeMap.get(typeName);
            assetsOfType.add(asset);
        }
        allFacesForType = typeMap;
        facesForType = new HashMap<>();

    }
}
