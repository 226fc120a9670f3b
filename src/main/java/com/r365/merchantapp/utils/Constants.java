/*
 * Holds the app's shared constants: HTTP header names and values, string keys and tags, role
 * names, status and error codes kept as strings, and message texts. Utils uses the header names to
 * build request headers, uses Token as the SharedPrefsHandler key for the stored token, and uses
 * TAG as its log tag. Most fields are final, but several further down are plain static fields that
 * can be reassigned at runtime.
 */
package com.r365.merchantapp.utils;

public class Constants {

    //Application Contants
    public static final int ZERO = 0;
    public static final String BLANK = "";
    /**
     * OcpApimSubscriptionKey and ContentType are the header names, and applicationJSON the
     * Content-Type value, in both header builders in Utils.
     */
    public static final String  OcpApimSubscriptionKey = "Ocp-Apim-Subscription-Key";
    public static final String ContentType = "Content-Type";
    public static final String applicationJSON = "application/json";
    /**
     * getHeaders uses this word itself as the header name and puts the stored token under it as
     * the value.
     */
    public static final String BearerKey = "Bearer";
    /**
     * getHeaders reads the token from SharedPrefsHandler under this key; when nothing is stored
     * there, the value it puts in the header map is null.
     */
    public static final String Token = "Token";
    public static final String IS_LOGGED_IN = "isLoggedIn";
    /**
     * Log tag that Utils.getCurrentTimeZone passes to Log.e.
     */
    public static final String TAG = "AppLogs";


    //HomeOptionList
    public static final String ic_cashier_list = "ic_cashier_list";
    /**
     * Each value in this block repeats its own field name, so renaming a field keeps its string,
     * and anything matched on that string, unchanged; editing a value does not.
     */
    public static final String ic_e_voucher = "ic_e_voucher";
    public static final String ic_direct_topup = "ic_direct_topup";
    public static final String ic_reprint_vouchers = "ic_reprint_vouchers";
    public static final String ic_req_wallet_topup = "ic_req_wallet_topup";
    public static final String ic_wallet_balance = "ic_wallet_balance";
    public static final String ic_reports_supervisor = "ic_reports_supervisor";
    public static final String ic_sim_activation = "ic_sim_activation";

    //Roles
    public static final String USER_ROLE = "USER_ROLE";
    /**
     * Role values are mixed case, so an equals check must match "Cashier" and "Supervisor"
     * exactly.
     */
    public static final String CASHIER = "Cashier";
    public static final String SUPERVISOR = "Supervisor";

    /**
     * As with the home options, each value here and in the shift and batch block below is its
     * field name spelled exactly, case included.
     */
    public static final String CID = "CID";
    public static final String MID = "MID";
    public static final String TID = "TID";
    public static final String CName = "CName";
    public static final String CADID = "CADID";
    public static final String CImage = "CImage";
    public static final String CMobilePhone = "CMobilePhone";
    public static final String COfficePhone = "COfficePhone";
    public static final String CEmailID = "CEmailID";
    public static final String CUserType = "CUserType";
    public static final String DEVICENO = "DEVICENO";

    public static final String HierarchyName = "HierarchyName";
    public static final String HierarchyLogo = "HierarchyLogo";
    public static final String MerchantCode = "MerchantCode";
    public static final String HierarchyCode = "HierarchyCode";
    public static final String CashierCode = "CashierCode";
    public static final String CashierName = "CashierName";
    public static final String MerchantName = "MerchantName";
    public static final String HierarchyId = "HierarchyId";
    public static final String MerchantLogo = "MerchantLogo";

    //POS and Shift Details
    public static final String ShiftNo = "ShiftNo";
    public static final String ShiftId = "ShiftId";
    public static final String ShiftStatus = "ShiftStatus";
    public static final String ShiftStartedOn = "ShiftStartedOn";
    public static final String POSBatchId = "POSBatchId";
    public static final String POSBatchNo = "POSBatchNo";
    public static final String BatchStatus = "BatchStatus";
    public static final String POSBatchStartedOn = "POSBatchStartedOn";
    public static final String PreBasketDate = "PreBasketDate";


    /**
     * ReqWalletTopUpFragment and ReqWalletTopupFragment differ only in the case of one letter, so
     * they are two distinct strings that never compare equal.
     */
    public static final String ReqWalletTopUpFragment = "ReqWalletTopUpFragment";
    public static final String HomeFragment = "HomeFragment";
    public static final String MoreFragment = "MoreFragment";
    public static final String ReceiptDialogFragment = "ReceiptDialogFragment";
    public static final String WalletBalanceFragment = "WalletBalanceFragment";
    public static final String DirectTopUpFragment = "DirectTopUpFragment";
    public static final String DirectTopupSuccessFragment = "DirectTopupSuccessFragment";
    /**
     * RequestWalletTopUpFragment further down holds this same value, so the two fields give the
     * same string.
     */
    public static final String ReqWalletTopupFragment = "ReqWalletTopupFragment";
    public static final String GoGreenDialogFragment = "GoGreenDialogFragment";
    public static final String HelpFragment = "HelpFragment";
    public static final String ClearCacheFragment = "ClearCacheFragment";
    public static final String PrivacyPolicyFragment = "PrivacyPolicyFragment";
    public static final String PrivacyPolicy = "PrivacyPolicy";
    public static final String TermsAndConditions = "TermsAndConditions";

    public static final String DirectTopUp = "Direct Topup";
    /**
     * From here on several fields drop final: assigning one at runtime changes it for every
     * reader, and they are not compile-time constants, so they cannot serve as switch case labels.
     */
    public static String RequestWalletTopUp = "Request Wallet Topup";
    public static String BIOMETRIC_AUTHENTICATION = "Unlock Sample DDMP";
    public static String BIOMETRIC_AUTHENTICATION_DESCRIPTION = "This app uses your makes use of device biometrics (user fingerprint) to authenticate the dialog.";
    public static String BIOMETRIC_AUTHENTICATION_SUBTITLE = "Confirm your screen lock PIN, Pattern or Password";
    public static int BIOMETRIC_REQUEST_CODE = 1;
    public static String CANCEL = "Cancel";



    public static String DeviceSecurityInfoDescription = "Protects your data to avoid unauthorized access";

    /**
     * Codes are held as strings, so checks need equals rather than ==, and a numeric code must be
     * turned into text first; SUCCESS further down holds the same value as Success.
     */
    public static final String Success = "20";
    public static final String Success10 = "10";
    public static final String Success30 = "30";
    public static final String CheckoutId = "CheckoutId";
    public static final String TokenExpiry = "TokenExpiry";
    public static final String FailureCode = "104";
    public static final String FailureResponse = "Timeout occurred";
    public static final String FailureDTResponse = "Timeout occurred at Checkout";
    public static final String DatabaseError = "Record not found";
    public static final String DatabaseErrorCode = "54321";

    /**
     * These codes match only by exact text, so the same digits with surrounding spaces or leading
     * zeros would not equal them.
     */
    public static final String AUTH_ERROR = "401";
    public static final String STOCK_NOT_AVAILABLE = "11046";
    public static final String Type = "Type";
    public static final String ProductId = "ProductId";
    /**
     * Unlike its neighbours, this value is not its field name: it contains a space, "Hierarchy
     * Type".
     */
    public static final String HierarchyType = "Hierarchy Type";
    public static String BiometricStatus = "BiometricStatus";
    public static String PASSWORD_PIN_AUTHENTICATION = "Password/PIN Authentication";
    public static String PASSWORD_PIN_AUTHENTICATION_DESCRIPTION = "This app uses your makes use of device password/pin to authenticate the dialog.";
    public static String PASSWORD_PIN_AUTHENTICATION_SUBTITLE = "Authenticate using Device Password/PIN";

    public static final String NO_INTERNET_CONNECTION = "No internet connection available";
    public static final String BACK_ONLINE = "Back Online";

    //Common Dialogs Tags
    public static String CommonTopupSuccessDialogFragment = "CommonTopupSuccessDialogFragment";
    /**
     * The dialog tags from CommonTopupSuccessDialogFragment onward are not final, unlike the
     * fragment tags above.
     */
    public static String CommonPrintSuccessDialogFragment = "CommonPrintSuccessDialogFragment";
    public static String CommonPrintFailedDialogFragment = "CommonPrintFailedDialogFragment";
    public static String CommonFailedDialogFragment = "CommonFailedDialogFragment";
    public static String CommonAbortDialogFragment = "CommonAbortDialogFragment";
    public static String LocationDialogFragment = "LocationDialogFragment";
    public static String LogoutDialogFragment = "LogoutDialogFragment";
    public static String MerchantStatusDialogFragment = "MerchantStatusDialogFragment";
    public static String TopupVerificationDialogFragment = "TopupVerificationDialogFragment";
    /**
     * Its value matches ReqWalletTopupFragment, not ReqWalletTopUpFragment, despite the upper-case
     * U in this field's name.
     */
    public static String RequestWalletTopUpFragment = "ReqWalletTopupFragment";

    public static final String PreviousUserID = "PreviousUserID";

    public static final String Contact1 = "Contact1";
    public static final String Contact2 = "Contact2";
    public static final String ContactEmail = "ContactEmail";

    public static final String SESSION_EXPIRE = "11047";
    public static final String SUCCESS = "20";

    /**
     * The value is "ReceiptType", the field name's words reversed; anything keyed on it must use
     * that string.
     */
    public static final String TypeReceipt = "ReceiptType";
    public static final String TempCheckoutID = "TempCheckoutID";

    public static String CommonExceptionMsg = "Something went wrong!!";
    public static final String DatabaseErrorResponse = "Merchant details not available";
}
