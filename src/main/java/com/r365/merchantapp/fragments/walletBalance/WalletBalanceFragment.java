/*
 * Shows a dialog with the wallet balance and acts as the view side of a presenter that fetches it
 * over the network. onCreateView finds the widgets, builds the presenter and, when a connection is
 * available, starts the request. The presenter then calls back into showProgress, hideProgress,
 * setWalletBalanceView or showErrorResponse. An error opens a shared failure dialog: its retry
 * reruns the request, and its close sends the home activity to its home screen. The close icon
 * reports to the WalletCloseOperation given to newInstance and then dismisses this dialog.
 */
package com.r365.merchantapp.fragments.walletBalance;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.r365.merchantapp.R;
import com.r365.merchantapp.activities.home.HomeActivity;
import com.r365.merchantapp.fragments.dialogs.common.CommonFailedDialogFragment;
import com.r365.merchantapp.models.responseDTOs.ErrorResponse;
import com.r365.merchantapp.models.responseDTOs.WalletBalanceResponse;
import com.r365.merchantapp.network.NetworkUtil;
import com.r365.merchantapp.utils.Constants;
import com.r365.merchantapp.utils.SharedPrefsHandler;
import com.r365.merchantapp.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WalletBalanceFragment extends DialogFragment implements WalletBalanceFragmentContract.View, CommonFailedDialogFragment.OnFailedDialogOperation, View.OnClickListener {

    private TextView txtWalletBalance, txtMID, txtMerchantName, txtTimestamp;
    private WalletBalanceFragmentPresenter walletBalanceFragmentPresenter;
    private ProgressBar progress_circular;
    private ImageView imgClose;
    private SharedPrefsHandler sharedPrefsHandler;
    /**
     * Set only by newInstance. onCreate dismisses the dialog when it is null, so onClick calls it
     * without checking.
     */
    private WalletCloseOperation listner;
    NetworkUtil networkUtil;

    /**
     * The close callback is kept for this dialog only.
     */
    public static WalletBalanceFragment newInstance(String param1, WalletCloseOperation closeClick) {
        WalletBalanceFragment fragment = new WalletBalanceFragment();
        fragment.listner=closeClick;
        Bundle args = new Bundle();
        args.putString("WalletBalanceFragment", param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored by the system without newInstance, it has no caller to report to, so it closes.
        if (listner == null) dismiss();
        if (getArguments() != null) {
            getArguments().getString("WalletBalanceFragment");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Replaces the default dialog window background with a transparent one, so only the
        // inflated layout's own drawing shows around the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet_balance, container, false);
        networkUtil = new NetworkUtil(requireActivity());
        imgClose = view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(this);

        // progress_circular must be found before the API call below, because the presenter calls
        // showProgress synchronously before the request is queued.
        progress_circular = view.findViewById(R.id.progress_circular);
        txtWalletBalance = view.findViewById(R.id.txtWalletBalance);
        txtMID = view.findViewById(R.id.txtMID);
        txtMerchantName = view.findViewById(R.id.txtMerchantName);
        txtTimestamp = view.findViewById(R.id.txtTimestamp);

        // Both objects must exist before the request starts. setWalletBalanceView reads the
        // merchant code and name through sharedPrefsHandler, and onRetry reuses the same
        // presenter.
        sharedPrefsHandler = new SharedPrefsHandler(getActivity());
        walletBalanceFragmentPresenter = new WalletBalanceFragmentPresenter(this);

        /*Call wallet balance API*/
        if (networkUtil.hasActiveInternetConnection()) {
            walletBalanceFragmentPresenter.callWalletBalanceAPI(getActivity());
        } else {
            // Without a connection only this toast appears: no spinner is shown and the text
            // fields keep their layout defaults.
            Utils.showToast(getActivity(), "No internet connection available");
        }


        return view;
    }

    @Override
    public void showProgress() {
        progress_circular.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // INVISIBLE rather than GONE keeps the spinner's space in the layout, so the views around
        // it do not shift when it hides.
        progress_circular.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setWalletBalanceView(WalletBalanceResponse response) {
        // MID and merchant name come from values saved in shared preferences, not from the
        // response. Only the balance and its currency come from the server.
        String mid = "MID : " + sharedPrefsHandler.getStringData("MerchantCode");
        txtMID.setText(mid);
        String merchantName = "Merchant Name : " + sharedPrefsHandler.getStringData("MerchantName");
        txtMerchantName.setText(merchantName);
        // The currency and the balance are joined by a single space, with the balance shown as the
        // response holds it.
        String walletBal = response.getWalletBalanceCurrency() + " " + response.getWalletBalance();
        txtWalletBalance.setText(walletBal);
        // The timestamp is the device clock at the moment the view is filled, not a server time.
        // The pattern uses a 12-hour clock with an AM/PM marker in the default locale, so 14:05
        // shows as 02:05 PM in an English locale.
        long millis = System.currentTimeMillis();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy, hh:mm aa");
        Date resultdate = new Date(millis);
        txtTimestamp.setText(dateFormat.format(resultdate));
    }

    @Override
    public void showErrorResponse(ErrorResponse errorResponse) {
        showFailedDialog(errorResponse);
    }

    private void showFailedDialog(ErrorResponse errorResponse) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // The dialog goes on the activity's fragment manager rather than a child manager. This
        // fragment is passed as its callback, so the dialog's retry and close come back to onRetry
        // and onFailedDialogClose.
        CommonFailedDialogFragment commonFailedDialogFragment = CommonFailedDialogFragment.newInstance(errorResponse.getResponseMessage(), "Error Code: " + errorResponse.getResponseCode(), "Wallet balance fetch Failed", false, this);
        commonFailedDialogFragment.show(fm, Constants.CommonFailedDialogFragment);
    }

    @Override
    public void onFailedDialogClose() {
        closefragment();
    }

    @Override
    public void onRetry() {
        // Reruns the same request, which shows the spinner again and rereads MID from preferences.
        walletBalanceFragmentPresenter.callWalletBalanceAPI(getActivity());
    }

    /**
     * Leaving after an error goes through the host activity rather than dismiss(). Because of the
     * cast, the host must be a HomeActivity.
     */
    private void closefragment() {
        ((HomeActivity) getActivity()).navigateToHomeFragment();
    }

    /**
     * Lets the opener react when the close icon is tapped. Closing the error dialog does not call
     * it.
     */
    public interface WalletCloseOperation {
        void onCloseWallet();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgClose) {
            // The listener is told before dismiss() runs.
            listner.onCloseWallet();
            dismiss();
        }
    }
}
