package g.h.c.z;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The date format of package expiry dates.
 */
public abstract class g0 {

    /** An expiry date (epoch milliseconds) as the account screens show it, e.g. "05 Mar 2024". */
    public static String E(Long date) {
        if (date == null) return "";
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(date));
    }
}
