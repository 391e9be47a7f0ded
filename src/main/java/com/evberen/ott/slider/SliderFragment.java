/*
 * Builds and drives the side navigation menu of the main screen: a vertical RecyclerView with one
 * row per Menu item, each row showing an icon and a title. newInstance stores the list in the
 * fragment arguments, onAttach reads it back, and onCreateView wires it to the inner
 * SliderAdapter. The adapter picks each row's icon from its code or target path and styles the row
 * at the hosting MainActivity's selectedMenuIndex as selected. setMenuExpanded and restoreFocus
 * switch between a collapsed icon-only strip and an expanded strip with titles, and they update
 * flags and the gradient overlay on MainActivity. Row clicks and key presses are forwarded to
 * listener, which must be a MainMenuHandler.
 */
package com.evberen.ott.slider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.tvapp.vesta.R;
import com.evberen.ott.callbacks.MainMenuHandler;
import com.evberen.ott.player.callback.Holder;
import com.evberen.ott.util.AppConfig;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.ui.activity.MainActivity;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.model.Menu;
import com.evberen.ottsdk.model.User;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SliderFragment extends Fragment {

    public final String tag = SliderFragment.class.getSimpleName();
    /**
     * Filled from the arguments in onAttach; stays null if the "menuItems" key is absent, and the
     * SliderAdapter constructor then fails on size().
     */
    public List<Menu> menuItems;
    public RecyclerView menuList;
    public ImageView sliderLogo, profileMenuLogo, profileMenuOpenLogo;
    /** Shown while the menu loads. */
    public ProgressBar progressBar;
    /**
     * Kept from getArguments() in onAttach; only newInstance sets them, so a fragment created any
     * other way has null here and onAttach throws.
     */
    public Bundle arguments;
    /**
     * Set in onAttach and cleared in onDetach; onCreateView uses it to find the hosting
     * MainActivity.
     */
    public Context context;
    /**
     * Never assigned in this class, so it must be set from outside before any row is clicked or
     * receives a key. The row listeners cast it to MainMenuHandler.
     */
    public Holder listener;
    /**
     * Non-null only when the host activity is a MainActivity. Every access to it is guarded, so
     * the menu still binds without one, though with no selected row.
     */
    public MainActivity mainActivity;
    /**
     * Created only when mainActivity exists; otherwise the RecyclerView gets a null layout manager
     * and lays out no rows.
     */
    public LinearLayoutManager layoutManager;
    /**
     * True while titles are shown. onBindViewHolder reads it to give rows bound later the expanded
     * divider width and focusability, and the posted animation rechecks it so that a collapse
     * arriving first keeps the title hidden.
     */
    public boolean expanded = false;
    /**
     * While true, the focus listener in MenuViewHolder leaves row backgrounds unchanged, but it
     * still records focusedMenu.
     */
    public boolean focusLocked = false;//navigation
    /**
     * Tag of the row whose focus last changed, written both when a row gains focus and when it
     * loses it.
     */
    public Menu focusedMenu;

    /**
     * The list is cast to ArrayList before being stored, so callers must pass an ArrayList whose
     * Menu elements are Parcelable. It is read back under the same "menuItems" key in onAttach.
     */
    public static SliderFragment newInstance(List<Menu> menuItems) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("menuItems", (ArrayList<? extends Parcelable>) menuItems);
        SliderFragment sliderFragment = new SliderFragment();
        sliderFragment.setArguments(args);
        return sliderFragment;
    }

    /**
     * Switches the menu between collapsed and expanded state. It also sets
     * MainActivity.sliderFocused, shows or hides the gradient overlay, widens or narrows divider
     * rows, and swaps the two profile logos. Only the expand branch reads animate. The closing
     * logo swap dereferences views bound in onCreateView, so this must not be called before the
     * view exists.
     */
    public void setMenuExpanded(boolean expanded, boolean animate) {
        if (mainActivity != null) {
            // Mirrors the expanded state into the activity before any row work, so activity-side
            // code sees the new state even if the list is not ready.
            mainActivity.sliderFocused = expanded;
            if (expanded) {
                mainActivity.gradientBackground.setVisibility(View.VISIBLE);
                mainActivity.gradientBackground.setBackgroundColor(
                        mainActivity.getResources().getColor(R.color.gradient_overlay));
            } else {
                mainActivity.gradientBackground.setVisibility(View.GONE);
            }
        }
        // Sets the field before the loop so the posted title runnables, which run later, see the
        // current state.
        if (expanded) {
            this.expanded = true;
            if (menuList != null) {
                // Walks adapter positions 0 to childCount - 1. Positions with no laid-out holder
                // return null and are skipped.
                int childCount = menuList.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    RecyclerView.ViewHolder holder = menuList.findViewHolderForAdapterPosition(i);
                    if (holder != null) {
                        if (animate) {
                            TextView title = ((SliderAdapter.MenuViewHolder) holder).title;
                            // Posting defers the show and animation until the title is attached
                            // and laid out. The runnable checks expanded again because a collapse
                            // may run before it.
                            title.post(() -> {
                                if (this.expanded) {
                                    title.setVisibility(View.VISIBLE);
                                    title.startAnimation(AnimationUtils.loadAnimation(
                                            getContext(), R.anim.slide_in_left_menu_name));
                                }
                            });
                        } else {
                            TextView title = ((SliderAdapter.MenuViewHolder) holder).title;
                            if (this.expanded)
                                title.setVisibility(View.VISIBLE);
                        }
                        SliderAdapter.MenuViewHolder viewHolder = ((SliderAdapter.MenuViewHolder) holder);
                        // Only divider rows have a visible divider view. Stretching it to the 200
                        // dimension makes the line span the widened menu; the collapse branch
                        // narrows it to the 25 dimension.
                        if (viewHolder.divider.getVisibility() == View.VISIBLE) {
                            viewHolder.divider.getLayoutParams().width =
                                    ((int) getResources().getDimension(R.dimen.margin_default_200));
                        }
                    }
                }
            }
        } else {
            // Collapsing happens at once: titles are hidden without animation, whatever animate
            // was.
            this.expanded = false;
            if (menuList != null) {
                int childCount = menuList.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    RecyclerView.ViewHolder holder = menuList.findViewHolderForAdapterPosition(i);
                    if (holder != null) {
                        SliderAdapter.MenuViewHolder viewHolder = ((SliderAdapter.MenuViewHolder) holder);
                        viewHolder.title.setVisibility(View.GONE);
                        // Restyles each visible row like onBindViewHolder does: the row at
                        // selectedMenuIndex gets a white icon tint, white medium-weight title and
                        // a visible highlighter, and every other row gets the unselected color,
                        // regular font and no highlighter. The expand branch does not restyle
                        // rows.
                        if (mainActivity != null && i == mainActivity.selectedMenuIndex) {
                            viewHolder.icon.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                            viewHolder.title.setTextColor(getResources().getColor(R.color.white));
                            Typeface typeface = Typeface.createFromAsset(Objects.requireNonNull(getContext()).getAssets(), "fonts/poppins_medium.ttf");
                            viewHolder.title.setTypeface(typeface);
                            viewHolder.selectedHighlighter.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.icon.setColorFilter(getResources().getColor(R.color.menu_icon_unselected_color), PorterDuff.Mode.MULTIPLY);
                            viewHolder.title.setTextColor(getResources().getColor(R.color.menu_icon_unselected_color));
                            Typeface typeface = Typeface.createFromAsset(Objects.requireNonNull(getContext()).getAssets(), "fonts/poppins.ttf");
                            viewHolder.title.setTypeface(typeface);
                            viewHolder.selectedHighlighter.setVisibility(View.GONE);
                        }
                        if (viewHolder.divider.getVisibility() == View.VISIBLE) {
                            viewHolder.divider.getLayoutParams().width =
                                    ((int) getResources().getDimension(R.dimen.margin_default_25));
                        }
                    }
                }
            }
        }
        // Uses the field rather than the parameter; both branches above set it, so they always
        // agree here.
        if (this.expanded) {
            profileMenuOpenLogo.setVisibility(View.VISIBLE);
            profileMenuLogo.setVisibility(View.GONE);
        } else {
            profileMenuLogo.setVisibility(View.VISIBLE);
            profileMenuOpenLogo.setVisibility(View.GONE);
        }
    }

    /**
     * Collapses with animate set to true, but the collapse path ignores that flag, so the effect
     * equals setMenuExpanded(false, false).
     */
    public void collapseMenu() {
        this.setMenuExpanded(false, true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        FirebaseCrashlytics.getInstance().log("SliderFragment > onAttach");
        this.context = context;
        // getArguments() is only non-null for a fragment built with newInstance; otherwise
        // containsKey throws here.
        arguments = getArguments();
        if (arguments.containsKey("menuItems")) {
            menuItems = arguments.getParcelableArrayList("menuItems");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseCrashlytics.getInstance().log("SliderFragment > onCreate");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle saved) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container.
        View view = inflater.inflate(R.layout.slider_fragment_layout, container, false);
        menuList = view.findViewById(R.id.slider_menu);
        profileMenuLogo = view.findViewById(R.id.profile_menu_logo);
        profileMenuOpenLogo = view.findViewById(R.id.profile_menu_open_logo);
        progressBar = view.findViewById(R.id.slider_progress);
        FirebaseCrashlytics.getInstance().log("SliderFragment > onCreateView");
        // The host is found through the context saved in onAttach. mainActivity stays null for any
        // other host, which disables the selected-row styling, the homeMenuIndex update and the
        // layout manager below.
        if (context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
        }
        // Keeps focus off the list container so D-pad focus lands on individual rows; restoreFocus
        // decides which row gets it.
        menuList.setFocusable(false);
        // The adapter keeps the same list reference, so changes to menuItems need a notify call on
        // the adapter to show.
        SliderAdapter sliderAdapter = new SliderAdapter(menuItems);
        if (mainActivity != null) {
            layoutManager = new LinearLayoutManager(mainActivity, LinearLayoutManager.VERTICAL, false);
        }
        menuList.setLayoutManager(layoutManager);
        menuList.setAdapter(sliderAdapter);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FirebaseCrashlytics.getInstance().log("SliderFragment > onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FirebaseCrashlytics.getInstance().log("SliderFragment > onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        FirebaseCrashlytics.getInstance().log("SliderFragment > onDetach");
        // Dropped so the detached fragment holds no reference to the activity; mainActivity is
        // kept.
        context = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        FirebaseCrashlytics.getInstance().log("SliderFragment > onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseCrashlytics.getInstance().log("SliderFragment > onResume");
        Logger2.info(tag, "#onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        FirebaseCrashlytics.getInstance().log("SliderFragment > onStop");
    }

    /**
     * Moves D-pad focus from the main content back into the menu. It expands the menu, passing the
     * parameter as the animate flag, then makes every bound non-divider row focusable and asks the
     * row at selectedMenuIndex for focus. Rows without a bound holder are skipped, so if the
     * selected row is not laid out no row requests focus.
     */
    public void restoreFocus(boolean expanded) {
        Logger2.debug(tag,"#giveFocusToPreviousSelectedItem");
        if (menuList != null) {
            int count = menuList.getChildCount();
            //update sliderFocused to true when there is change of focus from main content to slider in order to apply highlighter properely
            if (mainActivity!=null) {
                Logger2.info("jdoe","#giveFocusToPreviousSelectedItem");
                mainActivity.sliderFocused=true;
            }
            // Expanding first shows titles and widens dividers before focus arrives, so the
            // focused row appears with its title.
            setMenuExpanded(true, expanded);
            for (int i = 0; i < count; i++) {
                RecyclerView.ViewHolder holder = menuList.findViewHolderForAdapterPosition(i);
                if (holder!=null ) {
                    // The tag is the Menu set at the end of onBindViewHolder, so every bound
                    // holder has one. Divider rows stay unfocusable so D-pad navigation skips
                    // them; a null code counts as not a divider.
                    if (!"divider".equalsIgnoreCase(((Menu) holder.itemView.getTag()).getCode())) {
                        holder.itemView.setFocusable(true);
                    }
                }
                // The index comes from MainActivity; if it is -1 or beyond the bound rows, no row
                // requests focus.
                if (mainActivity != null && i == mainActivity.selectedMenuIndex && holder != null) {
                    holder.itemView.requestFocus();
                }
            }
        }
    }

    /**
     * Binds Menu items to slider_menu_item rows. It uses the enclosing fragment's resources,
     * context, expanded flag, mainActivity and listener, so it only works while the fragment is
     * attached.
     */
    public class SliderAdapter extends RecyclerView.Adapter {

        public final List<Menu> menuList;

        /**
         * Holds the given list without copying it. The size log dereferences it, so a null list
         * throws here even though getItemCount allows null.
         */
        public SliderAdapter(List<Menu> menuList) {
            this.menuList = menuList;
            Logger2.info("SliderAdapter", "menuList is" + menuList);
            Logger2.info("SliderAdapter", "menuList size is" + menuList.size());
        }

        @Override
        public int getItemCount() {
            return menuList == null ? 0 : menuList.size();
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            final MenuViewHolder menuViewHolder = (MenuViewHolder) holder;
            menuViewHolder.title.setText(menuList.get(position).getDisplayText());
            // Read once per bind and used twice, for the profile row's title and for its icon.
            User user = OttSDK.getInstance().getPreferenceManager().getLoggedUser();
            Logger2.debug("Slider_icons", "is :" + menuList);
            String name = "";
            if (user != null) {
                // For the profile row the title becomes the active profile's name. With profiles
                // enabled and profile id "p2", the loop returns the name of the detail whose id is
                // "p2". If profiles are off, no id is set, or nothing matches, name stays empty
                // and the account name from user.getName() is used.
                if ("profile".equalsIgnoreCase(menuList.get(position).getCode())) {
                    if (AppConfig.profilesEnabled && user.getProfileId() != null) {
                        List<User.ProfileParentalDetails> parentalDetails = user.getProfileParentalDetails();
                        for (int i = 0; i < parentalDetails.size(); i++) {
                            User.ProfileParentalDetails parentalDetail = parentalDetails.get(i);
                            if (parentalDetail.getProfileId().equals(user.getProfileId())) {
                                name = parentalDetail.getName();
                                break;
                            }
                        }
                    }
                    if (name.isEmpty()) {
                        name = user.getName();
                    }

                    menuViewHolder.title.setText(name);
                    // Single line with a trailing ellipsis keeps a long profile name from wrapping
                    // in the narrow menu.
                    menuViewHolder.title.setMaxLines(1);
                    menuViewHolder.title.setEllipsize(TextUtils.TruncateAt.END);
                }
            }

            // Both lambdas capture the position at bind time and cast listener to MainMenuHandler.
            // A null listener or one of another type fails only when the row is clicked or
            // receives a key.
            menuViewHolder.itemView.setOnClickListener(v -> ((MainMenuHandler) listener).onMenuItemSelected(position));
            menuViewHolder.itemView.setOnKeyListener((view, keycode, event) -> ((MainMenuHandler) listener).onKeyPressed(view, keycode, event, position));
            // A recycled holder may come from a divider row, so icon and divider are reset first.
            menuViewHolder.icon.setVisibility(View.VISIBLE);
            menuViewHolder.divider.setVisibility(View.GONE);
            // A row with a null code gets no icon, size or drawable changes here and keeps what
            // the recycled holder had.
            if (menuList.get(position).getCode() != null) {
                // Default icon box in pixels. It is set on every bind because a recycled profile
                // row may have been enlarged to the 30 dimension.
                int width = getResources().getDimensionPixelSize(R.dimen.margin_default_22);
                int height = getResources().getDimensionPixelSize(R.dimen.margin_default_18);
                menuViewHolder.icon.getLayoutParams().width = width;
                menuViewHolder.icon.getLayoutParams().height = height;
                Logger2.debug("asmith", "menu codes" + menuList.get(position).getCode().toString());
                // The first matching branch wins, so order matters. Some branches test getCode()
                // and others getTargetPath(); an item whose code is "news" but whose target path
                // is also "news" gets the ic_news branch further up, not ic_news_new.
                if (menuList.get(position).getCode().equalsIgnoreCase("home") || menuList.get(position).getCode().equalsIgnoreCase("home_tv")) {
                    if(mainActivity!=null){
                    // Records where the home entry is so MainActivity can locate it, for example
                    // to return to it.
                    mainActivity.homeMenuIndex = position;
                    }
                    menuViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.menu_home));
                } else if (menuList.get(position).getCode().equalsIgnoreCase("live_tv")||menuList.get(position).getCode().equalsIgnoreCase("livet-tv_tvs")||menuList.get(position).getCode().equalsIgnoreCase("live-tv_tv")) {
                    menuViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_live_tv));
                } else if (menuList.get(position).getCode().equalsIgnoreCase("catchup")) {
                    menuViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.menu_catchup));
                } else if (menuList.get(position).getTargetPath().equalsIgnoreCase("favorites")) {
                    menuViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.menu_watchlist));

                } else if (menuList.get(position).getCode().equalsIgnoreCase("movies")||menuList.get(position).getCode().equalsIgnoreCase("movies_tv") ||menuList.get(position).getCode().equalsIgnoreCase("movies_series")) {
                    menuViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.menu_movies));
                } else if (menuList.get(position).getCode().equalsIgnoreCase("tv-shows_tv") ||  menuList.get(position).getCode().equalsIgnoreCase("tvshows") || menuList.get(position).getCode().equalsIgnoreCase("tv")) {
                    menuViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.menu_tvshows));
                } else if (menuList.get(position).getCode().equalsIgnoreCase("search")) {
                    menuViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.menu_search));
                } else if (menuList.get(position).getCode().equalsIgnoreCase("settings")) {
                    menuViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.menu_settings));

                } else if (menuList.get(position).getTargetPath().equalsIgnoreCase("language")) {
                    menuViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.menu_language));
                } else if (menuList.get(position).getTargetPath().equalsIgnoreCase("filter")) {
                    menuViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_filter));
                } else if (menuList.get(position).getTargetPath().equalsIgnoreCase("shows")) {
                    menuViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_shows));
                } else if (menuList.get(position).getTargetPath().equalsIgnoreCase("kids")) {
                    menuViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_kids));

                } else if (menuList.get(position).getTargetPath().equalsIgnoreCase("devotional")) {
                    menuViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_devotional));
                } else if (menuList.get(position).getTargetPath().equalsIgnoreCase("infotainment")) {
                    menuViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_infotainment));
                } else if (menuList.get(position).getTargetPath().equalsIgnoreCase("sports")) {
                    menuViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_sports));
                } else if (menuList.get(position).getCode().equalsIgnoreCase("package")) {
                    menuViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_plan));
                } else if (menuList.get(position).getTargetPath().equalsIgnoreCase("news")) {
                    menuViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_news));
                } else if (menuList.get(position).getTargetPath().equalsIgnoreCase("entertainment")) {
                    menuViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.menu_movies));
                } else if (menuList.get(position).getTargetPath().equalsIgnoreCase("free")) {
                    menuViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_free_icon));
                } else if (menuList.get(position).getTargetPath().equalsIgnoreCase("series")) {
                    menuViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_series));
                } else if (menuList.get(position).getTargetPath().equalsIgnoreCase("music_videos")) {
                    menuViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_music_video));
                } else if (menuList.get(position).getTargetPath().equalsIgnoreCase("feature")) {
                    menuViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_feature));
                } else if (menuList.get(position).getTargetPath().equalsIgnoreCase("drama")) {
                    menuViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_drama));
                } else if (menuList.get(position).getTargetPath().equalsIgnoreCase("short_films")) {
                    menuViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_short_films));
                } else if (menuList.get(position).getCode().equalsIgnoreCase("my_watchlist")) {
                    menuViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.menu_watchlist));
                } else if (menuList.get(position).getCode().equalsIgnoreCase("purchased_movies_tv")) {
                    menuViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.my_purchases));

                } else if (menuList.get(position).getCode().equalsIgnoreCase("class")) {
                    menuViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_class));
                } else if (menuList.get(position).getCode().equalsIgnoreCase("class")) {
                    menuViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.menu_search));
                } else if (menuList.get(position).getCode().equalsIgnoreCase("musique")) {
                    menuViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_music));
                } else if (menuList.get(position).getCode().equalsIgnoreCase("news")) {
                    menuViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_news_new));
                } else if (menuList.get(position).getCode().equalsIgnoreCase("events")) {
                    menuViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_events));
                } else if (menuList.get(position).getCode().equalsIgnoreCase("series")) {
                    menuViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.series));
                } else if (menuList.get(position).getCode().equalsIgnoreCase("rent")) {
                    menuViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.rent));
                } else if (menuList.get(position).getCode().equalsIgnoreCase("profile")) {
                    // With no logged user, or a user with no active profile id, the default
                    // profile icon is shown; otherwise the icon comes from the matching profile
                    // detail.
                    if (user == null) {
                        menuViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_user_profile_default));
                    } else {
                        if (user.getProfileId() != null) {
                            List<User.ProfileParentalDetails> parentalDetails = user.getProfileParentalDetails();
                            for (int i = 0; i < parentalDetails.size(); i++) {
                                User.ProfileParentalDetails parentalDetail = parentalDetails.get(i);
                                if (parentalDetail.getProfileId().equals(user.getProfileId())) {
                                    String imageUrl = parentalDetail.getImageUrl();
                                    if (imageUrl != null && !imageUrl.trim().isEmpty()) {
                                        // Picasso loads the absolute image URL asynchronously at
                                        // 50 by 50 pixels. It shows the default profile drawable
                                        // while loading and on error, and noFade swaps the image
                                        // in without a fade.
                                        String imgUrl = OttSDK.getInstance().getMediaManager()
                                                .getImageAbsolutePath(parentalDetail.getImageUrl());
                                        RequestCreator imageRequest = Picasso.get()
                                                .load(imgUrl);
                                        imageRequest.resize(50,50);
                                        Drawable placeholderImage = getResources()
                                                .getDrawable(R.drawable.ic_user_profile_default);
                                        imageRequest.placeholder(placeholderImage);
                                        Drawable errorImage = getResources()
                                                .getDrawable(R.drawable.ic_user_profile_default);
                                        imageRequest.error(errorImage);
                                        imageRequest.noFade();
                                        imageRequest.into(menuViewHolder.icon,null);
                                        // Profile images get a larger 30 by 30 box than the
                                        // default 22 by 18 icon size set above.
                                        width = ((int) getResources().getDimension(R.dimen.margin_default_30));
                                        height = ((int) getResources().getDimension(R.dimen.margin_default_30));
                                        menuViewHolder.icon.getLayoutParams().width = width;
                                        menuViewHolder.icon.getLayoutParams().height = height;
                                    } else {
                                        menuViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_user_profile_default));
                                    }
                                    break;
                                }
                            }
                        } else {
                            menuViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_user_profile_default));
                        }
                    }

                } else if (menuList.get(position).getCode().equalsIgnoreCase("divider")) {
                    // A divider row shows only the divider line, no icon; the reset at the start
                    // of the bind restores both views if the holder is reused.
                    menuViewHolder.icon.setVisibility(View.GONE);
                    menuViewHolder.divider.setVisibility(View.VISIBLE);
                }
            }
            // Same styling rule setMenuExpanded applies on collapse: white tint, medium font and
            // visible highlighter only for the selected index, unselected color otherwise. With no
            // mainActivity every row gets the unselected style.
            if(mainActivity!=null && position == mainActivity.selectedMenuIndex) {
                menuViewHolder.icon.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                menuViewHolder.title.setTextColor(getResources().getColor(R.color.white));
                Typeface typeface = Typeface.createFromAsset(Objects.requireNonNull(getContext()).getAssets(), "fonts/poppins_medium.ttf");
                menuViewHolder.title.setTypeface(typeface);
                menuViewHolder.selectedHighlighter.setVisibility(View.VISIBLE);
            }else{
                menuViewHolder.icon.setColorFilter(getResources().getColor(R.color.menu_icon_unselected_color), PorterDuff.Mode.MULTIPLY);
                menuViewHolder.title.setTextColor(getResources().getColor(R.color.menu_icon_unselected_color));
                Typeface typeface = Typeface.createFromAsset(Objects.requireNonNull(getContext()).getAssets(), "fonts/poppins.ttf");
                menuViewHolder.title.setTypeface(typeface);
                menuViewHolder.selectedHighlighter.setVisibility(View.GONE);
            }
            // Divider rows are never focusable, in either state, so the D-pad skips them.
            if ("divider".equalsIgnoreCase(menuList.get(position).getCode())) {
                menuViewHolder.itemView.setFocusable(false);
            }
            // Rows bound while the menu is expanded, such as rows scrolled into view, get the
            // expanded divider width and become focusable. When collapsed, non-divider rows keep
            // the focusability their layout or an earlier bind gave them.
            if (expanded) {
                if ("divider".equalsIgnoreCase(menuList.get(position).getCode())) {
                    menuViewHolder.divider.getLayoutParams().width =
                            (int) getResources().getDimension(R.dimen.margin_default_200);
                } else menuViewHolder.itemView.setFocusable(true);
            }
            // Read back by restoreFocus to skip dividers and by the focus listener to set
            // focusedMenu.
            menuViewHolder.itemView.setTag(menuList.get(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_menu_item, parent, false);
            return new MenuViewHolder(view);
        }

        /**
         * Caches the row's title, icon, selection highlighter and divider views. Its focus
         * listener updates the fragment's focusedMenu and the row background.
         */
        public class MenuViewHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public ImageView icon;
            public View selectedHighlighter;
            public View divider;

            public MenuViewHolder(@NonNull View view) {
                super(view);
                title = view.findViewById(R.id.menu_text);
                icon = view.findViewById(R.id.menu_logo);
                selectedHighlighter = view.findViewById(R.id.selected_menu_highlighter);
                divider = view.findViewById(R.id.side_menu_divider);
                // Focus changes update focusedMenu even while focusLocked is true; only the
                // background change is suppressed, gaining focus giving the selected color and
                // losing it giving transparent.
                view.setOnFocusChangeListener((v, hasFocus) -> {
                    focusedMenu = (Menu) v.getTag();
                    if (!focusLocked) {
                        if (hasFocus) {
                            view.setBackgroundColor(getResources().getColor(R.color.slider_menu_selected_color));
                        } else {
                            view.setBackgroundColor(getResources().getColor(R.color.transparent));
                        }
                    }
                });
            }
        }
    }
}
