// Stands in for Android-SpinKit's com.github.ybq.android.spinkit.sprite.Sprite: an animated Drawable that redraws each frame
// with the phase (0..1) of a fixed-length cycle.
package com.github.ybq.android.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Every sprite here shares one fixed 1200 ms cycle and a grey paint, and redraws by rescheduling
 * itself about every 16 ms, where SpinKit drives each sprite with its own ValueAnimator.
 */
public abstract class Sprite extends Drawable implements Animatable, Runnable {
    private static final long CYCLE = 1200;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long startTime;
    private boolean running;

    protected Sprite() {
        paint.setColor(0xFF999999);
    }

    protected abstract void draw(Canvas canvas, Rect bounds, float phase);

    @Override
    public void draw(Canvas canvas) {
        float phase = running ? ((SystemClock.uptimeMillis() - startTime) % CYCLE) / (float) CYCLE : 0;
        draw(canvas, getBounds(), phase);
    }

    @Override
    public void start() {
        if (running) return;
        running = true;
        startTime = SystemClock.uptimeMillis();
        run();
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        invalidateSelf();
        if (running) scheduleSelf(this, SystemClock.uptimeMillis() + 16);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
