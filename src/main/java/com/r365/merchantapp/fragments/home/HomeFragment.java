/*
 * Builds the home screen: a two-column grid of menu items supplied by HomeFragmentPresenter, and a
 * header filled from shared preferences. On every resume it also starts a product-details request
 * and a one-time PrintAckWorker job. Grid taps go to HomeActivity for navigation, and HomeActivity
 * also receives the screen tag, menu state and a navigation index whenever the fragment resumes.
 * While a request runs, the window ignores touches until hideProgress is called. An error response
 * opens a CommonFailedDialogFragment, and closing it logs the user out when the stored code
 * matches the session-expiry code.
 */
package com.r365.merchantapp.fragments.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.r365.merchantapp.R;
import com.r365.merchantapp.activities.home.HomeActivity;
import com.r365.merchantapp.adapters.HomeItemsAdapter;
import com.r365.merchantapp.fragments.dialogs.common.CommonFailedDialogFragment;
import com.r365.merchantapp.models.HomeItem;
import com.r365.merchantapp.models.responseDTOs.ErrorResponse;
import com.r365.merchantapp.network.NetworkUtil;
import com.r365.merchantapp.services.printAck.PrintAckWorker;
import com.r365.merchantapp.utils.Constants;
import com.r365.merchantapp.utils.SharedPrefsHandler;
import com.r365.merchantapp.utils.Utils;

import java.util.ArrayList;

public class HomeFragment extends Fragment implements HomeFragmentContract.View, View.OnClickListener, CommonFailedDialogFragment.OnFailedDialogOperation {

    private TextView txtMerchantName, txtMerchantId, txtNAME, txtPXCId;
    private SharedPrefsHandler sharedPrefsHandler;
    /**
     * Set to the host activity in onCreateView and passed to the presenter, which builds the grid
     * items from it.
     */
    private Context mContext;
    private RecyclerView recyclerView;
    /**
     * Stays null until setHomeItemDetailsToGridView runs; each call there replaces it with a new
     * adapter.
     */
    private HomeItemsAdapter homeItemsAdapter = null;
    private HomeFragmentPresenter homeFragmentPresenter;
    private final boolean isRefreshing = false;
    NetworkUtil networkUtil;
    private ProgressBar progress_circular;
    /**
     * Holds the code of the last error shown, so onFailedDialogClose can decide whether to log
     * out.
     */
    private String errorCode = "";

    public HomeFragment() {

    }


    public static HomeFragment newInstance(String param1) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("HomeFragment", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("HomeFragment");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        mContext = getActivity();
        networkUtil = new NetworkUtil(requireActivity());
        txtMerchantName = view.findViewById(R.id.txtMerchantName);
        txtMerchantId = view.findViewById(R.id.txtMerchantId);
        sharedPrefsHandler = new SharedPrefsHandler(getActivity());
        txtMerchantName.setText(sharedPrefsHandler.getStringData("MerchantName"));
        txtMerchantId.setText("MID : " + sharedPrefsHandler.getStringData("MerchantCode"));
        txtNAME = view.findViewById(R.id.txtNAME);
        txtPXCId = view.findViewById(R.id.txtPXCId);
        txtNAME.setText(sharedPrefsHandler.getStringData("CName"));
        txtPXCId.setText("User Id : " + sharedPrefsHandler.getStringData("CashierCode"));
        recyclerView = view.findViewById(R.id.recyclerView);
        // Two columns; setHasFixedSize tells RecyclerView that changes to the items do not change
        // the list's own size.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setHasFixedSize(true);
        progress_circular = view.findViewById(R.id.progress_circular);
        homeFragmentPresenter = new HomeFragmentPresenter(this);
        // The listener below is attached to homeItemsAdapter, which is created only in
        // setHomeItemDetailsToGridView. This call must therefore deliver the items before it
        // returns, or the next line throws a NullPointerException.
        homeFragmentPresenter.setHomeItems(mContext);
        homeItemsAdapter.setOnItemClickListener(new HomeItemsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HomeItem item) {
                Log.d("ITEM:---> ", String.valueOf(item.getTitle()));
                ((HomeActivity) getActivity()).navigateFromGridFragmentCall(item);
            }
        });
        // No request is made here, because the product fetch happens in onResume; this check only
        // warns the user.
        if (!networkUtil.hasActiveInternetConnection()) {
            Utils.showToast(getActivity(), "No internet connection available");
        }
        return view;
    }

    /**
     * Runs after onCreateView on first display and again each time the screen returns to the
     * foreground, so the product request and the worker below repeat on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) getActivity()).setSelectedFragmentTag("HomeFragment");
        ((HomeActivity) getActivity()).handleHomeMenu(true);
        ((HomeActivity) getActivity()).highlightNavigation(2);
        if (networkUtil.hasActiveInternetConnection()) {
            homeFragmentPresenter.callProductDetailsAPI(getActivity());
        } else {
            Utils.showToast(getActivity(), "No internet connection available");
        }
        printAckWorkerManager();
    }

    /**
     * Each call enqueues a new, unnamed one-time request, so repeated resumes can queue several
     * PrintAckWorker runs.
     */
    private void printAckWorkerManager() {
        WorkRequest uploadWorkRequest =
                new OneTimeWorkRequest.Builder(PrintAckWorker.class)
                        .build();
        WorkManager.getInstance(requireActivity()).enqueue(uploadWorkRequest);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("Fragment", "onPause");
    }

    @Override
    public void showProgress() {
        progress_circular.setVisibility(View.VISIBLE);
        if (getActivity() != null) {
            // FLAG_NOT_TOUCHABLE makes the window ignore all touches, which blocks the grid while
            // loading; hideProgress must clear it, or the screen stays unresponsive.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void hideProgress() {
        progress_circular.setVisibility(View.INVISIBLE);
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void setHomeItemDetailsToGridView(ArrayList<HomeItem> homeItemList) {
        // A new adapter replaces any previous one instead of updating the existing list.
        homeItemsAdapter = new HomeItemsAdapter(requireActivity());
        homeItemsAdapter.submitList(homeItemList);
        recyclerView.setAdapter(homeItemsAdapter);
    }

    @Override
    public void setDatabaseResultToView(boolean isSaved) {
        // Only a failed save is reported; a successful save shows nothing.
        if (!isSaved) {
            Utils.showToast(getActivity(), "Error in storing product catalog information");
        }
    }

    @Override
    public void showErrorResponse(ErrorResponse errorResponse) {
        // Stored before the dialog opens, because the close callback decides only from this field.
        errorCode = errorResponse.getResponseCode();
        FragmentManager manager = getActivity().getSupportFragmentManager();
        // The same dialog as on the help screen, but with an empty third text.
        CommonFailedDialogFragment dialog = CommonFailedDialogFragment.newInstance(errorResponse.getResponseMessage(), "Error Code: " + errorResponse.getResponseCode(), "", false, this);
        dialog.show(manager, Constants.CommonFailedDialogFragment);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("Fragment", "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("Fragment", "onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("Fragment", "onDestroy");
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Any code other than the session-expiry one simply closes the dialog and leaves the user on
     * this screen.
     */
    @Override
    public void onFailedDialogClose() {
        // Error code 11047 ends the session
        if (errorCode.equalsIgnoreCase(Constants.SESSION_EXPIRE)) {
            ((HomeActivity) getActivity()).logout();
        }
    }

    @Override
    public void onRetry() {

    }
}
