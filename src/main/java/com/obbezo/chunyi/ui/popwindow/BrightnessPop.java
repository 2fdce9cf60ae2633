/*
 * Bottom window for screen brightness, with a bar ranging from 0 to 255 and a follow-system
 * checkbox. Both values live in the "CONFIG" preferences under "light" and "isfollowsys". They are
 * read when the window is built and again on every showAtLocation, and written on dismiss. Moving
 * the bar sets the host window's brightness only while follow-system is off; turning follow-system
 * on clears the window override so the system level applies. The context must be an Activity,
 * because every brightness call casts it to one.
 */
package com.obbezo.chunyi.ui.popwindow;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.orhanobut.logger.Logger;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.widget.SmoothCheckBox;
import com.monke.mprogressbar.MHorProgressBar;

public class BrightnessPop extends PopupWindow {

    private MHorProgressBar brightnessBar;
    private LinearLayout followSystemLayout;
    private SmoothCheckBox followSystemCheckBox;

    private Context context;
    private View contentView;

    /**
     * Boxed, but always filled from preferences with a default of true, so unboxing it in
     * savePreferences and the listeners does not meet null.
     */
    private Boolean followSystem;
    private int brightness;

    public BrightnessPop(Context context) {
        super(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.menu_brightness, null);
        setContentView(contentView);

        // Preferences are read before the views exist, so initViews and bindListeners only need
        // the fields. The bar is not given the stored level until showAtLocation.
        loadPreferences();
        initViews();
        bindListeners();

        this.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.dimen_black_alpha25));
        this.setFocusable(true);
        this.setTouchable(true);
        this.setAnimationStyle(R.style.anim_fade_in_up);
    }

    private void loadPreferences() {
        followSystem = loadFollowSystem();
        brightness = loadBrightness();
    }

    private void initViews() {
        brightnessBar = contentView.findViewById(R.id.brBar);
        // Matches the 0-255 scale of setBrightness and of the system setting, so bar progress is
        // stored as the level directly.
        brightnessBar.setMaxProgress(255);
        followSystemLayout = contentView.findViewById(R.id.llFollowSystem);
        followSystemCheckBox = contentView.findViewById(R.id.rbFollowSystem);
    }

    private void savePreferences() {
        SharedPreferences preferences = context.getSharedPreferences("CONFIG", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("light", brightness);
        editor.putBoolean("isfollowsys", followSystem);
        // commit writes synchronously, so the values are persisted before dismiss continues.
        editor.commit();
    }

    private Boolean loadFollowSystem() {
        SharedPreferences preferences = context.getSharedPreferences("CONFIG", Context.MODE_PRIVATE);
        return preferences.getBoolean("isfollowsys",true);
    }

    /**
     * With no stored level, the current system brightness is the starting point. If that setting
     * cannot be read, the level falls back to 0.
     */
    private int loadBrightness() {
        SharedPreferences preferences = context.getSharedPreferences("CONFIG", Context.MODE_PRIVATE);
        return preferences.getInt("light", getSystemBrightness());
    }

    @Override
    public void dismiss() {
        // Saved before the parent dismisses, so the next showAtLocation reloads what the user
        // left.
        savePreferences();
        super.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Reloads after showing, so values saved by another instance are picked up. The bar and
        // checkbox are then set from the fresh values.
        loadPreferences();
        brightnessBar.setDurProgress(brightness);
        followSystemCheckBox.setChecked(followSystem);
    }

    private void bindListeners() {
        followSystemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Tapping the row toggles the checkbox with animation, and the checkbox listener
                // below does the actual work.
                if (followSystemCheckBox.isChecked()) {
                    followSystemCheckBox.setChecked(false, true);
                } else {
                    followSystemCheckBox.setChecked(true, true);
                }
            }
        });

        followSystemCheckBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                followSystem = isChecked;

                // Following the system locks the bar. Leaving it unlocks the bar and redraws it at
                // the last manual level.
                if (isChecked) {
                    brightnessBar.setCanTouch(false);
                    useSystemBrightness();
                } else {
                    brightnessBar.setCanTouch(true);
                    brightnessBar.setDurProgress(brightness);
                }
            }
        });

        brightnessBar.setProgressListener(new com.monke.mprogressbar.OnProgressListener() {
            @Override
            public void moveStartProgress(float progress) {
                Logger.d(progress + "=====" + followSystem);

                // Only this start-of-move callback changes brightness; the other three callbacks
                // are empty.
                if (followSystem) {
                    return;
                } else {
                    brightness = (int) progress;
                    setBrightness(brightness);
                }
            }
            @Override
            public void durProgressChange(float progress) {
            }

            @Override
            public void moveStopProgress(float progress) {
            }

            @Override
            public void setDurProgress(float progress) {
            }
        });
    }

    public void restoreBrightness() {
        // Reapplies the saved manual level to the window and does nothing while following the
        // system.
        if (followSystem) {
            return;
        } else {
            setBrightness(brightness);
        }
    }

    /**
     * 使用系统亮度
     */
    public void useSystemBrightness() {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * 亮度调整
     * @param level 0-255
     */
    public void setBrightness(int level) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        // Maps 0-255 onto the 0.0-1.0 range of screenBrightness: for example, 128 gives about
        // 0.502 and 255 gives 1.0.
        lp.screenBrightness = level * 1.0F / 255.0F;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * 获取系统亮度
     * @return 0-255
     */
    public int getSystemBrightness() {
        int systemBrightness = 0;
        ContentResolver contentResolver = context.getContentResolver();
        try {
            // On SettingNotFoundException the trace is printed and 0 is returned.
            systemBrightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return systemBrightness;
    }
}
