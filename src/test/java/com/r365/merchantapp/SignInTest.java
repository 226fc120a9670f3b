package com.r365.merchantapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.r365.merchantapp.activities.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() throws Exception {
        Harness.setUp();
    }

    @Test
    public void launcherShowsSignInScreen() throws Exception {
        Activity activity = Harness.launch();
        assertTrue(activity instanceof LoginActivity);
        assertEquals("R365 Merchant DAAV1.0.2", Harness.text(activity, R.id.version));
        assertTrue(Harness.text(activity, R.id.txt_time).matches("\\d\\d:\\d\\d [AP]M"));
    }
}
