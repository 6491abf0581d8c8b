package com.quamelio.peak.common.games.model.game.config;

import android.content.Context;
import android.database.sqlite.SQLiteCantOpenDatabaseException;

import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.databases.GameConfigTables;
import com.quamelio.peak.common.games.model.asset.databases.SHRGameConfigHelper;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;
import com.quamelio.peak.common.games.utils.asset.SHRAssetSource;
import com.quamelio.peak.common.games.utils.asset.SHRAssetUtils;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.util.log.PeakLog;
import com.dd.plist.NSDictionary;

import java.util.Map;

import org.parceler.Parcel;
import org.parceler.ParcelConverter;
import org.parceler.Parcels;
import org.parceler.Transient;

/**
 * Base SHRGameConfig.
 *
 */
@Parcel(converter = SHRBaseGameConfig.SHRBaseGameConfigConverter.class)
public abstract class SHRBaseGameConfig implements SHRDictionaryDataType {

    private static final String TAG = "SHRBaseGameConfig";
    /**
     * The number of difficulties this game has.
     * -1 until it has been loaded from the game config db
     */
    protected int numberOfDifficulties = -1;
    /**
     * The identifier of the game.
     */
    protected String identifier;
    /**
     * Transient fields are not parcelled and come back null. loadNumberOfDifficulties sets context
     * again before the db is opened.
     */
    @Transient
    protected Context context;
    @Transient
    protected SHRGameConfigHelper gameConfigHelper;
    @Transient
    protected IAssetLoadingConfig assetsLoadingConfig;
    @Transient
    protected IAssetPackageResolver assetPackageResolver;

    /**
     * Leaves numberOfDifficulties at -1, so the first request reads it from the game config db.
     */
    public SHRBaseGameConfig(String identifier, IAssetLoadingConfig assetsLoadingConfig, IAssetPackageResolver assetPackageResolver) {
        this.identifier = identifier;
        this.assetsLoadingConfig = assetsLoadingConfig;
        this.assetPackageResolver = assetPackageResolver;
    }

    /**
     * @param numberOfDifficulties of the game
     * @param identifier           of the game
     */
    public SHRBaseGameConfig(int numberOfDifficulties, String identifier) {
        this.numberOfDifficulties = numberOfDifficulties;
        this.identifier = identifier;
    }

    /**
     * Returns the number of difficulties the game has. Defer to numberOfDifficulties
     *
     * @return The number of difficulties the game has
     */
    public int getNumberOfDifficulties(Context context) {
        loadNumberOfDifficulties(context);
        return this.numberOfDifficulties;
    }

    /**
     * Set the number of difficulties for this config.
     *
     * @param numberOfDifficulties The number of difficulties for this config.
     */
    public void setNumberOfDifficulties(int numberOfDifficulties) {
        // A negative value makes the next getNumberOfDifficulties read the count from the db
        // again.
        this.numberOfDifficulties = numberOfDifficulties;
    }

    /**
     * Checks whether the number of difficulty has been retrieved
     *
     * @return true if the number of difficulty has been retrieved.
     */
    public boolean hasNumberOfDifficulties() {
        // Zero counts as loaded. Only a negative value means the count has not been read yet.
        return this.numberOfDifficulties >= 0;
    }

    /**
     * Loads the number of difficulties
     */
    public synchronized void loadNumberOfDifficulties(Context context) {
        if (!hasNumberOfDifficulties()) {
            PeakLog.debug(TAG, null, "Loading number of difficulties for %s", identifier);
            // openGameConfigDB builds the helper from this context, so it must be set before the
            // call.
            this.context = context;
            openGameConfigDB();
            if (!isConfigDBOpen()) {
                // The open failure was logged; the count stays unread so a later call tries again.
                return;
            }
            this.numberOfDifficulties = gameConfigHelper.getNumberOfDifficulties(GameConfigTables.LEVELS);
            closeGameConfigDB();
        }
    }

    /**
     * Open game config DB
     */
    public synchronized void openGameConfigDB() {
        PeakLog.debug(TAG, null, "Opening game config DB - { doesGameConfigHelperExistAlready %b }", gameConfigHelper != null);
        try {
            // The helper is created once and reopened on later calls. Its path and version are
            // fixed when it is created.
            if (gameConfigHelper != null) {
                gameConfigHelper.open();
            } else {
                int gameConfigVersionId = ResUtils.getResourceIdentifier(
                        context, identifier + "_config_version", "integer",
                        ResUtils.getGamePackageName(context, identifier)
                );
                int g_databaseVersion = 14; // base version of all game config dbs

                //overwrite db config version for the game if an override has been set
                if (gameConfigVersionId != 0) {
                    // The override adds to the base rather than replacing it. For example, a
                    // resource value of 3 gives version 17, and with no resource the version stays
                    // 14.
                    g_databaseVersion += context.getResources().getInteger(gameConfigVersionId);
                    PeakLog.debug(TAG, null, "Overwriting DB config version for " + identifier + " by " + g_databaseVersion);
                }

                // Path precedence is the asset package path first, then the app files dir if the
                // game's asset folder exists there. Otherwise path stays null and is passed on as
                // is.
                String assetPackagePath = assetPackageResolver.getAssetPackagePath(identifier);
                String path = null;
                if (assetPackagePath != null) {
                    path = assetPackagePath + "/databases";
                } else if (SHRAssetUtils.doesAssetFolderExist(context, identifier, SHRAssetSource.FromDataFolder)) {
                    path = context.getFilesDir() + "/databases";
                }

                //create game config helper
                PeakLog.debug(TAG, null, "New game config helper for %s with path %s and version %d", identifier, path, g_databaseVersion);
                gameConfigHelper = new SHRGameConfigHelper(context, identifier, path, g_databaseVersion, assetsLoadingConfig);
            }
        } catch (SQLiteCantOpenDatabaseException e) {
            // The open failure is only logged and not rethrown. Callers go on, and the helper may
            // be null or closed.
            Exception translatedException = new Exception("Could not open database for " + identifier, e);
            PeakLog.error(TAG, translatedException, null);
        }
    }

    /**
     * Checks if the config helper and the db are open.
     *
     * @return true if database and config helper are open otherwise false
     */
    public boolean isConfigDBOpen() {
        return this.gameConfigHelper != null && this.gameConfigHelper.isOpen();
    }

    /**
     * Closes the config helper.
     */
    public synchronized void closeGameConfigDB() {
        // Does nothing when no helper was ever created.
        if (gameConfigHelper != null) {
            PeakLog.debug(TAG, null, "SHRGameConfig - closing config db for " + identifier);
            gameConfigHelper.close();
        }
    }

    @Override
    public NSDictionary toDictionary() {
        // Callers of toDictionary and toMap get null from this base class.
        return null;
    }

    @Override
    public Map<String, Object> toMap() {
        return null;
    }

    public static class SHRBaseGameConfigConverter implements ParcelConverter<SHRBaseGameConfig> {
        @Override
        public void toParcel(SHRBaseGameConfig shrBaseGameConfig, android.os.Parcel parcel) {
            parcel.writeParcelable(Parcels.wrap(shrBaseGameConfig), 0);
        }

        @Override
        public SHRBaseGameConfig fromParcel(android.os.Parcel parcel) {
            return Parcels.unwrap(parcel.readParcelable(SHRBaseGameConfig.class.getClassLoader()));
        }
    }
}
