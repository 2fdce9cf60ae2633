/*
 * Clips the normal ImageView drawing to the largest centred circle and then strokes a 2dp ring
 * just inside that circle. The ring is transparent until setBorderColor gives it a colour.
 */
package com.obbezo.chunyi.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.obbezo.chunyi.helper.DensityUtils;

/**
 * ImageView drawn inside a circle, with a border ring (transparent until setBorderColor).
 */
public class CircleImageView extends ImageView {

    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path circle = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(DensityUtils.dpToPx(2));
        border.setColor(Color.TRANSPARENT);
    }

    public void setBorderColor(int color) {
        border.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        circle.reset();
        circle.addCircle(cx, cy, r, Path.Direction.CW);
        // save and restore confine the clip to the image, so the border drawn afterwards is not
        // clipped.
        canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restore();
        // The ring is inset by half its stroke so the whole width lies inside the circle: in a
        // 100px view with a 4px stroke, it is drawn at radius 48.
        canvas.drawCircle(cx, cy, r - border.getStrokeWidth() / 2, border);
    }
}
