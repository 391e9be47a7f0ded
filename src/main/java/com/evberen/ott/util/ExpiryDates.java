package com.evberen.ott.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The date format of package expiry dates.
 */
public abstract class ExpiryDates {

    /** An expiry date (epoch milliseconds) as the account screens show it, e.g. "05 Mar 2024". */
    public static String format(Long date) {
        if (date == null) return "";
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(date));
    }
}
