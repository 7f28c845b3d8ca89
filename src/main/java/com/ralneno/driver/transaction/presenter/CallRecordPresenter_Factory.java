/*
 * Builds a fully wired CallRecordPresenter on demand. get makes a new presenter with the
 * no-argument constructor, then fills its fields from the four held providers. The base-presenter
 * fields go in first and the presenter's own services after. The field writes are left to the
 * static setters in BasePresenter_MembersInjector and CallRecordPresenter_MembersInjector, so this
 * class only decides which provider feeds which field and in what order.
 */
package com.ralneno.driver.transaction.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.transaction.service.MService;
import com.ralneno.driver.transaction.service.goods.GoodsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallRecordPresenter_Factory implements Factory<CallRecordPresenter> {
  /**
   * Providers are kept rather than resolved values, so each get call asks every provider again;
   * whether two presenters end up sharing one service depends on how that provider is scoped.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<MService> mServiceProvider;
  private final Provider<GoodsService> goodsServiceProvider;

  public CallRecordPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MService> mServiceProvider,
      Provider<GoodsService> goodsServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
    this.goodsServiceProvider = goodsServiceProvider;
  }

  @Override
  public CallRecordPresenter get() {
    // Every call returns a distinct presenter, because newInstance always runs the constructor.
    CallRecordPresenter instance = newInstance();
    // The lifecycle provider and context belong to the base presenter and are set before the
    // subclass services, the same order CallRecordPresenter_MembersInjector.injectMembers uses.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    CallRecordPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    CallRecordPresenter_MembersInjector.injectGoodsService(instance, goodsServiceProvider.get());
    return instance;
  }

  public static CallRecordPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MService> mServiceProvider,
      Provider<GoodsService> goodsServiceProvider) {
    return new CallRecordPresenter_Factory(
        lifecycleProvider, contextProvider, mServiceProvider, goodsServiceProvider);
  }

  /**
   * A presenter built here alone has none of its injected fields set until a factory or injector
   * fills them.
   */
  public static CallRecordPresenter newInstance() {
    return new CallRecordPresenter();
  }
}
