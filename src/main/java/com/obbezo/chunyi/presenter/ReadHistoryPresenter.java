/*
 * Reads the local history records of the given type from the GreenDao database on the calling
 * thread and hands them, with the type, straight to ReadHistoryActivity.
 */
package com.obbezo.chunyi.presenter;

import com.obbezo.chunyi.db.GreenDaoManager;
import com.obbezo.chunyi.db.HistoryBookBean;
import com.obbezo.chunyi.ui.activity.history.ReadHistoryActivity;
import com.obbezo.mvp.mvp.BasePresenter;

import java.util.List;

public class ReadHistoryPresenter extends BasePresenter<ReadHistoryActivity> {

    public void loadReadHistory(int type) {
        List<HistoryBookBean> historyBookBeanList = GreenDaoManager.getInstance().queryHistoryBookData(type);
        getView().showHistory(type, historyBookBeanList);
    }
}
