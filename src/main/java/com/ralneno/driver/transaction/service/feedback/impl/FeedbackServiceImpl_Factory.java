/*
 * Builds a FeedbackServiceImpl for each get() call. It first creates the object with the
 * no-argument constructor, then sets its feedbackRepository field from the held provider through
 * the members injector's static setter, so callers get the object with the repository already set.
 */
package com.ralneno.driver.transaction.service.feedback.impl;

import com.ralneno.driver.transaction.data.repository.feedback.FeedbackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackServiceImpl_Factory implements Factory<FeedbackServiceImpl> {
  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  public FeedbackServiceImpl_Factory(Provider<FeedbackRepository> feedbackRepositoryProvider) {
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
  }

  @Override
  public FeedbackServiceImpl get() {
    FeedbackServiceImpl instance = newInstance();
    FeedbackServiceImpl_MembersInjector.injectFeedbackRepository(instance, feedbackRepositoryProvider.get());
    return instance;
  }

  /**
   * Wraps the given provider in a new factory and does no other work.
   */
  public static FeedbackServiceImpl_Factory create(
      Provider<FeedbackRepository> feedbackRepositoryProvider) {
    return new FeedbackServiceImpl_Factory(feedbackRepositoryProvider);
  }

  /**
   * Does no injection, so a caller must set the repository itself, for example through
   * injectFeedbackRepository.
   */
  public static FeedbackServiceImpl newInstance() {
    return new FeedbackServiceImpl();
  }
}
