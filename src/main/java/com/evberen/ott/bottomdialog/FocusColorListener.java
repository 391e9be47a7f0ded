/*
 * Recolors a title and an icon as their view gains or loses focus. Focused gives white text with
 * the icon's color filter removed; unfocused gives dark gray text and a dark gray tint.
 */
package com.evberen.ott.bottomdialog;

import com.evberen.ott.bottomdialog.BottomDialogFragment.ButtonState;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.tvapp.vesta.R;

public class FocusColorListener implements View.OnFocusChangeListener {
    private final AppCompatTextView titleView;
    private final Resources resources;
    private final AppCompatImageView iconView;

    /**
     * Only the two views and the resources are stored; the ButtonState argument is not kept.
     */
    public FocusColorListener(ButtonState callback, AppCompatTextView titleView, Resources resources, AppCompatImageView iconView) {
        this.titleView = titleView;
        this.resources = resources;
        this.iconView = iconView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            titleView.setTextColor(resources.getColor(R.color.white));
            // Clearing the filter lets the icon draw in its own colors again instead of the gray
            // tint.
            iconView.clearColorFilter();
        } else {
            titleView.setTextColor(resources.getColor(R.color.dark_gray_2));
            iconView.setColorFilter(resources.getColor(R.color.dark_gray_2));
        }
    }
}
