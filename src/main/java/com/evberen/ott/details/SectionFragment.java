/*
 * Loads one page of content sections through the OTT SDK and shows them as leanback rows, with a
 * page header, coach tooltips and click analytics. onAttach reads the page target from the
 * arguments, and onCreateView builds a child RowsSupportFragment and its rowsAdapter. About 100 ms
 * after onActivityCreated, loadData fetches the page through loadPageContent, or reuses pageData;
 * setContentPage then stores the response and calls populateRows. populateRows turns each section
 * pane into an ItemGroup in rows through createRow, and loadRows copies the rows not yet shown
 * into rowsAdapter. The selection listener asks for queued empty sections as focus nears the last
 * rows, and the click listener maps the clicked row back to rows to navigate and record analytics.
 */
package com.evberen.ott.details;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.leanback.widget.ArrayObjectAdapter;
import com.bumptech.glide.Glide;
import androidx.fragment.app.FragmentManager;
import com.evberen.ott.screens.listeners.BrowseScreen;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.leanback.widget.VerticalGridView;

import com.tvapp.vesta.R;
import com.evberen.ott.home.carousel.SectionFactoryRouter;
import com.evberen.ott.constants.ContentType;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.constants.PosterType;
import com.evberen.ott.player.callback.Flag;
import com.evberen.ott.player.callback.Refreshable;
import com.evberen.ott.epg.fragment.NewEpgFragment;
import com.evberen.ott.card.banner.CardItem;
import com.evberen.ott.card.banner.ItemGroup;
import com.evberen.ott.cards.TimeSlotRowPresenter;
import com.evberen.ott.util.AnalyticsParams;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppConfig;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ott.util.TrackingState;
import com.evberen.ott.ui.activity.MainActivity;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.model.Banner;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.Content;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.Filter;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.Tabs;
import com.evberen.ottsdk.model.TabsInfo;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.rest.network.RestAdapter;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.RowPresenter;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.evberen.ottsdk.utils.ValidatorUtils;

/**
 * Nearly all load state lives in public mutable fields. The static showError helper and the SDK
 * callbacks reach that state through the fragment reference, so the fields here are shared by the
 * UI thread and every callback path.
 */
public class SectionFragment extends BaseScreenFragment implements Flag, BrowseScreen {
    /**
     * Static, so a value written by one instance is seen by every instance. It is the exact count
     * that loadCount must reach before onRowLoadStep calls loadRows. populateRows sets it to 3 for
     * the listed landing pages and to 1 for other pages, and adjustTopPadding writes it as well.
     */
    public static int sectionsPerLoad = 3;
    public final String TAG = SectionFragment.class.getSimpleName();
    /**
     * Section codes read in onCreateView from the comma-separated preference
     * "pref_key_sections_to_be_refreshed". loadRows matches them, ignoring case, against each
     * row's selected item code to rebuild rowIndexMap, which loadMoreSections then requests.
     */
    public List<String> refreshSectionCodes = new ArrayList<>();
    /**
     * Holds the last value passed to setContentVisible. While it is false, focusRunnable requests
     * no focus and itemListener ignores selections, so neither header updates nor load-more
     * requests happen.
     */
    public boolean contentVisible = true;
    public OttSDK ottSdk;
    public String channelName = "";
    /**
     * Child fragment inside R.id.section_rows_fragment. onCreateView creates it, or reuses the
     * instance the child fragment manager already holds.
     */
    public RowsSupportFragment rowsFragment;
    public FrameLayout rootLayout;
    public FragmentActivity activity;
    public Bundle arguments;
    /**
     * Adapter behind rowsFragment. Its presenter is chosen in onCreateView from pageType. Its size
     * is the number of entries already taken from rows, and loadRows starts copying from that
     * index.
     */
    public ArrayObjectAdapter rowsAdapter;
    public FrameLayout rowsContainer;
    /**
     * Built rows, in creation order. Adapter positions from rowsAdapter.size() onward map to entries
     * of this list that have not been added yet.
     */
    public final List<ItemGroup> rows = new ArrayList<>();
    /**
     * Last page response that passed the error check in setContentPage. updateBannerVisibility
     * reads its page attributes to decide header visibility on pages outside the landing-page
     * list.
     */
    public ContentPage contentPage;
    /**
     * Sections that arrived with no cards while reporting more data. itemListener builds its
     * load-more request from the first four of them at most. refreshSections empties this list.
     */
    public final List<Section> pendingSections = new ArrayList<>();
    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread that
     * builds the fragment. setupScreen and onDestroyView use it to post and remove focusRunnable.
     */
    public final Handler handler = new Handler();
    public ContentType pageType;
    public String targetPage = "";
    public String itemName = "";
    public TabsInfo tabsInfo;
    /**
     * Source of row ids. Each CardItem takes rowCounter++, so rows get ids 0, 1, 2… in creation
     * order. These ids become ListRow ids, which both listeners compare. refreshSections resets it
     * to 0.
     */
    public int rowCounter = 0;
    public String itemCode;
    /**
     * addHeader does nothing unless this is true. onCreateView sets it for the landing pages, and
     * setContentPage sets it for Details pages.
     */
    public boolean showHeader = false;
    public String comingFrom = "";
    /**
     * Set when the first poster-type-18 row is placed at adapter index 0. Type-19 rows then go to
     * index 1 after it. Once set, further type-18 rows are not added to the adapter. addHeader's
     * delayed check hides the menu title while it is set.
     */
    public boolean partnerRowAdded = false;
    public List<Banner> banners;
    public List<PageData> pageData;
    /**
     * Armed after populateRows calls loadRows. itemListener clears it before it sends a load-more
     * request, so further selections send nothing until it is set again.
     */
    public boolean loadingMore = false;
    /**
     * A value of -1 means there is no saved row to return to. It is restored from the saved state,
     * and focusRunnable resets it to -1 once the selection has been applied, so the saved position
     * is used only once.
     */
    public int lastSelectedRowIndex = -1;
    /**
     * Item index inside the saved row. It defaults to 1 and is used with lastSelectedRowIndex.
     */
    public int lastSelectedRowItemIndex = 1;
    public final StringBuilder rowIds = new StringBuilder();
    /**
     * Maps a section code to its index in rows. loadRows rebuilds it, and loadMoreSections reads
     * it. Because it is a HashMap, the order of codes in the request follows hash iteration, not
     * row order.
     */
    public final HashMap<String, Integer> rowIndexMap = new HashMap<>();
    /**
     * Taken from the "my_recording_error_show" argument. It lets createRow show the empty-state
     * error on pages other than "recordings".
     */
    public boolean myRecordingError = false;
    /**
     * Partner network id from the "ott_page_network_id" argument, -1 when absent. onCreateView
     * passes it to updateHeader.
     */
    public int networkId = -1;
    /**
     * When true, loadPageContent turns off the RestAdapter cache before its request.
     * setContentPage sets it back to false once it finishes a non-error response.
     */
    public boolean cacheDisabled = false;
    /**
     * Set to TRUE just before the partner coach's confirm button dismisses the tooltip.
     * onCoachPartnerDismissed then skips its cleanup and setupScreen, because showMenuCoach takes
     * over.
     */
    public Boolean coachShown = Boolean.FALSE;
    public boolean partnerCoachShown = false;
    /**
     * When true, rowSelectionListener reads rows[position + 1] in place of rows[position].
     * refreshSections resets it to false.
     */
    public boolean rowOffset = false;
    /** Set once the favourites row was taken out of the rows (it had nothing left to show). */
    public boolean isPurchaseSectionRemoved = false;
    /**
     * Index of the selected card inside its row's ArrayObjectAdapter, or -1 when the item is not
     * in it. It is saved for state restore and sent as Content_Position.
     */
    public int selectedItemPosition;
    /**
     * Debounce flag for card clicks. It is set on a click and cleared 1000 ms later, so a second
     * click inside that window opens nothing.
     */
    public boolean itemClickBlocked = false;
    /**
     * Header view whose visibility updateBannerVisibility and updateHeaderVisibility toggle.
     * addHeader assigns it from whichever header layout it inflates.
     */
    public ViewGroup headerView2;
    /**
     * True when the selected row id is above 0 on the landing pages that itemListener lists, that
     * is, when focus has left the first row.
     */
    public boolean pastFirstRow;

    /**
     * Listener used to communicate with owner activity
     */
    public MainActivity sectionListener;

    /**
     * Clears rows but leaves rowsAdapter alone, hides progress and content, and shows the server
     * message, or no_data_found when error is null. The retry callback shows content again and
     * calls refreshSections only if the fragment is still added and visible at that moment.
     */
    public static void showError(SectionFragment fragment, com.evberen.ottsdk.model.Error error) {
        fragment.rows.clear();
        fragment.setProgressVisible(false);
        fragment.setContentVisible(false);
        fragment.showErrorWithRetryAsync(true, null != error ? error.getMessage() : fragment.getString(R.string.no_data_found), "", () -> {
            fragment.setContentVisible(true);
            fragment.setErrorVisibleAsync(false);
            if(fragment.isAdded() && fragment.isVisible()) {
                fragment.refreshSections();
            }
        });
    }

    /**
     * Creates ItemGroup for section and insert it in list of rows
     *
     * @param position row position
     */
    public final void createRow(int position) {
        String trackingId = "";
        // position indexes pageData, not rows. Callers pass only indexes whose pane type is
        // "section", so getSection and its section data are dereferenced directly.
        Section section = pageData.get(position).getSection();
        List<Card> cardList = section.getSectionData().getCards();
        // Only a section with at least one card becomes a row. The first card's card type becomes
        // the row's card type, which loadRows maps to a PosterType to decide where the row is
        // placed.
        if (cardList.size() > 0) {
            Logger2.info(TAG, "#createdSingleListRow#position :: " + position);
            hideErrorView();
            Section.SectionInfo sectionInfo = section.getSectionInfo();
            Section.SectionControls mControls = section.getSectionControls();
            // The tracking id stays an empty string when the section data carries none, so
            // CardItem never receives null from here.
            if (null != section.getSectionData() && null != section.getSectionData().getMyRecoTrackingId()) {
                trackingId = section.getSectionData().getMyRecoTrackingId();
            }
            // rowCounter++ gives this row the next id in creation order. For example, after a
            // banner row took id 0, the first section row gets id 1. rowSelectionListener later
            // matches clicked row ids against these ids.
            CardItem cardItem = new CardItem(rowCounter++, sectionInfo.getName(), sectionInfo.getCode(),
                    cardList.get(0).getCardType(), mControls, sectionInfo.getDataType(),
                    sectionInfo.getClevertapContentType(), trackingId);
            ItemGroup itemGroup = new ItemGroup(pageData.get(position).getPaneType(), cardItem, cardList);
            rows.add(itemGroup);
        } else {
            // An empty section that reports more data is queued, not shown, and hasMoreData arms
            // the load-more path in itemListener.
            if (section.getSectionData().getHasMoreData()) {
                hasMoreData = true;
                pendingSections.add(pageData.get(position).getSection());
            } else if (cardList.size() == 0 && null != targetPage
                    && rows.size() == 0 && rowsAdapter.size() < 1
                    && (targetPage.equalsIgnoreCase("recordings") || myRecordingError)) {
                String errMessage = getString(targetPage.equalsIgnoreCase("recordings") ? R.string.no_recording_data_found : R.string.no_data_found);
                showErrorWithRetryAsync(true, errMessage, "", new Refreshable() {
                    @Override
                    public void refresh() {
                        setErrorVisibleAsync(false);
                        refreshSections();
                    }
                });
            }

        }

    }

    /**
     * Refresh page with fresh contents
     */
    public final void loadPageContent() {
        // While hasMoreData is set, existing rows are kept so the new content is built after them.
        // Otherwise rows are rebuilt from scratch.
        if (!hasMoreData) {
            rows.clear();
        }
        if (null != ottSdk) {
            if (cacheDisabled) {
                RestAdapter.enableCache(false);
            }

            String deviceLocation = null;

            // Partner pages send no location filter (null). Other pages send the selection from
            // AppNavigator.getFilterSelectedContent.
            if (null != targetPage) {
                Logger2.info("targetPage", targetPage);
                if (!targetPage.contains("partners/") && !targetPage.contains("partner/")) {
                    deviceLocation = AppNavigator.getFilterSelectedContent(activity);
                }
            }
            Logger2.info(TAG, "getPageContentApi");
            Logger2.info(TAG, "targetPage " + targetPage + "");

            FirebaseCrashlytics.getInstance().log("SectionFragment > getPageContentByTarget > getPageContent");

            OttApi.getPageContent(activity, targetPage,  deviceLocation, new OttApi.ApiCallback() {
                @Override
                public void onSuccess(Object data) {
                    FirebaseCrashlytics.getInstance().log("SectionFragment > getPageContentByTarget > getPageContent > onSuccess");
                    // The response can arrive after the fragment is detached or the activity is
                    // finishing. In that case it is dropped without touching the UI.
                    if (isAdded()) {
                        Activity hostActivity = activity;
                        if (null != hostActivity && !hostActivity.isFinishing()) {
                            ContentPage response = (ContentPage) data;
                            // A response with at least one page-data entry goes to setContentPage.
                            // An empty or missing list goes to showError with the response's own
                            // error, and a null error becomes no_data_found.
                            if (null != response.getPageData() && response.getPageData().size() > 0) {
                                setContentPage(SectionFragment.this, response);
                            } else {
                                showError(SectionFragment.this, response.getError());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    FirebaseCrashlytics.getInstance().log("SectionFragment > getPageContentByTarget > getPageContent > onFailure");
                    if (isAdded())
                        showError(SectionFragment.this, error);
                }

            });

        }
    }

    /**
     * Receives the fragment explicitly, but the isAdded and isVisible checks below are made on
     * this instance. Both are the same object when it is called from loadPageContent.
     */
    private void setContentPage(SectionFragment fragment, ContentPage response) {
        // An error with no banners ends in an empty state and returns before anything is stored.
        // Content is hidden, the header is shown, and the detail description is used when
        // non-empty, or the error message otherwise. The menu is focused and progress is hidden.
        if (response.getError() != null && response.getBanners().size() == 0) {
            com.evberen.ottsdk.model.Error error = response.getError();
            // The flag is set just before it is tested, so the header is made visible on this
            // path. refreshSections later sets the flag back to false.
            AppConstants.isTvDevice = true;
            fragment.setContentVisible(false);
            if (AppConstants.isTvDevice) {
                fragment.setHeaderVisibility(View.VISIBLE);
            }
            if (error.getDetails().getDescription() != null && !error.getDetails().getDescription().isEmpty()) {
                error.getMessage();
                fragment.showEmptyState(error.getDetails().getDescription());
            } else {
                error.getMessage();
                fragment.showEmptyState(error.getMessage());
            }

            if (fragment.activity instanceof MainActivity) {
                ((MainActivity) fragment.activity).focusMenu(true);
            }
            fragment.setProgressVisible(false);
            return;
        }
        fragment.contentPage = response;

        // pageData and tabsInfo must be stored before populateRows runs, because createRow and the
        // tab filter read them from the fields.
        fragment.pageData = response.getPageData();
        fragment.tabsInfo = response.getTabsInfo();
        if (null != fragment.tabsInfo) {
            fragment.tabsInfo.getTabs();
        }
        // Paths with "partner/" or "Partner/" are treated as ContentType.Content whatever the
        // server reports. Any other path takes its type from the page info's pageType.
        if (response.getPageInfo().getPath().contains("partner/") || response.getPageInfo().getPath().contains("Partner/")) {
            fragment.pageType = ContentType.Content;
        } else {
            fragment.pageType = ContentType.fromValue(response.getPageInfo().getPageType());
        }
        // For these pages, banners are replaced only by a non-empty list. An empty list keeps the
        // previous field. contains("tv") also matches any path holding "tv", such as "live-tv" or
        // "tvshows".
        if (fragment.targetPage.equalsIgnoreCase("home") || fragment.targetPage.equalsIgnoreCase("movies")
                || fragment.targetPage.equalsIgnoreCase("live") || fragment.targetPage.equalsIgnoreCase("kids") || fragment.targetPage.equalsIgnoreCase("sports")
                || fragment.targetPage.equalsIgnoreCase("entertainment") || fragment.targetPage.equalsIgnoreCase("infotainment") || fragment.targetPage.equalsIgnoreCase("live-tv")
                || fragment.targetPage.equalsIgnoreCase("news") || fragment.targetPage.equalsIgnoreCase("favorites") || fragment.targetPage.equalsIgnoreCase("shows")
                || fragment.targetPage.contains("partner/") || fragment.targetPage.equalsIgnoreCase("devotional") || fragment.targetPage.equalsIgnoreCase("tvshows") || fragment.targetPage.contains("favorites") || fragment.targetPage.contains("tv")
                || fragment.targetPage.equalsIgnoreCase("free") || fragment.targetPage.equalsIgnoreCase("series") || fragment.targetPage.equalsIgnoreCase("music_videos")
                || fragment.targetPage.equalsIgnoreCase("feature") || fragment.targetPage.equalsIgnoreCase("drama") || fragment.targetPage.equalsIgnoreCase("short_films")
                || fragment.targetPage.equalsIgnoreCase("movie") || fragment.targetPage.equalsIgnoreCase("Concerts") || fragment.targetPage.equalsIgnoreCase("trending")) {
            if (response.getBanners().size() != 0) {
                fragment.banners = response.getBanners();
            }
            fragment.adjustTopPadding();
        }

        // Rows are built only while the fragment is added and visible. Otherwise pageData is kept,
        // and a later loadData call with pageData still set calls populateRows directly.
        if (isAdded() && isVisible()) {
            // On a Details page, the first pane of type "content" supplies the header, and its
            // index is passed to addHeader so the header reads that pane's content.
            if (fragment.pageType.equals(ContentType.Details)) {

                for (int i = 0; i < fragment.pageData.size(); i++) {
                    if (fragment.pageData.get(i).getPaneType().equalsIgnoreCase("content")) {
                        fragment.showHeader = true;
                        fragment.adjustTopPadding();
                        fragment.addHeader(fragment.getView(), i);
                        break;
                    }
                }
            } else if (fragment.targetPage.contains("partners/") || fragment.targetPage.contains("partner/")) {

                Content mContent = null;
                for (int i = 0; i < fragment.pageData.size(); i++) {
                    if (fragment.pageData.get(i).getPaneType().equalsIgnoreCase("content")) {
                        mContent = fragment.pageData.get(i).getContent();
                        break;
                    }
                }
                String imageUrl = "";
                String text_title;
                String networkIconUrl = "";
                if (null != mContent) {
                    List<Content.DataRow> lDataRow = mContent.getDataRows();
                    int sizeI = lDataRow.size();
                    text_title = "";
                    imageUrl = "";
                    for (int z = 0; z < sizeI; z++) {
                        Content.DataRow lDataRows = lDataRow.get(z);
                        int sizeJ = lDataRows.getElements().size();
                        for (int m = 0; m < sizeJ; m++) {
                            Content.Elements mElement = lDataRows.getElements().get(m);
                            String lElementType = mElement.getElementType();
                            if (lElementType.equalsIgnoreCase("image")) {
                                fragment.getResources().getDrawable(R.drawable.ic_empty_icon_bottom_rendering);
                                String data = mElement.getData();
                                if (!data.isEmpty()) {
                                    imageUrl = OttApi.getSdk(fragment.activity).getMediaManager().getImageAbsolutePath(data);
                                }
                            } else if (lElementType.equalsIgnoreCase("text")) {
                                if (mElement.getElementSubtype().equalsIgnoreCase("title")) {
                                    text_title = mElement.getData();
                                    break;
                                }
                            }


                        }

                    }
                } else {
                    text_title = "";
                }


                // The network code is the second path segment. For example, "partner/abc" gives
                // "abc", which is mapped to a network id, then an icon path, then an absolute URL.
                // A path with one segment leaves the URL empty, so Glide shows the
                // card_square_empty drawable.
                String[] paths = fragment.targetPage.split("/");
                if (null != paths && paths.length > 1) {
                    String networkCode = paths[1];
                    int networkId = AppNavigator.getNetworkIdByCode(fragment.activity, networkCode);
                    networkIconUrl = AppNavigator.getNetworkIconUrl(fragment.activity, networkId);
                    networkIconUrl = OttApi.getSdk(fragment.activity).getMediaManager().getImageAbsolutePath(networkIconUrl);
                }
                fragment.adjustTopPadding();
                fragment.headerTitle.setText(text_title);
                fragment.headerTitle.setVisibility(View.VISIBLE);

                // Both images load with a placeholder and an error drawable, so the header has
                // artwork while loading and when a URL is empty or fails.
                Glide.with(fragment.hostActivity)
                        .load(networkIconUrl)
                        .error(R.drawable.card_square_empty)
                        .placeholder(R.drawable.card_square_empty)
                        .into(fragment.headerIcon);

                fragment.headerIcon.setVisibility(View.VISIBLE);

                Glide.with(fragment.hostActivity)
                        .load(imageUrl)
                        .error(R.drawable.ottpage_banner)
                        .placeholder(R.drawable.ottpage_banner)
                        .into(fragment.headerBackground);

                fragment.headerBackground.setVisibility(View.VISIBLE);

            }
            // Rows are built only after the header and padding are in place. populateRows also
            // relies on pageType having been set above.
            fragment.populateRows(response.getPageData());

        }
        // Reached only after a non-error response. The empty-state return above leaves the cache
        // flag unchanged.
        fragment.cacheDisabled = false;
    }

    /**
     * The show path runs only when this fragment is the current R.id.main_browse_fragment. It
     * shows the container at once and returns, skipping updateHeaderVisibility. A hide request, or
     * a show on a fragment that is not current, hides the container after 100 ms and updates the
     * header.
     */
    public void setContentVisible(boolean isContentVisible) {
        contentVisible = isContentVisible;
        if (isContentVisible) {
            if (null != activity) {
                // Casts the host to MainActivity, so this method expects that host type.
                boolean isVisible = this.equals(((MainActivity) activity).getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment));

                if (isVisible) {
                    Logger2.info("getCurrentFragment", isVisible + "");
                    if (null != rowsContainer) {
                        rowsContainer.setVisibility(View.VISIBLE);
                        rowsContainer.setFocusable(true);
                    }
                    // Banner and header visibility are recalculated here only when the flag is
                    // false. refreshSections and onCreateView both leave it false.
                    if (!AppConstants.isTvDevice) {
                        updateBannerVisibility();
                    }
                    return;
                }
            }
        }
        if (null != rowsContainer) {
            new Handler().postDelayed(() -> {
                rowsContainer.setVisibility(View.GONE);
                rowsContainer.setFocusable(false);
            }, 100L);

        }
        updateHeaderVisibility();
    }

    /**
     * Hides the whole header on pages outside this list that are not Details pages. On listed
     * pages and Details pages, only headerView2 is hidden. This list does not contain "tv", unlike
     * the lists in onCreateView and addHeader.
     */
    public final void updateHeaderVisibility() {
        if (!targetPage.equalsIgnoreCase("home") && !targetPage.equalsIgnoreCase("movies") && !targetPage.equalsIgnoreCase("kids")
                && !targetPage.equalsIgnoreCase("sports") && !targetPage.equalsIgnoreCase("news") && !targetPage.equalsIgnoreCase("shows")
                && !targetPage.equalsIgnoreCase("favorites") && !targetPage.equalsIgnoreCase("devotional") && !targetPage.equalsIgnoreCase("entertainment")
                && !targetPage.equalsIgnoreCase("infotainment") && !targetPage.equalsIgnoreCase("live-tv") && (pageType == null || !pageType.equals(ContentType.Details))) {
            setHeaderVisibility(View.GONE);
        } else {
            if (headerView2 != null)
                headerView2.setVisibility(View.GONE);
        }
    }

    /**
     * Dismiss listener of the partner coach. When the coach is closed by any route other than its
     * confirm button, coachShown is still false. It then records that the coach was seen, clears
     * the overlay and highlight, and gives focus back to the rows.
     */
    public void onCoachPartnerDismissed(SimpleTooltip coach) {
        if (!coachShown) {
            PrefsHelper.getInstance(activity).preferencesEditor.putBoolean("pref_key_coach_screen_viewed", true).commit();
            ((MainActivity) activity).hideSliderOverlay();
            ((MainActivity) activity).getBottomMenu().coachActive = false;
            ((MainActivity) activity).highlightBackground.setVisibility(View.GONE);
            setupScreen();
        }

    }

    /**
     * Skip handler of the partner coach. Dismissing the tooltip also fires
     * onCoachPartnerDismissed, which repeats this cleanup and calls setupScreen, because
     * coachShown is still false on this path.
     */
    public void onCoachPartnerSkipped(SimpleTooltip tooltip, View v) {
        PrefsHelper.getInstance(activity).preferencesEditor.putBoolean("pref_key_coach_screen_viewed", true).commit();
        if (tooltip.isShowing()) tooltip.dismiss();
        ((MainActivity) activity).hideSliderOverlay();
        ((MainActivity) activity).getBottomMenu().coachActive = false;
        ((MainActivity) activity).highlightBackground.setVisibility(View.GONE);
    }

    /**
     * Dismiss listener of the menu coach, so it runs after skip and after confirm as well. It
     * hides the coach overlay, records that the coach was seen, clears highlight state and puts
     * focus back on the rows.
     */
    public void onCoachMenuDismissed(SimpleTooltip coach) {
        ((MainActivity) activity).getBottomMenu().coachOverlay.setVisibility(View.GONE);
        PrefsHelper.getInstance(activity).preferencesEditor.putBoolean("pref_key_coach_screen_viewed", true).commit();
        ((MainActivity) activity).hideSliderOverlay();
        ((MainActivity) activity).getBottomMenu().coachActive = false;
        setupScreen();
        ((MainActivity) activity).highlightBackground.setVisibility(View.GONE);
    }

    /**
     * Skip handler of the menu coach. The remaining cleanup and the focus restore come from
     * onCoachMenuDismissed, which the dismiss triggers.
     */
    public void onCoachMenuSkipped(SimpleTooltip tooltip, View v) {
        PrefsHelper.getInstance(activity).preferencesEditor.putBoolean("pref_key_coach_screen_viewed", true).commit();
        if (tooltip.isShowing())
            tooltip.dismiss();
        ((MainActivity) activity).getBottomMenu().coachOverlay.setVisibility(View.GONE);

    }

    /**
     * Confirm handler of the menu coach. It performs the same cleanup as the dismiss listener,
     * which still runs after the tooltip is dismissed.
     */
    public void onCoachMenuConfirmed(SimpleTooltip tooltip, View v) {
        if (tooltip.isShowing())
            tooltip.dismiss();
        ((MainActivity) activity).hideSliderOverlay();
        ((MainActivity) activity).getBottomMenu().coachActive = false;
        ((MainActivity) activity).highlightBackground.setVisibility(View.GONE);
        ((MainActivity) activity).getBottomMenu().coachOverlay.setVisibility(View.GONE);
        PrefsHelper.getInstance(activity).preferencesEditor.putBoolean("pref_key_coach_screen_viewed", true).commit();

    }


    /**
     * Counts load steps since the last refreshSections. loadRows fires only when the count equals
     * sectionsPerLoad exactly, so steps after that point trigger nothing. For example, on "home"
     * populateRows makes steps 1 and 2 before building rows and step 3 at its end, which reaches 3
     * and loads rows.
     */
    public int loadCount = 0;

    /**
     * Synchronized so that concurrent steps cannot both see the threshold. Exactly one caller
     * observes loadCount reaching sectionsPerLoad.
     */
    public final synchronized void onRowLoadStep() {
        loadCount++;
        if (loadCount == sectionsPerLoad) {
            loadRows();
        }
    }

    /**
     * Appends the rows not yet shown, from rows[rowsAdapter.size()] onward. The index pairing
     * holds only while each adapter entry came from one earlier rows entry. For each appended row
     * it also restores focus on a grid or EPG fragment and rebuilds rowIndexMap, then focuses the
     * rows and hides progress.
     */
    public final void loadRows() {
        // rows.size() is re-read on every pass because the default case removes entries and steps
        // i back to revisit the same index.
        for (int i = rowsAdapter.size(); i < rows.size(); i++) {
            try {
                ItemGroup listRow = rows.get(i);
                // The row's first CardItem supplies the header text, the poster type that decides
                // placement, the row id and the view-all settings.
                CardItem cardItem = listRow.primaryItem;
                HeaderItem headerItem =
                        new HeaderItem(cardItem.name);

                    // rows are placed according to the ordinal of their poster type
                    switch (PosterType.fromValue(cardItem.cardType).ordinal()) {

                        case 0:
                        case 2:
                        case 3:
                        case 4:
                        case 9:
                        case 10:
                        case 14:
                        case 16:
                        case 17:
                        case 20:
                        case 21:
                        case 22:
                        case 23:

                            // A section with an empty name gets a ListRow with no HeaderItem, so
                            // no title is drawn above it.
                            if (cardItem.name.isEmpty()) {
                                rowsAdapter.add(rowsAdapter.unmodifiableList().size(), new ListRow(cardItem.id,
                                        null, (new SectionFactoryRouter(activity)).createFactory(listRow).createAdapter(cardItem.controls.getShowViewAll(), cardItem.code)));
                            } else {
                                // Inserting at unmodifiableList().size() appends at the end, which
                                // keeps these rows in creation order.
                                rowsAdapter.add(rowsAdapter.unmodifiableList().size(), new ListRow(cardItem.id,
                                        headerItem, (new SectionFactoryRouter(activity)).createFactory(listRow).createAdapter(cardItem.controls.getShowViewAll(), cardItem.code)));
                            }
                            break;
                        // Only the first row of this poster type is put at the top of the adapter.
                        // A later one is skipped for the adapter but stays in rows.
                        case 18:
                            if (!partnerRowAdded) {
                                rowsAdapter.add(0, new ListRow(listRow.primaryItem.id,
                                        null, (new SectionFactoryRouter(activity)).createFactory(listRow).createAdapter(false, "")));
                                partnerRowAdded = true;
                            }
                            break;
                        // Placed directly after the type-18 row when that row exists, otherwise at
                        // the top. For example, with partnerRowAdded set, this row lands at index
                        // 1.
                        case 19:
                            rowsAdapter.add(partnerRowAdded ? 1 : 0, new ListRow(listRow.primaryItem.id,
                                    null, (new SectionFactoryRouter(activity)).createFactory(listRow).createAdapter(false, "")));
                            break;

                        // A poster type outside the handled ordinals is dropped from rows, so the
                        // index pairing between rows and the adapter is kept.
                        default:
                            rows.remove(i);
                            i--;
                    }


            } catch (Exception e) {

            }

            // Depends on onAttach(Activity) having stored the host. The support fragment manager
            // is reached through that reference.
            FragmentActivity hostActivity = (MainActivity) sectionListener;
            Logger2.info("fragmentPageLoaded", "true");
            boolean isPageLoaded = true;

            // A grid fragment that was restored gets its focus back 5 s later. Its flag is cleared
            // first, so the restore is scheduled once.
            Fragment fragmentGrid = hostActivity.getSupportFragmentManager().findFragmentByTag("gridFragmentTag");
            if (fragmentGrid instanceof GridFragment) {
                GridFragment gridFragment = (GridFragment) fragmentGrid;
                if (gridFragment.restoredState) {
                    if (isPageLoaded) {
                        gridFragment.restoredState = false;
                        new Handler().postDelayed(() -> {
                            gridFragment.restoreFocusPosition();
                        }, 5000L);
                    }
                }

            }


            // A restored EPG fragment has its lists re-enabled now and receives onPageLoaded 4 s
            // later.
            Fragment fragmentEPG = hostActivity.getSupportFragmentManager().findFragmentByTag("newEPGFragmentTag");
            if (fragmentEPG instanceof NewEpgFragment) {
                NewEpgFragment epgFragment = (NewEpgFragment) fragmentEPG;
                if (epgFragment.restoredState) {
                    if (isPageLoaded) {
                        Logger2.info("fragmentPageLoaded", isPageLoaded + " NewEpgFragment");
                        epgFragment.setListsEnabled(true);
                        new Handler().postDelayed(() -> {
                            epgFragment.onPageLoaded();
                        }, 4000L);
                    }
                }
            }


            // Rebuilt from scratch on each pass. For example, refresh code "continue_watching"
            // matching rows[2] gives {continue_watching=2}. When two rows share a code, the later
            // index wins. A row whose selected item is missing is skipped by the swallowed
            // exception.
            rowIndexMap.clear();
            for (int j = 0; j < rows.size(); j++) {
                try {
                    for (int k = 0; k < refreshSectionCodes.size(); k++) {

                        if (rows.get(j).selectedItem.code.equalsIgnoreCase(refreshSectionCodes.get(k))) {
                            rowIndexMap.put(rows.get(j).selectedItem.code, j);
                            Logger2.info(TAG, "sectionsList= " + rows.get(j).selectedItem.code);
                        }
                    }
                } catch (Exception e) {
                }

            }

        }
        Logger2.info(TAG, "+++++++++loadRows");
        // Focus is requested only after the new rows are in the adapter, so focusRunnable can
        // restore a saved row that has just appeared.
        setupScreen();
        try {
            if (null != activity && ((MainActivity) activity).isTopFragment(SectionFragment.this)) {
                if (rowsContainer.getVisibility() != View.VISIBLE) {
                    rowsContainer.setVisibility(View.GONE);
                }
            }
        } catch (Exception exception) {

        }
        // Progress is hidden here even when no row was appended.
        setProgressVisible(false);

    }

    /**
     * Initializes the SDK when needed, then fetches or shows content for the page
     */
    public final void loadData() {
        // When the SDK is not yet initialised, it is set up asynchronously first. Either way,
        // existing pageData is rendered directly and a null pageData triggers a network fetch.
        // That is why refreshSections nulls pageData before calling this method.
        if (null == OttSDK.sInstance) {
            OttApi.initSdk(activity, new OttApi.SdkInitListener() {
                @Override
                public void onSuccess(String data) {
                    if (isAdded()) {
                        ottSdk = OttApi.getSdk(activity);
                        if (pageData == null)
                            loadPageContent();
                        else
                            populateRows(pageData);
                    }
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    // A failed SDK init only shows a toast. It starts no page load and does not
                    // touch the progress view.
                    if (isAdded())
                        Toast.makeText(activity, activity.getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onProgressChanged(double v) {

                }
            });
        } else {
            ottSdk = OttApi.getSdk(activity);

            if (pageData == null)
                loadPageContent();
            else
                populateRows(pageData);
        }


        System.currentTimeMillis();
    }

    /**
     * Joins the rowIndexMap keys with commas. For example, {a=1, b=4} gives "a,b", in hash order.
     * It requests those sections with the current filter selection, and results go to
     * SectionLoadCallback. An empty map sends no request and leaves progress untouched.
     */
    public void loadMoreSections() {
        final StringBuilder sb = new StringBuilder();
        final StringBuilder sbI = new StringBuilder();
        for (Map.Entry<String, Integer> mapElement : rowIndexMap.entrySet()) {
            String key = mapElement.getKey();
            Integer value = mapElement.getValue();
            if (sb.length() == 0) {
                sb.append(new StringBuilder(key));
            } else {
                sb.append(",");
                sb.append(key);
            }
            if (sbI.length() == 0) {
                sbI.append(new StringBuilder("" + value));
            } else {
                sbI.append(",");
                sbI.append(value);
            }
        }

        if (!sb.toString().isEmpty()) {
            final String sectionCodes = sb.toString();
            setProgressVisible(true);
            Logger2.info("targetPage", targetPage);
            OttApi.getPageSectionContent2(activity, targetPage, sectionCodes, -1,
                    10, AppNavigator.getFilterSelectedContent(activity), new SectionLoadCallback(this));
        }
    }

    /**
     * Set by createRow when an empty section reports more data. itemListener clears it when fewer
     * than four pending sections remain. refreshSections resets it.
     */
    public boolean hasMoreData = false;

    /**
     * Resets every piece of load state and the adapter, then reloads from the network. hasMoreData
     * is cleared before loadData so loadPageContent clears rows, and pageData is nulled so
     * loadData fetches and does not reuse. The banner list is cleared in place, not replaced.
     */
    public void refreshSections() {
        rowOffset = false;
        // When the flag is set, the error and empty-state layouts from the previous attempt are
        // hidden first. The flag is reset to false at the end of this method.
        if(AppConstants.isTvDevice) {
            hideAllStateLayouts();
            setContentVisible(true);
        }
        setProgressVisible(true);
        menuRequested = false;
        partnerRowAdded = false;
        loadingMore = false;
        pendingSections.clear();
        if (null != banners) {
            banners.clear();
        }
        rowCounter = 0;
        rows.clear();
        hasMoreData = false;
        loadCount = 0;
        rowsAdapter.clear();
        pageData = null;
        loadData();
        System.currentTimeMillis();
        AppConstants.isTvDevice = false;

    }

    /**
     * Anchors the partner coach on the partner_logo view of the second visible row, or the third
     * when the banner row is enabled. It uses item 1 of that row when its view holder exists,
     * otherwise item 0. getChildAt counts attached child views, not adapter positions. Any
     * exception skips the coach silently.
     */
    public void showPartnerCoach() {

        float radius = getResources().getDimension(R.dimen.margin_default_8);
        try {
            int partnerViewPos = 1;
            if (AppConfig.bannerRowEnabled) {
                partnerViewPos = 2;
            }
            View partnerNetworkView = rowsFragment.getVerticalGridView().getChildAt(partnerViewPos);
            ItemBridgeAdapter.ViewHolder
                    viewHolder = (ItemBridgeAdapter.ViewHolder) rowsFragment.getVerticalGridView().getChildViewHolder(partnerNetworkView);
            RowPresenter.ViewHolder rowViewHolder = ((RowPresenter) viewHolder.getPresenter()).getRowViewHolder(viewHolder.getViewHolder());
            if (rowViewHolder instanceof ListRowPresenter.ViewHolder) {
                int itemPos = ((ListRowPresenter.ViewHolder) rowViewHolder).getItemViewHolder(1) == null ? 0 : 1;
                View networkView = ((ListRowPresenter.ViewHolder) rowViewHolder).getItemViewHolder(itemPos).view;
                if (networkView != null) {
                    View partnerLogoView = networkView.findViewById(R.id.partner_logo);
                    if (partnerLogoView != null) {
                        SimpleTooltip.Builder builder = new SimpleTooltip.Builder((MainActivity) activity);
                        builder.anchorView(partnerLogoView);
                        builder.text(R.string.coach_partner_text);
                        builder.gravity(Gravity.END);
                        builder.dismissOnOutsideTouch(false);
                        builder.dismissOnInsideTouch(false);
                        builder.overlayOffset(radius);
                        builder.modal(true);
                        builder.onDismissListener(this::onCoachPartnerDismissed);
                        builder.showArrow(false);
                        builder.animated(false);
                        builder.transparentOverlay(false);
                        builder.highlightShape(1);
                        builder.contentView(R.layout.highlight_section_item_partner_logo, R.id.highlight_title);
                        builder.focusable(true);
                        // Hides the highlight of bottom-menu children 0 and 6 while the coach is
                        // up. Their views must exist or the swallowed exception ends the method.
                        final SimpleTooltip coach = builder.build();
                        ((MainActivity) activity).getBottomMenu().menuContainer.getChildAt(0).findViewById(R.id.iVHighlight).setVisibility(View.GONE);
                        ((MainActivity) activity).getBottomMenu().menuContainer.getChildAt(6).findViewById(R.id.iVHighlight).setVisibility(View.GONE);
                        //Show focus highlight on button when coach is shown
                        coach.findViewById(R.id.highlight_button).requestFocus();
                        coach.findViewById(R.id.highlight_skip).setOnClickListener(v -> onCoachPartnerSkipped(coach, v));
                        // Returning true for a key-down consumes it, so keys that isNumberKey
                        // accepts do nothing while the coach has focus. Every other key passes
                        // through.
                        coach.findViewById(R.id.highlight_button).setOnKeyListener(new View.OnKeyListener() {
                            @Override
                            public boolean onKey(View v, int keyCode, KeyEvent event) {
                                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                    return ((MainActivity) activity).isNumberKey(event.getKeyCode());
                                }
                                return false;
                            }
                        });
                        coach.findViewById(R.id.highlight_skip).setOnKeyListener(new View.OnKeyListener() {
                            @Override
                            public boolean onKey(View v, int keyCode, KeyEvent event) {
                                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                    return ((MainActivity) activity).isNumberKey(event.getKeyCode());
                                }
                                return false;
                            }
                        });
                        // coachShown is set before the dismiss so the dismiss listener skips its
                        // cleanup. The menu coach then follows directly.
                        coach.findViewById(R.id.highlight_button).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                coachShown = Boolean.TRUE;
                                if (coach.isShowing()) coach.dismiss();
                                showMenuCoach();
                            }
                        });
                        coach.show();
                    }
                }
            }
        } catch (Exception e) {

        }


    }

    /**
     * Sizes the bottom-menu coach to the full display width and anchors it on the menu container.
     * The overlay is shown before the null check, so it becomes visible even when no container
     * exists. Confirm leads to onCoachMenuConfirmed, and every dismissal leads to
     * onCoachMenuDismissed.
     */
    public void showMenuCoach() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;

        ((MainActivity) activity).getBottomMenu().coachOverlay.setVisibility(View.VISIBLE);
        if (((MainActivity) activity).getBottomMenu().menuContainer != null) {
            SimpleTooltip.Builder builder = new SimpleTooltip.Builder((MainActivity) activity);
            builder.anchorView(((MainActivity) activity).getBottomMenu().menuContainer);
            builder.text(R.string.coach_bottomsheet_text);
            builder.gravity(Gravity.CENTER);
            builder.dismissOnOutsideTouch(false);
            builder.dismissOnInsideTouch(false);
            builder.maxWidth(screenWidth);
            builder.overlayOffset(0.0F);
            builder.onDismissListener(this::onCoachMenuDismissed);
            builder.modal(true);
            builder.showArrow(false);
            builder.animated(false);
            builder.transparentOverlay(false);
            builder.highlightShape(1);
            builder.contentView(R.layout.highlight_bottom_menu, R.id.highlight_title);
            builder.focusable(true);
            final SimpleTooltip coach = builder.build();

            ((MainActivity) activity).getBottomMenu().menuContainer.getChildAt(0).findViewById(R.id.iVHighlight).setVisibility(View.GONE);
            ((MainActivity) activity).getBottomMenu().menuContainer.getChildAt(6).findViewById(R.id.iVHighlight).setVisibility(View.GONE);
            //Show focus highlight on button when coach is shown
            coach.findViewById(R.id.highlight_button).requestFocus();
            coach.findViewById(R.id.highlight_skip).setOnClickListener(v -> onCoachMenuSkipped(coach, v));
            coach.findViewById(R.id.highlight_button).setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        return ((MainActivity) activity).isNumberKey(event.getKeyCode());
                    }
                    return false;
                }
            });
            coach.findViewById(R.id.highlight_skip).setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        return ((MainActivity) activity).isNumberKey(event.getKeyCode());
                    }
                    return false;
                }
            });
            coach.findViewById(R.id.highlight_button).setOnClickListener(v -> onCoachMenuConfirmed(coach, v));
            coach.show();
        }


    }

    /**
     * Shows headerView2 while focus is on the first row, or while the adapter is empty, and hides
     * it once a later row is selected. For example, on "home" with banners, selecting row 0 shows
     * it and row 2 hides it. A non-null empty banner list keeps the header hidden.
     */
    public final void updateBannerVisibility() {
        int selectedRowIndex = -1;
        if (null != rowsFragment) {
            selectedRowIndex = rowsFragment.getSelectedPosition();
        }

        if (targetPage.equalsIgnoreCase("home") || targetPage.equalsIgnoreCase("movies")
                || targetPage.equalsIgnoreCase("kids") || targetPage.equalsIgnoreCase("sports")
                || targetPage.equalsIgnoreCase("news") || targetPage.equalsIgnoreCase("infotainment")
                || targetPage.equalsIgnoreCase("entertainment") || targetPage.equalsIgnoreCase("live-tv")
                || targetPage.equalsIgnoreCase("shows") || targetPage.equalsIgnoreCase("favorites")
                || targetPage.equalsIgnoreCase("devotional") || (null != pageType && pageType.equals(ContentType.Details))
        ) {
            if (null != banners && !banners.isEmpty()) {
                if (null != headerView2 && selectedRowIndex > 0 && (null != rowsAdapter && rowsAdapter.size() != 0)) {
                    headerView2.setVisibility(View.GONE);
                } else if (null != headerView2) {
                    headerView2.setVisibility(View.VISIBLE);
                }
            } else if (null != banners) {
                if (null != headerView2)
                    headerView2.setVisibility(View.GONE);
            } else {
                if (null != headerView2) {
                    if (selectedRowIndex > 0 && (null != rowsAdapter && rowsAdapter.size() != 0)) {
                        headerView2.setVisibility(View.GONE);
                    } else {
                        headerView2.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            if (selectedRowIndex > 0 && (null != rowsAdapter && rowsAdapter.size() != 0)) {
                if (contentPage != null && contentPage.getPageInfo().getAttributes() != null) {
                    if (contentPage.getPageInfo().getAttributes().getContentType() != null) {
                        setHeaderVisibility(View.GONE);
                    }
                }
                return;
            } else if (contentPage != null && contentPage.getPageInfo().getAttributes() != null) {
                if (contentPage.getPageInfo().getAttributes().getContentType() != null) {
                    setHeaderVisibility(View.VISIBLE);
                }
            }

        }
    }


    public boolean menuRequested = false;

    /**
     * When an error is showing, focus goes to its retry control. Otherwise any queued
     * focusRunnable is removed before reposting, so at most one is pending.
     */
    @Override
    public void setupScreen() {
        Logger2.info(TAG, "requestFocusItems");
        if (isErrorVisible()) {
            focusTryAgainIfVisible();
        } else {
            handler.removeCallbacks(focusRunnable);
            handler.post(focusRunnable);
        }
    }

    /**
     * Runnable used to request focus on the rows fragment.
     */
    public final Runnable focusRunnable = new Runnable() {
        @Override
        public void run() {
            if (contentVisible) {
                if (rowsFragment != null) {
                    if (rowsFragment.getVerticalGridView() != null) {
                        if (rowsContainer.getVisibility() == View.VISIBLE && !((MainActivity) activity).sliderFocused) {
                            rowsFragment.getVerticalGridView().requestFocus();
                            if (activity instanceof MainActivity) {
                                ((MainActivity) activity).restoreFocusPending = false;
                            }
                            Logger2.debug(TAG, "lastSelectedRowIndex= " + lastSelectedRowIndex + " lastSelectedRowItemIndex= " + lastSelectedRowItemIndex);
                            Logger2.debug(TAG, "mRowsAdapter.size()= " + rowsAdapter.size());
                            Logger2.debug(TAG, "listRows.size()= " + rows.size());
                            if (lastSelectedRowIndex > -1 && lastSelectedRowIndex < rowsAdapter.size()) {
                                ListRowPresenter.SelectItemViewHolderTask fps = new ListRowPresenter.SelectItemViewHolderTask(lastSelectedRowItemIndex);
                                fps.setSmoothScroll(false);
                                BaseGridView gridView = rowsFragment.getVerticalGridView();
                                if (gridView != null) {
                                    rowsFragment.setSelectedPosition(lastSelectedRowIndex, false, fps);
                                }
                                Logger2.debug(TAG, "selected lastSelectedRowItemIndex = " + lastSelectedRowItemIndex);
                                lastSelectedRowIndex = -1;
                            }
                        }
                    }
                }
            }

        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger2.info(TAG, "#onActivityCreated");
        FirebaseCrashlytics.getInstance().log("SectionFragment > onActivityCreated");
        // Delayed by 100 ms so that the host fragment manager reflects the current fragment. A
        // home reload that onResume has already triggered is skipped once, and its called-flag is
        // cleared. A flag left by an earlier page's reload skips nothing here.
        PrefsHelper.getInstance(activity).preferencesEditor.putBoolean("pref_key_reload_data_called", false).commit();
        // The skip needs a rows container, a SectionFragment as the current main fragment, the
        // reload flag off and the called flag on. Any other combination falls through to loadData.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Fragment check = activity.getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
                PrefsHelper prefsHelper = PrefsHelper.getInstance(activity);
                if (null != rowsContainer && null != check && check instanceof SectionFragment
                        && !prefsHelper.preferences.getBoolean("pref_key_reload_data", false)
                        && prefsHelper.preferences.getBoolean("pref_key_reload_data_called", false)) {
                    prefsHelper.preferencesEditor.putBoolean("pref_key_reload_data_called", false).commit();
                    return;
                }
                // Starts the first load of this page: SDK init when needed, then fetch or render.
                loadData();
            }
        }, 100L);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result code of -1 equals Activity.RESULT_OK. Only these three request codes with that
        // result trigger a full refresh.
        if ((requestCode == 110 || requestCode == 111 || requestCode == 115) && resultCode == -1) {
            refreshSections();
        }
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        FirebaseCrashlytics.getInstance().log("SectionFragment > onAttach");
        Logger2.info(TAG, "#onAttach");
        // getArguments() must be non-null, because containsKey is called on it directly. Each
        // field keeps its default when its key is absent.
        activity = getActivity();
        arguments = getArguments();
        if (arguments.containsKey("target_path")) {
            targetPage = arguments.getString("target_path");
            PrefsHelper prefsHelper = PrefsHelper.getInstance(activity);
            // Records whether the page is "my_recordings", ignoring case. Any other target stores
            // false, so the preference follows the most recently attached page.
            prefsHelper.preferencesEditor.putBoolean("pref_key_my_record_section", (null != targetPage && targetPage.equalsIgnoreCase("my_recordings"))).commit();

        }
        if (arguments.containsKey("page_type")) {
            // The page_type value is read as a Serializable, converted with toString, and mapped
            // through ContentType.fromValue.
            pageType = ContentType.fromValue(arguments.getSerializable("page_type").toString());
        }
        if (arguments.containsKey("item_code")) {
            itemCode = arguments.getString("item_code");
        }
        if (arguments.containsKey("my_recording_error_show")) {
            myRecordingError = arguments.getBoolean("my_recording_error_show", false);
        }
        if (arguments.containsKey("item_name")) {
            itemName = arguments.getString("item_name");
        }
        if (arguments.containsKey("ott_page_network_id")) {
            networkId = arguments.getInt("ott_page_network_id");
        }
        if (arguments.containsKey("coming_from")) {
            comingFrom = arguments.getString("coming_from");
        }
        if (arguments.containsKey("Channel_Name"))
            channelName = arguments.getString("Channel_Name");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.info(TAG, "onCreate");
        // Restores the saved selection for focusRunnable and writes the saved request count back
        // into the global AppConstants.maxAttempts. onViewStateRestored repeats the same restore.
        if (savedInstanceState != null) {

            int REQUEST_COUNT = savedInstanceState.getInt("ITEM_REQUEST_COUNT");
            lastSelectedRowIndex = savedInstanceState.getInt("lastSelectedRowIndex");
            lastSelectedRowItemIndex = savedInstanceState.getInt("lastSelectedRowItemIndex");
            AppConstants.maxAttempts = REQUEST_COUNT;
            Logger2.info("onCreate", REQUEST_COUNT + "");
            Logger2.info(TAG, "lastSelectedRowItemIndex= " + lastSelectedRowItemIndex + " lastSelectedRowIndex = " + lastSelectedRowIndex);
            FirebaseCrashlytics.getInstance().log("SectionFragment onViewStateRestored > ITEM_REQUEST_COUNT_RESTORED: " + REQUEST_COUNT + "  lastSelectedRowIndex : " + lastSelectedRowIndex + " lastSelectedRowItemIndex : " + lastSelectedRowItemIndex);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.info(TAG, "#onCreateView");
        // Inflated without attaching. root has no parent yet, so root.getRootView() returns root
        // itself, and rootLayout is this fragment's own layout.
        View root = inflater.inflate(R.layout.fragment_section, container, false);
        FirebaseCrashlytics.getInstance().log("SectionFragment > onCreateView");

        PrefsHelper.getInstance(activity);
        findStateViews(root);
        bindHeaderViews(root);
        updateHeaderVisibility();

        rootLayout = (FrameLayout) root.getRootView();
        rowsContainer = root.findViewById(R.id.section_rows_fragment);
        BrowseFrameLayout searchBarLayout = root.findViewById(R.id.search_result_menu_layout);
        FragmentManager mChildFragmentManager = getChildFragmentManager();
        // Reuses a child RowsSupportFragment that the child manager already holds, for example one
        // restored with the fragment. This avoids stacking a second one.
        if (null == mChildFragmentManager.findFragmentById(R.id.section_rows_fragment)) {
            rowsFragment = new RowsSupportFragment();
            FragmentTransaction transaction =
                    mChildFragmentManager.beginTransaction();
            transaction.replace(R.id.section_rows_fragment, rowsFragment, null);
            transaction.commit();
        } else {
            rowsFragment = (RowsSupportFragment) mChildFragmentManager
                    .findFragmentById(R.id.section_rows_fragment);
        }
        // Listeners and the adapter are set on every call, including on a reused child, so they
        // point at this instance's fields.
        rowsFragment.setOnItemViewSelectedListener(itemListener);
        rowsFragment.setOnItemViewClickedListener(rowSelectionListener);
        rowsFragment.setExpand(true);
        // Details pages use TimeSlotRowPresenter. Other pages use a ListRowPresenter with zoom
        // factor 2 and no shadow or select effect. pageType here comes only from the arguments,
        // because no response has arrived yet.
        if (null != pageType && pageType.equals(ContentType.Details)) {
            TimeSlotRowPresenter timeSlotPresenter = new TimeSlotRowPresenter();
            rowsAdapter = new ArrayObjectAdapter(timeSlotPresenter);
            rowsFragment.setAdapter(rowsAdapter);

        } else {
            ListRowPresenter mPresenter = new ListRowPresenter(2);
            mPresenter.setShadowEnabled(false);
            mPresenter.setSelectEffectEnabled(false);
            rowsAdapter = new ArrayObjectAdapter(mPresenter);
            rowsFragment.setAdapter(rowsAdapter);
        }
        // Landing pages get the search header at once. No content pane is needed for it, so -1 is
        // passed as the position.
        if (targetPage.equalsIgnoreCase("home") || targetPage.equalsIgnoreCase("movies")
                || targetPage.equalsIgnoreCase("kids") || targetPage.equalsIgnoreCase("sports")
                || targetPage.equalsIgnoreCase("news") || targetPage.equalsIgnoreCase("devotional") || targetPage.equalsIgnoreCase("infotainment")
                || targetPage.equalsIgnoreCase("entertainment") || targetPage.equalsIgnoreCase("favorites")
                || targetPage.equalsIgnoreCase("shows") || targetPage.equalsIgnoreCase("live-tv") || targetPage.equalsIgnoreCase("tv")) {
            showHeader = true;
            addHeader(root, -1);
        } else if (targetPage.equalsIgnoreCase("favorites") || targetPage.equalsIgnoreCase("favorites") ||
                targetPage.equalsIgnoreCase("on_demand") || targetPage.equalsIgnoreCase("movies")
                || targetPage.equalsIgnoreCase("tvshows") || targetPage.contains("partners/") || targetPage.contains("partner/")
                || targetPage.equalsIgnoreCase("live-tv")) {
            updateHeader(targetPage, itemName, "", networkId);
        }
        AppConstants.isTvDevice = false;
        setProgressVisible(true);
        // Splits on commas with optional spaces around them. For example, "a , b" gives ["a",
        // "b"]. An empty preference leaves the current list unchanged.
        String sections = PrefsHelper.getInstance(activity).preferences.getString("pref_key_sections_to_be_refreshed", "");
        if (null != sections && !sections.isEmpty()) {
            Logger2.info("sectionToBeRefeshed", "" + sections);
            refreshSectionCodes = new ArrayList<>();
            List<String> items = Arrays.asList(sections.split("\\s*,\\s*"));
            refreshSectionCodes.addAll(items);

        }

        ((MainActivity) activity).browseScreen = this;
        ((MainActivity) activity).showCoachScreenIfNeeded();
        TextView speechText = root.findViewById(R.id.speechText);


        return root;
    }

    @Override
    public void onDestroy() {
        Logger2.info(TAG, "#onDestroy");
        super.onDestroy();
        FirebaseCrashlytics.getInstance().log("SectionFragment > onDestroy");
    }

    @Override
    public void onDestroyView() {
        Logger2.info(TAG, "#onDestroyView");
        // Drops a queued focus request so focusRunnable does not run against views that are being
        // destroyed.
        handler.removeCallbacks(focusRunnable);
        super.onDestroyView();
        FirebaseCrashlytics.getInstance().log("SectionFragment > onDestroyView");

    }

    @Override
    public void onPause() {
        super.onPause();
        FirebaseCrashlytics.getInstance().log("SectionFragment > onPause");


    }

    @Override
    public void onResume() {

        super.onResume();
        Logger2.info(TAG, "#onResume#Outside");
        // Only the top fragment of the activity reacts to resume. A covered instance returns
        // before refocusing or reloading.
        if (null == activity || !((MainActivity) activity).isTopFragment(SectionFragment.this)) {
            return;
        }

        FirebaseCrashlytics.getInstance().log("SectionFragment > onResume");
        Fragment check = activity.getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
        if (null != rowsContainer && null != check && check instanceof SectionFragment) {
            setupScreen();
            if (!isErrorVisible()) {
                setContentVisible(true);
            }
            PrefsHelper prefsHelper = PrefsHelper.getInstance(activity);
            // A pending reload flag forces a full refresh. On "home" the flag is consumed, and the
            // called flag is set, which the delayed check in onActivityCreated uses to skip its
            // own load.
            if (prefsHelper.preferences.getBoolean("pref_key_reload_data", false)) {
                Logger2.info(TAG, "#onResume#Reload");
                refreshSections();
                if (targetPage.equalsIgnoreCase("home")) {
                    prefsHelper.preferencesEditor.putBoolean("pref_key_reload_data", false).commit();
                    prefsHelper.preferencesEditor.putBoolean("pref_key_reload_data_called", true).commit();
                }
            }
        }
        try {
            // An expired filter selection forces a full refresh. Otherwise only the sections
            // listed in rowIndexMap are fetched again, and exceptions here are swallowed.
            if (null != activity && ((MainActivity) activity).isTopFragment(SectionFragment.this)) {
                if (AppNavigator.isFilterSelectionExpired(activity, true))
                    refreshSections();
                else
                    loadMoreSections();

            }
        } catch (Exception exception) {


        }

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger2.info(TAG, "onSaveInstanceState");
        // Reads the selected row from rowsFragment, so onCreateView must have run already. The
        // item index comes from the last selection event.
        lastSelectedRowIndex = rowsFragment.getSelectedPosition();
        lastSelectedRowItemIndex = selectedItemPosition;
        FirebaseCrashlytics.getInstance().log("SectionFragment onSaveInstanceState");
        outState.putInt("ITEM_REQUEST_COUNT", AppConstants.maxAttempts);
        outState.putInt("lastSelectedRowIndex", lastSelectedRowIndex);
        outState.putInt("lastSelectedRowItemIndex", lastSelectedRowItemIndex);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onStart() {
        super.onStart();
        Logger2.info(TAG, "#onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        FirebaseCrashlytics.getInstance().log("SectionFragment > onStop");
    }


    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Applies the same restore as onCreate. If the selection changed after onCreate, these
        // saved values overwrite it.
        super.onViewStateRestored(savedInstanceState);
        Logger2.info(TAG, "onViewStateRestored");
        if (savedInstanceState != null) {
            int REQUEST_COUNT = savedInstanceState.getInt("ITEM_REQUEST_COUNT");
            lastSelectedRowIndex = savedInstanceState.getInt("lastSelectedRowIndex");
            lastSelectedRowItemIndex = savedInstanceState.getInt("lastSelectedRowItemIndex");
            AppConstants.maxAttempts = REQUEST_COUNT;
            Logger2.info("onRestoreInstanceState", REQUEST_COUNT + "");
            Logger2.info(TAG, "lastSelectedRowItemIndex= " + lastSelectedRowItemIndex + " lastSelectedRowIndex = " + lastSelectedRowIndex);
            FirebaseCrashlytics.getInstance().log("SectionFragment onViewStateRestored > ITEM_REQUEST_COUNT_RESTORED: " + REQUEST_COUNT + "  lastSelectedRowIndex : " + lastSelectedRowIndex + " lastSelectedRowItemIndex : " + lastSelectedRowItemIndex);
        }
    }

    /**
     * With showHeader set, landing pages get the search header. Any other page gets a detail
     * header filled from pageData[position], which must be a content pane. onCreateView passes -1
     * only for landing pages, so pageData is never indexed with -1.
     */
    @SuppressLint("SetTextI18n")
    public final void addHeader(final View root, int position) {
        if (activity != null && showHeader) {
            View mHeaderView;
            final TextView text_title, textView_write;
            ImageView imageView_icon;
            final LayoutInflater inflater = LayoutInflater.from(activity);
            if (!targetPage.equalsIgnoreCase("home") && !targetPage.equalsIgnoreCase("movies") &&
                    !targetPage.equalsIgnoreCase("kids") && !targetPage.equalsIgnoreCase("sports") && !targetPage.equalsIgnoreCase("devotional")
                    && !targetPage.equalsIgnoreCase("news") && !targetPage.equalsIgnoreCase("entertainment")
                    && !targetPage.equalsIgnoreCase("favorites") && !targetPage.equalsIgnoreCase("shows")
                    && !targetPage.equalsIgnoreCase("infotainment") && !targetPage.equalsIgnoreCase("live-tv")
                    && !targetPage.equalsIgnoreCase("tv")) {
                mHeaderView = inflater.inflate(R.layout.header_section_details, rootLayout, false);
                headerView2 = mHeaderView.findViewById(R.id.header_details_top_view);
                rootLayout.addView(mHeaderView);
                text_title = (AppCompatTextView) mHeaderView.findViewById(R.id.header_details_title);
                textView_write = (AppCompatTextView) mHeaderView.findViewById(R.id.header_details_subtitle);
                imageView_icon = mHeaderView.findViewById(R.id.header_details_item_icon);

                // The content title is used first, and a "title" text element overrides it. Any
                // break ends only the scan of the current data row. Images load into the icon with
                // the same drawable as placeholder and error.
                Content mContent = pageData.get(position).getContent();
                text_title.setText(mContent.getTitle());

                List<Content.DataRow> lDataRow = mContent.getDataRows();
                int sizeI = lDataRow.size();
                for (int z = 0; z < sizeI; z++) {
                    Content.DataRow lDataRows = lDataRow.get(z);
                    int sizeJ = lDataRows.getElements().size();
                    for (int m = 0; m < sizeJ; m++) {
                        Content.Elements mElement = lDataRows.getElements().get(m);
                        String lElementType = mElement.getElementType();
                        if (lElementType.equalsIgnoreCase("image")) {
                            Drawable errorDrawable = getResources().getDrawable(R.drawable.ic_empty_icon_bottom_rendering);
                            String imageUrl = mElement.getData();
                            if (!imageUrl.isEmpty()) {
                                imageUrl = OttApi.getSdk(activity).getMediaManager().getImageAbsolutePath(imageUrl);
                                Glide.with(activity)
                                        .load(imageUrl)
                                        .error(errorDrawable)
                                        .placeholder(errorDrawable)
                                        .into(imageView_icon);

                            }
                        } else if (lElementType.equalsIgnoreCase("text")) {
                            if (mElement.getElementSubtype().equalsIgnoreCase("title")) {
                                text_title.setText(mElement.getData());
                                break;
                            } else if (mElement.getElementSubtype().equalsIgnoreCase("subtitle")) {
                                textView_write.setText(mElement.getData());
                                textView_write.setVisibility(View.VISIBLE);
                                break;
                            }
                        } else if (lElementType.equalsIgnoreCase("description")) {
                            textView_write.setText(mElement.getData());
                            textView_write.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                }
            } else {
                // rootLayout is root here, as set in onCreateView, so the header just added can be
                // found through root.findViewById.
                mHeaderView = inflater.inflate(R.layout.header_layout_home_search, rootLayout, false);
                rootLayout.addView(mHeaderView);
                headerView2 = root.findViewById(R.id.top_search_view);
                final TextView textView_icon = root.findViewById(R.id.search_hint);
                final ImageView imageView_search_icon = root.findViewById(R.id.search_icon);
                final TextView tV_HeaderText = root.findViewById(R.id.menu_title);
                Resources resources = getResources();
                final int colorDrawableOnFocus = resources.getColor(R.color.search_hover_text_color);
                final int colorDrawableOnNotFocus = resources.getColor(R.color.search_text_color);

                String targetType = "";

                // Only these five pages get a menu title string. The other landing pages show an
                // empty title.
                if (targetPage.equalsIgnoreCase("entertainment")) {
                    targetType = getResources().getString(R.string.entertainment);
                } else if (targetPage.equalsIgnoreCase("infotainment")) {
                    targetType = getResources().getString(R.string.infotainment);
                } else if (targetPage.equalsIgnoreCase("favorites")) {
                    targetType = getResources().getString(R.string.watchlist);
                } else if (targetPage.equalsIgnoreCase("news")) {
                    targetType = getResources().getString(R.string.news);
                } else if (targetPage.equalsIgnoreCase("tv")) {
                    targetType = getResources().getString(R.string.tv_shows);
                }
                tV_HeaderText.setText(targetType);
                // Waits 1.6 s so that the first rows have likely been placed before
                // partnerRowAdded decides whether the menu title shows.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (partnerRowAdded) {
                            tV_HeaderText.setVisibility(View.GONE);
                        } else {
                            tV_HeaderText.setVisibility(View.VISIBLE);
                        }
                    }
                }, 1600L);

                imageView_search_icon.setBackgroundResource(R.drawable.ic_search_banner);

                imageView_search_icon.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus1) {
                        if (hasFocus1) {
                            imageView_search_icon.setBackgroundResource(R.drawable.ic_search_banner_hover);
                            textView_icon.setTextColor(colorDrawableOnFocus);
                        } else {
                            imageView_search_icon.setBackgroundResource(R.drawable.ic_search_banner);
                            textView_icon.setTextColor(colorDrawableOnNotFocus);

                        }
                    }
                });
                // Without internet, only a toast is shown. With internet, content is hidden and
                // search opens with this page's pageType value as screen_type.
                imageView_search_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ValidatorUtils.hasInternet(activity)) {
                            setContentVisible(false);
                            Bundle bundle = new Bundle();
                            bundle.putString("screen_type", pageType.value);
                            AppNavigator.showSearchFragment(activity, targetPage, bundle);
                        } else {

                            Toast.makeText(activity,
                                    getString(R.string.error_checkinternet), Toast.LENGTH_SHORT).show();
                        }
                    }

                });
            }
        }
    }

    /**
     * For the listed pages without banners, it pins rows at a fixed window offset:
     * margin_default_120 for favorites, series and tv, and a separate dimension otherwise. It uses
     * no-edge alignment and a non-focusable grid. Details pages align to the high edge at their
     * own offset, with one section per load. Other pages keep their alignment.
     */
    public final void adjustTopPadding() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Logger2.debug(TAG, "#adjustTopPadding");

        Resources resources = getResources();
        VerticalGridView listRowsFragment = rowsFragment.getVerticalGridView();
        if (targetPage.contains("partner/") ||
                targetPage.equalsIgnoreCase("home") ||
                targetPage.equalsIgnoreCase("movies") ||
                targetPage.equalsIgnoreCase("kids") ||
                targetPage.equalsIgnoreCase("sports") ||
                targetPage.equalsIgnoreCase("devotional") ||
                targetPage.equalsIgnoreCase("infotainment") ||
                targetPage.equalsIgnoreCase("on_demand") ||
                targetPage.equalsIgnoreCase("entertainment") ||
                targetPage.equalsIgnoreCase("tvshows") ||
                targetPage.equalsIgnoreCase("live-tv") ||
                targetPage.contains("partners/") ||
                targetPage.equalsIgnoreCase("news") ||
                targetPage.contains("favorites") ||
                targetPage.equalsIgnoreCase("shows") ||
                targetPage.contains("favorites") ||
                targetPage.contains("tv") ||
                targetPage.equalsIgnoreCase("free") ||
                targetPage.equalsIgnoreCase("series") ||
                targetPage.equalsIgnoreCase("settings") ||
                targetPage.equalsIgnoreCase("livet-tv_tvs") ||
                targetPage.equalsIgnoreCase("live-tv_tv") ||
                targetPage.equalsIgnoreCase("short_films") ||
                targetPage.equalsIgnoreCase("feature") ||
                targetPage.equalsIgnoreCase("drama") ||
                targetPage.equalsIgnoreCase("music_videos") ||
                targetPage.equalsIgnoreCase("musique") ||
                targetPage.equalsIgnoreCase("events") ||
                targetPage.equalsIgnoreCase("news") ||
                targetPage.equalsIgnoreCase("live") ||
                targetPage.equalsIgnoreCase("movie") ||
                targetPage.equalsIgnoreCase("Concerts") ||
                targetPage.equalsIgnoreCase("trending")) {

            // With banners present, alignment is left unchanged, but sectionsPerLoad is still set
            // to 3 below.
            if (banners == null || banners.isEmpty()) {
                int windowAlignmentOffset;
                if (targetPage.contains("favorites") || targetPage.equalsIgnoreCase("series")
                        || targetPage.contains("favorites") || targetPage.equalsIgnoreCase("tv")) {
                    windowAlignmentOffset = resources.getDimensionPixelSize(R.dimen.margin_default_120);
                } else {
                    windowAlignmentOffset = resources.getDimensionPixelSize(R.dimen.home_section_rows_fragment_align_top_when_banner_empty);
                }
                listRowsFragment.setItemAlignmentOffset(0);
                listRowsFragment.setItemAlignmentOffsetPercent(
                        VerticalGridView.ITEM_ALIGN_OFFSET_PERCENT_DISABLED);
                listRowsFragment.setWindowAlignmentOffset(windowAlignmentOffset);
                listRowsFragment.setWindowAlignmentOffsetPercent(
                        VerticalGridView.WINDOW_ALIGN_OFFSET_PERCENT_DISABLED);
                listRowsFragment.setWindowAlignment(VerticalGridView.WINDOW_ALIGN_NO_EDGE);
                listRowsFragment.setFocusable(false);
                listRowsFragment.setFocusableInTouchMode(false);
            } else {
                Logger2.debug("jdoe", "banners not empty");
            }
            sectionsPerLoad = 3;

        } else if (pageType != null && pageType.equals(ContentType.Details)) {
            float itemAlignOffsetPercent = VerticalGridView.ITEM_ALIGN_OFFSET_PERCENT_DISABLED;
            int windowAlignmentOffset = resources.getDimensionPixelSize(R.dimen.detail_section_rows_fragment_align_top);

            float windowAlignOffsetPercent = VerticalGridView.WINDOW_ALIGN_OFFSET_PERCENT_DISABLED;
            sectionsPerLoad = 1;
            listRowsFragment.setItemAlignmentOffset(0);
            listRowsFragment.setItemAlignmentOffsetPercent(itemAlignOffsetPercent);
            listRowsFragment.setWindowAlignmentOffset(windowAlignmentOffset);
            listRowsFragment.setWindowAlignmentOffsetPercent(windowAlignOffsetPercent);
            listRowsFragment.setWindowAlignment(VerticalGridView.WINDOW_ALIGN_HIGH_EDGE);
            listRowsFragment.setFocusable(false);
            listRowsFragment.setFocusableInTouchMode(false);
        }
    }

    /**
     * Stores pageData, then, for the listed landing pages, adds a banner row and counts two load
     * steps. It builds section rows according to pageType and counts a final step. For example, on
     * "home" the first call reaches 3 steps; on other pages the final step alone reaches 1.
     */
    public final void populateRows(List<PageData> response) {

        this.pageData = response;

        if (targetPage.equalsIgnoreCase("home") || targetPage.equalsIgnoreCase("kids") || targetPage.equalsIgnoreCase("movies")
                || targetPage.equalsIgnoreCase("entertainment") || targetPage.equalsIgnoreCase("news") || targetPage.equalsIgnoreCase("sports")
                || targetPage.equalsIgnoreCase("devotional")
                || targetPage.equalsIgnoreCase("infotainment") || targetPage.equalsIgnoreCase("shows") || targetPage.equalsIgnoreCase("live-tv")
                || targetPage.equalsIgnoreCase("favorites") || targetPage.contains("partner/")
                || targetPage.equalsIgnoreCase("series") || targetPage.equalsIgnoreCase("short_films")
                || targetPage.equalsIgnoreCase("music_videos") || targetPage.equalsIgnoreCase("feature") || targetPage.equalsIgnoreCase("drama")) {
            sectionsPerLoad = 3;
            List<Banner> lBanners = banners;
            if (isAdded() && isVisible()) {
                // The banner row takes the next row id before any section row, so it sits first in
                // rows. The id is 0 after a refresh.
                if (lBanners != null && lBanners.size() > 0) {
                    CardItem item = new CardItem(rowCounter++, "banner", "banner_header_code", PosterType.BANNER.value,
                            null, "Banners", "Banners", "");
                    ItemGroup bannerRow = new ItemGroup(item, banners);

                    rows.add(bannerRow);
                }
            }
            onRowLoadStep();
            // The menu request happens once per refresh, because refreshSections clears
            // menuRequested. Its step is counted even when the call throws.
            if (!menuRequested) {
                menuRequested = true;
                if (isAdded()) {

                    if (null != activity) {

                        try {
                            ottSdk.getApplicationManager().getMenuList();
                        } catch (Exception e) {

                        }
                    }
                    onRowLoadStep();
                }
            }
        } else {
            sectionsPerLoad = 1;
        }

        if (null != pageType) {
            // Ordinal 0 builds every section pane. Ordinal 1 builds either every section or only
            // the current tab's sections, depending on tabsInfo. Any other page type builds no
            // rows here.
            int ordinal = pageType.ordinal();
            if (ordinal == 0) {
                for (int i = 0, sizeI = response.size(); i < sizeI; i++) {
                    if (response.get(i).getPaneType().equalsIgnoreCase("section"))
                        createRow(i);
                }
                loadingMore = true;
                loadRows();
            } else if (ordinal == 1) {
                if (null == tabsInfo || !tabsInfo.getShowTabs()) {
                    for (int i = 0; i < response.size(); i++) {
                        if (response.get(i).getPaneType().equalsIgnoreCase("section"))
                            createRow(i);
                    }
                } else {
                    // With tabs shown, only sections whose codes are listed for the current tab
                    // are built. The tab is itemCode, or the server's selected tab when itemCode
                    // is null. No matching tab means an empty list and no rows, and a code listed
                    // twice builds that section twice.
                    List<String> tabSectionsList = new ArrayList<>();
                    List<Tabs> lTabs;
                    if (itemCode == null) {
                        if (null != tabsInfo.getSelectedTab()) {
                            itemCode = tabsInfo.getSelectedTab();
                        }
                    }
                    if (itemCode != null && !itemCode.isEmpty()) {
                        lTabs = tabsInfo.getTabs();
                        int sizeTabs = lTabs.size();
                        for (int p = 0; p < sizeTabs; p++) {
                            if (itemCode.equalsIgnoreCase(lTabs.get(p).getCode())) {
                                tabSectionsList = lTabs.get(p).getSectionCodes();
                                break;
                            }
                        }
                    }
                    for (int i = 0, sizeI = response.size(); i < sizeI; i++) {
                        if (response.get(i).getPaneType().equalsIgnoreCase("section")) {
                            for (int p = 0; p < tabSectionsList.size(); p++) {
                                if (response.get(i).getSection().getSectionInfo().getCode().equalsIgnoreCase(tabSectionsList.get(p))) {
                                    createRow(i);
                                }
                            }
                        }
                    }
                }

                loadingMore = true;
                loadRows();
            }

        }

        onRowLoadStep();
    }

    /**
     * Every selection refreshes header visibility and records the item's index in its row. When
     * the selection nears the end and more data exists, it asks for the queued sections.
     */
    public final OnItemViewSelectedListener itemListener = new OnItemViewSelectedListener() {

        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder,
                                  Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {

            Row rowItems = (Row) row;
            if (contentVisible && activity != null) {
                updateBannerVisibility();
                if (rowItems instanceof ListRow) {
                    ObjectAdapter rowAdapter = ((ListRow) rowItems).getAdapter();
                    if (rowAdapter instanceof ArrayObjectAdapter) {
                        selectedItemPosition = ((ArrayObjectAdapter) rowAdapter).indexOf(item);
                        Logger2.debug(TAG, "onItemSelected = " + selectedItemPosition);
                        // An item missing from the row adapter while the slider holds focus sends
                        // focus back to the menu.
                        if (selectedItemPosition == -1 && ((MainActivity) activity).sliderFocused) {
                            ((MainActivity) activity).focusMenu(false);
                        }
                    }
                }
                if (targetPage.equalsIgnoreCase("home") || targetPage.equalsIgnoreCase("kids")
                        || targetPage.equalsIgnoreCase("movies") || targetPage.equalsIgnoreCase("sports")
                        || targetPage.equalsIgnoreCase("entertainment") || targetPage.equalsIgnoreCase("news")
                        || targetPage.equalsIgnoreCase("favorites") || targetPage.equalsIgnoreCase("devotional")
                        || targetPage.equalsIgnoreCase("shows") || targetPage.equalsIgnoreCase("infotainment")
                        || targetPage.equalsIgnoreCase("live-tv")) {
                    pastFirstRow = rowItems.getId() > 0L;
                }
                // request the pending sections when the selection gets close to the last loaded rows
                if (loadingMore && hasMoreData) {
                    // The row id is compared with the adapter size. For example, with 10 rows,
                    // selecting the row with id 7 passes 7 > 6 and sends a request.
                    long rowId = rowItems.getId();
                    int rowCount = rowsAdapter.size();
                    int requestCount = 4;
                    if (rowId > rowCount - 4) {
                        loadingMore = false;
                        // At most four codes are sent. Fewer than four pending sections means this
                        // is the last batch, so hasMoreData is cleared. Codes are joined with a
                        // trailing comma, for example "a,b,".
                        if (pendingSections.size() < 4) {
                            requestCount = pendingSections.size();
                            hasMoreData = false;
                        } else {
                            hasMoreData = true;
                        }
                        String filters = "";
                        String sectionCodes = "";
                        for (int i = 0; i < requestCount; i++) {
                            sectionCodes = sectionCodes.concat(pendingSections.get(i).getSectionInfo().getCode() + ",");
                        }
                        if (!sectionCodes.isEmpty()) {
                            Logger2.info(TAG, "#requestLoadMoreSectionData= " + sectionCodes);
                            Logger2.info(TAG, "targetPage " + targetPage + "");
                            String filterParams;
                            if (targetPage != null) {
                                Logger2.info("targetPage", targetPage);
                                if (!targetPage.contains("partners/") && !targetPage.contains("partner/")) {
                                    StringBuilder builder = new StringBuilder();
                                    if (OttApi.getSdk(activity) != null) {
                                        HashMap<String, List<Filter.FilterItem>> filtersList = OttApi.getSdk(activity)
                                                .getPreferenceManager().getFiltersList();
                                        if (filtersList != null && filtersList.size() > 0) {
                                            // Each filter entry is written as "key:code1,code2;"
                                            // with the trailing comma removed. For example, key
                                            // "genre" with codes a and b gives "genre:a,b;". The
                                            // final semicolon is trimmed before the selected
                                            // content string is appended, and partner pages send
                                            // null.
                                            for (Map.Entry<String, List<Filter.FilterItem>> entry : filtersList.entrySet()) {
                                                String filterKey = entry.getKey() + ":";
                                                StringBuilder filterValues = new StringBuilder();
                                                for (int j = 0; j < entry.getValue().size(); j++) {
                                                    filterValues.append(entry.getValue().get(j).getCode());
                                                    filterValues.append(",");
                                                }
                                                if (filterValues.toString().endsWith(",")) {
                                                    filterValues = new StringBuilder(filterValues.substring(0,
                                                            filterValues.length() - 1));
                                                }
                                                filters = filterKey + filterValues + ";";
                                            }
                                        }
                                    }
                                    filterParams = builder.append(filters.endsWith(";") ? filters.substring(0, filters.length() - 1) : filters)
                                            .append(AppNavigator.getFilterSelectedContent(activity)).toString();
                                } else {
                                    filterParams = null;
                                }
                            } else {
                                filterParams = null;
                            }
                            ottSdk.getMediaManager().getPageSectionContent(targetPage, sectionCodes, -1, AppConstants.maxAttempts, null, filterParams, new CatalogCallback(SectionFragment.this));
                        }
                    }
                }

            }


        }
    };

    public OnItemViewClickedListener
            rowSelectionListener = new OnItemViewClickedListener() {
        @Override
        public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                   RowPresenter.ViewHolder rowViewHolder, Row row) {
            Row rowItems = (Row) row;
            AppConstants.autoPlayEnabled = false;
            // Row 211 is ignored entirely. For other rows, the clicked row id is mapped to its
            // index in rows. A group whose type has bit 1 set is matched by its header id,
            // otherwise by its own id. Without a match, position stays the raw id.
            int position = (int) rowItems.getId();
            if (position != 211) {
                int size = rows.size();
                for (int i = 0; i < size; i++) {
                    ItemGroup group = rows.get(i);
                    long rowId;
                    // the header id is used as row id when the flag is set
                    if ((group.type & 1) == 1) {
                        CardItem header = group.primaryItem;
                        rowId = header != null ? header.id : -1L;
                    } else {
                        rowId = group.id;
                    }
                    if (rowId == position) {
                        position = i;
                    }
                }
                // rowOffset shifts the lookup one row down. For example, id 5 matched at index 3
                // reads rows[3], or rows[4] when rowOffset is set.
                CardItem cardItem = rows.get(rowOffset ? position + 1 : position).primaryItem;
                String sectionCode = cardItem.code;
                String sectionName = cardItem.name;
                String trackingId = cardItem.trackingId;
                if (trackingId == null) {
                    trackingId = "";
                }
                // The reported section position is one-based. A row id of 0 is reported as "1".
                String sectionPosition = Long.toString(cardItem.id + 1L);
                String eventName = "Favourites_Menu";
                if (targetPage != null) {
                    // The switch is an exact, case-sensitive match. "favorites" keeps the default
                    // event name "Favourites_Menu", and unlisted pages take coming_from from the
                    // arguments.
                    switch (targetPage) {
                        case "home":
                            comingFrom = "Home_Menu";
                            eventName = "Home_Menu";
                            break;
                        case "movies":
                            comingFrom = "Movies_Menu";
                            eventName = "Movies_Menu";
                            break;
                        case "live-tv":
                            comingFrom = "Live_TV";
                            eventName = "Live_TV";
                            break;
                        case "kids":
                            comingFrom = "Kids_Menu";
                            eventName = "Kids_Menu";
                            break;
                        case "devotional":
                            comingFrom = "Devotional_Menu";
                            eventName = "Devotional_Menu";
                            break;
                        case "infotainment":
                            comingFrom = "Infotainment_Menu";
                            eventName = "Infotainment_Menu";
                            break;
                        case "shows":
                            comingFrom = "Shows_Menu";
                            eventName = "Shows_Menu";
                            break;
                        case "sports":
                            comingFrom = "Sports_Menu";
                            eventName = "Sports_Menu";
                            break;
                        case "favorites":
                            comingFrom = "Favourites_Menu";
                            break;
                        default:
                            comingFrom = getArguments().getString("coming_from");
                            eventName = "Home_Menu";
                            break;
                    }
                } else {
                    eventName = "Home_Menu";
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("Section_Name", sectionName);
                params.put("Section_Code", sectionCode);
                params.put("Section_Position", sectionPosition);
                TrackingState.getInstance().sectionPosition = sectionPosition;
                AnalyticsParams.getInstance().sectionName = sectionName;
                if (!trackingId.isEmpty()) {
                    TrackingState.getInstance().trackingId = trackingId;
                } else {
                    TrackingState.getInstance().trackingId = "";
                }
                if (channelName != null && channelName.length() > 1) {
                    params.put("Channel_Name", channelName);
                }
                params.put("Content_Position", String.valueOf(selectedItemPosition));
                TrackingState.getInstance().contentPosition = String.valueOf(selectedItemPosition);
                String source = comingFrom;
                // Card and string items append the section name to the source, for example
                // "Home_Menu>Top Picks". Other item types keep the bare source.
                if (item instanceof Card || item instanceof String) {
                    source = comingFrom + ">" + sectionName;
                }
                // A non-blank EVENT_NAME argument overrides the event name chosen above.
                if (getArguments().getString("EVENT_NAME") != null
                        && getArguments().getString("EVENT_NAME").trim().length() > 0) {
                    eventName = getArguments().getString("EVENT_NAME");
                }
                // Selects the view-all tile, a string equal to viewAllValue ignoring case, while
                // position is within rows.
                if (item instanceof String && ((String) item).equalsIgnoreCase(AppConstants.viewAllValue) && rows.size() > 0
                        && position < rows.size()) {
                    if (rows.size() > 0) {
                        // The favourites section opens the watchlist through the last menu entry
                        // whose target path is "favorites". If none exists, the placeholder 0 is
                        // passed. The menu selection then moves to that entry, and the menu is
                        // shown when the index did not change and the menu is visible.
                        if (sectionCode.equalsIgnoreCase("user_favourites")) {
                            MainActivity mainActivity = (MainActivity) activity;
                            Object favouritesMenu = 0;
                            for (int i = 0; i < mainActivity.menuList.size(); i++) {
                                if (mainActivity.menuList.get(i).getTargetPath().equalsIgnoreCase("favorites")) {
                                    favouritesMenu = mainActivity.menuList.get(i);
                                }
                            }
                            AppNavigator.navigateToScreen(activity, "list", favouritesMenu, NavScreen.WATCHLIST, source + ">View_All", source);
                            MainActivity menuActivity = (MainActivity) activity;
                            int favouritesIndex = 0;
                            for (int i = 0; i < menuActivity.menuList.size(); i++) {
                                if (menuActivity.menuList.get(i).getTargetPath().equalsIgnoreCase("favorites")) {
                                    favouritesIndex = i;
                                }
                            }
                            menuActivity.previousMenuIndex = menuActivity.selectedMenuIndex;
                            menuActivity.selectedMenuIndex = favouritesIndex;
                            menuActivity.updateMenuSelection(false);
                            if (menuActivity.previousMenuIndex == menuActivity.selectedMenuIndex && menuActivity.isMenuVisible()) {
                                menuActivity.showMenu(true);
                            }
                        } else {
                            AppNavigator.navigateToViewAll(activity, cardItem, null, rowIds.toString(), source, eventName);
                        }
                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        String contentType = cardItem.clevertapContentType;
                        HashMap sectionParams = new HashMap<>();
                        sectionParams.put("Section_Name", sectionName);
                        sectionParams.put("Content_Type", contentType);
                        sectionParams.put("Source_Menu", tracker.replaceArrows(source));
                        sectionParams.put("Platform", AnalyticsTracker.getPlatformName());
                        String menuCode;
                        if (activity instanceof MainActivity) {
                            MainActivity mainActivity = (MainActivity) activity;
                            // Reads the code of the currently selected menu entry, so
                            // selectedMenuIndex must be a valid index into menuList.
                            menuCode = mainActivity.menuList.get(mainActivity.selectedMenuIndex).getCode();
                        } else {
                            menuCode = "";
                        }
                        AnalyticsTracker railTracker = AnalyticsTracker.getInstance();
                        String railEvent = AnalyticsParams.getInstance().railClickEvent;
                        AnalyticsParams analyticsParams = AnalyticsParams.getInstance();
                        HashMap<String, String> railParams = new HashMap<>();
                        User loggedUser = OttApi.getPreferences(activity).getLoggedUser();
                        if (loggedUser != null && loggedUser.getClevertap() != null
                                && loggedUser.getClevertap().getCustomerType() != null) {
                            loggedUser.getClevertap().getCustomerType();
                        }
                        // A blank sanitized user id is reported as "-1", and so is a blank rail
                        // name.
                        railParams.put(analyticsParams.userIdKey, !analyticsParams.sanitize(analyticsParams.getUserId()).isEmpty()
                                ? analyticsParams.sanitize(analyticsParams.getUserId()) : "-1");
                        railParams.put("ott_sms_id", analyticsParams.getOttSmsId());
                        railParams.put("platform", AnalyticsParams.getPlatformName());
                        railParams.put("menu_button", menuCode);
                        railParams.put("rail_name", sectionName == null || sectionName.trim().length() <= 0 ? "-1" : sectionName);
                        railTracker.trackEvent(railEvent, railParams);
                    }
                } else {
                    // A click inside the 1000 ms debounce window does nothing. The favourites
                    // section opens content with its favourites flag set to true.
                    if (!itemClickBlocked) {
                        itemClickBlocked = true;
                        if (sectionCode.equalsIgnoreCase("user_favourites")) {
                            AppNavigator.openContent(activity, item, NavScreen.SECTION_SCREEN, true, source, eventName, params, true);
                            AnalyticsTracker.getInstance().trackCardClick(activity, sectionName, item, source, params, true, eventName);
                        } else {
                            AppNavigator.openContent(activity, item, NavScreen.SECTION_SCREEN, false, source, eventName, params, true);
                            AnalyticsTracker.getInstance().trackCardClick(activity, sectionName, item, source, params, false, eventName);
                        }
                        if (item != null && item instanceof Card) {
                            Card card = (Card) item;
                            AnalyticsParams.getInstance().contentTitle = card.getDisplay().getTitle() != null
                                    && card.getDisplay().getTitle().trim().length() > 0 ? card.getDisplay().getTitle()
                                    : "";
                            if (card.getDisplay().getTitle() != null && card.getDisplay().getTitle().trim().length() > 0) {
                                card.getDisplay().getTitle();
                            }
                            AnalyticsParams.getInstance().sectionName = sectionName;
                            // A target without page attributes sets every media field to "-1". A
                            // card with no target leaves the fields from the previous click
                            // unchanged.
                            if (card.getTarget() != null) {
                                if (card.getTarget().getPageAttributes() != null) {
                                    AnalyticsParams.getInstance().mediaType = card.getTarget().getPageAttributes().getMediaContentType() != null
                                            ? card.getTarget().getPageAttributes().getMediaContentType() : "-1";
                                    AnalyticsParams.getInstance().seriesName = card.getTarget().getPageAttributes().getTvShowName() != null
                                            ? card.getTarget().getPageAttributes().getTvShowName() : "-1";
                                    if (card.getTarget().getPageAttributes().getPayType() != null) {
                                        card.getTarget().getPageAttributes().getPayType();
                                    }
                                    AnalyticsParams.getInstance().payType = card.getTarget().getPageAttributes().getPayType() != null
                                            ? card.getTarget().getPageAttributes().getPayType() : "-1";
                                    AnalyticsParams.getInstance().episodeNumber = card.getTarget().getPageAttributes().getEpisodeSeqNo() != null
                                            ? card.getTarget().getPageAttributes().getEpisodeSeqNo() : "-1";
                                    AnalyticsParams.getInstance().seasonNumber = card.getTarget().getPageAttributes().getSeasonSeqNo() != null
                                            ? card.getTarget().getPageAttributes().getSeasonSeqNo() : "-1";
                                    AnalyticsParams.getInstance().genre = card.getTarget().getPageAttributes().getGenre() != null
                                            ? card.getTarget().getPageAttributes().getGenre() : "-1";
                                } else {
                                    AnalyticsParams.getInstance().mediaType = "-1";
                                    AnalyticsParams.getInstance().seriesName = "-1";
                                    AnalyticsParams.getInstance().payType = "-1";
                                    AnalyticsParams.getInstance().episodeNumber = "-1";
                                    AnalyticsParams.getInstance().seasonNumber = "-1";
                                    AnalyticsParams.getInstance().genre = "-1";
                                }
                            }
                            if (card.getDisplay() != null && card.getDisplay().getTitle() != null) {
                                card.getDisplay().getTitle();
                            }
                            String menuCode;
                            if (activity instanceof MainActivity) {
                                MainActivity mainActivity = (MainActivity) activity;
                                menuCode = mainActivity.menuList.get(mainActivity.selectedMenuIndex).getCode();
                            } else {
                                menuCode = "";
                            }
                            AnalyticsTracker.getInstance().trackEvent(AnalyticsParams.getInstance().contentClickEvent,
                                    AnalyticsParams.getInstance().buildContentClickParams(activity, menuCode, sectionName, card));
                        }
                        // The debounce is cleared by a delayed task even when opening content
                        // failed to navigate.
                        new Handler().postDelayed(() -> itemClickBlocked = false, 1000L);
                    }
                }
            }
        }
    };


    /**
     * The host activity is expected to be MainActivity; if it is not, this throws
     * ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // loadRows reaches the support fragment manager through this reference, so it must be set
        // before rows are loaded.
        sectionListener = (MainActivity) activity;
    }



    /** Set while a section load is pending; PendingLoadHandler clears it after a delay. */
    public boolean pendingLoad = false;

    /** Clears pendingLoad after a delay (ResetPendingRunnable), so the next load can start. */
    public class PendingLoadHandler extends android.os.Handler {
        /**
         * Explicit reference to the enclosing fragment, through which markPending sets the
         * fragment's flag.
         */
        public final SectionFragment outer = SectionFragment.this;

        /**
         * Bound to the main looper, so posted runnables run on the UI thread whichever thread
         * builds the handler.
         */
        public PendingLoadHandler() {
            super(android.os.Looper.getMainLooper());
        }

        /**
         * Sets the flag at once and posts a ResetPendingRunnable with this handler after the
         * delay. Calling it twice posts two runnables.
         */
        public void markPending(long delayMillis) {
            outer.pendingLoad = true;
            postDelayed(new ResetPendingRunnable(this), delayMillis);
        }
    }
}
