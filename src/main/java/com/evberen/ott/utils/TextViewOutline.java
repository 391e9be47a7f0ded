/*
 * Draws text with an outline by rendering the view twice per frame: a normal filled pass, then a
 * stroke-only pass in the outline colour on top of it. The constructor reads the outline colour,
 * width, miter and join from XML attributes, but only when an outline colour is present. In
 * onDraw, a non-null outlineColor turns the second pass on. Afterwards the shared paint goes back
 * to fill style and the original text colour is restored.
 */
package com.evberen.ott.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.tvapp.vesta.R;

public class TextViewOutline extends AppCompatTextView {

    /**
     * Null means no outline pass is drawn; the constructor sets it only when the outlineColor
     * attribute is present.
     */
    public Integer outlineColor;
    public float outlineWidth;
    public Paint.Join outlineJoin;
    public float outlineMiter;

    public TextViewOutline(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTextView);

            if (typedArray.hasValue(R.styleable.CustomTextView_outlineColor)) {
                // getDimensionPixelSize rounds to whole pixels, so width and miter are always
                // integral; the defaults are 1 px and 10 px when their attributes are absent.
                float outlineWidth = typedArray.getDimensionPixelSize(R.styleable.CustomTextView_outlineWidth, 1);
                int outlineColor = typedArray.getColor(R.styleable.CustomTextView_outlineColor, Color.BLACK);
                float outlineMiter = typedArray.getDimensionPixelSize(R.styleable.CustomTextView_outlineMiter, 10);
                Paint.Join outlineJoin = null;

                // Attribute ints 0, 1 and 2 map to MITER, BEVEL and ROUND, and an absent attribute
                // gives 0 (MITER); any other int leaves outlineJoin null.
                switch (typedArray.getInt(R.styleable.CustomTextView_outlineJoin, 0)) {
                    case 0:
                        outlineJoin = Paint.Join.MITER;
                        break;
                    case 1:
                        outlineJoin = Paint.Join.BEVEL;
                        break;
                    case 2:
                        outlineJoin = Paint.Join.ROUND;
                        break;
                }

                this.outlineWidth = outlineWidth;
                this.outlineColor = outlineColor;
                this.outlineJoin = outlineJoin;
                this.outlineMiter = outlineMiter;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Captured before the stroke pass because setTextColor below changes the current text
        // colour, which is restored from this value afterwards.
        final int textColor = getCurrentTextColor();

        if (outlineColor != null) {
            final TextPaint textPaint = getPaint();
            // getPaint returns the view's own paint, so style and stroke settings made here stay
            // in effect for later draws until they are reset below.
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setStrokeJoin(outlineJoin);
            textPaint.setStrokeMiter(outlineMiter);

            // draw path outline
            setTextColor(outlineColor);
            textPaint.setStrokeWidth(outlineWidth);
            // With STROKE style this pass paints only glyph edges, centred on each edge, over the
            // filled glyphs from the first pass.
            super.onDraw(canvas);

            // restore fill style and text colour
            textPaint.setStyle(Paint.Style.FILL);
            setTextColor(textColor);
        }
    }
}
