/*
 * Builds a leanback details screen for one content page. It reads its navigation arguments,
 * fetches the page, and fills a header with the title, metadata, description, cast and action
 * buttons. Section panes become card rows below the header. loadDetails turns the response into
 * view state and sectionRows, then populateRows appends the pending sections to rowAdapter;
 * selecting a row near the end requests further sections in batches through
 * DetailsSectionsCallback. All header buttons share one click listener that dispatches on the
 * button's tag, and loadPage rebuilds only the button row when a reload is flagged or after
 * certain activity results.
 */
package com.evberen.ott.details;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.ArrayObjectAdapter;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import androidx.fragment.app.FragmentManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Insets;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import com.tvapp.vesta.R;
import com.evberen.ott.constants.ContentType;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.constants.PlanAction;
import com.evberen.ott.constants.PosterType;
import com.evberen.ott.home.carousel.SectionFactoryRouter;
import com.evberen.ott.card.banner.CardItem;
import com.evberen.ott.card.banner.ItemGroup;
import com.evberen.ott.details.BaseScreenFragment;
import com.evberen.ott.util.AnalyticsParams;
import com.evberen.ott.util.AppConfig;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ott.util.TrackingState;
import com.evberen.ott.ui.activity.MainActivity;
import com.evberen.ott.ui.activity.PlayerActivity;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.enums.Device;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.Content;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.PageButtons;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.PageInfo;
import com.evberen.ottsdk.model.PartnerList;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.payments.PackageInfo;
import com.evberen.ottsdk.model.payments.PackagesV2;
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
import androidx.leanback.widget.Row;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.RowPresenter;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Details fragment showing a movie description and possible related movies.
 */

public class DetailsFragment extends BaseScreenFragment {

    public final String logTag = DetailsFragment.class.getSimpleName();

    /**
     * Cached in onAttach. onCreate, onCreateView and every callback read it, so none of them may
     * run before the fragment is attached.
     */
    public FragmentActivity activity;
    public OttSDK ottSdk;
    public RowsSupportFragment rowsFragment;
    public View rootView;
    public ImageView backgroundImage;
    public ImageView descriptionImage;
    /**
     * Holds one ListRow per section shown below the header. populateRows only appends to it, and
     * its size is compared with row ids to decide when to fetch more sections.
     */
    public ArrayObjectAdapter rowAdapter;
    public ContentPage contentPage;
    public List<PageData> pageDataList;
    public Content contentData;
    public PageInfo pageInfo;
    public PageButtons pageButtons;
    /**
     * Passed on unchanged to the view-all screen when a section's view-all item is clicked.
     */
    public String screenSource;
    /**
     * While true, content data rows are skipped when the header is built, and a 404 response pops
     * this screen before the empty state is shown.
     */
    public boolean isFromOtherScreen;
    public String targetPath;
    public String pageType;
    public String menuItemCode;
    public String movieTargetPath;
    /**
     * Set while buttons are built from each button element's isDeeplinking property; the last
     * element that has the property decides. When true, play-type clicks resolve the target
     * through the deeplink API instead of opening the player directly.
     */
    public boolean isDeeplinking;
    /**
     * True only when the page attributes mark the content as transactional. For signed-out users
     * it decides whether a subscribe-type click on a movie starts the package lookup.
     */
    public boolean transactional;
    public String contentType = "";
    /**
     * Insertion indexes for header rows: contentRowCount counts rows added to the info container
     * and buttonRowCount counts rows added to detailInfoRow, so rows keep the order in which they
     * were built.
     */
    public int contentRowCount = 0, buttonRowCount = 0;
    /**
     * hasButtons records whether any focusable button exists, which selects the focus target in
     * setupScreen. favouriteBusy blocks a second watchlist add or remove while one is already in
     * progress.
     */
    public boolean hasButtons = false, hasEpisodes = false, buttonsBuilt = false, favouriteBusy = false;
    /**
     * Replaced for every data row while the header is built, so after building it refers to the
     * last row's layout. isButtonRowFocused inspects only this layout.
     */
    public LinearLayout buttonLayout = null;
    public LinearLayoutCompat detailInfoRow;
    public TextView descriptionView;
    /**
     * Supplies the id of each section's CardItem, which becomes its ListRow id. The click handler
     * uses that id as an index into sectionRows, so the counter must advance once per entry added
     * there.
     */
    public int sectionCounter = 0;
    /**
     * The button last pressed for playback, plans or sign-in. setupScreen gives focus back to it
     * when the user returns to this screen.
     */
    public View focusedView;

    /**
     * Created on the thread that constructs the fragment, so focusRunnable posted here runs on
     * that thread's looper.
     */
    public final Handler handler = new Handler();
    public boolean rowsLoaded = false;
    public String deeplinkRef = "", deeplinkTarget = "", sourceComing = "";
    /**
     * watchedProgress is the watched position scaled to 0–100 and shown on resume buttons.
     * selectedPosition is the index of the selected card within its row, or -1.
     */
    public int watchedProgress, selectedPosition;

    /**
     * hasMoreSections is set when a section arrives without cards but reports more data.
     * loadingMore allows one batch request per call to populateRows, and the selection listener
     * clears it after asking.
     */
    public boolean hasMoreSections = false, loadingMore = false;
    public int nextSectionIndex = 0;
    /**
     * Sections whose cards are fetched later. nextSectionIndex points at the first one not yet
     * requested and only moves forward.
     */
    public List<Section> moreSections = new ArrayList<>();
    /**
     * Every section with cards, in arrival order. The index of an entry here equals the id of its
     * ListRow.
     */
    public List<ItemGroup> sectionRows = new ArrayList<>();
    /**
     * Number of sectionRows entries already handed to rowAdapter, so that populateRows adds only
     * newer entries.
     */
    private int handledSectionCount = 0;

    /**
     * A row index to select the next time focus moves into the rows. It is cleared after use, and
     * is kept unchanged while it is outside the adapter's range.
     */
    public int pendingFocusPosition = -1;
    /**
     * The toast currently on screen, kept so that showToast can cancel it before showing the next
     * one.
     */
    public Toast toast2;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        try {
            if (arguments.containsKey("screen_source")) {
                screenSource = arguments.getString("screen_source");
            }
            // page_type also fills targetPath. When target_path is present it overwrites this
            // value because it is read afterwards.
            if (arguments.containsKey("page_type")) {
                targetPath = arguments.getString("page_type");
            }
            if (arguments.containsKey("target_path")) {
                targetPath = arguments.getString("target_path");
                // Uses the activity cached by onAttach, which runs before onCreate.
                PrefsHelper helper = PrefsHelper.getInstance(activity);
                // Recordings, on-demand and any path containing "favourite" set the shared
                // preference flag to true, and every other target sets it to false. commit()
                // writes the flag synchronously before the screen loads.
                if (targetPath != null && (targetPath.equalsIgnoreCase("my_recordings") || targetPath.equalsIgnoreCase("on_demand") || targetPath.contains("favourite")))
                    helper.preferencesEditor.putBoolean("pref_key_my_record_section", true).commit();
                else
                    helper.preferencesEditor.putBoolean("pref_key_my_record_section", false).commit();
            }
            if (arguments.containsKey("source_coming")) {
                sourceComing = arguments.getString("source_coming");
            }

            if (arguments.containsKey("menu_item_code")) {
                menuItemCode = arguments.getString("menu_item_code");
            }

            if (arguments.containsKey("page_data")) {
                pageDataList = arguments.getParcelableArrayList("page_data");
            }
            if (arguments.containsKey(AppConstants.itemPageButtonsKey)) {
                pageButtons = (PageButtons) arguments.getParcelable(AppConstants.itemPageButtonsKey);
            }

            if (arguments.containsKey("movie_target_path")) {
                movieTargetPath = arguments.getString("movie_target_path");
            }

            if (arguments.containsKey("item_page_info")) {

                // Argument-supplied page info lets contentType and transactional be known before
                // the network response arrives. loadDetails replaces both values from the
                // response.
                pageInfo = arguments.getParcelable("item_page_info");
                contentType = pageInfo.getAttributes().getContentType();
                // The flag arrives as a string, so only a case-insensitive "true" makes the page
                // transactional.
                if (pageInfo.getAttributes().getIsTransactional().equalsIgnoreCase("true")){
                    transactional = true;
                }else{
                    transactional = false;
                }

            }
        }catch (Exception ex){

        }

    }



    /**
     * Moves focus into the card rows, but only when the rows fragment and its grid exist and the
     * screen is visible. A pending row selection is applied once and then cleared, so later focus
     * moves do not jump back to that row.
     */
    public void requestRowFocus() {
        if(rowsFragment!=null && rowsFragment.getVerticalGridView() != null && rootView.getVisibility() == View.VISIBLE){
            rowsFragment.getVerticalGridView().requestFocus();
            Logger2.debug("requestfocus", "1138");
            // Bounds check against the current adapter size. For example, pendingFocusPosition 3
            // with only two rows loaded is ignored and stays pending.
            if (pendingFocusPosition > -1 && pendingFocusPosition < rowAdapter.size()) {
                rowsFragment.setSelectedPosition(pendingFocusPosition, true);
                pendingFocusPosition = -1;
            }
        }
    }

    /**
     * True only when the rows grid holds focus and the last selected card has index 0 within its
     * row, meaning the leftmost card of the focused row.
     */
    public boolean isFirstItemFocused() {
        if(rowsFragment != null && rowsFragment.getVerticalGridView().hasFocus() && selectedPosition == 0){
            return true;
        }
        return false;
    }

    /**
     * Scans each child of the current buttonLayout, because the focus is held by a child view
     * rather than by the layout itself.
     */
    public boolean isButtonRowFocused() {
        if(buttonLayout != null && buttonLayout.getChildCount() > 0){
            for (int i=0; i< buttonLayout.getChildCount(); i++){
                if(buttonLayout.getChildAt(i).hasFocus()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike isFirstItemFocused, this checks the selected row, not the card: it is true when the
     * grid has focus and the first row is selected.
     */
    public boolean isFirstRowFocused() {
        int index = rowsFragment.getSelectedPosition();
        if(rowsFragment.getVerticalGridView().hasFocus() && index == 0)
            return true;
        return false;
    }

    /**
     * Does the same work as requestRowFocus, but as a Runnable. setupScreen posts it to the
     * handler, so the focus request runs after the current layout pass.
     */
    public final Runnable focusRunnable =
            new Runnable() {
                @Override
                public void run() {
                    if(rowsFragment!=null && rowsFragment.getVerticalGridView() != null && rootView.getVisibility() == View.VISIBLE){
                        rowsFragment.getVerticalGridView().requestFocus();
                        Logger2.debug("requestfocus", "231");
                        if (pendingFocusPosition > -1 && pendingFocusPosition < rowAdapter.size()) {
                            rowsFragment.setSelectedPosition(pendingFocusPosition, true);
                            pendingFocusPosition = -1;
                        }
                    }
                }
            };

    /**
     * Colours only the first occurrence of the case-sensitive phrase "Read more". For example, if
     * the phrase starts at index 120, the span covers 120 to 129. Text without the phrase is left
     * unchanged.
     */
    public final void highlightReadMore(View view) {
        String fullText = ((TextView) view).getText().toString();
        SpannableString spannableString = new SpannableString(fullText);
        int start = fullText.indexOf("Read more");
        if (start != -1) {
            int end = start + "Read more".length();
            // The span end is exclusive, so it equals the phrase start plus its nine characters.
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(view.getContext().getResources().getColor(R.color.details_description_readmore));
            spannableString.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) view).setText(spannableString, TextView.BufferType.SPANNABLE);
        }
    }


    /**
     * Inflates the screen, attaches or reuses the nested rows fragment, sets up the row adapter
     * and starts the page load.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_section_details, container, false);
        ottSdk = OttSDK.getInstance();
        findStateViews(rootView);
        // The progress indicator stays visible until loadDetails finishes with success or failure.
        setProgressVisible(true);

        FragmentManager fm = getChildFragmentManager();
        // After re-creation the child fragment manager already holds the rows fragment, so it is
        // reused rather than added a second time.
        if (fm.findFragmentById(R.id.details_section_rows_fragment) == null) {
            rowsFragment = new RowsSupportFragment();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.details_section_rows_fragment, rowsFragment, null);
            // commit() is asynchronous, but rowsFragment is referenced at once so that the
            // listeners and adapter below can be set before the transaction runs.
            transaction.commit();
        } else {
            rowsFragment = (RowsSupportFragment) fm.findFragmentById(R.id.details_section_rows_fragment);
        }

        rowsFragment.setOnItemViewSelectedListener(itemSelectedListener);
        rowsFragment.setOnItemViewClickedListener(itemClickListener);
        // Expanded mode shows section headers above the rows.
        rowsFragment.setExpand(true);

        // The constructor argument is the focus highlight zoom factor for cards; the shadow behind
        // rows is turned off.
        ListRowPresenter rowPresenter = new ListRowPresenter(4);
        rowPresenter.setShadowEnabled(false);
        rowAdapter = new ArrayObjectAdapter(rowPresenter);
        rowsFragment.setAdapter(rowAdapter);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The network load starts only while the fragment is attached, because its callbacks use
        // the activity and its resources.
        if (isAdded()) {
            loadDetails();
        }
        // Schedules DetailsRunnable on a fresh main-thread handler 800 ms after the view is
        // created.
        new Handler().postDelayed(new DetailsRunnable(this), 800);
        return rootView;
    }


    /**
     * Fetches the page for targetPath and builds the whole header and the section list from it.
     * After onActivityResult sets hasEpisodes, this method does nothing, so retries then leave the
     * screen as it is and loadPage refreshes the buttons instead.
     */
    public final void loadDetails() {
        if (!hasEpisodes) {
            OttApi.getPageContent(activity, targetPath, AppNavigator.getFilterSelectedContent(activity), new OttApi.ApiCallback() {

                // Hides the error view on the UI thread, then loads again through retryLoad. Both
                // the error response and the non-404 failure below pass this method as their retry
                // action.
                public void retry() {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> setErrorVisible(false));
                    }
                    retryLoad(DetailsFragment.this);
                }

                @Override
                public void onSuccess(Object response) {
                    // Skips all view work when the activity is gone or finishing; the progress
                    // indicator is hidden either way.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        ContentPage pageData = (ContentPage) response;
                        // A response can succeed at transport level and still carry an error. That
                        // case shows the retry error and builds nothing.
                        if (pageData.getError() != null) {
                            setProgressVisible(false);
                            showErrorWithRetryAsync(true, pageData.getError().getMessage(), "", this::retry);
                            return;
                        }
                        contentPage = (ContentPage) response;
                        pageDataList = contentPage.getPageData();

                        pageButtons = contentPage.getPageButtons();
                        menuItemCode=contentPage.getPageInfo().getCode();

                        pageButtons = contentPage.getPageButtons();
                        pageInfo = contentPage.getPageInfo();
                        contentType = pageInfo.getAttributes().getContentType();
                        pageType = contentPage.getPageInfo().getPageType();
                        // Unlike onCreate, this check is null-safe, so a page without the
                        // transactional attribute counts as not transactional.
                        if (pageInfo.getAttributes().getIsTransactional()!=null &&pageInfo.getAttributes().getIsTransactional().equalsIgnoreCase("true")){
                            transactional = true;
                        }else{
                            transactional = false;
                        }
                        // Page panes are handled in order: the content pane builds the header, and
                        // section panes either feed sectionRows or, for Cast & Crew, fill the cast
                        // and director texts.
                        for (int i = 0; i < pageDataList.size(); i++) {
                            if (ContentType.fromValue(pageDataList.get(i).getPaneType()) == ContentType.Content) {
                                contentData = pageDataList.get(i).getContent();
                                backgroundImage = (ImageView) rootView.findViewById(R.id.bg_details_description);
                                descriptionImage = (ImageView) rootView.findViewById(R.id.iv_details_description);
                                backgroundImage.setImageResource(R.drawable.bottom_top_gradient_new);
                                TextView title = (TextView) rootView.findViewById(R.id.details_title);
                                descriptionView = (TextView) rootView.findViewById(R.id.movie_description);
                                LinearLayoutCompat linearLayoutDescription = (LinearLayoutCompat) rootView.findViewById(R.id.detail_info_rl);
                                detailInfoRow = (LinearLayoutCompat) rootView.findViewById(R.id.detail_info_r2);
                                TextView expiresText = (TextView) rootView.findViewById(R.id.expires_text);
                                LinearLayout subscribeInfoLayout = (LinearLayout) rootView.findViewById(R.id.subscribe_info_layout);
                                TextView subscribeInfoText = (TextView) rootView.findViewById(R.id.subscribe_info_text);

                                LinearLayout movieLayout = new LinearLayout(getContext());
                                movieLayout.setOrientation(LinearLayout.HORIZONTAL);
                                movieLayout.setGravity(Gravity.CENTER);
                                int leftRowMarginPx = getActivity().getResources().getDimensionPixelSize(R.dimen.lb_details_overview_margin_image_start);
                                int leftPanelWidth = getActivity().getResources().getDimensionPixelSize(R.dimen.margin_default_15) + leftRowMarginPx;
                                // Limits the description to half the screen width minus the left
                                // panel. For example, on a 1920 px wide screen with a 100 px panel
                                // the maximum width is 860 px.
                                descriptionView.setMaxWidth(getActivity().getResources().getDisplayMetrics().widthPixels / 2 - leftPanelWidth);
                                getResources().getInteger(R.integer.details_description_body_max_lines);
                                // Every page except a movie detail page hides the poster image and
                                // shows the content's background image instead.
                                if(menuItemCode!=null && !menuItemCode.equalsIgnoreCase("movie_detail")){
                                    descriptionImage.setVisibility(View.GONE);
                                    loadBackground(OttSDK.getInstance().getMediaManager().getImageAbsolutePath(contentData.getBackgroundImage()));
                                }

                                if (contentPage != null && contentPage.getPageInfo() != null && contentPage.getPageInfo().getAttributes() != null && contentPage.getPageInfo().getAttributes().getWatchedPosition() != null) {
                                    // The watched position is a fraction read from a string. For
                                    // example, "0.35" becomes 35, which is then used as the resume
                                    // button's progress value.
                                    watchedProgress = (int) (Float.valueOf(contentPage.getPageInfo().getAttributes().getWatchedPosition()) * 100);
                                }

                                // Hidden by default; it is shown only if a subscribeInfo element
                                // is found below.
                                subscribeInfoLayout.setVisibility(View.GONE);
                                List<Content.DataRow> dataRows = contentData.getDataRows();
                                Context context = getContext();
                                int rowsSize = dataRows.size();
                                int elementSize;
                                boolean addRating =false;
                                // Set by pgrating and imdb elements. The shared rating layout is
                                // added to the header only after both have been seen.
                                boolean addDuration =false;

                                // Every data row gets a fresh buttonLayout. Content rows fill it
                                // with metadata, and button rows fill it with action buttons.
                                for (int i2 = 0; i2 < rowsSize; i2++) {
                                    Content.DataRow dataRowItem = dataRows.get(i2);

                                    if (menuItemCode.equalsIgnoreCase("movie_detail")) {
                                        title.setTextAppearance(context, R.style.style_movie_details_description_title);
                                        descriptionView.setTextAppearance(context, R.style.style_movie_details_description_body);
                                    }
                                    title.setText(contentData.getTitle());
                                    title.setFocusable(false);

                                    buttonLayout = new LinearLayout(context);
                                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(new ContextThemeWrapper(context, R.style.relative_layout_detail_info), null);
                                    buttonLayout.setLayoutParams(layoutParams);
                                    int j;
                                    // Content rows hold the metadata line, labels, expiry and
                                    // description. They are skipped entirely when the screen was
                                    // opened from another screen.
                                    if (dataRowItem.getRowDataType().equalsIgnoreCase("content") && !isFromOtherScreen) {
                                        elementSize = dataRowItem.getElements().size();
                                        int totalRows = 0;
                                        for (j = 0; j < elementSize; j++) {
                                            Content.Elements elements = dataRowItem.getElements().get(j);
                                            // Plain text elements, other than the listed subtypes
                                            // that get special handling, become one metadata line.
                                            // For example, "Action", "English" and "Drama" become
                                            // "Action • English • Drama", with the divider
                                            // drawable before each item except the first.
                                            if ((elements.getElementType().equalsIgnoreCase("text")) && (!elements.getElementSubtype().equalsIgnoreCase("title") && (!elements.getElementSubtype().equalsIgnoreCase("rentalinfo"))
                                                    && (!elements.getElementSubtype().equalsIgnoreCase("expiryInfo")) && !elements.getElementSubtype().equalsIgnoreCase("cast")
                                                    && !elements.getElementSubtype().equalsIgnoreCase("imdb") && !elements.getElementSubtype().equalsIgnoreCase("pgrating")
                                                    && !elements.getElementSubtype().equalsIgnoreCase("subscribeInfo"))) {
                                                TextView textView;
                                                if (elements.getContentCode().equalsIgnoreCase("movie_details")) {
                                                    textView = new TextView(new ContextThemeWrapper(context, R.style.style_movie_details_description_sub_title));

                                                } else {
                                                    textView = new TextView(new ContextThemeWrapper(context, R.style.style_movie_details_description_sub_title));
                                                }
                                                textView.setPadding(0, 7, 2, 0);
                                                String s = elements.getData();
                                                textView.setText(s);
                                                // totalRows is both the insertion index and the
                                                // number of views added so far, so a value of 0
                                                // marks the first item, which gets no divider.
                                                if (totalRows != 0) {
                                                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.movie_deatile_divider_cirlce, 0, 0, 0);
                                                    textView.setPadding(10, 0, 0, 0);
                                                    textView.setCompoundDrawablePadding(10);
                                                }
                                                textView.setFocusable(false);
                                                buttonLayout.addView(textView, totalRows);
                                                totalRows = totalRows + 1;

                                            } else if (elements.getElementType().equalsIgnoreCase("text") && (elements.getElementSubtype().equalsIgnoreCase("imdb") || elements.getElementSubtype().equalsIgnoreCase("pgrating"))) {
                                                TextView separator = new TextView(new ContextThemeWrapper(context, R.style.style_movie_details_description_sub_title));
                                                String separatorText = "|";
                                                separator.setText(separatorText);
                                                separator.setClickable(elements.getIsClickable());
                                                separator.setGravity(Gravity.CENTER);
                                                movieLayout.addView(separator);
                                                if (elements.getElementSubtype().equalsIgnoreCase("pgrating")) {
                                                    TextView rating = new TextView(activity);
                                                    rating.setText(elements.getData());
                                                    rating.setTextColor(getResources().getColor(R.color.white));
                                                    rating.setTextSize(8);
                                                    rating.setPadding(2, 2, 2, 2);
                                                    rating.setBackground(getResources().getDrawable(R.drawable.content_rating_rec_bg));
                                                    rating.setClickable(elements.getIsClickable());
                                                    rating.setGravity(Gravity.CENTER);
                                                    movieLayout.addView(rating);
                                                    TextView secondSeparator = new TextView(new ContextThemeWrapper(context, R.style.style_movie_details_description_sub_title));
                                                    separatorText = "|";
                                                    separator.setText(separatorText);
                                                    separator.setClickable(elements.getIsClickable());
                                                    separator.setGravity(Gravity.CENTER);
                                                    movieLayout.addView(secondSeparator);
                                                    addRating =true;
                                                }
                                                if (elements.getElementSubtype().equalsIgnoreCase("imdb")) {
                                                    ImageView imdbImage = new ImageView(getContext());
                                                    Drawable imdbLogo = ContextCompat.getDrawable(getContext(), R.drawable.ic_imdb_logo);
                                                    imdbImage.setImageDrawable(imdbLogo);
                                                    imdbImage.setPadding(0, 0, 6, 0);
                                                    movieLayout.addView(imdbImage);
                                                    TextView textView = new TextView(new ContextThemeWrapper(context, R.style.style_movie_details_description_sub_title));
                                                    textView.setText(elements.getData());
                                                    textView.setClickable(elements.getIsClickable());
                                                    textView.setGravity(Gravity.CENTER);
                                                    movieLayout.addView(textView);
                                                    addDuration= true;
                                                }
                                                // The rating layout is inserted only once both a PG
                                                // rating and an IMDb score have been seen. Both
                                                // flags stay true afterwards, whatever order the two
                                                // elements arrive in.
                                                if (addRating && addDuration) {
                                                    buttonLayout.addView(movieLayout, totalRows);
                                                    totalRows = totalRows + 1;
                                                }
                                            } else if (elements.getElementType().equalsIgnoreCase("text") && elements.getElementSubtype().equalsIgnoreCase("expiryInfo")) {
                                                expiresText.setVisibility(View.VISIBLE);
                                                String input = elements.getData();
                                                // The data is split at "@". Exactly two parts, for
                                                // example "Expires in@3 days", give a red first part
                                                // and a white second part. Any other count,
                                                // including a trailing "@" whose empty part split
                                                // drops, shows the whole text in red.
                                                String[] parts = input.split("@");
                                                if (parts.length == 2) {
                                                    String formattedText = "<font color=red>" + parts[0] + "</font> <font color=white>" + parts[1] + "</font>";
                                                    expiresText.setText(Html.fromHtml(formattedText));
                                                } else {
                                                    expiresText.setText(elements.getData());
                                                    expiresText.setTextColor(ContextCompat.getColor(context, R.color.red));
                                                }
                                                expiresText.setFocusable(false);

                                            } else if (elements.getElementType().equalsIgnoreCase("text") && elements.getElementSubtype().equalsIgnoreCase("subscribeInfo")) {
                                                subscribeInfoLayout.setVisibility(View.VISIBLE);
                                                subscribeInfoText.setText(elements.getData());
                                            } else if (elements.getElementType().equalsIgnoreCase("marker")) {
                                                // Rating markers start without a divider, and
                                                // duration markers get the divider drawable used
                                                // between metadata items.
                                                if (elements.getElementSubtype().equalsIgnoreCase("rating")) {
                                                    TextView dor = new TextView(new ContextThemeWrapper(context, R.style.style_movie_details_description_sub_title));
                                                    dor.setText(elements.getData());
                                                    dor.setFocusable(false);
                                                    buttonLayout.addView(dor, totalRows);
                                                    totalRows = totalRows + 1;
                                                } else if (elements.getElementSubtype().equalsIgnoreCase("duration")) {
                                                    TextView duration = new TextView(new ContextThemeWrapper(context, R.style.style_movie_details_description_sub_title));
                                                    duration.setCompoundDrawablesWithIntrinsicBounds(R.drawable.movie_deatile_divider_cirlce, 0, 0, 0);
                                                    duration.setText(elements.getData());
                                                    duration.setPadding(10, 0, 0, 0);
                                                    duration.setCompoundDrawablePadding(10);
                                                    duration.setFocusable(false);
                                                    buttonLayout.addView(duration, totalRows);
                                                    totalRows = totalRows + 1;
                                                }

                                            } else if (elements.getElementType().equalsIgnoreCase("button") && !elements.getElementSubtype().equalsIgnoreCase("signin") && !elements.getElementSubtype().equalsIgnoreCase("signup")) {

                                                Button button = (Button) LayoutInflater.from(getContext()).inflate(R.layout.sample_button, null);
                                                button.setText(elements.getData());
                                                buttonLayout.addView(button, totalRows);
                                                totalRows = totalRows + 1;
                                                hasButtons = true;
                                            } else if (elements.getContentCode().equalsIgnoreCase("movie_details") || elements.getElementType().equalsIgnoreCase("image")) {
                                                descriptionImage.setVisibility(View.GONE);
                                                backgroundImage.setVisibility(View.VISIBLE);
                                                loadBackground(OttSDK.getInstance().getMediaManager().getImageAbsolutePath(contentData.getBackgroundImage()));

                                            } else if (elements.getElementType().equalsIgnoreCase("description")) {
                                                descriptionView.setVisibility(View.VISIBLE);
                                                descriptionView.setTextColor(getResources().getColor(R.color.movie_detail_description_text_color));
                                                descriptionView.setText(elements.getData());
                                                descriptionView.setContentDescription(elements.getData());
                                                // These listeners let the description take part in
                                                // D-pad navigation through the header.
                                                descriptionView.setOnFocusChangeListener(new FocusChangeListener(DetailsFragment.this));
                                                descriptionView.setOnKeyListener(new KeyUpLeftListener(DetailsFragment.this));
                                            }
                                        }
                                        // Empty layouts are not attached, so the info container
                                        // receives only rows that actually show something.
                                        if (buttonLayout.getChildCount() != 0) {
                                            linearLayoutDescription.addView(buttonLayout, contentRowCount++);
                                        }
                                    } else if (dataRowItem.getRowDataType().equalsIgnoreCase("button")) {
                                        buttonsBuilt = false;
                                        // Walks the data rows from the last one down to index 1,
                                        // collecting the buttons of every scanned row into one
                                        // buttonLayout. buttonCount restarts at 0 for each row, so
                                        // earlier rows' buttons are inserted in front. For
                                        // example, row 2 with [B, C] followed by row 1 with [A]
                                        // gives [A, B, C].
                                        for (int m = contentData.getDataRows().size() - 1; m > 0; m--) {
                                            dataRowItem = contentData.getDataRows().get(m);
                                            elementSize = dataRowItem.getElements().size();
                                            int buttonCount = 0;
                                            for (int k = 0; k < elementSize; k++) {
                                                Content.Elements elements = dataRowItem.getElements().get(k);
                                                String elementType = elements.getElementType();
                                                String elementSubType = elements.getElementSubtype();
                                                if (elements.getProperties() != null && elements.getProperties().getIsDeeplinking()!=null) {
                                                    isDeeplinking = elements.getProperties().getIsDeeplinking().equalsIgnoreCase("true");
                                                }
                                                Logger2.info("jdoe","element subtype"+elements.getElementSubtype());
                                                if (elementType.equalsIgnoreCase("button")) {
                                                    // Rental and subscription buttons take the second
                                                    // branch. Every other button takes this branch, and
                                                    // its subtype becomes the tag on which the click
                                                    // listener dispatches.
                                                    if (!elementSubType.equalsIgnoreCase("rental") && !elementSubType.equalsIgnoreCase("subscribe") && !elementSubType.equalsIgnoreCase("subscription")) {
                                                        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.sample_button, new RelativeLayout(context));
                                                        Button button = (Button) relativeLayout.findViewById(R.id.sample_bt);
                                                        ProgressBar progress_bar = (ProgressBar) relativeLayout.findViewById(R.id.details_resume_btn_progress);
                                                        // The first button of each scanned row asks for
                                                        // focus. The last request made wins, which is the
                                                        // first button of the earliest scanned row.
                                                        if (buttonCount == 0) {
                                                            button.requestFocus();
                                                            Logger2.debug("RF","No of buttons2 "+buttonCount+" "+elementSubType);
                                                        }
                                                        Logger2.debug("requestfocus", "988");
                                                        // An empty label falls back to the subtype with each
                                                        // word capitalised, for example "watchnow" becomes
                                                        // "Watchnow".
                                                        button.setText(!"".equals(elements.getData()) ? elements.getData() : capitalizeWords(elementSubType));
                                                        button.setTag(elementSubType);

                                                        if (elements.getData()!="") {
                                                            elements.getData().equalsIgnoreCase("trailer");
                                                        }

                                                        // Resume buttons show the progress bar. A watched
                                                        // progress of 0 leaves the bar at the value the
                                                        // layout gives it.
                                                        if (elements.getData()!="" && (elements.getData().equalsIgnoreCase("resume") || elements.getData().equalsIgnoreCase("resume now"))) {

                                                            progress_bar.setVisibility(View.VISIBLE);
                                                            if (watchedProgress != 0) {
                                                                progress_bar.setProgress(watchedProgress);
                                                            }

                                                        }

                                                        // The latest-episode button is widened, with a
                                                        // larger width on Android TV. The cast requires the
                                                        // button's parent inside sample_button to be a
                                                        // FrameLayout.
                                                        if(elements.getData().equalsIgnoreCase("watch latest episode") || elements.getData().equalsIgnoreCase("watch latest episodes")){
                                                            int width = (int) activity.getResources().getDimension(R.dimen.margin_default_200);
                                                            if (AppConfig.device == Device.ANDROIDTV) {
                                                                width = (int) activity.getResources().getDimension(R.dimen.margin_default_220);
                                                            }
                                                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) button.getLayoutParams();
                                                            params.width = width;
                                                            button.setLayoutParams(params);
                                                        }
                                                        // The content description carries the element
                                                        // target, which the click listener passes on to the
                                                        // player.
                                                        button.setContentDescription(elements.getTarget());
                                                        button.setClickable(elements.getIsClickable());

                                                        button.setOnClickListener(buttonClickListener);

                                                        buttonLayout.addView(relativeLayout, buttonCount);
                                                        buttonCount = buttonCount + 1;
                                                        hasButtons = true;
                                                    } else {
                                                        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.sample_button, new RelativeLayout(context));
                                                        Button button = (Button) relativeLayout.findViewById(R.id.sample_bt);
                                                        if (buttonCount == 0) {
                                                            button.requestFocus();
                                                            Logger2.debug("RF","No of buttons1 "+buttonCount+" "+elementSubType);
                                                        }
                                                        Logger2.debug("requestfocus", "972");
                                                        button.setText(elements.getData());
                                                        // For rental and subscription buttons the tag holds
                                                        // the element target rather than the subtype.
                                                        button.setTag(elements.getTarget());
                                                        button.setContentDescription(elements.getTarget());
                                                        button.setClickable(elements.getIsClickable());
                                                        button.setOnClickListener(buttonClickListener);

                                                        buttonLayout.addView(relativeLayout, buttonCount);
                                                        buttonCount = buttonCount + 1;
                                                        hasButtons = true;
                                                    }
                                                }
                                            }
                                        }
                                        // Marks the whole backward scan as done. loadPage checks
                                        // this same flag before it rebuilds buttons.
                                        buttonsBuilt = true;
                                        // The watchlist toggle is added only when the page asks
                                        // for it. It takes focus only if no other button exists,
                                        // and its tag is the add or remove label that the click
                                        // listener compares against.
                                        if (pageButtons != null && pageButtons.getShowFavouriteButton()) {
                                            Button watchListButton = new Button(context);
                                            if (!hasButtons) {
                                                watchListButton.requestFocus();
                                                Logger2.debug("requestfocus", "1040");
                                            }
                                            hasButtons = true;
                                            if (pageButtons.getIsFavourite()) {
                                                styleWatchlistButton(watchListButton, true);
                                                watchListButton.setTag(getString(R.string.action_remove_to_favorites));
                                            } else {
                                                styleWatchlistButton(watchListButton, false);
                                                watchListButton.setTag(getString(R.string.action_add_to_favorites));
                                            }
                                            watchListButton.setOnClickListener(buttonClickListener);
                                            int width = (int) activity.getResources().getDimension(R.dimen.margin_default_150);
                                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            params.width = width;
                                            int screenHeight;
                                            if (Build.VERSION.SDK_INT >= 30) {
                                                WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
                                                Insets insets = windowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
                                                screenHeight = windowMetrics.getBounds().height() - insets.left - insets.right;
                                            } else {
                                                DisplayMetrics metrics = new DisplayMetrics();
                                                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                                                screenHeight = metrics.heightPixels;
                                            }
                                            // the watch list button is a thirteenth of the screen height
                                            params.height = screenHeight / 13;
                                            watchListButton.setLayoutParams(params);
                                            // Detaches buttonLayout first, so that the later
                                            // addView to detailInfoRow cannot fail on a view that
                                            // already has a parent.
                                            if (buttonLayout.getParent() != null) {
                                                ((ViewGroup) buttonLayout.getParent()).removeView(buttonLayout);
                                            }
                                            buttonLayout.addView(watchListButton);
                                        }
                                        if (buttonLayout.getChildCount() != 0) {
                                            detailInfoRow.addView(buttonLayout, buttonRowCount++);
                                        }
                                    }
                                    // On the last data row, a page that produced no buttons still
                                    // gets the watchlist toggle, at a fixed height of 80 px, so
                                    // the header keeps a focusable element.
                                    if (i2 == rowsSize - 1 && !hasButtons) {
                                        if (pageButtons != null && pageButtons.getShowFavouriteButton()) {
                                            Button watchListButton = new Button(context);
                                            watchListButton.requestFocus();
                                            Logger2.debug("requestfocus","1076");
                                            hasButtons = true;
                                            if (pageButtons.getIsFavourite()) {
                                                styleWatchlistButton(watchListButton, true);
                                                watchListButton.setTag(getString(R.string.action_remove_to_favorites));
                                            } else {
                                                styleWatchlistButton(watchListButton, false);
                                                watchListButton.setTag(getString(R.string.action_add_to_favorites));
                                            }
                                            watchListButton.setOnClickListener(buttonClickListener);
                                            int width = (int) activity.getResources().getDimension(R.dimen.margin_default_150);
                                            int height = 80;
                                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            params.width = width;
                                            params.height = height;
                                            watchListButton.setLayoutParams(params);
                                            if (buttonLayout.getParent() != null) {
                                                ((ViewGroup) buttonLayout.getParent()).removeView(buttonLayout);
                                            }
                                            buttonLayout.addView(watchListButton);
                                        }
                                        if (buttonLayout.getChildCount() != 0) {
                                            detailInfoRow.addView(buttonLayout, buttonRowCount++);
                                        }
                                    }
                                    // Only the first child of the row gets the key listener, so
                                    // that key handling applies to the leftmost element.
                                    if (buttonLayout.getChildAt(0) != null) {
                                        buttonLayout.getChildAt(0).setOnKeyListener(new KeyUpListener(DetailsFragment.this));
                                    }
                                }
                            } else if (pageDataList.get(i).getPaneType().equalsIgnoreCase("section")) {
                                // Cast & Crew is not shown as a card row; its cards are turned
                                // into the director and cast texts in the else branch.
                                if (!pageDataList.get(i).getSection().getSectionInfo().getName().equalsIgnoreCase("Cast & Crew")) {
                                    // A section without cards is kept for later loading only if it
                                    // reports more data; otherwise it is dropped. Either way it
                                    // gets no row now and uses no counter value.
                                    if (pageDataList.get(i).getSection().getSectionData().getCards().size() <= 0) {

                                        if (pageDataList.get(i).getSection().getSectionData().getHasMoreData()) {
                                            hasMoreSections = true;
                                            moreSections.add(pageDataList.get(i).getSection());
                                        }
                                        continue;
                                    }
                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                        Resources res = getResources();
                                        // Fixes where the focused row sits on screen. The -1
                                        // percent values turn off percentage offsets so that only
                                        // the pixel offset applies, and window alignment 0 means
                                        // no edge alignment.
                                        rowsFragment.getVerticalGridView().setItemAlignmentOffset(0);
                                        rowsFragment.getVerticalGridView().setItemAlignmentOffsetPercent(-1);
                                        rowsFragment.getVerticalGridView().setWindowAlignmentOffset(res.getDimensionPixelSize(R.dimen.details_recomendations_align_top));
                                        rowsFragment.getVerticalGridView().setWindowAlignmentOffsetPercent(-1);
                                        rowsFragment.getVerticalGridView().setWindowAlignment(0);
                                        rowsFragment.getVerticalGridView().setFocusable(false);
                                        rowsFragment.getVerticalGridView().setFocusableInTouchMode(false);
                                    }

                                    Section.SectionInfo sectionInfo = pageDataList.get(i).getSection().getSectionInfo();
                                    Section.SectionControls sectionControls = pageDataList.get(i).getSection().getSectionControls();
                                    List<Card> cards = pageDataList.get(i).getSection().getSectionData().getCards();
                                    String trackingId = pageDataList.get(i).getSection().getSectionData()!=null && pageDataList.get(i).getSection().getSectionData().getMyRecoTrackingId()!= null ?pageDataList.get(i).getSection().getSectionData().getMyRecoTrackingId():"";
                                    // The card type comes from the first card, which exists
                                    // because empty sections were skipped above. sectionCounter++
                                    // keeps CardItem ids equal to sectionRows indexes.
                                    CardItem cardItemSection= new CardItem(sectionCounter++, sectionInfo.getName(), targetPath, cards.get(0).getCardType(), sectionControls, trackingId);
                                    ItemGroup itemGroup = new ItemGroup(pageDataList.get(i).getPaneType(), cardItemSection, cards);
                                    sectionRows.add(itemGroup);

                                } else {

                                    getContext();
                                    String cast = "Cast : ";
                                    Section section = pageDataList.get(i).getSection();
                                    String lastCast = null;
                                    // Cards whose first subtitle is "Director" fill the director
                                    // text, and all other cards are joined into the cast list. For
                                    // example, two actors A and B give "Cast : A, B".
                                    for (int i3 = 0, iMax = section.getSectionData().getCards().size(); i3 < iMax; i3++) {
                                        Card card = (Card) section.getSectionData().getCards().get(i3);

                                        if (card.getDisplay().getSubtitle1().equalsIgnoreCase("Director")) {
                                            TextView director = (TextView) rootView.findViewById(R.id.movie_director);
                                            director.setText("Director : " + card.getDisplay().getTitle());
                                            director.setVisibility(View.VISIBLE);
                                            director.setFocusable(false);
                                        } else {

                                            lastCast = card.getDisplay().getTitle();
                                            if (i3 == 0) {
                                                cast = cast + card.getDisplay().getTitle();
                                            } else {
                                                cast = cast + ", " + card.getDisplay().getTitle();
                                            }
                                        }
                                    }

                                    TextView castTextView = (TextView) rootView.findViewById(R.id.movie_cast);
                                    castTextView.setText(cast);
                                    // lastCast stays null when no card reaches the cast list, and
                                    // then the cast text is hidden.
                                    if (lastCast != null) {
                                        castTextView.setVisibility(View.VISIBLE);
                                    } else {
                                        castTextView.setVisibility(View.GONE);
                                    }
                                    castTextView.setFocusable(false);

                                }
                            }
                        }
                        // Allows the next row selection near the end of the list to request more
                        // sections.
                        loadingMore = true;
                        populateRows(DetailsFragment.this);
                    }
                    setProgressVisible(false);

                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    setProgressVisible(false);
                    // A 404 shows the empty state instead of a retry; when the screen was opened
                    // from another screen it is popped and the menu selection is cleared first.
                    if (error.getCode() == 404) {
                        if (isFromOtherScreen) {
                            ((MainActivity) activity).onBackPressed();
                            ((MainActivity) activity).setSelectedItem(null);
                        }
                        showEmptyState(error.getMessage());
                    } else {
                        showErrorWithRetryAsync(true, error.getMessage(), "", this::retry);
                    }
                }
            });
        }
    }

    /**
     * Gives a watchlist button its label, text size, background, and either the selected or the
     * normal icon; isRemove picks the selected icon.
     */
    public final void styleWatchlistButton(Button favoritesButton, boolean isRemove) {
        Drawable icon = isRemove ? getResources().getDrawable(R.drawable.watchlist_selected) :
                getResources().getDrawable(R.drawable.watchlist_normal);

        favoritesButton.setAllCaps(false);
        favoritesButton.setText("Watch list");
        favoritesButton.setGravity(Gravity.CENTER);
        favoritesButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.watchlist_button_text));
        favoritesButton.setCompoundDrawablesWithIntrinsicBounds(insetDrawable(icon),
                null, null, null);
        favoritesButton.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_tv_action_button_background));
    }

    /**
     * Wraps the icon in a single-layer LayerDrawable inset from the left, so that the icon does
     * not touch the button's start edge.
     */
    public final Drawable insetDrawable(Drawable drawable) {
        LayerDrawable drawable1 = new LayerDrawable(new Drawable[]{drawable});
        int px_10 = (int) getResources().getDimension(R.dimen.margin_default_20);
        drawable1.setLayerInset(0, px_10, 0, 0, 0);
        return drawable1;
    }


    /**
     * Reloads the page and rebuilds only the action button row in detail_info_r2. It is used after
     * sign-in or purchase results and on resume when the reload flag is set. Other header content
     * and the card rows are left unchanged.
     */
    public void loadPage() {

        // Turns off the REST cache before the request, so that button state such as resume or
        // watchlist reflects the server rather than a cached page.
        RestAdapter.enableCache(false);
        if (menuItemCode != null ) {
            menuItemCode.equalsIgnoreCase("movie_detail");
        }

        OttSDK.getInstance().getMediaManager().getPageContent(targetPath, new MediaCatalogManager.MediaCatalogCallback() {

            @Override
            public void onSuccess(Object response) {
                // Ignores responses that arrive after the fragment was detached, because the work
                // below needs views and resources.
                if (isAdded()) {

                    contentPage = (ContentPage) response;
                    pageButtons = contentPage.getPageButtons();
                    pageDataList = contentPage.getPageData();
                    pageType = contentPage.getPageInfo().getPageType();

                    for (int i = 0; i < pageDataList.size(); i++) {
                        PageData pageData = pageDataList.get(i);
                        // Only the first content pane matters here; its data rows hold the button
                        // definitions.
                        if (ContentType.fromValue(pageData.getPaneType()) == ContentType.Content) {
                            contentData = pageData.getContent();
                            break;
                        }
                    }

                    PageInfo pageInfo = contentPage.getPageInfo();

                    if (pageInfo != null && pageInfo.getAttributes() != null) {

                        // Analytics fields are reset from the new page, and "-1" marks each
                        // attribute the page does not supply.
                        AnalyticsParams.getInstance().mediaType = pageInfo.getAttributes().getMediaContentType() != null ? pageInfo.getAttributes().getMediaContentType() : "-1";
                        AnalyticsParams.getInstance().channelPartner = pageInfo.getAttributes().getNetworkName() != null ? pageInfo.getAttributes().getNetworkName() : "-1";
                        AnalyticsParams.getInstance().genre = pageInfo.getAttributes().getGenre() != null ? pageInfo.getAttributes().getGenre() : "-1";
                        AnalyticsParams.getInstance().seriesName = pageInfo.getAttributes().getTvShowName() != null ? pageInfo.getAttributes().getTvShowName() : "-1";
                        AnalyticsParams.getInstance().episodeNumber = pageInfo.getAttributes().getEpisodeSeqNo() != null ? pageInfo.getAttributes().getEpisodeSeqNo() : "-1";
                        AnalyticsParams.getInstance().seasonNumber = pageInfo.getAttributes().getSeasonSeqNo() != null ? pageInfo.getAttributes().getSeasonSeqNo() : "-1";

                    }

                    buttonsBuilt = false;
                    LinearLayoutCompat linearLayoutDescription = (LinearLayoutCompat) rootView.findViewById(R.id.detail_info_r2);
                    LinearLayout rowLayout = new LinearLayout(activity);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(new ContextThemeWrapper(activity, R.style.relative_layout_detail_info), null);
                    rowLayout.setLayoutParams(layoutParams);
                    // Existing button rows are removed and the insertion index reset, so the
                    // rebuilt row replaces the old one instead of stacking under it.
                    linearLayoutDescription.removeAllViews();
                    buttonRowCount = 0;

                    if (contentPage != null && contentPage.getPageInfo() != null && contentPage.getPageInfo().getAttributes() != null && contentPage.getPageInfo().getAttributes().getWatchedPosition() != null) {
                        watchedProgress = (int) (Float.valueOf(contentPage.getPageInfo().getAttributes().getWatchedPosition()) * 100);
                    }

                    List<Content.DataRow> dataRows = contentData.getDataRows();

                    int rowsSize = dataRows.size();
                    Context context = getContext();
                    for (int i2 = 0; i2 < rowsSize; i2++) {
                        Content.DataRow dataRowItem = dataRows.get(i2);
                        // The first button-type data row starts the backward scan over all rows,
                        // and the break below ends the outer loop there, so the row is built at
                        // most once.
                        if (dataRowItem.getRowDataType().equalsIgnoreCase("button")) {
                            int m;
                            if (!buttonsBuilt) {
                                for (m = contentData.getDataRows().size() - 1; m > 0; m--) {
                                    dataRowItem = contentData.getDataRows().get(m);
                                    int elementSize = dataRowItem.getElements().size();
                                    int buttonCount = 0;
                                    for (int k = 0; k < elementSize; k++) {
                                        Content.Elements elements = dataRowItem.getElements().get(k);
                                        String elementType = elements.getElementType();
                                        String elementSubType = elements.getElementSubtype();

                                        if (elementType.equalsIgnoreCase("button") && !elementSubType.equalsIgnoreCase("signin") && !elementSubType.equalsIgnoreCase("signup")) {
                                            // On Fire TV, rental and subscription buttons are
                                            // labelled and tagged with their data text. Everywhere
                                            // else they take the generic branch and are tagged
                                            // with their subtype.
                                            if ((AppConfig.device == Device.FIRETV) && (elementSubType.equalsIgnoreCase("rental") || elementSubType.equalsIgnoreCase("subscribe") || elementSubType.equalsIgnoreCase("subscription"))) {
                                                RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.sample_button, new RelativeLayout(context));
                                                Button button = (Button) relativeLayout.findViewById(R.id.sample_bt);
                                                if (buttonCount == 0) {
                                                    button.requestFocus();
                                                    Logger2.debug("RF","No of buttons3 "+buttonCount+" "+ elementSubType);
                                                }
                                                button.setText(elements.getData());
                                                button.setTag(elements.getData());
                                                button.setContentDescription(elements.getTarget());
                                                button.setClickable(elements.getIsClickable());
                                                button.setOnClickListener(buttonClickListener);
                                                rowLayout.addView(relativeLayout, buttonCount);
                                                buttonCount = buttonCount + 1;
                                                hasButtons = true;
                                            } else {

                                                RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.sample_button, new RelativeLayout(context));
                                                Button button = (Button) relativeLayout.findViewById(R.id.sample_bt);
                                                ProgressBar progress_bar = (ProgressBar) relativeLayout.findViewById(R.id.details_resume_btn_progress);
                                                if (buttonCount == 0) {
                                                    button.requestFocus();
                                                    Logger2.debug("RF","No of buttons4 "+buttonCount+" "+ elementSubType);
                                                }
                                                button.setText(!"".equals(elements.getData()) ? elements.getData() : capitalizeWords(elementSubType));
                                                button.setTag(elementSubType);
                                                if (elements.getData()!="") {
                                                    elements.getData().equalsIgnoreCase("trailer");
                                                }
                                                if (elements.getData()!="" && (elements.getData().equalsIgnoreCase("resume") || elements.getData().equalsIgnoreCase("resume now"))) {

                                                    progress_bar.setVisibility(View.VISIBLE);
                                                    if (watchedProgress != 0) {
                                                        progress_bar.setProgress(watchedProgress);
                                                    }

                                                }
                                                // Widened as in loadDetails, but with a single width
                                                // for all devices.
                                                if(elements.getData().equalsIgnoreCase("watch latest episode") || elements.getData().equalsIgnoreCase("watch latest episodes")){
                                                    int width = (int) activity.getResources().getDimension(R.dimen.margin_default_180);
                                                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) button.getLayoutParams();
                                                    params.width = width;
                                                    button.setLayoutParams(params);
                                                }
                                                button.setContentDescription(elements.getTarget());
                                                button.setClickable(elements.getIsClickable());
                                                button.setOnClickListener(buttonClickListener);
                                                rowLayout.addView(relativeLayout, buttonCount);
                                                buttonCount = buttonCount + 1;
                                                hasButtons = true;
                                            }

                                        }
                                    }
                                }
                                buttonsBuilt = true;

                                if (pageButtons != null && pageButtons.getShowFavouriteButton()) {
                                    Button watchListButton = new Button(context);
                                    if (!hasButtons) {
                                        watchListButton.requestFocus();
                                        Logger2.debug("requestfocus", "2373");
                                    }
                                    hasButtons = true;
                                    if (pageButtons.getIsFavourite()) {
                                        watchListButton.setTag(getString(R.string.action_remove_to_favorites));
                                        styleWatchlistButton(watchListButton, true);
                                    } else {
                                        watchListButton.setTag(getString(R.string.action_add_to_favorites));
                                        styleWatchlistButton(watchListButton, false);
                                    }
                                    watchListButton.setOnClickListener(buttonClickListener);
                                    // In this rebuild the watchlist toggle is square, with the
                                    // same dimension for width and height, and a start margin from
                                    // the previous button.
                                    int width = (int) getResources().getDimension(R.dimen.action_button_lang_height);
                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
                                    params.setMarginStart((int) getResources().getDimension(R.dimen.margin_default_10));
                                    watchListButton.setLayoutParams(params);
                                    if (rowLayout.getParent() != null) {
                                        ((ViewGroup) rowLayout.getParent()).removeView(rowLayout);
                                    }
                                    rowLayout.addView(watchListButton);
                                }
                                if (rowLayout.getChildCount() != 0) {
                                    linearLayoutDescription.addView(rowLayout, buttonRowCount++);
                                }
                            }
                            // Stops after the first button row, since the backward scan has
                            // already gathered the buttons of every row.
                            break;
                        }
                    }
                    setProgressVisible(false);
                }
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                if (isAdded()) {
                    setProgressVisible(false);
                }
            }
        });
    }

    /**
     * Capitalises each run of letters and keeps every other character. For example, "start over"
     * becomes "Start Over", and "watch_now" becomes "Watch_Now".
     */
    public final String capitalizeWords(String subtype) {
        StringBuffer result = new StringBuffer();
        Pattern pattern = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(subtype);
        while (matcher.find()) {
            // appendReplacement copies the text between matches unchanged, and appendTail adds
            // whatever follows the last match.
            matcher.appendReplacement(result, matcher.group(1).toUpperCase() + matcher.group(2).toLowerCase());
        }
        matcher.appendTail(result);
        String capitalizedText = result.toString();
        return capitalizedText;
    }

    /**
     * Static entry point for loadDetails, used by the retry action.
     */
    public static void retryLoad(DetailsFragment detailsFragment) {
        detailsFragment.loadDetails();
    }

    /**
     * Loads the image with Glide into a SimpleTarget and sets it as the view's background rather
     * than its image content, so the gradient image set in loadDetails stays on top.
     */
    public void loadBackground(String imageUrl) {
        RequestBuilder request = (RequestBuilder) Glide.with(activity)
                .load(imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop();
        request.into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                Drawable drawable = resource;
                backgroundImage.setBackground(drawable);
            }
        });

    }

    /**
     * Adds rows only from the first section not yet handled onward, so later calls append newly loaded
     * sections and do not duplicate rows already shown.
     */
    public static void populateRows(DetailsFragment fragment) {
        int sectionSize = fragment.sectionRows.size();
        // An emptied adapter (the page reloaded) starts again from the first section.
        int selectedSectionPosition = fragment.rowAdapter.size() == 0 ? 0 : Math.min(fragment.handledSectionCount, sectionSize);
        fragment.handledSectionCount = sectionSize;
        for (int i = selectedSectionPosition; i < sectionSize; i++) {
            try {
                ItemGroup item = fragment.sectionRows.get(i);
                HeaderItem headerItem = new HeaderItem(item.primaryItem.name);
                int posterOrdinal = PosterType.fromValue(item.primaryItem.cardType).ordinal();
                // rows are only built for the poster types at ordinals 0 to 10, 14 and 22
                if (posterOrdinal > 10 && posterOrdinal != 14 && posterOrdinal != 22) {
                    continue;
                }
                // The row id is the section counter, while the click handler looks up sectionRows
                // by the row'RowsSupportFragment id, so ids and list indexes must stay in step.
                fragment.rowAdapter.add(fragment.rowAdapter.unmodifiableList().size(), new ListRow(item.primaryItem.id, headerItem,
                        new SectionFactoryRouter(fragment.activity).createFactory(item)
                                .createAdapter(item.primaryItem.sectionControls.getShowViewAll(), item.primaryItem.name)));
            } catch (Exception e) {
            }
        }
        // Focus and visibility are set only when this fragment is the top fragment of the main
        // activity; the player activity is excluded.
        if (fragment.activity != null && !(fragment.activity instanceof PlayerActivity)) {
            if (((MainActivity) fragment.activity).isTopFragment(fragment)) {
                fragment.setupScreen();
            }
            Logger2.info("requestFocusItems", "1377");
        }
        try {
            if (fragment.activity != null && ((MainActivity) fragment.activity).isTopFragment(fragment) && fragment.rootView.getVisibility() != View.VISIBLE) {
                fragment.rootView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    public static void showMessageDialog(DetailsFragment fragment, String str) {
        if (fragment.isAdded()) {
            HashMap<String, String> properties = new HashMap<>();
            properties.put("dialog_key_message", str);
        }
    }

    /**
     * One shared listener for all header buttons, since each button carries its action in its tag.
     */
    public final ButtonHolder buttonClickListener = new ButtonHolder();

    /** Clicks on the details page's buttons (play, subscribe, sign in, watchlist, ...). */
    public class ButtonHolder implements View.OnClickListener {
        public final DetailsFragment owner = DetailsFragment.this;

        @Override
        public void onClick(View view) {
            // The tag decides the action: the branches below match play actions, purchase actions,
            // sign-in, a subscribe notice and the two watchlist labels, and anything else falls
            // into the last branch.
            String buttonType = view.getTag().toString();
            focusedView = null;
            // Beyond the exact play labels, any tag containing the lowercase words "watch",
            // "resume" or "start" counts as playback, for example "startover" or "watch_latest".
            if (buttonType != null && (buttonType.equalsIgnoreCase("watchnow") || buttonType.equalsIgnoreCase("Watch Now") || buttonType.equalsIgnoreCase("resume")|| buttonType.equalsIgnoreCase("resume now")|| buttonType.equalsIgnoreCase("start over")|| buttonType.equalsIgnoreCase("startover")|| buttonType.equalsIgnoreCase("trailer") || buttonType.contains("watch") || buttonType.contains("resume") || buttonType.contains("start"))) {
                TrackingState.getInstance().source="";
                if (isDeeplinking) {
                    String url = targetPath;
                    String contentType = DetailsFragment.this.contentType;
                    deeplinkRef = "";
                    deeplinkTarget = "";
                    // Deeplinked content is resolved through the media manager, and the stored
                    // deeplink values are cleared before the new lookup.
                    OttSDK.getInstance().getMediaManager().getDeeplinkInfo(url, new DeeplinkCallback(DetailsFragment.this, url, contentType, url));
                } else {
                    AppNavigator.handlePlayerAction(activity, view.getContentDescription(), buttonType, null);
                }
                focusedView = view;
            } else if (buttonType.equalsIgnoreCase("rental") || buttonType.equalsIgnoreCase("subscribe") || buttonType.equalsIgnoreCase("rent") || buttonType.equalsIgnoreCase("subscribe now") || buttonType.equalsIgnoreCase("subscription") || buttonType.equalsIgnoreCase("rent")) {
                if (AppUtils.currentLoggedUser() != null) {
                    focusedView = view;
                    // A signed-in user goes to the package screen only when offers are disabled
                    // and packages are enabled; otherwise the offers-and-plans screen opens.
                    if (!AppConfig.offersEnabled && AppConfig.packagesEnabled) {
                        AppNavigator.openPlanScreen(activity, NavScreen.PACKAGE, NavScreen.SECTION_SCREEN, PlanAction.SUBSCRIBE_PLAN, 118, new PartnerList(), "details_page");
                    } else {
                        AppNavigator.openPlanScreen(activity, NavScreen.OFFERS_PLANS, NavScreen.SECTION_SCREEN, PlanAction.SUBSCRIBE_PLAN, 118, new PartnerList(), "details_page");
                    }
                    try {
                        getActivity();
                    } catch (Exception e) {
                    }
                } else {
                    focusedView = view;
                    // A signed-out user on a transactional movie starts the package lookup and is
                    // also sent to the landing screen with request code 110, which
                    // onActivityResult later handles.
                    if (contentType != null && contentType.equalsIgnoreCase("movie") && transactional) {
                        startPurchaseFlow();
                    }
                    AppNavigator.startFragmentHelperWithLanguages(activity, NavScreen.LANDING, NavScreen.DETAILS, 110, "details_page", "");
                }
            } else if (buttonType.equalsIgnoreCase("signin")) {
                AppNavigator.startFragmentHelperWithLanguages(activity, NavScreen.LANDING, NavScreen.DETAILS, 110, "details_page", "");
            } else if (buttonType.equalsIgnoreCase("Please subscribe to continue")) {
                Toast.makeText(getActivity(), getResources().getString(R.string.please_subscribe_to_continue), Toast.LENGTH_SHORT).show();
            } else if (buttonType.equalsIgnoreCase(getString(R.string.action_add_to_favorites))) {
                DetailsFragment fragment = DetailsFragment.this;
                // favouriteBusy stops repeated presses from sending more add requests while one is
                // running; on the signed-out path it is released at once.
                if (!fragment.favouriteBusy) {
                    fragment.favouriteBusy = true;
                    //check if user logged in
                    if (AppUtils.currentLoggedUser() != null) {
                        setProgressVisible(true);
                        // Detail-page menu codes use movieTargetPath as the favourite key, and any
                        // other code is used as the key itself.
                        String detailsPath = (menuItemCode != null && menuItemCode.equalsIgnoreCase("movie-detail"))
                                || menuItemCode.equalsIgnoreCase("movie_detail")
                                || menuItemCode.equalsIgnoreCase("grouplist_details")
                                || menuItemCode.equalsIgnoreCase("tvshow_detail_page")
                                || menuItemCode.equalsIgnoreCase("grouplist-details")
                                || menuItemCode.equalsIgnoreCase("tvshow-detail-page")
                                ? movieTargetPath : menuItemCode;

                        OttSDK.getInstance().getUserManager()
                                .addUserFavourite(detailsPath, new AddFavouriteCallback(this, view));
                    } else {
                        fragment.favouriteBusy = false;
                        AppNavigator.showToast(fragment.activity, fragment.activity.getResources().getString(R.string.sign_in_watchlist), true);
                    }
                }
            } else if (buttonType.equalsIgnoreCase(getString(R.string.action_remove_to_favorites))) {
                DetailsFragment fragment = DetailsFragment.this;
                // Uses the same busy guard and key choice as the add branch, but removes the
                // favourite.
                if (!fragment.favouriteBusy) {
                    fragment.favouriteBusy = true;
                    //check if user logged in
                    //if login then remove favourite
                    if (AppUtils.currentLoggedUser() != null) {

                        setProgressVisible(true);
                        String detailsPath = (menuItemCode != null && menuItemCode.equalsIgnoreCase("movie-detail"))
                                || menuItemCode.equalsIgnoreCase("movie_detail")
                                || menuItemCode.equalsIgnoreCase("grouplist_details")
                                || menuItemCode.equalsIgnoreCase("tvshow_detail_page")
                                || menuItemCode.equalsIgnoreCase("grouplist-details")
                                || menuItemCode.equalsIgnoreCase("tvshow-detail-page")
                                ? movieTargetPath : menuItemCode;
                        OttSDK.getInstance().getUserManager()
                                .removeUserFavourite(detailsPath, new RemoveFavouriteCallback(this, view));
                    } else {
                        fragment.favouriteBusy = false;
                        AppNavigator.showToast(fragment.activity, fragment.activity.getResources().getString(R.string.sign_in_watchlist), true);
                    }
                }

            } else {
                //CHECK FOR USER LOGIN
                if (AppUtils.currentLoggedUser() != null) {
                    // For a signed-in user an unmatched tag starts the package lookup only when
                    // the page is transactional; otherwise the button is just remembered for
                    // focus.
                    if (pageInfo != null && pageInfo.getAttributes() != null && pageInfo.getAttributes().getIsTransactional() != null && pageInfo.getAttributes().getIsTransactional().equalsIgnoreCase("true")){
                        startPurchaseFlow();
                    }
                    else{
                        focusedView = view;
                    }

                } else {
                    focusedView = view;
                    if (contentType != null && contentType.equalsIgnoreCase("movie") && transactional) {
                        startPurchaseFlow();
                    }
                }
            }
        }
    }

    /**
     * Requests the packages available for this page's path, showing the progress indicator while
     * the request runs. A failure shows the error message only if the fragment is still attached.
     */
    public final void startPurchaseFlow() {
        setProgressVisible(true);
        OttSDK.getInstance().getPaymentManager().getPackagesForContentWithContentInfo(pageInfo.getPath(),2, new PaymentManager.PaymentCallback() {
            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                if (isAdded()) {
                    setProgressVisible(false);
                    showMessageDialog(DetailsFragment.this, error.getMessage());
                }
            }

            @Override
            public void onSuccess(Object object1) {
                List<PackagesV2> packageList = (List<PackagesV2>) object1;
                // The first package of the first entry is read only when every level down to its
                // id is present; the progress indicator is hidden whether or not that holds.
                if (isAdded() && packageList != null && packageList.size() > 0 && packageList.get(0).getPackageInfo() != null && packageList.get(0).getPackageInfo().getPackages() != null && packageList.get(0).getPackageInfo().getPackages().size() > 0
                        && ((PackageInfo.Package) packageList.get(0).getPackageInfo().getPackages().get(0)).getId() != null) {

                    PackageInfo.Package packageItem = (PackageInfo.Package) packageList.get(0).getPackageInfo().getPackages().get(0);
                }
                setProgressVisible(false);

            }
        });

    }

    @Override
    public void setupScreen() {
        // With no buttons, focus goes to the rows through the posted runnable; otherwise it goes
        // back to the button last pressed, or to the first button row before any was pressed.
        if (!hasButtons) {
            handler.removeCallbacks(focusRunnable);
            handler.post(focusRunnable);
        } else {
            // Focus goes to focusedView if a button was pressed earlier, otherwise to the first
            // button row of detailInfoRow, and nothing moves when neither exists.
            View lastFocused = focusedView != null ? focusedView : detailInfoRow != null ? detailInfoRow.getChildAt(0) : null;
            if (lastFocused != null) {
                lastFocused.requestFocus();
                Logger2.debug("requestfocus", "2427");
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Caches the host activity before onCreate, which already uses it for preferences.
        activity = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Does screen setup only when this fragment is the top fragment of a non-player host.
        if (activity != null && !(activity instanceof PlayerActivity) && ((MainActivity) activity).isTopFragment(this)) {
            Fragment fragment = null;
            try {
                fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
            } catch (Exception e) {

            }
            // setupScreen runs and visibility is restored only when the main browse container
            // currently holds a DetailsFragment.
            if (rootView != null && fragment != null && fragment instanceof DetailsFragment) {
                setupScreen();

                if (activity != null && ((MainActivity) activity).isTopFragment(this)) {
                    if (rootView != null) {
                        rootView.setVisibility(View.VISIBLE);
                        rootView.setFocusable(true);
                    }
                } else {
                    if (rootView != null) {
                        rootView.setVisibility(View.INVISIBLE);
                        rootView.setFocusable(false);
                    }
                }
            }

            // A pending reload flag, set by onActivityResult, rebuilds the buttons. The flag is
            // cleared right after loadPage starts, so the reload happens once even though the
            // request is still running.
            if (PrefsHelper.getInstance(activity).preferences.getBoolean("pref_key_reload_data", false)) {
                loadPage();
                PrefsHelper.getInstance(activity).preferencesEditor.putBoolean("pref_key_reload_data", false).commit();
            }
        }
        // This runs on every resume, so the first button row takes focus even after setupScreen
        // chose another view.
        if(detailInfoRow!=null && detailInfoRow.getChildAt(0)!=null)
            detailInfoRow.getChildAt(0).requestFocus();

    }


    public final OnItemViewSelectedListener itemSelectedListener = new OnItemViewSelectedListener() {
        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object o, RowPresenter.ViewHolder rowViewHolder, Row row) {
            Row listRow = (Row) row;
            if (listRow instanceof ListRow) {
                ListRow _row = (ListRow) listRow;
                ObjectAdapter adapter = _row.getAdapter();
                if (adapter instanceof ArrayObjectAdapter) {
                    ArrayObjectAdapter carouselVideoCardAdapter = (ArrayObjectAdapter) adapter;
                    // selectedPosition is the card's index in its row. It is -1 when the selected
                    // object is not in the list, and then the menu is released if the slider held
                    // focus.
                    selectedPosition = carouselVideoCardAdapter.unmodifiableList().indexOf(o);
                    Logger2.debug(logTag, "onItemSelected = " + selectedPosition);
                    if (selectedPosition == -1 && ((MainActivity) activity).sliderFocused) {
                        ((MainActivity) activity).focusMenu(false);
                    }

                }
            }
            if (activity != null && !(activity instanceof PlayerActivity) && ((MainActivity) activity).isTopFragment(DetailsFragment.this)) {
                // Fetches more when the selected row's id is greater than the row count minus 4;
                // with 6 rows, ids 3 to 5 trigger it. loadingMore limits this to one request per
                // populateRows call.
                if (loadingMore && hasMoreSections && (listRow.getId() > rowAdapter.size() - 4)) {
                    StringBuilder nextSections = new StringBuilder();
                    // Joins up to 8 unrequested section codes, each followed by a comma. For
                    // example, with 10 deferred sections the first request sends 8 codes and the
                    // next one sends 2.
                    for (int i2 = 0, iMax = moreSections.size() < 8 ? moreSections.size() : 8; i2 < iMax; i2++) {
                        if (nextSectionIndex < moreSections.size()) {
                            nextSections.append(moreSections.get(nextSectionIndex++).getSectionInfo().getCode() + ",");
                        }
                    }
                    // When every deferred section has already been requested, nothing is sent, but
                    // loadingMore is still cleared.
                    if (!nextSections.toString().isEmpty()) {
                        setProgressVisible(true);
                        if (ottSdk == null) {
                            ottSdk = OttSDK.getInstance();
                        }
                        ottSdk.getMediaManager().getPageSectionContent(
                                targetPath,
                                nextSections.toString(),
                                -1,
                                10,
                                null,
                                null,
                                new DetailsSectionsCallback(DetailsFragment.this));
                    }
                    loadingMore = false;
                }
            }
        }
    };

    /**
     * Cancels any toast still showing before creating the new one, so rapid messages replace each
     * other instead of queueing.
     */
    public static void showToast(DetailsFragment detailsFragment, String message) {
        if (detailsFragment.toast2 != null) {
            detailsFragment.toast2.cancel();
            detailsFragment.toast2 = null;
        }
        detailsFragment.toast2 = Toast.makeText(detailsFragment.activity, message, Toast.LENGTH_SHORT);
        detailsFragment.toast2.show();
    }

    public OnItemViewClickedListener itemClickListener = new OnItemViewClickedListener() {
        @Override
        public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
            Row _row = (Row) row;
            // Signed-out users clicking any card are sent to the landing screen with request code
            // 110 instead of navigating.
            if (AppUtils.currentLoggedUser() == null) {
                AppNavigator.startFragmentHelperWithLanguages(activity, NavScreen.LANDING, NavScreen.DETAILS, 110, "details_page", "");
            } else {
                // The view-all item uses the row id as an index into sectionRows to find its
                // section. Clearing hasButtons makes setupScreen return focus to the rows when the
                // user comes back.
                if (item instanceof String && ((String) item).equalsIgnoreCase(AppConstants.viewAllValue)) {
                    int iPosition = (int) _row.getId();
                    ItemGroup itemGroup;
                    if (sectionRows.size() > 0) {
                        itemGroup = sectionRows.get(iPosition);

                        CardItem cardItem= sectionRows.get(iPosition).primaryItem;
                        if(cardItem!= null){
                            if(cardItem.name!= null){
                                AnalyticsParams.getInstance().railName = cardItem.name;
                            }
                        }
                        String source =cardItem!=null && cardItem.trackingId!=null ? cardItem.trackingId : "";
                        TrackingState.getInstance().source=source;
                        hasButtons = false;
                        AppNavigator.openSectionViewAll(activity, itemGroup.primaryItem, null, screenSource, sourceComing, "");
                    }

                } else if (item instanceof Card) {
                    // The row id again indexes sectionRows; the section's tracking id becomes the
                    // tracking source for the click.
                    int iPosition = (int) _row.getId();

                    CardItem cardItem= sectionRows.get(iPosition).primaryItem;
                    if(cardItem!= null && cardItem.name !=null){
                        AnalyticsParams.getInstance().railName = cardItem.name;
                    }
                    Logger2.info("jdoe","name "+ cardItem.name);
                    String sourceDetails = cardItem.trackingId;
                    TrackingState.getInstance().source=sourceDetails;
                    Card card = (Card) item;
                    String type = card.getCardType();
                    AppConstants.isRecording=false;
                    AnalyticsParams.getInstance().bannerTitle = card.getDisplay().getTitle() !=null && card.getDisplay().getTitle().trim().length() > 0 ? card.getDisplay().getTitle() : "";
                    // A recommendation rail name is swapped once for the stored recommendation
                    // rail, which is then cleared.
                    if(TrackingState.getInstance().recommendationRail != null && AnalyticsParams.getInstance().railName != null && AnalyticsParams.getInstance().railName.equalsIgnoreCase("Recommendation")){
                        AnalyticsParams.getInstance().railName = TrackingState.getInstance().recommendationRail;
                        TrackingState.getInstance().recommendationRail = "";
                    }
                    // Analytics come from the card's target page attributes, and all fields are
                    // set to "-1" when the target has no attributes.
                    if(card!=null && card.getTarget()!=null) {
                        if(card.getTarget().getPageAttributes()!= null) {
                            AnalyticsParams.getInstance().mediaType = card.getTarget().getPageAttributes().getMediaContentType() != null ? card.getTarget().getPageAttributes().getMediaContentType() : "-1";
                            AnalyticsParams.getInstance().seriesName = card.getTarget().getPageAttributes().getTvShowName() != null ? card.getTarget().getPageAttributes().getTvShowName() : "-1";
                            AnalyticsParams.getInstance().channelPartner = AppUtils.getCardNetworkName(card) != null ? AppUtils.getCardNetworkName(card) : "-1";

                            AnalyticsParams.getInstance().episodeNumber = card.getTarget().getPageAttributes().getEpisodeSeqNo() != null ? card.getTarget().getPageAttributes().getEpisodeSeqNo() : "-1";
                            AnalyticsParams.getInstance().seasonNumber = card.getTarget().getPageAttributes().getSeasonSeqNo() != null ? card.getTarget().getPageAttributes().getSeasonSeqNo() : "-1";
                            AnalyticsParams.getInstance().genre = card.getTarget().getPageAttributes().getGenre() != null ? card.getTarget().getPageAttributes().getGenre() : "-1";
                        }
                        else{
                            AnalyticsParams.getInstance().mediaType = "-1";
                            AnalyticsParams.getInstance().seriesName = "-1";
                            AnalyticsParams.getInstance().channelPartner = "-1";

                            AnalyticsParams.getInstance().episodeNumber = "-1";
                            AnalyticsParams.getInstance().seasonNumber = "-1";
                            AnalyticsParams.getInstance().genre = "-1";
                        }
                    }
                    HashMap<String, String> heroMap1 = new HashMap<>();
                    rowAdapter.unmodifiableList().indexOf(item);

                    // Positions are reported with the card 0-based and the section 1-based. For
                    // example, the third card in the row with id 1 gives Content_Position "2" and
                    // Section_Position "2".
                    selectedPosition = ((ArrayObjectAdapter) ((ListRow) _row).getAdapter()).indexOf(item);
                    heroMap1.put("Content_Position",String.valueOf(selectedPosition));


                    String temopos = String.valueOf(iPosition + 1);
                    heroMap1.put("Section_Position",temopos);
                    TrackingState.getInstance().contentPosition=String.valueOf(selectedPosition);
                    Logger2.info("jdoe" , "position "+temopos);
                    TrackingState.getInstance().sectionPosition=temopos;
                    // Icon-poster cards only update tracking and analytics; they do not navigate.
                    if(type!=null && !type.equalsIgnoreCase("icon_poster")){
                        AppNavigator.navigateToItem(activity, item, NavScreen.DETAILS, null, sourceComing,heroMap1);
                    }

                } else {
                    AppNavigator.navigateToItem(activity, item, NavScreen.DETAILS, null, sourceComing,null);
                }

            }
        }


    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 116 with a success result only reads the returned item; every other result
        // refreshes the user and may reload the buttons.
        if (requestCode == 116 && resultCode == Activity.RESULT_OK) {
            try {
                Movie mBitMap = (Movie) data.getParcelableExtra("genericitem");
            } catch (Exception ex) {
            }
        } else {
            Logger2.info(logTag, "#onActivityResult#requestCode " + requestCode);

            if (ottSdk == null) {
                ottSdk = OttSDK.getInstance();
            }
            // A request code of -1 sets the reload flag that onResume acts on.
            if (requestCode==-1){
                PrefsHelper.getInstance(activity).preferencesEditor.putBoolean("pref_key_reload_data", true).commit();
            }
            // The user info is fetched before reloading, so that the page is requested after the
            // sign-in or purchase state has been refreshed.
            ottSdk.getUserManager().getUserInfo(
                    new UserManager.UserCallback() {
                        @Override
                        public void onSuccess(Object response) {

                            User user = (User) response;

                            // For the pending request code, 110 and 111, hasEpisodes is set, which
                            // turns later loadDetails calls into no-ops, and then only the button
                            // row is rebuilt through loadPage.
                            if (requestCode == AppConstants.pendingRequestCode ||
                                    requestCode == 110 ||
                                    requestCode == 111) {
                                hasEpisodes = true;
                                loadPage();
                            }
                        }

                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {

                        }
                    });
        }
    }

}
