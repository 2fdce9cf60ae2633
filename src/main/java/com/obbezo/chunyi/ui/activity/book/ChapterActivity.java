/*
 * Shows a book's table of contents in pages of 100 chapters. It opens at the page holding the
 * last-read chapter, taken from the local history record. initViews computes that page and asks
 * the presenter to ensure the chapters exist. onChaptersLoaded receives a page, records it as
 * currentPage, highlights the last-read chapter if it lies on that page, and shows the list. The
 * previous and next buttons request neighbouring cached pages. Tapping a chapter writes it to the
 * history record as the reading position and opens ReadActivity for the same book.
 */
package com.obbezo.chunyi.ui.activity.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.base.BaseActivity;
import com.obbezo.chunyi.presenter.ChapterPresenter;
import com.obbezo.chunyi.db.ChapterBean;
import com.obbezo.chunyi.db.GreenDaoManager;
import com.obbezo.chunyi.db.HistoryBookBean;
import com.obbezo.chunyi.ui.adapter.ChapterListAdapter;
import com.obbezo.chunyi.widget.readview.RecyclerViewBar;
import com.obbezo.chunyi.widget.stateview.StateView;
import com.obbezo.mvp.net.NetError;
import com.obbezo.mvp.router.ActivityRouter;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

/**
 * 章节目录页面
 */
public class ChapterActivity extends BaseActivity<ChapterPresenter> {
    @BindView(R.id.chapter_back)
    ImageView chapterBack;
    @BindView(R.id.chapter_state_view)
    StateView chapterStateView;
    @BindView(R.id.chapter_rv)
    RecyclerView chapterRv;
    @BindView(R.id.chapter_slider)
    RecyclerViewBar chapterSlider;
    @BindView(R.id.chapter_previous)
    TextView chapterPrevious;
    @BindView(R.id.chapter_next)
    TextView chapterNext;

    /**
     * Read from the intent in initViews and used for every history lookup, load request and reader
     * launch.
     */
    private long bookId = 0;
    /**
     * One-based page number: page p covers absolute chapter indexes (p-1)*100 through p*100-1.
     * Item clicks use it to turn a row position into an absolute index.
     */
    private int currentPage = 1;
    private ChapterListAdapter chapterAdapter;//章节list适配器

    /**
     * Nothing to do here, because loading starts in initViews.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        ImmersionBar.with(context)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(false)
            .init();//白色地  黑色字

        bookId = getIntent().getLongExtra("bookId", 0);//获取书id

        initRecyclerView();//初始化目录列表
        chapterStateView.showLoading();//显示等待
        // The next line reads the record directly, so a history record for bookId must exist.
        HistoryBookBean bookBean = GreenDaoManager.getInstance().getHistoryBookBean(bookId);//获取历史记录
        // Integer division maps the index to a page: indexes 0 to 99 give page 1, and index 250
        // gives page 3.
        currentPage = bookBean.getLastReadIndex() / 100 + 1;//读到的章节所在页
        Logger.d(currentPage);
        getPresenter().ensureChapters(bookId, currentPage);
    }

    public void initRecyclerView() {
        chapterRv.setLayoutManager(new LinearLayoutManager(context));

        //初始化适配器
        if (chapterAdapter == null) {
            chapterAdapter = new ChapterListAdapter();

            chapterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Positions are relative to the shown page. Position 5 on page 3 gives
                    // absolute index 205.
                    int index = (currentPage - 1) * 100 + position;
                    HistoryBookBean historyBook = GreenDaoManager.getInstance().getHistoryBookBean(bookId);//获取历史记录
                    // The page is reset to 0 so the reader opens at the chapter's start. The id
                    // and title are taken from the record's chapter list at the same index, so
                    // that list must hold at least index+1 entries.
                    historyBook.setLastReadIndex(index);//设置阅读进度为本章第一页
                    historyBook.setLastReadPage(0);
                    historyBook.setLastReadId(historyBook.getChapterBeanList().get(index).getChapterId());
                    historyBook.setLastReadTitle(historyBook.getChapterBeanList().get(index).getChapterName());
                    GreenDaoManager.getInstance().updateHistoryBookData(historyBook);//更新数据库
                    // The highlight and slider are updated here, because the database write alone
                    // does not refresh the list.
                    chapterAdapter.setSelectedPosition(position);
                    chapterSlider.updateThumbPosition(position);
                    //////////开启阅读页
                    ActivityRouter router = ActivityRouter.with(context);
                    router.to(ReadActivity.class);
                    router.putExtra("bookId", bookId);
                    router.start();
                }
            });
        }

        chapterRv.setAdapter(chapterAdapter);

        // Ties the slider to this list so the two move together.
        chapterSlider.setRecyclerView(chapterRv);
    }

    @OnClick({R.id.chapter_back, R.id.chapter_previous, R.id.chapter_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chapter_back:
                finish();
                break;
            case R.id.chapter_previous://查看上一页
                // Page 1 has no previous page, so a toast is shown and nothing is requested. Next
                // has no upper check here, and a page past the end shows the empty view.
                if (currentPage == 1) {
                    showErrorToast(getResources().getString(R.string.chapt_head_to));
                    return;
                }
                getPresenter().loadCachedChapters(bookId, currentPage - 1);
                break;
            case R.id.chapter_next://查看下一页
                getPresenter().loadCachedChapters(bookId, currentPage + 1);
                break;
        }
    }

    /**
     * 数据回调函数，将数据展现出来
     *
     * @param page
     * @param chapterList
     */
    public void onChaptersLoaded(int page, List<ChapterBean> chapterList) {
        //记录当前页
        currentPage = page;

        // currentPage is already updated at this point, even for an empty page, so the previous
        // and next buttons step from that page.
        if (chapterList.size() == 0) {
            chapterStateView.showEmpty();
            return;
        }

        HistoryBookBean bookBean = GreenDaoManager.getInstance().getHistoryBookBean(bookId);//获取历史记录
        final int readIndex = bookBean.getLastReadIndex();

        // Highlights only when readIndex falls on this page. Page 3 covers 200 to 299, so
        // readIndex 250 selects and scrolls to row 50. Otherwise the selection is cleared with -1
        // and the list returns to the top.
        if (page * 100 > readIndex && (page - 1) * 100 <= readIndex) {
            chapterAdapter.setSelectedPosition(readIndex % 100);
            chapterSlider.updateThumbPosition(readIndex % 100);
            chapterRv.scrollToPosition(readIndex % 100);
        } else {
            chapterAdapter.setSelectedPosition(-1);
            chapterSlider.updateThumbPosition(0);
            chapterRv.scrollToPosition(0);
        }

        // The data is replaced after the selected position is set.
        chapterAdapter.replaceData(chapterList);

        chapterStateView.showContent();
    }

    @Override
    public ChapterPresenter createPresenter() {
        return new ChapterPresenter();
    }

    @Override
    public void onErrorHandled(NetError error) {
        super.onErrorHandled(error);
        onError(error);
        // Any error shows the error view, even over a page that was already loaded.
        chapterStateView.showError();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chapter;
    }
}
