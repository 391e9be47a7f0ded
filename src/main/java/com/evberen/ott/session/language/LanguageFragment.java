/*
 * Language preference screen that shows the SDK's content languages as a grid of selectable cards
 * and sends the chosen codes to the user's preferences. onCreateView starts a user-info fetch
 * whose LanguageLoadCallback runs loadLanguages. That call rebuilds selectedLanguageCodes from the
 * default list in the arguments and the stored user's languages, then installs the adapter.
 * selectedLanguageCodes is shared: the adapter reads it when binding, LanguageCardClickListener
 * toggles entries, and the two buttons fill, clear or submit it. After a successful update the
 * user is refetched, and the screen finishes or stays depending on the screen it was opened from.
 */
package com.evberen.ott.session.language;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tvapp.vesta.R;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.constants.PopupType;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ott.details.BaseScreenFragment;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.user.ContentLanguage;
import com.evberen.ottsdk.utils.ValidatorUtils;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * A UI class to use for language preferences
 */
public class LanguageFragment extends BaseScreenFragment {


    /**
     * Log tag, also used by LanguageLoadCallback.
     */
    public final String tag3 = LanguageFragment.class.getSimpleName();
    /**
     * Codes of the checked cards, kept in the order they were added. loadLanguages and onDestroy
     * clear it, and updateUserLanguages joins it in this order for the server.
     */
    public final ArrayList<String> selectedLanguageCodes = new ArrayList<String>();
    public FragmentActivity activity;
    public Button selectAllButton;
    public Button confirmButton;
    public TextView errorTextView;
    public RecyclerView recyclerView;
    public LanguageAdapter adapter;
    /**
     * Screen the fragment was opened from, read in onAttach. When it is null, a successful update
     * takes the set-reload-flags-and-finish path.
     */
    public NavScreen sourceScreen;
    public List<ContentLanguage> contentLanguages = new ArrayList<ContentLanguage>();
    /**
     * Comma-separated codes from the defaultLanguages argument. It becomes null if the bundle
     * lacks that key, which loadLanguages checks for.
     */
    public String defaultLanguages = "";
    public RelativeLayout mainLayout;
    /**
     * Languages shown in the grid, replaced by the SDK list each time loadLanguages runs with
     * setAdapter true.
     */
    public List<ContentLanguage> availableLanguages = new ArrayList<ContentLanguage>();
    public OttSDK ottSdk;
    /**
     * True when loadLanguages found nothing to preselect, and only the clear-all branch resets it.
     * While it holds, onBindViewHolder marks every bound card selected and re-adds its code.
     */
    public boolean allSelected = false;
    /**
     * Copy of the selection taken at the end of loadLanguages. The adapter copies it again on the
     * last card if it is still empty.
     */
    public final ArrayList<String> previousSelection = new ArrayList<String>();
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.action_left:
                    // The button's own label is the mode flag. It reads select all while nothing
                    // is chosen and clear all otherwise, the same text LanguageCardClickListener
                    // writes after each toggle.
                    if ((selectAllButton.getText().toString()).equalsIgnoreCase(getResources().getString(R.string.select_all))) {
                        selectAllButton.setText(getResources().getString(R.string.clear_all));
                        for (int i = 0; i < availableLanguages.size(); i++) {
                            // Codes already selected aren't added again.
                            if (!selectedLanguageCodes.contains(availableLanguages.get(i).getCode())) selectedLanguageCodes.add(availableLanguages.get(i).getCode());
                        }
                        if (null != adapter) {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // allSelected must drop too, otherwise the rebind would mark every card
                        // selected again.
                        selectedLanguageCodes.clear();
                        allSelected = false;
                        if (null != adapter) {
                            adapter.notifyDataSetChanged();
                        }
                        selectAllButton.setText(getResources().getString(R.string.select_all));
                    }
                    break;
                case R.id.action_right:

                    // activity is set only in onAttach, and requireNonNull throws if it is still
                    // null.
                    if (ValidatorUtils.hasInternet(Objects.requireNonNull(activity))) {
                        // The live list is passed, and an empty one leads to the select-a-language
                        // popup.
                        updateUserLanguages(selectedLanguageCodes);
                    } else {
                        Toast.makeText(activity, getString(R.string.error_checkinternet), Toast.LENGTH_SHORT).show();
                    }

                    break;
            }
        }
    };

    @Override
    public void setupScreen() {
        // Focus goes to the retry control while the error state shows, otherwise to the confirm
        // button.
        if (isErrorVisible()) {
            focusTryAgainIfVisible();
        } else {
            confirmButton.requestFocus();
        }
    }

    public void onAttach(Context context) {
        super.onAttach(context);

        activity = getActivity();
        ottSdk = OttApi.getSdk(activity);

        // If there are no arguments, the resulting exception is swallowed and sourceScreen stays
        // null.
        try {
            if (getArguments().containsKey("screen_type_source")) {
                sourceScreen = NavScreen.fromValue(getArguments().getString("screen_type_source"));

            }
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_language, container, false);

        Bundle args = getArguments();
        if (args != null) {
            defaultLanguages = args.getString("defaultLanguages");
        }

        // The fetch starts before the views below are looked up. Its callback runs loadLanguages
        // with setAdapter true, which skips adapter setup while recyclerView is still null.
        OttApi.getUserInfo2(activity, new LanguageLoadCallback(this, true));


        findStateViews(view);
        TextView heading = view.findViewById(R.id.fragment_heading);
        mainLayout = view.findViewById(R.id.rl_main_layout);
        errorTextView = view.findViewById(R.id.error_text_view);

        recyclerView = view.findViewById(R.id.languageRecyclerView);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(mGridLayoutManager);

        selectAllButton = view.findViewById(R.id.action_left);
        confirmButton = view.findViewById(R.id.action_right);

        // Both buttons stay disabled until loadLanguages installs an adapter with at least one
        // language.
        selectAllButton.setEnabled(false);
        confirmButton.setEnabled(false);

        ImageView logo = view.findViewById(R.id.yupp_logo);

        // Only the signup flow shows the select-all button and logo and restyles the heading.
        // Other sources keep the layout's defaults.
        if ((sourceScreen != null) && sourceScreen.equals(NavScreen.SIGNUP)) {
            selectAllButton.setVisibility(View.VISIBLE);
            logo.setVisibility(View.VISIBLE);
            heading.setTextAppearance(activity, R.style.style_page_heading);

        }
        if (null == ottSdk) {
            ottSdk = OttApi.getSdk(activity);
        }


        // Online, progress shows until loadLanguages hides it. Offline, the grid is hidden and the
        // error text shown, though the fetch above has already started.
        if (ValidatorUtils.hasInternet(Objects.requireNonNull(activity))) {


            setProgressVisible(true);
            mainLayout.setVisibility(View.VISIBLE);
            errorTextView.setVisibility(View.GONE);

        } else {
            setProgressVisible(false);
            mainLayout.setVisibility(View.GONE);
            errorTextView.setVisibility(View.VISIBLE);
            errorTextView.setText(getResources().getString(R.string.error_checkinternet));
        }

        selectAllButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);

        return view;
    }

    /**
     * Static, so the callback can pass the fragment in. It rebuilds selectedLanguageCodes and
     * recomputes allSelected. With setAdapter it also refreshes the grid and buttons.
     * previousSelection is always copied from the final selection.
     */
    public static void loadLanguages(LanguageFragment lanFragment, boolean setAdapter) {

        lanFragment.selectedLanguageCodes.clear();
        List<String> defLanguages = new ArrayList<>();
        if (lanFragment.defaultLanguages != null && !lanFragment.defaultLanguages.isEmpty()) {
            // Splits on commas and trims the whitespace around them, e.g. "hi , en" gives [hi,
            // en].
            defLanguages = Arrays.asList(lanFragment.defaultLanguages.split("\\s*,\\s*"));
        }
        // For a stored user, a language is preselected only if it is also among the defaults,
        // compared case-insensitively.
        if (lanFragment.ottSdk.getPreferenceManager().getLoggedUser() != null) {
            String apiLanguages = lanFragment.ottSdk.getPreferenceManager().getLoggedUser().getLanguages();
            AppUtils.logConcatToTag("preferredLanguages :: ", apiLanguages, lanFragment.tag3);

            if ((apiLanguages != null) && !apiLanguages.isEmpty()) {
                // Splits on bare commas without trimming, so "en, hi" yields " hi", which matches
                // no default. Example: user "en,hi,all" with defaults "hi, ta" preselects only hi;
                // "all" and empty entries are skipped. The inner loop has no break, so a code
                // listed twice in the defaults is added twice.
                List<String> preferredLanguages = Arrays.asList(apiLanguages.split(","));
                for (String language : preferredLanguages) {
                    for (int i = 0; i < defLanguages.size(); i++) {
                        if (!language.isEmpty() && !language.equalsIgnoreCase("all")) {
                            if (language.equalsIgnoreCase(defLanguages.get(i))) {
                                lanFragment.selectedLanguageCodes.add(language);
                            }
                        }
                    }
                }
            }
        } else {
            // With no stored user, each content language whose code matches a default is added
            // once, using the content language's own spelling of the code. The break stops at the
            // first match.
            lanFragment.contentLanguages = OttApi.getSdk(lanFragment.activity).getApplicationManager().getContentLanguages();
            int size = lanFragment.contentLanguages != null ? lanFragment.contentLanguages.size() : 0;
            if (lanFragment.defaultLanguages != null && !lanFragment.defaultLanguages.isEmpty()) {
                for (int i = 0; i < size; i++) {
                    for (int j = 0; j < defLanguages.size(); j++) {
                        if (lanFragment.contentLanguages.get(i).getCode().equalsIgnoreCase(defLanguages.get(j))) {
                            Logger2.print("defaultLanguages", defLanguages.get(j) + " true  " + lanFragment.contentLanguages.get(i).getCode());
                            lanFragment.selectedLanguageCodes.add(lanFragment.contentLanguages.get(i).getCode());
                            break;
                        } else {
                            Logger2.print("defaultLanguages", defLanguages.get(j) + " false  " + lanFragment.contentLanguages.get(i).getCode());
                        }
                    }

                }
            } else {
                for (int i = 0; i < size; i++) {
                }
            }
        }
        // With nothing preselected, every language is shown as selected
        lanFragment.allSelected = lanFragment.selectedLanguageCodes.size() == 0;
        if (setAdapter) {
            // The list is fetched from the SDK again. With allSelected, every available code not
            // yet present is added, so confirming sends them all.
            lanFragment.availableLanguages = lanFragment.ottSdk.getApplicationManager().getContentLanguages();
            if (lanFragment.availableLanguages != null) {
                if (lanFragment.allSelected) {
                    for (ContentLanguage language : lanFragment.availableLanguages) {
                        if (!lanFragment.selectedLanguageCodes.contains(language.getCode())) lanFragment.selectedLanguageCodes.add(language.getCode());
                    }
                }
                // An empty list or a missing recyclerView leaves the adapter unset and both
                // buttons disabled, yet the progress indicator is still hidden below.
                if ((lanFragment.availableLanguages.size() > 0) && (null != lanFragment.recyclerView)) {
                    lanFragment.adapter = lanFragment.new LanguageAdapter(lanFragment.availableLanguages);
                    lanFragment.recyclerView.setAdapter(lanFragment.adapter);
                    lanFragment.selectAllButton.setEnabled(true);
                    lanFragment.confirmButton.setEnabled(true);
                    // When opened from landing or OTP verification, confirm gets focus at once.
                    // Otherwise the grid is focused from a Handler after 300 ms.
                    if((null != lanFragment.sourceScreen) && (lanFragment.sourceScreen.value.equalsIgnoreCase(NavScreen.LANDING.value)
                    || lanFragment.sourceScreen.value.equalsIgnoreCase(NavScreen.OTP_VERIFY.value))) {
                        lanFragment.confirmButton.requestFocus();
                    }else {
                        (new Handler()).postDelayed(() -> lanFragment.recyclerView.requestFocus(), 300);
                    }
                }
                lanFragment.setProgressVisible(false);
            } else {
                lanFragment.setProgressVisible(false);
                // A null SDK list shows a generic toast and no grid.
                Toast.makeText(lanFragment.activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        }
        lanFragment.previousSelection.clear();
        lanFragment.previousSelection.addAll(lanFragment.selectedLanguageCodes);

    }

    @Override
    public void onDestroy() {
        selectedLanguageCodes.clear();
        super.onDestroy();
    }

    /**
     * Sends the selection as one comma-joined string. Without internet, or with an empty list, it
     * only shows a message.
     */
    public void updateUserLanguages(ArrayList<String> filterList) {
        if (ValidatorUtils.hasInternet(activity)) {
            String langList = "";
            if (filterList.size() > 0) {

                // Before sending, the stored genre filter is blanked and the selected filter index
                // is reset to 0.
                PrefsHelper.getInstance(activity).preferencesEditor.putString("key_genres", "").commit();
                AppConstants.selectedFilterIndex = 0;
                for (String lang : filterList) {

                    langList = AppUtils.concatThreeStrings(langList, lang, ",");
                }
                // Remove the last comma
                langList = langList.substring(0, langList.length() - 1);
                Logger2.log(tag3, "#onClickListener:: selectedLanguageCodes - " + langList);
                // With no stored user, the list is also saved in local preferences.
                if (null == ottSdk.getPreferenceManager().getLoggedUser()) {
                    ottSdk.getPreferenceManager().setPreferedMultiLanguages(langList);
                }
                setProgressVisible(true);
                // Progress stays visible until the callback. On success it is not hidden here.
                // Instead, the user refetch reruns loadLanguages with setAdapter false, which
                // refreshes the selection without rebuilding the grid.
                ottSdk.getUserManager().updateUserPreferences(langList, new UserManager.UserCallback() {
                    @Override
                    public void onSuccess(Object o) {

                        String response = (String) o;
                        // Both handlers skip all UI work once the fragment is no longer added.
                        if (isAdded()) {
                            OttApi.getUserInfo2(activity, new LanguageLoadCallback(LanguageFragment.this, false));
                            // OTP verification opens the main screen and finishes, and landing
                            // returns RESULT_OK and finishes. Any other source only logs and stays
                            // open. A null source, or one whose string form is empty, sets both
                            // reload flags, returns RESULT_OK and finishes.
                            if (sourceScreen != null && !sourceScreen.toString().isEmpty()) {
                                if (sourceScreen.equals(NavScreen.OTP_VERIFY)) {
                                    Logger2.log(tag3, "in otp verify case" + sourceScreen);
                                    AppNavigator.openMainWithPartnerActivation(activity, true);
                                    activity.finish();
                                } else if (sourceScreen.equals(NavScreen.LANDING)) {
                                    Logger2.log(tag3, "in otp landing case" + sourceScreen);
                                    activity.setResult(Activity.RESULT_OK);
                                    activity.finish();
                                } else {
                                    Logger2.log(tag3, "in otp else case" + sourceScreen);
                                }
                            } else {
                                Logger2.log(tag3, "in else case" + sourceScreen);
                                PrefsHelper.getInstance(activity).preferencesEditor.putBoolean("pref_key_reload_data", true).commit();
                                PrefsHelper.getInstance(activity).preferencesEditor.putBoolean("pref_key_reload_data_catchup", true).commit();
                                activity.setResult(Activity.RESULT_OK);
                                activity.finish();
                            }
                        }

                    }

                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {

                        if (isAdded()) {
                            setProgressVisible(false);
                            HashMap<String, String> bundle = new HashMap<>();
                            bundle.put("dialog_key_message", error.getMessage());
                            if (ValidatorUtils.hasInternet(activity)) {
                                // The failure popup carries the server's message, and its listener
                                // does nothing when the popup closes.
                                AppNavigator.showDialogFragment(activity, PopupType.DIALOG_FAILURE_POPUP,
                                        bundle, null, new EmptyDialogCallback(this));
                            } else {
                                Toast.makeText(activity, activity.getResources().getString(R.string.error_checkinternet), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

            } else {
                // Reached with an empty selection. Online, it asks for at least one language in a
                // popup.
                if (ValidatorUtils.hasInternet(Objects.requireNonNull(activity))) {
                    HashMap<String, String> bundle = new HashMap<>();
                    bundle.put("dialog_key_message", activity.getString(R.string.error_please_select_any_language));
                    AppNavigator.showDialogFragment(activity, PopupType.DIALOG_FAILURE_POPUP,
                            bundle, null, null);
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.error_checkinternet), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.error_checkinternet), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * An adapter class which binds language cards with the data model
     */
    public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<ContentLanguage> languages;
        public final int selectedDrawable;
        public final int unselectedDrawable;
        /**
         * Lets LanguageCardClickListener reach the fragment's selection list and buttons.
         */
        public final LanguageFragment fragment = LanguageFragment.this;

        public LanguageAdapter(List<ContentLanguage> languages) {
            this.languages = languages;
            this.unselectedDrawable = R.drawable.ic_item_selected_normal;
            this.selectedDrawable = R.drawable.ic_item_selected_active;
        }

        @Override
        public int getItemCount() {
            return languages.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final LanguageViewHolder viewHolder = (LanguageViewHolder) holder;

            final ContentLanguage language = languages.get(position);
            viewHolder.titleView.setText(language.getDisplaytText());
            // The code is stored as the title's tag, and LanguageCardClickListener reads it back
            // on click. So a recycled holder toggles the language currently bound to it.
            viewHolder.titleView.setTag(language.getCode());
            if (selectedLanguageCodes.contains(language.getCode())) {
                viewHolder.selectionIcon.setBackgroundResource(selectedDrawable);
            } else {
                viewHolder.selectionIcon.setBackgroundResource(unselectedDrawable);
            }
            // In all-selected mode every bound card is forced on and its code added once.
            if (allSelected) {
                viewHolder.selectionIcon.setBackgroundResource(selectedDrawable);
                if (!selectedLanguageCodes.contains(language.getCode())) selectedLanguageCodes.add(language.getCode());
            }

            // When the last card binds and previousSelection is still empty, the current selection
            // is copied in.
            if ((position == (getItemCount() - 1)) && previousSelection.size() < 1) {
                previousSelection.addAll(selectedLanguageCodes);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_language, parent, false);
            // Focusable in both key and touch modes, so focus can land on each card.
            itemView.setFocusable(true);
            itemView.setFocusableInTouchMode(true);
            return new LanguageViewHolder(itemView);
        }

        /**
         * A view holder class for a language card
         */
        public class LanguageViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public AppCompatImageView selectionIcon;

            public LanguageViewHolder(View itemView) {
                super(itemView);

                titleView = itemView.findViewById(R.id.language_title);
                selectionIcon = itemView.findViewById(R.id.icon_selection);

                // One listener per holder, attached at creation rather than on every bind.
                itemView.setOnClickListener(new LanguageCardClickListener(this, LanguageAdapter.this));
            }
        }
    }


}
