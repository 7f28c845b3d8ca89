/*
 * Supplies MessageRepository objects through a Dagger Factory. get and newInstance build a new
 * repository on every call, while create always returns the one shared factory.
 */
package com.ralneno.driver.message.data.repository;

import dagger.internal.Factory;

public final class MessageRepository_Factory implements Factory<MessageRepository> {
  @Override
  public MessageRepository get() {
    return newInstance();
  }

  public static MessageRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MessageRepository newInstance() {
    return new MessageRepository();
  }

  /**
   * The holder class delays building the shared factory until create first touches it, relying on
   * the JVM running class initialization once.
   */
  private static final class InstanceHolder {
    private static final MessageRepository_Factory INSTANCE = new MessageRepository_Factory();
  }
}
