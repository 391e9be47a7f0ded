/*
 * Shows a horizontal row of tabs for a details page and hosts the selected tab's content fragment
 * below them. onAttach reads the target path, origin, event name and channel name from the
 * arguments. onActivityCreated sets up the tab list and, 100 ms later, requests page content
 * through OttApi with a TabsContentCallback, which builds TabItem objects and installs a
 * TabsAdapter. Binding the selected row creates an episodes fragment and swaps it into the details
 * frame; clicking a tab moves selectedTab and rebinds the old and new rows.
 */
package com.evberen.ott.details;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tvapp.vesta.R;
import com.evberen.ott.ui.activity.MainActivity;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.model.Tabs;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;
import java.util.Objects;

public class DetailsTabsFragment extends BaseScreenFragment {

    public final String TAG = DetailsTabsFragment.class.getSimpleName();
    public FragmentActivity activity;
    public Bundle arguments;
    public RecyclerView tabsView;
    public View rootView;
    /**
     * Adapter position of the highlighted tab, starting at the first tab; the bind and click code
     * both read and update it.
     */
    public int selectedTab = 0;
    public TabsAdapter adapter;
    public FragmentManager fragmentManager;
    public String targetPath = "";
    /**
     * Fragment currently placed in the details frame; setupScreen and TabKeyListener cast it to
     * GridFragment.
     */
    public Fragment detailFragment = null;
    /**
     * Stays null unless set from the arguments; it is string-concatenated when the episodes
     * fragment is created, so null reaches that call as "null>" plus the channel name.
     */
    public String comingFrom = null;
    public String eventName = "";
    public String channelName = "";

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // activity was stored in onAttach, which runs before this callback.
        fragmentManager = activity.getSupportFragmentManager();

        findStateViews(rootView);

        tabsView = rootView.findViewById(R.id.tabs);
        tabsView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        // A no-argument Handler uses the current thread's looper (the main thread here), so
        // loadPageContent runs on it about 100 ms after setup.
        Handler h = new Handler();
        h.postDelayed(() -> {
            loadPageContent();
        }, 100);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        arguments = getArguments();

        // Precondition: the fragment must be created with arguments, since the bundle is used here
        // without a null check.
        if(arguments.containsKey(AppConstants.targetPathKey)){
            targetPath = arguments.getString(AppConstants.targetPathKey);
        }

        if(arguments.containsKey(AppConstants.pageTypeKey)){
            comingFrom = arguments.getString(AppConstants.comingFromKey);
        }

        // The event name is taken only when present and not blank after trimming; otherwise it
        // stays "".
        if (getArguments() != null && getArguments().getString("EVENT_NAME") != null &&
                getArguments().getString("EVENT_NAME").trim().length() > 0) {
            eventName = getArguments().getString("EVENT_NAME");
        }
        if (getArguments() != null && getArguments().getString("Channel_Name") != null &&
                getArguments().getString("Channel_Name").trim().length() > 0) {
            channelName = getArguments().getString("Channel_Name");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_details, container, false);
        tabsView = rootView.findViewById(R.id.tabs);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.log(TAG, "#onResume#Outside");
        if (Objects.nonNull(activity)) {
            // Casts the host to MainActivity, so this fragment must be hosted there; the rest runs
            // only when it is on top of the stack.
            if (((MainActivity) activity).isTopFragment(this)) {
                Fragment primaryFragment = activity.getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
                if (primaryFragment == null)
                    primaryFragment = activity.getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);

                // The root view is made visible only when the fragment in main_browse_fragment is
                // a DetailsTabsFragment. The hosted detail fragment's onResume is then forwarded
                // whenever one exists.
                if (primaryFragment instanceof DetailsTabsFragment) {
                    setContentVisible(true);
                }

                if (Objects.nonNull(detailFragment)) {
                    detailFragment.onResume();
                }
            }

        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the layout keeps its space; it does nothing before
     * onCreateView has inflated rootView.
     */
    public void setContentVisible(boolean isVisible) {
        if (Objects.nonNull(rootView)) {
            if (isVisible) {
                rootView.setVisibility(View.VISIBLE);
            } else {
                rootView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Static form of loadPageContent, used by the retry action in TabsContentCallback so it can
     * re-request for a given fragment.
     */
    public static void requestPageContent(DetailsTabsFragment fragment) {
        fragment.setProgressVisible(true);
        FirebaseCrashlytics.getInstance().log("DetailsFragment > makeAPIRequest > getPageContent");
        FragmentActivity activity = fragment.activity;
        OttApi.getPageContent(activity, fragment.targetPath, AppNavigator.getFilterSelectedContent(activity), new TabsContentCallback(fragment));
    }

    public final void loadPageContent() {
        setProgressVisible(true);
        FirebaseCrashlytics.getInstance().log("DetailsFragment > makeAPIRequest > getPageContent");
        OttApi.getPageContent(activity, targetPath, AppNavigator.getFilterSelectedContent(activity), new TabsContentCallback(this));
    }

    @Override
    public void setupScreen() {
        // While the error view is up, focus goes to its try-again control instead of the grid.
        if (isErrorVisible()) {
            focusTryAgainIfVisible();
            return;
        }
        // Precondition: a tab must already have been bound so that detailFragment is set and is a
        // GridFragment.
        GridFragment f = (GridFragment) detailFragment;
        f.setupScreen();
    }

    /**
     * Toggles focus on the list and on each row that currently has a view holder; positions with
     * no holder are skipped, and any exception is swallowed.
     */
    public void setTabsFocusable(boolean focusable) {
        try {
            if (adapter != null) {
                int size = adapter.getItemCount();
                tabsView.setFocusable(focusable);
                for (int i = 0; i < size; i++) {
                    RecyclerView.ViewHolder holder = tabsView.findViewHolderForAdapterPosition(i);
                    if (holder != null) {
                        holder.itemView.setFocusable(focusable);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Pairs a tab with the view-all path of the section whose code matched it.
     */
    public class TabItem {
        public Tabs tab;
        public String targetPath;

        TabItem(Tabs tab, String targetPath) {
            this.tab = tab;
            this.targetPath = targetPath;
        }
    }

    public class TabsAdapter extends RecyclerView.Adapter<TabsAdapter.TabViewHolder> {

        public List<TabItem> tabItems;

        TabsAdapter(List<TabItem> tabItems) {
            this.tabItems = tabItems;
        }

        @NonNull
        @Override
        public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(activity).inflate(R.layout.item_detail_tab, parent, false);
            return new TabViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
            TabItem item = tabItems.get(position);
            holder.tabText.setText(item.tab.getTitle());
            // The row's target path is kept in the view tag, and the selected state drives the
            // tab's highlighted look.
            holder.tabText.setTag(item.targetPath);
            holder.tabText.setSelected(selectedTab == position);

            // Each bind of the selected row builds a new episodes fragment, so rebinding that row
            // replaces the hosted fragment.
            if (position == selectedTab) {
                detailFragment = AppNavigator.createEpisodesFragment(activity, item.targetPath, comingFrom + ">"+channelName, eventName, item.tab.getTitle());
            }

            // Every bind, including non-selected rows, commits a replace with whatever
            // detailFragment currently holds.
            if (Objects.nonNull(detailFragment)) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.details_fragment_frame, detailFragment, null);
                transaction.commit();
            }
        }

        @Override
        public int getItemCount() {
            return tabItems.size();
        }

        /**
         * Lets TabKeyListener reach the outer fragment and its detailFragment.
         */
        final DetailsTabsFragment getFragment() {
            return DetailsTabsFragment.this;
        }

        public final class TabViewHolder extends RecyclerView.ViewHolder {
            public final AppCompatTextView tabText;

            TabViewHolder(View itemView) {
                super(itemView);
                tabText = (AppCompatTextView) itemView;
                // Both the old and new positions are notified so each rebinds. For example, if tab
                // 0 is selected and tab 2 is clicked, row 0 loses its highlight and row 2's bind
                // creates and places the new fragment.
                tabText.setOnClickListener(v -> {
                    notifyItemChanged(selectedTab);
                    selectedTab = getAdapterPosition();
                    notifyItemChanged(selectedTab);
                });

                // D-pad handling is delegated to TabKeyListener, which sends focus down into the
                // grid.
                tabText.setOnKeyListener(new TabKeyListener(this, TabsAdapter.this));

            }

            TabsAdapter getAdapter() {
                return TabsAdapter.this;
            }
        }
    }

}
