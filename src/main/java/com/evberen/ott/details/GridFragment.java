/*
 * Shows one section of catalogue cards as a leanback vertical grid nested as a child fragment: a
 * page's list section, one rail's view-all, a tab page, or the user's favourites. More cards are
 * paged in as focus nears the end. onAttach reads the arguments and decides sectionType, and
 * onCreateView builds the child grid and its column layout, then calls loadData(false). Each
 * loader fills items and lastIndex, and showGrid then appends items to posterAdapter. The
 * isLoading flag is shared by the loaders, so a loader called while another request is pending
 * does nothing. focusedIndex, kept by the selection listener, drives paging, header visibility and
 * the custom right and up focus moves.
 */
package com.evberen.ott.details;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.leanback.widget.VerticalGridPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.ArrayObjectAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.leanback.widget.VerticalGridView;

import com.tvapp.vesta.R;
import com.evberen.ott.constants.ContentType;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.constants.PosterType;
import com.evberen.ott.player.callback.ScrollListener;
import com.evberen.ott.screens.listeners.ItemMoveListener;
import com.evberen.ott.card.banner.CardItem;
import com.evberen.ott.cards.EpgCardPresenter;
import com.evberen.ott.cards.LiveCardPresenter;
import com.evberen.ott.cards.MenuPresenter;
import com.evberen.ott.cards.NetworkCardPresenter;
import com.evberen.ott.cards.PosterCardPresenter;
import com.evberen.ott.cards.PosterCardPresenter2;
import com.evberen.ott.cards.SheetPosterPresenter;
import com.evberen.ott.cards.SheetPosterPresenter2;
import com.evberen.ott.cards.SquareCardPresenter;
import com.evberen.ott.util.AnalyticsParams;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ott.util.TrackingState;
import com.evberen.ott.ui.activity.MainActivity;
import com.evberen.ott.ui.widget.YuppTextView;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.rest.network.RestAdapter;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.app.VerticalGridSupportFragment;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Cards, the paging cursor and the focus position are held in public fields that the inner
 * listeners, the SDK callbacks and the base-class state views share.
 */
public class GridFragment extends BaseScreenFragment {
    /**
     * Host activity captured in onAttach; it supplies resources, preferences, the SDK instance and
     * the MainActivity slider calls.
     */
    public FragmentActivity activity;
    public final String tag4 = GridFragment.class.getSimpleName();
    public String screenTitle = "";
    public Section section;
    public ContentPage contentPage;
    public VerticalGridSupportFragment gridFragment;
    /**
     * Set by resetAndReload; the next load result re-shows the grid once and then clears it.
     */
    public boolean showGridAfterLoad = false;
    public FrameLayout gridContainer;
    public VerticalGridView gridView;
    /**
     * Column count of the grid, 4 until setupGridLayout picks one from the poster type; it is the
     * row width used in the paging, header and first-column checks.
     */
    public int columns = 4;
    /**
     * Paging cursor sent with the section and favourites requests; -1 before any page is loaded
     * and after a reset, then taken from each response's last index.
     */
    public int lastIndex = -1;
    public PosterType posterType;
    public String sectionCode;
    public String sectionName;
    public SectionType sectionType;
    /**
     * Cards of the latest response only. Each loader replaces this list and showGrid appends its
     * contents to posterAdapter, so it is not the full grid contents; it may be null after a reset
     * until the next load.
     */
    public List items = new ArrayList();
    /**
     * Favourites shown in the grid; fetchWatchlist makes this the same list object as items, so
     * removals and moves here also change items.
     */
    public List watchlistItems = new ArrayList<>();
    public ArrayObjectAdapter posterAdapter;
    /** Moves a card of the favourites grid from one position to another, in the grid and in watchlistItems. */
    public final ItemMoveListener moveListener = (fromPosition, toPosition) -> {
        // Both positions must fall inside the adapter, or the move is ignored. For cards [A, B, C]
        // moving 0 to 2, the adapter and the list both end as [B, C, A]: remove(0) gives A and
        // leaves [B, C], then add(2, A) appends it.
        if (posterAdapter == null || fromPosition < 0 || toPosition < 0
                || fromPosition >= posterAdapter.size() || toPosition >= posterAdapter.size()) {
            return;
        }
        posterAdapter.move(fromPosition, toPosition);
        // watchlistItems can hold fewer entries than the adapter, so the list is only reordered
        // when both positions exist in it.
        if (fromPosition < watchlistItems.size() && toPosition < watchlistItems.size()) {
            watchlistItems.add(toPosition, watchlistItems.remove(fromPosition));
        }
    };
    public Presenter itemPresenter;
    public List<Section.SectionData> sectionDataList;
    /**
     * Guard for the loaders: set before a request and cleared when the response is handled while
     * the fragment is added, so a second call while a request is pending is dropped.
     */
    public boolean isLoading = false;
    /**
     * Copied from each response's has-more flag; while false, the selection listener stops asking
     * for further pages.
     */
    public boolean hasMoreData = true;
    public String targetPath = "";
    /**
     * Bound to the looper of the thread that constructs the fragment; holds the deferred focus
     * request so onDestroy can cancel it.
     */
    public final Handler handler = new Handler();
    public boolean hasHeader = false;
    public RelativeLayout headerTopView;
    /**
     * Number of items requested per page, set by setupGridLayout to five rows of columns; 0 until
     * then.
     */
    public int pageSize;
    /**
     * Non-null only in view-all mode; its target path takes priority in loadPageContent, and it
     * turns off the top-header rule in updateHeaderVisibility.
     */
    public CardItem viewAllSection;
    public FrameLayout headerGridLayout;
    /**
     * Adapter position of the selected card, set by the selection listener and advanced by the
     * right-key focus handler.
     */
    public int focusedIndex;
    /**
     * Posted rather than run directly, so the focus request happens on a later pass of the looper
     * after the calling lifecycle step has finished; pending posts are removed in onDestroy.
     */
    public final Runnable focusRunnable = new Runnable() {
        @Override
        public void run() {
            if (gridView != null) {
                gridView.requestFocus();
            }
            hideMainMenuIfShown();
        }
    };
    public View bottomGradient;
    public OttSDK ottSdk;
    public String screenSubTitle = "";
    public String comingFrom = "";
    public String eventName = "";
    public String selectedTab = "";
    // action 1 removes the item at the position, action 2 reloads the list
    public ScrollListener watchlistUpdateListener = new ScrollListener() {
        @Override
        public void onScrolled(int position, int action) {
            if (action == 1) {
                // position is expected to be a valid index into watchlistItems; a negative value
                // or an empty list leaves the list unchanged.
                if (position >= 0 && watchlistItems.size() > 0) {
                    watchlistItems.remove(position);
                }
                // When the last favourite is gone, the adapter is cleared in one step and the
                // empty-favourites view replaces the grid.
                if (watchlistItems.size() < 1) {
                    if (posterAdapter != null) {
                        posterAdapter.clear();
                    }
                    showWatchlistEmpty(activity.getResources().getString(R.string.watchlist_empty_desc));
                } else {
                    // The removal is applied to the adapter, which tells its observer, so the grid
                    // drops exactly one cell at the same position as watchlistItems.
                    posterAdapter.removeItems(position, 1);
                }
            } else if (action == 2) {
                // Reload from the start; for a favourites grid this runs fetchWatchlist, which
                // replaces items and the adapter contents.
                loadData(false);
            }
        }
    };
    /**
     * Chosen in onAttach from the arguments; loadData switches on it to pick which request fills
     * the grid.
     */
    public enum SectionType {
        SECTION_SCREEN,
        SECTION_VIEW_ALL,
        SECTION_TAB,
        SECTION_WATCHLIST
    }

    public String itemName;

    public GridFragment() {
        // Required empty public constructor
    }

    /**
     * Showing also re-applies the header rule for the current focusedIndex. Hiding uses INVISIBLE,
     * so the grid keeps its layout space, while the header views are removed with GONE.
     */
    public void setGridVisible(boolean isVisible) {
        if (gridContainer != null) {
            if (isVisible) {
                gridContainer.setVisibility(View.VISIBLE);
                updateHeaderVisibility(focusedIndex);
            } else {
                gridContainer.setVisibility(View.INVISIBLE);
                if(hasHeader){
                    if(headerGridLayout != null){
                        headerGridLayout.setVisibility(View.GONE);
                    }
                }
                if(headerTopView != null){
                    headerTopView.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Focus is in the first column when its position is a multiple of columns: with 4 columns,
     * index 8 gives 8 % 4 = 0 and true, and index 9 gives false.
     */
    public boolean isFocusInFirstColumn() {
        Logger2.log("GridFragment", "focus is at " + focusedIndex);
        Logger2.log("GridFragment", "colum " + columns);
        return focusedIndex % columns == 0;
    }

    /**
     * Takes the focused view's index among the grid's current child views and reports the top row
     * when it is 0, 1, 2 or 3. gridView must already be bound.
     */
    public boolean isFocusOnTopRow() {
        int index = gridView.indexOfChild(gridView.getFocusedChild());
        Logger2.log(tag4, "focus is at index" + index + "  " + gridView.getAdapter().getItemCount());

        for(int i=0;i<4;i++){
            if(index == i){
                return true;
            }
        }
        return false;
    }

    /**
     * Closes the main activity's slider menu only when the host is a MainActivity and its slider
     * has loaded; any other host is left alone.
     */
    public void hideMainMenuIfShown() {
        if (activity instanceof MainActivity && ((MainActivity) activity).isSliderLoaded()) {
            ((MainActivity) activity).setSliderState(false);
        }
    }

    /**
     * Grid position saved across recreation under lastSelectedRowIndex; -1 until a saved state is
     * read.
     */
    public int lastSelectedRow = -1;

    /**
     * Picks where focus returns. A saved row of 2 to 14 is restored as is, and anything above 14
     * or at 1 or below goes to position 0: 7 selects 7, while 20 and 1 select 0. Nothing happens
     * while gridView is unbound.
     */
    public void restoreFocusPosition() {
        if (lastSelectedRow > 14) {
            if (gridView != null) {

                gridView.setSelectedPositionSmooth(0);
                gridView.requestFocus();
            }
        } else if (lastSelectedRow > 1 ){
            if (gridView != null) {

                gridView.setSelectedPositionSmooth(lastSelectedRow);
                gridView.requestFocus();
            }
        } else {
            if (gridView != null) {

                gridView.setSelectedPositionSmooth(0);
                gridView.requestFocus();
            }
        }

    }

    public boolean restoredState = false;

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Logger2.log(tag4, "onViewStateRestored");
        if (savedInstanceState != null) {
            restoredState = true;
            setProgressVisible(true);
            // Written by onSaveInstanceState from the grid's selected position; getInt yields 0
            // when the key is absent.
            lastSelectedRow = savedInstanceState.getInt("lastSelectedRowIndex");
        }
    }

    @Override
    public void onDestroy() {
        // Drops any pending focusRunnable, so it cannot reach gridView or the activity after the
        // fragment is destroyed.
        handler.removeCallbacks(focusRunnable);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Chooses the one view to focus when the screen is entered. That is the sign-in button, the
     * empty-favourites image or the retry button when the matching error layout is up; otherwise
     * the grid is shown and focused on a later looper pass.
     */
    @Override
    public void setupScreen() {
        if (isErrorVisible() && signInLayout != null && signInLayout.getVisibility() == View.VISIBLE) {
            if (signInButton != null) {
                signInButton.requestFocus();
            }
        } else if (isErrorVisible() && emptyLayout2 != null && emptyLayout2.getVisibility() == View.VISIBLE) {
            if (watchlistEmptyImage != null) {
                watchlistEmptyImage.requestFocus();
            }
        } else if (isErrorVisible()) {
            focusTryAgainIfVisible();
        } else {
            setGridVisible(true);
            handler.post(focusRunnable);
        }
    }

    /**
     * On each resume the grid is re-shown when the fragment in the main browse container is a
     * GridFragment. Resume also honours a one-shot reload flag in preferences, reinstalls the
     * focus search handler and reloads when the filter selection has expired.
     */
    @Override
    public void onResume() {
        super.onResume();
        Fragment currentRow = activity.getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
        if (currentRow == null) {
            currentRow = activity.getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
        }
        if (gridContainer != null && currentRow instanceof GridFragment) {
            setGridVisible(true);
            handler.post(focusRunnable);
            hideMainMenuIfShown();
        }

        // The catch-up reload flag is consumed: it triggers one full reload and is written back to
        // false, so later resumes do not reload again.
        Boolean reloadData = Boolean.valueOf(PrefsHelper.getInstance(activity).preferences.getBoolean("pref_key_reload_data_catchup", false));
        if (reloadData) {
            resetAndReload();
            PrefsHelper.getInstance(activity).preferencesEditor.putBoolean("pref_key_reload_data_catchup", false).commit();
        }
        // The handler is set on the grid frame on every resume. If requireView or the cast throws,
        // the exception is swallowed and resume continues with the filter check.
        try {
            ((BrowseFrameLayout) requireView().findViewById(R.id.grid_frame)).setOnFocusSearchListener((focused, direction) -> {


                // Right moves the selection one position forward while focusedIndex is below the
                // adapter size, returning gridView so focus stays in the grid even at a row end.
                // For example, with 4 columns index 3 moves to 4, the start of the next row.
                if (direction == View.FOCUS_RIGHT) {
                    if (focusedIndex < posterAdapter.size()) {
                        focusedIndex++;
                        gridView.setSelectedPositionSmooth(focusedIndex);
                        return gridView;
                    }
                    return focused;
                }else if (direction == View.FOCUS_UP) {

                    // Up from the first row stays in the grid when no tab is selected, so focus
                    // cannot leave upward; returning null otherwise lets the frame use its normal
                    // focus search.
                    if (focusedIndex < columns && (selectedTab == null || selectedTab.trim().length() == 0)) {
                        return gridView;
                    }

                }
                return null;
            });
        } catch (Exception e) {

        }
        // When AppNavigator.isFilterSelectionExpired reports true for this activity, the grid is
        // reset and reloaded.
        if (AppNavigator.isFilterSelectionExpired(activity, false)) {
            resetAndReload();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 110 and 111 with resultCode -1, the value of Activity.RESULT_OK,
        // trigger a reset. items becomes null and lastIndex -1, so the next load starts from the
        // first page.
        if ((requestCode == 110 || requestCode == 111) && resultCode == -1) {
            if (posterAdapter!=null){
                posterAdapter.clear();
            }
            if (items != null) {
                items.clear();
            }
            lastIndex = -1;
            if (items != null) {
                items.clear();
                items = null;
            }
            // isLoading is cleared first, so the loader's guard lets the new request through.
            isLoading = false;
            if (sectionType == SectionType.SECTION_WATCHLIST) {
                fetchWatchlist();
            } else {
                loadPageContent();
            }
        }
    }

    /**
     * Full reset: shows progress, hides the state layouts and clears the adapter and paging state.
     * It marks showGridAfterLoad, so the load result re-shows the grid even when no cards come
     * back, and sets the view-all record preference to true before reloading.
     */
    public void resetAndReload() {
        PrefsHelper.getInstance(activity).preferencesEditor.putBoolean("pref_key_my_record_section_view_all", true).commit();
        setProgressVisible(true);
        hideAllStateLayouts();
        setGridVisible(true);
        showGridAfterLoad = true;

        if (posterAdapter!=null){
            posterAdapter.clear();
        }
        if (items != null) {

            items.clear();
        }

        lastIndex = -1;
        if (items != null) {
            items.clear();
            items = null;
        }
        // Clearing isLoading before the call lets the guard in fetchWatchlist or loadPageContent
        // start a new request, even if an earlier one is still pending.
        isLoading = false;
        // focusedIndex restarts at 0 to match the emptied adapter.
        focusedIndex = 0;

        // Favourites reload through loadData(false), which calls fetchWatchlist; every other
        // section type requests the page again.
        if (sectionType == SectionType.SECTION_WATCHLIST) {

            loadData(false);
        } else {

            loadPageContent();
        }
    }

    /**
     * Reads the navigation arguments before any view exists; sectionType has to be set here
     * because onCreateView dereferences it.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = getActivity();
        if (activity != null) {
            MainActivity mainActivity = (MainActivity) activity;
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("screentitle")) {
                screenTitle = bundle.getString("screentitle");
            }

            if (bundle.containsKey("screen_sub_title")) {
                screenSubTitle = bundle.getString("screen_sub_title");
            }

            if (bundle.containsKey("screen_source")) {
                String sourceScreen = bundle.getString("screen_source");
            }
            if (bundle.containsKey("coming_from")) {
                comingFrom = bundle.getString("coming_from");
            }

            if(bundle.containsKey("EVENT_NAME")) {
                eventName = bundle.getString("EVENT_NAME");
                // A blank event name falls back to Home_Menu for analytics.
                if(eventName.trim().length()<1) {
                    eventName = "Home_Menu";
                }
            }

            if(bundle.containsKey("SELECTED_TAB")) {
                selectedTab = bundle.getString("SELECTED_TAB");

            }

            // my_recordings sets the record-section preference to true and any other target path
            // sets it to false, so each grid opened with a target path overwrites it.
            if (bundle.containsKey("target_path")) {
                targetPath = bundle.getString("target_path");
                PrefsHelper prefs = PrefsHelper.getInstance(activity);
                if (targetPath!=null && targetPath.equalsIgnoreCase("my_recordings")){
                    prefs.preferencesEditor.putBoolean("pref_key_my_record_section", true).commit();
                }else {
                    prefs.preferencesEditor.putBoolean("pref_key_my_record_section", false).commit();
                }
            }

            // The type of the parcelable decides the mode. A CardItem is a view-all of one rail
            // and supplies the title and code; a ContentPage or Section is content already loaded
            // and bound without a request. The title header is kept whenever this key is present.
            if (bundle.containsKey("sectiondata")) {
                Parcelable parcelableObject = bundle.getParcelable("sectiondata");
                if (parcelableObject instanceof CardItem) {
                    sectionType = SectionType.SECTION_VIEW_ALL;
                    viewAllSection = (CardItem) parcelableObject;
                    screenTitle = viewAllSection.title;
                    sectionCode = viewAllSection.code;
                } else if (parcelableObject instanceof ContentPage) {
                    sectionType = SectionType.SECTION_SCREEN;
                    contentPage = (ContentPage) parcelableObject;
                } else if (parcelableObject instanceof Section) {
                    sectionType = SectionType.SECTION_SCREEN;
                    section = (Section) parcelableObject;
                }
                hasHeader = true;
            } else {
                // Without section data, the favorites path opens the watchlist mode and any other
                // path opens a tab page with no header; a null targetPath leaves sectionType
                // unset.
                if (targetPath != null) {
                    if (targetPath.equalsIgnoreCase("favorites")) {
                        sectionType = SectionType.SECTION_WATCHLIST;
                    } else {
                        sectionType = SectionType.SECTION_TAB;
                        hasHeader = false;
                    }
                }

            }

            // item_name wins, and language paths fall back to Language_Name; itemName is passed to
            // updateHeader for the top header.
            if (bundle.containsKey("item_name")) {
                itemName = bundle.getString("item_name");
            } else if (targetPath.startsWith("language/")) {
                if (bundle.containsKey("Language_Name")) {
                    itemName = bundle.getString("Language_Name");
                }
            }

        }

        // The catch-up reload flag is cleared here without reloading, since onCreateView loads the
        // data anyway; onResume then only reacts to a flag raised after this attach.
        PrefsHelper prefs = PrefsHelper.getInstance(activity);
        Boolean reloadData = prefs.preferences.getBoolean("pref_key_reload_data_catchup", false);
        if (reloadData) {
            prefs.preferencesEditor.putBoolean("pref_key_reload_data_catchup", false).commit();
        }


    }

    /**
     * Restores the saved row early; onViewStateRestored repeats the same read, and both set
     * restoredState and show progress.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            restoredState = true;
            setProgressVisible(true);
            lastSelectedRow = savedInstanceState.getInt("lastSelectedRowIndex");
        }
    }

    /**
     * Builds the layout, nests a VerticalGridSupportFragment in grid_fragment_container, derives
     * the poster type and column layout, wires the headers and listeners, then starts the first
     * load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_grid, container, false);
        ottSdk = OttApi.getSdk(activity);
        findStateViews(rootView);
        setProgressVisible(true);
        gridContainer = rootView.findViewById(R.id.grid_fragment_container);
        bottomGradient = rootView.findViewById(R.id.bottom_gradient);
        headerTopView = rootView.findViewById(R.id.header_top_view);
        FragmentManager childFragmentManager = getChildFragmentManager();
        // The child fragment manager restores its own fragments after recreation, so a new grid is
        // added only when the container is empty; otherwise the restored one is reused and gets
        // the new presenter and listeners below.
        if (childFragmentManager.findFragmentById(R.id.grid_fragment_container) == null) {
            gridFragment = new VerticalGridSupportFragment();
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.replace(R.id.grid_fragment_container, gridFragment, null);
            transaction.commit();
        } else {
            gridFragment = (VerticalGridSupportFragment) childFragmentManager.findFragmentById(R.id.grid_fragment_container);
        }
        // The poster type, which sets the columns and the card presenter, comes from the first
        // card available. That is the view-all item's card type, the first card of the page's
        // first section pane, or the first card of the given section. Tab and favourites modes
        // leave it null here, and their loaders set it later.
        if (sectionType.equals(SectionType.SECTION_VIEW_ALL)) {
            posterType = PosterType.fromValue(viewAllSection.cardType);
        } else if (contentPage != null) {
            List<PageData> pageDataList = contentPage.getPageData();
            int index = -1;
            for (int i = 0; i < pageDataList.size(); i++) {
                if (pageDataList.get(i).getPaneType().equalsIgnoreCase("section")) {
                    index = i;
                    break;
                }
            }
            if (index >= 0 && pageDataList.get(index).getSection().getSectionData().getCards().size() > 0) {
                posterType = PosterType.fromValue(pageDataList.get(index).getSection().getSectionData().getCards().get(0).getCardType());
            }
        } else if (section != null) {
            if (section.getSectionData().getCards().size() > 0) {
                posterType = PosterType.fromValue(section.getSectionData().getCards().get(0).getCardType());
            }
        }


        // Title and subtitle show only when the arguments carried section data; the subtitle view
        // is removed when there is no subtitle.
        if (hasHeader) {
            headerGridLayout = rootView.findViewById(R.id.header_grid_layout);
            TextView sceenTitleView = (YuppTextView) rootView.findViewById(R.id.screenTitle);
            TextView subtitleView = (AppCompatTextView) rootView.findViewById(R.id.screen_subtitle);

            if (!screenTitle.isEmpty()) {
                sceenTitleView.setText(screenTitle);
            }
            if (!screenSubTitle.isEmpty()) {
                subtitleView.setText(screenSubTitle);
                subtitleView.setVisibility(View.VISIBLE);
            } else {
                subtitleView.setVisibility(View.GONE);
            }

        } else {
            headerGridLayout = rootView.findViewById(R.id.header_grid_layout);
            if (headerGridLayout != null) {
                headerGridLayout.setVisibility(View.GONE);
            }
        }
        // With posterType still null, setupGridLayout keeps the default 4 columns and leaves
        // pageSize unchanged.
        setupGridLayout();
        // For these paths the top header is filled through bindHeaderViews and updateHeader with
        // itemName.
        if (targetPath != null && (targetPath.equalsIgnoreCase("section/catch_up_tv")
        	    || targetPath.equalsIgnoreCase("favorites") || targetPath.startsWith("movies/by")
        	    || targetPath.startsWith("language/"))) {
            bindHeaderViews(rootView);
            updateHeader(targetPath, itemName,"",-1);
        }
        ItemClickListener itemClickListener = new ItemClickListener();
        ItemSelectedListener itemSelectedListener = new ItemSelectedListener();
        gridFragment.setOnItemViewClickedListener(itemClickListener);
        gridFragment.setOnItemViewSelectedListener(itemSelectedListener);
        // The first load runs with isPagination false; later pages come from the selection
        // listener.
        loadData(false);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger2.log(tag4, "onSaveInstanceState");
        FirebaseCrashlytics.getInstance().log(tag4+" onSaveInstanceState");
        // Stores the grid's selected position for restoreFocusPosition; this reads gridView, which
        // is only set once the presenter has bound the grid.
        outState.putInt("lastSelectedRowIndex", gridView.getSelectedPosition());
    }

    /**
     * Grid row presenter that, on bind, captures the VerticalGridView into the fragment's gridView
     * field and styles it; the grid starts INVISIBLE until showGrid reveals it.
     */
    public class GridItemPresenter extends VerticalGridPresenter {
        public GridItemPresenter(int zoomFactor) {
            // The second argument turns on the focus dimmer; zoomFactor is handed on as the focus
            // highlight zoom setting.
            super(zoomFactor, true);
        }

        @Override
        public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
            super.onBindViewHolder(viewHolder, item);
            gridView = ((VerticalGridPresenter.ViewHolder) viewHolder).getGridView();

            // The width wraps the cards, so the grid is only as wide as its columns.
            ViewGroup.LayoutParams lp = gridView.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            gridView.setLayoutParams(lp);
            gridView.setVerticalSpacing(getResources().getDimensionPixelOffset(R.dimen.margin_default_30));
            gridView.setVisibility(View.INVISIBLE);
            // Left padding comes from margin_default_15 for live posters and margin_default_20
            // otherwise, cast to int; the other three sides use margin_default_20.
            float padding = activity.getResources().getDimension(R.dimen.margin_default_20);
            if (posterType == PosterType.LIVE_POSTER) {
                padding = activity.getResources().getDimension(R.dimen.margin_default_15);
            }
            int p = (int) padding;
            gridView.setPadding(p, getResources().getDimensionPixelSize(R.dimen.margin_default_20), getResources().getDimensionPixelSize(R.dimen.margin_default_20), getResources().getDimensionPixelSize(R.dimen.margin_default_20));
        }
    }

    /**
     * Opens the clicked card through AppNavigator and sends the click analytics, then ignores
     * further clicks for one second.
     */
    public final class ItemClickListener implements OnItemViewClickedListener {
        @Override
        public void onItemClicked(Presenter.ViewHolder viewHolder, Object item, RowPresenter.ViewHolder viewHolderRow, Row row) {
            Row rowItem = (Row) row;
            // Debounce: the flag is set at once and cleared by a handler after 1000 ms, so
            // repeated presses within a second do nothing.
            if (!isItemClickBlocked){

                isItemClickBlocked = true;
                // The section name for tracking is the row header's name when it is non-blank,
                // otherwise the fragment's sectionName; favourites opened from a view-all use the
                // watchlist label instead.
                String sectionName = rowItem != null && rowItem.getHeaderItem() != null && rowItem.getHeaderItem().getName() != null ? rowItem.getHeaderItem().getName() : "";
                if (sectionName.trim().length() == 0) {
                    sectionName = GridFragment.this.sectionName;
                }


                if (sectionType.equals(SectionType.SECTION_WATCHLIST) && comingFrom.contains("View_All")) {
                    sectionName = activity.getResources().getString(R.string.watchlist);
                }
                // Content_Position is the card's index in the adapter, -1 if the item is not
                // found, and it is also stored in TrackingState.
                int index = posterAdapter.unmodifiableList().indexOf(item);
                HashMap<String, String> sectionMap = new HashMap<>();
                sectionMap.put("Section_Code", sectionCode);
                sectionMap.put("Section_Name", sectionName);
                sectionMap.put("Content_Position", String.valueOf(index));
                String secPosition = TrackingState.getInstance().sectionPosition;
                sectionMap.put("Section_Position", secPosition);
                TrackingState.getInstance().contentPosition = String.valueOf(index);
                AppNavigator.navigateToItem(activity, item, NavScreen.GRID, comingFrom, eventName, sectionMap);
                // A selected tab name longer than one character after trimming is tracked in place
                // of the section name.
                if(selectedTab != null && selectedTab.trim().length() > 1) {
                    AnalyticsTracker.getInstance().trackCardClick(activity, selectedTab, item, comingFrom, sectionMap, false, eventName);
                } else {
                    AnalyticsTracker.getInstance().trackCardClick(activity, sectionName, item, comingFrom, sectionMap, false, eventName);
                }

                // Card clicks also fill the shared AnalyticsParams for the banner click event; the
                // card title feeds both bannerTitle and railName, and a blank title becomes an
                // empty string.
                if (item!=null && item instanceof Card){
                    Card card = (Card) item;

                    AnalyticsParams analyticsParams = AnalyticsParams.getInstance();
                    analyticsParams.bannerTitle = (card.getDisplay().getTitle() != null && card.getDisplay().getTitle().trim().length() > 0) ? card.getDisplay().getTitle() : "";
                    analyticsParams.railName = card.getDisplay().getTitle() != null && card.getDisplay().getTitle().trim().length() > 0 ? card.getDisplay().getTitle() : "";

                    // A recommendation rail is reported under its recorded source, which is then
                    // cleared so it applies to this click only.
                    if (TrackingState.getInstance().recommendationSource!=null && AnalyticsParams.getInstance().railName != null && AnalyticsParams.getInstance().railName.equalsIgnoreCase("Recommendation")){
                        AnalyticsParams.getInstance().railName = TrackingState.getInstance().recommendationSource;
                        TrackingState.getInstance().recommendationSource = "";
                    }

                    // Missing page attributes fill these fields with -1, and payType with an empty
                    // string; a card without a target leaves them as they are.
                    if (card.getTarget() != null){
                        if (card.getTarget().getPageAttributes() != null){
                            analyticsParams.mediaType =  card.getTarget().getPageAttributes().getMediaContentType() != null ? card.getTarget().getPageAttributes().getMediaContentType() : "-1";
                            analyticsParams.seriesName =  card.getTarget().getPageAttributes().getTvShowName() != null ? card.getTarget().getPageAttributes().getTvShowName() : "-1";
                            analyticsParams.payType = card.getTarget().getPageAttributes().getPayType() != null ? card.getTarget().getPageAttributes().getPayType() : "";
                            analyticsParams.channelPartner =  card.getTarget().getPageAttributes().getNetworkName()!= null ? card.getTarget().getPageAttributes().getNetworkName() : "-1";
                            analyticsParams.episodeNumber = card.getTarget().getPageAttributes().getEpisodeSeqNo() != null ? card.getTarget().getPageAttributes().getEpisodeSeqNo() : "-1";
                            analyticsParams.seasonNumber =  card.getTarget().getPageAttributes().getSeasonSeqNo() != null ? card.getTarget().getPageAttributes().getSeasonSeqNo() : "-1";
                            analyticsParams.genre =  card.getTarget().getPageAttributes().getGenre() != null ? card.getTarget().getPageAttributes().getGenre() : "-1";
                        }else {
                            analyticsParams.mediaType = "-1";
                            analyticsParams.seriesName = "-1";
                            analyticsParams.payType = "";
                            analyticsParams.channelPartner = "-1";
                            analyticsParams.episodeNumber = "-1";
                            analyticsParams.seasonNumber = "-1";
                            analyticsParams.genre = "-1";
                        }
                    }

                    String moduleName = "";

                    // The module is the code of the main menu entry currently selected in
                    // MainActivity; other hosts send an empty module name.
                    if (activity instanceof MainActivity){
                        moduleName = ((MainActivity)activity).menuList.get(((MainActivity)activity).selectedMenuIndex).getCode();
                    }

                    String event = analyticsParams.railBannerClickedEvent;
                    HashMap<String, String> bundle = analyticsParams.getBannerClickParams(activity,moduleName,sectionName,card);

                    AnalyticsTracker.getInstance().trackEvent(event,bundle);

                }


                new Handler().postDelayed(() -> isItemClickBlocked = false, 1000);

                // The main activity's slider overlay is hidden half a second after the click,
                // independently of the one-second click lock.
                new Handler().postDelayed(() -> {
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).hideSliderOverlay();
                    }
                }, 500);
            }

        }
    }

    public boolean isItemClickBlocked = false;

    /**
     * Tracks the selected position, keeps the header in step and starts the next page when the
     * selection comes within three rows of the end.
     */
    public final class ItemSelectedListener implements OnItemViewSelectedListener {
        @Override
        public void onItemSelected(Presenter.ViewHolder viewHolder, Object item, RowPresenter.ViewHolder viewHolderRow, Row row) {
            // The position is found by searching the adapter list for the item, so it is -1 when
            // the item is missing.
            focusedIndex = posterAdapter.unmodifiableList().indexOf(item);
            updateHeaderVisibility(focusedIndex);
            if (hasMoreData) {
                // The threshold is size minus three rows: with 40 cards and 4 columns, index 28
                // and beyond trigger loadData(true). Repeated triggers while a page is loading are
                // dropped by the isLoading guards in the loaders.
                if (focusedIndex >= (posterAdapter.size() - columns * 3)) {
                    loadData(true);
                }
            }

            hideMainMenuIfShown();
        }
    }

    /**
     * Dispatches on sectionType. With isPagination false it fills the grid from the start; with
     * true it appends the next page through loadSectionContent, or through the paged favourites
     * call for the watchlist.
     */
    public void loadData(boolean isPagination) {
        switch (sectionType) {
            case SECTION_SCREEN:

                // Later pages use sectionCode and targetPath, with nulls sent as empty strings.
                if (isPagination) {
                    Boolean reloadData = Boolean.valueOf(PrefsHelper.getInstance(activity).preferences.getBoolean("pref_key_reload_data", false));
                    if (reloadData) {
                        String ViewAllsectionCode = sectionCode == null ? "" : sectionCode;
                        String ViewAllTargetPath = targetPath == null ? "" : targetPath;
                        loadSectionContent(ViewAllsectionCode, ViewAllTargetPath);
                    } else {
                        String ViewAllsectionCode = sectionCode == null ? "" : sectionCode;
                        String ViewAllTargetPath = targetPath == null ? "" : targetPath;
                        loadSectionContent(ViewAllsectionCode, ViewAllTargetPath);
                    }
                } else {
                    // The section came in the arguments, so the first fill needs no request;
                    // binding is posted 400 ms later and skipped if the fragment has been detached
                    // by then.
                    new Handler().postDelayed(() -> {
                        if (isAdded()) {
                            isLoading = false;
                            // contentPage takes precedence over section, and showGrid runs only
                            // when binding found cards.
                            if (contentPage != null) {
                                if (bindPageSection(contentPage)) {
                                    showGrid();
                                }
                            } else if (bindSection(section)) {
                                showGrid();
                            }
                        }
                    }, 400);
                }
                break;
            case SECTION_VIEW_ALL:
                if (isPagination) {
                    // The view-all item's own code is used until a bound section sets sectionCode,
                    // and the path comes from its section controls.
                    String ViewAllsectionCode = sectionCode == null ? viewAllSection.code : sectionCode;
                    String ViewAllTargetPath = viewAllSection.sectionControls.getViewAllTargetPath();
                    loadSectionContent(ViewAllsectionCode, ViewAllTargetPath);
                } else {
                    loadPageContent();
                }
                break;
            case SECTION_WATCHLIST:
                if (isPagination) {
                    Logger2.log("Watchlist", "loadMoreFavouritesAPIRequest" + lastIndex + " " + pageSize);
                    // Favourites pages of 15 are requested from lastIndex, with this fragment
                    // handed to the SectionsCallback.
                    if (!isLoading) {
                        isLoading = true;
                        OttApi.getUserFavouritesPaged(activity, lastIndex, 15, new SectionsCallback(this));
                    }
                } else {
                    fetchWatchlist();
                }
                break;
            // Tab pages load the whole page first, then page further with the section code and
            // path that binding stored.
            case SECTION_TAB:
                if (isPagination) {
                    loadSectionContent(sectionCode, targetPath);
                } else {
                    loadPageContent();
                }
                break;
        }
    }

    /**
     * Loads the favourites and replaces the grid contents, or shows the empty state, the sign-in
     * prompt or an error with retry.
     */
    public void fetchWatchlist() {
        Logger2.log("Watchlist", "getFavouritesAPIRequest" + lastIndex + " " + pageSize);

        if (!isLoading) {
            isLoading = true;
            OttApi.getUserFavourites2(activity, new OttApi.ApiCallback() {
                @Override
                public void onSuccess(Object result) {
                    if (isAdded()) {
                        sectionDataList = (List<Section.SectionData>) result;

                        // No sections, or no cards in the first one, means an empty watchlist,
                        // shown with its own message instead of an error.
                        if (sectionDataList == null || sectionDataList.isEmpty() || sectionDataList.get(0).getCards().size() < 1) {
                            isLoading = false;
                            setProgressVisible(false);
                            showWatchlistEmpty(activity.getResources().getString(R.string.watchlist_empty_desc));
                            return;
                        }

                        if (sectionDataList != null && sectionDataList.size() > 0) {
                            if (sectionDataList.get(0).getCards().size() > 0) {
                                posterType = PosterType.fromValue(sectionDataList.get(0).getCards().get(0).getCardType());
                                // The first section's poster type and last index seed the layout
                                // and the paging cursor for later favourites pages.
                                lastIndex = sectionDataList.get(0).getLastIndex();

                                if (items != null) {

                                    items.clear();
                                    watchlistItems.clear();
                                }

                                if (posterAdapter!=null) {
                                    posterAdapter.clear();
                                }

                                // items and watchlistItems become the same list, so edits through
                                // the move and remove listeners change the list used for this
                                // load.
                                items = sectionDataList.get(0).getCards();
                                watchlistItems = items;
                                hasMoreData = sectionDataList.get(0).getHasMoreData();
                                if (items == null || items.size() < 1) {
                                    isLoading = false;
                                    setProgressVisible(false);
                                    showWatchlistEmpty(activity.getResources().getString(R.string.watchlist_empty_desc));
                                    return;
                                }
                                hideErrorView();
                                // The column count may change with the new poster type, so the
                                // grid presenter is rebuilt before the cards are added.
                                setupGridLayout();
                                showGrid();
                                setProgressVisible(false);
                            }
                            isLoading = false;
                        }
                    }
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    if (isAdded()) {
                        setProgressVisible(false);
                        isLoading = false;
                        if (error != null) {
                            if (error.getCode() != null) {
                                // Error code -1000 switches to the sign-in prompt. Other coded
                                // errors show the message with a retry that clears the error and
                                // fetches again; an error without a code only hides the progress.
                                if (error.getCode() == -1000) {
                                    showSignInPrompt(true);
                                } else {
                                    showErrorWithRetryAsync(true, "" + error.getMessage(), "", () -> {
                                        isLoading = false;
                                        setErrorVisibleAsync(false);
                                        fetchWatchlist();
                                    });
                                }
                            }
                        }

                    }
                }
            });
        }
    }

    /**
     * Requests the full page for the current target and binds its first section pane. It serves
     * the first fill of view-all and tab grids, resets and the retry actions.
     */
    public void loadPageContent() {
        if (!isLoading) {
            if (ottSdk == null) {
                ottSdk = OttApi.getSdk(activity);
            }
            isLoading = true;
            RestAdapter.enableCache(false);

            // Target path: the view-all item's target when it has one, then targetPath, then an
            // empty string.
            String target = (viewAllSection != null && viewAllSection.sectionControls != null && viewAllSection.sectionControls.getViewAllTargetPath() != null) ? viewAllSection.sectionControls.getViewAllTargetPath() : targetPath != null ? targetPath : "";

            if (targetPath != null) {
                Logger2.log("targetPage", targetPath);
                if (!targetPath.contains("catch")) {
                    AppNavigator.getFilterSelectedContent(activity);
                }
            }
            // The callbacks check isAdded() first, so a response that arrives after the fragment
            // is detached changes nothing, isLoading included.
            ottSdk.getMediaManager().getPageContent(target, true, new MediaCatalogManager.MediaCatalogCallback() {
                @Override
                public void onSuccess(Object obj) {
                    if (isAdded()) {
                        ContentPage fromJson = (ContentPage) obj;
                        try {
                            // Only pages of List type are bound; any other type shows the no-page
                            // error with a retry.
                            if (ContentType.fromValue(fromJson.getPageInfo().getPageType()) == ContentType.List) {
                                if (bindPageSection(fromJson)) {
                                    hideErrorView();
                                    setupGridLayout();
                                    showGrid();
                                } else {
                                    setProgressVisible(false);
                                    // A page that carries an error shows its detail description
                                    // when that is non-empty, else its message, and opens the
                                    // slider menu.
                                    if (fromJson.getError() != null) {
                                        if (fromJson.getError().getDetails() != null && fromJson.getError().getDetails().getDescription() != null && !fromJson.getError().getDetails().getDescription().isEmpty()) {
                                            showEmptyState(fromJson.getError().getDetails().getDescription());
                                        }else {
                                            showEmptyState(fromJson.getError().getMessage());
                                        }

                                        if (activity instanceof MainActivity) {
                                            ((MainActivity) activity).setSliderState(true);
                                        }
                                    } else {
                                        // A page with no cards and no error just re-shows the
                                        // emptied grid after a reset; otherwise the no-page error
                                        // offers a retry.
                                        if (showGridAfterLoad) {
                                            setGridVisible(true);
                                            showGridAfterLoad = false;
                                        } else {
                                            showErrorWithRetryAsync(true, getString(R.string.no_page) , "", () -> {
                                                isLoading = false;
                                                loadPageContent();
                                            });
                                        }
                                    }
                                }
                            } else {
                                setProgressVisible(false);
                                if (showGridAfterLoad) {
                                    setGridVisible(true);
                                    showGridAfterLoad = false;
                                }
                                showErrorWithRetryAsync(true, getString(R.string.no_page) , "", () -> {
                                    isLoading = false;
                                    loadPageContent();
                                });

                            }
                            // isLoading is cleared once the branch is handled, and the catch also
                            // clears it and hides the progress view if binding throws.
                            isLoading = false;
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            isLoading = false;
                            setProgressVisible(false);
                        }
                    }
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    if (isAdded()) {
                        isLoading = false;
                        setProgressVisible(false);
                        // A failed request re-shows the grid after a reset, then shows the error
                        // message with a retry that reloads the page.
                        if (showGridAfterLoad) {
                            setGridVisible(true);

                            showGridAfterLoad = false;
                        }
                        showErrorWithRetryAsync(true, ""+ error.getMessage(), "", () -> {
                            isLoading = false;
                            loadPageContent();
                        });


                    }
                }

            });
        }
    }

    /**
     * Requests the next page of one section, starting at lastIndex and pageSize cards long, and
     * appends it through showGrid; a failure only clears isLoading, so a later selection can
     * retry.
     */
    public void loadSectionContent(String code, String path) {
        if (!isLoading) {
            if (ottSdk == null) {
                ottSdk = OttApi.getSdk(activity);
            }
            isLoading = true;


            Logger2.log("targetPage", path);
            // Catch-up targets send no filter, and others send the current filter selection from
            // AppNavigator; the check reads targetPath, not the path argument.
            String filter = null;
            if(targetPath.contains("catch")){
                filter = null;
            }else {
                filter = AppNavigator.getFilterSelectedContent(activity);
            }
            ottSdk.getMediaManager().getPageSectionContent(path, code, lastIndex, pageSize, null, filter, new MediaCatalogManager.MediaCatalogCallback() {
                @Override
                public void onSuccess(Object result) {
                    List<Section.SectionData> result_section = (List<Section.SectionData>) result;
                    if (isAdded()) {
                        // An empty result list leaves items and the cursor unchanged and adds
                        // nothing.
                        if (result_section.size() > 0) {
                            // items now holds only the new page, which showGrid appends after the
                            // cards already shown.
                            lastIndex = result_section.get(0).getLastIndex();
                            items = result_section.get(0).getCards();
                            hasMoreData = result_section.get(0).getHasMoreData();
                            showGrid();
                        }
                        isLoading = false;
                    }
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    if (isAdded()) {
                        isLoading = false;
                    }
                }
            });
        }
    }

    /**
     * Finds the first pane of type section. When it has cards, its data becomes the grid content
     * and targetPath takes the page's path for later pages. Returns false when there is no such
     * pane, or when the pane is empty, after hiding progress.
     */
    @SuppressLint("SetTextI18n")
    public boolean bindPageSection(ContentPage contentPage) {
        List<PageData> pageDataList = contentPage.getPageData();
        int index = -1;
        for (int i = 0; i < pageDataList.size(); i++) {
            if (pageDataList.get(i).getPaneType().equalsIgnoreCase("section")) {
                index = i;
                break;
            }
        }
        if (index < 0)
            return false;
        if (pageDataList.get(index).getSection().getSectionData().getCards().size() > 0) {
            hideErrorView();
            setSectionData(pageDataList.get(index).getSection());
            // Later pagination uses this path together with the section code set by
            // setSectionData.
            targetPath = contentPage.getPageInfo().getPath();
            return true;
        } else {
            setProgressVisible(false);
            if (pageDataList.size() == 0 && posterAdapter.size() < 1) {
                showErrorWithRetryAsync(true, getString(R.string.content_not_found), "", () -> {
                    if (this.contentPage != null) {
                        bindPageSection(this.contentPage);
                    } else {
                        loadPageContent();
                    }
                });
            } else {
                setProgressVisible(false);
            }
            return false;
        }
    }

    /**
     * Binds a section passed in the arguments. With no cards it shows content_not_found with a
     * retry that rebinds the same stored section; it returns false when the fragment is not added.
     */
    public boolean bindSection(Section section) {
        if (isAdded()) {
            if (section.getSectionData().getCards().size() > 0) {
                hideErrorView();
                setSectionData(section);
                return true;
            } else {
                setProgressVisible(false);
                showErrorWithRetryAsync(true, getString(R.string.content_not_found), "", () -> {
                    if (isAdded() && this.section != null) {
                        bindSection(this.section);
                    }
                });
                return false;
            }
        }
        return false;
    }

    /**
     * Chooses columns from the poster type and builds a fresh grid presenter with them; it is
     * called again after a load sets a new poster type, since the column count lives in the
     * presenter.
     */
    public void setupGridLayout() {
        if (posterType != null) {
            String mPosterType = posterType.value;
            Logger2.log(tag4, "mPosterType: " + mPosterType);
            // number of columns depends on the poster type
            switch (posterType.ordinal()) {
                // Ordinals 4 and 21 give 5 columns, 10 and 22 give 6, and any other gives 4.
                case 4:
                    columns = 5;
                    break;
                case 10:
                    columns = 6;
                    break;
                case 21:
                    columns = 5;
                    break;
                case 22:
                    columns = 6;
                    break;
                default:
                    columns = 4;
            }
            // Five rows per request: 5 columns give a pageSize of 25, and the default 4 columns
            // give 20.
            pageSize = columns * 5;
            Logger2.log(tag4, "count: " + pageSize + "  " + columns + "  " + 5);
        }
        // Each call replaces the old presenter with a new one, with shadows and rounded corners
        // off and the title bar hidden.
        GridItemPresenter gridPresenter = new GridItemPresenter(2);
        gridPresenter.setNumberOfColumns(columns);
        gridPresenter.setShadowEnabled(false);
        gridPresenter.enableChildRoundedCorners(false);
        gridFragment.setGridPresenter(gridPresenter);
        gridFragment.showTitle(false);
    }

    /**
     * Copies the first card's poster type, the cards, the paging cursor, the has-more flag and the
     * section's code and name into the fragment; callers check first that at least one card
     * exists, since card 0 is read.
     */
    public void setSectionData(Section mSection) {
        if (isAdded()) {
            Section.SectionData section = mSection.getSectionData();
            posterType = PosterType.fromValue(section.getCards().get(0).getCardType());
            items = section.getCards();
            lastIndex = section.getLastIndex();
            hasMoreData = section.getHasMoreData();
            sectionCode = mSection.getSectionInfo().getCode();
            sectionName = mSection.getSectionInfo().getName();
        }
    }

    /**
     * Appends items to the adapter, creating the adapter on first use with a presenter chosen by
     * poster type, then reveals and focuses the grid.
     */
    public void showGrid() {
        try {

            if (items != null) {
                // The presenter is chosen only when the adapter is created; later loads reuse it
                // even if posterType changes.
                if (posterAdapter == null) {
                    if (posterType != null) {
                        // card presenter depends on the poster type
                        switch (posterType.ordinal()) {
                            // Each listed ordinal maps to one card presenter; an ordinal not
                            // listed leaves itemPresenter at its previous value.
                            case 2:
                                LiveCardPresenter mLiveCardPresenter = new LiveCardPresenter(activity);
                                mLiveCardPresenter.useFixedSize = true;
                                itemPresenter = mLiveCardPresenter;
                                break;
                            case 3:
                                SheetPosterPresenter sheetPosterPresenter = new SheetPosterPresenter(activity, "");
                                sheetPosterPresenter.fixedSize = true;
                                itemPresenter = sheetPosterPresenter;
                                break;
                            case 4:
                                PosterCardPresenter mCardPresenter = new PosterCardPresenter(activity, "");
                                mCardPresenter.enabled = true;
                                itemPresenter = mCardPresenter;
                                break;
                            case 9:
                                EpgCardPresenter mEpgCardPresenter = new EpgCardPresenter(activity);
                                mEpgCardPresenter.useFixedSize = true;
                                itemPresenter = mEpgCardPresenter;
                                break;
                            case 10:
                                itemPresenter = new MenuPresenter(getActivity());
                                break;
                            case 14:
                                NetworkCardPresenter networkCardPresenter = new NetworkCardPresenter(activity);
                                networkCardPresenter.useFixedSize = true;
                                itemPresenter = networkCardPresenter;
                                break;
                            case 16:
                                PosterCardPresenter2 channelPresenter = new PosterCardPresenter2(activity);
                                channelPresenter.useFixedSize = true;
                                itemPresenter = channelPresenter;
                                break;
                            case 17:
                                SheetPosterPresenter posterPresenter = new SheetPosterPresenter(activity, "");
                                posterPresenter.fixedSize = false;
                                itemPresenter = posterPresenter;
                                break;
                            case 21:
                                itemPresenter = new SquareCardPresenter(getActivity());
                                break;
                            case 22:
                                SheetPosterPresenter2 mSheetPosterPresenter = new SheetPosterPresenter2(getActivity(), "", null);
                                mSheetPosterPresenter.fixedSize = true;
                                itemPresenter = mSheetPosterPresenter;
                                break;
                        }
                    }
                    if (activity != null) {
                        // runOnUiThread runs at once when already on the UI thread, so the adapter
                        // exists before the loop below; from another thread it is queued, and the
                        // loop may find posterAdapter still null.
                        activity.runOnUiThread(() -> {
                            final ArrayObjectAdapter adapter = new ArrayObjectAdapter(itemPresenter);
                            posterAdapter = adapter;
                            gridFragment.setAdapter(adapter);
                        });
                    }
                }
                // Cards are appended, not replaced; pagination relies on items holding only the
                // newest page.
                for (Object item : items) {
                    if (posterAdapter != null) {
                        posterAdapter.add(item);
                    }
                }

            }
            // The first reveal is delayed 300 ms and focuses the grid only when the fragment is
            // marked user-visible; later calls focus at once.
            if (gridView.getVisibility() != View.VISIBLE) {
                new Handler().postDelayed(() -> {
                    bottomGradient.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.VISIBLE);
                    if (getUserVisibleHint()) {
                        gridView.requestFocus();
                    }
                    hideMainMenuIfShown();
                }, 300);
            } else {
                gridView.requestFocus();
                hideMainMenuIfShown();
                bottomGradient.setVisibility(View.VISIBLE);

            }
            // A pending reveal from a reset is applied here, and the flag is consumed.
            if (showGridAfterLoad) {
                setGridVisible(true);
                showGridAfterLoad = false;
            }
            setProgressVisible(false);
        } catch (Exception e) {
            // Any exception is printed and the rest of the reveal is skipped, so the progress view
            // may stay visible.
            e.printStackTrace();
        }
    }

    /**
     * The title header shows while the selection is in the first row or the grid is empty: with 5
     * columns, index 3 shows it and index 7 hides it. A blank screenTitle hides it.
     */
    public void updateHeaderVisibility(int selectedIndex) {
        if (headerGridLayout != null && hasHeader) {
            if (!screenTitle.isEmpty()) {
                if (selectedIndex < columns || posterAdapter == null || posterAdapter.size()==0) {
                    headerGridLayout.setVisibility(View.VISIBLE);
                } else {
                    headerGridLayout.setVisibility(View.GONE);
                }
            } else {
                headerGridLayout.setVisibility(View.GONE);
            }
        }

        // The top header of catch-up and favourites grids opened without a view-all item follows
        // the same first-row rule.
        if (targetPath != null && (targetPath.equalsIgnoreCase("section/catch_up_tv")
                || targetPath.equalsIgnoreCase("favorites") ) && viewAllSection == null) {
            if (selectedIndex < columns || posterAdapter == null || posterAdapter.size()==0) {
                headerTopView.setVisibility(View.VISIBLE);
            } else {
                headerTopView.setVisibility(View.GONE);

            }
        }

    }



}
