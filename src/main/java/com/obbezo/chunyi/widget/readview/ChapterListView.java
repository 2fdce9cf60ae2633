/*
 * The reader's catalogue panel, showing one 1-based page of up to 100 chapters from the list
 * passed to init. The buttons only request other pages through the listener, and the caller
 * answers by calling init again. Picking a row hides the panel and reports the absolute chapter
 * index. It starts hidden and is made visible through setCurrentChapter.
 */
package com.obbezo.chunyi.widget.readview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.db.ChapterBean;
import com.obbezo.chunyi.ui.adapter.ChapterListAdapter;

import java.util.List;

/**
 * The reader's catalogue panel: one page of 100 chapters with previous/next page buttons. It is
 * shown by setCurrentChapter and hidden after a chapter is picked.
 */
public class ChapterListView extends FrameLayout {

    private final TextView title;
    private final RecyclerView list;
    private final ChapterListAdapter adapter = new ChapterListAdapter();
    /**
     * One-based page number of the chapters shown.
     */
    private int page;
    /**
     * Number of chapters on this page; exactly 100 is taken to mean a next page may exist.
     */
    private int size;
    private ChapterListener listener;

    public ChapterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.widget_chapter_list, this);
        setVisibility(GONE);
        title = findViewById(R.id.widget_chapter_title);
        list = findViewById(R.id.widget_chapter_rv);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            hide();
            // Converts the row to an absolute index: page 3, row 5 gives 205.
            listener.onChapterSelected((page - 1) * 100 + position);
        });
        findViewById(R.id.widget_chapter_prev).setOnClickListener(v -> {
            // Page 1 has no previous page, so the request is skipped.
            if (page > 1) listener.onRequestChapters(page - 1);
        });
        findViewById(R.id.widget_chapter_next).setOnClickListener(v -> {
            // A page with fewer than 100 chapters is treated as the last.
            if (size == 100) listener.onRequestMoreChapters(page + 1);
        });
    }

    public void init(int page, String bookTitle, int currentChapterIndex, List<ChapterBean> chapters, ChapterListener listener) {
        this.page = page;
        this.size = chapters.size();
        this.listener = listener;
        title.setText(bookTitle);
        // Chapter 205 lies on page 205/100 + 1 = 3 at row 5. On any other page no row is selected
        // and the list scrolls to the top.
        boolean onPage = currentChapterIndex / 100 + 1 == page;
        adapter.setSelectedPosition(onPage ? currentChapterIndex % 100 : -1);
        adapter.replaceData(chapters);
        list.scrollToPosition(onPage ? currentChapterIndex % 100 : 0);
    }

    public void setCurrentChapter(int chapterIndex) {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public interface ChapterListener {
        void onRequestChapters(int page);

        void onRequestMoreChapters(int page);

        void onChapterSelected(int chapterIndex);
    }
}
