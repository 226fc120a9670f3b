/*
 * Wraps the androidx BiometricPrompt behind a Listener, so every result comes back through
 * callbacks and never as a return value. newInstance picks a subclass by SDK level. The subclass's
 * canAuthenticate reports BIOMETRIC or KEYGUARD through promptType. setPrompt then creates the
 * prompt, buildPromptInfo fills promptInfo, and authenticateBiometric shows it. setPrompt must run
 * before authenticateBiometric or cancelAuthentication, because it is the only place
 * biometricPrompt is assigned.
 */
package com.r365.merchantapp.utils.biometric;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.r365.merchantapp.utils.Constants;
import com.r365.merchantapp.utils.enums.PromptType;

import java.net.HttpURLConnection;
import java.util.concurrent.Executor;

public abstract class BiometricAuthenticator {

    private BiometricPrompt biometricPrompt;
    private FragmentActivity activity;
    private Listener listener;
    BiometricPrompt.PromptInfo promptInfo;
    /**
     * Read only inside buildPromptInfo, so it must be set before that call to take effect.
     */
    boolean showAuthenticationConfirmation = true;

    public BiometricAuthenticator(FragmentActivity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Example: on SDK 28 the first test fails (28 is not below 23) and the second passes (28 is
     * below 30), which gives BiometricAuthenticatorApi23.
     */
    public static BiometricAuthenticator newInstance(FragmentActivity activity, Listener listener) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new BiometricAuthenticatorLegacy(activity, listener);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return new BiometricAuthenticatorApi23(activity, listener);
        }

        return new BiometricAuthenticatorApi30(activity, listener);
    }


    public void cancelAuthentication() {
        biometricPrompt.cancelAuthentication();
    }

    public abstract void canAuthenticate(Context context);

    public void authenticateBiometric() {
        // Does nothing when buildPromptInfo never produced a prompt, including when its build step
        // threw.
        if (promptInfo != null)
            biometricPrompt.authenticate(promptInfo);
    }

    public void setPrompt() {

        // The main executor makes the callbacks below run on the main thread, so listeners can
        // update the UI directly.
        Executor executor = ContextCompat.getMainExecutor(activity);
        biometricPrompt = new BiometricPrompt(activity,
                executor, new BiometricPrompt.AuthenticationCallback() {

            // In androidx this is terminal and also covers user cancel and the negative button.
            // The raw code goes to onException next to its text from BiometricUtility.
            @Override
            public void onAuthenticationError(int errorCode,
                                              @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                Log.e("AppLogs", "Bio metric error " + errString);
                listener.onException("Authentication error " + BiometricUtility.getBiometricError(errorCode), errorCode);
            }

            @Override
            public void onAuthenticationSucceeded(
                    @NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                listener.onSuccess("Authentication succeeded");
            }

            // Not terminal: the prompt stays open, so onFailure can fire several times before a
            // success or an error.
            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                listener.onFailure("Authentication failed - Biometric is valid but not recognized");
            }
        });

    }


    public void buildPromptInfo(String title, String subtitle, String negativeText, boolean credentialsAllowed) {
        BiometricPrompt.PromptInfo.Builder promptBuilder = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setSubtitle(subtitle)
                .setConfirmationRequired(false);

        // With credentials allowed no negative button text is set, because androidx rejects a
        // negative button together with device-credential fallback. Without them the text is
        // required.
        if (credentialsAllowed) {
            setAllowedAuthenticators(promptBuilder);
        } else {
            promptBuilder.setNegativeButtonText(negativeText);
        }

        // Replaces the false set above, so only showAuthenticationConfirmation decides.
        promptBuilder.setConfirmationRequired(showAuthenticationConfirmation);
        // A rejected option mix makes build() throw. The listener gets HTTP_NOT_FOUND as the code,
        // and promptInfo keeps its previous value.
        try {
            promptInfo = promptBuilder.build();
        } catch (Exception e) {
            listener.onException("Building prompt info error - " + Constants.CommonExceptionMsg, HttpURLConnection.HTTP_NOT_FOUND);
        }
    }

    /**
     * Sets the allowed authenticators on the prompt builder
     *
     * @param promptBuilder builder of the prompt info
     */
    abstract void setAllowedAuthenticators(BiometricPrompt.PromptInfo.Builder promptBuilder);

    public interface Listener {
        void promptType(@PromptType.Type int type);

        void onSuccess(String message);

        void onFailure(String message);

        void onException(String message, int error);
    }
}
