/*
 * Int constants for snack bar styles. DEFAULT is 0, so an int field left unset already reads as
 * DEFAULT.
 */
package com.r365.merchantapp.utils.enums;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Contains the types of snack bar to be displayed to the user
 */
public class SnackBarStatus {
    public static final int DEFAULT = 0;
    public static final int POSITIVE = 1;
    public static final int NEGATIVE = 2;

    @IntDef({DEFAULT, POSITIVE, NEGATIVE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
