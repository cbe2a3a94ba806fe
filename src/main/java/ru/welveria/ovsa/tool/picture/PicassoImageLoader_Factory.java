/*
 * Builds PicassoImageLoader instances for Dagger: each get() takes a Context from the provider and
 * creates a new loader, with no caching here. The assert rejects a null provider only when Java
 * assertions are enabled.
 */
package ru.welveria.ovsa.tool.picture;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PicassoImageLoader_Factory implements Factory<PicassoImageLoader> {
  private final Provider<Context> contextProvider;

  public PicassoImageLoader_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PicassoImageLoader get() {  
    return new PicassoImageLoader(contextProvider.get());
  }

  public static Factory<PicassoImageLoader> create(Provider<Context> contextProvider) {  
    return new PicassoImageLoader_Factory(contextProvider);
  }
}
