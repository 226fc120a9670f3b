/*
 * Collects a receipt destination and passes it to OnGoGreenAction.sendReceipt along with the
 * receipt type. newInstance stores the type in the arguments and keeps the context and listener in
 * fields. onCreate reads the type back before onCreateView inflates the layout and calls
 * selectReceipts, which switches the form to SMS input when needed. On submit, onClick validates
 * the input for that type and shows a toast through the stored context if the input fails;
 * otherwise it calls the listener and dismisses.
 */
package com.r365.merchantapp.fragments.dialogs.receipts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.hbb20.CountryCodePicker;
import com.r365.merchantapp.R;
import com.r365.merchantapp.utils.Utils;
import com.r365.merchantapp.utils.enums.ReceiptType;

import java.util.regex.Pattern;

/**
 * Bottom-anchored dialog that asks where to send a receipt: a mobile number when the type is
 * SMS_RECEIPT, otherwise an email address.
 */
public class ReceiptDialogFragment extends DialogFragment implements View.OnClickListener {

    private static final String ARG_DATA = "ARG_DATA";
    private TextView txtTitle;
    private EditText edtInput;
    private LinearLayout inputLayout;
    private Button btnSubmit;
    private ImageView imgClose;
    private LinearLayout optionsLayout;
    private RelativeLayout rlSMS, rlEmail;
    private final String selectedMode = "";
    /**
     * Filled from the arguments in onCreate, which runs before onCreateView, so selectReceipts and
     * onClick both see the value given to newInstance.
     */
    private int receiptType = 0;
    /**
     * This context is used only for toasts. Like the listener, it is set by newInstance for this
     * dialog only.
     */
    private Context mContext;
    /**
     * Supplies the dialling-code prefix that is joined to the typed digits for SMS receipts.
     */
    CountryCodePicker ccp;

    private OnGoGreenAction onGoGreenAction;

    public ReceiptDialogFragment() {
        // Required empty public constructor
    }

    /**
     * SMS_RECEIPT selects SMS; any other value takes the email path in onClick.
     */
    public static ReceiptDialogFragment newInstance(String data, int type, Context context, OnGoGreenAction goGreenAction) {

        ReceiptDialogFragment fragment = new ReceiptDialogFragment();

        // passing the arguments
        Bundle args = new Bundle();
        args.putString("ReceiptDialogFragment", data);
        args.putInt("ReceiptType",type);
        // No setCancelable(false) call is made, so a back press or an outside tap can close the
        // dialog without any call to the listener.
        fragment.setArguments(args);
        fragment.mContext = context;
        fragment.onGoGreenAction = goGreenAction;
        return fragment;
    }

    // to make the background transparent
    @Override
    public void onStart() {
        super.onStart();


        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = new DisplayMetrics();

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;

        params.width = WindowManager.LayoutParams.WRAP_CONTENT;

        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, 50);
        window.setAttributes(params);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored by the system without newInstance, it has no caller to report to, so it closes.
        if (onGoGreenAction == null) dismiss();
        if (getArguments() != null) {
            getArguments().getString("ReceiptDialogFragment");
            receiptType = getArguments().getInt("ReceiptType");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_receipt_dialog, container, false);

        // get title
        txtTitle = (TextView) rootView.findViewById(R.id.txtTitle);
        inputLayout = (LinearLayout) rootView.findViewById(R.id.inputLayout);
        edtInput = (EditText) rootView.findViewById(R.id.edtInput);
        btnSubmit = (Button) rootView.findViewById(R.id.btnSubmit);
        imgClose = (ImageView) rootView.findViewById(R.id.imgClose);

        // view
        ccp = (CountryCodePicker)rootView.findViewById(R.id.countryCode_picker);
        // Locks the picker to one preset country and blocks user changes, so every SMS number gets
        // the same country-code prefix.
        ccp.setCountryForNameCode("QA");
        ccp.setCcpClickable(false);
        // view

        btnSubmit.setOnClickListener(this);
        imgClose.setOnClickListener(this);

        selectReceipts(receiptType);
        return rootView;
    }

    private void selectReceipts(int value) {

        // Only the SMS case changes the form; for any other type the layout's own title, hint and
        // input type stay as inflated.
        if (value == ReceiptType.SMS_RECEIPT) {
            ccp.setVisibility(View.VISIBLE);
            txtTitle.setText("Sms Receipt");
            edtInput.setHint("Mobile Number");
            edtInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The length filter stops typing after 8 characters, so with the exactly-8 check in
            // onClick only shorter entries are rejected.
            edtInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){


            case R.id.btnSubmit:
                Log.e("AppLogs", "Number :"+ccp.getSelectedCountryCodeWithPlus() + edtInput.getText().toString().trim());
                // Trimmed before every check, so text made only of spaces counts as empty.
                String userInput = edtInput.getText().toString().trim();
                if (receiptType == ReceiptType.SMS_RECEIPT) {
                    if (!userInput.equalsIgnoreCase("")) {
                        // For example, a picker code "+1" and the input "12345678" are sent as
                        // "+112345678", while seven digits trigger the 8-digit toast instead.
                        if (userInput.length() == 8) {
                            onGoGreenAction.sendReceipt(ccp.getSelectedCountryCodeWithPlus() + userInput, receiptType);
                            dismiss();
                        } else {
                            Utils.showToast(mContext, "Please enter valid 8 digit mobile number");
                        }
                    } else {
                        Utils.showToast(mContext, "Please enter mobile number");
                    }
                } else {
                    // Any non-empty text is sent as is; no email format is checked here.
                    if (!userInput.equalsIgnoreCase("")) {
                        onGoGreenAction.sendReceipt(userInput, receiptType);
                        dismiss();
                    } else {
                        Utils.showToast(mContext, "Please enter email address");
                    }
                }
                break;

            case R.id.imgClose:
                // Closes without calling the listener, so the caller is not told when the user
                // gives up.
                dismiss();
                break;


        }
    }

    InputFilter filter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (!Pattern.compile("[@_.$#!&^ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890]*").matcher(String.valueOf(source.charAt(i))).matches()) {
                    return null;
                }
            }
            return null;
        }
    };





    public interface OnGoGreenAction {

        /**
         * Receives either the prefixed mobile number or the typed email text, together with the
         * type that newInstance received.
         */
        void sendReceipt(String data, int type);
    }
}
