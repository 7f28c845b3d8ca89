/*
 * Builds SubscribePresenter objects with their dependencies set, for use by Dagger. get() makes a
 * bare presenter and sets the lifecycle provider and the Context through
 * BasePresenter_MembersInjector. It then sets the SubscribeService field through
 * SubscribePresenter_MembersInjector's static setter, so this factory and that injector write the
 * field the same way.
 */
package com.ralneno.driver.transaction.presenter.subscribe;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.transaction.service.subscribe.SubscribeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscribePresenter_Factory implements Factory<SubscribePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<SubscribeService> subscribeServiceProvider;

  /**
   * The constructor stores the three providers without resolving any of them.
   */
  public SubscribePresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<SubscribeService> subscribeServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.subscribeServiceProvider = subscribeServiceProvider;
  }

  @Override
  public SubscribePresenter get() {
    SubscribePresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    SubscribePresenter_MembersInjector.injectSubscribeService(instance, subscribeServiceProvider.get());
    return instance;
  }

  /**
   * Forwards the three providers to the constructor in the same order.
   */
  public static SubscribePresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<SubscribeService> subscribeServiceProvider) {
    return new SubscribePresenter_Factory(lifecycleProvider, contextProvider, subscribeServiceProvider);
  }

  /**
   * Returns a presenter with no fields injected yet.
   */
  public static SubscribePresenter newInstance() {
    return new SubscribePresenter();
  }
}
