// Stands in for Android-SpinKit's com.github.ybq.android.spinkit.style.ThreeBounce: three dots growing and shrinking in turn.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class ThreeBounce extends Sprite {
    @Override
    protected void draw(Canvas canvas, Rect bounds, float phase) {
        float radius = Math.min(bounds.width() / 6f, bounds.height() / 2f);
        for (int i = 0; i < 3; i++) {
            float t = (phase + 1 - i * 0.16f) % 1;
            float scale = t < 0.4f ? t / 0.4f : t < 0.8f ? (0.8f - t) / 0.4f : 0;
            canvas.drawCircle(bounds.left + bounds.width() * (2 * i + 1) / 6f, bounds.exactCenterY(), radius * scale, paint);
        }
    }
}
