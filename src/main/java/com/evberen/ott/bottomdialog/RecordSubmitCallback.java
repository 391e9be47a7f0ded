/*
 * Handles the result of a form submission made from the bottom dialog. On success it turns off
 * loading and, when a transaction id came back, updates shared preferences from the record data.
 * For Live_TV it writes a refresh flag, a series flag, a start or stop record action and the raw
 * record data; for other types it may only ask the record section to reload. It then empties the
 * dialog's containers and rebinds the dialog views. On failure it turns off loading and shows an
 * error toast. Both paths act only while the owner fragment is added.
 */
package com.evberen.ott.bottomdialog;

import android.view.View;

import com.evberen.ott.util.PrefsHelper;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;

import app.util.AppUtils;

@SuppressWarnings("rawtypes")
public class RecordSubmitCallback implements MediaCatalogManager.MediaCatalogCallback {

    public final SubmitClickListener holder;
    public final String recordData;

    public RecordSubmitCallback(SubmitClickListener holder,String recordData) {
        this.holder = holder;
        this.recordData=recordData;
    }

    @Override
    public void onSuccess(Object response) {
        // The cast throws ClassCastException if the response is not a String or null.
        String txnId = (String) response;
        // If the fragment is detached, nothing happens, and the loading indicator is not switched
        // off.
        if (holder.fragment.owner.isAdded()) {
            FormDataCallback fragment = holder.fragment;
            BottomDialogFragment.setLoading(fragment.owner, false, fragment.progressBar);
            if (txnId != null) {
                PrefsHelper prefsHelper = PrefsHelper.getInstance(holder.fragment.owner.activity);
                // The check ignores case, so "live_tv" also takes this branch; only this branch
                // writes the TV guide keys.
                if(holder.fragment.fallbackText.equalsIgnoreCase("Live_TV")){
                    // Set on every successful Live_TV submission, even when recordData is null or
                    // empty.
                    prefsHelper.preferencesEditor.putBoolean("pref_key_tv_guide_refresh",true).commit();
                    if(recordData!=null && !recordData.equalsIgnoreCase("")) {
                        // Without a colon or semicolon, no series or action keys are written, but
                        // the raw recordData is still stored below.
                        if(recordData.contains(":") || recordData.contains(";")) {
                            String[] actionDt=null;
                            try {
                                actionDt = recordData.split(":");
                            } catch (Exception e) {

                            }
                            boolean isSeries=false;
                            // Each semicolon segment is compared whole, ignoring case:
                            // "a:5;contentType:series" splits to "a:5" and "contentType:series",
                            // so isSeries becomes true.
                            if(recordData.contains(";")){
                                String[] actionDt2 = recordData.split(";");
                                if(actionDt2!=null){
                                    for(int i=0;i<actionDt2.length;i++){
                                        if(actionDt2[i].equalsIgnoreCase("contentType:series")){
                                            isSeries=true;
                                            break;
                                        }
                                    }
                                }
                            }
                            String action=null;
                            if(actionDt!=null){
                                // The last colon field; for "x:1:series" it is "series", which
                                // alone makes the entry a series.
                                action=actionDt.length>0?actionDt[actionDt.length-1]:null;
                            }
                            // The flag is written false in the other case, so a true value left by
                            // an earlier submission is overwritten.
                            if(isSeries || (action!=null && !action.equalsIgnoreCase("") && action.equalsIgnoreCase("series"))){
                                prefsHelper.preferencesEditor.putBoolean("pref_key_tv_guide_series",true).commit();
                            }else{
                                prefsHelper.preferencesEditor.putBoolean("pref_key_tv_guide_series",false).commit();
                            }
                            // The second colon field is the action code, so "x:1:series" gives
                            // "1". A string with only a semicolon and no colon makes actionDt
                            // length 1, so there is no action code and no record action is written.
                            String actionInt=actionDt.length>1?actionDt[1]:null;
                            // Routing by the first character of the action code: "0" gives stop;
                            // "3" or "4" reloads the record section if it is open, otherwise stop;
                            // any other code, including an empty one from "x::y", gives start.
                            if(actionInt==null){
                                // no action code
                            }else if(actionInt.startsWith("0")){
                                //stop
                                prefsHelper.preferencesEditor.putString("pref_key_tv_guide_record_action","stop").commit();
                            }else if(actionInt.startsWith("3") || actionInt.startsWith("4")){
                                // The flag defaults to false when it was never written, which
                                // leads to the stop action.
                                boolean recordSection= prefsHelper.preferences.getBoolean("pref_key_my_record_section",false);
                                if(recordSection){
                                    prefsHelper.preferencesEditor.putBoolean("pref_key_my_record_section_reload",true).commit();
                                }else{
                                    prefsHelper.preferencesEditor.putString("pref_key_tv_guide_record_action","stop").commit();
                                }
                            }else {
                                prefsHelper.preferencesEditor.putString("pref_key_tv_guide_record_action","start").commit();
                            }
                        }//':' ';'
                    }
                    // Stored after the parsing, whether or not any action keys were written.
                    prefsHelper.preferencesEditor.putString("pref_key_tv_guide_record",recordData).commit();
                    // The containers are emptied before bindViews refills them, so new content
                    // does not pile up on the old views; the upgrade and action containers stay
                    // visible.
                    holder.fragment.upgradeContainer.removeAllViewsInLayout();
                    holder.fragment.subscribeContainer.removeAllViewsInLayout();
                    holder.fragment.actionContainer.removeAllViewsInLayout();
                    holder.fragment.buttonContainer.removeAllViewsInLayout();
                    holder.fragment.radioContainer.removeAllViewsInLayout();
                    holder.fragment.subscribeContainer.setVisibility(View.GONE);
                    holder.fragment.buttonContainer.setVisibility(View.GONE);
                    holder.fragment.radioContainer.setVisibility(View.GONE);

                    // Redraws the dialog by passing every view held by the form callback back to
                    // the owner.
                    holder.fragment.owner.bindViews(holder.fragment.titleView, holder.fragment.descriptionView,
                            holder.fragment.iconView,holder.fragment.upgradeContainer,
                            holder.fragment.subscribeContainer,holder.fragment.actionContainer,
                            holder.fragment.buttonContainer,holder.fragment.radioContainer,
                            holder.fragment.progressBar,holder.fragment.helperView,
                            holder.fragment.secondaryContainer,holder.fragment.footerContainer,holder.fragment.caption,
                            holder.fragment.note,holder.fragment.hint,holder.fragment.extraContainer);
                }else {
                    // For non-Live_TV types, only the record-section reload flag can change; no
                    // guide keys are written and recordData is not stored.
                    if(recordData!=null && !recordData.equalsIgnoreCase("")) {
                        // Only the colon check guards this branch, so a value like "a:" still has
                        // a second field only if text follows the colon; "a:" splits to length 1
                        // and is treated as having an empty action code.
                        if(recordData.contains(":")) {
                            String[] actionDt = recordData.split(":");
                            String action=actionDt.length>0?actionDt[actionDt.length-1]:"";
                            String actionInt=actionDt.length>1?actionDt[1]:"";

                            // Example: "x:3" gives actionInt "3", so the reload flag is set, but
                            // only while the record section flag is true.
                            if(actionInt.startsWith("0") || actionInt.startsWith("3") || actionInt.startsWith("4")){
                                boolean recordSection= prefsHelper.preferences.getBoolean("pref_key_my_record_section",false);
                                if(recordSection){
                                    prefsHelper.preferencesEditor.putBoolean("pref_key_my_record_section_reload",true).commit();
                                }
                            }
                        }
                    }

                    // Resets the containers in the same way as the Live_TV branch before
                    // rebinding.
                    holder.fragment.upgradeContainer.removeAllViewsInLayout();
                    holder.fragment.subscribeContainer.removeAllViewsInLayout();
                    holder.fragment.actionContainer.removeAllViewsInLayout();
                    holder.fragment.buttonContainer.removeAllViewsInLayout();
                    holder.fragment.radioContainer.removeAllViewsInLayout();
                    holder.fragment.subscribeContainer.setVisibility(View.GONE);
                    holder.fragment.buttonContainer.setVisibility(View.GONE);
                    holder.fragment.radioContainer.setVisibility(View.GONE);

                    holder.fragment.owner.bindViews(holder.fragment.titleView, holder.fragment.descriptionView,
                            holder.fragment.iconView,holder.fragment.upgradeContainer,
                            holder.fragment.subscribeContainer,holder.fragment.actionContainer,
                            holder.fragment.buttonContainer,holder.fragment.radioContainer,
                            holder.fragment.progressBar,holder.fragment.helperView,
                            holder.fragment.secondaryContainer,holder.fragment.footerContainer,holder.fragment.caption,
                            holder.fragment.note,holder.fragment.hint,holder.fragment.extraContainer);
                }
            }
        }
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        if (holder.fragment.owner.isAdded()) {
            FormDataCallback fragment = holder.fragment;
            BottomDialogFragment.setLoading(fragment.owner, false, fragment.progressBar);
            // The toast needs a non-null error; loading has already been turned off in either
            // case.
            if (error != null) {
                AppUtils.showErrorToast(error, holder.fragment.owner.activity, 0);
            }
        }
    }
}
