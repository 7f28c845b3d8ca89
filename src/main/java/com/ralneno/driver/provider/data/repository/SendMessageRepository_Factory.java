/*
 * Feeds Dagger new SendMessageRepository objects: get() calls newInstance(), which uses the
 * no-argument constructor, so the repository receives nothing at construction.
 */
package com.ralneno.driver.provider.data.repository;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SendMessageRepository_Factory implements Factory<SendMessageRepository> {
  @Override
  public SendMessageRepository get() {
    return newInstance();
  }

  public static SendMessageRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // Also callable directly when a repository is wanted without going through a factory instance.
  public static SendMessageRepository newInstance() {
    return new SendMessageRepository();
  }

  private static final class InstanceHolder {
    private static final SendMessageRepository_Factory INSTANCE = new SendMessageRepository_Factory();
  }
}
