/*
 * Concrete Room database behind MerchantProductCatalogDatabase: it builds the SQLite open helper,
 * creates, drops and validates the three tables, and supplies the DAO. On a new file the open
 * helper creates all tables. On an older file it runs migrations, or drops and recreates the
 * tables. It then checks that each table's real columns match the expected entity schema before
 * the database is used. clearAllTables empties the same three tables, and
 * merchantProductCatalogDao lazily creates one DAO that all callers share.
 */
package com.r365.merchantapp.database;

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

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MerchantProductCatalogDatabase_Impl extends MerchantProductCatalogDatabase {
  // Volatile so that a DAO published by one thread in merchantProductCatalogDao is fully visible
  // to other threads that read it without the lock.
  private volatile MerchantProductCatalogDao _merchantProductCatalogDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's 4 is the schema version the file is created at or upgraded to, and it has to
    // match the version in the @Database annotation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only when the file is first created. The columns of each statement must stay in
        // step with onValidateSchema, or every later open fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_product` (`ProductId` INTEGER NOT NULL, `ProductName` TEXT, `ProductType` TEXT, `ProductDenomination` TEXT, `Qty` INTEGER NOT NULL, `ProductFaceValue` REAL NOT NULL, `TopupAccountNumber` TEXT, `TopupAmount` INTEGER NOT NULL, `RechargeInstructions` TEXT, PRIMARY KEY(`ProductId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_print_ack_status` (`printId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `MID` INTEGER NOT NULL, `TID` INTEGER NOT NULL, `CID` INTEGER NOT NULL, `BasketID` TEXT, `PrintAckStatus` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_product_catalog` (`ProductId` INTEGER NOT NULL, `ProductName` TEXT, `ProductBarcode` TEXT, `ProductType` TEXT, `ProductDescription` TEXT, `ProductFaceValue` REAL NOT NULL, `ProductCurrency` TEXT, `RechargeInstructions` TEXT, `ProductTopupMinValue` INTEGER NOT NULL, `ProductTopupMaxValue` INTEGER NOT NULL, `ProductCommissionPerc` REAL NOT NULL, `ProductCommissionAmt` REAL NOT NULL, `Tax1CommissionPerc` REAL NOT NULL, `Tax1CommissionAmt` REAL NOT NULL, `Tax2CommissionPerc` REAL NOT NULL, `Tax2CommissionAmt` REAL NOT NULL, PRIMARY KEY(`ProductId`))");
        // room_master_table holds one row with a hash that identifies the schema. On later opens
        // it is compared with the hashes passed to RoomOpenHelper, so a schema change without a
        // version bump is reported as an error rather than used silently.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with the fixed id 42 keeps a single row and overwrites any older hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7bd1a604a72053f989122de6800c1f93')");
      }

      // Runs when a migration is missing and destructive fallback applies. The tables are dropped
      // here and then recreated by createAllTables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `table_product`");
        _db.execSQL("DROP TABLE IF EXISTS `table_print_ack_status`");
        _db.execSQL("DROP TABLE IF EXISTS `table_product_catalog`");
        // Callbacks added to the builder are told about the lost data after the drop; the null
        // check covers a builder with none added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a new file, so callbacks see the finished schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored before the callbacks run, so they and later DAO calls use
        // this connection.
        mDatabase = _db;
        // Change tracking is set up on this connection before any callback can issue queries.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step and drops full-text-search sync triggers from the file.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table and compares it with what TableInfo.read
      // finds in the file. The first mismatch returns a failed result whose message shows both,
      // and Room then refuses to use the database.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTableProduct = new HashMap<String, TableInfo.Column>(9);
        // The Column arguments are the name, the SQL type affinity, the NOT NULL flag, the
        // position in the primary key (1 for the first key column, 0 for a column outside the key)
        // and the default value, which is none here.
        _columnsTableProduct.put("ProductId", new TableInfo.Column("ProductId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableProduct.put("ProductName", new TableInfo.Column("ProductName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableProduct.put("ProductType", new TableInfo.Column("ProductType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableProduct.put("ProductDenomination", new TableInfo.Column("ProductDenomination", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableProduct.put("Qty", new TableInfo.Column("Qty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableProduct.put("ProductFaceValue", new TableInfo.Column("ProductFaceValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableProduct.put("TopupAccountNumber", new TableInfo.Column("TopupAccountNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableProduct.put("TopupAmount", new TableInfo.Column("TopupAmount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableProduct.put("RechargeInstructions", new TableInfo.Column("RechargeInstructions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableProduct = new TableInfo("table_product", _columnsTableProduct, _foreignKeysTableProduct, _indicesTableProduct);
        // Reads the table's real columns, keys and indices from the open file; a table that does
        // not exist reads as an empty description and fails the comparison.
        final TableInfo _existingTableProduct = TableInfo.read(_db, "table_product");
        // TableInfo equality compares columns, foreign keys and indices, so a single differing
        // type or nullability fails the check.
        if (! _infoTableProduct.equals(_existingTableProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "table_product(com.r365.merchantapp.database.entities.Product).\n"
                  + " Expected:\n" + _infoTableProduct + "\n"
                  + " Found:\n" + _existingTableProduct);
        }
        final HashMap<String, TableInfo.Column> _columnsTablePrintAckStatus = new HashMap<String, TableInfo.Column>(6);
        _columnsTablePrintAckStatus.put("printId", new TableInfo.Column("printId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePrintAckStatus.put("MID", new TableInfo.Column("MID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePrintAckStatus.put("TID", new TableInfo.Column("TID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePrintAckStatus.put("CID", new TableInfo.Column("CID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePrintAckStatus.put("BasketID", new TableInfo.Column("BasketID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // PrintAckStatus is expected as a NOT NULL integer, so a table without this column, or one
        // that allows nulls in it, fails validation.
        _columnsTablePrintAckStatus.put("PrintAckStatus", new TableInfo.Column("PrintAckStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTablePrintAckStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTablePrintAckStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTablePrintAckStatus = new TableInfo("table_print_ack_status", _columnsTablePrintAckStatus, _foreignKeysTablePrintAckStatus, _indicesTablePrintAckStatus);
        final TableInfo _existingTablePrintAckStatus = TableInfo.read(_db, "table_print_ack_status");
        if (! _infoTablePrintAckStatus.equals(_existingTablePrintAckStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "table_print_ack_status(com.r365.merchantapp.database.entities.PrintAck).\n"
                  + " Expected:\n" + _infoTablePrintAckStatus + "\n"
                  + " Found:\n" + _existingTablePrintAckStatus);
        }
        // Capacity 16 matches the sixteen catalog columns put below, and ProductId is again the
        // only primary-key column.
        final HashMap<String, TableInfo.Column> _columnsTableProductCatalog = new HashMap<String, TableInfo.Column>(16);
        _columnsTableProductCatalog.put("ProductId", new TableInfo.Column("ProductId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableProductCatalog.put("ProductName", new TableInfo.Column("ProductName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableProductCatalog.put("ProductBarcode", new TableInfo.Column("ProductBarcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableProductCatalog.put("ProductType", new TableInfo.Column("ProductType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableProductCatalog.put("ProductDescription", new TableInfo.Column("ProductDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableProductCatalog.put("ProductFaceValue", new TableInfo.Column("ProductFaceValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableProductCatalog.put("ProductCurrency", new TableInfo.Column("ProductCurrency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableProductCatalog.put("RechargeInstructions", new TableInfo.Column("RechargeInstructions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableProductCatalog.put("ProductTopupMinValue", new TableInfo.Column("ProductTopupMinValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableProductCatalog.put("ProductTopupMaxValue", new TableInfo.Column("ProductTopupMaxValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableProductCatalog.put("ProductCommissionPerc", new TableInfo.Column("ProductCommissionPerc", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableProductCatalog.put("ProductCommissionAmt", new TableInfo.Column("ProductCommissionAmt", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableProductCatalog.put("Tax1CommissionPerc", new TableInfo.Column("Tax1CommissionPerc", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableProductCatalog.put("Tax1CommissionAmt", new TableInfo.Column("Tax1CommissionAmt", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableProductCatalog.put("Tax2CommissionPerc", new TableInfo.Column("Tax2CommissionPerc", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableProductCatalog.put("Tax2CommissionAmt", new TableInfo.Column("Tax2CommissionAmt", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableProductCatalog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableProductCatalog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableProductCatalog = new TableInfo("table_product_catalog", _columnsTableProductCatalog, _foreignKeysTableProductCatalog, _indicesTableProductCatalog);
        final TableInfo _existingTableProductCatalog = TableInfo.read(_db, "table_product_catalog");
        if (! _infoTableProductCatalog.equals(_existingTableProductCatalog)) {
          return new RoomOpenHelper.ValidationResult(false, "table_product_catalog(com.r365.merchantapp.models.responseDTOs.Product).\n"
                  + " Expected:\n" + _infoTableProductCatalog + "\n"
                  + " Found:\n" + _existingTableProductCatalog);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7bd1a604a72053f989122de6800c1f93", "fc5f1ae09026d14bcf52a400f30be8ad");
    // The helper opens the file named in the builder's configuration and routes its create,
    // upgrade and open events through the RoomOpenHelper above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No full-text-search shadow tables or views are declared, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These are the table names whose writes the tracker watches, so observers of queries on them
    // are told of changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_product","table_print_ack_status","table_product_catalog");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes run in one transaction, so either every table is emptied or, if one
      // fails, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `table_product`");
      _db.execSQL("DELETE FROM `table_print_ack_status`");
      _db.execSQL("DELETE FROM `table_product_catalog`");
      super.setTransactionSuccessful();
    } finally {
      // Cleanup runs even when a delete throws. Ending the transaction rolls it back unless it was
      // marked successful, and a full WAL checkpoint then writes the logged pages back into the
      // main file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open. Otherwise it shrinks the file after the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO to the type converters its implementation needs, so Room can check that each
    // one was supplied when the database is built.
    _typeConvertersMap.put(MerchantProductCatalogDao.class, MerchantProductCatalogDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // No auto-migrations are declared, so both the spec set and the migration list are empty.
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public MerchantProductCatalogDao merchantProductCatalogDao() {
    // Fast path with no lock once the DAO exists. The second null check inside the lock stops two
    // threads that both saw null from creating two DAOs.
    if (_merchantProductCatalogDao != null) {
      return _merchantProductCatalogDao;
    } else {
      synchronized(this) {
        if(_merchantProductCatalogDao == null) {
          _merchantProductCatalogDao = new MerchantProductCatalogDao_Impl(this);
        }
        return _merchantProductCatalogDao;
      }
    }
  }
}
