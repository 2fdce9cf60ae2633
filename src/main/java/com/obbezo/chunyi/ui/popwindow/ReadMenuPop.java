/*
 * Menu attached to an anchor in the reader, with two actions for the current book: open its detail
 * screen, or flip its auto-buy flag. The icon shows the bean's flag at creation. A tap on the
 * auto-buy row sends the opposite value to a ReadAutobuyListener and closes the menu, leaving the
 * bean itself unchanged here.
 */
package com.obbezo.chunyi.ui.popwindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.db.HistoryBookBean;
import com.obbezo.chunyi.ui.activity.book.BookActivity;
import com.obbezo.mvp.router.ActivityRouter;
import com.lxj.xpopup.core.AttachPopupView;

public class ReadMenuPop extends AttachPopupView implements View.OnClickListener {

    private TextView openBookText;
    private LinearLayout autoBuyLayout;
    private ImageView autoBuyIcon;

    private HistoryBookBean book;
    private Context context;

    private ReadAutobuyListener autobuyListener;

    protected ReadMenuPop(Context context, HistoryBookBean book) {
        super(context);
        this.context = context;
        this.book = book;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_read_menu;
    }

    @Override
    protected void onCreate() {
        openBookText = findViewById(R.id.tvOpenBook);
        autoBuyLayout = findViewById(R.id.llAutobuy);
        autoBuyIcon = findViewById(R.id.ivAutobuy);

        openBookText.setOnClickListener(this);
        autoBuyLayout.setOnClickListener(this);

        // The icon is chosen once in onCreate, so it shows the flag as it was when the view was
        // built.
        if (book.getIsAutoBuy()) {
            autoBuyIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_autobuy_on));
        } else {
            autoBuyIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_autobuy_off));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvOpenBook:
                // The context is cast to Activity for routing, so this popup must be created with
                // an Activity context. BookActivity receives the id as a primitive long under
                // "bookId", and then the menu closes.
                ActivityRouter router = ActivityRouter.with((Activity) context);
                router.to(BookActivity.class);
                router.putExtra("bookId", book.getBookId().longValue());
                router.start();

                dismiss();
                break;
            case R.id.llAutobuy:
                // The listener must already be set. It receives the negation of the stored flag,
                // so true becomes false.
                autobuyListener.onAutobuyChanged(!book.getIsAutoBuy());

                dismiss();
                break;
            default: break;
        }
    }

    public static ReadMenuPop create(Context context, HistoryBookBean book) {
        return new ReadMenuPop(context, book);
    }

    public void setOnReadAutobuyListener(ReadAutobuyListener listener) {
        this.autobuyListener = listener;
    }

    public interface ReadAutobuyListener {

        void onAutobuyChanged(boolean autoBuy);
    }
}
