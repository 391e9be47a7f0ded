/*
 * Stores one string under the given key in a named SharedPreferences file opened with mode 0
 * (private). It uses commit, so the write finishes before returning, and the result reports
 * whether it was saved.
 */
package network.transport;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PrefsHelper {
    public static boolean savePreference(Context context,
                                         String prefName,
                                         String event,
                                         String listener) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefName,
                0);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(event, listener);

        return editor.commit();
    }
}
