/*
 * Runs a TV search screen. An on-screen keyboard builds a query in a text bar, and each key press
 * schedules debounced suggestion and search requests to the media catalog. Results fill a leanback
 * vertical grid hosted as a child fragment, and a horizontal menu switches `searchType`. When the
 * query has two or fewer trimmed characters, the grid shows the section from the "search" content
 * page instead. Paging is cursor based: `lastDoc` and `lastSearchOrder` from each response go back
 * with the next request, and the grid's selection listener posts `searchTask` as the selection
 * nears the end. The shared fields `firstPage`, `hasMore`, `loading`, `sectionAdapters` and the
 * static `resultsGrid` link these paths, so `resetSearchState` must run before a new query to
 * restart paging.
 */
package com.evberen.ott.details;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.os.Handler;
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
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tvapp.vesta.R;
import com.evberen.ott.cards.ChannelCardPresenter;
import com.evberen.ott.cards.NetworkCardPresenter;
import com.evberen.ott.cards.PosterCardPresenter2;
import com.evberen.ott.cards.SheetPosterPresenter;
import com.evberen.ott.constants.ContentType;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.constants.PosterType;
import com.evberen.ott.util.AnalyticsParams;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppConfig;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.TrackingState;
import com.evberen.ott.ui.activity.MainActivity;
import com.evberen.ott.utils.IRecyclerView;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.enums.Device;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.SearchCategoryData;
import com.evberen.ottsdk.model.SearchSortingData;
import com.evberen.ottsdk.model.StaticContent.SearchStaticMenus;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.keyboard.grid.KeyboardSettings;
import app.keyboard.grid.KeyboardView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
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
import androidx.leanback.widget.ViewHolderTask;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("deprecation")
public class SearchFragment extends BaseScreenFragment implements KeyboardSettings.KeyPressListener {

    public String logTag = SearchFragment.class.getSimpleName();
    public MediaCatalogManager mediaCatalog;
    public Activity activity;
    public ProgressBar progressBar4;
    public FrameLayout resultsFrame;
    /**
     * Static and reassigned by `ResultsGridPresenter.onBindViewHolder` on every bind, so it is
     * null until the grid is first bound and is shared by every instance. The static
     * `onSearchResult` reads it directly.
     */
    public static VerticalGridView resultsGrid;
    public BrowseFrameLayout menuLayout;
    public BrowseFrameLayout gridFrame;
    public RecyclerView menuList;
    public LinearLayout keyboardContainer;

    public RecyclerView keyboardView;
    public KeyboardSettings keyboardManager;
    public IRecyclerView suggestionList;
    public AppCompatTextView searchBar;
    public AppCompatTextView searchText;

    public RelativeLayout searchView;


    public ArrayObjectAdapter noResultsAdapter;
    /**
     * Replaced by `loadSearchPage` with a new adapter for each "search" page section, typed by
     * that section's first card.
     */
    public ArrayObjectAdapter trendingAdapter = new ArrayObjectAdapter();

    /**
     * 点击时为true，2秒后恢复为false，期间不响应其他点击事件
     */
    public boolean isClickIng = false;
    /**
     * Set in `onAttach` when `screen_source` is "Voice Search". It is cleared after the first page
     * or a failure, so the grid is focused immediately only once.
     */
    public boolean voiceSearch = false;

    /**
     * Holds the adapter the grid shows for the current category. After a first page it is the same
     * object that is stored in `sectionAdapters`, so clearing one clears the other.
     */
    public ArrayObjectAdapter searchResults = new ArrayObjectAdapter();
    public VerticalGridSupportFragment resultsFragment;
    public SuggestionAdapter suggestionAdapter;
    public SearchMenuAdapter menuAdapter;

    /**
     * Keyed by the response's source type, or by the first card type for the trending section
     * (null when that section is empty, which `HashMap` accepts). `resetSearchState` clears every
     * adapter here and then empties the map.
     */
    public HashMap<String, ResultsHolder> sectionAdapters = new HashMap<>();

    /**
     * Used both as the grid presenter's column count and as the row width in the paging threshold
     * of `PagingSelectListener`.
     */
    public int columns = 3;

    /**
     * Remembered by `logSearchEvent` so that a repeat of the same query, ignoring case, is not
     * logged again. It is set back to null when the query is cleared or shortened.
     */
    public String lastQuery = null;
    public List<String> suggestions = new ArrayList<>();

    public final Handler handler = new Handler();
    public View rootView;
    public int pageCount = 0;
    /**
     * `loading` blocks `PagingSelectListener` from queuing another page while one is in flight.
     * `hasMore` turns false once a page returns fewer than 12 cards or a request fails.
     */
    public boolean loading, hasMore = true;
    /**
     * Set by a menu click so that the next bind of the selected menu item requests focus once and
     * then clears it.
     */
    public boolean focusMenuPending = false;
    public String searchType = "all";
    /**
     * Index of the selected card in `searchResults`, or -1 when the card is not in it. Values
     * above 0 make result updates send focus back to that grid child.
     */
    public int selectedIndex = -1;
    public int selectedMenuIndex = -1;
    public String query = "";
    public boolean suggestionsVisible;
    /**
     * Cached on the first call to `animateKeyboardContainer` as the container's measured height,
     * and used as the target height on later calls.
     */
    public int keyboardHeight;
    public boolean hasResults = false;
    public final Handler focusHandler;
    public final Runnable focusRunnable;
    public String sourceMenu = null;
    public String initialQuery = "";

    public String screenSource = "";

    /**
     * Posted with a delay from key handling and removed on clear or teardown, so only the most
     * recent schedule reaches `fetchSuggestions`.
     */
    public final Runnable suggestionsTask = this::fetchSuggestions;

    // Runs a search and marks the next page as loading
    public final Runnable searchTask = () -> {
        // `loading` is set only after `performSearch` returns, so the selection listener posts no
        // further page until a callback sets it back to false.
        performSearch();
        loading = true;
    };

    /** Hands the fragment to the runnables that restore the grid selection. */
    public static class BrowseHolder {
        public final SearchFragment fragment;

        public BrowseHolder(SearchFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Mutable wrapper, so that a later page can swap the adapter held for a source type without
     * replacing the map entry.
     */
    public class ResultsHolder {
        public ArrayObjectAdapter adapter;

        public ResultsHolder(ArrayObjectAdapter adapter) {
            this.adapter = adapter;
        }
    }


    /**
     * Starts a search for externally supplied text, used for voice search. On the main thread the
     * posted `suggestionsTask` runs after this method returns, so it reads the updated bar text.
     * The search waits 150 ms, and a new call cancels a pending one. The final `setText` writes
     * `initialQuery` again, which empties the bar when `text` is empty.
     */
    public void setQueryText(String text) {
        Logger.debug(logTag, text);
        initialQuery = text;
        handler.post(suggestionsTask);
        if(!text.isEmpty()){
            searchBar.setText("");
            searchBar.setText(text);
        }
        resultsFrame.setVisibility(View.GONE);
        // Clears old adapters and paging cursors before the new search, so the delayed
        // `searchTask` starts from page one.
        resetSearchState();
        if (searchBar.length() > 1) {
            HashMap<String, String> params = new HashMap<>();
            params.put("param_search_term", searchBar.getText().toString());
            AnalyticsTracker.getInstance().trackNavEvent(NavScreen.SEARCH, params);
        }
        handler.removeCallbacks(searchTask);
        handler.postDelayed(searchTask, 150);
        menuList.setVisibility(View.VISIBLE);
        menuLayout.setVisibility(View.VISIBLE);
        searchBar.setText(initialQuery);
    }

    /**
     * Chooses a card presenter from the `PosterType` ordinal. Ordinal 3 gives
     * `SheetPosterPresenter`, 14 gives `PosterCardPresenter2`, 15 gives `ChannelCardPresenter`, 16
     * gives `NetworkCardPresenter`, and any other ordinal (for example 7) gives
     * `PosterCardPresenter2`. An exception while resolving the type also falls back to
     * `PosterCardPresenter2`, so callers always get an adapter.
     */
    public final ArrayObjectAdapter createAdapterForType(String cardType) {
        try {
            // ordinals of PosterType
            int ordinal = PosterType.fromValue(cardType).ordinal();
            if (ordinal != 3) {
                switch (ordinal) {
                    case 14:
                        return new ArrayObjectAdapter(new PosterCardPresenter2(activity));
                    case 15:
                        return new ArrayObjectAdapter(new ChannelCardPresenter(activity));
                    case 16:
                        return new ArrayObjectAdapter(new NetworkCardPresenter(activity));
                    default:
                        return new ArrayObjectAdapter(new PosterCardPresenter2(activity));
                }
            }
            return new ArrayObjectAdapter(new SheetPosterPresenter(activity, ""));
        } catch (Exception exception) {
            return new ArrayObjectAdapter(new PosterCardPresenter2(activity));
        }
    }

    /**
     * Does nothing for an empty or blank query. Otherwise it sends the URL-encoded trimmed text.
     * On success the suggestion list is replaced only while the fragment is still added, and the
     * list is shown only when something came back. On failure only the spinner is hidden.
     */
    public final void fetchSuggestions() {

        String curSearch = searchBar.getText().toString().trim();
        if (curSearch.length() > 0) {
            progressBar4.setVisibility(View.VISIBLE);

            MediaCatalogManager mediaCatalogManager = OttSDK.getInstance().getMediaManager();
            mediaCatalogManager.getSearchSuggestions(URLEncoder.encode(searchBar.getText().toString().trim()), false, new MediaCatalogManager.MediaCatalogCallback() {
                @Override
                public void onSuccess(Object data) {

                    List<String> receivedSuggestion = (List<String>) data;
                    if (isAdded()) {

                        suggestions.clear();
                        suggestions.addAll(receivedSuggestion);
                        if (receivedSuggestion.size() > 0)
                            setSuggestionsVisible(true);
                        else setSuggestionsVisible(false);
                        suggestionAdapter.notifyDataSetChanged();
                        progressBar4.setVisibility(View.GONE);
                        StringBuilder s = new StringBuilder();
                        s.setLength(0);
                        for (String text : suggestions)
                            s.append(text);
                    }
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    progressBar4.setVisibility(View.GONE);
                }
            });

        }
    }

    /**
     * Shows the "search" content page in place of results. It hides suggestions and the menu,
     * fetches the page, and for each Section pane sets `searchText` to the section name, so the
     * last section wins. Each section's cards go into a new `trendingAdapter`, typed by its first
     * card or falling back to `PosterCardPresenter2`. That adapter is installed in the results
     * grid with a fresh `ResultsGridPresenter`.
     */
    public final void loadSearchPage() {
        searchText.setVisibility(View.VISIBLE);
        suggestionList.setVisibility(View.GONE);
        menuList.setVisibility(View.GONE);
        menuLayout.setVisibility(View.GONE);
        searchText.setPadding(0, 0, 0, 0);

        MediaCatalogManager mediaCatalogManager = OttApi.getMediaCatalogManager(getActivity());
        mediaCatalogManager.getPageContent("search", new MediaCatalogManager.MediaCatalogCallback() {
            @Override
            public void onSuccess(Object data) {
                ContentPage contentPage = (ContentPage) data;
                Logger.debug(logTag, "getTrendingSearchReasults" + contentPage);

                List<Card> cardsList = new ArrayList<>();
                List<PageData> pageDataList = contentPage.getPageData();
                for (int i1 = 0, pageDataListSize = pageDataList.size(); i1 < pageDataListSize; i1++) {
                    PageData pageData = pageDataList.get(i1);
                    Integer seasonType = pageData.getSection().getSectionInfo().getSeasonType();
                    if (ContentType.fromValue(pageData.getPaneType()) == ContentType.Section) {
                        Logger.debug(logTag, "getTrendingSearchReasults" + ContentType.fromValue(pageData.getPaneType()));
                        String name = pageData.getSection().getSectionInfo().getName();
                        searchText.setText(name);
                        if (name.equalsIgnoreCase(pageData.getSection().getSectionInfo().getName())) {
                            String watchlistCard = pageData.getSection().getSectionData().getCards().isEmpty() ? null : pageData.getSection().getSectionData().getCards().get(0).getCardType();
                            List<Card> lstcard = contentPage.getPageData().get(i1).getSection().getSectionData().getCards();
                            Logger.debug(logTag, "getTrendingSearchReasults" + lstcard.size());
                            if (watchlistCard != null) {
                                trendingAdapter = createAdapterForType(watchlistCard);
                            } else {
                                trendingAdapter = new ArrayObjectAdapter(new PosterCardPresenter2(activity));
                            }
                            sectionAdapters.put(watchlistCard, new ResultsHolder(trendingAdapter));
                            for (Card card : lstcard) {
                                Logger.debug(logTag, "getTrendingSearchReasults" + card.toString() + "mAdapter" + searchResults);
                                if (trendingAdapter != null) {
                                    trendingAdapter.add(trendingAdapter.size(), card);
                                }
                            }
                            if (resultsFragment != null) {
                                if (searchResults != null) {
                                    Bundle bundle = resultsFragment.getArguments();
                                    if (bundle == null) {
                                        bundle = new Bundle();
                                    }
                                    bundle.putString("sectionNameTag",name);
                                    resultsFragment.setArguments(bundle);
                                    // Creates and commits a new grid fragment only when the frame
                                    // holds none. Otherwise it takes the existing one, so repeated
                                    // loads do not stack fragments.
                                    if (getChildFragmentManager().findFragmentById(R.id.search_results_frame) == null) {
                                        resultsFragment = new VerticalGridSupportFragment();
                                        FragmentManager fragmentTransaction = getChildFragmentManager();
                                        FragmentTransaction fragmentTransaction1 = fragmentTransaction.beginTransaction();
                                        fragmentTransaction1.replace(R.id.search_results_frame, resultsFragment, null);
                                        fragmentTransaction1.commit();

                                    } else {
                                        resultsFragment = (VerticalGridSupportFragment) getChildFragmentManager().findFragmentById(R.id.search_results_frame);
                                    }
                                    // A new presenter is set on every load because
                                    // `resultsFragment` may have just been replaced by a new
                                    // fragment instance.
                                    VerticalGridPresenter gridPresenter = new ResultsGridPresenter(0);
                                    gridPresenter.setNumberOfColumns(columns);
                                    gridPresenter.setShadowEnabled(false);
                                    resultsFragment.setGridPresenter(gridPresenter);
                                    resultsFragment.showTitle(false);
                                    progressBar4.setVisibility(View.GONE);
                                    resultsFragment.setAdapter(trendingAdapter);
                                    resultsFrame.setVisibility(View.VISIBLE);

                                    if (gridFrame != null) {
                                        gridFrame.setFocusable(true);
                                    }
                                    // When a card past the first was selected, focus goes to the
                                    // grid now and again after 50 ms through `focusResultsGrid`,
                                    // which targets the child at `selectedIndex`.
                                    if (selectedIndex > 0) {
                                        new Handler().post(() -> {
                                            if (resultsGrid != null) {
                                                resultsGrid.requestFocus();
                                            }
                                        });
                                    }
                                    if (selectedIndex > 0) {
                                        new Handler().postDelayed(SearchFragment.this::focusResultsGrid, 50);
                                    }
                                }
                            }
                        }

                    }
                }
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                // Hides the spinner only while the fragment is attached, so a late callback does
                // not touch a detached screen.
                if (isAdded()) {
                    setProgressVisible(false);
                }
            }
        });
    }

    /**
     * Does nothing before `onCreateView` has set `searchView`. The keyboard flag follows
     * `visible`. Hiding uses INVISIBLE rather than GONE, so the menu and results keep their layout
     * space.
     */
    public void setResultsVisible(boolean visible){

        if(searchView != null ) {
            setKeyboardActive(visible);
            if(visible)
            {
             searchView.setVisibility(View.VISIBLE);
            menuLayout.setVisibility(View.VISIBLE);
            resultsFrame.setVisibility(View.VISIBLE);
        }
            else {
            searchView.setVisibility(View.VISIBLE);
            menuLayout.setVisibility(View.INVISIBLE);
            resultsFrame.setVisibility(View.INVISIBLE);
        }

    }
    }

    /**
     * Despite its name, checks the keyboard view. It returns true only when the focused child is
     * attached child 0. `indexOfChild` returns -1 when nothing inside has focus, which gives
     * false.
     */
    public boolean isFirstResultFocused() {

        View focusedChild = keyboardView.getFocusedChild();

        int indexOfChild = keyboardView.indexOfChild(focusedChild);
        Logger.debug("SearchFocus", "focus is at index" + indexOfChild);
        if (indexOfChild == 0)
            return true;
        return false;
    }

    public boolean isFirstMenuFocused() {

        View focusedChild = menuList.getFocusedChild();

        int indexOfChild = menuList.indexOfChild(focusedChild);
        Logger.debug("SearchFocus", "focus is at index" + indexOfChild + "  " + menuList.getAdapter().getItemCount());
        if (indexOfChild == 0)
            return true;
        return false;
    }

    public boolean isFirstSuggestionFocused() {

        View focusedChild = suggestionList.getFocusedChild();

        int indexOfChild = suggestionList.indexOfChild(focusedChild);
        Logger.debug("SearchFocus", "focus is at index" + indexOfChild + "  " + suggestionList.getAdapter().getItemCount());
        if (indexOfChild == 0)
            return true;
        return false;
    }

    /**
     * True only when the grid's selected position is its last adapter item. For example, with 7
     * items, position 6 returns true. It stays false while `resultsGrid` is null.
     */
    public boolean isLastResultRowFocused() {
        boolean isLastRowFocused = false;
        Logger.debug("isFocusAtLastRowItemLastItemResults-def", String.valueOf(isLastRowFocused));

        if (resultsGrid != null) {
            int rowIndex = resultsGrid.getSelectedPosition();
            Logger.debug("SearchFocus", "isFocusAtLastRowItemLastItemResults rowIndex" + rowIndex + " focusedchild " + resultsGrid.getSelectedPosition() + " Size" + resultsGrid.getAdapter().getItemCount());

            if (rowIndex == (resultsGrid.getAdapter().getItemCount() - 1))
                isLastRowFocused = true;
            Logger.debug("SearchFocus", "isFocusAtLastRowItemLastItemResults" + isLastRowFocused);
        }
        return isLastRowFocused;
    }

    /**
     * Compares the focused attached child index with the adapter's last position. Child indexes
     * count attached views rather than adapter positions, so the two match only while the first
     * item is attached at index 0.
     */
    public boolean isLastKeyboardFocused() {

        View focusedChild = keyboardView.getFocusedChild();

        int indexOfChild = keyboardView.indexOfChild(focusedChild);
        Logger.debug("SearchFocus", "focus is at index" + indexOfChild + "  " + keyboardView.getAdapter().getItemCount());
        if (indexOfChild == keyboardView.getAdapter().getItemCount() - 1)
            return true;
        return false;
    }

    /**
     * The -1 guard keeps "nothing focused" from counting as last. With an empty adapter the last
     * index is 0 - 1 = -1, which would otherwise equal the missing-focus index.
     */
    public boolean isLastMenuFocused() {

        View focusedChild = menuList.getFocusedChild();

        int indexOfChild = menuList.indexOfChild(focusedChild);
        Logger.debug("SearchFocus", "focus is at index" + indexOfChild + "  " + menuList.getAdapter().getItemCount());
        if (indexOfChild != -1) {
            if (indexOfChild == menuList.getAdapter().getItemCount() - 1)
                return true;
        }
        return false;
    }

    public boolean isLastSuggestionFocused() {

        View focusedChild = suggestionList.getFocusedChild();

        int indexOfChild = suggestionList.indexOfChild(focusedChild);
        Logger.debug("SearchFocus", "focus is at index" + indexOfChild + "  " + suggestionList.getAdapter().getItemCount());
        if (indexOfChild == suggestionList.getAdapter().getItemCount() - 1)
            return true;
        return false;
    }

    /**
     * Starts at true and turns false unless `(position + 1) % 3 == 0`. For example, position 2
     * gives 3 % 3 = 0 and returns true, while position 4 gives 5 % 3 = 2 and returns false. A null
     * grid returns false.
     */
    public boolean isLastResultColumnFocused() {
        Logger.debug("isFocusAtLastSearchResultsColumn-def", String.valueOf(false));
        boolean isLastColumnFocused = true;

        if (resultsGrid != null) {
            int rowIndex = resultsGrid.getSelectedPosition();
            Logger.debug("SearchFocus", "isFocusAtLastSearchResultsColumn rowIndex" + rowIndex + " focusedchild " + resultsGrid.getSelectedPosition() + " Size" + resultsGrid.getAdapter().getItemCount());

            // the grid shows three items per row
            if ((rowIndex + 1) % 3 != 0)
                isLastColumnFocused = false;
        } else
            isLastColumnFocused = false;
        Logger.debug("SearchFocus", "isFocusAtLastSearchResultsColumn" + isLastColumnFocused);
        return isLastColumnFocused;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onKey(Keyboard.Key code) {

        pageCount = 0;
        lastDoc = "";
        lastSearchOrder = "";
        selectedIndex = 0;
        selectedMenuIndex = 0;
        initialQuery = "";

        searchText.setVisibility(View.GONE);
        if (menus != null && menus.size() > 0)
            searchType = menus.get(0).getCode();
        switch (code.codes[0]) {
            // This code clears the whole query. It reloads the "search" page, drops suggestions
            // and empties the bar. The empty bar then also takes the short-query branch after the
            // switch.
            case 123124:
                lastQuery = null;
                loadSearchPage();
                resetSearchState();
                handler.removeCallbacks(suggestionsTask);
                setSuggestionsVisible(false);
                suggestions.clear();
                suggestionAdapter.notifyDataSetChanged();
                searchBar.setText("");
                query = "";
                menuLayout.setVisibility(View.GONE);
                break;
            // Removes the last character when there is one. At two or fewer trimmed characters it
            // goes back to the "search" page and hides results, suggestions and the menu.
            case -5:
                lastQuery = null;
                if (searchBar.getText().toString().length() > 0) {
                    searchBar.setText(searchBar.getText().toString().substring(0, searchBar.getText().toString().length() - 1));
                }
                if (searchBar != null && searchBar.getText().toString().trim().length() <= 2) {
                    loadSearchPage();
                    if (searchResults != null) {
                        searchResults.clear();
                    }
                    setKeyboardActive(false);
                    handler.removeCallbacks(suggestionsTask);
                    setSuggestionsVisible(false);
                    suggestions.clear();
                    suggestionAdapter.notifyDataSetChanged();
                    resultsFrame.setVisibility(View.INVISIBLE);
                    menuList.setVisibility(View.GONE);
                    menuLayout.setVisibility(View.GONE);
                }
                break;
            // Appends a space. Trailing spaces are trimmed in the length test below, so "ab "
            // still counts as two characters.
            case 32:
                searchBar.setText(searchBar.getText().toString() + " ");
                break;
            default:
                // After an uppercase label, shift is switched off unless the symbols layout is
                // showing, so shift applies to one key only.
                if (Character.isUpperCase(code.label.charAt(0))) {
                    if (keyboardManager != null) {
                        KeyboardView keyboard = keyboardManager.keyboardView;
                        if (keyboard != null && !keyboard.symbolsShown)
                            keyboard.setShift(false);
                    }
                }
                searchBar.setText(searchBar.getText().toString() + String.valueOf(code.label));
                break;
        }
        // Trimmed length must exceed 2, so "abc" starts a search and "ab" does not. Removing
        // `searchTask` before posting it again keeps only the last key's search within the 500 ms
        // window.
        if (searchBar != null && searchBar.getText().toString().trim().length() > 2) {
            handler.postDelayed(suggestionsTask, 400);
            resetSearchState();
            if (searchBar.length() > 2) {
                HashMap<String, String> params = new HashMap<>();
                params.put("param_search_term", searchBar.getText().toString());
                AnalyticsTracker.getInstance().trackNavEvent(NavScreen.SEARCH, params);
            }
            handler.removeCallbacks(searchTask);
            query = searchBar.getText().toString();
            handler.postDelayed(searchTask, 500);
            setKeyboardActive(true);
            menuList.setVisibility(View.VISIBLE);
            menuLayout.setVisibility(View.VISIBLE);
            if (menuList != null && menuList.getVisibility() == View.VISIBLE)
                menuAdapter.notifyDataSetChanged();
        } else {
            if (searchResults != null) {
                searchResults.clear();
            }
            setKeyboardActive(false);
            handler.removeCallbacks(suggestionsTask);
            setSuggestionsVisible(false);
            suggestions.clear();
            suggestionAdapter.notifyDataSetChanged();
            resultsFrame.setVisibility(View.INVISIBLE);
            menuList.setVisibility(View.GONE);
            menuLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The enabled flag is static on `KeyboardSettings`, so it applies to every keyboard, not just
     * this fragment's. The manager is created on first use when it is missing.
     */
    public final void setKeyboardActive(boolean isActive) {

        if (keyboardManager == null)
            keyboardManager = new KeyboardSettings(activity, this);

        KeyboardSettings.enabled = isActive;
    }

    /**
     * Removing before posting leaves at most one pending keyboard focus request.
     */
    @Override
    public void setupScreen() {
        focusHandler.removeCallbacks(focusRunnable);
        focusHandler.post(focusRunnable);
    }

    /**
     * Shows the list only when there are suggestions. Hides it only when it is flagged visible, so
     * repeated hide calls do nothing. Visibility and the `suggestionsVisible` flag change at once,
     * while the 250 ms animators run separately.
     */
    public final void setSuggestionsVisible(boolean visible) {
        if (visible && suggestions.size() > 0) {
            ValueAnimator aniAlpha = ValueAnimator.ofInt(suggestionList.getMeasuredHeight(), (int) this.activity.getResources().getDimension(R.dimen.search_suggestions));
            aniAlpha.addUpdateListener(animation -> {
                int animatedValue = (int) animation.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) suggestionList.getLayoutParams();
            });
            aniAlpha.setDuration(250);
            aniAlpha.start();

            suggestionList.setVisibility(View.VISIBLE);
            suggestionsVisible = true;
        } else if (suggestionsVisible) {
            ValueAnimator aniAlpha = ValueAnimator.ofInt(suggestionList.getMeasuredHeight(), 0);
            aniAlpha.addUpdateListener(animation -> {
                int animatedValue = (int) animation.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) suggestionList.getLayoutParams();
            });
            aniAlpha.setDuration(250);
            aniAlpha.start();
            suggestionList.setVisibility(View.INVISIBLE);
            suggestionsVisible = false;
        }
    }

    /**
     * True when any attached menu child holds focus, because `indexOfChild` is -1 only when no
     * child is focused.
     */
    public boolean isMenuFocused() {
        View focusedChild = menuList.getFocusedChild();

        int indexOfChild = menuList.indexOfChild(focusedChild);
        Logger.debug("SearchFocusMenu", "focus is at index   " + indexOfChild + "  " + menuList.getAdapter().getItemCount());
        if (indexOfChild != -1)
            return true;
        return false;
    }

    /**
     * True only when the menu is visible, laid out, and the view at `selectedMenuIndex` exists and
     * holds focus. An item that is not laid out yields false.
     */
    public boolean isMenuItemFocused() {
        if (menuList != null && menuList.getVisibility() == View.VISIBLE)
            if (menuList.getLayoutManager() != null)
                if (menuList.getLayoutManager().getChildCount() > 0)
                    if (menuList.getLayoutManager().findViewByPosition(selectedMenuIndex) != null)
                        if (menuList.getLayoutManager().findViewByPosition(selectedMenuIndex).hasFocus())
                            return menuList.getLayoutManager().findViewByPosition(selectedMenuIndex).hasFocus();
        return false;
    }

    /**
     * Requires a bound grid, at least one menu, a visible menu list and `hasResults`.
     * `performSearch` sets `hasResults` to false at the start of each search.
     */
    public boolean hasSearchResults() {
        if (resultsGrid != null && menus.size() > 0 && menuList.getVisibility() == View.VISIBLE && hasResults) {
            Logger.debug("isSearchResltsAvailale", String.valueOf(true));
            return true;
        } else {
            Logger.debug("isSearchResltsAvailale", String.valueOf(false));
            return false;
        }
    }

    public boolean isSuggestionFocused() {
        View focusedChild = suggestionList.getFocusedChild();
        int indexOfChild = suggestionList.indexOfChild(focusedChild);
        Logger.debug("SearchFocusMenu", "focus is at index   " + indexOfChild + "  " + suggestionList.getAdapter().getItemCount());
        if (indexOfChild != -1)
            return true;
        return false;
    }


    public boolean isResultsGridFocused() {
        if (resultsGrid!=null&&resultsGrid.hasFocus()) {
            Logger.debug("isVerticalGridFocused", String.valueOf(true));
            return true;
        } else {
            Logger.debug("isVerticalGridFocused", String.valueOf(false));
            return false;
        }
    }

    public boolean isKeyboardFocused() {
        if (keyboardView.hasFocus()) {
            return true;
        } else
            return false;
    }

    public boolean isKeyboardInputFocused() {
        return keyboardView.hasFocus() && keyboardManager.isSearchLayout();
    }

    /**
     * Records where focus sits so that `restoreFocus` can return there. When the keyboard has
     * focus it stores the key index, sets `focusOnSuggestions` to true and returns the keyboard
     * enabled flag. When the suggestion list has focus it stores that index and returns true.
     * Otherwise it returns false.
     */
    public boolean checkKeyboardFocus() {
        boolean handled = true;
        if (keyboardView.hasFocus()) {
            handled = KeyboardSettings.enabled;
            lastFocusIndex = keyboardView.indexOfChild(keyboardView.getFocusedChild());
            focusOnSuggestions = true;
        } else if (suggestionList.hasFocus()) {
            focusOnSuggestions = false;
            lastFocusIndex = suggestionList.indexOfChild(suggestionList.getFocusedChild());
        } else
            handled = false;
        return handled;
    }

    public boolean focusOnSuggestions = false;
    public int lastFocusIndex = 0;

    /**
     * Uses the adapter's last position as a child index, so it relies on every key being attached
     * as a child.
     */
    public void focusLastChild() {
        keyboardView.getChildAt(keyboardView.getAdapter().getItemCount() - 1).requestFocus();
    }

    /**
     * Focus goes to the selected menu item when it is laid out. Otherwise it goes to the results
     * frame when there are no menus, or else to the menu list. Afterwards the keyboard container
     * is restored to its cached height and suggestions are shown again if any exist.
     */
    public void focusAfterSearch() {
        if (selectedMenuIndex > -1&&menuList!=null&&menuList.getLayoutManager()!=null&& menuList.getLayoutManager().findViewByPosition(selectedMenuIndex)!=null) {
            menuList.getLayoutManager().findViewByPosition(selectedMenuIndex).requestFocus();
        } else if (menus.size() == 0 || menus == null)
            resultsFrame.requestFocus();
        else
            menuList.requestFocus();

        animateKeyboardContainer();
        setSuggestionsVisible(true);
    }

    /**
     * `selectedIndex` is used as an attached child index. When that child is not attached, the
     * whole grid takes focus instead.
     */
    public void focusResultsGrid() {
        if (selectedIndex > -1 && resultsGrid.getChildAt(selectedIndex) != null)
            resultsGrid.getChildAt(selectedIndex).requestFocus();
        else
            resultsGrid.requestFocus();
    }

    /** The focused key is the first of its keyboard row, so LEFT opens the side menu. */
    public boolean canOpenMenu() {
        return keyboardView.hasFocus() && keyboardManager.keyboardView.firstInRow;
    }

    public void focusSuggestions() {
        if (suggestionList.getChildCount() > 0)
            suggestionList.getChildAt(0).requestFocus();
    }

    /** Results are shown, so the grid can take focus. */
    public boolean canFocusResults() {
        return resultsGrid != null && resultsGrid.getAdapter() != null && resultsGrid.getAdapter().getItemCount() > 0
                && resultsFrame.getVisibility() == View.VISIBLE;
    }

    /**
     * Reverses `checkKeyboardFocus`. The keyboard path waits 100 ms before requesting focus on the
     * stored key. The suggestion path resets an out-of-range index to 0, so a stored index of 5
     * with three children focuses child 0.
     */
    public void restoreFocus() {
        if (focusOnSuggestions && keyboardView != null && keyboardView.getChildCount() > lastFocusIndex) {
            keyboardView.setSelected(true);
            if (keyboardView.getChildAt(lastFocusIndex) != null)

                new Handler().postDelayed(() -> keyboardView.getChildAt(lastFocusIndex).requestFocus(), 100);
        } else {
            suggestionList.setSelected(true);
            if (suggestionList.getChildCount() > 0) {
                if (lastFocusIndex >= suggestionList.getChildCount())
                    lastFocusIndex = 0;
                suggestionList.getChildAt(lastFocusIndex).requestFocus();
            }
        }
    }

    public final Runnable refocusRunnable = new Runnable() {
        @Override
        public void run() {
            focusAfterSearch();
        }
    };

    /**
     * The first call caches the measured height. Each call then animates from the current height
     * to the cached one over 250 ms, also applying the bottom margin. For example, with 400 cached
     * and 250 current, the height goes 250 to 400.
     */
    public final void animateKeyboardContainer() {
        if (keyboardHeight < 1) {
            keyboardHeight = keyboardContainer.getMeasuredHeight();
        }
        ValueAnimator aniAlpha = ValueAnimator.ofInt(keyboardContainer.getMeasuredHeight(), keyboardHeight);
        aniAlpha.addUpdateListener(animation -> {
            int animatedValue = (int) animation.getAnimatedValue();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) keyboardContainer.getLayoutParams();
            layoutParams.height = animatedValue;
            layoutParams.bottomMargin = (int) this.activity.getResources().getDimension(R.dimen.margin_default_13);
            keyboardContainer.setLayoutParams(layoutParams);
        });
        aniAlpha.setDuration(250);
        aniAlpha.start();
    }

    /**
     * Repeat queries are filtered here. The first query sets `lastQuery`, an equal query ignoring
     * case returns early, and a different one replaces it. For example, "Cat" then "cat" stops at
     * the second. `performSearch` passes `suggestions.toString()`, which is "[]" for an empty
     * list, so that value is left out of the params.
     */
    public final void logSearchEvent(String eventName, @androidx.annotation.Nullable String mQuery, @androidx.annotation.Nullable String mSuggestions) {
        try {
            boolean newQuery = true;
            HashMap<String, String> params = new HashMap<>();
            if (mQuery != null && mQuery.trim().length() > 0) {
                try {
                    if (lastQuery == null) lastQuery = mQuery.trim();
                    else if (lastQuery.equalsIgnoreCase(mQuery.trim())) newQuery = false;
                    else lastQuery = mQuery.trim();
                } catch (Exception exception) {
                }
                params.put("Query", mQuery);
            }

            if (mSuggestions != null && mSuggestions.trim().length() > 0 && !mSuggestions.equalsIgnoreCase("[]"))
                params.put("Suggestions", mSuggestions);
            if (sourceMenu != null && !sourceMenu.equalsIgnoreCase("")) {
                params.put("Source_Menu", sourceMenu);
            }
            if (!newQuery) return;
            AnalyticsTracker.getInstance();
        } catch (NullPointerException e) {
        }
    }

    /**
     * Runs after `onCreateView`, which has already set `resultsFragment`, so the listeners below
     * attach to the grid actually shown. The menus are reloaded from stored preferences, and the
     * first menu's code becomes the default `searchType`.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        keyboardListener = this;
        menus.clear();
        if (OttSDK.getInstance() != null && OttSDK.getInstance().getPreferenceManager() != null && OttSDK.getInstance().getPreferenceManager().getSearchStaticMenus() != null) {
            menus.addAll(OttSDK.getInstance().getPreferenceManager().getSearchStaticMenus());
            if (menus.size() > 0)
                searchType = menus.get(0).getCode();
        }

        resultsFragment.setOnItemViewClickedListener(new ResultClickListener());

        resultsFragment.setOnItemViewSelectedListener(new PagingSelectListener());

    }

    /**
     * Reads the launch arguments, all optional. `screen_type` becomes `sourceMenu` for analytics,
     * `search_string` the initial query, and `screen_source` decides voice mode by a
     * case-insensitive match with "Voice Search".
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();


        if (OttSDK.getInstance() != null) {
            mediaCatalog = OttSDK.getInstance().getMediaManager();
        }

        Bundle bundle = this.getArguments();

        if (bundle != null && bundle.containsKey("screen_type")) {
            sourceMenu = bundle.getString("screen_type");
        }
        if(bundle != null && bundle.containsKey("search_string")) {
            initialQuery = bundle.getString("search_string");
        }
        if(bundle != null && bundle.containsKey("screen_source")) {
            screenSource = bundle.getString("screen_source");
        }

        if(screenSource.equalsIgnoreCase("Voice Search")){
            voiceSearch = true;
        } else {
            voiceSearch =false;
        }
    }


    /**
     * The focus handler and runnable are final, so they are built here. The runnable does nothing
     * until `keyboardView` exists.
     */
    public SearchFragment() {

        focusHandler = new Handler();
        focusRunnable = new Runnable() {
            @Override
            public void run() {
                if (keyboardView != null)
                    keyboardView.requestFocus();
            }
        };
    }

    /**
     * Builds the screen. It sets up the suggestion list and the menu list (both hidden at first),
     * creates the keyboard disabled and focused, and reuses or creates the grid child fragment. It
     * ends with `loadSearchPage`, so the "search" section is the first thing shown.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_search, container, false);
        findStateViews(rootView);

        searchView = rootView.findViewById(R.id.searchView);
        progressBar4 = rootView.findViewById(R.id.progressBar);
        searchBar = rootView.findViewById(R.id.search_bar_view);
        searchText = rootView.findViewById(R.id.search_text);
        searchText.setVisibility(View.GONE);

        Drawable drawable = VectorDrawableCompat.create(activity.getResources(), R.drawable.ic_search, null);
        if (drawable != null) {
            drawable.setBounds(10, 10, 50, 10);
        }
        searchBar.setCompoundDrawables(null, null, drawable, null);

        suggestionList = rootView.findViewById(R.id.search_suggestion_view);
        suggestionList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        suggestionList.setHasFixedSize(true);
        suggestionList.setScaleType(0);
        suggestionList.setScrollStrategy(11);
        suggestionList.setOnItemListener(new SearchItemClickListener(this));
        suggestionAdapter = new SuggestionAdapter();
        suggestionList.setAdapter(suggestionAdapter);

        suggestionList.setVisibility(View.INVISIBLE);

        menuLayout = rootView.findViewById(R.id.search_result_menu_layout);
        menuList = rootView.findViewById(R.id.search_result_menu);
        menuList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        menuList.setHasFixedSize(true);
        menuAdapter = new SearchMenuAdapter();
        menuList.setAdapter(menuAdapter);
        menuList.setVisibility(View.INVISIBLE);
        menuLayout.setVisibility(View.INVISIBLE);

        // `findSearchView` returns null, which lets `BrowseFrameLayout` fall back to its default
        // focus search.
        menuLayout.setOnFocusSearchListener(SearchFragment::findSearchView);

        keyboardContainer = rootView.findViewById(R.id.keyboardView);
        keyboardManager = new KeyboardSettings(activity, this);
        keyboardView = keyboardManager.selectKeyboard(9);
        setKeyboardActive(false);
        keyboardContainer.addView(keyboardView);
        keyboardView.requestFocus();

        resultsFrame = rootView.findViewById(R.id.search_results_frame);
        resultsFrame.setVisibility(View.INVISIBLE);
        // After recreation the child fragment manager may still hold the grid fragment, so that
        // one is reused instead of committing a duplicate.
        if (getChildFragmentManager().findFragmentById(R.id.search_results_frame) == null) {
            resultsFragment = new VerticalGridSupportFragment();
            FragmentManager fragmentTransaction = getChildFragmentManager();
            FragmentTransaction fragmentTransaction1 = fragmentTransaction.beginTransaction();
            fragmentTransaction1.replace(R.id.search_results_frame, resultsFragment, null);
            fragmentTransaction1.commit();
        } else {
            resultsFragment  = (VerticalGridSupportFragment) getChildFragmentManager().findFragmentById(R.id.search_results_frame);
        }
        ResultsGridPresenter mGridPresenter = new ResultsGridPresenter(0);

        mGridPresenter.setNumberOfColumns(columns);
        mGridPresenter.setShadowEnabled(false);
        resultsFragment.setGridPresenter(mGridPresenter);
        resultsFragment.showTitle(false);


        progressBar4.setVisibility(View.GONE);

        bindHeaderViews(rootView);
        updateHeader("search", "","", -1);

        loadSearchPage();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        focusHandler.removeCallbacks(focusRunnable);
        handler.removeCallbacks(suggestionsTask);
        handler.removeCallbacks(searchTask);
    }

    /**
     * Only acts when this is the top fragment. When `keyboardType` is 1 the keyboard is rebuilt.
     * Focus goes to the grid when it has a selection, otherwise to the keyboard. Pressing UP out
     * of the grid frame posts focus to the menu item at `selectedMenuIndex`. Voice search sends
     * its query through `setQueryText`, except on Fire TV.
     */
    @Override
    public void onResume() {
        super.onResume();
        FirebaseCrashlytics.getInstance().log(logTag +" onResume");
        if (((MainActivity)activity).isTopFragment(this)) {
            Logger.info(logTag, KeyboardSettings.keyboardType + "  keyboardType");
            if (KeyboardSettings.keyboardType == 1) {
                LinearLayout keyboardContainer = rootView.findViewById(R.id.keyboardView);
                keyboardView = keyboardManager.selectKeyboard(9);
                keyboardContainer.removeAllViews();
                keyboardContainer.addView(keyboardView);
            }

            if (searchView.getVisibility() !=  View.VISIBLE) {
                setResultsVisible(true);
            }
            if (resultsGrid != null && resultsGrid.getSelectedPosition()> -1) {
                resultsGrid.requestFocus();
            }
            else keyboardView.requestFocus();
            gridFrame = requireView().findViewById(R.id.grid_frame);

            gridFrame.setOnFocusSearchListener((focused, direction) -> {
                if(direction == View.FOCUS_UP) {

                    new Handler().post(() -> {
                        try {
                            if (activity != null && ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment) instanceof SearchFragment)
                                if (isAdded() && isVisible() && getUserVisibleHint()) {
                                    menuList.getChildAt(selectedMenuIndex).requestFocus();
                                }
                        } catch (Exception ignored) {}
                    });
                }
                return null;
            });

            if (AppConfig.voiceSearchEnabled && voiceSearch && AppConfig.device != Device.FIRETV) {
                if (initialQuery != null && !initialQuery.isEmpty())
                    setQueryText(initialQuery);
                else
                setQueryText("");
                keyboardView.requestFocus();
            }
        }
        // For a voice source this starts a search now and queues another one 500 ms later through
        // `searchTask`.
        if(screenSource.equalsIgnoreCase("Voice Search")) {
            if(initialQuery != null) {
                handler.removeCallbacks(searchTask);
                query = searchBar.getText().toString();
                handler.postDelayed(searchTask, 500);
                performSearch();
            }
        }
    }


    /**
     * True until the first response of a query is handled. `resetSearchState` sets it back.
     */
    public boolean firstPage = true;
    public String lastDoc = "", lastSearchOrder = "";

    public List<SearchStaticMenus> menus = new ArrayList<>();


    /**
     * Sends the query with page size 12 and the stored cursors. The request text is the bar text
     * unless `initialQuery` is non-empty. The first page builds a new adapter registered under the
     * response's source type, switches `searchType` to that type and publishes it through
     * `onSearchResult`. Later pages append to `searchResults` when the type matches, or else to
     * that type's holder. An empty query only hides the spinner and the menu.
     */
    public final synchronized void performSearch() {
        if (mediaCatalog == null) {
            if (OttSDK.getInstance() != null)
                mediaCatalog = OttSDK.getInstance().getMediaManager();
        }
        setProgressVisible(true);

        hasResults = false;
        query = searchBar.getText().toString().trim();
        String query1;
        if (searchBar.getText().toString() != null && initialQuery.length() < 1) {
            query1 = searchBar.getText().toString().trim();
        } else
            query1 = initialQuery;
        if (query.length() > 0 && mediaCatalog != null) {

            logSearchEvent("Search_Query", query, suggestions.toString());
            OttSDK.getInstance().getPreferenceManager().getConfigurationData().getConfigs().getSearchReplaceString();


            mediaCatalog.getSearchResultsBySorting(query1, 12, lastDoc, lastSearchOrder, searchType, new MediaCatalogManager.MediaCatalogCallback() {
                @Override
                public void onSuccess(Object data) {

                    SearchSortingData searchSortingData = (SearchSortingData) data;
                    SearchCategoryData searchResults3 = searchSortingData.getSearchResults();

                    // The cursors from each response are kept for the next request. On this path
                    // the adapter is typed by the first card, and falls back to
                    // `PosterCardPresenter2` when that card or its type is null.
                    if (firstPage) {
                        lastDoc = searchSortingData.getLastDoc();
                        lastSearchOrder = searchSortingData.getLastSearchOrder();

                        if (searchResults3.getData() != null && searchResults3.getData().size() > 0) {

                            String newKey = searchResults3.getSourceType();
                            String type = "";
                            ArrayObjectAdapter newAdapter;
                            if (searchResults3.getData().get(0) != null && searchResults3.getData().get(0).getCardType() != null) {
                                type = searchResults3.getData().get(0).getCardType();
                                newAdapter = createAdapterForType(type);
                            } else
                                newAdapter = new ArrayObjectAdapter(new PosterCardPresenter2(activity));

                            for (Card card : searchResults3.getData()) {
                                newAdapter.add(card);
                            }

                            sectionAdapters.put(newKey, new ResultsHolder(newAdapter));

                            resultsFrame.setVisibility(View.VISIBLE);

                            searchType = newKey;
                            searchResults = newAdapter;
                            onSearchResult(SearchFragment.this, null);
                            pageCount++;
                            loading = false;
                            setProgressVisible(false);
                        } else {
                            loading = false;
                            onSearchResult(SearchFragment.this, null);
                        }
                        firstPage = false;
                        // Voice search focuses the first result at once. Otherwise the grid is
                        // moved to position 0 after one second, which leaves the current focus
                        // where it is.
                        if (voiceSearch) {
                            if (voiceSearch) {
                                voiceSearch = false;
                            }
                            if (resultsGrid != null) {
                                selectedIndex = 0;
                                resultsGrid.setSelectedPosition(0);
                                resultsGrid.scrollToPosition(selectedIndex);
                                resultsGrid.requestFocus();
                            }
                        } else
                            new Handler().postDelayed(() -> {
                                selectedIndex = 0;
                                resultsGrid.setSelectedPosition(0);
                                resultsGrid.scrollToPosition(selectedIndex);
                            }, 1000);
                        if (menus != null && menus.size() > 0) {
                            setKeyboardActive(true);
                            menuList.setVisibility(View.VISIBLE);
                            menuLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        lastDoc = searchSortingData.getLastDoc();
                        lastSearchOrder = searchSortingData.getLastSearchOrder();

                        if (searchResults3.getData() != null && searchResults3.getData().size() > 0) {
                            String type = "";
                            String newKey = searchResults3.getSourceType();
                            if (searchResults3.getData().get(0) != null && searchResults3.getData().get(0).getCardType() != null)
                                type = searchResults3.getData().get(0).getCardType();
                            ArrayObjectAdapter newAdapter;

                            // `pageCount` grows only while more pages are expected.
                            if (hasMore)
                                pageCount++;

                            if (searchType.equalsIgnoreCase(newKey)) {
                                for (Card card : searchResults3.getData()) {
                                    searchResults.add(card);
                                }

                                newAdapter = searchResults;
                                if (sectionAdapters.containsKey(newKey)) {
                                    ResultsHolder holder = sectionAdapters.get(searchType);
                                    if (newAdapter.size() != 0 && holder != null)
                                        holder.adapter = newAdapter;
                                    sectionAdapters.put(newKey, holder);
                                }
                            } else {
                                ResultsHolder holder;
                                if (!sectionAdapters.containsKey(newKey))
                                    sectionAdapters.put(newKey, holder = new ResultsHolder(createAdapterForType(type)));
                                else holder = sectionAdapters.get(newKey);

                                for (Card card : searchResults3.getData()) {
                                    holder.adapter.add(card);
                                }
                            }
                        }
                        resultsFrame.setVisibility(View.VISIBLE);
                        loading = false;
                        setProgressVisible(false);
                    }
                    // A short page ends paging. For example, 12 cards keep `hasMore` true, while 7
                    // cards set it to false, and the selection listener then stops requesting
                    // pages.
                    if (searchResults3.getData() != null && searchResults3.getData().size() < 12)
                        hasMore = false;
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {

                    // Failure work runs only while attached. It sets `hasMore` to false and passes
                    // the error on, so its message replaces the results.
                    if (isAdded()) {
                        setProgressVisible(false);
                        loading = false;
                        hasMore = false;
                        onSearchResult(SearchFragment.this, error);
                        resultsFrame.setVisibility(View.VISIBLE);
                        if (voiceSearch) {
                            voiceSearch = false;
                        }
                    }
                }
            });
        } else {
            loading =  false;
            setProgressVisible(false);
            setKeyboardActive(false);
            menuLayout.setVisibility(View.GONE);
        }
    }

    public static void resetResultsStatic( SearchFragment searchActivity) {
        searchActivity.resetSearchState();
    }


    public static void triggerSearch(SearchFragment searchActivity) {
        searchActivity.performSearch();
    }

    /**
     * With no results, the grid shows a single non-focusable message: the error text when there is
     * one, otherwise a "did not match" line built from the bar text. The grid frame and grid are
     * also made unfocusable so the D-pad cannot land there. With results, the adapter is installed
     * and focus returns to `selectedIndex` after 50 ms when it is past the first card.
     */
    public static void onSearchResult(SearchFragment searchActivity, com.evberen.ottsdk.model.Error error) {
        if (searchActivity.searchResults.size() == 0) {
            searchActivity.setKeyboardActive(false);
            searchActivity.setResultsVisible(true);
            searchActivity.noResultsAdapter = new ArrayObjectAdapter(searchActivity.new NoResultsAdapter());
            if (error != null && error.getMessage() != null) {
                searchActivity.noResultsAdapter.add(error.getMessage());
            } else
                searchActivity.noResultsAdapter.add("Your search ' " + searchActivity.searchBar.getText() + " ' did not match.\n\nTry different keywords.");
            if (searchActivity.resultsFragment != null) {
                searchActivity.resultsFragment.setAdapter(searchActivity.noResultsAdapter);
            }
            if (searchActivity.gridFrame != null) searchActivity.gridFrame.setFocusable(false);
            if (resultsGrid != null) resultsGrid.setFocusable(false);
        } else {
            if (searchActivity.resultsFragment != null) {
                searchActivity.resultsFragment.setAdapter(searchActivity.searchResults);
                searchActivity.resultsFrame.setVisibility(View.VISIBLE);
                if (searchActivity.gridFrame != null) searchActivity.gridFrame.setFocusable(true);
                if (searchActivity.selectedIndex > 0)
                    new Handler().postDelayed(searchActivity::focusResultsGrid, 50);
            }
        }
        searchActivity.setProgressVisible(false);
    }

    /**
     * Each adapter is cleared before the map is emptied. This also empties `searchResults` when it
     * is the same object as a map entry, as it is after a first page. Cursors, `firstPage`,
     * `hasMore` and the selection are reset, and the grid scrolls smoothly back to 0 when it was
     * further along.
     */
    public final synchronized void resetSearchState() {

        for (Map.Entry<String, ResultsHolder> entry : sectionAdapters.entrySet()) {
            ResultsHolder adapter = entry.getValue();
            if (adapter.adapter != null)
                adapter.adapter.clear();
        }
        sectionAdapters.clear();

        firstPage = true;
        hasMore = true;
        pageCount = 0;
        lastDoc = "";
        lastSearchOrder = "";
        selectedIndex = 0;

        if (resultsGrid != null) {
            if (resultsGrid.getSelectedPosition() > 0)
                resultsGrid.setSelectedPositionSmooth(0, new ViewHolderTask() {
                    @Override
                    public void run(RecyclerView.ViewHolder holder) {

                    }
                });
        }

    }

    /**
     * Ignores clicks for two seconds after each accepted one. The position is the card's index in
     * `searchResults`, which is -1 when the clicked card belongs to another adapter, such as the
     * trending section. Tracking state is filled in before navigating, so the next screen can read
     * it.
     */
    public final class ResultClickListener implements OnItemViewClickedListener {
        @Override
        public void onItemClicked(Presenter.ViewHolder aViewHolder, Object o, RowPresenter.ViewHolder aViewHolder1, Row row) {

            if (!SearchFragment.this.isClickIng) {
                SearchFragment.this.isClickIng = true;
                int indexInSection = searchResults.indexOf(o);
                if (SearchFragment.this.query != null)
                    AnalyticsParams.getInstance().railName = SearchFragment.this.query;
                TrackingState.getInstance().sourceScreen = "Search";
                TrackingState.getInstance().railName = "";
                TrackingState.getInstance().contentPosition = String.valueOf(indexInSection);

                HashMap<String, String> params = new HashMap<>();
                params.put("Content_Position", String.valueOf(indexInSection));
                params.put("Section_Position", "");
                AppNavigator.navigateToItem((FragmentActivity) SearchFragment.this.activity, o, NavScreen.SEARCH, "Search_Page", "", params);
                new Handler().postDelayed(this::allowClick, 2000);
                AnalyticsTracker.getInstance().trackEvent(AnalyticsParams.getInstance().searchResultClickedEvent, AnalyticsParams.getInstance().getSearchParams(SearchFragment.this.activity, query,  searchType));
                if (o != null && o instanceof Card) {
                    AnalyticsTracker.getInstance();
                }
            }
        }

        public void allowClick() {
            SearchFragment.this.isClickIng = false;
        }
    }

    /**
     * Requests the next page when selection reaches the last row. For example, with 12 cards and 3
     * columns the threshold is 12 - 3 = 9, so selecting index 9, 10 or 11 posts `searchTask`. This
     * requires `hasMore`, a non-blank `lastDoc` and no request in flight, and the trending page
     * never has a `lastDoc`.
     */
    public final class PagingSelectListener implements OnItemViewSelectedListener {


        @Override
        public void onItemSelected(Presenter.ViewHolder aViewHolder, Object o, RowPresenter.ViewHolder aViewHolder1, Row row) {
            selectedIndex = searchResults.indexOf(o);
            if (hasMore)
                if (lastDoc != null && !lastDoc.trim().isEmpty())
                    if (!loading) {
                        if (selectedIndex >= searchResults.size() - columns * 1) {
                            setProgressVisible(true);
                            handler.removeCallbacks(searchTask);
                            handler.post(searchTask);
                        }
                    }


        }


    }


    /**
     * Hides the activity's slider overlay if it still has focus, so the overlay does not stay on
     * top after leaving search.
     */
    @Override
    public void onPause() {
        super.onPause();
        FirebaseCrashlytics.getInstance().log(logTag +" onPause");
        if (((MainActivity)activity).sliderFocused) {
            ((MainActivity)activity).hideSliderOverlay();
        }
    }

    /**
     * Each bind publishes the grid view to the static `resultsGrid` and fixes its alignment: full
     * width, start gravity, no padding, and a fixed window offset instead of a percentage. The
     * constructor passes zoom factor 0 and enables the focus dimmer.
     */
    public class ResultsGridPresenter extends VerticalGridPresenter {

        public ResultsGridPresenter(int focusZoomFactor) {
            super(focusZoomFactor, true);
        }

        @Override
        public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {

            super.onBindViewHolder(viewHolder, item);
            SearchFragment.resultsGrid = ((VerticalGridPresenter.ViewHolder) viewHolder).getGridView();
            SearchFragment.resultsGrid.setGravity(Gravity.START);

            ViewGroup.LayoutParams params = SearchFragment.resultsGrid.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            SearchFragment.resultsGrid.setLayoutParams(params);

            SearchFragment.resultsGrid.setItemAlignmentOffset(0);
            SearchFragment.resultsGrid.setItemAlignmentOffsetPercent(-1);
            SearchFragment.resultsGrid.setWindowAlignmentOffset(getResources().getDimensionPixelSize(R.dimen.margin_default_10));
            SearchFragment.resultsGrid.setWindowAlignmentOffsetPercent(-1);
            SearchFragment.resultsGrid.setWindowAlignment(0);
            SearchFragment.resultsGrid.setPadding(0, 0, 0, 0);

        }
    }
    /**
     * Binds the static search menus. The selected item is white and the others use another color.
     * A pending focus request is honored once, on the bind of the selected item.
     */
    public class SearchMenuAdapter extends RecyclerView.Adapter<SearchMenuAdapter.SearchMenuViewHolder> {

        @Override
        public SearchMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_search_menu, parent, false);

            view.setFocusable(true);
            view.setFocusableInTouchMode(true);

            return new SearchMenuViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SearchMenuViewHolder holder, int position) {
            SearchStaticMenus menu = menus.get(position);
            holder.textView.setText(menu.getDisplayName());

            if (position == selectedMenuIndex) {
                holder.textView.setTextColor(getResources().getColor(R.color.white));
                if (focusMenuPending) {
                    holder.textView.requestFocus();
                    holder.textView.setSelected(true);
                    focusMenuPending = false;
                }
            } else
                holder.textView.setTextColor(getResources().getColor(R.color.us_manatee1));
        }

        @Override
        public int getItemCount() {
            return menus != null ? menus.size() : 0;
        }

         public class SearchMenuViewHolder extends RecyclerView.ViewHolder {
            public AppCompatTextView textView;

            public SearchMenuViewHolder(View itemView) {
                super(itemView);
                textView = (AppCompatTextView) itemView;

                // The click is accepted only while the current selection is in range. It then
                // takes the clicked position, clears and resets results, and runs a fresh search
                // in that category. `notifyDataSetChanged` rebinds the items so the colors update
                // and the pending focus lands on the new item.
                textView.setOnClickListener(v -> {

                    if (selectedMenuIndex >= 0 && selectedMenuIndex < menus.size()) {
                        setProgressVisible(true);

                        selectedMenuIndex = getAdapterPosition();
                        searchType = menus.get(selectedMenuIndex).getCode();
                        focusMenuPending = true;

                        searchResults.clear();
                        resetResultsStatic(SearchFragment.this);
                        triggerSearch(SearchFragment.this);
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Always returns null, so focus searches from the menu layout use default handling.
     */
    public static View findSearchView(View container, int depth)
    {
        return null;
    }


    /**
     * Shows the `suggestions` list as it stands. Each row also stores its text as the view tag.
     */
    public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder> {

        @Override
        public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_search_suggestion, parent, false);

            view.setFocusable(true);
            view.setFocusableInTouchMode(true);

            return new SuggestionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SuggestionViewHolder holder, int position) {
            String suggestion = suggestions.get(position);
            holder.textView.setText(suggestion);
            holder.textView.setTag(suggestion);
        }

        @Override
        public int getItemCount() {
            return suggestions.size();
        }

         public class SuggestionViewHolder extends RecyclerView.ViewHolder {
            public AppCompatTextView textView;

            public SuggestionViewHolder(View itemView) {
                super(itemView);
                textView = (AppCompatTextView) itemView;
            }
        }
    }

    /**
     * Presents message strings rather than cards, in a fixed-size, centered text view that cannot
     * take focus, so the no-results state cannot be selected. Unbinding has nothing to release.
     */
    public class NoResultsAdapter extends Presenter {
        @Override
        public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
            TextView view = new AppCompatTextView(parent.getContext(), null, R.style.style_details_description_title);
            view.setLayoutParams(new ViewGroup.LayoutParams((int) getResources().getDimension(R.dimen.search_no_result_card_width), (int) getResources().getDimension(R.dimen.search_no_result_card_height)));
            view.setFocusable(false);
            view.setFocusableInTouchMode(false);
            view.setGravity(Gravity.CENTER);
            view.setBackgroundColor(getResources().getColor(R.color.us_transparent));
            return new Presenter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
            ((AppCompatTextView) viewHolder.view).setText((String) item);
        }

        @Override
        public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

        }
    }


}
