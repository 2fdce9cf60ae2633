/*
 * Small menu attached to an anchor view with two text options: tvOption1 reports onAutoBuy and
 * tvOption2 reports onReadHistory to the listener set through setOnBookShelfMenuListener. A tap
 * does nothing else, and the menu does not dismiss itself here.
 */
package com.obbezo.chunyi.ui.popwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obbezo.chunyi.R;
import com.lxj.xpopup.core.AttachPopupView;

public class BookShelfMenu extends AttachPopupView implements View.OnClickListener{

    private TextView readHistoryText;
    private TextView autoBuyText;

    private BookShelfMenuListener listener;

    protected BookShelfMenu(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bookshelf_menu;
    }

    @Override
    protected void onCreate() {
        readHistoryText = findViewById(R.id.tvOption2);
        autoBuyText = findViewById(R.id.tvOption1);

        readHistoryText.setOnClickListener(this);
        autoBuyText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener is called without a null check, so it has to be set before the menu is
        // shown.
        switch (v.getId()) {
            case R.id.tvOption2: listener.onReadHistory();break;
            case R.id.tvOption1: listener.onAutoBuy();break;
            default: break;
        }
    }

    public static BookShelfMenu create(Context context) {
        return new BookShelfMenu(context);
    }

    public void setOnBookShelfMenuListener(BookShelfMenuListener listener) {
        this.listener = listener;
    }

    public interface BookShelfMenuListener {
        void onAutoBuy();
        void onReadHistory();
    }
}
