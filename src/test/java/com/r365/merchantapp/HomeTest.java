/*
 * Drives the signed-in home screen under Robolectric, using a fresh Harness.setUp and the
 * HomeActivity from Harness.home for every test. The tests check the header and the two tiles, the
 * catalog stored after sign-in, and the work queued under the PrintAckWorker class name. They also
 * cover bottom-bar navigation, the error and session-expired dialogs, the cart badge and the
 * network messages. Many cases change a stored preference such as MID or Token and then tap More
 * followed by Home, relying on the home fragment being shown again so its request runs with the
 * changed value. Results that appear later are awaited with Harness.idleUntil or idleFor before
 * asserting.
 */
package com.r365.merchantapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.r365.merchantapp.activities.home.HomeActivity;
import com.r365.merchantapp.activities.login.LoginActivity;
import com.r365.merchantapp.database.entities.Product;
import com.r365.merchantapp.fragments.dialogs.common.CommonFailedDialogFragment;
import com.r365.merchantapp.fragments.help.HelpFragment;
import com.r365.merchantapp.fragments.home.HomeFragment;
import com.r365.merchantapp.fragments.more.MoreFragment;
import com.r365.merchantapp.fragments.walletBalance.WalletBalanceFragment;
import com.r365.merchantapp.services.printAck.PrintAckWorker;
import com.r365.merchantapp.utils.SharedPrefsHandler;

import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The home screen after sign-in, its catalog fetch, worker, bottom bar, badge and network messages. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Activity under test, obtained anew in every setUp; tests that recreate it go on asserting
     * against the instance that recreate returns, not this field.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // The harness is reset first and the home screen is then taken from it, so each test
        // starts from the same signed-in state.
        Harness.setUp();
        home = Harness.home();
    }

    @Test
    public void homeShowsHeaderAndTilesStoresTheCatalogAndEnqueuesTheWorker() throws Exception {
        // The expected header text includes the "MID : " and "User Id : " labels in front of the
        // ids.
        assertEquals("Corner Mobile Shop", Harness.text(home, R.id.txtMerchantName));
        assertEquals("MID : MRC-1001", Harness.text(home, R.id.txtMerchantId));
        assertEquals("Amal Cashier", Harness.text(home, R.id.txtNAME));
        assertEquals("User Id : CSH-01", Harness.text(home, R.id.txtPXCId));
        // Exactly two tiles are expected; position 1, Request Wallet Topup, is the row MoreTest
        // taps to open the top-up request dialog.
        RecyclerView tiles = home.findViewById(R.id.recyclerView);
        assertEquals(2, tiles.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so these
        // reads need both tiles to be bound right after launch.
        assertEquals("Direct Topup", ((TextView) tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Request Wallet Topup", ((TextView) tiles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txtTitle)).getText().toString());

        // Six catalog rows are stored after sign-in; the empty-provider test below expects this
        // count to fall to zero.
        assertEquals(6, Harness.catalog().size());
        // WorkManager tags a request with its worker class name by default, so querying that tag
        // finds the queued worker; get() blocks on the returned future.
        List<WorkInfo> work = WorkManager.getInstance(home).getWorkInfosByTag(PrintAckWorker.class.getName()).get();
        assertFalse(work.isEmpty());
    }

    @Test
    public void bottomBarOpensWalletHelpMoreAndHome() {
        BottomNavigationView bar = home.findViewById(R.id.navigation);
        // Index 3 is the fourth item and is titled Help, while its id is action_cart, so the
        // action_cart tap below expects HelpFragment.
        assertEquals("Help", bar.getMenu().getItem(3).getTitle().toString());

        // Wallet balance opens a dialog over the current screen instead of replacing frame_layout,
        // so it is closed with imgClose before the other tabs are tried.
        Harness.tap(bar.findViewById(R.id.action_wallet_balance));
        assertNotNull(Harness.dialog(home, WalletBalanceFragment.class));
        Harness.tap(Harness.dialog(home, WalletBalanceFragment.class).findViewById(R.id.imgClose));

        Harness.tap(bar.findViewById(R.id.action_services));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof HomeFragment);

        Harness.tap(bar.findViewById(R.id.action_cart));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof HelpFragment);
        Harness.tap(bar.findViewById(R.id.action_more));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof MoreFragment);
        Harness.tap(bar.findViewById(R.id.action_home));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof HomeFragment);
    }

    @Test
    public void serverErrorsOpenTheFailedDialogAndAnExpiredSessionLogsOut() {
        SharedPrefsHandler prefs = new SharedPrefsHandler(home);
        BottomNavigationView bar = home.findViewById(R.id.navigation);
        // MID 999 is the value these tests use to make a request fail; the failed dialog then
        // shows error code 31.
        prefs.putIntData("MID", 999);
        // Switching to More and back to Home shows the home fragment again, so its request runs
        // with the MID just stored.
        Harness.tap(bar.findViewById(R.id.action_more));
        Harness.tap(bar.findViewById(R.id.action_home));
        // The dialog appears only after the reply, so the test waits until the harness finds it
        // before reading its text.
        Harness.idleUntil(() -> Harness.dialog(home, CommonFailedDialogFragment.class) != null);
        View failed = Harness.dialog(home, CommonFailedDialogFragment.class);
        assertEquals("Error Code: 31", Harness.text(failed, R.id.txt_error));
        Harness.tap(failed.findViewById(R.id.txt_cancel));
        // Cancelling a plain server error only closes the dialog and starts no other activity.
        assertNull(shadowOf(home).getNextStartedActivity());

        prefs.putIntData("MID", 1001);
        // With a valid MID and the Token set to expired, the same path ends in a session-expired
        // dialog whose cancel button reads Logout.
        prefs.putStringData("Token", "expired");
        Harness.tap(bar.findViewById(R.id.action_more));
        Harness.tap(bar.findViewById(R.id.action_home));
        Harness.idleUntil(() -> Harness.dialog(home, CommonFailedDialogFragment.class) != null);
        failed = Harness.dialog(home, CommonFailedDialogFragment.class);
        assertEquals("Session expired", Harness.text(failed, R.id.txt_primary));
        assertEquals("Logout", Harness.text(failed, R.id.txt_cancel));
        Harness.tap(failed.findViewById(R.id.txt_cancel));
        // Logging out from that dialog starts LoginActivity and leaves the stored Token empty.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", prefs.getStringData("Token"));
    }

    @Test
    public void aCatalogWithoutProvidersEndsTheProgress() throws Exception {
        // The answer registered under r365dvagmpc returns ResponseCode 30 with an empty
        // ServiceProvider array, which is the empty-catalog case.
        Harness.answer("r365dvagmpc", 200, "{\"ResponseCode\":\"30\",\"ResponseMessage\":\"Catalog\",\"ServiceProvider\":[]}");
        BottomNavigationView bar = home.findViewById(R.id.navigation);
        Harness.tap(bar.findViewById(R.id.action_more));
        Harness.tap(bar.findViewById(R.id.action_home));
        Harness.idleFor(500);
        // A cleared FLAG_NOT_TOUCHABLE shows that the progress state ended, so an empty reply does
        // not leave the window refusing touches.
        assertEquals(0, home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // The stored catalog is emptied to match the reply instead of keeping the six rows from
        // sign-in.
        assertEquals(0, Harness.catalog().size());
    }

    @Test
    public void dialogsRestoredAfterTheScreenIsRecreatedCloseInsteadOfCallingTheOldScreen() {
        SharedPrefsHandler prefs = new SharedPrefsHandler(home);
        // With MID 999 the wallet-balance request fails, so a failed dialog lies above the wallet
        // dialog when the activity is recreated.
        prefs.putIntData("MID", 999);
        Harness.tap(home.findViewById(R.id.action_wallet_balance));
        Harness.idleUntil(() -> Harness.dialog(home, CommonFailedDialogFragment.class) != null);
        prefs.putIntData("MID", 1001);

        // The fragment manager restores both dialogs on recreate; the test expects both to close
        // instead of reporting back to the destroyed activity.
        HomeActivity recreated = (HomeActivity) Harness.controller.recreate().get();
        Harness.idleFor(500);
        assertNull(Harness.dialog(recreated, CommonFailedDialogFragment.class));
        assertNull(Harness.dialog(recreated, WalletBalanceFragment.class));
    }

    @Test
    public void cartBadgeCountsProductsForCashiersOnly() {
        // The same Product object is inserted twice, with ids 11 and then 12, which gives two rows
        // for the badge to count.
        Product product = new Product();
        product.setProductId(11);
        Harness.dao().rxInsertProduct(product).subscribeOn(Schedulers.io()).blockingAwait();
        product.setProductId(12);
        Harness.dao().rxInsertProduct(product).subscribeOn(Schedulers.io()).blockingAwait();
        BottomNavigationView bar = home.findViewById(R.id.navigation);

        // The badge is read after a tab switch and a pause, because its count is loaded from the
        // database rather than set at once.
        Harness.tap(bar.findViewById(R.id.action_more));
        Harness.idleFor(300);
        TextView badge = bar.findViewById(R.id.txtCartCount);
        assertEquals("2", badge.getText().toString());
        assertTrue(badge.isShown());

        // For the Supervisor role the badge view is expected to be removed from the bar, not just
        // hidden.
        new SharedPrefsHandler(home).putStringData("USER_ROLE", "Supervisor");
        Harness.tap(bar.findViewById(R.id.action_home));
        Harness.idleFor(300);
        assertNull(bar.findViewById(R.id.txtCartCount));
    }

    @Test
    public void losingAndRegainingTheNetworkIsShown() {
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The activity's registered network callback is taken from the shadow and called by hand;
        // onLost and then onAvailable must each put their message somewhere under the root view.
        ConnectivityManager.NetworkCallback callback = shadowOf(connectivity).getNetworkCallbacks().iterator().next();
        callback.onLost(connectivity.getActiveNetwork());
        Harness.idleFor(200);
        assertTrue(shown(home.findViewById(R.id.activity_home).getRootView(), "No internet connection available"));
        callback.onAvailable(connectivity.getActiveNetwork());
        Harness.idleFor(200);
        assertTrue(shown(home.findViewById(R.id.activity_home).getRootView(), "Back Online"));

        // Destroying the activity must unregister exactly one callback, the one it registered.
        int listening = shadowOf(connectivity).getNetworkCallbacks().size();
        Harness.controller.pause().stop().destroy();
        assertEquals(listening - 1, shadowOf(connectivity).getNetworkCallbacks().size());
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given text exactly;
     * visibility is not checked, so a matching view that is attached but hidden also counts.
     */
    private static boolean shown(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shown(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
