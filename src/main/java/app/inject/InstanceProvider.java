/*
 * Provider that returns the object passed at construction on every call, null included.
 */
package app.inject;

import dagger.internal.Factory;

/**
 * 注入单一实例
 */
public final class InstanceProvider implements SimpleProvider, Factory {
  public final Object instance;

  public InstanceProvider(Object instance) {
    this.instance = instance;
  }

  @Override public final Object get() {
    return instance;
  }
}
