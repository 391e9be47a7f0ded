/*
 * Lists the user's profiles in a leanback grid and activates the one the user clicks, first asking
 * for a PIN when the profile is locked. onAttach reads where the screen was opened from,
 * onCreateView builds the layout and the child grid fragment, and onResume starts the profile-list
 * fetch through ContentListCallback. A click on an unlocked profile calls activateProfile, whose
 * ActivateProfileCallback leads on to getUserInfo. A click on a locked profile opens a full-screen
 * PIN dialog, whose on-screen keyboard fills four PIN boxes through appendPinDigit and
 * deletePinDigit. Most fields are public because the separate callback and listener classes
 * receive this fragment and work with its state.
 */
package com.evberen.ott.details;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.app.VerticalGridSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;
import androidx.leanback.widget.VerticalGridView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.keyboard.grid.KeyboardSettings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.tvapp.vesta.R;
import com.evberen.ott.util.AnalyticsParams;
import com.evberen.ott.util.AppConfig;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.ui.activity.FragmentHelperActivity;
import com.evberen.ott.ui.activity.MainActivity;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.model.user.UserProfile;
import com.evberen.ottsdk.rest.network.RestAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfileSelectionFragment extends BaseScreenFragment {

    public FragmentActivity activity;
    /**
     * Starts empty here; the click handler scans it for the master profile when the Add Profile
     * entry is clicked.
     */
    public List<UserProfile> profiles = new ArrayList<>();
    /**
     * The initial 4 is replaced by 6 in onCreateView before the grid presenter reads it.
     */
    public int columnCount = 4;
    public View rootView;
    public VerticalGridSupportFragment gridFragment;
    public ArrayObjectAdapter rowsAdapter;
    public Presenter presenter;
    public OttSDK ottSdk;
    /**
     * Set to true just before the fetch starts, so a later onResume of the same instance neither
     * fetches again nor shows the progress indicator.
     */
    public boolean profilesFetched = false;
    public VerticalGridView rowsView;
    /**
     * showPinDialog replaces this with the configured parental-control PIN length when that value
     * parses as an integer, and resets it to 4 when parsing fails.
     */
    public int pinLength = 4;
    public Bundle arguments;
    /**
     * Set in onAttach from the comingFromKey argument; when true, onCreateView switches the header
     * to the switch-profile look.
     */
    public boolean fromSettings = false;
    public boolean fromPlayer = false;
    public ProgressBar progressBar2;
    public TextView errorView;
    /**
     * Kept so that a second click on a locked profile can dismiss a dialog that is still showing
     * before a new one is built.
     */
    public Dialog pinDialog;
    /**
     * The four PIN boxes are treated as holding one character each: appendPinDigit fills them left
     * to right and deletePinDigit clears them right to left.
     */
    public EditText pinBox1;
    public EditText pinBox2;
    public EditText pinBox3;
    public EditText pinBox4;
    public RelativeLayout backgroundLayout;
    public AppCompatImageView logoView;
    public AppCompatTextView titleView;
    /**
     * Blocks further grid clicks for one second after a handled click; a delayed Handler post
     * resets it.
     */
    public boolean clickInProgress = false;


    @Override
    public void setupScreen() {

    }

    public ProfileSelectionFragment() {

    }


    /**
     * Records the caller from the comingFromKey argument, compared ignoring case, before any view
     * is created.
     */
    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        activity = getActivity();
        arguments = getArguments();
        if (arguments != null && arguments.containsKey(AppConstants.comingFromKey)
                && arguments.getString(AppConstants.comingFromKey) != null) {
            // For example "Settings" matches here, while "player" or the details-page key matches
            // the next check and sets fromPlayer.
            if (arguments.getString(AppConstants.comingFromKey).equalsIgnoreCase("settings")) {
                fromSettings = true;
            }
        }

        if (arguments != null && arguments.containsKey(AppConstants.comingFromKey)
                && arguments.getString(AppConstants.comingFromKey) != null) {
            if (arguments.getString(AppConstants.comingFromKey).equalsIgnoreCase("player")
                    || arguments.getString(AppConstants.comingFromKey).equalsIgnoreCase(AppConstants.detailsPageKey)) {
                fromPlayer = true;
            }
        }
        // Only logs; nothing is logged when the fragment has no arguments.
        if (arguments != null) {
            Logger2.log("mira", "isFromPlayer.." + fromPlayer + "coming from" + arguments.getString(AppConstants.comingFromKey));
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_user_profiles, container, false);
        ottSdk = OttSDK.getInstance();
        findStateViews(rootView);
        View view = rootView;

        FragmentManager manager = getChildFragmentManager();
        // After recreation the child manager can already hold the grid fragment, so it is reused
        // instead of a second one being added on top.
        if (manager.findFragmentById(R.id.grid_fragment_container) == null) {
            gridFragment = new VerticalGridSupportFragment();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.grid_fragment_container, gridFragment, null);
            transaction.commit();
        } else {
            gridFragment = (VerticalGridSupportFragment) manager.findFragmentById(R.id.grid_fragment_container);
        }


        backgroundLayout = view.findViewById(R.id.user_profile_bg);
        logoView = view.findViewById(R.id.logo);
        titleView = view.findViewById(R.id.title_textView);

        // Opened from settings, the screen sits over a transparent background with the
        // switch-profile title and no logo.
        if (fromSettings) {
            backgroundLayout.setBackground(getActivity().getDrawable(R.color.transparent));
            titleView.setText(R.string.user_profile_switch_profile_title);
            logoView.setVisibility(View.GONE);
        }

        columnCount = 6;

        // The grid hides its view after every bind, so the profiles stay invisible until something
        // reveals rowsView.
        ProfileGridPresenter presenter = new ProfileGridPresenter(2);
        presenter.setNumberOfColumns(columnCount);
        presenter.setShadowEnabled(false);
        gridFragment.setGridPresenter(presenter);
        gridFragment.showTitle(false);
        gridFragment.setOnItemViewClickedListener(new ProfileClickListener());
        gridFragment.setOnItemViewSelectedListener(new ProfileSelectedListener());

        return rootView;
    }


    /**
     * Hiding the root here pairs with onResume, which shows it again only while this fragment is
     * on top.
     */
    @Override
    public void onPause() {
        super.onPause();
        setRootVisible(false);
    }

    /**
     * The root is shown only when this fragment is the top fragment of a MainActivity or
     * FragmentHelperActivity. In that case the SDK is also checked, a new instance is requested
     * when none exists, and OttApi.initSdk runs when that request returns null.
     */
    @Override
    public void onResume() {

        super.onResume();
        if (activity != null && activity instanceof MainActivity
                && ((MainActivity) activity).isTopFragment(this)) {
            setRootVisible(true);
            ottSdk = OttSDK.getInstance();
            if (ottSdk == null) {
                if (OttSDK.getNewInstance(getActivity(), AppConfig.device) == null) {
                    OttApi.initSdk(getActivity(), null);
                }
            }
        } else if (activity != null && activity instanceof FragmentHelperActivity
                && ((FragmentHelperActivity) activity).isTopFragment(this)) {
            setRootVisible(true);
            ottSdk = OttSDK.getInstance();
            if (ottSdk == null) {
                if (OttSDK.getNewInstance(getActivity(), AppConfig.device) == null) {
                    OttApi.initSdk(getActivity(), null);
                }
            }
        }
        // The progress indicator is shown on resume only when a fetch follows.
        if (!profilesFetched) {
            setProgressVisible(true);
        }

        // Runs at most once per fragment instance, because the flag is set before the request is
        // issued.
        if (!profilesFetched) {
            if (ottSdk == null) {
                ottSdk = OttSDK.getInstance();
            }

            profilesFetched = true;
            // The REST cache is turned off before the profile list is requested.
            RestAdapter.enableCache(false);
            OttSDK.getInstance().getUserManager().fetchUserProfilesList(new ContentListCallback(this));

        }

    }

    public class ProfileGridPresenter extends VerticalGridPresenter {

        /**
         * The zoom factor goes to VerticalGridPresenter as its focus zoom factor, with the focus
         * dimmer enabled.
         */
        public ProfileGridPresenter(int zoomFactor) {
            super(zoomFactor, true);
        }

        @Override
        public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
            super.onBindViewHolder(holder, item);
            VerticalGridPresenter.ViewHolder gridHolder = (VerticalGridPresenter.ViewHolder) holder;
            // Stored on the fragment so that later code can reach the grid view.
            rowsView = gridHolder.getGridView();
            // Kept hidden after binding. ShowRowRunnable shows the grid again.
            rowsView.setVisibility(View.INVISIBLE);
        }
    }

    public final class ProfileSelectedListener implements OnItemViewSelectedListener {
        @Override
        public void onItemSelected(Presenter.ViewHolder viewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {

            Row rowItem = row;


        }
    }

    public final class ProfileClickListener implements OnItemViewClickedListener {

        @Override
        public void onItemClicked(Presenter.ViewHolder viewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {

            Row rowItem = row;
            // Only UserProfile items are handled, and only while no click from the previous second
            // is pending.
            if (item instanceof UserProfile && !clickInProgress) {
                clickInProgress = true;
                UserProfile profile = (UserProfile) item;
                // The Add Profile entry is a synthetic grid item recognised by its name, compared
                // ignoring case.
                if (profile.getName() != null && profile.getName().equalsIgnoreCase("Add Profile")) {
                    String url = "";
                    String name = "";
                    boolean profilePinEnabled = false;
                    boolean isMasterPinAvailable = false;
                    int masterProfileId = 0;
                    // Stops at the first real profile flagged as master and copies its name, PIN
                    // flags, id and a non-blank image URL.
                    for (int i = 0; i < profiles.size(); i++) {
                        UserProfile masterProfile = profiles.get(i);
                        if (!masterProfile.getName().equalsIgnoreCase("Add Profile")) {
                            if (masterProfile.getMasterProfile()) {
                                Log.d("DEBUG", "Master ProfileId + " + masterProfile.getProfileId());
                                name = masterProfile.getName();
                                profilePinEnabled = masterProfile.getAddProfilePinEnable();
                                isMasterPinAvailable = masterProfile.getPinAvailable();
                                masterProfileId = masterProfile.getProfileId();
                                if (masterProfile.getImageUrl() != null && !masterProfile.getImageUrl().trim().isEmpty()) {
                                    url = masterProfile.getImageUrl();
                                }
                                break;
                            }
                        }
                    }
                    if (profilePinEnabled && isMasterPinAvailable) {
                        Map<String, String> map = new HashMap<>();
                        map.put("imageUrl", url);
                        map.put("profileName", name);
                    }


                } else {
                    // A locked profile needs a PIN before activation; an unlocked one is activated
                    // directly with a null PIN.
                    boolean profileLockActive = profile.getProfileLockActive();
                    if (profileLockActive) {


                        if (pinDialog != null && pinDialog.isShowing()) {
                            pinDialog.dismiss();
                        }

                        // A null name or image URL becomes an empty string, so the dialog's
                        // greeting and its image check never receive null.
                        String profileName = "";
                        String imageUrl = "";
                        if (profile.getName() != null) {
                            profileName = profile.getName();
                        }
                        if (profile.getImageUrl() != null) {
                            imageUrl = profile.getImageUrl();
                        }
                        showPinDialog(profile.getProfileId(), profileName, imageUrl);
                    } else {
                        // The progress indicator stays up while activation runs through
                        // ActivateProfileCallback.
                        setProgressVisible(true);
                        activateProfile(ProfileSelectionFragment.this, profile.getProfileId(), null);
                    }
                }
                // Posted after either branch, on the looper of the thread handling the click; a
                // second click within 1000 ms is ignored.
                new Handler().postDelayed(() -> {
                    clickInProgress = false;
                }, 1000);
            }


        }
    }

    /**
     * Static and handed the fragment explicitly, so callers such as the PIN submit listener can
     * start activation with the entered PIN.
     */
    public static void activateProfile(ProfileSelectionFragment fragment, int profileId, String pin) {

        // Only positive ids are recorded, as a decimal string in the analytics contentType; for
        // example id 12 is stored as "12".
        if (profileId > 0) {
            AnalyticsParams.getInstance().contentType = "" + profileId;
        }

        OttSDK.getInstance().getUserManager().activateUserProfile(profileId, pin, new ActivateProfileCallback(fragment));

    }

    /**
     * Called once the chosen profile is active; UserInfoCallback then leaves the screen.
     */
    public void getUserInfo() {
        OttSDK.getInstance().getUserManager().getUserInfo(new UserInfoCallback(this));
    }

    /**
     * Builds and shows a full-screen PIN dialog for one profile. Back is wired to
     * DismissDialogClickListener, Continue to PinSubmitClickListener with the profile id, and the
     * on-screen keyboard to KeyboardActionListener. Any exception is caught and printed, and if it
     * happens before show() the dialog never appears.
     */
    private void showPinDialog(int profileId, String name, String url) {
        try {
            OttSDK sdk = OttSDK.getInstance();
            pinDialog = new Dialog(getActivity(), R.style.style_dialog_full_screen);
            pinDialog.setContentView(R.layout.user_profile_pin_dialog);
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels;
            // Sized to the full screen in pixels, with a transparent window background so the
            // layout's own background shows.
            pinDialog.getWindow().setLayout(width, height);
            if (pinDialog.getWindow() != null) {
                pinDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            pinDialog.setCancelable(true);
            pinDialog.setCanceledOnTouchOutside(false);
            pinBox1 = pinDialog.findViewById(R.id.pin_edit_box1);
            pinBox2 = pinDialog.findViewById(R.id.pin_edit_box2);
            pinBox3 = pinDialog.findViewById(R.id.pin_edit_box3);
            pinBox4 = pinDialog.findViewById(R.id.pin_edit_box4);
            ImageView logo = pinDialog.findViewById(R.id.client_logo);

            ImageView profileLogo = pinDialog.findViewById(R.id.profile_logo);

            TextView pinField = pinDialog.findViewById(R.id.pinField);


            logo.setImageResource(R.drawable.watcho_logo);
            // An image is requested only for URLs longer than two characters; otherwise the
            // profile image keeps whatever the layout defines.
            if (url != null && !url.isEmpty() && url.length() > 2) {
                RequestManager requestManager = Glide.with(activity);
                // Cancels any earlier Glide request on this view before a new one starts.
                requestManager.clear(profileLogo);
                // The path goes through the media manager's getImageAbsolutePath, the default user
                // icon stands in while loading and on error, and the bitmap is center-cropped with
                // rounded corners.
                requestManager
                        .asBitmap()
                        .load(OttSDK.getInstance().getMediaManager().getImageAbsolutePath(url))
                        .placeholder(activity.getResources().getDrawable(R.drawable.ic_user_profile_default))
                        .error(activity.getResources().getDrawable(R.drawable.ic_user_profile_default))
                        .transform(new CenterCrop(), new RoundedCorners((int) activity.getResources().getDimension(R.dimen.margin_default_6)))

                        .into(profileLogo);
            }


            progressBar2 = pinDialog.findViewById(R.id.progressBar);
            // Hidden until a PIN submission shows it.
            progressBar2.setVisibility(View.GONE);

            TextView heading = pinDialog.findViewById(R.id.parental_pin_dialog_heading);
            heading.setText("Hi " + name);

            TextView subHeading = pinDialog.findViewById(R.id.parental_pin_dialog_subheading);
            TextView inputFieldHint = pinDialog.findViewById(R.id.inputFieldHint);
            inputFieldHint.setText("");
            inputFieldHint.setVisibility(View.INVISIBLE);

            // The subheading and pinLength read the same config value, with "4" as the default
            // text. A blank value leaves pinLength unchanged, and a value that fails to parse sets
            // it to 4 while the subheading still shows the raw text.
            String pinLengthString = "4";
            if (sdk != null && sdk.getApplicationManager() != null) {
                Configs configs = sdk.getApplicationManager().getAppConfigurations();
                if (configs != null) {
                    pinLengthString = configs.getParentalControlPinLength();
                    if (pinLengthString != null && pinLengthString.trim().length() > 0) {
                        try {
                            pinLength = Integer.parseInt(pinLengthString);
                        } catch (NumberFormatException nfe) {
                            pinLength = 4;
                        }
                    }
                }
            }
            subHeading.setText(this.getString(R.string.enter_profile_pin, pinLengthString));

            profileLogo.setVisibility(View.VISIBLE);


            errorView = pinDialog.findViewById(R.id.errorField);
            errorView.setVisibility(View.INVISIBLE);

            // Limits typed input to the PIN length, so with a length of 4 a fifth character is
            // rejected.
            if (pinLength > 0 && pinField != null) {
                pinField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLength)});
            }

            Button actionLeft = pinDialog.findViewById(R.id.action_left);
            Button actionRight = pinDialog.findViewById(R.id.action_right);
            actionLeft.setText(activity.getResources().getString(R.string.action_back));
            actionRight.setText(activity.getResources().getString(R.string.continue_text));
            actionLeft.setOnClickListener(new DismissDialogClickListener(this));
            actionRight.setOnClickListener(new PinSubmitClickListener(this, profileId));

            // The keyboard container gets a vector background and a fixed height taken from a
            // dimension resource.
            final RelativeLayout layoutBackground = pinDialog.findViewById(R.id.keyboardLayout);
            Drawable keyboardBackground = VectorDrawableCompat.create(getResources(),
                    R.drawable.background_keyboard_container, null);
            layoutBackground.setBackground(keyboardBackground);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutBackground.getLayoutParams();
            lp.height = (int) getResources().getDimension(R.dimen.keyboard_background_image_height);
            LinearLayout keyboardHolderView = pinDialog.findViewById(R.id.keyboardView);
            // Key presses from the on-screen keyboard go to KeyboardActionListener, which receives
            // pinField along with this fragment.
            keyboardHolderView.addView(new KeyboardSettings(getActivity(), new KeyboardActionListener(this, pinField)).selectKeyboard(1));

            pinDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Clears the rightmost filled box by checking box 4, then 3, then 2, for a single character;
     * when none of those matches, box 1 is cleared, even if it is already empty. For example, with
     * boxes holding 7, 3, empty, empty, box 2 is cleared.
     */
    public final void deletePinDigit() {
        if (errorView != null) {
            errorView.setVisibility(View.INVISIBLE);
        }
        if (pinBox4.getText().toString().length() == 1) {
            pinBox4.setText("");
        } else if (pinBox3.getText().toString().length() == 1) {
            pinBox3.setText("");
        } else if (pinBox2.getText().toString().length() == 1) {
            pinBox2.setText("");
        } else {
            pinBox1.setText("");
        }
    }

    /**
     * INVISIBLE rather than GONE, so the root keeps its place in the layout while hidden.
     */
    public final void setRootVisible(boolean visible) {
        if (visible) {
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Writes into the box after the last filled one by checking box 3, then 2, then 1; for
     * example, with boxes 1 and 2 filled, the digit goes into box 3. Once box 3 is filled, every
     * further digit overwrites box 4.
     */
    public final void appendPinDigit(CharSequence pin) {
        if (errorView != null) {
            errorView.setVisibility(View.INVISIBLE);
        }
        if (pinBox3.getText().toString().length() == 1) {
            pinBox4.setText(pin);
        } else if (pinBox2.getText().toString().length() == 1) {
            pinBox3.setText(pin);
        } else if (pinBox1.getText().toString().length() == 1) {
            pinBox2.setText(pin);
        } else {
            pinBox1.setText(pin);
        }
    }
}
