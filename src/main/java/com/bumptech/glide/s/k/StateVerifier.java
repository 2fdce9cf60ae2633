package com.bumptech.glide.s.k;

/**
 * Told by the pools of {@link FactoryPools} when a pooled object is acquired (false) and released (true).
 */
public abstract class StateVerifier {
  public abstract void setRecycled(boolean isRecycled);
}
