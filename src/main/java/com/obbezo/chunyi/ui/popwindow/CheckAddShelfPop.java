/*
 * Centered dialog asking whether to add the named book to the shelf. The message is a string
 * resource formatted with the book name. Confirm and cancel each close the dialog and then call
 * the matching listener method, while the close icon only closes it. The listener comes through
 * the constructor rather than a setter.
 */
package com.obbezo.chunyi.ui.popwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbezo.chunyi.R;
import com.lxj.xpopup.core.CenterPopupView;

public class CheckAddShelfPop extends CenterPopupView {

    private CheckAddShelfListener listener;

    private ImageView closeImage;
    private TextView messageText;
    private TextView confirmText;
    private TextView cancelText;
    private String bookName;
    private Context context;

    public CheckAddShelfPop(Context context, String name, CheckAddShelfListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.bookName = name;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_check_addshelf;
    }

    @Override
    protected void onCreate() {
        messageText = findViewById(R.id.tvMessage);
        // The resource string goes to String.format with the name as its only argument, so it
        // should hold one placeholder for it.
        messageText.setText(String.format(context.getString(R.string.dlg_check_add_bookshelf), bookName));
        confirmText = findViewById(R.id.tvConfirm);
        closeImage = findViewById(R.id.ivClose);
        cancelText = findViewById(R.id.tvCancel);

        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() runs before the callback on both confirm and cancel.
                dismiss();
                listener.onConfirm();
            }
        });

        // Closing by the icon reports neither confirm nor cancel, so the listener gets no call in
        // that case.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onCancel();
            }
        });
    }

    public interface CheckAddShelfListener {
        void onConfirm();
        void onCancel();
    }
}
