package com.evberen.ott.playback.controls;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerLibraryInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.MimeTypes;
import com.tvapp.vesta.R;
import com.evberen.ott.OttApplication;
import com.evberen.ott.callback.ItemMarker;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.constants.PopupType;
import com.evberen.ott.account.AccountFragment;
import com.evberen.ott.player.audio.AudioCapabilitiesReceiver;
import com.evberen.ott.player.audio.AudioFocusManager;
import com.evberen.ott.player.callback.KeyNavigable;
import com.evberen.ott.player.callback.PopupListener;
import com.evberen.ott.player.callback.Tag;
import com.evberen.ott.ui.activity.PlayerActivity;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.PlayerTracker;
import com.evberen.ott.util.PlayerUtils;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.ErrorDetails;
import com.evberen.ottsdk.model.stream.AnalyticsInfo;
import com.evberen.ottsdk.model.stream.Stream;
import com.evberen.ottsdk.model.stream.StreamResponse;
import com.evberen.ottsdk.model.user.Configs;

import app.session.AnalyticsSession;
import app.session.PlaybackTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The ExoPlayer host of the player screen (PlayerActivity.playerFragment, also a root fragment of
 * MainActivity). It plays the stream of a /page/stream answer with the AES headers (session id and
 * token) or the Widevine licence that answer carries, keeps the stream session alive by polling
 * its poll key (a refused poll raises the screen-limit dialogs), holds the controls overlay
 * (PlaybackControlsFragment), the skip-intro and browse hints, and reports the playback states to
 * PlayerTracker.
 */
public class PlayerFragment extends Fragment implements Tag, ItemMarker, PlaybackControlsFragment.PlaybackActions,
        PlayerEventLogger.BitrateListener {

    /** Rewind and fast-forward move by this much per key press. */
    private static final long SEEK_STEP_MS = 10000L;

    public static boolean isRewinding = false;
    public static boolean isForwarding = false;
    /** Set while an ad plays; the controls stop their position updates meanwhile. */
    public static boolean adsPlaybackStarted = false;
    public static boolean adsPlaybackFinished = false;

    public FragmentActivity hostActivity;
    public KeyNavigable keyNavigable;
    public ExoPlayer player;
    public DefaultTrackSelector trackSelector;
    public TrackSelectionDialog subtitleController;
    public PlaybackControlsFragment overlayFragment;
    public PlayerTracker playerTracker;
    public AnalyticsSession playbackMonitor;
    private AudioFocusManager audioFocusManager;

    public View rootView;
    private StyledPlayerView playerView;
    public FrameLayout overlayFrame;
    public ImageView playIcon;
    private ProgressBar loader;
    private TextView errorText;
    public TextView browseChannelsText;
    public Button skipIntroButton;
    /** The view above the seek bar that DPAD_UP reaches: the skip-intro button. */
    public View controlsView;

    public String targetPath;
    public String screenSource;
    public String currentPath;
    public String assetId;
    public String partnerCode = "";
    public String captionLang;
    public String streamBitRate;
    public String streamPollKey;
    public int contentMode = 0;
    public int ccListSize = 0;
    public long programEndTime;
    /** Analytics info of the stream being played, handed to the controls with the page. */
    private AnalyticsInfo streamAnalyticsInfo;

    public boolean playerPaused = false;
    public boolean resumePending = false;
    public boolean isContentLoading = false;
    public boolean isContentSwitching = false;
    public boolean dismissRequested = false;

    /** Intro window (ms) of the skip-intro button and the position it skips to. */
    public int skipIntroStartMs, skipIntroEndMs;
    public long seekPosition;
    public boolean seekPending = false;
    public boolean skipIntroHidden = false;
    public long watchCreditsStartMs, watchCreditsDurationMs;
    public boolean showWatchCredits = false;

    public final Handler rewindHandler = new Handler();
    public final Handler forwardHandler = new Handler();
    private final Handler pollHandler = new Handler();
    public long rewindStartPosition, forwardStartPosition;
    private int rewindSteps, forwardSteps;
    private long playStartTime;
    private long watchedMs;
    private boolean firstReady = true;

    /** One more rewind step from where the run began; the seek is made once the presses stop. */
    public final Runnable rewindRunnable = new Runnable() {
        @Override
        public void run() {
            rewindSteps++;
            forwardHandler.removeCallbacks(seekCommitRunnable);
            rewindHandler.removeCallbacks(seekCommitRunnable);
            showSeekTarget(Math.max(0, rewindStartPosition - rewindSteps * SEEK_STEP_MS));
            rewindHandler.postDelayed(seekCommitRunnable, 1000L);
        }
    };

    public final Runnable forwardRunnable = new Runnable() {
        @Override
        public void run() {
            forwardSteps++;
            rewindHandler.removeCallbacks(seekCommitRunnable);
            forwardHandler.removeCallbacks(seekCommitRunnable);
            long target = forwardStartPosition + forwardSteps * SEEK_STEP_MS;
            long duration = getDuration();
            if (duration > 0 && target > duration) {
                target = duration;
            }
            showSeekTarget(target);
            forwardHandler.postDelayed(seekCommitRunnable, 1000L);
        }
    };

    /** Seeks to the target of the finished rewind or forward run and resumes a paused rewind. */
    private final Runnable seekCommitRunnable = new Runnable() {
        @Override
        public void run() {
            long target;
            if (isRewinding) {
                target = Math.max(0, rewindStartPosition - rewindSteps * SEEK_STEP_MS);
            } else {
                target = forwardStartPosition + forwardSteps * SEEK_STEP_MS;
                long duration = getDuration();
                if (duration > 0 && target > duration) {
                    target = duration;
                }
            }
            isRewinding = false;
            isForwarding = false;
            rewindSteps = 0;
            forwardSteps = 0;
            seekTo(target);
            if (resumePending) {
                resumePending = false;
                setPlaying(true);
            }
        }
    };

    /** Keeps the stream session alive; a refused poll raises the screen-limit path. */
    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            OttSDK sdk = OttSDK.getInstance();
            if (streamPollKey == null || sdk == null || sdk.getUserManager() == null) {
                return;
            }
            final String pollKey = streamPollKey;
            sdk.getUserManager().doStreamPoll(pollKey, new UserManager.UserCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    if (pollKey.equals(streamPollKey)) {
                        pollHandler.postDelayed(pollRunnable, pollIntervalMs);
                    }
                }

                @Override
                public void onFailure(Error error) {
                    if (!pollKey.equals(streamPollKey) || !isAdded()) {
                        return;
                    }
                    // No connection: try again at the next interval.
                    if (error != null && error.getCode() != null && error.getCode() == 1) {
                        pollHandler.postDelayed(pollRunnable, pollIntervalMs);
                        return;
                    }
                    showScreenLimit(error);
                }
            });
        }
    };
    private long pollIntervalMs = 60000L;

    /**
     * Owner of the screen-limit dialogs: its handlers reach the fragment through it.
     */
    public static class DialogOwner {
        public final PlayerFragment fragment;

        public DialogOwner(PlayerFragment fragment) {
            this.fragment = fragment;
        }
    }

    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            PlaybackTracker tracker = PlayerTracker.getPlayer();
            switch (playbackState) {
                case Player.STATE_BUFFERING:
                    setLoaderVisible(true);
                    if (tracker != null && tracker.listener != null) {
                        tracker.setState(PlaybackTracker.PlaybackState.BUFFERSTART);
                    }
                    break;
                case Player.STATE_READY:
                    setLoaderVisible(false);
                    if (tracker != null && tracker.listener != null) {
                        tracker.setState(firstReady ? PlaybackTracker.PlaybackState.PLAYING : PlaybackTracker.PlaybackState.BUFFEREND);
                    }
                    if (firstReady) {
                        firstReady = false;
                        if (rootView != null) {
                            rootView.post(new ControlsRevealTask(PlayerFragment.this));
                        }
                        if (overlayFragment != null) {
                            overlayFragment.onPlayerReady();
                            overlayFragment.startProgressUpdates();
                        }
                        updateAdsVisibility();
                    }
                    break;
                case Player.STATE_ENDED:
                    sendWatchTimeAnalytics();
                    if (tracker != null) {
                        tracker.stop();
                    }
                    if (hostActivity instanceof PlayerActivity) {
                        PlayerActivity activity = (PlayerActivity) hostActivity;
                        // A finished item plays the next one when there is one, else leaves.
                        if (activity.canShowUpNext && activity.card != null) {
                            activity.onNextVideoSelected(false);
                        } else {
                            activity.onBackPressed();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            if (isPlaying) {
                playStartTime = System.currentTimeMillis();
            } else if (playStartTime > 0) {
                watchedMs += System.currentTimeMillis() - playStartTime;
                playStartTime = 0;
            }
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            if (playIcon != null) {
                playIcon.setVisibility(playWhenReady ? View.INVISIBLE : View.VISIBLE);
            }
            PlaybackTracker tracker = PlayerTracker.getPlayer();
            if (tracker != null && tracker.listener != null && player != null
                    && player.getPlaybackState() == Player.STATE_READY) {
                tracker.setState(playWhenReady ? PlaybackTracker.PlaybackState.RESUMED : PlaybackTracker.PlaybackState.PAUSED);
            }
        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
            if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION && player != null) {
                adsPlaybackStarted = player.isPlayingAd();
                updateAdsVisibility();
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            PlaybackTracker tracker = PlayerTracker.getPlayer();
            if (tracker != null && tracker.listener != null) {
                tracker.reportError(error.getErrorCodeName());
            }
            showPlaybackError(true, error.getMessage() != null ? error.getMessage() : error.getErrorCodeName());
        }
    };

    public PlayerFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
        if (hostActivity instanceof KeyNavigable) {
            keyNavigable = (KeyNavigable) hostActivity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_player, container, false);
        playerView = rootView.findViewById(R.id.player_view);
        overlayFrame = rootView.findViewById(R.id.overlay_frame);
        playIcon = rootView.findViewById(R.id.play_icon);
        loader = rootView.findViewById(R.id.player_loader);
        errorText = rootView.findViewById(R.id.player_error_text);
        browseChannelsText = rootView.findViewById(R.id.browse_channels_text);
        skipIntroButton = rootView.findViewById(R.id.skip_intro_button);
        controlsView = skipIntroButton;
        skipIntroButton.setOnClickListener(new ResumeButtonClickListener(this));
        playerView.setUseController(false);
        playerView.setErrorMessageProvider(new PlaybackErrorHandler());

        overlayFragment = new PlaybackControlsFragment();
        overlayFragment.currentPlayer = this;
        overlayFragment.playbackActions = this;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.overlay_frame, overlayFragment, null);
        transaction.commit();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        releasePlayer();
        super.onDestroyView();
    }

    public Context getHostContext() {
        return hostActivity;
    }

    /**
     * Plays a stream from the /page/stream answer. The positional arguments are those that
     * PlayerActivity passes: the stream URL, the start position (ms), the answer, whether the stream
     * is Widevine, its licence URL, the page name, the answer's analytics info and whether to start
     * playing at once.
     */
    public void startPlayer(String url, int seekPos, StreamResponse response, boolean isWidevine, String licenseKey,
                            String pageName, AnalyticsInfo analyticsInfo, boolean autoPlay) {
        if (!isAdded() || hostActivity == null) {
            return;
        }
        releasePlayer();
        firstReady = true;
        dismissRequested = false;
        adsPlaybackStarted = false;
        adsPlaybackFinished = false;
        watchedMs = 0;
        currentPath = targetPath;
        streamAnalyticsInfo = analyticsInfo;
        showPlaybackError(false, "");
        setLoaderVisible(true);

        Context context = hostActivity;
        trackSelector = new DefaultTrackSelector(context);
        if (response != null && response.getMaxBitrateAllowed() != null && response.getMaxBitrateAllowed() > 0) {
            trackSelector.setParameters(trackSelector.buildUponParameters()
                    .setMaxVideoBitrate((int) Math.min(Integer.MAX_VALUE, response.getMaxBitrateAllowed())));
        }

        // The AES streams carry their session id and token as request headers; the others go
        // through the app's OkHttp factory with its cookie jar and user agent.
        DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(context);
        OttApplication app = (OttApplication) context.getApplicationContext();
        String sessionId = "";
        String token = "";
        if (hostActivity instanceof PlayerActivity) {
            sessionId = ((PlayerActivity) hostActivity).sessionId;
            token = ((PlayerActivity) hostActivity).token;
        }
        HttpDataSource.Factory httpFactory = (!sessionId.isEmpty() || !token.isEmpty())
                ? app.createAesDataSourceFactory(sessionId, token)
                : app.createDataSourceFactory(bandwidthMeter);
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(new DefaultDataSource.Factory(context, httpFactory));
        DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
        drmProvider.setDrmHttpDataSourceFactory(httpFactory);
        mediaSourceFactory.setDrmSessionManagerProvider(drmProvider);

        player = new ExoPlayer.Builder(context)
                .setTrackSelector(trackSelector)
                .setBandwidthMeter(bandwidthMeter)
                .setMediaSourceFactory(mediaSourceFactory)
                .build();
        player.addListener(playerListener);
        PlayerEventLogger eventLogger = new PlayerEventLogger(trackSelector, this);
        eventLogger.progressReporter = this;
        player.addListener(eventLogger);
        playerView.setPlayer(player);
        subtitleController = new TrackSelectionDialog(hostActivity, trackSelector, new DefaultTrackNameProvider(getResources()));

        MediaItem.Builder item = new MediaItem.Builder().setUri(Uri.parse(url));
        Stream stream = findStream(response, url);
        if (stream != null && stream.getAttributes() != null && stream.getAttributes().getMimeType() != null) {
            item.setMimeType(stream.getAttributes().getMimeType());
        }
        if (isWidevine && licenseKey != null && !licenseKey.isEmpty()) {
            item.setDrmConfiguration(new MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID).setLicenseUri(licenseKey).build());
        }
        item.setSubtitleConfigurations(buildSubtitles(stream));
        if (seekPos > 0) {
            player.setMediaItem(item.build(), seekPos);
        } else {
            player.setMediaItem(item.build());
        }
        player.prepare();
        setPlaying(autoPlay);

        readPageAttributes(response);
        readSessionInfo(response);
        setCaptionsEnabled(PrefsHelper.getInstance(context).preferences.getBoolean("pref_key_closed_caption", false));
        requestAudioFocus();
        startTracking(url, analyticsInfo);
    }

    /** The stream of the answer whose URL is being played. */
    private Stream findStream(StreamResponse response, String url) {
        if (response == null || response.getStreams() == null) {
            return null;
        }
        for (Stream stream : response.getStreams()) {
            if (stream != null && url != null && url.equals(stream.getUrl())) {
                return stream;
            }
        }
        return null;
    }

    /** Side-loaded captions of the stream; the default language becomes the caption language. */
    private List<MediaItem.SubtitleConfiguration> buildSubtitles(Stream stream) {
        List<MediaItem.SubtitleConfiguration> subtitles = new ArrayList<>();
        ccListSize = 0;
        if (stream == null || stream.getCloseCaptions() == null || stream.getCloseCaptions().getCcList() == null) {
            return subtitles;
        }
        captionLang = stream.getCloseCaptions().getDefaultLang();
        if (subtitleController != null) {
            subtitleController.setPreferredLanguage(captionLang);
        }
        for (Stream.CcList cc : stream.getCloseCaptions().getCcList()) {
            if (cc == null || cc.getFilePath() == null) {
                continue;
            }
            String type = cc.getFileType() == null ? "" : cc.getFileType().toLowerCase();
            String mime = type.contains("srt") ? MimeTypes.APPLICATION_SUBRIP
                    : type.contains("ttml") || type.contains("xml") ? MimeTypes.APPLICATION_TTML : MimeTypes.TEXT_VTT;
            subtitles.add(new MediaItem.SubtitleConfiguration.Builder(Uri.parse(cc.getFilePath()))
                    .setMimeType(mime).setLanguage(cc.getLanguage()).build());
        }
        ccListSize = subtitles.size();
        return subtitles;
    }

    /** Intro and credits windows (seconds in the answer) for the skip-intro and up-next hints. */
    private void readPageAttributes(StreamResponse response) {
        skipIntroStartMs = skipIntroEndMs = 0;
        seekPosition = 0;
        skipIntroHidden = false;
        watchCreditsStartMs = watchCreditsDurationMs = 0;
        showWatchCredits = false;
        if (skipIntroButton != null) {
            skipIntroButton.setVisibility(View.GONE);
        }
        if (response == null || response.getPageAttributes() == null) {
            return;
        }
        StreamResponse.PageAttributes attributes = response.getPageAttributes();
        skipIntroStartMs = (int) (seconds(attributes.getIntroStartTime()) * 1000);
        skipIntroEndMs = (int) (seconds(attributes.getIntroEndTime()) * 1000);
        seekPosition = skipIntroEndMs;
        if (skipIntroButton != null && attributes.getIntroLabel() != null && !attributes.getIntroLabel().isEmpty()) {
            skipIntroButton.setText(attributes.getIntroLabel());
        }
        watchCreditsStartMs = seconds(attributes.getCreditsStartTime()) * 1000;
        watchCreditsDurationMs = seconds(attributes.getCreditsDuration()) * 1000;
        showWatchCredits = watchCreditsDurationMs > 0;
        if (browseChannelsText != null && attributes.getRecommendationText() != null && !attributes.getRecommendationText().isEmpty()) {
            browseChannelsText.setText(attributes.getRecommendationText());
        }
    }

    private static long seconds(String value) {
        try {
            return value == null || value.trim().isEmpty() ? 0 : (long) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Starts polling the stream session of the answer. */
    private void readSessionInfo(StreamResponse response) {
        pollHandler.removeCallbacks(pollRunnable);
        streamPollKey = null;
        if (response == null || response.getSessionInfo() == null) {
            return;
        }
        streamPollKey = response.getSessionInfo().getStreamPollKey();
        Integer interval = response.getSessionInfo().getPollIntervalInMillis();
        pollIntervalMs = interval != null && interval > 0 ? interval : 60000L;
        if (streamPollKey != null && !streamPollKey.isEmpty()) {
            pollHandler.postDelayed(pollRunnable, pollIntervalMs);
        }
    }

    /**
     * A refused stream session (another screen took it, or too many screens play): playback stops
     * and the dialog offers what the error's details allow: the list of active screens when they
     * name a target, a plan upgrade when they carry a subscription message, and always closing.
     */
    private void showScreenLimit(Error error) {
        if (dismissRequested) {
            return;
        }
        setPlaying(false);
        ErrorDetails details = error == null ? null : error.getDetails();
        boolean screens = details != null && details.getErrorTargetPath() != null && !details.getErrorTargetPath().isEmpty();
        boolean upgrade = details != null && details.getSubscriptionMessage() != null && !details.getSubscriptionMessage().isEmpty();
        HashMap<String, String> map = new HashMap<>();
        map.put("dialog_key_message_title", details != null && details.getTitle() != null ? details.getTitle() : "");
        map.put("dialog_key_message", error != null && error.getMessage() != null ? error.getMessage() : "");
        DialogOwner owner = new DialogOwner(this);
        PopupListener listener;
        if (screens && upgrade) {
            map.put("dialog_key_action_label", getString(R.string.view_active_screens));
            map.put("dialog_key_action_label2", getString(R.string.upgrade_plan));
            map.put("dialog_key_action_label3", getString(R.string.close_screen));
            listener = new ActiveScreensFullHandler(owner);
        } else if (screens) {
            map.put("dialog_key_action_label", getString(R.string.view_active_screens));
            map.put("dialog_key_action_label2", getString(R.string.close_screen));
            listener = new ActiveScreensHandler(owner);
        } else if (upgrade) {
            map.put("dialog_key_action_label", getString(R.string.upgrade_plan));
            map.put("dialog_key_action_label2", getString(R.string.close_screen));
            listener = new UpgradeCloseHandler(owner);
        } else {
            map.put("dialog_key_action_label", getString(R.string.close_screen));
            listener = new CloseHandler(owner);
        }
        AppNavigator.showDialogFragment(hostActivity, PopupType.DIALOG_ACTIVESCREEN, map, null, listener);
    }

    /**
     * Shows the account's active stream sessions (the settings' active-screens list) over the
     * player; the poll key marks this screen's own session. BACK returns to the player.
     */
    public static void showAdsFragment(PlayerFragment fragment, String pollKey) {
        if (fragment.hostActivity == null) {
            return;
        }
        AccountFragment screens = new AccountFragment();
        Bundle args = new Bundle();
        args.putString("poll_key", pollKey);
        screens.setArguments(args);
        FragmentTransaction transaction = fragment.hostActivity.getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.player_fragment, screens, NavScreen.ACTIVE_SCREENS.value);
        transaction.addToBackStack(NavScreen.ACTIVE_SCREENS.value);
        transaction.commitAllowingStateLoss();
    }

    /** Starts the QoS session of this stream and fills the values its events carry. */
    private void startTracking(String url, AnalyticsInfo analyticsInfo) {
        if (playerTracker == null && getHostContext() != null) {
            playerTracker = PlayerTracker.getInstance(getHostContext());
        }
        PlayerTracker.playerName = "ExoPlayer";
        PlayerTracker.playerVersion = ExoPlayerLibraryInfo.VERSION;
        if (analyticsInfo != null) {
            PlayerTracker.contentType = analyticsInfo.getContentType() != null ? analyticsInfo.getContentType() : "-1";
            PlayerTracker.channelId = analyticsInfo.getId() != null ? String.valueOf(analyticsInfo.getId()) : "-1";
            PlayerTracker.contentName = analyticsInfo.getDataKey() != null ? analyticsInfo.getDataKey() : "-1";
        }
        attachPlayer(player);
        PlaybackTracker tracker = PlayerTracker.getPlayer();
        if (tracker != null) {
            tracker.mediaUrl = url;
            tracker.contentId = assetId;
        }
        if (playerTracker != null) {
            playerTracker.startSession();
        }
        if (tracker != null && tracker.listener != null) {
            tracker.setState(PlaybackTracker.PlaybackState.LOAD);
        }
    }

    /** Links the player to the QoS session (the monitor the activity updates). */
    public void attachPlayer(ExoPlayer player) {
        if (PlayerTracker.tracker instanceof AnalyticsSession) {
            playbackMonitor = (AnalyticsSession) PlayerTracker.tracker;
        }
        PlaybackTracker tracker = PlayerTracker.getPlayer();
        if (tracker != null && player != null) {
            long duration = player.getDuration();
            tracker.duration = duration > 0 ? duration : -1L;
            tracker.position = player.getCurrentPosition();
        }
    }

    @Override
    public void onBitrateChanged(int kbps) {
        PlaybackTracker tracker = PlayerTracker.getPlayer();
        if (tracker != null) {
            tracker.bitRate = kbps;
        }
    }

    /** Audio focus and the HDMI sink: losing either pauses, getting them back resumes. */
    private void requestAudioFocus() {
        if (audioFocusManager != null || hostActivity == null) {
            return;
        }
        audioFocusManager = new AudioFocusManager(hostActivity);
        audioFocusManager.playbackCallback = new DialogCallbackAdapter(this);
        audioFocusManager.audioManager = (AudioManager) hostActivity.getSystemService(Context.AUDIO_SERVICE);
        audioFocusManager.receiver = new AudioCapabilitiesReceiver(hostActivity, audioFocusManager);
        if (audioFocusManager.receiver.hdmiReceiver != null) {
            hostActivity.registerReceiver(audioFocusManager.receiver.hdmiReceiver, new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG));
            audioFocusManager.receiver.registered = true;
        }
        if (audioFocusManager.audioManager != null && audioFocusManager.audioManager.requestAudioFocus(audioFocusManager,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            audioFocusManager.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    private void abandonAudioFocus() {
        if (audioFocusManager == null) {
            return;
        }
        if (audioFocusManager.audioManager != null) {
            audioFocusManager.audioManager.abandonAudioFocus(audioFocusManager);
        }
        if (audioFocusManager.receiver != null && audioFocusManager.receiver.registered && hostActivity != null) {
            hostActivity.unregisterReceiver(audioFocusManager.receiver.hdmiReceiver);
            audioFocusManager.receiver.registered = false;
        }
        audioFocusManager = null;
    }

    /**
     * The page of the item being played: the controls show it, and a live channel shows its
     * channel card (coach screen).
     */
    public void bindContent(ContentPage page, boolean autoPlay) {
        if (page == null) {
            return;
        }
        contentMode = PlayerUtils.getContentTypeCode(page);
        if (page.getPageInfo() != null) {
            currentPath = page.getPageInfo().getPath();
        }
        if (overlayFragment != null && overlayFragment.isAdded()) {
            overlayFragment.setPlaybackContent(page, currentPath, streamAnalyticsInfo, null);
            overlayFragment.currentPlayer = this;
            if (player != null && player.getPlaybackState() == Player.STATE_READY) {
                overlayFragment.onPlayerReady();
                overlayFragment.startProgressUpdates();
            }
        }
        if (contentMode == 1 && hostActivity instanceof PlayerActivity) {
            ((PlayerActivity) hostActivity).toggleCoachScreen(true);
        }
        OttSDK sdk = OttSDK.getInstance();
        if (sdk != null && sdk.getApplicationManager() != null) {
            Configs configs = sdk.getApplicationManager().getAppConfigurations();
            if (configs != null) {
                streamBitRate = configs.getShowStreamBitRate();
            }
        }
        if (!autoPlay) {
            setPlaying(false);
        }
    }

    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public void setPlaying(boolean playing) {
        playerPaused = !playing;
        if (player != null) {
            player.setPlayWhenReady(playing);
        }
    }

    /** Pauses, remembering to resume once the seek run started from here is made. */
    public void pausePlayback() {
        if (player != null && player.getPlayWhenReady()) {
            resumePending = true;
        }
        setPlaying(false);
    }

    public void setPlayingState(int position, Boolean playing) {
        if (playerTracker != null) {
            playerTracker.setPlayerPosition(position);
        }
        setPlaying(Boolean.TRUE.equals(playing));
    }

    public void stopPlayback() {
        isContentLoading = true;
        pollHandler.removeCallbacks(pollRunnable);
        if (player != null) {
            player.stop();
        }
        setLoaderVisible(true);
    }

    public void seekTo(long positionMs) {
        if (player == null) {
            return;
        }
        // The skip-intro button's seek also hides the button for the rest of the intro.
        if (seekPending) {
            seekPending = false;
            skipIntroHidden = true;
        }
        saveCurrentPosition();
        player.seekTo(positionMs);
        PlaybackTracker tracker = PlayerTracker.getPlayer();
        if (tracker != null && tracker.listener != null) {
            tracker.seekTo = positionMs;
            tracker.setState(PlaybackTracker.PlaybackState.SEEK);
        }
        refreshOverlayProgress();
    }

    /** The position a seek starts from, for the SEEK event. */
    public void saveCurrentPosition() {
        PlaybackTracker tracker = PlayerTracker.getPlayer();
        if (tracker != null && player != null) {
            tracker.seekFrom = player.getCurrentPosition();
        }
    }

    /** After a jump to the live edge: reports the seek once the player has moved there. */
    public void scheduleAnalyticsSeek() {
        new Handler().postDelayed(() -> {
            PlaybackTracker tracker = PlayerTracker.getPlayer();
            if (tracker != null && tracker.listener != null && player != null) {
                tracker.seekTo = player.getCurrentPosition();
                tracker.setState(PlaybackTracker.PlaybackState.SEEK);
            }
        }, 500L);
    }

    /** The controls take the player's current duration (a live window grows). */
    public void updateMaxPosition() {
        if (overlayFragment != null && overlayFragment.controlsRow != null) {
            overlayFragment.controlsRow.positionMs = getDuration();
            overlayFragment.controlsRow.refreshPosition();
        }
    }

    /** Whether the stream can be seeked back (a live window), after a recording started. */
    public void updateContentSeekMode() {
        if (overlayFragment != null && player != null) {
            overlayFragment.isTimeshift = player.isCurrentMediaItemDynamic();
            overlayFragment.updateLiveState();
        }
    }

    /** Shows where a rewind or forward run would seek to, before the seek is made. */
    private void showSeekTarget(long positionMs) {
        if (overlayFragment != null) {
            overlayFragment.setProgress(positionMs, player != null ? player.getBufferedPosition() : 0);
        }
    }

    public void refreshOverlayProgress() {
        if (overlayFragment != null && player != null) {
            overlayFragment.setProgress(player.getCurrentPosition(), player.getBufferedPosition());
        }
    }

    public void showOverlay() {
        if (overlayFrame != null) {
            overlayFrame.setVisibility(View.VISIBLE);
        }
        if (overlayFragment != null && overlayFragment.isAdded()) {
            overlayFragment.showControlsOverlay(true);
        }
    }

    public void showControls() {
        showOverlay();
        if (overlayFragment != null) {
            overlayFragment.focusControls();
        }
    }

    /** DPAD LEFT or RIGHT with the controls hidden: the controls come up with the seek bar focused. */
    public void showSeekBar() {
        showOverlay();
        if (overlayFragment != null && overlayFragment.getSeekBar() != null) {
            overlayFragment.getSeekBar().requestFocus();
        }
    }

    public void hideOverlayFrame() {
        if (overlayFrame != null) {
            overlayFrame.setVisibility(View.GONE);
        }
        setBrowseVisibility(false);
    }

    /** The activity hid an overlay (menu or recommendations): the controls take focus again. */
    public void onOverlayHidden() {
        setBrowseVisibility(false);
        if (overlayFrame != null && overlayFrame.getVisibility() == View.VISIBLE && overlayFragment != null) {
            overlayFragment.focusControls();
        } else if (playerView != null) {
            playerView.requestFocus();
        }
    }

    public void onRecommendationsShown() {
        hideOverlayFrame();
    }

    public void onUpNextShown() {
        if (hostActivity instanceof PlayerActivity && ((PlayerActivity) hostActivity).upNextFragment != null
                && ((PlayerActivity) hostActivity).isUpNextContainerVisible()) {
            ((PlayerActivity) hostActivity).upNextFragment.requestPlayFocus();
        }
    }

    public void setBrowseVisibility(boolean visible) {
        if (browseChannelsText != null) {
            browseChannelsText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** While an ad plays the keys are blocked and the hints stay hidden. */
    public void updateAdsVisibility() {
        boolean adPlaying = player != null && player.isPlayingAd();
        if (hostActivity instanceof PlayerActivity) {
            ((PlayerActivity) hostActivity).keyInputBlocked = adPlaying;
        }
        if (adPlaying) {
            setBrowseVisibility(false);
            if (skipIntroButton != null) {
                skipIntroButton.setVisibility(View.GONE);
            }
        }
    }

    public void resetHideTimer() {
        if (overlayFragment != null && overlayFragment.isAdded()) {
            overlayFragment.tickle();
        }
    }

    public void setLoaderVisible(boolean visible) {
        if (loader != null) {
            loader.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (!visible && hostActivity instanceof PlayerActivity) {
            ((PlayerActivity) hostActivity).setProgressVisible(false);
        }
    }

    public void showPlaybackError(boolean visible, String message) {
        if (errorText == null) {
            return;
        }
        if (visible) {
            setLoaderVisible(false);
            errorText.setText(message);
            errorText.setVisibility(View.VISIBLE);
        } else {
            errorText.setText("");
            errorText.setVisibility(View.GONE);
        }
    }

    /** Full screen: the system bars are hidden while the video plays. */
    public void setFullscreen(boolean fullscreen) {
        if (hostActivity == null || hostActivity.getWindow() == null) {
            return;
        }
        View decor = hostActivity.getWindow().getDecorView();
        decor.setSystemUiVisibility(fullscreen ? View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /** Turns the captions on (in the caption language) or off, and keeps the choice. */
    public void setCaptionsEnabled(boolean enabled) {
        if (player != null) {
            player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                    .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !enabled)
                    .setPreferredTextLanguage(captionLang)
                    .build());
        }
        if (hostActivity != null) {
            PrefsHelper.getInstance(hostActivity).preferencesEditor.putBoolean("pref_key_closed_caption", enabled).commit();
        }
    }

    /** The caption track list (dialog type 2); show=false only prepares it. */
    public void showSubtitleOptions(boolean show) {
        if (subtitleController != null && trackSelector != null && trackSelector.getCurrentMappedTrackInfo() != null) {
            subtitleController.show(hostActivity, this, trackSelector, 2, show, captionLang);
        }
    }

    /** Reports the time watched of this item before the screen moves to another one. */
    public void sendWatchTimeAnalytics() {
        long watched = watchedMs;
        if (playStartTime > 0) {
            watched += System.currentTimeMillis() - playStartTime;
        }
        if (watched <= 0) {
            return;
        }
        HashMap<String, String> props = new HashMap<>();
        props.put("Content_Title", PlayerUtils.currentTitle != null ? PlayerUtils.currentTitle : "");
        props.put("Content_Path", currentPath != null ? currentPath : "");
        props.put("Watch_Time", String.valueOf(watched / 1000));
        AnalyticsTracker.getInstance().trackEvent("Watch_Time", props);
        watchedMs = 0;
        playStartTime = player != null && player.isPlaying() ? System.currentTimeMillis() : 0;
    }

    /** The screen is hidden (memory trim): playback pauses and the image caches are freed. */
    public void releaseMemory() {
        if (player != null) {
            pausePlayback();
        }
        if (hostActivity != null) {
            Glide.get(hostActivity).clearMemory();
        }
    }

    /** Ends the stream session, the player and its audio focus. */
    public void releasePlayer() {
        pollHandler.removeCallbacks(pollRunnable);
        rewindHandler.removeCallbacks(rewindRunnable);
        rewindHandler.removeCallbacks(seekCommitRunnable);
        forwardHandler.removeCallbacks(forwardRunnable);
        forwardHandler.removeCallbacks(seekCommitRunnable);
        isRewinding = false;
        isForwarding = false;
        if (streamPollKey != null && OttSDK.getInstance() != null && OttSDK.getInstance().getUserManager() != null) {
            OttSDK.getInstance().getUserManager().removedStreamActiveSession(streamPollKey, new UserManager.UserCallback<String>() {
                @Override
                public void onSuccess(String data) {
                }

                @Override
                public void onFailure(Error error) {
                }
            });
            streamPollKey = null;
        }
        if (overlayFragment != null) {
            overlayFragment.stopProgressUpdates();
        }
        if (player != null) {
            PlaybackTracker tracker = PlayerTracker.getPlayer();
            if (tracker != null && tracker.listener != null) {
                tracker.stop();
            }
            player.removeListener(playerListener);
            player.release();
            player = null;
            if (playerView != null) {
                playerView.setPlayer(null);
            }
        }
        abandonAudioFocus();
    }

    /**
     * Key-up handling of the host: BACK closes the controls first, then the screen; the media keys
     * play and pause; OK brings up the controls.
     */
    public boolean handleKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (overlayFrame != null && overlayFrame.getVisibility() == View.VISIBLE
                        && overlayFragment != null && overlayFragment.isAdded() && overlayFragment.isControlsOverlayVisible()) {
                    overlayFragment.hideControlsOverlay(true);
                    return true;
                }
                if (hostActivity != null) {
                    hostActivity.onBackPressed();
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                if (player != null && !isContentLoading) {
                    setPlaying(!player.getPlayWhenReady());
                    showOverlay();
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                setPlaying(true);
                return true;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                setPlaying(false);
                return true;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                if (hostActivity != null) {
                    hostActivity.onBackPressed();
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (overlayFrame != null && overlayFrame.getVisibility() != View.VISIBLE) {
                    showControls();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
