/*
 * Shows the next item's poster, title and subtitle with a countdown bar, and plays that item when
 * the countdown ends or the poster is clicked. onAttach reads the card and the timeout in seconds
 * from the arguments. onCreateView binds the views, loads the poster and starts an
 * UpNextCountDownTimer, which writes remainingMillis and timerProgress on this fragment. playNext,
 * cancelCountdown and onDestroy share the timer field: cancelling clears it, and the timer ignores
 * ticks once it is null. Pressing down on the poster moves focus to the player controls, and
 * pressing up opens recommendations.
 */
package com.evberen.ott.player.recommendation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.tvapp.vesta.R;
import com.evberen.ott.player.callback.KeyNavigable;
import com.evberen.ott.playback.controls.PlayerFragment;
import com.evberen.ott.util.AppConfig;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.ui.activity.PlayerActivity;
import com.evberen.ottsdk.model.Card;

import com.bumptech.glide.Glide;

public class UpNextFragment extends Fragment {

    public FrameLayout posterField;
    public FrameLayout focusOverlay;
    public AppCompatButton cancelButton, watchCreditsButton;
    /**
     * Width restored to the watch-credits button when it is shown. It is read from dimens in
     * onCreateView.
     */
    public int buttonWidth;
    /**
     * Null means no countdown is running. Timer ticks check this field before touching the
     * fragment.
     */
    public CountDownTimer timer = null;
    /**
     * Replaced by the "item_name" argument in onAttach. onCreateView turns 0 into 15.
     */
    public int timeoutSeconds = 100;
    /**
     * Remaining milliseconds as of the last tick, written by the timer.
     */
    public long remainingMillis;
    public ImageView posterImage;
    public AppCompatTextView titleView, descView;
    public Card card;
    public androidx.fragment.app.FragmentActivity activity;
    public ProgressBar timerProgress;
    private final Handler handler = new Handler();
    public View rootView;
    public int counter = 0;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logoDrawable = activity.getResources().getDrawable(R.drawable.watcho_logo);
    }

    /**
     * A poster click plays the next item at once, without waiting for the countdown.
     */
    public View.OnClickListener playNextListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            playNext(UpNextFragment.this);
        }
    };

    public View.OnClickListener cancelListener = v -> cancelCountdown();

    /**
     * Stops the countdown, closes the up-next panel through the activity and collapses this
     * button.
     */
    public View.OnClickListener watchCreditsListener = v -> {
        cancelCountdown();
        dismissPlayer();
        setWatchCreditsVisible(false);
    };

    public void requestPlayFocus() {
        posterField.requestFocus();
    }

    public void cancelCountdown() {
        // The bar is reset even when no timer is running, so calling this twice only resets it
        // again.
        timerProgress.setProgress(0);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public final void dismissPlayer() {
        ((PlayerActivity) activity).dismissUpNext();
    }

    public void setWatchCreditsVisible(boolean visible) {
        // Before onCreateView the button is still null, so the call does nothing.
        if (watchCreditsButton == null) return;
        ViewGroup.LayoutParams params = watchCreditsButton.getLayoutParams();
        if (visible) {
            // Visibility is controlled by width: 0 collapses the button while it stays in the
            // layout.
            params.width = buttonWidth;
        } else {
            params.width = 0;
        }
        watchCreditsButton.setLayoutParams(params);
    }

    public Drawable logoDrawable;
    public View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            // Only ACTION_DOWN is handled. Returning false lets the default focus movement still
            // happen.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if (i == KeyEvent.KEYCODE_DPAD_DOWN) {
                    Fragment fragment = ((PlayerActivity) activity).playerFragment;
                    // instanceof already rejects null, so a missing player fragment skips the
                    // focus change.
                    if (fragment != null && fragment instanceof PlayerFragment) {
                        PlayerFragment playerFragment = (PlayerFragment) fragment;
                        // forceDefaultFocus wins over useAlternateFocus, and when both are false
                        // the controls are focused.
                        if (AppConfig.forceDefaultFocus) {
                            playerFragment.overlayFragment.focusControls();
                        } else if (AppConfig.useAlternateFocus) {
                            playerFragment.overlayFragment.showPlayerControls();
                        } else {
                            playerFragment.overlayFragment.focusControls();
                        }
                    }
                } else if (i == KeyEvent.KEYCODE_DPAD_UP) {
                    ((PlayerActivity) activity).showRecommendations(null);
                }
            }
            return false;
        }
    };

    /**
     * Fragments need a public no-argument constructor so the system can re-create them; all inputs
     * come from the arguments bundle.
     */
    public UpNextFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = getActivity();
        // getArguments must not be null here. "item_name" holds the timeout in seconds.
        card = getArguments().getParcelable("genericitem");
        // getInt returns 0 when the key is absent, and onCreateView then uses 15 seconds.
        timeoutSeconds = getArguments().getInt("item_name");
        getArguments().getBoolean("show_watch_credits");
        KeyNavigable keyNavigable = (KeyNavigable) activity;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_up_next, container, false);
        posterField = rootView.findViewById(R.id.poster_field);
        posterImage = rootView.findViewById(R.id.upNextPlayItemImage);
        titleView = rootView.findViewById(R.id.up_next_play_item_title);
        descView = rootView.findViewById(R.id.up_next_play_item_desc);
        timerProgress = rootView.findViewById(R.id.timer_progress);
        focusOverlay = rootView.findViewById(R.id.focus_overlay);
        cancelButton = rootView.findViewById(R.id.cancel_action);
        watchCreditsButton = rootView.findViewById(R.id.watch_credits_btn);
        RelativeLayout showNextPlayItemview = rootView.findViewById(R.id.showNextPlayItemView);
        if(getResources()!= null){
            // Button width is read once per view creation.
            buttonWidth = (int)getResources().getDimension(R.dimen.margin_default_130);
            int width = (int)getResources().getDimension(R.dimen.margin_default_175_46);
            int width_46 = (int)getResources().getDimension(R.dimen.margin_default_24);
            int width_256 =(int)getResources().getDimension(R.dimen.margin_default_256);
        }
        // The watch-credits button starts collapsed.
        setWatchCreditsVisible(false);
        posterField.setOnClickListener(playNextListener);
        posterField.setOnKeyListener(keyListener);
        cancelButton.setOnClickListener(cancelListener);
        watchCreditsButton.setOnClickListener(watchCreditsListener);
        // Focus on the poster swaps the overlay between the focused and the default card
        // background.
        posterField.setOnFocusChangeListener((view, b) -> {
            focusOverlay.setBackground(getResources().getDrawable(b ? R.drawable.card_bg_focused_state_shadows : R.drawable.card_bg_default_state));
        });
        titleView.setText(card.getDisplay().getTitle());
        descView.setText(card.getDisplay().getSubtitle1());
        Glide.with(activity).load(OttApi.getSdk(activity).getMediaManager().getImageAbsolutePath(card.getDisplay().getImageUrl())).error(logoDrawable).placeholder(logoDrawable).into(posterImage);
        // Example: 0 becomes 15, which gives a 15000 ms countdown with a 1000 ms interval and a
        // bar with max 15.
        timeoutSeconds = timeoutSeconds == 0 ? 15 : timeoutSeconds;
         if (timerProgress != null) {
             timerProgress.setMax(timeoutSeconds);
        }
        // An existing timer is reused, but start restarts it from its full duration each time the
        // view is created.
        if (timer == null) {
            timer = new UpNextCountDownTimer(this, timeoutSeconds * 1000, 1000);
        }
        timer.start();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the timer from calling playNext on a destroyed fragment.
        cancelCountdown();
        timer = null;
    }

    /**
     * Static so the timer classes can call it with their fragment. The countdown is cancelled
     * first so no later tick or finish runs. The next video starts only when canShowUpNext is
     * true, but the panel is dismissed in both cases.
     */
    public static void playNext(UpNextFragment upNextFragment) {
        upNextFragment.cancelCountdown();
        PlayerActivity activity = (PlayerActivity) upNextFragment.activity;
        if (activity.canShowUpNext) {
            activity.onNextVideoSelected(true);
        }
        upNextFragment.dismissPlayer();
    }
}
