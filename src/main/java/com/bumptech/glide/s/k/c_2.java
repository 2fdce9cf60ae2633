package com.bumptech.glide.s.k;

/**
 * Told by the pools of {@link a_2} when a pooled object is acquired (false) and released (true).
 */
public abstract class c_2 {
  public abstract void a(boolean isRecycled);
}
