package com.bumptech.glide.s.k;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/**
 * 对象池工具类
 * 一个可能创建常用对象池的factory集合，如List。
 */
public final class FactoryPools {

  // 空实现的Resetter
  private static final Resetter<Object> EMPTY_RESETTER = new Resetter<Object>() {
    @Override
    public void reset(Object object) {
      // Do nothing.
    }
  };

  /**
   * Builds a pool backed by a plain SimplePool that is not synchronized, so callers must acquire
   * and release from one thread. No resetter is applied on release.
   */
  public static <T extends Poolable> Pools.Pool<T> simple(int size, Factory<T> factory) {
    // 普通的对象池
    return build(new Pools.SimplePool<T>(size), factory);
  }

  /**
   * Same as the plain variant but backed by a SynchronizedPool, so acquire and release may come
   * from several threads.
   */
  public static <T extends Poolable> Pools.Pool<T> threadSafe(int size, Factory<T> factory) {
    // 多线程安全的对象池
    return build(new Pools.SynchronizedPool<T>(size), factory);
  }

  /**
   * Returns a clear on return, thread safe pool that creates
   * {@link java.util.ArrayList}s, with the given maximum size.
   */
  public static <T> Pools.Pool<List<T>> threadSafeList(int size) {
    // 构造一个List类型对象池
    return build(new Pools.SynchronizedPool<List<T>>(size), new Factory<List<T>>() {
      @Override
      public List<T> create() {
        return new ArrayList<T>();
      }
    }, new Resetter<List<T>>() {
      @Override
      public void reset(List<T> object) {
        object.clear();
      }
    });
  }

  /**
   * Returns a thread safe List pool with a maximum size of 20.
   */
  public static <T> Pools.Pool<List<T>> threadSafeList() {
    return threadSafeList(20);
  }

  /**
   * Poolable objects need no resetter here because release already marks them through getVerifier(); the
   * shared no-op resetter is used.
   */
  private static <T extends Poolable> Pools.Pool<T> build(Pools.Pool<T> pool, Factory<T> factory) {
    // 构造一个对象池，并且不需要重置Resetter
    return build(pool, factory, FactoryPools.<T>emptyResetter());
  }

  private static <T> Pools.Pool<T> build(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
    // 使用Pools.Pool包装对象池
    return new FactoryPool<T>(pool, factory, resetter);
  }

  /**
   * The single no-op resetter ignores its argument, so one instance can be cast to any element
   * type without risk.
   */
  @SuppressWarnings("unchecked")
  private static <T> Resetter<T> emptyResetter() {
    // 返回一个空实现的Resetter
    return (Resetter<T>) EMPTY_RESETTER;
  }

  /**
   * A pool that adds the ability to clear on return without forcing a slowdown when the pool does
   * not need to clear on return.
   */
  private static final class FactoryPool<T> implements Pools.Pool<T> {
    // 内部使用一个真正的对象池，和对象工厂来管理
    private final Pools.Pool<T> pool;
    private final Factory<T> factory;
    private final Resetter<T> resetter;

    FactoryPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      // An empty pool returns null; only then is a new object made through the factory, so acquire
      // never returns null unless create does.
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      // Tracked objects are flagged as in use (false) on acquire and recycled (true) on release,
      // so use after release can be detected.
      if (result instanceof Poolable) {
        ((Poolable) result).getVerifier().setRecycled(false);
      }
      return result;
    }

    @Override
    public boolean release(T instance) {
      if (instance instanceof Poolable) {
        ((Poolable) instance).getVerifier().setRecycled(true);
      }
      // 在归还一个对象到对象池的时候，调用reset使其恢复初始状态
      resetter.reset(instance);
      // Returns false when the backing pool is full; the object is then dropped, though it has
      // already been reset and flagged.
      return pool.release(instance);
    }
  }

  /**
   * Allows tracking when objects are acquired out of and returned to pools.
   * 需要跟踪对象从对象池中获取和返回的实现该接口
   */
  public interface Poolable {
    /**
     * Returns a {@link StateVerifier} that is notified when this object is acquired and recycled.
     */
    StateVerifier getVerifier();
  }

  /**
   * Allows reseting returned objects in implementations that don't control allocation.
   * 如果需要对从实现的对象池中取出的对象进行重置实现该接口
   * @param <T> The type of the object that is being reset.
   */
  public interface Resetter<T> {
    void reset(T object);
  }

  /**
   * Generates an object on demand when an pool is empty.
   * 当一个池为空的时候，用来按需生成一个对象
   */
  public interface Factory<T> {
    T create();
  }
}
