/*
 * Availability check and prompt options for SDK 30 and above. Strong biometrics and device
 * credentials are requested together through one authenticator bit mask, and the same mask is used
 * for both the check and the prompt.
 */
package com.r365.merchantapp.utils.biometric;

import static androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG;
import static androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL;

import android.content.Context;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import com.r365.merchantapp.utils.enums.PromptType;

public class BiometricAuthenticatorApi30 extends BiometricAuthenticator {

    /**
     * The same listener the base class holds, stored again because the base field is private.
     */
    private BiometricAuthenticator.Listener listener;

    public BiometricAuthenticatorApi30(FragmentActivity activity, BiometricAuthenticator.Listener listener) {
        super(activity, listener);
        this.listener = listener;
    }

    @Override
    public void canAuthenticate(Context context) {
        BiometricManager biometricManager = BiometricManager.from(context);
        // The check uses the same mask the prompt will accept. Because DEVICE_CREDENTIAL is in it,
        // a device with only a PIN or password can already return BIOMETRIC_SUCCESS here and be
        // reported as BIOMETRIC.
        int canAuth = biometricManager.canAuthenticate(getAuthenticationTypes());
        if (canAuth == BiometricManager.BIOMETRIC_SUCCESS) {
            listener.promptType(PromptType.BIOMETRIC);
            return;
        }

        // Reached only when the combined check fails. It falls back to KEYGUARD when a lock
        // exists, else to onException with code 11.
        if (BiometricUtility.deviceHasPasswordPinLock(context))
            listener.promptType(PromptType.KEYGUARD);
        else
            listener.onException(BiometricUtility.getBiometricAvailability(canAuth), 11);
    }

    @Override
    void setAllowedAuthenticators(BiometricPrompt.PromptInfo.Builder promptBuilder) {
        promptBuilder.setAllowedAuthenticators(getAuthenticationTypes());
    }

    /**
     * Set Biometrics and credentials authenticator type
     *
     * @return Type of authenticator
     */
    private int getAuthenticationTypes() {
        // Bitwise OR of the two androidx flags. It reaches the prompt only when buildPromptInfo is
        // called with credentialsAllowed true.
        return BIOMETRIC_STRONG | DEVICE_CREDENTIAL;
    }

}
