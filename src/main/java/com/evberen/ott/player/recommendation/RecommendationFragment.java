/*
 * Shows one section of cards as a single leanback row under a caption, and turns a card click into
 * navigation or into closing the panel. onAttach reads three arguments: the section, the path of
 * the item now playing, and the caption. onCreateView sets up a child RowsSupportFragment and an
 * empty adapter whose presenter starts at the card matching that path. onActivityCreated then adds
 * the one row, and onStart sizes the row's grid by card type. When the caption gains focus the
 * recommendations are hidden. onRowItemClicked records tracking state and then either hides the
 * panel or passes the card to AppNavigator.
 */
package com.evberen.ott.player.recommendation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.tvapp.vesta.R;
import com.evberen.ott.constants.PosterType;
import com.evberen.ott.home.carousel.SectionFactoryRouter;
import com.evberen.ott.card.banner.CardItem;
import com.evberen.ott.card.banner.ItemGroup;
import com.evberen.ott.playback.controls.PlayerFragment;
import com.evberen.ott.presenter.row.SelectedPositionPresenter;
import com.evberen.ott.ui.activity.PlayerActivity;
import com.evberen.ott.util.AnalyticsParams;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.PlayerUtils;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ott.util.TrackingState;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.Section;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import java.util.List;

public class RecommendationFragment extends Fragment {

    /**
     * The frame's existing rows fragment is reused when one is already there, as after
     * re-creation.
     */
    public RowsSupportFragment rowsFragment;
    /**
     * Read from the "genericitem" argument. onCreateView calls getCards on it with no null check,
     * so the argument has to be present.
     */
    public Section.SectionData sectionData;
    /**
     * Compared, ignoring case, with each card's target path, both to find the starting card and to
     * spot clicks on the item already playing.
     */
    public String itemCode;
    /**
     * When the bundle lacks "down_text", the hide_channels string is used. With no arguments at
     * all it stays null.
     */
    public String downTextValue;
    public FragmentActivity activity;
    public AppCompatTextView downText;
    /**
     * The matched card's index, or 0 when no card matches. focusRunnable uses it only while it is
     * below adapter.size().
     */
    public int focusedIndex;
    /**
     * Created in onCreateView and filled in onActivityCreated, so onCreateView has to run first.
     */
    public ArrayObjectAdapter adapter;
    /**
     * onDestroyView removes focusRunnable from this handler so the runnable cannot touch the grid
     * after the view is gone.
     */
    public final Handler handler = new Handler();
    public PrefsHelper recommendHelper;

    public OnItemViewClickedListener itemSelectedListener = this::onRowItemClicked;

    /**
     * Any focus gain on the caption closes the recommendations through the activity.
     */
    public View.OnFocusChangeListener focusChangeListener = (v, hasFocus) -> {
        if (hasFocus) {
            ((PlayerActivity) activity).hideRecommendations();
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        List<Card> cards = sectionData.getCards();
        // With no cards no row is added and the adapter stays empty.
        if (cards.size() > 0) {
            // Falls back to an empty string when the section has no tracking id.
            String trackingID = "";
            if (sectionData != null) {
                if (sectionData.getMyRecoTrackingId() != null)
                    trackingID = sectionData.getMyRecoTrackingId();
            }
            // The first card's type stands for the whole row. This item is the group's target and
            // carries the tracking id.
            CardItem target = new CardItem(0, "", AppConstants.cardDefaultFocusKey, cards.get(0).getCardType(), null, "", "", trackingID);
            ItemGroup group = new ItemGroup("section", target, cards);
            HeaderItem headerItem = new HeaderItem(group.primaryItem.title);
            // The row adapter comes from a factory chosen for this group by SectionFactoryRouter,
            // built for the first card's type.
            ListRow inListItem = new ListRow(0L, headerItem, new SectionFactoryRouter(activity).createFactory(group).createAdapter(false, target.cardType));
            // Passing adapter.size() as the index appends the row at the end.
            adapter.add(adapter.size(), inListItem);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = getActivity();
        // Used on click to read the stored current channel code.
        recommendHelper = PrefsHelper.getInstance(activity);
        Bundle args = getArguments();
        if (args != null) {
            sectionData = args.getParcelable("genericitem");
            itemCode = args.getString("item_code");
            // containsKey only checks the key, so an explicit null value stays null. onCreateView
            // then keeps the layout's text.
            downTextValue = args.containsKey("down_text") ? args.getString("down_text") : getString(R.string.hide_channels);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_recomm, container, false);
        downText = rootView.findViewById(R.id.down_text);
        // Null or empty values leave the layout's own caption text.
        if (downTextValue != null && !downTextValue.equalsIgnoreCase(""))
            downText.setText(downTextValue);

        // After a configuration change the child manager restores the rows fragment, so it is
        // looked up instead of adding a second one.
        if (getChildFragmentManager().findFragmentById(R.id.recom_row_frame) == null) {
            rowsFragment = new RowsSupportFragment();
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.recom_row_frame, rowsFragment, null);
            // commit only schedules the transaction. The listener and adapter below are set on the
            // instance directly, so they do not wait for it.
            ft.commit();
        } else {
            rowsFragment = (RowsSupportFragment) getChildFragmentManager().findFragmentById(R.id.recom_row_frame);
        }
        rowsFragment.setOnItemViewClickedListener(itemSelectedListener);
        rowsFragment.setExpand(true);
        // the presenter starts at the matching card, or at 0 when none matches
        int selectedIndex = 0;
        // Example: card paths "a", "B", "c" with itemCode "b" stop the loop at i = 1, so both
        // indices become 1. A null itemCode matches nothing and leaves 0.
        for (int i = 0; i < sectionData.getCards().size(); i++) {
            Card card = sectionData.getCards().get(i);
            if (card.getTarget().getPath().equalsIgnoreCase(itemCode)) {
                focusedIndex =
                        i;
                selectedIndex = i;
                break;
            }
        }
        // The matched index becomes the presenter's starting selected position.
        ListRowPresenter presenter1 = new SelectedPositionPresenter(4, selectedIndex);
        presenter1.setShadowEnabled(false);
        adapter = new ArrayObjectAdapter(presenter1);
        rowsFragment.setAdapter(adapter);

        downText.setOnFocusChangeListener(focusChangeListener);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(focusRunnable);
        super.onDestroyView();
    }

    public final Runnable focusRunnable = new Runnable() {
        @Override
        public void run() {
            // The grid is null until the rows fragment has created its view.
            if (rowsFragment != null && rowsFragment.getVerticalGridView() != null) {
                rowsFragment.getVerticalGridView().requestFocus();
                // A bounds check against adapter.size() keeps setSelectedPosition from getting an
                // index the adapter does not hold.
                if (focusedIndex > -1 && focusedIndex < adapter.size()) {
                    rowsFragment.setSelectedPosition(focusedIndex, true);
                }
            }

        }
    };

    @Override
    public void onResume() {
        super.onResume();

        // Posting moves the focus request behind the messages already queued, after the resume
        // work and layout that are waiting.
        new Handler().post(() -> {
            if (rowsFragment != null && rowsFragment.getVerticalGridView() != null)
                rowsFragment.getVerticalGridView().requestFocus();
        });
    }

    @Override
    public void onStart() {
        // This value becomes the height in the row grid's layout params. Types with no case below
        // leave it at 0.
        int topMargin = 0;
        super.onStart();
        // With no cards the else branch hides the player fragment's browse view instead of sizing
        // the grid.
        if (sectionData != null && sectionData.getCards().size() > 0) {
            PosterType cardType = PosterType.fromValue(sectionData.getCards().get(0).getCardType());
            // the cases are PosterType ordinals; any other type keeps a zero height
            switch (cardType.ordinal()) {
                case 2:
                    // Height is the card height plus a margin. Content cards add the 40 margin and
                    // every other case adds 30. Example: 200 px plus 40 px gives a 240 px grid.
                    topMargin = activity.getResources().getDimensionPixelOffset(R.dimen.card_content_height) + activity.getResources().getDimensionPixelOffset(R.dimen.margin_default_40);
                    break;
                case 3:
                    topMargin = activity.getResources().getDimensionPixelOffset(R.dimen.card_sheet_height) + activity.getResources().getDimensionPixelOffset(R.dimen.margin_default_30);
                    break;
                case 4:
                    topMargin = activity.getResources().getDimensionPixelOffset(R.dimen.card_movie_image_height) + activity.getResources().getDimensionPixelOffset(R.dimen.margin_default_30);
                    break;
                case 14:
                    topMargin = activity.getResources().getDimensionPixelOffset(R.dimen.card_overlay_image_height) + activity.getResources().getDimensionPixelOffset(R.dimen.margin_default_30);
                    break;
                case 15:
                    topMargin = activity.getResources().getDimensionPixelOffset(R.dimen.card_channel_height) + activity.getResources().getDimensionPixelOffset(R.dimen.margin_default_30);
                    break;
                case 17:
                    topMargin = activity.getResources().getDimensionPixelOffset(R.dimen.card_sheet_height) + activity.getResources().getDimensionPixelOffset(R.dimen.margin_default_30);
                    break;
                case 21:
                    topMargin = activity.getResources().getDimensionPixelOffset(R.dimen.card_sheet_height) + activity.getResources().getDimensionPixelOffset(R.dimen.margin_default_30);
                    break;
                default:
                    break;
            }
            // Width fills the parent, and the height is the value chosen above.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, topMargin);
            rowsFragment.getVerticalGridView().setLayoutParams(params);
        } else {
            ((PlayerFragment) ((PlayerActivity) activity).playerFragment).setBrowseVisibility(false);
        }
    }

    /**
     * ArrayObjectAdapter.indexOf returns -1 if the item is not in the row, and that -1 is then
     * stored as the tracking position.
     */
    public void onRowItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        int index = ((ArrayObjectAdapter) ((ListRow)row).getAdapter()).indexOf(item);
        // The previous rail name goes to TrackingState unless it is null or "Recommendation". It
        // is then overwritten with the player's browse text.
        if (AnalyticsParams.getInstance().railName != null && !AnalyticsParams.getInstance().railName.equalsIgnoreCase("Recommendation"))
            TrackingState.getInstance().railName = AnalyticsParams.getInstance().railName;
        Logger2.debug("jordan", "position..." + index);
        ((PlayerFragment) ((PlayerActivity) activity).playerFragment).sendWatchTimeAnalytics();
        TrackingState.getInstance().position = String.valueOf(index);
        TrackingState.getInstance().page = "";
        TrackingState.getInstance().source = "Details";
        String assetName = ((PlayerFragment) ((PlayerActivity) activity).playerFragment).browseChannelsText.getText().toString();
        AnalyticsParams.getInstance().railName = assetName;
        // Items that are not Cards skip both checks and go straight to hiding the panel and
        // navigating.
        if (item instanceof Card) {
            AppConstants.cardLaunchFlag = false;
            Card cardModel = (Card) item;
            Logger2.debug("target path item", cardModel.getTarget().getPath());
            String itemId = cardModel.getTarget().getPath();
            // Clicking the card of the item already playing only hides the panel.
            if (itemCode.equalsIgnoreCase(itemId)) {
                ((PlayerActivity) activity).hideRecommendations();
                return;
            }
            // Only when contentTypeCode is 1, a card whose path equals the stored current channel
            // shows a toast and keeps the panel open.
            if (PlayerUtils.contentTypeCode == 1) {
                String currentcode = recommendHelper.preferences.getString("pref_key_current_channel", "");
                if (currentcode.equalsIgnoreCase(cardModel.getTarget().getPath())) {
                    Toast.makeText(activity, getString(R.string.same_channel), Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }
        ((PlayerActivity) activity).hideRecommendations();
        // Tracking runs before navigation, with "Player>Recommendations" given as the source.
        AnalyticsTracker.getInstance().trackCardView(item, PlayerUtils.buildPlayerTitle());
        AppNavigator.handleSelectedItem(activity, item, "Player>Recommendations");
    }
}
