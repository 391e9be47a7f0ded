/*
 * Drives the settings screen: a vertical submenu list beside a container whose child fragment
 * changes with the chosen entry. onAttach reads the start screen and analytics source from the
 * arguments. onResume then shows either a logged-out layout or, when logged in, binds the views
 * and calls selectSettings. selectSettings rebuilds the menu arrays, creates or refreshes
 * SubmenuAdapter, and has showSelectedFragment swap in the child for screenType. The nested
 * adapter, SubmenuViewHolder and the focus runnables read and write this fragment's public fields,
 * chiefly menuItems, navItems, selectedIndex and childFragmentManager.
 */
package com.evberen.ott.account;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tvapp.vesta.R;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.constants.PopupType;
import com.evberen.ott.details.BaseScreenFragment;
import com.evberen.ott.details.LanguageSelectionFragment;
import com.evberen.ott.details.OffersPlansFragment;
import com.evberen.ott.details.PartnerFilterFragment;
import com.evberen.ott.details.ProfileSelectionFragment;
import com.evberen.ott.util.AnalyticsParams;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppConfig;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.enums.TenantBuildType;
import com.evberen.ottsdk.model.User;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The public fields act as shared state: the view holder writes selectedIndex and calls
 * selectSettings, and the adapter reads menuItems and selectedIndex on every bind.
 */
public class SettingsFragment extends BaseScreenFragment {

    public final String tag2 = SettingsFragment.class.getSimpleName();
    /**
     * Assigned from getActivity in onAttach, which runs before onCreateView and onResume use it
     * for resources, preferences and the SDK.
     */
    public FragmentActivity activity;
    /**
     * Filled in onResume for logged-in users; every other user fetches it lazily when it is still
     * null.
     */
    public FragmentManager childFragmentManager;
    /**
     * When true, sendAnalytics reports Live_TV as the source instead of navFromPath.
     */
    public boolean isLiveTv = false;
    /**
     * Comes from the nav_from_path argument; an empty value becomes Home_Menu, but only when an
     * argument bundle exists.
     */
    public String navFromPath = "";
    public ProgressBar progressBar3;
    /**
     * Bound only in the logged-in branch of onResume, so while logged out it can stay null and the
     * methods below check it first.
     */
    public RecyclerView submenuList;
    public BrowseFrameLayout browseFrame;
    public SubmenuAdapter submenuAdapter;
    /**
     * The display titles of the rows; the adapter's item count and the bound text come straight
     * from this array.
     */
    public String[] menuItems;
    /**
     * Runs in step with menuItems by position: the view holder passes navItems[position] to
     * NavScreen.fromValue to decide what a click opens.
     */
    public String[] navItems;
    public Resources resources;
    /**
     * Chooses which child fragment showSelectedFragment puts into the container; it defaults to
     * ACCOUNT when no screen_type argument is given.
     */
    public NavScreen screenType;
    public AccountFragment screensFragment;
    public RelativeLayout settingsMainLayout;
    /**
     * Adapter position of the highlighted row. A click writes it, the bind applies the larger text
     * and theme background to it, and the focus helpers move focus to it.
     */
    public int selectedIndex = 0;
    /**
     * Set in every onResume from whether a logged user exists; the focus queries answer
     * differently for each state.
     */
    public boolean isLoggedIn = false;
    /**
     * Bound in the logged-in branch of onResume, where isLoggedIn is set true just before, so
     * hasFocusWithinMenu can dereference it when isLoggedIn is true.
     */
    public AppCompatButton signOutButton;
    public View rootView;
    public boolean unusedFlag = false;

    /**
     * Gives SubmenuViewHolder a single call to record a menu selection against a given fragment
     * instance.
     */
    public static void reportMenuSelection(SettingsFragment fragment, String menu) {
        fragment.sendAnalytics(menu);
    }

    /**
     * Answers true only when logged in, the list has items, and the first attached child holds
     * focus. getChildAt counts attached views, so after scrolling, child 0 may be a row other than
     * adapter position 0.
     */
    public boolean isSubmenuFocused() {
        boolean value = false;
        if (isLoggedIn) {
            if (submenuList != null && submenuList.getAdapter() != null && submenuList.getAdapter().getItemCount() > 0 && submenuList.getChildAt(0).isFocused()) {
                value = true;
            }
        }
        return value;
    }

    /**
     * Answers true while logged out without checking any view. When logged in, it is true when any
     * attached row or the sign-out button holds focus.
     */
    public boolean hasFocusWithinMenu() {
        boolean value = false;
        if (isLoggedIn) {
            if (submenuList != null && submenuList.getAdapter() != null && submenuList.getAdapter().getItemCount() > 0) {
                // Only the attached rows can hold focus, so those are the ones checked.
                for (int i = 0; i < submenuList.getChildCount(); i++) {
                    if (submenuList.getChildAt(i).isFocused()) {
                        value = true;
                    }
                }
            }
            // Checked even when the list is empty, so focus on the sign-out button alone counts as
            // being inside the menu.
            if (signOutButton.isFocused()) {
                value = true;

            }
        } else {
            value = true;
        }

        return value;
    }

    /**
     * Returns without acting when there is no activity or the fragment is not added. Otherwise
     * each case creates a fresh child fragment, replaces the container's content under a NavScreen
     * tag and commits. Only some cases hide the progress bar that selectSettings shows, so for the
     * others (the account, screens and partners cases and closed captions) it stays visible here.
     */
    public void showSelectedFragment() {
        if (activity == null || !isAdded()) return;
        // A null screenType would throw here; selectSettings falls back to ACCOUNT only when an
        // earlier step throws.
        switch (screenType) {
            case DEVICES:
            case ACTIVE_SCREENS:
                if (childFragmentManager == null)
                    childFragmentManager = getChildFragmentManager();

                // DEVICES and ACTIVE_SCREENS both open AccountFragment in active-screens mode,
                // tagged ACTIVE_SCREENS.
                screensFragment = new AccountFragment();
                // The same AccountFragment class serves three cases; only the boolean argument key
                // and the tag differ.
                Bundle args = new Bundle();
                args.putBoolean("active_screens_settings", true);
                screensFragment.setArguments(args);
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                // The tag lets later lookups by tag find the child, and the replace drops
                // whichever child was there before.
                transaction.replace(R.id.fragmentContainer, screensFragment, NavScreen.ACTIVE_SCREENS.value);
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                transaction.commit();
                sendAnalytics("Active Screens");
                return;

            // Opens AccountFragment with the active_partners_settings flag instead of the
            // active-screens one.
            case ACTIVE_PARTNERS:

                if (childFragmentManager == null)
                    childFragmentManager = getChildFragmentManager();

                screensFragment = new AccountFragment();
                Bundle args0 = new Bundle();
                args0.putBoolean("active_partners_settings", true);
                screensFragment.setArguments(args0);
                transaction = childFragmentManager.beginTransaction();
                transaction.replace(R.id.fragmentContainer, screensFragment, NavScreen.ACTIVE_PARTNERS.value);
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                transaction.commit();
                sendAnalytics("Content Partners");
                return;

            // Builds the same arguments as the screens case, but tags the child ACCOUNT and
            // reports Account.
            case ACCOUNT:

                if (childFragmentManager == null)
                    childFragmentManager = getChildFragmentManager();

                screensFragment = new AccountFragment();
                Bundle argsAccount = new Bundle();
                argsAccount.putBoolean("active_screens_settings", true);
                screensFragment.setArguments(argsAccount);
                transaction = childFragmentManager.beginTransaction();
                transaction.replace(R.id.fragmentContainer, screensFragment, NavScreen.ACCOUNT.value);
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                transaction.commit();
                sendAnalytics("Account");
                return;

            // This child is tagged with the USERPROFILES value, the same tag the profile case
            // uses, so a lookup by that tag finds whichever of the two is current.
            case OFFERS_PLANS:
                hideProgress();
                if (childFragmentManager == null)
                    childFragmentManager = getChildFragmentManager();

                Fragment fragment2 = new OffersPlansFragment();
                Bundle args2 = new Bundle();
                args2.putString("coming_from", "settings");
                fragment2.setArguments(args2);
                transaction = childFragmentManager.beginTransaction();
                transaction.replace(R.id.fragmentContainer, fragment2, NavScreen.USERPROFILES.value);
                // 4099 is the fade transition
                transaction.setTransition(4099);
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                transaction.commit();
                // After one second, focus goes back to the selected menu row; this case records no
                // analytics.
                new Handler().postDelayed(() -> focusSelectedMenuItem(), 1000);
                return;

            case USERPROFILES:
                hideProgress();
                if (childFragmentManager == null)
                    childFragmentManager = getChildFragmentManager();

                Fragment fragment1 = new ProfileSelectionFragment();
                Bundle args1 = new Bundle();
                args1.putString("coming_from", "settings");
                fragment1.setArguments(args1);
                transaction = childFragmentManager.beginTransaction();
                transaction.replace(R.id.fragmentContainer, fragment1, NavScreen.USERPROFILES.value);
                transaction.setTransition(4099);
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                transaction.commit();
                sendAnalytics("Switch_Profiles");
                return;

            // The language and parental-control cases record no analytics event.
            case LANGUAGES:
                hideProgress();
                if (childFragmentManager == null)
                    childFragmentManager = getChildFragmentManager();

                Fragment fragment3 = new LanguageSelectionFragment();
                Bundle args3 = new Bundle();
                args3.putString("coming_from", "settings");
                fragment3.setArguments(args3);
                transaction = childFragmentManager.beginTransaction();
                transaction.replace(R.id.fragmentContainer, fragment3, NavScreen.LANGUAGES.value);
                transaction.setTransition(4099);
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                transaction.commit();
                return;
            case PARENTAL_CONTROLS:
                hideProgress();
                if (childFragmentManager == null)
                    childFragmentManager = getChildFragmentManager();

                Fragment fragment4 = new ParentalControlFragment();
                Bundle args4 = new Bundle();
                args4.putString("coming_from", "settings");
                fragment4.setArguments(args4);
                transaction = childFragmentManager.beginTransaction();
                transaction.replace(R.id.fragmentContainer, fragment4, NavScreen.PARENTAL_CONTROLS.value);
                transaction.setTransition(4099);
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                transaction.commit();
                return;

            // Closed captions are opened without any arguments and without hiding the progress
            // bar.
            case CLOSE_CAPTIONS:
                if (childFragmentManager == null)
                    childFragmentManager = getChildFragmentManager();

                Fragment fragment5 = new ClosedCaptionsFragment();
                transaction = childFragmentManager.beginTransaction();
                transaction.replace(R.id.fragmentContainer, fragment5, NavScreen.CLOSE_CAPTIONS.value);
                transaction.setTransition(4099);
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                transaction.commit();
                sendAnalytics("Closed_Captions");
                return;

            case FILTERS:
                hideProgress();
                if (childFragmentManager == null)
                    childFragmentManager = getChildFragmentManager();

                Fragment fragment6 = new PartnerFilterFragment();
                Bundle args6 = new Bundle();
                args6.putString("coming_from", "settings");
                fragment6.setArguments(args6);
                transaction = childFragmentManager.beginTransaction();
                transaction.replace(R.id.fragmentContainer, fragment6, NavScreen.FILTERS.value);
                transaction.setTransition(4099);
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                transaction.commit();
                return;

            // Any other NavScreen value leaves the container's content as it was.
            default:
                return;
        }
    }

    /**
     * Logs the index, then focuses the layout manager child at selectedIndex. getChildAt indexes
     * attached views, not adapter positions, unlike focusSelectedItemIfVisible. If rows 3 to 8 are
     * attached and selectedIndex is 2, child 2 is adapter row 5.
     */
    public void focusSelectedMenuItem() {
        Logger2.b("SelectedMenuItem", "" + selectedIndex);
        if (submenuList != null) {
            // A negative index, or a child index past the attached views, skips both the focus
            // request and the rebind.
            if (selectedIndex >= 0 && submenuList.getLayoutManager().getChildAt(selectedIndex) != null) {
                submenuList.getLayoutManager().getChildAt(selectedIndex).requestFocus();
                // Rebinding reapplies the selected text size and background, and the bind itself
                // requests focus on the selected row again.
                submenuAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Maps selectedIndex as an adapter position; a row that is not laid out gives null, and
     * nothing happens.
     */
    public void focusSelectedItemIfVisible() {
        if (submenuList != null && submenuList.getLayoutManager().findViewByPosition(selectedIndex) != null) {
            submenuList.getLayoutManager().findViewByPosition(selectedIndex).requestFocus();
        }
    }

    public void showProgress() {
        if (progressBar3 != null) progressBar3.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the parameter map; a NullPointerException from any step, including the platform
     * lookup, is swallowed, so callers never see a failure.
     */
    public final void sendAnalytics(String menu) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            // Null or blank menu names leave Menu_Name out of the map instead of storing an empty
            // value.
            if (menu != null && menu.trim().length() > 0) {
                params.put("Menu_Name", menu);
            }
            params.put("Source", isLiveTv ? "Live_TV" : navFromPath);
            params.put("Platform", AnalyticsTracker.getPlatformName());

            // The parameters are collected but no event is sent; only a tracker instance is required.
            if (AnalyticsTracker.getInstance() == null) {
                throw new NullPointerException();
            }
        } catch (NullPointerException ignored) {
        }
    }

    /**
     * Sets screenType, reloads the menu arrays, and creates the adapter once or refreshes it. Any
     * exception on the way, such as a null browseFrame or the RuntimeException from bad menu JSON,
     * switches screenType to ACCOUNT. The progress bar and the child swap then run in every case.
     */
    public void selectSettings(NavScreen screenType) {
        try {
            // The container frame is made non-focusable before the new child is shown.
            browseFrame.setFocusable(false);
            this.screenType = screenType;
            // Runs on every call, so the arrays are rebuilt from resources each time and extra
            // titles from the configuration do not pile up over repeated clicks.
            loadMenuItems();
            if (menuItems != null) {

                // The adapter reads menuItems directly, so later calls only need a rebind to pick
                // up the rebuilt arrays.
                if (submenuAdapter == null) {
                    submenuAdapter = new SubmenuAdapter(null);
                    submenuList.setAdapter(submenuAdapter);
                } else {
                    submenuAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            // Only screenType is reset; the progress and fragment calls below still run with
            // ACCOUNT.
            this.screenType = NavScreen.ACCOUNT;
        }
        showProgress();
        showSelectedFragment();
    }

    /**
     * Loads the two base arrays from resources, then appends each configured title to both of them
     * and sets the sign-out button's visibility from the login state.
     */
    public final void loadMenuItems() {
        menuItems = resources.getStringArray(R.array.settings_items);
        navItems = resources.getStringArray(R.array.nav_settings_items);

        // The configured extras arrive as a JSON array string; a null string leaves just the
        // resource items.
        String menuOption = OttApi.getSdk(activity).getPreferenceManager().getConfigurationData().getConfigs().getSettingMenuOptionTv();
        if (menuOption != null) {
            try {
                JSONArray jsonArray = new JSONArray(menuOption);
                // Each pass copies both arrays into arrays one element longer and puts the title
                // last. For example, 5 resource items plus 2 JSON objects give 7 entries whose
                // last two are the titles in JSON order.
                for (int i = 0; i < jsonArray.length(); i++) {
                    String[] current = menuItems;
                    int len = current.length;
                    // The same title goes into navItems, so a click on it finds no NavScreen match
                    // unless fromValue recognises the title, and then opens the info screen.
                    String[] expanded = new String[len + 1];
                    System.arraycopy(current, 0, expanded, 0, len);
                    expanded[len] = jsonArray.getJSONObject(i).getString("title");
                    menuItems = expanded;

                    String[] currentNav = navItems;
                    int lenNav = currentNav.length;
                    String[] expandedNav = new String[lenNav + 1];
                    System.arraycopy(currentNav, 0, expandedNav, 0, lenNav);
                    expandedNav[lenNav] = jsonArray.getJSONObject(i).getString("title");
                    navItems = expandedNav;
                }
            } catch (JSONException e) {
                // A malformed string or a missing title surfaces as a RuntimeException, which
                // selectSettings catches.
                throw new RuntimeException(e);
            }
        }

        // With no logged user, the sign-out button is hidden and the app's logout navigation runs.
        if (OttApi.getPreferences(activity).getLoggedUser() == null) {
            signOutButton.setVisibility(View.GONE);
            AppNavigator.logoutUser(activity);
        } else {
            signOutButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Focus goes to the retry control while an error is shown, and to the selected menu row
     * otherwise.
     */
    @Override
    public void setupScreen() {
        if (isErrorVisible()) {
            focusTryAgainIfVisible();
        } else {
            focusSelectedMenuItem();
        }
    }

    /**
     * Reads the arguments once at attach time; without a bundle, navFromPath stays empty and
     * screenType becomes ACCOUNT.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The From_Tv_Guide flag only ever sets isLiveTv to false here.
            if (bundle.containsKey("From_Tv_Guide") && bundle.getBoolean("From_Tv_Guide")) {
                this.isLiveTv = false;
            }

            if (bundle.getString("nav_from_path") != null)
                this.navFromPath = bundle.getString("nav_from_path");

            // The empty check runs after the optional overwrite, so a missing or empty
            // nav_from_path both end up as Home_Menu.
            if (navFromPath != null && navFromPath.isEmpty()) navFromPath = "Home_Menu";
        }
        if (bundle != null && bundle.containsKey("screen_type")) {
            screenType = NavScreen.fromValue(bundle.getString("screen_type"));
        } else {
            screenType = NavScreen.ACCOUNT;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.a(tag2, "#onCreateView");
        rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        // Depends on activity having been set in onAttach, which the fragment lifecycle runs
        // before this method.
        resources = activity.getResources();
        return rootView;
    }

    /**
     * Rebuilds the screen on each resume from the current login state, so logging in or out
     * elsewhere changes the layout on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger2.b(tag2, "#onResume");
        // On the first resume settingsMainLayout is still null, so this does nothing; on later
        // resumes it shows the menu again and re-resumes an AccountFragment child.
        setMenuVisible(true);
        User loggedUser = OttApi.getPreferences(activity).getLoggedUser();
        // The logged-out branch shows the sign-in layout and returns before the list, sign-out
        // button, progress bar and child manager are bound.
        if (loggedUser == null) {
            isLoggedIn = false;
            rootView.findViewById(R.id.non_login_layout).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.user_login_layout).setVisibility(View.GONE);

            bindHeaderViews(rootView);
            updateHeader("settings", "", "", -1);

            Button signInButton = rootView.findViewById(R.id.new_sign_in);
            AppCompatTextView appVersionTextView = rootView.findViewById(R.id.app_version_textView);
            appVersionTextView.setTextColor(getResources().getColor(R.color.white_50));
            // The label is picked by tenant build type; two listed types add a one-letter suffix,
            // and every other type keeps the plain label.
            String version = "Version : 1.2_V7";
            if (AppConfig.tenantBuildType.equals(TenantBuildType.DISH_BETA)) {
                version = "Version : 1.2_V7(B)";
            } else if (AppConfig.tenantBuildType.equals(TenantBuildType.DISH_UAT)) {
                version = "Version : 1.2_V7(U)";
            }
            appVersionTextView.setText(version);

            signInButton.setOnClickListener(new SignInClickListener(this));
            signInButton.setOnKeyListener(new DirectionalKeyListener(this));
            signInButton.requestFocus();
            // Returning here skips selectSettings, so no child fragment is opened while logged
            // out.
            return;
        }

        isLoggedIn = true;
        rootView.findViewById(R.id.non_login_layout).setVisibility(View.GONE);
        rootView.findViewById(R.id.user_login_layout).setVisibility(View.VISIBLE);

        bindHeaderViews(rootView);
        updateHeader("settings", "", "", -1);

        settingsMainLayout = rootView.findViewById(R.id.settingsMainLayout);
        browseFrame = rootView.findViewById(R.id.fragmentContainer);
        submenuList = rootView.findViewById(R.id.submenu_list_view);
        // A new vertical layout manager is set on each logged-in resume.
        submenuList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        signOutButton = rootView.findViewById(R.id.action_sign_out);

        AppCompatTextView appVersionTextView = rootView.findViewById(R.id.app_version_text_view);
        appVersionTextView.setTextColor(getResources().getColor(R.color.white));
        appVersionTextView.setText("Version : 1.2_V7");

        // A click records the sign-out event, then opens the logout confirmation dialog with a
        // localized message; the listener given there handles the answer.
        signOutButton.setOnClickListener(view -> {
            AnalyticsTracker.getInstance().trackEvent(AnalyticsParams.getInstance().signOutEvent, AnalyticsParams.getInstance().getBaseParams(activity));
            HashMap<String, Object> params = new HashMap<>();
            params.put("dialog_key_message", activity.getResources().getString(R.string.do_you_want_logout));
            AppNavigator.showDialogFragment(activity, PopupType.DIALOG_LOGOUT_POPUP, params, null, new LogoutDialogListener(this, activity));
        });
        // Sets key handling for the sign-out button separately from click handling.
        signOutButton.setOnKeyListener(new DownKeyListener(this));

        progressBar3 = rootView.findViewById(R.id.progressBar);
        // Assigned before selectSettings, so showSelectedFragment and setMenuVisible find a
        // manager ready.
        childFragmentManager = getChildFragmentManager();
        selectSettings(screenType);
    }

    /**
     * When the container holds a LanguageSelectionFragment whose lastColumn flag is set, it
     * returns focus to the menu, clears the flag and returns true. Each set flag is therefore
     * consumed once, and every other case returns false.
     */
    public boolean checkAndResetFlag() {
        if (childFragmentManager != null && childFragmentManager.findFragmentById(R.id.fragmentContainer) != null) {
            Fragment fragment = childFragmentManager.findFragmentById(R.id.fragmentContainer);
            if (fragment instanceof LanguageSelectionFragment) {
                LanguageSelectionFragment languageFragment = (LanguageSelectionFragment) fragment;
                boolean lastColumn = languageFragment.lastColumn;
                if (lastColumn) {
                    focusSelectedMenuItem();
                    languageFragment.lastColumn = false;
                }
                // Returns the value read before the reset, so a set flag reports true once and
                // false on the next call.
                return lastColumn;
            }
        }
        return false;
    }

    public void hideProgress() {
        if (progressBar3 != null) progressBar3.setVisibility(View.GONE);
    }

    public void setMenuVisible(boolean visible) {
        // A null layout means the logged-in views were never bound, and nothing changes.
        if (settingsMainLayout == null) return;
        if (visible) {
            settingsMainLayout.setVisibility(View.VISIBLE);
            settingsMainLayout.setFocusable(false);
            // Safe only because settingsMainLayout and childFragmentManager are both assigned in
            // the same logged-in branch of onResume.
            Fragment fragment = childFragmentManager.findFragmentById(R.id.fragmentContainer);
            if (fragment instanceof AccountFragment) {
                // Calls the child's onResume directly to refresh it; the fragment lifecycle does
                // not run here.
                fragment.onResume();
            }
        } else {
            // INVISIBLE hides the menu but keeps its space in the layout.
            settingsMainLayout.setVisibility(View.INVISIBLE);
            settingsMainLayout.setFocusable(false);
        }
    }


    /**
     * Inner adapter that reads menuItems and selectedIndex from the enclosing fragment on every
     * call. After changing either field, call notifyDataSetChanged to update the rows.
     */
    public final class SubmenuAdapter extends RecyclerView.Adapter {
        public final SettingsFragment activity;
        /**
         * These initializers read the outer resources field, so the adapter must be created after
         * onCreateView has set it.
         */
        public final int selectedTextSize = (int) resources.getDimension(R.dimen.text_size_16);
        public final int unselectedTextSize = (int) resources.getDimension(R.dimen.text_size_13);
        @ColorInt
        private final int selectedColor = resources.getColor(R.color.white);
        @ColorInt
        private final int unselectedColor = resources.getColor(R.color.unselected_text_color);

        public SubmenuAdapter(SignInClickListener accountFragment) {
            this.activity = SettingsFragment.this;
        }

        @Override
        public int getItemCount() {
            // Throws if menuItems is null; selectSettings creates the adapter only after menuItems
            // has been loaded.
            return menuItems.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every holder comes from onCreateViewHolder below, so the cast always matches.
            SubmenuViewHolder menu = (SubmenuViewHolder) holder;
            menu.titleText.setText(menuItems[position]);
            menu.itemView.setFocusable(true);
            // Only the row at selectedIndex gets the larger text size and theme background; all
            // others get the smaller size and a transparent background.
            if (position == selectedIndex) {
                menu.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                // Every bind of the selected row requests focus, so a rebind after a click moves
                // focus to that row.
                menu.itemView.requestFocus();
                menu.itemView.setBackgroundColor(getResources().getColor(R.color.theme_color));
            } else {
                menu.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize);
                menu.itemView.setBackgroundColor(getResources().getColor(R.color.us_transparent));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View secondItemView = LayoutInflater.from(parent.getContext())
                    .inflate(
                            R.layout.subitem_left_menu,
                            parent,
                            false);
            AppCompatTextView appCompatTextView = secondItemView.findViewById(R.id.submenu_text);
            // New rows start at the unselected size until onBindViewHolder decides.
            appCompatTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize);
            // The holder keeps this adapter so its listeners can reach the fragment; the third
            // argument is passed as null.
            return new SubmenuViewHolder(this, secondItemView, null);
        }

        /**
         * Item ids equal positions, so appended configuration titles get the next ids in order.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }
    }

}
