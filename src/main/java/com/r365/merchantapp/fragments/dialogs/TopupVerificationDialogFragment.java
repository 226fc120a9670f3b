/*
 * Shows a non-cancelable summary of a top-up for the user to confirm before checkout: provider,
 * product group, amount, phone number and checkout ID. newInstance packs these values and an
 * isHala flag into the argument Bundle and keeps the OnSuccessDialogOperation callback in a field.
 * onCreateView fills the text views from the Bundle. Clicks are debounced; checkout then hands the
 * checkout ID, the flag and a mobile number to the callback, while cancel sends the hosting
 * HomeActivity back to its home screen. Either action dismisses the dialog.
 */
package com.r365.merchantapp.fragments.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.r365.merchantapp.R;
import com.r365.merchantapp.activities.home.HomeActivity;

public class TopupVerificationDialogFragment extends DialogFragment implements View.OnClickListener {
    // region Variables
    private static final String ServiceProvider = "serviceProvider";
    private static final String ProductGroup = "productGroup";
    private static final String TopupAmount = "topupAmount";
    private static final String PhoneNumber = "phoneNumber";
    private static final String CheckoutID = "checkoutID";
    /**
     * Bundle key for the flag that decides which mobile number onCheckout receives; the keys above
     * carry display text for onCreateView.
     */
    private static final String IsHala = "isHala";
    private TextView txtServiceProvider;
    private TextView txtProductGroup;
    private TextView txtTopupAmount;
    private TextView txtPhoneNumber;
    private TextView txtCheckoutID;
    private TextView txtCancel;
    private Button btnCheckout;
    /**
     * Set by newInstance for this dialog only. It is not kept in the Bundle.
     */
    private TopupVerificationDialogFragment.OnSuccessDialogOperation onSuccessDialogOperation;
    private LinearLayout llPhoneNumber, llCusMobileNumber;
    private EditText edtPhoneNumber;
    private ImageView icon;
    /**
     * Time of the last accepted click, in elapsedRealtime milliseconds; starting at 0 lets the
     * first click through.
     */
    private long mLastClickTime = 0;
    // endregion

    public TopupVerificationDialogFragment() {
    }

    // region NewInstance
    public static TopupVerificationDialogFragment newInstance(String _serviceProvider, String _productGroup, String _topupAmount, String _phoneNumber, String _checkOutID, boolean _isHala, TopupVerificationDialogFragment.OnSuccessDialogOperation successDialogOperation) {
        TopupVerificationDialogFragment tvdf = new TopupVerificationDialogFragment();
        Bundle args = new Bundle();
        args.putString(ServiceProvider, _serviceProvider);
        args.putString(ProductGroup, _productGroup);
        args.putString(TopupAmount, _topupAmount);
        args.putString(PhoneNumber, _phoneNumber);
        args.putString(CheckoutID, _checkOutID);
        args.putBoolean(IsHala, _isHala);
        tvdf.setArguments(args);
        tvdf.setCancelable(false);
        tvdf.onSuccessDialogOperation = successDialogOperation;
        return tvdf;
    }
    // endregion

    // region Lifecycle
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        // Styles the window: transparent background, centered, sized to its content, with 50
        // pixels of bottom padding on the decor view.
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, 50);
        // The changes to params take effect on the window only once setAttributes is called with
        // them.
        window.setAttributes(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored by the system without newInstance, it has no caller to report to, so it closes.
        if (onSuccessDialogOperation == null) dismiss();
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_topup_verification_dialog, container, false);
        txtServiceProvider = (TextView) view.findViewById(R.id.txtServiceProvider);
        txtProductGroup = (TextView) view.findViewById(R.id.txtProductGroup);
        txtTopupAmount = (TextView) view.findViewById(R.id.txtTopupAmount);
        txtPhoneNumber = (TextView) view.findViewById(R.id.txtPhoneNumber);
        txtCheckoutID = (TextView) view.findViewById(R.id.txtCheckoutID);
        txtCancel = (TextView) view.findViewById(R.id.txt_cancel);
        btnCheckout = (Button) view.findViewById(R.id.btnCheckout);

        txtServiceProvider.setText(getArguments().getString(ServiceProvider));
        txtProductGroup.setText(getArguments().getString(ProductGroup));
        txtTopupAmount.setText(getArguments().getString(TopupAmount));
        txtPhoneNumber.setText(getArguments().getString(PhoneNumber));
        txtCheckoutID.setText(getArguments().getString(CheckoutID));
        btnCheckout.setOnClickListener(this);
        txtCancel.setOnClickListener(this);

        llPhoneNumber = (LinearLayout) view.findViewById(R.id.llPhoneNumber);
        llCusMobileNumber = (LinearLayout) view.findViewById(R.id.llCusMobileNumber);
        icon = (ImageView) view.findViewById(R.id.success_icon);
        edtPhoneNumber = (EditText) view.findViewById(R.id.edtPhone);

        // Fixed visibility: the read-only phone row and the icon are shown, and the customer
        // mobile input stays hidden.
        llPhoneNumber.setVisibility(View.VISIBLE);
        llCusMobileNumber.setVisibility(View.GONE);
        icon.setVisibility(View.VISIBLE);
        return view;
    }
    // endregion

    // region Operations
    @Override
    public void onClick(View view) {
        // Ignore repeated clicks within 1.5 seconds
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
            return;
        }
        // Example: a click at 10000 ms is accepted and stored here; a click at 11000 ms gives 1000
        // < 1500 and is dropped; a click at 11600 ms gives 1600 and runs.
        mLastClickTime = SystemClock.elapsedRealtime();

        switch (view.getId()) {
            case R.id.txt_cancel:
                // After dismissing, the cancel path casts the host to HomeActivity, so any other
                // host activity throws ClassCastException.
                dismiss();
                ((HomeActivity) getActivity()).navigateToHomeFragment();
                break;
            case R.id.btnCheckout:

                // A missing flag counts as true. When it is true the callback gets an empty mobile
                // number; when false it gets the phone number passed to newInstance.
                if (getArguments().getBoolean(IsHala, true)) {
                    onSuccessDialogOperation.onCheckout(getArguments().getString(CheckoutID), true, "");
                    dismiss();
                } else {
                    onSuccessDialogOperation.onCheckout(getArguments().getString(CheckoutID), false, getArguments().getString(PhoneNumber));
                    dismiss();
                }
                break;
        }
    }

    /**
     * Implemented by the caller; onCheckout runs before the dialog is dismissed.
     */
    public interface OnSuccessDialogOperation {
        void onCheckout(String checkoutID, boolean _isHala, String mobileNumber);
    }
    // endregion
}
