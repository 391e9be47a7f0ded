/*
 * Receives the result of a catalog page load and applies it to the playback controls fragment held
 * by the ContentHost. onSuccess moves to the UI thread, but only while that fragment is added and
 * has an activity. onPageLoaded then stores the page, rebuilds the controls and passes the page's
 * recorded flag to the fragment's page listener.
 */
package com.evberen.ott.playback.controls;

import android.annotation.SuppressLint;

import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.PageInfo;

public class ContentPageCallback implements MediaCatalogManager.MediaCatalogCallback {
    public final PlaybackControlsFragment.ContentHost holder;

    public ContentPageCallback(PlaybackControlsFragment.ContentHost holder) {
        this.holder = holder;
    }

    /**
     * Runs on the UI thread through onSuccess. The page is stored and the controls are rebuilt
     * even when the page is null; only the recorded flag depends on the nested page info.
     */
    public void onPageLoaded(ContentPage contentItem) {
        holder.fragment.contentItem = contentItem;
        holder.fragment.setOnItemViewClickedListener(holder.fragment.cardClickListener);
        PlaybackControlsFragment.rebuildControls(holder.fragment);
        holder.fragment.setOnItemViewSelectedListener(holder.fragment.rowSelectedListener);

        if (null != contentItem) {
            PageInfo info = contentItem.getPageInfo();
            if (null != info) {
                PageInfo.Attributes attributes = info.getAttributes();
                if (null != attributes) {
                    String isRecordingContent = attributes.getIsRecorded();
                    if (null != isRecordingContent) {
                        // "true" in any letter case gives true, and any other non-null value, such
                        // as "no", gives false. A null value leaves isRecorded unchanged and skips
                        // the toggle.
                        holder.fragment.isRecorded = isRecordingContent.equalsIgnoreCase("true");
                        holder.fragment.pageListener.onToggled(holder.fragment.isRecorded);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        if (!this.holder.fragment.isAdded()) {
            return;
        }
    }

    @SuppressLint("ShowToast")
    @Override
    public void onSuccess(Object data) {
        // A null result passes this cast and reaches onPageLoaded as null.
        ContentPage contentPage = (ContentPage) data;
        if (this.holder.fragment.isAdded() && this.holder.fragment.activity != null) {
            this.holder.fragment.activity.runOnUiThread(
                    () -> {
                        onPageLoaded(contentPage);
                    }
            );
        }
    }

}
