// Stands in for RxCache's com.zchu.rxcache.stategy.IFlowableStrategy: how a source and the disk cache combine.
package com.zchu.rxcache.stategy;

import com.zchu.rxcache.data.CacheResult;

import java.lang.reflect.Type;

import io.reactivex.Flowable;
import lib.cache.core.FileCache;

public interface IFlowableStrategy {
    <T> Flowable<CacheResult<T>> flow(FileCache cache, String key, Flowable<T> source, Type type);
}
