/*
 * Int constants for email and SMS receipts. The IntDef limits annotated ints to these two values
 * during lint checks.
 */
package com.r365.merchantapp.utils.enums;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Contains the types of receipts that can be sent to customers
 *
 */
public class ReceiptType {
    public static final int EMAIL_RECEIPT = 1;
    public static final int SMS_RECEIPT = 2;
    @IntDef({EMAIL_RECEIPT, SMS_RECEIPT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
