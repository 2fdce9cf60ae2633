// Stands in for RxCache's com.zchu.rxcache.stategy.CacheStrategy: firstRemote() asks the source first and saves each
// answer; when the source fails it answers the saved copy, or the error when there is none.
package com.zchu.rxcache.stategy;

import com.zchu.rxcache.data.CacheResult;

import java.lang.reflect.Type;

import io.reactivex.Flowable;
import lib.cache.core.FileCache;

public final class CacheStrategy {
    private CacheStrategy() {
    }

    public static IFlowableStrategy firstRemote() {
        return new IFlowableStrategy() {
            @Override
            public <T> Flowable<CacheResult<T>> flow(FileCache cache, String key, Flowable<T> source, Type type) {
                return source.map(data -> {
                    cache.save(key, data, type);
                    return new CacheResult<>(data);
                }).onErrorResumeNext((Throwable error) -> {
                    T cached = cache.load(key, type);
                    return cached == null ? Flowable.<CacheResult<T>>error(error) : Flowable.just(new CacheResult<>(cached));
                });
            }
        };
    }
}
