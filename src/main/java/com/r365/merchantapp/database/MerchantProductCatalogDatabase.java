/*
 * Declares the Room database that holds the product, print-acknowledgement and catalog tables at
 * schema version 4, and hands out one shared instance. getInstance builds it lazily under the
 * class lock, and callers reach the tables through merchantProductCatalogDao.
 */
package com.r365.merchantapp.database;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.r365.merchantapp.database.entities.PrintAck;
import com.r365.merchantapp.database.entities.Product;

@Database(entities = {Product.class, PrintAck.class, com.r365.merchantapp.models.responseDTOs.Product.class}, version = 4, exportSchema = true)
public abstract class MerchantProductCatalogDatabase extends RoomDatabase {

    private static MerchantProductCatalogDatabase instance;

    public abstract MerchantProductCatalogDao merchantProductCatalogDao();

    public static synchronized MerchantProductCatalogDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the database from holding an Activity. An upgrade from
            // version 3 runs MIGRATION_3_4. Any other upgrade path with no migration drops and
            // recreates the tables, and their rows are lost.
            instance = Room.databaseBuilder(context.getApplicationContext(), MerchantProductCatalogDatabase.class, "merchant_product_catalog_database")
                    .fallbackToDestructiveMigration()
                    .addMigrations(MIGRATION_3_4)
                    .build();
        }
        return instance;
    }

    private static final Callback roomCallback = new Callback() {
        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            super.onCreate(db);
            Log.i("Callback", "on create called");
        }
    };


    // Creates the print-acknowledgement table when moving from version 3 to 4; IF NOT EXISTS
    // leaves an existing table as it is.
    static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS 'table_print_ack_status' ('printId' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,'MID' INTEGER NOT NULL,'TID' INTEGER NOT NULL,'CID' INTEGER NOT NULL,'BasketID' TEXT)");
        }
    };
}
