package ru.welveria.ovsa.presentation.navigation.impl;

import dagger.internal.Factory;

/**
 * ActivityNavigatorImpl takes no dependencies, so one stateless factory serves every caller; each
 * get() still builds a new navigator.
 */
public enum ActivityNavigatorImpl_Factory implements Factory<ActivityNavigatorImpl> {
  INSTANCE;

  @Override
  public ActivityNavigatorImpl get() {
    return new ActivityNavigatorImpl();
  }

  public static Factory<ActivityNavigatorImpl> create() {
    return INSTANCE;
  }
}
