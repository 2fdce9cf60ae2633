/*
 * Holds the attached view between attachV and detachV. After detachV, both getters return null
 * until the next attach.
 */
package com.obbezo.mvp.mvp;

public class BasePresenter<V> implements LazyPresenter<V> {
    private V view;

    @Override
    public void attachV(V view) {
        this.view = view;
    }

    @Override
    public void detachV() {
        view = null;
    }

    protected V getV() {
        return view;
    }

    protected V getView() {
        return view;
    }
}
