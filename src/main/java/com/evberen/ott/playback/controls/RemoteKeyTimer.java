/*
 * Countdown started by RemoteKeyFragment after each digit; it ignores ticks and does the channel
 * lookup when it finishes. onFinish resolves the typed number against the fragment's
 * remoteChannels into targetPath, then asks OttApi for the bottom template of that path with a
 * TemplateResultHandler, which decides how to open it. Every finish records the typed number with
 * AnalyticsTracker.
 */
package com.evberen.ott.playback.controls;

import android.os.CountDownTimer;

import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.model.RemoteChannel;

public class RemoteKeyTimer extends CountDownTimer {
    public final RemoteKeyFragment fragment;
    public RemoteKeyTimer(RemoteKeyFragment fragment, long startTimeInMillis, long intervalInMillis) {
        super(startTimeInMillis, intervalInMillis);
        this.fragment = fragment;
    }
    @Override
    public void onTick(long millisUntilFinished) {
    }
    @Override
    public void onFinish() {
        boolean channelFound = false;
        RemoteKeyFragment remoteKeyFragment = fragment;
        int channelNumberValue = remoteKeyFragment.channelNumber;
        if (!remoteKeyFragment.networkRestricted) {
            // Without an exact key, the first key at or above the typed number wins; SparseArray
            // keeps its keys ascending, so with keys 101, 105 and 110 an input of 103 picks 105.
            if (remoteKeyFragment.remoteChannels == null || remoteKeyFragment.remoteChannels.get(channelNumberValue) == null) {
                // If no key is high enough, e.g. an input of 200 with those keys, targetPath keeps
                // its previous value.
                for (int i = 0; remoteKeyFragment.remoteChannels != null && i < remoteKeyFragment.remoteChannels.size(); i++) {
                    if (remoteKeyFragment.remoteChannels.keyAt(i) >= channelNumberValue) {
                        remoteKeyFragment.targetPath = ((RemoteChannel) remoteKeyFragment.remoteChannels.valueAt(i)).getTargetPath();
                        channelFound = true;
                        break;
                    }
                }
                Logger2.a(remoteKeyFragment.tag, "channelFound= true  " + remoteKeyFragment.targetPath);
            } else {
                int index = remoteKeyFragment.remoteChannels.indexOfKey(channelNumberValue);
                String path = ((RemoteChannel) remoteKeyFragment.remoteChannels.valueAt(index)).getTargetPath();
                channelFound = true;
                remoteKeyFragment.targetPath = path;
            }
        } else {
            // Restricted mode only accepts an exact match on network "1"
            if (remoteKeyFragment.remoteChannels == null || remoteKeyFragment.remoteChannels.get(channelNumberValue) == null) {
                remoteKeyFragment.showChannelNotFound();
            } else {
                int index = remoteKeyFragment.remoteChannels.indexOfKey(channelNumberValue);
                RemoteChannel channel = (RemoteChannel) remoteKeyFragment.remoteChannels.valueAt(index);
                // The network id comparison ignores case, and a null id counts as not found.
                if (channel.getNetworkId() != null && channel.getNetworkId().equalsIgnoreCase("1")) {
                    remoteKeyFragment.targetPath = channel.getTargetPath();
                    channelFound = true;
                } else {
                    remoteKeyFragment.showChannelNotFound();
                }
            }
        }
        // Unrestricted mode requests the template even when nothing matched; restricted mode
        // requests it only after a match.
        if (channelFound || !remoteKeyFragment.networkRestricted) {
            Logger2.b(remoteKeyFragment.tag, "RemoteChannels TEMPLATE :: " + remoteKeyFragment.preferenceManager.getRemoteChannelTemplate());
            Logger2.b(remoteKeyFragment.tag, "RemoteID :: " + channelNumberValue + " Target Path :: " + remoteKeyFragment.targetPath);
            OttApi.getBottomTemplateInfo2(remoteKeyFragment.activity, remoteKeyFragment.preferenceManager.getRemoteChannelTemplate(), remoteKeyFragment.targetPath, new TemplateResultHandler(remoteKeyFragment));
        }
        AnalyticsTracker.getInstance().trackRemoteNavigationKey(remoteKeyFragment.channelNumber.toString());
    }
}
