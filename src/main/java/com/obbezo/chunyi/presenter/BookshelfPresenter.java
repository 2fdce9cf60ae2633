/*
 * Drives the bookshelf screen: it loads banner data, reads shelved books from the local database,
 * and asks the server for each book's latest chapter. It writes any changes back before showing
 * the list, and it also queries or submits the user's email. loadBookshelf is the entry point for
 * the list and calls updateBookshelfChapters only when the shelf is non-empty. That method updates
 * the same HistoryBookBean objects it later hands to the view. Every request goes through the API
 * transformer, the scheduler and the fragment's lifecycle binding, in that order.
 */
package com.obbezo.chunyi.presenter;

import android.text.TextUtils;

import com.obbezo.chunyi.api.ApiClient;
import com.obbezo.chunyi.db.GreenDaoManager;
import com.obbezo.chunyi.db.HistoryBookBean;
import com.obbezo.chunyi.entity.CaseBannerEntity;
import com.obbezo.chunyi.entity.LastChapteridEntity;
import com.obbezo.chunyi.entity.SuppleEmailEntity;
import com.obbezo.chunyi.ui.fragment.bookshelf.BookshelfFragment;
import com.obbezo.mvp.mvp.BasePresenter;
import com.obbezo.mvp.net.ApiSubscriber;
import com.obbezo.mvp.net.ApiTransformers;
import com.obbezo.mvp.net.NetError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookshelfPresenter extends BasePresenter<BookshelfFragment> {

    /**
     * 轮播
     */
    public void loadCaseBanners() {
        // The banner request sends an empty parameter map.
        HashMap<String, Object> params = new HashMap<>();
        ApiClient.getService().fetchCaseBanner(params)
                .compose(ApiTransformers.getApiTransformer())
                .compose(ApiTransformers.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<CaseBannerEntity>() {
                    @Override
                    protected void onFail(NetError exception) {
                        getV().onError(exception);
                    }

                    @Override
                    public void onNext(CaseBannerEntity entity) {
                        getV().showBanner(entity.getData());
                    }
                });
    }

    /**
     * 加载书架
     */
    public void loadBookshelf() {
        final List<HistoryBookBean> result = GreenDaoManager.getInstance().queryAllBookShelfData();

        // An empty shelf is shown straight away, with no chapter request sent for an empty id
        // list.
        if (result.size() == 0) {
            getV().showHistory(result);
        } else {
            updateBookshelfChapters(result);
        }
    }

    /**
     * 获取最新章节
     */
    public void updateBookshelfChapters(final List<HistoryBookBean> result) {
        // Collects the book ids in shelf order and joins them with commas, e.g. ids 5 and 9 become
        // "5,9", so one request covers the whole shelf.
        List<Long> aids = new ArrayList<>();

        for (HistoryBookBean bookBean : result) {
            aids.add(bookBean.getBookId());
        }
        Map<String, Object> params = new HashMap<>();
        params.put("aids", TextUtils.join(",", aids));
        ApiClient.getService().searchLastChapterId(params)
                .compose(ApiTransformers.getApiTransformer())
                .compose(ApiTransformers.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<LastChapteridEntity>() {
                    @Override
                    protected void onFail(NetError exception) {
                        getV().onErrorHandled(exception);
                    }

                    @Override
                    public void onNext(LastChapteridEntity entity) {
                        // Each shelf book is compared by id with every returned entry. Books with
                        // no matching entry are neither changed nor saved, but are still shown.
                        for (int i = 0; i < result.size(); i++) {
                            for (int j = 0; j < entity.getData().size(); j++) {
                                if (result.get(i).getBookId() == entity.getData().get(j).getId()) {
                                    // A changed latest chapter id means the server has a newer
                                    // chapter, so its id, title and update time are copied in.
                                    if (result.get(i).getLastChapterId() != entity.getData().get(j).getLast_update_chapter_id()) {
                                        result.get(i).setLastChapterId(entity.getData().get(j).getLast_update_chapter_id());
                                        result.get(i).setLastChapterTitle(entity.getData().get(j).getLast_update_chapter_name());
                                        // The 1000L literal makes the multiplication long, e.g.
                                        // 1500 becomes 1500000, before the result is compared with
                                        // the last-read timestamp.
                                        result.get(i).setUpdataTime(entity.getData().get(j).getLast_update_chapter_date() * 1000L);

                                        // The update flag is set only when that update is later
                                        // than the last time the book was read; an equal time
                                        // counts as not updated.
                                        if (result.get(i).getUpdataTime() > result.get(i).getLastReadTimestamp()) {
                                            result.get(i).setBookIsupdata(true);
                                        } else {
                                            result.get(i).setBookIsupdata(false);
                                        }
                                    } else {
                                        // An unchanged chapter id clears the flag, removing any
                                        // update mark set earlier.
                                        result.get(i).setBookIsupdata(false);
                                    }
                                    // Each matched book is saved, whether or not its fields
                                    // changed.
                                    GreenDaoManager.getInstance().updateHistoryBookData(result.get(i));
                                }
                            }
                        }

                        // The view gets the same list objects, now holding the updated fields.
                        getV().showHistory(result);
                    }
                });
    }

    /**
     * 补充邮箱
     */

    public void submitEmail(final String action, final String email) {
        // The server receives the action under "action" and the address under "Email". The action
        // also decides how onNext handles the reply.
        Map<String, Object> params = new HashMap<>();
        params.put("action", action);
        params.put("Email", email);

        ApiClient.getService().fetchSuppleEmail(params)
                .compose(ApiTransformers.getApiTransformer())
                .compose(ApiTransformers.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<SuppleEmailEntity>() {
                    @Override
                    protected void onFail(NetError exception) {
                        getV().onError(exception);
                    }

                    @Override
                    public void onNext(SuppleEmailEntity entity) {
                        // "search" only queries whether the prompt should show; any other action
                        // submits the email, hides the prompt and shows the server message.
                        if (action.equals("search")) {
                            getV().setEmailVisible(entity.isData());
                        } else {
                            getV().setEmailVisible(true);
                            getV().showErrorToast(entity.getMsg());
                        }
                    }
                });
    }
}
