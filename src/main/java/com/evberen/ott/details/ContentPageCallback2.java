/*
 * Fills a landing fragment's views from a content page delivered by the media catalog. On success
 * it walks every page-data entry in order. While the fragment has no landing image URL, each entry
 * loads its background image. For "content" panes, text elements are routed by row number to the
 * title, subtitle or sign-up heading, and button elements by subtype to the sign-in or sign-up
 * button. Success and failure both end by hiding the progress indicator.
 */
package com.evberen.ott.details;

import android.annotation.SuppressLint;
import android.view.View;

import com.bumptech.glide.Glide;

import com.evberen.ott.util.AppConfig;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Content;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.PageData;

import androidx.fragment.app.FragmentActivity;


import java.util.List;
import java.util.Objects;

public class ContentPageCallback2 implements MediaCatalogManager.MediaCatalogCallback {

    /**
     * Target of every view update; the callback writes straight into this fragment's public fields
     * rather than going through setters.
     */
    public final LandingFragment fragment;

    public ContentPageCallback2(LandingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        // On failure only the progress indicator is hidden, so the views keep whatever they showed
        // before.
        fragment.setProgressVisible(false);
    }

    @Override
    @SuppressLint("ShowToast")
    public void onSuccess(Object dataObject) {
        // Assumes the catalog hands back a ContentPage; any other type throws ClassCastException
        // here.
        ContentPage page = (ContentPage) dataObject;

        FragmentActivity activity = fragment.getActivity();

        // A detached fragment has no activity, and both Glide.with(activity) and the view updates
        // need one, so the whole fill is skipped; progress is still hidden at the end.
        if (Objects.nonNull(activity)) {

            List<PageData> pageDataList = page.getPageData();
            int len = pageDataList.size();
            for (int i = 0; i < len; i++) {
                PageData pageData = pageDataList.get(i);
                Content content = pageData.getContent();

                try {
                    // Runs for every entry, so with several entries each issues a Glide load into
                    // the same backgroundImage view and the later request replaces the earlier
                    // one. A missing content or image path throws inside the try, is printed, and
                    // the loop goes on.
                    if (Objects.isNull(fragment.landingPageImageUrl) || fragment.landingPageImageUrl.isEmpty()) {
                        if (Objects.isNull(fragment.ottSdk)) {
                            // The SDK singleton is fetched lazily and cached on the fragment for
                            // later entries.
                            fragment.ottSdk = OttSDK.getInstance();
                        }
                        MediaCatalogManager m = fragment.ottSdk.getMediaManager();
                        Glide.with(activity).load(m.getImageAbsolutePath(content.getBackgroundImage())).into(fragment.backgroundImage);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Only panes whose type is "content" (case-insensitive) supply text and buttons;
                // other pane types contribute at most the background image above.
                if (pageData.getPaneType().equalsIgnoreCase("content")) {

                    List<Content.DataRow> dataRows = content.getDataRows();
                    int r = dataRows.size();
                    for (int j = 0; j < r; j++) {
                        Content.DataRow row = dataRows.get(j);
                        int rowNumber = row.getRowNumber();
                        List<Content.Elements> element = row.getElements();

                        int l = element.size();
                        for (int k = 0; k < l; k++) {
                            Content.Elements elements = element.get(k);
                            String elementType = elements.getElementType();
                            if (elementType.equalsIgnoreCase("text")) {
                                // Row numbers pick the target: 2 is the title, 3 the subtitle, 9
                                // the sign-up heading, and text in any other row is ignored. If
                                // two text elements share a row, the later one's text wins.
                                if (row.getRowNumber() == 2) {
                                    fragment.titleView.setText(elements.getData());
                                    fragment.titleView.setVisibility(View.VISIBLE);
                                } else if (row.getRowNumber() == 3) {
                                    fragment.subtitleView.setText(elements.getData());
                                    fragment.subtitleView.setVisibility(View.VISIBLE);
                                } else if (row.getRowNumber() == 9) {
                                    fragment.signUpHeadingView.setText(elements.getData());
                                    fragment.signUpHeadingView.setVisibility(View.VISIBLE);
                                }
                            } else if (elementType.equalsIgnoreCase("button")) {
                                if (elements.getElementSubtype().equalsIgnoreCase("signin")) {
                                    fragment.signInButton2.setText(elements.getData());
                                    // The sign-in label is always set, but the button is shown
                                    // only when email or mobile sign-in is enabled in AppConfig;
                                    // otherwise it is GONE and takes no layout space.
                                    if (AppConfig.emailSignInEnabled || AppConfig.mobileSignInEnabled) {
                                        fragment.signInButton2.setVisibility(View.VISIBLE);
                                    } else {
                                        fragment.signInButton2.setVisibility(View.GONE);
                                    }
                                } else if (elements.getElementSubtype().equalsIgnoreCase("signup")) {
                                    fragment.signUpButton.setText(elements.getData());
                                    fragment.signUpButton.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            }
            // The logo is shown after all entries are processed, even if none matched a row or
            // subtype.
            fragment.logoImage.setVisibility(View.VISIBLE);
            if (fragment.getActivity() != null) {
                // getActivity is checked again before hiding the error view on the UI thread.
                fragment.getActivity().runOnUiThread(() -> fragment.setErrorVisible(false));
            }
        }

        // Reached whether or not the activity existed, so the spinner never stays up after a
        // response.
        fragment.setProgressVisible(false);
    }
}
