// Stands in for LoadingView (com.mingle.widget.LoadingView): a spinner above a loading message.
package com.mingle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingView extends LinearLayout {
    private final TextView mLoadingText;

    public LoadingView(Context context, AttributeSet attrs) {
        // Ignores the XML attributes, including the loadingText attribute the real LoadingView
        // reads.
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        mLoadingText = new TextView(context);
        mLoadingText.setGravity(Gravity.CENTER);
        addView(mLoadingText);
    }

    public void setLoadingText(CharSequence text) {
        mLoadingText.setText(text);
    }
}
