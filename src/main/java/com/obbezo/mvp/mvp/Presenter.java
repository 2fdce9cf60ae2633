/*
 * Contract for binding a view to a presenter and releasing it again.
 */
package com.obbezo.mvp.mvp;

public interface Presenter<V> {
    void attachV(V view);

    void detachV();
}
