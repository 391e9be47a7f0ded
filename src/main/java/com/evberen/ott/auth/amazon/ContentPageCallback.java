/*
 * Builds the USP sign-up page from a catalog page response. For every pane of type content, it
 * sets the fragment's title and loads a fallback background image. It then turns each data row
 * into a centered horizontal LinearLayout of text views and image bullets, and appends that layout
 * to the fragment's body layout. Button elements only relabel the fragment's continue button. Both
 * success and failure end by hiding the progress indicator and showing and focusing the continue
 * button, so the user can move on even when the page fails to load.
 */
package com.evberen.ott.auth.amazon;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.tvapp.vesta.R;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Content;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.PageData;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

/**
 * Callback handed to the media catalog by SignUpStepOneFragment; it reads and writes that
 * fragment's public views and fields directly.
 */
public class ContentPageCallback implements MediaCatalogManager.MediaCatalogCallback {
    public final SignUpStepOneFragment owner;

    public ContentPageCallback(SignUpStepOneFragment owner) {
        this.owner = owner;
    }

    /**
     * Expects data to be a ContentPage; any other type fails the cast with ClassCastException.
     */
    @Override
    @SuppressLint("ShowToast")
    public void onSuccess(Object data) {
        ContentPage page = (ContentPage) data;
        // Responses that arrive after the fragment is detached are dropped, so the views of a
        // removed screen are not touched.
        if (owner.isAdded()) {
            List<PageData> pageDataList = page.getPageData();
            int pageDataCount = pageDataList.size();
            if (owner.activity != null) {
                if (owner.mediaManager == null) {
                    // Falls back to the SDK's media manager when the fragment has none yet,
                    // because the image paths below are resolved through it.
                    owner.mediaManager = OttApi.getSdk(owner.activity).getMediaManager();
                }

                // The font is looked up once and shared by every text view created in the loop.
                Typeface contentTextTypeface = ResourcesCompat.getFont(owner.activity, R.font.nunito_semi_bold);
                for (int j = 0; j < pageDataCount; j++) {
                    PageData pageData = pageDataList.get(j);
                    // Panes of any other type are ignored entirely.
                    if (pageData.getPaneType().equalsIgnoreCase("content")) {
                        Content content = pageData.getContent();
                        List<Content.DataRow> dataRows = content.getDataRows();
                        String title = content.getTitle().trim();
                        // A title that is empty after trimming leaves the layout's existing title
                        // text in place.
                        if (title.length() > 0) {
                            owner.titleView.setText(title);
                        }

                        try {
                            // The pane's own background is used only when the app configuration
                            // supplied no USP image, which the fragment has already loaded. Any
                            // exception here is swallowed so that row building still runs.
                            if (owner.uspImageUrl == null || owner.uspImageUrl.isEmpty()) {
                                String drawableImgUrl = owner.mediaManager.getImageAbsolutePath(content.getBackgroundImage());
                                RequestCreator request = Picasso.get().load(drawableImgUrl);
                                request.placeholder(R.drawable.ic_sign_up_step_one);
                                request.into(owner.backgroundImageView, null);
                            }
                        } catch (Exception ex) {
                        }

                        int rows = dataRows.size();

                        for (int i = 0; i < rows; i++) {
                            Content.DataRow dataRow = dataRows.get(i);
                            List<Content.Elements> elements = dataRow.getElements();
                            int elementCount = elements.size();

                            LinearLayout linearLayout = new LinearLayout(owner.activity);
                            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            linearLayout.setLayoutParams(layoutParams);
                            linearLayout.setGravity(Gravity.CENTER);

                            // at most four images and four texts per row
                            int imageCount = 0;
                            int textCount = 0;
                            for (int k = 0; k < elementCount; k++) {
                                Content.Elements element = elements.get(k);
                                String elementType = element.getElementType();
                                if (elementType.equalsIgnoreCase("text")) {
                                    // Elements past the limit are skipped, not wrapped: a row with
                                    // six text elements shows only the first four.
                                    if (textCount < 4) {
                                        TextView textView = new AppCompatTextView(owner.activity);
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                                        textView.setLayoutParams(params);
                                        textView.setMaxLines(2);
                                        textView.setEllipsize(TextUtils.TruncateAt.END);
                                        textView.setTextColor(owner.textColor);
                                        textView.setTypeface(contentTextTypeface);
                                        textView.setText(element.getData());
                                        textView.setPadding(20, 10, 0, 10);
                                        textView.setTextSize(18.0f);
                                        linearLayout.addView(textView);
                                        textCount++;
                                    }
                                } else if (elementType.equalsIgnoreCase("image")) {
                                    // imageCount rises only after a view is added, so an image
                                    // whose build throws does not use up one of the four slots.
                                    if (imageCount < 4) {
                                        try {
                                            String imagePath = element.getData();
                                            ImageView imageView = owner.buildImageView(imagePath, owner.activity, owner.mediaManager);
                                            linearLayout.addView(imageView);
                                            imageCount++;
                                        } catch (Exception ex4) {
                                        }
                                    }
                                } else if (elementType.equalsIgnoreCase("button")) {
                                    // Each button element overwrites the label, so the last one
                                    // across all rows wins.
                                    owner.continueButton.setText(element.getData());
                                }
                            }
                            // Rows are appended without clearing the layout first, so a second
                            // response would add its rows below the first.
                            owner.bodyLayout.addView(linearLayout);
                        }
                    }
                }
                // Runs after the loop even when no content pane was found.
                owner.logoView.setVisibility(View.VISIBLE);
                owner.setProgressVisible(false);
                owner.continueButton.setVisibility(View.VISIBLE);
                owner.continueButton.requestFocus();
            }
        }
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        if (owner.isAdded()) {
            owner.setProgressVisible(false);
            owner.continueButton.setVisibility(View.VISIBLE);
            owner.continueButton.requestFocus();
        }
    }
}
