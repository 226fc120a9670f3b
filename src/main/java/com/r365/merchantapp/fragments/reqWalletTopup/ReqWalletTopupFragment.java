/*
 * Runs a non-cancelable dialog where the merchant enters a wallet top-up amount, validates it and
 * asks the presenter to send the request. The presenter is created in onCreateView and calls back
 * through the contract's View methods. It toggles progress, swaps the form panel for a result
 * panel on success, or opens a shared failure dialog on errors. That failure dialog reports back
 * through two callbacks: onRetry resends with the amount still in the field, and
 * onFailedDialogClose dismisses this dialog too. The presenter holds this fragment until onDestroy
 * releases it.
 */
package com.r365.merchantapp.fragments.reqWalletTopup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.r365.merchantapp.R;
import com.r365.merchantapp.activities.home.HomeActivity;
import com.r365.merchantapp.fragments.dialogs.common.CommonFailedDialogFragment;
import com.r365.merchantapp.models.responseDTOs.ErrorResponse;
import com.r365.merchantapp.models.responseDTOs.WalletTopupResponse;
import com.r365.merchantapp.network.NetworkUtil;
import com.r365.merchantapp.utils.Constants;
import com.r365.merchantapp.utils.DecimalDigitsInputFilter;
import com.r365.merchantapp.utils.SharedPrefsHandler;
import com.r365.merchantapp.utils.Utils;

import java.util.Objects;

public class ReqWalletTopupFragment extends DialogFragment implements ReqWalletTopupFragmentContract.View,
        View.OnClickListener, CommonFailedDialogFragment.OnFailedDialogOperation{

    private static final String TAG = "ReqWalletTopupFragment";
    private RelativeLayout rlMain;
    private LinearLayout llReqWalletTopup, llFailed;
    private ImageView imgClosePopup, imgClose, imgSCMain;
    private ProgressBar progress_circular;
    private EditText edtTopupAmt;
    private TextView txtAmtErrorMessage, txtSCTitleMessage, txtWTReqID, txtSCErrorCode, txtSCMessage, txtCancel;
    private ImageView customProgress;
    private AnimationDrawable customAnimation;
    private LinearLayout llProgressView;
    private Button btnReqWalletTopup, btnRetry;
    private ReqWalletTopupFragmentPresenter reqWalletTopupFragmentPresenter;
    private SharedPrefsHandler sharedPrefsHandler;
    NetworkUtil networkUtil;
    public static ReqWalletTopupFragment newInstance(String value){
        ReqWalletTopupFragment fragment = new ReqWalletTopupFragment();
        Bundle args = new Bundle();
        args.putString(TAG, value);
        fragment.setArguments(args);
        // With cancel turned off, the back key and outside taps do not close the dialog. Only the
        // close controls handled in onClick or the failure dialog's close callback dismiss it.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(TAG);
        }
    }

    @Override
    public void onResume() {
        // Marks this dialog as the selected screen in the host. The host must be a HomeActivity,
        // or the cast in the next statement throws.
        super.onResume();
        ((HomeActivity)getActivity()).setSelectedFragmentTag(TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's reference to this view, so network results arriving after
        // destruction are not applied to this fragment.
        reqWalletTopupFragmentPresenter.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() must be non-null, so the fragment has to be shown as a dialog; embedding it
        // in a layout makes requireNonNull throw.
        Objects.requireNonNull(getDialog()).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //set transparent background
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("Fragment", "onStop");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_req_wallet_topup, container, false);

        networkUtil = new NetworkUtil(requireActivity());
        rlMain = view.findViewById(R.id.rlMain);
        llReqWalletTopup = view.findViewById(R.id.llReqWalletTopup);
        llFailed = view.findViewById(R.id.llFailed);
        progress_circular = view.findViewById(R.id.progress_circular);
        edtTopupAmt = view.findViewById(R.id.edtTopupAmt);

        edtTopupAmt.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(3)});
        edtTopupAmt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone dot is cleared at once. The watcher is removed around setText because
                // setText fires onTextChanged again and would otherwise re-enter this method.
                if(s.toString().equals(".")){
                    edtTopupAmt.removeTextChangedListener(this);
                    edtTopupAmt.setText("");
                    edtTopupAmt.addTextChangedListener(this);
                }else {
                    float sourceAmt = Float.parseFloat(edtTopupAmt.getText().toString().trim().equalsIgnoreCase("")?"0":edtTopupAmt.getText().toString().trim());

                    // Any other edit hides the amount error left by a previous failed validation.
                    txtAmtErrorMessage.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        txtAmtErrorMessage = view.findViewById(R.id.txtAmtErrorMessage);

        btnReqWalletTopup = view.findViewById(R.id.btnReqWalletTopup);
        btnReqWalletTopup.setOnClickListener(this);

        imgClose = view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(this);
        imgClosePopup = view.findViewById(R.id.imgClosePopup);
        imgClosePopup.setOnClickListener(this);

        imgSCMain = view.findViewById(R.id.imgSCMain);
        txtSCTitleMessage = view.findViewById(R.id.txtSCTitleMessage);
        txtWTReqID = view.findViewById(R.id.txtWTReqID);
        txtSCErrorCode = view.findViewById(R.id.txtSCErrorCode);
        txtSCMessage = view.findViewById(R.id.txtSCMessage);
        txtCancel = view.findViewById(R.id.txtCancel);
        btnRetry = view.findViewById(R.id.btnRetry);
        btnRetry.setOnClickListener(this);

        llProgressView = view.findViewById(R.id.llProgressView);
        customProgress = view.findViewById(R.id.customProgress);
        // circular_animation is set as the background and read back as an AnimationDrawable, which
        // showProgress starts and hideProgress stops.
        customProgress.setBackgroundResource(R.drawable.circular_animation);
        customAnimation = (AnimationDrawable) customProgress.getBackground();

        sharedPrefsHandler = new SharedPrefsHandler(getActivity());
        reqWalletTopupFragmentPresenter = new ReqWalletTopupFragmentPresenter(this);

        return view;
    }

    @Override
    public void showProgress() {
        // The BatchStatus flag picks the progress style. When it is true, the whole form is hidden
        // behind the animated full-screen indicator; otherwise the small spinner shows over the
        // form. hideProgress reads the same flag, so the flag must not change between the two
        // calls, or the wrong views are restored.
        if(sharedPrefsHandler.getBooleanData("BatchStatus")) {
            rlMain.setVisibility(View.GONE);
            llProgressView.setVisibility(View.VISIBLE);
            customAnimation.start();
        }else{
            progress_circular.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if(sharedPrefsHandler.getBooleanData("BatchStatus")) {
            customAnimation.stop();
            llProgressView.setVisibility(View.GONE);
            rlMain.setVisibility(View.VISIBLE);
        }else{
            progress_circular.setVisibility(View.GONE);
        }
    }

    @Override
    public void setWalletTopupResponseToView(WalletTopupResponse walletTopupResponse) {
        // Success reuses the failure panel. The form is hidden, and the result panel shows the
        // success icon, the server message and the request ID, while the error code, message,
        // retry and cancel are hidden. imgClosePopup becomes the way out.
        llReqWalletTopup.setVisibility(View.GONE);
        llFailed.setVisibility(View.VISIBLE);

        imgSCMain.setImageResource(R.drawable.ic_success_icon);
        txtSCTitleMessage.setText(walletTopupResponse.getResponseMessage());
        imgClosePopup.setVisibility(View.VISIBLE);

        txtWTReqID.setVisibility(View.VISIBLE);
        txtWTReqID.setText("Wallet Topup Request ID : "+walletTopupResponse.getRequestID());
        txtSCErrorCode.setVisibility(View.GONE);
        txtSCMessage.setVisibility(View.GONE);
        btnRetry.setVisibility(View.GONE);
        txtCancel.setVisibility(View.GONE);
    }

    @Override
    public void showErrorResponse(ErrorResponse errorResponse) {
        Log.e("TAG", "showErrorResponse: ");
        showFailedDialog(errorResponse);
    }

    private void showFailedDialog(ErrorResponse errorResponse) {
        // Requires the fragment to be attached, since the manager comes from getActivity().
        // Passing this as the listener routes the failure dialog's retry and close back to onRetry
        // and onFailedDialogClose.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

        CommonFailedDialogFragment commonFailedDialogFragment = CommonFailedDialogFragment
                .newInstance(errorResponse.getResponseMessage(),
                        "Error Code: "+errorResponse.getResponseCode(),
                        "Wallet Topup Request Failed",
                        true, this);

        commonFailedDialogFragment.show(fragmentManager, Constants.CommonFailedDialogFragment);
    }
    @Override
    public void onClick(View view) {
        // Submit and retry share one validation and send path; each close control simply dismisses
        // the dialog.
        switch (view.getId()){
            case R.id.btnReqWalletTopup:
                walletTopupRequest();
                break;
            case R.id.btnRetry:
                walletTopupRequest();
                break;
            case R.id.imgClose:
                this.dismiss();
                break;
            case R.id.imgClosePopup:
                this.dismiss();
                break;
            case R.id.txtCancel:
                this.dismiss();
                break;
        }
    }

    public void walletTopupRequest(){
        hideKeyboard();

        // Checks run in order. An empty field shows Please Enter Amount. Otherwise the value must
        // lie between 100 and 50000 inclusive, so 100 and 50000 pass while 99.99 or 50001 show the
        // range error. Only then is connectivity checked before the presenter is called, and no
        // request is sent when any check fails.
        if(!edtTopupAmt.getText().toString().trim().equalsIgnoreCase("")){
            float sourceAmt = Float.parseFloat(edtTopupAmt.getText().toString().trim().equalsIgnoreCase("")?"0":edtTopupAmt.getText().toString().trim());
            if((sourceAmt>=100) && (sourceAmt<=50000)){
                txtAmtErrorMessage.setVisibility(View.GONE);
                // Without a connection, only a toast is shown and the form stays as it is.
                if(networkUtil.hasActiveInternetConnection()) {
                    reqWalletTopupFragmentPresenter.callWalletTopupAPI(getActivity(), sourceAmt);
                }else{
                    Utils.showToast(getActivity(), "No internet connection available");
                }
            }else {
                txtAmtErrorMessage.setVisibility(View.VISIBLE);
                txtAmtErrorMessage.setText("Invalid Amount. Enter an Amount between 100 and 50000");
            }
        }else{
            txtAmtErrorMessage.setVisibility(View.VISIBLE);
            txtAmtErrorMessage.setText("Please Enter Amount");
        }
    }

    private void hideKeyboard() {
        // Any exception, such as a missing dialog or window, is caught and printed, so hiding the
        // keyboard never stops the amount from being validated and sent.
        try {
            View view = getDialog().getWindow().getDecorView().getRootView();
            InputMethodManager in = (InputMethodManager) getDialog().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailedDialogClose() {
        // Closing the failure dialog also closes this one, ending the top-up flow.
        this.dismiss();
    }

    @Override
    public void onRetry() {
        // Retry re-reads the current field text, so an amount edited after the failure is what
        // gets sent.
        walletTopupRequest();
    }
}
