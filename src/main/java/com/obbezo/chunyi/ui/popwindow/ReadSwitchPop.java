/*
 * Bottom window with two switches that mirror ReadConfig's A and B flags. The constructor fetches
 * the shared ReadConfig and sets each switch from its flag. Only then does it attach listeners
 * that write each later change straight back to the config. Nothing is saved or applied here
 * beyond those config setters.
 */
package com.obbezo.chunyi.ui.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.Switch;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.widget.readview.ReadConfig;

public class ReadSwitchPop extends PopupWindow {

    private View contentView;
    private Context context;
    private ReadConfig readConfig;

    private Switch volumeKeySwitch;
    private Switch keepScreenOnSwitch;

    public ReadSwitchPop(Context context) {
        super(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.menu_read_switch, null);
        setContentView(contentView);

        // Must come before initViews, which reads the flags from readConfig.
        initConfig();
        initViews();
        bindListeners();

        this.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.dimen_black_alpha25));
        this.setFocusable(true);
        this.setTouchable(true);
        this.setAnimationStyle(R.style.anim_fade_in_up);
    }

    private void initViews() {
        volumeKeySwitch = contentView.findViewById(R.id.swA);
        keepScreenOnSwitch = contentView.findViewById(R.id.swB);

        // The switches are set before any listener is attached, so this initial state is not
        // written back to the config as a change.
        if (readConfig.isSwitchAChecked()) {
            volumeKeySwitch.setChecked(true);
        } else {
            volumeKeySwitch.setChecked(false);
        }

        if (readConfig.isSwitchBChecked()) {
            keepScreenOnSwitch.setChecked(true);
        } else {
            keepScreenOnSwitch.setChecked(false);
        }
    }

    private void initConfig() {
        readConfig = ReadConfig.getInstance();
    }

    private void bindListeners() {
        volumeKeySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // swA drives ReadConfig's A flag, and swB below drives the B flag.
                readConfig.setSwitchAChecked(isChecked);
            }
        });

        keepScreenOnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                readConfig.setSwitchBChecked(isChecked);
            }
        });
    }
}
