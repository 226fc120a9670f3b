/*
 * Gson-mapped reply to the wallet balance call. Every field, the balance included, is kept as the
 * String received, so a caller that needs arithmetic on the balance must parse it; the accessors
 * read or replace the fields unchanged.
 */
package com.r365.merchantapp.models.responseDTOs;

import com.google.gson.annotations.SerializedName;

public class WalletBalanceResponse {
    @SerializedName("ResponseCode")
    private String ResponseCode;
    @SerializedName("ResponseMessage")
    private String ResponseMessage;
    /**
     * Held as text, so this class does no rounding or number formatting.
     */
    @SerializedName("WalletBalance")
    private String WalletBalance;
    @SerializedName("WalletBalanceCurrency")
    private String WalletBalanceCurrency;

    public String getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(String responseCode) {
        ResponseCode = responseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        ResponseMessage = responseMessage;
    }

    public String getWalletBalance() {
        return WalletBalance;
    }

    public void setWalletBalance(String walletBalance) {
        WalletBalance = walletBalance;
    }

    public String getWalletBalanceCurrency() {
        return WalletBalanceCurrency;
    }

    public void setWalletBalanceCurrency(String walletBalanceCurrency) {
        WalletBalanceCurrency = walletBalanceCurrency;
    }
}
