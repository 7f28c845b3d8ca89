/*
 * Adapts the module's providesGoodsFeedbackService method to Dagger's Factory<FeedbackService> by
 * pairing a module with a provider of FeedbackServiceImpl. Each get() asks the provider for an
 * implementation and passes it to the module.
 */
package com.ralneno.driver.transaction.injection;

import com.ralneno.driver.transaction.service.feedback.FeedbackService;
import com.ralneno.driver.transaction.service.feedback.impl.FeedbackServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsFeedbackModule_ProvidesGoodsFeedbackServiceFactory implements Factory<FeedbackService> {
  private final GoodsFeedbackModule module;

  private final Provider<FeedbackServiceImpl> feedbackServiceProvider;

  public GoodsFeedbackModule_ProvidesGoodsFeedbackServiceFactory(
          GoodsFeedbackModule module,
      Provider<FeedbackServiceImpl> feedbackServiceProvider) {
    this.module = module;
    this.feedbackServiceProvider = feedbackServiceProvider;
  }

  @Override
  public FeedbackService get() {
    // The provider is asked again on every get(), so whether instances are shared depends on that
    // provider.
    return providesGoodsFeedbackService(module, feedbackServiceProvider.get());
  }

  public static GoodsFeedbackModule_ProvidesGoodsFeedbackServiceFactory create(
      GoodsFeedbackModule module,
      Provider<FeedbackServiceImpl> feedbackServiceProvider) {
    return new GoodsFeedbackModule_ProvidesGoodsFeedbackServiceFactory(module, feedbackServiceProvider);
  }

  /**
   * This static entry is used both by get() and directly by DaggerGoodsFeedbackComponent. If the
   * module returns null, it throws NullPointerException with this message instead of returning the
   * value.
   */
  public static FeedbackService providesGoodsFeedbackService(GoodsFeedbackModule instance, FeedbackServiceImpl feedbackServiceImpl) {
    return Preconditions.checkNotNull(
        instance.providesGoodsFeedbackService(feedbackServiceImpl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
