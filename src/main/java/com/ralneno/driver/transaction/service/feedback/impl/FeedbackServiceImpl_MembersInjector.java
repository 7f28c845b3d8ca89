/*
 * Fills the feedbackRepository field of a FeedbackServiceImpl that already exists. injectMembers
 * asks the provider for a repository on each call and passes it to the static setter. The factory
 * calls that same setter with its own provider's value, so both paths set the field the same way.
 */
package com.ralneno.driver.transaction.service.feedback.impl;

import com.ralneno.driver.transaction.data.repository.feedback.FeedbackRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackServiceImpl_MembersInjector implements MembersInjector<FeedbackServiceImpl> {
  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  public FeedbackServiceImpl_MembersInjector(
      Provider<FeedbackRepository> feedbackRepositoryProvider) {
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
  }

  public static MembersInjector<FeedbackServiceImpl> create(
      Provider<FeedbackRepository> feedbackRepositoryProvider) {
    return new FeedbackServiceImpl_MembersInjector(feedbackRepositoryProvider);
  }

  @Override
  public void injectMembers(FeedbackServiceImpl instance) {
    // Each call asks the provider again; whether that yields the same repository depends on how
    // the provider is bound.
    injectFeedbackRepository(instance, feedbackRepositoryProvider.get());
  }

  public static void injectFeedbackRepository(FeedbackServiceImpl instance,
      FeedbackRepository feedbackRepository) {
    // Assigns the field directly, so it must stay visible within this package; a null argument is
    // stored without any check.
    instance.feedbackRepository = feedbackRepository;
  }
}
