/*
 * Handles a reload or next-page request for the guide grid. The tab title, channel filter, page
 * number and append flag are captured when the request is made and passed on to renderEpg together
 * with the current day tab's start time. An empty or null program list ends paging and gives focus
 * back to the grid. The loading overlay is hidden only when the result is non-null, and failure
 * clears the loading flag and the progress bar.
 */
package com.evberen.ott.tvguide;

import android.view.View;

import com.evberen.ott.epg.model.Channel;
import com.evberen.ott.ui.fragment.tvguide.EPGFragment;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.user.EPGForTV;

import java.util.List;

public class EpgReloadCallback implements MediaCatalogManager.MediaCatalogCallback {

    public final EPGFragment fragment;
    public final String tabTitle;
    public final Channel filter;
    public final int page;
    public final boolean append;

    public EpgReloadCallback(EPGFragment f, String tabTitle, Channel filter, int page, boolean append) {
        this.fragment = f;
        this.tabTitle = tabTitle;
        this.filter = filter;
        this.page = page;
        this.append = append;
    }

    @Override
    public void onSuccess(Object o) {
        EPGForTV content = (EPGForTV) o;
        if (!fragment.isAdded()) {
            return;
        }

        if (fragment.activity == null || fragment.activity.isFinishing()) {
            fragment.setLoadingVisible(false);
            return;
        }

        if (content != null) {
            List<EPGForTV.EPGData> programs = content.getData();
            int count;
            // count is assigned inside the condition and is read only when the list is non-null
            // and non-empty.
            if (programs != null && (count = programs.size()) > 0) {
                EPGFragment.renderEpg(
                        fragment,
                        tabTitle,
                        programs,
                        count,
                        fragment.dayTabs.get(fragment.dayPosition).getStartTime(),
                        filter,
                        page,
                        false,
                        append
                );
            } else {
                // An empty page clears the loading and paging flags so that a later scroll can
                // request again, and makes the grid focusable again.
                fragment.loading = false;
                fragment.epgView.setIsPagingNext(false);
                fragment.epgView.setIsPagingLoading(false);
                fragment.epgView.setFocusable(true);
                fragment.progressBar6.setVisibility(View.GONE);
            }
            fragment.setLoadingVisible(false);
        }
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error pulseError) {
        if (fragment.isAdded()) {
            EPGFragment.setLoading(fragment, false);
            fragment.progressBar6.setVisibility(View.GONE);
        }
    }
}
