/*
 * Holds static helpers that turn device and biometric library states into strings for the user.
 * deviceHasPasswordPinLock asks the keyguard service, while the two switch methods map the
 * AndroidX BiometricManager and BiometricPrompt constants to fixed English sentences, each falling
 * back to Constants.CommonExceptionMsg for a value it does not list.
 */
package com.r365.merchantapp.utils.biometric;

import android.app.KeyguardManager;
import android.content.Context;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

import com.r365.merchantapp.utils.Constants;

/**
 * Device lock check and readable texts for biometric statuses and errors.
 */
public class BiometricUtility {

    /**
     * True when the device has a secure lock screen (PIN, pattern or password).
     */
    public static boolean deviceHasPasswordPinLock(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // A missing keyguard service counts as no lock instead of throwing.
        return keyguardManager != null && keyguardManager.isDeviceSecure();
    }

    /**
     * Text for a BiometricManager.canAuthenticate status.
     */
    public static String getBiometricAvailability(int status) {
        // Takes the int returned by canAuthenticate; any status not matched below gets the generic
        // message rather than an exception.
        switch (status) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                return "Biometric authentication is available";
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                return "No biometric features available on this device";
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                return "Biometric features are currently unavailable";
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                // Unlike ERROR_NO_BIOMETRICS in getBiometricError, this text also mentions the
                // screen lock.
                return "No biometric credential is enrolled and no screen lock is set";
            case BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED:
                return "A security update is required before biometrics can be used";
            case BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED:
                return "The requested authentication is not supported on this device";
            case BiometricManager.BIOMETRIC_STATUS_UNKNOWN:
                return "Biometric availability is unknown";
            // Unknown codes get the generic text, so the method never throws.
            default:
                return Constants.CommonExceptionMsg;
        }
    }

    /**
     * Text for a BiometricPrompt error code.
     */
    public static String getBiometricError(int errorCode) {
        // Takes the error code delivered to BiometricPrompt's onAuthenticationError; the codes are
        // distinct ints, so one switch covers them.
        switch (errorCode) {
            case BiometricPrompt.ERROR_HW_UNAVAILABLE:
                return "Biometric hardware is unavailable";
            case BiometricPrompt.ERROR_UNABLE_TO_PROCESS:
                return "The sensor was unable to process the image";
            case BiometricPrompt.ERROR_TIMEOUT:
                return "Authentication timed out";
            case BiometricPrompt.ERROR_NO_SPACE:
                return "Not enough storage to complete the operation";
            // System cancellation, user cancellation and the negative button are separate codes
            // with separate texts, so a caller can tell them apart.
            case BiometricPrompt.ERROR_CANCELED:
                return "Authentication was canceled by the system";
            case BiometricPrompt.ERROR_LOCKOUT:
                return "Too many attempts, try again later";
            case BiometricPrompt.ERROR_VENDOR:
                return "Vendor specific error";
            // ERROR_LOCKOUT is temporary, while this code needs a device unlock before biometrics
            // work again, as the two texts say.
            case BiometricPrompt.ERROR_LOCKOUT_PERMANENT:
                return "Too many attempts, biometrics are locked until the device is unlocked";
            case BiometricPrompt.ERROR_USER_CANCELED:
                return "Authentication was canceled by the user";
            case BiometricPrompt.ERROR_NO_BIOMETRICS:
                return "No biometric credential is enrolled";
            case BiometricPrompt.ERROR_HW_NOT_PRESENT:
                return "This device has no biometric hardware";
            case BiometricPrompt.ERROR_NEGATIVE_BUTTON:
                return "The negative button was pressed";
            case BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL:
                return "No PIN, pattern or password is set on this device";
            // Same fallback as getBiometricAvailability.
            default:
                return Constants.CommonExceptionMsg;
        }
    }
}
