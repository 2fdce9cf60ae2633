package com.obbezo.mvp.mvp;

/**
 * The presenter bound of the lazy tab fragments (XLazyActivity).
 */
public interface LazyPresenter<V> extends Presenter<V> {
}
