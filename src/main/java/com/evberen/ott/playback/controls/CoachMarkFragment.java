/*
 * Shows channel details in the player and, until the user has seen it once, a coach-mark tooltip
 * over them. setData fills the title, description, number and logo from
 * PlayerUtils.extractPageFields. It then restarts a CoachTimer that hides the coach screen after
 * timeoutSeconds, and posts showCoachMark while the preference
 * "pref_key_coach_screen_viewed_player" is false. The tooltip's skip button, main button and
 * dismiss listener set that flag and ask the PlayerActivity host to hide the coach screen.
 * onCreateView must run before setData so the views, Glide manager and catalog exist, and onStop
 * and onDestroy cancel the timers.
 */
package com.evberen.ott.playback.controls;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.tvapp.vesta.R;
import com.evberen.ott.util.AppConfig;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.PlayerUtils;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ott.ui.activity.PlayerActivity;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

public class CoachMarkFragment extends Fragment {

    public MediaCatalogManager mediaCatalog;
    public final String tag = CoachMarkFragment.class.getSimpleName();

    //Screen
    public View rootView;
    public TextView titleView;
    public TextView descriptionView;
    public TextView numberView;
    public ImageView logoView;
    public LinearLayout detailLayout;
    public RequestManager requestManager;
    public String numberText;
    public CountDownTimer hideTimer = null;
    public CountDownTimer dismissTimer = null;
    /**
     * Seconds before the coach screen hides; it is read only when a new CoachTimer is built, so
     * changing it affects the next timer, not one already running.
     */
    public int timeoutSeconds = 7;
    public boolean dismissed = false;
    public SimpleTooltip tooltip;

    public FragmentActivity activity;

    /**
     * Runs on every dismissal of the tooltip, including those caused by onSkipClicked and
     * onButtonClicked. Unless dismissed is set, it stores the seen flag so setData will not show
     * the tooltip again, then asks the host to hide the coach screen. The cast sits in a try, so a
     * host that is not a PlayerActivity is ignored.
     */
    public void onTooltipDismissed(SimpleTooltip tooltip) {
        if (dismissed)
            return;
        // commit() writes the preference to disk before returning, unlike apply().
        PrefsHelper.getInstance(activity).preferencesEditor.putBoolean("pref_key_coach_screen_viewed_player", true).commit();
        Logger2.log("onDismiss", "tr");
        try {
            ((PlayerActivity) activity).toggleCoachScreen(false);
        }
        catch (Exception e) {
        }
    }

    /**
     * Skip only records the flag and closes the tooltip; hiding the coach screen is left to
     * onTooltipDismissed, which the dismissal triggers.
     */
    public void onSkipClicked(View v) {
        PrefsHelper.getInstance(activity).preferencesEditor.putBoolean("pref_key_coach_screen_viewed_player", true).commit();
        if (tooltip.isShowing()) {
            tooltip.dismiss();
        }
    }

    /**
     * Unlike onTooltipDismissed, this casts the host without a guard, so a host that is not a
     * PlayerActivity throws ClassCastException here.
     */
    public void onButtonClicked(View v) {
        if (tooltip.isShowing()) {
            tooltip.dismiss();
        }
        ((PlayerActivity) activity).toggleCoachScreen(false);
        PrefsHelper.getInstance(activity).preferencesEditor.putBoolean("pref_key_coach_screen_viewed_player", true).commit();
    }

    @SuppressLint("SetTextI18n")
    public void setData(Object data, String channelInfo) {
        Logger2.debug(tag, "#setData");
        // Fields are read by position: 0 goes to the catalog as the image path, 1 is the title, 2
        // the description and 5 the number. The array needs at least seven non-null entries, or
        // this method throws.
        String[] channel = PlayerUtils.extractPageFields(data);
        // An empty title leaves the previous text in place, while an empty description hides the
        // description view.
        if (titleView != null && !channel[1].isEmpty())
            titleView.setText(channel[1]);

        if (!channel[2].isEmpty() && descriptionView != null) {
            descriptionView.setText(channel[2]);
            descriptionView.setVisibility(View.VISIBLE);
        } else if (descriptionView != null)
            descriptionView.setVisibility(View.GONE);


        // An empty number keeps the last numberText and the text already on the view.
        if (!channel[5].isEmpty()) {
            numberText = channel[5];
            if (numberView != null) numberView.setText(numberText);
        }

        if (!channel[6].isEmpty()) {
            int contentTypeCode = Integer.parseInt(channel[6]);
        }

        // isAdded() guards getResources(), which throws when the fragment is detached.
        // requestManager is set in onCreateView together with mediaCatalog, so both exist here.
        // The default logo serves as the placeholder while loading and as the fallback on error.
        if (isAdded() && requestManager != null && logoView != null)
            requestManager.load(this.mediaCatalog.getImageAbsolutePath(channel[0]))
                    .placeholder(getResources().getDrawable(R.drawable.default_channel_logo))
                    .error(getResources().getDrawable(R.drawable.default_channel_logo))
                    .into(logoView);


        // One timer is reused: each call cancels and restarts it, so the coach screen hides
        // timeoutSeconds after the latest call, e.g. 7 * 1000 = 7000 ms with 1000 ms ticks.
        if (this.hideTimer == null) {
            this.hideTimer = new CoachTimer(this, timeoutSeconds * 1000, 1000L);
        } else {
            this.hideTimer.cancel();
        }
        this.hideTimer.start();

        Boolean foo = PrefsHelper.getInstance(activity).preferences.getBoolean("pref_key_coach_screen_viewed_player", false);
        if (!foo) {
            // The post runs 100 ms later on the calling thread's Looper. Once a tooltip has been
            // built, the null check stops later posts from building another.
            new Handler().postDelayed(() -> {
                if (tooltip == null) {
                    showCoachMark();
                }

            }, 100L);

        }
    }

    /**
     * Does nothing unless AppConfig.coachMarksEnabled is set. Builds a tooltip anchored on
     * detailLayout, at most as wide as the display, that no touch dismisses, so it closes only
     * through its buttons or a dismiss call. Any exception is logged and swallowed.
     */
    public final void showCoachMark() {
        if (AppConfig.coachMarksEnabled) {
            try {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int width = displayMetrics.widthPixels;

                SimpleTooltip.Builder tooltipbuild = new SimpleTooltip.Builder(activity);
                tooltipbuild.anchorView(detailLayout);
                tooltipbuild.text(R.string.coach_player_text);
                tooltipbuild.gravity(17);
                tooltipbuild.dismissOnOutsideTouch(false);
                tooltipbuild.dismissOnInsideTouch(false);
                tooltipbuild.maxWidth(width);
                tooltipbuild.margin(0f);
                tooltipbuild.modal(false);
                tooltipbuild.showArrow(false);
                tooltipbuild.animated(false);
                tooltipbuild.transparentOverlay(false);
                tooltipbuild.highlightShape(1);
                tooltipbuild.contentView(R.layout.highlight_player, R.id.highlight_title);
                tooltipbuild.focusable(true);
                tooltipbuild.onDismissListener(this::onTooltipDismissed);
                tooltip = tooltipbuild.build();
                // Focus goes to the main button before show(), so key input lands inside the
                // tooltip.
                tooltip.findViewById(R.id.highlight_button).requestFocus();
                tooltip.findViewById(R.id.highlight_skip).setOnClickListener(this::onSkipClicked);

                // On key down this returns isNumberKey's answer, so number keys are consumed here
                // and never reach the button's default handling; other keys and every key-up pass
                // through.
                tooltip.findViewById(R.id.highlight_button).setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View view, int i, KeyEvent keyEvent) {
                        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                            return ((PlayerActivity) activity).isNumberKey(keyEvent.getKeyCode());
                        }
                        return false;
                    }
                });

                tooltip.findViewById(R.id.highlight_skip).setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View view, int i, KeyEvent keyEvent) {
                        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                            return ((PlayerActivity) activity).isNumberKey(keyEvent.getKeyCode());
                        }
                        return false;
                    }
                });

                tooltip.findViewById(R.id.highlight_button).setOnClickListener(this::onButtonClicked);
                tooltip.show();
            } catch (Exception e) {
                Logger2.log(tag, e.getMessage() + " Coach screen Exception");
            }
        }
    }

    /**
     * Fragments need a public no-argument constructor so the system can re-create them.
     */
    public CoachMarkFragment() {
        Boolean isFavourite = AppConstants.isFavourite;
        dismissed = false;
    }

    @Override
    public void onAttach(Activity activity1) {
        super.onAttach(activity1);
        // activity is shared with CoachTimer, which reads it when the timer finishes.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = layoutInflater.inflate(R.layout.player_live_item_description, viewGroup, false);
        titleView = (TextView) rootView.findViewById(R.id.play_item_title);
        descriptionView = (TextView) rootView.findViewById(R.id.play_item_description);
        numberView = rootView.findViewById(R.id.play_item_number);
        TextView suggestionTitleV = rootView.findViewById(R.id.suggestion_text);
        logoView = (ImageView) rootView.findViewById(R.id.play_item_image);
        detailLayout = rootView.findViewById(R.id.channel_detail);
        this.requestManager = Glide.with(activity);
        this.mediaCatalog = OttApi.getSdk(activity).getMediaManager();
        rootView.setVisibility(View.VISIBLE);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Repeats onStop's cleanup; when the fields are already null it does nothing.
        if (this.hideTimer != null) {
            this.hideTimer.cancel();
            this.hideTimer = null;
        }
        if (this.dismissTimer != null) {
            this.dismissTimer.cancel();
            this.dismissTimer = null;
        }
        hideTimer = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling stops a pending onFinish from hiding the coach screen after the fragment
        // stops. Nulling makes the next setData build a fresh timer with the current
        // timeoutSeconds.
        if (this.hideTimer != null) {
            this.hideTimer.cancel();
            this.hideTimer = null;
        }
        if (this.dismissTimer != null) {
            this.dismissTimer.cancel();
            this.dismissTimer = null;
        }
        hideTimer = null;
    }
}
