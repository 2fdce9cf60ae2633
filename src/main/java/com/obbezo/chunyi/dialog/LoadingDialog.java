/*
 * A borderless loading dialog that cannot be closed by tapping outside. The constructor builds a
 * title-less window over the widget_loading layout, and setMessage fills its text, using a default
 * string when none is given.
 */
package com.obbezo.chunyi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.obbezo.chunyi.R;

/**
 * Modal spinner with a message; outside taps do not close it.
 */
public class LoadingDialog extends Dialog {

    private final TextView message;

    public LoadingDialog(Context context) {
        super(context);
        // This runs before setContentView because Android accepts window features only before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_loading);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        message = findViewById(R.id.widget_loading_message);
    }

    /**
     * A null or empty text shows the widget_loading string instead, so callers may pass null.
     */
    public void setMessage(String text) {
        message.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.widget_loading) : text);
    }
}
