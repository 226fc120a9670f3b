/*
 * A non-cancelable dialog that clears locally stored product data after the user confirms. The
 * Proceed button opens a CommonAbortDialogFragment with this fragment as its listener, and the
 * onAbort callback does the work. That callback deletes the product catalog on an IO thread, then
 * deletes the products, shows a success dialog and dismisses itself. Progress display switches on
 * the "ShiftStatus" shared preference: a separate ProgressDialog when true, the inline spinner
 * otherwise. Errors from either delete step go to a failure dialog.
 */
package com.r365.merchantapp.fragments.clearCache;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.r365.merchantapp.R;
import com.r365.merchantapp.activities.home.HomeActivity;
import com.r365.merchantapp.database.MerchantProductCatalogDao;
import com.r365.merchantapp.database.MerchantProductCatalogDatabase;
import com.r365.merchantapp.fragments.dialogs.ProgressDialog;
import com.r365.merchantapp.fragments.dialogs.common.CommonAbortDialogFragment;
import com.r365.merchantapp.fragments.dialogs.common.CommonFailedDialogFragment;
import com.r365.merchantapp.fragments.dialogs.common.CommonPrintSuccessDialogFragment;
import com.r365.merchantapp.models.responseDTOs.ErrorResponse;
import com.r365.merchantapp.utils.Constants;
import com.r365.merchantapp.utils.SharedPrefsHandler;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ClearCacheFragment extends DialogFragment implements ClearCacheFragmentContract.View, View.OnClickListener, CommonAbortDialogFragment.OnAbortDialogOperation, CommonFailedDialogFragment.OnFailedDialogOperation, CommonPrintSuccessDialogFragment.OnSuccessDialogOperation {

    boolean isBind = false;
    private Button btnProceed;
    private ProgressBar progress_circular;
    private TextView txtSCCancel;
    private LinearLayout llProgressView;
    private ImageView customProgress;
    private AnimationDrawable customAnimation;
    private SharedPrefsHandler sharedPrefsHandler;
    private MerchantProductCatalogDatabase db;
    private MerchantProductCatalogDao merchantProductCatalogDao;
    public interface OnClearCacheDialogOperation {
        void onDialogClose();
    }
    private static OnClearCacheDialogOperation onClearCacheDialogOperation;
    private ClearCacheFragmentPresenter clearCacheFragmentPresenter;
    private ProgressDialog progressPrintDialog;

    /**
     * Stores frmAct under the key "ClearCacheFragment". setCancelable(false) stops the back key
     * and outside touches from closing the dialog, so only the Cancel text or a finished clear
     * closes it.
     */
    public static ClearCacheFragment newInstance(String frmAct) {

        ClearCacheFragment f = new ClearCacheFragment();
        Bundle args = new Bundle();
        args.putString("ClearCacheFragment", frmAct);
        f.setArguments(args);
        f.setCancelable(false);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("ClearCacheFragment");
        }
    }

    @Override
    public void onResume() {
        // Reports this fragment's tag to the host on every resume. The cast assumes the host is
        // HomeActivity; any other host throws ClassCastException.
        super.onResume();
        ((HomeActivity) getActivity()).setSelectedFragmentTag("ClearCacheFragment");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Removes the default dialog window background so only the inflated layout's own
        // background is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("Fragment", "onStop");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clear_cache, container, false);
        progress_circular = view.findViewById(R.id.progress_circular);
        btnProceed = view.findViewById(R.id.btnProceed);
        txtSCCancel = view.findViewById(R.id.txtSCCancel);
        txtSCCancel.setOnClickListener(this);
        llProgressView = view.findViewById(R.id.llProgressView);
        customProgress = view.findViewById(R.id.customProgress);
        // The cast on the next line holds only if circular_animation inflates to an
        // AnimationDrawable; any other drawable type throws ClassCastException there.
        customProgress.setBackgroundResource(R.drawable.circular_animation);
        customAnimation = (AnimationDrawable) customProgress.getBackground();

        sharedPrefsHandler = new SharedPrefsHandler(getActivity());
        // The presenter receives this fragment as its view. The deletion in onAbort runs directly
        // against the DAO rather than through it.
        clearCacheFragmentPresenter = new ClearCacheFragmentPresenter(this);
        // Proceed does not clear anything itself; it only opens the confirmation dialog.
        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showConfirmation();
            }
        });
        return view;
    }

    private void showConfirmation() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // Passing this fragment as the listener routes the confirmation dialog's onAbort callback
        // back here, where the clearing happens.
        CommonAbortDialogFragment.newInstance("Do you Want to\n" +
                        "Clear cache?",
                "You are about to clear cache\n" +
                        "of your app. Are you sure?",
                "Clear Cache", ClearCacheFragment.this).
                show(fm, Constants.CommonAbortDialogFragment);
    }

    @Override
    public void showProgress() {
        // Chooses the progress style from the shift flag: true shows a separate ProgressDialog
        // with a fixed message, false reveals the inline spinner.
        boolean isShiftActive = sharedPrefsHandler.getBooleanData("ShiftStatus");
        if (isShiftActive) {
            String message = "Processing Request \n Please wait";
            showPrintProgress(message);
        } else {
            progress_circular.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        // Re-reads the same flag so it undoes whichever style showProgress chose.
        // hidePrintProgress needs showPrintProgress to have run first, since progressPrintDialog
        // is otherwise unset.
        boolean isShiftActive = sharedPrefsHandler.getBooleanData("ShiftStatus");
        if (isShiftActive) {
            hidePrintProgress();
        } else {
            progress_circular.setVisibility(View.GONE);
        }
    }

    public void showPrintProgress(String message) {
        // Each call creates a new dialog and overwrites the field, so only the most recently shown
        // one can be dismissed by hidePrintProgress.
        progressPrintDialog = ProgressDialog.newInstance(message);
        FragmentManager fm = getActivity().getSupportFragmentManager();
        progressPrintDialog.show(fm, "Progress");
    }

    public void hidePrintProgress() {
        progressPrintDialog.dismiss();
    }


    @Override
    public void showErrorResponse(ErrorResponse errorResponse) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // The dialog text comes from the error's message and code. The third line is the same
        // fixed text for every error.
        CommonFailedDialogFragment.newInstance(errorResponse.getResponseMessage(), "Error Code: "
                        + errorResponse.getResponseCode(), "Please enter valid credentials",
                false, ClearCacheFragment.this).
                show(fm, Constants.CommonFailedDialogFragment);
    }

    @Override
    public void onClick(View view) {
        // Only the Cancel text is wired to this listener; Proceed has its own anonymous listener.
        switch (view.getId()) {
            case R.id.txtSCCancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onAbort() {

        db = MerchantProductCatalogDatabase.getInstance(getActivity());
        merchantProductCatalogDao = db.merchantProductCatalogDao();
        // Deletion runs on the IO scheduler, and results are observed on the main thread so the
        // callbacks can touch dialogs. Products are deleted only after the catalog delete
        // completes, so a failure there skips the second step.
        merchantProductCatalogDao.rxDeleteAllProductCatalog().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {
                merchantProductCatalogDao.rxDeleteAllProducts().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // Reached only after both deletes succeed. getActivity() here requires the
                        // fragment to still be attached when the asynchronous work finishes.
                        FragmentManager fm = ClearCacheFragment.this.getActivity().getSupportFragmentManager();
                        CommonPrintSuccessDialogFragment.newInstance("Cache cleared successfully", getString(R.string.st_fragment), ClearCacheFragment.this).
                                show(fm, Constants.CommonPrintSuccessDialogFragment);

                        // Closes this dialog right after showing the success dialog rather than
                        // waiting for onSuccessDialogClose.
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures from either step are shown as an error dialog and leave this
                        // dialog open, so the user can try again.
                        showErrorResponse(new ErrorResponse("", e.getMessage()));
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                showErrorResponse(new ErrorResponse("", e.getMessage()));
            }
        });
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onFailedDialogClose() {

    }

    @Override
    public void onSuccessDialogClose() {
        // Closes this dialog when the success dialog reports that it has closed.
        dismiss();
    }
}
