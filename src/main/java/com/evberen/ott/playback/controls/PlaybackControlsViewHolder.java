/*
 * Holds the views of one playback controls row and keeps them in step with playback. The
 * constructor finds the views and attaches the presenter's listeners. It also restores the
 * closed-caption toggle and shows that button only when the SDK configuration enables captions.
 * updateDuration switches between the live and timed layouts. updatePosition, called with each new
 * position, updates the time text and seek bar, and also drives the player fragment's skip intro
 * button and the up-next screen shown over the credits.
 */
package com.evberen.ott.playback.controls;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.tvapp.vesta.R;
import com.evberen.ott.cards.PlayItemAdapter;
import com.evberen.ott.cards.PlayItemViewHolder;
import com.evberen.ott.player.recommendation.UpNextFragment;
import com.evberen.ott.ui.activity.PlayerActivity;
import com.evberen.ott.util.AppConfig;
import com.evberen.ott.util.PlayerUtils;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.model.Card;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.widget.RowPresenter;

public class PlaybackControlsViewHolder extends RowPresenter.ViewHolder {
    public final ViewGroup descriptionDock;
    public final View spacer;

    public final FrameLayout progressDock;
    public final AppCompatSeekBar seekBar;
    public final AppCompatTextView startTimeView, currentTimeView, totalTimeView;
    public final AppCompatButton goLiveButton, startOverButton, lastChannelButton, nextEpisodeButton, infoButton;
    public final AppCompatButton recButton;
    public final ToggleButton ccButton;
    public final AppCompatButton videoQualityButton, audioSettingButton;
    public final LinearLayout audioSettingLayout, videoQualityLayout;
    public final AppCompatTextView recTextView, ccTextView, infoTextView;
    public final AppCompatTextView videoQualityTextView, audioSettingTextView;
    public final PlayItemViewHolder descriptionHolder;
    public final PlaybackControlsPresenter presenter;
    /**
     * -1 means "not set yet"; a lastPositionMs of -1 makes the first updatePosition always write
     * the text.
     */
    public long lastPositionMs = -1, durationMs = -1;
    /**
     * Reused by formatTime on each update instead of building new strings.
     */
    public StringBuilder durationText = new StringBuilder(), positionText = new StringBuilder();
    public boolean hasPendingUpdate, isLiveMode = false;
    /**
     * Whether an up-next item is offered; mirrors the row's flag.
     */
    public boolean canShowUpNext = false;
    /**
     * Created around this holder; onBindRowViewHolder gives it to the row as its listener.
     */
    public final PlayerControlsHelper progressListener = new PlayerControlsHelper(this);
    /**
     * One focus listener instance is shared by the rec, cc, info and video quality buttons.
     */
    public View.OnFocusChangeListener focusListener = new FocusTabListener(this);
    /**
     * Loaded once here for the record button's scheduled, recorded and default looks.
     */
    public Drawable scheduledBackground, recordedBackground, recordBackground;

    public PlaybackControlsViewHolder(PlaybackControlsPresenter presenter, View view, PlayItemAdapter adapter) {
        super(view);
        this.presenter = presenter;
        Resources res = view.getContext().getResources();
        scheduledBackground = res.getDrawable(R.drawable.ic_rec_scheduled_btn_bg);
        recordedBackground = res.getDrawable(R.drawable.ic_rec_recoreded_btn_bg);
        recordBackground = res.getDrawable(R.drawable.player_rec_button_bg);

        descriptionDock = view.findViewById(R.id.description_dock);
        spacer = view.findViewById(R.id.spacer);
        view.findViewById(R.id.bottom_spacer);

        // Without an adapter there is no description holder, and the dock stays empty.
        descriptionHolder = adapter == null ? null : (PlayItemViewHolder) adapter.onCreateViewHolder(descriptionDock);
        if (null != descriptionHolder)
            descriptionDock.addView(descriptionHolder.view);

        progressDock = view.findViewById(R.id.progress_dock);
        startTimeView = view.findViewById(R.id.start_time);
        currentTimeView = view.findViewById(R.id.current_time);
        totalTimeView = view.findViewById(R.id.total_time);
        seekBar = view.findViewById(R.id.seekBar);
        startTimeView.setVisibility(View.GONE);

        goLiveButton = view.findViewById(R.id.go_live);
        startOverButton = view.findViewById(R.id.start_over);
        lastChannelButton = view.findViewById(R.id.last_ch);
        nextEpisodeButton = view.findViewById(R.id.next_episode);
        recButton = view.findViewById(R.id.rec_button);
        ccButton = view.findViewById(R.id.cc_button);
        infoButton = view.findViewById(R.id.info_button);

        // On a TV that is not a tablet, the info button takes focus first.
        if(!AppConfig.isTablet && AppConfig.isTv){
            infoButton.requestFocus();
        }

        videoQualityButton = view.findViewById(R.id.video_quality_button);
        audioSettingButton = view.findViewById(R.id.audio_setting_button);
        audioSettingLayout = view.findViewById(R.id.audio_setting_ll);
        videoQualityLayout = view.findViewById(R.id.video_quality_ll);
        recTextView = view.findViewById(R.id.rec_tv);
        ccTextView = view.findViewById(R.id.cc_tv);
        infoTextView = view.findViewById(R.id.info_tv);
        videoQualityTextView = view.findViewById(R.id.video_quality_tv);
        audioSettingTextView = view.findViewById(R.id.audio_setting_tv);
        // This is attached before the saved caption preference is applied below, so the
        // presenter's listener also receives that initial check.
        ccButton.setOnCheckedChangeListener(presenter.ccCheckedListener);

        Drawable focusedThumb = res.getDrawable(R.drawable.player_ic_seeker_focus, null);
        Drawable unfocusedThumb = res.getDrawable(R.drawable.player_ic_seeker, null);
        recButton.setOnFocusChangeListener(focusListener);
        ccButton.setOnFocusChangeListener(focusListener);
        infoButton.setOnFocusChangeListener(focusListener);
        videoQualityButton.setOnFocusChangeListener(focusListener);

        // While focused, the seek bar shows the focused thumb at full opacity; otherwise it shows
        // the plain thumb at half opacity.
        seekBar.setOnFocusChangeListener(
                (View v, boolean hasFocus) -> {
                    if (hasFocus) {
                        seekBar.setThumb(focusedThumb);
                        seekBar.setAlpha(1f);
                    } else {
                        seekBar.setThumb(unfocusedThumb);
                        seekBar.setAlpha(0.5f);
                    }
                }
        );

        // Restores captions as on when the preference is set; the default is off.
        if (Boolean.valueOf(PrefsHelper.getInstance(view.getContext()).preferences.getBoolean("pref_key_closed_caption", false)))
            ccButton.setChecked(true);

        // These listener fields are read only once, here; a field that is still null leaves its
        // view without a listener.
        seekBar.setOnKeyListener(presenter.seekKeyListener);
        goLiveButton.setOnKeyListener(presenter.buttonKeyListener);
        startOverButton.setOnKeyListener(presenter.buttonKeyListener);
        lastChannelButton.setOnKeyListener(presenter.buttonKeyListener);
        nextEpisodeButton.setOnKeyListener(presenter.buttonKeyListener);
        recButton.setOnKeyListener(presenter.buttonKeyListener);
        ccButton.setOnKeyListener(presenter.buttonKeyListener);
        infoButton.setOnKeyListener(presenter.buttonKeyListener);

        // Each button carries its label text as a tag; go live is given the start over string.
        startOverButton.setTag(res.getString(R.string.start_over));
        goLiveButton.setTag(res.getString(R.string.start_over));
        lastChannelButton.setTag(res.getString(R.string.last_ch));
        nextEpisodeButton.setTag(res.getString(R.string.next_video));
        recButton.setTag(recTextView.getText());
        ccButton.setTag(ccTextView.getText());
        infoButton.setTag(infoTextView.getText());
        videoQualityButton.setTag(videoQualityTextView.getText());
        audioSettingButton.setTag(audioSettingTextView.getText());
        goLiveButton.setOnClickListener(presenter.buttonClickListener);
        startOverButton.setOnClickListener(presenter.buttonClickListener);
        lastChannelButton.setOnClickListener(presenter.buttonClickListener);
        nextEpisodeButton.setOnClickListener(presenter.buttonClickListener);
        recButton.setOnClickListener(presenter.buttonClickListener);
        ccButton.setOnClickListener(presenter.buttonClickListener);
        infoButton.setOnClickListener(presenter.buttonClickListener);
        videoQualityButton.setOnClickListener(presenter.buttonClickListener);
        audioSettingButton.setOnClickListener(presenter.buttonClickListener);

        OttSDK mOttSdkInstance = OttSDK.getInstance();
        // The closed-caption button is shown only when every level of the SDK configuration exists
        // and enableClosedcaptions equals "true" in any case; otherwise it is hidden.
        if (mOttSdkInstance != null && mOttSdkInstance.getApplicationManager() != null
                && mOttSdkInstance.getApplicationManager().getAppConfigurations() != null
                && mOttSdkInstance.getApplicationManager().getAppConfigurations().getEnableClosedcaptions() != null
                && mOttSdkInstance.getApplicationManager().getAppConfigurations().getEnableClosedcaptions().equalsIgnoreCase("true")) {

            ccButton.setVisibility(View.VISIBLE);
        } else {
            ccButton.setVisibility(View.GONE);
        }
    }

    public void updatePosition(long currentMs) {
        // The position arrives in milliseconds; s is whole seconds, used for the text.
        long s = currentMs / 1000;
        // When PlayerUtils.contentTypeCode is 1, the current time is hidden.
        if (PlayerUtils.contentTypeCode == 1) {
            currentTimeView.setVisibility(View.GONE);
        } else {
            currentTimeView.setVisibility(View.VISIBLE);
        }

        // The text is reformatted only when the position changes, but the seek bar is updated on
        // every call.
        if (currentMs != lastPositionMs) {
            lastPositionMs = currentMs;
            PlaybackControlsPresenter.formatTime(s, positionText);
            currentTimeView.setText(positionText.toString());
        }

        // Example: 90000 of 360000 ms gives 0.25 × Integer.MAX_VALUE, about 536870911. A position
        // or duration of zero or less, including the -1 before any duration, sets progress to 0.
        if (lastPositionMs > 0 && durationMs > 0) {
            double p = ((double) lastPositionMs / (double) durationMs) * Integer.MAX_VALUE;

            seekBar.setProgress((int) p);
        } else {
            seekBar.setProgress(0);

        }

        // Reaches the player fragment through the presenter's host. The host must be a
        // PlaybackEventHandler whose fragment's activity is a PlayerActivity; any other type makes
        // these casts throw ClassCastException.
        PlayerFragment playerFragment = (PlayerFragment) ((PlayerActivity) ((PlaybackControlsFragment.PlaybackEventHandler) this.presenter.host).fragment.activity).playerFragment;
        int skipIntroEnd = playerFragment.skipIntroEndMs;
        // An end of 0 means there is no intro window, so the skip button is kept hidden.
        if (skipIntroEnd != 0) {
            Button skipButton = playerFragment.skipIntroButton;
            if (skipButton != null) {
                // Show the skip button only inside the intro window
                if (playerFragment.skipIntroStartMs <= currentMs && currentMs <= skipIntroEnd
                        && !((PlayerActivity) playerFragment.hostActivity).keyInputBlocked) {
                    // The delayed focus request, 700 ms later, is posted only when the button goes
                    // from hidden to shown, not for each position inside the window.
                    if (skipButton.getVisibility() == View.GONE) {
                        new Handler().postDelayed(new FocusRequestTask(playerFragment), 700L);
                    }
                    // While skipIntroHidden is set, the button stays hidden even inside the
                    // window.
                    if (!playerFragment.skipIntroHidden) {
                        playerFragment.skipIntroButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    playerFragment.skipIntroButton.setVisibility(View.GONE);
                }
                if (currentMs > playerFragment.skipIntroEndMs) {
                    playerFragment.skipIntroButton.setVisibility(View.GONE);
                }
            }
        } else {
            Button skipButton = playerFragment.skipIntroButton;
            if (skipButton != null) {
                skipButton.setVisibility(View.GONE);
            }
        }

        long creditsDuration = playerFragment.watchCreditsDurationMs;
        // Fires once the credits have a length, the position has reached their start, the flag is
        // set and key input is not blocked.
        if (creditsDuration > 0 && playerFragment.watchCreditsStartMs <= currentMs && playerFragment.showWatchCredits
                && !((PlayerActivity) playerFragment.hostActivity).keyInputBlocked) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("show_watch_credits", playerFragment.showWatchCredits);
            // Clearing the flag makes this block run only once, until showWatchCredits is set
            // again.
            playerFragment.showWatchCredits = false;
            PlayerActivity playerActivity = (PlayerActivity) playerFragment.hostActivity;
            // Example: 15000 ms of credits gives 15, passed under "item_name".
            int creditsSeconds = (int) (creditsDuration / 1000L);
            // At most one up-next fragment is made here; an existing one is left in place.
            if (playerActivity.upNextFragment == null) {
                Card card = playerActivity.card;
                if (card != null && !playerActivity.keyInputBlocked) {
                    bundle.putParcelable("genericitem", card);
                    bundle.putInt("item_name", creditsSeconds);
                    (playerActivity.upNextFragment = new UpNextFragment()).setArguments(bundle);
                    FragmentManager fragmentManager = playerActivity.fragmentManager;
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_top);
                    transaction.replace(R.id.up_next_fragment, playerActivity.upNextFragment, null);
                    // commitAllowingStateLoss lets the transaction run even after the activity has
                    // saved its state.
                    transaction.commitAllowingStateLoss();
                    playerActivity.upNextContainer.setVisibility(View.VISIBLE);
                }
            }
            // onUpNextShown runs 900 ms later whether or not an up-next fragment was added here.
            new Handler().postDelayed(() -> playerFragment.onUpNextShown(), 900L);
        }
    }

    public void updateDuration(long durationMs) {

        // isLiveMode must be set before this call, since it alone chooses the layout.
        if (this.isLiveMode == true) {
            // On a TV that is not a tablet, the live row shows only the label at the start edge,
            // with no seek bar or current time. Other devices keep the seek bar.
            if(!AppConfig.isTablet && AppConfig.isTv){
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) totalTimeView.getLayoutParams();
                // addRule with 0 removes the end alignment before the start alignment is added.
                params.addRule(RelativeLayout.ALIGN_PARENT_END, 0);
                params.addRule(RelativeLayout.ALIGN_PARENT_START);
                totalTimeView.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.GONE);
                progressDock.setVisibility(View.VISIBLE);
                currentTimeView.setVisibility(View.GONE);
            } else {
                totalTimeView.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.VISIBLE);
                progressDock.setVisibility(View.VISIBLE);
            }

            totalTimeView.setText(R.string.live);
            totalTimeView.setTextColor(Color.parseColor("#ffffff"));
            totalTimeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.player_live_dot, 0, 0, 0);
            // In live mode the duration is still stored and formatted, although the label shows
            // the live text instead.
            this.durationMs = durationMs;
            long s = this.durationMs / 1000;
            PlaybackControlsPresenter.formatTime(s, this.durationText);

            // A max of 100 with progress 100 shows a full bar for live content.
            seekBar.setMax(100);
            seekBar.setProgress(100);

        } else {
            totalTimeView.setTextColor(Color.parseColor("#ffffff"));
            totalTimeView.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.VISIBLE);
            progressDock.setVisibility(View.VISIBLE);
            this.durationMs = durationMs;
            long s = this.durationMs / 1000;
            PlaybackControlsPresenter.formatTime(s, this.durationText);
            totalTimeView.setText(this.durationText.toString());
            // This maximum matches the Integer.MAX_VALUE scaling used in updatePosition and
            // setBufferedProgress.
            seekBar.setMax(Integer.MAX_VALUE);
        }
    }
}
