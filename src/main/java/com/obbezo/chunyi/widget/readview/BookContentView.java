/*
 * A single reader page that ContentSwitchView reuses for every page. It shows exactly one of
 * loading, error, buy or text, the last drawn directly in onDraw with the owner's paint and line
 * height. showLoading starts a request by taking a new qTag from a static counter.
 * ContentSwitchView hands that tag to its listener, which answers through setContent, showError or
 * showBuyView. The error, buy and auto-buy views call back into the owning ContentSwitchView's
 * listener with the page's current chapter and page.
 */
package com.obbezo.chunyi.widget.readview;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.config.AppGlobals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One reader page: chapter title, the page's lines drawn one per row with the ContentSwitchView
 * paint, "page/pages", and the loading, error (tap to retry) and buy states.
 */
public class BookContentView extends FrameLayout {

    /**
     * Static, so tags are unique across every page view in the process; showLoading pre-increments
     * it, so the first tag is 1.
     */
    private static long nextTag;
    private final ContentSwitchView switchView;
    private final TextView title, number, loading, error, buyPrice, buyBalance;
    private final View textArea, buy;
    private final CheckBox autoBuy;
    private List<String> lines = Collections.emptyList();
    /**
     * Sent with onRenderChapter and onAutoBuyRender; setContent replaces it with the caller's tag.
     */
    private long qTag;
    /**
     * Package-private so ContentSwitchView can read them when turning pages.
     */
    int chapterIndex, chapterCount, pageIndex, pageCount;

    public BookContentView(Context context, ContentSwitchView switchView) {
        super(context);
        this.switchView = switchView;
        inflate(context, R.layout.widget_book_content, this);
        setWillNotDraw(false);
        title = findViewById(R.id.widget_page_title);
        number = findViewById(R.id.widget_page_number);
        textArea = findViewById(R.id.widget_page_text);
        loading = findViewById(R.id.widget_page_loading);
        error = findViewById(R.id.widget_page_error);
        buy = findViewById(R.id.widget_page_buy);
        buyPrice = findViewById(R.id.widget_page_buy_price);
        buyBalance = findViewById(R.id.widget_page_buy_balance);
        autoBuy = findViewById(R.id.widget_page_buy_auto);
        // Retrying reloads the same chapter and page through the owner, which takes a new qTag.
        error.setOnClickListener(v -> switchView.loadChapter(chapterIndex, chapterCount, pageIndex));
        autoBuy.setOnClickListener(v -> switchView.listener.onAutoBuyChanged(autoBuy.isChecked()));
        findViewById(R.id.widget_page_buy_button).setOnClickListener(v -> {
            // With no stored user id the buy button asks for login instead of buying.
            if (TextUtils.isEmpty(AppGlobals.getPrefs().getUserId()))
                switchView.listener.onLoginRequired();
            else
                switchView.listener.onAutoBuyRender(this, qTag, chapterIndex, pageIndex);
        });
    }

    public long getqTag() {
        return qTag;
    }

    View getTextArea() {
        return textArea;
    }

    void showLoading(String chapterTitle, int chapterIndex, int chapterCount, int pageIndex) {
        qTag = ++nextTag;
        this.chapterIndex = chapterIndex;
        this.chapterCount = chapterCount;
        this.pageIndex = pageIndex;
        // pageCount stays 0 until content arrives, so a forward turn made while loading moves to
        // the next chapter.
        pageCount = 0;
        title.setText(chapterTitle);
        showState(loading);
    }

    public void setContent(long qTag, String chapterTitle, List<String> lines, int chapterIndex, int chapterCount, int pageIndex, int pageCount) {
        this.qTag = qTag;
        this.chapterIndex = chapterIndex;
        this.chapterCount = chapterCount;
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
        title.setText(chapterTitle);
        // showState empties the lines and the page number, so both must be set after it or the
        // page would draw blank.
        showState(null);
        // A copy, so later changes to the caller's list do not alter the drawn page.
        this.lines = new ArrayList<>(lines);
        // Shown one-based: pageIndex 0 of 12 reads "1/12".
        number.setText((pageIndex + 1) + "/" + pageCount);
    }

    public void showBuyView(boolean isAutoBuy, long coins, long bonusCoins, int chapterPrice) {
        autoBuy.setChecked(isAutoBuy);
        buyPrice.setText(getResources().getString(R.string.widget_buy_price, chapterPrice));
        buyBalance.setText(getResources().getString(R.string.widget_buy_balance, coins, bonusCoins));
        showState(buy);
    }

    public void showError() {
        showState(error);
    }

    /**
     * Shows the given state view and hides the other two; null hides all three. Every state change
     * clears the drawn lines.
     */
    private void showState(View state) {
        loading.setVisibility(state == loading ? VISIBLE : GONE);
        error.setVisibility(state == error ? VISIBLE : GONE);
        buy.setVisibility(state == buy ? VISIBLE : GONE);
        lines = Collections.emptyList();
        number.setText("");
        invalidate();
    }

    void applyTheme(int background, int text) {
        setBackgroundColor(background);
        title.setTextColor(text);
        number.setTextColor(text);
        loading.setTextColor(text);
        error.setTextColor(text);
        buyPrice.setTextColor(text);
        buyBalance.setTextColor(text);
        autoBuy.setTextColor(text);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = switchView.getTextPaint();
        // ascent is negative, so subtracting it puts the first baseline one ascent below the text
        // area's top, with the glyph tops on that edge.
        float y = textArea.getTop() - paint.ascent();
        for (String line : lines) {
            // Newlines are stripped because drawText draws a single line; each next line moves
            // down by the owner's line height.
            canvas.drawText(line.replace("\n", ""), textArea.getLeft(), y, paint);
            y += switchView.getLineHeight();
        }
    }
}
