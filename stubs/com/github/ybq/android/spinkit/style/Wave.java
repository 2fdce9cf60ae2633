// Stands in for Android-SpinKit's com.github.ybq.android.spinkit.style.Wave: five bars stretching in a wave.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class Wave extends Sprite {
    @Override
    protected void draw(Canvas canvas, Rect bounds, float phase) {
        float width = bounds.width() / 5f;
        for (int i = 0; i < 5; i++) {
            float t = (phase + 1 - i * 0.1f) % 1;
            float scale = t < 0.2f ? 0.4f + 3 * t : t < 0.4f ? 1.6f - 3 * t : 0.4f;
            float half = bounds.height() * scale / 2;
            canvas.drawRect(bounds.left + width * i + width * 0.1f, bounds.exactCenterY() - half,
                    bounds.left + width * (i + 1) - width * 0.1f, bounds.exactCenterY() + half, paint);
        }
    }
}
