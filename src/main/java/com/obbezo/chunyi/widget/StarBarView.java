/*
 * Draws five five-pointed stars across its width, filling those whose index is below the rating.
 * Touch events set the rating from the finger's x position and redraw. setStarRating accepts any
 * float.
 */
package com.obbezo.chunyi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obbezo.chunyi.helper.DensityUtils;

/**
 * Five-star rating bar: touching or dragging over the stars picks a whole rating from 1 to 5.
 */
public class StarBarView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    /**
     * A star at index i is filled when i < rating, so a rating of 2.5 fills three stars.
     */
    private float rating;

    public StarBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStarRating(float rating) {
        this.rating = rating;
        invalidate();
    }

    public float getStarRating() {
        return rating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five 32dp squares side by side.
        int size = DensityUtils.dpToPx(32);
        setMeasuredDimension(resolveSize(size * 5, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps x to a whole star: width 500 and x 230 give 230*5/500 = 2.3, cast to 2, plus 1, so
        // rating 3. The clamp keeps touches left of the view or past its right edge at 1 and 5.
        setStarRating(Math.max(1, Math.min(5, (int) (event.getX() * 5 / getWidth()) + 1)));
        // Returning true claims the gesture so move events keep arriving and dragging updates the
        // rating.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each star gets a cell one fifth of the width; r is half the smaller of cell width and
        // height.
        float size = getWidth() / 5f, r = Math.min(size, getHeight()) / 2f;
        for (int i = 0; i < 5; i++) {
            star.reset();
            // Ten points 36 degrees apart starting straight up, alternating between the outer
            // radius r and an inner radius of 0.4r.
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI * p / 5 - Math.PI / 2;
                float d = p % 2 == 0 ? r : r * 0.4f;
                float x = size * i + size / 2 + (float) (d * Math.cos(angle));
                float y = getHeight() / 2f + (float) (d * Math.sin(angle));
                if (p == 0) star.moveTo(x, y);
                else star.lineTo(x, y);
            }
            star.close();
            paint.setColor(i < rating ? 0xFFFFB400 : 0xFFDDDDDD);
            canvas.drawPath(star, paint);
        }
    }
}
