/*
 * Holds everything needed to start one piece of content and answers the start-over or resume
 * dialog by calling the fragment's startPlayer with those values. The pressed button is identified
 * by its tag, compared with the action_startover and action_resume strings: start over passes
 * position 0, while resume passes the position PlayerUtils.getSeekPosition derives from the stream
 * response. A button with any other tag, or dismissing the dialog, starts nothing.
 */
package com.evberen.ott.playback.controls;

import android.widget.Button;

import com.tvapp.vesta.R;
import com.evberen.ott.player.callback.PopupListener;
import com.evberen.ott.util.PlayerUtils;
import com.evberen.ottsdk.model.stream.AnalyticsInfo;
import com.evberen.ottsdk.model.stream.StreamResponse;

public class ResumeDialogAction implements PopupListener {

    public final PlayerFragment fragment;
    public final String contentId;
    public final StreamResponse streamResponse;
    public final boolean isLive;
    public final String contentTitle;
    public final String contentSubtitle;
    public final AnalyticsInfo analyticsInfo;
    public final boolean autoPlay;

    public ResumeDialogAction(PlayerFragment fragment, String contentId, StreamResponse streamResponse, boolean isLive, String contentTitle, String contentSubtitle, AnalyticsInfo analyticsInfo, boolean autoPlay) {
        this.fragment = fragment;
        this.contentId = contentId;
        this.streamResponse = streamResponse;
        this.isLive = isLive;
        this.contentTitle = contentTitle;
        this.contentSubtitle = contentSubtitle;
        this.analyticsInfo = analyticsInfo;
        this.autoPlay = autoPlay;
    }

    @Override
    public void onDismiss() {
        // Do nothing
    }

    @Override
    public void onButtonClick(Button button, Object data) {
        // Every button in the dialog needs a non-null tag, since equals is called on getTag
        // directly.
        if (button.getTag().equals(this.fragment.getString(R.string.action_startover))) {
            this.fragment.startPlayer(this.contentId, 0, this.streamResponse, this.isLive, this.contentTitle, this.contentSubtitle, this.analyticsInfo, this.autoPlay);
        } else if (button.getTag().equals(this.fragment.getString(R.string.action_resume))) {
            this.fragment.startPlayer(this.contentId, PlayerUtils.getSeekPosition(streamResponse), this.streamResponse, this.isLive, this.contentTitle, this.contentSubtitle, this.analyticsInfo, this.autoPlay);
        }
    }
}
