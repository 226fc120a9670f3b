/*
 * Shows a non-cancelable error dialog with a title, error text, a second line and an optional
 * retry button, and reports the user's choice through OnFailedDialogOperation. newInstance stores
 * the texts and the retry flag in the argument Bundle, logs them, and keeps the callback in a
 * field. onCreateView fills the views, then reads the code after the colon in the error text: for
 * certain codes it hides retry and relabels the close button. Retry calls onRetry and close calls
 * onFailedDialogClose, each followed by dismiss.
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
import com.r365.merchantapp.utils.Constants;

public class CommonFailedDialogFragment extends DialogFragment implements View.OnClickListener {
    // region Variables
    private static final String PRIMARY_TXT = "Error";
    private static final String ERROR_TXT = "Something went wrong";
    private static final String SECONDARY_TXT = "";
    /**
     * Bundle key for whether the retry button shows; the three text keys above are written in
     * newInstance and read in onCreateView in the same way.
     */
    private static final String SHOW_RETRY_BTN = "SHOW_RETRY_BTN";
    private TextView txtError;
    private Button btnRetry;
    private TextView txtCancel;
    private TextView txtPrimary;
    private TextView txtSecondary;
    private boolean showRetry;
    /**
     * Set by newInstance for this dialog only. It is not kept in the Bundle.
     */
    private OnFailedDialogOperation onFailedDialogOperation;
    // endregion

    public CommonFailedDialogFragment() {
    }

    // region NewInstance
    public static CommonFailedDialogFragment newInstance(String title, String error, String errorSecondText, boolean _showRetry, OnFailedDialogOperation failedDialogOperation) {
        CommonFailedDialogFragment cfdf = new CommonFailedDialogFragment();
        Bundle args = new Bundle();
        args.putString(PRIMARY_TXT, title);
        args.putString(ERROR_TXT, error);
        args.putString(SECONDARY_TXT, errorSecondText);
        args.putBoolean(SHOW_RETRY_BTN, _showRetry);
        cfdf.onFailedDialogOperation = failedDialogOperation;
        // Logs under a tag built from the title, with the error and the second text joined by " +
        // ".
        Log.e("===> " + title, error + "  +  " + errorSecondText);
        cfdf.setArguments(args);
        cfdf.setCancelable(false);
        return cfdf;
    }
    // endregion

    // region Lifecycle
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
        if (onFailedDialogOperation == null) dismiss();
        if (getArguments() != null)
            getArguments().getString(Constants.CommonFailedDialogFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_failed_dialog, container, false);
        txtPrimary = (TextView) view.findViewById(R.id.txt_primary);
        txtError = (TextView) view.findViewById(R.id.txt_error);
        txtSecondary = (TextView) view.findViewById(R.id.txt_secondary);

        txtPrimary.setText(getArguments().getString(PRIMARY_TXT));
        txtError.setText(getArguments().getString(ERROR_TXT));
        txtSecondary.setText(getArguments().getString(SECONDARY_TXT));

        btnRetry = (Button) view.findViewById(R.id.btn_retry);
        txtCancel = (TextView) view.findViewById(R.id.txt_cancel);

        btnRetry.setOnClickListener(this);
        txtCancel.setOnClickListener(this);

        // Sets the default visibility; the error-code check below can still hide retry even when
        // this flag is true.
        showRetry = getArguments().getBoolean(SHOW_RETRY_BTN);
        if (showRetry)
            btnRetry.setVisibility(View.VISIBLE);
        else
            btnRetry.setVisibility(View.GONE);

        // Error text is expected as "message : code"; some codes replace the buttons
        try {
            if (getArguments().getString(ERROR_TXT) != null) {
                // Example: "Out of stock : 10001" splits into "Out of stock " and " 10001";
                // trimmed, "10001" matches, so close reads "OK" and retry is hidden. Only the part
                // between the first and second colon is checked.
                String[] errorMessage = getArguments().getString(ERROR_TXT).split(":");

                // Session and auth codes relabel the close text as "Logout"; it still calls
                // onFailedDialogClose, which leaves the action to the caller.
                if (errorMessage[1].trim().equalsIgnoreCase(Constants.SESSION_EXPIRE) || errorMessage[1].trim().equalsIgnoreCase(Constants.AUTH_ERROR)) {
                    txtCancel.setText("Logout");
                    btnRetry.setVisibility(View.GONE);
                } else if (errorMessage[1].trim().equalsIgnoreCase(Constants.STOCK_NOT_AVAILABLE)) {
                    txtCancel.setText("OK");
                    btnRetry.setVisibility(View.GONE);
                } else if (errorMessage[1].trim().equalsIgnoreCase("10001")) {
                    txtCancel.setText("OK");
                    btnRetry.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            // Error text with no colon makes index 1 throw; the exception is caught here and the
            // default buttons stay as set above.
            ex.printStackTrace();
        }

        return view;
    }
    // endregion

    // region Operations
    @Override
    public void onClick(View view) {
        // Each handler calls the callback before dismissing.
        switch (view.getId()) {
            case R.id.btn_retry:
                onFailedDialogOperation.onRetry();
                dismiss();
                break;
            case R.id.txt_cancel:
                onFailedDialogOperation.onFailedDialogClose();
                dismiss();
                break;
        }
    }

    /**
     * Implemented by the caller; onRetry fires only while the retry button is visible.
     */
    public interface OnFailedDialogOperation {
        void onRetry();

        void onFailedDialogClose();
    }
    // endregion
}
