/*
 * A Leanback presenter that inflates player_item_description rows and fills them from a string
 * array produced by PlayerUtils.extractPageFields. Each PlayItemViewHolder it creates writes the
 * row's image view, placeholder drawable and premium tag back into this adapter's fields. Binding
 * therefore draws the image and tag into the views of the most recently created holder, while
 * title, description and button text go through the holder being bound. The last bound holder and
 * the extracted strings are also kept in public fields.
 */
package com.evberen.ott.cards;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.tvapp.vesta.R;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.PlayerUtils;

import androidx.leanback.widget.Presenter;

public class PlayItemAdapter extends Presenter {
    public String title;
    public String description;
    public String subtitle;
    public String imageUrl;

    public ImageView imageView;
    public Drawable placeholderDrawable;
    public AppCompatTextView premiumTag;

    public PlayItemViewHolder selectedHolder;

    @Override
    public PlayItemViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_item_description, parent, false);

        return new PlayItemViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {

        // Stored in a field so the last bound holder stays reachable after this call returns.
        selectedHolder = (PlayItemViewHolder) viewHolder;


        // Indices 0, 1, 2 and 4 are read without a guard, so the array needs at least five
        // entries: 0 image path, 1 title, 2 description, 3 subtitle, 4 tag text.
        String[] pageFields = PlayerUtils.extractPageFields(item);
        String imagePath = pageFields[0];
        // An empty path leaves the image view untouched, keeping whatever visibility and picture
        // it had before.
        if (!imagePath.isEmpty()) {
            // The view's context must be an Activity for this cast; the relative path is turned
            // into an absolute URL by the SDK's media manager.
            imageUrl = OttApi.getSdk((Activity) selectedHolder.view.getContext()).getMediaManager().getImageAbsolutePath(imagePath);
            // Glide falls back to the placeholder drawable if loading the URL fails.
            RequestBuilder requestBuilder = (RequestBuilder) Glide.with(selectedHolder.view.getContext()).
                    load(imageUrl).error(placeholderDrawable);
            requestBuilder.into(imageView);
            imageView.setVisibility(View.VISIBLE);
        }

        title = pageFields[1];
        selectedHolder.titleView.setText(title);

        // An empty description hides the view with GONE, so it also takes no layout space.
        if (!pageFields[2].isEmpty()) {
            description = pageFields[2];
            selectedHolder.descriptionView.setText(description);
            selectedHolder.descriptionView.setVisibility(View.VISIBLE);
        } else {
            selectedHolder.descriptionView.setVisibility(View.GONE);
        }

        // The button label copies the title that was just set on titleView.
        selectedHolder.buttonText.setText(selectedHolder.titleView.getText());

        // Any exception here is swallowed, so subtitle keeps its previous value.
        try {
            subtitle = pageFields[3];
        } catch (Exception e) {
        }


        String tagText = pageFields[4];

        // An empty tag does not hide premiumTag, so a tag shown by an earlier bind stays visible.
        if (!tagText.isEmpty()) {
            if (premiumTag != null) {
                premiumTag.setText(tagText);
                premiumTag.setBackgroundResource(R.drawable.tag_expirey_bg2);
                premiumTag.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    @Override
    public void onViewDetachedFromWindow(Presenter.ViewHolder viewHolder) {
        // Stops running animations on the row and its children once it leaves the window.
        Presenter.cancelAnimationsRecursive(viewHolder.view);
    }
}
