package g.h.c.z;

import com.evberen.ott.util.AppConfig;
import com.evberen.ottsdk.enums.TenantBuildType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's static helpers: the tenant the SDK is started for and the date format of package
 * expiry dates.
 */
public abstract class g0 {

    /** The tenant build the SDK is initialised with. */
    public static TenantBuildType J() {
        return AppConfig.tenantBuildType;
    }

    /** An expiry date (epoch milliseconds) as the account screens show it, e.g. "05 Mar 2024". */
    public static String E(Long date) {
        if (date == null) return "";
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(date));
    }
}
