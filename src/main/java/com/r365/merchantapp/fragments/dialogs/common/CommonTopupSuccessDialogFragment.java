/*
 * Shows a non-cancelable success dialog with optional customer-copy and merchant-copy print
 * buttons and reports taps to an OnSuccessDialogOperation. newInstance stores the texts, the
 * timestamp and three flags in the arguments and keeps the listener in a field; onCreateView
 * applies them once, when the view is built. The print buttons call the listener and leave the
 * dialog open, while finish and the close icon call onDialogClose and then dismiss. The printed
 * flags are read only at creation, so showing a copy as printed requires a new dialog with that
 * flag set.
 */
package com.r365.merchantapp.fragments.dialogs.common;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.r365.merchantapp.R;

public class CommonTopupSuccessDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Used only as an argument key; the primary text on screen is whatever newInstance receives.
     */
    private static final String PRIMARY_TXT = "Success";
    private static final String SECONDARY_TXT = "SECONDARY_TXT";
    private static final String TIME_STAMP = "TIME_STAMP";
    private static final String IS_PRIMARY_TEXT_ONLY = "IS_PRIMARY_TEXT_ONLY";
    private static final String CC_Printed = "CC_Printed";
    private static final String MC_Printed = "MC_Printed";
    private TextView txtPrimary,txtSecondary,txt_timestamp;
    private Button btnPrintCustomerCopy , btnPrintMerchantCopy , btnFinish;
    private ImageView imgClose;
    private LinearLayout llPrintOptn;

    /**
     * Set by newInstance for this dialog only.
     */
    private OnSuccessDialogOperation onSuccessDialogOperation;

    public CommonTopupSuccessDialogFragment() {
        // Required empty public constructor
    }

    public static CommonTopupSuccessDialogFragment newInstance(String primaryTxt, String secondaryTxt, String timeStamp, OnSuccessDialogOperation successDialogOperation, boolean isPrimaryTextOnly, boolean ccPrinted, boolean mcPrinted) {

        CommonTopupSuccessDialogFragment fragment = new CommonTopupSuccessDialogFragment();

        // passing the arguments
        Bundle args = new Bundle();
        args.putString(PRIMARY_TXT, primaryTxt);
        args.putString(SECONDARY_TXT, secondaryTxt);
        args.putString(TIME_STAMP, timeStamp);
        args.putBoolean(IS_PRIMARY_TEXT_ONLY, isPrimaryTextOnly);
        args.putBoolean(CC_Printed, ccPrinted);
        args.putBoolean(MC_Printed, mcPrinted);

        fragment.setArguments(args);
        // Back presses and outside taps are ignored, so the dialog closes through finish or the
        // close icon, and each of them first calls onDialogClose.
        fragment.setCancelable(false);


        fragment.onSuccessDialogOperation = successDialogOperation;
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
        // The window is centred and sized to its content, and the decor view's 50-pixel bottom
        // padding adds empty space below the content.
        params.gravity = Gravity.CENTER;

        params.width = WindowManager.LayoutParams.WRAP_CONTENT;

        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, 50);
        window.setAttributes(params);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored by the system without newInstance, it has no caller to report to, so it closes.
        if (onSuccessDialogOperation == null) dismiss();
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_topup_success_dialog, container, false);
        txtPrimary = (TextView)rootView.findViewById(R.id.txt_primary);
        txtSecondary = (TextView)rootView.findViewById(R.id.txt_secondary);
        txt_timestamp =(TextView)rootView.findViewById(R.id.txt_timestamp);
        txtPrimary.setText(getArguments().getString(PRIMARY_TXT));
        txtSecondary.setText(getArguments().getString(SECONDARY_TXT));

        // defining the buttons  -- START
        btnPrintCustomerCopy =(Button) rootView.findViewById(R.id.btnPrintCustomerCopy);
        btnPrintMerchantCopy = (Button)rootView.findViewById(R.id.btnPrintMerchantCopy);
        btnFinish = (Button)rootView.findViewById(R.id.btnFinish);
        btnPrintCustomerCopy.setOnClickListener(this);
        btnPrintMerchantCopy.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        // defining the buttons  -- END

        if(!getArguments().getString(TIME_STAMP).equalsIgnoreCase("")){
            // The timestamp row appears only for a non-empty string. The string must not be null,
            // because equalsIgnoreCase is called on it directly; pass "" to hide the row.
            txt_timestamp.setVisibility(View.VISIBLE);
            txt_timestamp.setText(getArguments().getString(TIME_STAMP));
        } else {
            txt_timestamp.setVisibility(View.GONE);
        }
        imgClose =(ImageView) rootView.findViewById(R.id.imgClose);

        imgClose.setOnClickListener(this);

        llPrintOptn = (LinearLayout) rootView.findViewById(R.id.llPrintOptn);

        if (getArguments().getBoolean(IS_PRIMARY_TEXT_ONLY)){
            // only text is avaiable since we have to close manually
            llPrintOptn.setVisibility(View.GONE);
            // With the print row gone, the close icon is the only way out of this non-cancelable
            // dialog.
            imgClose.setVisibility(View.VISIBLE);
        } else {
            // both print and finish button is visible
            llPrintOptn.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the icon's space in the layout while the finish
            // button takes over closing.
            imgClose.setVisibility(View.INVISIBLE);
        }


        if (getArguments().getBoolean(CC_Printed)) {
            // A copy already printed gets a disabled button with greyed text and a red tick on its
            // right side, so it cannot be tapped in this instance.
            btnPrintCustomerCopy.setEnabled(false);
            btnPrintCustomerCopy.setTextColor(getResources().getColor(R.color.disabled_btn));
            btnPrintCustomerCopy.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.red_tick), null);
        } else {
            // Otherwise the button stays enabled, and onClick never disables it, so every tap
            // calls onPrintCustomerCopy again; the merchant button below behaves the same way.
            btnPrintCustomerCopy.setVisibility(View.VISIBLE);
        }

        if (getArguments().getBoolean(MC_Printed)) {
            btnPrintMerchantCopy.setEnabled(false);
            btnPrintMerchantCopy.setTextColor(getResources().getColor(R.color.disabled_btn));
            btnPrintMerchantCopy.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.red_tick), null);
        } else {
            btnPrintMerchantCopy.setVisibility(View.VISIBLE);
        }


        return rootView;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.btnFinish:
                // Finish and the close icon act identically: notify the listener, then dismiss.
                onSuccessDialogOperation.onDialogClose();
                dismiss();
                break;

            case R.id.imgClose:
                onSuccessDialogOperation.onDialogClose();
                dismiss();
                break;

            case R.id.btnPrintCustomerCopy:
                // No dismiss here, so the user can print the other copy and then tap finish.
                onSuccessDialogOperation.onPrintCustomerCopy();
                break;

            case R.id.btnPrintMerchantCopy:
                onSuccessDialogOperation.onPrintMerchantCopy();
                break;
        }
    }

    public interface OnSuccessDialogOperation {
        void onDialogClose();
        void onPrintCustomerCopy();
        void onPrintMerchantCopy();

    }
}
