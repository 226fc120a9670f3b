/*
 * Exercises what the bottom bar and the More screen of HomeActivity open: wallet balance, the
 * wallet top-up request, help contacts, the More profile, clear cache, terms and privacy viewing,
 * and logout. Each test starts from Harness.setUp and Harness.home. It keeps the bar and a
 * SharedPrefsHandler on the activity so it can switch tabs and change stored values partway
 * through. As in HomeTest, MID 999 makes the next request end in a CommonFailedDialogFragment. MID
 * is put back to 1001 before retrying or closing, so later requests succeed. Dialogs that appear
 * after a reply are awaited through waitForDialog.
 */
package com.r365.merchantapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.r365.merchantapp.activities.home.HomeActivity;
import com.r365.merchantapp.activities.login.LoginActivity;
import com.r365.merchantapp.database.entities.Product;
import com.r365.merchantapp.fragments.clearCache.ClearCacheFragment;
import com.r365.merchantapp.fragments.dialogs.LogoutDialogFragment;
import com.r365.merchantapp.fragments.dialogs.common.CommonAbortDialogFragment;
import com.r365.merchantapp.fragments.dialogs.common.CommonFailedDialogFragment;
import com.r365.merchantapp.fragments.dialogs.common.CommonPrintSuccessDialogFragment;
import com.r365.merchantapp.fragments.help.HelpFragment;
import com.r365.merchantapp.fragments.home.HomeFragment;
import com.r365.merchantapp.fragments.privacyPolicy.PrivacyPolicyFragment;
import com.r365.merchantapp.fragments.reqWalletTopup.ReqWalletTopupFragment;
import com.r365.merchantapp.fragments.walletBalance.WalletBalanceFragment;
import com.r365.merchantapp.utils.SharedPrefsHandler;

import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Wallet balance, wallet top-up request, help, more, clear cache, terms and privacy, logout. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    private HomeActivity home;
    /**
     * The bar and prefs are looked up once in setUp and stay tied to the first activity, so tests
     * that recreate it look up dialogs through the returned instance.
     */
    private BottomNavigationView bar;
    private SharedPrefsHandler prefs;

    @Before
    public void setUp() throws Exception {
        Harness.setUp();
        home = Harness.home();
        bar = home.findViewById(R.id.navigation);
        prefs = new SharedPrefsHandler(home);
    }

    /**
     * Idles until a dialog of the given type is shown, then looks it up again to return its view;
     * the last lookup assumes the dialog is still open after idleUntil returns.
     */
    private View waitForDialog(Class<? extends androidx.fragment.app.DialogFragment> type) {
        Harness.idleUntil(() -> Harness.dialog(home, type) != null);
        return Harness.dialog(home, type);
    }

    @Test
    public void walletDialogShowsTheBalanceAndClosesFromItsIcon() {
        Harness.tap(bar.findViewById(R.id.action_wallet_balance));
        View wallet = waitForDialog(WalletBalanceFragment.class);
        // The balance text fills in only after the reply, so the test waits for it to be non-empty
        // before comparing.
        Harness.idleUntil(() -> Harness.text(wallet, R.id.txtWalletBalance).length() > 0);
        assertEquals("QAR 500.00", Harness.text(wallet, R.id.txtWalletBalance));
        assertEquals("MID : MRC-1001", Harness.text(wallet, R.id.txtMID));
        assertEquals("Merchant Name : Corner Mobile Shop", Harness.text(wallet, R.id.txtMerchantName));
        // The timestamp depends on the clock, so only its form is checked: a three-letter month, a
        // two-digit day, a four-digit year, then a twelve-hour time ending in AM or PM.
        assertTrue(Harness.text(wallet, R.id.txtTimestamp).matches("[A-Z][a-z]{2} \\d\\d, \\d{4}, \\d\\d:\\d\\d [AP]M"));
        Harness.tap(wallet.findViewById(R.id.imgClose));
        assertNull(Harness.dialog(home, WalletBalanceFragment.class));
    }

    @Test
    public void walletAndHelpErrorsOpenTheFailedDialog() {
        prefs.putIntData("MID", 999);
        Harness.tap(bar.findViewById(R.id.action_wallet_balance));
        View failed = waitForDialog(CommonFailedDialogFragment.class);
        assertEquals("Wallet balance fetch Failed", Harness.text(failed, R.id.txt_secondary));
        // After the failure the wallet dialog stays open behind the failed dialog, and its spinner
        // is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, Harness.dialog(home, WalletBalanceFragment.class).findViewById(R.id.progress_circular).getVisibility());
        // MID is restored before cancelling, so the requests made after this point succeed again.
        prefs.putIntData("MID", 1001);
        Harness.tap(failed.findViewById(R.id.txt_cancel));
        Harness.tap(Harness.dialog(home, WalletBalanceFragment.class).findViewById(R.id.imgClose));
        // Idling lets the wallet dialog finish closing before the help tab is opened.
        Harness.idleFor(500);

        prefs.putIntData("MID", 999);
        // The action_cart id opens help; its failure reads Failed to fetch details, and after
        // cancel the frame is expected to show HomeFragment again.
        Harness.tap(bar.findViewById(R.id.action_cart));
        failed = waitForDialog(CommonFailedDialogFragment.class);
        assertEquals("Failed to fetch details", Harness.text(failed, R.id.txt_secondary));
        prefs.putIntData("MID", 1001);
        Harness.tap(failed.findViewById(R.id.txt_cancel));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof HomeFragment);
    }

    @Test
    public void walletTopupRequestIsValidatedSentAndRetried() {
        // Row 1 of the home tiles is Request Wallet Topup.
        Harness.tapRow(home.findViewById(R.id.recyclerView), 1);
        View request = waitForDialog(ReqWalletTopupFragment.class);
        TextView amount = request.findViewById(R.id.edtTopupAmt);
        // An empty amount gives its own message; 99.9 and 50000.1 fall just outside the 100 to
        // 50000 range and give the range message.
        Harness.tap(request.findViewById(R.id.btnReqWalletTopup));
        assertEquals("Please Enter Amount", Harness.text(request, R.id.txtAmtErrorMessage));
        for (String wrong : new String[]{"99.9", "50000.1"}) {
            amount.setText(wrong);
            Harness.tap(request.findViewById(R.id.btnReqWalletTopup));
            assertEquals("Invalid Amount. Enter an Amount between 100 and 50000", Harness.text(request, R.id.txtAmtErrorMessage));
        }

        prefs.putIntData("MID", 999);
        // 100 is the lower bound and passes validation, so the error line becomes GONE and the
        // request is sent; it fails because MID is 999.
        amount.setText("100");
        Harness.tap(request.findViewById(R.id.btnReqWalletTopup));
        assertEquals(View.GONE, request.findViewById(R.id.txtAmtErrorMessage).getVisibility());
        View failed = waitForDialog(CommonFailedDialogFragment.class);
        assertEquals("Wallet Topup Request Failed", Harness.text(failed, R.id.txt_secondary));

        prefs.putIntData("MID", 1001);
        // Retry sends again with the amount now in the field, the upper bound 50000, and with MID
        // 1001, so success shows a numeric request id.
        amount.setText("50000");
        Harness.tap(failed.findViewById(R.id.btn_retry));
        Harness.idleUntil(() -> request.findViewById(R.id.txtWTReqID).isShown());
        assertTrue(Harness.text(request, R.id.txtWTReqID).matches("Wallet Topup Request ID : \\d+"));
    }

    @Test
    public void closingTheRequestWhileItIsSentDropsItsAnswer() {
        Harness.tapRow(home.findViewById(R.id.recyclerView), 1);
        View request = waitForDialog(ReqWalletTopupFragment.class);
        prefs.putIntData("MID", 999);
        ((TextView) request.findViewById(R.id.edtTopupAmt)).setText("100");
        // The send and the close both happen inside a block synchronized on Harness.backend;
        // afterwards neither the request dialog nor a failed dialog may remain, so an answer
        // arriving after the close must be ignored.
        synchronized (Harness.backend) {
            request.findViewById(R.id.btnReqWalletTopup).performClick();
            request.findViewById(R.id.imgClose).performClick();
            Harness.idleFor(100);
        }
        Harness.idleFor(1000);
        assertNull(Harness.dialog(home, ReqWalletTopupFragment.class));
        assertNull(Harness.dialog(home, CommonFailedDialogFragment.class));
    }

    @Test
    public void helpShowsDeskContactsAndDistributorContacts() {
        Harness.tap(bar.findViewById(R.id.action_more));
        // Help is reached here from the ll_help row on More instead of from the bar.
        Harness.tap(home.findViewById(R.id.ll_help));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof HelpFragment);
        // The contacts fill in after the reply, and a non-empty first number is taken as the sign
        // that every field is loaded.
        Harness.idleUntil(() -> Harness.text(home, R.id.txt_contact_number).length() > 0);
        assertEquals("44990001", Harness.text(home, R.id.txt_contact_number));
        assertEquals("44990002", Harness.text(home, R.id.txt_contact_number2));
        assertEquals("helpdesk@r365.example", Harness.text(home, R.id.txt_email));
        assertEquals("44770001", Harness.text(home, R.id.txt_distributor_number));
        assertEquals("44770002", Harness.text(home, R.id.txt_distributor_number2));
        assertEquals("sales@north.example", Harness.text(home, R.id.txt_distributor_email));
    }

    @Test
    public void moreShowsTheCashierAndItsComingSoonRows() {
        Harness.tap(bar.findViewById(R.id.action_more));
        assertEquals("Amal Cashier", Harness.text(home, R.id.txtSTMNAME));
        assertEquals("User Id : CSH-01", Harness.text(home, R.id.txtSTMId));
        assertEquals("Version DAAV1.0.2", Harness.text(home, R.id.txt_app_version));
        // The cast requires the profile picture to be set as a BitmapDrawable; its bitmap is
        // expected to be 8 pixels wide.
        BitmapDrawable picture = (BitmapDrawable) ((ImageView) home.findViewById(R.id.profilePic)).getDrawable();
        assertEquals(8, picture.getBitmap().getWidth());
        Harness.tap(home.findViewById(R.id.ll_reprint_receipts));
        // Reprint receipts only shows a Coming Soon toast, which ShadowToast records.
        assertEquals("Coming Soon...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearCacheAsksThenEmptiesBothTables() {
        // One product is inserted so that the product table is not empty before the cache is
        // cleared.
        Product product = new Product();
        product.setProductId(11);
        Harness.dao().rxInsertProduct(product).subscribeOn(Schedulers.io()).blockingAwait();
        Harness.tap(bar.findViewById(R.id.action_more));

        Harness.tap(home.findViewById(R.id.ll_clear_cache));
        Harness.tap(Harness.dialog(home, ClearCacheFragment.class).findViewById(R.id.btnProceed));
        // Cancelling the confirmation keeps the six catalog rows and leaves the clear-cache dialog
        // open for a second try.
        Harness.tap(Harness.dialog(home, CommonAbortDialogFragment.class).findViewById(R.id.txt_cancel));
        assertNull(Harness.dialog(home, CommonAbortDialogFragment.class));
        assertEquals(6, Harness.catalog().size());

        Harness.tap(Harness.dialog(home, ClearCacheFragment.class).findViewById(R.id.btnProceed));
        View confirm = Harness.dialog(home, CommonAbortDialogFragment.class);
        assertEquals("Clear Cache", Harness.text(confirm, R.id.btn_abort));
        // Confirming empties both the catalog and the product table, closes the clear-cache dialog
        // and shows a success dialog.
        Harness.tap(confirm.findViewById(R.id.btn_abort));
        View done = waitForDialog(CommonPrintSuccessDialogFragment.class);
        assertEquals("Cache cleared successfully", Harness.text(done, R.id.txt_primary));
        assertEquals(0, Harness.catalog().size());
        assertEquals(0, Harness.dao().rxGetAllProducts().subscribeOn(Schedulers.io()).blockingGet().size());
        assertNull(Harness.dialog(home, ClearCacheFragment.class));
        Harness.tap(done.findViewById(R.id.imgClose));
        assertNull(Harness.dialog(home, CommonPrintSuccessDialogFragment.class));

        Harness.tap(home.findViewById(R.id.ll_clear_cache));
        Harness.tap(Harness.dialog(home, ClearCacheFragment.class).findViewById(R.id.btnProceed));
        // Recreating while the confirmation is up is expected to close the restored confirmation
        // instead of keeping it.
        HomeActivity recreated = (HomeActivity) Harness.controller.recreate().get();
        Harness.idleFor(500);
        assertNull(Harness.dialog(recreated, CommonAbortDialogFragment.class));
    }

    @Test
    public void termsAndPrivacyOpenTheirTitlesAndTheViewerSurvivesItsError() throws Exception {
        Harness.tap(bar.findViewById(R.id.action_more));
        Harness.tap(home.findViewById(R.id.txt_terms_and_conditions));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof PrivacyPolicyFragment);
        assertEquals("Terms and Conditions", Harness.text(home, R.id.txtTitle));
        Harness.idleFor(500);
        // The terms PDF must exist among the app assets; the test opens it directly instead of
        // reading what the viewer shows.
        assertNotNull(home.getAssets().open("terms_and_conditions.pdf"));

        Harness.tap(bar.findViewById(R.id.action_more));
        Harness.tap(home.findViewById(R.id.txt_privacy_policy));
        // The privacy screen puts its name in txtSubTitle, while the terms title was checked in
        // txtTitle.
        assertEquals("Privacy Policy", Harness.text(home, R.id.txtSubTitle));
        Harness.idleFor(500);
        // The PDF view is still shown after idling, so an error while loading does not remove it.
        assertTrue(home.findViewById(R.id.pdfView).isShown());
    }

    @Test
    public void logoutAsksAndOverwritesTheSession() {
        Harness.tap(bar.findViewById(R.id.action_more));
        Harness.tap(home.findViewById(R.id.ll_logout));
        View ask = Harness.dialog(home, LogoutDialogFragment.class);
        assertEquals("Logout", Harness.text(ask, R.id.txt_header));
        // Choosing No leaves the session in place and starts no activity.
        Harness.tap(ask.findViewById(R.id.btn_no));
        assertNull(shadowOf(home).getNextStartedActivity());

        Harness.tap(home.findViewById(R.id.ll_logout));
        // Choosing Yes starts LoginActivity and finishes home; Token is then empty and MID reads
        // 0.
        Harness.tap(Harness.dialog(home, LogoutDialogFragment.class).findViewById(R.id.txt_yes));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertEquals("", prefs.getStringData("Token"));
        assertEquals(0, prefs.getIntData("MID"));
    }
}
