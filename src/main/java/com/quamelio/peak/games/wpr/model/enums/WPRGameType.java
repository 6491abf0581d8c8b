/*
 * Lists the nine game variants, one for each pairing of three pair types and three difficulties.
 * Each constant holds a difficulty, a short string key and the WPRPairType it uses, and getters
 * return them.
 */
package com.quamelio.peak.games.wpr.model.enums;

public enum  WPRGameType {
    ANTONYM_EASY(0, "anteasy", WPRPairType.ANTONYMS),
    ANTONYM_MID(1, "antmid", WPRPairType.ANTONYMS),
    ANTONYM_HARD(2, "anthard", WPRPairType.ANTONYMS),
    SYNONYM_EASY(0, "syneasy", WPRPairType.SYNONYMS),
    SYNONYM_MID(1, "synmid", WPRPairType.SYNONYMS),
    SYNONYM_HARD(2, "synhard", WPRPairType.SYNONYMS),
    NONE_EASY(0, "noneeasy", WPRPairType.NONE),
    NONE_MID(1, "nonemid", WPRPairType.NONE),
    NONE_HARD(2, "nonehard", WPRPairType.NONE);


    /**
     * Easy is 0, mid 1 and hard 2 for every pair type, so the difficulty alone does not identify a
     * constant.
     */
    private int difficulty;


    private String key;

    private WPRPairType type;



    WPRGameType(int difficulty, String key, WPRPairType type) {
        this.difficulty = difficulty;
        this.key = key;
        this.type = type;
    }


    public String getKey() {
        return key;
    }


    public WPRPairType getType() {
        return type;
    }


    public int getDifficulty() {
        return difficulty;
    }
}
