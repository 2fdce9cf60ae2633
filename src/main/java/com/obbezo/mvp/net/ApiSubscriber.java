/*
 * Subscriber base that turns any stream error into a NetError and offers it to the registered
 * provider first. onFail runs only when no provider is registered or the provider does not handle
 * the error. Completion is ignored.
 */
package com.obbezo.mvp.net;

import com.google.gson.JsonParseException;

import java.io.IOException;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class ApiSubscriber<T> extends ResourceSubscriber<T> {
    @Override
    public void onError(Throwable e) {
        NetError error;
        // Errors that are already typed, such as those from the API transformer, keep their type.
        if (e instanceof NetError) {
            error = (NetError) e;
        } else if (e instanceof JsonParseException) {
            error = new NetError(e, NetError.ParseError);
        } else if (e instanceof IOException) {
            error = new NetError(e, NetError.NoConnectError);
        } else {
            error = new NetError(e, NetError.OtherError);
        }
        if (NetApi.provider == null || !NetApi.provider.handleError(error)) {
            onFail(error);
        }
    }

    protected abstract void onFail(NetError error);

    @Override
    public void onComplete() {
    }
}
