/*
 * Fills the injectable fields of an already constructed SubMessagePresenter. injectMembers sets
 * the base lifecycle provider and context through BasePresenter_MembersInjector, then the service,
 * each taken from its own provider at call time. The static injectService is called on its own by
 * DaggerMessageComponent and SubMessagePresenter_Factory, which set the base fields separately.
 */
package com.ralneno.driver.message.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.message.service.MessageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubMessagePresenter_MembersInjector implements MembersInjector<SubMessagePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MessageService> serviceProvider;

  public SubMessagePresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<MessageService> serviceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<SubMessagePresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<MessageService> serviceProvider) {
    return new SubMessagePresenter_MembersInjector(lifecycleProvider, contextProvider, serviceProvider);
  }

  /**
   * Calling this again overwrites whatever these three fields held before.
   */
  @Override
  public void injectMembers(SubMessagePresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * Writes the field directly, so service must stay visible to this package; a later call replaces
   * the earlier service.
   */
  public static void injectService(SubMessagePresenter instance, MessageService service) {
    instance.service = service;
  }
}
