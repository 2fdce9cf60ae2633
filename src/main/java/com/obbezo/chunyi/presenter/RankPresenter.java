/*
 * Loads one page of a ranking list for RankActivity, ten books at a time, filtered by the gender
 * preference stored in AppGlobals prefs. The response runs through RxCache with a remote-first
 * strategy under a key built from the request values. It is then unwrapped from CacheResult before
 * it reaches the view.
 */
package com.obbezo.chunyi.presenter;

import com.obbezo.chunyi.App;
import com.obbezo.chunyi.config.AppGlobals;
import com.obbezo.chunyi.api.ApiClient;
import com.obbezo.chunyi.entity.BookListEntity;
import com.obbezo.chunyi.ui.activity.rank.RankActivity;
import com.obbezo.mvp.mvp.BasePresenter;
import com.obbezo.mvp.net.ApiSubscriber;
import com.obbezo.mvp.net.ApiTransformers;
import com.obbezo.mvp.net.NetError;
import com.zchu.rxcache.data.CacheResult;
import com.zchu.rxcache.stategy.CacheStrategy;

import java.util.HashMap;
import java.util.Map;

public class RankPresenter extends BasePresenter<RankActivity> {

    public void loadRankBooks(final int rankId, int type, final int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("page", String.valueOf(page));
        map.put("size", 10);
        map.put("gender", AppGlobals.getPrefs().getGenderRec());
        // rankId is used only in the cache key, not in the request. The key joins rankId, type,
        // page, gender and the size with no separators; e.g. rankId 1, type 2, page 3, gender 1
        // gives "getRank12310".
        ApiClient.getService().fetchRank(map)
                .compose(ApiTransformers.getApiTransformer())
                .compose(ApiTransformers.getScheduler())
                .compose(getView().bindToLifecycle())
                .compose(App.responseCache.<BookListEntity>transformFlowable("getRank" + rankId + type + page + AppGlobals.getPrefs().getGenderRec() + "10", BookListEntity.class, CacheStrategy.firstRemote()))
                .map(new CacheResult.MapFunc<BookListEntity>())
                .subscribe(new ApiSubscriber<BookListEntity>() {
                    @Override
                    protected void onFail(NetError error) {
                        getView().onErrorHandled(error);
                    }

                    @Override
                    public void onNext(BookListEntity value) {
                        // The requested page travels back with the books so the view knows which
                        // page they fill.
                        getView().showBooks(page, value.getData());
                    }
                });
    }
}
