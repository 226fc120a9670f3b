/*
 * Shows a non-cancelable dialog asking the user about device security and reports the answer
 * through OnBiometricDialogOperation. newInstance logs the given text at error level, stores it in
 * the argument Bundle and keeps the listener in a field. The title and body shown come from string
 * resources, with the app name placed before the description. Each button calls its listener
 * method and then dismisses the dialog.
 */
package com.r365.merchantapp.fragments.dialogs.common;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.r365.merchantapp.R;

public class CommonBioMetricDialog extends DialogFragment implements View.OnClickListener {

    // region Variables
    private static final String ERROR_TXT = "Something went wrong";
    private TextView txtError;
    private Button btnOk;
    private TextView txtCancel;
    private TextView txtPrimary;
    private TextView txtSecondary;
    /**
     * Set by newInstance for this dialog only. It is not kept in the Bundle.
     */
    private OnBiometricDialogOperation mListner;
    private boolean isCC;
    // endregion

    public CommonBioMetricDialog() {
    }

    // region NewInstance
    public static CommonBioMetricDialog newInstance(String errorText, OnBiometricDialogOperation listner) {
        CommonBioMetricDialog fragment = new CommonBioMetricDialog();
        Bundle args = new Bundle();
        args.putString(ERROR_TXT, errorText);
        fragment.mListner = listner;
        // The text is written to logcat under the tag "AppLogs" when the dialog is built, before
        // it is shown.
        Log.e("AppLogs", errorText);
        fragment.setArguments(args);
        fragment.setCancelable(false);
        return fragment;
    }
    // endregion

    // region LifeCycle
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored by the system without newInstance, it has no caller to report to, so it closes.
        if (mListner == null) dismiss();
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.biometric_error_dialog, container, false);
        txtPrimary = (TextView) view.findViewById(R.id.txt_primary);
        txtError = (TextView) view.findViewById(R.id.txt_error);
        txtSecondary = (TextView) view.findViewById(R.id.txt_secondary);

        // The shown text comes from string resources, not from the Bundle: the body is the app
        // name, a space, then the description string.
        txtPrimary.setText(getResources().getString(R.string.device_security_info_title));
        txtError.setText(getResources().getString(R.string.app_name) + " " + getResources().getString(R.string.device_security_info_description));

        btnOk = (Button) view.findViewById(R.id.btn_ok);
        txtCancel = (TextView) view.findViewById(R.id.txt_cancel);

        btnOk.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
        return view;
    }
    // endregion

    // region Operations
    @Override
    public void onClick(View view) {
        // Both buttons pass tag 1. OK sends onEnable with "Enabled" and cancel sends onCancel with
        // "Disable", each before the dismissal.
        switch (view.getId()) {
            case R.id.btn_ok:
                mListner.onEnable(1, "Enabled");
                dismiss();
                break;
            case R.id.txt_cancel:
                mListner.onCancel(1, "Disable");
                dismiss();
                break;
        }
    }

    /**
     * Implemented by the caller; btnTag and response let a single listener tell the outcomes
     * apart.
     */
    public interface OnBiometricDialogOperation {
        void onEnable(int btnTag, String response);

        void onCancel(int btnTag, String response);
    }
    // endregion
}
