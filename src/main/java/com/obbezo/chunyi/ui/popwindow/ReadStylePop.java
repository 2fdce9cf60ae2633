/*
 * Bottom window for reading style: text size steps and four theme swatches, both backed by the
 * shared ReadConfig instance. Every tap first updates the views and writes the new index into
 * ReadConfig. It then reads the index back to notify the ReadStyleListener, so the listener sees
 * the stored value. The constructor order matters: the config is fetched before the views are
 * found, and the views are found before the listeners are attached.
 */
package com.obbezo.chunyi.ui.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obbezo.chunyi.App;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.widget.imageview.CircleImageView;
import com.obbezo.chunyi.widget.readview.ReadConfig;

public class ReadStylePop extends PopupWindow {

    private View contentView;
    private ReadStyleListener listener;
    private Context context;
    private ReadConfig readConfig;

    private FrameLayout decreaseFontLayout;
    private FrameLayout increaseFontLayout;
    private TextView maxFontText;
    private TextView fontSizeText;
    private CircleImageView themeImage0;
    private CircleImageView themeImage1;
    private CircleImageView themeImage2;
    private CircleImageView themeImage3;

    public ReadStylePop(Context context, ReadStyleListener listener) {
        super(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        this.context = context;
        this.listener = listener;
        contentView = LayoutInflater.from(context).inflate(R.layout.menu_read_style, null);
        setContentView(contentView);

        // initViews reads readConfig to show the current size and theme, so this must run first.
        initConfig();
        initViews();
        bindListeners();

        this.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.dimen_black_alpha25));
        this.setFocusable(true);
        this.setTouchable(true);
        this.setAnimationStyle(R.style.anim_fade_in_up);
    }

    private void initViews() {
        decreaseFontLayout = contentView.findViewById(R.id.flDecreaseFont);
        increaseFontLayout = contentView.findViewById(R.id.flIncreaseFont);
        maxFontText = contentView.findViewById(R.id.tvMaxFont);
        fontSizeText = contentView.findViewById(R.id.tvFontSize);
        // Called before the theme images are looked up; it only touches the font views, so this
        // partial setup is enough.
        updateFontSize(readConfig.getTextSizeIndex());
        themeImage0 = contentView.findViewById(R.id.rrThemeImage0);
        themeImage1 = contentView.findViewById(R.id.rrThemeImage1);
        themeImage2 = contentView.findViewById(R.id.rrThemeImage2);
        themeImage3 = contentView.findViewById(R.id.rrThemeImage3);
        selectTheme(readConfig.getThemeIndex());
    }

    private void initConfig() {
        readConfig = ReadConfig.getInstance();
    }

    private void bindListeners(){
        decreaseFontLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Disabled views do not fire clicks, so the enabled states set in updateFontSize
                // keep these steps within the size list.
                updateFontSize(readConfig.getTextSizeIndex() - 1);
                listener.onFontSizeChanged(readConfig.getTextSizeIndex());
            }
        });

        increaseFontLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                updateFontSize(readConfig.getTextSizeIndex() + 1);
                listener.onFontSizeChanged(readConfig.getTextSizeIndex());
            }
        });

        maxFontText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps straight to index 2, and updateFontSize then disables this control while
                // that size is active.
                updateFontSize(2);
                listener.onFontSizeChanged(readConfig.getTextSizeIndex());
            }
        });

        themeImage0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTheme(0);
                listener.onThemeSelected(readConfig.getThemeIndex());
            }
        });

        themeImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTheme(1);
                listener.onThemeSelected(readConfig.getThemeIndex());
            }
        });

        themeImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTheme(2);
                listener.onThemeSelected(readConfig.getThemeIndex());
            }
        });

        themeImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTheme(3);
                listener.onThemeSelected(readConfig.getThemeIndex());
            }
        });
    }

    /**
     * Clears the border on all four swatches, then draws the accent border on the chosen one and
     * stores the index. Any index other than 0, 1 or 2 highlights the fourth swatch, while the
     * value stored is still the index given.
     */
    private void selectTheme(int index) {
        themeImage0.setBorderColor(ContextCompat.getColor(App.getInstance(), R.color.transparent));
        themeImage1.setBorderColor(ContextCompat.getColor(App.getInstance(), R.color.transparent));
        themeImage2.setBorderColor(ContextCompat.getColor(App.getInstance(), R.color.transparent));
        themeImage3.setBorderColor(ContextCompat.getColor(App.getInstance(), R.color.transparent));

        switch (index) {
            case 0:
                themeImage0.setBorderColor(ContextCompat.getColor(App.getInstance(), R.color.colorAccent));
                break;
            case 1:
                themeImage1.setBorderColor(ContextCompat.getColor(App.getInstance(), R.color.colorAccent));
                break;
            case 2:
                themeImage2.setBorderColor(ContextCompat.getColor(App.getInstance(), R.color.colorAccent));
                break;
            default:
                themeImage3.setBorderColor(ContextCompat.getColor(App.getInstance(), R.color.colorAccent));
                break;
        }
        readConfig.setThemeIndex(index);
    }

    /**
     * Sets which step controls are usable, shows the size from the list entry's "textSize" key,
     * and stores the index. At index 0, decrease is off and increase is on; at the last index it
     * is the reverse; at any other index both are on. An index outside the list makes get throw.
     */
    private void updateFontSize(int index) {
        if (index == 0) {
            decreaseFontLayout.setEnabled(false);
            increaseFontLayout.setEnabled(true);
        } else if (index == ReadConfig.getTextSizeList().size() - 1) {
            decreaseFontLayout.setEnabled(true);
            increaseFontLayout.setEnabled(false);
        } else {
            decreaseFontLayout.setEnabled(true);
            increaseFontLayout.setEnabled(true);
        }

        // Separate from the step controls, the control for index 2 is turned off while index 2 is
        // already selected.
        if (index == 2) {
            maxFontText.setEnabled(false);
        } else {
            maxFontText.setEnabled(true);
        }

        fontSizeText.setText(String.valueOf(ReadConfig.getTextSizeList().get(index).get("textSize")));
        // Stored after the text is set, so if get throws for a bad index the stored index stays
        // unchanged.
        readConfig.setTextSizeIndex(index);
    }

    public interface ReadStyleListener {
        void onThemeSelected(int theme);
        void onFontSizeChanged(int size);
    }
}
