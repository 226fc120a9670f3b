/*
 * Shows the details of a completed direct top-up and lets the user send an email or SMS receipt or
 * return home. On view creation it reads the basket and product ids from its arguments and asks
 * the presenter to load the details, which come back through setCheckoutDetailsView. A receipt
 * button opens a dialog that has this fragment as its listener. The chosen recipient comes back
 * through sendReceipt and goes to the presenter. The presenter then drives the progress dialog and
 * either disables the sent button or shows a failure dialog.
 */
package com.r365.merchantapp.activities.dtnew;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.r365.merchantapp.R;
import com.r365.merchantapp.activities.home.HomeActivity;
import com.r365.merchantapp.fragments.dialogs.ProgressDialog;
import com.r365.merchantapp.fragments.dialogs.common.CommonFailedDialogFragment;
import com.r365.merchantapp.fragments.dialogs.receipts.ReceiptDialogFragment;
import com.r365.merchantapp.models.responseDTOs.ErrorResponse;
import com.r365.merchantapp.models.responseDTOs.Product;
import com.r365.merchantapp.network.NetworkUtil;
import com.r365.merchantapp.utils.Constants;
import com.r365.merchantapp.utils.SharedPrefsHandler;
import com.r365.merchantapp.utils.Utils;
import com.r365.merchantapp.utils.enums.ReceiptType;

/**
 * Serves as both the MVP view and the listener for the receipt and failure dialogs it opens.
 */
public class DirectTopupSuccessFragment extends Fragment implements ReceiptDialogFragment.OnGoGreenAction, View.OnClickListener, DirectTopSuccesContract.View, CommonFailedDialogFragment.OnFailedDialogOperation {

    private Button btnFinish,btnEmailReceipt,btnSmsReceipt;
    private TextView txtMerchantName,txtMerchantId, txtPdtName,txtPdtAmt,txtBasketId,txtDateTxn;
    /**
     * Checkout id from the arguments; it labels the screen and identifies the basket in receipt
     * requests.
     */
    private String basketId;
    private SharedPrefsHandler sharedPrefsHandler;
    private DirectTopupSuccessPresenter topupSuccessPresenter;
    private ProgressBar progress_circular;
    /**
     * Set only by showProgress and dismissed by hideProgress.
     */
    private ProgressDialog progressPrintDialog;
    private int productId;
    NetworkUtil networkUtil;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param basketId checkout id of the completed top-up.
     * @param productId id of the purchased product.
     * @return A new instance of fragment DirectTopupSuccessFragment.
     */
    public static DirectTopupSuccessFragment newInstance(String param1, String basketId, int productId) {
        DirectTopupSuccessFragment fragment = new DirectTopupSuccessFragment();
        Bundle args = new Bundle();
        args.putString("DirectTopupSuccessFragment", param1);
        // These keys must match the ones onCreate reads back; a mismatch leaves basketId null and
        // productId 0.
        args.putString("CheckoutId", basketId);
        args.putInt("ProductId", productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the fragment is built without newInstance; then both ids
        // keep their defaults.
        if (getArguments() != null) {
            getArguments().getString("DirectTopupSuccessFragment");
            basketId = getArguments().getString("CheckoutId");
            productId = getArguments().getInt("ProductId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.dt_trans_success, container, false);
        // initialize must run first: it creates the presenter used on the next lines and the prefs
        // handler that setCheckoutDetailsView reads.
        initialize(view);
        networkUtil = new NetworkUtil(requireActivity());
        topupSuccessPresenter.setCheckoutDetails(requireActivity(),basketId,productId);
        return view;
    }

    private void initialize(View view){

        txtPdtName=view.findViewById(R.id.txtPdtName);
        txtPdtAmt=view.findViewById(R.id.txtPdtAmt);
        txtBasketId=view.findViewById(R.id.txtBasketId);
        txtDateTxn=view.findViewById(R.id.txtDateTxn);
        btnEmailReceipt=view.findViewById(R.id.btnEmailReceipt);
        btnSmsReceipt=view.findViewById(R.id.btnSmsReceipt);
        txtMerchantName=view.findViewById(R.id.txtMerchantName);
        txtMerchantId=view.findViewById(R.id.txtMerchantId);
        progress_circular=view.findViewById(R.id.progress_circular);
        btnFinish=view.findViewById(R.id.btnFinish);
        btnFinish.setOnClickListener(this::onClick);
        btnSmsReceipt.setOnClickListener(this::onClick);
        btnEmailReceipt.setOnClickListener(this::onClick);
        // A new presenter, and with it a new model, is created each time the view is inflated.
        topupSuccessPresenter=new DirectTopupSuccessPresenter(this);
        sharedPrefsHandler=new SharedPrefsHandler(getActivity());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btnFinish:
                closefragment();
                break;

            case R.id.btnEmailReceipt:
                // The presenter treats SMS_RECEIPT as SMS and any other value as email.
                showReceiptDialog(ReceiptType.EMAIL_RECEIPT);
                break;

            case R.id.btnSmsReceipt:
               showReceiptDialog(ReceiptType.SMS_RECEIPT);
                break;
            default:
                break;

        }
    }

    /**
     * Opens the receipt dialog under the tag "GoGreenDialogFragment", passing the receipt type and
     * this fragment so the dialog can call sendReceipt back.
     */
    private void showReceiptDialog(int receiptType) {

        if(ReceiptType.EMAIL_RECEIPT==receiptType)
        {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager ();
            ReceiptDialogFragment myDiag = ReceiptDialogFragment.newInstance("GoGreenDialogFragment",receiptType,requireActivity(),this);
            myDiag.show(fragmentManager, "GoGreenDialogFragment");
        }
        else {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager ();
            ReceiptDialogFragment myDiag = ReceiptDialogFragment.newInstance("GoGreenDialogFragment",receiptType,requireActivity(),this);
            myDiag.show(fragmentManager, "GoGreenDialogFragment");
        }

    }


    @Override
    public void setCheckoutDetailsView(Product product, String basketId, String dateTime) {

        // Merchant name and code come from shared preferences, not from the product or checkout
        // passed in.
        txtMerchantName.setText(sharedPrefsHandler.getStringData("MerchantName"));
        txtMerchantId.setText("MID : "+sharedPrefsHandler.getStringData("MerchantCode") );
        txtPdtName.setText(product.getProductName());
        // Shows the currency and face value joined by a space, e.g. "USD 10".
        txtPdtAmt.setText(product.getProductCurrency()+" "+product.getProductFaceValue());
        txtBasketId.setText("Checkout Id : "+basketId);
        txtDateTxn.setText("Date & Time : "+dateTime);


    }

    @Override
    public void sendReceiptComplete(int receiptType, String message) {

        // A receipt that was sent successfully disables its button and marks it with a tick, so
        // the same type cannot be sent twice from this screen. Any type other than SMS_RECEIPT
        // disables the email button.
        if(receiptType==ReceiptType.SMS_RECEIPT)
        {
            btnSmsReceipt.setEnabled(false);
            btnSmsReceipt.setTextColor(getResources().getColor(R.color.disabled_btn));
            btnSmsReceipt.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.red_tick), null);
        }
        else
        {
            btnEmailReceipt.setEnabled(false);
            btnEmailReceipt.setTextColor(getResources().getColor(R.color.disabled_btn));
            btnEmailReceipt.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.red_tick), null);
        }

    }

    @Override
    public void sendReceiptException(ErrorResponse errorResponse) {
        showFailedDialog(errorResponse);
    }

    @Override
    public void onFailedDialogClose() {

    }
    private void showFailedDialog(ErrorResponse errorResponse)
    {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

        // The dialog shows the server message, the code with an "Error Code: " prefix, and a fixed
        // title.
        CommonFailedDialogFragment myDiag = CommonFailedDialogFragment.newInstance(errorResponse.getResponseMessage(),"Error Code: "+errorResponse.getResponseCode(),"Receipt send Failed",false,this);
        myDiag.show(fragmentManager, Constants.CommonFailedDialogFragment);

    }
    /**
     * Assumes the host activity is HomeActivity; any other host fails the cast.
     */
    private void closefragment() {
        ((HomeActivity) getActivity()).navigateToHomeFragment();

    }

    @Override
    public void sendReceipt(String emailId, int receiptType) {
        // Connectivity is checked before the presenter is called, so an offline request opens no
        // progress dialog and only shows a toast.
        if (networkUtil.hasActiveInternetConnection()) {
            topupSuccessPresenter.sendReceipt(requireActivity(),basketId,receiptType,emailId);
        } else
        {
            Utils.showToast(getActivity(), "No internet connection available");
        }

    }

    @Override
    public void showProgress() {
        // A new dialog is created for each request and replaces the previous reference.
        progressPrintDialog = ProgressDialog.newInstance("Processing Request ");
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        progressPrintDialog.show(fragmentManager, "Progress");


    }

    @Override
    public void hideProgress() {
        // Relies on showProgress having run first; the presenter calls showProgress before every
        // receipt request, and each receipt callback calls hideProgress.
        progressPrintDialog.dismiss();

    }

    @Override
    public void onRetry() {

    }
}
