/*
 * One shared stateless factory; each get() builds a new GsonSerializer with its own Gson.
 */
package ru.welveria.ovsa.execution.serialization;

import dagger.internal.Factory;

public enum GsonSerializer_Factory implements Factory<GsonSerializer> {
  INSTANCE;

  @Override
  public GsonSerializer get() {
    return new GsonSerializer();
  }

  public static Factory<GsonSerializer> create() {
    return INSTANCE;
  }
}
