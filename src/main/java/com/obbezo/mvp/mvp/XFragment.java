/*
 * Base fragment that inflates getLayoutId in onCreateView, binds its views with ButterKnife, and
 * calls init from onViewCreated. The presenter is made on the first getPresenter call with this
 * fragment attached as its view. Views are unbound in onDestroyView, but the presenter is detached
 * only in onDestroy, so it keeps its view reference across a recreated view.
 */
package com.obbezo.mvp.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle3.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class XFragment<P> extends RxFragment {
    protected Activity context;
    private P p;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so onDestroyView can release the bindings made for this view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public abstract void init(Bundle savedInstanceState);

    public P getPresenter() {
        if (p == null) {
            p = createPresenter();
            if (p instanceof Presenter) {
                ((Presenter) p).attachV(this);
            }
        }
        return p;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView, which runs before any onDestroyView.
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
