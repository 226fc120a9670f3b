/*
 * Int constants naming the prompt that canAuthenticate chose. SOURCE retention means the IntDef
 * only guides lint and is dropped when compiled.
 */
package com.r365.merchantapp.utils.enums;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Set credential type to identify prompt type
 *
 */
public class PromptType {
    public static final int BIOMETRIC = 1;
    public static final int KEYGUARD = 2;

    @IntDef({BIOMETRIC, KEYGUARD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
