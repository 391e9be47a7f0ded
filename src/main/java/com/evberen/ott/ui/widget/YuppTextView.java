package com.evberen.ott.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.tvapp.vesta.R;

public class YuppTextView extends AppCompatTextView {
    public YuppTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With no attributes, neither a font nor compound drawables are applied.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);

            // A non-null name must be an asset path, or createFromAsset throws and construction
            // fails.
            String fontName = a.getString(R.styleable.MyTextView_fontName);
            if (fontName != null) {
                Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), fontName);
                setTypeface(myTypeface);
            }
            Drawable end = a.getDrawable(R.styleable.MyTextView_drawableEndCompat);
            Drawable start = a.getDrawable(R.styleable.MyTextView_drawableStartCompat);
            Drawable bottom = a.getDrawable(R.styleable.MyTextView_drawableBottomCompat);
            Drawable top = a.getDrawable(R.styleable.MyTextView_drawableTopCompat);

            // Drawables go in the order left, top, right, bottom, so the start drawable goes left and
            // the end drawable right; a missing one leaves that side empty.
            setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom);
            // The TypedArray is recycled only after every value has been read from it.
            a.recycle();
        }
    }
}
