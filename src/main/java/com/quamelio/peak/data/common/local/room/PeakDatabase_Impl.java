/*
 * Defines how the app's SQLite database is opened, checked and cleared, and hands out DAO
 * implementations for its tables. createOpenHelper wires a RoomOpenHelper whose delegate creates
 * the six tables, drops them on a destructive migration, passes lifecycle events to the registered
 * callbacks and compares each table on disk with the expected column layout. The invalidation
 * tracker watches the same six tables. clearAllTables empties them in one transaction and then
 * compacts the file. Each DAO getter builds its implementation on first use, using this object as
 * the lock, and returns the same object afterwards.
 */
package com.quamelio.peak.data.common.local.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.quamelio.peak.data.brainteasers.repository.datasource.local.room.BrainteaserResultDao;
import com.quamelio.peak.data.brainteasers.repository.datasource.local.room.BrainteaserResultDao_Impl;
import com.quamelio.peak.data.billing.repository.datasource.local.paypal.PayPalPricesDao;
import com.quamelio.peak.data.billing.repository.datasource.local.paypal.PayPalPricesDao_Impl;
import com.quamelio.peak.data.billing.repository.datasource.local.purchase.PurchasesDao;
import com.quamelio.peak.data.billing.repository.datasource.local.purchase.PurchasesDao_Impl;
import com.quamelio.peak.data.dynamicscreen.local.DynamicScreenVariantCacheDao;
import com.quamelio.peak.data.dynamicscreen.local.DynamicScreenVariantCacheDao_Impl;
import com.quamelio.peak.data.screengrouping.local.ScreenGroupVariantCacheDao;
import com.quamelio.peak.data.screengrouping.local.ScreenGroupVariantCacheDao_Impl;
import com.quamelio.peak.data.screengrouping.local.ScreenGroupScreenCacheDao;
import com.quamelio.peak.data.screengrouping.local.ScreenGroupScreenCacheDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of PeakDatabase at version 8: the six tables that the migrations create,
 * and one DAO of each kind.
 */
public final class PeakDatabase_Impl extends PeakDatabase {
  /**
   * Cached DAO, assigned at most once under the lock in its getter; volatile so other threads see
   * the finished object without taking the lock.
   */
  private volatile BrainteaserResultDao _brainteaserResultDao;

  /**
   * Cached PayPalPricesDao, filled lazily in the same way as the field above.
   */
  private volatile PayPalPricesDao _payPalPricesDao;

  /**
   * Cached PurchasesDao, created on first request.
   */
  private volatile PurchasesDao _purchasesDao;

  /**
   * Cached DynamicScreenVariantCacheDao, created on first request.
   */
  private volatile DynamicScreenVariantCacheDao _dynamicScreenVariantCacheDao;

  /**
   * Cached ScreenGroupVariantCacheDao, created on first request.
   */
  private volatile ScreenGroupVariantCacheDao _screenGroupVariantCacheDao;

  /**
   * Cached ScreenGroupScreenCacheDao, created on first request.
   */
  private volatile ScreenGroupScreenCacheDao _screenGroupScreenCacheDao;

  /**
   * Wraps the delegate below in a RoomOpenHelper callback and passes it to the configured
   * open-helper factory, which does the actual file handling.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // A new database is created at version 8 at once; an older one goes through the migrations,
    // and onValidateSchema then checks every table against the entities.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(8) {
      // Builds the full schema for a file that has no tables yet; IF NOT EXISTS keeps a repeated
      // call from failing on tables that already exist.
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Here id lacks NOT NULL, unlike the two other AUTOINCREMENT tables, and onValidateSchema
        // expects exactly that; adding NOT NULL would need a migration plus a matching change in
        // the validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `brainteaser_results` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `brainteaser_group_id` TEXT NOT NULL, `brainteaser_level` TEXT NOT NULL, `brainteaser_user_answer` TEXT NOT NULL, `brainteaser_day_id` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `paypal_prices` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_id` TEXT NOT NULL, `type` TEXT NOT NULL, `price` TEXT NOT NULL, `price_amount_micros` INTEGER NOT NULL, `price_currency_code` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `purchases` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `module_name` TEXT NOT NULL, `bbuid` TEXT NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `is_pro` INTEGER NOT NULL, `status` INTEGER NOT NULL, `status_date` INTEGER NOT NULL, `sku_id` TEXT NOT NULL, `provider` TEXT NOT NULL, `type` TEXT NOT NULL, `metadata` TEXT NOT NULL)");
        // This table and the two screen-group tables are keyed by a text name rather than a row
        // id, so inserting the same name twice collides on the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `dynamic_screen_variant_cache` (`variant_name` TEXT NOT NULL, `screen_name` TEXT NOT NULL, `version` INTEGER NOT NULL, `dynamic_ui_json` TEXT NOT NULL, `last_updated` INTEGER NOT NULL, `localization_version` INTEGER NOT NULL, `localization_json` TEXT NOT NULL, `localization_language` TEXT NOT NULL, PRIMARY KEY(`variant_name`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `screen_group_variant_cache` (`group_variant_name` TEXT NOT NULL, `group_name` TEXT NOT NULL, `screen_variant_names` TEXT NOT NULL, `version` INTEGER NOT NULL, `last_updated` INTEGER NOT NULL, PRIMARY KEY(`group_variant_name`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `screen_group_screen_cache` (`screen_variant_name` TEXT NOT NULL, `version` INTEGER NOT NULL, `dynamic_ui_json` TEXT NOT NULL, `localization_version` INTEGER NOT NULL, `localization_json` TEXT NOT NULL, `localization_language` TEXT NOT NULL, `last_updated` INTEGER NOT NULL, `analytics_item_name` TEXT NOT NULL, `analytics_item_type` TEXT NOT NULL, `analytics_placement` TEXT NOT NULL, `analytics_page_type` TEXT NOT NULL, `analytics_item_variant_name` TEXT NOT NULL, `tutorial_step_name` TEXT NOT NULL, PRIMARY KEY(`screen_variant_name`))");
        // room_master_table holds a single row, id 42, with the schema identity hash;
        // RoomOpenHelper reads it on later opens to check that the file matches this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b59ac9652f805754dced3b9cb1442482')");
      }

      // Drops the six data tables but leaves room_master_table, then tells each registered
      // callback that a destructive migration took place.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `brainteaser_results`");
        db.execSQL("DROP TABLE IF EXISTS `paypal_prices`");
        db.execSQL("DROP TABLE IF EXISTS `purchases`");
        db.execSQL("DROP TABLE IF EXISTS `dynamic_screen_variant_cache`");
        db.execSQL("DROP TABLE IF EXISTS `screen_group_variant_cache`");
        db.execSQL("DROP TABLE IF EXISTS `screen_group_screen_cache`");
        // mCallbacks is read once into a local, so the loop works on one list; null means no
        // callbacks were registered.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Passes the creation of a fresh file on to the registered callbacks, after the tables
      // exist.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase is assigned before the invalidation tracker is set up and before the callbacks
        // run, so both see an open database.
        mDatabase = db;
        // Prepares change tracking for the six tables on this connection.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes any FTS sync triggers from the file before the migrations change it.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Checks the six tables in a fixed order and returns on the first one whose columns, foreign
      // keys or indices differ. The message names the entity class and shows the expected and
      // found layouts. A false result makes Room refuse to open the database.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsBrainteaserResults = new HashMap<String, TableInfo.Column>(5);
        // TableInfo.Column takes the name, SQL type, not-null flag, primary-key position (1 for
        // the key, 0 otherwise), default value and origin; id is nullable here, matching its
        // CREATE statement.
        _columnsBrainteaserResults.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrainteaserResults.put("brainteaser_group_id", new TableInfo.Column("brainteaser_group_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrainteaserResults.put("brainteaser_level", new TableInfo.Column("brainteaser_level", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrainteaserResults.put("brainteaser_user_answer", new TableInfo.Column("brainteaser_user_answer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrainteaserResults.put("brainteaser_day_id", new TableInfo.Column("brainteaser_day_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because the CREATE statements declare no foreign keys or indices, so
        // the table on disk must have none either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBrainteaserResults = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBrainteaserResults = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBrainteaserResults = new TableInfo("brainteaser_results", _columnsBrainteaserResults, _foreignKeysBrainteaserResults, _indicesBrainteaserResults);
        // Reads the table's current layout from the open file; a missing table has no columns, so
        // it fails the equals check.
        final TableInfo _existingBrainteaserResults = TableInfo.read(db, "brainteaser_results");
        if (!_infoBrainteaserResults.equals(_existingBrainteaserResults)) {
          return new RoomOpenHelper.ValidationResult(false, "brainteaser_results(com.quamelio.peak.data.brainteasers.repository.datasource.local.room.model.BrainteaserResultEntity).\n"
                  + " Expected:\n" + _infoBrainteaserResults + "\n"
                  + " Found:\n" + _existingBrainteaserResults);
        }
        final HashMap<String, TableInfo.Column> _columnsPaypalPrices = new HashMap<String, TableInfo.Column>(6);
        // Unlike brainteaser_results, the id here is NOT NULL, which again matches its CREATE
        // statement.
        _columnsPaypalPrices.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaypalPrices.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaypalPrices.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaypalPrices.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaypalPrices.put("price_amount_micros", new TableInfo.Column("price_amount_micros", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaypalPrices.put("price_currency_code", new TableInfo.Column("price_currency_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaypalPrices = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaypalPrices = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaypalPrices = new TableInfo("paypal_prices", _columnsPaypalPrices, _foreignKeysPaypalPrices, _indicesPaypalPrices);
        final TableInfo _existingPaypalPrices = TableInfo.read(db, "paypal_prices");
        if (!_infoPaypalPrices.equals(_existingPaypalPrices)) {
          return new RoomOpenHelper.ValidationResult(false, "paypal_prices(com.quamelio.peak.data.billing.repository.datasource.local.paypal.PayPalPrice).\n"
                  + " Expected:\n" + _infoPaypalPrices + "\n"
                  + " Found:\n" + _existingPaypalPrices);
        }
        // purchases has twelve columns, so a column added to PurchaseEntity without a migration
        // makes this comparison fail.
        final HashMap<String, TableInfo.Column> _columnsPurchases = new HashMap<String, TableInfo.Column>(12);
        _columnsPurchases.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("module_name", new TableInfo.Column("module_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("bbuid", new TableInfo.Column("bbuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("is_pro", new TableInfo.Column("is_pro", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("status_date", new TableInfo.Column("status_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("sku_id", new TableInfo.Column("sku_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("provider", new TableInfo.Column("provider", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("metadata", new TableInfo.Column("metadata", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchases = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchases = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchases = new TableInfo("purchases", _columnsPurchases, _foreignKeysPurchases, _indicesPurchases);
        final TableInfo _existingPurchases = TableInfo.read(db, "purchases");
        if (!_infoPurchases.equals(_existingPurchases)) {
          return new RoomOpenHelper.ValidationResult(false, "purchases(com.quamelio.peak.data.billing.repository.datasource.local.purchase.PurchaseEntity).\n"
                  + " Expected:\n" + _infoPurchases + "\n"
                  + " Found:\n" + _existingPurchases);
        }
        final HashMap<String, TableInfo.Column> _columnsDynamicScreenVariantCache = new HashMap<String, TableInfo.Column>(8);
        // variant_name is the primary key at position 1, a TEXT key, so no row-id column is
        // expected in this table.
        _columnsDynamicScreenVariantCache.put("variant_name", new TableInfo.Column("variant_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicScreenVariantCache.put("screen_name", new TableInfo.Column("screen_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicScreenVariantCache.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicScreenVariantCache.put("dynamic_ui_json", new TableInfo.Column("dynamic_ui_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicScreenVariantCache.put("last_updated", new TableInfo.Column("last_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicScreenVariantCache.put("localization_version", new TableInfo.Column("localization_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicScreenVariantCache.put("localization_json", new TableInfo.Column("localization_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicScreenVariantCache.put("localization_language", new TableInfo.Column("localization_language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDynamicScreenVariantCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDynamicScreenVariantCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDynamicScreenVariantCache = new TableInfo("dynamic_screen_variant_cache", _columnsDynamicScreenVariantCache, _foreignKeysDynamicScreenVariantCache, _indicesDynamicScreenVariantCache);
        final TableInfo _existingDynamicScreenVariantCache = TableInfo.read(db, "dynamic_screen_variant_cache");
        if (!_infoDynamicScreenVariantCache.equals(_existingDynamicScreenVariantCache)) {
          return new RoomOpenHelper.ValidationResult(false, "dynamic_screen_variant_cache(com.quamelio.peak.data.dynamicscreen.local.DynamicScreenVariantCacheEntity).\n"
                  + " Expected:\n" + _infoDynamicScreenVariantCache + "\n"
                  + " Found:\n" + _existingDynamicScreenVariantCache);
        }
        final HashMap<String, TableInfo.Column> _columnsScreenGroupVariantCache = new HashMap<String, TableInfo.Column>(5);
        _columnsScreenGroupVariantCache.put("group_variant_name", new TableInfo.Column("group_variant_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenGroupVariantCache.put("group_name", new TableInfo.Column("group_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenGroupVariantCache.put("screen_variant_names", new TableInfo.Column("screen_variant_names", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenGroupVariantCache.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenGroupVariantCache.put("last_updated", new TableInfo.Column("last_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScreenGroupVariantCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScreenGroupVariantCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScreenGroupVariantCache = new TableInfo("screen_group_variant_cache", _columnsScreenGroupVariantCache, _foreignKeysScreenGroupVariantCache, _indicesScreenGroupVariantCache);
        final TableInfo _existingScreenGroupVariantCache = TableInfo.read(db, "screen_group_variant_cache");
        if (!_infoScreenGroupVariantCache.equals(_existingScreenGroupVariantCache)) {
          return new RoomOpenHelper.ValidationResult(false, "screen_group_variant_cache(com.quamelio.peak.data.screengrouping.local.ScreenGroupVariantCacheEntity).\n"
                  + " Expected:\n" + _infoScreenGroupVariantCache + "\n"
                  + " Found:\n" + _existingScreenGroupVariantCache);
        }
        // The widest table, with thirteen columns, all NOT NULL, keyed by screen_variant_name.
        final HashMap<String, TableInfo.Column> _columnsScreenGroupScreenCache = new HashMap<String, TableInfo.Column>(13);
        _columnsScreenGroupScreenCache.put("screen_variant_name", new TableInfo.Column("screen_variant_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenGroupScreenCache.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenGroupScreenCache.put("dynamic_ui_json", new TableInfo.Column("dynamic_ui_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenGroupScreenCache.put("localization_version", new TableInfo.Column("localization_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenGroupScreenCache.put("localization_json", new TableInfo.Column("localization_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenGroupScreenCache.put("localization_language", new TableInfo.Column("localization_language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenGroupScreenCache.put("last_updated", new TableInfo.Column("last_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenGroupScreenCache.put("analytics_item_name", new TableInfo.Column("analytics_item_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenGroupScreenCache.put("analytics_item_type", new TableInfo.Column("analytics_item_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenGroupScreenCache.put("analytics_placement", new TableInfo.Column("analytics_placement", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenGroupScreenCache.put("analytics_page_type", new TableInfo.Column("analytics_page_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenGroupScreenCache.put("analytics_item_variant_name", new TableInfo.Column("analytics_item_variant_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenGroupScreenCache.put("tutorial_step_name", new TableInfo.Column("tutorial_step_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScreenGroupScreenCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScreenGroupScreenCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScreenGroupScreenCache = new TableInfo("screen_group_screen_cache", _columnsScreenGroupScreenCache, _foreignKeysScreenGroupScreenCache, _indicesScreenGroupScreenCache);
        final TableInfo _existingScreenGroupScreenCache = TableInfo.read(db, "screen_group_screen_cache");
        if (!_infoScreenGroupScreenCache.equals(_existingScreenGroupScreenCache)) {
          return new RoomOpenHelper.ValidationResult(false, "screen_group_screen_cache(com.quamelio.peak.data.screengrouping.local.ScreenGroupScreenCacheEntity).\n"
                  + " Expected:\n" + _infoScreenGroupScreenCache + "\n"
                  + " Found:\n" + _existingScreenGroupScreenCache);
        }
        // Reached only when all six tables match their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b59ac9652f805754dced3b9cb1442482", "4885b4c1c01904e234e857f863f077b9");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The helper comes from the factory in the configuration, so a custom SQLite factory set on
    // the builder takes effect here.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views exist, so both maps are empty and only the six tables
    // listed below are watched.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "brainteaser_results","paypal_prices","purchases","dynamic_screen_variant_cache","screen_group_variant_cache","screen_group_screen_cache");
  }

  /**
   * Deletes every row but keeps the tables and room_master_table, then compacts the file.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes, the checkpoint and VACUUM all
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction, so a failure partway through leaves every table as
      // it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `brainteaser_results`");
      _db.execSQL("DELETE FROM `paypal_prices`");
      _db.execSQL("DELETE FROM `purchases`");
      _db.execSQL("DELETE FROM `dynamic_screen_variant_cache`");
      _db.execSQL("DELETE FROM `screen_group_variant_cache`");
      _db.execSQL("DELETE FROM `screen_group_screen_cache`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer one that endTransaction left open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs;
    // BrainteaserResultDao_Impl contributes an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BrainteaserResultDao.class, BrainteaserResultDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PayPalPricesDao.class, PayPalPricesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PurchasesDao.class, PurchasesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DynamicScreenVariantCacheDao.class, DynamicScreenVariantCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScreenGroupVariantCacheDao.class, ScreenGroupVariantCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScreenGroupScreenCacheDao.class, ScreenGroupScreenCacheDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, since this database declares no auto-migration specs.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty, so Room applies no auto migrations to this database.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public BrainteaserResultDao brainteaserResultDao() {
    // This first read skips the lock once the DAO exists. Otherwise, the lock on this object and a
    // second null check make sure two racing threads receive the same instance.
    if (_brainteaserResultDao != null) {
      return _brainteaserResultDao;
    } else {
      synchronized(this) {
        if(_brainteaserResultDao == null) {
          _brainteaserResultDao = new BrainteaserResultDao_Impl(this);
        }
        return _brainteaserResultDao;
      }
    }
  }

  @Override
  public PayPalPricesDao payPalPriceDao() {
    // Same lazy, locked creation as brainteaserResultDao.
    if (_payPalPricesDao != null) {
      return _payPalPricesDao;
    } else {
      synchronized(this) {
        if(_payPalPricesDao == null) {
          _payPalPricesDao = new PayPalPricesDao_Impl(this);
        }
        return _payPalPricesDao;
      }
    }
  }

  @Override
  public PurchasesDao purchasesDao() {
    // Returns one shared PurchasesDao_Impl, created on the first call under the same lock.
    if (_purchasesDao != null) {
      return _purchasesDao;
    } else {
      synchronized(this) {
        if(_purchasesDao == null) {
          _purchasesDao = new PurchasesDao_Impl(this);
        }
        return _purchasesDao;
      }
    }
  }

  @Override
  public DynamicScreenVariantCacheDao dynamicScreenVariantCacheDao() {
    // Same double-checked creation, sharing this object as the lock with the other getters.
    if (_dynamicScreenVariantCacheDao != null) {
      return _dynamicScreenVariantCacheDao;
    } else {
      synchronized(this) {
        if(_dynamicScreenVariantCacheDao == null) {
          _dynamicScreenVariantCacheDao = new DynamicScreenVariantCacheDao_Impl(this);
        }
        return _dynamicScreenVariantCacheDao;
      }
    }
  }

  @Override
  public ScreenGroupVariantCacheDao screenGroupVariantCacheDao() {
    // Same double-checked creation; the first call pays for the lock.
    if (_screenGroupVariantCacheDao != null) {
      return _screenGroupVariantCacheDao;
    } else {
      synchronized(this) {
        if(_screenGroupVariantCacheDao == null) {
          _screenGroupVariantCacheDao = new ScreenGroupVariantCacheDao_Impl(this);
        }
        return _screenGroupVariantCacheDao;
      }
    }
  }

  @Override
  public ScreenGroupScreenCacheDao screenGroupScreenCacheDao() {
    if (_screenGroupScreenCacheDao != null) {
      return _screenGroupScreenCacheDao;
    } else {
      synchronized(this) {
        // Checked again inside the lock because another thread may have created the DAO between
        // the first check and entering the block.
        if(_screenGroupScreenCacheDao == null) {
          _screenGroupScreenCacheDao = new ScreenGroupScreenCacheDao_Impl(this);
        }
        return _screenGroupScreenCacheDao;
      }
    }
  }
}
