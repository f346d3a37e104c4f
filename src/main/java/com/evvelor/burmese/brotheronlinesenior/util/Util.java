/*
 * Holds static helpers that screens share: three int counters and a string table kept as public
 * globals, soft-keyboard hiding, a destroyed-activity check, and formatting of dates, numbers and
 * floats. It also converts between a user name and its login e-mail form. toEmail and toName undo
 * each other for names that do not already contain the suffix. The methods keep no state of their
 * own, and any caller can read or overwrite the static fields.
 */
package com.evvelor.burmese.brotheronlinesenior.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Util {
    /**
     * These counters start at zero, and any class can change them because nothing in this class
     * resets them.
     */
    public static int bodyAmount=0;
    public static int maungAmount=0;
    public static int money=0;
    /**
     * A fixed table of escaped Unicode strings read by position. Two entries end with a trailing
     * space, and that space is part of the value. The array is public and not final, so callers
     * can replace it or change its entries.
     */
    public static String[] name = new String[]{
            "\u1015\u102f\u101b\u103d\u1000\u103a\u1006\u102d\u1010\u103a",
            "\u1019\u103b\u1031\u102c\u1000\u103a\u101d\u1036",
            "\u101c\u102d\u1015\u103a\u1000\u103b\u1031\u102c\u1000\u103a",
            "\u101c\u1004\u103a\u1038\u1014\u102d\u102f\u1037", "\u1015\u103b\u102c\u1038",
            "\u101c\u102d\u1015\u103a\u1015\u103c\u102c", "\u1000\u103b\u103d\u1032",
            "\u1000\u103c\u1031\u102c\u1004\u103a", "\u1014\u103e\u1036\u1000\u1031\u102c\u1004\u103a",
            "\u1000\u103c\u1031\u102c\u1004\u103a\u1000\u1010\u102d\u102f\u1038", "\u1002\u102f\u1036\u1038",
            "\u1000\u103c\u1000\u103a\u1016", "\u101e\u102c\u101c\u102d\u1000\u102c ", "\u1014\u103d\u102c\u1038",
            "\u1002\u100f\u1014\u103a\u1038", "\u1015\u102f\u101b\u1005\u103a",
            "\u1019\u102d\u1000\u103b\u1031\u102c\u1004\u103a\u1038",
            "\u1000\u103b\u102e\u1038\u1000\u1014\u103a\u1038", "\u1002\u103b\u102d\u102f\u1038",
            "\u1000\u1004\u103a\u1038\u1019\u103d\u1014\u103a", "\u101e\u1019\u1004\u103a", "\u1001\u103d\u1031\u1038",
            "\u101c\u1004\u103a\u1038\u1015\u102d\u102f\u1004\u103a", "\u1014\u1002\u102b\u1038",
            "\u1015\u102f\u1007\u1004\u103a\u1038", "\u1004\u1014\u103a\u1038\u1018\u1032",
            "\u1004\u101b\u103e\u1025\u103a\u1037", "\u1017\u103b\u102d\u102f\u1004\u103a\u1038", "\u1006\u1004\u103a",
            "\u1015\u102d\u102f\u1038\u1005\u102f\u1014\u103a\u1038\u1000\u103c\u1030\u1038", "\u1004\u102b\u1038",
            "\u1019\u103c\u1031\u1001\u103d\u1031\u1038", "\u1001\u102b", "\u1016\u102c\u1038",
            "\u1010\u1031\u102c\u1000\u103a\u1010\u1032\u1037 ",
            "\u1000\u102f\u101c\u102c\u1038\u1021\u102f\u1015\u103a", "\u1006\u102d\u1010\u103a",
            "\u1002\u1031\u102b\u103a\u1007\u102e\u101c\u102c",
            "\u101e\u102d\u1014\u103a\u1038\u1004\u103e\u1000\u103a",
            "\u101d\u1004\u103a\u1000\u1005\u103d\u1015\u103a", "\u101b\u1031\u1019\u103c\u1004\u103a\u1038",
            "\u1021\u1031\u102c\u1000\u103a\u1001\u103b\u1004\u103a\u1038", "\u1019\u103c\u1004\u103a\u1038",
            "\u1021\u102d\u1019\u103a\u1019\u103c\u1031\u102c\u1004\u103a", "\u1021\u102d\u1019\u103a",
            "\u101e\u102c\u1038\u1015\u102d\u102f\u1000\u103a",
            "\u1015\u102d\u1014\u103a\u100a\u103e\u1004\u103a\u1038", "\u1005\u103d\u1014\u103a\u101b\u1032",
            "\u1000\u102e\u101d\u102e\u1004\u103e\u1000\u103a", "\u1007\u1004\u103a\u101a\u1031\u102c\u103a",
            "\u1018\u102e\u101c\u102f\u1036\u1038", "\u101c\u1031\u102c\u1000\u1014\u1010\u103a",
            "\u1000\u103b\u102c\u1038\u101e\u1005\u103a", "\u1001\u103c\u1004\u103a\u1039\u101e\u1031\u1037",
            "\u1015\u102f\u1010\u103a\u101e\u1004\u103a", "\u1006\u1010\u103a\u1001\u101c\u1031\u102c\u1000\u103a",
            "\u101b\u1031\u101e\u1030\u1019", "\u1019\u103c\u103d\u1031\u1015\u102b",
            "\u1000\u1004\u103a\u1038\u101c\u102d\u1015\u103a\u1001\u103b\u1031\u102c",
            "\u1019\u103b\u1031\u102c\u1000\u103a", "\u1015\u102d\u102f\u1038\u1016\u101c\u1036",
            "\u1000\u103c\u103d\u1000\u103a", "\u1004\u102b\u1038\u101b\u1014\u103a\u1037", "\u101c\u102c\u1038",
            "\u1007\u101b\u1015\u103a", "\u101b\u1031\u1018\u101d\u1032", "\u1016\u103b\u1036",
            "\u1007\u102e\u1038\u1000\u103d\u1000\u103a", "\u1000\u1019\u102c", "\u1015\u1014\u103a\u1012\u102b",
            "\u1000\u103c\u1000\u103a\u1010\u1030\u101b\u103d\u1031\u1038", "\u1012\u1031\u102b\u1004\u103a\u1038",
            "\u1015\u1004\u103a\u1002\u103d\u1004\u103a\u1038", "\u101b\u1005\u103a",
            "\u1016\u102e\u1038\u1014\u1005\u103a\u1004\u103e\u1000\u103a", "\u101d\u1000\u103a", "\u1001\u102d\u102f",
            "\u1016\u103c\u1030\u1000\u1031\u102c\u1004\u103a", "\u1004\u102f\u1036\u1038", "\u101a\u102f\u1014\u103a",
            "\u1004\u103e\u1000\u103a\u1014\u102e", "\u1012\u101b\u101a\u103a", "\u1000\u103c\u1036\u1037",
            "\u1002\u1020\u102f\u1014\u103a", "\u1014\u102e\u101c\u102c", "\u1000\u1004\u103a\u1038",
            "\u101e\u1036\u1015\u1001\u103c\u102f\u1015\u103a", "\u1006\u101a\u103a\u1019\u103d\u1014\u103a",
            "\u1004\u102b\u1038\u1019\u1014\u103a\u1038", "\u101e\u102d\u102f\u1038",
            "\u1015\u102f\u1007\u103d\u1014\u103a", "\u1001\u101b\u102f", "\u1019\u103c\u103d\u1031", "\u1005\u102c",
            "\u1015\u1004\u103a\u1037\u1000\u1030", "\u101b\u103e\u1025\u103a\u1037",
            "\u1000\u103c\u101a\u103a\u1004\u102b\u1038", "\u1000\u103b\u102c\u1038", "\u101c\u102d\u1015\u103a",
            "\u1000\u103c\u1000\u103a\u1006\u1004\u103a", "\u101b\u1031\u1014\u1002\u102b\u1038",
            "\u101b\u1031\u101d\u1000\u103a", "\u101d\u1031\u101c\u1004\u102b\u1038",
            "\u1002\u103b\u102d\u102f\u1038\u1016\u103c\u1030", "\u1016\u101c\u1036\u1016\u103c\u1030",
            "\u1019\u103c\u1004\u103a\u1038\u1000\u103b\u102c\u1038"
    };

    /**
     * The given view supplies the window token, so it should be a view attached to the window that
     * shows the keyboard.
     */
    public static void hideKeyboardFragment(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The focused view's token identifies the window whose keyboard is closed.
        View view = activity.getCurrentFocus();
        // no focused view: use a fresh one so there is still a window token to pass
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // a screen destroyed meanwhile (turned or closed) has no HUD or toast left to show
    public static boolean isDestroyed(Context context) {
        // A context that is not an Activity, such as an application context, always yields false
        // here.
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }

    public static String toDay() {
        Date date = new Date(System.currentTimeMillis());
        // Uses the device's default time zone. Locale.ENGLISH keeps the digits ASCII, giving a
        // four-digit year and two-digit month and day joined by hyphens.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
    }

    // turns a plain user name into the e-mail form used for login
    public static String toEmail(String s) {
        return s + "@members.example";
    }

    public static String toName(String s) {
        return s.replace("@members.example", "");
    }

    public static String toParam(String s) {
        // For example, "5" becomes "( 5 )", with a space inside each parenthesis.
        return "( " + s + " )";
    }

    public static String toComma(int i) {
        // Separators follow the device's default locale, so 1234567 prints as "1,234,567" under
        // English locales but may use other marks elsewhere.
        NumberFormat format = NumberFormat.getInstance();
        format.setGroupingUsed(true);
        return format.format(i);
    }

    // whole numbers are printed without a fractional part
    public static String floatToString(Float f) {
        // f % 1 is the fractional part. 5.0f gives 0 and takes this branch, while 2.5f gives 0.5
        // and falls through. NaN and the infinities give NaN here and also fall through. A null
        // argument fails when it is unboxed.
        if (f % 1 == 0) {
            // A precision of zero prints no decimal point, so 5.0f becomes "5" and 1.0E10f becomes
            // "10000000000" instead of exponent form.
            return String.format(Locale.ENGLISH, "%.00f", f);
        }
        // Float.toString switches to exponent form below 10^-3 or at 10^7 and above, so 0.0005f
        // prints as "5.0E-4".
        return String.valueOf(f);
    }
}
