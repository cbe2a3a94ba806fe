/*
 * One shared stateless factory; each get() builds a new ThreadExecutor with its own pool.
 */
package ru.welveria.ovsa.execution.executor;

import dagger.internal.Factory;

public enum ThreadExecutor_Factory implements Factory<ThreadExecutor> {
  INSTANCE;

  @Override
  public ThreadExecutor get() {
    return new ThreadExecutor();
  }

  public static Factory<ThreadExecutor> create() {
    return INSTANCE;
  }
}
