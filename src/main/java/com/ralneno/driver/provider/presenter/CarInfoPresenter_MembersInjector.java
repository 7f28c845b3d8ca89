/*
 * Performs field injection on an existing CarInfoPresenter. The five providers are kept from
 * construction, and each is asked once per injectMembers call. Injecting the same presenter again
 * therefore overwrites its fields with new provider results. Inherited fields go through
 * BasePresenter_MembersInjector. The cart type, goods type and car service fields are set by this
 * class's static setters, which CarInfoPresenter_Factory also uses after creating a presenter.
 */
package com.ralneno.driver.provider.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.CarService;
import com.ralneno.driver.provider.service.CarTypeService;
import com.ralneno.driver.provider.service.GoodsTypeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarInfoPresenter_MembersInjector implements MembersInjector<CarInfoPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;
    private final Provider<Context> contextProvider;
    private final Provider<CarTypeService> cartTypeServiceProvider;
    private final Provider<GoodsTypeService> goodsTypeServiceProvider;
    private final Provider<CarService> carServiceProvider;

    public CarInfoPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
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

    /**
     * Exposes the injector through the MembersInjector interface. Provider arguments must come in
     * the same order as the constructor's parameters.
     */
    public static MembersInjector<CarInfoPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider,
                                                           Provider<Context> contextProvider,
                                                           Provider<CarTypeService> cartTypeServiceProvider,
                                                           Provider<GoodsTypeService> goodsTypeServiceProvider,
                                                           Provider<CarService> carServiceProvider) {
        return new CarInfoPresenter_MembersInjector(lifecycleProvider,
                contextProvider,
                cartTypeServiceProvider,
                goodsTypeServiceProvider,
                carServiceProvider);
    }

    @Override
    public void injectMembers(CarInfoPresenter instance) {
        // Base fields are filled before the presenter's own services. A provider that throws
        // aborts injection and leaves the later fields untouched.
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        injectCartTypeService(instance, cartTypeServiceProvider.get());
        injectGoodsTypeService(instance, goodsTypeServiceProvider.get());
        injectCarService(instance, carServiceProvider.get());
    }

    /**
     * Direct assignment with no null check, so a provider that returns null leaves the field null.
     * The target field must stay visible within this package for this to compile.
     */
    public static void injectCartTypeService(CarInfoPresenter carInfoPresenter, CarTypeService cartTypeService) {
        carInfoPresenter.cartTypeService = cartTypeService;
    }

    public static void injectGoodsTypeService(CarInfoPresenter carInfoPresenter, GoodsTypeService goodsTypeService) {
        carInfoPresenter.goodsTypeService = goodsTypeService;
    }

    /**
     * The last setter run by both injectMembers and the factory's get.
     */
    public static void injectCarService(CarInfoPresenter carInfoPresenter, CarService carService) {
        carInfoPresenter.carService = carService;
    }
}
