/*
 * Creates MineSettingPresenter instances that need only the two base presenter dependencies. get
 * calls newInstance and then injects the lifecycle provider and the context through
 * BasePresenter_MembersInjector, reading each provider once. The result is a new presenter on
 * every call. Unlike the other presenters here, no service is provided.
 */
package com.ralneno.driver.service.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineSettingPresenter_Factory
        implements Factory<MineSettingPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;

  public MineSettingPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MineSettingPresenter get() {
    // The presenter from newInstance has neither base dependency yet; the two lines below supply
    // them before it is returned.
    MineSettingPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static MineSettingPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider) {
    return new MineSettingPresenter_Factory(lifecycleProvider, contextProvider);
  }

  public static MineSettingPresenter newInstance() {
    return new MineSettingPresenter();
  }
}
