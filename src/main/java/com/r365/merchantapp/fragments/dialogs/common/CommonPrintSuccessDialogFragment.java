/*
 * Shows a fixed-layout success dialog that the user can leave only through its close icon, which
 * calls the listener handed to newInstance and then dismisses. Both texts travel in the arguments
 * bundle, while the listener is held in a plain field, so only a dialog made by newInstance has
 * someone to report to.
 */
package com.r365.merchantapp.fragments.dialogs.common;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.r365.merchantapp.R;

/**
 * Non-cancelable success dialog with a message and a second line. Its close icon reports to the
 * listener and then dismisses.
 */
public class CommonPrintSuccessDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Bundle keys for the two texts; they only need to differ from each other.
     */
    private static final String PRIMARY_TXT = "Success";
    private static final String SECONDARY_TXT = "SECONDARY_TXT";

    /**
     * Set by newInstance for this dialog only.
     */
    private OnSuccessDialogOperation onSuccessDialogOperation;

    public CommonPrintSuccessDialogFragment() {
    }

    public static CommonPrintSuccessDialogFragment newInstance(String message, String secondText, OnSuccessDialogOperation successDialogOperation) {
        CommonPrintSuccessDialogFragment fragment = new CommonPrintSuccessDialogFragment();
        Bundle args = new Bundle();
        args.putString(PRIMARY_TXT, message);
        args.putString(SECONDARY_TXT, secondText);
        fragment.setArguments(args);
        // With cancel off, back and outside taps do nothing, so the close icon is the one exit.
        fragment.setCancelable(false);
        // The listener is not saved with the arguments, which is why onCreate checks it.
        fragment.onSuccessDialogOperation = successDialogOperation;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored by the system without newInstance, it has no caller to report to, so it closes.
        if (onSuccessDialogOperation == null) dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the window's own background so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_topup_success_dialog, container, false);
        ((TextView) rootView.findViewById(R.id.txt_primary)).setText(getArguments().getString(PRIMARY_TXT));
        ((TextView) rootView.findViewById(R.id.txt_secondary)).setText(getArguments().getString(SECONDARY_TXT));
        // The inflated layout also holds a timestamp and print options, which this dialog hides.
        rootView.findViewById(R.id.txt_timestamp).setVisibility(View.GONE);
        rootView.findViewById(R.id.llPrintOptn).setVisibility(View.GONE);
        ImageView imgClose = rootView.findViewById(R.id.imgClose);
        imgClose.setVisibility(View.VISIBLE);
        imgClose.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgClose) {
            // The listener runs before dismiss, while the dialog is still attached.
            onSuccessDialogOperation.onSuccessDialogClose();
            dismiss();
        }
    }

    public interface OnSuccessDialogOperation {
        void onSuccessDialogClose();
    }
}
