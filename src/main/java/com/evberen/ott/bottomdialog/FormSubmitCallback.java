/*
 * Receives the reply to the form submission sent by FormSubmitListener. On failure it hides the
 * progress indicator and toasts the error message. On a non-null success message it sets two
 * refresh flags in preferences, decides from the query whether it refers to a series, stores that
 * flag and the query, and dismisses the dialog. Nothing happens once the fragment is detached.
 */
package com.evberen.ott.bottomdialog;

import android.app.Dialog;
import android.widget.Toast;

import com.evberen.ott.util.PrefsHelper;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;

public class FormSubmitCallback implements MediaCatalogManager.MediaCatalogCallback {
    private final FormSubmitListener parent;
    private final String query;

    public FormSubmitCallback(FormSubmitListener parent, String query) {
        this.parent = parent;
        this.query = query;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        if (parent.holder.fragment.isAdded()) {
            BottomDialogFragment.showProgress(parent.holder.fragment, false, parent.holder.progressBar);
            if (error != null)
                Toast.makeText(parent.holder.fragment.activity, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(Object responseObj) {
        String message = (String) responseObj;
        // The cast happens before this check, so the response must be a String or null even when
        // the fragment is gone.
        if (parent.holder.fragment.isAdded()) {
            BottomDialogFragment.showProgress(parent.holder.fragment, false, parent.holder.progressBar);
            if (message != null) {
                PrefsHelper preferences = PrefsHelper.getInstance(parent.holder.fragment.activity);
                preferences.preferencesEditor.putBoolean("pref_key_tv_guide_refresh", true).commit();
                preferences.preferencesEditor.putBoolean("pref_key_player_start_record", true).commit();


                // Series detection runs only for a non-empty query holding ':' or ';'; otherwise
                // the series flag keeps whatever value it had.
                if (query != null && !query.equalsIgnoreCase("") && (query.contains(":") || query.contains(";"))) {

                    String[] parts = null;
                    try {
                        // For "genre:drama;contentType:series" this split gives ["genre",
                        // "drama;contentType", "series"].
                        parts = query.split(":");
                    } catch (Exception e) {
                    }
                    // Series if any ';'-separated part is contentType:series
                    boolean isSeries = false;
                    if (query.contains(";")) {
                        // For the same query, the ';' split gives ["genre:drama",
                        // "contentType:series"]; the second part matches, ignoring case, so
                        // isSeries becomes true.
                        String[] parts2 = query.split(";");
                        if (parts2 != null) {
                            for (int i = 0; i < parts2.length; i++) {
                                if (parts2[i].equalsIgnoreCase("contentType:series")) {
                                    isSeries = true;
                                    break;
                                }
                            }
                        }
                    }

                    // Series also if the last ':'-separated part is series
                    String median = (parts == null || parts.length == 0) ? null : parts[(parts.length - 1)];
                    // The last ':' part is tested too, so "contentType:movie" ends in "movie" and
                    // stores false, while "type:series" stores true.
                    if (isSeries || !(median == null || median.equalsIgnoreCase("")) && median.equalsIgnoreCase("series")) {
                        preferences.preferencesEditor.putBoolean("pref_key_tv_guide_series", true).commit();
                    } else {
                        preferences.preferencesEditor.putBoolean("pref_key_tv_guide_series", false).commit();
                    }
                }

                // The query is stored even when it is null or has no separators.
                preferences.preferencesEditor.putString("pref_key_tv_guide_record", query).commit();

                // The dialog closes only after all preferences are written; a null message leaves
                // it open with progress hidden.
                Dialog dialog = parent.holder.fragment.dialog;
                if (dialog != null)
                    dialog.dismiss();
            }
        }
    }
}
