/*
 * A circular checkable view that draws a grey ring, a filled disc and a white tick, with the disc
 * and tick sized and faded by a 0–1 progress value. A tap calls toggle, which animates progress
 * toward the new state. setChecked without a flag jumps straight to it. The registered listener
 * hears about every setChecked call.
 */
package com.obbezo.chunyi.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.obbezo.chunyi.helper.DensityUtils;

/**
 * Round check box whose fill grows in when checked. Taps toggle it with the animation.
 */
public class SmoothCheckBox extends View implements Checkable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    /**
     * Runs from 0 (unchecked) to 1 (checked); onDraw scales the disc radius and the tick alpha by
     * it.
     */
    private float progress;
    private OnCheckedChangeListener listener;

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
        setOnClickListener(v -> toggle());
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    public void setChecked(boolean checked, boolean animate) {
        this.checked = checked;
        if (animate) {
            // The animation starts from the current progress, so reversing a tap mid-animation
            // continues from where the fill is rather than jumping.
            ValueAnimator animator = ValueAnimator.ofFloat(progress, checked ? 1 : 0);
            animator.addUpdateListener(animation -> {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            progress = checked ? 1 : 0;
            invalidate();
        }
        // Fires on every call, even when the value did not change, and fires at once rather than
        // when the animation ends.
        if (listener != null) listener.onCheckedChanged(this, checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked, true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 20dp in each direction; resolveSize lets exact or at-most parent constraints
        // override that.
        int size = DensityUtils.dpToPx(20);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r is half the shorter side, so the drawing stays circular in a non-square view.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        paint.setStrokeWidth(r / 8);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        // The ring's centre line sits at r - r/8 with stroke width r/8, so its outer edge is at r
        // - r/16 and stays inside the view.
        canvas.drawCircle(cx, cy, r - r / 8, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF1A7BC9);
        canvas.drawCircle(cx, cy, r * progress, paint);
        paint.setColor(Color.WHITE);
        // setAlpha must follow setColor, which resets alpha; at progress 0.5 the tick alpha is
        // 127. The lines use the r/8 stroke width set above.
        paint.setAlpha((int) (255 * progress));
        canvas.drawLine(cx - r * 0.45f, cy, cx - r * 0.1f, cy + r * 0.35f, paint);
        canvas.drawLine(cx - r * 0.1f, cy + r * 0.35f, cx + r * 0.45f, cy - r * 0.3f, paint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }
}
