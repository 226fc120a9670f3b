/*
 * Availability check and credential fallback for SDK 23 to 29, chosen by newInstance.
 * canAuthenticate always ends in exactly one listener call.
 */
package com.r365.merchantapp.utils.biometric;

import android.content.Context;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import com.r365.merchantapp.utils.enums.PromptType;

public class BiometricAuthenticatorApi23 extends BiometricAuthenticator {

    /**
     * The same listener the base class holds, stored again because the base field is private.
     */
    BiometricAuthenticator.Listener listener;

    public BiometricAuthenticatorApi23(FragmentActivity activity, BiometricAuthenticator.Listener listener) {
        super(activity, listener);
        this.listener = listener;
    }

    @Override
    public void canAuthenticate(Context context) {

        BiometricManager biometricManager = BiometricManager.from(context);
        // The no-argument check covers enrolled biometrics only; the device lock is checked
        // separately below.
        int canAuth = biometricManager.canAuthenticate();
        if (canAuth == BiometricManager.BIOMETRIC_SUCCESS) {
            listener.promptType(PromptType.BIOMETRIC);
            return;
        }
        // Without biometrics, a PIN or password lock still allows a KEYGUARD prompt. Otherwise
        // onException carries the availability text and code 11.
        if (BiometricUtility.deviceHasPasswordPinLock(context))
            listener.promptType(PromptType.KEYGUARD);
        else
            listener.onException(BiometricUtility.getBiometricAvailability(canAuth), 11);
    }

    @Override
    void setAllowedAuthenticators(BiometricPrompt.PromptInfo.Builder promptBuilder) {

        promptBuilder.setDeviceCredentialAllowed(true);

    }
}
