/*
 * Room data-access interface for three tables: the local product table, the product catalog and
 * the print acknowledgement records. Writes return Completable and reads return Single, so each
 * call runs only when subscribed and delivers its result or error through RxJava. One method
 * instead blocks the calling thread.
 */
package com.r365.merchantapp.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.r365.merchantapp.database.entities.PrintAck;
import com.r365.merchantapp.database.entities.Product;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface MerchantProductCatalogDao {


    /* Use this to get the data in RX format */

    @Insert()
    Completable rxInsertProduct(Product product);

    @Update
    Completable rxUpdateProduct(Product product);

    @Query("SELECT * FROM table_product")
    Single<List<Product>> rxGetAllProducts();

    /**
     * ProductId is the table's primary key, so the list holds at most one product and is empty
     * when the id is absent.
     */
    @Query("SELECT * FROM table_product WHERE ProductId = :productId")
    Single<List<Product>> rxGetProductForProductId(Integer productId);

    @Delete
    Completable rxDeleteProduct(Product product);

    @Query("DELETE FROM table_product")
    Completable rxDeleteAllProducts();


    /* Catalog table */
    @Insert()
    Completable rxInsertProductCatalogListList(List<com.r365.merchantapp.models.responseDTOs.Product> list);

    @Query("SELECT * FROM table_product_catalog WHERE ProductId = :productId")
    Single<List<com.r365.merchantapp.models.responseDTOs.Product>> rxGetProductCatalogRecordForProductId(Integer productId);

    @Query("SELECT * FROM table_product_catalog")
    Single<List<com.r365.merchantapp.models.responseDTOs.Product>> rxGetAllProductCatalogRecords();


    /**
     * Only ProductName is selected, so the returned Product has its name filled and every other
     * field left at its default.
     */
    @Query("Select ProductName from table_product_catalog where ProductId= :productId")
    Single<com.r365.merchantapp.models.responseDTOs.Product> rxProductName(int productId);

    /**
     * This is the same query without an Rx wrapper, so it runs on the calling thread. Room rejects
     * that on the main thread because this database's builder does not allow main-thread queries.
     */
    @Query("Select ProductName from table_product_catalog where ProductId= :productId")
    com.r365.merchantapp.models.responseDTOs.Product rxProductOneName(int productId);

    @Query("DELETE FROM table_product_catalog")
    Completable rxDeleteAllProductCatalog();

    /*Print Ack*/
    @Insert()
    Completable rxInsertPrintAck(PrintAck printAck);

    @Query("SELECT * FROM table_print_ack_status")
    Single<List<PrintAck>> rxGetPrintAck();


    /**
     * EXISTS yields 1 or 0, which Room maps to true or false, so the Single emits false rather
     * than failing when no row has this basket id.
     */
    @Query("SELECT EXISTS (SELECT 1 FROM table_print_ack_status WHERE BasketID "
            + "= :basketID)")
    Single<Boolean> rxIsBasketIdExist(String basketID);

    @Query("DELETE FROM table_print_ack_status")
    Completable rxDeletePrintAckList();

    /**
     * Sets the status of one acknowledgement row to 1. A printId with no row leaves the table
     * unchanged, and the Completable still completes.
     */
    @Query("UPDATE table_print_ack_status SET PrintAckStatus = 1 WHERE printId = :printId")
    Completable rxUpdatePrintAck(Integer printId);

}
