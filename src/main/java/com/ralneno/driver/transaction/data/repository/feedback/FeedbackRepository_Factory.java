/*
 * Dagger factory for FeedbackRepository: each get() or newInstance() call builds a new repository,
 * and create() hands out the single factory object kept in the nested holder.
 */
package com.ralneno.driver.transaction.data.repository.feedback;

import dagger.internal.Factory;

public final class FeedbackRepository_Factory implements Factory<FeedbackRepository> {

  @Override
  public FeedbackRepository get() {
    return newInstance();
  }

  public static FeedbackRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FeedbackRepository newInstance() {
    return new FeedbackRepository();
  }

  private static final class InstanceHolder {
    private static final FeedbackRepository_Factory INSTANCE = new FeedbackRepository_Factory();
  }
}
