/*
 * The reader's page area, holding a single BookContentView and the text paint it draws with. Every
 * page turn calls loadChapter, which resets the page to loading with a fresh qTag and asks the
 * listener to render it. The listener then fills the page. refresh reports how many lines fit and
 * defers itself until the first layout. Text size and theme come from ReadConfig and are reapplied
 * through updateFontSize and updateTheme. The listener must be set before any page is loaded or
 * touched.
 */
package com.obbezo.chunyi.widget.readview;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.obbezo.chunyi.R;

/**
 * The reader's page area. It shows one BookContentView and turns pages and chapters on swipes,
 * side taps and (with ReadConfig switch A) the volume keys; a tap in the middle opens the menu.
 * Every page shown is asked for through LoadDataListener.onRenderChapter with a fresh qTag.
 */
public class ContentSwitchView extends FrameLayout {

    /**
     * Indexed by ReadConfig's theme index together with TEXT_COLORS, so both arrays must stay the
     * same length.
     */
    private static final int[] BACKGROUNDS = {R.color.read_theme_0, R.color.read_theme_1, R.color.read_theme_2, R.color.read_theme_3};
    private static final int[] TEXT_COLORS = {0xFF333333, 0xFF4A3B22, 0xFF2F3B2F, 0xFF8A8A8A};

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final BookContentView page;
    LoadDataListener listener;
    /**
     * Set when refresh runs before the text area has a height; onSizeChanged then retries it.
     */
    private boolean refreshPending;
    private float downX;

    public ContentSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        page = new BookContentView(context, this);
        addView(page);
        textPaint.setTextSize(textSize());
        updateTheme();
    }

    private float textSize() {
        // Looks up the "textSize" entry of the selected size preset and converts it from sp to
        // pixels.
        int size = ReadConfig.getTextSizeList().get(ReadConfig.getInstance().getTextSizeIndex()).get("textSize");
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
    }

    float getLineHeight() {
        // Rows are 1.6 times the text size: 20px text gives 32px rows.
        return textPaint.getTextSize() * 1.6f;
    }

    public void setLoadDataListener(LoadDataListener listener) {
        this.listener = listener;
    }

    public void loadChapter(int chapterIndex, int chapterCount, int pageIndex) {
        setKeepScreenOn(ReadConfig.getInstance().isSwitchBChecked());
        // showLoading must come first: it creates the qTag that onRenderChapter then receives.
        page.showLoading(listener.getChapterTitle(chapterIndex), chapterIndex, chapterCount, pageIndex);
        listener.onPageChanged(chapterIndex, pageIndex);
        listener.onRenderChapter(page, page.getqTag(), chapterIndex, pageIndex);
    }

    public BookContentView getDurContentView() {
        return page;
    }

    public int getContentWidth() {
        return page.getTextArea().getWidth();
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    /**
     * Reports how many lines fit on a page; waits for the first layout when not measured yet.
     */
    public void refresh() {
        // A text area 640px high with 32px rows reports 20 lines; at least 1 is always reported.
        refreshPending = page.getTextArea().getHeight() == 0;
        if (!refreshPending)
            listener.onLinesPerPageChanged(Math.max(1, (int) (page.getTextArea().getHeight() / getLineHeight())));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so refresh runs after the children are laid out and the text area has its height.
        if (refreshPending) post(this::refresh);
    }

    public void updateFontSize() {
        textPaint.setTextSize(textSize());
        refresh();
    }

    public void updateTheme() {
        int theme = ReadConfig.getInstance().getThemeIndex();
        textPaint.setColor(TEXT_COLORS[theme]);
        page.applyTheme(getResources().getColor(BACKGROUNDS[theme]), TEXT_COLORS[theme]);
    }

    private void nextPage() {
        // Moves within the chapter, else to the next chapter with pageIndex -1. On the last page
        // of the last chapter nothing happens. The -1 and -2 values go unchanged to showLoading
        // and the listener.
        if (page.pageIndex + 1 < page.pageCount)
            loadChapter(page.chapterIndex, page.chapterCount, page.pageIndex + 1);
        else if (page.chapterIndex + 1 < page.chapterCount)
            loadChapter(page.chapterIndex + 1, page.chapterCount, -1);
    }

    private void previousPage() {
        if (page.pageIndex > 0)
            loadChapter(page.chapterIndex, page.chapterCount, page.pageIndex - 1);
        else if (page.chapterIndex > 0)
            loadChapter(page.chapterIndex - 1, page.chapterCount, -2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            // With width 900 the threshold is 90px. A left swipe beyond it turns forward, as does
            // a near-still tap in the right third (down at 700, dx 10). A right swipe beyond it or
            // a tap in the left third turns back; a tap in the middle third opens the menu.
            if (dx < -getWidth() / 10f || Math.abs(dx) <= getWidth() / 10f && downX > getWidth() * 2 / 3f)
                nextPage();
            else if (dx > getWidth() / 10f || downX < getWidth() / 3f)
                previousPage();
            else
                listener.showMenu();
        }
        // Claiming the down event is what makes ACTION_UP arrive here.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys turn pages only when ReadConfig switch A is on; otherwise they keep their
        // default handling.
        if (ReadConfig.getInstance().isSwitchAChecked() && keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            nextPage();
            return true;
        }
        if (ReadConfig.getInstance().isSwitchAChecked() && keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            previousPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface LoadDataListener {
        void onPageChanged(int chapterIndex, int pageIndex);

        void onRenderChapter(BookContentView contentView, long qTag, int chapterIndex, int pageIndex);

        void onLinesPerPageChanged(int lines);

        String getChapterTitle(int chapterIndex);

        void onLoginRequired();

        void showMenu();

        void onAutoBuyRender(BookContentView contentView, long qTag, int chapterIndex, int pageIndex);

        void onAutoBuyChanged(boolean autoBuy);
    }
}
