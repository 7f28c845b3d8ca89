/*
 * Injects dependencies into a CallRecordPresenter that already exists, for when the object was
 * built somewhere other than CallRecordPresenter_Factory. injectMembers reads one value from each
 * of the four providers per call and assigns them in a fixed order. The lifecycle provider and
 * context go in through the base presenter's helpers, then mService and goodsService through this
 * class's own static setters. The factory calls those same static setters, so both paths write the
 * fields identically.
 */
package com.ralneno.driver.transaction.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.transaction.service.MService;
import com.ralneno.driver.transaction.service.goods.GoodsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallRecordPresenter_MembersInjector
    implements MembersInjector<CallRecordPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<MService> mServiceProvider;
  private final Provider<GoodsService> goodsServiceProvider;

  public CallRecordPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MService> mServiceProvider,
      Provider<GoodsService> goodsServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
    this.goodsServiceProvider = goodsServiceProvider;
  }

  public static MembersInjector<CallRecordPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MService> mServiceProvider,
      Provider<GoodsService> goodsServiceProvider) {
    return new CallRecordPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider, goodsServiceProvider);
  }

  /**
   * Calling this twice on one instance overwrites each field with whatever the providers return on
   * the second call.
   */
  @Override
  public void injectMembers(CallRecordPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
    injectGoodsService(instance, goodsServiceProvider.get());
  }

  /**
   * Writes the field directly, so mService on CallRecordPresenter must stay visible to this
   * package; making it private would stop this line compiling.
   */
  public static void injectMService(CallRecordPresenter instance, MService mService) {
    instance.mService = mService;
  }

  /**
   * The same direct-write rule applies to goodsService.
   */
  public static void injectGoodsService(
      CallRecordPresenter instance, GoodsService goodsService) {
    instance.goodsService = goodsService;
  }
}
