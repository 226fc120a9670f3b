/*
 * Shows a non-cancelable confirmation dialog whose title, message and action-button label all come
 * from the caller through the argument Bundle. The OnAbortDialogOperation callback passed to
 * newInstance is kept in a field and is called only when the action button is pressed. The cancel
 * text just closes the dialog. onCreateView fills the layout and routes both clicks to onClick.
 */
package com.r365.merchantapp.fragments.dialogs.common;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.r365.merchantapp.R;
import com.r365.merchantapp.utils.Constants;

public class CommonAbortDialogFragment extends DialogFragment implements View.OnClickListener {
    // region Variables
    private static final String HEADER = "Title";
    private static final String CONFIRMATION_TEXT = "Confirmation";
    /**
     * Key for the action button's label; onCreateView reads it, just as it reads the title and
     * message keys above.
     */
    private static final String BUTTON_NAME = "ButtonName";

    private TextView txtHeader;
    private TextView txtSecondary;
    private Button btn_abort;
    private TextView txtCancel;
    /**
     * Set by newInstance for this dialog only. It is not saved in the Bundle.
     */
    private OnAbortDialogOperation onAbortDialogOperation;
    // endregion

    public CommonAbortDialogFragment() {
    }

    // region NewInstance
    public static CommonAbortDialogFragment newInstance(String title, String confirmationText, String buttonName, OnAbortDialogOperation abortDialogOperation) {
        CommonAbortDialogFragment fragment = new CommonAbortDialogFragment();
        Bundle args = new Bundle();
        args.putString(HEADER, title);
        args.putString(CONFIRMATION_TEXT, confirmationText);
        args.putString(BUTTON_NAME, buttonName);
        fragment.onAbortDialogOperation = abortDialogOperation;
        fragment.setArguments(args);
        // Not cancelable, so the dialog leaves the screen only through its buttons or through the
        // dismissal in onCreate.
        fragment.setCancelable(false);
        return fragment;
    }
    // endregion

    // region Lifecycle
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        // A transparent window background hides the default dialog frame, so only the layout's own
        // shape is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored by the system without newInstance, it has no caller to report to, so it closes.
        if (onAbortDialogOperation == null) dismiss();
        if (getArguments() != null)
            getArguments().getString(Constants.CommonAbortDialogFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_abort_dialog, container, false);
        txtHeader = (TextView) view.findViewById(R.id.txt_header);
        txtSecondary = (TextView) view.findViewById(R.id.txt_secondary);

        txtHeader.setText(getArguments().getString(HEADER));
        txtSecondary.setText(getArguments().getString(CONFIRMATION_TEXT));

        btn_abort = (Button) view.findViewById(R.id.btn_abort);
        // The button label comes from the caller, so the same dialog can show "Abort" or any other
        // verb for its action.
        btn_abort.setText(getArguments().getString(BUTTON_NAME));
        txtCancel = (TextView) view.findViewById(R.id.txt_cancel);

        btn_abort.setOnClickListener(this);
        txtCancel.setOnClickListener(this);

        return view;
    }
    // endregion

    // region Operations
    @Override
    public void onClick(View view) {
        // Abort calls onAbort and then dismisses; cancel dismisses without calling any callback.
        switch (view.getId()) {
            case R.id.btn_abort:
                onAbortDialogOperation.onAbort();
                dismiss();
                break;
            case R.id.txt_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Has a single method, so the caller is told only about the action button.
     */
    public interface OnAbortDialogOperation {
        void onAbort();
    }
    // endregion
}
