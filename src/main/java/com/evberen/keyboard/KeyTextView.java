/*
 * Gives a text view the typeface named by its fontName attribute, loaded from the app's assets, or
 * Lato-Regular.ttf from the assets when that attribute is absent.
 */
package com.evberen.keyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.keyboard.grid.R;

public class KeyTextView extends AppCompatTextView {
    public KeyTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Built without attributes, the view keeps the typeface it inherits.
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.MyTextView);
            String string = obtainStyledAttributes.getString(R.styleable.MyTextView_fontName);
            if (string != null) {
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), string));
            } else {
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Lato-Regular.ttf"));
            }
            // The typed array is recycled only after the font name has been read from it.
            obtainStyledAttributes.recycle();
        }
    }
}
