/*
 * Groups static helpers for building HTTP header maps, showing Snackbar and Toast messages,
 * checking phone numbers and formatting the current or a given time as text. Both header builders
 * take the subscription value from BaseApplication, and getHeaders also reads the stored token
 * through SharedPrefsHandler. convertUTCtoDateTimeValue uses getCurrentTimeZone to pick its output
 * zone. No method keeps state between calls.
 */
package com.r365.merchantapp.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.r365.merchantapp.BaseApplication;
import com.r365.merchantapp.R;
import com.r365.merchantapp.utils.enums.SnackBarStatus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class Utils {

    /**
     * Creates a new BaseApplication to read the subscription value; unlike getHeaders, the map has
     * no token entry.
     */
    public static HashMap<String, String> getHeadersForLogin() {
        BaseApplication baseApplication = new BaseApplication();
        HashMap<String, String> headers = new HashMap<>();
        //to authorize
        headers.put(Constants.OcpApimSubscriptionKey, baseApplication.OcpApimSubscriptionValue());
        headers.put(Constants.ContentType, Constants.applicationJSON);
        return headers;
    }

    public static void showSnackBar(String msg, Activity activity) {
        try {
            // The Snackbar attaches to the splash_main view; if the activity has no such view,
            // make throws and the catch only prints the trace, so nothing is shown.
            Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.splash_main), msg, Snackbar.LENGTH_LONG);
            if (!activity.isFinishing())
                snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void showSnackBarHome(String msg, Activity activity, int type) {
        try {
            Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.activity_home), msg, Snackbar.LENGTH_LONG);
            // POSITIVE gives a green background and NEGATIVE gives red. Any other value keeps the
            // default tint.
            switch (type) {
                case SnackBarStatus.POSITIVE:
                    snackbar.setBackgroundTint(activity.getResources().getColor(R.color.snack_green));
                    break;
                case SnackBarStatus.NEGATIVE:
                    snackbar.setBackgroundTint(activity.getResources().getColor(R.color.snack_red));
                    break;
            }
            TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
            // Text alignment needs API level 23 (M); older devices center the text with gravity
            // instead.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            } else {
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            if (!activity.isFinishing())
                snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static HashMap<String, String> getHeaders(Context context) {
        BaseApplication baseApplication = new BaseApplication();
        HashMap<String, String> headers = new HashMap<>();
        //to authorize
        headers.put(Constants.OcpApimSubscriptionKey, baseApplication.OcpApimSubscriptionValue());
        headers.put(Constants.ContentType, Constants.applicationJSON);

        // A HashMap accepts a null value, so with no stored token the Bearer entry is present but
        // null.
        headers.put(Constants.BearerKey, new SharedPrefsHandler(context).getStringData(Constants.Token));

        return headers;
    }

    public static void showToast(Context mContext, String msg) {
        Toast toast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showToastShort(Context mContext, String msg) {
        Toast toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static boolean isValidPhoneNumber(CharSequence phoneNumber) {

        // Length counts every character, separators included; "12345678" is 8 long and goes on to
        // the Patterns.PHONE full match, while "1234567" is rejected before it. A null argument
        // throws.
        return phoneNumber.length() >= 8 && phoneNumber.length() <= 13 && Patterns.PHONE.matcher(phoneNumber).matches();
    }

    public static String currentDate(){
        Date date = new Date();
        String strDateFormat = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(strDateFormat);
        return simpleDateFormat.format(date);
    }

    public static String getCurrentTimestamp() {
        long timestamp = System.currentTimeMillis();
        //200314201950
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmss");
        // The pattern yields twelve digits, with a two-digit year and a 24-hour clock, in the
        // device's default zone.
        return dateFormat.format(new Date(timestamp));

    }

    public static String getDateTimeFromTimestamp() {
        long timestamp = System.currentTimeMillis();
        // hh is a 12-hour clock and aa the AM/PM marker; the month name and marker follow the
        // default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy, hh:mm aa");
        return dateFormat.format(new Date(timestamp));

    }

    public static String getRequestTimestamp() {
        long timestamp = System.currentTimeMillis();
        //2020-03-14 20:19:50
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // Locale.ENGLISH keeps ASCII digits whatever the device locale, unlike the helpers here
        // that use the default locale.
        return dateFormat.format(new Date(timestamp));

    }

    /**
     * Gives the same yyyy-MM-dd text as currentDate, in the default zone and locale.
     */
    public static String getDate() {
        long timestamp = System.currentTimeMillis();
        //2020-03-14
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(new Date(timestamp));

    }

    public static String getCurrentTimeZone(){
        TimeZone timeZone = TimeZone.getDefault();
        // Logs the zone's display name at error level on every call, including each call from
        // convertUTCtoDateTimeValue.
        Log.e(Constants.TAG,timeZone.getDisplayName());
        return timeZone.getID();
    }

    /**
     * Parses the input as UTC with milliseconds required and formats it in the device zone: an
     * input time of 14:49:50.000 on a UTC+05:30 device comes out as 08:19 PM the same day. parse
     * ignores extra text after the milliseconds, such as Z; input that fails to parse returns an
     * empty string.
     */
    public static String convertUTCtoDateTimeValue(String utcTime) {
        String dateTime="";
        try {
            DateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            dateFormat1.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date parsedDate = dateFormat1.parse(utcTime);
            DateFormat dateFormat2 = new SimpleDateFormat("MMM dd, yyyy, hh:mm aa");
            dateFormat2.setTimeZone(TimeZone.getTimeZone(getCurrentTimeZone()));
            dateTime = dateFormat2.format(parsedDate);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateTime;

    }

}
