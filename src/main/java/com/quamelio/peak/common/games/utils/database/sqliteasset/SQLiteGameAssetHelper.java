package com.quamelio.peak.common.games.utils.database.sqliteasset;

import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;

/**
 * A game's own database (a dictionary, a robot config, …): the asset database NAME of the game
 * whose code is given, opened with the context of that game's asset manager.
 */
public class SQLiteGameAssetHelper extends SQLiteAssetHelper {

    protected final String gameCode;

    public SQLiteGameAssetHelper(SHRBaseAssetManager assetManager, String name, int version, IAssetLoadingConfig assetLoadingConfig, String gameCode) {
        super(assetManager.getContext(), name, null, version, assetLoadingConfig);
        this.gameCode = gameCode;
    }

    public String getGameCode() {
        return gameCode;
    }
}
