/*
 * Reacts to key presses and selections in the main activity's side menu. DPAD_RIGHT collapses the
 * menu and refreshes the browse screen, and DPAD_DOWN reports whether the last entry is reached.
 * Selecting a profile entry routes to sign-in or user profiles. Selecting any other entry updates
 * the activity's selection indexes, clears back stack and content fragments unless the code is
 * language or filter, and logs a menu analytics event. It then shows either the home screen or the
 * section fragment for that entry.
 */
package com.evberen.ott.callbacks;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.slider.SliderFragment;
import com.evberen.ott.player.callback.Holder;
import com.evberen.ott.ui.activity.MainActivity;
import com.evberen.ott.util.AnalyticsParams;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.TrackingState;
import com.evberen.ottsdk.model.User;

import java.util.HashMap;

public class MainMenuHandler implements Holder {
    public final MainActivity activity;
    public MainMenuHandler(MainActivity activity){
        this.activity = activity;
    }
    /**
     * Returns true only for DPAD_DOWN when keyCode equals menuList.size()-1; with 6 entries that
     * is keyCode 5. Every other case returns false, including DPAD_RIGHT after it collapses the
     * menu. The key itself is read from event, while keyCode is compared as a menu index.
     */
    public boolean onKeyPressed(View v, int position, KeyEvent event, int keyCode){
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            activity.sliderFragment.setMenuExpanded(false,true);
            activity.refreshBrowseFragment(false);
        }else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN){
            Logger2.debug(activity.logTag,keyCode  + "  " + (activity.menuList.size()-1));
            if (keyCode != activity.menuList.size()-1) {
                return false;
            } else{
                return true;
            }
        }
        return false;
    }
    public void  onMenuItemSelected(int position){


        // A profile entry leaves the selection indexes and fragments alone. It shows the progress
        // bar and opens landing when signed out (also sending a sign-in event) or user profiles
        // when signed in, then returns.
        if(activity.menuList.get(position).getCode().equalsIgnoreCase("profile")){
            activity.progressBar.setVisibility(View.VISIBLE);
            User user=OttApi.getPreferences(activity).getLoggedUser();
            if(user==null){
                AppNavigator.startFragmentHelperWithLanguages(activity.activity, NavScreen.LANDING,NavScreen.SPLASH, 110,"Sign_in_Clicks","");
                AnalyticsTracker.getInstance().trackEvent(AnalyticsParams.getInstance().signInEvent, AnalyticsParams.getInstance().getAnonymousParams());
            }else{
                AppNavigator.startFragmentHelperWithLanguages(activity, NavScreen.USER_PROFILES,NavScreen.SPLASH,110,"settings","");
            }
            return;
        }

        // After returning from a details page, the current index is reset to 0 before it is copied
        // into previousMenuIndex. The same-entry shortcut below therefore fires in that case only
        // when entry 0 is picked.
        if(activity.fromDetailsPage){
            activity.fromDetailsPage = false;
           activity.selectedMenuIndex = 0;
        }

        // Entry 0 leaves referrer unchanged. Any other entry stores its display text as the
        // referrer later passed to showFragmentForMenu.
        if(position != 0) {
            if (activity.menuList.get(position).getDisplayText().contains("-")) {
                    activity.referrer = activity.menuList.get(position).getDisplayText();
            } else {
                activity.referrer = activity.menuList.get(position).getDisplayText();
            }
        }
        // The previous index must be saved before the new one is stored, because the check below
        // compares the two.
        activity.previousMenuIndex = activity.selectedMenuIndex;
        activity.selectedMenuIndex = position;

        activity.setSliderFocusable(false);
        // Picking the entry already shown, while the activity reports it is on the current target
        // path, only refreshes the browse fragment. It skips the fragment teardown and navigation
        // below.
        if(activity.previousMenuIndex == activity.selectedMenuIndex) {
            if(activity.isCurrentTargetPath()) {
                activity.refreshBrowseFragment(true);
                return;
            }
        }

        // Language and filter entries keep the existing fragments; every other code clears them
        // before navigating.
        if (!(activity.menuList.get(position).getCode().equalsIgnoreCase("language")||activity.menuList.get(position).getCode().equalsIgnoreCase("filter"))) {
            FragmentManager fm = activity.getSupportFragmentManager();
            int backStackCount = fm.getBackStackEntryCount();
            if (backStackCount > 0) {
                // popBackStack only queues a pop, so the count read once above sets how many pops
                // are queued.
                for (int i = 0; i < backStackCount; i++) {
                    activity.getSupportFragmentManager().popBackStack();
                }
            }
            if(activity.getSupportFragmentManager().getFragments() != null
                    && activity.getSupportFragmentManager().getFragments().size() > 0){
                // commit() schedules each removal rather than running it, so the fragment list
                // does not shrink while this loop runs.
                for(int i = 0; i < activity.getSupportFragmentManager().getFragments().size(); i++) {
                    Fragment fragment = (Fragment)activity.getSupportFragmentManager().getFragments().get(i);
                    if(fragment == null) {
                        continue;
                    }
                    if(fragment instanceof SliderFragment){
                        continue;
                    }
                    // The slider, any fragment tagged homeMenuFragment and a tagged Glide
                    // request-manager fragment are kept; every other fragment is removed.
                    if(fragment.getTag() != null && (fragment.getTag().equalsIgnoreCase("homeMenuFragment")
                            || fragment instanceof com.bumptech.glide.manager.SupportRequestManagerFragment)){
                        continue;
                    }
                    activity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                }
            }
        }

        // Sends the left-drawer event with user id, menu code, SMS id and platform.
        if(activity.menuList.get(position).getCode()!=null){
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            String eventName = AnalyticsParams.getInstance().leftDrawerEvent;
            AnalyticsParams params = AnalyticsParams.getInstance();
            String code = activity.menuList.get(position).getCode();
            HashMap<String, String> map = new HashMap<>();
            User loggedUser = OttApi.getPreferences(activity.activity).getLoggedUser();
            if (loggedUser != null && loggedUser.getClevertap() != null
                    && loggedUser.getClevertap().getCustomerType() != null) {
                loggedUser.getClevertap().getCustomerType();
            }
            // A user id that is empty after sanitizing is sent as -1.
            map.put(params.userIdKey, !params.sanitize(params.getUserId()).isEmpty() ? params.sanitize(params.getUserId()) : "-1");
            map.put("menu_button", code);
            map.put("ott_sms_id", params.getOttSmsId());
            map.put("platform", AnalyticsParams.getPlatformName());
            tracker.trackEvent(eventName, map);
        }
        // from falls back to an empty string when the entry has no content type.
        String from = activity.menuList.get(position).getClevertapContentType() != null ?activity.menuList.get(position).getClevertapContentType() : "";

        activity.currentSection = activity.menuList.get(position).getTargetPath();
        activity.sliderFragment.setMenuExpanded(false,true);
        // The home index goes through setupHomeScreen. Other entries record the section name and
        // source carousel in tracking state, then open the section fragment with from and
        // referrer.
        if (activity.selectedMenuIndex == activity.homeMenuIndex) {
            activity.setupHomeScreen(null);
        } else {
            // The tracking update is skipped for a null list, an out-of-range index, or a null
            // entry or display text. Navigation below still runs in those cases.
            if (activity.menuList != null && activity.selectedMenuIndex < activity.menuList.size()
                )
        {
            if (activity.menuList.get(activity.selectedMenuIndex) != null){
                if (activity.menuList.get(activity.selectedMenuIndex).getDisplayText() != null) {
                    TrackingState trackingState = TrackingState.getInstance();
                    trackingState.sectionName = activity.menuList.get(activity.selectedMenuIndex).getDisplayText();
                        TrackingState.getInstance().source = "carousel";
                    }
                }
            }
            AppNavigator.showFragmentForMenu(activity, activity.menuList.get(position).getTargetType(),
                    activity.menuList.get(position),
                    NavScreen.SECTION_SCREEN, from, activity.referrer);
        }
    }
}
