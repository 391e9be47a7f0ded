/*
 * Runnable that applies a stream response to the player. It first copies the response's analytics
 * info into the activity's fields and PlayerUtils' static fields, then clears the up-next delay
 * flag. For a carousel whose name contains Recommendations and has a positive saved seek position,
 * it shows a start-over or resume popup. Otherwise it starts the player straight away at the seek
 * position. title must not be null, because both branches call trim on it.
 */
package com.evberen.ott.callbacks;

import com.tvapp.vesta.R;
import com.evberen.ott.constants.PopupType;
import com.evberen.ott.playback.controls.PlayerFragment;
import com.evberen.ott.playback.controls.ResumeDialogAction;
import com.evberen.ott.ui.activity.PlayerActivity.StreamResultListener;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.PlayerUtils;
import com.evberen.ottsdk.model.stream.AnalyticsInfo;
import com.evberen.ottsdk.model.stream.StreamResponse;

import java.util.HashMap;

public class StreamAnalyticsRunnable implements Runnable {
    public final StreamResultListener playerCallbacks;
    public final StreamResponse streamResponse;
    public final String title;
    public final boolean autoPlay;
    public final String contentId;

    public StreamAnalyticsRunnable(StreamResultListener playerCallbacks, StreamResponse streamResponse, String title, boolean autoPlay, String contentId){
        this.playerCallbacks = playerCallbacks;
        this.streamResponse = streamResponse;
        this.title = title;
        this.autoPlay = autoPlay;
        this.contentId = contentId;
    }

    @Override
    public void run() {
        AnalyticsInfo currentMediaItem = streamResponse.getAnalyticsInfo();
        // Without analytics info, the activity and PlayerUtils fields keep the values set by an
        // earlier stream.
        if(currentMediaItem!=null) {
            playerCallbacks.activity.contentType =currentMediaItem.getContentType();
            playerCallbacks.activity.contentCategory =currentMediaItem.getDataType();
            PlayerUtils.currentIndex= currentMediaItem.getId();
            // Blank or whitespace-only custom data becomes "-1"; for example "  " trims to length
            // 0 and yields "-1".
            playerCallbacks.activity.noValue = (currentMediaItem.getCustomData() != null && currentMediaItem.getCustomData().trim().length() > 0) ? currentMediaItem.getCustomData() : "-1";
            PlayerUtils.streamId = currentMediaItem.getDataType();
            PlayerUtils.imageUrl = playerCallbacks.carouselName;
        }

        playerCallbacks.activity.upNextDelayActive = false;
        // The null check must come before contains, which is case-sensitive, so a name containing
        // "recommendations" in lower case plays directly. A seek position of 0 also plays
        // directly.
        if (playerCallbacks.carouselName != null && playerCallbacks.carouselName.contains("Recommendations") && PlayerUtils.getSeekPosition(streamResponse)>0) {
            PlayerFragment playerFragment = playerCallbacks.playerFragment;
            HashMap<String, String> dialogLabels = new HashMap<>();
            dialogLabels.put("dialog_key_startover", playerFragment.getString(R.string.action_startover));
            dialogLabels.put("dialog_key_resume", playerFragment.getString(R.string.action_resume));
            // ResumeDialogAction receives the trimmed title and the same values that startPlayer
            // receives in the other branch.
            AppNavigator.showPopup(playerFragment.hostActivity, PopupType.DIALOG_PLAYER_RECOMMENDATION_STARTOVER_POPUP, dialogLabels, null,
                    new ResumeDialogAction(playerFragment, title.trim(), streamResponse, autoPlay, contentId, playerCallbacks.pageName, streamResponse.getAnalyticsInfo(), playerCallbacks.isLive));
        }
        else
            playerCallbacks.playerFragment.startPlayer(
                    title.trim(), PlayerUtils.getSeekPosition(streamResponse), streamResponse, autoPlay,contentId,playerCallbacks.pageName,streamResponse.getAnalyticsInfo(),playerCallbacks.isLive);
    }
}
