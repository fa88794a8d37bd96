/*
 * Builds and opens the Room SQLite database holding two tables, `country` and `translationEntity`,
 * and hands out one lazily created DAO object for each. createOpenHelper wraps a schema delegate
 * at version 2 in a RoomOpenHelper. That helper creates the tables in a new file, checks on open
 * that the stored columns match the expected ones, and hooks the connection into the tracker built
 * by createInvalidationTracker. clearAllTables empties both tables in one transaction. The two
 * volatile DAO fields are filled by double-checked locking on this instance, so each accessor
 * returns the same object once one is built.
 */
package com.elredex.data.cache.db;

import android.content.Context;

import androidx.annotation.NonNull;

import app.callbacks.CountryDao;
import app.callbacks.CountryDaoImpl;
import app.callbacks.DataCallback;
import app.callbacks.TranslationDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

public final class JustMarketsDB_Impl extends JustMarketsDB {
    /**
     * Volatile so that a thread reading a non-null value outside the lock sees a fully built
     * object, which the unlocked first check in accountDao and marketDao relies on.
     */
    public volatile CountryDaoImpl countryDao;
    public volatile TranslationDaoImpl translationDao;

    /**
     * Only the two tables named here are watched for changes; with no shadow (FTS) tables or
     * views, both maps stay empty. These names must match the tables in createAllTables, or writes
     * to an unlisted table raise no change notice.
     */
    @NonNull
    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables,"country","translationEntity");
    }

    /**
     * Builds the platform open helper from the Room configuration; RoomOpenHelper gets the
     * delegate, which carries version 2, and the two hash strings it compares with
     * room_master_table to decide whether the file matches this schema.
     */
    @NonNull
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
                    @Override
                    public void createAllTables(SupportSQLiteDatabase _db) {
                        // `id` is AUTOINCREMENT, so SQLite assigns country ids; translation rows
                        // are keyed by `keyName`, so a second row with the same key collides with
                        // the primary key.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `country` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `phonePrefix` TEXT, `imageUrl` TEXT, `mask` TEXT, `residenceRegistrationText` TEXT)");
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `translationEntity` (`keyName` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`keyName`))");
                        // Records the schema hash for later opens; the hash written here must
                        // equal the first hash string passed to RoomOpenHelper below.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '781faf8c8fa30f4adb863660fdc4576f')");
                    }

                    @Override
                    public void dropAllTables(SupportSQLiteDatabase _db) {
                        // Drops only the entity tables; room_master_table stays, and its row is
                        // replaced by INSERT OR REPLACE when createAllTables runs again.
                        _db.execSQL("DROP TABLE IF EXISTS `country`");
                        _db.execSQL("DROP TABLE IF EXISTS `translationEntity`");
                        if (mCallbacks != null) {
                            for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                                // null-checks each registered callback
                                mCallbacks.get(_i).getClass();
                            }
                        }
                    }

                    // Runs after the tables are created in a new file and hands the open database
                    // to each registered callback in list order.
                    @Override
                    public void onCreate(SupportSQLiteDatabase _db) {
                        if (mCallbacks != null) {
                            for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                                // notifies each registered callback
                                mCallbacks.get(_i).onCreate(_db);
                            }
                        }
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase _db) {
                        // Keeps the open connection on this instance before the tracker and
                        // callbacks run, so queries made from them use it.
                        mDatabase = _db;
                        internalInitInvalidationTracker(_db);
                        if (mCallbacks != null) {
                            for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                                mCallbacks.get(_i).onOpen(_db);
                            }
                        }
                    }

                    @Override
                    public void onPreMigrate(SupportSQLiteDatabase _db) {
                        // Clears FTS sync triggers before migration steps run, so the steps can
                        // alter tables without leftover triggers firing.
                        DBUtil.dropFtsSyncTriggers(_db);
                    }

                    @Override
                    public void onPostMigrate(SupportSQLiteDatabase _db) {
                    }

                    // Compares the expected shape of each table with what TableInfo.read finds in
                    // the file. The first mismatch returns an invalid result naming the table, its
                    // entity class and both descriptions. Only when both tables match is the
                    // result valid. Example: if `phonePrefix` were stored NOT NULL, its flag would
                    // differ from the false given here, and the country check would fail.
                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                        final HashMap<String, TableInfo.Column> _columnsCountry = new HashMap<String, TableInfo.Column>(7);
                        // Arguments are name, declared type, NOT NULL flag, position in the
                        // primary key (1 for the key column, 0 otherwise), default value and
                        // origin; besides `id`, only `name` and `code` are NOT NULL.
                        _columnsCountry.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsCountry.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsCountry.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsCountry.put("phonePrefix", new TableInfo.Column("phonePrefix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsCountry.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsCountry.put("mask", new TableInfo.Column("mask", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsCountry.put("residenceRegistrationText", new TableInfo.Column("residenceRegistrationText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        // Empty sets mean the table is expected to have no foreign keys and no
                        // indices.
                        final HashSet<TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesCountry = new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoCountry = new TableInfo("country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
                        final TableInfo _existingCountry = TableInfo.read(_db, "country");
                        if (!_infoCountry.equals(_existingCountry)) {
                            return new RoomOpenHelper.ValidationResult(false, "country(com.elredex.data.cache.db.entity.CountryEntity).\n"
                                    + " Expected:\n" + _infoCountry + "\n"
                                    + " Found:\n" + _existingCountry);
                        }
                        final HashMap<String, TableInfo.Column> _columnsTranslationEntity = new HashMap<String, TableInfo.Column>(2);
                        // `keyName` is the only primary-key column (position 1), and `value` is
                        // NOT NULL, so a translation row can't hold a null value.
                        _columnsTranslationEntity.put("keyName", new TableInfo.Column("keyName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsTranslationEntity.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));

                        final HashSet<TableInfo.ForeignKey> _foreignKeysTranslationEntity = new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesTranslationEntity = new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoTranslationEntity = new TableInfo("translationEntity", _columnsTranslationEntity, _foreignKeysTranslationEntity, _indicesTranslationEntity);
                        final TableInfo _existingTranslationEntity = TableInfo.read(_db, "translationEntity");
                        if (!_infoTranslationEntity.equals(_existingTranslationEntity)) {
                            return new RoomOpenHelper.ValidationResult(false, "translationEntity(com.elredex.data.cache.db.entity.TranslationEntity).\n"
                                    + " Expected:\n" + _infoTranslationEntity + "\n"
                                    + " Found:\n" + _existingTranslationEntity);
                        }
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, "781faf8c8fa30f4adb863660fdc4576f", "8ed6426601013c8c319c41a87ef9299e");
        Context context = configuration.context;
        String name = configuration.name;
        // A missing context is rejected before the SQLite helper is built from it; a null name is
        // passed on unchanged.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(context, name, _openCallback, false, false);
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Unless main-thread queries are allowed in the configuration, this throws when called on
        // the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction: if either throws, endTransaction runs without
            // setTransactionSuccessful and rolls back, so one table is never cleared without the
            // other. DELETE doesn't reset AUTOINCREMENT, so after clearing countries with ids up
            // to 10, the next inserted country gets id 11.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `country`");
            _db.execSQL("DELETE FROM `translationEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are declared, so the spec map is ignored and an empty list is
        // returned.
        return Arrays.asList();
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @NonNull
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Lists both DAO types with an empty converter list each, so Room has no type converters
        // to supply for them.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(CountryDao.class, Collections.emptyList());
        _typeConvertersMap.put(DataCallback.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    /**
     * Returns the country DAO. Once the field is set, the unlocked read skips locking; the second
     * null check inside the lock stops two threads that both saw null from building two instances.
     */
    @Override
    public CountryDao accountDao() {
        if (countryDao != null) {
            return countryDao;
        } else {
            synchronized (this) {
                if (countryDao == null) {
                    countryDao = new CountryDaoImpl();
                }
                return countryDao;
            }
        }
    }

    /**
     * Same double-checked pattern as accountDao, but the translation DAO is built with this
     * database instance.
     */
    @Override
    public DataCallback marketDao() {
        if (translationDao != null) {
            return translationDao;
        } else {
            synchronized (this) {
                if (translationDao == null) {
                    translationDao = new TranslationDaoImpl(this);
                }
                return translationDao;
            }
        }
    }
}
