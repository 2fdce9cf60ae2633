package com.obbezo.mvp.mvp;

import android.os.Bundle;
import android.view.View;

/**
 * A lazy tab fragment: initData2() runs after each init(), and onStartLazy() then loadData() run
 * each time the fragment is started while visible or becomes visible while resumed (a pager tab
 * gets setUserVisibleHint).
 */
public abstract class XLazyActivity<P> extends XFragment<P> {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData2();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getUserVisibleHint()) {
            startLazy();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            startLazy();
        }
    }

    private void startLazy() {
        onStartLazy();
        loadData();
    }

    protected void initData2() {
    }

    protected void onStartLazy() {
    }

    protected void loadData() {
    }

    protected void onViewDestroyed() {
    }

    @Override
    public void onDestroyView() {
        onViewDestroyed();
        super.onDestroyView();
    }
}
