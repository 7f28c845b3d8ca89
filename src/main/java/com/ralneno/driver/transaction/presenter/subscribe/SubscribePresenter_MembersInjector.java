/*
 * Sets the injectable fields of a SubscribePresenter that already exists. injectMembers draws one
 * value from each of the three stored providers. It passes the lifecycle provider and the Context
 * to the base presenter's setters, then passes the SubscribeService to the static setter below.
 * SubscribePresenter_Factory calls that same setter, so both ways of wiring a presenter set the
 * field identically.
 */
package com.ralneno.driver.transaction.presenter.subscribe;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.transaction.service.subscribe.SubscribeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscribePresenter_MembersInjector implements MembersInjector<SubscribePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<SubscribeService> subscribeServiceProvider;

  /**
   * Keeps the providers unresolved until injectMembers is called.
   */
  public SubscribePresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<SubscribeService> subscribeServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.subscribeServiceProvider = subscribeServiceProvider;
  }

  public static MembersInjector<SubscribePresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<SubscribeService> subscribeServiceProvider) {
    return new SubscribePresenter_MembersInjector(lifecycleProvider, contextProvider, subscribeServiceProvider);
  }

  @Override
  public void injectMembers(SubscribePresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectSubscribeService(instance, subscribeServiceProvider.get());
  }

  /**
   * Assigns instance.subscribeService directly, so the field cannot be private or this class stops
   * compiling.
   */
  public static void injectSubscribeService(SubscribePresenter instance,
      SubscribeService subscribeService) {
    instance.subscribeService = subscribeService;
  }
}
