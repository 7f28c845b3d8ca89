/*
 * Creates CarInfoPresenter objects with their lifecycle provider, Context, cart type service,
 * goods type service and car service filled in. A get call builds the presenter through the
 * no-argument constructor and sets the two inherited fields via BasePresenter_MembersInjector. It
 * then sets the three presenter fields via the static setters in CarInfoPresenter_MembersInjector.
 * That injector's injectMembers performs the same steps, so a new injected field on the presenter
 * needs matching changes in both places.
 */
package com.ralneno.driver.provider.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.CarService;
import com.ralneno.driver.provider.service.CarTypeService;
import com.ralneno.driver.provider.service.GoodsTypeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarInfoPresenter_Factory implements Factory<CarInfoPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;
    private final Provider<Context> contextProvider;
    private final Provider<CarTypeService> cartTypeServiceProvider;
    private final Provider<GoodsTypeService> goodsTypeServiceProvider;
    private final Provider<CarService> carServiceProvider;

    public CarInfoPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
                                     Provider<Context> contextProvider,
                                     Provider<CarTypeService> cartTypeServiceProvider,
                                     Provider<GoodsTypeService> goodsTypeServiceProvider,
                                     Provider<CarService> carServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.cartTypeServiceProvider = cartTypeServiceProvider;
        this.goodsTypeServiceProvider = goodsTypeServiceProvider;
        this.carServiceProvider = carServiceProvider;
    }

    @Override
    public CarInfoPresenter get() {
        // Construction comes before every provider call, so a failing provider leaves behind only
        // an unreachable, partly filled presenter.
        CarInfoPresenter instance = newInstance();
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        // Service fields follow the base fields in the order cart type, goods type, car, matching
        // the constructor's parameter order.
        CarInfoPresenter_MembersInjector.injectCartTypeService(instance, cartTypeServiceProvider.get());
        CarInfoPresenter_MembersInjector.injectGoodsTypeService(instance, goodsTypeServiceProvider.get());
        CarInfoPresenter_MembersInjector.injectCarService(instance, carServiceProvider.get());
        return instance;
    }

    public static CarInfoPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider,
                                                  Provider<Context> contextProvider,
                                                  Provider<CarTypeService> cartTypeServiceProvider,
                                                  Provider<GoodsTypeService> goodsTypeServiceProvider,
                                                  Provider<CarService> carServiceProvider) {
        return new CarInfoPresenter_Factory(lifecycleProvider,
                contextProvider,
                cartTypeServiceProvider,
                goodsTypeServiceProvider,
                carServiceProvider);
    }

    /**
     * Creates a bare presenter with none of the five dependencies injected. The get method above
     * applies them right after calling this.
     */
    public static CarInfoPresenter newInstance() {
        return new CarInfoPresenter();
    }
}
