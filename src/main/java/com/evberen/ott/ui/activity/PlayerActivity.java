/*
 * Hosts video playback for one content item on a remote-driven screen and manages the overlays
 * around it. onCreate reads the launch extras, attaches a PlayerFragment and a RemoteKeyFragment,
 * and 50 ms later calls goToDetail. goToDetail stores the item fields and asks PlayerUtils for
 * streams. A StreamResponse picks a stream URL and then calls fetchPageContent, which loads page
 * metadata, the recommendation section, the up-next settings and analytics; an Error picks a
 * sign-in, subscription, failure or parental-PIN dialog, and activity results lead back through
 * reloadPlayer or goToDetail. Key presses go through dispatchKeyEvent, which sends digits to the
 * remote key fragment, drops keys that come too fast, and handles seeking before it hands off to
 * the fragment's navigator, while handler2 holds the delayed overlay removals that back and
 * destroy cancel.
 */
package com.evberen.ott.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.exoplayer2.ExoPlayer;
import com.tvapp.vesta.R;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.constants.PopupType;
import com.evberen.ott.util.AnalyticsParams;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppConfig;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.PlayerTracker;
import com.evberen.ott.util.PlayerUtils;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ott.util.TrackingState;
import com.evberen.ott.player.callback.KeyNavigable;
import com.evberen.ott.player.callback.Tag;
import com.evberen.ott.player.recommendation.MenuFragment;
import com.evberen.ott.player.recommendation.RecommendationFragment;
import com.evberen.ott.player.recommendation.UpNextCountDownTimerAlt;
import com.evberen.ott.player.recommendation.UpNextCountDownTimerSecond;
import com.evberen.ott.player.recommendation.UpNextFragment;
import com.evberen.ott.playback.controls.CoachMarkFragment;
import com.evberen.ott.playback.controls.PlaybackControlsFragment;
import com.evberen.ott.playback.controls.PlaybackControlsPresenter;
import com.evberen.ott.playback.controls.PlayerFragment;
import com.evberen.ott.playback.controls.RemoteKeyFragment;
import com.evberen.ott.callbacks.PinKeyboardListener;
import com.evberen.ott.callbacks.PinSubmitClickListener;
import com.evberen.ott.callbacks.PlayerBackDialogListener;
import com.evberen.ott.callbacks.PlayerCancelClickListener;
import com.evberen.ott.callbacks.PlayerCardCallback;
import com.evberen.ott.callbacks.PlayerErrorRunnable;
import com.evberen.ott.callbacks.PlayerFirstCardCallback;
import com.evberen.ott.callbacks.PlayerSignInDialogListener;
import com.evberen.ott.callbacks.PlayerSubscribeDialogListener;
import com.evberen.ott.callbacks.StreamAnalyticsRunnable;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.PageInfo;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.Target;
import com.evberen.ottsdk.model.stream.Stream;
import com.evberen.ottsdk.model.stream.StreamResponse;
import com.evberen.ottsdk.model.user.Configs;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.keyboard.grid.KeyboardSettings;
import app.session.AnalyticsSession;
import app.session.PlaybackTracker;

import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class PlayerActivity extends BaseActivity implements KeyNavigable {

    /**
     * Static defaults for when the up-next card appears. fetchPageContent overwrites them from the
     * app configuration whenever the configured type is non-null or a number is not -1. Because
     * they are static, a value loaded by one page stays in force for later pages and later
     * instances of this activity.
     */
    public static int nextVideoDisplayPercentage = 99;
    public static int nextVideoDisplaySeconds = 30;
    public static String nextVideoDisplayType = "S";

    public final String logTag = PlayerActivity.class.getSimpleName();
    /**
     * Registered in onCreate and unregistered in onDestroy. It only raises timeZoneChanged, and
     * that flag is acted on the next time reloadPlayer runs.
     */
    public TimeZoneChangeReceiver timeZoneReceiver;
    public MenuFragment playerOverlayFragment;
    public CoachMarkFragment coachMarkFragment;
    public RemoteKeyFragment remoteKeyFragment;
    public Fragment playerFragment;
    public UpNextFragment upNextFragment;
    public RecommendationFragment recommendationFragment;
    public FrameLayout upNextContainer;
    /**
     * Time of the last key-down that dispatchKeyEvent accepted. It is the base of the 250 ms
     * throttle and is updated only when a key passes that check.
     */
    public long lastKeyTime = 0L;

    public Object genericItem;
    public String infoCode;
    public String screenSource;
    public String targetPath;
    public String paneType;
    /**
     * upNextDelayActive is set when showUpNext fires and cleared 5 s after dismissUpNext, which
     * stops the card from coming straight back. showUpNext also needs canShowUpNext and
     * upNextPending to be true, and it clears upNextPending after each attempt.
     */
    public boolean upNextDelayActive = false;
    public boolean canShowUpNext = false;
    public boolean upNextPending = false;
    /**
     * Set by TimeZoneChangeReceiver. reloadPlayer clears it before it compares the device zone
     * with the stored one, so each change is pushed at most once.
     */
    public boolean timeZoneChanged = false;
    /**
     * When true, onBackPressed leaves without setting a result for the caller.
     */
    public boolean suppressResult = false;
    /**
     * Created with the activity, so its runnables run on the thread that built the activity. Both
     * runnables below are posted here and cancelled on back and in onDestroy.
     */
    public final Handler handler2 = new Handler();
    /**
     * When true, keys that pass the 250 ms throttle go straight to the default dispatch and skip
     * all player handling.
     */
    public boolean passThroughKeys = false;
    public String contentType;
    public String itemCode;
    /**
     * Filled from the "Section_Code" entry of the "sectiondata" extra. onCreate and playContent
     * pass it to goToDetail as the deep-link source argument.
     */
    public String sectionCode = "";

    public FrameLayout liveOverlayContainer;

    public String contentCategory;
    public OttSDK sdk;
    public ProgressBar progressBar;
    public Section.SectionData sectionData;
    public Card card;
    public ContentPage liveContentPage;
    public String pagePath;
    /**
     * Both are reset to empty at the start of every stream response and refilled only from a
     * "dishaes" stream's params.
     */
    public String sessionId = "";
    public String token = "";
    /**
     * While true, dispatchKeyEvent skips its seeking and hide-timer handling and showUpNext does
     * not create an up-next fragment.
     */
    public boolean keyInputBlocked = false;
    public String contentTitle;
    public String sectionName;
    /**
     * "0" stands for no season filter; goToDetail turns it into null before it asks for streams.
     */
    public String seasonFilter = "0";
    /**
     * Set by goToDetail before each stream fetch: "trailer" while a cast session is connected,
     * otherwise empty.
     */
    public String contentVariant = "";
    /**
     * Maximum PIN length. It starts at 4, is replaced by a parsable configured length, and returns
     * to 4 when the configured text is not a number.
     */
    public int pinLength = 4;
    /**
     * Set when request 110 comes back with RESULT_OK, and reported to the caller under
     * "is_from_signin_to_player" when the user goes back.
     */
    public boolean fromSignin = false;
    public String noValue = "-1";
    /**
     * Set once in onCreate and used by closeRecommendations; hideRecommendations passes the same
     * two animation ids directly.
     */
    public int enterAnim;
    public int exitAnim;
    public PrefsHelper preferenceStore;
    /**
     * One field shared by onCreate, which commits the player fragment with it, and reset, which
     * starts a new transaction in it to remove the fragments.
     */
    public FragmentTransaction fragmentTransaction;
    public FragmentManager fragmentManager;

    /**
     * Removes the player overlay menu fragment with slide animations and then tells the player
     * fragment that its overlay has gone. commitAllowingStateLoss lets the removal go through even
     * when the delayed run happens after the activity state was saved, where a plain commit would
     * throw.
     */
    public final Runnable upNextRunnable = new Runnable() {
        @Override
        public void run() {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_top);
            transaction.remove(playerOverlayFragment);
            transaction.commitAllowingStateLoss();
            ((PlayerFragment) playerFragment).onOverlayHidden();
        }
    };

    /**
     * Auto-hide for recommendations. showRecommendations posts it 10 s ahead, and every key-down
     * while recommendations are visible pushes it another 10 s out, so the panel closes only after
     * 10 s without input. It removes the fragment but keeps the reference, so showRecommendations
     * can reuse the same instance.
     */
    public final Runnable recommendationRunnable = new Runnable() {
        @Override
        public void run() {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(recommendationFragment);
            transaction.commitAllowingStateLoss();
            ((PlayerFragment) playerFragment).onOverlayHidden();
        }
    };

    /**
     * Handles HDMI audio plug broadcasts. The "state" extra is 1 on connect, which is only logged,
     * and 0 on disconnect, which finishes the activity. A missing extra reads as -1 and is
     * ignored, and any exception thrown by finish is swallowed.
     */
    public BroadcastReceiver hdmiReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.media.action.HDMI_AUDIO_PLUG".equals(intent.getAction())) {
                // Below variable will give state changed value in Integer
                int state = intent.getIntExtra("state", -1);
                Log.e("PowerConnectionReceiver", "state " + state);

                if (state == 1) {
                    Log.e("PowerConnectionReceiver", "BroadcastReceiver.onReceive() : Connected HDMI-TV");
                } else if (state == 0) {
                    Log.e("PowerConnectionReceiver", "HDMI >>: Disconnected HDMI-TV");
                    try {
                        finish();
                    } catch (Exception e) {
                    }
                }
            }
        }
    };

    /**
     * Replays the stored item through goToDetail after 50 ms with autoPlay on and sectionCode as
     * the deep-link source. reloadPlayer ends in exactly one call to it on every path.
     */
    public void playContent() {
        Logger2.debug(logTag, "#playContent");
        new Handler().postDelayed(() -> goToDetail(genericItem,
                screenSource, paneType, targetPath, infoCode, true, sectionCode), 50);
    }

    /**
     * Views of the current PIN dialog. showParentalPinDialog replaces them each time it runs, and
     * goToDetail writes the -823 error message into pinErrorField.
     */
    public TextView pinField;
    public Dialog pinDialog;
    public ProgressBar pinProgressBar;
    public TextView pinErrorField;

    /**
     * Builds a new full-screen parental PIN dialog for the given activity, first dismissing any
     * earlier one so that only one exists. It reads the PIN length and heading from the SDK
     * configuration, sizes the window, adds the length filter and the on-screen keyboard, and
     * wires the two buttons to their listeners. Any exception along the way is printed and leaves
     * the dialog unshown.
     */
    public static void showParentalPinDialog(PlayerActivity activity) {
        try {
            String parentalDialogHeading = "";
            // Starts as the current pinLength so the default heading has a number, but it takes
            // the configured text as soon as a configuration is available.
            String inputFieldMaxLength = "" + activity.pinLength;
            OttSDK ottSDK = OttSDK.getInstance();

            // cleanup old dialog if needed
            if (activity.pinDialog != null) {
                activity.pinDialog.dismiss();
                activity.pinDialog = null;
            }

            activity.pinDialog = new Dialog(activity, R.style.style_custom_dialog_full_screen);
            activity.pinDialog.setContentView(R.layout.parent_control_dialog);

            // set dialog size
            int dialogWidth = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.60);
            int dialogHeight = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.90);
            activity.pinDialog.getWindow().setLayout(dialogWidth, dialogHeight);

            // transparent bg
            if (activity.pinDialog.getWindow() != null)
                activity.pinDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Neither the back key nor a touch outside can close the dialog, so it goes away only
            // through its buttons or a later rebuild.
            activity.pinDialog.setCancelable(false);
            activity.pinDialog.setCanceledOnTouchOutside(false);

            activity.pinProgressBar = (ProgressBar) activity.pinDialog.findViewById(R.id.progressBar);
            activity.pinProgressBar.setVisibility(View.GONE);

            TextView textView = (TextView) activity.pinDialog.findViewById(R.id.parental_pin_dialog_heading);


            TextView errorLabel = (TextView) activity.pinDialog.findViewById(R.id.inputFieldHint);

            // Starts each new dialog with an empty hint. INVISIBLE keeps the label's space in the
            // layout, so the layout does not move when the label is shown.
            errorLabel.setText("");
            errorLabel.setVisibility(View.INVISIBLE);

            if (ottSDK != null && ottSDK.getApplicationManager() != null) {
                Configs appConfigurations = ottSDK.getApplicationManager().getAppConfigurations();
                /** Getting parental control pin length */
                if (appConfigurations != null) {
                    inputFieldMaxLength = appConfigurations.getParentalControlPinLength();
                    // Only non-blank text is parsed, so null or blank keeps the previous
                    // pinLength. Text that is not a number, for example "four", falls back to 4.
                    if (inputFieldMaxLength != null && inputFieldMaxLength.trim().length() > 0)
                        try {
                            activity.pinLength = Integer.parseInt(inputFieldMaxLength);
                        } catch (NumberFormatException e) {
                            activity.pinLength = 4;
                        }

                    /** Getting parental control pop up message from configuration */
                    parentalDialogHeading = appConfigurations.getParentalControlPopupMessage();
                }
            }

            // A non-blank configured message becomes the heading; otherwise the string resource is
            // formatted with inputFieldMaxLength, the configured text or the starting pinLength.
            if (parentalDialogHeading != null && parentalDialogHeading.trim().length() > 0)
                textView.setText(parentalDialogHeading);
            else
                textView.setText(activity.getString(R.string.enter_video_pin, inputFieldMaxLength));

            // pin input
            activity.pinField = (TextView) activity.pinDialog.findViewById(R.id.pinField);
            activity.pinErrorField = (TextView) activity.pinDialog.findViewById(R.id.pinErrorField);
            // LengthFilter caps the entry at pinLength characters; with pinLength 6 the seventh
            // digit is refused. A length of zero or less adds no filter.
            if (activity.pinLength > 0 && activity.pinField != null) {
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new InputFilter.LengthFilter(activity.pinLength);
                activity.pinField.setFilters(FilterArray);
            }
            Button buttonLeft = (Button) activity.pinDialog.findViewById(R.id.action_left);
            Button buttonRight = (Button) activity.pinDialog.findViewById(R.id.action_right);

            // The left button cancels and the right one submits the PIN; both listeners get the
            // activity so they can read the dialog fields above.
            buttonLeft.setText("CANCEL");
            buttonRight.setText("CONFIRM");
            buttonLeft.setOnClickListener(new PlayerCancelClickListener(activity));
            buttonRight.setOnClickListener(new PinSubmitClickListener(activity));

            // The keyboard background comes from a vector drawable, and its height from a
            // dimension resource. The LayoutParams object is changed in place before show(), so
            // the first layout of the dialog uses the new height.
            RelativeLayout keyboardLayout = (RelativeLayout) activity.pinDialog.findViewById(R.id.keyboardLayout);
            Drawable drawable = VectorDrawableCompat.create(activity.getResources(), R.drawable.background_keyboard_container, null);
            keyboardLayout.setBackground(drawable);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) keyboardLayout.getLayoutParams();
            layoutParams.height = (int) activity.getResources().getDimension(R.dimen.keyboard_background_image_height);

            LinearLayout keyboardView = (LinearLayout) activity.pinDialog.findViewById(R.id.keyboardView);

            // The on-screen keyboard is built by KeyboardSettings with selectKeyboard(1), and its
            // key presses go to a PinKeyboardListener for this activity.
            keyboardView.addView(new KeyboardSettings(activity,
                    new PinKeyboardListener(activity)).selectKeyboard(1));

            activity.pinDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts playback of the stored item. It first clears offline mode. If the time zone
     * changed, it compares the device zone with the one kept in preferences, and when both are
     * non-empty and differ it stores the new one and sends it to the user profile through the SDK.
     * playContent then runs once, whether the update succeeded, failed or was skipped. Example:
     * stored "UTC", device "Europe/Berlin" leads to an update then playback; an empty stored value
     * leads to playback with no update.
     */
    public void reloadPlayer() {
        Logger2.debug(logTag, "PlayerActivity#reloadPlayer");
        AppConstants.isOfflineMode = false;
        if (timeZoneChanged) {

            // Cleared first so that a second call before the server answers does not send the
            // update again.
            timeZoneChanged = false;

            String timezoneId = TimeZone.getDefault().getID();
            PrefsHelper prefs = PrefsHelper.getInstance(this);
            if (timezoneId != null && !timezoneId.equalsIgnoreCase("") && prefs != null) {
                String preferenceTimezoneId = prefs.preferences.getString("pref_key_time_zone_id", "");
                if (preferenceTimezoneId != null && !preferenceTimezoneId.equalsIgnoreCase("") && !timezoneId.equalsIgnoreCase(preferenceTimezoneId)) {
                    // The new zone is stored before the request and again on success, so a failed
                    // request still leaves it saved locally and it will not be sent again.
                    prefs.preferencesEditor.putString("pref_key_time_zone_id", timezoneId).commit();
                    OttApi.getSdk(this).getUserManager().updateUserPreference("timezone", timezoneId, new UserManager.UserCallback() {
                        @Override
                        @SuppressLint({"NewApi", "WrongConstant"})
                        public void onSuccess(Object data) {
                            prefs.preferencesEditor.putString("pref_key_time_zone_id", timezoneId).commit();

                            playContent();
                        }

                        @Override
                        public void onFailure(Error error) {

                            playContent();
                        }
                    });
                } else {
                    playContent();
                }
            } else {

                playContent();
            }
        } else {
            playContent();
        }
    }

    /**
     * Restarts the up-next countdown from the fragment's remainingMillis with one tick per second;
     * for example 12000 ms left gives about twelve ticks. A running timer is cancelled and
     * replaced by UpNextCountDownTimerAlt, and with no timer an UpNextCountDownTimerSecond is
     * started. With no up-next fragment nothing happens.
     */
    public void restartUpNextCountdown() {
        UpNextFragment fragment = upNextFragment;
        if (fragment != null) {
            CountDownTimer timer = fragment.timer;
            if (timer != null) {
                timer.cancel();
                fragment.timer = new UpNextCountDownTimerAlt(fragment, fragment.remainingMillis, 1000L);
                fragment.timer.start();
            } else {
                fragment.timer = new UpNextCountDownTimerSecond(fragment, fragment.remainingMillis, 1000L);
                fragment.timer.start();
            }
        }
    }

    /**
     * With state true, the coach mark is attached to the live overlay container on first use, or
     * its hide timer restarts if it already exists. With state false, it is removed and forgotten
     * only when the preference says the player coach screen was already viewed; otherwise it
     * stays.
     */
    public void toggleCoachScreen(boolean state) {
        if (state) {
            CoachMarkFragment fragment = coachMarkFragment;
            if (fragment == null) {
                coachMarkFragment = new CoachMarkFragment();

                if (getFragmentManager() != null) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(liveOverlayContainer.getId(), coachMarkFragment, null);
                    transaction.commitAllowingStateLoss();

                    // commitAllowingStateLoss only schedules the replace, so the page data is
                    // handed over 200 ms later, once the fragment has had time to attach. The null
                    // check covers a removal in between.
                    new Handler().postDelayed(() -> {
                        if (coachMarkFragment != null) {
                            coachMarkFragment.setData(liveContentPage, targetPath);
                        }
                    }, 200);
                }
            } else {
                if (fragment.hideTimer != null) {
                    fragment.hideTimer.cancel();
                    fragment.hideTimer.start();
                }
            }
        } else {
            if (coachMarkFragment != null && PrefsHelper.getInstance(context).preferences.getBoolean("pref_key_coach_screen_viewed_player", false)) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(coachMarkFragment);
                transaction.commitAllowingStateLoss();
                coachMarkFragment = null;
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar takes no layout space.
     */
    public void setProgressVisible(boolean flag)
    {
        if (flag)
            progressBar.setVisibility(View.VISIBLE);
        else
            progressBar.setVisibility(View.GONE);
    }

    /**
     * Needs a loaded section with at least one card. When recommendations are enabled, it creates
     * the fragment or reuses the one it already has, passes the section, the target path and an
     * optional "down_text", and puts it into the recomm_fragment container. Whether or not they
     * are enabled, it then clears both pending removals and, if a fragment exists, schedules the
     * 10 s auto-hide. With no cards it shows the player controls, unless the overlay frame is
     * already visible.
     */
    public void showRecommendations(String itemName) {
        if (sectionData != null && sectionData.getCards().size() > 0) {

            if (AppConfig.isRecommendationEnabled) {

                Logger2.debug("News_Clips", "recomFragment true" + ((PlayerFragment) playerFragment).contentMode);
                if (recommendationFragment == null) {
                    Bundle args = new Bundle();
                    args.putParcelable("genericitem", sectionData);
                    args.putString("item_code", targetPath);
                    if (itemName != null)
                        args.putString("down_text", itemName);

                    recommendationFragment = new RecommendationFragment();
                    recommendationFragment.setArguments(args);

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in_top, R.anim.slide_out_bottom);
                    transaction.replace(R.id.recomm_fragment, recommendationFragment, null);
                    transaction.commitAllowingStateLoss();

                } else {
                    Bundle args = new Bundle();
                    args.putParcelable("genericitem", sectionData);
                    args.putString("item_code", targetPath);

                    recommendationFragment.setArguments(args);
                    if (itemName != null)
                        args.putString("down_text", itemName);

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in_top, R.anim.slide_out_bottom);
                    transaction.replace(R.id.recomm_fragment, recommendationFragment, null);
                    transaction.commitAllowingStateLoss();

                }

                ((PlayerFragment) playerFragment).onRecommendationsShown();
            }
            handler2.removeCallbacks(upNextRunnable);
            handler2.removeCallbacks(recommendationRunnable);
            if (recommendationFragment != null)
                handler2.postDelayed(recommendationRunnable, 10000);

        } else {
            FrameLayout v = ((PlayerFragment) playerFragment).overlayFrame;
            boolean visible = (v != null && v.getVisibility() == View.VISIBLE);

            if (!visible)
                ((PlayerFragment) playerFragment).showControls();
        }
    }

    /**
     * Shows the up-next card only when one is pending, the container is hidden, the 5 s delay
     * after a dismissal is over and up-next is allowed. Passing those checks sets the delay flag
     * and clears the pending flag even when no fragment is created, because a fragment already
     * exists, no card is loaded or keys are blocked. A later call then needs upNextPending set
     * again.
     */
    public void showUpNext(int nextVideoType) {
        if (upNextPending && !isUpNextContainerVisible() &&
                !upNextDelayActive && canShowUpNext) {
            upNextDelayActive = true;

            if (upNextFragment == null && card != null && !keyInputBlocked) {
                Bundle args = new Bundle();
                args.putParcelable("genericitem", card);
                args.putInt("item_name", nextVideoType);

                upNextFragment = new UpNextFragment();
                upNextFragment.setArguments(args);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_top);
                transaction.replace(R.id.up_next_fragment, upNextFragment, null);
                transaction.commitAllowingStateLoss();

                upNextContainer.setVisibility(View.VISIBLE);
            }
            upNextPending = false;
        }
    }

    /**
     * Loads another item through goToDetail after 50 ms, reusing the stored genericItem and
     * infoCode and passing no deep-link source.
     */
    public void reloadContent(String screenSource, String paneType, String targetPath, boolean autoPlay, String combo) {
        new Handler().postDelayed(() -> goToDetail(genericItem, screenSource,
                paneType, targetPath, infoCode, autoPlay, null), 50);
    }

    /**
     * Opens the current up-next card. card must be non-null here because it is read before any
     * check. An automatic advance (isUpNext false) also marks filters as applied. The source label
     * passed to AppNavigator and the analytics property both tell up-next and auto-play apart.
     */
    public void onNextVideoSelected(boolean isUpNext) {
        PrefsHelper prefs = PrefsHelper.getInstance(this);

        Target target = card.getTarget();
        if (target != null) {
            Target.PageAttributes pageAttributes = target.getPageAttributes();
            if (pageAttributes != null) {
                String isLive = pageAttributes.getIsLive();
                if (isLive != null && isLive.equalsIgnoreCase("true")) {
                    prefs.preferences.getString("pref_key_last_channel", "").equalsIgnoreCase(card.getTarget().getPath());
                }
            }
        }

        if (!isUpNext) {
            AppConstants.isFiltersApplied = true;
        }

        if (isUpNext) {
            AppNavigator.handleSelectedItem(this, card, "Player>UpNext");

            AnalyticsTracker.getInstance().recordProperty("Up_Next", "true");

        } else {
            AppNavigator.handleSelectedItem(this, card, "Player>AutoPlay");

            AnalyticsTracker.getInstance().recordProperty("Auto_Play", "true");

        }
    }

    /**
     * The player is released before its fragments are removed in a new transaction that is
     * committed here.
     */
    @Override
    public void reset() {
        if (playerFragment != null) {
            if (playerFragment instanceof PlayerFragment) {
                ((PlayerFragment) playerFragment).releasePlayer();
            }
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(playerFragment);
            // The remote key fragment leaves in the same transaction as the player fragment. When
            // playerFragment is null, nothing is removed, not even the remote key fragment.
            fragmentTransaction.remove(remoteKeyFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * KeyNavigable hook that passes the event to the base class's key-up handling, not its
     * key-down handling.
     */
    @Override
    public boolean onKeyDown2(int keyCode, KeyEvent keyEvent) {
        return super.onKeyUp(keyCode, keyEvent);
    }

    /**
     * Handles every key before normal dispatch. For key-downs it settles overlay keys first, then
     * digits, then applies the 250 ms throttle, then seeking, and finally hands the event to the
     * player fragment's navigator. For other actions, digits are consumed and the rest go to the
     * default dispatch.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Logger2.debug(logTag, "#dispatchKeyEvent");
        int keyCode = event.getKeyCode();
        boolean isNumberKey = isNumberKey(keyCode);
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            // Down from one of the listed control buttons, or from the quality or audio layouts,
            // hides the controls overlay. Down while the overlay is visible but none of them has
            // focus moves focus to Go Live when it is shown, otherwise to Start Over, and then
            // hides the overlay. Both cases consume the key; in any other case the key carries on
            // below.
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                PlayerFragment playerMain = (PlayerFragment) playerFragment;
                if (playerMain != null && playerMain.overlayFragment != null) {
                    PlaybackControlsPresenter controls = playerMain.overlayFragment.controls;
                    boolean buttonFocused = false;
                    if (controls != null) {
                        buttonFocused = controls.startOverButton != null && controls.startOverButton.hasFocus();
                        buttonFocused = buttonFocused || controls.nextEpisodeButton != null && controls.nextEpisodeButton.hasFocus();
                        buttonFocused = buttonFocused || controls.videoQualityButton != null && controls.videoQualityButton.hasFocus();
                        buttonFocused = buttonFocused || controls.infoButton != null && controls.infoButton.hasFocus();
                        buttonFocused = buttonFocused || controls.audioSettingButton != null && controls.audioSettingButton.hasFocus();
                        buttonFocused = buttonFocused || controls.ccButton != null && controls.ccButton.hasFocus();
                        buttonFocused = buttonFocused || controls.videoQualityLayout != null && controls.videoQualityLayout.hasFocus();
                        buttonFocused = buttonFocused || controls.audioSettingLayout != null && controls.audioSettingLayout.hasFocus();
                        if (buttonFocused) {
                            Log.e("Focus", "1");
                        } else {
                            Log.e("Focus", "2");
                        }
                    }
                    if (buttonFocused) {
                        ((PlayerFragment) playerFragment).overlayFragment.hideControlsOverlay(true);
                        return true;
                    }
                }

                if (playerMain != null && playerMain.overlayFragment != null && playerMain.overlayFragment.isControlsOverlayVisible()) {
                    PlaybackControlsPresenter controls = ((PlayerFragment) playerFragment).overlayFragment.controls;
                    if (controls != null) {
                        if (controls.goLiveButton != null && controls.goLiveButton.getVisibility() == View.VISIBLE)
                            controls.goLiveButton.requestFocus();
                        else if (controls.startOverButton != null)
                            controls.startOverButton.requestFocus();
                    }
                    ((PlayerFragment) playerFragment).overlayFragment.hideControlsOverlay(true);
                    return true;
                }
            }

            // With PlayerUtils.contentTypeCode equal to 1 and the controls showing, right is
            // consumed here and never reaches the navigator.
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (PlayerUtils.contentTypeCode == 1 &&
                        ((PlayerFragment) playerFragment).overlayFragment.isControlsOverlayVisible())
                    return true;

                PlaybackControlsFragment controlsFragment = ((PlayerFragment) playerFragment).overlayFragment;
                if (controlsFragment != null) {
                    PlaybackControlsPresenter controls = controlsFragment.controls;
                }
            }

            // The same rule applies to the left key.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && PlayerUtils.contentTypeCode == 1 &&
                    ((PlayerFragment) playerFragment).overlayFragment.isControlsOverlayVisible())
                return true;

            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && PlayerUtils.contentTypeCode == 1 &&
                    ((PlayerFragment) playerFragment).overlayFragment.isControlsOverlayVisible())
                return true;

            // Runs before the throttle, so even key-downs that the throttle drops keep an open
            // recommendation panel alive for another 10 s.
            if (recommendationFragment != null && recommendationFragment.isVisible()) {
                handler2.removeCallbacks(recommendationRunnable);
                handler2.postDelayed(recommendationRunnable, 10000);
            }

            // Digits skip the throttle and go to the RemoteKeyFragment with the player fragment as
            // host. Together with the key-up branch at the end, this means digits never reach the
            // default dispatch.
            if (isNumberKey) {
                remoteKeyFragment.host = (Tag) playerFragment;
                remoteKeyFragment.onDigitKey(event);
                return true;
            }

            // A key-down less than 250 ms after the last accepted one is consumed and dropped.
            // Example: presses at 0, 100 and 300 ms; 0 is accepted, 100 is dropped, and 300 is
            // accepted because 300 minus 0 is more than 250.
            if (System.currentTimeMillis() - lastKeyTime > 250) {
                lastKeyTime = System.currentTimeMillis();


                if (passThroughKeys)
                    return super.dispatchKeyEvent(event);

                PlayerFragment fragment = (PlayerFragment) playerFragment;
                // Back while recommendations are visible closes them and returns before the
                // navigator is called. The key-up that follows still goes through the default
                // dispatch into onKeyUp.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    PlayerActivity activity = (PlayerActivity) fragment.hostActivity;
                    Fragment recommendations = activity.recommendationFragment;
                    if (recommendations != null && recommendations.isVisible()) {
                        activity.closeRecommendations();
                        return false;
                    }
                }
                // Blocked input and the back key skip this whole block, so they reach the
                // navigator without resetting the controls hide timer.
                if (!((PlayerActivity) fragment.hostActivity).keyInputBlocked && keyCode != KeyEvent.KEYCODE_BACK) {
                    if (PlayerUtils.contentTypeCode != 1) {
                        // Horizontal keys seek from the seek bar (or reveal it); on the shown
                        // control buttons they move the focus between the buttons.
                        boolean onButtons = fragment.overlayFragment != null && fragment.overlayFragment.isControlsOverlayVisible()
                                && !fragment.overlayFragment.isSeekBarFocused();
                        // Left from the seek bar, or with the controls hidden. With the controls
                        // shown, the first press records the progress position, pauses and sets
                        // the shared static rewinding flag, and every press posts the rewind
                        // runnable. With the controls hidden it only reveals the seek bar. Both of
                        // those return without reaching the navigator, and any exception is
                        // swallowed and returns false.
                        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && !onButtons) {
                            try {
                                if (fragment.player != null && fragment.overlayFragment != null) {
                                    if (fragment.overlayFragment.isControlsOverlayVisible()) {
                                        if (!PlayerFragment.isRewinding) {
                                            PlayerFragment.isRewinding = true;
                                            fragment.rewindStartPosition = fragment.overlayFragment.getProgressValue();
                                            fragment.pausePlayback();
                                        }
                                        fragment.rewindHandler.postDelayed(fragment.rewindRunnable, -1000L);
                                        return true;
                                    }
                                    fragment.showSeekBar();
                                }
                            } catch (Exception e) {
                            }
                            return false;
                        }
                        // Mirrors the left key with the forward runnable and the static forwarding
                        // flag, except that forwarding does not pause playback.
                        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && !onButtons) {
                            try {
                                if (fragment.player != null && fragment.overlayFragment != null) {
                                    if (fragment.overlayFragment.isControlsOverlayVisible()) {
                                        if (!PlayerFragment.isForwarding) {
                                            PlayerFragment.isForwarding = true;
                                            fragment.forwardStartPosition = fragment.overlayFragment.getProgressValue();
                                        }
                                        fragment.forwardHandler.postDelayed(fragment.forwardRunnable, -1000L);
                                        return true;
                                    }
                                    fragment.showSeekBar();
                                }
                            } catch (Exception e) {
                            }
                            return false;
                        }
                        // Play/pause is consumed here and goes neither to the navigator nor to the
                        // default dispatch.
                        if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                            return true;
                        }
                        // The media rewind and fast-forward keys seek whether or not the controls
                        // are showing, and they are consumed even when there is no player or
                        // controls fragment.
                        if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
                            if (fragment.player != null) {
                                PlaybackControlsFragment controlsFragment = fragment.overlayFragment;
                                if (controlsFragment != null) {
                                    if (!PlayerFragment.isRewinding) {
                                        PlayerFragment.isRewinding = true;
                                        fragment.rewindStartPosition = controlsFragment.getProgressValue();
                                    }
                                    fragment.rewindHandler.postDelayed(fragment.rewindRunnable, -1000L);
                                }
                            }
                            return true;
                        }
                        if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                            if (fragment.player != null) {
                                PlaybackControlsFragment controlsFragment = fragment.overlayFragment;
                                if (controlsFragment != null) {
                                    if (!PlayerFragment.isForwarding) {
                                        PlayerFragment.isForwarding = true;
                                        fragment.forwardStartPosition = controlsFragment.getProgressValue();
                                    }
                                    fragment.forwardHandler.postDelayed(fragment.forwardRunnable, -1000L);
                                }
                            }
                            return true;
                        }
                    }
                    // Any key that reaches this point keeps the controls on screen longer,
                    // including keys when contentTypeCode is 1.
                    fragment.resetHideTimer();
                }
                // The navigator decides the final result, for arrows on the buttons, OK, back and
                // every other key not handled above.
                return fragment.keyNavigable.onKeyUp2(keyCode, event);

            } else
                return true;
        } else {
            // Key-ups and other actions skip all player logic; only digits are swallowed here.
            return (isNumberKey) ? true : super.dispatchKeyEvent(event);
        }
    }

    /**
     * Opens the subtitle options only when the player fragment reports more than one caption
     * track; with one track or none nothing happens.
     */
    public void enableMultiLangSubtitles(View view) {
        Logger2.debug("PlayerActivity", "MultiCCList : enableMultiLangSUbtitles for CCList size : " + ((PlayerFragment) playerFragment).ccListSize);

        Fragment f = playerFragment;
        if (((PlayerFragment) f).ccListSize > 1) {
            ((PlayerFragment) f).showSubtitleOptions(true);
        }
    }

    /**
     * KeyNavigable hook that goes straight to the base dispatch, so events sent here skip the
     * digit routing and the 250 ms throttle in this class's dispatchKeyEvent.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public boolean onKeyUp2(int keyCode, KeyEvent keyEvent) {
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * RESULT_OK for request 110 marks the user as coming from sign-in and reloads; 116 reloads;
     * 113 calls goToDetail at once with an empty screen source, without the delay or the time zone
     * check. RESULT_CANCELED for 110 or 116 backs out of the player. Any other code or result does
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.debug(logTag, "#onActivityResult :: requestCode " + requestCode + "   resultCode - " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 110:
                    fromSignin = true;
                    reloadPlayer();
                    break;
                case 113:
                    goToDetail(genericItem, "", paneType, targetPath, infoCode, true, null);
                    break;
                case 116:
                    reloadPlayer();
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            switch (requestCode) {
                case 116:
                case 110:
                    onBackPressed();
                    break;
            }
        }
    }

    /**
     * The pending removals are cancelled before leaving so they cannot run on a finishing
     * activity. Unless suppressResult is set, the caller gets RESULT_OK with the two player flags.
     */
    @Override
    public void onBackPressed() {
        Logger2.debug(logTag, "#onBackPressed");

        handler2.removeCallbacks(upNextRunnable);
        handler2.removeCallbacks(recommendationRunnable);

        if (!suppressResult) {
            Intent i = new Intent();
            i.putExtra("is_from_details_to_player", true);
            i.putExtra("is_from_signin_to_player", fromSignin);
            setResult(RESULT_OK, i);
        }

        super.onBackPressed();
    }

    /**
     * Sets up the activity in a fixed order: layout, preferences, the fingerprint label, the
     * fragment manager, the SDK and the containers, then the launch extras, the player fragment,
     * the delayed first goToDetail, the remote key fragment and the two receivers. goToDetail
     * depends on preferenceStore and on playerFragment being a PlayerFragment, and both are set
     * before the call is posted.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        preferenceStore = PrefsHelper.getInstance(this);
        fingerPrintView = (TextView) findViewById(R.id.fingerprinttext_home);
        // The fingerprint label is shared through AppNavigator.statusTextView and shown here only
        // when a fingerprint value already exists.
        AppNavigator.statusTextView = fingerPrintView;

        if (AppNavigator.fingerPrint != null) {
            placeFingerPrintView(this.getApplicationContext(), AppNavigator.fingerPrint);
            AppNavigator.statusTextView.setVisibility(View.VISIBLE);
        }

        genericItem = null;
        fragmentManager = getSupportFragmentManager();
        // Begun here and committed only after the player fragment has been added below.
        fragmentTransaction = fragmentManager.beginTransaction();

        sdk = OttApi.getSdk(PlayerActivity.this);
        progressBar = (ProgressBar) findViewById(R.id.progressBarInActivity);
        upNextContainer = (FrameLayout) findViewById(R.id.up_next_fragment);
        liveOverlayContainer = (FrameLayout) findViewById(R.id.live_overlay_fragment);

        enterAnim = R.anim.slide_in_top;
        exitAnim = R.anim.slide_out_bottom;

        // Each extra is read in its own try block, so a bad value for one key does not stop the
        // others from loading.
        Bundle detailIntent = getIntent().getExtras();
        if (detailIntent != null) {
            try {
                genericItem = detailIntent.getParcelable("genericitem");
            } catch (Exception e) {

            }
            try {
                itemCode = detailIntent.getString("item_code");
            } catch (Exception e) {

            }
            try {
                String path = detailIntent.getString("info_path");
            } catch (Exception e) {

            }
            try {
                String type = detailIntent.getString("pane_type");
            } catch (Exception e) {

            }
            try {
                screenSource = detailIntent.getString("screen_source");
            } catch (Exception e) {

            }
            try {
                infoCode = detailIntent.getString("info_code");
            } catch (Exception e) {

            }
            try {
                paneType = detailIntent.getString("pane_type");
            } catch (Exception e) {

            }
            try {
                targetPath = detailIntent.getString("target_path");
            } catch (Exception e) {

            }
            try {
                boolean isFav = detailIntent.getBoolean("is_fav");
            } catch (Exception e) {

            }



            // Recommendations are switched on by default and switched off only when the
            // "Section_Code" entry equals "news_clips", ignoring case. AppConfig is static, so the
            // choice outlasts this screen. It is not reset at all when the launch intent has no
            // extras.
            try {
                HashMap<String, String> hashMap = (HashMap<String, String>) getIntent().getSerializableExtra("sectiondata");

                AppConfig.isRecommendationEnabled = true;
                if (hashMap != null && hashMap.containsKey("Section_Code")) {


                    sectionCode = hashMap.get("Section_Code");

                    Logger2.debug("News_Clips", "" + sectionCode);

                    if (sectionCode.equalsIgnoreCase("news_clips")) {
                        Logger2.debug("News_Clips", "false");
                        AppConfig.isRecommendationEnabled = false;
                    } else {
                        Logger2.debug("News_Clips", "true");
                        AppConfig.isRecommendationEnabled = true;
                    }

                }
            } catch (Exception e) {
                Logger2.debug(logTag, e.getMessage());
            }

        }

        // Created before the delayed goToDetail is posted, because that call checks instanceof
        // PlayerFragment and does nothing for any other value.
        playerFragment = new PlayerFragment();

        setProgressVisible(true);
        // Posted 50 ms ahead, so it runs after the transactions below have been committed and the
        // fragments have had a chance to attach.
        new Handler().postDelayed(() -> goToDetail(genericItem,
                screenSource, paneType, targetPath, infoCode, true, sectionCode), 50);

        fragmentTransaction.replace(R.id.player_fragment, playerFragment, null);
        fragmentTransaction.commit();

        // Added in its own transaction into the remote key container; dispatchKeyEvent sends
        // digits to it.
        if (remoteKeyFragment == null) {
            remoteKeyFragment = new RemoteKeyFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.remote_key_fragment_player, remoteKeyFragment, null);
            transaction.commitAllowingStateLoss();
        }

        // Listens for ACTION_TIMEZONE_CHANGED; the update waits for the next reloadPlayer.
        timeZoneReceiver = new TimeZoneChangeReceiver();
        IntentFilter timeIntentFilter = new IntentFilter();
        timeIntentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        registerReceiver(timeZoneReceiver, timeIntentFilter);

        IntentFilter intentFilter = new IntentFilter("android.media.action.HDMI_AUDIO_PLUG");
        registerReceiver(hdmiReceiver, intentFilter);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return super.onCreatePanelMenu(featureId, menu);
    }

    /**
     * Both receivers are unregistered and the handler is cleared, so no broadcast or delayed
     * removal reaches a destroyed activity. timeZoneReceiver is set to null so a second
     * unregister, which throws IllegalArgumentException, cannot happen through that field.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (timeZoneReceiver != null) {
            unregisterReceiver(timeZoneReceiver);
            timeZoneReceiver = null;
        }

        handler2.removeCallbacks(upNextRunnable);
        handler2.removeCallbacks(recommendationRunnable);
        if (hdmiReceiver != null) {
            unregisterReceiver(hdmiReceiver);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Key-ups go to the player fragment's handleKey instead of the base class. This includes the
     * back key-up that the default dispatch delivers here.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return ((PlayerFragment) playerFragment).handleKey(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sets AppConstants.viewAllValue on every trim call. When the UI is hidden it asks the player
     * fragment to release memory now, again after 2 s and again after 4 s. The delayed calls read
     * playerFragment when they run, and an exception in the immediate part is swallowed.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        AppConstants.viewAllValue = "viewAll";
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            try {
                if (playerFragment != null && playerFragment instanceof PlayerFragment) {
                    ((PlayerFragment) playerFragment).releaseMemory();
                    new Handler().postDelayed(() -> {
                        ((PlayerFragment) playerFragment).releaseMemory();
                    }, 2000);
                    new Handler().postDelayed(() -> {
                        ((PlayerFragment) playerFragment).releaseMemory();
                    }, 4000);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns the player fragment's controls view; closeRecommendations uses it to give focus back
     * to the controls.
     */
    public View getControlsView() {
        return ((PlayerFragment) playerFragment).controlsView;
    }

    /**
     * Loads the page for targetPath and uses it to set up the player. autoPlay is passed to
     * bindContent and, when false, starts the paused-state bookkeeping at the end. deepLinkSource
     * and goaToGa feed the content-play analytics. isCombo only matters for live pages.
     */
    public void fetchPageContent(boolean autoPlay, boolean isCombo, String deepLinkSource, boolean goaToGa) {
        if (sdk == null)
            sdk = OttApi.getSdk(PlayerActivity.this);

        sdk.getMediaManager().getPageContent(targetPath, false, new MediaCatalogManager.MediaCatalogCallback() {
            @SuppressLint("ShowToast")
            @Override
            public void onSuccess(Object data) {
                ContentPage response = (ContentPage) data;

                // A response that arrives after the activity started finishing is dropped before
                // it touches the fragment.
                if (isFinishing())
                    return;

                PlayerFragment fragm = (PlayerFragment) playerFragment;
                fragm.isContentLoading = false;
                fragm.isContentSwitching = false;
                PageInfo pageInfo = response.getPageInfo();
                PageInfo.Attributes attributes = pageInfo.getAttributes();

                Logger2.debug("EpgChange", "attributes" + attributes.toString());
                String sTime = attributes.getStartTime();
                // Times are read as longs, so "120" becomes 120L; non-numeric text throws
                // NumberFormatException inside this callback. The start time also becomes
                // PlayerUtils.selectedItemCode.
                if (sTime != null && !sTime.equalsIgnoreCase("")) {
                    long isTime = Long.parseLong(sTime);

                    PlaybackControlsFragment controlsFragment = fragm.overlayFragment;
                    if (controlsFragment != null)
                        controlsFragment.lastStartTime = isTime;
                    PlayerUtils.selectedItemCode = sTime;
                }

                String eTime = attributes.getEndTime();

                if (eTime != null && !eTime.equalsIgnoreCase("")) {
                    fragm.programEndTime = Long.parseLong(eTime);

                    PlayerUtils.endTime = eTime;
                }

                if (attributes.getIsLive() != null) {
                    AppConfig.isLiveContent = attributes.getIsLive();
                } else {
                    AppConfig.isLiveContent = false;
                }

                Log.e("Jordan>>>LIVE", "" + attributes.getIsLive());

                setAnalyticsData(response.getPageInfo());
                PlayerUtils.extractPageFields(response);

                // Only a live page is kept as liveContentPage for the coach mark and switches the
                // fragment to contentMode 1 before binding; other pages are bound as they are.
                if (attributes.getIsLive() != null && attributes.getIsLive() == true) {

                    liveContentPage = response;
                    if (isCombo || AppConstants.isFavouriteDefault) {
                        AppConstants.isFavouriteDefault = false;
                    }
                    fragm.contentMode = 1;
                    fragm.bindContent(response, autoPlay);

                } else {
                    fragm.bindContent(response, autoPlay);
                }

                // Chooses the recommendation section. In contentMode 3, every section pane with
                // info whose code is not "movie_actors" overwrites the previous one, so the last
                // match wins; in other modes the first section pane wins. Example: panes [section
                // A, content, section B marked movie_actors, section C] give C in mode 3 and A
                // otherwise. sectionData is not cleared first, so a page with no match keeps the
                // earlier section. The last content pane gives the title.
                boolean flag = false;

                int size = response.getPageData().size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        PageData pageData = response.getPageData().get(i);
                        if (pageData.getPaneType().equalsIgnoreCase("section")) {
                            if (((PlayerFragment) playerFragment).contentMode == 3) {
                                if (pageData.getSection() != null && pageData.getSection().getSectionInfo() != null && !pageData.getSection().getSectionInfo().getCode().equalsIgnoreCase("movie_actors")) {
                                    sectionData = pageData.getSection().getSectionData();
                                    if (pageData.getSection() != null && pageData.getSection().getSectionInfo() != null)
                                        sectionName = pageData.getSection().getSectionInfo().getName();
                                }
                            } else if (flag == false) {
                                sectionData = pageData.getSection().getSectionData();
                                if (pageData.getSection() != null && pageData.getSection().getSectionInfo() != null)
                                    sectionName = pageData.getSection().getSectionInfo().getName();
                                flag = true;
                            }
                        } else if (pageData.getPaneType().equalsIgnoreCase("content")) {
                            contentTitle = pageData.getContent().getTitle();
                        }
                    }
                }

                // Casting is enabled only when the chosen section has at least one card.
                if (sectionData != null && sectionData.getCards().size() > 0)
                    AppConstants.isCastEnabled = true;
                else
                    AppConstants.isCastEnabled = false;

                pagePath = pageInfo.getPath();
                if (sdk != null) {
                    AppManager applicationManager = sdk.getApplicationManager();
                    if (applicationManager != null) {
                        Configs appConfigurations = applicationManager.getAppConfigurations();

                        if (appConfigurations != null) {

                            // -1 stands for "not set" for the percentage and the seconds, and null
                            // for the type; in those cases the current static value stays.
                            if (appConfigurations.getNextVideoDisplayType() != null)
                                PlayerActivity.nextVideoDisplayType = appConfigurations.getNextVideoDisplayType();

                            if (-1 != appConfigurations.getNextVideoDisplayPercentage())
                                PlayerActivity.nextVideoDisplayPercentage = appConfigurations.getNextVideoDisplayPercentage();

                            if (-1 != appConfigurations.getNextVideoDisplaySeconds())
                                PlayerActivity.nextVideoDisplaySeconds = appConfigurations.getNextVideoDisplaySeconds();

                        }
                    }
                }

                // Only non-live pages ask for a next video, since live playback has no up-next.
                if (attributes.getIsLive() == null || attributes.getIsLive() == false)
                    fetchUpNextContent();

                // Analytics run only when both content types are present. With goaToGa, a
                // content-play event uses the section name as the genre, or null for live. The nav
                // event then labels the content: for "epg", live gives Live_TV, isRecorded "true"
                // gives Recordings, and "false" gives Look_Back; "tvshowepisode" gives TV_Show and
                // "movie" gives Movie. Any exception in this block is swallowed, so it cannot stop
                // the code after it.
                try {
                    if (attributes.getContentType() != null && attributes.getClevertapContentType() != null) {
                        String clevertapContentType = attributes.getClevertapContentType();
                        PlayerUtils.clevertapContentType = clevertapContentType;

                        HashMap<String, String> params = new HashMap<>();
                        if (goaToGa) {
                            String genre = "";
                            if (sectionName != null) {
                                genre = sectionName;
                            }

                            if (clevertapContentType != null && clevertapContentType.equalsIgnoreCase("live"))
                                genre = null;

                            AnalyticsTracker.getInstance().trackContentPlay(PlayerActivity.this, screenSource, clevertapContentType, "", "p", "-1", deepLinkSource, genre);
                        }
                        if (clevertapContentType == null)
                            clevertapContentType = "";
                        if (clevertapContentType.equalsIgnoreCase("epg")) {
                            boolean isLive = false;
                            if (attributes.getIsLive() != null) {
                                isLive = attributes.getIsLive();
                            }
                            String isRecorded = attributes.getIsRecorded();
                            if (isLive) {
                                params.put("param_content_type", "Live_TV");
                                params.put("Live_TV", contentTitle);
                            } else if (isRecorded.equalsIgnoreCase("true")) {
                                params.put("param_content_type", "Recordings");
                                params.put("Recordings", contentTitle);
                            } else if (isRecorded.equalsIgnoreCase("false")) {
                                params.put("param_content_type", "Look_Back");
                                params.put("Look_Back", contentTitle);
                            }
                        } else if (clevertapContentType.equalsIgnoreCase("tvshowepisode")) {
                            params.put("param_content_type", "TV_Show");
                            params.put("TV_Show", contentTitle);
                        } else if (clevertapContentType.equalsIgnoreCase("movie")) {
                            params.put("param_content_type", "Movie");
                            params.put("Movie", contentTitle);
                        }
                        AnalyticsTracker.getInstance().trackNavEvent(NavScreen.PLAYER, params);
                    }
                } catch (Exception ex) {
                }

                // For a page bound without autoplay, the fragment is marked not playing with no
                // pending resume, and a tracker is created if missing before the player is
                // attached. The session state is set to paused, and the global player tracker is
                // set to paused or playing to match the player's playWhenReady.
                if (!autoPlay) {
                    PlayerFragment fragment = (PlayerFragment) playerFragment;
                    PlaybackTracker.PlaybackState playing = PlaybackTracker.PlaybackState.PLAYING;
                    PlaybackTracker.PlaybackState paused = PlaybackTracker.PlaybackState.PAUSED;
                    fragment.setPlaying(false);
                    fragment.resumePending = false;

                    if (fragment.playerTracker == null && fragment.getHostContext() != null)
                        fragment.playerTracker = PlayerTracker.getInstance(fragment.getHostContext());

                    fragment.attachPlayer(fragment.player);

                    AnalyticsSession monitor = fragment.playbackMonitor;
                    if (monitor != null) {
                        PlaybackTracker session = monitor.playerState;
                        if (session != null) {
                            session.previousState = paused;
                            session.setState(paused);
                        }

                        ExoPlayer player = fragment.player;
                        if (player != null && !player.getPlayWhenReady()) {
                            if (PlayerTracker.getPlayer() != null) {
                                PlayerTracker.getPlayer().previousState = paused;
                                PlayerTracker.getPlayer().setState(paused);
                            }
                        } else {
                            if (PlayerTracker.getPlayer() != null) {
                                PlayerTracker.getPlayer().previousState = playing;
                                PlayerTracker.getPlayer().setState(playing);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Error error) {
            }
        });
    }

    /**
     * Copies the page attributes into the shared AnalyticsParams singleton, writing "-1" for any
     * attribute that is null. Nothing changes when the page info or its attributes are missing.
     */
    private void setAnalyticsData(PageInfo pageInfo) {
        if (pageInfo != null && pageInfo.getAttributes() != null) {
            AnalyticsParams.getInstance().mediaType = pageInfo.getAttributes().getMediaContentType() != null ? pageInfo.getAttributes().getMediaContentType() : "-1";
            AnalyticsParams.getInstance().channelPartner = pageInfo.getAttributes().getNetworkName() != null ? pageInfo.getAttributes().getNetworkName() : "-1";
            AnalyticsParams.getInstance().genre = pageInfo.getAttributes().getGenre() != null ? pageInfo.getAttributes().getGenre() : "-1";
            AnalyticsParams.getInstance().seriesName = pageInfo.getAttributes().getTvShowName() != null ? pageInfo.getAttributes().getTvShowName() : "-1";
            AnalyticsParams.getInstance().episodeNumber = pageInfo.getAttributes().getEpisodeSeqNo() != null ? pageInfo.getAttributes().getEpisodeSeqNo() : "-1";
            AnalyticsParams.getInstance().seasonNumber = pageInfo.getAttributes().getSeasonSeqNo() != null ? pageInfo.getAttributes().getSeasonSeqNo() : "-1";
        }
    }

    /**
     * Asks for the next video only when contentCategory is set and is not "movie" and contentType
     * is "vod". An "epg" category uses the EPG lookup with PlayerFirstCardCallback; any other
     * category uses getNextVideo with PlayerCardCallback. If any check fails, no request is made.
     */
    private void fetchUpNextContent() {
        Logger2.debug("PlayerActivity", "mContentType" + contentType);
        Logger2.debug("PlayerActivity", "PlayerUtils.getContentType();" + PlayerUtils.streamId);

        if (sdk == null)
            sdk = OttApi.getSdk(PlayerActivity.this);

        if (sdk != null) {
            if (contentCategory != null && !contentCategory.equalsIgnoreCase("movie")) {
                if (contentType != null && contentType.equalsIgnoreCase("vod")) {
                    if (contentCategory != null && contentCategory.equalsIgnoreCase("epg")) {
                        sdk.getMediaManager().getNextEPGVideo(pagePath, 1, -1, new PlayerFirstCardCallback(PlayerActivity.this));
                    } else {
                        sdk.getMediaManager().getNextVideo(pagePath, 1, new PlayerCardCallback(PlayerActivity.this));
                    }
                }
            }
        }
    }

    /**
     * Starts playback of an item. It records the target path as the last channel in memory and in
     * preferences, dismisses any up-next card, stores the item fields on the activity and the
     * fragment, and asks PlayerUtils for streams with the season and variant settings. The
     * listener below then either prepares the stream and loads the page or handles the error.
     */
    public void goToDetail(Object genericItem, String screenSource, String paneType, String targetPath, String infoCode, boolean autoPlay, String deepLinkSource) {
        Logger2.info(logTag, "#goToDetail");

        TrackingState.getInstance().lastTargetPath = targetPath;
        preferenceStore.preferencesEditor.putString("pref_key_last_channel", targetPath).commit();

        dismissUpNext();
        this.genericItem = genericItem;
        this.screenSource = screenSource;
        this.infoCode = infoCode;
        this.paneType = paneType;
        this.targetPath = targetPath;

        if (playerFragment instanceof PlayerFragment) {
            PlayerFragment fragment = (PlayerFragment) playerFragment;
            fragment.screenSource = screenSource;
            fragment.targetPath = targetPath;

            String season = seasonFilter;

            if (season != null && season.equalsIgnoreCase("0"))
                season = null;

            if (AppConstants.isCastConnected) {
                contentVariant = "trailer";
            } else {
                contentVariant = "";
            }

            PlayerUtils.startStreamFetch(this.genericItem, targetPath,
                    infoCode, this.paneType, contentVariant, season, new StreamResultListener(fragment, screenSource, targetPath, autoPlay) {
                        @Override
                        public void onResult(Object response1) {

                            // A stream answer clears any shown playback error and the old session
                            // and token first, so values from the last item cannot leak into this
                            // one. A non-blank asset id and the first stream's partner code are
                            // copied to the fragment.
                            if ((response1 instanceof StreamResponse)) {
                                List<Stream> streams = null;
                                fragment.showPlaybackError(false, "");
                                token = "";
                                sessionId = "";

                                StreamResponse response = (StreamResponse) response1;
                                streams = response.getStreams();


                                if (response.getPageAttributes() != null && response.getPageAttributes().getAssetId() != null && response.getPageAttributes().getAssetId().trim().length() > 0 && !response.getPageAttributes().getAssetId().trim().equalsIgnoreCase("")) {
                                    ((PlayerFragment) playerFragment).assetId = response.getPageAttributes().getAssetId();
                                }

                                if (streams != null && !streams.isEmpty() && response.getStreams().get(0).getAttributes() != null && response.getStreams().get(0).getAttributes().getPartnerCode() != null && response.getStreams().get(0).getAttributes().getPartnerCode().trim().length() > 0) {
                                    (((PlayerFragment) playerFragment)).partnerCode = (response.getStreams().get(0).getAttributes().getPartnerCode() != null ? response.getStreams().get(0).getAttributes().getPartnerCode() : "");
                                }

                                if (streams != null) {
                                    boolean isWidevine = false;
                                    String contentUrl = "";
                                    String assetKey = "";
                                    // Picks the stream to play. The first widevine stream, with
                                    // its URL and license key, or the first dishaes stream with a
                                    // URL, with its session and token, ends the search. Any other
                                    // typed stream with a URL takes contentUrl but the search goes
                                    // on, so the last one wins unless one of the first two kinds
                                    // comes later. Example: [hls A, hls B] gives B; [hls A,
                                    // widevine W, hls C] gives W. The partner code follows the
                                    // chosen stream.
                                    for (int i = 0; i < streams.size(); i++) {
                                        Stream response2 = streams.get(i);
                                        if (response2 == null)
                                            continue;

                                        String streamType = response2.getStreamType();

                                        if (streamType != null && streamType.equalsIgnoreCase("widevine")) {
                                            isWidevine = true;
                                            assetKey = response2.getStreamKeys().getLicenseKey();
                                            contentUrl = response2.getUrl();

                                            if (response.getStreams().get(i).getAttributes() != null && response.getStreams().get(i).getAttributes().getPartnerCode() != null && response.getStreams().get(i).getAttributes().getPartnerCode().trim().length() > 0) {
                                                (((PlayerFragment) playerFragment)).partnerCode = (response.getStreams().get(i).getAttributes().getPartnerCode() != null ? response.getStreams().get(i).getAttributes().getPartnerCode() : "");
                                            }
                                            break;
                                        } else if (response2.getUrl() != null && streamType != null && streamType.equalsIgnoreCase("dishaes")) {
                                            isWidevine = false;
                                            Stream.StreamParams sp = response2.getParams();
                                            contentUrl = response2.getUrl();

                                            if (sp != null && sp.getSessionid() != null && sp.getSessionid().trim().length() > 0)
                                                sessionId = sp.getSessionid().trim();

                                            if (sp != null && sp.getToken() != null && sp.getToken().trim().length() > 0)
                                                token = sp.getToken().trim();

                                            Logger2.debug("Stream", " session : " + (sessionId.isEmpty() ? "" : "***") + " token : " + (token.isEmpty() ? "" : "***"));

                                            if (response.getStreams().get(i).getAttributes() != null && response.getStreams().get(i).getAttributes().getPartnerCode() != null && response.getStreams().get(i).getAttributes().getPartnerCode().trim().length() > 0) {
                                                (((PlayerFragment) playerFragment)).partnerCode = (response.getStreams().get(i).getAttributes().getPartnerCode() != null ? response.getStreams().get(i).getAttributes().getPartnerCode() : "");
                                            }
                                            break;
                                        } else if (response2.getUrl() != null && streamType != null) {
                                            contentUrl = response2.getUrl();

                                            if (response.getStreams().get(i).getAttributes() != null && response.getStreams().get(i).getAttributes().getPartnerCode() != null && response.getStreams().get(i).getAttributes().getPartnerCode().trim().length() > 0) {
                                                (((PlayerFragment) playerFragment)).partnerCode = (response.getStreams().get(i).getAttributes().getPartnerCode() != null ? response.getStreams().get(i).getAttributes().getPartnerCode() : "");
                                            }
                                        }
                                    }

                                    final StreamResponse response5 = response;
                                    String contentUrl5 = contentUrl;
                                    String assetKey5 = assetKey;
                                    boolean isWidvine5 = isWidevine;
                                    // The chosen URL, license key and widevine flag go with the
                                    // response to StreamAnalyticsRunnable on the UI thread, and
                                    // then the page is loaded with autoplay and analytics on. A
                                    // response with a null stream list does neither.
                                    runOnUiThread(new StreamAnalyticsRunnable(this, response5, contentUrl5, isWidvine5, assetKey5));

                                    fetchPageContent(true, false, deepLinkSource, true);

                                }
                            } else if (response1 instanceof Error) {
                                // A null error code counts as 0. Any code other than -823, -821 or
                                // -820 dismisses an open PIN dialog. The page is loaded in every
                                // case without analytics, and then one reaction is chosen in this
                                // order: the not-logged-in message gives the sign-in dialog, 402
                                // the subscribe dialog, -14 or -15 a failure popup, -820 a fresh
                                // PIN dialog, and -823 a fresh PIN dialog showing the message.
                                // Otherwise the activity backs out while more is loading, or runs
                                // the error runnable.
                                Error error = (Error) response1;
                                switch (error.getCode() == null ? 0 : error.getCode()) {
                                    case -823:
                                    case -821:
                                    case -820:
                                        break;
                                    default:
                                        if (pinDialog != null && pinDialog.isShowing()) {
                                            pinDialog.dismiss();
                                        }
                                }


                                fetchPageContent(true, false, "", false);
                                if (error.getMessage().trim().equalsIgnoreCase(getResources().getString(R.string.you_are_not_login))) {
                                    fragment.setLoaderVisible(false);
                                    HashMap<String, String> map = new HashMap<String, String>();
                                    map.put("dialog_activity_finish", "true");
                                    map.put("dialog_key_action_label3", "Cancel");
                                    map.put("dialog_key_action_label2", "Signin");
                                    map.put("dialog_key_message", getResources().getString(R.string.not_logged_in));

                                    AppNavigator.showDialogFragment(PlayerActivity.this, PopupType.DIALOG_SIGNIN_FAILURE_POPUP, map, null,
                                            new PlayerSignInDialogListener(this));
                                } else if (error.getCode() != null && error.getCode() == 402) {
                                    HashMap<String, String> map = new HashMap<String, String>();
                                    map.put("dialog_activity_finish", "true");
                                    map.put("dialog_key_action_label3", "Cancel");
                                    map.put("dialog_key_action_label2", "Subscribe");
                                    map.put("dialog_key_message", error.getMessage());

                                    AppNavigator.showDialogFragment(PlayerActivity.this, PopupType.DIALOG_SUBSCRIPTION_NEED_POPUP, map, null,
                                            new PlayerSubscribeDialogListener(this));
                                } else if (error.getCode() != null && (error.getCode() == -14 || error.getCode() == -15)) {
                                    if (fragment != null) {
                                        fragment.setLoaderVisible(false);
                                    }
                                    String message = error.getMessage();
                                    String action1 = getString(R.string.action_okay);

                                    HashMap<String, String> map = new HashMap<String, String>();
                                    map.put("dialog_key_message", message);
                                    map.put("dialog_key_action_label", action1);

                                    AppNavigator.showDialogFragment(PlayerActivity.this, PopupType.DIALOG_FAILURE_POPUP, map, null,
                                            new PlayerBackDialogListener(this));
                                } else if (error.getCode() != null && error.getCode() == -820) {
                                    showParentalPinDialog(PlayerActivity.this);
                                } else if (error.getCode() != null && error.getCode() == -823) {
                                    showParentalPinDialog(PlayerActivity.this);
                                    if (pinErrorField != null) {
                                        pinErrorField.setText(error.getMessage());
                                        pinErrorField.setVisibility(View.VISIBLE);
                                    }
                                } else if (AppConstants.isLoadingMore)
                                    PlayerActivity.this.onBackPressed();
                                else
                                    runOnUiThread(new PlayerErrorRunnable(this, error));
                            }
                        }
                    });
        }
    }

    /**
     * Removes the recommendation fragment but keeps the reference, so showRecommendations reuses
     * the same instance.
     */
    public void hideRecommendations() {
        if (fragmentManager != null && recommendationFragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_top, R.anim.slide_out_bottom);
            transaction.remove(recommendationFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Removes recommendations like hideRecommendations, then brings the player controls back and
     * gives focus to the controls view when it is visible.
     */
    public void closeRecommendations() {
        if (fragmentManager != null && recommendationFragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(enterAnim, exitAnim);
            transaction.remove(recommendationFragment);
            transaction.commitAllowingStateLoss();
            ((PlayerFragment) playerFragment).showControls();
            if (getControlsView() != null && getControlsView().getVisibility() == View.VISIBLE) {
                getControlsView().requestFocus();
            }
        }
    }

    /**
     * Works only while the up-next container is visible; with it hidden, even an existing fragment
     * is left alone. It stops the countdown, removes and forgets the fragment, and hides the
     * container. It lifts upNextDelayActive 5 s later, so showUpNext cannot bring the card back
     * sooner.
     */
    public void dismissUpNext() {
        if (isUpNextContainerVisible()) {
            if (fragmentManager != null) {

                if (upNextFragment != null)
                    upNextFragment.cancelCountdown();

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_top);
                transaction.remove(upNextFragment);
                transaction.commitAllowingStateLoss();
            }
            upNextFragment = null;
            if (upNextContainer != null)
                upNextContainer.setVisibility(View.GONE);

            Handler dism = new Handler();
            dism.postDelayed(() -> upNextDelayActive = false, 5000);
        }
    }

    /**
     * True when PlayerUtils.contentTypeCode is 1, the same value that makes dispatchKeyEvent
     * consume horizontal keys while the controls are showing.
     */
    public boolean isTvConnected() {
        return PlayerUtils.contentTypeCode == 1;
    }

    /**
     * Unlike isUpNextContainerVisible, this also requires an up-next fragment to exist.
     */
    public boolean hasUpNextContent() {
        return upNextFragment != null && upNextContainer.getVisibility() == View.VISIBLE;
    }

    public boolean isUpNextContainerVisible() {
        return (upNextContainer != null && upNextContainer.getVisibility() == View.VISIBLE);
    }

    public void refresh() {
    }

    /**
     * The KeyNavigable count and selected index are both fixed at 1 for this activity.
     */
    @Override
    public int getItemCount2() {
        return 1;
    }

    @Override
    public int getSelectedIndex() {
        return 1;
    }

    /**
     * Receives the stream answer that PlayerUtils.startStreamFetch asks for: a StreamResponse on
     * success, the SDK's Error on failure, both handed to onResult. It carries what the stream
     * runnables and dialogs need: this activity, its player fragment, the screen source (the
     * carousel the item was picked from), the page path and whether playback starts at once
     * (isLive, passed on as startPlayer's last argument).
     */
    public abstract class StreamResultListener implements PlayerUtils.PlayerCallback {
        public final PlayerActivity activity = PlayerActivity.this;
        public final PlayerFragment playerFragment;
        public final String carouselName;
        public final String pageName;
        public final boolean isLive;

        public StreamResultListener(PlayerFragment playerFragment, String carouselName, String pageName, boolean isLive) {
            this.playerFragment = playerFragment;
            this.carouselName = carouselName;
            this.pageName = pageName;
            this.isLive = isLive;
        }

        /**
         * Both outcomes go to the single abstract onResult, so the subclass in goToDetail tells
         * them apart with instanceof.
         */
        public void onStreamSuccess(StreamResponse response) {
            onResult(response);
        }

        public void onStreamFailure(Error error) {
            onResult(error);
        }
    }

    /**
     * Raises timeZoneChanged only for ACTION_TIMEZONE_CHANGED and swallows any exception; the
     * stored zone and the user profile are updated later, in reloadPlayer.
     */
    public class TimeZoneChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                String action = intent.getAction();
                if (action != null && action.equals(Intent.ACTION_TIMEZONE_CHANGED)) {
                    timeZoneChanged = true;
                }
            } catch (Exception e) {

            }
        }
    }
}
