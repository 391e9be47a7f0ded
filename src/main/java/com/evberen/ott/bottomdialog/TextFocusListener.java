/*
 * Focus listener for an icon-and-label control paired with a value text view. When focused, the
 * icon is untinted and the label turns white. When focus leaves, the label dims to dark gray, and
 * the icon dims too unless the value view holds non-empty text.
 */
package com.evberen.ott.bottomdialog;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.tvapp.vesta.R;

public class TextFocusListener implements View.OnFocusChangeListener {
    public final AppCompatImageView iconView;
    public final Resources resources;
    public final AppCompatTextView labelView;
    public final AppCompatTextView valueView;

    public TextFocusListener(BottomDialogFragment.ButtonState buttonState, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, Resources resources, AppCompatTextView valueView) {
        this.iconView = appCompatImageView;
        this.labelView = appCompatTextView;
        this.resources = resources;
        this.valueView = valueView;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.iconView.clearColorFilter();
            this.labelView.setTextColor(this.resources.getColor(R.color.white));
        } else {
            // A null view, null text and an empty string all count as having no value, so the icon
            // is tinted. Text such as "4/5" keeps it untinted.
            AppCompatTextView valueView = this.valueView;
            // keep the icon highlighted when a value is shown
            if (valueView != null && valueView.getText() != null && !this.valueView.getText().toString().isEmpty()) {
                this.iconView.clearColorFilter();
            } else {
                this.iconView.setColorFilter(this.resources.getColor(R.color.dark_gray_2));
            }
            this.labelView.setTextColor(this.resources.getColor(R.color.dark_gray_2));
        }
    }
}
