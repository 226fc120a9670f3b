/*
 * Keeps stored print acknowledgements in step with the server. startPrintAck compares a saved date
 * with today; when the day has changed it deletes every stored acknowledgement, and in each path
 * except a parse failure it then signals basketIdCheckCompleted. getPrintAckFromDB reads the
 * stored list, posts each entry through callPrintAckApi, and signals printAckCompleted once the
 * list has been emitted, while a success reply triggers a database update keyed by that entry's
 * print id. Only getPrintAckFromDB and the date-change branch set the DAO field, so updatePrintAck
 * and deletePrintAckFromDb depend on one of them having run first.
 */
package com.r365.merchantapp.services.printAck;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.r365.merchantapp.database.MerchantProductCatalogDao;
import com.r365.merchantapp.database.MerchantProductCatalogDatabase;
import com.r365.merchantapp.database.entities.PrintAck;
import com.r365.merchantapp.models.requestDTOs.PrintAckRequest;
import com.r365.merchantapp.models.responseDTOs.ErrorResponse;
import com.r365.merchantapp.models.responseDTOs.PrintAckResponse;
import com.r365.merchantapp.network.ApiClient;
import com.r365.merchantapp.network.ApiInterface;
import com.r365.merchantapp.utils.Constants;
import com.r365.merchantapp.utils.SharedPrefsHandler;
import com.r365.merchantapp.utils.Utils;

import org.jetbrains.annotations.NotNull;

import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrintAckModel implements PrintAckContract.Model{

    /**
     * Both fields are filled from the context passed into startPrintAck or getPrintAckFromDB;
     * there is no constructor that sets them.
     */
    private MerchantProductCatalogDatabase db;
    private MerchantProductCatalogDao merchantProductCatalogDao;

    @Override
    public void callPrintAckApi(PrintAck printAck, Context context) {
        PrintAckRequest body = new PrintAckRequest();
        body.setBasketID(printAck.getBasketID());
        body.setCID(printAck.getCID());
        body.setMID(printAck.getMID());
        body.setTID(printAck.getTID());

        // A new Retrofit service proxy is created for each acknowledgement sent.
        ApiInterface apiInterface = ApiClient.getRetrofitClient().create(ApiInterface.class);
        Call<JsonObject> call = apiInterface.callPrintAckAPI(Utils.getHeaders(context), body);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                try {
                    Log.d("AppLogs", "print ack sync response code: " + response.code() + " message: " + response.message());
                    // String.valueOf turns a null body, as on an HTTP error status, into the text
                    // "null", which Gson parses to a null object, so such replies do not take the
                    // success branch.
                    String data = String.valueOf(response.body());
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    PrintAckResponse responseData = gson.fromJson(data, PrintAckResponse.class);
                    // Only a response code equal, ignoring case, to Constants.Success10 leads to
                    // the database update; any other reply is just logged.
                    if (responseData != null && responseData.getResponseCode().equalsIgnoreCase(Constants.Success10)) {
                        Log.e("AppLogs", "print ack sync completed code: " + responseData.getResponseCode() + " message: " + responseData.getResponseMessage());
                        // The row is chosen by the acknowledgement's print id, not its basket id.
                        updatePrintAck(printAck.getPrintId());
                    }else {
                        try {
                            ErrorResponse err = gson.fromJson(data, ErrorResponse.class);
                            Log.e("AppLogs", "print ack sync error response code: " + err.getResponseCode() + " message: " + err.getResponseMessage());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Transport failures are only logged; nothing here retries the call.
            @Override
            public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable error)
            {
                Log.e("AppLogs", "print ack sync failure " + error.getMessage());
            }
        });
    }

    private void updatePrintAck(int printId) {
         // Runs on the io scheduler and reports on the main thread; the Disposable is not kept, so
         // the update cannot be cancelled from here.
         merchantProductCatalogDao.rxUpdatePrintAck(printId)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new CompletableObserver() {
                     @Override
                     public void onSubscribe(Disposable d) {

                     }

                     @Override
                     public void onComplete() {
                         Log.e("AppLogs", "update print ack status db");
                     }

                     @Override
                     public void onError(Throwable e) {
                         Log.e("AppLogs", "print ack data updation failed");
                     }
                 });
    }

    @Override
    public void deletePrintAckFromDb() {
        merchantProductCatalogDao.rxDeletePrintAckList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        Log.e("AppLogs", "pending print ack data deleted from DB");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("AppLogs", "print ack data deletion failed");
                    }
                });
    }

    @Override
    public void getPrintAckFromDB(Context context, OnCallFinishListener listener) {
        db = MerchantProductCatalogDatabase.getInstance(context);
        merchantProductCatalogDao = db.merchantProductCatalogDao();

        // flatMapObservable turns the single list into one emission per row, so each stored
        // acknowledgement gets its own callPrintAckApi call, and an empty list goes straight to
        // onComplete.
        merchantProductCatalogDao.rxGetPrintAck()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapObservable(Observable::fromIterable)
                .subscribe(new Observer<PrintAck>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PrintAck data) {
                        Log.e("AppLogs", "print ack from DB- " + " Basket id: " +data.getBasketID());
                        callPrintAckApi(data, context);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a read error the listener is not notified.
                        Log.e("AppLogs", "print ack from DB failed.  error: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.e("AppLogs", "Print ack from DB completed");
                        // This fires once every row has been handed to Retrofit, not when the
                        // replies arrive, because each call is enqueued asynchronously.
                        listener.printAckCompleted();
                    }
                });
    }

    @Override
    public void startPrintAck(Context context, OnCallFinishListener listener) {
        SharedPrefsHandler handler = new SharedPrefsHandler(context);
        try {
            // PreBasketDate holds the last day seen as yyyy-MM-dd text; null means no day has been
            // stored yet.
            String preBasketDate = handler.getStringData("PreBasketDate");
            if (preBasketDate != null) {
                Date lastDate = new SimpleDateFormat("yyyy-MM-dd").parse(preBasketDate);
                Date today = new SimpleDateFormat("yyyy-MM-dd").parse(Utils.currentDate());
                // Both strings parse to midnight of their day, so after() is true only once the
                // calendar day has moved past the stored one, and a same-day run skips the delete;
                // text from Utils.currentDate() that does not fit yyyy-MM-dd throws
                // ParseException.
                if (today.after(lastDate)) {
                    // The new date is saved before the delete finishes, so a failed delete is not
                    // repeated by later runs on the same day.
                    handler.putStringData("PreBasketDate", Utils.currentDate());
                    //a new date has started: delete all pending print acks
                    db = MerchantProductCatalogDatabase.getInstance(context);
                    merchantProductCatalogDao = db.merchantProductCatalogDao();

                    merchantProductCatalogDao.rxDeletePrintAckList()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CompletableObserver() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }
                                @Override
                                public void onComplete() {
                                    Log.e("AppLogs", "pending print ack data deleted from DB");
                                    listener.basketIdCheckCompleted();
                                }
                                @Override
                                public void onError(Throwable e) {
                                    Log.e("AppLogs", "print ack data deletion failed");
                                    // The listener is signalled on error too, so the sync step
                                    // still follows a failed delete.
                                    listener.basketIdCheckCompleted();
                                }
                            });
                }else {
                    listener.basketIdCheckCompleted();
                }
            } else {
                Log.e("AppLogs", "DATE "+ Utils.currentDate());
                // First run: today is recorded and nothing is deleted.
                handler.putStringData("PreBasketDate", Utils.currentDate());
                listener.basketIdCheckCompleted();
            }
        }catch (ParseException ex){
            // A parse failure only logs, and no listener is called, so the sync step is skipped
            // for that run.
            Log.d("AppLogs", "exception " + ex.getMessage());
        }
    }

}
