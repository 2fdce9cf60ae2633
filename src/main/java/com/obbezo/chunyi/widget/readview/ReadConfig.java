/*
 * Keeps the reader's settings in the private "read_config" SharedPreferences file behind one
 * lazily created instance. Each getter reads its key with a fixed default, and each setter writes
 * the key back with apply.
 */
package com.obbezo.chunyi.widget.readview;

import android.content.Context;
import android.content.SharedPreferences;

import com.obbezo.chunyi.App;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Reader settings kept in SharedPreferences: text size index (into getTextSizeList, sizes in sp),
 * theme index 0-3, switch A (volume keys turn pages) and switch B (keep the screen on).
 */
public class ReadConfig {

    /**
     * Created on the first getInstance call. TestSupport clears it by reflection under this exact
     * field name.
     */
    private static ReadConfig instance;
    private static final List<Map<String, Integer>> TEXT_SIZES = new ArrayList<>();

    static {
        // Adds five sizes, 14, 16, 18, 20 and 22, so valid text size indexes run from 0 to 4.
        for (int size = 14; size <= 22; size += 2) TEXT_SIZES.add(Collections.singletonMap("textSize", size));
    }

    public static ReadConfig getInstance() {
        if (instance == null) instance = new ReadConfig();
        return instance;
    }

    public static List<Map<String, Integer>> getTextSizeList() {
        return TEXT_SIZES;
    }

    /**
     * The preferences are looked up on every call rather than kept, so App.getInstance() must
     * already return the application.
     */
    private SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("read_config", Context.MODE_PRIVATE);
    }

    public int getTextSizeIndex() {
        // With nothing stored, index 2 picks 18 from the size list.
        return prefs().getInt("textSizeIndex", 2);
    }

    public void setTextSizeIndex(int index) {
        // apply updates the in-memory values at once, so a following get sees the new index before
        // the disk write ends.
        prefs().edit().putInt("textSizeIndex", index).apply();
    }

    public int getThemeIndex() {
        return prefs().getInt("themeIndex", 0);
    }

    public void setThemeIndex(int index) {
        prefs().edit().putInt("themeIndex", index).apply();
    }

    public boolean isSwitchAChecked() {
        return prefs().getBoolean("switchA", false);
    }

    public void setSwitchAChecked(boolean checked) {
        prefs().edit().putBoolean("switchA", checked).apply();
    }

    public boolean isSwitchBChecked() {
        return prefs().getBoolean("switchB", false);
    }

    public void setSwitchBChecked(boolean checked) {
        prefs().edit().putBoolean("switchB", checked).apply();
    }
}
