/*
 * Receives the outcome of a session logout started by LogoutButtonAction, reaching the fragment
 * and the row position through that owner. On the active-screens view both outcomes hide the
 * progress shown before the call. Failure shows the error text as a short toast; success opens a
 * message dialog whose continue button is handled by ConfirmDialogAction. Nothing happens once the
 * fragment is no longer added.
 */
package com.evberen.ott.account;

import android.widget.Toast;

import com.tvapp.vesta.R;
import com.evberen.ott.constants.PopupType;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Error;

import java.util.HashMap;

public class LogoutCallback implements UserManager.UserCallback {

    public final LogoutButtonAction owner;

    public LogoutCallback(LogoutButtonAction owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Error error) {
        if (owner.fragment.isAdded()) {
            if (owner.fragment.activeScreensSettings) {
                owner.fragment.browseFragment.hideProgress();
            }
            Toast.makeText(owner.fragment.activity, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(Object response) {
        // The success response must be the message text, since it is cast to String; the same text
        // goes to the dialog and to ConfirmDialogAction.
        String message = (String) response;
        if (owner.fragment.isAdded()) {
            if (owner.fragment.activity != null && !owner.fragment.activity.isFinishing()) {
                if (owner.fragment.activeScreensSettings) {
                    owner.fragment.browseFragment.hideProgress();
                }
                HashMap dialogData = new HashMap<>();
                // On active screens the returned message is shown; otherwise the text is the
                // device type name at the owner's position followed by the success string.
                if(owner.fragment.activeScreensSettings){
                    dialogData.put("dialog_key_message", message);
                }else{
                    dialogData.put("dialog_key_message", owner.fragment.linkedDevices.get(owner.position).getDeviceTypeDetails().getName()+ owner.fragment.getString(R.string.active_stream_success_msg));
                }
                dialogData.put("dialog_key_action_label2", owner.fragment.getString(R.string.action_continue));
                AppNavigator.showDialogFragment(owner.fragment.activity, PopupType.DIALOG_POPUP_MESSAGE, dialogData, null, new ConfirmDialogAction(this, message));
            }
        }
    }
}
