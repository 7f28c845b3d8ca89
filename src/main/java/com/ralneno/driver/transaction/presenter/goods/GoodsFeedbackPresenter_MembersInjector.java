/*
 * Sets the lifecycle provider, context and feedBackService on a GoodsFeedbackPresenter created
 * elsewhere. injectMembers takes one value from each stored provider and writes the BasePresenter
 * fields first, through BasePresenter_MembersInjector. The static injectFeedBackService is shared
 * with GoodsFeedbackPresenter_Factory, so both write the field the same way.
 */
package com.ralneno.driver.transaction.presenter.goods;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.transaction.service.feedback.FeedbackService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsFeedbackPresenter_MembersInjector
    implements MembersInjector<GoodsFeedbackPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FeedbackService> feedBackServiceProvider;

  public GoodsFeedbackPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<FeedbackService> feedBackServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.feedBackServiceProvider = feedBackServiceProvider;
  }

  public static MembersInjector<GoodsFeedbackPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<FeedbackService> feedBackServiceProvider) {
    return new GoodsFeedbackPresenter_MembersInjector(lifecycleProvider, contextProvider, feedBackServiceProvider);
  }

  @Override
  public void injectMembers(GoodsFeedbackPresenter instance) {
    // Calling injectMembers again on the same presenter overwrites all three fields with whatever
    // the providers return at that time.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectFeedBackService(instance, feedBackServiceProvider.get());
  }

  /**
   * A direct field write: feedBackService must not be made private, or this class no longer
   * compiles.
   */
  public static void injectFeedBackService(
      GoodsFeedbackPresenter instance, FeedbackService feedBackService) {
    instance.feedBackService = feedBackService;
  }
}
