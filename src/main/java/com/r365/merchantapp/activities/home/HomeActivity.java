/*
 * Hosts the main merchant screen: a five-item bottom bar and a floating home button over one
 * fragment container, whose fragment is swapped when a tab, home grid item or More entry is
 * chosen. selectedFragmentTag is the shared state: it decides whether a tab tap needs a new
 * transaction and how handleHomeMenu draws the bar. Each tab tap asks the presenter for the cart
 * contents, and the reply comes back through setProductCartListToArray or onEmptyDatabase to
 * redraw the count badge. It also reports connectivity changes as snackbars, swallows the back and
 * volume keys, and clears the stored session on logout.
 */
package com.r365.merchantapp.activities.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.r365.merchantapp.R;
import com.r365.merchantapp.activities.dtnew.DirectTopupSuccessFragment;
import com.r365.merchantapp.activities.login.LoginActivity;
import com.r365.merchantapp.database.entities.Product;
import com.r365.merchantapp.fragments.clearCache.ClearCacheFragment;
import com.r365.merchantapp.fragments.directTopup.DirectTopupFragment;
import com.r365.merchantapp.fragments.help.HelpFragment;
import com.r365.merchantapp.fragments.home.HomeFragment;
import com.r365.merchantapp.fragments.more.MoreFragment;
import com.r365.merchantapp.fragments.privacyPolicy.PrivacyPolicyFragment;
import com.r365.merchantapp.fragments.reqWalletTopup.ReqWalletTopupFragment;
import com.r365.merchantapp.fragments.walletBalance.WalletBalanceFragment;
import com.r365.merchantapp.models.HomeItem;
import com.r365.merchantapp.network.NetworkListner;
import com.r365.merchantapp.utils.Constants;
import com.r365.merchantapp.utils.SharedPrefsHandler;
import com.r365.merchantapp.utils.Utils;
import com.r365.merchantapp.utils.enums.SnackBarStatus;

import java.util.ArrayList;

/**
 * Serves as the MVP view for HomeActivityPresenter. It also receives the close callback from the
 * wallet balance dialog and connectivity reports from NetworkListner.
 */
public class HomeActivity extends AppCompatActivity implements HomeActivityContract.View, WalletBalanceFragment.WalletCloseOperation, NetworkListner.ConnectionInterface {

    private static final String TAG = "HomeActivity";

    private BottomNavigationView bottomNavigationView;
    /**
     * Holds the fragment most recently chosen for the container. It is set to null at the start of
     * each tab selection and filled only when a transaction is due.
     */
    Fragment selectedFragment;
    private HomeActivityPresenter homeActivityPresenter;
    private SharedPrefsHandler sharedPrefsHandler;
    private FloatingActionButton img_home_floating;

    private BottomNavigationMenuView menuView;
    private BottomNavigationItemView badgeItemView;
    private View badge;
    private TextView txtCartCount;
    private FragmentTransaction transaction;
    NetworkListner networkListner;

    private MenuItem menuItem;
    private final String shiftBatchStatus = "";
    /**
     * Tag of the fragment shown in the container, compared ignoring case so that reselecting the
     * shown tab does no work. handleHomeMenu also reads it to decide how the bar looks.
     */
    private String selectedFragmentTag = "HomeFragment";
    /**
     * Holds the last cart contents reported by the presenter, and is reset to an empty list when
     * the cart query returns no rows.
     */
    private ArrayList<Product> productArrayList = new ArrayList<>();
    // 1 = online, 0 = offline
    int networkStatus = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The method reference becomes the connection callback; the listener is unregistered again
        // in onDestroy.
        networkListner = new NetworkListner(HomeActivity.this, this::networkNotAvailable);
        sharedPrefsHandler = new SharedPrefsHandler(HomeActivity.this);
        selectedFragmentTag = "HomeFragment";
        selectedFragment = HomeFragment.newInstance(selectedFragmentTag);
        homeActivityPresenter = new HomeActivityPresenter(this);
        img_home_floating = findViewById(R.id.img_home_floating);
        bottomNavigationView = findViewById(R.id.navigation);

        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Every tab tap, including a reselect of the current tab, starts an asynchronous
                // refresh of the cart badge.
                updateCartBadge();
                boolean toTransact = false;
                selectedFragment = null;
                switch (item.getItemId()) {
                    case R.id.action_home:

                        // The guard also matters because handleHomeMenu calls setSelectedItemId
                        // for home, which re-enters this listener; with the tag already
                        // HomeFragment, no second transaction is made.
                        if (!selectedFragmentTag.equalsIgnoreCase("HomeFragment")) {
                            selectedFragmentTag = "HomeFragment";
                            selectedFragment = HomeFragment.newInstance(selectedFragmentTag);
                            toTransact = true;
                        }

                        break;
                    case R.id.action_more:
                        if (!selectedFragmentTag.equalsIgnoreCase("MoreFragment")) {
                            selectedFragmentTag = "MoreFragment";
                            selectedFragment = MoreFragment.newInstance(selectedFragmentTag);
                            toTransact = true;
                        }
                        break;
                    case R.id.action_wallet_balance:
                        // Opens a dialog over the current fragment, so toTransact stays false and
                        // the container is left as it is.
                        showWalletBalanceDialog();
                        break;
                    case R.id.action_services:
                        // Services opens nothing; item 1 is made non-checkable so the bar does not
                        // show it as the selected tab.
                        menuItem = bottomNavigationView.getMenu().getItem(1);
                        menuItem.setCheckable(false);

                        break;
                    case R.id.action_cart:
                        // The cart id is the fourth slot, which onCreate retitles Help. Unlike
                        // home and more it has no guard, so tapping it again builds a new
                        // HelpFragment.
                        selectedFragmentTag = "HelpFragment";
                        selectedFragment = HelpFragment.newInstance(selectedFragmentTag);
                        toTransact = true;
                        break;

                }
                // replace keeps a single fragment in the container, and each change is pushed onto
                // the back stack under the activity's simple name.
                if (toTransact) {
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame_layout, selectedFragment, selectedFragmentTag);
                    transaction.addToBackStack(HomeActivity.class.getSimpleName());
                    transaction.commit();
                    handleHomeMenu(true);
                }
                // Returning true lets the bar mark the tapped item as selected when that item is
                // checkable.
                return true;
            }
        });

        // The first fragment is added rather than replaced because the container starts empty.
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frame_layout, selectedFragment, selectedFragmentTag);
        transaction.addToBackStack(HomeActivity.class.getSimpleName());
        transaction.commit();
        handleHomeMenu(true);

        // These index-based edits rely on the menu order wallet, services, home, cart, more, the
        // same order highlightNavigation maps positions to.
        menuItem = bottomNavigationView.getMenu().getItem(3);
        menuItem.setTitle("Help");
        menuItem.setIcon(R.drawable.ic_help_bottom);

        menuItem = bottomNavigationView.getMenu().getItem(1);
        menuItem.setIcon(R.drawable.ic_services_disabled);

    }


    private void showWalletBalanceDialog(){
        // Item 0 is checkable only while the dialog is open; onCloseWallet turns this off again.
        menuItem = bottomNavigationView.getMenu().getItem(0);
        menuItem.setCheckable(true);

        FragmentManager ft = getSupportFragmentManager();
        // Passing this registers the activity as the dialog's close callback.
        WalletBalanceFragment walletTopupFragment = WalletBalanceFragment.newInstance("WalletBalanceFragment",this);
        walletTopupFragment.show(ft, "WalletBalanceFragment");
    }


    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the NetworkListner created in onCreate, so connection callbacks stop when the
        // activity is destroyed.
        networkListner.unregisterNetworkCallback();
    }

    /**
     * The count does not come back as a return value; it arrives later through
     * setProductCartListToArray or onEmptyDatabase.
     */
    public void updateCartBadge() {
        homeActivityPresenter.getAllProductItemsFromCart(getApplicationContext());
    }

    public void addBadgeToCartMenu(String txt) {
        Log.d("TAG ", "Badge " + txt);
        // Reaches the fourth item view, the cart slot retitled Help, through the bar's first
        // child, which is its menu view.
        menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        badgeItemView = (BottomNavigationItemView) menuView.getChildAt(3);
        badge = LayoutInflater.from(this)
                .inflate(R.layout.notification_badge, menuView, false);
        badge.setTag("Badge");
        // Clears child slot 2 on every call, including the zero case, before any new badge is
        // attached.
        badgeItemView.removeView(badgeItemView.getChildAt(2));
        txtCartCount = badge.findViewById(R.id.txtCartCount);
        txtCartCount.setText(txt);

        // A badge is shown only when the count is nonzero and the role is Cashier. For example,
        // "3" with role Cashier adds it, while "0" or any other role leaves the slot empty.
        if (!txt.equalsIgnoreCase("0")) {
            if (sharedPrefsHandler.getStringData("USER_ROLE").equalsIgnoreCase("Cashier")) {
                badgeItemView.addView(badge);
            }
        }
    }

    public void removeBadgeFromCartMenu() {
        // Uses the views saved by the last addBadgeToCartMenu call, so that call must have run
        // first.
        badgeItemView.removeView(badge);

    }

    @Override
    public void hideProgress() {

    }


    /**
     * Lets fragments bring the tag in line with what they display without making a transaction.
     */
    public void setSelectedFragmentTag(String tag) {
        selectedFragmentTag = tag;
    }


    @Override
    public void showProgress() {

    }

    /**
     * Callers pass true after tab or home navigation, and false after grid or More-list navigation
     * so that no tab appears selected.
     */
    public void handleHomeMenu(boolean checkable) {

        if (selectedFragmentTag.equalsIgnoreCase("HomeFragment")) {
            // This fires the selection listener, which refreshes the badge; the listener's home
            // guard stops it from replacing the fragment again.
            bottomNavigationView.setSelectedItemId(R.id.action_home);
            menuItem = bottomNavigationView.getMenu().getItem(2);
            // On the home fragment the floating button covers the middle slot, so that slot's
            // label is blanked. Elsewhere the button is hidden and the label reads Home.
            menuItem.setTitle("");
            img_home_floating.setVisibility(View.VISIBLE);
        } else {
            menuItem = bottomNavigationView.getMenu().getItem(2);
            menuItem.setTitle("Home");
            img_home_floating.setVisibility(View.GONE);

        }
        // The fixed bound of 4 assumes exactly five menu items.
        for (int i = 0; i <= 4; i++) {
            menuItem = bottomNavigationView.getMenu().getItem(i);
            menuItem.setCheckable(checkable);
        }

    }

    /**
     * Positions follow the menu order, and selecting an id runs the tab listener: 0 opens the
     * wallet dialog, 3 builds a new HelpFragment, and any number outside 0 to 4 falls back to
     * home.
     */
    public void highlightNavigation(int position) {
        for (int i = 0; i <= 4; i++) {
            menuItem = bottomNavigationView.getMenu().getItem(i);
            menuItem.setCheckable(true);
        }
        switch (position) {
            case 0:
                bottomNavigationView.setSelectedItemId(R.id.action_wallet_balance);
                break;
            case 1:
                bottomNavigationView.setSelectedItemId(R.id.action_services);
                break;
            case 2:
                bottomNavigationView.setSelectedItemId(R.id.action_home);
                break;
            case 3:
                bottomNavigationView.setSelectedItemId(R.id.action_cart);
                break;
            case 4:
                bottomNavigationView.setSelectedItemId(R.id.action_more);
                break;
            default:
                bottomNavigationView.setSelectedItemId(R.id.action_home);
                break;

        }
    }

    /**
     * Handles home grid taps, matching on the item title while ignoring case. Wallet top-up opens
     * as a dialog and returns early; Direct Topup swaps the container.
     */
    public void navigateFromGridFragmentCall(HomeItem homeItem) {
        Log.e("TAG Title ====> ", homeItem.getTitle());

        if (homeItem.getTitle().equalsIgnoreCase(Constants.RequestWalletTopUp)) {
            FragmentManager ft = getSupportFragmentManager();
            ReqWalletTopupFragment walletTopupFragment = ReqWalletTopupFragment.newInstance("ReqWalletTopupFragment");
            walletTopupFragment.show(ft, "ReqWalletTopupFragment");
            return;

        } else if (homeItem.getTitle().equalsIgnoreCase("Direct Topup")) {
            selectedFragmentTag = "Direct Topup";
            selectedFragment = DirectTopupFragment.newInstance("Direct Topup");

        } else {

            selectedFragmentTag = homeItem.getTag();
        }

        if(selectedFragment != null){
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_layout, selectedFragment, selectedFragmentTag);
            transaction.addToBackStack(HomeActivity.class.getSimpleName());
            transaction.commit();
            // Passing false after a grid swap leaves no tab highlighted.
            handleHomeMenu(false);

            }

        }

    /**
     * Routes More-list entries. The two dialog entries return before any transaction, while Help
     * and both policy pages replace the container. Terms and privacy share the
     * PrivacyPolicyFragment tag and differ only in the argument passed to newInstance.
     */
    public void setFragmentFromMore(String fragmentName) {

        if (fragmentName.equalsIgnoreCase("ReqWalletTopupFragment")) {
            FragmentManager ft = getSupportFragmentManager();
            ReqWalletTopupFragment walletTopupFragment = ReqWalletTopupFragment.newInstance("ReqWalletTopupFragment");
            walletTopupFragment.show(ft, "ReqWalletTopupFragment");
            return;

        } else if (fragmentName.equalsIgnoreCase("ClearCacheFragment")) {
            FragmentManager ft = getSupportFragmentManager();
            ClearCacheFragment clearCacheFragment = ClearCacheFragment.newInstance("ClearCacheFragment");
            clearCacheFragment.show(ft, "ClearCacheFragment");
            return;

        } else if (fragmentName.equalsIgnoreCase("HelpFragment")) {
            selectedFragmentTag = "HelpFragment";
            selectedFragment = HelpFragment.newInstance(selectedFragmentTag);
        } else if (fragmentName.equalsIgnoreCase("TermsAndConditions")) {
            selectedFragmentTag = "PrivacyPolicyFragment";
            selectedFragment = PrivacyPolicyFragment.newInstance("TermsAndConditions");
        } else if (fragmentName.equalsIgnoreCase("PrivacyPolicy")) {

            selectedFragmentTag = "PrivacyPolicyFragment";
            selectedFragment = PrivacyPolicyFragment.newInstance("PrivacyPolicy");
        }

        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, selectedFragment, selectedFragmentTag);
        transaction.addToBackStack(HomeActivity.class.getSimpleName());
        transaction.commit();
        handleHomeMenu(false);

    }

    /**
     * Always builds a fresh HomeFragment, even when one is already shown, then makes the bar
     * checkable and shows the floating button again.
     */
    public void navigateToHomeFragment() {

        selectedFragmentTag = "HomeFragment";
        selectedFragment = HomeFragment.newInstance(selectedFragmentTag);

        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, selectedFragment, selectedFragmentTag);
        transaction.addToBackStack(HomeActivity.class.getSimpleName());
        transaction.commit();
        handleHomeMenu(true);
    }

    /**
     * The success screen gets no tag and does not change selectedFragmentTag or the bar, so both
     * still describe the previous fragment.
     */
    public void showDirecTopupSuccessFragment(String BASKET_ID, int productId) {
        Log.e(TAG, "BASKET_ID 2" + BASKET_ID);
        Log.e(TAG, "Product id 2" + productId);

        DirectTopupSuccessFragment fragment = DirectTopupSuccessFragment.newInstance("DirectTopupSuccessFragment", BASKET_ID, productId);
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, fragment);
        transaction.addToBackStack(HomeActivity.class.getSimpleName());
        transaction.commit();
    }

    @Override
    public void setDetailsToViews() {

    }

    @Override
    public void onEmptyDatabase() {
        // Reached when the cart query yields no rows. It resets the list and sends "0", which
        // clears the badge slot without adding a new badge.
        productArrayList = new ArrayList<>();
        addBadgeToCartMenu("0");
    }

    @Override
    public void setProductCartListToArray(ArrayList<Product> data) {
        // A non-empty list of n products shows n; for example, 3 rows give the badge text "3". The
        // null and empty branches both send "0".
        productArrayList = data;
        Log.e("Data-Count-> ", String.valueOf(data.size()));
        System.out.println(productArrayList);
        if (productArrayList != null) {
            if (!productArrayList.isEmpty()) {
                addBadgeToCartMenu(String.valueOf(productArrayList.size()));
            } else {
                addBadgeToCartMenu("0");
            }
        } else {
            addBadgeToCartMenu("0");
        }
    }

    /**
     * Clears each stored session field, setting strings to empty and ids to 0, before starting
     * LoginActivity. finish then closes this activity.
     */
    public void logout() {
        sharedPrefsHandler.putBooleanData("isLoggedIn", false);
        sharedPrefsHandler.putStringData("CADID", "");
        sharedPrefsHandler.putStringData("CName", "");
        sharedPrefsHandler.putStringData("CEmailID", "");
        sharedPrefsHandler.putStringData("COfficePhone", "");
        sharedPrefsHandler.putStringData("CMobilePhone", "");
        sharedPrefsHandler.putStringData("CImage", "");
        sharedPrefsHandler.putStringData("Token", "");
        sharedPrefsHandler.putStringData("TokenExpiry", "");
        sharedPrefsHandler.putIntData("CID", 0);
        sharedPrefsHandler.putIntData("CUserType", 0);
        sharedPrefsHandler.putStringData("USER_ROLE", "");

        sharedPrefsHandler.putStringData("CashierCode", "");
        sharedPrefsHandler.putStringData("CashierName", "");
        sharedPrefsHandler.putIntData("MID", 0);
        sharedPrefsHandler.putStringData("MerchantName", "");
        sharedPrefsHandler.putStringData("MerchantLogo", "");

        sharedPrefsHandler.putIntData("HierarchyId", 0);
        sharedPrefsHandler.putStringData("HierarchyName", "");
        sharedPrefsHandler.putStringData("HierarchyCode", "");
        sharedPrefsHandler.putStringData("Hierarchy Type", "");
        sharedPrefsHandler.putStringData("HierarchyLogo", "");

        sharedPrefsHandler.putIntData("ShiftId", 0);
        sharedPrefsHandler.putStringData("ShiftNo", "");
        sharedPrefsHandler.putStringData("ShiftStartedOn", "");

        sharedPrefsHandler.putIntData("POSBatchId", 0);
        sharedPrefsHandler.putStringData("POSBatchNo", "");
        sharedPrefsHandler.putStringData("POSBatchStartedOn", "");

        Intent navigateToLogin = new Intent(this, LoginActivity.class);
        startActivity(navigateToLogin);
        finish();
    }

    public void showComingSoon() {
        Utils.showToastShort(HomeActivity.this, "Coming Soon...");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume Down = 25
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            Toast.makeText(HomeActivity.this,"Volume button is disabled",Toast.LENGTH_SHORT).show();

            return true; // disable volume down
        }

        // Volume Up = 24
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            Toast.makeText(HomeActivity.this,"Volume button is disabled",Toast.LENGTH_SHORT).show();

            return true; // disable volume up
        }
        // enable default behavior
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCloseWallet() {
        // Reverses the checkable flag set in showWalletBalanceDialog, so the wallet item stops
        // looking selected once the dialog closes.
        menuItem = bottomNavigationView.getMenu().getItem(0);
        menuItem.setCheckable(false);
    }

    @Override
    public void networkNotAvailable(boolean isNetworkAvailable) {

        // networkStatus remembers an offline report, so Back Online appears only after an outage
        // and not on a first or repeated online callback. Each offline report shows its snackbar
        // again.
        if(!isNetworkAvailable){
            networkStatus = 0;
            Utils.showSnackBarHome("No internet connection available", this, SnackBarStatus.NEGATIVE);
        }else{
            if(networkStatus == 0) {
                networkStatus = 1;
                Utils.showSnackBarHome("Back Online", this, SnackBarStatus.POSITIVE);
            }

        }
    }
}
