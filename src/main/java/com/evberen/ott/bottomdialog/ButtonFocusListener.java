/*
 * Focus listener for an icon-and-label button in the bottom dialog. When the button gains focus,
 * the icon's tint is removed and the label turns white. When it loses focus, the label dims to
 * dark gray, and the icon dims too unless the dialog's isFavourite flag is set.
 */
package com.evberen.ott.bottomdialog;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.tvapp.vesta.R;

public class ButtonFocusListener implements View.OnFocusChangeListener {
    /**
     * Gives access to the dialog whose isFavourite flag is read on each focus loss, so the current
     * watchlist state is used rather than the state at construction time.
     */
    public final BottomDialogFragment.ButtonState holder;
    public final AppCompatImageView iconView;
    public final Resources resources;
    public final AppCompatTextView labelView;

    public ButtonFocusListener(BottomDialogFragment.ButtonState buttonState, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, Resources resources) {
        this.holder = buttonState;
        this.iconView = appCompatImageView;
        this.labelView = appCompatTextView;
        this.resources = resources;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.iconView.clearColorFilter();
            this.labelView.setTextColor(this.resources.getColor(R.color.white));
        } else {
            // the icon stays highlighted while the item is in the watchlist
            if (!this.holder.dialog.isFavourite) {
                this.iconView.setColorFilter(this.resources.getColor(R.color.dark_gray_2));
            }
            this.labelView.setTextColor(this.resources.getColor(R.color.dark_gray_2));
        }
    }
}
