package com.evberen.ott.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.evberen.ott.StyleableAttrs;

public class YuppTextView extends AppCompatTextView {
    public YuppTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With no attributes, neither a font nor compound drawables are applied.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.MyTextView);

            // A non-null name must be an asset path, or createFromAsset throws and construction
            // fails.
            String fontName = a.getString(4);
            if (fontName != null) {
                Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), fontName);
                setTypeface(myTypeface);
            }
            Drawable end = a.getDrawable(1);
            Drawable start = a.getDrawable(2);
            Drawable bottom = a.getDrawable(0);
            Drawable top = a.getDrawable(3);

            // Drawables go in the order left, top, right, bottom, so index 1 goes left and index 2
            // goes right; a null index leaves that side empty.
            setCompoundDrawablesWithIntrinsicBounds(end, top, start, bottom);
            // The TypedArray is recycled only after every value has been read from it.
            a.recycle();
        }
    }
}
