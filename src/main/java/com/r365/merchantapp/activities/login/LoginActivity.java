/*
 * Runs the sign-in screen: it checks for a connection and for both fields, then hands a
 * LoginRequest to LoginActivityPresenter, which reports back through the
 * LoginActivityContract.View methods. A successful sign-in runs three steps in order.
 * setLoginDetailsToViews stores the session and asks for cashier validation,
 * setCashierDetailsToViews stores the cashier and asks for merchant details, and
 * setMerchantDetailsToViews stores the merchant and opens HomeActivity. Each step writes into
 * SharedPrefsHandler, while showErrorMessage clears isLoggedIn and shows the server's message. A
 * minute-tick receiver, registered in onStart and released in onDestroy, keeps the clock and date
 * labels current.
 */
package com.r365.merchantapp.activities.login;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

import com.r365.merchantapp.R;
import com.r365.merchantapp.activities.forgotPassword.ForgotPasswordActivity;
import com.r365.merchantapp.activities.home.HomeActivity;
import com.r365.merchantapp.models.requestDTOs.LoginRequest;
import com.r365.merchantapp.models.responseDTOs.ErrorResponse;
import com.r365.merchantapp.models.responseDTOs.HierarchyContacts;
import com.r365.merchantapp.models.responseDTOs.LoginDetails;
import com.r365.merchantapp.models.responseDTOs.MerchantInformation;
import com.r365.merchantapp.models.responseDTOs.ValidateCashierResponse;
import com.r365.merchantapp.network.NetworkUtil;
import com.r365.merchantapp.utils.Constants;
import com.r365.merchantapp.utils.SharedPrefsHandler;
import com.r365.merchantapp.utils.Utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class LoginActivity extends AppCompatActivity implements LoginActivityContract.View {

    private EditText edtUsername;
    private EditText edtPassword;
    private TextView txtErrorMessage;
    private Button btnSignIn, btnForgotPassword;
    /**
     * Built in onCreate with this activity as its view; the activity starts all three network
     * steps of the login chain through it.
     */
    private LoginActivityPresenter loginDetailsPresenter;
    private ProgressBar progress_circular;
    NetworkUtil networkUtil;

    private TextView txtTime, txtDate, version;
    private CheckBox cbKeepMeLogin;

    private ImageView imgShowHidePassword;
    /**
     * Shared with TickerReceiver, which replaces it with a fresh instance on each tick before
     * formatting.
     */
    private Calendar calendar;
    /**
     * Holds both the username prefill read at startup and every value the login chain stores.
     */
    private SharedPrefsHandler sharedPrefsHandler;
    /**
     * Kept so that onStart registers at most one receiver and onDestroy can unregister that same
     * one.
     */
    private BroadcastReceiver tickReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        networkUtil = new NetworkUtil(LoginActivity.this);

        edtUsername = (EditText) findViewById(R.id.edtUsername);
        edtPassword = (EditText) findViewById(R.id.edtPassword);
        txtErrorMessage = (TextView) findViewById(R.id.txtErrorMessage);
        btnSignIn = (Button) findViewById(R.id.btnSignIn);
        btnForgotPassword = (Button) findViewById(R.id.btnForgotPassword);
        progress_circular = (ProgressBar) findViewById(R.id.progress_circular);
        txtTime = findViewById(R.id.txt_time);
        txtDate = findViewById(R.id.txt_date);
        cbKeepMeLogin = findViewById(R.id.cbKeepMeLogin);
        version = findViewById(R.id.version);
        // The label shows the tagline string followed by a fixed build tag.
        version.setText(getString(R.string.tagLine) + " DAAV1.0.2");


        imgShowHidePassword = findViewById(R.id.imgShowHidePassword);

        imgShowHidePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowHidePass();
            }
        });


        sharedPrefsHandler = new SharedPrefsHandler(this);

        calendar = Calendar.getInstance();
        // hh is the 12-hour clock and a adds AM/PM, so 14:05 shows as 02:05 PM; TickerReceiver
        // repeats the same formatting on each tick.
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdfHour = new SimpleDateFormat("hh:mm a");
        String strHour = sdfHour.format(calendar.getTime());
        txtTime.setText(strHour);

        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat systemTime = new SimpleDateFormat("MMM d, yyyy");
        String strsystemTime = systemTime.format(calendar.getTime());
        txtDate.setText(strsystemTime);

        // PreviousUserID is written only by setMerchantDetailsToViews, so the field is prefilled
        // only after a login that reached the merchant step.
        String previousUserID = sharedPrefsHandler.getStringData("PreviousUserID");
        if (previousUserID != null && !previousUserID.equalsIgnoreCase("")) {

            edtUsername.setText(previousUserID);
            // Moves the cursor after the prefilled text so typing appends to it.
            edtUsername.setSelection(edtUsername.getText().length());

        }

        loginDetailsPresenter = new LoginActivityPresenter(this);

        // Each watcher hides the error as soon as its field has text; clearing the field again
        // does not bring the error back.
        edtUsername.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    txtErrorMessage.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        edtPassword.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    txtErrorMessage.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The connection check comes first, so with no network neither field is validated
                // and only a toast appears.
                boolean hasInternet = networkUtil.hasActiveInternetConnection();
                if (hasInternet) {
                    LoginRequest requestBody;

                    txtErrorMessage.setVisibility(View.GONE);

                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                    long timeStamp = System.currentTimeMillis();
                    String currentTimeStamp = dateFormat.format(timeStamp);

                    // Fields are tested after trimming, username before password, so
                    // whitespace-only input counts as empty and a blank username is reported even
                    // when the password is blank too.
                    if (!edtUsername.getText().toString().trim().equalsIgnoreCase("")) {
                        if (!edtPassword.getText().toString().trim().equalsIgnoreCase("")) {
                            //Call API

                            requestBody = new LoginRequest(edtUsername.getText().toString().trim(), edtPassword.getText().toString().trim());
                            // The trimmed password is sent, so leading or trailing spaces typed by
                            // the user are not part of the request.
                            loginDetailsPresenter.callLoginAPI(requestBody);

                        } else {
                            txtErrorMessage.setVisibility(View.VISIBLE);
                            txtErrorMessage.setText("Please Enter Password");
                        }

                    } else {
                        txtErrorMessage.setVisibility(View.VISIBLE);
                        txtErrorMessage.setText("Please Enter Username");
                    }
                } else {

                    Utils.showToast(LoginActivity.this, "No internet connection available");
                }
            }
        });

        btnForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens ForgotPasswordActivity on top; this activity stays in the back stack.
                Intent forgotPassword = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
                startActivity(forgotPassword);
            }
        });

        // Runs on every creation and only writes to the log; the screen does not use its result.
        getSignatureHash();

    }

    private void showBiometricDialog() {
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("Biometric login for my app")
                .setSubtitle("Log in using your biometric credential")
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG
                        | BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                .build();
    }


    /**
     * Asks whether strong biometrics or the device credential can be used. Only the not-enrolled
     * case acts, by opening the system enrolment screen with the same authenticator mask and
     * Constants.BIOMETRIC_REQUEST_CODE; the other listed cases only log, and unlisted statuses do
     * nothing.
     */
    private void checkAvailability() {
        BiometricManager biometricManager = BiometricManager.from(this);
        int status = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG
                | BiometricManager.Authenticators.DEVICE_CREDENTIAL);
        switch (status) {
            // Client can authenticate using UI controls.
            case BiometricManager.BIOMETRIC_SUCCESS:
                Log.d("MY_APP_TAG", "App can authenticate using biometrics.");
                break;

            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                Log.e("MY_APP_TAG", "No biometric features available on this device.");
                break;

            // Prompts the user to create credentials that your app accepts.
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                Intent enrollIntent = new Intent(Settings.ACTION_BIOMETRIC_ENROLL);
                enrollIntent.putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                        BiometricManager.Authenticators.BIOMETRIC_STRONG
                                | BiometricManager.Authenticators.DEVICE_CREDENTIAL);
                startActivityForResult(enrollIntent, Constants.BIOMETRIC_REQUEST_CODE);
                break;


            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                Log.e("MY_APP_TAG", "Biometric features are currently unavailable.");
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Register only once; the receiver is released in onDestroy
        if (tickReceiver == null) {
            final IntentFilter intentFilter = new IntentFilter();
            // The system sends ACTION_TIME_TICK when the minute changes, and it reaches only
            // receivers registered in code, as this one is.
            intentFilter.addAction(Intent.ACTION_TIME_TICK);
            tickReceiver = new TickerReceiver();
            registerReceiver(tickReceiver, intentFilter);
        }
    }

    /**
     * Inner rather than static, so it can write the activity's calendar and clock labels directly.
     */
    public class TickerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // compareTo returns 0 only when the action string equals ACTION_TIME_TICK; any other
            // action is ignored.
            if (intent.getAction().compareTo(Intent.ACTION_TIME_TICK) == 0) {
                Log.e("Timer", "tick tock tick tock...");
                calendar = Calendar.getInstance();
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat sdfHour = new SimpleDateFormat("hh:mm a");
                String strHour = sdfHour.format(calendar.getTime());
                txtTime.setText(strHour);

                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat systemTime = new SimpleDateFormat("MMM d, yyyy");
                String strsystemTime = systemTime.format(calendar.getTime());
                txtDate.setText(strsystemTime);
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tickReceiver != null) {
            // Pairs with the single registration made in onStart.
            unregisterReceiver(tickReceiver);
        }
    }


    /**
     * Reads the signing certificates of the package named by the literal, takes the SHA digest of
     * each one and logs it in Base64 under the KeyHash tag. If the package or the digest algorithm
     * is not found, the exception is caught and nothing more is logged.
     */
    private void getSignatureHash() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.r365.merchantapp", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A new digest per signature, so each hash covers only that certificate's bytes.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());

                Log.e("KeyHash", "KeyHash:" + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException ignored) {
        }
    }

    @Override
    public void showProgress() {
        progress_circular.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // INVISIBLE keeps the spinner's layout space, so surrounding views do not shift when it
        // hides.
        progress_circular.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setLoginDetailsToViews(LoginDetails loginDetails) {
        Log.e("In Activity", "Login details received");
        // An existing TempCheckoutID is kept; only an absent one is created as an empty string.
        if (sharedPrefsHandler.getStringData("TempCheckoutID") == null) {
            sharedPrefsHandler.putStringData("TempCheckoutID", "");
        }
        // Taken from the checkbox at this point; showErrorMessage sets it back to false.
        sharedPrefsHandler.putBooleanData("isLoggedIn", cbKeepMeLogin.isChecked());
        sharedPrefsHandler.putStringData("CADID", loginDetails.getCADID());
        sharedPrefsHandler.putStringData("CName", loginDetails.getCName());
        sharedPrefsHandler.putStringData("CEmailID", loginDetails.getCEmailID());
        sharedPrefsHandler.putStringData("COfficePhone", loginDetails.getCOfficePhone());
        sharedPrefsHandler.putStringData("CMobilePhone", loginDetails.getCMobilePhone());
        sharedPrefsHandler.putStringData("CImage", loginDetails.getCImage());
        // Token and TokenExpiry come from the login response and are written before the next
        // request is started.
        sharedPrefsHandler.putStringData("Token", loginDetails.getToken());
        sharedPrefsHandler.putStringData("TokenExpiry", loginDetails.getTokenExpiry());
        sharedPrefsHandler.putStringData("DEVICENO", "AgnosticApp");

        // Second step of the chain; the merchant step is started from setCashierDetailsToViews.
        loginDetailsPresenter.callValidateCashierAPI(this);
    }

    @Override
    public void setCashierDetailsToViews(ValidateCashierResponse validateCashierResponse) {
        Log.e("CashierDetailsToViews: ", validateCashierResponse.toString());
        sharedPrefsHandler.putIntData("TID", validateCashierResponse.getTID());
        sharedPrefsHandler.putIntData("CID", validateCashierResponse.getCID());
        sharedPrefsHandler.putIntData("CUserType", validateCashierResponse.getCUserType());
        sharedPrefsHandler.putStringData("CashierCode", validateCashierResponse.getCashierCode());
        sharedPrefsHandler.putStringData("CashierName", validateCashierResponse.getCashierName());

        // Maps the numeric user type to a role name: 1 gives Cashier, 2 gives Supervisor, and any
        // other value stores an empty role.
        if (validateCashierResponse.getCUserType() == 1) {
            sharedPrefsHandler.putStringData("USER_ROLE", "Cashier");
        } else if (validateCashierResponse.getCUserType() == 2) {
            sharedPrefsHandler.putStringData("USER_ROLE", "Supervisor");
        } else {
            sharedPrefsHandler.putStringData("USER_ROLE", "");
        }

        // Third step; its result arrives in setMerchantDetailsToViews.
        loginDetailsPresenter.callMerchantDetailsAPI(this);
    }

    @Override
    public void setMerchantDetailsToViews(MerchantInformation merchantInformation) {

        sharedPrefsHandler.putIntData("ShiftId", merchantInformation.getShiftId());
        sharedPrefsHandler.putIntData("POSBatchId", merchantInformation.getBatchId());
        sharedPrefsHandler.putIntData("MID", merchantInformation.getMID());
        sharedPrefsHandler.putStringData("MerchantName", merchantInformation.getMerchantName());
        sharedPrefsHandler.putStringData("MerchantCode", merchantInformation.getMerchantCode());
        sharedPrefsHandler.putStringData("MerchantLogo", merchantInformation.getMerchantLogo());
        sharedPrefsHandler.putIntData("HierarchyId", merchantInformation.getHierarchyId());
        sharedPrefsHandler.putStringData("HierarchyName", merchantInformation.getHierarchyName());
        sharedPrefsHandler.putStringData("HierarchyCode", merchantInformation.getHierarchyCode());
        // This key contains a space, so any reader must use exactly the same string.
        sharedPrefsHandler.putStringData("Hierarchy Type", merchantInformation.getHierarchyType());
        sharedPrefsHandler.putStringData("HierarchyLogo", merchantInformation.getHierarchyLogo());

        List<HierarchyContacts> hierarchyContactsList = merchantInformation.getHierarchyContacts();
        // With two or more contacts, the first supplies Contact1 and ContactEmail and the second
        // supplies Contact2, and further entries are ignored. With one contact Contact2 is not
        // written, and with none nothing is written, so values from an earlier login stay in
        // place.
        if (hierarchyContactsList.size() >= 2) {
            sharedPrefsHandler.putStringData("Contact1", hierarchyContactsList.get(0).getTel());
            sharedPrefsHandler.putStringData("ContactEmail", hierarchyContactsList.get(0).getEmail());
            sharedPrefsHandler.putStringData("Contact2", hierarchyContactsList.get(1).getTel());
        } else if (hierarchyContactsList.size() == 1) {
            sharedPrefsHandler.putStringData("Contact1", hierarchyContactsList.get(0).getTel());
            sharedPrefsHandler.putStringData("ContactEmail", hierarchyContactsList.get(0).getEmail());
        }

        // Stored only here, at the end of the chain, so a failed login leaves the prefilled
        // username unchanged.
        sharedPrefsHandler.putStringData("PreviousUserID", edtUsername.getText().toString().trim());

        Intent homePage = new Intent(LoginActivity.this, HomeActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the task first, so Back from HomeActivity does
        // not return to this screen; finish() also ends this instance.
        homePage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(homePage);
        finish();
    }

    @Override
    public void showErrorMessage(ErrorResponse errorResponse) {
        // Clears keep-me-logged-in so a failed attempt does not leave it set, then shows the
        // server's response message.
        sharedPrefsHandler.putBooleanData("isLoggedIn", false);
        txtErrorMessage.setVisibility(View.VISIBLE);
        txtErrorMessage.setText(errorResponse.getResponseMessage());

    }

    public void ShowHidePass() {
        // Compares against the shared PasswordTransformationMethod instance: a masked password is
        // revealed and the open-eye icon shown, otherwise the password is masked again and the
        // closed-eye icon shown.
        if (edtPassword.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
            imgShowHidePassword.setImageResource(R.drawable.right_eye_open);
            edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            imgShowHidePassword.setImageResource(R.drawable.right_eye_off);
            edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes both volume keys so the volume does not change; every other key
        // goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            Toast.makeText(this, "Volume button is disabled", Toast.LENGTH_SHORT).show();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            Toast.makeText(this, "Volume button is disabled", Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
