/*
 * Hosts the leanback playback controls row for the player screen: it builds an adapter holding one
 * PlaybackControlsRow drawn by a PlaybackControlsPresenter, binds the current content item to that
 * row, and routes the presenter's button clicks, key presses and caption toggles into the hosting
 * PlayerActivity and its PlayerFragment. Content arrives through setPlaybackContent or
 * setRecordingContent. setPlaybackContent either takes an item directly or, when the item is null,
 * fetches a page by path on a background task. A Handler-driven runnable started by
 * startProgressUpdates polls the player's position and duration, copies them into the row, reports
 * them to PlayerTracker and decides when to show the up-next prompt. Start-over and go-live share
 * the isLive, isTimeshift, lastStartTime and startOverInProgress fields. A confirmation dialog
 * guards start-over when more time has passed since the program began than the player's duration
 * covers.
 */
package com.evberen.ott.playback.controls;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.tvapp.vesta.R;
import com.evberen.ott.callback.ToggleCallback;
import com.evberen.ott.constants.PopupType;
import com.evberen.ott.player.callback.PopupListener;
import com.evberen.ott.player.callback.Tag;
import com.evberen.ott.cards.PlayItemAdapter;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppConfig;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.PlayerTracker;
import com.evberen.ott.util.PlayerUtils;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ott.ui.activity.MainActivity;
import com.evberen.ott.ui.activity.PlayerActivity;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.PageInfo;
import com.evberen.ottsdk.model.stream.AnalyticsInfo;
import com.evberen.ottsdk.model.user.Configs;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.PlaybackSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import app.util.AppUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Lifecycle order matters here: onAttach fills activity and prefs, and onCreate creates the
 * handler. controls and controlsRow stay null until createViews runs, so bindContent,
 * refreshUpNext and the focus helpers do nothing before content has been set.
 */
public class PlaybackControlsFragment extends PlaybackSupportFragment {

    /**
     * A new presenter is made on each createViews call, so listeners and views read from it belong
     * to the latest build only; most callers null-check it.
     */
    public PlaybackControlsPresenter controls;
    public FragmentActivity activity;
    /**
     * Cast to PlayerFragment wherever it is used. releasePlayer, onDialogDismissed,
     * setRecordingContent and every card click set it to null, after which the progress runnable
     * reads zero for position and duration.
     */
    public Tag currentPlayer;
    public PrefsHelper prefs;
    public String sameChannelMessage;
    public String sameProgramMessage;
    /**
     * Kept so that a repeated click on the already playing card cancels the previous toast before
     * a new one is shown.
     */
    public Toast toast;
    public OttSDK sdk;
    public ToggleCallback pageListener;
    public AnalyticsInfo analyticsInfo;

    public PlaybackControlsRow controlsRow;
    /**
     * setStartOverMode casts this to PlayerFragment, so whatever is stored here must be one or
     * that cast throws.
     */
    public PlaybackActions playbackActions;
    /**
     * Created in onCreate on the main thread; the progress runnable is posted to it and removed
     * from it.
     */
    public Handler handler;
    /**
     * Replaced on every startProgressUpdates call; stopProgressUpdates removes only the instance
     * currently stored here.
     */
    public Runnable progressRunnable;

    public PlayItemAdapter mediaState;
    public Object contentItem;
    /**
     * Starts true and is recomputed only by refreshPlaybackState and updateLiveState while
     * isTimeshift is set; the start-over/go-live click uses it to choose between restarting and
     * jumping to the live edge.
     */
    public boolean isLive = true;
    public String currentPath;
    /**
     * Program start time in epoch milliseconds, parsed from PlayerUtils.selectedItemCode on a
     * start-over press and consumed by resumeAfterStartOver to work out the seek target.
     */
    public long lastStartTime = 0L;
    /**
     * Set in onPlayerReady from the player's isCurrentWindowDynamic(); it also drives the row's
     * live flag in bindContent and startProgressUpdates.
     */
    public boolean isTimeshift = false;
    /**
     * Updated only when the content page carries an isRecorded attribute; any letter case of
     * "true" makes it true.
     */
    public boolean isRecorded = false;
    public String contentType;
    public String dataType;
    public String nextLabel;
    /**
     * Passed to PlayerActivity.showRecommendations whenever an up key opens the recommendations.
     */
    public String seekHint;
    /**
     * Both bitrate strings are forwarded unchanged into the info dialog arguments.
     */
    public String bitrateValues;
    public String bitrateNeedToShow;

    public ArrayObjectAdapter adapter;
    /**
     * True while the start-over confirmation dialog is open. It stops a second dialog from opening
     * and stops setStartOverMode(true) from restarting progress updates; dialog button clicks,
     * dialog dismissal and onViewCreated clear it.
     */
    public boolean startOverInProgress = false;

    /**
     * createViews installs this as both the presenter's button key listener and its seek key
     * listener. Only ACTION_DOWN events are handled, and every path returns false, so the key
     * still reaches the view's default handling after the side effects run.
     */
    public final View.OnKeyListener seekKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int code, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (v instanceof SeekBar) {
                    // Up on the seek bar goes, in order of preference, to the up-next play button
                    // if that container is shown, then to the activity's controls view if it is
                    // visible, and otherwise opens recommendations.
                    if (code == KeyEvent.KEYCODE_DPAD_UP) {
                        if (!(activity instanceof PlayerActivity)) {
                            return false;
                        }
                        if (((PlayerActivity) activity).isUpNextContainerVisible()) {
                            // The 200 ms delay lets the up key finish its own focus move before
                            // the up-next fragment takes focus.
                            new Handler().postDelayed(((PlayerActivity) activity).upNextFragment::requestPlayFocus, 200);
                        } else {
                            View controlsView = ((PlayerActivity) activity).getControlsView();
                            if (controlsView != null && controlsView.getVisibility() == View.VISIBLE) {
                                controlsView.requestFocus();
                                // Handing the controls view buttonKeyListener lets a later up or
                                // down press from there reopen recommendations or the overlay;
                                // pointing its next-down focus at the seek bar gives a way back.
                                controlsView.setOnKeyListener(buttonKeyListener);
                                if(getSeekBar() != null) {
                                    controlsView.setNextFocusDownId(getSeekBar().getId());
                                }
                            } else {
                                ((PlayerActivity) activity).showRecommendations(seekHint);
                            }
                        }
                    } else {
                        // Any key other than up on the seek bar is passed to the presenter with
                        // its key code so it can pick the first control to focus.
                        controls.requestInitialFocus(code);
                    }
                }else if(v instanceof Button){
                    // Only on a TV that is not a tablet does up from a plain Button open
                    // recommendations.
                    if (AppConfig.isTablet == false && AppConfig.isTv == true){
                        if (code == KeyEvent.KEYCODE_DPAD_UP && activity instanceof PlayerActivity) {
                            ((PlayerActivity) activity).showRecommendations(seekHint);
                        }
                    }
                }
            }
            return false;
        }
    };

    /**
     * Attached to the activity's controls view by seekKeyListener. Up opens recommendations and
     * points next-down focus at the seek bar. Down shows the player overlay, refreshes its
     * progress, and enables browse mode only if the overlay ended up visible. Every path returns
     * false, so default focus handling still runs.
     */
    public final View.OnKeyListener buttonKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int code, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (v instanceof AppCompatButton && activity instanceof PlayerActivity) {
                    if (code == KeyEvent.KEYCODE_DPAD_UP)
                    {
                        ((PlayerActivity) activity).showRecommendations(seekHint);
                        if(getSeekBar() != null) {
                            v.setNextFocusDownId(getSeekBar().getId());
                        }
                    } else if (code == KeyEvent.KEYCODE_DPAD_DOWN){
                        PlayerActivity player = ((PlayerActivity) activity);
                        ((PlayerFragment) player.playerFragment).showOverlay();
                        ((PlayerFragment) player.playerFragment).refreshOverlayProgress();
                        // Visibility is read after showOverlay, so browse mode is enabled only
                        // when the overlay actually became visible.
                        boolean isOverlayVisible = (((PlayerFragment) player.playerFragment).overlayFrame.getVisibility() == View.VISIBLE);
                        if (isOverlayVisible) {
                            ((PlayerFragment) player.playerFragment).setBrowseVisibility(true);
                        }
                    }
                }
            }
            return false;
        }
    };

    /**
     * With fewer than two caption tracks the switch maps straight to setCaptionsEnabled. With two
     * or more, only the first change after the button is tagged "initializing" is applied. After
     * that, a change only turns captions off, and only when the pref_key_closed_caption preference
     * is false; otherwise nothing happens here.
     */
    public CompoundButton.OnCheckedChangeListener subtitleToggleListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!(activity instanceof PlayerActivity)) return;
            PlayerActivity playerActivity = (PlayerActivity) activity;
            if(((PlayerFragment) playerActivity.playerFragment).ccListSize < 2) {
                Logger2.log("PlayerActivity","MultiCCList : enableSubtitles CCListSize less than 2 ");
                ((PlayerFragment) playerActivity.playerFragment).setCaptionsEnabled(isChecked);
            } else {
             Logger2.log("PlayerActivity","MultiCCList :enableSubtitles  CCListSize more than 1");
                // Clearing the tag to "" means every later toggle skips this branch.
                if(null != buttonView && buttonView.getTag() != null && buttonView.getTag().equals("initializing")) {
                    buttonView.setTag("");
                    ((PlayerFragment) playerActivity.playerFragment).setCaptionsEnabled(isChecked);
                    Logger2.log("PlayerActivity","MultiCCList :enableSubtitles  gettag initializing");
                } else if(!Boolean.valueOf(PrefsHelper.getInstance(playerActivity).preferences.getBoolean("pref_key_closed_caption", false))) {
                    ((PlayerFragment) playerActivity.playerFragment).setCaptionsEnabled(false);
                }
            }
        }
    };

    /** Listens for dialog buttons' events */
    public PopupListener dialogCallback = new PopupListener() {
        // Handles the start-over confirmation dialog. The in-progress flag is cleared first so
        // that setStartOverMode(true) is allowed to restart progress updates. The button tag must
        // be a String for the cast to succeed, and it is compared case-insensitively with the
        // localized labels.
        @Override
        public void onButtonClick(Button btn, Object data) {
            startOverInProgress = false;
            String label = (String) btn.getTag();
            // Confirmed start over: offline mode is set, updates resume, live state and focus are
            // refreshed, and the player is then seeked back by the time elapsed since program
            // start.
            if (label.equalsIgnoreCase(getString(R.string.start_over))) {
                AppConstants.isOfflineMode = true;
                setStartOverMode(true);
                refreshPlaybackState(PlaybackControlsFragment.this);
                resumeAfterStartOver(PlaybackControlsFragment.this);
            } else if (label.equalsIgnoreCase(getString(R.string.action_cancel))) {
                // Cancel resumes updates and then returns to the live edge: the position is saved,
                // the player seeks to its default position, and an analytics seek event is
                // scheduled.
                setStartOverMode(true);
                PlayerFragment player = (PlayerFragment) currentPlayer;
                if (player.player != null) {
                    player.saveCurrentPosition();
                    player.player.seekToDefaultPosition();
                    player.scheduleAnalyticsSeek();
                }
            }
        }

        @Override
        public void onDismiss() {
            // Clearing the flag on dismissal lets the next start-over press open the dialog again.
            startOverInProgress = false;
        }
    };

    /**
     * Listens for button clicks event on the player
     */
    public final View.OnClickListener controlsClickListener = new View.OnClickListener() {
        // Dispatches on the clicked view's tag against the localized labels. Tags not matched by
        // any branch are ignored. The quality and audio branches also require the host to be a
        // PlayerActivity.
        @Override
        public void onClick(final View v) {
            if ( (v.getTag() == getString(R.string.last_ch))) {
                // Reads the saved last channel (empty string if none was saved), makes it the
                // current channel, then navigates to it under the last-channel label.
                String lastChannel = prefs.preferences.getString("pref_key_last_channel", "");
                prefs.preferencesEditor.putString("pref_key_current_channel", lastChannel).commit();
                AppNavigator.handleSelectedItem(activity, lastChannel, getString(R.string.last_ch));
            } else if ( (v.getTag() == getString(R.string.next_video))) {

                // Leaves offline mode first; the activity is asked for the next video only when
                // canShowUpNext is set.
                AppConstants.isOfflineMode = false;
                if(activity instanceof PlayerActivity && ((PlayerActivity) activity).canShowUpNext){
                    ((PlayerActivity) activity).onNextVideoSelected(true);
                }
            } else if ((v.getTag() == getString(R.string.record_tag))) {
                // A recording dialog opens only when contentItem is a ContentPage whose attributes
                // say isRecorded "false" and isRecordingAllowed "true". Every other case,
                // including missing page info or attributes, shows the same error toast. Any
                // exception in this branch is swallowed.
                try {
                    String recordingUrl = null;
                    String programName = null;
                    if (mediaState != null) {
                        recordingUrl = mediaState.imageUrl;
                        programName = mediaState.title;
                    }
                    String targetPath = null;
                    String status = null;
                    if(contentItem != null && contentItem instanceof ContentPage) {
                        ContentPage page = (ContentPage) contentItem;
                        PageInfo pageInfo = page.getPageInfo();
                        if (pageInfo != null) {
                            PageInfo.Attributes attributes = pageInfo.getAttributes();
                            if (attributes != null ) {
                                String isRecorded = attributes.getIsRecorded();
                                if (isRecorded != null){
                                    if (isRecorded.equalsIgnoreCase("false")) {
                                        String recordingApplicable = attributes.getIsRecordingAllowed();
                                        if (recordingApplicable != null && recordingApplicable.equalsIgnoreCase("true")){
                                            targetPath = pageInfo.getPath();
                                            // The page's recording form value is sent as the
                                            // dialog's template code, together with the target
                                            // path, program title and image from mediaState.
                                            status = attributes.getRecordingForm();
                                            final HashMap<String, String> args = new HashMap<>();
                                            args.put("dialog_template_code", status);
                                            args.put("dialog_key_target_path", targetPath);
                                            args.put("dialog_key_message_title", programName);
                                            args.put("dialog_key_image_url", recordingUrl);
                                            args.put("navigation_fragment", "navigation_player_fragment");
                                            AppNavigator.showDialogFragment(activity,
                                                    PopupType.DIALOG_BOTTOM_PLAYER_RENDERING,
                                                    args, null, new RecordDismissListener(new PlayerDialogHost(PlaybackControlsFragment.this)));
                                        } else {
                                            Toast.makeText(activity, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(activity, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(activity, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(activity, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(activity, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(activity, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ignored) {
                }
            } else if ((v.getTag() == getString(R.string.info_tag))) {
                // Opens the info dialog only when mediaState exists. The description goes in as
                // the sub-title and mediaState's subtitle as the message body, next to the two
                // bitrate strings. Exceptions are swallowed.
                try {
                    String imageUrl = null;
                    String title = null;
                    String description = null;
                    String tag_info = null;
                    if (mediaState != null) {
                        imageUrl = mediaState.imageUrl;
                        title = mediaState.title;
                        tag_info = mediaState.subtitle;
                        description = mediaState.description;
                        final HashMap<String, String> args = new HashMap<>();
                        args.put("dialog_key_message_title", title);
                        args.put("dialog_key_message_sub_title", description);
                        args.put("dialog_key_message", tag_info);
                        args.put("dialog_key_image_url", imageUrl);
                        args.put("navigation_player_info", "true");
                        String bitrateValuesKey = AppConstants.bitrateValuesKey;
                        args.put("bitrate_values", bitrateValues);
                        String bitrateNeedToShowKey = AppConstants.bitrateNeedToShowKey;
                        args.put("bitrate_need_to_show", bitrateNeedToShow);

                        AppNavigator.showDialogFragment(activity,
                                PopupType.DIALOG_BOTTOM_PLAYER_RENDERING,
                                args, null, new NoOpActionListener(new PlayerDialogHost(PlaybackControlsFragment.this)));
                    }
                } catch (Exception ignored) {
                }
            } else if (v.getTag() == getString(R.string.start_over) || v.getTag() == getString(R.string.go_live)) {
                // Three outcomes. Live with timeshift goes through the start-over range check,
                // live without timeshift restarts from zero, and not live jumps back to the live
                // edge.
                if (currentPlayer != null) {
                    if (isLive) {
                        if (isTimeshift) {
                            // Worked example: with a duration of 7,200,000 ms and a program that
                            // started 10,800,000 ms ago, the elapsed time exceeds the duration and
                            // the dialog opens. A start 3,600,000 ms ago is within range, so start
                            // over happens at once.
                            long duration = ((PlayerFragment) currentPlayer).getDuration();
                            // selectedItemCode must hold a numeric epoch time; anything else
                            // throws NumberFormatException out of this click handler.
                            lastStartTime = Long.parseLong(PlayerUtils.selectedItemCode);
                            long currentTime = System.currentTimeMillis();
                            // The program started earlier than the seekable range reaches; ask before starting over
                            if ((currentTime - lastStartTime) > duration) {
                                // Only one dialog at a time: the flag is raised and
                                // setStartOverMode(false) pauses updates, hides the overlay and
                                // marks the player paused before the dialog opens.
                                if (!startOverInProgress)
                                {
                                    startOverInProgress = true;
                                    setStartOverMode(false);

                                    String message = null;
                                    // The message comes from the app configuration's start-over
                                    // text. When that is missing or blank, a formatted string
                                    // resource filled with the max DVR display text is used
                                    // instead.
                                    AppManager appManager = OttApi.getSdk(activity).getApplicationManager();
                                    if (appManager != null) {
                                        Configs configs = appManager.getAppConfigurations();
                                        if (configs != null) {
                                            message = configs.getStartOverTextMessage();
                                        }
                                    }
                                    if (message == null || message.trim().length() <= 0) {
                                        message = getString(R.string.start_over_msg, sdk.getApplicationManager().getAppConfigurations().getMaxDvrDisplayText());
                                    }

                                    final HashMap<String, String> args = new HashMap<>();
                                    args.put("dialog_key_message_title", PlayerUtils.currentTitle);
                                    args.put("dialog_key_message", message);
                                    args.put("dialog_key_action_label", getString(R.string.start_over));
                                    args.put("dialog_key_action_label2", getString(R.string.action_cancel));
                                    AppNavigator.showDialogFragment(activity, PopupType.DIALOG_POPUP_MESSAGE,
                                            args, null, dialogCallback);
                                }
                                // Cleared whether or not a dialog was opened, so a later
                                // bindContent does not click the start-over button on its own
                                // again.
                                AppConstants.isRefreshing = false;
                            } else {
                                // Within range, start over runs exactly as the dialog's confirm
                                // button would.
                                AppConstants.isOfflineMode = true;
                                setStartOverMode(true);
                                refreshPlaybackState(PlaybackControlsFragment.this);
                                resumeAfterStartOver(PlaybackControlsFragment.this);
                            }
                        } else {
                            ((PlayerFragment) currentPlayer).seekTo(0L);
                            AnalyticsTracker.getInstance().recordProperty("Start_Over", "true");
                            if (activity instanceof PlayerActivity && ((PlayerActivity) activity).hasUpNextContent()) {
                               ((PlayerActivity) activity).dismissUpNext();
                            }
                            Log.d("DEBUG ","startProgressAutomation 5");
                            startProgressUpdates();
                        }
                    } else {
                        // Go live. With isLive false, refreshPlaybackState computes isAfterRestart
                        // from the !isLive term as true, so in timeshift the controls flip back to
                        // the live state after the seek to the default position.
                        if (activity instanceof PlayerActivity && ((PlayerActivity) activity).hasUpNextContent()) {
                            ((PlayerActivity) activity).dismissUpNext();
                        }
                        PlayerFragment player = (PlayerFragment) currentPlayer;
                        if (player.player != null) {
                            player.saveCurrentPosition();
                            player.player.seekToDefaultPosition();
                            player.scheduleAnalyticsSeek();
                        }
                        refreshPlaybackState(PlaybackControlsFragment.this);
                        AppConstants.isOfflineMode = false;
                        if (activity instanceof PlayerActivity) ((PlayerFragment) ((PlayerActivity) activity).playerFragment).updateMaxPosition();
                    }
                }
            } else if ((v.getTag() == getString(R.string.video_quality)) && activity instanceof PlayerActivity) {
                // Opens the track chooser with index 0 for quality (the audio branch passes 1),
                // but only when the track selector already has mapped track info; failures are
                // printed and ignored.
                PlayerFragment playerFragment = (PlayerFragment) ((PlayerActivity) activity).playerFragment;
                try {
                    if(playerFragment.trackSelector.getCurrentMappedTrackInfo() != null) {
                        playerFragment.subtitleController.show(playerFragment.getActivity(), playerFragment, playerFragment.trackSelector, 0, true, playerFragment.captionLang);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ((v.getTag() == getString(R.string.audio_setting)) && activity instanceof PlayerActivity) {
                PlayerFragment playerFragment = (PlayerFragment) ((PlayerActivity) activity).playerFragment;
                try {
                    if(playerFragment.trackSelector.getCurrentMappedTrackInfo() != null) {
                        playerFragment.subtitleController.show(playerFragment.getActivity(), playerFragment, playerFragment.trackSelector, 1, true, playerFragment.captionLang);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Handed to the presenter as its host in createViews.
     */
    public final PlaybackEventListener eventListener = new PlaybackEventHandler(this);

    /**
     * When the player is neither set to play nor marked paused by the fragment, selecting the
     * controls row shows the play icon and selecting any other row hides it. tickle() from the
     * leanback base class then brings the controls back and restarts their auto-hide timer.
     */
    public OnItemViewSelectedListener rowSelectedListener = new OnItemViewSelectedListener() {
        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
            Row selectedRow = row;
            if (currentPlayer != null) {
                PlayerFragment playerFragment = (PlayerFragment) currentPlayer;
                ExoPlayer player = playerFragment.player;
                if (selectedRow instanceof PlaybackControlsRow) {
                    if (player != null && ((!player.getPlayWhenReady()) && (!playerFragment.playerPaused))) {
                        playerFragment.playIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (player != null && ((!player.getPlayWhenReady()) && (!playerFragment.playerPaused))) {
                        playerFragment.playIcon.setVisibility(View.INVISIBLE);
                    }
                }
            }
            tickle();
        }
    };

    /**
     * Registered in createViews; it overrides nothing, so fade completions fall through to the
     * base listener's empty callbacks.
     */
    public final PlaybackSupportFragment.OnFadeCompleteListener uiListener = new PlaybackSupportFragment.OnFadeCompleteListener() {
    };

    /**
     * For timeshift, isLive becomes true when the position equals the duration exactly or when it
     * was false before. So a call made after going live restores the live state, and a call made
     * after start over (position below duration, isLive true) clears it. Focus then moves to the
     * info control on a non-tablet TV and to the seek bar elsewhere.
     */
    public static void refreshPlaybackState(PlaybackControlsFragment manager) {
        if (manager.isTimeshift) {
            boolean isAfterRestart;
            if (manager.currentPlayer != null && (((PlayerFragment) manager.currentPlayer).getCurrentPosition() == ((PlayerFragment) manager.currentPlayer).getDuration() || !manager.isLive)) {
                isAfterRestart = true;
            } else {
                isAfterRestart = false;
            }
            manager.isLive = isAfterRestart;
            manager.controls.setLiveState(isAfterRestart);
        }

        if (AppConfig.isTablet == false && AppConfig.isTv == true) {
            manager.showPlayerControls();
        } else {
            manager.focusControls();
        }
    }

    /**
     * Seeks to the duration minus the time passed since lastStartTime. Example: duration 7,200,000
     * ms, program started 1,800,000 ms ago, target 5,400,000 ms. When the elapsed time is at least
     * the duration, for instance with the initial lastStartTime of 0, it seeks to 1000 ms instead.
     * currentPlayer must be set or the cast call throws.
     */
    public static void resumeAfterStartOver(PlaybackControlsFragment manager) {
        if (manager.lastStartTime >= 0) {
            long duration = ((PlayerFragment) manager.currentPlayer).getDuration();
            long currentTime = System.currentTimeMillis();
            long passedTime = currentTime - manager.lastStartTime;
            duration -= passedTime;
            if (duration > 0) {
                ((PlayerFragment) manager.currentPlayer).seekTo(duration);
            } else {
                ((PlayerFragment) manager.currentPlayer).seekTo(1000L);
            }
        }
    }

    /**
     * Static entry point that rebuilds presenter, row and adapter from the current contentItem.
     */
    public static void rebuildControls(PlaybackControlsFragment manager) {
        manager.createViews();
    }

    public interface PlaybackActions {
    }

    public interface PlaybackEventListener {
    }

    /**
     * The presenter's host: gives the controls' view holders their fragment.
     */
    public static class PlaybackEventHandler implements PlaybackEventListener {
        public final PlaybackControlsFragment fragment;

        public PlaybackEventHandler(PlaybackControlsFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Owner of the record and info dialogs opened from the controls.
     */
    public static class PlayerDialogHost {
        public final PlaybackControlsFragment fragment;

        public PlayerDialogHost(PlaybackControlsFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Receiver of a content page loaded for the controls.
     */
    public static class ContentHost {
        public final PlaybackControlsFragment fragment;

        public ContentHost(PlaybackControlsFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Returns 0 while no row has been built.
     */
    public int getProgressValue() {
        return controlsRow != null ? controlsRow.getCurrentPositionInt() : 0;
    }

    /**
     * Null until createViews has made a presenter, and also while the presenter holds no seek bar.
     */
    public View getSeekBar() {
        if (controls != null) {
            return controls.seekBar;
        } else {
            return null;
        }
    }

    /**
     * Polling delay in milliseconds for the progress runnable. It is 1000 when there is no view or
     * row, when the row's position value is 0 or less or at least 300,000, or when the view has no
     * width. Otherwise it is the position value divided by the view width, but at least 8.
     * Example: 200,000 / 1920 = 104 ms; 10,000 / 1920 = 5, raised to 8.
     */
    public final int getSeekInterval() {
        if ((getView() == null) || (controlsRow == null) || (controlsRow.getPositionInt() <= 0) || (controlsRow.getPositionInt() >= 300000)) {
            return 1000;
        } else {
            if (getView().getWidth() < 1) {
                return 1000;
            } else {
                return Math.max(8, controlsRow.getPositionInt() / getView().getWidth());
            }
        }
    }

    public boolean isSeekBarFocused() {
        return controls != null ? (controls.seekBar != null ? controls.seekBar.isFocused() : false) : false;
    }

    /**
     * Installed as the rows' item-click listener by setPlaybackContent, whose signature this
     * method matches. A click shows the overlay, stops polling, drops the player and, inside
     * PlayerActivity, finishes the activity.
     */
    public void onDialogDismissed(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        showControlsOverlay(true);
        stopProgressUpdates();
        currentPlayer = null;
        if (activity instanceof PlayerActivity) {
            activity.finish();
        }
    }

    /**
     * Reads the timeshift flag once the player is ready and rebinds the row so its live state and
     * duration are current. Focus is applied one second later, on the same device rule as
     * focusControls.
     */
    public void onPlayerReady() {
        if (currentPlayer != null) {
            isTimeshift = ((ExoPlayer) (((PlayerFragment) currentPlayer).player)) != null && (((ExoPlayer) ((PlayerFragment) currentPlayer).player).isCurrentWindowDynamic());
            bindContent(contentItem);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (controls != null) {
                        if (AppConfig.isTablet == false && AppConfig.isTv == true) {
                            controls.requestInfoFocus();
                        } else {
                            if (controls.seekBar != null) {
                                controls.seekBar.requestFocus();
                            }
                        }
                    }
                }
            }, 1000);
        }
    }

    /**
     * Non-tablet TVs focus the info control; every other device focuses the seek bar if the
     * presenter has one.
     */
    public void focusControls() {
        if (controls != null) {
            if (AppConfig.isTablet == false && AppConfig.isTv == true) {
                controls.requestInfoFocus();
            } else {
                if (controls.seekBar != null) {
                    controls.seekBar.requestFocus();
                }
            }
        }
    }

    /**
     * Unlike focusControls, this always targets the info control whatever the device type.
     */
    public void showPlayerControls() {
        if (controls != null) {
            controls.requestInfoFocus();
        }
    }

    /**
     * With a null item, only the path and callback are kept, and the page is fetched on an
     * AsyncTask whose result goes to ContentPageCallback through a ContentHost. With an item, the
     * row is built at once, the selection and click listeners are installed, and the callback is
     * told whether the page is recorded. The SDK is fetched lazily on first use.
     */
    public void setPlaybackContent(Object item, String path, AnalyticsInfo analyticsInfo, ToggleCallback callback) {
        if (sdk == null) {
            sdk = OttApi.getSdk(activity);
        }
        pageListener = callback;
        if (item == null) {
            currentPath = path;
            try {
                @SuppressLint("StaticFieldLeak")
                class MediaPageLoader extends AsyncTask<String, Void, Boolean> {
                    @Override
                    protected Boolean doInBackground(String... params) {
                        // The page fetch is started from the task's background thread; the task
                        // itself always reports true.
                        sdk.getMediaManager().getPageContent(path, true, new ContentPageCallback(new ContentHost(PlaybackControlsFragment.this)));
                        return true;
                    }
                }
                new MediaPageLoader().execute();
            } catch (Exception ignored) {
            }
        } else {
            contentItem = item;
            this.analyticsInfo = analyticsInfo;
            createViews();

            setOnItemViewSelectedListener(rowSelectedListener);
            // The method reference works because onDialogDismissed has the exact
            // OnItemViewClickedListener signature.
            setOnItemViewClickedListener((OnItemViewClickedListener) this::onDialogDismissed);

            if(pageListener != null) {
                if(contentItem instanceof ContentPage) {
                    ContentPage page = (ContentPage) contentItem;
                    PageInfo pageInfo = page.getPageInfo();
                    if (pageInfo != null) {
                        PageInfo.Attributes attributes = pageInfo.getAttributes();
                        if (attributes != null) {
                            String value = attributes.getIsRecorded();
                            if (value != null) {
                                // The callback fires only when the attribute exists; a missing
                                // attribute leaves isRecorded and the callback untouched.
                                isRecorded = value.equalsIgnoreCase("true");
                                pageListener.onToggled(isRecorded);
                            }
                        }
                    }
                }
            }
        }
    }

    /****************************************************************************
     * ---------------- Fragment interfaces --------------------
     ****************************************************************************/
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Tints the playback background and caches the two same-content messages used by card
        // clicks. It relies on the activity field already set in onAttach and is skipped when
        // there is no view.
        super.onActivityCreated(savedInstanceState);
        View mContainerView = getView();
        if (mContainerView != null) {
            Resources res = activity.getResources();
            mContainerView.findViewById(R.id.playback_fragment_background).setBackgroundColor(res.getColor(R.color.app_bg_theme_40));
            sameChannelMessage = res.getString(R.string.playing_same_channel);
            sameProgramMessage = res.getString(R.string.playing_same_program);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The attached activity is read back through getActivity(), and the preference helper is
        // fetched for that activity.
        this.activity = getActivity();
        this.prefs = PrefsHelper.getInstance(this.activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until this runs, handler is null, so startProgressUpdates builds a runnable but posts
        // nothing.
        handler = new Handler();
        // No background behind the controls.
        setBackgroundType(BG_NONE);

        setControlsOverlayAutoHideEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling restarts only in MainActivity's navigation mode 1, or in PlayerActivity when no
        // ad is playing, and in both cases only when a player is attached.
        if (activity instanceof MainActivity && ((MainActivity) activity).navigationMode == 1) {
            if (currentPlayer != null) {
                Log.d("DEBUG ","startProgressAutomation 1");
                startProgressUpdates();
            }
        } else if (activity instanceof PlayerActivity) {
            if (currentPlayer != null) {
                ExoPlayer player = ((PlayerFragment) currentPlayer).player;
                boolean isPlayingAd = (player!=null) && player.isPlayingAd();
                if (!isPlayingAd) {
                    Log.d("DEBUG ","startProgressAutomation 2");
                    startProgressUpdates();
                }
            }
        }
    }

    @Override
    public void onStop() {
        // Polling stops before the base class stops, so no tick runs against a stopped fragment.
        stopProgressUpdates();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh view cannot still show an old confirmation dialog, so the guard is reset.
        startOverInProgress = false;
    }

    /**
     * Creates the row adapter with a single PlaybackControlsRow and wires the presenter listeners.
     */
    public final void createViews() {
        ClassPresenterSelector presenterSelector = new ClassPresenterSelector();
        PlaybackControlsPresenter secondaryPresenter;
        // A new PlayItemAdapter replaces the old one on every build; the record and info dialogs
        // read their title and image from it.
        mediaState = new PlayItemAdapter();
        controls = secondaryPresenter = new PlaybackControlsPresenter(mediaState);

        presenterSelector.addClassPresenter(PlaybackControlsRow.class, secondaryPresenter);
        adapter = new ArrayObjectAdapter(presenterSelector);

        controlsRow = new PlaybackControlsRow(contentItem);
        // The adapter is brand new, so the row always lands at index 0, which bindContent
        // refreshes with notifyArrayItemRangeChanged(0, 1).
        adapter.add(adapter.size(), controlsRow);
        // Binding before setAdapter means the first layout already shows the current duration,
        // position and up-next state.
        bindContent(contentItem);

        setAdapter(adapter);
        controls.buttonClickListener = controlsClickListener;
        // One key listener serves both the presenter's buttons and its seek bar, so
        // seekKeyListener tells them apart by view type.
        controls.buttonKeyListener = controls.seekKeyListener = seekKeyListener;
        controls.ccCheckedListener = subtitleToggleListener;
        controls.host = eventListener;
        setFadeCompleteListener(uiListener);
    }

    /**
     * Hidden uses GONE, so the audio settings layout takes no space.
     */
    public void setInfoVisible(boolean visible) {
        if ((controls != null)) {
            if ((controls.audioSettingLayout != null)) {
                if (visible) {
                    controls.audioSettingLayout.setVisibility(View.VISIBLE);
                } else {
                    controls.audioSettingLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Resets and refreshes the single controls row for an item. When the refresh flag is set, the
     * start-over button is clicked first. Position, buffer and status are cleared only if the row
     * already held content. Duration, position, buffer and the live flag are then reloaded from
     * the player, or set to 0 without one. Up-next labels are recomputed and focus is placed.
     * Nothing happens before createViews.
     */
    public final void bindContent(Object item) {
        if (controlsRow != null) {
            if (AppConstants.isRefreshing) {
                if (controls != null) {
                    if (controls.startOverButton != null) {
                        if (AppConstants.isRefreshing) {
                            // performClick runs controlsClickListener's start-over branch, which
                            // itself clears the refresh flag once the range check runs.
                            controls.startOverButton.performClick();
                        }
                    }
                }
            }

            // A row made with null content is not reset here, and its content field is not
            // overwritten either.
            if (controlsRow.content != null) {
                controlsRow.content = item;
                if (controlsRow.listener != null) {
                    controlsRow.listener.reset();
                }
                controlsRow.setPosition(0);
                controlsRow.setBufferedProgress(0);
                controlsRow.updateStatus(false, false, false, "");
            }

            adapter.notifyArrayItemRangeChanged(0, 1);

            // positionMs holds the player's duration, truncated to int; without a player it is 0.
            int duration = (currentPlayer != null ? (int) ((PlayerFragment) currentPlayer).getDuration() : 0);
            controlsRow.positionMs = duration;
            controlsRow.setPosition(currentPlayer != null ? getProgressValue() : 0);
            int bufferedProgress = currentPlayer != null ? (int) (((PlayerFragment) currentPlayer).player != null ? ((PlayerFragment) currentPlayer).player.getBufferedPosition() : 0) : 0;
            controlsRow.setBufferedProgress(bufferedProgress);
            // The row's live flag follows isTimeshift, not the isLive field.
            controlsRow.isLive = isTimeshift;

            refreshUpNext();

            if (AppConfig.isTablet == false && AppConfig.isTv == true) {
                showPlayerControls();
            } else {
                focusControls();
            }
        }
    }

    /**
     * Seeds the row with the duration and live flag and cancels any previous ticker before
     * creating a new one. Each tick reads the interval, position and duration. It grows the row's
     * maximum if the duration went up and, unless ad playback has started or finished, pushes
     * position and buffer into the row and PlayerTracker. It then checks the up-next threshold and
     * posts itself again.
     */
    public void startProgressUpdates() {
        if (controlsRow != null && currentPlayer != null) {
            controlsRow.positionMs = (int)((PlayerFragment) currentPlayer).getDuration();
            controlsRow.isLive = isTimeshift;
            if (controlsRow.listener != null) {
                controlsRow.listener.holder.isLiveMode = isTimeshift;
            }
            controlsRow.refreshPosition();
        }
        stopProgressUpdates();
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                Log.d("DEBUG ","Ad playing : " + (activity instanceof PlayerActivity && ((PlayerActivity) activity).keyInputBlocked));
                final int delay = getSeekInterval();
                final int currentDuration = (currentPlayer != null) ? (int) ((PlayerFragment) currentPlayer).getCurrentPosition() : 0;
                final int maxDuration = (currentPlayer != null) ? (int) ((PlayerFragment) currentPlayer).getDuration() : 0;

                if (controlsRow != null) {
                    // The row's maximum only ever grows here; a shorter reported duration leaves
                    // it unchanged.
                    if (controlsRow.getPositionInt() < maxDuration) {
                        controlsRow.positionMs = maxDuration;
                        controlsRow.refreshPosition();
                    }
                    if (currentPlayer != null) {
                        if (!PlayerFragment.adsPlaybackStarted && !PlayerFragment.adsPlaybackFinished) {
                            controlsRow.setPosition(currentDuration);
                            // currentPlayer is non-null inside this branch, so the buffer comes
                            // from the player, or is 0 when the player is gone.
                            controlsRow.setBufferedProgress(currentPlayer == null ? (currentDuration + (10*1000)) : (int) (((PlayerFragment) currentPlayer).player != null ? ((PlayerFragment) currentPlayer).player.getBufferedPosition() : 0));
                            // Non-positive positions and durations are reported to PlayerTracker
                            // as -1. The duration is not reported while a TV is connected.
                            PlayerTracker.getInstance(activity).setPlayerPosition(((PlayerFragment) currentPlayer).getCurrentPosition() > 0 ? ((PlayerFragment) currentPlayer).getCurrentPosition() : -1);
                            if (!(activity instanceof PlayerActivity) || !((PlayerActivity) activity).isTvConnected())
                            {
                                PlayerTracker.getInstance(activity).setDuration(((PlayerFragment) currentPlayer).getDuration() > 0 ? ((PlayerFragment) currentPlayer).getDuration() : -1);
                            }

                            boolean isLive = ((ExoPlayer) (((PlayerFragment) currentPlayer).player)) != null && (((ExoPlayer) ((PlayerFragment) currentPlayer).player).isCurrentWindowDynamic());
                            // Up-next applies only to non-dynamic content in PlayerActivity with a
                            // duration over 1 ms and while key input is not blocked.
                            if (activity instanceof PlayerActivity && !isLive && (maxDuration > 1) && !((PlayerActivity) activity).keyInputBlocked) {
                                boolean needtoShow = false;
                                if (PlayerActivity.nextVideoDisplayType.equalsIgnoreCase("P")) {
                                    // Percentage mode, example: threshold 90, duration 600,000 ms,
                                    // position 540,000 ms gives 90.0 %, which meets it, so
                                    // showUpNext gets (600,000 - 540,000) / 1000 = 60 seconds.
                                    needtoShow = ((double) currentDuration / maxDuration * 100.0) >= PlayerActivity.nextVideoDisplayPercentage;
                                    if (needtoShow) {
                                        int remainingTime = (maxDuration - currentDuration) / 1000;
                                        ((PlayerActivity) activity).upNextPending = true;
                                        ((PlayerActivity) activity).showUpNext(remainingTime);
                                    }
                                } else {
                                    if (currentDuration > 0) {
                                        // Seconds mode compares whole seconds. Example: with 30
                                        // seconds configured and a duration of 600,000 ms it
                                        // triggers from second 570 on, passing 30 as the remaining
                                        // time. A position of 0 never triggers.
                                        needtoShow = (currentDuration / 1000) >= (maxDuration / 1000) - (PlayerActivity.nextVideoDisplaySeconds);
                                        if (needtoShow) {
                                            int remainingTime = (maxDuration - currentDuration) / 1000;
                                            ((PlayerActivity) activity).upNextPending = true;
                                            ((PlayerActivity) activity).showUpNext(remainingTime);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                Log.d("DEBUG ","mRunnable in : end");
                // Removing pending posts before reposting keeps at most one tick scheduled.
                handler.removeCallbacks(progressRunnable);
                // Once a known duration above 0 has been reached, ticking stops, and it keeps
                // going only if getDuration() returns C.TIME_UNSET. Otherwise it reposts,
                // including when there is no player and both values are 0.
                if ((maxDuration > 0) && (maxDuration <= currentDuration)) {
                    if (((PlayerFragment) currentPlayer).getDuration() == C.TIME_UNSET) {
                        handler.postDelayed(this, delay);
                    }
                } else {
                    handler.postDelayed(this, delay);
                }
            }
        };

        if (handler != null) {
            Log.d("DEBUG ","mRunnable : reinitiate");
            // The first tick is delayed by the same computed interval as later ones.
            handler.postDelayed(progressRunnable, getSeekInterval());
        }
    }

    public void releasePlayer() {
        stopProgressUpdates();
        currentPlayer = null;
    }

    /**
     * Only removes the pending post; the runnable stays stored and is replaced on the next start.
     */
    public void stopProgressUpdates() {
        if (handler != null && progressRunnable != null) {
            Log.d("DEBUG ","mRunnable out : end");
            handler.removeCallbacks(progressRunnable);
        }
    }

    /**
     * True resumes polling, shows the overlay and marks the player as playing at the row's current
     * position, but does nothing while a start-over dialog is pending. False always stops polling,
     * hides the overlay and marks the player paused.
     */
    public void setStartOverMode(boolean isPlaying) {
        if (isPlaying) {
            if (!startOverInProgress) {
                Log.d("DEBUG ","startProgressAutomation 4");
                startProgressUpdates();
                showControlsOverlay(true);
                ((PlayerFragment) playbackActions).setPlayingState(controlsRow.getCurrentPositionInt(), Boolean.TRUE);
            }
        } else {
            stopProgressUpdates();
            showControlsOverlay(false);
            ((PlayerFragment) playbackActions).setPlayingState(controlsRow.getCurrentPositionInt(), Boolean.FALSE);
        }
    }

    /**
     * Same live test as refreshPlaybackState but without the !isLive term, so only an exact
     * position-equals-duration match counts as live; it moves no focus. For content without
     * timeshift, it dismisses up-next instead.
     */
    public void updateLiveState() {
        if (isTimeshift) {
            boolean isAfterRestart;
            if (currentPlayer != null && (((PlayerFragment) currentPlayer).getCurrentPosition() == ((PlayerFragment) currentPlayer).getDuration())) {
                isAfterRestart = true;
            } else {
                isAfterRestart = false;
            }
            isLive = isAfterRestart;
            controls.setLiveState(isAfterRestart);
        } else {
            if(activity instanceof PlayerActivity) {
                ((PlayerActivity) activity).dismissUpNext();
            }
        }
    }

    /**
     * Recomputes the row's up-next label and flag, but only when the next-episode button is not
     * already visible, the fragment is added and analytics info exists. Movies return before the
     * row is touched. The vod labels pick next-video for epg or video, otherwise next-episode. The
     * up-next flag is stored in the row's isRecording field and the label in recordingStatus.
     */
    public void refreshUpNext() {
        if (controls != null) {
            boolean visible;
            if(controls.nextEpisodeButton != null) {
                visible = (controls.nextEpisodeButton.getVisibility() == View.VISIBLE) ? true : false;
            } else {
                visible = false;
            }
            boolean isUpNext = false;
            // nextLabel defaults to the next-episode string; if content or data type is missing,
            // the row is refreshed with that label and with up-next false.
            if ((!visible)&&(activity != null)&&(isAdded())&&(analyticsInfo != null)) {
               nextLabel = getString(R.string.next_episode);
                contentType = analyticsInfo.getContentType();
                if(contentType != null && (dataType = analyticsInfo.getDataType()) != null) {
                    AppUtils.logBuilderMessage(AppUtils.newStringBuilder("data type"), dataType, "alex");
                    if (dataType.equalsIgnoreCase("movie")) {
                        return;
                    }else {
                        if(contentType.equalsIgnoreCase("vod") && dataType.equalsIgnoreCase("epg")) {
                            nextLabel = getString(R.string.next_video);
                        } else if(contentType.equalsIgnoreCase("vod") && dataType.equalsIgnoreCase("video")){
                            nextLabel = getString(R.string.next_video);
                        } else if(contentType.equalsIgnoreCase("vod") && dataType.equalsIgnoreCase("movie")){
                            nextLabel = getString(R.string.up_next);
                        } else if(contentType.equalsIgnoreCase("vod")){
                            nextLabel = getString(R.string.next_episode);
                        }
                    }
                    isUpNext = activity instanceof PlayerActivity && ((PlayerActivity) activity).canShowUpNext;
                    controlsRow.isRecording = isUpNext;
                    controlsRow.recordingStatus = nextLabel;
                }
                if(controlsRow != null) {
                    if (controlsRow.listener != null) {
                        controlsRow.listener.holder.isLiveMode = controlsRow.isLive;
                    }
                    if (controlsRow.listener != null) {
                        controlsRow.listener.holder.canShowUpNext = controlsRow.isRecording;
                    }
                    controlsRow.refreshPosition();
                    // updateStatus receives the timeshift flag and up-next flag computed above, so
                    // the row's status text follows the latest analytics info.
                    controlsRow.updateStatus(true,isTimeshift,isUpNext,nextLabel);
                }
            }
        }
    }


    /**
     * Both values are truncated to int for the row.
     */
    public void setProgress(long position, long bufferedPosition) {
        if (controlsRow != null) {
            controlsRow.setPosition((int) position);
            controlsRow.setBufferedProgress((int) bufferedPosition);
        }
    }

    /**
     * Persists captions off before unchecking the button, so the stored preference already reads
     * false by the time the button's state changes.
     */
    public void resetClosedCaption() {
        if ((controls != null) && (controls.ccButton != null)) {
            PrefsHelper.getInstance(controls.ccButton.getContext()).preferencesEditor.putBoolean("pref_key_closed_caption", false).commit();
            controls.ccButton.setChecked(false);
        }
    }

    /**
     * Drops the player, binds the item and starts polling, which, with no player, ticks with zero
     * positions. It then reports the recorded state through the callback and sets the row's
     * recording status.
     */
    public void setRecordingContent(Object programItem, AnalyticsInfo analyticsInfo, ToggleCallback callback) {
        this.contentItem = programItem;
        this.analyticsInfo = analyticsInfo;
        currentPlayer = null;
        pageListener = callback;
        bindContent(contentItem);

        Log.d("DEBUG ","startProgressAutomation 3");
        startProgressUpdates();

        if(pageListener != null) {
            if(contentItem instanceof ContentPage) {
                ContentPage page = (ContentPage) contentItem;
                PageInfo pageInfo = page.getPageInfo();
                if (pageInfo != null) {
                    PageInfo.Attributes attributes = pageInfo.getAttributes();
                    if (attributes != null) {
                        String value = attributes.getIsRecorded();
                        if (value != null) {
                            isRecorded = value.equalsIgnoreCase("true");
                            pageListener.onToggled(isRecorded);
                        }
                    }
                }
            }
        }

        if (contentItem instanceof ContentPage && controlsRow != null) {
            ContentPage contentPage = (ContentPage) contentItem;
            PageInfo pageInfo = contentPage.getPageInfo();
            if (pageInfo != null) {
                PageInfo.Attributes attr = pageInfo.getAttributes();
                if (attr != null) {
                    String strValue = attr.getIsRecorded();
                    if (strValue != null) {
                        if (!strValue.equalsIgnoreCase("")) {
                            if (strValue.equalsIgnoreCase("true")){
                                    // The end time must be a numeric epoch value; anything else
                                    // throws NumberFormatException.
                                    long endTimeInMs = Long.parseLong(attr.getEndTime());
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTimeInMillis(System.currentTimeMillis());
                                    // A program whose end time is already past shows REC_ALREADY;
                                    // otherwise the recording is still running and shows
                                    // REC_PROGRESS. Both pass false as the first argument.
                                    boolean isProgramEnded = endTimeInMs < calendar.getTimeInMillis();
                                    if (isProgramEnded) {
                                        controlsRow.showRecordingStatus(false, "REC_ALREADY");
                                    } else {
                                        controlsRow.showRecordingStatus(false, "REC_PROGRESS");
                                    }
                            } else {
                                // Any non-empty value other than "true" shows REC_EMPTY with true
                                // as the first argument; an empty or missing value, or missing
                                // attributes or page info, gives REC_NOT_SUPPORT.
                                controlsRow.showRecordingStatus(true, "REC_EMPTY");
                            }
                        } else {
                            controlsRow.showRecordingStatus(false, "REC_NOT_SUPPORT");
                        }
                    } else {
                        controlsRow.showRecordingStatus(false, "REC_NOT_SUPPORT");
                    }
                } else {
                    controlsRow.showRecordingStatus(false, "REC_NOT_SUPPORT");
                }
            } else {
                controlsRow.showRecordingStatus(false, "REC_NOT_SUPPORT");
            }
        }
    }

    /**
     * Clears currentPlayer on every click, then acts only on Card items inside PlayerActivity. A
     * card pointing at the current path, or with no path, shows a same-content toast. Any other
     * card reloads the player only if it carries a special targetPlayerPage marker.
     */
    public OnItemViewClickedListener cardClickListener = new OnItemViewClickedListener() {
        @SuppressLint("ShowToast")
        @Override
        public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
            Row presenter = row;
            currentPlayer = null;
            if (activity instanceof PlayerActivity) {
                if (item instanceof Card) {
                    Card card = (Card) item;
                    String targetPath = card.getTarget().getPath();
                    // equalsIgnoreCase returns false for a null currentPath, so with no stored
                    // path only null or empty targets count as the same content.
                    if ((targetPath == null) || (targetPath.equalsIgnoreCase("")) || (targetPath.equalsIgnoreCase(currentPath))) {
                            if(toast != null) {
                                toast.cancel();
                            }
                            Card.PosterDisplay posterDisplay = card.getDisplay();
                            boolean isLive = false;

                            if (posterDisplay != null) {
                                List<Card.PosterDisplay.Marker> markers = posterDisplay.getMarkers();
                                if (markers != null) {
                                    for (Card.PosterDisplay.Marker marker : markers) {
                                        String markerType = marker.getMarkerType();
                                        String value = marker.getValue();
                                        // The first badge marker reading LIVE in any case marks
                                        // the card live and ends the scan.
                                        if (markerType.equalsIgnoreCase("badge")) {
                                            if (value.equalsIgnoreCase("LIVE")) {
                                                isLive = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }

                            // Cards that are neither badged live nor of type live_poster get the
                            // same-program message; the rest get the same-channel message.
                            if (!isLive && !card.getCardType().equalsIgnoreCase("live_poster")) {
                                toast = Toast.makeText(activity, sameProgramMessage, Toast.LENGTH_SHORT);
                            } else {
                                toast = Toast.makeText(activity, sameChannelMessage, Toast.LENGTH_SHORT);
                            }

                            toast.show();
                    } else {
                        Card.PosterDisplay posterDisplay = card.getDisplay();
                        if (posterDisplay != null) {
                            List<Card.PosterDisplay.Marker> markers = posterDisplay.getMarkers();
                            if(markers != null) {
                                for (Card.PosterDisplay.Marker marker : markers) {
                                    String markerType = marker.getMarkerType();
                                    String value = marker.getValue();
                                    if (markerType.equalsIgnoreCase("special") && value.equalsIgnoreCase("targetPlayerPage")) {
                                        // Auto-hide is re-enabled and polling stopped before the
                                        // activity reloads with the card's image and target path;
                                        // only the first matching marker triggers a reload.
                                        setControlsOverlayAutoHideEnabled(true);
                                        stopProgressUpdates();
                                        ((PlayerActivity) activity).reloadContent("", posterDisplay.getImageUrl(), targetPath, false, null);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    };
}
