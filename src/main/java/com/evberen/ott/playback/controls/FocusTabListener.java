/*
 * Shared focus listener for the five control buttons: on focus gain, it shows only the label whose
 * text equals the focused view's tag. On focus loss, all five labels are hidden. INVISIBLE rather
 * than GONE keeps each label's space, so the buttons do not shift as labels come and go.
 */
package com.evberen.ott.playback.controls;

import android.view.View;

public class FocusTabListener implements View.OnFocusChangeListener {
    public final PlaybackControlsViewHolder holder;

    public FocusTabListener(PlaybackControlsViewHolder holder)
    {
        this.holder = holder;
    }
    @Override
    public void onFocusChange(View view, boolean isFocused) {
        // The view's tag must be non-null, or the first equals call throws NullPointerException.
        if (isFocused) {

            // Labels are checked in order and the first match wins: if the rec and cc labels held
            // the same text, the rec label would be shown. When no label matches, every visibility
            // stays as it was.
            if (view.getTag().equals(holder.recTextView.getText())) {
                holder.recTextView.setVisibility(View.VISIBLE);
                holder.ccTextView.setVisibility(View.INVISIBLE);
                holder.infoTextView.setVisibility(View.INVISIBLE);
                holder.videoQualityTextView.setVisibility(View.INVISIBLE);
                holder.audioSettingTextView.setVisibility(View.INVISIBLE);
            } else if (view.getTag().equals(holder.ccTextView.getText())) {
                holder.recTextView.setVisibility(View.INVISIBLE);
                holder.ccTextView.setVisibility(View.VISIBLE);
                holder.infoTextView.setVisibility(View.INVISIBLE);
                holder.videoQualityTextView.setVisibility(View.INVISIBLE);
                holder.audioSettingTextView.setVisibility(View.INVISIBLE);
            } else if (view.getTag().equals(holder.infoTextView.getText())) {
                holder.recTextView.setVisibility(View.INVISIBLE);
                holder.ccTextView.setVisibility(View.INVISIBLE);
                holder.infoTextView.setVisibility(View.VISIBLE);
                holder.videoQualityTextView.setVisibility(View.INVISIBLE);
                holder.audioSettingTextView.setVisibility(View.INVISIBLE);
            } else if (view.getTag().equals(holder.videoQualityTextView.getText())) {
                holder.recTextView.setVisibility(View.INVISIBLE);
                holder.ccTextView.setVisibility(View.INVISIBLE);
                holder.infoTextView.setVisibility(View.INVISIBLE);
                holder.videoQualityTextView.setVisibility(View.VISIBLE);
                holder.audioSettingTextView.setVisibility(View.INVISIBLE);
            } else if (view.getTag().equals(holder.audioSettingTextView.getText())) {
                holder.recTextView.setVisibility(View.INVISIBLE);
                holder.ccTextView.setVisibility(View.INVISIBLE);
                holder.infoTextView.setVisibility(View.INVISIBLE);
                holder.videoQualityTextView.setVisibility(View.INVISIBLE);
                holder.audioSettingTextView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.recTextView.setVisibility(View.INVISIBLE);
            holder.ccTextView.setVisibility(View.INVISIBLE);
            holder.infoTextView.setVisibility(View.INVISIBLE);
            holder.videoQualityTextView.setVisibility(View.INVISIBLE);
            holder.audioSettingTextView.setVisibility(View.INVISIBLE);
        }
    }
}
