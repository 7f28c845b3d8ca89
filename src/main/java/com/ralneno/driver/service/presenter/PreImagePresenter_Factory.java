/*
 * Builds PreImagePresenter instances using only the two base presenter dependencies: get()
 * constructs one through newInstance and sets its lifecycle provider and Context with
 * BasePresenter_MembersInjector. Unlike the other presenter factories in this package, there is no
 * ServiceCenterService to inject.
 */
package com.ralneno.driver.service.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreImagePresenter_Factory implements Factory<PreImagePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  public PreImagePresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreImagePresenter get() {
    // Each get() reads both providers again and returns a separate presenter.
    PreImagePresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static PreImagePresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider) {
    return new PreImagePresenter_Factory(lifecycleProvider, contextProvider);
  }

  /**
   * The returned presenter has neither base field set.
   */
  public static PreImagePresenter newInstance() {
    return new PreImagePresenter();
  }
}
