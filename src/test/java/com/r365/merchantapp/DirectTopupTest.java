/*
 * Covers direct top-up as a signed-in cashier: the home tile, the two product groups, the
 * fixed-denomination and free-amount paths, the verification dialog, checkout against the stub
 * back-end, and the location, phone and server errors that stop or fail it. Each test starts from
 * a fresh Harness and a home screen whose catalog is already stored.
 */
package com.r365.merchantapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.r365.merchantapp.activities.home.HomeActivity;
import com.r365.merchantapp.fragments.dialogs.TopupVerificationDialogFragment;
import com.r365.merchantapp.fragments.dialogs.common.CommonFailedDialogFragment;
import com.r365.merchantapp.utils.SharedPrefsHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Direct top-up from the home tile, both product paths, checkout and its errors. */
@RunWith(RobolectricTestRunner.class)
public class DirectTopupTest {

    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // Fresh back-end and singletons first, so no state leaks from the previous test.
        Harness.setUp();
        home = Harness.home();
    }

    @Test
    public void fixedDenominationChecksOutWithTheDeviceLocation() {
        // Path: product type 0, phone 55123456, denomination row 1, verification dialog, checkout,
        // success screen.
        Harness.locate(true);
        Harness.chooseHala20(home);
        View verification = Harness.dialog(home, TopupVerificationDialogFragment.class);
        assertEquals("Hala 20", Harness.text(verification, R.id.txtProductGroup));
        assertEquals("QAR 20.0", Harness.text(verification, R.id.txtTopupAmount));
        assertEquals("55123456", Harness.text(verification, R.id.txtPhoneNumber));

        String basket = Harness.checkout(home);
        // The checkout id, with its label stripped by Harness.checkout, must be all digits.
        assertTrue(basket.matches("\\d+"));
        assertEquals("Hala 20", Harness.text(home, R.id.txtPdtName));
        assertEquals("QAR 20.0", Harness.text(home, R.id.txtPdtAmt));
    }

    @Test
    public void productTypesAreTheGroupsOfDtProviders() {
        Harness.openDirectTopup(home);
        RecyclerView types = home.findViewById(R.id.rvProductTypes);
        // Two rows are expected, one per group, from the stored catalog.
        assertEquals(2, types.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, types.getVisibility());
    }

    @Test
    public void freeAmountMustLieInRangeOnTheGridAndMatchAProduct() {
        Harness.locate(true);
        Harness.openDirectTopup(home);
        Harness.tapRow(home.findViewById(R.id.rvProductTypes), 1);
        assertEquals(View.VISIBLE, home.findViewById(R.id.llNonProductDenomination).getVisibility());
        TextView amount = home.findViewById(R.id.edtTopupAmt);
        // 10 is below the range, 25 is not a multiple of 10 and 250 is above it; each shows the
        // same rule.
        String rule = "Invalid Amount. Enter an Amount between 20.0 - 200.0 and should be multiples of 10.0";
        for (String wrong : new String[]{"10", "25", "250"}) {
            amount.setText(wrong);
            assertEquals(wrong, rule, Harness.text(home, R.id.txtAmtErrorMessage));
        }
        // 40 passes the range and step checks but matches no catalog product.
        amount.setText("40");
        assertEquals("Products not found.", Harness.text(home, R.id.txtAmtErrorMessage));
        // Appending a fourth decimal is refused by the input filter, so the text stays at three.
        amount.setText("30.123");
        amount.append("4");
        assertEquals("30.123", amount.getText().toString());

        // 30 clears the amount error; a two-digit phone then makes the form invalid, so Continue
        // only shows a toast and opens no dialog.
        amount.setText("30");
        assertEquals(View.GONE, home.findViewById(R.id.txtAmtErrorMessage).getVisibility());
        ((TextView) home.findViewById(R.id.edtPhone)).setText("12");
        assertEquals("Invalid Phone number", Harness.text(home, R.id.txtPhoneErrorMessage));
        Harness.tap(home.findViewById(R.id.btnContinue));
        assertEquals("Please Enter Valid Data", ShadowToast.getTextOfLatestToast());
        assertNull(Harness.dialog(home, TopupVerificationDialogFragment.class));

        ((TextView) home.findViewById(R.id.edtPhone)).setText("55123456");
        // With a valid phone the free amount reaches the dialog as typed, without a decimal, and
        // checks out as Shahry 30.
        Harness.tap(home.findViewById(R.id.btnContinue));
        assertEquals("QAR 30", Harness.text(Harness.dialog(home, TopupVerificationDialogFragment.class), R.id.txtTopupAmount));
        Harness.checkout(home);
        assertEquals("Shahry 30", Harness.text(home, R.id.txtPdtName));
    }

    @Test
    public void fixedDenominationNeedsAValidPhoneNumber() {
        Harness.openDirectTopup(home);
        // Product type 0 takes the number in edtPhone_nonHala and checks it when a denomination is
        // tapped.
        Harness.tapRow(home.findViewById(R.id.rvProductTypes), 0);
        ((TextView) home.findViewById(R.id.edtPhone_nonHala)).setText("1234");
        Harness.tapRow(home.findViewById(R.id.rvProductDenominations), 0);
        assertEquals("Please Enter Valid Phone Number", ShadowToast.getTextOfLatestToast());
        assertNull(Harness.dialog(home, TopupVerificationDialogFragment.class));
    }

    @Test
    public void withoutALocationFixNothingIsSent() {
        // The GPS provider is on but has no fix, so checkout stops at a toast and no success
        // screen appears.
        Harness.locate(false);
        Harness.chooseHala20(home);
        Harness.tap(Harness.dialog(home, TopupVerificationDialogFragment.class).findViewById(R.id.btnCheckout));
        Harness.idleFor(500);
        assertEquals("Unable to fetch location", ShadowToast.getTextOfLatestToast());
        assertNull(home.findViewById(R.id.txtBasketId));
    }

    @Test
    public void eachResumeKeepsOneLocationRequestUntilAFix() {
        Harness.locate(false);
        Harness.openDirectTopup(home);
        LocationManager locationManager = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        int listening = shadowOf(locationManager).getLocationUpdateListeners().size();
        assertTrue(listening > 0);
        // Each pause and resume must leave one request in place of the old one, so two cycles keep
        // the count unchanged while no fix arrives.
        Harness.controller.pause().resume();
        Harness.controller.pause().resume();
        assertEquals(listening, shadowOf(locationManager).getLocationUpdateListeners().size());
    }

    @Test
    public void aRestoredVerificationDialogClosesInsteadOfCheckingOutForTheOldScreen() {
        Harness.locate(true);
        Harness.chooseHala20(home);
        // recreate rebuilds the activity and its saved fragments; the verification dialog must not
        // be showing in the new one.
        HomeActivity recreated = (HomeActivity) Harness.controller.recreate().get();
        Harness.idleFor(500);
        assertNull(Harness.dialog(recreated, TopupVerificationDialogFragment.class));
    }

    @Test
    public void checkoutErrorOpensTheFailedDialogAndRetryRepeatsIt() {
        Harness.locate(true);
        Harness.chooseHala20(home);
        SharedPrefsHandler prefs = new SharedPrefsHandler(home);
        // MID 999 is stored before checkout so the stub answers with error 31, Merchant not found.
        prefs.putIntData("MID", 999);
        Harness.tap(Harness.dialog(home, TopupVerificationDialogFragment.class).findViewById(R.id.btnCheckout));
        Harness.idleUntil(() -> Harness.dialog(home, CommonFailedDialogFragment.class) != null);
        View failed = Harness.dialog(home, CommonFailedDialogFragment.class);
        assertEquals("Merchant not found", Harness.text(failed, R.id.txt_primary));
        assertEquals("Error Code: 31", Harness.text(failed, R.id.txt_error));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.btn_retry).getVisibility());

        // Restoring MID 1001 before Retry shows that the retried checkout reads the current MID
        // and succeeds.
        prefs.putIntData("MID", 1001);
        Harness.tap(failed.findViewById(R.id.btn_retry));
        Harness.idleUntil(() -> home.findViewById(R.id.txtBasketId) != null && Harness.text(home, R.id.txtBasketId).length() > 0);
        assertEquals("Hala 20", Harness.text(home, R.id.txtPdtName));
    }
}
