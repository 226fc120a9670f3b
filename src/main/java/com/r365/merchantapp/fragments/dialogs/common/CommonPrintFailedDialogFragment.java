/*
 * Shows a non-cancelable error dialog for a failed print and reports the user's choice through
 * OnPrintFailedDialogOperation. newInstance packs the three texts and the isCC flag into the
 * arguments and keeps the listener in a field. onCreateView reads the arguments back into the
 * views and may relabel the cancel button for a session-expired error. A tap on retry hands isCC
 * back to onPrintRetry, a tap on cancel calls onCommonPrintFailedDialogCancelBtn, and both then
 * dismiss the dialog.
 */
package com.r365.merchantapp.fragments.dialogs.common;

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

public class CommonPrintFailedDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * These three constants serve only as argument keys; the texts shown on screen come from
     * newInstance, not from these values.
     */
    private static final String PRIMARY_TXT = "Error";
    private static final String ERROR_TXT = "Something went wrong";
    private static final String SECONDARY_TXT = "";
    private static final String IS_CC ="IS_CC";
    private TextView txtPrimary,txtError,txtCancel,txtSecondary;
    private Button btnRetry;
    /**
     * Copied from the arguments in onCreateView and passed unchanged to onPrintRetry, so the
     * caller gets back the flag it supplied.
     */
    private boolean isCC;

    /**
     * Set by newInstance for this dialog only.
     */
    private OnPrintFailedDialogOperation onPrintFailedDialogOperation;

    public CommonPrintFailedDialogFragment() {
        // Required empty public constructor
    }

    /**
     * The texts and isCC go into the arguments bundle. The listener is stored in the field, not in
     * the bundle.
     */
    public static CommonPrintFailedDialogFragment newInstance(String primaryTxt,  String errorTxt, String secondaryTxt,boolean isCC,OnPrintFailedDialogOperation printFailedDialogOperation) {

        CommonPrintFailedDialogFragment fragment = new CommonPrintFailedDialogFragment();

        // passing the arguments
        Bundle args = new Bundle();
        args.putString(PRIMARY_TXT, primaryTxt);
        args.putString(ERROR_TXT, errorTxt);
        args.putString(SECONDARY_TXT, secondaryTxt);
        args.putBoolean(IS_CC, isCC);
        fragment.onPrintFailedDialogOperation = printFailedDialogOperation;
        Log.e("===> "+primaryTxt, errorTxt +"  +  "+ secondaryTxt);
        fragment.setArguments(args);
        // Back presses and outside taps do not close the dialog, so the user leaves only through
        // retry or cancel, and each of them notifies the listener.
        fragment.setCancelable(false);
        return fragment;
    }

    // to make the background transparent
    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart because the dialog window exists by then; the transparent window
        // background leaves only the inflated layout visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored by the system without newInstance, it has no caller to report to, so it closes.
        if (onPrintFailedDialogOperation == null) dismiss();
        if (getArguments() != null) {
            getArguments().getString(Constants.CommonPrintFailedDialogFragment);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_failed_dialog, container, false);
        txtPrimary = (TextView)rootView.findViewById(R.id.txt_primary);
        txtError = (TextView)rootView.findViewById(R.id.txt_error);
        txtSecondary =(TextView)rootView.findViewById(R.id.txt_secondary);
        txtPrimary.setText(getArguments().getString(PRIMARY_TXT));
        txtError.setText(getArguments().getString(ERROR_TXT));
        txtSecondary.setText(getArguments().getString(SECONDARY_TXT));
        btnRetry = (Button)rootView.findViewById(R.id.btn_retry) ;
        txtCancel = (TextView)rootView.findViewById(R.id.txt_cancel) ;
        btnRetry.setOnClickListener(this);
        txtCancel.setOnClickListener(this);

        // error text is expected as "<label>:<code>"
        if(!(getArguments().getString(ERROR_TXT) ==null)){
            String[] errorParts = getArguments().getString(ERROR_TXT).split(":");
            // The message is split on every colon, and only the trimmed second part is compared
            // with Constants.SESSION_EXPIRE, ignoring case. For example, "Print: X" gives
            // ["Print", " X"] and checks "X". A message with no colon gives one part and keeps the
            // default label.
            if (errorParts.length > 1 && errorParts[1].trim().equalsIgnoreCase(Constants.SESSION_EXPIRE)) {
                // Only the label changes: the button still calls
                // onCommonPrintFailedDialogCancelBtn, so the listener itself must carry out any
                // logout.
                txtCancel.setText("LOGOUT");
            }
        }

        isCC = getArguments().getBoolean(IS_CC);

        btnRetry.setVisibility(View.VISIBLE);
        return rootView;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.btn_retry:
                // The listener is called before dismiss, so it runs while the dialog is still
                // attached.
                onPrintFailedDialogOperation.onPrintRetry(isCC);
                dismiss();
                break;

            case R.id.txt_cancel:
                onPrintFailedDialogOperation.onCommonPrintFailedDialogCancelBtn();
                dismiss();
                break;
        }
    }

    public interface OnPrintFailedDialogOperation {
        void onPrintRetry(boolean isCC);
        void onCommonPrintFailedDialogCancelBtn();
    }

}
