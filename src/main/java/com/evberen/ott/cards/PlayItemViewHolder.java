/*
 * Holds the views of one play-item row. Views are looked up once in the constructor. The image
 * view, placeholder drawable and premium tag are stored on the owning PlayItemAdapter instead of
 * on this holder.
 */
package com.evberen.ott.cards;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.tvapp.vesta.R;

import androidx.leanback.widget.Presenter;

public class PlayItemViewHolder extends Presenter.ViewHolder {
    public final AppCompatTextView titleView;
    public final AppCompatTextView descriptionView;
    public final LinearLayout startButton;
    public final LinearLayout goLiveButton;
    public final AppCompatTextView buttonText;


    public PlayItemViewHolder(final PlayItemAdapter presenter, View view) {
        super(view);
        titleView = view.findViewById(R.id.play_item_title);
        descriptionView = view.findViewById(R.id.play_item_description);
        // Each new holder replaces the presenter's previous image view, placeholder and tag
        // references.
        presenter.imageView = view.findViewById(R.id.play_item_icon);
        presenter.placeholderDrawable = view.getResources().getDrawable(R.drawable.ic_empty_icon_bottom_rendering);
        startButton = view.findViewById(R.id.play_item_start_button);
        goLiveButton = view.findViewById(R.id.play_item_go_live_button);
        buttonText = view.findViewById(R.id.button_text);
        presenter.premiumTag = view.findViewById(R.id.tag_premium);

        // Both buttons start with no click handler, so clicking them does nothing until a listener
        // is set elsewhere.
        startButton.setOnClickListener(null);
        goLiveButton.setOnClickListener(null);

        // Alpha 120 of 255 draws the description at about 47 percent opacity, using its existing
        // colors.
        descriptionView.setTextColor(descriptionView.getTextColors().withAlpha(120));
    }
}
