/*
 * Configuration of an advanced game, combining values read from a property-list dictionary with
 * level data fetched from the game-config database held by the base class. fromDictionary keeps
 * the context and reads the scoring parameters and success value. It then has the base class load
 * the number of difficulties. getLevelForDifficulty opens the database on demand before each
 * query.
 */
package com.quamelio.peak.common.games.model.advgame.config;

import android.content.Context;

import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.databases.GameConfigTables;
import com.quamelio.peak.common.games.model.game.config.SHRBaseGameConfig;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.Transient;

@Parcel
public class SHRAdvGameConfig extends SHRBaseGameConfig implements SHRDictionaryDataType {

    // Key constants for retrieving the config's fields from its dictionary

    private static final String kSHRAdvGameConfigScoringParametersKey = "scoringParameters";
    private static final String kSHRAdvGameConfigSuccessValueKey = "successValue";

    /**
     * Excluded from parceling, as is successValue below; both are restored only by calling
     * fromDictionary.
     */
    @Transient
    private NSDictionary scoringParameters;

    @Transient
    private NSArray successValue;

    public SHRAdvGameConfig(String identifier, IAssetLoadingConfig assetLoadingConfig, IAssetPackageResolver packageResolver) {
        super(identifier, assetLoadingConfig, packageResolver);
    }

    @ParcelConstructor
    public SHRAdvGameConfig(int numberOfDifficulties, String identifier) {
        super(numberOfDifficulties, identifier);
    }

    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary dict) {
        this.context = context;
        scoringParameters = SHRPropertyListParser.dictionaryFromDictionary(dict,
                kSHRAdvGameConfigScoringParametersKey);

        successValue = SHRPropertyListParser.arrayFromDictionary(dict,
                kSHRAdvGameConfigSuccessValueKey);

        loadNumberOfDifficulties(context);

        return this;
    }

    public NSDictionary getLevelForDifficulty(int difficulty) {

        // Opens the database only when it is closed, so repeated calls reuse the open one. The
        // query always asks the LEVELS table for level id 0 at the given difficulty.
        if (!gameConfigHelper.isOpen()) {
            openGameConfigDB();
        }

        NSDictionary level = gameConfigHelper.getLevelByIdAndDifficulty(GameConfigTables.LEVELS, 0, difficulty);

        return level;
    }

    public NSDictionary getScoringParameters() {
        return scoringParameters;
    }

    public NSArray getSuccessValue() {
        return successValue;
    }
}
