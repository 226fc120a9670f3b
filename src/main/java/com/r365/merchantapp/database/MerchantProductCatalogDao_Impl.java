/*
 * Keeps three SQLite tables in step with the app through Room: local product rows in
 * table_product, catalog entries of the server-response Product type in table_product_catalog, and
 * print acknowledgements in table_print_ack_status. The constructor builds one adapter for each
 * row-level write and one shared statement for each bulk write, and the public methods borrow
 * these. Writes come back as RxJava Completables and reads as Singles, so no SQL runs until
 * something subscribes. The one exception is rxProductOneName, which queries on the calling
 * thread. Print acknowledgements follow a fixed order: they are inserted, read back while
 * PrintAckStatus is 0, marked 1 by printId, and then purged once marked.
 */
package com.r365.merchantapp.database;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.r365.merchantapp.database.entities.PrintAck;
import com.r365.merchantapp.database.entities.Product;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The suppression covers unchecked and deprecation warnings for the whole class, so any such
 * warning raised by a later edit anywhere in this file is hidden as well.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MerchantProductCatalogDao_Impl implements MerchantProductCatalogDao {
  // Every transaction in this class is begun and ended on this database, and every read cursor is
  // opened against it; the adapters below are built on it too.
  private final RoomDatabase __db;

  // Writes the local entity Product into table_product. A key conflict aborts the insert rather
  // than replacing the row.
  private final EntityInsertionAdapter<Product> __insertionAdapterOfProduct;

  // Writes the response-DTO Product, a different class from the entity Product imported above,
  // into table_product_catalog. The _1 suffix only tells the two adapters apart; the table and
  // column list differ.
  private final EntityInsertionAdapter<com.r365.merchantapp.models.responseDTOs.Product> __insertionAdapterOfProduct_1;

  // Inserts PrintAck rows. The printId placeholder is wrapped in nullif, so a printId of 0 is not
  // stored as 0.
  private final EntityInsertionAdapter<PrintAck> __insertionAdapterOfPrintAck;

  // Deletion and update below both take the entity Product and find the row by its ProductId
  // alone.
  private final EntityDeletionOrUpdateAdapter<Product> __deletionAdapterOfProduct;

  private final EntityDeletionOrUpdateAdapter<Product> __updateAdapterOfProduct;

  // A shared statement is compiled once and reused. A caller must acquire it and release it after
  // use; if the lock is never released, later acquires compile a fresh statement each time instead
  // of reusing the cached one.
  private final SharedSQLiteStatement __preparedStmtOfRxDeleteAllProducts;

  private final SharedSQLiteStatement __preparedStmtOfRxUpdatePrintAck;

  private final SharedSQLiteStatement __preparedStmtOfRxDeletePrintAckList;

  private final SharedSQLiteStatement __preparedStmtOfRxDeleteAllProductCatalog;

  // Only builds the adapter objects. Their SQL comes from createQuery and is compiled when a
  // statement is first acquired, so constructing this DAO runs no query.
  public MerchantProductCatalogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a duplicate key fail with a constraint error. Inside rxInsertProduct that
        // error rolls the transaction back and reaches the subscriber as onError. The nine column
        // names must stay in the same order as bind indexes 1 to 9 below.
        return "INSERT OR ABORT INTO `table_product` (`ProductId`,`ProductName`,`ProductType`,`ProductDenomination`,`Qty`,`ProductFaceValue`,`TopupAccountNumber`,`TopupAmount`,`RechargeInstructions`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        stmt.bindLong(1, value.getProductId());
        if (value.getProductName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductName());
        }
        if (value.getProductType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductType());
        }
        if (value.getProductDenomination() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProductDenomination());
        }
        // Qty and TopupAmount go through bindLong and face value through bindDouble. The readers
        // below read them back with getInt and getDouble, so the entity's field types and these
        // calls must change together.
        stmt.bindLong(5, value.getQty());
        stmt.bindDouble(6, value.getProductFaceValue());
        if (value.getTopupAccountNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTopupAccountNumber());
        }
        stmt.bindLong(8, value.getTopupAmount());
        if (value.getRechargeInstructions() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRechargeInstructions());
        }
      }
    };
    this.__insertionAdapterOfProduct_1 = new EntityInsertionAdapter<com.r365.merchantapp.models.responseDTOs.Product>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any existing row that collides with the new one on a unique or
        // primary key, then writes the new row. Storing a refreshed catalog therefore overwrites
        // matching entries instead of failing. There are sixteen placeholders, one for each listed
        // column.
        return "INSERT OR REPLACE INTO `table_product_catalog` (`ProductId`,`ProductName`,`ProductBarcode`,`ProductType`,`ProductDescription`,`ProductFaceValue`,`ProductCurrency`,`RechargeInstructions`,`ProductTopupMinValue`,`ProductTopupMaxValue`,`ProductCommissionPerc`,`ProductCommissionAmt`,`Tax1CommissionPerc`,`Tax1CommissionAmt`,`Tax2CommissionPerc`,`Tax2CommissionAmt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, com.r365.merchantapp.models.responseDTOs.Product value) {
        // Bind order follows the column list: index 1 is the id, 2 to 5 are text, 6 is the face
        // value, 7 and 8 are text, 9 and 10 are the top-up limits as integers, and 11 to 16 are
        // commission and tax figures as doubles.
        stmt.bindLong(1, value.getProductId());
        if (value.getProductName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductName());
        }
        if (value.getProductBarcode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductBarcode());
        }
        if (value.getProductType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProductType());
        }
        if (value.getProductDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProductDescription());
        }
        stmt.bindDouble(6, value.getProductFaceValue());
        if (value.getProductCurrency() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProductCurrency());
        }
        if (value.getRechargeInstructions() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRechargeInstructions());
        }
        // Both top-up limits are written with bindLong and read back with getInt in the catalog
        // readers, so they must keep an integral type on both sides.
        stmt.bindLong(9, value.getProductTopupMinValue());
        stmt.bindLong(10, value.getProductTopupMaxValue());
        // The six commission and tax values are all REAL bindings. Their order here, 11 to 16,
        // must match their order in the column list above.
        stmt.bindDouble(11, value.getProductCommissionPerc());
        stmt.bindDouble(12, value.getProductCommissionAmt());
        stmt.bindDouble(13, value.getTax1CommissionPerc());
        stmt.bindDouble(14, value.getTax1CommissionAmt());
        stmt.bindDouble(15, value.getTax2CommissionPerc());
        stmt.bindDouble(16, value.getTax2CommissionAmt());
      }
    };
    this.__insertionAdapterOfPrintAck = new EntityInsertionAdapter<PrintAck>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a printId of 0 into NULL before insertion. If printId is the table's
        // integer primary key, SQLite then assigns the id itself, so a new PrintAck can leave
        // printId at 0. Any other value is inserted as given and aborts on a duplicate.
        return "INSERT OR ABORT INTO `table_print_ack_status` (`printId`,`MID`,`TID`,`CID`,`BasketID`,`PrintAckStatus`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PrintAck value) {
        // Index 1 feeds the nullif above, so the raw printId, including 0, is bound here
        // unchanged.
        stmt.bindLong(1, value.getPrintId());
        stmt.bindLong(2, value.getMID());
        stmt.bindLong(3, value.getTID());
        stmt.bindLong(4, value.getCID());
        if (value.getBasketID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBasketID());
        }
        // The status is stored exactly as passed. rxGetPrintAck returns only rows where it is 0,
        // so an acknowledgement inserted with any other status never shows up in that read.
        stmt.bindLong(6, value.getPrintAckStatus());
      }
    };
    this.__deletionAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // Only ProductId is bound. The other fields of the Product passed in play no part, and an
        // id that matches no row deletes nothing without raising an error.
        return "DELETE FROM `table_product` WHERE `ProductId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        stmt.bindLong(1, value.getProductId());
      }
    };
    this.__updateAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // ProductId appears twice, once in SET and once in WHERE, and both come from the same
        // getter. An update can therefore rewrite every other column but never move a row to a new
        // id. OR ABORT makes a constraint violation fail the statement.
        return "UPDATE OR ABORT `table_product` SET `ProductId` = ?,`ProductName` = ?,`ProductType` = ?,`ProductDenomination` = ?,`Qty` = ?,`ProductFaceValue` = ?,`TopupAccountNumber` = ?,`TopupAmount` = ?,`RechargeInstructions` = ? WHERE `ProductId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        stmt.bindLong(1, value.getProductId());
        if (value.getProductName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductName());
        }
        if (value.getProductType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductType());
        }
        if (value.getProductDenomination() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProductDenomination());
        }
        stmt.bindLong(5, value.getQty());
        stmt.bindDouble(6, value.getProductFaceValue());
        if (value.getTopupAccountNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTopupAccountNumber());
        }
        stmt.bindLong(8, value.getTopupAmount());
        if (value.getRechargeInstructions() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRechargeInstructions());
        }
        // Index 10 is the WHERE value, taken from the same object as index 1. Example: a Product
        // with id 7 updates only the row whose ProductId is 7. If no such row exists, zero rows
        // change and no error is raised.
        stmt.bindLong(10, value.getProductId());
      }
    };
    this.__preparedStmtOfRxDeleteAllProducts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every local product row is removed.
        final String _query = "DELETE FROM table_product";
        return _query;
      }
    };
    this.__preparedStmtOfRxUpdatePrintAck = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets PrintAckStatus to the fixed value 1 for the row whose printId is bound at run time.
        // Status 1 is the value rxDeletePrintAckList later deletes and rxGetPrintAck skips.
        final String _query = "UPDATE table_print_ack_status SET PrintAckStatus =1  WHERE printId =?";
        return _query;
      }
    };
    this.__preparedStmtOfRxDeletePrintAckList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Purges only acknowledgements already marked 1 by rxUpdatePrintAck. Rows still at 0, or
        // at any other value, stay in the table.
        final String _query = "DELETE FROM table_print_ack_status WHERE PrintAckStatus =1";
        return _query;
      }
    };
    this.__preparedStmtOfRxDeleteAllProductCatalog = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the whole catalog table. Unlike the REPLACE insert, this also removes entries
        // that a newer list no longer contains.
        final String _query = "DELETE FROM table_product_catalog";
        return _query;
      }
    };
  }

  // Nothing runs until the Completable is subscribed, and each subscription performs a fresh
  // insert. Subscribing twice with the same non-zero key makes the second insert hit the OR ABORT
  // conflict.
  @Override
  public Completable rxInsertProduct(final Product product) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Even a single insert is wrapped in a transaction. If insert throws,
        // setTransactionSuccessful is skipped, the endTransaction in finally rolls back, and the
        // exception is delivered to the subscriber as onError.
        __db.beginTransaction();
        try {
          __insertionAdapterOfProduct.insert(product);
          __db.setTransactionSuccessful();
          // Completable.fromCallable ignores the returned null. Only whether the call returns
          // normally or throws matters.
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Every element is inserted inside one transaction. Either the whole list is stored or, if any
  // row fails, none of it is. An empty list commits a transaction that changes nothing.
  @Override
  public Completable rxInsertProductCatalogListList(
      final List<com.r365.merchantapp.models.responseDTOs.Product> productCatalogList) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The list form of insert binds and executes the statement once for each element, in
          // list order. Under REPLACE, a later element sharing a unique key with an earlier one
          // overwrites it. Example: two entries with the same ProductId leave only the second,
          // provided ProductId is that key.
          __insertionAdapterOfProduct_1.insert(productCatalogList);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Inserts one acknowledgement under OR ABORT, inside its own transaction, applying the nullif
  // rule on printId described in the constructor.
  @Override
  public Completable rxInsertPrintAck(final PrintAck printAck) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPrintAck.insert(printAck);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // The row is located by the Product's id only, and the delete runs inside a transaction that
  // rolls back if it throws.
  @Override
  public Completable rxDeleteProduct(final Product product) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the count of rows affected, which is discarded here. The Completable
          // completes normally even when no row matched.
          __deletionAdapterOfProduct.handle(product);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Rewrites the table_product row that has the same id as the object passed in. A missing row is
  // not an error and is not inserted.
  @Override
  public Completable rxUpdateProduct(final Product product) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // As with delete, the affected-row count from handle is dropped, so callers cannot tell
          // an update that matched from one that did not.
          __updateAdapterOfProduct.handle(product);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Runs the unconditional delete on table_product inside a transaction. Each subscription clears
  // the table again.
  @Override
  public Completable rxDeleteAllProducts() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired before the transaction begins and released after it ends, in
        // the finally block. The shared statement goes back to its owner whether the delete
        // succeeds or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRxDeleteAllProducts.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, which is not passed on to the
          // caller.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfRxDeleteAllProducts.release(_stmt);
        }
      }
    });
  }

  // printId is an Integer, so both null and values are handled. A null binds SQL NULL, and because
  // printId = NULL is never true in SQL, such a call updates no row yet still completes normally.
  @Override
  public Completable rxUpdatePrintAck(final Integer printId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRxUpdatePrintAck.acquire();
        if (printId == null) {
          _stmt.bindNull(1);
        } else {
          // The Integer is unboxed and widened to long. Example: printId 12 marks only the row
          // with printId 12.
          _stmt.bindLong(1, printId);
        }
        // The argument is bound before the transaction starts. Because acquire and bind run inside
        // call(), each subscription binds the value again.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfRxUpdatePrintAck.release(_stmt);
        }
      }
    });
  }

  // Deletes every acknowledgement whose status is 1. It is meant to follow rxUpdatePrintAck, since
  // rows still at status 0 are left alone.
  @Override
  public Completable rxDeletePrintAckList() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRxDeletePrintAckList.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfRxDeletePrintAckList.release(_stmt);
        }
      }
    });
  }

  // Empties table_product_catalog in one transaction, using the same acquire, execute and release
  // sequence as the other bulk deletes.
  @Override
  public Completable rxDeleteAllProductCatalog() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRxDeleteAllProductCatalog.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfRxDeleteAllProductCatalog.release(_stmt);
        }
      }
    });
  }

  // The statement is acquired when this method is called, not at subscription. The Callable runs
  // the query on each subscription and builds a new list every time. An empty table yields an
  // empty list, not an error.
  @Override
  public Single<List<Product>> rxGetAllProducts() {
    final String _sql = "SELECT * FROM table_product";
    // The second argument is the number of placeholders, here 0. Instances come from a pool shared
    // across the database and are returned to it by release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Product>>() {
      @Override
      public List<Product> call() throws Exception {
        // Passing false means the cursor is not copied into memory first, and null means there is
        // no cancellation signal. Room's query path runs the thread checks the database was
        // configured with.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once for each query rather than for each row.
          // getColumnIndexOrThrow throws IllegalArgumentException when a name is missing, which
          // reaches the subscriber as onError if the schema and these names drift apart.
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductId");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductName");
          final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductType");
          final int _cursorIndexOfProductDenomination = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductDenomination");
          final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "Qty");
          final int _cursorIndexOfProductFaceValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductFaceValue");
          final int _cursorIndexOfTopupAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "TopupAccountNumber");
          final int _cursorIndexOfTopupAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "TopupAmount");
          final int _cursorIndexOfRechargeInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "RechargeInstructions");
          // The list is presized to the cursor's row count, so it does not need to grow while rows
          // are added.
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once and the
          // loop body never runs when there are no rows.
          while (_cursor.moveToNext()) {
            final Product _item;
            _item = new Product();
            final int _tmpProductId;
            // Numeric columns are read without a NULL check into primitive fields. String columns
            // go through isNull first, so a SQL NULL is mapped to Java null explicitly.
            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            _item.setProductId(_tmpProductId);
            final String _tmpProductName;
            if (_cursor.isNull(_cursorIndexOfProductName)) {
              _tmpProductName = null;
            } else {
              _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            }
            _item.setProductName(_tmpProductName);
            final String _tmpProductType;
            if (_cursor.isNull(_cursorIndexOfProductType)) {
              _tmpProductType = null;
            } else {
              _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
            }
            _item.setProductType(_tmpProductType);
            final String _tmpProductDenomination;
            if (_cursor.isNull(_cursorIndexOfProductDenomination)) {
              _tmpProductDenomination = null;
            } else {
              _tmpProductDenomination = _cursor.getString(_cursorIndexOfProductDenomination);
            }
            _item.setProductDenomination(_tmpProductDenomination);
            final int _tmpQty;
            _tmpQty = _cursor.getInt(_cursorIndexOfQty);
            _item.setQty(_tmpQty);
            final double _tmpProductFaceValue;
            _tmpProductFaceValue = _cursor.getDouble(_cursorIndexOfProductFaceValue);
            _item.setProductFaceValue(_tmpProductFaceValue);
            final String _tmpTopupAccountNumber;
            if (_cursor.isNull(_cursorIndexOfTopupAccountNumber)) {
              _tmpTopupAccountNumber = null;
            } else {
              _tmpTopupAccountNumber = _cursor.getString(_cursorIndexOfTopupAccountNumber);
            }
            _item.setTopupAccountNumber(_tmpTopupAccountNumber);
            final int _tmpTopupAmount;
            _tmpTopupAmount = _cursor.getInt(_cursorIndexOfTopupAmount);
            _item.setTopupAmount(_tmpTopupAmount);
            final String _tmpRechargeInstructions;
            if (_cursor.isNull(_cursorIndexOfRechargeInstructions)) {
              _tmpRechargeInstructions = null;
            } else {
              _tmpRechargeInstructions = _cursor.getString(_cursorIndexOfRechargeInstructions);
            }
            _item.setRechargeInstructions(_tmpRechargeInstructions);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally even when a column lookup or getter throws. The
          // statement is not released here because the Single may be subscribed again.
          _cursor.close();
        }
      }

      // The pooled query goes back to the pool only when this Callable is garbage collected. One
      // bound statement therefore serves every subscription of the returned Single for as long as
      // the Single lives.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the query synchronously on the calling thread with no Rx type involved. It returns null
  // when no catalog row has the id.
  @Override
  public com.r365.merchantapp.models.responseDTOs.Product rxProductOneName(int productId) {
    final String _sql = "SELECT * FROM table_product_catalog WHERE ProductId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // productId is a primitive int, so there is no null branch. Index 1 is the only placeholder in
    // the SQL.
    _statement.bindLong(_argIndex, productId);
    // Room's guard against running this blocking query on a thread that sits inside a suspending
    // transaction. It throws rather than risk a deadlock.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductName");
      final int _cursorIndexOfProductBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductBarcode");
      final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductType");
      final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductDescription");
      final int _cursorIndexOfProductFaceValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductFaceValue");
      final int _cursorIndexOfProductCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductCurrency");
      final int _cursorIndexOfRechargeInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "RechargeInstructions");
      final int _cursorIndexOfProductTopupMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductTopupMinValue");
      final int _cursorIndexOfProductTopupMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductTopupMaxValue");
      final int _cursorIndexOfProductCommissionPerc = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductCommissionPerc");
      final int _cursorIndexOfProductCommissionAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductCommissionAmt");
      final int _cursorIndexOfTax1CommissionPerc = CursorUtil.getColumnIndexOrThrow(_cursor, "Tax1CommissionPerc");
      final int _cursorIndexOfTax1CommissionAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "Tax1CommissionAmt");
      final int _cursorIndexOfTax2CommissionPerc = CursorUtil.getColumnIndexOrThrow(_cursor, "Tax2CommissionPerc");
      final int _cursorIndexOfTax2CommissionAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "Tax2CommissionAmt");
      final com.r365.merchantapp.models.responseDTOs.Product _result;
      // moveToFirst takes at most the first row, so any further rows sharing the id are ignored.
      // It returns false on an empty result, which sends control to the null branch.
      if(_cursor.moveToFirst()) {
        _result = new com.r365.merchantapp.models.responseDTOs.Product();
        final int _tmpProductId;
        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        _result.setProductId(_tmpProductId);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _result.setProductName(_tmpProductName);
        final String _tmpProductBarcode;
        if (_cursor.isNull(_cursorIndexOfProductBarcode)) {
          _tmpProductBarcode = null;
        } else {
          _tmpProductBarcode = _cursor.getString(_cursorIndexOfProductBarcode);
        }
        _result.setProductBarcode(_tmpProductBarcode);
        final String _tmpProductType;
        if (_cursor.isNull(_cursorIndexOfProductType)) {
          _tmpProductType = null;
        } else {
          _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
        }
        _result.setProductType(_tmpProductType);
        final String _tmpProductDescription;
        if (_cursor.isNull(_cursorIndexOfProductDescription)) {
          _tmpProductDescription = null;
        } else {
          _tmpProductDescription = _cursor.getString(_cursorIndexOfProductDescription);
        }
        _result.setProductDescription(_tmpProductDescription);
        final double _tmpProductFaceValue;
        _tmpProductFaceValue = _cursor.getDouble(_cursorIndexOfProductFaceValue);
        _result.setProductFaceValue(_tmpProductFaceValue);
        final String _tmpProductCurrency;
        if (_cursor.isNull(_cursorIndexOfProductCurrency)) {
          _tmpProductCurrency = null;
        } else {
          _tmpProductCurrency = _cursor.getString(_cursorIndexOfProductCurrency);
        }
        _result.setProductCurrency(_tmpProductCurrency);
        final String _tmpRechargeInstructions;
        if (_cursor.isNull(_cursorIndexOfRechargeInstructions)) {
          _tmpRechargeInstructions = null;
        } else {
          _tmpRechargeInstructions = _cursor.getString(_cursorIndexOfRechargeInstructions);
        }
        _result.setRechargeInstructions(_tmpRechargeInstructions);
        final int _tmpProductTopupMinValue;
        // The top-up limits are read as int, matching the bindLong writes in the catalog insert
        // adapter.
        _tmpProductTopupMinValue = _cursor.getInt(_cursorIndexOfProductTopupMinValue);
        _result.setProductTopupMinValue(_tmpProductTopupMinValue);
        final int _tmpProductTopupMaxValue;
        _tmpProductTopupMaxValue = _cursor.getInt(_cursorIndexOfProductTopupMaxValue);
        _result.setProductTopupMaxValue(_tmpProductTopupMaxValue);
        final double _tmpProductCommissionPerc;
        // The six commission and tax columns are read with getDouble, in the same order the insert
        // adapter binds them.
        _tmpProductCommissionPerc = _cursor.getDouble(_cursorIndexOfProductCommissionPerc);
        _result.setProductCommissionPerc(_tmpProductCommissionPerc);
        final double _tmpProductCommissionAmt;
        _tmpProductCommissionAmt = _cursor.getDouble(_cursorIndexOfProductCommissionAmt);
        _result.setProductCommissionAmt(_tmpProductCommissionAmt);
        final double _tmpTax1CommissionPerc;
        _tmpTax1CommissionPerc = _cursor.getDouble(_cursorIndexOfTax1CommissionPerc);
        _result.setTax1CommissionPerc(_tmpTax1CommissionPerc);
        final double _tmpTax1CommissionAmt;
        _tmpTax1CommissionAmt = _cursor.getDouble(_cursorIndexOfTax1CommissionAmt);
        _result.setTax1CommissionAmt(_tmpTax1CommissionAmt);
        final double _tmpTax2CommissionPerc;
        _tmpTax2CommissionPerc = _cursor.getDouble(_cursorIndexOfTax2CommissionPerc);
        _result.setTax2CommissionPerc(_tmpTax2CommissionPerc);
        final double _tmpTax2CommissionAmt;
        _tmpTax2CommissionAmt = _cursor.getDouble(_cursorIndexOfTax2CommissionAmt);
        _result.setTax2CommissionAmt(_tmpTax2CommissionAmt);
      } else {
        // Null is this method's "not found" result; no exception is thrown, unlike in
        // rxProductName.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor and the pooled statement are both released at once because this query can never
      // be re-run. The Single-based readers instead release theirs in finalize.
      _statement.release();
    }
  }

  // Runs the same query as rxProductOneName, but deferred until subscription and wrapped in a
  // Single. A Single cannot emit null, so the empty case turns into an error below.
  @Override
  public Single<com.r365.merchantapp.models.responseDTOs.Product> rxProductName(final int productId) {
    final String _sql = "SELECT * FROM table_product_catalog WHERE ProductId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound at call time, so every subscription to the returned Single queries the same
    // id.
    _statement.bindLong(_argIndex, productId);
    return RxRoom.createSingle(new Callable<com.r365.merchantapp.models.responseDTOs.Product>() {
      @Override
      public com.r365.merchantapp.models.responseDTOs.Product call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductId");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductName");
          final int _cursorIndexOfProductBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductBarcode");
          final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductType");
          final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductDescription");
          final int _cursorIndexOfProductFaceValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductFaceValue");
          final int _cursorIndexOfProductCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductCurrency");
          final int _cursorIndexOfRechargeInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "RechargeInstructions");
          final int _cursorIndexOfProductTopupMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductTopupMinValue");
          final int _cursorIndexOfProductTopupMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductTopupMaxValue");
          final int _cursorIndexOfProductCommissionPerc = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductCommissionPerc");
          final int _cursorIndexOfProductCommissionAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductCommissionAmt");
          final int _cursorIndexOfTax1CommissionPerc = CursorUtil.getColumnIndexOrThrow(_cursor, "Tax1CommissionPerc");
          final int _cursorIndexOfTax1CommissionAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "Tax1CommissionAmt");
          final int _cursorIndexOfTax2CommissionPerc = CursorUtil.getColumnIndexOrThrow(_cursor, "Tax2CommissionPerc");
          final int _cursorIndexOfTax2CommissionAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "Tax2CommissionAmt");
          final com.r365.merchantapp.models.responseDTOs.Product _result;
          if(_cursor.moveToFirst()) {
            _result = new com.r365.merchantapp.models.responseDTOs.Product();
            final int _tmpProductId;
            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            _result.setProductId(_tmpProductId);
            final String _tmpProductName;
            if (_cursor.isNull(_cursorIndexOfProductName)) {
              _tmpProductName = null;
            } else {
              _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            }
            _result.setProductName(_tmpProductName);
            final String _tmpProductBarcode;
            if (_cursor.isNull(_cursorIndexOfProductBarcode)) {
              _tmpProductBarcode = null;
            } else {
              _tmpProductBarcode = _cursor.getString(_cursorIndexOfProductBarcode);
            }
            _result.setProductBarcode(_tmpProductBarcode);
            final String _tmpProductType;
            if (_cursor.isNull(_cursorIndexOfProductType)) {
              _tmpProductType = null;
            } else {
              _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
            }
            _result.setProductType(_tmpProductType);
            final String _tmpProductDescription;
            if (_cursor.isNull(_cursorIndexOfProductDescription)) {
              _tmpProductDescription = null;
            } else {
              _tmpProductDescription = _cursor.getString(_cursorIndexOfProductDescription);
            }
            _result.setProductDescription(_tmpProductDescription);
            final double _tmpProductFaceValue;
            _tmpProductFaceValue = _cursor.getDouble(_cursorIndexOfProductFaceValue);
            _result.setProductFaceValue(_tmpProductFaceValue);
            final String _tmpProductCurrency;
            if (_cursor.isNull(_cursorIndexOfProductCurrency)) {
              _tmpProductCurrency = null;
            } else {
              _tmpProductCurrency = _cursor.getString(_cursorIndexOfProductCurrency);
            }
            _result.setProductCurrency(_tmpProductCurrency);
            final String _tmpRechargeInstructions;
            if (_cursor.isNull(_cursorIndexOfRechargeInstructions)) {
              _tmpRechargeInstructions = null;
            } else {
              _tmpRechargeInstructions = _cursor.getString(_cursorIndexOfRechargeInstructions);
            }
            _result.setRechargeInstructions(_tmpRechargeInstructions);
            final int _tmpProductTopupMinValue;
            _tmpProductTopupMinValue = _cursor.getInt(_cursorIndexOfProductTopupMinValue);
            _result.setProductTopupMinValue(_tmpProductTopupMinValue);
            final int _tmpProductTopupMaxValue;
            _tmpProductTopupMaxValue = _cursor.getInt(_cursorIndexOfProductTopupMaxValue);
            _result.setProductTopupMaxValue(_tmpProductTopupMaxValue);
            final double _tmpProductCommissionPerc;
            _tmpProductCommissionPerc = _cursor.getDouble(_cursorIndexOfProductCommissionPerc);
            _result.setProductCommissionPerc(_tmpProductCommissionPerc);
            final double _tmpProductCommissionAmt;
            _tmpProductCommissionAmt = _cursor.getDouble(_cursorIndexOfProductCommissionAmt);
            _result.setProductCommissionAmt(_tmpProductCommissionAmt);
            final double _tmpTax1CommissionPerc;
            _tmpTax1CommissionPerc = _cursor.getDouble(_cursorIndexOfTax1CommissionPerc);
            _result.setTax1CommissionPerc(_tmpTax1CommissionPerc);
            final double _tmpTax1CommissionAmt;
            _tmpTax1CommissionAmt = _cursor.getDouble(_cursorIndexOfTax1CommissionAmt);
            _result.setTax1CommissionAmt(_tmpTax1CommissionAmt);
            final double _tmpTax2CommissionPerc;
            _tmpTax2CommissionPerc = _cursor.getDouble(_cursorIndexOfTax2CommissionPerc);
            _result.setTax2CommissionPerc(_tmpTax2CommissionPerc);
            final double _tmpTax2CommissionAmt;
            _tmpTax2CommissionAmt = _cursor.getDouble(_cursorIndexOfTax2CommissionAmt);
            _result.setTax2CommissionAmt(_tmpTax2CommissionAmt);
          } else {
            _result = null;
          }
          if(_result == null) {
            // A missing product reaches the subscriber as onError with an EmptyResultSetException
            // whose message includes the SQL text. Callers must handle that error instead of
            // testing for null. Example: productId 99 with no row leads to onError.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a list rather than a single entity. An unknown id gives an empty list, and a null id
  // binds NULL, which matches no row under ProductId = ?, so that also gives an empty list.
  @Override
  public Single<List<Product>> rxGetProductForProductId(final Integer productId) {
    final String _sql = "SELECT * FROM table_product WHERE ProductId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productId);
    }
    return RxRoom.createSingle(new Callable<List<Product>>() {
      @Override
      public List<Product> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductId");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductName");
          final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductType");
          final int _cursorIndexOfProductDenomination = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductDenomination");
          final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "Qty");
          final int _cursorIndexOfProductFaceValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductFaceValue");
          final int _cursorIndexOfTopupAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "TopupAccountNumber");
          final int _cursorIndexOfTopupAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "TopupAmount");
          final int _cursorIndexOfRechargeInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "RechargeInstructions");
          // The mapping repeats rxGetAllProducts column for column. A column added to
          // table_product must be read in both places and bound in both Product adapters.
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Product _item;
            _item = new Product();
            final int _tmpProductId;
            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            _item.setProductId(_tmpProductId);
            final String _tmpProductName;
            if (_cursor.isNull(_cursorIndexOfProductName)) {
              _tmpProductName = null;
            } else {
              _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            }
            _item.setProductName(_tmpProductName);
            final String _tmpProductType;
            if (_cursor.isNull(_cursorIndexOfProductType)) {
              _tmpProductType = null;
            } else {
              _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
            }
            _item.setProductType(_tmpProductType);
            final String _tmpProductDenomination;
            if (_cursor.isNull(_cursorIndexOfProductDenomination)) {
              _tmpProductDenomination = null;
            } else {
              _tmpProductDenomination = _cursor.getString(_cursorIndexOfProductDenomination);
            }
            _item.setProductDenomination(_tmpProductDenomination);
            final int _tmpQty;
            _tmpQty = _cursor.getInt(_cursorIndexOfQty);
            _item.setQty(_tmpQty);
            final double _tmpProductFaceValue;
            _tmpProductFaceValue = _cursor.getDouble(_cursorIndexOfProductFaceValue);
            _item.setProductFaceValue(_tmpProductFaceValue);
            final String _tmpTopupAccountNumber;
            if (_cursor.isNull(_cursorIndexOfTopupAccountNumber)) {
              _tmpTopupAccountNumber = null;
            } else {
              _tmpTopupAccountNumber = _cursor.getString(_cursorIndexOfTopupAccountNumber);
            }
            _item.setTopupAccountNumber(_tmpTopupAccountNumber);
            final int _tmpTopupAmount;
            _tmpTopupAmount = _cursor.getInt(_cursorIndexOfTopupAmount);
            _item.setTopupAmount(_tmpTopupAmount);
            final String _tmpRechargeInstructions;
            if (_cursor.isNull(_cursorIndexOfRechargeInstructions)) {
              _tmpRechargeInstructions = null;
            } else {
              _tmpRechargeInstructions = _cursor.getString(_cursorIndexOfRechargeInstructions);
            }
            _item.setRechargeInstructions(_tmpRechargeInstructions);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Boolean> rxIsBasketIdExist(final String basketId) {
    // EXISTS gives one row holding 0 or 1. Example: a stored BasketID "B7" queried with "B7"
    // returns 1, which becomes true. A null basketId binds NULL, matches nothing and gives false.
    final String _sql = "SELECT EXISTS (SELECT * FROM table_print_ack_status WHERE BasketID =?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (basketId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, basketId);
    }
    return RxRoom.createSingle(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              // Any non-zero integer counts as true, so the result does not depend on EXISTS
              // returning exactly 1.
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<PrintAck>> rxGetPrintAck() {
    // Returns only acknowledgements still at status 0, that is, not yet marked by
    // rxUpdatePrintAck. An empty list means nothing is pending.
    final String _sql = "SELECT * FROM table_print_ack_status where PrintAckStatus=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<PrintAck>>() {
      @Override
      public List<PrintAck> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrintId = CursorUtil.getColumnIndexOrThrow(_cursor, "printId");
          final int _cursorIndexOfMID = CursorUtil.getColumnIndexOrThrow(_cursor, "MID");
          final int _cursorIndexOfTID = CursorUtil.getColumnIndexOrThrow(_cursor, "TID");
          final int _cursorIndexOfCID = CursorUtil.getColumnIndexOrThrow(_cursor, "CID");
          final int _cursorIndexOfBasketID = CursorUtil.getColumnIndexOrThrow(_cursor, "BasketID");
          final int _cursorIndexOfPrintAckStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "PrintAckStatus");
          final List<PrintAck> _result = new ArrayList<PrintAck>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PrintAck _item;
            _item = new PrintAck();
            final int _tmpPrintId;
            // printId is read back so each returned item can be passed to rxUpdatePrintAck, which
            // matches on that value.
            _tmpPrintId = _cursor.getInt(_cursorIndexOfPrintId);
            _item.setPrintId(_tmpPrintId);
            final int _tmpMID;
            _tmpMID = _cursor.getInt(_cursorIndexOfMID);
            _item.setMID(_tmpMID);
            final int _tmpTID;
            _tmpTID = _cursor.getInt(_cursorIndexOfTID);
            _item.setTID(_tmpTID);
            final int _tmpCID;
            _tmpCID = _cursor.getInt(_cursorIndexOfCID);
            _item.setCID(_tmpCID);
            final String _tmpBasketID;
            if (_cursor.isNull(_cursorIndexOfBasketID)) {
              _tmpBasketID = null;
            } else {
              _tmpBasketID = _cursor.getString(_cursorIndexOfBasketID);
            }
            _item.setBasketID(_tmpBasketID);
            final int _tmpPrintAckStatus;
            _tmpPrintAckStatus = _cursor.getInt(_cursorIndexOfPrintAckStatus);
            _item.setPrintAckStatus(_tmpPrintAckStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the whole catalog as response-DTO Products. An empty table gives an empty list, and
  // each subscription re-reads the table.
  @Override
  public Single<List<com.r365.merchantapp.models.responseDTOs.Product>> rxGetAllProductCatalogRecords() {
    final String _sql = "SELECT * FROM table_product_catalog";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<com.r365.merchantapp.models.responseDTOs.Product>>() {
      @Override
      public List<com.r365.merchantapp.models.responseDTOs.Product> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductId");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductName");
          final int _cursorIndexOfProductBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductBarcode");
          final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductType");
          final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductDescription");
          final int _cursorIndexOfProductFaceValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductFaceValue");
          final int _cursorIndexOfProductCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductCurrency");
          final int _cursorIndexOfRechargeInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "RechargeInstructions");
          final int _cursorIndexOfProductTopupMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductTopupMinValue");
          final int _cursorIndexOfProductTopupMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductTopupMaxValue");
          final int _cursorIndexOfProductCommissionPerc = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductCommissionPerc");
          final int _cursorIndexOfProductCommissionAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductCommissionAmt");
          final int _cursorIndexOfTax1CommissionPerc = CursorUtil.getColumnIndexOrThrow(_cursor, "Tax1CommissionPerc");
          final int _cursorIndexOfTax1CommissionAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "Tax1CommissionAmt");
          final int _cursorIndexOfTax2CommissionPerc = CursorUtil.getColumnIndexOrThrow(_cursor, "Tax2CommissionPerc");
          final int _cursorIndexOfTax2CommissionAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "Tax2CommissionAmt");
          // Each item is filled from the sixteen looked-up columns, which mirror the catalog
          // insert adapter's column list. The same mapping appears in rxProductOneName,
          // rxProductName and the record-by-id reader, so a new column must be added to all four.
          final List<com.r365.merchantapp.models.responseDTOs.Product> _result = new ArrayList<com.r365.merchantapp.models.responseDTOs.Product>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final com.r365.merchantapp.models.responseDTOs.Product _item;
            _item = new com.r365.merchantapp.models.responseDTOs.Product();
            final int _tmpProductId;
            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            _item.setProductId(_tmpProductId);
            final String _tmpProductName;
            if (_cursor.isNull(_cursorIndexOfProductName)) {
              _tmpProductName = null;
            } else {
              _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            }
            _item.setProductName(_tmpProductName);
            final String _tmpProductBarcode;
            if (_cursor.isNull(_cursorIndexOfProductBarcode)) {
              _tmpProductBarcode = null;
            } else {
              _tmpProductBarcode = _cursor.getString(_cursorIndexOfProductBarcode);
            }
            _item.setProductBarcode(_tmpProductBarcode);
            final String _tmpProductType;
            if (_cursor.isNull(_cursorIndexOfProductType)) {
              _tmpProductType = null;
            } else {
              _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
            }
            _item.setProductType(_tmpProductType);
            final String _tmpProductDescription;
            if (_cursor.isNull(_cursorIndexOfProductDescription)) {
              _tmpProductDescription = null;
            } else {
              _tmpProductDescription = _cursor.getString(_cursorIndexOfProductDescription);
            }
            _item.setProductDescription(_tmpProductDescription);
            final double _tmpProductFaceValue;
            _tmpProductFaceValue = _cursor.getDouble(_cursorIndexOfProductFaceValue);
            _item.setProductFaceValue(_tmpProductFaceValue);
            final String _tmpProductCurrency;
            if (_cursor.isNull(_cursorIndexOfProductCurrency)) {
              _tmpProductCurrency = null;
            } else {
              _tmpProductCurrency = _cursor.getString(_cursorIndexOfProductCurrency);
            }
            _item.setProductCurrency(_tmpProductCurrency);
            final String _tmpRechargeInstructions;
            if (_cursor.isNull(_cursorIndexOfRechargeInstructions)) {
              _tmpRechargeInstructions = null;
            } else {
              _tmpRechargeInstructions = _cursor.getString(_cursorIndexOfRechargeInstructions);
            }
            _item.setRechargeInstructions(_tmpRechargeInstructions);
            final int _tmpProductTopupMinValue;
            _tmpProductTopupMinValue = _cursor.getInt(_cursorIndexOfProductTopupMinValue);
            _item.setProductTopupMinValue(_tmpProductTopupMinValue);
            final int _tmpProductTopupMaxValue;
            _tmpProductTopupMaxValue = _cursor.getInt(_cursorIndexOfProductTopupMaxValue);
            _item.setProductTopupMaxValue(_tmpProductTopupMaxValue);
            final double _tmpProductCommissionPerc;
            _tmpProductCommissionPerc = _cursor.getDouble(_cursorIndexOfProductCommissionPerc);
            _item.setProductCommissionPerc(_tmpProductCommissionPerc);
            final double _tmpProductCommissionAmt;
            _tmpProductCommissionAmt = _cursor.getDouble(_cursorIndexOfProductCommissionAmt);
            _item.setProductCommissionAmt(_tmpProductCommissionAmt);
            final double _tmpTax1CommissionPerc;
            _tmpTax1CommissionPerc = _cursor.getDouble(_cursorIndexOfTax1CommissionPerc);
            _item.setTax1CommissionPerc(_tmpTax1CommissionPerc);
            final double _tmpTax1CommissionAmt;
            _tmpTax1CommissionAmt = _cursor.getDouble(_cursorIndexOfTax1CommissionAmt);
            _item.setTax1CommissionAmt(_tmpTax1CommissionAmt);
            final double _tmpTax2CommissionPerc;
            _tmpTax2CommissionPerc = _cursor.getDouble(_cursorIndexOfTax2CommissionPerc);
            _item.setTax2CommissionPerc(_tmpTax2CommissionPerc);
            final double _tmpTax2CommissionAmt;
            _tmpTax2CommissionAmt = _cursor.getDouble(_cursorIndexOfTax2CommissionAmt);
            _item.setTax2CommissionAmt(_tmpTax2CommissionAmt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // A list-shaped counterpart of rxProductName. No match gives an empty list rather than an
  // EmptyResultSetException, and a null id binds NULL and matches nothing.
  @Override
  public Single<List<com.r365.merchantapp.models.responseDTOs.Product>> rxGetProductCatalogRecordForProductId(
      final Integer productId) {
    final String _sql = "SELECT * FROM table_product_catalog WHERE ProductId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productId);
    }
    return RxRoom.createSingle(new Callable<List<com.r365.merchantapp.models.responseDTOs.Product>>() {
      @Override
      public List<com.r365.merchantapp.models.responseDTOs.Product> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductId");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductName");
          final int _cursorIndexOfProductBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductBarcode");
          final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductType");
          final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductDescription");
          final int _cursorIndexOfProductFaceValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductFaceValue");
          final int _cursorIndexOfProductCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductCurrency");
          final int _cursorIndexOfRechargeInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "RechargeInstructions");
          final int _cursorIndexOfProductTopupMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductTopupMinValue");
          final int _cursorIndexOfProductTopupMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductTopupMaxValue");
          final int _cursorIndexOfProductCommissionPerc = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductCommissionPerc");
          final int _cursorIndexOfProductCommissionAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductCommissionAmt");
          final int _cursorIndexOfTax1CommissionPerc = CursorUtil.getColumnIndexOrThrow(_cursor, "Tax1CommissionPerc");
          final int _cursorIndexOfTax1CommissionAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "Tax1CommissionAmt");
          final int _cursorIndexOfTax2CommissionPerc = CursorUtil.getColumnIndexOrThrow(_cursor, "Tax2CommissionPerc");
          final int _cursorIndexOfTax2CommissionAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "Tax2CommissionAmt");
          // The list is sized from the row count. With REPLACE writes keyed on the id, it normally
          // holds zero or one entries, but every matching row is mapped.
          final List<com.r365.merchantapp.models.responseDTOs.Product> _result = new ArrayList<com.r365.merchantapp.models.responseDTOs.Product>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final com.r365.merchantapp.models.responseDTOs.Product _item;
            _item = new com.r365.merchantapp.models.responseDTOs.Product();
            final int _tmpProductId;
            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            _item.setProductId(_tmpProductId);
            final String _tmpProductName;
            if (_cursor.isNull(_cursorIndexOfProductName)) {
              _tmpProductName = null;
            } else {
              _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            }
            _item.setProductName(_tmpProductName);
            final String _tmpProductBarcode;
            if (_cursor.isNull(_cursorIndexOfProductBarcode)) {
              _tmpProductBarcode = null;
            } else {
              _tmpProductBarcode = _cursor.getString(_cursorIndexOfProductBarcode);
            }
            _item.setProductBarcode(_tmpProductBarcode);
            final String _tmpProductType;
            if (_cursor.isNull(_cursorIndexOfProductType)) {
              _tmpProductType = null;
            } else {
              _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
            }
            _item.setProductType(_tmpProductType);
            final String _tmpProductDescription;
            if (_cursor.isNull(_cursorIndexOfProductDescription)) {
              _tmpProductDescription = null;
            } else {
              _tmpProductDescription = _cursor.getString(_cursorIndexOfProductDescription);
            }
            _item.setProductDescription(_tmpProductDescription);
            final double _tmpProductFaceValue;
            _tmpProductFaceValue = _cursor.getDouble(_cursorIndexOfProductFaceValue);
            _item.setProductFaceValue(_tmpProductFaceValue);
            final String _tmpProductCurrency;
            if (_cursor.isNull(_cursorIndexOfProductCurrency)) {
              _tmpProductCurrency = null;
            } else {
              _tmpProductCurrency = _cursor.getString(_cursorIndexOfProductCurrency);
            }
            _item.setProductCurrency(_tmpProductCurrency);
            final String _tmpRechargeInstructions;
            if (_cursor.isNull(_cursorIndexOfRechargeInstructions)) {
              _tmpRechargeInstructions = null;
            } else {
              _tmpRechargeInstructions = _cursor.getString(_cursorIndexOfRechargeInstructions);
            }
            _item.setRechargeInstructions(_tmpRechargeInstructions);
            final int _tmpProductTopupMinValue;
            _tmpProductTopupMinValue = _cursor.getInt(_cursorIndexOfProductTopupMinValue);
            _item.setProductTopupMinValue(_tmpProductTopupMinValue);
            final int _tmpProductTopupMaxValue;
            _tmpProductTopupMaxValue = _cursor.getInt(_cursorIndexOfProductTopupMaxValue);
            _item.setProductTopupMaxValue(_tmpProductTopupMaxValue);
            final double _tmpProductCommissionPerc;
            _tmpProductCommissionPerc = _cursor.getDouble(_cursorIndexOfProductCommissionPerc);
            _item.setProductCommissionPerc(_tmpProductCommissionPerc);
            final double _tmpProductCommissionAmt;
            _tmpProductCommissionAmt = _cursor.getDouble(_cursorIndexOfProductCommissionAmt);
            _item.setProductCommissionAmt(_tmpProductCommissionAmt);
            final double _tmpTax1CommissionPerc;
            _tmpTax1CommissionPerc = _cursor.getDouble(_cursorIndexOfTax1CommissionPerc);
            _item.setTax1CommissionPerc(_tmpTax1CommissionPerc);
            final double _tmpTax1CommissionAmt;
            _tmpTax1CommissionAmt = _cursor.getDouble(_cursorIndexOfTax1CommissionAmt);
            _item.setTax1CommissionAmt(_tmpTax1CommissionAmt);
            final double _tmpTax2CommissionPerc;
            _tmpTax2CommissionPerc = _cursor.getDouble(_cursorIndexOfTax2CommissionPerc);
            _item.setTax2CommissionPerc(_tmpTax2CommissionPerc);
            final double _tmpTax2CommissionAmt;
            _tmpTax2CommissionAmt = _cursor.getDouble(_cursorIndexOfTax2CommissionAmt);
            _item.setTax2CommissionAmt(_tmpTax2CommissionAmt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports that this DAO needs no type converters. Every value bound or read here is handled
  // directly as a number or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
