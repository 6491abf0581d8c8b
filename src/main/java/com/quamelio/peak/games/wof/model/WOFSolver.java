package com.quamelio.peak.games.wof.model;

import com.quamelio.peak.common.games.model.asset.dictionary.SHRDictionaryPackageHelper;

/**
 * Word validity comes entirely from the injected dictionary helper; this class holds no word list
 * of its own.
 */
public class WOFSolver {

    private SHRDictionaryPackageHelper dictionaryHelper;

    /**
     * Construct a WOF word solver object.
     * @param dictionaryHelper The dictionary helper dependency
     */
    public WOFSolver (SHRDictionaryPackageHelper dictionaryHelper) {
        this.dictionaryHelper = dictionaryHelper;
    }

    /**
     * Check if a given word exists in the dictionary
     * @param w  Word to check
     * @return True if w exists in dictionary
     */
    public boolean checkForWord (String w) {
        return dictionaryHelper.wordExists(w);
    }
}
