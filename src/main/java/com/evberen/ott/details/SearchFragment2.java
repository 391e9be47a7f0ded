/*
 * Runs a search screen in which an on-screen keyboard builds the query, suggestions are fetched
 * for the typed text, and results appear in a three-column grid with a horizontal category menu
 * above it. Each key press posts a suggestion fetch and a search debounced by 150 ms on a shared
 * Handler. The first page of results builds one adapter per category in resultsByCategory, the
 * menu chooses which one currentResults points at, and scrolling near the end of the grid posts
 * the next page, which is appended to those same adapters. When the query has fewer than two
 * characters, the "search" page is loaded instead and its section cards fill the grid as trending
 * results. Public helper methods report where focus sits among the keyboard, the suggestion list,
 * the category menu and the grid, and restoreFocus puts focus back on the keyboard or suggestion
 * view that checkKeyboardFocus last recorded.
 */
package com.evberen.ott.details;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tvapp.vesta.R;
import com.evberen.ott.constants.ContentType;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.constants.PosterType;
import com.evberen.ott.ui.activity.MainActivity;
import com.evberen.ott.ui.activity.PlayerActivity;
import com.evberen.ott.util.AnalyticsParams;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppConfig;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.TrackingState;
import com.evberen.ott.utils.IRecyclerView;
import com.evberen.ott.card.banner.CardItem;
import com.evberen.ott.card.banner.ItemGroup;
import com.evberen.ott.cards.ChannelCardPresenter;
import com.evberen.ott.cards.NetworkCardPresenter;
import com.evberen.ott.cards.PosterCardPresenter2;
import com.evberen.ott.cards.SheetPosterPresenter;
import com.evberen.ottsdk.enums.Device;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.NetworkInfo;
import com.evberen.ottsdk.model.Networks;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.PageInfo;
import com.evberen.ottsdk.model.SearchCategoryData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.keyboard.grid.KeyboardSettings;
import app.util.AppUtils;

import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.app.VerticalGridSupportFragment;
import androidx.leanback.widget.ListRowPresenter;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Implements KeyPressListener so every key of the on-screen keyboard arrives through onKey; most
 * state is held in public fields that the listeners, adapters and static helpers below read and
 * write directly.
 */
public class SearchFragment2 extends BaseScreenFragment implements KeyboardSettings.KeyPressListener {
    public final String TAG = SearchFragment2.class.getSimpleName();

    public RecyclerView keyboardView;
    public KeyboardSettings keyboardSettings;
    public AppCompatTextView searchBar;
    public AppCompatTextView searchText;

    public RelativeLayout searchLayout;
    public RecyclerView resultMenu;
    public CategoryMenuAdapter categoryAdapter;
    public IRecyclerView suggestionView;
    public SuggestionAdapter suggestionAdapter;
    public ArrayObjectAdapter rowAdapter;
    public ProgressBar progressBar5;

    /**
     * Not looked up by id: SearchGridPresenter assigns it each time it binds, so it stays null
     * until the grid has bound once, which is why many methods check it for null first.
     */
    public VerticalGridView resultsGrid;
    public FrameLayout resultsFrame;
    /**
     * The adapter the grid shows. It is either one of the per-category adapters stored in
     * resultsByCategory or a fresh empty adapter built for a first page with no categories.
     */
    public ArrayObjectAdapter currentResults = new ArrayObjectAdapter();
    /**
     * Keyed by category source type. The trending load also stores its adapter here, keyed by the
     * card type of the section's first card.
     */
    public HashMap<String, ResultsHolder> resultsByCategory = new HashMap<>();

    public BrowseFrameLayout resultMenuLayout;
    public BrowseFrameLayout gridFrame;

    /**
     * Replaced by a new adapter for every trending section that is loaded, so it holds the last
     * section processed.
     */
    public ArrayObjectAdapter trendingResults = new ArrayObjectAdapter();


    /** Hands the fragment to the runnables that restore the grid selection. */
    public static class SearchHolder {
        public final SearchFragment2 fragment;

        public SearchHolder(SearchFragment2 fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Wraps an adapter so that later result pages can look a category up and append to its adapter
     * in place, and the grid, already bound to that adapter, shows the new items.
     */
    public static class ResultsHolder {
        public ArrayObjectAdapter adapter;

        public ResultsHolder(ArrayObjectAdapter adapter) {
            this.adapter = adapter;
        }
    }

    /**
     * Indexed by row id in rowClickedListener, so row ids in rowAdapter must match positions in
     * this list.
     */
    public final List<ItemGroup> cards = new ArrayList<>();

    public final List<String> suggestions = new ArrayList<>();

    public Activity activity;

    /**
     * Page number sent with each search request. performSearch increments it once per received
     * page; clearResults and onKey reset it to 0.
     */
    public int pageOffset = 0;
    /**
     * Cleared when a request fails or a first page has no categories; while false,
     * ResultSelectedListener stops requesting further pages.
     */
    public boolean hasMorePages = true;
    /**
     * Set by a category click; the next bind of the selected menu item requests focus once and
     * clears it again.
     */
    public boolean categoryFocusPending = false;
    /**
     * Source type of the category whose adapter the grid shows; syncCurrentResults uses it as the
     * key into resultsByCategory.
     */
    public String selectedCategory = "all";

    public int selectedIndex;
    public boolean awaitingResults = false;
    public boolean resultsExhausted = false;
    /**
     * Set when a result is clicked and cleared 1000 ms later, so a second click in that window
     * opens nothing.
     */
    public boolean clickLocked = false;

    /**
     * Attached to the rows fragment. It records where the selected item sits in its row and, while
     * this fragment is on top, clears awaitingResults near the bottom rows. The casts assume the
     * host activity is MainActivity.
     */
    public final OnItemViewSelectedListener rowSelectedListener = new OnItemViewSelectedListener() {
        @Override
        public void onItemSelected(Presenter.ViewHolder row,
                                   Object item,
                                   RowPresenter.ViewHolder rowViewHolder,
                                   Row arow) {

            if (arow instanceof ListRow) {

                ObjectAdapter arrayRowAdapter = ((ListRow) arow).getAdapter();

                if (arrayRowAdapter instanceof ArrayObjectAdapter) {
                    ArrayObjectAdapter arr = (ArrayObjectAdapter) arrayRowAdapter;
                    // indexOf gives -1 when the item is not in the row's adapter; in that case the
                    // slider state is switched off if the slider has loaded.
                    selectedIndex = arr.indexOf(item);
                    Logger2.debug(TAG, "onItemSelected = " + selectedIndex);
                    if (selectedIndex == -1 && ((MainActivity) activity).isSliderLoaded())
                        ((MainActivity) activity).setSliderState(false);
                }
            }

            if (activity != null && !(activity instanceof PlayerActivity)) {
                if (((MainActivity) activity).isTopFragment(SearchFragment2.this)) {

                    // Row ids above size minus 4 count as the bottom rows: with 10 rows only ids
                    // 7, 8 and 9 qualify.
                    if (awaitingResults && resultsExhausted)
                        if (arow.getId() > (rowAdapter.size() - 4)) {
                            awaitingResults = false;
                        }
                }
            }
        }
    };

    /**
     * Points currentResults at the selected category's adapter. When the map has no entry for that
     * category, currentResults is left as it was.
     */
    public static void syncCurrentResults(SearchFragment2 fragment) {
        if (fragment.resultsByCategory.containsKey(fragment.selectedCategory)) {
            ResultsHolder holder = fragment.resultsByCategory.get(fragment.selectedCategory);
            fragment.currentResults = holder != null ? holder.adapter : null;
        }
    }

    /**
     * Puts currentResults on the grid, or a single message item when it is empty. In the empty
     * case the menu is hidden, the grid frame and grid are made unfocusable so the D-pad cannot
     * move into the message, and focus goes back to the keyboard. The progress bar is hidden on
     * both paths.
     */
    public static void showResults(SearchFragment2 fragment, com.evberen.ottsdk.model.Error error) {
        Logger2.info(fragment.TAG, "mAdapeter size in setsearchresultgridadapter is " + fragment.currentResults.size());
        if (fragment.currentResults.size() == 0) {
            fragment.resultMenu.setVisibility(View.GONE);
            fragment.resultMenuLayout.setVisibility(View.GONE);
            // The message adapter uses the inner NoResultsAdapter, which needs this fragment's
            // resources, hence the qualified instance creation.
            ArrayObjectAdapter noResults = new ArrayObjectAdapter(fragment.new NoResultsAdapter());
            // A server error message takes precedence over the default no-match text built from
            // the search bar.
            if (error != null && error.getMessage() != null) {
                noResults.add(error.getMessage());
            } else {
                noResults.add("Your search ' " + fragment.searchBar.getText()
                        + " ' did not match.\n\nTry different keywords.");
            }
            if (fragment.resultsGridFragment != null) {
                fragment.resultsGridFragment.setAdapter(noResults);
            }
            if (fragment.gridFrame != null) {
                fragment.gridFrame.setFocusable(false);
            }
            if (fragment.resultsGrid != null) {
                fragment.resultsGrid.setFocusable(false);
            }
            if (!fragment.keyboardView.hasFocus()) {
                fragment.keyboardView.requestFocus();
            }
        } else {
            // Without a grid fragment nothing is shown, but the progress bar is still hidden
            // below.
            if (fragment.resultsGridFragment != null) {
                fragment.resultsGridFragment.setAdapter(fragment.currentResults);
                fragment.resultsFrame.setVisibility(View.VISIBLE);
                if (fragment.gridFrame != null) {
                    fragment.gridFrame.setFocusable(true);
                }
                if (fragment.resultsGrid != null) {
                    fragment.resultsGrid.setFocusable(true);
                }
            }
        }
        fragment.setProgressVisible(false);
    }

    /**
     * Resets all paging state so the next performSearch response is treated as a first page. Every
     * category adapter is emptied in place, so whichever one the grid is bound to shows nothing at
     * once. A category click keeps selectedPosition; any other caller resets it to -1, which stops
     * loadTrendingSearch from restoring grid focus.
     */
    public final synchronized void clearResults(boolean isCategoryClick) {
        Logger2.info(TAG, "ClearAdapterCalled");

        Logger2.info(TAG, resultsByCategory.size() + "");
        if (resultsByCategory.size() > 0) {
            Logger2.info(TAG, "true");
            for (Map.Entry<String, ResultsHolder> entry : resultsByCategory.entrySet()) {
                ResultsHolder holder = entry.getValue();
                if (holder.adapter != null) {
                    holder.adapter.clear();
                }
            }
        }
        // Index 0 makes the menu highlight the first category of the next result set.
        selectedCategoryIndex = 0;
        // The adapters are emptied above, including one already handed to the grid, and a new
        // map replaces the old one.
        resultsByCategory = new HashMap<>();
        // firstPage true makes performSearch rebuild the category list instead of appending to
        // existing adapters.
        firstPage = true;
        hasMorePages = true;
        pageOffset = 0;
        Logger2.info(TAG, selectedPosition + "  -- " + isCategoryClick);
        if (!isCategoryClick)
            selectedPosition = -1;

        Logger2.info(TAG, selectedPosition + "  -- " + isCategoryClick + "   after");

    }

    /**
     * Handles clicks in the rows fragment. Without a logged-in user it opens the landing screen. A
     * "view all" string opens the full list for the clicked row's group. A Card fills the shared
     * analytics singletons and then opens its content. Any other item is opened with no event map.
     */
    public OnItemViewClickedListener rowClickedListener = new OnItemViewClickedListener() {
        @Override
        public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row arow) {

            if (AppUtils.currentLoggedUser() == null) {
                AppNavigator.navigateToScreen((FragmentActivity) activity, NavScreen.LANDING, NavScreen.DETAILS, 110, AppConstants.detailsPageKey, "");

            } else {
                if (item instanceof String && ((String) item).equalsIgnoreCase(AppConstants.viewAllValue)) {

                    // The row id is used as an index into cards, so it must be a valid position
                    // there; an empty cards list skips the navigation entirely.
                    long pos = arow.getId();
                    ItemGroup templateItem = null;
                    if (cards.size() > 0) {

                        templateItem = cards.get((int) pos);
                        CardItem primaryItem = cards.get((int) pos).primaryItem;

                        if (primaryItem != null && primaryItem.sectionName != null)
                            AnalyticsParams.getInstance().railName = (primaryItem.sectionName);

                        String navSource = "";
                        if (primaryItem != null) {
                            if (primaryItem.navigationSource != null)
                                navSource = primaryItem.navigationSource;
                        }
                        TrackingState.getInstance().navSource = navSource;
                        AppNavigator.openViewAll(((FragmentActivity) activity), templateItem.primaryItem, null, "sourceScreen", "sourceComing", "");
                    }

                } else if (item instanceof Card) {

                    // The same row-id-to-cards mapping as the view-all branch, but without the
                    // empty-list check, so cards must hold an entry for every row.
                    int postion = (int) arow.getId();
                    CardItem primaryItem = cards.get(postion).primaryItem;

                    if (primaryItem != null && primaryItem.sectionName != null)
                        AnalyticsParams.getInstance().railName = (primaryItem.sectionName);
                    Logger2.info("devlog", "name " + primaryItem.sectionName);

                    TrackingState.getInstance().navSource = primaryItem.navigationSource;

                    Card selectedCard = (Card) item;
                    String templateType = selectedCard.getCardType();


                    AppConstants.isCastConnected = false;


                    // Titles that are blank after trimming are recorded as an empty string.
                    if (selectedCard.getDisplay().getTitle() != null && selectedCard.getDisplay().getTitle().trim().length() > 0) {
                        AnalyticsParams.getInstance().contentTitle = (selectedCard.getDisplay().getTitle());
                    } else {
                        AnalyticsParams.getInstance().contentTitle = ("");
                    }
                    AnalyticsParams.getInstance();
                    if (selectedCard.getDisplay().getTitle() != null && selectedCard.getDisplay().getTitle().trim().length() > 0) {
                        selectedCard.getDisplay().getTitle();
                    }

                    // A rail named "Recommendation" takes the pending recommendation source as its
                    // name. The source is then cleared, so only one click uses it.
                    if (TrackingState.getInstance().recommendationSource != null && AnalyticsParams.getInstance().railName != null && AnalyticsParams.getInstance().railName.equalsIgnoreCase("Recommendation")) {
                        AnalyticsParams.getInstance().railName = TrackingState.getInstance().recommendationSource;
                        TrackingState.getInstance().recommendationSource = "";
                    }
                    // Each missing attribute is recorded as "-1". When the card has no target at
                    // all, these analytics fields keep whatever values they held before.
                    if (selectedCard.getTarget() != null) {
                        if (selectedCard.getTarget().getPageAttributes() != null) {
                            AnalyticsParams.getInstance().mediaType =
                                    selectedCard.getTarget().getPageAttributes().getMediaContentType() != null ? selectedCard.getTarget().getPageAttributes().getMediaContentType() : "-1";
                            AnalyticsParams.getInstance().seriesName =
                                    selectedCard.getTarget().getPageAttributes().getTvShowName() != null ? selectedCard.getTarget().getPageAttributes().getTvShowName() : "-1";
                            AnalyticsParams.getInstance();
                            if (selectedCard.getTarget().getPageAttributes().getPayType() != null) {
                                selectedCard.getTarget().getPageAttributes().getPayType();
                            }
                            AnalyticsParams.getInstance().channelPartner =
                                    AppUtils.getCardNetworkName(selectedCard) != null ? AppUtils.getCardNetworkName(selectedCard) : "-1";
                            AnalyticsParams.getInstance().episodeNumber =
                                    selectedCard.getTarget().getPageAttributes().getEpisodeSeqNo() != null ? selectedCard.getTarget().getPageAttributes().getEpisodeSeqNo() : "-1";
                            AnalyticsParams.getInstance().seasonNumber =
                                    selectedCard.getTarget().getPageAttributes().getSeasonSeqNo() != null ? selectedCard.getTarget().getPageAttributes().getSeasonSeqNo() : "-1";
                            AnalyticsParams.getInstance().genre =
                                    selectedCard.getTarget().getPageAttributes().getGenre() != null ? selectedCard.getTarget().getPageAttributes().getGenre() : "-1";
                        } else {
                            AnalyticsParams.getInstance().mediaType = ("-1");
                            AnalyticsParams.getInstance().seriesName = ("-1");
                            AnalyticsParams.getInstance();
                            AnalyticsParams.getInstance().channelPartner = ("-1");
                            AnalyticsParams.getInstance().episodeNumber = ("-1");
                            AnalyticsParams.getInstance().seasonNumber = ("-1");
                            AnalyticsParams.getInstance().genre = ("-1");
                        }
                    }
                    AnalyticsParams.getInstance();
                    if (selectedCard.getDisplay() != null && selectedCard.getDisplay().getTitle() != null) {
                        selectedCard.getDisplay().getTitle();
                    }
                    HashMap<String, String> mappEvent = new HashMap<>();
                    rowAdapter.indexOf(item);


                    // Positions are recorded in two ways: the content position is zero-based
                    // within the row, and the section position is one-based, so row id 2 is sent
                    // as "3".
                    selectedIndex = ((ArrayObjectAdapter) ((ListRow) arow).getAdapter()).indexOf(item);
                    mappEvent.put("Content_Position", String.valueOf(selectedIndex));
                    mappEvent.put("Section_Position", String.valueOf(postion + 1));
                    TrackingState.getInstance().contentPosition = String.valueOf(selectedIndex);
                    String pos = String.valueOf(postion + 1);
                    Logger2.info("devlog", "position " + pos);
                    TrackingState.getInstance().sectionPosition = String.valueOf(postion + 1);
                    // A null card type or "icon_poster" does nothing: the analytics fields are set
                    // but no screen opens.
                    if (templateType != null && !templateType.equalsIgnoreCase("icon_poster")) {
                        AppNavigator.openContent((FragmentActivity) activity, item, NavScreen.DETAILS, null, "sourceComing", mappEvent);

                    }
                } else {
                    AppNavigator.openContent((FragmentActivity) activity, item, NavScreen.DETAILS, null, "sourceComing", null);

                }
            }
        }
    };

    /**
     * Backs CategoryMenuAdapter; performSearch rebuilds it only on a first page.
     */
    public final List<SearchCategory> categories = new ArrayList<SearchCategory>();


    /**
     * Set to true by searchRunnable right after performSearch sends a request, and cleared by the
     * response handlers; ResultSelectedListener sends no page request while it is true.
     */
    public boolean loading;

    /**
     * True until the first response of a query has been handled; clearResults sets it back to
     * true.
     */
    public boolean firstPage = true;


    public String navigationSource = "";

    /**
     * Position of the selected result in currentResults; -1 means no selection since the last
     * non-category clear.
     */
    public int selectedPosition = -1;
    public MediaCatalogManager mediaCatalog;

    /**
     * Written by checkKeyboardFocus and read by restoreFocus; focusInCategories is true when
     * checkKeyboardFocus found focus inside the keyboard.
     */
    public int savedFocusIndex = 0;
    public boolean focusInCategories = false;

    public View rootView;


    /**
     * Both fragments are placed in the same container. Because commits are queued, the second
     * lookup in onActivityCreated still sees no fragment, and the grid fragment's later replace is
     * the one left in the container.
     */
    public RowsSupportFragment resultsFragment;
    public VerticalGridSupportFragment resultsGridFragment;

    public boolean suggestionsVisible = false;
    public boolean voiceSearch = false;
    public boolean searchComplete = false;
    public boolean fromSuggestion = false;

    /**
     * Created without a Looper argument, so it posts to the thread that creates the fragment; the
     * two runnables below are fields so removeCallbacks can cancel pending ones.
     */
    public final Handler handler = new Handler();
    public final Runnable suggestionRunnable = this::fetchSuggestions;
    /**
     * Posting this 150 ms after a key press, and removing any earlier copy first, means fast
     * typing sends one request for the final text.
     */
    public final Runnable searchRunnable = () -> {
        performSearch(fromSuggestion);
        loading = true;
    };
    /**
     * The trending fields hold the last "search" page response and are refreshed on each trending
     * load.
     */
    public ContentPage trendingPage;
    public PageInfo pageInfo;
    public String pageType;
    public String pageCode;
    public List<PageData> pageData;

    public boolean trendingLoaded = false;

    /**
     * Loads the "search" page and turns each Section pane into a grid adapter of its cards. The
     * presenter comes from the type of the section's first card, so each section must hold at
     * least one card. The adapter is shown at once, so with two sections the grid ends up showing
     * the second.
     */
    public final void loadTrendingSearch() {

        // The section name is shown in searchText; the empty query has no text to pad.
        searchText.setPadding(0, 0, 0, 0);
        suggestions.clear();

        MediaCatalogManager mediaCatalogManager = OttApi.getMediaCatalogManager(getActivity());
        mediaCatalogManager.getPageContent("search", new MediaCatalogManager.MediaCatalogCallback() {
            @Override
            public void onSuccess(Object data) {
                ContentPage contentPage = (ContentPage) data;
                Logger2.info(TAG, "getTrendingSearchReasults" + contentPage);
                trendingLoaded = true;
                trendingPage = contentPage;
                pageData = contentPage.getPageData();
                pageCode = contentPage.getPageInfo().getCode();
                pageInfo = contentPage.getPageInfo();
                pageInfo.getAttributes().getContentType();
                pageType = contentPage.getPageInfo().getPageType();
                List<Card> list = new ArrayList<>();
                int s = pageData.size();
                for (int i = 0; i < s; i++) {
                    PageData pdata = pageData.get(i);
                    pdata.getSection().getSectionInfo().getSeasonType();
                    if (ContentType.fromValue(pdata.getPaneType()) == ContentType.Section) {
                        Logger2.info(TAG, "getTrendingSearchReasults" + ContentType.fromValue(pdata.getPaneType()));

                        String sectionName = pdata.getSection().getSectionInfo().getName();
                        searchText.setText(pdata.getSection().getSectionInfo().getName());
                        searchText.setVisibility(View.VISIBLE);
                        if (sectionName.equalsIgnoreCase(pdata.getSection().getSectionInfo().getName())) {

                            // This reads the card type of the section's first card.
                            String sectionTitle = ((Card) pdata.getSection().getSectionData().getCards().get(0)).getCardType();


                            List<Card> trendingSearchReasults = ((PageData) contentPage.getPageData().get(i)).getSection().getSectionData().getCards();
                            Logger2.info(TAG, "getTrendingSearchReasults" + trendingSearchReasults.size() + "");


                            // A missing card type uses the default poster presenter without going
                            // through createSectionAdapter.
                            if (((Card) pdata.getSection().getSectionData().getCards().get(0)).getCardType() == null) {
                                trendingResults = new ArrayObjectAdapter(new PosterCardPresenter2(activity));
                            } else {
                                String sectionCardTemplate = ((Card) pdata.getSection().getSectionData().getCards().get(0)).getCardType();

                                trendingResults = createSectionAdapter(sectionCardTemplate);

                            }
                            // The trending adapter is keyed by the first card's type rather than
                            // the section name; a null type becomes the map's null key.
                            Map<String, ResultsHolder> map2 = resultsByCategory;
                            ArrayObjectAdapter mA = trendingResults;
                            map2.put(sectionTitle, new ResultsHolder(mA));

                            for (Object trendingResult : trendingSearchReasults) {
                                Logger2.info(TAG, "getTrendingSearchReasults" + trendingResult.toString() + "mAdapter" + currentResults);
                                if (trendingResults != null)
                                    trendingResults.add(trendingResult);
                            }
                            // The grid is only updated when a grid fragment exists and
                            // currentResults is not null.
                            if (resultsGridFragment != null) {
                                if (currentResults != null) {
                                    // The section name goes into the grid fragment's arguments,
                                    // with a new Bundle created when it has none.
                                    Bundle bundle = resultsGridFragment.getArguments();
                                    if (bundle == null) {
                                        bundle = new Bundle();
                                    }
                                    bundle.putString("sectionNameTag", sectionName);
                                    resultsGridFragment.setArguments(bundle);
                                    // Same find-or-create step as onActivityCreated; the grid
                                    // presenter is applied again because a newly created fragment
                                    // has none.
                                    if (getChildFragmentManager().findFragmentById(R.id.search_results_frame) == null) {
                                        resultsGridFragment = new VerticalGridSupportFragment();
                                        FragmentManager fragmentManager = getChildFragmentManager();
                                        FragmentTransaction r = fragmentManager.beginTransaction();
                                        r.replace(R.id.search_results_frame, resultsGridFragment, null);
                                        r.commit();

                                    } else {

                                        resultsGridFragment = ((VerticalGridSupportFragment) getChildFragmentManager().findFragmentById(R.id.search_results_frame));
                                    }
                                    VerticalGridPresenter mGridPresenter = new SearchGridPresenter(0);
                                    mGridPresenter.setNumberOfColumns(3);
                                    mGridPresenter.setShadowEnabled(false);
                                    resultsGridFragment.setGridPresenter(mGridPresenter);
                                    resultsGridFragment.showTitle(false);

                                    progressBar5.setVisibility(View.GONE);
                                    resultsGridFragment.setAdapter(trendingResults);
                                    resultsFrame.setVisibility(View.VISIBLE);
                                    if (gridFrame != null) {
                                        gridFrame.setFocusable(true);

                                    }
                                    // Only when the user had selected a result past the first is
                                    // focus restored. Focus is requested on the next loop pass,
                                    // and the selection runnable follows 50 ms later.
                                    if (selectedPosition > 0) {
                                        new Handler().post(() -> {

                                            resultsGrid.requestFocus();
                                        });
                                    }
                                    if (selectedPosition > 0) {
                                        Handler handler = new Handler();
                                        handler.postDelayed(new FocusSelectRunnable(new SearchHolder(SearchFragment2.this)), 50);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                // The callback can arrive after the fragment is detached, when the views may be
                // gone, so nothing is touched then.
                if (!isAdded()) return;

                setProgressVisible(false);
            }
        });
    }

    // Picks the card presenter from the ordinal of the card's poster type.
    private ArrayObjectAdapter createSectionAdapter(String templateType) {
        ArrayObjectAdapter sectionAdapter;
        try {
            switch (PosterType.fromValue(templateType).ordinal()) {
                case 3:
                    sectionAdapter = new ArrayObjectAdapter(new SheetPosterPresenter(activity, ""));
                    break;
                case 14:
                    sectionAdapter = new ArrayObjectAdapter(new PosterCardPresenter2(activity));
                    break;
                case 15:
                    sectionAdapter = new ArrayObjectAdapter(new ChannelCardPresenter(activity));
                    break;
                case 16:
                    sectionAdapter = new ArrayObjectAdapter(new NetworkCardPresenter(activity));
                    break;
                default:
                    sectionAdapter = new ArrayObjectAdapter(new PosterCardPresenter2(activity));
                    break;
            }
        } catch (Exception e) {
            sectionAdapter = new ArrayObjectAdapter(new PosterCardPresenter2(activity));
        }
        return sectionAdapter;
    }

    /**
     * The last query sent, reported with the chosen category when a result is clicked.
     */
    public String lastQuery = "";


    public final Handler focusHandler = new Handler();
    /**
     * Requests keyboard focus when run; onDestroyView removes it so it cannot run against a
     * destroyed view.
     */
    public final Runnable focusRunnable = new Runnable() {
        @Override
        public void run() {
            if (keyboardView != null)
                keyboardView.requestFocus();
        }
    };


    /**
     * Uses INVISIBLE rather than GONE so the three areas keep their layout space while hidden.
     * Only searchLayout is null-checked; the other two are assumed to be set up together with it
     * in onActivityCreated.
     */
    public void setSearchVisible(boolean visible) {

        if (searchLayout != null) {

            if (visible) {
                searchLayout.setVisibility(View.VISIBLE);
                resultMenuLayout.setVisibility(View.VISIBLE);
                resultsFrame.setVisibility(View.VISIBLE);
            } else {
                searchLayout.setVisibility(View.INVISIBLE);
                resultMenuLayout.setVisibility(View.INVISIBLE);
                resultsFrame.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * indexOfChild counts attached child views, not adapter positions; with nothing focused
     * getFocusedChild is null, the index is -1 and the result is false.
     */
    public boolean isKeyboardFocusFirst() {

        int selectedIndex = keyboardView.indexOfChild(keyboardView.getFocusedChild());
        Logger2.info("SearchFocus", "focus is at index" + selectedIndex);
        if (selectedIndex == 0) return true;
        else return false;
    }

    public boolean isResultMenuFocusFirst() {

        int selectedIndex = resultMenu.indexOfChild(resultMenu.getFocusedChild());
        Logger2.info("SearchFocus", "focus is at index" + selectedIndex + "  " + resultMenu.getAdapter().getItemCount());
        if (selectedIndex == 0) return true;
        else return false;
    }

    /**
     * Counts attached child views rather than adapter items, so it reports an empty list only when
     * no suggestion view is laid out.
     */
    public boolean isSuggestionListEmpty() {

        int selectedIndex = suggestionView.getChildCount();
        Logger2.info("SearchFocus", "focus is at index" + selectedIndex + "  " + suggestionView.getAdapter().getItemCount());
        if (selectedIndex == 0) return true;
        else return false;
    }

    public boolean isGridFocusFirstItem() {

        resultsGrid.indexOfChild(resultsGrid.getFocusedChild());
        return false;
    }

    /**
     * True only when the last key child has focus and the keyboard is not in its search layout:
     * with 40 keys, index 39 and a non-search layout returns true.
     */
    public boolean isKeyboardFocusLast() {

        int selectedIndex = keyboardView.indexOfChild(keyboardView.getFocusedChild());
        Logger2.info("SearchFocus", "focus is at index" + selectedIndex + "  " + keyboardView.getAdapter().getItemCount());
        boolean isCategoryLast = keyboardSettings.isSearchLayout();

        if (selectedIndex == keyboardView.getAdapter().getItemCount() - 1 && !isCategoryLast)
            return true;
        else return false;
    }

    /**
     * Compares the selected adapter position with the last index, so it is true only on the final
     * item: with 10 results, only position 9.
     */
    public boolean isGridFocusAtLastRow() {
        boolean b = false;
        Logger2.info("isFocusAtLastRowItemLastItemResults-def", "" + b);
        if (resultsGrid != null) {

            int rowIndex = resultsGrid.getSelectedPosition();

            Logger2.info("SearchFocus", "isFocusAtLastRowItemLastItemResults" + " rowIndex" + rowIndex + " focusedchild " + resultsGrid.getSelectedPosition() + " Size" + resultsGrid.getAdapter().getItemCount());
            if (rowIndex == resultsGrid.getAdapter().getItemCount() - 1)
                b = true;

            Logger2.info("SearchFocus", "isFocusAtLastRowItemLastItemResults" + b);
        }
        return b;
    }

    /**
     * Same check as isKeyboardFocusLast without the layout condition.
     */
    public boolean isKeyboardLastKeyFocused() {

        int selectedIndex = keyboardView.indexOfChild(keyboardView.getFocusedChild());
        Logger2.info("SearchFocus", "focus is at index" + selectedIndex + "  " + keyboardView.getAdapter().getItemCount());
        if (selectedIndex == keyboardView.getAdapter().getItemCount() - 1)
            return true;
        else return false;
    }

    /**
     * The -1 case is checked first so that an unfocused menu with an empty adapter does not match
     * count minus 1.
     */
    public boolean isResultMenuFocusLast() {
        int selectedIndex = resultMenu.indexOfChild(resultMenu.getFocusedChild());
        Logger2.info("SearchFocus", "focus is at index" + selectedIndex + "  " + resultMenu.getAdapter().getItemCount());
        if (selectedIndex == -1) return false;
        else if (selectedIndex == resultMenu.getAdapter().getItemCount() - 1) return true;
        else return false;
    }

    /**
     * With no suggestions and nothing focused, both sides are -1 and it returns true.
     */
    public boolean isSuggestionFocusLast() {
        int selectedIndex = suggestionView.indexOfChild(suggestionView.getFocusedChild());
        Logger2.info("SearchFocus", "focus is at index" + selectedIndex + "  " + suggestionView.getAdapter().getItemCount());

        if (selectedIndex == suggestionView.getAdapter().getItemCount() - 1)
            return true;
        else return false;
    }

    /**
     * Relies on the grid having three columns: positions 2, 5 and 8 end a row. With no selection
     * the position is -1, (−1+1)%3 is 0, and the result is true.
     */
    public boolean isGridFocusAtLastColumn() {
        boolean b = false;
        Logger2.info("isFocusAtLastSearchResultsColumn-def", "" + b);
        if (resultsGrid != null) {

            int rowIndex = resultsGrid.getSelectedPosition();

            Logger2.info("SearchFocus", "isFocusAtLastSearchResultsColumn" + " rowIndex" + rowIndex + " focusedchild " + resultsGrid.getSelectedPosition() + " Size" + resultsGrid.getAdapter().getItemCount());
            if ((rowIndex + 1) % 3 == 0) b = true;
            else b = false;

        }
        Logger2.info("SearchFocus", "isFocusAtLastSearchResultsColumn" + b);

        return b;
    }

    /**
     * Records where focus is so restoreFocus can return to it. With focus in the keyboard it
     * returns whether the keyboard is in its search layout. With focus in the suggestions it
     * returns true. With focus elsewhere it returns false and leaves the saved state unchanged.
     */
    public boolean checkKeyboardFocus() {
        if (keyboardView.hasFocus()) {
            boolean b = keyboardSettings.isSearchLayout();
            savedFocusIndex = keyboardView.indexOfChild(keyboardView.getFocusedChild());
            focusInCategories = true;
            return b;
        } else if (suggestionView.hasFocus()) {
            focusInCategories = false;

            savedFocusIndex = suggestionView.indexOfChild(suggestionView.getFocusedChild());

        } else
            return false;
        return true;
    }

    public boolean hasKeyboardFocus() {
        if (keyboardView.hasFocus()) {

            return true;
        } else
            return false;
    }

    /**
     * Counts as empty when there are no categories or the menu is not visible, even if the grid
     * still holds items.
     */
    public boolean isResultsEmpty() {

        if (categories.size() <= 0 || resultMenu.getVisibility() != View.VISIBLE) return true;
        else
            return false;
    }

    public boolean isResultMenuFocused() {

        int selectedIndex = resultMenu.indexOfChild(resultMenu.getFocusedChild());
        Logger2.info("SearchFocusMenu", "focus is at index   " + selectedIndex + "  " + resultMenu.getAdapter().getItemCount());
        if (selectedIndex == -1) return false;
        else return true;
    }

    /**
     * True for a completed search with categories and a visible menu, or whenever the trending
     * page has loaded.
     */
    public boolean hasSearchResults() {
        if (resultsGrid != null && categories.size() > 0 && resultMenu.getVisibility() == View.VISIBLE && searchComplete) {

            Logger2.info("isSearchResltsAvailale", "true");
            return true;
        } else if (trendingLoaded) {
            return trendingLoaded;
        } else {
            Logger2.info("isSearchResltsAvailale", "false");
            return false;
        }
    }

    public boolean isSuggestionListFocused() {

        int selectedIndex = suggestionView.indexOfChild(suggestionView.getFocusedChild());
        Logger2.info("SearchFocusMenu", "focus is at index   " + selectedIndex + "  " + suggestionView.getAdapter().getItemCount());
        if (selectedIndex == -1)
            return false;
        else
            return true;
    }

    public boolean isGridFocused() {
        if (resultsGrid != null && resultsGrid.hasFocus()) {
            Logger2.info("isVerticalGridFocused", "true");
            return true;
        }
        Logger2.info("isVerticalGridFocused", "false");
        return false;
    }

    /** The focused key is the first of its keyboard row, so LEFT opens the side menu. */
    public boolean canOpenMenu() {
        return keyboardView.hasFocus() && keyboardSettings.keyboardView.firstInRow;
    }

    /** The focused key is the last of its keyboard row, so RIGHT leaves the keyboard. */
    public boolean isKeyboardEdgeFocused() {
        return keyboardView.hasFocus() && keyboardSettings.isSearchLayout();
    }

    /** The first result category has focus. */
    public boolean isFirstColumnFocused() {
        return resultMenu.indexOfChild(resultMenu.getFocusedChild()) == 0;
    }

    /**
     * getChildAt(0) is the first attached row, which is the top visible suggestion rather than
     * item 0 once the list has scrolled.
     */
    public void focusSuggestions() {
        if (suggestionView.getChildCount() > 0)
            suggestionView.getChildAt(0).requestFocus();
    }

    /** Results are shown, so the grid can take focus. */
    public boolean canFocusResults() {
        return resultsGrid != null && resultsGrid.getAdapter() != null && resultsGrid.getAdapter().getItemCount() > 0
                && resultsFrame.getVisibility() == View.VISIBLE;
    }

    /**
     * Returns focus to whatever checkKeyboardFocus recorded. The keyboard path waits 100 ms before
     * requesting focus. The suggestion path requests focus at once and falls back to index 0 when
     * the saved index is out of range: saved 5 with 3 children becomes 0.
     */
    public void restoreFocus() {
        if (focusInCategories && keyboardView != null && keyboardView.getChildCount() > savedFocusIndex) {
            keyboardView.setSelected(true);
            if (keyboardView.getChildAt(savedFocusIndex) != null)
                new Handler().postDelayed(() -> keyboardView.getChildAt(savedFocusIndex).requestFocus(), 100);
        } else {
            suggestionView.setSelected(true);

            if (suggestionView.getChildCount() > 0) {
                if (savedFocusIndex >= suggestionView.getChildCount()) {
                    savedFocusIndex = 0;
                }
                suggestionView.getChildAt(savedFocusIndex).requestFocus();
            }

        }
    }

    /**
     * A query to run once: set from the arguments or by search(), then read and emptied by the
     * next performSearch, so later pages use the search bar text.
     */
    public String pendingQuery;

    /**
     * Runs a complete query at once rather than a key at a time. It posts a suggestion fetch, puts
     * the query in the bar, clears results while keeping selectedPosition, and schedules the
     * search 150 ms later, replacing any pending one. An empty query leaves pendingQuery empty, so
     * the bar is finally set to "" and performSearch hides the menu without sending a request.
     */
    public void search(String newQuery) {
        Logger2.info(TAG, newQuery);
        pendingQuery = newQuery;
        handler.post(suggestionRunnable);

        if (!newQuery.isEmpty()) {
            // Setting the text to "" first and then to the query writes the bar twice even when it
            // already shows the same text.
            searchBar.setText("");
            searchBar.setText(newQuery);
        }
        resultsFrame.setVisibility(View.GONE);
        clearResults(true);
        // Only queries of two or more characters are reported to analytics, matching the minimum
        // length performSearch needs.
        if (searchBar.length() > 1) {
            HashMap<String, String> items = new HashMap<>();
            items.put("param_search_term", searchBar.getText().toString());
            AnalyticsTracker.getInstance().trackNavEvent(NavScreen.SEARCH, items);
        }
        handler.removeCallbacks(searchRunnable);

        handler.postDelayed(searchRunnable, 150);

        resultMenu.setVisibility(View.VISIBLE);
        resultMenuLayout.setVisibility(View.VISIBLE);
        // pendingQuery still holds the new query here because the search runs only after the 150
        // ms delay.
        searchBar.setText(pendingQuery);
    }

    public int selectedCategoryIndex = 0;

    /**
     * Only shows the list: passing false, or an empty suggestion list, changes nothing, and hiding
     * is done by callers through setVisibility.
     */
    public final void setSuggestionsShown(boolean visible) {
        if (!(suggestionsVisible) && visible) {
            if (suggestions.size() > 0) {
                suggestionView.setVisibility(View.VISIBLE);
                suggestionsVisible = true;
            }
        }
    }

    /**
     * Requests one page of 50 results for the query at pageOffset. A first page rebuilds the
     * category menu with one adapter per category and shows the first category. Later pages append
     * to the adapter of each category's source type. Queries shorter than two characters send no
     * request. Focus handling differs for searches started from a suggestion or by voice.
     */
    public final synchronized void performSearch(boolean isSuggestionClick) {
        if (mediaCatalog == null) {
            mediaCatalog = OttApi.getSdk(activity).getMediaManager();
        }
        setProgressVisible(true);
        searchComplete = false;
        // lastQuery always comes from the bar, even when pendingQuery supplies the text actually
        // sent.
        lastQuery = searchBar.getText().toString().trim();
        String query;
        if (pendingQuery != null && !pendingQuery.isEmpty()) {
            query = pendingQuery;
            pendingQuery = "";
        } else {
            query = searchBar.getText().toString().trim();
        }
        // "a" sends nothing and hides the menu; "ab" sends a request.
        if (query.length() > 1) {
            mediaCatalog.getSearchResultsByCategory(query, pageOffset, 50, new MediaCatalogManager.MediaCatalogCallback() {
                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    if (isAdded()) {
                        setProgressVisible(false);
                        loading = false;
                        searchComplete = true;
                        // A failed first page clears the grid and shows the error text. A failed
                        // later page keeps the items already shown and only stops further paging.
                        if (firstPage) {
                            currentResults.clear();
                        }
                        hasMorePages = false;
                        if (firstPage) {
                            showResults(SearchFragment2.this, error);
                        }
                        resultsFrame.setVisibility(View.VISIBLE);
                        // After a failure, a search started from a suggestion hands focus back to
                        // the keyboard.
                        if (isSuggestionClick) {
                            Logger2.info("isSuggestionClick", "" + fromSuggestion);
                            if (keyboardView != null) {
                                keyboardView.requestFocus();
                            }
                        }
                        if (voiceSearch) {
                            voiceSearch = false;
                        }
                    }
                }

                @Override
                public void onSuccess(Object data) {
                    List<?> results = (List<?>) data;
                    if (isAdded()) {
                        searchComplete = true;
                        if (firstPage) {
                            // The list is rebuilt and the menu refreshed once per category as each
                            // one is added.
                            categories.clear();
                            for (int i = 0; i < results.size(); i++) {
                                SearchCategoryData categoryData = (SearchCategoryData) results.get(i);
                                String sourceType = categoryData.getSourceType();
                                SearchCategory category = new SearchCategory(categoryData.getDisplayName(), sourceType);
                                categories.add(category);
                                Objects.requireNonNull(resultMenu.getAdapter()).notifyDataSetChanged();
                                ArrayObjectAdapter adapter = new ArrayObjectAdapter(new PosterCardPresenter2(activity));
                                for (Object result : categoryData.getData()) {
                                    adapter.add(result);
                                }
                                resultsByCategory.put(sourceType, new ResultsHolder(adapter));
                                resultsFrame.setVisibility(View.VISIBLE);
                                resultMenu.setVisibility(View.VISIBLE);
                                resultMenuLayout.setVisibility(View.VISIBLE);
                                // The first category becomes the shown one, and pageOffset
                                // advances once per page, from 0 to 1 here.
                                if (i == 0) {
                                    selectedCategory = sourceType;
                                    currentResults = adapter;
                                    showResults(SearchFragment2.this, null);
                                    pageOffset++;
                                }
                                loading = false;
                                // Turns the menu label into the name plus count, for example
                                // "Shows - 12".
                                categoryAdapter.updateCategoryCount(sourceType, adapter.size());
                                setProgressVisible(false);
                            }
                            // An empty first page shows the no-match message through a fresh empty
                            // adapter.
                            if (results.isEmpty()) {
                                loading = false;
                                hasMorePages = false;
                                currentResults = new ArrayObjectAdapter(new PosterCardPresenter2(activity));
                                showResults(SearchFragment2.this, null);
                                resultsFrame.setVisibility(View.VISIBLE);
                                setProgressVisible(false);
                            }
                            firstPage = false;
                            // A typed search selects position 0 after 1000 ms without moving
                            // focus, so typing can continue. A suggestion or voice search selects
                            // and focuses the grid at once, and a pending voice search is consumed
                            // here.
                            if (!isSuggestionClick && !voiceSearch) {
                                new Handler().postDelayed(() -> {
                                    selectedPosition = 0;
                                    resultsGrid.setSelectedPosition(0);
                                    resultsGrid.scrollToPosition(selectedPosition);
                                }, 1000);
                            } else {
                                if (voiceSearch) {
                                    voiceSearch = false;
                                }
                                Logger2.info("isSuggestionClick", fromSuggestion + " -- " + voiceSearch);
                                if (resultsGrid != null) {
                                    selectedPosition = 0;
                                    resultsGrid.setSelectedPosition(0);
                                    resultsGrid.scrollToPosition(selectedPosition);
                                    resultsGrid.requestFocus();
                                }
                            }
                        } else {
                            for (int i = 0; i < results.size(); i++) {
                                SearchCategoryData categoryData = (SearchCategoryData) results.get(i);
                                String sourceType = categoryData.getSourceType();
                                // Later pages advance pageOffset once per page, on the first
                                // category, and only while paging is still allowed.
                                if (i == 0 && hasMorePages) {
                                    pageOffset++;
                                }
                                selectedCategory.equalsIgnoreCase(sourceType);
                                ResultsHolder holder;
                                // A source type first seen on a later page gets its own adapter
                                // but no menu entry, so updateCategoryCount finds no match for it.
                                if (resultsByCategory.containsKey(sourceType)) {
                                    holder = resultsByCategory.get(sourceType);
                                } else {
                                    holder = new ResultsHolder(new ArrayObjectAdapter(new PosterCardPresenter2(activity)));
                                    resultsByCategory.put(sourceType, holder);
                                }
                                for (Object result : categoryData.getData()) {
                                    holder.adapter.add(result);
                                }
                                categoryAdapter.updateCategoryCount(sourceType, holder.adapter.size());
                                resultsFrame.setVisibility(View.VISIBLE);
                                loading = false;
                                setProgressVisible(false);
                            }
                        }
                    }
                }
            });
        } else {
            loading = false;
            setProgressVisible(false);
            resultMenuLayout.setVisibility(View.GONE);
        }
        // Runs right after the request is sent, before any response: a suggestion click moves
        // focus to the grid and clears fromSuggestion.
        if (isSuggestionClick) {
            Logger2.info("isSuggestionClick", "" + fromSuggestion);
            fromSuggestion = false;
            if (resultsGrid != null) {
                resultsGrid.requestFocus();
            }
        }
    }

    /**
     * Fetches suggestions for the trimmed bar text and replaces the list with the response; blank
     * text sends no request. On failure the list is emptied. The progress bar is shown while the
     * request runs and hidden on both outcomes.
     */
    public final void fetchSuggestions() {
        if (searchBar.getText().toString().trim().length() > 0) {
            progressBar5.setVisibility(View.VISIBLE);
            MediaCatalogManager mediaCatalog = OttApi.getSdk(activity).getMediaManager();
            // The one-argument encode uses the platform default charset, so "tom hanks" is sent as
            // "tom+hanks".
            final String encodedQuery = URLEncoder.encode(searchBar.getText().toString().trim());
            mediaCatalog.getSearchSuggestions((encodedQuery), false, new MediaCatalogManager.MediaCatalogCallback() {
                @Override
                public void onSuccess(Object data) {
                    List<String> suggestionResponse = (List<String>) data;
                    // The list is only changed while the fragment is attached; the failure path
                    // below has no such check.
                    if (isAdded()) {
                        suggestions.clear();
                        suggestions.addAll(suggestionResponse);
                        setSuggestionsShown(suggestionResponse.size() > 0);
                        suggestionAdapter.notifyDataSetChanged();
                        progressBar5.setVisibility(View.GONE);
                        String queryV = SearchFragment2.this.searchBar.getText().toString();
                        String suggestionDataV = SearchFragment2.this.suggestions.toString();
                        try {
                            HashMap<String, String> propertiesMap = new HashMap<>();
                            propertiesMap.put("Query", queryV);
                            if (suggestionDataV != null && suggestionDataV.trim().length() > 0)
                            {  if (!suggestionDataV.equalsIgnoreCase("[]")) propertiesMap.put("Suggestions", suggestionDataV); }
                            propertiesMap.put("Source", SearchFragment2.this.navigationSource);
                            propertiesMap.put("Platform", AnalyticsTracker.getPlatformName());
                            AnalyticsTracker.getInstance();

                        } catch (NullPointerException e) {
                        }

                    }

                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    suggestions.clear();
                    suggestionAdapter.notifyDataSetChanged();
                    progressBar5.setVisibility(View.GONE);
                }


            });
        }

    }

    /**
     * Horizontal menu of result categories. The item at selectedCategoryIndex is drawn as
     * selected, and clicking an item switches the grid to that category's stored adapter.
     */
    public class CategoryMenuAdapter extends RecyclerView.Adapter {


        @Override
        public int getItemCount() {
            return categories.size();
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            CategoryViewHolder holder = (CategoryViewHolder) viewHolder;

            SearchCategory category = categories.get(i);
            holder.titleView.setText(category.label);
            // setBackground replaces the background color set just before it, so the selected
            // drawable is what shows.
            if (i == selectedCategoryIndex) {
                holder.titleView.setBackgroundColor(getResources().getColor(R.color.category_item_selected));
                holder.titleView.setBackground(getResources().getDrawable(R.drawable.ic_category_selected));
                holder.titleView.setTextColor(getResources().getColor(R.color.white));

                // notifyDataSetChanged after a click rebinds every item, and this flag lets only
                // that rebind move focus to the chosen item.
                if (categoryFocusPending) {
                    holder.titleView.requestFocus();
                    categoryFocusPending = false;
                }

            } else {
                holder.titleView.setBackground(getResources().getDrawable(R.drawable.ic_category_normal));
                holder.titleView.setTextColor(getResources().getColor(R.color.white50));
            }
            // The listener uses the position captured when the item was bound.
            holder.titleView.setOnClickListener((v) -> onCategoryClick(i, holder, v));
        }

        /**
         * Switches the grid to the clicked category and, after 300 ms, selects its first result
         * and focuses the grid. The guard checks the current selectedCategoryIndex, not the
         * clicked index i, against the category list.
         */
        public void onCategoryClick(int i, CategoryViewHolder holder, View v) {
            if (selectedCategoryIndex >= 0 && selectedCategoryIndex < categories.size()) {

                setProgressVisible(true);
                selectedCategoryIndex = i;
                holder.titleView.setTextColor(getResources().getColor(R.color.white));
                holder.titleView.setBackground(getResources().getDrawable(R.drawable.ic_category_selected));
                selectedCategory = categories.get(selectedCategoryIndex).sourceType;
                categoryFocusPending = true;
                notifyDataSetChanged();
                syncCurrentResults(SearchFragment2.this);
                showResults(SearchFragment2.this, null);
                new Handler().postDelayed(() -> {
                    selectedPosition = 0;

                    resultsGrid.setSelectedPosition(selectedPosition);

                    resultsGrid.requestFocus();
                }, 300);
            }
        }

        /**
         * Matches categories by source type, ignoring case. The label is rebuilt from displayName
         * each time, so repeated calls replace the count instead of appending another: "Shows"
         * with 12 becomes "Shows - 12". Any exception is swallowed.
         */
        public void updateCategoryCount(String category, int count) {
            Logger2.info(TAG, "updateMenuCount");
            try {
                if (categories.size() > 0) {
                    SearchCategory searchCategory;
                    for (int i = 0; i < categories.size(); i++) {
                        if (categories.get(i).sourceType.equalsIgnoreCase(category)) {
                            searchCategory = categories.get(i);
                            searchCategory.label = searchCategory.displayName + " - " + count;
                            categories.set(i, searchCategory);
                            Objects.requireNonNull(resultMenu.getAdapter()).notifyDataSetChanged();
                        }
                    }

                }
            } catch (
                    Exception e) {

            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_search_menu, parent, false);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);

            return new CategoryViewHolder(view);
        }


        /**
         * The focus listener picks the look of an item: a focus border when focused, the selected
         * drawable when the item is the selected category, and dimmed text otherwise.
         */
        public class CategoryViewHolder extends RecyclerView.ViewHolder {

            public final AppCompatTextView titleView;

            @SuppressLint("UseCompatLoadingForDrawables")
            public CategoryViewHolder(View itemView) {
                super(itemView);
                titleView = (AppCompatTextView) itemView;
                titleView.setBackground(getResources().getDrawable(R.drawable.categories_button_bg));
                titleView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        Logger2.info("SearchFocusIssue", "focus " + b + "for" + titleView.getText().toString());

                        if (b) {

                            titleView.setTextColor(getResources().getColor(R.color.white));

                            titleView.setBackground(getResources().getDrawable(R.drawable.ic_channel_border_has_focus));
                        } else if (selectedCategoryIndex == getAdapterPosition()) {

                            titleView.setTextColor(getResources().getColor(R.color.white));

                            titleView.setBackground(getResources().getDrawable(R.drawable.ic_category_selected));
                        } else {
                            titleView.setTextColor(getResources().getColor(R.color.white_50));

                            titleView.setBackground(getResources().getDrawable(R.drawable.ic_category_normal));
                        }
                    }
                });
            }
        }
    }

    /**
     * Shows suggestions with the typed text highlighted. The tag keeps the plain suggestion string
     * alongside the styled text.
     */
    public class SuggestionAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return suggestions.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            SuggestionViewHolder holder = (SuggestionViewHolder) viewHolder;

            String suggestion = suggestions.get(i);
            SpannableString spannable = new SpannableString(suggestion);
            CharSequence c = spannable;
            String query = searchBar.getText().toString();
            try {
                // The suggestion is lowercased but the query is not. If the query is not found,
                // index is -1, setSpan throws, and the catch falls back to plain text. Example:
                // "Batman" with query "bat" colors characters 0 to 3.
                int index = suggestion.toLowerCase().indexOf(query);
                // Color value -1 is 0xFFFFFFFF, opaque white.
                spannable.setSpan(new ForegroundColorSpan(-1), index, index + query.length(), 0);
            } catch (Exception e) {
                c = suggestion;
            }
            holder.titleView.setText(c);
            holder.titleView.setTag(suggestion);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_search_suggestion, parent, false);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);

            return new SuggestionViewHolder(view);
        }


        public class SuggestionViewHolder extends RecyclerView.ViewHolder {

            public final AppCompatTextView titleView;

            public SuggestionViewHolder(View itemView) {
                super(itemView);
                titleView = (AppCompatTextView) itemView;
            }
        }
    }


    /**
     * Presents the no-result message as a centered, non-focusable text card, so the grid offers
     * nothing to focus while the message shows.
     */
    public class NoResultsAdapter extends Presenter {

        @Override
        public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
            ((AppCompatTextView) viewHolder.view).setText(((String) item));
        }

        @Override
        public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {

            TextView card = new AppCompatTextView(parent.getContext(), null, R.style.style_details_description_title);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) getResources().getDimension(R.dimen.margin_default_500), (int) getResources().getDimension(R.dimen.search_no_result_card_height));
            card.setLayoutParams(params);
            card.setFocusable(false);
            card.setFocusableInTouchMode(false);
            card.setGravity(Gravity.CENTER);
            card.setBackgroundColor(getResources().getColor(R.color.us_transparent));

            return new Presenter.ViewHolder(card);
        }

        @Override
        public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

        }
    }

    /**
     * label is what the menu shows; displayName is kept so updateCategoryCount can rebuild the
     * label with a new count.
     */
    public static class SearchCategory {
        public String sourceType;
        public String displayName;
        public String label;

        public SearchCategory(String displayName, String sourceType) {
            this.sourceType = sourceType;
            this.displayName = displayName;
            this.label = displayName;
        }
    }

    /**
     * Edits the search bar for each key, then either schedules suggestions and a debounced search
     * when the text has at least two characters, or clears results and suggestions when it is
     * shorter.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onKey(Keyboard.Key key) {
        searchText.setVisibility(View.INVISIBLE);
        // Every key press starts paging again from the first page.
        pageOffset = 0;
        int code = key.codes[0];
        Logger2.info("clickedKey", key.label + "  " + key.codes[0]);

        String text;
        switch (code) {
            case Keyboard.KEYCODE_DELETE:
                text = searchBar.getText().toString();
                if (text.length() > 0) {
                    searchBar.setText(text.substring(0, text.length() - 1));

                }
                // Deleting down to one character or fewer reloads trending and hides the menu.
                // Then the short-text branch after the switch clears again: "ab" becomes "a" and
                // both steps run.
                if (searchBar != null && searchBar.getText().toString().trim().length() <= 1) {

                    loadTrendingSearch();
                    if (currentResults != null) currentResults.clear();
                    handler.removeCallbacks(suggestionRunnable);
                    setSuggestionsShown(false);

                    suggestions.clear();

                    suggestionAdapter.notifyDataSetChanged();
                    resultsFrame.setVisibility(View.INVISIBLE);
                    resultMenu.setVisibility(View.GONE);
                    resultMenuLayout.setVisibility(View.GONE);
                }
                break;
            // This key reloads trending, clears results with selectedPosition reset to -1, and
            // empties both the bar and lastQuery; the short-text branch below then also runs.
            case 123124:
                loadTrendingSearch();
                clearResults(false);
                handler.removeCallbacks(suggestionRunnable);
                setSuggestionsShown(false);
                suggestions.clear();
                suggestionAdapter.notifyDataSetChanged();
                searchBar.setText("");
                lastQuery = "";
                resultMenuLayout.setVisibility(View.GONE);

                break;
            case 32://space
                text = searchBar.getText().toString();
                searchBar.setText(text + " ");
                break;
            default:
                Logger2.info("clickedKey", "" + key.label);
                text = searchBar.getText().toString();
                searchBar.setText(text + key.label);
        }

        // Same steps as search(), except lastQuery is set before the search is posted.
        if (searchBar.length() > 1) {
            handler.post(suggestionRunnable);

            resultsFrame.setVisibility(View.GONE);
            clearResults(true);
            if (searchBar.length() > 1) {
                HashMap<String, String> items = new HashMap<>();
                items.put("param_search_term", searchBar.getText().toString());
                AnalyticsTracker.getInstance().trackNavEvent(NavScreen.SEARCH, items);
            }
            handler.removeCallbacks(searchRunnable);

            lastQuery = searchBar.getText().toString();
            handler.postDelayed(searchRunnable, 150);

            resultMenu.setVisibility(View.VISIBLE);
            resultMenuLayout.setVisibility(View.VISIBLE);

        } else {
            if (currentResults != null) currentResults.clear();
            handler.removeCallbacks(suggestionRunnable);
            setSuggestionsShown(false);

            suggestions.clear();

            suggestionAdapter.notifyDataSetChanged();
            resultsFrame.setVisibility(View.INVISIBLE);

        }

    }

    @Override
    public void setupScreen() {
        restoreFocus();
    }

    /**
     * Wires the views after onCreateView has stored rootView. The results container first gets the
     * rows fragment and then the grid fragment, the keyboard is added and focused, and the grid
     * presenter is set before loadTrendingSearch so its callback finds a configured grid fragment.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findStateViews(rootView);
        keyboardListener = this;

        searchLayout = rootView.findViewById(R.id.searchView);
        progressBar5 = rootView.findViewById(R.id.progressBar);

        searchBar = rootView.findViewById(R.id.search_bar_view);
        searchText = rootView.findViewById(R.id.search_text);
        searchText.setVisibility(View.INVISIBLE);

        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.findFragmentById(R.id.search_results_frame) == null) {
            resultsFragment = new RowsSupportFragment();
            FragmentTransaction r = fragmentManager.beginTransaction();
            r.replace(R.id.search_results_frame, resultsFragment, null);
            r.commit();

        } else {

            // If the container holds something other than a rows fragment, a new, unattached rows
            // fragment is used so the listener setup below still has an object to work with.
            resultsFragment = fragmentManager.findFragmentById(R.id.search_results_frame) instanceof RowsSupportFragment
                    ? (RowsSupportFragment) fragmentManager.findFragmentById(R.id.search_results_frame)
                    : new RowsSupportFragment();
        }

        resultsFragment.setOnItemViewSelectedListener(rowSelectedListener);
        resultsFragment.setOnItemViewClickedListener(rowClickedListener);
        resultsFragment.setExpand(true);
        ListRowPresenter gridPresenter = new ListRowPresenter(4);
        gridPresenter.setShadowEnabled(false);
        rowAdapter = new ArrayObjectAdapter(gridPresenter);


        resultsFragment.setAdapter(rowAdapter);

        Drawable searchIcon = VectorDrawableCompat.create(activity.getResources(), R.drawable.ic_search, null);
        if (searchIcon != null)
            searchIcon.setBounds(10, 10, 50, 10);

        suggestionView = rootView.findViewById(R.id.search_suggestion_view);
        suggestionView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        suggestionView.setScaleType(0);
        suggestionView.setScrollStrategy(11);

        suggestionView.setOnItemListener(new RowItemClickListener(this));

        suggestionAdapter = new SuggestionAdapter();
        suggestionView.setAdapter(suggestionAdapter);
        suggestionView.setVisibility(View.INVISIBLE);
        suggestionView.loadMoreEnabled = true;


        resultMenuLayout = rootView.findViewById(R.id.search_result_menu_layout);
        resultMenu = rootView.findViewById(R.id.search_result_menu);
        resultMenu.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        categoryAdapter = new CategoryMenuAdapter();
        resultMenu.setAdapter(categoryAdapter);
        resultMenu.setVisibility(View.INVISIBLE);
        resultMenuLayout.setVisibility(View.INVISIBLE);

        LinearLayout keyboardLayout = rootView.findViewById(R.id.keyboardView);

        // The keyboard reports key presses back to this fragment through onKey.
        keyboardSettings = new KeyboardSettings(activity, this);
        keyboardView = keyboardSettings.selectKeyboard(8);
        keyboardLayout.addView(keyboardView);
        keyboardView.requestFocus();
        resultsFrame = rootView.findViewById(R.id.search_results_frame);
        resultsFrame.setVisibility(View.INVISIBLE);


        if (getChildFragmentManager().findFragmentById(R.id.search_results_frame) == null) {
            resultsGridFragment = new VerticalGridSupportFragment();
            FragmentManager fragmentManager2 = getChildFragmentManager();
            FragmentTransaction r2 = fragmentManager2.beginTransaction();
            r2.replace(R.id.search_results_frame, resultsGridFragment, null);
            r2.commit();

        } else {

            resultsGridFragment = ((VerticalGridSupportFragment) getChildFragmentManager().findFragmentById(R.id.search_results_frame));
        }
        VerticalGridPresenter mGridPresenter = new SearchGridPresenter(0);
        mGridPresenter.setNumberOfColumns(3);
        mGridPresenter.setShadowEnabled(false);
        resultsGridFragment.setGridPresenter(mGridPresenter);
        resultsGridFragment.showTitle(false);

        bindHeaderViews(rootView);
        updateHeader("search", "", "", -1);
        progressBar5.setVisibility(View.GONE);

        boolean isResultMenuFocused = isResultMenuFocused();
        setHeaderVisibility(View.VISIBLE);

        loadTrendingSearch();
        ResultClickListener presenterClickedListener = new ResultClickListener();
        resultsGridFragment.setOnItemViewClickedListener(presenterClickedListener);
        resultsGridFragment.setOnItemViewSelectedListener(new ResultSelectedListener());

    }

    /**
     * Reads the launch arguments before any view exists. A source of "Voice Search", in any letter
     * case, marks a voice search, and a search string becomes pendingQuery for onResume to run. An
     * empty source is recorded as "Home_Menu".
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        mediaCatalog = OttApi.getSdk(activity).getMediaManager();
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(AppConstants.screenSourceKey))
                navigationSource = bundle.getString(AppConstants.screenSourceKey);
        }
        if (navigationSource.equalsIgnoreCase("Voice Search")) {
            voiceSearch = true;
        } else
            voiceSearch = false;
        Logger2.info(TAG, "navigationFrom===   " + navigationSource + "");
        if (bundle != null) if (bundle.containsKey(AppConstants.searchStringKey))
            pendingQuery = bundle.getString(AppConstants.searchStringKey);
        if (navigationSource.equalsIgnoreCase("")) {
            navigationSource = "Home_Menu";
        }
    }

    /**
     * The root view is kept because onActivityCreated and onResume look their views up through it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_v1, container, false);
        return rootView;
    }

    /**
     * Removes the pending runnables so a queued search or suggestion fetch cannot run against
     * destroyed views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        setHeaderVisibility(View.GONE);

        focusHandler.removeCallbacks(focusRunnable);
        handler.removeCallbacks(suggestionRunnable);
        handler.removeCallbacks(searchRunnable);

    }

    @Override
    public void onPause() {
        super.onPause();

        FirebaseCrashlytics.getInstance().log(TAG + " onPause");


        if (((MainActivity) activity).sliderFocused)
            ((MainActivity) activity).hideSliderOverlay();
    }

    /**
     * While this fragment is on top, it rebuilds the keyboard for keyboard type 1, shows the
     * search layout, and focuses the grid when it has a selection or the keyboard otherwise. A
     * pending voice search is then run on every resume until a search response clears voiceSearch.
     */
    @Override

    public void onResume() {
        super.onResume();

        Logger2.debug(TAG, "#onResume");

        FirebaseCrashlytics.getInstance().log(TAG + " onResume");
        if (((MainActivity) activity).isTopFragment(this)) {
            Logger2.debug(TAG, KeyboardSettings.keyboardType + "  keyboardType");
            if (KeyboardSettings.keyboardType == 1) {
                LinearLayout keyboardLayout = rootView.findViewById(R.id.keyboardView);

                keyboardView = keyboardSettings.selectKeyboard(8);

                keyboardLayout.removeAllViews();
                keyboardLayout.addView(keyboardView);
            }

            if (searchLayout.getVisibility() != View.VISIBLE)
                setSearchVisible(true);

            // getSelectedPosition returns -1 when nothing is selected, so any real selection puts
            // focus on the grid.
            if (resultsGrid != null && resultsGrid.getSelectedPosition() > -1)
                resultsGrid.requestFocus();
            else keyboardView.requestFocus();
            gridFrame = requireView().findViewById(R.id.grid_frame);
            // Returning null lets the default focus search go ahead; for UP, a posted request then
            // moves focus onto the selected category. Any exception there, such as a missing child
            // view, is swallowed.
            gridFrame.setOnFocusSearchListener((BrowseFrameLayout.OnFocusSearchListener) (focused, direction) -> {
                if (direction == View.FOCUS_UP) {
                    new Handler().post(() -> {
                        try {
                            if (activity != null) {
                                FragmentManager fm1 = ((FragmentActivity) activity).getSupportFragmentManager();
                                Fragment browseFragment = fm1.findFragmentById(R.id.main_browse_fragment);
                                if (browseFragment instanceof SearchFragment2 && isAdded() && isVisible() && getUserVisibleHint()) {

                                    // getChildAt takes a child index, so this matches the
                                    // category's adapter position only while every menu item is
                                    // attached.
                                    resultMenu.getChildAt(selectedCategoryIndex).requestFocus();
                                }
                            }


                        } catch (Exception e) {

                        }
                    });


                }
                return null;
            });

        }

        // search("") with no pending query leaves the bar empty, so no request is sent.
        if (AppConfig.voiceSearchEnabled && voiceSearch && AppConfig.device != Device.FIRETV) {
            if (pendingQuery != null && !pendingQuery.isEmpty()) {
                search(pendingQuery);
            } else
                search("");
            keyboardView.requestFocus();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        FirebaseCrashlytics.getInstance().log(TAG + " onStart");

    }

    /**
     * Uses the adapter count as a child index, which assumes every key view is attached.
     */
    public void focusKeyboardLastKey() {
        keyboardView.getChildAt(keyboardView.getAdapter().getItemCount() - 1).requestFocus();
    }

    /**
     * The arguments are leanback's focus zoom factor and focus dimmer flag. Each bind stores the
     * grid view into resultsGrid and aligns items at a fixed pixel offset from the top, with no
     * edge alignment.
     */
    public class SearchGridPresenter extends VerticalGridPresenter {
        public SearchGridPresenter(int i) {
            super(i, true);
        }

        @Override
        public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
            super.onBindViewHolder(viewHolder, item);
            resultsGrid = ((VerticalGridPresenter.ViewHolder) viewHolder).getGridView();
            resultsGrid.setItemAlignmentOffset(0);
            resultsGrid.setItemAlignmentOffsetPercent(VerticalGridView.ITEM_ALIGN_OFFSET_PERCENT_DISABLED);
            resultsGrid.setWindowAlignmentOffset(getResources().getDimensionPixelSize(R.dimen.margin_default_10));
            resultsGrid.setWindowAlignmentOffsetPercent(VerticalGridView.WINDOW_ALIGN_OFFSET_PERCENT_DISABLED);
            resultsGrid.setWindowAlignment(VerticalGridView.WINDOW_ALIGN_NO_EDGE);
            resultsGrid.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_default_10), getResources().getDimensionPixelSize(R.dimen.margin_default_10), getResources().getDimensionPixelSize(R.dimen.margin_default_10), getResources().getDimensionPixelSize(R.dimen.margin_default_10));

        }
    }

    /**
     * Requests the next page when the selection comes within 9 items of the end, for example
     * position 41 of 50, unless it is at position 0, a request is already running, or paging has
     * stopped.
     */
    public final class ResultSelectedListener implements OnItemViewSelectedListener {

        @Override
        public void onItemSelected(Presenter.ViewHolder viewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
            selectedPosition = currentResults.indexOf(item);

            if (hasMorePages && !loading && selectedPosition >= currentResults.size() - 9 && selectedPosition != 0) {
                handler.removeCallbacks(searchRunnable);

                handler.post(searchRunnable);

            }
        }
    }

    /**
     * Opens the clicked result and reports the click with lastQuery and the selected category,
     * then builds card details for analytics. The partner name comes from the card's first
     * network, and a "grouplist" content type is reported as "web_series". A NullPointerException
     * while reading the card is swallowed.
     */
    public final class ResultClickListener implements OnItemViewClickedListener {

        @Override
        public void onItemClicked(Presenter.ViewHolder viewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
            if (!clickLocked) {
                clickLocked = true;
                AppNavigator.openContent((FragmentActivity) activity, item, NavScreen.SEARCH, "Search_Page", "", null);
                // The lock is released after 1000 ms, so repeated clicks within that window open
                // nothing.
                new Handler().postDelayed(() -> clickLocked = false, 1000);
                AnalyticsTracker.getInstance().trackEvent(AnalyticsParams.getInstance().searchResultClickedEvent,
                        AnalyticsParams.getInstance().getSearchParams(activity, lastQuery, selectedCategory));
                if (item != null && item instanceof Card) {
                    try {
                        Card card = (Card) item;
                        Card.PosterDisplay display = card.getDisplay();
                        String contentType = "";
                        String language;
                        String title;
                        if (display != null) {
                            language = card.getDisplay().getLanguage();
                            title = card.getDisplay().getTitle();
                        } else {
                            language = "";
                            title = "";
                        }
                        Networks networks;
                        String partnerName;
                        if (card.getmNetworkInfo() != null && card.getmNetworkInfo().size() > 0
                                && card.getmNetworkInfo().get(0) != null
                                && ((NetworkInfo) card.getmNetworkInfo().get(0)).getNetworkId() != null
                                && (networks = AppNavigator.getNetworkById(activity, ((NetworkInfo) card.getmNetworkInfo().get(0)).getNetworkId()))
                                != null) {
                            partnerName = networks.getName();
                        } else {
                            partnerName = "";
                        }
                        if (card.getTarget() != null && card.getTarget().getPageAttributes() != null
                                && card.getTarget().getPageAttributes().getContentType() != null) {
                            contentType = card.getTarget().getPageAttributes().getClevertapContentType();
                            if (contentType.equalsIgnoreCase("grouplist")) {
                                contentType = "web_series";
                            }
                        }
                        HashMap<String, String> propertiesMap = new HashMap<>();
                        propertiesMap.put("Language", language);
                        propertiesMap.put("Content_Name", title);
                        propertiesMap.put("Partners", partnerName);
                        propertiesMap.put("Content_Type", contentType);
                        AnalyticsTracker.getInstance();
                    } catch (NullPointerException e) {
                    }
                }
            }
        }
    }
}
