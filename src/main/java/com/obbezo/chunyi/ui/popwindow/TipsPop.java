/*
 * Centered two-button prompt built fluently: the setters store a title, two button labels and a
 * listener, and onCreate applies them. Each button only forwards its tap to the TipsListener. The
 * popup does not close itself, so closing it is up to the listener.
 */
package com.obbezo.chunyi.ui.popwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obbezo.chunyi.R;
import com.lxj.xpopup.core.CenterPopupView;

public class TipsPop extends CenterPopupView {

    private TextView titleText;
    private TextView cancelButton;
    private TextView confirmButton;

    private String title;
    private String cancelLabel;
    private String confirmLabel;
    private TipsListener listener;

    public TipsPop(Context context) {
        super(context);
    }

    /**
     * Setters only store values. They are read in onCreate(), so calls made after it has run do not
     * update the views.
     */
    public TipsPop setTitle(String title) {
        this.title = title;
        return this;
    }

    public TipsPop setCancelText(String label) {
        this.cancelLabel = label;
        return this;
    }

    public TipsPop setConfirmText(String label) {
        this.confirmLabel = label;
        return this;
    }

    public TipsPop setListener(TipsListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_tips;
    }

    @Override
    protected void onCreate() {
        titleText = findViewById(R.id.tvTitle);
        cancelButton = findViewById(R.id.tvCancel);
        confirmButton = findViewById(R.id.tvConfirm);

        // Both buttons call the listener without a null check, so setListener must be called
        // before either can be tapped.
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onCancel();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onConfirm();
            }
        });

        // A null or empty value hides its view with INVISIBLE rather than GONE, so the view's
        // space in the layout is kept. The two buttons follow the same rule, so a prompt with no
        // cancel label keeps an empty slot where that button would be.
        if (TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.INVISIBLE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }

        if (TextUtils.isEmpty(cancelLabel)) {
            cancelButton.setVisibility(View.INVISIBLE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(cancelLabel);
        }

        if (TextUtils.isEmpty(confirmLabel)) {
            confirmButton.setVisibility(View.INVISIBLE);
        } else {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(confirmLabel);
        }
    }

    public interface TipsListener {
        void onConfirm();
        void onCancel();
    }
}
