/*
 * Holds a game's scoring parameters and success values parsed from a property-list dictionary, and
 * fetches level data for a given difficulty from the game config database that SHRBaseGameConfig
 * manages.
 */
package com.quamelio.peak.game.core.model.advgame.config;

import android.content.Context;

import com.quamelio.peak.game.core.model.asset.IAssetPackageResolver;
import com.quamelio.peak.game.core.model.asset.databases.GameConfigTables;
import com.quamelio.peak.game.core.model.game.config.SHRBaseGameConfig;
import com.quamelio.peak.game.core.utils.asset.IAssetLoadingConfig;
import com.quamelio.peak.game.core.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.game.core.utils.files.SHRPropertyListParser;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;

public class SHRAdvGameConfig extends SHRBaseGameConfig implements SHRDictionaryDataType {

    public static final String kSHRAdvGameConfigScoringParametersKey = "scoringParameters";
    public static final String kSHRAdvGameConfigSuccessValueKey = "successValue";

    public NSArray successValue;
    public NSDictionary scoringParameters;

    /**
     * Used by SHRAdvGameConfig$$Parcelable.read; this path leaves scoringParameters and
     * successValue null.
     */
    public SHRAdvGameConfig(int numberOfDifficulties, String identifier) {
        super(numberOfDifficulties, identifier);
    }

    public SHRAdvGameConfig(String identifier, IAssetLoadingConfig assetLoadingConfig, IAssetPackageResolver assetPackageResolver) {
        super(identifier, assetLoadingConfig, assetPackageResolver);
    }

    public NSDictionary getScoringParameters() {
        return scoringParameters;
    }

    public NSArray getSuccessValue() {
        return successValue;
    }

    public NSDictionary getLevelForDifficulty(int difficulty){
        // Opens the config database on first use, so a caller need not open it before asking for a
        // level.
        if (!gameConfigHelper.isOpen()){
            openGameConfigDB();
        }
        // The level id is always 0, so only difficulty changes the row; for example, difficulty 2
        // returns level 0 at difficulty 2 from the LEVELS table.
        NSDictionary level = gameConfigHelper.getLevelByIdAndDifficulty(GameConfigTables.LEVELS, 0, difficulty);
        return level;
    }

    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary nsDictionary) {
        // context is stored before loadNumberOfDifficulties runs, which also receives it.
        this.context = context;
        scoringParameters = SHRPropertyListParser.dictionaryFromDictionary(nsDictionary, kSHRAdvGameConfigScoringParametersKey);
        successValue = SHRPropertyListParser.arrayFromDictionary(nsDictionary, kSHRAdvGameConfigSuccessValueKey);
        // Init this object when data is set
        this.loadNumberOfDifficulties(context);
        return this;
    }
}
