/*
 * Wraps one round's plist dictionary and reads typed settings from it by fixed key names through
 * SHRPropertyListParser. Nothing is cached, so every getter reads the dictionary each time it is
 * called.
 */
package com.quamelio.peak.games.dod.model;

import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.games.utils.game.SHRRatioObject;
import com.dd.plist.NSDictionary;

public class DODRoundParser {

    private static final String kDODNumberLetterRatio = "numberLetterRatio";
    private static final String kDODScoringDecreasePerSecond = "scoringDecreasePerSecond";
    private static final String kDODBaseScore = "baseScore";
    private static final String kDODNumberOfEnemies = "numberOfEnemies";
    private static final String kDODEnemySpeed = "enemySpeed";
    private static final String kDODEnemySizeScale = "enemySizeScale";
    private static final String kDODNumberOfTargets = "numberOfTargets";
    private static final String kDODPunishmentFactor = "punishmentFactor";

    NSDictionary config;

    public DODRoundParser(NSDictionary problem) {
        // The dictionary reference is kept as given, and each getter reads from it on demand.
        this.config = problem;
    }

    public int getTargetValueType() {
        // The numberLetterRatio string is turned into a ratio object that draws a weighted random
        // value, so repeated calls can return different types.
        String NumAlphaRatio = SHRPropertyListParser.stringFromDictionary(config, kDODNumberLetterRatio);
        SHRRatioObject ratioObject = new SHRRatioObject(NumAlphaRatio);
        return ratioObject.returnRandomValue();
    }

    public int getScoringDecreasePerSecond() {
        return SHRPropertyListParser.intFromDictionary(config, kDODScoringDecreasePerSecond);
    }

    public int getBaseScore() {
        return SHRPropertyListParser.intFromDictionary(config, kDODBaseScore);
    }

    public int getNumberOfEnemies() {
        return SHRPropertyListParser.intFromDictionary(config, kDODNumberOfEnemies);
    }

    public int getSpeedOfEnemies() {
        return SHRPropertyListParser.intFromDictionary(config, kDODEnemySpeed);
    }

    public float getScaleSizeOfEnemies() {
        // Stored as a double and narrowed to float for the caller.
        return SHRPropertyListParser.doubleFromDictionary(config, kDODEnemySizeScale).floatValue();
    }

    public int getNumberOfTargets() {
        return SHRPropertyListParser.intFromDictionary(config, kDODNumberOfTargets);
    }

    public float getPunishmentFactor() {
        // Read as a double and narrowed to float, like the enemy size scale.
        return SHRPropertyListParser.doubleFromDictionary(config, kDODPunishmentFactor).floatValue();

    }
}
