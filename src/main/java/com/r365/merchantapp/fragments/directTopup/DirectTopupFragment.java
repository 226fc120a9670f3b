/*
 * Runs the direct top-up screen: the merchant picks a product group from the catalogue, enters a
 * phone number and either a free amount or a fixed denomination, confirms in a verification
 * dialog, and a checkout request is sent. onCreateView wires the views and text watchers and asks
 * the presenter for the catalogue, and setProductDetailsToView fills the group list. Choosing a
 * group switches between a denomination grid and an amount form. The watchers keep validAmtData,
 * validPhoneData and selectedProductsInfo current, and both the Continue button and callCheckout
 * read them. Each resume starts a permission-checked location lookup, and callCheckout sends the
 * request only when deviceLocation is set and the device is online.
 */
package com.r365.merchantapp.fragments.directTopup;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.Task;
import com.r365.merchantapp.R;
import com.r365.merchantapp.activities.home.HomeActivity;
import com.r365.merchantapp.adapters.DTProductTypeAdapter;
import com.r365.merchantapp.adapters.ProductDenominationsAdapter;
import com.r365.merchantapp.adapters.ProductTypeAdapter;
import com.r365.merchantapp.fragments.dialogs.ProgressDialog;
import com.r365.merchantapp.fragments.dialogs.TopupVerificationDialogFragment;
import com.r365.merchantapp.fragments.dialogs.common.CommonFailedDialogFragment;
import com.r365.merchantapp.fragments.dialogs.common.CommonTopupSuccessDialogFragment;
import com.r365.merchantapp.models.requestDTOs.DirectProductRequest;
import com.r365.merchantapp.models.responseDTOs.DirectTopupCheckoutResponse;
import com.r365.merchantapp.models.responseDTOs.ErrorResponse;
import com.r365.merchantapp.models.responseDTOs.PrintAckResponse;
import com.r365.merchantapp.models.responseDTOs.Product;
import com.r365.merchantapp.models.responseDTOs.ProductCatalog;
import com.r365.merchantapp.models.responseDTOs.ProductGroup;
import com.r365.merchantapp.models.responseDTOs.ServiceProvider;
import com.r365.merchantapp.network.NetworkUtil;
import com.r365.merchantapp.utils.Constants;
import com.r365.merchantapp.utils.DecimalDigitsInputFilter;
import com.r365.merchantapp.utils.SharedPrefsHandler;
import com.r365.merchantapp.utils.Utils;
import com.r365.merchantapp.utils.location.EasyWayLocation;
import com.r365.merchantapp.utils.location.GPSTracker;
import com.r365.merchantapp.utils.location.GetDeviceLocationUtil;
import com.r365.merchantapp.utils.location.ILocationUpdate;
import com.r365.merchantapp.utils.location.Listener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Makes the PermissionsDispatcher library generate DirectTopupFragmentPermissionsDispatcher, which
 * wraps getDeviceLocation in a runtime check for both location permissions. It routes the outcome
 * to the rationale, denial and never-ask-again methods annotated below.
 */
@RuntimePermissions
public class DirectTopupFragment extends Fragment implements DirectTopupFragmentContract.View, View.OnClickListener, CommonTopupSuccessDialogFragment.OnSuccessDialogOperation, CommonFailedDialogFragment.OnFailedDialogOperation, TopupVerificationDialogFragment.OnSuccessDialogOperation, ILocationUpdate, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, Listener {


    /**
     * One modal dialog instance, used by showProgress and hideProgress only while customProgress
     * is set.
     */
    private final ProgressDialog progressDialog = ProgressDialog.newInstance();
    /**
     * Request code passed to startResolutionForResult in checkGPSSettings and matched in
     * onActivityResult to recognise the location-settings dialog result.
     */
    private final int REQUEST_CHECK_SETTINGS_GPS = 1234;
    /**
     * setProductDetailsToView appends to this list every product whose type equals "DT", ignoring
     * case, across all groups that have products.
     */
    ArrayList<Product> dtProducts = new ArrayList<>();
    /**
     * Passed, together with isMC_Printed, to the success dialog by afterPrintAck.
     */
    boolean isCC_Printed = false;
    boolean isMC_Printed = false;
    /**
     * The group picked last in the product-type list. The amount watcher checks the typed amount
     * against its range, multiples and products, and is lenient while it is null.
     */
    ProductGroup productGroup_temp;
    /**
     * Token handed to GetDeviceLocationUtil.getNewCurrentLocation. isCancellationRequested always
     * returns false.
     */
    CancellationToken cancellationToken = new CancellationToken() {
        @Override
        public boolean isCancellationRequested() {
            return false;
        }

        @NonNull
        @Override
        public CancellationToken onCanceledRequested(@NonNull OnTokenCanceledListener onTokenCanceledListener) {
            return null;
        }
    };
    /**
     * Rebuilt by each checkGPSSettings call, which first disconnects the previous client.
     */
    private GoogleApiClient googleApiClient;
    private GoogleApi googleApi;
    private ProgressBar progress_circular;
    private TextView txtMerchantName, txtMerchantId;
    private EditText edt_filter_input;
    private NetworkUtil networkUtil;
    private SharedPrefsHandler sharedPrefsHandler;
    private RelativeLayout rlSelectProduct;
    private RecyclerView rvProductTypes, rvProductDenominations;
    private TextView txtProductDenominations, txtAmtErrorMessage, txtPhoneErrorMessage, txtProductType, txtPhoneErrorMessage_nonHala;
    private LinearLayout llProductDenomination, llNonProductDenomination, llNonHalaMobile;
    private EditText edtTopupAmt, edtPhone, edtPhone_nonHala;
    private Button btnContinue;
    /**
     * Written only by the amount watcher. Continue requires it to be true.
     */
    private boolean validAmtData = false;
    /**
     * Written by both phone watchers, so it reflects whichever phone field was edited last.
     */
    private boolean validPhoneData = false;
    /**
     * Becomes true at the first group selection and is never reset. Before that, focusing the
     * filter field opens the type list instead of the keyboard.
     */
    private boolean isProductSelectedOnce = false;
    private ArrayList<ProductGroup> productGroupArrayList;
    private ProductCatalog productCatalog;
    private DirectTopupFragmentPresenter directTopupFragmentPresenter;
    /**
     * The product that will be checked out. The amount watcher sets it when the amount matches a
     * face value, and showDialog sets it when a denomination is tapped. callCheckout reads its id
     * and face value.
     */
    private Product selectedProductsInfo;
    /**
     * An empty string means no group is chosen. Continue is blocked until a selection sets it
     * again.
     */
    private String selectedProductType = "";
    /**
     * Chooses between the modal progressDialog and the inline spinner. callCheckout sets it before
     * calling the presenter, and hideProgress clears it.
     */
    private boolean customProgress = false;
    /**
     * Backs the denomination grid. It is replaced by the chosen group's product list itself, not a
     * copy, and showDialog indexes it by grid position.
     */
    private ArrayList<Product> productArrayList = new ArrayList<>();
    private ProductTypeAdapter productTypeAdapter_new;
    private DirectTopupCheckoutResponse directTopupCheckoutResponse;
    private ProductDenominationsAdapter productDenominationsAdapter;
    private DTProductTypeAdapter productTypeAdapter;
    private ProgressDialog progressPrintDialog;
    private CommonTopupSuccessDialogFragment successDialogFragment = null;
    /**
     * Limits the automatic permission re-request after a denial to a single attempt.
     */
    private boolean hasShownRationalOnce = false;
    /**
     * These three fields hold the arguments of the last onCheckout so onRetry can replay the same
     * checkout.
     */
    private String retryPhoneNumber;
    private boolean retryIsHala;
    private String retryCheckoutID;
    private String productType;
    private EasyWayLocation easyWayLocation;
    /**
     * The last fix from either location source. It stays null until a callback delivers one, and
     * callCheckout refuses to send while it is null.
     */
    private Location deviceLocation;
    /**
     * Time of the last accepted click, from SystemClock.elapsedRealtime, used by onClick to
     * debounce taps.
     */
    private long mLastClickTime = 0;

    public DirectTopupFragment() {
        // Required empty public constructor
    }


    /**
     * Stores param1 in the arguments bundle under the key "DirectTopUpFragment".
     */
    public static DirectTopupFragment newInstance(String param1) {
        DirectTopupFragment fragment = new DirectTopupFragment();
        Bundle args = new Bundle();
        args.putString("DirectTopUpFragment", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("DirectTopUpFragment");
        }
    }

    /**
     * Inflates the layout and shows the merchant name and code from shared preferences. It then
     * hooks up the selectors and text watchers and requests the product catalogue. Without a
     * connection it only shows a toast, so the type list stays without an adapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_direct_topup, container, false);

        networkUtil = new NetworkUtil(requireActivity());

        progress_circular = view.findViewById(R.id.progress_circular);

        txtMerchantName = view.findViewById(R.id.txtMerchantName);
        txtMerchantId = view.findViewById(R.id.txtMerchantId);

        sharedPrefsHandler = new SharedPrefsHandler(getActivity());

        txtMerchantName.setText(sharedPrefsHandler.getStringData("MerchantName"));
        txtMerchantId.setText("MID : " + sharedPrefsHandler.getStringData("MerchantCode"));

        rlSelectProduct = view.findViewById(R.id.rlSelectProduct);
        rlSelectProduct.setOnClickListener(this);

        rvProductTypes = view.findViewById(R.id.rvProductTypes);
        // The product-type list starts hidden. Tapping the filter field or the selected type shows
        // it.
        rvProductTypes.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvProductTypes.setHasFixedSize(true);
        rvProductTypes.setVisibility(View.GONE);

        txtProductType = view.findViewById(R.id.txtProductType);
        txtProductType.setOnClickListener(this);
        txtProductType.setVisibility(View.GONE);

        edt_filter_input = view.findViewById(R.id.edt_filter_input);
        edt_filter_input.setOnClickListener(this);
        // Until a group has been chosen once, focus on the filter field turns off keyboard input
        // and simulates a click, so onClick opens the type list instead of taking text.
        edt_filter_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!isProductSelectedOnce) {
                    edt_filter_input.setInputType(InputType.TYPE_NULL);
                    edt_filter_input.performClick();
                    Log.e("Click", "Performed");
                }
            }
        });

        txtProductDenominations = view.findViewById(R.id.txtProductDenominations);
        rvProductDenominations = view.findViewById(R.id.rvProductDenominations);
        // Denominations are laid out in two columns.
        rvProductDenominations.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvProductDenominations.setHasFixedSize(true);

        llProductDenomination = view.findViewById(R.id.llProductDenomination);
        llNonProductDenomination = view.findViewById(R.id.llNonProductDenomination);

        txtAmtErrorMessage = view.findViewById(R.id.txtAmtErrorMessage);
        txtPhoneErrorMessage = view.findViewById(R.id.txtPhoneErrorMessage);

        edtTopupAmt = view.findViewById(R.id.edtTopupAmt);
        edtPhone = view.findViewById(R.id.edtPhone);

        llNonHalaMobile = view.findViewById(R.id.lay_nonHala);
        edtPhone_nonHala = view.findViewById(R.id.edtPhone_nonHala);
        txtPhoneErrorMessage_nonHala = view.findViewById(R.id.txtPhoneErrorMessage_nonHala);

        btnContinue = view.findViewById(R.id.btnContinue);
        btnContinue.setOnClickListener(this);

        edtTopupAmt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3)});

        edtTopupAmt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A lone "." is cleared, which also keeps Double.parseDouble from receiving it.
                // The watcher is detached during setText so that change does not re-enter this
                // method.
                if (s.toString().equals(".")) {
                    edtTopupAmt.removeTextChangedListener(this);
                    edtTopupAmt.setText("");
                    edtTopupAmt.addTextChangedListener(this);
                } else {

                    String txtAmount = edtTopupAmt.getText().toString().trim();
                    // An empty field is treated as 0, which falls into the non-positive branch
                    // below.
                    if (txtAmount.equalsIgnoreCase("")) {
                        txtAmount = "0";
                    }

                    String productType = txtProductType.getText().toString().trim();

                    double amtvalue = Double.parseDouble(txtAmount);

                    if (amtvalue > 0) {

                        // Range checking needs a chosen group with positive min, max and
                        // multiples. Otherwise only the message text changes, not its visibility,
                        // and validAmtData becomes false.
                        if (productGroup_temp != null && productGroup_temp.getMinValue() > 0 &&
                                productGroup_temp.getMaxValue() > 0 && productGroup_temp.getMultiples() > 0) {

                            // The displayed type name must match the group's name, so the amount
                            // is checked only against the group currently shown.
                            if (productType.equalsIgnoreCase(productGroup_temp.getName().trim())) {

                                double min = productGroup_temp.getMinValue();
                                double max = productGroup_temp.getMaxValue();
                                double multiple = productGroup_temp.getMultiples();

                                // For example, with min 5, max 100 and multiples 5: 3 and 105 fail
                                // the range, 12 fails because 12 % 5 is 2, and 15 passes to the
                                // product search.
                                if (amtvalue < (productGroup_temp.getMinValue()) || amtvalue > productGroup_temp.getMaxValue() || (amtvalue % multiple != 0)) {
                                    validAmtData = false;
                                    txtAmtErrorMessage.setVisibility(View.VISIBLE);
                                    txtAmtErrorMessage.setText("Invalid Amount. Enter an Amount between " + min + " - " + max + " and should be multiples of " + multiple);
                                } else {
                                    // The amount must equal some product's face value exactly.
                                    // With products 10, 20 and 50 and amount 20, the first pass
                                    // shows the error and the second matches, hides it, stores
                                    // that product and stops. Amount 30 matches none and keeps the
                                    // error. An empty list leaves the message set just below.
                                    if (productGroup_temp.getProducts() != null) {
                                        validAmtData = false;
                                        txtAmtErrorMessage.setVisibility(View.VISIBLE);
                                        txtAmtErrorMessage.setText("Products not found");
                                        for (Product product : productGroup_temp.getProducts()) {

                                            double product_amt = product.getProductFaceValue();

                                            if (product_amt == amtvalue) {
                                                selectedProductsInfo = product;
                                                validAmtData = true;
                                                txtAmtErrorMessage.setVisibility(View.GONE);
                                                break;
                                            } else {
                                                validAmtData = false;
                                                txtAmtErrorMessage.setVisibility(View.VISIBLE);
                                                txtAmtErrorMessage.setText("Products not found.");
                                            }
                                        }
                                    } else {
                                        validAmtData = false;
                                        txtAmtErrorMessage.setVisibility(View.VISIBLE);
                                        txtAmtErrorMessage.setText("Products not found.");
                                    }
                                }
                            } else {
                                validAmtData = false;
                                txtAmtErrorMessage.setText("Products not available");
                            }
                        } else {
                            validAmtData = false;
                            txtAmtErrorMessage.setText("Products not available");
                        }
                    } else if (productGroup_temp != null) {
                        validAmtData = false;
                        txtAmtErrorMessage.setVisibility(View.VISIBLE);
                        txtAmtErrorMessage.setText("Invalid Amount. Enter an Amount between " + productGroup_temp.getMinValue() + " and " + productGroup_temp.getMaxValue());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Validates the amount-form phone field after each edit through Utils.isValidPhoneNumber
        // and toggles its own error label.
        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString();

                if (Utils.isValidPhoneNumber(phone)) {
                    validPhoneData = true;
                    txtPhoneErrorMessage.setVisibility(View.GONE);
                } else {
                    validPhoneData = false;
                    txtPhoneErrorMessage.setVisibility(View.VISIBLE);
                    txtPhoneErrorMessage.setText("Invalid Phone number");
                }
            }
        });

        // Same check for the denomination-form phone field. It writes the shared validPhoneData
        // flag and its own error label.
        edtPhone_nonHala.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString();

                if (Utils.isValidPhoneNumber(phone)) {
                    validPhoneData = true;
                    txtPhoneErrorMessage_nonHala.setVisibility(View.GONE);
                } else {
                    validPhoneData = false;
                    txtPhoneErrorMessage_nonHala.setVisibility(View.VISIBLE);
                    txtPhoneErrorMessage_nonHala.setText("Invalid Phone number");
                }
            }
        });

        // The presenter is built with this fragment as its DirectTopupFragmentContract.View.
        directTopupFragmentPresenter = new DirectTopupFragmentPresenter(this);

        if (networkUtil.hasActiveInternetConnection()) {
            directTopupFragmentPresenter.callProductDetailsAPI(getActivity());
        } else {
            Utils.showToast(getActivity(), "No internet connection available");
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts the permission-checked location lookup. The generated method calls
        // getDeviceLocation when both permissions are held and otherwise requests them.
        DirectTopupFragmentPermissionsDispatcher.getDeviceLocationWithPermissionCheck(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume starts a new location request, so this one ends here.
        if (easyWayLocation != null) {
            easyWayLocation.endUpdates();
        }
    }

    @Override
    public void showProgress() {
        // While a checkout is running, the modal dialog is used. Otherwise the inline spinner is
        // shown.
        if (customProgress) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            progressDialog.show(fm, "Progress");
        } else {
            progress_circular.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (customProgress) {
            // Clearing the flag here sends the next showProgress back to the inline spinner.
            customProgress = false;
            progressDialog.dismiss();
        } else {
            progress_circular.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the denomination grid, hides the amount form and builds a fresh adapter over
     * productArrayList. A tap opens the verification dialog only when validPhoneData is true.
     */
    private void showProductDenomination(ProductGroup productGroup) {

        llProductDenomination.setVisibility(View.VISIBLE);
        llNonProductDenomination.setVisibility(View.GONE);

        txtProductDenominations.setVisibility(View.VISIBLE);

        productDenominationsAdapter = new ProductDenominationsAdapter(productArrayList);
        rvProductDenominations.setAdapter(productDenominationsAdapter);
        rvProductDenominations.setVisibility(View.VISIBLE);

        productDenominationsAdapter.setOnItemClickListener(new ProductDenominationsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (validPhoneData) {
                    showDialog(productGroup, position);
                } else {
                    Utils.showToast(getContext(), "Please Enter Valid Phone Number");
                }
            }
        });
    }

    /**
     * position indexes productArrayList, the same list the grid shows. The dialog gets isHala
     * false and the number from the denomination-form field. The transaction id is the stored TID
     * followed by the current timestamp.
     */
    private void showDialog(ProductGroup productGroup, int position) {

        selectedProductsInfo = productArrayList.get(position);

        String productType = productGroup.getName();
        String productName = selectedProductsInfo.getProductName();
        String productPrice = selectedProductsInfo.getProductCurrency() + " " + selectedProductsInfo.getProductFaceValue();
        String phoneNumber = edtPhone_nonHala.getText().toString().trim();
        String txnId = sharedPrefsHandler.getIntData("TID") + Utils.getCurrentTimestamp();

        FragmentManager fm = getActivity().getSupportFragmentManager();
        TopupVerificationDialogFragment.newInstance(
                productType,
                productName,
                productPrice,
                phoneNumber,
                txnId, false, this).show(fm, Constants.TopupVerificationDialogFragment);
    }

    /**
     * Collects the product groups of every service provider whose service type is "DT", ignoring
     * case, and installs the type-list adapter. If no group is found, no adapter is set.
     */
    @Override
    public void setProductDetailsToView(ProductCatalog productCatalog) {
        Log.e("Product Catalog", productCatalog.getResponseMessage());

        this.productCatalog = productCatalog;

        productGroupArrayList = new ArrayList<>();
        for (ServiceProvider sp : this.productCatalog.getServiceProvider()) {
            if (sp.getServiceType().equalsIgnoreCase("DT")) {
                productGroupArrayList.addAll(sp.getProductGroup());
                Log.e("productGroups --> ", productGroupArrayList.toString());
            }
        }

        if (productGroupArrayList.size() > 0) {
            productTypeAdapter_new = new ProductTypeAdapter(productGroupArrayList);
            rvProductTypes.setAdapter(productTypeAdapter_new);

            productTypeAdapter_new.setOnItemClickListener(new ProductTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Selecting a group hides the list and the filter field, shows the chosen
                    // name, and records the group for the amount watcher and checkout.
                    rvProductTypes.setVisibility(View.GONE);
                    isProductSelectedOnce = true;

                    edt_filter_input.setEnabled(true);
                    edt_filter_input.setVisibility(View.GONE);
                    txtProductType.setText(productGroupArrayList.get(position).getName());
                    txtProductType.setVisibility(View.VISIBLE);
                    selectedProductType = productGroupArrayList.get(position).getName();

                    productGroup_temp = productGroupArrayList.get(position);

                    // Groups without a min/max range are sold as fixed denominations
                    if (productGroup_temp.getMinValue() == 0 && productGroup_temp.getMaxValue() == 0) {
                        productArrayList = (ArrayList<Product>) productGroup_temp.getProducts();
                        showProductDenomination(productGroup_temp);
                        llNonHalaMobile.setVisibility(View.VISIBLE);
                    } else {
                        // A group with a range uses the amount form with edtPhone and hides the
                        // denomination grid.
                        llProductDenomination.setVisibility(View.GONE);
                        llNonHalaMobile.setVisibility(View.GONE);
                        llNonProductDenomination.setVisibility(View.VISIBLE);
                    }
                }
            });

            for (int i = 0; i < productGroupArrayList.size(); i++) {
                // Groups without a product list are skipped.
                if (this.productGroupArrayList.get(i).getProducts() == null) continue;
                for (Product p : this.productGroupArrayList.get(i).getProducts()) {
                    if (p.getProductType().equalsIgnoreCase("DT")) {
                        Log.e("ToView ", p.getProductType());
                        dtProducts.add(p);
                    }
                }
            }
        }
    }

    /**
     * Keeps the response for afterPrintAck, then hands the basket id and the first product's id to
     * HomeActivity. This requires a HomeActivity host and at least one product in the response.
     */
    @Override
    public void setDirectTopupCheckoutSuccessToView(DirectTopupCheckoutResponse directTopupCheckoutResponse) {
        Log.e("Direct Topup Checkout", directTopupCheckoutResponse.getResponseMessage());

        this.directTopupCheckoutResponse = directTopupCheckoutResponse;

        Log.e("Location_Sample_Logs", "BASKET_ID 1 "+this.directTopupCheckoutResponse.getBasketID());
        Log.e("Location_Sample_Logs", "Product id 1"+this.directTopupCheckoutResponse.getProducts().get(0).getProductId());

        ((HomeActivity) getActivity()).showDirecTopupSuccessFragment(this.directTopupCheckoutResponse.getBasketID(), this.directTopupCheckoutResponse.getProducts().get(0).getProductId());
    }

    @Override
    public void setPrintAckToView(PrintAckResponse printAckResponse) {
        Log.d("PrintAckResponse", printAckResponse.toString());
    }

    @Override
    public void showErrorResponse(ErrorResponse errorResponse) {

        // Every presenter error is shown in the failure dialog, whose close and retry actions come
        // back to onFailedDialogClose and onRetry.
        showFailedDialog(errorResponse);
    }

    @Override
    public void onClick(View v) {
        // Taps within 1500 ms of the last accepted one are ignored. An ignored tap does not
        // refresh mLastClickTime, so with an accepted tap at 0 ms, a tap at 1200 ms is dropped and
        // one at 1600 ms is handled.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        switch (v.getId()) {
            case R.id.rlSelectProduct:
            case R.id.txtProductType:
                // The list can be reopened only after a first choice. Clearing selectedProductType
                // blocks Continue until a group is picked again.
                if (isProductSelectedOnce) {
                    selectedProductType = "";
                    rvProductTypes.setVisibility(View.VISIBLE);
                    edt_filter_input.setVisibility(View.VISIBLE);
                    edt_filter_input.setEnabled(true);
                    txtProductType.setVisibility(View.GONE);
                }
                break;
            case R.id.edt_filter_input:
                selectedProductType = "";
                rvProductTypes.setVisibility(View.VISIBLE);
                // The filter field is disabled while the list is open. Picking a group enables it
                // again and hides it.
                edt_filter_input.setEnabled(false);
                break;
            case R.id.btnContinue:

                // The checks run in order: a group must be chosen, then the amount and phone flags
                // must both be true, before the amount-form verification dialog opens.
                if (selectedProductType.equalsIgnoreCase("")) {
                    Utils.showToast(getContext(), "Please select any product type");
                } else if (!validAmtData || !validPhoneData) {
                    Utils.showToast(getContext(), "Please Enter Valid Data");
                } else {
                    showCheckoutDialog();
                }

                break;
        }
    }

    /**
     * The price shown is the selected product's currency followed by the typed amount text. A
     * number shorter than 8 characters stops here with a toast.
     */
    private void showCheckoutDialog() {

        String productName = selectedProductsInfo.getProductName();
        String productPrice = selectedProductsInfo.getProductCurrency() + " " + edtTopupAmt.getText().toString().trim();
        String phoneNumber = edtPhone.getText().toString().trim();

        if (phoneNumber.length() < 8) {
            Utils.showToast(getActivity(), "Mobile number should have 8 digits");
            return;
        }

        // The transaction id is built the same way as in showDialog, from TID and the current
        // timestamp.
        String txnId = sharedPrefsHandler.getIntData("TID") + Utils.getCurrentTimestamp();

        FragmentManager fm = getActivity().getSupportFragmentManager();
        TopupVerificationDialogFragment.newInstance(
                "Ooredoo",
                productName,
                productPrice,
                phoneNumber,
                txnId, true, this).show(fm, Constants.TopupVerificationDialogFragment);
    }

    /**
     * A non-empty timestamp is converted by Utils.convertUTCtoDateTimeValue before display. An
     * empty one is shown as it is.
     */
    private void showSuccessDialog(String message, String checkoutID, String timestamp, boolean isCC_Printed, boolean isMC_Printed) {
        if (!timestamp.equalsIgnoreCase(""))
            timestamp = Utils.convertUTCtoDateTimeValue(timestamp);

        FragmentManager fm = getActivity().getSupportFragmentManager();
        successDialogFragment = CommonTopupSuccessDialogFragment.newInstance(
                message,
                "Checkout ID : " + checkoutID,
                "Date and Time : " + timestamp,
                this, false, isCC_Printed, isMC_Printed);
        // The dialog is kept in successDialogFragment so afterPrintAck can dismiss it before
        // showing a new one.
        successDialogFragment.show(fm, Constants.CommonTopupSuccessDialogFragment);
    }

    /**
     * Shows the server's message and response code in the failure dialog, with its retry option
     * enabled through the boolean argument.
     */
    private void showFailedDialog(ErrorResponse errorResponse) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        CommonFailedDialogFragment.newInstance(
                errorResponse.getResponseMessage(),
                "Error Code: " + errorResponse.getResponseCode(),
                "Ooredoo Direct Top Up Failed", true, this).show(fm, Constants.CommonFailedDialogFragment);
    }

    /**
     * Requires the host to be HomeActivity, and returns to the home screen.
     */
    private void closefragment() {
        ((HomeActivity) getActivity()).navigateToHomeFragment();
    }

    @Override
    public void onDialogClose() {
        closefragment();
    }

    @Override
    public void onFailedDialogClose() {
        closefragment();
    }

    @Override
    public void onRetry() {
        // Replays the stored arguments. callCheckout reads the product and the amount and phone
        // fields again, so edits made since the first attempt take effect.
        callCheckout(retryCheckoutID, retryIsHala, retryPhoneNumber);
    }

    @Override
    public void onCheckout(String checkOutID, boolean isHala, String phoneNumber) {
        // The arguments are saved before the call so that a failure dialog's retry can repeat
        // them.
        retryCheckoutID = checkOutID;
        retryIsHala = isHala;
        retryPhoneNumber = phoneNumber;
        callCheckout(checkOutID, isHala, phoneNumber);
    }

    /**
     * Builds a one-item request with quantity 1 for selectedProductsInfo. For isHala, the typed
     * amount is rounded, so "12.5" becomes 13 and "12.4" becomes 12, and the account is edtPhone.
     * Otherwise the face value and the phoneNumber argument are used. A number shorter than 8
     * characters ends the call before anything is sent.
     */
    private void callCheckout(String checkoutID, boolean isHala, String phoneNumber) {

        DirectProductRequest directProductRequest = new DirectProductRequest();


        directProductRequest.setProductId(selectedProductsInfo.getProductId());
        directProductRequest.setQty(1);

        if (isHala) {
            String topUpAmount = edtTopupAmt.getText().toString().trim();
            if (topUpAmount.equalsIgnoreCase("")) {
                topUpAmount = "0";
            }
            directProductRequest.setTopupAmount(Math.round(Float.parseFloat(topUpAmount)));
            directProductRequest.setTopupAccountNumber(edtPhone.getText().toString().trim());

            if (edtPhone.getText().toString().trim().length() < 8) {
                Utils.showToast(getActivity(), "Mobile number should have 8 digits");
                return;
            }
        } else {
            directProductRequest.setTopupAmount(selectedProductsInfo.getProductFaceValue());
            directProductRequest.setTopupAccountNumber(phoneNumber);

            if (phoneNumber.length() < 8) {
                Utils.showToast(getActivity(), "Mobile number should have 8 digits");
                return;
            }
        }

        ArrayList<DirectProductRequest> directProductRequestArrayList = new ArrayList<DirectProductRequest>();
        directProductRequestArrayList.add(directProductRequest);

        System.out.println(directProductRequestArrayList);

        // The presenter is called only when online and once a location is known. customProgress is
        // set first so the presenter's showProgress picks the modal dialog.
        if (networkUtil.hasActiveInternetConnection()) {
            customProgress = true;
            if (deviceLocation != null) {
                directTopupFragmentPresenter.callDirectTopupAPI(getActivity(), checkoutID, directProductRequestArrayList, deviceLocation);
            } else {
                Utils.showToast(requireActivity(), "Unable to fetch location");
            }
        } else {
            Utils.showToast(getActivity(), "No internet connection available");
        }
    }

    /**
     * Creates a new progress dialog on each call. hidePrintProgress dismisses the most recent one,
     * so showPrintProgress must run first.
     */
    public void showPrintProgress(String message) {
        progressPrintDialog = ProgressDialog.newInstance(message);
        FragmentManager fm = getActivity().getSupportFragmentManager();
        progressPrintDialog.show(fm, "Progress");
    }

    public void hidePrintProgress() {
        progressPrintDialog.dismiss();
    }

    /**
     * Always continues with afterPrintAck, whatever isPrinted is.
     */
    private void showPrintSuccessDialog(boolean isPrinted) {
        afterPrintAck();
    }

    /**
     * Replaces any open success dialog with a new one built from the stored checkout response.
     * setDirectTopupCheckoutSuccessToView must already have stored it.
     */
    private void afterPrintAck() {
        if (successDialogFragment != null) {
            successDialogFragment.dismiss();
            successDialogFragment = null;
        }

        showSuccessDialog(directTopupCheckoutResponse.getResponseMessage(), String.valueOf(directTopupCheckoutResponse.getBasketID()), directTopupCheckoutResponse.getProducts().get(0).getTxnTimeStamp(), isCC_Printed, isMC_Printed);
    }

    // EasyWayLocation callbacks
    @Override
    public void locationOn() {
        Log.e("Easy way Location", "Location On");
    }

    @Override
    public void currentLocation(Location location) {
        if (location != null) {
            Log.e("Easy way Location", location.getLatitude() + " " + location.getLongitude());
            deviceLocation = location;
        } else {
            Utils.showToast(requireActivity(), "Unable to fetch device location");
        }
    }

    @Override
    public void locationCancelled() {
        Log.e("Easy way Location", "Location Cancelled");
    }

    @Override
    public void updateLocation(Location mLocation) {
        // deviceLocation is updated before the reverse-geocoding lookup, which only names the place
        // in the log. Any exception, including an empty address list, is caught there.
        try {
            Log.e("Current Location", mLocation.toString());
            if (mLocation == null) {
                return;
            }
            deviceLocation = mLocation;
            // Asks the Geocoder for at most one address for the fix.
            Geocoder geocoder = new Geocoder(requireActivity(), Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(mLocation.getLatitude(), mLocation.getLongitude(), 1);
            Address address = addresses.get(0);
            Log.e("Location", address.getAddressLine(0));
            if (mLocation != null) {
                deviceLocation = mLocation;
                // The modal progress belongs to a running checkout, which hides it itself.
                if (!customProgress) hideProgress();
                Log.e("Show Location", deviceLocation.getLatitude() + " " + deviceLocation.getLongitude());
            } else {
                Utils.showToast(requireActivity(), "Unable to fetch device location");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void getDeviceLocation() {
        boolean isGpsEnable = new GPSTracker(requireActivity(), this).isGPSEnable();
        if (isGpsEnable) {
            GetDeviceLocationUtil.getNewCurrentLocation(requireActivity(), requireActivity(), this, cancellationToken);
        } else {
            Log.e("GPS ", "GPS is off");
            checkGPSSettings();
        }

        // easy way location
        easyWayLocation = new EasyWayLocation(requireActivity(), false, false, this);

        easyWayLocation.startLocation();
    }

    @Override
    public void
    onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission result to the dispatcher, which calls getDeviceLocation or one
        // of the annotated handlers below.
        DirectTopupFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void showRationaleForLocation(PermissionRequest request) {
        // showPermissionDialog acts only on a null request, so this call leaves request as it is.
        showPermissionDialog(request);
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationDenied(){
        Toast.makeText(requireActivity(), "Location permission denied", Toast.LENGTH_SHORT).show();
        // The first denial triggers one more permission-checked request through
        // showPermissionDialog(null). hasShownRationalOnce stops it from repeating.
        if (!hasShownRationalOnce) {
            showPermissionDialog(null);
        }
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onNeverAskAgain() {
        Toast.makeText(requireActivity(), "Never asking again", Toast.LENGTH_SHORT).show();
    }

    void showPermissionDialog(PermissionRequest request) {
        // Sets the flag before re-requesting, so the denial handler cannot start another round.
        if (request == null) {
            hasShownRationalOnce = true;
            DirectTopupFragmentPermissionsDispatcher.getDeviceLocationWithPermissionCheck(this);
        }
    }

    /**
     * Checks whether the device's location settings satisfy a high-accuracy request. Success
     * starts the permission-checked lookup again. RESOLUTION_REQUIRED opens the system dialog,
     * whose answer reaches onActivityResult. Other status codes are left unhandled.
     */
    private void checkGPSSettings() {
        if (googleApiClient != null) googleApiClient.disconnect();
        googleApiClient = new GoogleApiClient.Builder(requireActivity())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        // The settings check below is issued right after connect() without waiting for
        // onConnected.
        googleApiClient.connect();
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(requireActivity())
                .checkLocationSettings(builder.build());

        task.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(@NonNull Task<LocationSettingsResponse> task) {
                try {
                    task.getResult(ApiException.class);
                    DirectTopupFragmentPermissionsDispatcher.getDeviceLocationWithPermissionCheck(DirectTopupFragment.this);
                } catch (ApiException exception) {
                    if (exception.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                        try {
                            ResolvableApiException resolvableApiException = (ResolvableApiException) exception;
                            resolvableApiException.startResolutionForResult(requireActivity(), REQUEST_CHECK_SETTINGS_GPS);
                        } catch (IntentSender.SendIntentException e) {

                        } catch (ClassCastException e) {

                        }
                    }
                }
            }
        });
    }

    /**
     * The GoogleApiClient connection callbacks only log. Nothing else depends on them.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.e("GPS", "Connected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.e("GPS", "Suspended");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.e("GPS", "Failed");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Accepting the settings dialog starts the location lookup again. Cancelling runs
        // checkGPSSettings again, which shows the dialog once more while the settings are still
        // unmet.
        if (requestCode == REQUEST_CHECK_SETTINGS_GPS) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    Log.d("fetching", "location");
                    DirectTopupFragmentPermissionsDispatcher.getDeviceLocationWithPermissionCheck(this);
                    break;
                case Activity.RESULT_CANCELED:
                    checkGPSSettings();
                    break;
            }
        }
    }

    /**
     * Required by ILocationUpdate. This screen takes no action when location is unavailable.
     */
    @Override
    public void actionWithoutLocation() {

    }

    /**
     * Print callbacks from the success dialog. Both are empty here, so choosing a print copy has
     * no effect.
     */
    @Override
    public void onPrintCustomerCopy() {

    }

    @Override
    public void onPrintMerchantCopy() {

    }
}
