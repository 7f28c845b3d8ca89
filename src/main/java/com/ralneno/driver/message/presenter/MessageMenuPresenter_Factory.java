/*
 * Builds ready-to-use MessageMenuPresenter objects. get constructs one with newInstance, then sets
 * the base lifecycle provider, the context and the feature's service from three providers. Each
 * provider is read on every get, so a presenter receives whatever the provider returns at that
 * moment. newInstance on its own returns a presenter with none of these fields set.
 */
package com.ralneno.driver.message.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.message.service.MessageService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageMenuPresenter_Factory implements Factory<MessageMenuPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MessageService> serviceProvider;

  public MessageMenuPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<MessageService> serviceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MessageMenuPresenter get() {
    // Base-class fields are set first, then the presenter's own service, in the same order the
    // members injector uses.
    MessageMenuPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    MessageMenuPresenter_MembersInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  public static MessageMenuPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<MessageService> serviceProvider) {
    return new MessageMenuPresenter_Factory(lifecycleProvider, contextProvider, serviceProvider);
  }

  /**
   * Callers using this must inject the members themselves, as DaggerMessageComponent does.
   */
  public static MessageMenuPresenter newInstance() {
    return new MessageMenuPresenter();
  }
}
