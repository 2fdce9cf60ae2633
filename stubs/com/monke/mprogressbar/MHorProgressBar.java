// Stands in for MProgressBar's com.monke.mprogressbar.MHorProgressBar: a horizontal bar with a thumb, 0..max (default
// 100); dragging it reports start, each change and stop to the OnProgressListener.
package com.monke.mprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MHorProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float maxProgress = 100;
    private float durProgress;
    private boolean canTouch = true;
    private OnProgressListener progressListener;

    /**
     * Unlike the library's MHorProgressBar, this stub reads no custom XML attributes from attrs,
     * so the starting maximum, colours and thumb are fixed in code.
     */
    public MHorProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getDurProgress() {
        return durProgress;
    }

    public void setDurProgress(float durProgress) {
        changeTo(durProgress);
        if (progressListener != null) progressListener.setDurProgress(this.durProgress);
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        changeTo(durProgress);
        invalidate();
    }

    public void setProgressListener(OnProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setCanTouch(Boolean canTouch) {
        this.canTouch = canTouch;
    }

    private void changeTo(float progress) {
        progress = Math.max(0, Math.min(maxProgress, progress));
        if (progress == durProgress) return;
        durProgress = progress;
        invalidate();
        if (progressListener != null) progressListener.durProgressChange(durProgress);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouch) return super.onTouchEvent(event);
        int track = getWidth() - getPaddingLeft() - getPaddingRight();
        float progress = track <= 0 ? 0 : (event.getX() - getPaddingLeft()) / track * maxProgress;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                changeTo(progress);
                if (progressListener != null) progressListener.moveStartProgress(durProgress);
                break;
            case MotionEvent.ACTION_MOVE:
                changeTo(progress);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (progressListener != null) progressListener.moveStopProgress(durProgress);
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 4f;
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        float y = getHeight() / 2f;
        float x = left + (right - left) * (maxProgress <= 0 ? 0 : durProgress / maxProgress);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(radius / 2);
        mPaint.setColor(0xFF888888);
        canvas.drawLine(left, y, right, y, mPaint);
        mPaint.setColor(0xFFFFC16F);
        canvas.drawLine(left, y, x, y, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        canvas.drawCircle(x, y, radius, mPaint);
    }
}
