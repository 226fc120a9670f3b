/*
 * Retrofit description of the server's POST endpoints. Each method builds a Call that, once
 * executed or enqueued, posts its body to the short relative path in @POST under the client's base
 * URL and returns the raw reply as a Gson JsonObject, which callers parse into their own DTOs.
 * Every method takes the request headers as a map through @HeaderMap, so callers must supply them
 * on each call.
 */
package com.r365.merchantapp.network;

import com.google.gson.JsonObject;
import com.r365.merchantapp.models.requestDTOs.DirectTopupCheckoutRequest;
import com.r365.merchantapp.models.requestDTOs.LoginRequest;
import com.r365.merchantapp.models.requestDTOs.MerchantInfoRequest;
import com.r365.merchantapp.models.requestDTOs.PrintAckRequest;
import com.r365.merchantapp.models.requestDTOs.SendReceiptRequest;
import com.r365.merchantapp.models.requestDTOs.WalletTopupRequest;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface ApiInterface {

    @POST("r365dvagmtn")
    Call<JsonObject> callSendReceiptAPI(@HeaderMap HashMap<String, String> headerMap, @Body SendReceiptRequest body);

    /**
     * The body is a plain String map rather than a request class, so the caller alone chooses the
     * key names the server receives.
     */
    @POST("r365dvagvc")
        //Validate Cashier User
    Call<JsonObject> callValidateCashierAPI(@HeaderMap HashMap<String, String> headerMap, @Body HashMap<String, String> body);

    @POST("r365stmfp")
        //Forgot Password
    Call<JsonObject> callForgotPasswordAPI(@HeaderMap HashMap<String, String> headerMap, @Body HashMap<String, String> body);

    /**
     * Integer-valued maps are used for the help, catalogue and wallet balance bodies, so those
     * three calls can send only numeric values.
     */
    @POST("r365dvagghdi")
        //Help Details
    Call<JsonObject> callHelpDetailsAPI(@HeaderMap HashMap<String, String> headerMap, @Body HashMap<String, Integer> body);

    @POST("r365dvagctack")
        //print acknowledgement
    Call<JsonObject> callPrintAckAPI(@HeaderMap HashMap<String, String> headerMap, @Body PrintAckRequest body);

    @POST("r365dvagmpc")
        //Available Products list
    Call<JsonObject> callProductCatalogAPI(@HeaderMap HashMap<String, String> headerMap, @Body HashMap<String, Integer> body);

    @POST("r365dvagmul")
        //Login
    Call<JsonObject> getLoginDetails(@HeaderMap HashMap<String, String> headerMap, @Body LoginRequest body);

    @POST("r365dvagct")
        //Send Checkout data
    Call<JsonObject> callDirectTopupCheckout(@HeaderMap HashMap <String, String> headerMap, @Body DirectTopupCheckoutRequest body);

    @POST("r365dvagmwb")
    Call<JsonObject> callWalletBalanceAPI(@HeaderMap HashMap <String, String> headerMap, @Body HashMap<String, Integer> body);

    @POST("r365dvagmwtr")
//Post Wallet Topup Request
    Call<JsonObject> callWalletTopup(@HeaderMap HashMap <String, String> headerMap, @Body WalletTopupRequest body);

    @POST("r365dvaggmi")
    Call<JsonObject> callMerchantInfoAPI(@HeaderMap HashMap<String, String> headerMap, @Body MerchantInfoRequest body);

}
