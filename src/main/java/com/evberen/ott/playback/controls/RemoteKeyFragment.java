/*
 * Collects remote-control digit presses into a channel number and, once typing pauses, hands the
 * lookup to RemoteKeyTimer. onAttach gets the PreferenceManager and the remote channel list,
 * fetching the list through OttApi when it is not stored yet. onDigitKey appends each digit to the
 * on-screen number, reparses it and restarts one shared countdown. RemoteKeyTimer and
 * TemplateResultHandler then read remoteChannels, channelNumber, targetPath and networkRestricted
 * from this fragment, and finish through switchChannel or showChannelNotFound.
 */
package com.evberen.ott.playback.controls;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tvapp.vesta.R;
import com.evberen.ott.player.callback.Tag;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;

public class RemoteKeyFragment extends Fragment {

    public final String tag = RemoteKeyFragment.class.getSimpleName();

    public FragmentActivity activity;
    public TextView channelNumberView;
    public PreferenceManager preferenceManager;
    /**
     * Keyed by channel number with RemoteChannel values, as the lookups in the timer cast them;
     * stays null until a list is available.
     */
    public SparseArray remoteChannels;
    /**
     * Number parsed from the digits shown so far; 0 when parsing fails.
     */
    public Integer channelNumber;
    /**
     * When true, the timer accepts only an exact match whose network id is "1"; otherwise it falls
     * back to the nearest higher channel.
     */
    public boolean networkRestricted = false;
    public CountDownTimer countDownTimer = null;
    /**
     * Pause after the last digit before the lookup runs: 2 gives a 2000 ms countdown.
     */
    public int timeoutSeconds = 2;
    public String targetPath = "";
    public String contentType;
    public String contentCode;
    /**
     * Cast to PlayerFragment in switchChannel, so it must be one when set.
     */
    public Tag host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        if (OttApi.getSdk(activity) == null) {
            Logger2.b(tag, "ottsdk instance null scenario");
            OttApi.createSdk(activity);
        }
        if (OttApi.getPreferences(activity) == null)
            Logger2.b(tag, "preference manager instance null scenario");
        preferenceManager = OttApi.getPreferences(activity);
        if (preferenceManager!= null && preferenceManager.getRemoteChannelList() != null)
            remoteChannels = preferenceManager.getRemoteChannelList();
        // Only a launcher's link or a spoken number loads the list: when it isn't there yet, it is
        // loaded here (the SDK stores it) so that the number typed is looked up in it.
        if (preferenceManager != null && !preferenceManager.checkRemoteChannelList()) {
            // The list arrives asynchronously, so digits typed before onSuccess are looked up
            // against the earlier value of remoteChannels, which may still be null.
            OttApi.getRemoteChannelsList2(activity, new OttApi.ApiCallback() {
                @Override
                public void onSuccess(Object result) {
                    remoteChannels = preferenceManager.getRemoteChannelList();
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    Logger2.a(tag, "remote channels " + (error == null ? "" : error.getMessage()));
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger2.a(tag, "#onCreateView");
        View rootView = inflater.inflate(R.layout.player_remote_key, container, false);
        channelNumberView = rootView.findViewById(R.id.remote_channel_number);
        return rootView;
    }

    public void onDigitKey(KeyEvent event) {
        setChannelNumberVisible(true);
        // getDisplayLabel gives the character printed on the key, so pressing 7 appends "7".
        String key = String.valueOf(event.getDisplayLabel());
        Logger2.a(tag, "onKeyDown: "+key);
        // Digits accumulate: pressing 1 then 2 shows "12", and channelNumber becomes 12.
        channelNumberView.setText(channelNumberView.getText().toString().concat(key.toString()));
        valueOfEnteredNumber();
        Logger2.a(tag, "remoteKey "+channelNumber);
        // A single timer is reused; cancel then start restarts the full countdown, so each digit
        // pushes the lookup another 2 seconds out.
        if (countDownTimer == null) {
            countDownTimer = new RemoteKeyTimer(this, timeoutSeconds * 1000, 1000);
        } else {
            countDownTimer.cancel();
        }
        countDownTimer.start();
    }

    private void valueOfEnteredNumber() {
        try {
            // Text that does not parse falls to 0, including a number too large for an int, e.g.
            // "99999999999".
            channelNumber = Integer.parseInt(channelNumberView.getText().toString().trim());
        }catch (NumberFormatException e){
            e.printStackTrace();
            channelNumber =0;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.a(tag, "#onDestroy");
        Logger2.a(tag, "#removeCountDownTimer");
        // Cancelling here keeps onFinish from running a lookup for a fragment that is no longer
        // shown; the next digit then builds a new timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.a(tag, "#onStop");
        Logger2.a(tag, "#removeCountDownTimer");
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = null;
    }

    public final void showChannelNotFound() {
        Toast.makeText(getActivity(),"Channel Not Found",Toast.LENGTH_SHORT).show();
        channelNumberView.setText("");
        setChannelNumberVisible(false);
    }

    /**
     * Hiding also clears the text, so the next digit starts a new number.
     */
    public void setChannelNumberVisible(boolean visible) {
        if (visible)
            channelNumberView.setVisibility(View.VISIBLE);
        else {
            channelNumberView.setVisibility(View.GONE);
            channelNumberView.setText("");
        }

    }

    public static void hideChannelNumber(RemoteKeyFragment instance) {
        instance.setChannelNumberVisible(false);
    }

    public final void switchChannel(String targetPath) {
        Logger2.a(tag, "targetPath= " + targetPath);
        if (targetPath != null) {
            if (host != null) {
                // Navigates only when the target differs from the host's current path, ignoring
                // case, so choosing the channel already playing does nothing.
                if (!targetPath.equalsIgnoreCase(((PlayerFragment)host).currentPath)){
                    PlayerFragment playerFragment = (PlayerFragment) host;
                    if (playerFragment.overlayFragment != null) {
                        // Drops the host's overlay reference before navigating away.
                        playerFragment.overlayFragment = null;
                    }
                    AppNavigator.handleSelectedItem(activity, targetPath, "Player>RemoteKeyNavigation");
                }
            } else {
                Toast.makeText(activity, getString(R.string.playing_same_channel), Toast.LENGTH_LONG).show();
                Logger2.a(tag, getString(R.string.playing_same_channel));
            }
        }
    }
}
