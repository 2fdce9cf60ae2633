package com.obbezo.mvp.mvp;

/**
 * A lazy tab fragment: initLazyData(), onStartLazy() and loadData() run each time the fragment is
 * started while visible or becomes visible while resumed (a pager tab gets setUserVisibleHint).
 */
public abstract class XLazyActivity<P> extends XFragment<P> {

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
        initLazyData();
        onStartLazy();
        loadData();
    }

    protected void initLazyData() {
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
