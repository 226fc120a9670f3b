/*
 * Robolectric tests that drive LoginActivity and ForgotPasswordActivity through their views and
 * judge each outcome in three places: the visible views and toasts, the next activity the shadow
 * records as started, and what SharedPrefsHandler holds afterwards. Every test starts from
 * Harness.setUp and a freshly launched sign-in screen, so no state carries over between tests.
 * Steps that reach the network are followed by Harness.idleUntil with a condition on the UI,
 * because the answer arrives later and an assertion made right after the click would still see the
 * in-progress screen. Checks that happen before any request (empty fields, no connection) are
 * asserted right after the click, without waiting for an answer.
 */
package com.r365.merchantapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.r365.merchantapp.activities.forgotPassword.ForgotPasswordActivity;
import com.r365.merchantapp.activities.home.HomeActivity;
import com.r365.merchantapp.activities.login.LoginActivity;
import com.r365.merchantapp.utils.SharedPrefsHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sign in and forgot password, from the launcher activity against stubs/. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Built on the Robolectric application, so it reads back what the activities stored; tests
     * write to it before a launch (PreviousUserID) and read it after sign-in.
     */
    private SharedPrefsHandler prefs;

    @Before
    public void setUp() throws Exception {
        // Must run before prefs is built; the failure tests rely on it leaving no stored Token,
        // since they assert that Token is still null afterwards.
        Harness.setUp();
        prefs = new SharedPrefsHandler(RuntimeEnvironment.getApplication());
    }

    @Test
    public void launcherShowsSignInScreen() throws Exception {
        // Stored before the launch so the username field is already filled when the screen opens,
        // as the last assertion checks.
        prefs.putStringData("PreviousUserID", "cashier1");
        Activity activity = Harness.launch();
        assertTrue(activity instanceof LoginActivity);
        assertEquals("R365 Merchant DAAV1.0.2", Harness.text(activity, R.id.version));
        // The clock is checked only by pattern because its value depends on when the test runs:
        // two-digit hour and minute, a space, then AM or PM, e.g. 09:05 PM.
        assertTrue(Harness.text(activity, R.id.txt_time).matches("\\d\\d:\\d\\d [AP]M"));
        // Also a pattern: a capitalised three-letter month, a one- or two-digit day, a comma and a
        // four-digit year.
        assertTrue(Harness.text(activity, R.id.txt_date).matches("[A-Z][a-z]{2} \\d{1,2}, \\d{4}"));
        assertEquals("cashier1", Harness.text(activity, R.id.edtUsername));
    }

    @Test
    public void signInRunsTheChainStoresTheSessionAndOpensHome() throws Exception {
        Activity login = Harness.launch();
        Activity home = Harness.signIn(login, "cashier1", "Pass@123");

        assertTrue(home instanceof HomeActivity);
        assertTrue(login.isFinishing());
        Intent intent = home.getIntent();
        // assertEquals on the whole flag set means no other flag may be added; CLEAR_TASK only
        // takes effect together with NEW_TASK, and the pair drops the login activity from the task
        // so Back from home cannot return to it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
        // In MerchantBackend the token is a fresh random UUID per login, so only its presence can
        // be checked; the other values only come back from separate calls there (CADID from login,
        // CID and TID from r365dvagvc, the merchant record from r365dvaggmi), so all of them being
        // stored shows every step of the chain succeeded.
        assertFalse(prefs.getStringData("Token").isEmpty());
        assertEquals("CAD1001", prefs.getStringData("CADID"));
        assertEquals(2001, prefs.getIntData("CID"));
        assertEquals(3001, prefs.getIntData("TID"));
        assertEquals(1001, prefs.getIntData("MID"));
        assertEquals(71, prefs.getIntData("ShiftId"));
        assertEquals(81, prefs.getIntData("POSBatchId"));
        assertEquals("Cashier", prefs.getStringData("USER_ROLE"));
        assertEquals("MRC-1001", prefs.getStringData("MerchantCode"));
        assertEquals("Distributor", prefs.getStringData("Hierarchy Type"));
        assertEquals("44770001", prefs.getStringData("Contact1"));
        assertEquals("sales@north.example", prefs.getStringData("ContactEmail"));
        assertEquals("44770002", prefs.getStringData("Contact2"));
        // The signed-in username is written back, which is what launcherShowsSignInScreen relies
        // on to prefill the field on the next launch.
        assertEquals("cashier1", prefs.getStringData("PreviousUserID"));
    }

    @Test
    public void supervisorIsStoredWithItsRole() throws Exception {
        // A second seeded user whose CID differs from the cashier's; TopupSuccessTest writes this
        // same CID to make a receipt request fail.
        Harness.signIn(Harness.launch(), "super1", "Super@123");
        assertEquals("Supervisor", prefs.getStringData("USER_ROLE"));
        assertEquals(2002, prefs.getIntData("CID"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        Activity login = Harness.launch();
        ((EditText) login.findViewById(R.id.edtUsername)).setText("cashier1");
        ((EditText) login.findViewById(R.id.edtPassword)).setText("wrong");
        login.findViewById(R.id.btnSignIn).performClick();
        // Polls for the error view instead of sleeping a fixed time, because the login answer
        // arrives after the click returns.
        Harness.idleUntil(() -> login.findViewById(R.id.txtErrorMessage).getVisibility() == View.VISIBLE);

        // The text is the server's ResponseMessage as is: MerchantBackend.login sends it with code
        // 21 when no user matches both DDMPUserID and Password.
        assertEquals("Invalid username or password", Harness.text(login, R.id.txtErrorMessage));
        // No started activity and, on the next line, no Token show that the failure stopped the
        // flow before anything was stored.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(prefs.getStringData("Token"));
    }

    @Test
    public void aGatewayPageOrALostConnectionAnywhereInTheChainIsShown() throws Exception {
        Activity login = Harness.launch();
        View error = login.findViewById(R.id.txtErrorMessage);
        View progress = login.findViewById(R.id.progress_circular);
        // Each pair is a service path and the HTTP status Harness.answer gives it; besides the
        // login path r365dvagmul, r365dvagvc and r365dvaggmi are covered, so a fault in a later
        // call of the chain must also end in the error view.
        String[][] faults = {{"r365dvagmul", "502"}, {"r365dvagvc", "502"}, {"r365dvagvc", "0"}, {"r365dvaggmi", "502"}, {"r365dvaggmi", "0"}};
        for (String[] fault : faults) {
            // The body is HTML, not the JSON the app otherwise receives, so the error path is
            // exercised for a reply it cannot read as a server answer.
            Harness.answer(fault[0], Integer.parseInt(fault[1]), "<html><body>Bad Gateway</body></html>");
            ((EditText) login.findViewById(R.id.edtUsername)).setText("cashier1");
            ((EditText) login.findViewById(R.id.edtPassword)).setText("Pass@123");
            login.findViewById(R.id.btnSignIn).performClick();
            // Waiting for the progress indicator to become INVISIBLE as well shows the flow has
            // ended, so the next fault starts from an idle screen.
            Harness.idleUntil(() -> error.getVisibility() == View.VISIBLE && progress.getVisibility() == View.INVISIBLE);
            // The fault pair is the assertion message, so a failure names the path and status that
            // let an activity start.
            assertNull(fault[0] + " " + fault[1], shadowOf(login).getNextStartedActivity());
        }
    }

    @Test
    public void emptyFieldsAndNoConnectionStopBeforeTheCall() throws Exception {
        Activity login = Harness.launch();
        // With both fields empty the username check comes first; the message is asserted without
        // idling, so it is set during the click itself.
        login.findViewById(R.id.btnSignIn).performClick();
        assertEquals("Please Enter Username", Harness.text(login, R.id.txtErrorMessage));

        ((EditText) login.findViewById(R.id.edtUsername)).setText("cashier1");
        ((EditText) login.findViewById(R.id.edtPassword)).setText("  ");
        // A password of only spaces is rejected like an empty one.
        login.findViewById(R.id.btnSignIn).performClick();
        assertEquals("Please Enter Password", Harness.text(login, R.id.txtErrorMessage));

        ConnectivityManager connectivity = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the capabilities of the active network makes the app see no usable connection,
        // so the next click should end in a toast rather than a request.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), null);
        ((EditText) login.findViewById(R.id.edtPassword)).setText("Pass@123");
        login.findViewById(R.id.btnSignIn).performClick();
        Harness.idleFor(300);
        assertEquals("No internet connection available", ShadowToast.getTextOfLatestToast());
        // Token still null confirms that no login was completed while offline.
        assertNull(prefs.getStringData("Token"));
    }

    @Test
    public void eyeIconTogglesMaskingAndVolumeKeysAreDisabled() throws Exception {
        Activity login = Harness.launch();
        EditText password = login.findViewById(R.id.edtPassword);
        // Masking is set explicitly so the toggle starts from a known masked state, whatever the
        // layout declares.
        password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        login.findViewById(R.id.imgShowHidePassword).performClick();
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        login.findViewById(R.id.imgShowHidePassword).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        // onKeyDown returning true means the activity consumed the volume key, so it is not passed
        // on to change the volume; the toast is the visible sign.
        assertTrue(login.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals("Volume button is disabled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordSendsTheTypedEmailBeforeAnySignIn() throws Exception {
        Activity login = Harness.launch();
        login.findViewById(R.id.btnForgotPassword).performClick();
        // Robolectric only records the intent and does not open the screen, so it is launched here
        // with Harness.start.
        Activity forgot = Harness.start(shadowOf(login).getNextStartedActivity());
        assertTrue(forgot instanceof ForgotPasswordActivity);

        ((EditText) forgot.findViewById(R.id.edtPassword)).setText("cashier1@merchant.example");
        forgot.findViewById(R.id.btnRequestPasswordReset).performClick();
        Harness.idleUntil(() -> ShadowToast.getLatestToast() != null);
        // MerchantBackend.forgotPassword matches CEmailID ignoring case and echoes the address as
        // typed, so the expected text must carry exactly the input string.
        assertEquals("A password reset link has been sent to cashier1@merchant.example", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, forgot.findViewById(R.id.progress_circular).getVisibility());
    }

    @Test
    public void unknownEmailShowsTheServersMessage() throws Exception {
        Activity login = Harness.launch();
        login.findViewById(R.id.btnForgotPassword).performClick();
        Activity forgot = Harness.start(shadowOf(login).getNextStartedActivity());
        ((EditText) forgot.findViewById(R.id.edtPassword)).setText("nobody@merchant.example");
        forgot.findViewById(R.id.btnRequestPasswordReset).performClick();
        // Checked straight after the click, before any idling, to prove the indicator is shown
        // while the request is in flight.
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.progress_circular).getVisibility());
        Harness.idleUntil(() -> forgot.findViewById(R.id.progress_circular).getVisibility() == View.INVISIBLE);
        // Code 24 from MerchantBackend.forgotPassword when no user's CEmailID matches the typed
        // address.
        assertEquals("E-mail address is not registered", ShadowToast.getTextOfLatestToast());
    }
}
