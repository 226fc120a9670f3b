/*
 * Shows a non-cancelable logout confirmation and reports the user's choice through the
 * OnLogoutDialogOperation callback passed to newInstance. The title and confirmation text travel
 * in the argument Bundle and are written into the inflated layout in onCreateView. The callback is
 * held only in a field. Each button click calls the matching callback method first and then
 * dismisses the dialog, so the caller hears the choice before the dialog goes away.
 */
package com.r365.merchantapp.fragments.dialogs;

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

public class LogoutDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Bundle keys for the title and confirmation text; newInstance writes them and onCreateView
     * reads them back with the same constants.
     */
    private static final String HEADER = "Title";
    private static final String CONFIRMATION_TEXT = "Confirmation";

    // region Variables
    private TextView txtHeader;
    private TextView txtSecondary;
    private Button btn_no;
    private TextView txtYes;
    /**
     * Set by newInstance for this dialog only. It is not saved in the Bundle.
     */
    private OnLogoutDialogOperation onLogoutDialogOperation;
    // endregion

    public LogoutDialogFragment() {
    }

    // region NewInstance
    public static LogoutDialogFragment newInstance(String title, String confirmationText, OnLogoutDialogOperation logoutDialogOperation) {
        LogoutDialogFragment ldf = new LogoutDialogFragment();
        Bundle args = new Bundle();
        args.putString(HEADER, title);
        args.putString(CONFIRMATION_TEXT, confirmationText);
        ldf.onLogoutDialogOperation = logoutDialogOperation;
        ldf.setArguments(args);
        // Non-cancelable means a back press or a touch outside does not close it, so it closes
        // through its two buttons or through the dismissal in onCreate.
        ldf.setCancelable(false);
        return ldf;
    }
    // endregion

    // region LifeCycle
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // A transparent window background hides the default dialog frame, so only the inflated
        // layout's own shapes show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored by the system without newInstance, it has no caller to report to, so it closes.
        if (onLogoutDialogOperation == null) dismiss();
        if (getArguments() != null)
            getArguments().getString(Constants.LogoutDialogFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_logout_dialog, container, false);
        txtHeader = (TextView) view.findViewById(R.id.txt_header);
        txtSecondary = (TextView) view.findViewById(R.id.txt_secondary);

        // getArguments is expected to be non-null here because newInstance always sets a Bundle.
        txtHeader.setText(getArguments().getString(HEADER));
        txtSecondary.setText(getArguments().getString(CONFIRMATION_TEXT));

        btn_no = (Button) view.findViewById(R.id.btn_no);
        txtYes = (TextView) view.findViewById(R.id.txt_yes);

        btn_no.setOnClickListener(this);
        txtYes.setOnClickListener(this);

        return view;
    }
    // endregion

    // region Operations
    @Override
    public void onClick(View view) {
        // The "no" button reports onCancel and the "yes" text reports onLogout; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.btn_no:
                onLogoutDialogOperation.onCancel();
                dismiss();
                break;
            case R.id.txt_yes:
                onLogoutDialogOperation.onLogout();
                dismiss();
                break;
        }
    }

    /**
     * Implemented by whoever opens the dialog; one of the two methods runs for each handled click,
     * before the dismissal.
     */
    public interface OnLogoutDialogOperation {
        void onLogout();

        void onCancel();

    }
    // endregion

}
