/*
 * Provides two stream transformers. The first turns each answer whose isNull is true into a
 * NetError. The second subscribes on the io scheduler and delivers items on the Android main
 * thread.
 */
package com.obbezo.mvp.net;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ApiTransformers {
    /**
     * Turns an answer that reports an error into a NetError typed by its code (2..5, else 4).
     */
    public static <T extends NetModel> FlowableTransformer<T, T> getApiTransformer() {
        return upstream -> upstream.flatMap(model -> {
            if (model.isNull()) {
                int code = model.getRequestCode();
                return Flowable.error(new NetError(model.getErrorMsg(),
                        code >= 2 && code <= 5 ? code : NetError.BusinessError));
            }
            return Flowable.just(model);
        });
    }

    public static <T> FlowableTransformer<T, T> getScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
