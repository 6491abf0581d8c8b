/*
 * Holds one problem's setup: a game type drawn at random from weighted config entries, a word
 * count and the device language code. fromConfig fills these from the game config and must run
 * before toMap or the getters are used. WPRDictionary builds its database name from the language
 * code.
 */
package com.quamelio.peak.games.wpr.model;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.wpr.model.enums.WPRGameType;
import com.quamelio.peak.games.wpr.utils.WPRRandomNumber;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WPRProblem implements SHRGameProblem {
  private static final String TAG = WPRProblem.class.getSimpleName();
  private static final String TYPE = "type";
  private static final String DIFFICULTY = "difficulty";
  private static final String NUMBER_OF_WORDS = "numberOfWords";

  private SHRBaseAssetManager assetManager;
  private WPRGameType gameType;
  private int numberOfWords;
  private String languageCode;

  public WPRProblem(SHRBaseAssetManager assetManager) {
    this.assetManager = assetManager;
  }

  @Override
  public SHRDictionaryDataType fromDictionary(Context context, NSDictionary dictionary) {
    return null;
  }

  @Override
  public SHRGameProblem fromConfig(NSDictionary gameConfig) {
    Context context = assetManager.getContext();
    // Looks up a string resource named language_code in the app package; an id of 0 leaves
    // languageCode null.
    int languageCodeResId = ResUtils.getStringResourceId(context, "language_code", context.getPackageName());
    if (languageCodeResId != 0) {
      languageCode = context.getString(languageCodeResId);
    }
    gameType = randomLevel(gameConfig);
    numberOfWords = SHRPropertyListParser.intFromDictionary(gameConfig, NUMBER_OF_WORDS);

    PeakLog.debug(TAG, null, "WPR from dict gametype: " + gameType + ", number of words: " + numberOfWords);
    return this;
  }

  @Override
  public NSDictionary toDictionary() {
    return null;
  }

  @Override
  public Map<String, Object> toMap() {
    Map<String, Object> problem = new HashMap<>();

    // Reports the pair type's value and the difficulty of the level chosen in fromConfig.
    problem.put(TYPE, gameType.getType().getValue());
    problem.put(DIFFICULTY, gameType.getDifficulty());
    problem.put(NUMBER_OF_WORDS, numberOfWords);

    PeakLog.debug(TAG, null, "WPR to map: " + problem);
    return problem;
  }

  public WPRGameType getGameType() {
    return gameType;
  }

  public int getNumberOfWords() {
    return numberOfWords;
  }

  public String getLanguageCode() {
    return languageCode;
  }

  /**
   * Each game type whose key appears in the config is added as many times as its count, and then
   * one slot is drawn. For example, counts of 3 and 1 give four slots, three of them for the first
   * type.
   */
  private WPRGameType randomLevel(NSDictionary gameConfig) {
    List<WPRGameType> levelsDistribution = new ArrayList<>();

    for (WPRGameType gameType : WPRGameType.values()) {
      if (gameConfig.containsKey(gameType.getKey())) {
        int levelInfo = 0;
        // A non-numeric count leaves levelInfo at 0, so that type gets no slots.
        try {
          levelInfo = Integer.parseInt(gameConfig.get(gameType.getKey()).toString());
        } catch (NumberFormatException e) {
        }
        for (int i = 0; i < levelInfo; i++) {
          levelsDistribution.add(gameType);
        }
      }
    }
    int levelsDistributionSize = levelsDistribution.size();

    // The drawn index comes from WPRRandomNumber.randomInt, called with the slot count.
    WPRGameType level = levelsDistribution.get(WPRRandomNumber.randomInt(levelsDistributionSize));

    return level;
  }
}
