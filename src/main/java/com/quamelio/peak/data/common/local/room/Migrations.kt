/*
 * Holds the chain of Room schema migrations that carry an installed database from version 1 up to
 * 8, each step running raw SQL against the open database. Room picks the steps that bridge the
 * stored version and the declared one and runs them in ascending order, so a version 3 database
 * passes through 3→4, then 4→5, and so on up to 8. After the last step Room compares the resulting
 * tables with the entity definitions. Every statement here therefore has to produce exactly the
 * columns, types, nullability and keys that those entities declare.
 */
package com.quamelio.peak.data.common.local.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Adds the price table. Its `id` is the primary key and has no AUTOINCREMENT, so the inserting
 * code supplies it. IF NOT EXISTS leaves a table that is already present untouched instead of
 * failing.
 */
val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS `paypal_prices` (
                `id` INTEGER NOT NULL, 
                `product_id` TEXT NOT NULL, 
                `type` TEXT NOT NULL, 
                `price` TEXT NOT NULL, 
                `price_amount_micros` INTEGER NOT NULL, 
                `price_currency_code` TEXT NOT NULL, 
                PRIMARY KEY(`id`))"""
        )
    }
}

/**
 * Adds the purchases table, whose `id` SQLite assigns when a row is inserted without one.
 * AUTOINCREMENT also keeps SQLite from reusing the ids of deleted rows.
 */
val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS `purchases` (
                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
                `module_name` TEXT NOT NULL, 
                `bbuid` TEXT NOT NULL, 
                `start_time` INTEGER NOT NULL, 
                `end_time` INTEGER NOT NULL, 
                `is_pro` INTEGER NOT NULL, 
                `status` INTEGER NOT NULL, 
                `status_date` INTEGER NOT NULL,
                `sku_id` TEXT NOT NULL, 
                `provider` TEXT NOT NULL, 
                `type` TEXT NOT NULL)"""
        )
    }
}

/**
 * SQLite only accepts a NOT NULL column in ALTER TABLE ADD COLUMN when it has a default, and every
 * existing purchase row receives that default.
 */
val MIGRATION_3_4 = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """ALTER TABLE `purchases`
            ADD COLUMN `metadata` TEXT NOT NULL DEFAULT ''"""
        )
    }
}

val MIGRATION_4_5 = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS `dynamic_screen_variant_cache` (
                `variant_name` TEXT NOT NULL,
                `screen_name` TEXT NOT NULL,
                `version` INTEGER NOT NULL,
                `dynamic_ui_json` TEXT NOT NULL,
                `last_updated` INTEGER NOT NULL,
                PRIMARY KEY(`variant_name`))"""
        )
    }
}

/**
 * SQLite's ALTER TABLE adds one column per statement, hence the three calls. Rows cached before
 * the upgrade get the defaults, so `localization_version` is 0 for each of them.
 */
val MIGRATION_5_6 = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `dynamic_screen_variant_cache` ADD COLUMN `localization_version` INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE `dynamic_screen_variant_cache` ADD COLUMN `localization_json` TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE `dynamic_screen_variant_cache` ADD COLUMN `localization_language` TEXT NOT NULL DEFAULT ''")
    }
}

/**
 * Creates two cache tables in one step, keyed by group variant name and by screen variant name
 * respectively.
 */
val MIGRATION_6_7 = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS `screen_group_variant_cache` (
                `group_variant_name` TEXT NOT NULL,
                `group_name` TEXT NOT NULL,
                `screen_variant_names` TEXT NOT NULL,
                `version` INTEGER NOT NULL,
                `last_updated` INTEGER NOT NULL,
                PRIMARY KEY(`group_variant_name`))"""
        )
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS `screen_group_screen_cache` (
                `screen_variant_name` TEXT NOT NULL,
                `version` INTEGER NOT NULL,
                `dynamic_ui_json` TEXT NOT NULL,
                `localization_version` INTEGER NOT NULL,
                `localization_json` TEXT NOT NULL,
                `localization_language` TEXT NOT NULL,
                `last_updated` INTEGER NOT NULL,
                PRIMARY KEY(`screen_variant_name`))"""
        )
    }
}

val MIGRATION_7_8 = object : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Same pattern as MIGRATION_5_6: six separate single-column statements, each with the
        // default that SQLite requires for a NOT NULL column on existing rows.
        database.execSQL("ALTER TABLE `screen_group_screen_cache` ADD COLUMN `analytics_item_name` TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE `screen_group_screen_cache` ADD COLUMN `analytics_item_type` TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE `screen_group_screen_cache` ADD COLUMN `analytics_placement` TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE `screen_group_screen_cache` ADD COLUMN `analytics_page_type` TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE `screen_group_screen_cache` ADD COLUMN `analytics_item_variant_name` TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE `screen_group_screen_cache` ADD COLUMN `tutorial_step_name` TEXT NOT NULL DEFAULT ''")
    }
}
