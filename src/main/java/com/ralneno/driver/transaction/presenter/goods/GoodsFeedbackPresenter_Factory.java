/*
 * Builds a GoodsFeedbackPresenter on each get() call. It makes a new instance from the no-argument
 * constructor, sets its lifecycle provider and context through BasePresenter_MembersInjector, and
 * sets its feedBackService through GoodsFeedbackPresenter_MembersInjector. The three providers are
 * kept from construction and read once per get(), so the same factory can hand out many
 * presenters.
 */
package com.ralneno.driver.transaction.presenter.goods;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.transaction.service.feedback.FeedbackService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoodsFeedbackPresenter_Factory implements Factory<GoodsFeedbackPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  /**
   * Typed as FeedbackService but named with the feedBackService spelling that the presenter field
   * and the injector method also use, so a rename has to change all three together.
   */
  private final Provider<FeedbackService> feedBackServiceProvider;

  public GoodsFeedbackPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<FeedbackService> feedBackServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.feedBackServiceProvider = feedBackServiceProvider;
  }

  @Override
  public GoodsFeedbackPresenter get() {
    GoodsFeedbackPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    GoodsFeedbackPresenter_MembersInjector.injectFeedBackService(instance, feedBackServiceProvider.get());
    return instance;
  }

  public static GoodsFeedbackPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<FeedbackService> feedBackServiceProvider) {
    return new GoodsFeedbackPresenter_Factory(lifecycleProvider, contextProvider, feedBackServiceProvider);
  }

  public static GoodsFeedbackPresenter newInstance() {
    return new GoodsFeedbackPresenter();
  }
}
