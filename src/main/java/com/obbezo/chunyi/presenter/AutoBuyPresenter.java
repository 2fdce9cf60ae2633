/*
 * Reads the books returned by GreenDaoManager's queryAllAutoBuyData from local storage and passes
 * the list straight to AutoBuyActivity, on the calling thread and with no network request.
 */
package com.obbezo.chunyi.presenter;

import com.obbezo.chunyi.db.GreenDaoManager;
import com.obbezo.chunyi.db.HistoryBookBean;
import com.obbezo.chunyi.ui.activity.setting.AutoBuyActivity;
import com.obbezo.mvp.mvp.BasePresenter;

import java.util.List;

public class AutoBuyPresenter extends BasePresenter<AutoBuyActivity> {

    public void loadAutoBuyHistory() {
        List<HistoryBookBean> autoBuyBooks = GreenDaoManager.getInstance()
            .queryAllAutoBuyData();

        getView().showBooks(autoBuyBooks);
    }
}
