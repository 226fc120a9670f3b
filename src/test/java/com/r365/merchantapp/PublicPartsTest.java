/*
 * Covers public classes that no screen calls: the biometric helper, the biometric and print-failed
 * dialogs, the reprint adapter and the product-type adapter. Each test runs in the bare activity
 * from Harness.launch. Every callback adds one string to the shared events list, so a single list
 * comparison checks both the order and the text of what was reported. Dialogs are made through
 * their static newInstance factories with a listener held in a field. After the activity is
 * recreated, the restored dialogs are expected to close, since they come back without that
 * listener.
 */
package com.r365.merchantapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.r365.merchantapp.adapters.DTProductTypeAdapter;
import com.r365.merchantapp.adapters.newChanges.ReprintAdapter;
import com.r365.merchantapp.adapters.newChanges.holder.ReprintHolder;
import com.r365.merchantapp.fragments.dialogs.common.CommonBioMetricDialog;
import com.r365.merchantapp.fragments.dialogs.common.CommonPrintFailedDialogFragment;
import com.r365.merchantapp.models.responseDTOs.BasketID;
import com.r365.merchantapp.models.responseDTOs.Product;
import com.r365.merchantapp.utils.biometric.BiometricAuthenticator;
import com.r365.merchantapp.utils.biometric.BiometricAuthenticatorApi30;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import java.util.ArrayList;
import java.util.List;

/** Public parts that no screen of the app calls, created here as a caller would. */
@RunWith(RobolectricTestRunner.class)
public class PublicPartsTest {

    /**
     * Bare activity from Harness.launch, used both as the context and as the host for dialogs and
     * lists.
     */
    private FragmentActivity host;
    /**
     * Filled by every listener in call order; JUnit makes a new test object for each test, so the
     * list starts empty every time.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Harness.setUp();
        host = (FragmentActivity) Harness.launch();
    }

    /**
     * Both callbacks record only the response text, so OK and cancel are told apart by the string
     * each one passes: Enabled or Disable.
     */
    private final CommonBioMetricDialog.OnBiometricDialogOperation bioMetricOperation = new CommonBioMetricDialog.OnBiometricDialogOperation() {
        @Override
        public void onEnable(int btnTag, String response) {
            events.add(response);
        }

        @Override
        public void onCancel(int btnTag, String response) {
            events.add(response);
        }
    };

    /**
     * Retry records isCC, so the test can see which flag was passed to newInstance.
     */
    private final CommonPrintFailedDialogFragment.OnPrintFailedDialogOperation printFailedOperation = new CommonPrintFailedDialogFragment.OnPrintFailedDialogOperation() {
        @Override
        public void onPrintRetry(boolean isCC) {
            events.add("retry " + isCC);
        }

        @Override
        public void onCommonPrintFailedDialogCancelBtn() {
            events.add("cancel");
        }
    };

    private final BiometricAuthenticator.Listener listener = new BiometricAuthenticator.Listener() {
        @Override
        public void promptType(int type) {
            events.add("type " + type);
        }

        @Override
        public void onSuccess(String message) {
            events.add(message);
        }

        @Override
        public void onFailure(String message) {
            events.add(message);
        }

        // Exceptions are recorded as the code, a space, then the message, which is the form the
        // biometric tests compare against.
        @Override
        public void onException(String message, int error) {
            events.add(error + " " + message);
        }
    };

    @Test
    public void biometricHelperReportsBiometricKeyguardOrWhyNeither() {
        // newInstance picks the Api30 implementation on the SDK level this test runs at.
        BiometricAuthenticator authenticator = BiometricAuthenticator.newInstance(host, listener);
        assertTrue(authenticator instanceof BiometricAuthenticatorApi30);
        // Three checks in turn: with biometrics available the helper reports type 1, with
        // biometrics off and a secure keyguard it reports type 2, and with neither it reports code
        // 11 with a specific message instead of the generic one.
        authenticator.canAuthenticate(host);

        ShadowBiometricManager biometrics = Shadow.extract(host.getSystemService(android.hardware.biometrics.BiometricManager.class));
        biometrics.setCanAuthenticate(false);
        KeyguardManager keyguard = (KeyguardManager) host.getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setIsDeviceSecure(true);
        authenticator.canAuthenticate(host);
        shadowOf(keyguard).setIsDeviceSecure(false);
        authenticator.canAuthenticate(host);

        assertEquals("type 1", events.get(0));
        assertEquals("type 2", events.get(1));
        assertTrue(events.get(2), events.get(2).startsWith("11 ") && !events.get(2).contains("Something went wrong"));
    }

    @Test
    public void promptBuildsAndErrorsAreReportedAsText() {
        BiometricAuthenticator authenticator = BiometricAuthenticator.newInstance(host, listener);
        // With an empty first argument, buildPromptInfo reports code 404 through onException
        // instead of building the prompt.
        authenticator.setPrompt();
        authenticator.buildPromptInfo("", "Confirm", "Cancel", false);
        assertEquals("404 Building prompt info error - Something went wrong!!", events.get(0));

        authenticator.buildPromptInfo("Unlock", "Confirm your screen lock", "Cancel", true);
        // A valid prompt is started and then cancelled; the only new event is error 5, canceled by
        // the system, with no success or failure.
        authenticator.authenticateBiometric();
        Harness.idleFor(300);
        authenticator.cancelAuthentication();
        Harness.idleFor(300);
        assertEquals(List.of("404 Building prompt info error - Something went wrong!!",
                "5 Authentication error Authentication was canceled by the system"), events);
    }

    @Test
    public void bioMetricDialogReportsOkAndCancel() {
        // txt_error carries fixed text, not the string given to newInstance; OK reports Enabled,
        // and cancel on a second dialog reports Disable.
        CommonBioMetricDialog.newInstance("Secure your app", bioMetricOperation).show(host.getSupportFragmentManager(), "bio");
        Harness.idleFor(100);
        View dialog = Harness.dialog(host, CommonBioMetricDialog.class);
        assertEquals("R365 Merchant protects your data to avoid unauthorized access", Harness.text(dialog, R.id.txt_error));
        Harness.tap(dialog.findViewById(R.id.btn_ok));
        CommonBioMetricDialog.newInstance("Secure your app", bioMetricOperation).show(host.getSupportFragmentManager(), "bio");
        Harness.idleFor(100);
        Harness.tap(Harness.dialog(host, CommonBioMetricDialog.class).findViewById(R.id.txt_cancel));
        assertEquals(List.of("Enabled", "Disable"), events);
    }

    @Test
    public void reprintRowsShowMarkersTimeAndToggleTheirCheck() {
        // All three baskets share one timestamp, so the middle row's time must read 02:05 PM, the
        // twelve-hour form of 14:05.
        ArrayList<BasketID> baskets = new ArrayList<>();
        for (String id : new String[]{"B1", "B2", "B3"}) {
            BasketID basket = new BasketID();
            basket.setBasketID(id);
            basket.setRequestTimeStamp("2026-12-16 14:05:09.123");
            baskets.add(basket);
        }
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new ReprintAdapter(baskets, new ReprintAdapter.OnItemCheckListener() {
            @Override
            public void onItemCheck(BasketID basketID, int position) {
                events.add("check " + basketID.getBasketID() + " " + position);
            }

            @Override
            public void onItemUncheck(BasketID basketID, int position) {
                events.add("uncheck " + basketID.getBasketID() + " " + position);
            }
        }));
        host.setContentView(list);
        // Tapping row 1 twice checks it and then unchecks it, and each tap reports the basket id
        // and the position.
        Harness.tapRow(list, 1);
        Harness.tapRow(list, 1);

        ReprintHolder first = (ReprintHolder) list.findViewHolderForAdapterPosition(0);
        ReprintHolder middle = (ReprintHolder) list.findViewHolderForAdapterPosition(1);
        ReprintHolder last = (ReprintHolder) list.findViewHolderForAdapterPosition(2);
        // The first row shows the start marker with count 1, the middle row shows the count marker
        // with its start marker INVISIBLE, and the last row shows the end marker with count 3, the
        // list size.
        assertEquals(View.VISIBLE, first.rlStart.getVisibility());
        assertEquals("1", first.txtCountStart.getText().toString());
        assertEquals(View.VISIBLE, middle.rlCount.getVisibility());
        assertEquals(View.INVISIBLE, middle.rlStart.getVisibility());
        assertEquals(View.VISIBLE, last.rlEnd.getVisibility());
        assertEquals("3", last.txtCountEnd.getText().toString());
        assertEquals("02:05 PM", middle.txtTime.getText().toString());
        assertEquals("Checkout ID : B2", middle.txtCheckoutID.getText().toString());
        assertEquals(List.of("check B2 1", "uncheck B2 1"), events);
        assertTrue(!((CheckBox) middle.checkbox).isChecked());
    }

    @Test
    public void printFailedDialogReportsRetryAndCancel() {
        // With the flag true, cancel reads LOGOUT and retry reports true; with the flag false,
        // cancel reads Cancel and reports cancel.
        CommonPrintFailedDialogFragment.newInstance("Print failed", "Printer: 11047", "Check the printer", true, printFailedOperation).show(host.getSupportFragmentManager(), "print");
        Harness.idleFor(100);
        View dialog = Harness.dialog(host, CommonPrintFailedDialogFragment.class);
        assertEquals("LOGOUT", Harness.text(dialog, R.id.txt_cancel));
        Harness.tap(dialog.findViewById(R.id.btn_retry));
        CommonPrintFailedDialogFragment.newInstance("Print failed", "Paper out", "", false, printFailedOperation).show(host.getSupportFragmentManager(), "print");
        Harness.idleFor(100);
        dialog = Harness.dialog(host, CommonPrintFailedDialogFragment.class);
        assertEquals("Cancel", Harness.text(dialog, R.id.txt_cancel));
        Harness.tap(dialog.findViewById(R.id.txt_cancel));
        assertEquals(List.of("retry true", "cancel"), events);
    }

    @Test
    public void printFailedAndBioMetricDialogsRestoredWithoutTheirCallerClose() {
        CommonPrintFailedDialogFragment.newInstance("Print failed", "Paper out", "", false, printFailedOperation).show(host.getSupportFragmentManager(), "print");
        CommonBioMetricDialog.newInstance("Secure your app", bioMetricOperation).show(host.getSupportFragmentManager(), "bio");
        Harness.idleFor(100);
        // Two dialogs are shown before recreate and none afterwards, so the restored copies
        // without their listeners close themselves.
        assertEquals(2, Harness.shownDialogs(host).size());
        FragmentActivity recreated = (FragmentActivity) Harness.controller.recreate().get();
        Harness.idleFor(300);
        assertEquals(0, Harness.shownDialogs(recreated).size());
    }

    @Test
    public void dtProductTypeAdapterListsProductNames() {
        ArrayList<Product> products = new ArrayList<>();
        for (String name : new String[]{"Hala 10", "Hala 20"}) {
            Product product = new Product();
            product.setProductName(name);
            products.add(product);
        }
        // The click listener gets the adapter position, so tapping row 1 records row 1, and that
        // holder shows the second name.
        DTProductTypeAdapter adapter = new DTProductTypeAdapter(products);
        adapter.setOnItemClickListener(position -> events.add("row " + position));
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        Harness.tapRow(list, 1);
        assertEquals("Hala 20", ((DTProductTypeAdapter.ProductTypeViewHolder) list.findViewHolderForAdapterPosition(1)).txtProductType.getText().toString());
        assertEquals(List.of("row 1"), events);
    }
}
