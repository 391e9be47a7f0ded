/*
 * Handles the page-content response for DetailsTabsFragment. On success, when tabs are enabled, it
 * pairs each tab with the first section pane whose code matches and installs a new TabsAdapter
 * built from those pairs. On failure, a 404 shows an empty state and enables the slider, while
 * other errors show a retry that re-requests the page.
 */
package com.evberen.ott.details;

import com.evberen.ott.ui.activity.MainActivity;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.Tabs;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

public class TabsContentCallback implements OttApi.ApiCallback {
    public final DetailsTabsFragment fragment;

    public TabsContentCallback(DetailsTabsFragment detailsTabsFragment) {
        this.fragment = detailsTabsFragment;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        FirebaseCrashlytics.getInstance().log("DetailsFragment > makeAPIRequest > getPageContent > onFailure");
        // Responses that arrive after the fragment is detached are dropped.
        if (!fragment.isAdded()) {
            return;
        }

        // The code is null-checked first because comparing it with 404 unboxes it.
        if (error.getCode() != null && error.getCode() == 404) {
            fragment.showEmptyState(error.getMessage());
            if (fragment.activity instanceof MainActivity) {
                ((MainActivity) fragment.activity).setSliderState(true);
            }
        } else {
            fragment.showErrorWithRetryAsync(true, error.getMessage(), "", () -> {
                fragment.setErrorVisibleAsync(false);
                // The retry re-requests only while the fragment is still added and visible.
                if (fragment.isAdded() && fragment.isVisible()) {
                    DetailsTabsFragment.requestPageContent(fragment);
                }
            });
        }
    }

    @Override
    public void onSuccess(Object dataObject) {
        FirebaseCrashlytics.getInstance().log("DetailsFragment > makeAPIRequest > getPageContent > onSuccess");
        if (!fragment.isAdded()) {
            return;
        }

        List<DetailsTabsFragment.TabItem> tabItems = new ArrayList<>();

        ContentPage page = (ContentPage) dataObject;
        // When showTabs is false, no adapter is installed and the tab row stays empty.
        if (page.getTabsInfo().getShowTabs()) {
            int tabCount = page.getTabsInfo().getTabs().size();
            for (int i = 0; i < tabCount; i++) {
                Tabs tab = page.getTabsInfo().getTabs().get(i);
                for (int i1 = 0; i1 < page.getPageData().size(); i1++) {
                    PageData pageData = page.getPageData().get(i1);
                    if (pageData.getPaneType().equalsIgnoreCase("section")) {
                        Section section = pageData.getSection();
                        // Tabs without a matching section code are dropped. For example, tabs A, B
                        // and C with section panes only for A and C give two items. The break
                        // keeps only the first matching section for each tab.
                        if (section.getSectionInfo().getCode().equalsIgnoreCase(tab.getCode())) {
                            tabItems.add(fragment.new TabItem(tab, section.getSectionControls().getViewAllTargetPath()));
                            break;
                        }
                    }
                }
            }

            fragment.adapter = fragment.new TabsAdapter(tabItems);
            fragment.tabsView.setAdapter(fragment.adapter);
        }
    }
}
