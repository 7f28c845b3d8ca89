/*
 * Injects a presenter into a BaseTakePhotoActivity by taking one from the provider on each
 * injectMembers call and storing it in mPresenter.
 */
package com.ralneno.driver.base.ui.activity;

import com.ralneno.driver.base.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class BaseTakePhotoActivity_MembersInjector<T extends BasePresenter<?>> implements MembersInjector<BaseTakePhotoActivity<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseTakePhotoActivity_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter<?>> MembersInjector<BaseTakePhotoActivity<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseTakePhotoActivity_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseTakePhotoActivity<T> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The static form sets mPresenter directly without holding a provider, for callers that already
   * have a presenter.
   */
  public static <T extends BasePresenter<?>> void injectMPresenter(BaseTakePhotoActivity<T> instance,
      T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
