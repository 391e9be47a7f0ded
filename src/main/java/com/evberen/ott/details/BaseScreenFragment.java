/*
 * Base for screen fragments that switch among a loading spinner, an error panel, several
 * empty-state panels and a sign-in panel, and that drive a shared top header. Subclasses call
 * findStateViews and bindHeaderViews on their inflated view before using the show, hide and header
 * methods, since most of those dereference the looked-up views directly. The Async methods, the
 * sign-in prompt and the empty-state methods post their work through the host activity's
 * runOnUiThread and do nothing while no activity is attached. The host activity is cast to the
 * type parameter as a listener on attach, and that listener is cleared on detach. Digit key
 * presses can be forwarded as keyboard keys to keyboardListener.
 */
package com.evberen.ott.details;

import com.bumptech.glide.Glide;
import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tvapp.vesta.R;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.player.callback.Refreshable;
import com.evberen.ott.util.AppConfig;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.ui.activity.MainActivity;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.model.User;

import app.keyboard.grid.KeyboardSettings;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evberen.ottsdk.utils.ValidatorUtils;

/**
 * T is the contract the host activity must implement; it is filled by onAttach(Activity) and reset
 * to null in onDetach, so callers must expect null after detach.
 */
public abstract class BaseScreenFragment<T> extends Fragment {
    public final String tag = BaseScreenFragment.class.getSimpleName();
    public ProgressBar progressBar;
    public AppCompatTextView errorTitle;
    public AppCompatTextView errorSubtitle;
    public ImageView emptyImage, watchlistEmptyImage;
    public TextView emptyTitle2;
    public AppCompatTextView emptyTitle;
    public AppCompatTextView emptySubtitle;
    public AppCompatTextView voiceSearchHint;
    public AppCompatButton tryAgainButton;
    public AppCompatButton signInButton;
    /**
     * Five panels take turns: errorContainer, emptyLayout, emptyBasicLayout and, below,
     * emptyLayout2 and signInLayout; each show method makes one of them visible and hides the
     * other four.
     */
    public RelativeLayout errorContainer, emptyLayout, emptyBasicLayout;
    public ConstraintLayout emptyLayout2, signInLayout;
    /**
     * Inner error body inside errorContainer, toggled on its own, so the container can be visible
     * while this body is hidden.
     */
    public RelativeLayout errorLayout;
    /**
     * Receives the keys built by sendKeyToKeyboard; while it is null, digit presses are dropped.
     */
    public KeyboardSettings.KeyPressListener keyboardListener;
    /**
     * Set in onAttach(Context) and not cleared on detach; every runOnUiThread call goes through it
     * and is skipped while it is null.
     */
    public FragmentActivity hostActivity;
    /**
     * Last toast shown by the sign-in button, kept so the next press can cancel it first.
     */
    public Toast toast;
    public ImageView appLogo;
    public RelativeLayout headerView;
    public LinearLayoutCompat liveTvTitleLayout;
    public TextView headerTitle;
    public ImageView headerIcon;
    public ImageView headerBackground;
    public ImageView ispIcon;
    public ImageView voiceSearchIcon;
    public TextView headerTitleLeft;
    public Button languagesButton;
    public  Button categoriesButton;
    public  Button settingsButton;
    public T listener;

    /**
     * Moves focus only when the inner error body is visible; a null button is ignored.
     */
    public void focusTryAgainIfVisible(){
        if(isErrorVisible()){
            if(null != tryAgainButton) tryAgainButton.requestFocus();
        }
    }
    /**
     * Hides all five panels but leaves errorLayout and progressBar alone; findStateViews must run
     * first, since these fields are used without null checks.
     */
    public void hideAllStateLayouts() {
        errorContainer.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        emptyLayout2.setVisibility(View.GONE);
        emptyBasicLayout.setVisibility(View.GONE);
        signInLayout.setVisibility(View.GONE);
    }
    /**
     * The net result is the error container visible with its body hidden; going through
     * showErrorContainer also hides the empty and sign-in panels.
     */
    public void hideErrorView() {
        if (hostActivity != null) {
            hostActivity.runOnUiThread(() -> {
                //show parent container
                showErrorContainer();
                //hide child inner layout
                if(errorLayout != null) errorLayout.setVisibility(View.GONE);
            });
        }
    }
    /**
     * Looks up every state view from the given root, leaving a field null when its id is absent.
     * Must run before the show and hide methods, which use errorContainer, emptyLayout,
     * emptyLayout2, emptyBasicLayout and signInLayout without null checks.
     */
    public void findStateViews(@NonNull View view ){
        // Makes the frame around the spinner transparent when the layout has one.
        int noColor = getResources().getColor(R.color.transparent);
        FrameLayout progressBarLayout = view.findViewById( R.id.progressBarLayout );
        if( progressBarLayout != null ) progressBarLayout.setBackgroundColor(noColor);
        progressBar = view.findViewById( R.id.progressBar );
        errorLayout = view.findViewById( R.id.errorLayout );
        errorTitle = view.findViewById( R.id.errortitle );
        errorSubtitle = view.findViewById( R.id.errorsubtitle );
        tryAgainButton = view.findViewById( R.id.action_try_again );
        signInButton = view.findViewById( R.id.signin_button );
        errorContainer =  view.findViewById(R.id.error_layout);
        emptyLayout = view.findViewById(R.id.empty_layout);
        emptyLayout2 = view.findViewById(R.id.empty_layout_2);
        watchlistEmptyImage = view.findViewById(R.id.watchlist_empty_image);
        emptyBasicLayout = view.findViewById(R.id.empty_layout_basic);
        signInLayout = view.findViewById(R.id.sign_in_layout);
        emptyImage = view.findViewById(R.id.empty_image_view);
        emptyTitle = view.findViewById(R.id.empty_title);
        emptyTitle2 = view.findViewById(R.id.empty_title_2);
        emptySubtitle = view.findViewById(R.id.empty_subtitle);

        AppCompatTextView emptyBasicTitle = view.findViewById(R.id.empty_basic_title);
        AppCompatTextView emptyBasicSubtitle = view.findViewById(R.id.empty_basic_subtitle);
        AppCompatButton emptyBasicButton = view.findViewById(R.id.empty_basic_button);
    }
    /**
     * Binds the header and forces it and the app logo visible; the layout must contain
     * header_top_view, app_logo and iVVoiceSearch, because those three are dereferenced directly.
     * The voice icon starts non-focusable until setHeaderVisibility or updateHeader makes it
     * focusable with voice search enabled.
     */
    public void bindHeaderViews(@NonNull View view) {
        liveTvTitleLayout = view.findViewById(R.id.llLiveTvTitleLayout);
        headerTitleLeft = view.findViewById(R.id.header_screen_title_left_of_app_logo);
        headerView = view.findViewById(R.id.header_top_view);
        headerView.setVisibility(View.VISIBLE);
        headerIcon = view.findViewById(R.id.header_item_icon);
        headerBackground = view.findViewById(R.id.header_background);
        ispIcon = view.findViewById(R.id.header_item_icon_ISP);
        voiceSearchIcon = view.findViewById(R.id.iVVoiceSearch);
        voiceSearchHint = view.findViewById(R.id.tvJustSay);
        if(voiceSearchIcon!=null){
            voiceSearchIcon.setFocusable(false);
            voiceSearchIcon.setFocusableInTouchMode(false);
        }
        appLogo = view.findViewById(R.id.app_logo);
        appLogo.setVisibility(View.VISIBLE);
        headerTitle = view.findViewById(R.id.header_screen_title);
        languagesButton = view.findViewById(R.id.action_languages);
        categoriesButton = view.findViewById(R.id.action_categories);
        settingsButton = view.findViewById(R.id.action_settings);
        // Clicking the voice icon opens voice search on the host activity.
        voiceSearchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger2.log(tag,"search button clicked");
                AppNavigator.openVoiceSearch(hostActivity);
            }
        });
        // voiceSearchHint is visible only while the icon holds focus.
        voiceSearchIcon.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b) voiceSearchHint.setVisibility(View.VISIBLE);
                else voiceSearchHint.setVisibility(View.GONE);
            }
        });
        // Consumes right, left and up on key down, so focus can leave the icon only downward or
        // through other keys; key-up events and every other key fall through to default handling.
        voiceSearchIcon.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // d-pad pressed
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        return true;
                    }
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                        return true;
                    }
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Checks only the inner body, not errorContainer; false when findStateViews found no
     * errorLayout.
     */
    public boolean isErrorVisible() {
        return null != errorLayout && errorLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Synchronous variant that must be called on the UI thread. It shows the error container, sets
     * title and subtitle, and hides the retry button while wiring its click to hide the error,
     * show the spinner and call retryListener.refresh, so retryListener must be non-null by the
     * time of a click.
     */
    public void showErrorWithRetry(boolean visible, String errTitle,
                                   String errSub, Refreshable retryListener) {
        showErrorContainer();
        if (errorLayout != null)
            errorLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        errorTitle.setText(errTitle);
        errorSubtitle.setText(errSub);
        //hide retry option
        tryAgainButton.setVisibility(View.GONE);
        // Non-focusable keeps d-pad focus from landing on the hidden button.
        tryAgainButton.setFocusable(false);
        tryAgainButton.setClickable(false);
        tryAgainButton.setOnClickListener(v -> {
            //hide error layout and show progress bar
            setErrorVisibleAsync(false);
            // setErrorVisibleAsync(false) hides only the inner body, so the error container stays
            // up behind the spinner during the reload.
            setProgressVisible(true);
            retryListener.refresh();
        });
    }

    /**
     * Showing resets the panels to the error container before revealing the body; hiding touches
     * only the body and leaves whichever panel is current.
     */
    public void setErrorVisible(boolean visible) {
        if (visible) showErrorContainer();

        if (errorLayout != null)
            errorLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Turns a physical digit key press into a Keyboard.Key for keyboardListener; codes 7 to 16 are
     * KEYCODE_0 through KEYCODE_9, and any other key returns without effect. Example: shift with
     * KEYCODE_8 (15) gives a key with codes {15} and label "*", while plain KEYCODE_8 takes its
     * display label "8".
     */
    public void sendKeyToKeyboard(KeyEvent event) {
        int keycode = event.getKeyCode();
        //listen for 0->9
        if (keycode >= 7 && keycode <= 16) {
            if (keyboardListener != null) {
                //build a keyboard key for the pressed digit
                    Keyboard keyboard = new Keyboard(hostActivity, R.xml.keyboard_qwerty);
                    Keyboard.Row row = new Keyboard.Row(keyboard);
                    Keyboard.Key key = new Keyboard.Key(row);
                    key.codes = new int[]{keycode};
                //transform
                CharSequence label;
                // With shift held, a digit maps to the symbol sharing its key on a standard US
                // keyboard, and the first matching branch wins; shift with KEYCODE_6 has no branch
                // and falls through to the display label "6".
                if(event.getKeyCode()==KeyEvent.KEYCODE_1 && event.isShiftPressed()){
                    label="!"; }
                else if (event.getKeyCode()==KeyEvent.KEYCODE_ALT_LEFT && event.isShiftPressed()){
                    label=""; }
                else if(event.getKeyCode()==KeyEvent.KEYCODE_2 && event.isShiftPressed()){
                    label="@"; }
                else if(event.getKeyCode()==KeyEvent.KEYCODE_3 && event.isShiftPressed()){
                    label="#"; }
                else if(event.getKeyCode()==KeyEvent.KEYCODE_5 && event.isShiftPressed()) {
                    label="%"; }
                else if (event.getKeyCode()==KeyEvent.KEYCODE_1 && event.isShiftPressed()) {
                    label="?"; }
                else if (event.getKeyCode()==KeyEvent.KEYCODE_4 && event.isShiftPressed()) {
                    label="$"; }
                else if (event.getKeyCode()==KeyEvent.KEYCODE_7 && event.isShiftPressed()) {
                    label="&"; }
                else if (event.getKeyCode()==KeyEvent.KEYCODE_8 && event.isShiftPressed()) {
                    label="*"; }
                else if (event.getKeyCode()==KeyEvent.KEYCODE_0 && event.isShiftPressed()){
                    label=")"; }
                else if (event.getKeyCode()==KeyEvent.KEYCODE_9 && event.isShiftPressed()) {
                    label="("; }
                else if (event.getKeyCode()==KeyEvent.KEYCODE_SLASH && event.isShiftPressed()) {
                    label="?"; }
                else if (event.getKeyCode()==KeyEvent.KEYCODE_VOLUME_UP) {
                    label="+";
                }
                else if (event.getKeyCode()==KeyEvent.KEYCODE_EQUALS && event.isShiftPressed()) {
                    label="+";
                }
                else if (event.getKeyCode()==KeyEvent.KEYCODE_APOSTROPHE && event.isShiftPressed()) {
                    label="\"";
                }
                else if (event.getKeyCode()==KeyEvent.KEYCODE_SEMICOLON && event.isShiftPressed()) {
                    label=":";
                }
                else {
                    // Fallback takes the printed character from the device key map, which for a
                    // digit key is the digit itself.
                    label = String.valueOf(event.getDisplayLabel()); //should be number
                    if(keycode >= 29 && keycode <= 54 && !event.isCapsLockOn()){//a letter [A-Z] without caps lock
                        label = label.toString().toLowerCase();
                    }
                }
                // Every branch assigns label, so it is non-null here.
                key.label = label.toString();
                keyboardListener.onKey(key);
            }
        }
    }

    /**
     * Counterpart that can be called from any thread: it posts to the UI thread, sets title and
     * subtitle, installs the retry click and key handlers and moves focus to the try-again button.
     * The button's visibility and focusability are left as the layout or earlier calls set them.
     */
    public void   showErrorWithRetryAsync(boolean visible, String errTitle, String errSub,
                                          Refreshable retryListener) {
        if (hostActivity != null) {
            hostActivity.runOnUiThread(() -> {
                //show overall container layout
                showErrorContainer();
                if (errorLayout != null)
                    errorLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                errorTitle.setText(errTitle);
                errorSubtitle.setText(errSub);
                tryAgainButton.setOnClickListener(v -> {
                    //hide error layout and show progress bar
                    setErrorVisibleAsync(false);
                    setProgressVisible(true);
                    // setSliderFocusable(false) is called only when the host is MainActivity;
                    // other hosts skip it.
                    if (hostActivity instanceof MainActivity)
                        ((MainActivity) hostActivity).setSliderFocusable(false);
                    retryListener.refresh();
                });
                tryAgainButton.setOnKeyListener(new MainKeyListener(this));
                //focus on try-again button
                tryAgainButton.requestFocus();
            });
        }
    }

    /**
     * Switches to the sign-in panel, sets errorLayout's visibility from the flag, focuses the
     * sign-in button and wires its click and key handlers. The flag controls only errorLayout, not
     * the sign-in panel itself.
     */
    public void showSignInPrompt(boolean visible) {
        if (hostActivity != null) {
            hostActivity.runOnUiThread(() -> {
                //change overall container layout
                showSignInLayout();
                if (errorLayout != null)
                    errorLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                //set focus on Sign-in Button
                signInButton.requestFocus();
                //add click listener to actual sign-in button
                signInButton.setOnClickListener((view) -> {
                    // Sign-in navigation happens only when ValidatorUtils.hasInternet reports true for the activity.
                    // Otherwise a single toast is shown, replacing any earlier one so repeated
                    // presses do not stack toasts.
                    if (ValidatorUtils.hasInternet(hostActivity)) {
                        AppNavigator.navigateTo(hostActivity, NavScreen.LANDING, NavScreen.WATCHLIST, 110, "Sign_in_Clicks", "");
                    } else {
                        if (toast != null) toast.cancel();
                        toast = Toast.makeText(hostActivity, R.string.error_checkinternet, Toast.LENGTH_SHORT);
                        toast.show();
                    }
                });

                // DpadKeyListener swallows right, up and down, so only left leaves this button by
                // d-pad.
                signInButton.setOnKeyListener(new DpadKeyListener(this));

            });
        }
    }

    /**
     * Synchronous; shows the primary empty panel and hides the other four without touching
     * errorLayout or the spinner.
     */
    public void showEmptyLayout() {
        errorContainer.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout2.setVisibility(View.GONE);
        emptyBasicLayout.setVisibility(View.GONE);
        signInLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the primary empty panel with the content-empty image and the message as subtitle, and
     * hides both the empty title and the whole header. A null message keeps the subtitle's
     * previous text.
     */
    public void showEmptyState(String message) {
        if (hostActivity != null) {
            hostActivity.runOnUiThread(() -> {

                // Already on the UI thread, runOnUiThread runs this at once, so the error
                // container and body are shown first; showEmptyLayout then hides the container,
                // leaving the empty panel on screen while errorLayout stays VISIBLE, so
                // isErrorVisible reports true here. Swapping the two calls would leave the error
                // panel showing.
                setErrorVisibleAsync(true);
                showEmptyLayout();

                //set-image
                if (emptyImage != null) emptyImage.setImageResource(R.drawable.content_empty);
                //hide title
                if (emptyTitle != null) emptyTitle.setVisibility(View.GONE);
                if (message != null) if (emptySubtitle != null)
                    emptySubtitle.setText(message);

                if(headerView != null) headerView.setVisibility(View.GONE);
            });
        }
    }

    /**
     * Caches the activity for the UI-thread posts; while getActivity returns null, all posting
     * methods stay silent.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        hostActivity = getActivity();
    }

    /**
     * Drops the host listener; hostActivity keeps its reference, so work posted later can still
     * reach the activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        listener = null;
    }

    /**
     * Shows the error container, hides the other four panels and moves focus to try-again only if
     * that button is currently VISIBLE, otherwise focus stays where it was. Most show methods call
     * this synchronously, so it must run on the UI thread.
     */
    public final void showErrorContainer() {
        errorContainer.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        emptyLayout2.setVisibility(View.GONE);
        emptyBasicLayout.setVisibility(View.GONE);
        signInLayout.setVisibility(View.GONE);
        if ( null != tryAgainButton
                && tryAgainButton.getVisibility() == View.VISIBLE)
            tryAgainButton.requestFocus();
    }

    /**
     * Can be called from any thread because the change is posted through runOnUiThread; a missing
     * progressBar makes it a no-op.
     */
    public void setProgressVisible(boolean visible) {
        if (hostActivity != null) {
            hostActivity.runOnUiThread(() -> {
                if (progressBar != null)
                    progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
            });
        }
    }

    /** True while the progress bar shows. */
    public boolean isProgressVisible() {
        // Reads the view directly, so a change just posted from a background thread may not be
        // seen yet.
        return progressBar != null && progressBar.getVisibility() == View.VISIBLE;
    }

    public void dismissProgress() {
        setProgressVisible(false);
    }

    /**
     * Posted counterpart of setErrorVisible with the same split: true resets the panels to the
     * error container, false hides only errorLayout.
     */
    public void setErrorVisibleAsync(boolean visible) {
        if (hostActivity != null) {
            hostActivity.runOnUiThread(() -> {
                if (visible) showErrorContainer();
                if (errorLayout != null)
                    errorLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            });
        }
    }


    /**
     * Makes the sign-in panel the only visible one of the five; must run on the UI thread.
     */
    public final void showSignInLayout() {
        errorContainer.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        emptyLayout2.setVisibility(View.GONE);
        emptyBasicLayout.setVisibility(View.GONE);
        signInLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Makes the second empty panel the only visible one of the five; must run on the UI thread.
     */
    public final void showEmptyLayout2() {
        errorContainer.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        emptyLayout2.setVisibility(View.VISIBLE);
        emptyBasicLayout.setVisibility(View.GONE);
        signInLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the second empty panel with the message in emptyTitle2, focuses the watchlist image
     * and hands its keys to BackKeyListener. As in showEmptyState, the error container shown first
     * is then hidden by showEmptyLayout2. watchlist_empty_image must be in the layout, since the
     * key listener is set without a null check.
     */
    public void showWatchlistEmpty(String message) {
        if (hostActivity != null) {
            hostActivity.runOnUiThread(() -> {
                setErrorVisibleAsync(true);
                showEmptyLayout2();
                if(watchlistEmptyImage!=null)
                    watchlistEmptyImage.requestFocus();
                watchlistEmptyImage.setOnKeyListener(new BackKeyListener(BaseScreenFragment.this));
                if (emptyTitle2 != null) emptyTitle2.setText(message);

            });
        }
    }


    /**
     * Voice icon focusability follows the header only when voice search is enabled: VISIBLE makes
     * it focusable, while INVISIBLE or GONE makes it non-focusable so the d-pad cannot land on a
     * hidden icon. With voice search disabled the icon's focus state is left as it was.
     */
    public void setHeaderVisibility(int visibility) {
        headerView.setVisibility(visibility);
        if(AppConfig.voiceSearchEnabled && voiceSearchIcon !=null){
            if(headerView.getVisibility()== View.VISIBLE){
                voiceSearchIcon.setFocusable(true);
                voiceSearchIcon.setFocusableInTouchMode(true);}
            else{
                voiceSearchIcon.setFocusable(false);
                voiceSearchIcon.setFocusableInTouchMode(false);
            }
        }
    }


    /**
     * Each call first shows the header icon and hides the voice and ISP icons, then runs the first
     * branch whose test matches sectionType. Named sections compare case-insensitively, while the
     * partner and language tests are case-sensitive substring and prefix checks. sectionType must
     * be non-null, and headerTitleString must be non-null in every branch but the language one,
     * since length is called on it. An unmatched sectionType changes only the icons.
     */
    public void updateHeader(String sectionType, String headerTitleString, String type, int networkId) {
        headerIcon.setVisibility(View.VISIBLE);

        voiceSearchIcon.setVisibility(View.GONE);
        ispIcon.setVisibility(View.GONE);

        Log.d("headerTitle", "sectionType  " + sectionType + "headerTitleText  " + headerTitleString);


        // For type "act" the plain title gives way to the live-TV title layout, and the logged-in
        // user's partner logo is loaded when its URL is non-empty. A non-empty title goes to both
        // title views; an empty one sets only headerTitle to the live TV string.
        if (sectionType.equalsIgnoreCase("live-tv")) {

            if (type != null && type.equalsIgnoreCase("act")) {
                headerTitle.setVisibility(View.GONE);
                liveTvTitleLayout.setVisibility(View.VISIBLE);

                User user = OttApi.applyAppConfigurations(hostActivity).getPreferenceManager().getLoggedUser();
                if (user != null && user.getPartnerDetails() != null && user.getPartnerDetails().getImageUrl() != null) {
                    String ispLogo = user.getPartnerDetails().getImageUrl();
                    if (ispLogo != null && !ispLogo.isEmpty()) {
                        ispIcon.setVisibility(View.VISIBLE);
                        // Skipping the memory cache sends each load to Glide's disk cache or the
                        // network.
                        Glide.with(hostActivity).load(ispLogo)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(ispIcon);

                    } else {
                        ispIcon.setVisibility(View.GONE);
                    }
                } else {
                    ispIcon.setVisibility(View.GONE);
                }
            }

            if (headerTitleString.length() > 0) {
                headerTitle.setText(headerTitleString);
                headerTitleLeft.setText(headerTitleString);
            } else headerTitle.setText(R.string.live_tv);
            
            headerIcon.setImageResource(R.drawable.menu_guide);
            languagesButton.setVisibility(View.GONE);
            categoriesButton.setVisibility(View.GONE);
        } else if (sectionType.equalsIgnoreCase("search")) {

            // The voice icon becomes visible only on the search screen and only with voice search
            // enabled.
            if (AppConfig.voiceSearchEnabled) voiceSearchIcon.setVisibility(View.VISIBLE);
            headerTitle.setText(R.string.search);
            headerIcon.setImageResource(R.drawable.header_icon_search);
            headerIcon.setVisibility(View.GONE);
            languagesButton.setVisibility(View.GONE);
            categoriesButton.setVisibility(View.GONE);
        } else if (sectionType.equalsIgnoreCase("on_demand") || sectionType.equalsIgnoreCase("movies")) {

            if (headerTitleString.length() > 0) headerTitle.setText(headerTitleString);
            else headerTitle.setText(R.string.movies);
            headerIcon.setImageResource(R.drawable.menu_movies);
            languagesButton.setVisibility(View.GONE);
            categoriesButton.setVisibility(View.GONE);
        }else if (sectionType.equalsIgnoreCase("tvshows") || sectionType.equalsIgnoreCase("tv")) {

            if (headerTitleString.length() > 0) headerTitle.setText(headerTitleString);
            else headerTitle.setText(R.string.tv_shows);
            headerIcon.setImageResource(R.drawable.menu_tvshows);
            languagesButton.setVisibility(View.GONE);
            categoriesButton.setVisibility(View.GONE);
        }else if (sectionType.equalsIgnoreCase("settings")) {
            headerTitle.setText(R.string.settings);
            headerIcon.setImageResource(R.drawable.header_icon_settings);
            languagesButton.setVisibility(View.GONE);
            categoriesButton.setVisibility(View.GONE);
            headerView.setVisibility(View.VISIBLE);

        } else if (sectionType.equalsIgnoreCase("section/catch_up_tv")) {
            if (headerTitleString.length() > 0) headerTitle.setText(headerTitleString);
            else headerTitle.setText(R.string.catchup);
            headerIcon.setImageResource(R.drawable.header_icon_catchup);
            languagesButton.setVisibility(View.GONE);
            categoriesButton.setVisibility(View.GONE);

        } else if (sectionType.equalsIgnoreCase("infotainment")) {
            headerView.setVisibility(View.VISIBLE);
            headerTitle.setVisibility(View.VISIBLE);
            headerTitle.setText(R.string.infotainment);
        } else if (sectionType.equalsIgnoreCase("entertainment")) {
            headerView.setVisibility(View.VISIBLE);
            headerTitle.setVisibility(View.VISIBLE);
            headerTitle.setText(R.string.entertainment);
        } else if (sectionType.equalsIgnoreCase("favorites")) {
            headerView.setVisibility(View.VISIBLE);
            headerTitle.setVisibility(View.VISIBLE);
            headerTitle.setText(R.string.favorites);
        } else if (sectionType.equalsIgnoreCase("favorites")) {
            if (!TextUtils.isEmpty(headerTitleString))
                headerTitle.setText(headerTitleString);
            else
                headerTitle.setText("My Favourites");
            languagesButton.setVisibility(View.GONE);
            categoriesButton.setVisibility(View.GONE);
            headerIcon.setVisibility(View.GONE);
            headerView.setVisibility(View.VISIBLE);
        } else if ((sectionType.contains("partners/") || sectionType.contains("partner/"))) {

            if (headerTitleString.length() > 0) headerTitle.setText(headerTitleString);
            else headerTitle.setText("Partners");
            headerTitle.setVisibility(View.GONE);
            languagesButton.setVisibility(View.GONE);
            categoriesButton.setVisibility(View.GONE);
            if (networkId > -1) {

                String packInfoId = AppNavigator.getNetworkImagePath(hostActivity, networkId);
                if (packInfoId != null) {
                    // The navigator's path is resolved to an absolute URL by the SDK media manager
                    // before loading.
                    String imageurl = OttSDK.getInstance().getMediaManager().getImageAbsolutePath(packInfoId);
                    Glide.with(hostActivity)
                            .load(imageurl)
                            .error(R.drawable.ic_filter_default)
                            .placeholder(R.drawable.ic_filter_default)
                            .into(headerIcon);
                }
            }
        }else if ((sectionType.startsWith("language/") || sectionType.startsWith("movies/by"))) {
            // Language and movies-by sections accept a null title and then show an empty one.
            if (headerTitleString!=null && headerTitleString.length() > 0) headerTitle.setText(headerTitleString);
            else headerTitle.setText("");
            headerIcon.setVisibility(View.GONE);
            languagesButton.setVisibility(View.GONE);
            categoriesButton.setVisibility(View.GONE);
        }

        // With voice search enabled the icon is made focusable here whatever its visibility,
        // replacing the non-focusable state from bindHeaderViews.
        if(AppConfig.voiceSearchEnabled && voiceSearchIcon !=null){
            voiceSearchIcon.setFocusable(true);
            voiceSearchIcon.setFocusableInTouchMode(true);
        }


        // The header icon ends hidden for every section except those containing "partners/"; for
        // example "partner/5" runs the partner branch but still ends with the icon hidden.
        headerIcon.setVisibility(View.GONE);
        if (sectionType.contains("partners/")) {
            headerIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the activity as the listener through an unchecked cast to T before super.onAttach;
     * the catch wraps a ClassCastException in an IllegalStateException naming the activity and
     * fragment classes.
     */
    @Override
    public void onAttach(Activity activity) {
        try {
            listener = (T) activity;
        } catch (ClassCastException ex) {
            throw new IllegalStateException(activity.getClass().getSimpleName() +
                    " does not implement " + this.getClass().getSimpleName() + "'s contract interface.", ex);
        }
        super.onAttach(activity);
    }

    /**
     * Implemented by each screen to build its UI; nothing in this class calls it.
     */
    public abstract void setupScreen();
}
