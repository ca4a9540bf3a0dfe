/*
 * Records finger moves into a single Path that persists across touches until clear resets it. Each
 * event invalidates the view, so onDraw repaints the whole path over the background.
 */
package com.solnenor.ta3lim_francais.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/* Drawing pad: the finger's strokes are drawn over the view's background (the letter to trace) */
public class PaintPotView extends View {

    /**
     * Public, and one path holds every stroke since the last clear.
     */
    public final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PaintPotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(230, 81, 0));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // setStrokeWidth takes pixels, so 24 is the same pixel width on every screen density.
        paint.setStrokeWidth(24);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A down starts a new stroke without a line from the last point, and each move extends it.
        // Other actions add nothing but still cause a redraw.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            path.moveTo(event.getX(), event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            path.lineTo(event.getX(), event.getY());
        }
        invalidate();
        // Returning true keeps the moves of this gesture coming to this view.
        return true;
    }

    public void clear() {
        path.reset();
        invalidate();
    }
}
