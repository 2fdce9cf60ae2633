/*
 * Boots the app the way a launcher would. Starting from the manifest's launch intent, it builds
 * each activity, idles for three seconds, and, if that activity is finishing, follows the next
 * activity it started, until one stays open. That last screen is measured and laid out at the
 * configured display size. Its visible texts are printed, and the drawn window is saved as a PNG.
 */
package com.obbezo.chunyi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README start command: the stand-in server, then the manifest's launcher activity as a phone
 * starts it, following the screens it opens; prints the texts shown and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Must come first, so singletons from another test do not hold an older app.
        TestSupport.reset();
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity;
        do {
            System.out.println("start: " + intent.getComponent().getClassName());
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            settle();
            // The loop also ends on a finishing activity that started nothing, which leaves
            // activity on that finished one. A screen that stays open ends the loop even if it
            // started others.
            intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
        } while (intent != null);

        View decor = activity.getWindow().getDecorView();
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        // xhdpi has density 2, so 360x640dp gives a 720x1280 pixel window.
        decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        System.out.println("screen: " + activity.getClass().getName());
        printTexts(decor);
        // ARGB_8888 keeps transparency and full color for the PNG.
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The target directory must already exist, because FileOutputStream does not create it.
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/start.png");
    }

    /** Idles the main looper for a few seconds while the answers arrive on the io threads. */
    private static void settle() {
        // Always runs the full three seconds. The condition always holds, so each waitFor call
        // idles the looper once and returns.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            TestSupport.waitFor(() -> true);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static void printTexts(View view) {
        // A TextView is printed only if it is shown, at least partly on screen, and not empty.
        // ViewGroups are walked depth first in child order.
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())
                && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
