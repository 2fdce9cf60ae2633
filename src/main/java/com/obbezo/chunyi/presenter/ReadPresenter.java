/*
 * Drives the reading screen of ReadActivity. It loads a book's local history record, fetches the
 * chapter catalogue and chapter text from the API when they are missing, stores both through
 * GreenDaoManager, and splits chapter text into lines that are paged for BookContentView. The
 * historyBook field is the shared state, and loadBook or loadHistoryBook must run first, since
 * most other methods dereference it. The usual flow is loadBook, possibly via loadBookInfo, then
 * loadChapterList in pages of 300, then saveChapterList and loadChapters. After that the view
 * calls renderChapter, which calls loadChapterContent for chapters without text and re-enters
 * renderChapter when the text arrives.
 */
package com.obbezo.chunyi.presenter;

import lib.toast.util.ToastUtils;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.config.AppGlobals;
import com.obbezo.chunyi.api.ApiClient;
import com.obbezo.chunyi.db.ChapterBean;
import com.obbezo.chunyi.db.GreenDaoManager;
import com.obbezo.chunyi.db.HistoryBookBean;
import com.obbezo.chunyi.entity.BookinfoEntity;
import com.obbezo.chunyi.entity.ChaptercontentEntity;
import com.obbezo.chunyi.entity.ChapterlistEntity;
import com.obbezo.chunyi.entity.RedBagEntity;
import com.obbezo.chunyi.helper.TimeUtils;
import com.obbezo.chunyi.ui.activity.book.ReadActivity;
import com.obbezo.chunyi.ui.activity.login.LoginActivity;
import com.obbezo.chunyi.ui.activity.recharge.RechargeActivity;
import com.obbezo.chunyi.ui.activity.redpacket.RedpacketActivity;
import com.obbezo.chunyi.widget.readview.BookContentView;
import com.obbezo.mvp.mvp.BasePresenter;
import com.obbezo.mvp.net.ApiSubscriber;
import com.obbezo.mvp.net.ApiTransformers;
import com.obbezo.mvp.net.NetError;
import com.obbezo.mvp.router.ActivityRouter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadPresenter extends BasePresenter<ReadActivity> {

    /**
     * The current book's history record with its chapter list; null until loadHistoryBook finds a
     * row, and replaced on every reload.
     */
    private HistoryBookBean historyBook;
    /**
     * Lines of text per displayed page, set by the view; renderChapter cuts a chapter's line list
     * into pages of this size.
     */
    private int linesPerPage = 5;
    /**
     * Id last passed to loadBook; loadChapters re-reads the history record with it.
     */
    private long bookId = 0l;

    /**
     * Callers pass page as lastReadIndex / 100 + 1; e.g. last read index 250 gives page 3.
     */
    public void loadChapters(int page) {
        List<ChapterBean> chapterBeanList = GreenDaoManager.getInstance().getChapterList(historyBook.getBookId(), page);
        if (chapterBeanList.size() > 0) {
            // Re-reads historyBook so the chapter count given to setMaxProgress includes rows just
            // written by saveChapterList; the maximum is the full chapter count, not this page's
            // size.
            loadHistoryBook(bookId);
            getView().initPopups();
            getView().setMaxProgress(historyBook.getChapterBeanList().size());
            getView().refreshContent();
            getView().showChapterList(page, chapterBeanList);
        } else {
            // An empty page means no catalogue rows are stored for it yet, so only a toast is
            // shown.
            ToastUtils.show(getView().getResources().getString(R.string.prepare_chapter));
        }
    }

    /**
     * With no local record, loadBookInfo saves one and calls back here. Otherwise the title is set
     * and the method chooses between reading the stored catalogue and downloading it.
     */
    public void loadBook(long bookId) {
        this.bookId = bookId;
        loadHistoryBook(bookId);
        if (historyBook == null) {
            loadBookInfo(bookId);
        } else {
            getView().setTitleText(historyBook.getBookTitle());
            // The catalogue counts as complete once the stored chapter rows reach the book's total
            // count. Otherwise downloading restarts at server page 1, which is harmless because
            // saveChapterList updates rows that already exist instead of duplicating them.
            if (historyBook.getAllchapter() <= historyBook.getChapterBeanList().size()) {//已加载目录
                loadChapters((historyBook.getLastReadIndex() / 100) + 1);
            } else {
                loadChapterList(1);
            }
        }
    }

    public void loadHistoryBook(long bookId) {
        historyBook = GreenDaoManager.getInstance().getHistoryBookBean(bookId);
    }

    public void setLinesPerPage(int linesPerPage) {
        this.linesPerPage = linesPerPage;
    }

    public HistoryBookBean getHistoryBook() {
        return historyBook;
    }

    /**
     * Sends the stored open count; RedpacketActivity opens only when isshow is 1 and discounts are
     * present, otherwise the response is ignored.
     */
    public void loadRedBag() {
        Map<String, Object> map = new HashMap<>();
        map.put("number", AppGlobals.getPrefs().getOpenRedPacketNum());
        ApiClient.getService().fetchRedBag(map)
                .compose(ApiTransformers.getApiTransformer())
                .compose(ApiTransformers.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ApiSubscriber<RedBagEntity>() {
                    @Override
                    protected void onFail(NetError error) {
                        getView().onError(error);
                    }

                    @Override
                    public void onNext(RedBagEntity value) {
                        if (value.getData().getIsshow() == 1 && value.getData().getDiscounts() != null) {
                            ActivityRouter router = ActivityRouter.with(getView());
                            router.to(RedpacketActivity.class);
                            router.start();
                        }
                    }
                });
    }

    /**
     * Gives the view the last read chapter index, the total chapter count and the last read page
     * so it can restore the reading position.
     */
    public void showProgress() {
        getView().loadChapter(historyBook.getLastReadIndex(), historyBook.getChapterBeanList().size(), historyBook.getLastReadPage());
    }

    /**
     * Requests the catalogue 300 entries at a time; saveChapterList checks each result's size and
     * chains the next page until a short page arrives.
     */
    public void loadChapterList(final int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", historyBook.getBookId());
        map.put("page", page);
        map.put("size", 300);
        ApiClient.getService().fetchChapterList(map)
                .compose(ApiTransformers.getApiTransformer())
                .compose(ApiTransformers.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ApiSubscriber<ChapterlistEntity>() {
                    @Override
                    protected void onFail(NetError error) {
                        getView().onError(error);
                    }

                    @Override
                    public void onNext(ChapterlistEntity value) {
                        saveChapterList(historyBook.getBookId(), page, value.getData());
                    }
                });
    }

    /**
     * Marks the book as on the shelf and persists it; the confirmation text goes through
     * showErrorToast.
     */
    public void addToBookShelf() {
        historyBook.setIsInBookShelf(true);
        GreenDaoManager.getInstance().updateHistoryBookData(historyBook);
        getView().showErrorToast(getView().getResources().getString(R.string.add_to_my_book));
    }

    /**
     * Shows one page of chapter index. pageIndex -1 selects the first page, -2 the last, and any
     * value at or past the last page is clamped to it. A non-zero isBuy skips the paywall check
     * and is sent with the content request. Output is dropped unless view is non-null and its qTag
     * equals bookId.
     */
    public void renderChapter(BookContentView view, long bookId, int index, int pageIndex, int isBuy) {
        if (historyBook != null && historyBook.getChapterBeanList().size() > 0) {
            // Paywall branch. A VIP chapter whose isBuy is 0 or 2, with no purchase requested and
            // no VIP membership, shows the buy view with balance, tickets and price instead of
            // text.
            if (historyBook.getChapterBeanList().get(index).getIsVip().equals("Y") && (historyBook.getChapterBeanList().get(index).getIsBuy() == 0 || historyBook.getChapterBeanList().get(index).getIsBuy() == 2) && isBuy == 0 && AppGlobals.getPrefs().getVip() == 0) {//此章节是付费的，没有这一章
                if (view != null && bookId == view.getqTag())
                    view.showBuyView(historyBook.getIsAutoBuy(), AppGlobals.getPrefs().getMoney(), AppGlobals.getPrefs().getTicket(), historyBook.getChapterBeanList().get(index).getChapterPrice());
            } else if (!TextUtils.isEmpty(historyBook.getChapterBeanList().get(index).getContent())) {//已下载
                // Stored lines are reused only when they were split at the current text size and
                // there is at least one line.
                if (historyBook.getChapterBeanList().get(index).getLineSize() == getView().getTextPaint().getTextSize() && historyBook.getChapterBeanList().get(index).getLineContent().size() > 0) {//下载的章节的lineSize和当前lineSize相等
                    int allpage = (int) Math.ceil(historyBook.getChapterBeanList().get(index).getLineContent().size() * 1.0 / linesPerPage) - 1;
                    if (pageIndex == -1) {
                        pageIndex = 0;
                    } else if (pageIndex == -2) {
                        pageIndex = allpage;
                    } else if (pageIndex >= allpage) {
                        pageIndex = allpage;
                    }
                    int start = pageIndex * linesPerPage;
                    // The last page ends at the line count rather than start + linesPerPage, which
                    // keeps subList in range when the final page is short. The page total passed
                    // on is allpage + 1.
                    int end = (pageIndex == allpage) ? historyBook.getChapterBeanList().get(index).getLineContent().size() : (start + linesPerPage);
                    if (view != null && bookId == view.getqTag())
                        view.setContent(bookId, historyBook.getChapterBeanList().get(index).getChapterName(), historyBook.getChapterBeanList().get(index).getLineContent().subList(start, end), index, historyBook.getChapterBeanList().size(), pageIndex, allpage + 1);
                } else {
                    // Records the current text size as the chapter's line size, replaces its lines
                    // with a fresh split, then calls itself to page them. saveChapterList stores 5
                    // and loadChapterContent stores linesPerPage in this field, so newly saved
                    // chapters usually fail the size check once and are split here.
                    historyBook.getChapterBeanList().get(index).setLineSize(getView().getTextPaint().getTextSize());
                    historyBook.getChapterBeanList().get(index).getLineContent().clear();
                    historyBook.getChapterBeanList().get(index).getLineContent().addAll(splitIntoLines(historyBook.getChapterBeanList().get(index).getContent()));
                    renderChapter(view, bookId, index, pageIndex, isBuy);
                }
            } else {//未下载
                // A VIP chapter without text for a logged-out reader shows the buy view and a
                // login toast, then opens LoginActivity instead of requesting content.
                if (historyBook.getChapterBeanList().get(index).getIsVip().equals("Y") && !getView().isLoggedIn()) {//没登录，是vip章节
                    view.showBuyView(historyBook.getIsAutoBuy(), AppGlobals.getPrefs().getMoney(), AppGlobals.getPrefs().getTicket(), historyBook.getChapterBeanList().get(index).getChapterPrice());
                    getView().showErrorToast(getView().getResources().getString(R.string.please_login));
                    ActivityRouter router = ActivityRouter.with(getView());
                    router.to(LoginActivity.class);
                    router.start();
                } else {
                    // The content request calls back into renderChapter when the text arrives.
                    loadChapterContent(view, bookId, index, pageIndex, isBuy);
                }
            }
        } else {
            // With no history record or an empty chapter list, the view shows its error state.
            if (view != null && bookId == view.getqTag())
                view.showError();
        }
    }

    /**
     * Upserts each catalogue entry by chapter id. A new entry gets an empty body, line size 5 and
     * chapter index 0. An existing one only gets a new name, price, purchase flag and VIP flag, so
     * text already downloaded is kept.
     */
    public void saveChapterList(long bookId, int page, List<ChapterlistEntity.DataBean> dataBeanList) {
        for (ChapterlistEntity.DataBean bean : dataBeanList) {
            ChapterBean chapterBean = new ChapterBean();
            if (!GreenDaoManager.getInstance().isHaveChapter(bean.getId())) {//没有加载这一章的目录
                chapterBean.setBookId(bookId);
                chapterBean.setChapterId(bean.getId());
                chapterBean.setChapterName(bean.getName());
                chapterBean.setChapterPrice(bean.getPrice());
                chapterBean.setIsBuy(bean.getIsBuy());
                chapterBean.setIsVip(bean.getIsVip());
                chapterBean.setContent("");
                chapterBean.setLineSize(5f);
                chapterBean.setDurChapterIndex(0);
                GreenDaoManager.getInstance().insertChapterData(chapterBean);
            } else {
                ChapterBean tempBean = GreenDaoManager.getInstance().getChapter(bean.getId());
                tempBean.setChapterName(bean.getName());
                tempBean.setChapterPrice(bean.getPrice());
                tempBean.setIsBuy(bean.getIsBuy());
                tempBean.setIsVip(bean.getIsVip());
                GreenDaoManager.getInstance().updateChapterData(tempBean);
            }
        }
        // Fewer than the 300 requested means the catalogue is finished, so the chapter page
        // holding the last read index is loaded; a full page requests the next one. A catalogue of
        // exactly 600 entries ends with a third request that returns none.
        if (dataBeanList.size() < 300) {//目录已全部加载
            loadChapters((historyBook.getLastReadIndex() / 100) + 1);
        } else {
            loadChapterList(page + 1);
        }
    }

    /**
     * Fetches the text of chapter index with the given isBuy flag. On success the text is stored
     * on the in-memory chapter and in the database, then rendered.
     */
    public void loadChapterContent(BookContentView view, long bookId, int index, int pageIndex, int isBuy) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", historyBook.getChapterBeanList().get(index).getChapterId());
        map.put("isBuy", isBuy);
        ApiClient.getService().fetchChapterContent(map)
                .compose(ApiTransformers.getApiTransformer())
                .compose(ApiTransformers.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ApiSubscriber<ChaptercontentEntity>() {
                    @Override
                    protected void onFail(NetError error) {
                        getView().onError(error);
                        // Error type 3 re-renders the chapter with isBuy 0, which reaches the
                        // paywall check. Other types show the view's error state, and type 4 also
                        // shows a dialog with the server's message.
                        if (error.getType() == 3) {
                            renderChapter(view, bookId, index, pageIndex, 0);
                            // Only the chapter at the last read index, with auto-buy on, switches
                            // auto-buy off and opens RechargeActivity for a result; other indexes
                            // are only re-rendered.
                            if (historyBook.getLastReadIndex() == index && getView().isAutoBuy()) {
                                getView().setAutoBuy(false);
                                AppGlobals.getPrefs().setOpenRecharge(true);
                                ActivityRouter router = ActivityRouter.with(getView());
                                router.to(RechargeActivity.class);
                                router.putExtra("isRead", true);
                                router.requestCode(ReadActivity.requestCode);
                                router.start();
                            }
                        } else {
                            if (view != null) {
                                view.showError();
                            }
                            if (error.getType() == 4) {
                                XPopup.Builder builder = new XPopup.Builder(getView());
                                builder.dismissOnTouchOutside(false);
                                // The dialog cannot be dismissed by tapping outside. It has an
                                // empty cancel label and a confirm that does nothing, so it only
                                // displays the message.
                                builder.asConfirm(getView().getResources().getString(R.string.read_book), error.getMessage(), "", getView().getResources().getString(R.string.i_know), new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {

                                    }
                                }, null, true).show();
                            }
                        }
                    }

                    @Override
                    public void onNext(ChaptercontentEntity value) {
                        // Writes the server fields onto the chapter object inside historyBook, so
                        // later renders see the text without reloading; the word count is the
                        // text's character length.
                        historyBook.getChapterBeanList().get(index).setBookId(value.getData().getBook_id());
                        historyBook.getChapterBeanList().get(index).setIsBuy(value.getData().getIsBuy());
                        historyBook.getChapterBeanList().get(index).setDurChapterIndex(0);
                        historyBook.getChapterBeanList().get(index).setContent(value.getData().getContent());
                        historyBook.getChapterBeanList().get(index).setWordCount(value.getData().getContent().length());
                        historyBook.getChapterBeanList().get(index).setChapterPrice(value.getData().getPrice());
                        historyBook.getChapterBeanList().get(index).setChapterName(value.getData().getTitle());
                        historyBook.getChapterBeanList().get(index).setChapterId(value.getData().getId());
                        historyBook.getChapterBeanList().get(index).setLineSize(linesPerPage);
                        // The chapter may not have a stored row yet, so this inserts or updates by
                        // chapter id.
                        if (GreenDaoManager.getInstance().isHaveChapter(historyBook.getChapterBeanList().get(index).getChapterId())) {
                            GreenDaoManager.getInstance().updateChapterData(historyBook.getChapterBeanList().get(index));
                        } else {
                            GreenDaoManager.getInstance().insertChapterData(historyBook.getChapterBeanList().get(index));
                        }
                        // Rendering happens before the balance update below.
                        renderChapter(view, bookId, index, pageIndex, isBuy);
                        //更新充值余额
                        if (value.getData().getConsume() != 0) {
                            // Deducts the consumed amount locally: from money when consumetype is
                            // 1, from tickets for any other type.
                            if (value.getData().getConsumetype() == 1) {
                                AppGlobals.getPrefs().setMoney(AppGlobals.getPrefs().getMoney() - value.getData().getConsume());
                            } else {
                                AppGlobals.getPrefs().setTicket(AppGlobals.getPrefs().getTicket() - value.getData().getConsume());
                            }
                        }
                    }
                });
    }

    /**
     * Returns a fixed placeholder when the chapter list is empty; otherwise position must be a
     * valid index.
     */
    public String getChapterTitle(int position) {
        if (historyBook.getChapterBeanList().size() == 0) {
            return "无章节";
        } else {
            return historyBook.getChapterBeanList().get(position).getChapterName();
        }
    }

    /**
     * Breaks text into lines that fit the content width, using the view's paint and StaticLayout
     * with no extra spacing. Each substring runs from getLineStart to getLineEnd, so line-ending
     * characters stay on the line they end. Subpixel text is switched on directly on the paint the
     * view returns.
     */
    public List<String> splitIntoLines(String paragraph) {
        TextPaint fPaint = (TextPaint) getView().getTextPaint();
        fPaint.setSubpixelText(true);
        StaticLayout fLayout = new StaticLayout(paragraph, fPaint, getView().getContentWidth(), Layout.Alignment.ALIGN_NORMAL, 0.0f, 0.0f, false);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < fLayout.getLineCount(); i++) {
            lines.add(paragraph.substring(fLayout.getLineStart(i), fLayout.getLineEnd(i)));
        }
        return lines;
    }

    /**
     * Stores the chapter index, page, current time, chapter id and title as the read position and
     * persists the record; index must be valid in the chapter list.
     */
    public void saveReadPosition(int index, int pageIndex) {
        historyBook.setLastReadIndex(index);
        historyBook.setLastReadPage(pageIndex);
        historyBook.setLastReadTimestamp(TimeUtils.now());
        historyBook.setLastReadId(historyBook.getChapterBeanList().get(index).getChapterId());
        historyBook.setLastReadTitle(historyBook.getChapterBeanList().get(index).getChapterName());
        GreenDaoManager.getInstance().updateHistoryBookData(historyBook);
    }

    /**
     * Persists the flag on the current history record right away.
     */
    public void setAutoBuy(boolean isAutoBuy) {
        historyBook.setIsAutoBuy(isAutoBuy);
        GreenDaoManager.getInstance().updateHistoryBookData(historyBook);
    }

    /**
     * Used when no local record exists. The fetched info is saved as a history record through
     * BookPresenter, then loadBook runs again and now finds the record.
     */
    public void loadBookInfo(long bookId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", bookId);
        ApiClient.getService().fetchBookInfo(map)
                .compose(ApiTransformers.getApiTransformer())
                .compose(ApiTransformers.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ApiSubscriber<BookinfoEntity>() {
                    @Override
                    protected void onFail(NetError error) {
                        getView().onErrorHandled(error);
                    }

                    @Override
                    public void onNext(BookinfoEntity value) {
                        BookPresenter.saveHistoryBook(value.getData());
                        loadHistoryBook(bookId);
                        loadBook(bookId);
                    }
                });
    }
}
