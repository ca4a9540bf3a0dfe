/*
 * A text span that applies a chosen typeface to the text it covers, setting it both when text is
 * measured and when it is drawn, so the layout width matches the rendered glyphs.
 */
package com.solnenor.ta3lim_francais.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/* For custom typeface on Alert Dialogs */

public class TypeFaceDialogs extends MetricAffectingSpan {

    private final Typeface typeface;

    public TypeFaceDialogs (Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTypeface(typeface);
        // The OR keeps the flags already on the paint and adds subpixel positioning.
        tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    /**
     * This is called during measurement; repeating the drawing changes here keeps the measured
     * width equal to the drawn width.
     */
    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
        paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
