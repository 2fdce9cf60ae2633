/*
 * Base activity that sets and binds its layout, optionally registers itself on the event bus, and
 * then hands off to init. The presenter is made on the first getPresenter call and gets this
 * activity as its view. onDestroy undoes the bus registration and detaches the presenter.
 */
package com.obbezo.mvp.mvp;

import android.app.Activity;
import android.os.Bundle;

import com.obbezo.mvp.event.EventDispatcher;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;

import butterknife.ButterKnife;

public abstract class XActivity<P> extends RxFragmentActivity {
    protected Activity context;
    protected Activity activity;
    private P p;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields point at this activity.
        context = activity = this;
        // A layout id of 0 means the activity sets up no content view of its own.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
        // useEventBus must answer the same here and in onDestroy, or unregister will not match
        // register.
        if (useEventBus()) {
            EventDispatcher.register(this);
        }
        init(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public abstract void init(Bundle savedInstanceState);

    public boolean useEventBus() {
        return false;
    }

    public P getPresenter() {
        // The presenter is created only once. If createPresenter returns null, it is tried again
        // on the next call.
        if (p == null) {
            p = createPresenter();
            if (p instanceof Presenter) {
                ((Presenter) p).attachV(this);
            }
        }
        return p;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventDispatcher.unregister(this);
        }
        if (p instanceof Presenter) {
            ((Presenter) p).detachV();
        }
    }
}
