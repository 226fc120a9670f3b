/*
 * Forgot-password screen that shows the current time and date and sends the typed email to a
 * presenter when the reset button is pressed. The click handler checks connectivity, builds a
 * one-entry request map and hands it to ForgotPasswordActivityPresenter, which drives the network
 * model and calls back into showProgress, hideProgress and setForgotPasswordResponseToView. A
 * TickerReceiver, registered in onStart and removed in onDestroy, rewrites the same two labels
 * that onCreate fills and shares the calendar field with it. Volume keys are swallowed with a
 * toast.
 */
package com.r365.merchantapp.activities.forgotPassword;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.r365.merchantapp.R;
import com.r365.merchantapp.models.responseDTOs.ForgotPasswordResponse;
import com.r365.merchantapp.network.NetworkUtil;
import com.r365.merchantapp.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class ForgotPasswordActivity extends AppCompatActivity implements ForgotPasswordActivityContract.View {

    private EditText edtEmail;
    private ForgotPasswordActivityPresenter forgotPasswordActivityPresenter;
    private ProgressBar progress_circular;
    private TextView txtTime,txtDate;
    private BroadcastReceiver tickReceiver;
    private Calendar calendar;
    private Button btnRequestPasswordReset;

    NetworkUtil networkUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        networkUtil = new NetworkUtil(this);

        edtEmail = (EditText)findViewById(R.id.edtPassword);
        btnRequestPasswordReset = (Button) findViewById(R.id.btnRequestPasswordReset);
        progress_circular = (ProgressBar) findViewById(R.id.progress_circular);
        txtTime = (TextView) findViewById(R.id.txt_time);
        txtDate = (TextView) findViewById(R.id.txt_date);

        // The labels are filled once here because ACTION_TIME_TICK only fires on minute
        // boundaries, so without this they would stay empty until the next minute.
        calendar = Calendar.getInstance();
        // "hh:mm a" is a 12-hour clock with an AM/PM marker, so 14:05 shows as "02:05 PM".
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
        String timeString = sdf.format(calendar.getTime());
        txtTime.setText(timeString);

        SimpleDateFormat sdfdate = new SimpleDateFormat("MMM d, yyyy");
        String dateString = sdfdate.format(calendar.getTime());
        txtDate.setText(dateString);

        edtEmail.setText("xxxx.xxxx@company.example");

        // The presenter keeps this activity as its View, so it is created after every view it
        // touches has been looked up.
        forgotPasswordActivityPresenter = new ForgotPasswordActivityPresenter(this);

        btnRequestPasswordReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, no request is built and the presenter is never called, so the
                // spinner stays hidden.
                if (networkUtil.hasActiveInternetConnection()) {
                    HashMap<String, String> forgotPasswordRequestMap = new HashMap<>();
                    // The server expects the key "Email". The text is trimmed, so surrounding
                    // spaces typed by the user are not sent.
                    forgotPasswordRequestMap.put("Email", edtEmail.getText().toString().trim());
                    // The activity is passed as the Context that the model later uses for its
                    // timeout toast.
                    forgotPasswordActivityPresenter.callforgotPasswordAPI(forgotPasswordRequestMap, ForgotPasswordActivity.this);
                } else {
                    Utils.showToast(ForgotPasswordActivity.this, "No internet connection available");
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Register only once; the receiver is released in onDestroy
        if (tickReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_TIME_TICK);
            tickReceiver = new TickerReceiver();
            registerReceiver(tickReceiver, intentFilter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips unregistering when onStart never ran and no receiver was
        // registered.
        if (tickReceiver != null) {
            unregisterReceiver(tickReceiver);
        }
    }

    @Override
    public void showProgress() {
        progress_circular.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // INVISIBLE hides the spinner but keeps its layout space, so other views do not shift.
        progress_circular.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setForgotPasswordResponseToView(ForgotPasswordResponse forgotPasswordResponse) {
        // Both server success and server-error replies end here, because the presenter wraps an
        // error message in a ForgotPasswordResponse, so either outcome shows as a toast.
        Utils.showToast(this, forgotPasswordResponse.getResponseMessage());
    }

    /**
     * This is an inner, non-static class so it can write the activity's txtTime, txtDate and
     * calendar fields directly.
     */
    public class TickerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // compareTo returning 0 means the two strings are equal, so only the minute tick
            // updates the labels.
            if (intent.getAction().compareTo(Intent.ACTION_TIME_TICK) == 0) {
                Log.e("Timer", "tick tock tick tock...");
                // Replaces the shared calendar field with the current time before both labels are
                // formatted.
                calendar = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
                String timeString = sdf.format(calendar.getTime());
                txtTime.setText(timeString);

                SimpleDateFormat sdfdate = new SimpleDateFormat("MMM d, yyyy");
                String dateString = sdfdate.format(calendar.getTime());
                txtDate.setText(dateString);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        // Returning true consumes the key event, so the volume keys do not change the volume.
        // Every other key falls through to the default handling.
        switch(keycode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                Toast.makeText(this, "Volume button is disabled", Toast.LENGTH_SHORT).show();
                return true;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                Toast.makeText(this, "Volume button is disabled", Toast.LENGTH_SHORT).show();
                return true;
        }

        return super.onKeyDown(keycode, e);
    }
}
