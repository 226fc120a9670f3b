/*
 * Shows a help screen. The merchant name and code come straight from shared preferences when the
 * view is built. Help-desk contacts are fetched through HelpFragmentPresenter, which calls
 * HelpFragmentModel and reports back through the HelpFragmentContract.View methods. The request
 * starts in onCreateView only when a connection is detected; otherwise a toast is shown and the
 * contact fields stay as laid out. A rejected response opens a CommonFailedDialogFragment: retry
 * repeats the request, and close sends HomeActivity back to its home screen. The fragment casts
 * its host to HomeActivity, so it must be hosted there.
 */
package com.r365.merchantapp.fragments.help;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.r365.merchantapp.R;
import com.r365.merchantapp.activities.home.HomeActivity;
import com.r365.merchantapp.fragments.dialogs.common.CommonFailedDialogFragment;
import com.r365.merchantapp.models.responseDTOs.ErrorResponse;
import com.r365.merchantapp.models.responseDTOs.HelpDetails;
import com.r365.merchantapp.network.NetworkUtil;
import com.r365.merchantapp.utils.Constants;
import com.r365.merchantapp.utils.SharedPrefsHandler;
import com.r365.merchantapp.utils.Utils;

public class HelpFragment extends Fragment implements HelpFragmentContract.View, CommonFailedDialogFragment.OnFailedDialogOperation {

    NetworkUtil networkUtil;
    HelpFragmentPresenter helpFragmentPresenter;
    private SharedPrefsHandler sharedPrefsHandler;
    private TextView txtMerchantName, txtMerchantId, txtDistContact1, txtDistContact2, txtDistEmail;
    private ProgressBar progress_circular;
    private TextView txt_contact_number, txt_contact_number2, txt_email;

    public HelpFragment() {

    }

    public static HelpFragment newInstance(String param1) {
        HelpFragment fragment = new HelpFragment();
        Bundle args = new Bundle();
        args.putString("HelpFragment", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("HelpFragment");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_help, container, false);
        // NetworkUtil is built from requireActivity, which throws if the fragment is not attached
        // when the view is created.
        networkUtil = new NetworkUtil(requireActivity());
        txtMerchantName = view.findViewById(R.id.txtMerchantName);
        txtMerchantId = view.findViewById(R.id.txtMerchantId);
        txtDistContact1 = view.findViewById(R.id.txt_distributor_number);
        txtDistContact2 = view.findViewById(R.id.txt_distributor_number2);
        txtDistEmail = view.findViewById(R.id.txt_distributor_email);
        sharedPrefsHandler = new SharedPrefsHandler(getActivity());
        txtMerchantName.setText(sharedPrefsHandler.getStringData("MerchantName"));
        txtMerchantId.setText("MID : "+sharedPrefsHandler.getStringData("MerchantCode"));
        progress_circular = view.findViewById(R.id.progress_circular);
        txt_contact_number = view.findViewById(R.id.txt_contact_number);
        txt_contact_number2 = view.findViewById(R.id.txt_contact_number2);
        txt_email = view.findViewById(R.id.txt_email);

        // The presenter must exist before the request below, because its callbacks call
        // showProgress, hideProgress and the result methods on this instance.
        helpFragmentPresenter = new HelpFragmentPresenter(this);

        // Only the fetch depends on connectivity; the merchant header above is filled either way.
        if (networkUtil.hasActiveInternetConnection()) {
            helpFragmentPresenter.callHelpDetailsAPI(getActivity());
        } else {
            Utils.showToast(getActivity(), "No internet connection available");
        }

        return view;
    }

    /**
     * Registers this screen's tag with HomeActivity each time it becomes visible; the cast fails
     * if any other activity hosts the fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) getActivity()).setSelectedFragmentTag("HelpFragment");
    }

    @Override
    public void showProgress() {
        progress_circular.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progress_circular.setVisibility(View.INVISIBLE);
    }

    /**
     * Called on a successful response. The help-desk fields come from the response, but the
     * distributor email and numbers are read from shared preferences here, so they are filled only
     * after a fetch succeeds.
     */
    @Override
    public void seHelpDetailsToViews(HelpDetails helpDetails) {

        txt_contact_number.setText(helpDetails.getDDMPHelpDeskContactTel1());
        txt_contact_number2.setText(helpDetails.getDDMPHelpDeskContactTel2());
        txt_email.setText(helpDetails.getDDMPHelpDeskContactEmail());
        Log.d("AppLogs", sharedPrefsHandler.getStringData("ContactEmail"));
        txtDistEmail.setText(sharedPrefsHandler.getStringData("ContactEmail"));
        txtDistContact1.setText(sharedPrefsHandler.getStringData("Contact1"));
        txtDistContact2.setText(sharedPrefsHandler.getStringData("Contact2"));

    }

    @Override
    public void showErrorResponse(ErrorResponse errorResponse) {
        showFailedDialog(errorResponse);
    }

    private void showFailedDialog(ErrorResponse errorResponse) {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        // The message and code come from the error response, with a fixed "Failed to fetch
        // details" text, and this fragment is passed as the listener for retry and close.
        CommonFailedDialogFragment dialog = CommonFailedDialogFragment.newInstance(errorResponse.getResponseMessage(), "Error Code: " + errorResponse.getResponseCode(), "Failed to fetch details", false, this);
        dialog.show(manager, Constants.CommonFailedDialogFragment);
    }

    @Override
    public void onFailedDialogClose() {
        closefragment();
    }

    /**
     * Retrying skips the connectivity check made in onCreateView and calls the presenter directly,
     * which shows the progress bar again.
     */
    @Override
    public void onRetry() {
        helpFragmentPresenter.callHelpDetailsAPI(getActivity());
    }

    /**
     * Leaves this screen by asking HomeActivity to show its home fragment.
     */
    private void closefragment() {
        ((HomeActivity) getActivity()).navigateToHomeFragment();
    }
}
