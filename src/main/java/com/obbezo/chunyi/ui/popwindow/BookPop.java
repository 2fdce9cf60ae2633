/*
 * Bottom sheet for one history book: onCreate looks up the views, fills them from the
 * HistoryBookBean given at construction, then wires the taps. Taps on the open, contents and
 * remove rows, and changes to the auto-buy switch, go to a BookListener as the book id. The switch
 * state is sent as 1 or 0. The popup only reports actions and changes neither the bean nor any
 * stored data itself.
 */
package com.obbezo.chunyi.ui.popwindow;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.db.HistoryBookBean;
import com.obbezo.mvp.image.ImageLoader;
import com.lxj.xpopup.core.BottomPopupView;

public class BookPop extends BottomPopupView implements View.OnClickListener {

    private LinearLayout openBookLayout;
    private ImageView coverImage;
    private TextView titleText;
    private TextView authorText;
    private TextView lastChapterText;
    private LinearLayout contentsLayout;
    private LinearLayout removeLayout;
    private Switch autoBuySwitch;

    private HistoryBookBean book;
    private BookListener listener;

    /**
     * Protected, so callers go through create(). The bean is kept by reference and read again on
     * every callback.
     */
    protected BookPop(Context context, HistoryBookBean book) {
        super(context);
        this.book = book;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_book;
    }

    @Override
    protected void onCreate() {
        openBookLayout = findViewById(R.id.llOpenBook);
        coverImage = findViewById(R.id.ivCover);
        titleText = findViewById(R.id.tvTitle);
        authorText = findViewById(R.id.tvAuthor);
        lastChapterText = findViewById(R.id.tvLastChapter);
        contentsLayout = findViewById(R.id.llFirstAction);
        removeLayout = findViewById(R.id.llSecondAction);
        autoBuySwitch = findViewById(R.id.swAutoBuy);

        // Data first, so the switch shows the stored flag without reporting it as a change.
        bindData();
        bindListeners();
    }

    /**
     * Copies the bean's cover, title, author, last chapter and auto-buy flag into the views. The
     * cover is loaded through the shared ImageLoader with no options.
     */
    private void bindData() {
        ImageLoader.getInstance().load(coverImage, book.getBookLogo(), null);
        titleText.setText(book.getBookTitle());
        authorText.setText(book.getBookAuthor());
        lastChapterText.setText(book.getLastChapterTitle());
        autoBuySwitch.setChecked(book.getIsAutoBuy());
    }

    /**
     * Public, but it runs from onCreate after the views have been found; calling it before then
     * would dereference null fields.
     */
    public void bindListeners() {
        openBookLayout.setOnClickListener(this);
        contentsLayout.setOnClickListener(this);
        removeLayout.setOnClickListener(this);
        autoBuySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch callback tolerates a missing listener, so a toggle made before
                // setOnBookListener is simply not reported.
                if (null != listener) {
                    // Converts the boolean to the int form the listener takes: checked gives 1,
                    // unchecked gives 0.
                    listener.onAutoBuyChanged(book.getBookId(), isChecked ? 1 : 0);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // These branches call the listener without the null check the switch uses, so
        // setOnBookListener must be called before the rows can be tapped.
        switch (v.getId()) {
            case R.id.llOpenBook:
                listener.onOpenBook(book.getBookId());
                break;
            case R.id.llFirstAction:
                listener.onOpenContents(book.getBookId());
                break;
            case R.id.llSecondAction:
                listener.onRemoveBook(book.getBookId());
                break;
            default: break;
        }
    }

    public void setOnBookListener(BookListener listener) {
        this.listener = listener;
    }

    public static BookPop create(Context context, HistoryBookBean book) {
        return new BookPop(context, book);
    }

    public interface BookListener {

        void onOpenBook(long id);
        void onOpenContents(long id);
        void onRemoveBook(long id);
        void onAutoBuyChanged(long id, int isAutoBuy);
    }
}
