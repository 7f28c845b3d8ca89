/*
 * Dagger members injector for BaseMVPFragment. injectMembers takes a presenter from the provider
 * and assigns it directly to the fragment's mPresenter field. The static injectMPresenter does the
 * same assignment with a presenter the caller already has.
 */
package com.ralneno.driver.base.ui.fragment;

import com.ralneno.driver.base.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class BaseMVPFragment_MembersInjector<T extends BasePresenter<?>> implements MembersInjector<BaseMVPFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseMVPFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter<?>> MembersInjector<BaseMVPFragment<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseMVPFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseMVPFragment<T> instance) {
    // Provider.get() is called on every injection, so whether fragments share one presenter
    // depends only on how the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BasePresenter<?>> void injectMPresenter(BaseMVPFragment<T> instance,
      T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
