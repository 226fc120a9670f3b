/*
 * Robolectric tests of the screen shown after a successful checkout, its email and SMS receipt
 * dialogs, and the local PrintAck rows kept for each checkout. setUp opens home, calls
 * Harness.locate(true) and Harness.chooseHala20, then checks out and keeps the returned basket id
 * so a test can find that sale's row. acks() and stored() query the database through Harness.dao()
 * and block for the result; the tests poll them with idleUntil because rows are written and sent
 * in the background. The tests treat acks() as the rows still waiting to be sent and stored() as
 * any row for a basket, sent or not. Tapping Finish or switching tabs starts a sync, and
 * PreBasketDate in shared preferences decides whether that run also removes rows already sent.
 */
package com.r365.merchantapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.r365.merchantapp.activities.home.HomeActivity;
import com.r365.merchantapp.database.entities.PrintAck;
import com.r365.merchantapp.fragments.dialogs.ProgressDialog;
import com.r365.merchantapp.fragments.dialogs.common.CommonFailedDialogFragment;
import com.r365.merchantapp.fragments.dialogs.receipts.ReceiptDialogFragment;
import com.r365.merchantapp.fragments.home.HomeFragment;
import com.r365.merchantapp.utils.SharedPrefsHandler;
import com.r365.merchantapp.utils.Utils;

import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

/** The success screen with its receipts, and the print-ack sync by WorkManager. */
@RunWith(RobolectricTestRunner.class)
public class TopupSuccessTest {

    private HomeActivity home;
    /**
     * Id returned by the checkout in setUp; tests match it against the ack row stored for that
     * sale.
     */
    private String basket;

    @Before
    public void setUp() throws Exception {
        Harness.setUp();
        home = Harness.home();
        Harness.locate(true);
        Harness.chooseHala20(home);
        // Must follow chooseHala20, since a checkout needs a chosen product.
        basket = Harness.checkout(home);
    }

    private List<PrintAck> acks() {
        // subscribeOn(Schedulers.io()) runs the query off the thread running the test, and
        // blockingGet waits for the single result.
        return Harness.dao().rxGetPrintAck().subscribeOn(Schedulers.io()).blockingGet();
    }

    /**
     * Email and SMS open the same ReceiptDialogFragment, so both dialogs are driven through the
     * same edtInput and btnSubmit ids.
     */
    private View receiptDialog(int button) {
        Harness.tap(home.findViewById(button));
        return Harness.dialog(home, ReceiptDialogFragment.class);
    }

    @Test
    public void successScreenStoresAPendingAckAndSendsBothReceipts() {
        assertEquals("MID : MRC-1001", Harness.text(home, R.id.txtMerchantId));
        assertTrue(Harness.text(home, R.id.txtDateTxn).startsWith("Date & Time : "));
        // The row appears after the screen does, hence the polling; status 0 is the value a new
        // row starts with.
        Harness.idleUntil(() -> acks().size() == 1);
        assertEquals(basket, acks().get(0).getBasketID());
        assertEquals(0, acks().get(0).getPrintAckStatus());

        View email = receiptDialog(R.id.btnEmailReceipt);
        ((TextView) email.findViewById(R.id.edtInput)).setText("shopper@mail.example");
        Harness.tap(email.findViewById(R.id.btnSubmit));
        // Success shows only as the button turning disabled and, on the next line, a drawable in
        // slot 2 of getCompoundDrawables, which is the right-hand one.
        Harness.idleUntil(() -> !home.findViewById(R.id.btnEmailReceipt).isEnabled());
        assertNotNull(((Button) home.findViewById(R.id.btnEmailReceipt)).getCompoundDrawables()[2]);

        View sms = receiptDialog(R.id.btnSmsReceipt);
        assertEquals("Sms Receipt", Harness.text(sms, R.id.txtTitle));
        ((TextView) sms.findViewById(R.id.edtInput)).setText("55001234");
        Harness.tap(sms.findViewById(R.id.btnSubmit));
        Harness.idleUntil(() -> !home.findViewById(R.id.btnSmsReceipt).isEnabled());

        Harness.tap(home.findViewById(R.id.btnFinish));
        // Finish swaps HomeFragment into frame_layout instead of finishing the activity.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof HomeFragment);
    }

    @Test
    public void receiptInputsAreCheckedAndServerErrorsShown() throws Exception {
        View email = receiptDialog(R.id.btnEmailReceipt);
        // Input is checked before any request, so the toast is asserted without idling.
        Harness.tap(email.findViewById(R.id.btnSubmit));
        assertEquals("Please enter email address", ShadowToast.getTextOfLatestToast());
        Harness.tap(email.findViewById(R.id.imgClose));

        View sms = receiptDialog(R.id.btnSmsReceipt);
        Harness.tap(sms.findViewById(R.id.btnSubmit));
        assertEquals("Please enter mobile number", ShadowToast.getTextOfLatestToast());
        ((TextView) sms.findViewById(R.id.edtInput)).setText("5500123");
        Harness.tap(sms.findViewById(R.id.btnSubmit));
        // 5500123 has seven digits; only exactly eight, as in 55001234, passes.
        assertEquals("Please enter valid 8 digit mobile number", ShadowToast.getTextOfLatestToast());
        // A rejected input leaves the button enabled so the user can try again.
        assertTrue(home.findViewById(R.id.btnSmsReceipt).isEnabled());

        // MerchantBackend kept the cashier's CID with the basket and its r365dvagmtn check
        // compares it with the CID in the request, so writing another CID here makes the send fail
        // with code 14.
        new SharedPrefsHandler(home).putIntData("CID", 2002);
        ((TextView) sms.findViewById(R.id.edtInput)).setText("55001234");
        Harness.tap(sms.findViewById(R.id.btnSubmit));
        Harness.idleUntil(() -> Harness.dialog(home, CommonFailedDialogFragment.class) != null);
        View failed = Harness.dialog(home, CommonFailedDialogFragment.class);
        assertEquals("Receipt send Failed", Harness.text(failed, R.id.txt_secondary));
        // A failed send also leaves the button enabled so the receipt can be retried.
        assertTrue(home.findViewById(R.id.btnSmsReceipt).isEnabled());

        Harness.tap(failed.findViewById(R.id.txt_cancel));
        // r365dvagmtn is the receipt path in MerchantBackend; an HTML 502 there must still end
        // with the email button enabled.
        Harness.answer("r365dvagmtn", 502, "<html><body>Bad Gateway</body></html>");
        View again = receiptDialog(R.id.btnEmailReceipt);
        ((TextView) again.findViewById(R.id.edtInput)).setText("shopper@mail.example");
        Harness.tap(again.findViewById(R.id.btnSubmit));
        // The end of the request is detected by the ProgressDialog closing.
        Harness.idleUntil(() -> Harness.dialog(home, ProgressDialog.class) == null);
        assertTrue(home.findViewById(R.id.btnEmailReceipt).isEnabled());
    }

    private boolean stored(String basketId) {
        // True while any row for the basket exists, sent or not; this tells sending (row kept)
        // apart from purging (row gone).
        return Harness.dao().rxIsBasketIdExist(basketId).subscribeOn(Schedulers.io()).blockingGet();
    }

    @Test
    public void workerSendsPendingAcksAndMarksThemAcknowledged() {
        Harness.idleUntil(() -> acks().size() == 1);
        // Finish starts the sync: the row leaves the pending list but stays stored, and
        // PreBasketDate becomes today.
        Harness.tap(home.findViewById(R.id.btnFinish));
        Harness.idleUntil(() -> acks().isEmpty());
        assertTrue(stored(basket));
        // Compared as a string, so the sync must write the date in the format Utils.currentDate()
        // returns.
        assertEquals(Utils.currentDate(), new SharedPrefsHandler(home).getStringData("PreBasketDate"));
    }

    @Test
    public void workerPurgesAcknowledgedRowsOnALaterDayOnly() {
        Harness.idleUntil(() -> acks().size() == 1);
        SharedPrefsHandler prefs = new SharedPrefsHandler(home);
        // With today already marked as the last purge date this run only sends; the idleFor after
        // the list empties gives any purge time to happen before stored() is checked.
        prefs.putStringData("PreBasketDate", Utils.currentDate());
        Harness.tap(home.findViewById(R.id.btnFinish));
        Harness.idleUntil(() -> acks().isEmpty());
        Harness.idleFor(300);
        assertTrue(stored(basket));

        // MerchantBackend keeps no basket with id 404, so its print ack is answered with code 13
        // and the row stays pending, which the last assertion checks.
        Harness.dao().rxInsertPrintAck(new PrintAck(1001, 3001, 2001, "404")).subscribeOn(Schedulers.io()).blockingAwait();
        // Always a past day: on the first of a month, withDayOfMonth(1) is today and minus one day
        // gives the last day of the previous month, in January the previous December.
        LocalDate previousMonthEnd = LocalDate.now().withDayOfMonth(1).minusDays(1);
        prefs.putStringData("PreBasketDate", previousMonthEnd.toString());
        Harness.tap(home.findViewById(R.id.action_more));
        // Leaving for another tab and coming back starts another sync, since the success screen
        // and its Finish button are already gone.
        Harness.tap(home.findViewById(R.id.action_home));
        Harness.idleUntil(() -> !stored(basket));
        Harness.idleFor(300);
        // After purging, the run sets PreBasketDate back to today.
        assertEquals(Utils.currentDate(), prefs.getStringData("PreBasketDate"));
        assertEquals("404", acks().get(0).getBasketID());
    }
}
