/*
 * Shows a passcode and its QR code, which another device uses to sign this one in, and polls the
 * SDK until that sign-in succeeds or the code expires. onAttach reads the timing and the
 * navigation arguments, and onActivityCreated binds views, works out siteUrl, logs out any
 * signed-in user and calls generatePasscode3. Each new code resets elapsedTime and starts
 * pollRunnable, which hands every attempt to PasscodeSignInCallback2. That callback shares
 * passcodeExpired, handler and pollRunnable with this class, and setContentVisible pauses and
 * resumes polling along with visibility.
 */
package com.evberen.ott.signin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.github.sumimakito.awesomeqr.option.RenderOption;
import com.tvapp.vesta.R;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.details.BaseScreenFragment;
import com.evberen.ott.ui.activity.FragmentHelperActivity;
import com.evberen.ott.ui.activity.MainActivity;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Passcode;
import com.evberen.ottsdk.model.systemfeatures.Features;
import com.evberen.ottsdk.model.user.Configs;

import app.util.AppUtils;

public class PasscodeSignInFragment extends BaseScreenFragment {

    //region self variables
    public final Handler handler;
    /**
     * Milliseconds between sign-in attempts: 10000 by default, or the pull_interval from system
     * features in seconds times 1000.
     */
    public long pullInterval;//pull using passcode api
    /**
     * Milliseconds a passcode is polled before it counts as expired: 60000 by default, or
     * expiry_duration seconds times 1000.
     */
    public long expiryDuration;//passcode expire duration
    /**
     * Polling time already spent on the current passcode. It grows by pullInterval per attempt and
     * is reset to 0 for each new code.
     */
    public long elapsedTime;
    /**
     * Stops pollRunnable when set. PasscodeSignInCallback2 sets it on success and on failures
     * other than code -105, and clears it on -105.
     */
    public boolean passcodeExpired = false;
    /**
     * Kept only when the coming_from argument is player or details_page, ignoring case; otherwise
     * null.
     */
    public String comingFrom;
    public ImageView backgroundImageView;
    public PreferenceManager preferenceManager;
    public OttSDK ottSdk;
    /**
     * Base of the QR code content, ending in a slash when built from the site URL. The passcode
     * URL from the app configuration replaces it when set.
     */
    public String siteUrl;
    /**
     * Taken from the screen_type_target argument. PasscodeSignInCallback2 uses it to choose
     * between finishing with RESULT_OK and opening the next screen.
     */
    public NavScreen screenType;
    public LinearLayoutCompat infoLayout;
    public FragmentActivity activity;
    public String landingImageUrl;
    public Typeface typeface;

    public PasscodeSignInFragment() {
        pullInterval = 10 * 1000;//pull using passcode api
        expiryDuration = 60 * 1000;//passcode expire duration
        elapsedTime = 0;
        handler = new Handler();
    }

    public AppCompatTextView passcodeText;
    public AppCompatTextView expireText;
    public AppCompatImageView qrCodeView;
    public AppCompatImageView computerScreenView;
    public AppCompatImageView mobileScreenView;
    //endregion
    public AppCompatButton generateButton;

    public View rootView;

    // polls the sign in with the shown passcode until it expires
    public final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Once detached, polling ends, and the flag keeps setContentVisible from restarting
            // it.
            if (getActivity() == null) {
                passcodeExpired = true;
                handler.removeCallbacks(this);
                return;
            }
            // With the defaults the first run comes 1000 ms after generation and each run adds
            // 10000. Attempts therefore go out at elapsed 0 and 10000 through 50000, six in all,
            // and the seventh run finds 60000 and shows the expiry text.
            if (!passcodeExpired && elapsedTime < expiryDuration) {
                String passcode = passcodeText.getText().toString();
                ottSdk.getUserManager().signinWithPasscode(passcode, new PasscodeSignInCallback2(PasscodeSignInFragment.this));
                elapsedTime += pullInterval;
                handler.postDelayed(this, pullInterval);
            } else {
                // The flag is cleared when the stop came from passcodeExpired before expiry, so
                // setContentVisible can restart polling on the next show. A real expiry sets it
                // again and shows expireText.
                passcodeExpired = false;
                handler.removeCallbacks(this);
                if (elapsedTime >= expiryDuration) {
                    passcodeExpired = true;
                    getActivity();
                    expireText.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    public static void refreshPasscode(PasscodeSignInFragment fragment) {
        fragment.generatePasscode3();
    }

    @Override
    public void setupScreen() {
        if (isProgressVisible())
            dismissProgress();
    }

    //region on activity created
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        backgroundImageView = rootView.findViewById(R.id.background_image);
        generateButton = rootView.findViewById(R.id.passcode_generate);
        infoLayout = rootView.findViewById(R.id.info_layout);
        generateButton.requestFocus();
        generateButton.setOnClickListener(new LogoutClickListener(this));

        TextView title_browser = rootView.findViewById(R.id.title);
        TextView title_mobile = rootView.findViewById(R.id.mobile_title);
        TextView title_qr = rootView.findViewById(R.id.qrcode_title);

        LinearLayout pcDescLayout = rootView.findViewById(R.id.pcDescLayout);
        LinearLayout mobile_desclayout = rootView.findViewById(R.id.mobile_desclayout);

        RelativeLayout computer_screen_layout = rootView.findViewById(R.id.computer_screen_layout);
        RelativeLayout mobile_screen_layout = rootView.findViewById(R.id.mobile_screen_layout);
        RelativeLayout qrcode_layout = rootView.findViewById(R.id.qrcode_layout);

        View mobile_divider = rootView.findViewById(R.id.mobile_divider);

        View browser_divider = rootView.findViewById(R.id.browser_divider);

        passcodeText = rootView.findViewById(R.id.passcode);
        expireText = rootView.findViewById(R.id.passcode_expire_text);
        qrCodeView = rootView.findViewById(R.id.qr_code);

        computerScreenView = rootView.findViewById(R.id.computer_screen);
        mobileScreenView = rootView.findViewById(R.id.mobile_screen);

        com.evberen.ottsdk.managers.User.UserManager userManager = OttApi.getSdk(activity).getUserManager();

        // Passes the titles, description layouts, screen layouts and dividers to
        // PasscodeDetailsCallback, which receives the sign-in-with-passcode details.
        userManager.getSigninWithPasscodeDetails(new PasscodeDetailsCallback(this, title_browser, pcDescLayout,
                computer_screen_layout, title_mobile, mobile_desclayout, mobile_screen_layout, title_qr,
                qrcode_layout, browser_divider, mobile_divider));

        if (ottSdk == null) {
            ottSdk = OttSDK.getInstance();
        }
        // Without app configurations siteUrl stays null, and generatePasscode3 then skips the QR
        // code.
        if (ottSdk.getApplicationManager() != null && ottSdk.getApplicationManager().getAppConfigurations() != null) {
            Configs configs = ottSdk.getApplicationManager().getAppConfigurations();
            landingImageUrl = configs.getLandingPageImageUrl();
            // Only a non-empty URL is loaded; it is resolved through the media manager and
            // cross-faded into the background.
            if (landingImageUrl != null && !landingImageUrl.isEmpty()) {
                Glide.with(activity).load(OttSDK.getInstance().getMediaManager().getImageAbsolutePath(landingImageUrl)).transition(DrawableTransitionOptions.withCrossFade()).into(backgroundImageView);
            }

            // For example, a site URL of abc becomes abc/, so the passcode can be appended
            // directly.
            if (configs.getSiteURL() != null && !configs.getSiteURL().trim().isEmpty()) {
                siteUrl = configs.getSiteURL();
                if (!configs.getSiteURL().endsWith("/")) {
                    siteUrl += "/";
                }
            }

            AppManager app = null;
            if (ottSdk != null)
                app = ottSdk.getApplicationManager();
            // A non-blank passcode URL takes precedence over the site URL. It is trimmed but not
            // given a slash here; encodeAsBitmapT adds the slash.
            if (app != null && app.getAppConfigurations() != null && app.getAppConfigurations().getPasscodeUrl() != null && app.getAppConfigurations().getPasscodeUrl().trim().length() > 0) {
                siteUrl = app.getAppConfigurations().getPasscodeUrl().trim();
            } else {
                if (siteUrl != null && !siteUrl.endsWith("/")) {
                    siteUrl += "/";
                }
            }
        }

        if (preferenceManager == null) {
            preferenceManager = ottSdk.getPreferenceManager();
        }
        // Any signed-in user is logged out through LogoutCallback2 before a new passcode is
        // requested.
        if (preferenceManager.getLoggedUser() != null) {
            ottSdk.getUserManager().logout(new LogoutCallback2(this));
        }

        ottSdk.getApplicationManager().getAppConfigurations().getShowSignup();
        // Must come after the lookup of passcodeText and expireText above, which generatePasscode3
        // and its callback use.
        generatePasscode3();

        ((FragmentHelperActivity) activity).hideProgress();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The activity is cached here, and later code uses this field even after getActivity
        // returns null.
        activity = getActivity();
        getResources();

        PrefsHelper.getInstance(activity);
        typeface = ResourcesCompat.getFont(activity, R.font.nunito_regular);

        ////// Getting arguments
        ottSdk = OttSDK.getInstance();
        preferenceManager = ottSdk.getPreferenceManager();

        Bundle args = getArguments();
        if (args != null) {
            try {

                String keyScreenTypeTarget = "screen_type_target";
                screenType = (NavScreen) args.getSerializable(keyScreenTypeTarget);

                String keyComingFrom = "coming_from";
                if (args.containsKey(keyComingFrom))
                    if (args.getString(keyComingFrom) != null)
                        if (args.getString(keyComingFrom).equalsIgnoreCase("player")) {
                            comingFrom = args.getString(keyComingFrom);
                        } else if (args.getString(keyComingFrom).equalsIgnoreCase("details_page")) {
                            comingFrom = args.getString(keyComingFrom);
                        }
            } catch (Exception ex) {
                // Any exception while reading the target or coming_from, such as a value that is
                // not a NavScreen, falls back to SIGNIN.
                screenType = NavScreen.SIGNIN;
            }

            try {
                String keyScreenTypeSource = "screen_type_source";
                NavScreen tmpScreen = (NavScreen) args.getSerializable(keyScreenTypeSource);
            } catch (Exception ex) {
                NavScreen tmpScreen = NavScreen.SIGNIN;
            }

        }

        OttSDK sdk = OttSDK.getInstance();
        if (sdk != null && sdk.getPreferenceManager() != null) {
            sdk.getPreferenceManager().getLoggedUser();
        }
        Features features = null;
        if (sdk.getPreferenceManager() != null && sdk.getPreferenceManager().getSystemFeaturesData() != null && sdk.getPreferenceManager().getSystemFeaturesData().getSystemFeatures() != null) {
            features = sdk.getPreferenceManager().getSystemFeaturesData().getSystemFeatures();
        }
        // Server values are in seconds and replace the defaults only when present. For example, a
        // pull_interval of 5 gives 5000 ms and an expiry_duration of 120 gives 120000 ms, which
        // allows 24 attempts.
        if (features != null && features.getPasscode() != null &&
                features.getPasscode().getFields() != null) {
            if (features.getPasscode().getFields().getPull_interval() != null) {
                pullInterval = features.getPasscode().getFields().getPull_interval() * 1000;
            }
            if (features.getPasscode().getFields().getExpiry_duration() != null) {
                expiryDuration = features.getPasscode().getFields().getExpiry_duration() * 1000;
            }

            if (features.getPasscode().getFields().getLength() != null) {
                features.getPasscode().getFields().getLength().intValue();
            }
        }
    }

    //endregion

    public static View createSubtitleView(PasscodeSignInFragment fragment, String description) {
        // Builds a subtitle TextView for a LinearLayout: weight 1 lets it share the row's spare
        // width, it has 10 px margins at top and right, and longer text is cut to two lines ending
        // in an ellipsis. It reads typeface, so onAttach must have run first.
        TextView rightView = new AppCompatTextView(fragment.activity);

        LinearLayout.LayoutParams layoutRightParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f);

        layoutRightParams.setMargins(0, 10, 10, 0);
        rightView.setLayoutParams(layoutRightParams);
        rightView.setMaxLines(2);
        rightView.setEllipsize(TextUtils.TruncateAt.END);
        rightView.setTextColor(fragment.getResources().getColor(R.color.landing_subtitle_color));
        rightView.setTypeface(fragment.typeface);
        rightView.setText(description);
        // The dimension is already in pixels, so COMPLEX_UNIT_PX stops it from being scaled a
        // second time.
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.text_size_8));
        return rightView;
    }

//region on destroy

    @Override
    public void onDestroy() {
        super.onDestroy();

        FragmentActivity c = activity;
        if (c != null) {
            PrefsHelper prefsHelper = PrefsHelper.getInstance(c);
            // Blanks the stored country name and code, committing each one at once.
            prefsHelper.preferencesEditor.putString("pref_key_country_name", "").commit();
            prefsHelper.preferencesEditor.putString("pref_key_country_code", "").commit();
            // The flag also stops setContentVisible from posting the poll again.
            passcodeExpired = true;
            handler.removeCallbacks(pollRunnable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set before findStateViews and before any lifecycle call to
        // setContentVisible.
        View view = inflater.inflate(R.layout.fragment_sign_in_with_passcode, container, false);
        rootView = view;
        findStateViews(rootView);

        setProgressVisible(true);
        return view;
    }

    //endregion

//region on pause

    @Override
    public void onPause() {
        super.onPause();
        setContentVisible(false);
    }
//endregion

//region on resume

    @Override
    public void onResume() {
        super.onResume();

        Context c = activity;
        if (c != null) {


            // Content, and with it polling, comes back only when this fragment is the top one in a
            // MainActivity or FragmentHelperActivity. Otherwise it stays hidden after onPause.
            if (c instanceof MainActivity && ((MainActivity) c).isTopFragment(this)) {
                setContentVisible(true);

            } else {
                if (c instanceof FragmentHelperActivity && ((FragmentHelperActivity) c).isTopFragment(this)) {
                    setContentVisible(true);
                }
            }

        }

    }
//endregion

    public final void setContentVisible(boolean visible) {
        // INVISIBLE keeps the layout space while the content is hidden.
        if (visible) {
            rootView.setVisibility(View.VISIBLE);

        } else {
            rootView.setVisibility(View.INVISIBLE);
        }
        // Any change in visibility cancels the pending poll; it starts again when the content is
        // shown while a passcode is still being tried.
        handler.removeCallbacks(pollRunnable);
        // A restarted poll waits a full pullInterval. An empty passcode, such as the one a failed
        // generation leaves, keeps polling off.
        if (visible && !passcodeExpired && passcodeText != null && passcodeText.length() > 0)
            handler.postDelayed(pollRunnable, pullInterval);
    }

    public final void generatePasscode3() {
        setProgressVisible(true);
        // Hides any earlier expiry notice and shows progress while the SDK generates a new
        // passcode.
        expireText.setVisibility(View.GONE);
        ottSdk.getUserManager().generatePasscode(new UserManager.UserCallback() {
            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                // Emptying the text keeps setContentVisible from starting a poll with a stale
                // code.
                passcodeText.setText("");
                if (getActivity() != null)
                    AppUtils.showErrorToast(error, getActivity(), Toast.LENGTH_LONG);
                setProgressVisible(false);
            }

            @Override
            public void onSuccess(Object object) {
                Passcode passcodeModel = (Passcode) object;
                setProgressVisible(false);
                passcodeText.setText(passcodeModel.getPasscode());
                // A new code gets a fresh polling window: elapsedTime goes back to 0, the flag is
                // cleared, any pending poll is dropped and the first attempt is 1000 ms away.
                elapsedTime = 0;
                passcodeExpired = false;
                handler.removeCallbacks(pollRunnable);
                // The QR content is built right away from siteUrl and the passcode. Rendering is
                // posted as QrCodeLoader to a new Handler on the current thread's looper, and no
                // QR code is drawn without a siteUrl.
                handler.postDelayed(pollRunnable, 1000);

                //region encode bitmap and set to qrCodeView
                if (siteUrl != null)
                    new Handler().post(new QrCodeLoader(PasscodeSignInFragment.this, encodeAsBitmapT(passcodeModel.getPasscode())));
                //endregion

            }
        });

    }

    // builds the QR code encoder for the passcode url
    private RenderOption encodeAsBitmapT(String str) {
        // Called only when siteUrl is non-null. The content is siteUrl plus the passcode, with a
        // slash added when missing: siteUrl abc and passcode 1234 give abc/1234.
        if (!siteUrl.endsWith("/")) {
            siteUrl += "/";
        }
        com.github.sumimakito.awesomeqr.option.color.Color passcodeQR = new com.github.sumimakito.awesomeqr.option.color.Color();
        passcodeQR.setLight(-1);
        passcodeQR.setDark(Color.BLACK);
        passcodeQR.setBackground(Color.WHITE);
        passcodeQR.setAuto(false);
        // Rendered at 800 px with a cleared 20 px border and black modules on a white background,
        // with automatic colouring off.
        RenderOption qrCodeEncoder = new RenderOption();
        qrCodeEncoder.setContent(siteUrl + str);
        qrCodeEncoder.setSize(800);
        qrCodeEncoder.setBorderWidth(20);
        qrCodeEncoder.setPatternScale(1.0f);
        qrCodeEncoder.setClearBorder(true);
        qrCodeEncoder.setColor(passcodeQR);
        return qrCodeEncoder;
    }
}
