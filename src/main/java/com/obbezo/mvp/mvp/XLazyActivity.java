package com.obbezo.mvp.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A lazy tab fragment: initData2() runs after each init(), and onStartLazy() then loadData() run
 * each time the fragment is started while visible or becomes visible while resumed (a pager tab
 * gets setUserVisibleHint).
 */
public abstract class XLazyActivity<P> extends RxFragment {
    protected Activity context;
    private P p;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(savedInstanceState);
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

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public abstract void init(Bundle savedInstanceState);

    protected void initData2() {
    }

    protected void onStartLazy() {
    }

    protected void loadData() {
    }

    protected void onViewDestroyed() {
    }

    public P getPresenter() {
        if (p == null) {
            p = createPresenter();
            if (p instanceof Presenter) {
                ((Presenter) p).attachV(this);
            }
        }
        return p;
    }

    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void onDestroyView() {
        onViewDestroyed();
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (p instanceof Presenter) {
            ((Presenter) p).detachV();
        }
    }
}
